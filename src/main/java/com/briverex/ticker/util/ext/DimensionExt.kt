/*
 * Int and Float extensions for UI values. They convert dp and sp to pixels using the system
 * display density, give a color's alpha and hex text, pick random ints and build percentage
 * strings.
 */
package com.briverex.ticker.util.ext

import android.content.res.Resources
import android.graphics.Color
import com.blankj.utilcode.util.LogUtils
import java.util.Random
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Calculates the alpha component of a color
 * @return [Int]
 */
val Int.alphaOf: Int
    get() = Color.alpha(this)

/**
 * Dp转px
 */
val Int.dp: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // 10 dp at density 2.625 is 26.25, which rounds to 26.
        return (this * scale).roundToInt()
    }

/**
 * 随机数
 */
val Int.random: Int
    get() = Random().nextInt(this)

/**
 * dp转px
 */
val Int.dpFloat: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * color转hex
 */
val Int.hex: String
    get() {
        // The mask drops alpha, so 0x80FF0000 becomes "#FF0000".
        val rgb = 0x00ffffff and this
        return String.format("#%06X", rgb)
    }

/**
 * Float转百分比
 */
val Float.percent: String
    get() {
        // Under 1% the value keeps one decimal, rounded up: 0.0042 gives 4.2, ceil gives 5, giving
        // "0.5%". Otherwise the whole percent is truncated: 0.127 gives "12%".
        return when (val part = (100 * this).toInt()) {
            0 -> {
                val roundedUp = ceil((this * 100 - part) * 10) / 10f
                LogUtils.d("as:$roundedUp")
                String.format("%.1f%%", roundedUp)
            }
            else -> String.format("%.0f%%", part.toFloat())
        }
    }

fun Double.percent(): String {
    return "${String.format("%.0f", this * 100)}%"
}

/**
 * dp转px
 */
fun Int.dpToPx(): Int = dp

/**
 * sp转px
 */
fun Int.spToPx(): Int = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

fun formatPercent(value: Float): String = value.percent
