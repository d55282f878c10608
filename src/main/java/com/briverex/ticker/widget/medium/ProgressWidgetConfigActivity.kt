package com.briverex.ticker.widget.medium

import android.appwidget.AppWidgetManager
import android.graphics.Color
import com.briverex.ticker.R
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.repository.ProgressWidgetRepository
import com.briverex.ticker.widget.base.BaseProgressWidgetConfig
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig

/**
 * Configuration screen of the time-progress bars widget (ProgressWidgetProvider).
 */
class ProgressWidgetConfigActivity : BaseProgressWidgetConfig() {

    /** The bars show every category at once: the style offers the moment's row, opacity and corners. */
    override fun buildAvailableConfigs(): MutableList<WidgetLayoutStyleConfig> = mutableListOf(
        WidgetLayoutStyleConfig(
            R.drawable.preview_widget_progress, getString(R.string.time_progress_widget), 0,
            canSwitchMoment = true, canTransparent = true, hasBgCornerRadius = true
        )
    )

    /** Dark text on a white card: the record's own defaults are unset markers. */
    override fun onInitWidget(widget: ProgressWidget) {
        widget.backgroundColor = Color.WHITE
        widget.backgroundAlpha = 255
        widget.textColor = Color.DKGRAY
    }

    override fun getWidgetType(): WidgetType = WidgetType.MEDIUM

    override fun onSaveWidget(widget: ProgressWidget) {
        super.onSaveWidget(widget)
        ProgressWidgetRepository.put(widget)
        ProgressWidgetProvider.update(applicationContext, AppWidgetManager.getInstance(applicationContext), widget.id.toInt())
    }
}
