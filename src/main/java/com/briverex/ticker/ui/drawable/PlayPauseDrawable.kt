package com.briverex.ticker.ui.drawable

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/**
 * The pause button's icon, in its tint colour: two bars (pause) while the count runs, a triangle
 * (play) while it is paused; asked to animate, one shape turns into the other.
 */
class PlayPauseDrawable(context: Context) : Drawable() {

    private val size = (24 * context.resources.displayMetrics.density).roundToInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()
    private var animator: ValueAnimator? = null

    /** 0 is the pause shape, 1 the play shape. */
    private var progress = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    fun showPause(animate: Boolean) = turnTo(0f, animate)

    fun showPlay(animate: Boolean) = turnTo(1f, animate)

    private fun turnTo(target: Float, animate: Boolean) {
        animator?.cancel()
        if (!animate || progress == target) {
            progress = target
            return
        }
        animator = ValueAnimator.ofFloat(progress, target).apply {
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        val side = minOf(bounds.width(), bounds.height()).toFloat()
        val left = bounds.exactCenterX() - side * 0.3f
        val right = bounds.exactCenterX() + side * 0.3f
        val top = bounds.exactCenterY() - side * 0.3f
        val bottom = bounds.exactCenterY() + side * 0.3f
        val bar = (right - left) / 3
        val mid = (left + right) / 2
        val quarter = (bottom - top) / 4
        path.reset()
        // Each bar of the pause sign turns into one half of the play triangle.
        shape(left, top, left + bar, top, left + bar, bottom, left, bottom,
            left, top, mid, top + quarter, mid, bottom - quarter, left, bottom)
        shape(right - bar, top, right, top, right, bottom, right - bar, bottom,
            mid, top + quarter, right, top + 2 * quarter, right, top + 2 * quarter, mid, bottom - quarter)
        canvas.drawPath(path, paint)
    }

    /** Adds the quadrilateral between the pause points (the first eight) and the play points. */
    private fun shape(vararg points: Float) {
        for (i in 0 until 4) {
            val x = points[2 * i] + (points[8 + 2 * i] - points[2 * i]) * progress
            val y = points[2 * i + 1] + (points[9 + 2 * i] - points[2 * i + 1]) * progress
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    override fun setTintList(tint: ColorStateList?) {
        paint.color = tint?.getColorForState(state, tint.defaultColor) ?: Color.WHITE
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size
}
