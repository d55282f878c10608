/*
 * Sets up the configuration screen for large widgets, where the ListWidget layout is the only
 * choice, and leaves saving and teardown to BaseMomentWidgetConfig.
 */
package com.briverex.ticker.widget.large

import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.widget.base.BaseMomentWidgetConfig
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig

class ListWidgetConfig : BaseMomentWidgetConfig() {
    override fun getWidgetType() = WidgetType.LARGE
    override fun onSaveWidget(widget: Widget) {
        super.onSaveWidget(widget)
    }

    override fun buildAvailableConfigs(): List<WidgetLayoutStyleConfig> {
        return listOf(ListWidget.getInstance(this).getConfig())
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
