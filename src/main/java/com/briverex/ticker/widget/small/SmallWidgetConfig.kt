/*
 * Sets up the small moment widget by offering four layout styles, each a WidgetLayoutStyleConfig
 * labelled from a string array by position, and handing them to the base class through
 * buildAvailableConfigs. When the calendar or clipboard style is chosen, the font-size slider is
 * reset to 32. On init the background color is set to the Int.MAX_VALUE sentinel. On save, the
 * widget's layoutStyle number picks per-style defaults that replace any sentinel still present.
 */
package com.briverex.ticker.widget.small

import android.graphics.Color
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.widget.base.BaseMomentWidgetConfig
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig

class SmallWidgetConfig : BaseMomentWidgetConfig() {

    /**
     * Read by positions 0 to 3 in the four configs below, so the array needs at least four
     * entries, or building a config throws.
     */
    private val styleNames by lazy {
        resources.getStringArray(R.array.small_widget_styles)
    }

    /**
     * Its third argument, 0, is the same number as the first branch in onSaveWidget.
     */
    private val imageStyleConfig by lazy {
        WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_image,
            styleNames[0],
            0,
            false,
            true,
            false,
            true,
            true,
            true,
            true,
            true,
            true,
            defaultAlpha = 20..100
        )
    }

    private val clipboardStyleConfig by lazy {
        WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_clipboard,
            styleNames[1],
            1,
            true,
            false,
            true,
            false,
            false,
            true,
            false,
            true,
            true,
            defaultAlpha = 20..100
        )
    }

    private val calendarStyleConfig by lazy {
        WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_calendar,
            styleNames[2],
            2,
            true,
            false,
            true,
            false,
            false,
            true,
            false,
            true,
            true,
            defaultAlpha = 20..100
        )
    }

    /**
     * The only style built without defaultAlpha, so it takes whatever default the constructor
     * gives that parameter.
     */
    private val holidayStyleConfig by lazy {
        WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_holiday,
            styleNames[3],
            3,
            true,
            true,
            false,
            true,
            false,
            true,
            false,
            true,
            false
        )
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.SMALL
    }

    override fun buildAvailableConfigs(): List<WidgetLayoutStyleConfig> {
        return listOf(
            imageStyleConfig,
            clipboardStyleConfig,
            calendarStyleConfig,
            holidayStyleConfig,
        )
    }

    override fun onConfigChanged(config: WidgetLayoutStyleConfig) {
        super.onConfigChanged(config)
        // The image and holiday styles fall through, so the slider stays where the base class left
        // it.
        when (config) {
            calendarStyleConfig -> {
                binding.includeFontSize.seekBar.progress = 32
            }

            clipboardStyleConfig -> {

                binding.includeFontSize.seekBar.progress = 32
            }
        }
    }

    override fun onInitWidget(widget: Widget) {
        super.onInitWidget(widget)
        // Int.MAX_VALUE marks a background color not chosen yet
        widget.bgColor = Int.MAX_VALUE
    }

    override fun onSaveWidget(widget: Widget) {
        super.onSaveWidget(widget)

        // For example, style 1 saved with bgColor still Int.MAX_VALUE and fontSize -1 ends with
        // #FFFFC455 and 32, while a color or size the user picked is kept.
        when (widget.layoutStyle) {
            // The image style always goes back to both sentinels, dropping any color or size
            // chosen earlier.
            0 -> {
                widget.fontSize = -1
                widget.bgColor = Int.MAX_VALUE
            }

            1 -> {
                if (widget.bgColor == Int.MAX_VALUE) {
                    widget.bgColor = Color.parseColor("#FFFFC455")
                }
                if (widget.fontSize == -1) {
                    widget.fontSize = 32
                }
            }

            2 -> {
                if (widget.bgColor == Int.MAX_VALUE) {
                    widget.bgColor = Color.parseColor("#FFFF7474")
                }
                if (widget.fontSize == -1) {
                    widget.fontSize = 32
                }
            }

            3 -> {
                // Text color and alpha 127 are set only with the default black background, so a
                // user-chosen background keeps its own text color and alpha.
                if (widget.bgColor == Int.MAX_VALUE) {
                    widget.bgColor = Color.BLACK
                    widget.textColor = Color.WHITE
                    widget.bgAlpha = 127
                }
            }
        }
    }
}
