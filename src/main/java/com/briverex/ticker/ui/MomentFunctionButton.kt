package com.briverex.ticker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.withStyledAttributes
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ViewMomentFunctionButtonBinding

/**
 * A button of the moment's functions panel: an icon over its title, with a small lock at its left
 * while the function is not unlocked. With a listener set, a click turns its checked state over and
 * reports the new state.
 */
class MomentFunctionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(state: Boolean, button: MomentFunctionButton)
    }

    private val binding = ViewMomentFunctionButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnCheckedChangeListener? = null

    var isChecked = false
        private set

    val iconView: ImageView
        get() = binding.primaryIcon

    init {
        context.withStyledAttributes(attrs, R.styleable.MomentFunctionButton) {
            setTitle(getString(R.styleable.MomentFunctionButton_title).orEmpty())
            binding.iconRes = getResourceId(R.styleable.MomentFunctionButton_icon, 0)
            setShowLeftIcon(getBoolean(R.styleable.MomentFunctionButton_showLeftIcon, false))
        }
        setChecked(false)
        isClickable = true
    }

    fun setTitle(title: String) {
        binding.text = title
        binding.executePendingBindings()
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        binding.checked = checked
        binding.executePendingBindings()
    }

    fun setShowLeftIcon(show: Boolean) {
        binding.visible = show
        binding.executePendingBindings()
    }

    fun setListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun performClick(): Boolean {
        listener?.let {
            setChecked(!isChecked)
            it.onCheckedChanged(isChecked, this)
        }
        return super.performClick()
    }
}
