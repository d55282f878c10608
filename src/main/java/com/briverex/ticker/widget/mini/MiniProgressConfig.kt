/*
 * Sets up the configuration screen for the mini time-progress widget. It offers two progress
 * layout styles and gives new widgets white text. On save it lets the base class run first, then
 * stores the widget, redraws it on the home screen and logs an analytics event with the widget's
 * category and layout.
 */
package com.briverex.ticker.widget.mini

import android.graphics.Color
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.repository.ProgressWidgetRepository
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.widget.TimeProgressMiniWidgetProvider
import com.briverex.ticker.widget.base.BaseProgressWidgetConfig
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig
import java.util.HashMap

class MiniProgressConfig : BaseProgressWidgetConfig() {

    /**
     * Each entry's third argument is its layout style number and also the index into the names
     * array, so the array needs at least two names. Style 1 adds an icon and a date to style 0,
     * and both limit the progress text size to 0..40.
     */
    override fun buildAvailableConfigs(): MutableList<WidgetLayoutStyleConfig> {
        val layoutNames = resources.getStringArray(R.array.widget_progress_mini_styles)
        return mutableListOf(
            WidgetLayoutStyleConfig(
                R.drawable.preview_widget_mini_progress,
                layoutNames[0],
                0,
                hasCustomName = true,
                hasTextFontSize = true,
                progressTextSizeRange = IntRange(0, 40),
                isProgress = true
            ),
            WidgetLayoutStyleConfig(
                R.drawable.preview_widget_mini_progress_dashboard,
                layoutNames[1],
                1,
                hasCustomName = true,
                hasIcon = true,
                hasDate = true,
                hasTextFontSize = true,
                progressTextSizeRange = IntRange(0, 40),
                isProgress = true
            )
        )
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.MINI
    }

    override fun onInitWidget(widget: ProgressWidget) {
        // The base initialisation runs first, so the white text colour overrides any colour it
        // set.
        super.onInitWidget(widget)
        widget.textColor = Color.WHITE
    }

    override fun onSaveWidget(widget: ProgressWidget) {
        super.onSaveWidget(widget)
        ProgressWidgetRepository.put(widget)
        // The refresh is asked for only after the widget has been put in the repository; the id is
        // narrowed with toInt because the provider call takes an Int.
        TimeProgressMiniWidgetProvider.update(Utils.getApp(), widget.id.toInt())
        // Both values go to the event as strings, for example a widget with layout style 1 sends
        // "1" under the key layoutStyle.
        val extra = HashMap<String, String>()
        extra["category"] = widget.progressType.toString()
        extra["layoutStyle"] = widget.layoutStyle.toString()
        WidgetUtils.logEvent(
            this, "TIME_PROGRESS_MINI",
            extra = extra
        )
    }
}
