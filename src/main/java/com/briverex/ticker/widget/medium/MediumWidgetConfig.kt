/*
 * Configuration screen for medium widgets that offers the real-time and holiday layouts. After the
 * base class saves, it redraws the widget according to the chosen layout style.
 */
package com.briverex.ticker.widget.medium

import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.widget.base.BaseMomentWidgetConfig
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig

class MediumWidgetConfig: BaseMomentWidgetConfig() {
    override fun buildAvailableConfigs(): List<WidgetLayoutStyleConfig> {
        return listOf(
            MediumRealTimeWidget.getInstance(this).getConfig(),
            MediumHolidayWidget.getInstance(this).getConfig()
        )
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.MEDIUM
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveWidget(widget: Widget) {
        super.onSaveWidget(widget)
        // Layout style 2 redraws directly through the holiday widget. Any other style, including
        // the real-time widget's 0, is refreshed through RealTimeService.
        if (widget.layoutStyle == 2) {
            MediumHolidayWidget.getInstance(this).update(widget)
        } else {
            RealTimeService.refreshWidget(this)
        }
    }
}
