@file:JvmName("ViewExtensions")

package com.briverex.ticker.util.ext

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.showView() = show()

fun View.hideView() = hide()

fun View.makeVisible() = show()

fun View.makeGone() = hide()

/** The view's background colour, transparent unless the background is a plain colour. */
internal fun View.currentBackgroundColor(): Int = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT

private val lastClicks = HashMap<String, Long>()

/** Runs [action] on a click, ignoring further clicks under the same [key] for half a second. */
fun View.onSafeClick(key: String, action: (View) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - (lastClicks[key] ?: 0L) >= 500) {
            lastClicks[key] = now
            action(it)
        }
    }
}

/** Adds the system bars' insets to the chosen sides of the view's padding. */
fun View.applySystemBarsPadding(left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
    val start = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            start[0] + if (left) bars.left else 0,
            start[1] + if (top) bars.top else 0,
            start[2] + if (right) bars.right else 0,
            start[3] + if (bottom) bars.bottom else 0
        )
        insets
    }
}
