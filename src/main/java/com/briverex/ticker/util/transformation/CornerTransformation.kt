/*
 * A Glide transformation that hands corner rounding to TransformationUtils.roundedCorners. Its
 * cache key, equality and hash are built from the class name and the radius, so subclasses share
 * the drawing but stay apart in the cache.
 */
package com.briverex.ticker.util.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the corners of a bitmap with the given radius in pixels. */
open class CornerTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((javaClass.name + radius).toByteArray())
    }

    /**
     * The class check stops a subclass with the same radius from counting as equal, in line with
     * the class name used in the cache key and hash.
     */
    override fun equals(other: Any?) = other is CornerTransformation && other.javaClass == javaClass && other.radius == radius

    override fun hashCode() = javaClass.name.hashCode() * 31 + radius
}
