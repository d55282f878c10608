// Stand-in for ColorSeekBar's AlphaSeekBar (com.github.rtugeek:colorseekbar, not served here): a seek bar of an alpha value, 0 to 255.
package com.rtugeek.android.colorseekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class AlphaSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {
    init {
        max = 255
    }
}
