/*
 * ObjectBox cursor that writes DetailSettings rows. put sends the five boolean flags as 1 or 0
 * across two calls, then sends a closing call with the object id and stores the assigned id back
 * on the entity. None of these values can be null, so every flag is written on each put, unlike
 * CalendarEvent's optional dates.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DetailSettings.
 */
public final class DetailSettingsCursor extends Cursor<DetailSettings> {

    private static final DetailSettings_.DetailSettingsIdGetter ID_GETTER = DetailSettings_.__ID_GETTER;

    /**
     * Property ids from DetailSettings_, paired with each flag's value in put.
     */
    private static final int __ID_animateBackground = DetailSettings_.animateBackground.id;
    private static final int __ID_autoRotatePicture = DetailSettings_.autoRotatePicture.id;
    private static final int __ID_transparentOverlap = DetailSettings_.transparentOverlap.id;
    private static final int __ID_blurBackgroundPicture = DetailSettings_.blurBackgroundPicture.id;
    private static final int __ID_oledMode = DetailSettings_.oledMode.id;

    public DetailSettingsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailSettings_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DetailSettings entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null value is passed as property id 0 and is not written.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DetailSettings entity) {
        // PUT_FLAG_FIRST starts the put, and the first three flags fill the int slots. For
        // example, animateBackground true is sent as 1 and false as 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_animateBackground, entity.getAnimateBackground() ? 1 : 0, __ID_autoRotatePicture, entity.getAutoRotatePicture() ? 1 : 0, __ID_transparentOverlap, entity.getTransparentOverlap() ? 1 : 0,
                0, 0, 0, 0);
        // The remaining two flags follow in a second call with no flag. The last int slot is
        // paired with id 0 and is therefore skipped.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_blurBackgroundPicture, entity.getBlurBackgroundPicture() ? 1 : 0, __ID_oledMode, entity.getOledMode() ? 1 : 0, 0, 0,
                0, 0, 0, 0);

        Long id = entity.getId();
        // A null id becomes 0, so the store assigns a new id, while a non-null id replaces that
        // stored row.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means the next put of this same object updates the row rather than
        // inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DetailSettings> {
        @Override
        public Cursor<DetailSettings> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // The store calls this to get a cursor bound to the given transaction.
            return new DetailSettingsCursor(tx, cursor, boxStore);
        }
    }
}
