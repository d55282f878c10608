/*
 * A Glide bitmap transformation that redraws a picture at a fixed opacity into a bitmap taken from
 * the pool. The alpha value is part of the cache key, equality and hash, so versions at different
 * opacities are cached separately.
 */
package com.briverex.ticker.util.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Draws the picture with the given opacity, 0 (clear) to 255 (opaque). */
class AlphaTransformation(private val alpha: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source size and ignores outWidth and outHeight. A pooled bitmap may
        // still hold old pixels, so it is erased to transparent before drawing.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.eraseColor(0)
        Canvas(result).drawBitmap(toTransform, 0f, 0f, Paint().also { it.alpha = alpha })
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((javaClass.name + alpha).toByteArray())
    }

    override fun equals(other: Any?) = other is AlphaTransformation && other.alpha == alpha

    override fun hashCode() = javaClass.name.hashCode() * 31 + alpha
}
