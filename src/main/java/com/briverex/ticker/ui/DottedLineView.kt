/*
 * Draws a grey dashed horizontal line across the view's vertical centre, with the stroke sized to
 * the screen density.
 */
package com.briverex.ticker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A dotted line across the view's middle, in grey. */
class DottedLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF9E9E9E.toInt()
        strokeWidth = 2 * resources.displayMetrics.density
        // Dashes are one stroke width long with gaps twice as long. At density 2 this gives 4 px
        // dashes and 8 px gaps.
        pathEffect = DashPathEffect(floatArrayOf(strokeWidth, 2 * strokeWidth), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
    }
}
