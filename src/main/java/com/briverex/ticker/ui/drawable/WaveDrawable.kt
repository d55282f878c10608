/*
 * Setters only store values; each build paints a new bitmap with the rounded clip, then the
 * background, then the back wave with the front wave over it.
 */
package com.briverex.ticker.ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import kotlin.math.PI
import kotlin.math.sin

/**
 * A rounded tile filled up to [setLevel] (0..1) with two sine waves, drawn into a bitmap of the
 * given pixel size.
 */
class WaveDrawable(private val width: Int, private val height: Int) {
    private var backgroundColor = 0
    private var cornerRadius = 0
    private var amplitude = 0.5f
    private var frequency = 1f
    private var phase = 0f
    private var level = 0f
    private var backWaveColor = 0
    private var frontWaveColor = 0

    fun setBackgroundColor(color: Int) { backgroundColor = color }
    fun setCornerRadius(radius: Int) { cornerRadius = radius }
    fun setAmplitude(amplitude: Float) { this.amplitude = amplitude }
    fun setFrequency(frequency: Float) { this.frequency = frequency }
    fun setPhase(phase: Float) { this.phase = phase }
    fun setLevel(level: Float) { this.level = level }
    fun setWaveColors(back: Int, front: Int) {
        backWaveColor = back
        frontWaveColor = front
    }
    /** Widgets draw a still picture; kept for the callers. */
    fun setAnimated(animated: Boolean) {}

    fun build(): Bitmap {
        // createBitmap rejects a zero side, so both sides are held at 1 or more.
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val clip = Path()
        clip.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        canvas.clipPath(clip)
        canvas.drawColor(backgroundColor)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // An amplitude of 0.5 on a 200-pixel tile swings 10 pixels each way.
        val amp = amplitude * h / 10
        // Y grows downward: level 0.75 on height 200 puts the surface at y 50.
        val surface = h * (1 - level)
        // The back wave is offset half a cycle (π) from the front one, and phase adds that
        // fraction of a full turn to both.
        listOf(backWaveColor to phase * 2 * PI.toFloat() + PI.toFloat(), frontWaveColor to phase * 2 * PI.toFloat()).forEach { (color, shift) ->
            val path = Path()
            path.moveTo(0f, h.toFloat())
            // frequency counts sine cycles across the width, sampled every 4 pixels; the lines to
            // the bottom corners close the area under the wave.
            for (x in 0..w step 4) {
                path.lineTo(x.toFloat(), surface + amp * sin(2 * PI.toFloat() * frequency * x / w + shift))
            }
            path.lineTo(w.toFloat(), h.toFloat())
            path.close()
            paint.color = color
            canvas.drawPath(path, paint)
        }
        return bitmap
    }
}
