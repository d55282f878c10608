package com.briverex.ticker.util.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

/**
 * Animates the backgroundColor that the [android.view.View] is using.
 *
 * @param from should be [currentBackgroundColor] if not set manually.
 * @param to is the new background color.
 * @param duration in [Long]
 */
public fun View.animateBackgroundColor(
    from: Int? = null,
    to: Int,
    duration: Long = 1000L,
) {
    // ArgbEvaluator blends each ARGB channel on its own rather than interpolating the raw Int
    // values.
    ValueAnimator.ofObject(
        ArgbEvaluator(),
        from ?: currentBackgroundColor(),
        to
    ).apply {
        this.duration = duration
        // Runs on every frame; the cast holds because the evaluator only yields Int colors.
        addUpdateListener { applyBackgroundColor(it)
        }
    }.start()
}

private fun View.applyBackgroundColor(animator: ValueAnimator) {
    // Apply interpolated value
    setBackgroundColor(
        animator.animatedValue as Int
    )
}

/**
 * Animates the text color that the [android.widget.TextView] is using.
 *
 * @param from should be [android.widget.TextView.getCurrentTextColor] if not set manually.
 * @param to is the new text color.
 * @param duration in [Long].
 */
public fun TextView.animateTextColor(
    from: Int? = null,
    to: Int,
    duration: Long = 1000L,
) {
    ValueAnimator.ofObject(
        ArgbEvaluator(),
        from ?: this.currentTextColor,
        to
    ).apply {
        this.duration = duration
        addUpdateListener { applyTextColor(it) }
    }.start()
}

private fun TextView.applyTextColor(animator: ValueAnimator) {
    // Apply interpolated value
    setTextColor(
        animator.animatedValue as Int
    )
}

/**
 * Animates the tintColor that the [android.widget.ImageView] is using.
 *
 * @param from should be the default color of the image tint if not set manually.
 * @param to is the new tint color.
 * @param duration in [Long].
 */
public fun ImageView.animateTintColor(
    from: Int? = null,
    to: Int,
    duration: Long = 1000L,
) {

    // If tint is applied, use it's value, else Color.WHITE
    val fromColor = from ?: imageTintList?.defaultColor ?: Color.WHITE

    ValueAnimator.ofObject(
        ArgbEvaluator(),
        fromColor,
        to
    ).apply {
        this.duration = duration
        addUpdateListener { applyTintColor(it) }
    }.start()
}

private fun ImageView.applyTintColor(animator: ValueAnimator) {
    // Builds a new single-color list each frame, so any per-state tints on the view are replaced.
    imageTintList = ColorStateList.valueOf(animator.animatedValue as Int)
}

/**
 * Rotates a view to the given angle.
 *
 * @param angle the rotation to animate to.
 */
public fun View.animateRotation(angle: Float) {
    // Only the interpolator is set, so the default duration applies and the rotation starts from
    // the current angle.
    animate().rotation(angle).interpolator = DecelerateInterpolator()
}

public fun View.fadeIn(
    startDelay: Long = 0L,
    listener: AnimatorListenerAdapter? = null
) {
    this.apply {
        makeVisible()
        // Reset to 0 so the fade always starts fully transparent, even if the view was already
        // shown.
        alpha = 0f
        animate()
            .setStartDelay(startDelay)
            .alpha(1f)
            .setDuration(1000)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        listener?.onAnimationEnd(animation)
                        this@fadeIn.alpha = 1f
                    }
                }
            )
    }
}

public fun View.fadeOut(
    startDelay: Long = 0L,
    listener: AnimatorListenerAdapter? = null
) {
    this.apply {
        // Made visible first so the fade can be seen even when the view was gone.
        makeVisible()
        alpha = 1f
        animate()
            .setStartDelay(startDelay)
            .alpha(0f)
            .setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    listener?.onAnimationEnd(animation)
                    // Once faded, the view is made gone so it stops taking layout space; alpha
                    // stays 0 until fadeIn resets it.
                    this@fadeOut.makeGone()
                }
            })
    }
}
