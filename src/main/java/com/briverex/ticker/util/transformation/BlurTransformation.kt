/*
 * A Glide transformation that box-blurs a picture inside an int array and copies the result into a
 * pooled bitmap of the same size. The blur is separable: one pass along every row, then one down
 * every column, and each pass averages all four ARGB channels separately. The radius keys the
 * cache, equality and hash.
 */
package com.briverex.ticker.util.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs the picture: a box blur of the given radius in pixels, run across and then down. */
class BlurTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val pixels = IntArray(w * h)
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h)
        // A radius of 0 or less copies the picture unchanged.
        if (radius > 0) {
            // Rows: h lines of w pixels each, neighbours 1 apart, and line l starts at index l*w.
            blur(pixels, w, h, 1, w)
            // Columns: w lines of h pixels each, neighbours w apart, and column l starts at index
            // l.
            blur(pixels, h, w, w, 1)
        }
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    /** Averages each pixel with its neighbours along lines of [length] pixels, [step] apart, [lines] of them [next] apart. */
    private fun blur(pixels: IntArray, length: Int, lines: Int, step: Int, next: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            // The line is copied first, so every average reads the values from before this pass
            // and not pixels already blurred in it.
            for (i in 0 until length) line[i] = pixels[l * next + i * step]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                // The window is clipped at the edges, and n counts only the pixels inside it. With
                // radius 2, pixel 0 averages pixels 0 to 2, so n is 3.
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                for (j in from..to) {
                    val c = line[j]
                    // ushr keeps alpha in 0 to 255; an arithmetic shift would carry the sign bit
                    // down into it.
                    a += c ushr 24; r += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                pixels[l * next + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((javaClass.name + radius).toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius

    override fun hashCode() = javaClass.name.hashCode() * 31 + radius
}
