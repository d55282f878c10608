/*
 * Shows a single line of text whose animation and drawing are handed entirely to an
 * EvaporateEngine, built and bound to this view during construction. The text is kept on one line
 * with an ellipsis at the end. The typeface starts from FontManager and follows its changes only
 * while the view is attached to a window. cycleTexts runs a coroutine that animates a list of
 * texts in turn; it is cancelled when a new cycle starts or the view detaches.
 */
package com.briverex.ticker.ui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView
import com.briverex.ticker.util.FontManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EvaporateTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HTextView(context, attrs, defStyleAttr), FontManager.TypefaceListener {

    /**
     * Assigned in init before any override can run; animateText, onDraw, progress and listener
     * calls all forward to it.
     */
    private lateinit var evaporateText: EvaporateEngine

    private val mainScope = MainScope()

    /**
     * Holds the running cycle so that a later cycleTexts call or detaching can cancel it.
     */
    private var job: Job? = null

    init {
        initEngine(attrs, defStyleAttr)
    }

    private fun initEngine(attrs: AttributeSet?, defStyleAttr: Int) {
        evaporateText = EvaporateEngine().also {
            it.init(this, attrs, defStyleAttr)
        }
        maxLines = 1

        ellipsize = TextUtils.TruncateAt.END

        // Only the initial value; later font changes arrive through onTypefaceChanged while
        // attached.
        typeface = FontManager.getInstance().currentTypeface
    }

    override fun onTypefaceChanged(typeface: Typeface) {
        //设置字体
        this.typeface = typeface
    }


    override fun animateText(text: CharSequence) {
         evaporateText.animateText(text)
     }

    /**
     * Each text starts its animation, then the coroutine waits interval ms, so 3 texts at 2000 ms
     * start at 0, 2000 and 4000 ms. The last text stays shown, and an empty list does nothing.
     */
    fun cycleTexts(interval: Long, texts: List<CharSequence>) {
        // Cancelling first stops an older cycle from interleaving its texts with this one.
        job?.cancel()
        job = mainScope.launch {
            texts
                .forEach {
                    evaporateText.animateText(it)
                    delay(interval)
                }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FontManager.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FontManager.getInstance().removeListener(this)
        // Stops the cycle so it no longer animates a view that has left the window.
        job?.cancel()
    }

    /**
     * Super is not called, so the engine draws everything.
     */
    override fun onDraw(canvas: Canvas) {
         evaporateText.onDraw(canvas)
     }

    override fun setAnimationListener(listener: AnimationListener) {
        evaporateText.setAnimationListener(listener)
    }

    override fun setProgress(progress: Float) {
        evaporateText.setProgress(progress)
    }
}
