package com.briverex.ticker.ui.about

import android.content.Intent
import android.view.View

/**
 * One row of the about page: a title with a tinted icon, opening its click listener or, without
 * one, its intent.
 */
class AboutItem {
    internal var title: String? = null
    internal var icon = 0
    internal var iconColor = 0
    internal var listener: View.OnClickListener? = null
    internal var intent: Intent? = null

    fun setTitle(text: String) = apply { title = text }

    fun setIcon(resId: Int) = apply { icon = resId }

    fun setIconColor(color: Int) = apply { iconColor = color }

    fun setOnClickListener(l: View.OnClickListener) = apply { listener = l }

    fun setIntent(i: Intent) = apply { intent = i }
}
