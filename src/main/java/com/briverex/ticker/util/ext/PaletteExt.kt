/*
 * Builds an ImageSwatch for an image URL from the palette's vibrant swatch. When no vibrant swatch
 * was found, it falls back to white text on a black background.
 */
package com.briverex.ticker.util.ext

import android.graphics.Color
import androidx.palette.graphics.Palette
import com.briverex.ticker.bean.ImageSwatch

/**
 * palette转换成ImageSwatch
 */
internal fun Palette.toImageSwatch(url: String): ImageSwatch {
    val bodyColor = vibrantSwatch?.bodyTextColor ?: Color.WHITE
    val titleColor = vibrantSwatch?.titleTextColor ?: Color.WHITE
    val bgColor = vibrantSwatch?.rgb ?: Color.BLACK
    return ImageSwatch().apply {
        this.image = url
        this.backgroundColor = bgColor
        this.primaryTextColor = titleColor
        this.secondaryTextColor = bodyColor
    }
}
