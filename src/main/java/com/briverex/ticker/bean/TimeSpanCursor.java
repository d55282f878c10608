/*
 * Writes TimeSpan objects into the ObjectBox store. `put` saves an unsaved Moment target first. It
 * then sends the strings and the converted date, duration and flag values in one collect call
 * flagged PUT_FLAG_FIRST. A second collect call, flagged PUT_FLAG_COMPLETE, carries the object id
 * and momentId and returns the stored id, which is set on the entity before the BoxStore is
 * attached. Field ids come from TimeSpan_, and its Factory creates instances per transaction.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor for "TimeSpan".
 */
public final class TimeSpanCursor extends Cursor<TimeSpan> {
    // Property IDs
    private static final int __ID_name = TimeSpan_.name.id;
    /**
     * Cached property ids from TimeSpan_. A slot id of 0 in the collect calls means no value is
     * sent for that slot.
     */
    private static final int __ID_startAt = TimeSpan_.startAt.id;
    private static final int __ID_finishAt = TimeSpan_.finishAt.id;
    private static final int __ID_duration = TimeSpan_.duration.id;
    private static final int __ID_uuid = TimeSpan_.uuid.id;
    private static final int __ID_sync = TimeSpan_.sync.id;
    private static final int __ID_momentId = TimeSpan_.momentId.id;

    @Internal
    static final class Factory implements CursorFactory<TimeSpan> {
        @Override
        public Cursor<TimeSpan> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TimeSpanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final TimeSpan_.TimeSpanIdGetter ID_GETTER = TimeSpan_.__ID_GETTER;


    /**
     * Each cursor keeps its own converter per field and reuses it on every put.
     */
    private final ConverterUtil.DateTimeConverter startAtConverter = new ConverterUtil.DateTimeConverter();

    private final ConverterUtil.DateTimeConverter finishAtConverter = new ConverterUtil.DateTimeConverter();

    private final ConverterUtil.DurationConverter durationConverter = new ConverterUtil.DurationConverter();

    public TimeSpanCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, TimeSpan_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(TimeSpan entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TimeSpan entity) {
        ToOne<Moment> moment = entity.getMoment();
        // The target Moment is stored before reading getTargetId() below, and its cursor is closed
        // even if that put fails.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // Null fields get slot id 0 so the column is skipped instead of written. For example, a
        // null name gives __id1 = 0, and name is then passed along only as an ignored value.
        int __id1 = null != name ? __ID_name : 0;
        String uuid = entity.getUuid();
        int __id4 = null != uuid ? __ID_uuid : 0;
        DateTime startAt = entity.getStartAt();
        int __id2 = startAt != null ? __ID_startAt : 0;
        DateTime finishAt = entity.getFinishAt();
        int __id3 = finishAt != null ? __ID_finishAt : 0;
        Duration duration = entity.getDuration();
        int __id7 = duration != null ? __ID_duration : 0;

        // The two strings, the three converted longs (0 when their id is 0) and sync as 1 or 0 are
        // all sent in this first call.
        collect313311(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id4, uuid, 0, null, 0, null,
                __id2, __id2 != 0 ? startAtConverter.convertToDatabaseValue(startAt) : 0, __id3, __id3 != 0 ? finishAtConverter.convertToDatabaseValue(finishAt) : 0, __id7, __id7 != 0 ? durationConverter.convertToDatabaseValue(duration) : 0,
                __ID_sync, entity.getSync() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The second call completes the put with the object id and the relation id, sending 0 for
        // a null id so the store assigns a new one. Its return value is the object's stored id.
        long momentId = collect313311(cursor, null != entity.getId() ? entity.getId() : 0, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                __ID_momentId, entity.getMoment().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(momentId);


        attachEntity(entity);
        return momentId;
    }

    /**
     * Gives the entity the store handle so its ToOne can later load the Moment.
     */
    private void attachEntity(TimeSpan entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
