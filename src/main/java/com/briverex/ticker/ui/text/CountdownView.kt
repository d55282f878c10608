package com.briverex.ticker.ui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.MomentTextBuilder

/**
 * Shows how long until (or since) a moment, e.g. "12 days" or "3 hours", and renews the text every
 * second while it is on screen.
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var builder: MomentTextBuilder? = null

    private val tick = object : Runnable {
        override fun run() {
            removeCallbacks(this)
            builder?.let { text = it.buildText() }
            if (isAttachedToWindow) postDelayed(this, 1000)
        }
    }

    fun setMoment(moment: Moment) {
        builder = MomentTextBuilder(context).setMoment(moment).setShowPrefix(false)
        tick.run()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
