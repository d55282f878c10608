/*
 * Configuration activity for the banner widget. It offers two layout styles: a pure-color style 0
 * defined here and the picture style 1 taken from BannerPictureWidget. When a widget is saved, it
 * fills default values into any fields left unset.
 */
package com.briverex.ticker.widget.banner

import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.widget.base.BaseMomentWidgetConfig
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig

/**
 * [BannerWidgetProvider]的配置activity。
 */
open class BannerWidgetConfig : BaseMomentWidgetConfig() {

    override fun getWidgetType(): WidgetType = WidgetType.BANNER

    /**
     * List position lines up with layoutStyle: index 0 is pure-color, index 1 is the picture
     * style.
     */
    override fun buildAvailableConfigs(): List<WidgetLayoutStyleConfig> {
        return listOf(
            WidgetLayoutStyleConfig(
                previewImageDrawable = R.drawable.preview_widget_banner_pure_color,
                name = resources.getStringArray(R.array.banner_widget_styles)[0],
                layoutStyle = 0,
                canFlexibleConfig = true,
                canSetTextColor = true,
                canDisplayName = true,
                canTransparent = true,
                canFullScreen = true,
                canDisplayNote = true,
                canSwitchMoment = true,
                fontSizeArray = 14..56
            ),
            BannerPictureWidget.getInstance(this).getConfig()
        )
    }

    /**
     * The base save logic runs first, and then defaults are filled into the same widget object.
     */
    override fun onSaveWidget(widget: Widget) {
        super.onSaveWidget(widget)
        /*
        设置默认背景色和字体大小
         */
        if (widget.layoutStyle == 0) {
            // Int.MAX_VALUE marks an unset background color; only the pure-color style receives
            // the half-transparent default.
            if (widget.bgColor == Int.MAX_VALUE) {
                widget.bgColor = ContextCompat.getColor(this, R.color.half_transparent)
            }
        }
        // -1 marks an unset font size for either style. The default of 36 lies inside the
        // pure-color style's 14..56 range.
        if (widget.fontSize == -1) {
            widget.fontSize = 36
        }
    }
}
