package com.briverex.ticker.util.ext

import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.graphics.ColorUtils

/** The colour with its alpha set to [alpha] (0 to 1). */
fun Int.withAlpha(alpha: Float): Int = withAlphaValue((alpha * 255).toInt())

/** The colour with its alpha set to [alpha] (0 to 255). */
fun Int.withAlphaValue(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

fun colorWithAlpha(color: Int, alpha: Float): Int = color.withAlpha(alpha)

/** The colour darkened: each of red, green and blue times [factor], alpha kept. */
fun Int.shade(factor: Float): Int = Color.argb(
    Color.alpha(this),
    (Color.red(this) * factor).toInt(),
    (Color.green(this) * factor).toInt(),
    (Color.blue(this) * factor).toInt()
)

fun RemoteViews.setTextColors(ids: List<Int>, color: Int) {
    ids.forEach { setTextColor(it, color) }
}

fun RemoteViews.setViewsTextColor(ids: List<Int>, color: Int) = setTextColors(ids, color)
