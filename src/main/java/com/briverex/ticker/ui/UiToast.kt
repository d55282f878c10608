package com.briverex.ticker.ui

import android.app.Activity
import android.view.View
import com.briverex.ticker.R
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar-like toast over an anchor view offering one action. show puts it on screen at once; the
 * builder it returns sets its colour and the block its action runs while it shows.
 */
object UiToast {
    fun show(activity: Activity, anchor: View): Builder {
        val snackbar = Snackbar.make(anchor, activity.getString(R.string.ui_toast_text), Snackbar.LENGTH_LONG)
        snackbar.anchorView = anchor
        snackbar.show()
        return Builder(activity, snackbar)
    }

    class Builder(private val activity: Activity, private val snackbar: Snackbar) {
        fun setColor(color: Int): Builder {
            snackbar.setBackgroundTint(color)
            return this
        }

        fun setAction(action: () -> Unit): Builder {
            snackbar.setAction(activity.getString(R.string.ui_toast_action)) { action() }
            return this
        }
    }
}
