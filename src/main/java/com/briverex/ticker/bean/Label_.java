/*
 * Describes Label to ObjectBox: its entity name is "Label" but it is stored as "Tag", its model id
 * is 8, and it has two properties and a to-many relation to Moment. LabelCursor takes the name id
 * from here. Moment's @Backlink names this relation by its field name, "moments". __INSTANCE comes
 * before the fields that take it as their owner.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity Label, stored as "Tag".
 */
public final class Label_ implements EntityInfo<Label> {

    public static final String __ENTITY_NAME = "Label";

    public static final int __ENTITY_ID = 8;

    public static final Class<Label> __ENTITY_CLASS = Label.class;

    public static final String __DB_NAME = "Tag";

    public static final CursorFactory<Label> __CURSOR_FACTORY = new LabelCursor.Factory();

    @Internal
    static final LabelIdGetter __ID_GETTER = new LabelIdGetter();

    public static final Label_ __INSTANCE = new Label_();

    /**
     * name comes first, at ordinal 0 with id 1. The id property follows at ordinal 1 with id 2.
     */
    public static final Property<Label> name = new Property<>(__INSTANCE, 0, 1, String.class, "name");

    public static final Property<Label> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public static final Property<Label>[] __ALL_PROPERTIES = new Property[]{
            name,
            id
    };

    public static final Property<Label> __ID_PROPERTY = id;

    /**
     * A to-many relation from Label to Moment. The getter hands ObjectBox the entity's moments
     * list, and the last argument is the relation's id in the model.
     */
    public static final RelationInfo<Label, Moment> moments = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, new ToManyGetter<Label>() {
        @Override
        public List<Moment> getToMany(Label entity) {
            return entity.moments;
        }
    }, 1);

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Label> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Label>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Label> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Label> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Label> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class LabelIdGetter implements IdGetter<Label> {
        @Override
        public long getId(Label object) {
            // The id is a primitive long and is returned as it is; 0 marks a label that has not
            // been put.
            return object.getId();
        }
    }
}
