/*
 * Builds the about screen from values set beforehand through chained setters: the logo, a dark
 * background and a list of AboutItems. create inflates about_page and appends one TextView row per
 * item to ll_items, in the order the items were added. Items added after create are not shown on a
 * page that was already built.
 */
package com.briverex.ticker.ui.about

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.briverex.ticker.R

/**
 * The about page: the logo, one row per [AboutItem] in the order added, and the user-agreement and
 * privacy links at the bottom.
 */
class AboutPage(private val context: Context?) {
    private var darkMode = false
    private var logo = 0
    private val items = mutableListOf<AboutItem>()

    fun setDarkMode(dark: Boolean) = apply { darkMode = dark }

    fun setLogo(resId: Int) = apply { logo = resId }

    fun addItem(item: AboutItem) = apply { items.add(item) }

    fun create(): View {
        // The context may be null at construction, but it must be present by the time create runs,
        // or the !! throws.
        val ctx = context!!
        val page = LayoutInflater.from(ctx).inflate(R.layout.about_page, null)
        page.findViewById<ImageView>(R.id.img_logo).setImageResource(logo)
        if (darkMode) page.setBackgroundColor(Color.BLACK)
        val list = page.findViewById<LinearLayout>(R.id.ll_items)
        for (item in items) {
            val row = TextView(ctx)
            row.text = item.title
            row.gravity = Gravity.CENTER_VERTICAL
            // This is 48 dp in pixels, for example 144 px at density 3. The gap between icon and
            // text is a third of that, 48 px.
            row.minHeight = (48 * ctx.resources.displayMetrics.density).toInt()
            row.compoundDrawablePadding = row.minHeight / 3
            if (item.icon != 0) {
                // mutate gives this row its own drawable state, so tinting it does not recolour
                // other drawables loaded from the same resource.
                val icon = DrawableCompat.wrap(ContextCompat.getDrawable(ctx, item.icon)!!.mutate())
                DrawableCompat.setTint(icon, item.iconColor)
                row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
            val listener = item.listener
            val intent = item.intent
            // A listener takes precedence over an intent. A row with neither has no click handler.
            if (listener != null) {
                row.setOnClickListener(listener)
            } else if (intent != null) {
                row.setOnClickListener { ctx.startActivity(intent) }
            }
            list.addView(row)
        }
        return page
    }
}
