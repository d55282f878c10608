/*
 * Keeps ImageSwatch records keyed by their image string, compared case-insensitively, and put
 * skips the insert when a record for that image already exists.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.ImageSwatch
import com.briverex.ticker.bean.ImageSwatch_
import com.briverex.ticker.db.DBBox
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

object ImageSwatchRepository {
    private val box: Box<ImageSwatch> = DBBox.imageSwatchBox
    fun exists(image: String): Boolean {
        return box.query()
            .equal(
                ImageSwatch_.image,
                image,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count() > 0
    }

    /**
     * findUnique throws when more than one record matches, which the check in put prevents for
     * records saved through it.
     */
    fun find(image: String): ImageSwatch? {
        return box.query()
            .equal(
                ImageSwatch_.image,
                image,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().findUnique()
    }

    /**
     * Synchronized so the existence check and the insert run as one step, and concurrent puts of
     * the same image cannot both insert.
     */
    @Synchronized
    fun put(imageSwatch: ImageSwatch) {
        val image = imageSwatch.image
        if (!exists(image)) {
            box.put(imageSwatch)
        }
    }

    fun removeAll() {
        box.removeAll()
    }
}
