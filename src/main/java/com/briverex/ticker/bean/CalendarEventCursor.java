/*
 * ObjectBox cursor that writes CalendarEvent entities into the store and reports their ids. put
 * first saves a Moment that the event's ToOne points to but that is not yet stored. It then passes
 * the properties in two calls and closes with a third that fixes the object id, which is written
 * back into the entity. Property ids come from CalendarEvent_, and DateTime values become epoch
 * milliseconds through ConverterUtil.DateTimeConverter. The nested Factory is how the store
 * obtains this cursor.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;
import org.joda.time.DateTime;

/**
 * Cursor for CalendarEvent.
 */
public final class CalendarEventCursor extends Cursor<CalendarEvent> {
    /**
     * Turns each DateTime into its epoch millis before it is written. For example, one second
     * after the epoch is stored as 1000.
     */
    private final ConverterUtil.DateTimeConverter dateTimeConverter = new ConverterUtil.DateTimeConverter();

    /**
     * Reads the id as 0 when the entity's id is null.
     */
    private static final CalendarEvent_.CalendarEventIdGetter ID_GETTER = CalendarEvent_.__ID_GETTER;

    private static final int __ID_eventId = CalendarEvent_.eventId.id;
    private static final int __ID_updateAt = CalendarEvent_.updateAt.id;
    private static final int __ID_createAt = CalendarEvent_.createAt.id;
    private static final int __ID_deleteAt = CalendarEvent_.deleteAt.id;
    private static final int __ID_momentId = CalendarEvent_.momentId.id;

    public CalendarEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CalendarEvent_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CalendarEvent entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null value is passed as property id 0 and is not written.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CalendarEvent entity) {
        // The target Moment must be stored before its id is read in the second call below.
        // Otherwise a new Moment would still have no id, and the event's momentId would not point
        // at it.
        ToOne<Moment> moment = entity.getMoment();
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally, so a failing target put does not leave the relation cursor
                // open.
                targetCursor.close();
            }
        }
        Long eventId = entity.getEventId();
        // Each nullable value chooses its property id here. For example, a null eventId gives id 0
        // and value 0, while eventId 42 gives __ID_eventId with 42.
        int __id_eventId = eventId != null ? __ID_eventId : 0;
        DateTime updateAt = entity.getUpdateAt();
        int __id_updateAt = updateAt != null ? __ID_updateAt : 0;
        DateTime createAt = entity.getCreateAt();
        int __id_createAt = createAt != null ? __ID_createAt : 0;
        DateTime deleteAt = entity.getDeleteAt();
        int __id_deleteAt = deleteAt != null ? __ID_deleteAt : 0;
        // PUT_FLAG_FIRST opens a put that spans several calls. This call carries eventId, updateAt
        // and createAt in its long slots, and every unused slot is paired with id 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                0, null, 0, null, 0, null, 0, null,
                __id_eventId, __id_eventId != 0 ? eventId : 0, __id_updateAt, __id_updateAt != 0 ? dateTimeConverter.convertToDatabaseValue(updateAt) : 0, __id_createAt, __id_createAt != 0 ? dateTimeConverter.convertToDatabaseValue(createAt) : 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // The follow-up call, with no flag, carries deleteAt and momentId. momentId is sent under
        // its real property id on every put, unlike the optional dates.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id_deleteAt, __id_deleteAt != 0 ? dateTimeConverter.convertToDatabaseValue(deleteAt) : 0, __ID_momentId, entity.getMoment().getTargetId(), 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        Long id = entity.getId();
        // PUT_FLAG_COMPLETE ends the put. An id of 0, which comes from a null id, asks the store
        // for a new id, while an existing id overwrites that object.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0);
        // With its stored id set, the entity updates the same row on a later put instead of adding
        // another.
        entity.setId(__assignedId);

        // Attaching the store lets the entity's ToOne load its Moment from this store later.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<CalendarEvent> {
        /**
         * The store calls this to get a cursor bound to a transaction, reached through
         * CalendarEvent_.__CURSOR_FACTORY.
         */
        @Override
        public Cursor<CalendarEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CalendarEventCursor(tx, cursor, boxStore);
        }
    }
}
