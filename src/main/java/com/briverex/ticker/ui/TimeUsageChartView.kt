package com.briverex.ticker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The focus screen's bar chart: one bar a day, as high as that day's focused minutes against the
 * most of them.
 */
class TimeUsageChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3F51B5.toInt() }

    var values: List<Float> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val max = values.maxOrNull()?.takeIf { it > 0f } ?: return
        val slot = width.toFloat() / values.size
        values.forEachIndexed { index, value ->
            val left = index * slot + slot / 4
            canvas.drawRect(left, height * (1 - value / max), left + slot / 2, height.toFloat(), paint)
        }
    }
}
