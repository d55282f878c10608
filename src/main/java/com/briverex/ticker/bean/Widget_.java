/*
 * Describes the Widget entity to ObjectBox: its names, entity ID, each stored property, its ID,
 * and its two relations to Moment. Each Property pairs an ordinal (its index in __ALL_PROPERTIES)
 * with a separate property ID; WidgetCursor writes values under those IDs. The cursor factory and
 * ID getter here are what the store uses to create WidgetCursor instances and read entity IDs. The
 * moment relation links through the momentId property, while moments is a to-many list that
 * WidgetCursor.put applies after each write.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.enumeration.WidgetType;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.annotation.apihint.Internal;

public final class Widget_ implements EntityInfo<Widget> {

    public static final String __DB_NAME = "Widget";

    /**
     * Entity ID 4, distinct from property and relation IDs.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Widget";
    public static final Class<Widget> __ENTITY_CLASS = Widget.class;
    /**
     * Creates WidgetCursor for each transaction that reads or writes Widget.
     */
    public static final io.objectbox.internal.CursorFactory<Widget> __CURSOR_FACTORY
            = new WidgetCursor.Factory();
    @Internal
    static final WidgetIdGetter __ID_GETTER = new WidgetIdGetter();
    public static final Widget_ __INSTANCE = new Widget_();
    /**
     * Arguments are ordinal, property ID, Java type, name, then the ID flag and database name;
     * here ordinal 0 with property ID 1 is the entity ID.
     */
    public static final Property<Widget> id
            = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    /**
     * Stored as an int; WidgetTypeConverter maps it to WidgetType on reads, with null or unknown
     * values becoming SMALL.
     */
    public static final Property<Widget> type
            = new Property<>(__INSTANCE, 1, 2, int.class, "type", false, "type", WidgetType.WidgetTypeConverter.class, WidgetType.class);
    public static final Property<Widget> bgColor
            = new Property<>(__INSTANCE, 2, 31, int.class, "bgColor");
    public static final Property<Widget> bgAlpha
            = new Property<>(__INSTANCE, 3, 42, int.class, "bgAlpha");
    public static final Property<Widget> textColor
            = new Property<>(__INSTANCE, 4, 4, int.class, "textColor");
    public static final Property<Widget> fontSize
            = new Property<>(__INSTANCE, 5, 44, int.class, "fontSize");
    /**
     * Boxed Integer, so it may be null; WidgetCursor leaves it out of the record in that case.
     */
    public static final Property<Widget> currentMomentIndex
            = new Property<>(__INSTANCE, 6, 48, Integer.class, "currentMomentIndex");
    public static final Property<Widget> bgAdditionalHeight
            = new Property<>(__INSTANCE, 7, 41, int.class, "bgAdditionalHeight");
    public static final Property<Widget> bgCornerRadius
            = new Property<>(__INSTANCE, 8, 35, int.class, "bgCornerRadius");
    public static final Property<Widget> blurRadius
            = new Property<>(__INSTANCE, 9, 38, int.class, "blurRadius");
    public static final Property<Widget> width
            = new Property<>(__INSTANCE, 10, 26, int.class, "width");
    public static final Property<Widget> height
            = new Property<>(__INSTANCE, 11, 27, int.class, "height");
    public static final Property<Widget> maxWidth
            = new Property<>(__INSTANCE, 12, 39, int.class, "maxWidth");
    public static final Property<Widget> maxHeight
            = new Property<>(__INSTANCE, 13, 40, int.class, "maxHeight");
    public static final Property<Widget> layoutStyle
            = new Property<>(__INSTANCE, 14, 43, int.class, "layoutStyle");
    /**
     * bgImage and labelId are nullable too and are skipped by WidgetCursor when null.
     */
    public static final Property<Widget> bgImage
            = new Property<>(__INSTANCE, 15, 46, String.class, "bgImage");
    public static final Property<Widget> labelId
            = new Property<>(__INSTANCE, 16, 47, Long.class, "labelId");
    /**
     * Holds the Moment target ID of the moment ToOne; WidgetCursor fills it from
     * getMoment().getTargetId().
     */
    public static final Property<Widget> momentId
            = new Property<>(__INSTANCE, 17, 15, long.class, "momentId", true);
    /**
     * Each property's position equals its ordinal, 0 through 17, so reordering entries breaks that
     * match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Widget>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            bgColor,
            bgAlpha,
            textColor,
            fontSize,
            currentMomentIndex,
            bgAdditionalHeight,
            bgCornerRadius,
            blurRadius,
            width,
            height,
            maxWidth,
            maxHeight,
            layoutStyle,
            bgImage,
            labelId,
            momentId
    };
    public static final Property<Widget> __ID_PROPERTY = id;
    /**
     * To-one relation stored through momentId; the getter gives the store the entity's ToOne
     * holder.
     */
    public static final RelationInfo<Widget, Moment> moment =
            new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE,
                    momentId, new ToOneGetter<Widget>() {
                @Override
                public ToOne<Moment> getToOne(Widget entity) {
                    return entity.getMoment();
                }
            });
    /**
     * To-many relation to Moment with relation ID 3; its list comes from getMoments and is applied
     * by WidgetCursor.put after the ID is set.
     */
    public static final RelationInfo<Widget, Moment> moments =
            new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, new io.objectbox.internal.ToManyGetter<Widget>() {
                @Override
                public List<Moment> getToMany(Widget entity) {
                    return entity.getMoments();
                }
            }, 3);

    @SuppressWarnings("unchecked")
    @Override
    public Property<Widget>[] getAllProperties() {
        // Returns the shared static array itself, so callers must not modify it.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Widget> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Widget> getEntityClass() {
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
    public IdGetter<Widget> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Widget> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class WidgetIdGetter implements IdGetter<Widget> {
        @Override
        public long getId(Widget entity) {
            Long id = entity.getId();
            // A null ID maps to 0, which marks an entity that has not been stored yet.
            return id != null ? id : 0;
        }
    }

}
