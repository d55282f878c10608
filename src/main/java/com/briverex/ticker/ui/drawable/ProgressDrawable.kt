/*
 * Setters only store values; each toBitmap or build call paints a fresh bitmap from the fields as
 * they stand at that moment.
 */
package com.briverex.ticker.ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * A progress ring of [size] pixels drawn into a bitmap: a track, an arc of progress/max and,
 * when a text size is set, the percentage in its middle. The default max is 100.
 */
class ProgressDrawable(private val size: Int) {
    private var max = 100
    private var progress = 0
    private var progressColor = Color.WHITE
    private var trackColor = Color.TRANSPARENT
    private var backgroundColor = Color.TRANSPARENT
    private var rounded = false
    private var textSize = 0f

    fun setMax(max: Int) { this.max = max }
    fun setProgress(progress: Int) { this.progress = progress }
    fun setProgress(progress: Float) { this.progress = progress.toInt() }
    fun setProgressColor(color: Int) { progressColor = color }
    fun setTrackColor(color: Int) { trackColor = color }
    fun setBackgroundColor(color: Int) { backgroundColor = color }
    fun setRounded(rounded: Boolean) { this.rounded = rounded }
    fun setTextSize(size: Int) { textSize = size.toFloat() }

    fun toBitmap(): Bitmap {
        // createBitmap rejects a zero or negative side, so both sides are raised to at least 1.
        val bitmap = Bitmap.createBitmap(size.coerceAtLeast(1), size.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val stroke = size / 10f
        // The stroke is a tenth of the side, and the ring is inset by half the stroke so it stays
        // inside the bitmap: size 100 gives a ring from 5 to 95.
        val rect = RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        // A transparent track falls back to the background colour.
        paint.color = if (trackColor != Color.TRANSPARENT) trackColor else backgroundColor
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = progressColor
        if (rounded) paint.strokeCap = Paint.Cap.ROUND
        // The arc starts at the top: progress 25 of max 100 sweeps 90°, and max is held at 1 or
        // more.
        canvas.drawArc(rect, -90f, 360f * progress / max.coerceAtLeast(1), false, paint)
        if (textSize > 0) {
            val text = Paint(Paint.ANTI_ALIAS_FLAG)
            text.color = progressColor
            text.textSize = textSize
            text.textAlign = Paint.Align.CENTER
            // Integer division drops the fraction, so progress 1 of max 3 prints 33%; the baseline
            // drops by a third of the text size to sit near the centre.
            canvas.drawText("${progress * 100 / max.coerceAtLeast(1)}%", size / 2f, size / 2f + textSize / 3, text)
        }
        return bitmap
    }

    fun build(): Bitmap = toBitmap()
}
