/*
 * Describes the Alert entity to ObjectBox: its names, its entity id, each stored property with its
 * type and converter, the id property, the to-one link to Moment through momentId, the id getter
 * and the cursor factory. AlertCursor reads the property ids and the id getter from here, and the
 * interface methods hand these same static objects to the runtime.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.converters.DurationConverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity Alert.
 */
public final class Alert_ implements EntityInfo<Alert> {

    public static final String __ENTITY_NAME = "Alert";

    public static final int __ENTITY_ID = 13;

    public static final Class<Alert> __ENTITY_CLASS = Alert.class;

    public static final String __DB_NAME = "Alert";

    /**
     * Must be declared before the Property fields, because static fields initialize in textual
     * order and each Property takes this instance.
     */
    public static final Alert_ __INSTANCE = new Alert_();

    public static final io.objectbox.Property<Alert> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * nextTime and duration are stored as long and mapped back to DateTime and Duration through
     * their converters.
     */
    public static final io.objectbox.Property<Alert> nextTime = new io.objectbox.Property<>(__INSTANCE, 1, 4, long.class, "nextTime", false, "nextTime", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final io.objectbox.Property<Alert> duration = new io.objectbox.Property<>(__INSTANCE, 2, 5, long.class, "duration", false, "duration", DurationConverter.class, Duration.class);

    public static final io.objectbox.Property<Alert> content = new io.objectbox.Property<>(__INSTANCE, 3, 6, String.class, "content");

    public static final io.objectbox.Property<Alert> status = new io.objectbox.Property<>(__INSTANCE, 4, 7, Integer.class, "status");

    public static final io.objectbox.Property<Alert> calendarReminderId = new io.objectbox.Property<>(__INSTANCE, 5, 9, Long.class, "calendarReminderId");

    /**
     * Holds the target id of the moment relation; AlertCursor fills it from
     * entity.moment.getTargetId().
     */
    public static final io.objectbox.Property<Alert> momentId = new io.objectbox.Property<>(__INSTANCE, 6, 3, long.class, "momentId", true);

    /**
     * getAllProperties returns this array itself, not a copy.
     */
    public static final io.objectbox.Property<Alert>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            nextTime,
            duration,
            content,
            status,
            calendarReminderId,
            momentId
    };

    public static final io.objectbox.Property<Alert> __ID_PROPERTY = id;

    /**
     * Links Alert to Moment_ through momentId, and its getter returns the entity's own moment
     * field.
     */
    public static final io.objectbox.relation.RelationInfo<Alert, Moment> moment = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new io.objectbox.internal.ToOneGetter<Alert>() {
        @Override
        public io.objectbox.relation.ToOne<Moment> getToOne(Alert entity) {
            return entity.moment;
        }
    });

    @Override
    public io.objectbox.Property<Alert>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Alert> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Alert> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Alert> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Alert> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final AlertIdGetter __ID_GETTER = new AlertIdGetter();

    /**
     * Maps a null id, which a new Alert built by either constructor has, to 0, and otherwise
     * returns the id.
     */
    @Internal
    static final class AlertIdGetter implements IdGetter<Alert> {
        @Override
        public long getId(Alert object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

    /**
     * Creates AlertCursor instances for the runtime through getCursorFactory.
     */
    public static final CursorFactory<Alert> __CURSOR_FACTORY = new AlertCursor.Factory();
}
