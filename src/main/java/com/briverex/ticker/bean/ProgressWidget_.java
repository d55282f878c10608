/*
 * Static metadata that ObjectBox uses to map ProgressWidget to its stored entity, which has entity
 * id 17. It declares a Property for each stored field and a RelationInfo that joins the `moment`
 * ToOne to Moment through the momentId column. It also holds the cursor factory and id getter that
 * ProgressWidgetCursor relies on. Every interface method returns one of these static constants, so
 * all callers share the same singleton objects.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "ProgressWidget".
 */
public final class ProgressWidget_ implements EntityInfo<ProgressWidget> {
    public static final String __DB_NAME = "ProgressWidget";

    public static final int __ENTITY_ID = 17;
    public static final String __ENTITY_NAME = "ProgressWidget";

    public static final Class<ProgressWidget> __ENTITY_CLASS = ProgressWidget.class;

    public static final io.objectbox.internal.CursorFactory<ProgressWidget> __CURSOR_FACTORY = new ProgressWidgetCursor.Factory();

    @Internal
    static final ProgressWidgetIdGetter __ID_GETTER = new ProgressWidgetIdGetter();

    public final static ProgressWidget_ __INSTANCE = new ProgressWidget_();

    /**
     * Constructor arguments are the owning entity info, the position in __ALL_PROPERTIES, the
     * property id, the Java type and the name. Here the type is boxed Long because the entity id
     * may be null before the first put.
     */
    public final static Property<ProgressWidget> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<ProgressWidget> progressType = new Property<>(__INSTANCE, 1, 2, int.class, "progressType");

    public final static Property<ProgressWidget> backgroundColor = new Property<>(__INSTANCE, 2, 3, int.class, "backgroundColor");

    /**
     * The position is 3 but the property id is 8. Cursors pass the id, not the position, so these
     * ids must stay the same as the ones already stored.
     */
    public final static Property<ProgressWidget> backgroundAlpha = new Property<>(__INSTANCE, 3, 8, int.class, "backgroundAlpha");

    public final static Property<ProgressWidget> cornerRadius = new Property<>(__INSTANCE, 4, 4, int.class, "cornerRadius");

    public final static Property<ProgressWidget> layoutStyle = new Property<>(__INSTANCE, 5, 6, int.class, "layoutStyle");

    public final static Property<ProgressWidget> textColor = new Property<>(__INSTANCE, 6, 7, int.class, "textColor");

    /**
     * A primitive long column that holds the target Moment's id. ProgressWidgetCursor fills it
     * from getMoment().getTargetId() on each put.
     */
    public final static Property<ProgressWidget> momentId = new Property<>(__INSTANCE, 7, 5, Long.TYPE, "momentId", true);

    /**
     * Listed in position order 0 to 7, matching the second constructor argument of each property.
     */
    public final static Property<ProgressWidget>[] __ALL_PROPERTIES = new Property[]{
            id,
            progressType,
            backgroundColor,
            backgroundAlpha,
            cornerRadius,
            layoutStyle,
            textColor,
            momentId
    };

    public final static Property<ProgressWidget> __ID_PROPERTY = id;

    /**
     * Ties momentId to the Moment entity. The getter lets ObjectBox reach each object's ToOne
     * without reflection.
     */
    public final static RelationInfo<ProgressWidget, Moment> moment =
            new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new ToOneGetter<ProgressWidget>() {
                @Override
                public ToOne<Moment> getToOne(ProgressWidget entity) {
                    return entity.getMoment();
                }
            });


    /**
     * The overrides below return static constants, so repeated calls return the same array and
     * objects.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Property<ProgressWidget>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ProgressWidget> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ProgressWidget> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ProgressWidget> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProgressWidget> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reports a null id as 0, the value ObjectBox uses for an object that has not been stored yet.
     */
    @Internal
    static final class ProgressWidgetIdGetter implements IdGetter<ProgressWidget> {
        @Override
        public long getId(ProgressWidget object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
