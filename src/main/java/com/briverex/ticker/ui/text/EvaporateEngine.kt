/*
 * Animates text changes of an HTextView by drawing the old and new text itself. init stores the
 * view and routes the animator's updates to setProgress, which invalidates the view so onDraw runs
 * again. animateText saves the current text, sets the new one and restarts the animator. onDraw
 * shifts both texts up by textSize times progress and crossfades them.
 */
package com.briverex.ticker.ui.text

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.util.AttributeSet
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView

/**
 * Draws the text of an HTextView. A new text rises into place and fades in while the old one rises
 * away and fades out; progress runs from 0 to 1 over [DURATION] ms, and at 1 only the view's text shows.
 */
class EvaporateEngine {

    private lateinit var view: HTextView

    private var oldText: CharSequence = ""

    /**
     * Starts at 1, so before any animation only the current text is drawn.
     */
    private var progress = 1f

    private var listener: AnimationListener? = null

    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION)

    /**
     * Must run before animateText or onDraw, since view is lateinit. Each call adds another pair
     * of listeners to the same animator.
     */
    fun init(view: HTextView, attrs: AttributeSet?, defStyleAttr: Int) {
        this.view = view
        animator.addUpdateListener { setProgress(it.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener?.onAnimationEnd(view)
            }
        })
    }

    fun animateText(text: CharSequence) {
        // Cancelling a running animation also fires onAnimationEnd, so the listener hears of it.
        // oldText then takes the text that was already swapped in.
        animator.cancel()
        oldText = view.text
        view.text = text
        animator.start()
    }

    fun setAnimationListener(listener: AnimationListener) {
        this.listener = listener
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        view.invalidate()
    }

    fun onDraw(canvas: Canvas) {
        val paint = view.paint
        // The left edge is the compound padding plus the first line's offset, or just the padding
        // before a layout exists.
        val x = view.compoundPaddingLeft + (view.layout?.getLineLeft(0) ?: 0f)
        val baseline = view.baseline.toFloat()
        // With textSize 40 and progress 0.25, rise is 10. The old text is drawn 10 px above the
        // baseline at 75% alpha, and the new text 30 px below it at 25% alpha.
        val rise = view.textSize * progress
        paint.color = view.currentTextColor
        val alpha = paint.alpha
        // The old text is skipped at progress 1, so only the new text shows at the baseline once
        // the animation ends.
        if (progress < 1f) {
            paint.alpha = (alpha * (1 - progress)).toInt()
            canvas.drawText(oldText, 0, oldText.length, x, baseline - rise, paint)
        }
        val text = view.text
        paint.alpha = (alpha * progress).toInt()
        canvas.drawText(text, 0, text.length, x, baseline + view.textSize - rise, paint)
    }

    companion object {
        const val DURATION = 400L
    }
}
