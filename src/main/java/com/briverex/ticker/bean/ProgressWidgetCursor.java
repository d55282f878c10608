/*
 * Writes ProgressWidget objects into the ObjectBox store. `put` first saves the related Moment
 * when its ToOne holds an unsaved target. It then sends the fields in two native collect calls:
 * the first opens the put with PUT_FLAG_FIRST, and the second carries the object id and closes it
 * with PUT_FLAG_COMPLETE. Afterwards it writes the assigned id back onto the entity and attaches
 * the BoxStore. Property ids and the id getter come from the static metadata in ProgressWidget_,
 * and the nested Factory is what that metadata hands out to create instances for a transaction.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor for "ProgressWidget".
 */
public final class ProgressWidgetCursor extends Cursor<ProgressWidget> {
    // Property IDs
    private static final int __ID_progressType = ProgressWidget_.progressType.id;
    /**
     * Each constant caches the numeric property id from ProgressWidget_, which the collect calls
     * use to tell the store which column a value belongs to.
     */
    private static final int __ID_backgroundColor = ProgressWidget_.backgroundColor.id;
    private static final int __ID_backgroundAlpha = ProgressWidget_.backgroundAlpha.id;
    private static final int __ID_cornerRadius = ProgressWidget_.cornerRadius.id;
    private static final int __ID_layoutStyle = ProgressWidget_.layoutStyle.id;
    private static final int __ID_textColor = ProgressWidget_.textColor.id;
    private static final int __ID_momentId = ProgressWidget_.momentId.id;

    @Internal
    static final class Factory implements CursorFactory<ProgressWidget> {
        @Override
        public Cursor<ProgressWidget> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ProgressWidgetCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shared getter that reports a null entity id as 0.
     */
    private static final ProgressWidget_.ProgressWidgetIdGetter ID_GETTER = ProgressWidget_.__ID_GETTER;


    public ProgressWidgetCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, ProgressWidget_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(ProgressWidget entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProgressWidget entity) {
        ToOne<Moment> moment = entity.getMoment();
        // The Moment is written first so that its id exists when getTargetId() is read for
        // momentId below. The finally block closes the target cursor even if the put throws.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        long __assignedPk;

        // Slots passed as 0 or null are unused. This call carries the relation id and five of the
        // int fields; textColor is sent in the second call.
        collect313311(cursor, 0, PUT_FLAG_FIRST, 0, null, 0, null, 0, null, 0, null,
                __ID_momentId, entity.getMoment().getTargetId(), __ID_progressType, entity.getProgressType(), __ID_backgroundColor, entity.getBackgroundColor(),
                __ID_backgroundAlpha, entity.getBackgroundAlpha(), __ID_cornerRadius, entity.getCornerRadius(), __ID_layoutStyle, entity.getLayoutStyle(),
                0, 0, 0, 0);
        // A null id is sent as 0, which ObjectBox treats as a new object and gives a fresh id. The
        // returned value is the id the store actually used.
        __assignedPk = collect004000(cursor, null != entity.getId() ? entity.getId() : 0, PUT_FLAG_COMPLETE,
                __ID_textColor, entity.getTextColor(), 0, 0, 0, 0, 0, 0);
        // Writing the id back means a second put of the same object updates it rather than
        // inserting a copy.
        entity.setId(__assignedPk);


        attachEntity(entity);
        return __assignedPk;
    }

    /**
     * Gives the entity the store handle so its relations can later be resolved through it.
     */
    private void attachEntity(ProgressWidget entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
