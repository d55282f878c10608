package com.briverex.ticker.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R

/**
 * The theme colour picker: one swatch per colour of R.array.theme_colors; a tap makes it the
 * selected colour and tells the listener at once.
 */
class ColorPickerDialog(context: Context) : AlertDialog(context) {
    var color: Int = 0
        private set
    private var initialColor: Int = 0
    private var listener: ((ColorPickerDialog, Int) -> Unit)? = null

    init {
        val swatches = LinearLayout(context)
        val colors = context.resources.getIntArray(R.array.theme_colors)
        val size = (40 * context.resources.displayMetrics.density).toInt()
        for (swatch in colors) {
            swatches.addView(View(context).apply {
                setBackgroundColor(swatch)
                setOnClickListener { setSelectedColor(swatch); listener?.invoke(this@ColorPickerDialog, swatch) }
            }, LinearLayout.LayoutParams(size, size))
        }
        setView(swatches)
    }

    fun setOnColorSelectedListener(l: ((ColorPickerDialog, Int) -> Unit)?) {
        listener = l
    }

    fun setInitialColor(initial: Int) {
        initialColor = initial
    }

    fun setSelectedColor(selected: Int) {
        color = selected
    }

    fun setPositiveButton(text: Int, l: DialogInterface.OnClickListener) = apply { setButton(BUTTON_POSITIVE, context.getString(text), l) }

    fun setNegativeButton(text: Int, l: DialogInterface.OnClickListener) = apply { setButton(BUTTON_NEGATIVE, context.getString(text), l) }

    fun setNeutralButton(text: Int, l: DialogInterface.OnClickListener) = apply { setButton(BUTTON_NEUTRAL, context.getString(text), l) }
}
