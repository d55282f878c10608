package com.briverex.ticker.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

/**
 * The colours taken from one image, kept so that the image is read only once.
 */
@Entity
class ImageSwatch {
    @Id
    var id: Long? = null

    @Unique
    var image: String = ""
    var backgroundColor: Int = 0
    var primaryTextColor: Int = 0
    var secondaryTextColor: Int = 0
}
