/*
 * ObjectBox metadata for CalendarEvent: the entity's names, one Property per stored column, the id
 * getter, the cursor factory and the ToOne relation to Moment. The static Property objects serve
 * both as query handles and as the source of the property ids that CalendarEventCursor passes when
 * it writes. The EntityInfo methods hand these same statics to the store.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;
import org.joda.time.DateTime;

/**
 * Properties for entity CalendarEvent.
 */
public final class CalendarEvent_ implements EntityInfo<CalendarEvent> {

    public static final String __ENTITY_NAME = "CalendarEvent";

    public static final int __ENTITY_ID = 5;

    public static final Class<CalendarEvent> __ENTITY_CLASS = CalendarEvent.class;

    public static final String __DB_NAME = "CalendarEvent";

    public static final CursorFactory<CalendarEvent> __CURSOR_FACTORY = new CalendarEventCursor.Factory();

    @Internal
    static final CalendarEventIdGetter __ID_GETTER = new CalendarEventIdGetter();

    /**
     * It must be created before the Property and RelationInfo fields below, because static fields
     * initialize in order and those fields would otherwise receive null.
     */
    public static final CalendarEvent_ __INSTANCE = new CalendarEvent_();

    /**
     * The id property is also returned as __ID_PROPERTY. A null id is read as 0 by the id getter
     * at the end of this class.
     */
    public static final Property<CalendarEvent> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<CalendarEvent> eventId = new Property<>(__INSTANCE, 1, 2, Long.class, "eventId");

    /**
     * The three dates are declared as long columns with DateTimeConverter, so queries on them
     * compare epoch millis while entities see DateTime.
     */
    public static final Property<CalendarEvent> updateAt = new Property<>(__INSTANCE, 2, 4, long.class, "updateAt", false, "updateAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final Property<CalendarEvent> createAt = new Property<>(__INSTANCE, 3, 5, long.class, "createAt", false, "createAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final Property<CalendarEvent> deleteAt = new Property<>(__INSTANCE, 4, 6, long.class, "deleteAt", false, "deleteAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    /**
     * momentId backs the moment relation below, and the cursor fills it from the ToOne's target id
     * rather than from a plain getter.
     */
    public static final Property<CalendarEvent> momentId = new Property<>(__INSTANCE, 5, 3, long.class, "momentId", true);

    /**
     * The full column list that getAllProperties returns to the store.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CalendarEvent>[] __ALL_PROPERTIES = new Property[]{
            id,
            eventId,
            updateAt,
            createAt,
            deleteAt,
            momentId
    };

    public static final Property<CalendarEvent> __ID_PROPERTY = id;

    /**
     * The relation links CalendarEvent to Moment through momentId. Its getter hands the entity's
     * own ToOne to the store so that the store can read or set the target.
     */
    public static final RelationInfo<CalendarEvent, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new ToOneGetter<CalendarEvent>() {
        @Override
        public ToOne<Moment> getToOne(CalendarEvent entity) {
            return entity.getMoment();
        }
    });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<CalendarEvent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CalendarEvent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CalendarEvent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CalendarEvent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CalendarEvent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Shared by getIdGetter and the cursor's getId.
     */
    @Internal
    static final class CalendarEventIdGetter implements IdGetter<CalendarEvent> {
        @Override
        public long getId(CalendarEvent object) {
            // An unsaved entity with a null id gives 0, the value the store treats as not yet
            // stored.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
