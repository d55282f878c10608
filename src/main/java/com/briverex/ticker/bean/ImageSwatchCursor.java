/*
 * Writes ImageSwatch objects. put sends the image string and the three colour ints in one
 * collect313311 call that opens the write. A second call, collect004000, then completes the write
 * with the object's id and returns the id the store kept. The colours are primitives and are
 * always written; only a null image is left out, through property id 0.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for ImageSwatch.
 */
public final class ImageSwatchCursor extends Cursor<ImageSwatch> {

    private static final ImageSwatch_.ImageSwatchIdGetter ID_GETTER = ImageSwatch_.__ID_GETTER;

    /**
     * Ids copied from ImageSwatch_: 2 for image, and 13, 14 and 15 for the three colours.
     */
    private static final int __ID_image = ImageSwatch_.image.id;
    private static final int __ID_backgroundColor = ImageSwatch_.backgroundColor.id;
    private static final int __ID_primaryTextColor = ImageSwatch_.primaryTextColor.id;
    private static final int __ID_secondaryTextColor = ImageSwatch_.secondaryTextColor.id;

    public ImageSwatchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImageSwatch_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ImageSwatch entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null value is passed as property id 0 and is not written.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ImageSwatch entity) {
        String image = entity.getImage();
        int __id_image = image != null ? __ID_image : 0;
        // The colour ids go in without a null check because their getters return int, so a colour
        // of 0 is still stored as 0. Every unused string, long, float and double slot carries id
        // 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id_image, __id_image != 0 ? image : null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_backgroundColor, entity.getBackgroundColor(), __ID_primaryTextColor, entity.getPrimaryTextColor(), __ID_secondaryTextColor, entity.getSecondaryTextColor(),
                0, 0, 0, 0);

        Long id = entity.getId();
        // A null id goes as key 0, which makes the store assign a new one. The result is written
        // back, so a second put of the same object updates the same entry.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ImageSwatch> {
        @Override
        public Cursor<ImageSwatch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ImageSwatchCursor(tx, cursor, boxStore);
        }
    }
}
