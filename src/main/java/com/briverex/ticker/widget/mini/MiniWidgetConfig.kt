/*
 * Sets up the configuration screen for the mini moment widget, offering two layout styles. When a
 * widget is saved, it fills in a background colour and a font size that the user left unset,
 * choosing the colour by the widget's layout style. The class is open, so other config screens can
 * extend it.
 */
package com.briverex.ticker.widget.mini

import android.graphics.Color
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.widget.base.BaseMomentWidgetConfig
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig

open class MiniWidgetConfig : BaseMomentWidgetConfig() {

    /**
     * The third argument of each entry is its layout style number, which the save step below
     * matches against. Style 1 adds an icon and a date to style 0, and both allow font sizes from
     * 18 to 56.
     */
    override fun buildAvailableConfigs(): MutableList<WidgetLayoutStyleConfig> {
        val layoutNames = resources.getStringArray(R.array.mini_widget_styles)
        return mutableListOf(
            WidgetLayoutStyleConfig(
                R.drawable.preview_mini_widget_calendar,
                layoutNames[0],
                0,
                hasCustomName = true,
                hasDescription = true,
                hasColorPicker = true,
                hasTextFontSize = true,
                hasBgCornerRadius = true,
                fontSizeRange = IntRange(18, 56)
            ),
            WidgetLayoutStyleConfig(
                R.drawable.preview_mini_widget_pure,
                layoutNames[1],
                1,
                hasCustomName = true,
                hasIcon = true,
                hasDescription = true,
                hasDate = true,
                hasColorPicker = true,
                hasTextFontSize = true,
                hasBgCornerRadius = true,
                fontSizeRange = IntRange(18, 56)
            )
        )
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.MINI
    }

    override fun onSaveWidget(widget: Widget) {
        super.onSaveWidget(widget)
        //背景色为 Int.MAX_VALUE 时按布局样式设置颜色
        when (widget.layoutStyle) {
            0 -> {
                if (widget.bgColor == Int.MAX_VALUE) {
                    widget.bgColor = Color.parseColor("#FFFF7474")
                }
            }
            1 -> {
                if (widget.bgColor == Int.MAX_VALUE) {
                    widget.bgColor = Color.parseColor("#FF5597FF")
                }
            }
        }
        // A font size of -1 means none was chosen, and the default of 36 lies inside the 18..56
        // range offered above.
        if (widget.fontSize == -1) {
            widget.fontSize = 36
        }
    }
}
