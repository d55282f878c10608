/*
 * Static metadata that ObjectBox uses to map TimeSpan to its stored entity, which has entity id
 * 19. It declares eight Property objects: the three Joda fields are stored as long through their
 * converter classes, and momentId holds the Moment relation. A RelationInfo joins the `moment`
 * ToOne to Moment through momentId. It also holds the cursor factory and id getter used by
 * TimeSpanCursor, and its interface methods return these shared static constants.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "TimeSpan".
 */
public final class TimeSpan_ implements EntityInfo<TimeSpan> {
    public static final String __DB_NAME = "TimeSpan";

    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "TimeSpan";

    public static final Class<TimeSpan> __ENTITY_CLASS = TimeSpan.class;

    public static final io.objectbox.internal.CursorFactory<TimeSpan> __CURSOR_FACTORY = new TimeSpanCursor.Factory();

    @Internal
    static final TimeSpanIdGetter __ID_GETTER = new TimeSpanIdGetter();

    public final static TimeSpan_ __INSTANCE = new TimeSpan_();

    /**
     * The property id is boxed Long so an entity can have no id before its first put.
     */
    public final static Property<TimeSpan> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<TimeSpan> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * The stored type is long, while the extra arguments name the converter and the DateTime type
     * the entity exposes. finishAt and duration follow the same pattern.
     */
    public final static Property<TimeSpan> startAt = new Property<>(__INSTANCE, 2, 3, long.class, "startAt", false, "startAt",
            ConverterUtil.DateTimeConverter.class, DateTime.class);

    public final static Property<TimeSpan> finishAt = new Property<>(__INSTANCE, 3, 4, long.class, "finishAt", false, "finishAt",
            ConverterUtil.DateTimeConverter.class, DateTime.class);

    /**
     * The position is 4 but the property id is 8. Cursors pass the id, so ids are not in position
     * order and must not be renumbered.
     */
    public final static Property<TimeSpan> duration = new Property<>(__INSTANCE, 4, 8, long.class, "duration", false, "duration",
            ConverterUtil.DurationConverter.class, Duration.class);

    public final static Property<TimeSpan> uuid = new Property<>(__INSTANCE, 5, 9, String.class, "uuid");

    /**
     * Stored as a boolean column, which TimeSpanCursor writes as 1 or 0.
     */
    public final static Property<TimeSpan> sync = new Property<>(__INSTANCE, 6, 11, boolean.class, "sync");

    /**
     * A primitive long holding the target Moment's id, filled from getMoment().getTargetId() in
     * put.
     */
    public final static Property<TimeSpan> momentId = new Property<>(__INSTANCE, 7, 7, Long.TYPE, "momentId", true);

    /**
     * Listed in position order 0 to 7, matching each property's second constructor argument.
     */
    public final static Property<TimeSpan>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            startAt,
            finishAt,
            duration,
            uuid,
            sync,
            momentId
    };

    public final static Property<TimeSpan> __ID_PROPERTY = id;

    /**
     * Ties momentId to Moment. The anonymous getter returns each span's own ToOne for ObjectBox to
     * use.
     */
    public final static RelationInfo<TimeSpan, Moment> moment =
            new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new ToOneGetter<TimeSpan>() {
                @Override
                public ToOne<Moment> getToOne(TimeSpan entity) {
                    return entity.getMoment();
                }
            });


    /**
     * Every override below returns a static constant, so repeated calls hand out the same objects.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Property<TimeSpan>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<TimeSpan> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<TimeSpan> getEntityClass() {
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
    public Property<TimeSpan> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TimeSpan> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Turns a null id into 0, the value ObjectBox uses for an object that has not been stored.
     */
    @Internal
    static final class TimeSpanIdGetter implements IdGetter<TimeSpan> {
        @Override
        public long getId(TimeSpan object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
