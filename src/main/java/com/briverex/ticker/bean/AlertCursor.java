/*
 * Writes Alert objects into the ObjectBox store. put first stores any Moment target that still
 * needs saving. It then sends the scalar fields in one collect call, and the id with momentId in a
 * second call whose returned id is set on the entity and returned. Factory builds a cursor for a
 * given transaction, and the two converters turn nextTime and duration into longs.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.converters.DurationConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor for Alert.
 */
public final class AlertCursor extends Cursor<Alert> {
    /**
     * Converter instances owned by this cursor and used by put for nextTime and duration.
     */
    private final ConverterUtil.DateTimeConverter nextTimeConverter = new ConverterUtil.DateTimeConverter();

    private final DurationConverter durationConverter = new DurationConverter();

    private static final Alert_.AlertIdGetter ID_GETTER = Alert_.__ID_GETTER;

    /**
     * Property ids read once from Alert_; put passes one of them beside each value it writes.
     */
    private static final int __ID_nextTime = Alert_.nextTime.id;
    private static final int __ID_duration = Alert_.duration.id;
    private static final int __ID_content = Alert_.content.id;
    private static final int __ID_status = Alert_.status.id;
    private static final int __ID_calendarReminderId = Alert_.calendarReminderId.id;
    private static final int __ID_momentId = Alert_.momentId.id;

    public AlertCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Alert_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Alert entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Alert entity) {
        // A target Moment that the relation reports as needing a put is stored through its own
        // cursor first, so its id exists before momentId is written below; the finally closes that
        // cursor even if the put throws.
        ToOne<Moment> moment = entity.moment;
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // An absent field gets property id 0 in place of its real id, and its value slot gets null
        // or 0; for example, with status null, __id6 is 0 and the status slot sends 0.
        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;
        DateTime nextTime = entity.getNextTime();
        int __id2 = nextTime != null ? __ID_nextTime : 0;
        Duration duration = entity.getDuration();
        int __id3 = duration != null ? __ID_duration : 0;
        Long calendarReminderId = entity.getCalendarReminderId();
        int __id7 = calendarReminderId != null ? __ID_calendarReminderId : 0;
        Integer status = entity.getStatus();
        int __id6 = status != null ? __ID_status : 0;

        collect313311(cursor, 0, 1,
                __id5, __id5 != 0 ? content : null, 0, null, 0, null, 0, null,
                __id2, __id2 != 0 ? nextTimeConverter.convertToDatabaseValue(nextTime) : 0, __id3, __id3 != 0 ? durationConverter.convertToDatabaseValue(duration) : 0, __id7, __id7 != 0 ? calendarReminderId : 0,
                __id6, __id6 != 0 ? status : 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // A null id is sent as 0, the same mapping AlertIdGetter uses, and the returned id is
        // written back onto the entity before it is attached.
        Long id = entity.getId();

        long __assignedId6 = collect313311(cursor, id != null ? id : 0, 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_momentId, entity.moment.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId6);

        attachEntity(entity);
        return __assignedId6;
    }

    private void attachEntity(Alert entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Alert> {
        @Override
        public Cursor<Alert> createCursor(Transaction tx, long cursor,
                                          BoxStore boxStore) {
            return new AlertCursor(tx, cursor, boxStore);
        }
    }
}
