package com.briverex.ticker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose content (its last child) slides to the left to show the menu under it (its first
 * child), and which keeps whether it stands open: a sideways drag moves the content by up to the
 * menu's width, letting go settles it open or closed.
 */
class StateEasySwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isOpen = false
        private set

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var swiping = false

    private val menu: View
        get() = getChildAt(0)

    private val content: View
        get() = getChildAt(childCount - 1)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        track(ev)
        return swiping
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val wasSwiping = swiping
        track(ev)
        if (!swiping) return super.onTouchEvent(ev)
        // A swipe is no tap: the row's own press ends here.
        if (!wasSwiping) super.onTouchEvent(MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL })
        val width = menu.width.toFloat()
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                content.translationX = ((if (isOpen) -width else 0f) + ev.x - downX).coerceIn(-width, 0f)
                menu.visibility = View.VISIBLE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                swiping = false
                setOpen(content.translationX < -width / 2)
            }
        }
        return true
    }

    private fun track(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> if (!swiping && abs(ev.x - downX) > touchSlop) {
                swiping = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
    }

    /** Opens or closes the row at once; the menu takes taps only while the row is open. */
    fun setOpen(open: Boolean) {
        isOpen = open
        content.translationX = if (open) -menu.width.toFloat() else 0f
        menu.visibility = if (open) View.VISIBLE else View.INVISIBLE
    }
}
