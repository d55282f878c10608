package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import com.briverex.ticker.util.DisplayUtils

/**
 * A placed widget's size in px, from the launcher's options (reported in dp).
 */
class WidgetSize(val width: Int, val height: Int) {

    fun validate(): Boolean = width > 0 && height > 0

    fun ratio(): Float = if (height == 0) 0f else width.toFloat() / height

    companion object {
        fun getById(manager: AppWidgetManager, id: Int): WidgetSize {
            val options = manager.getAppWidgetOptions(id)
            val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
            val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)
            // Until the launcher reports options, the provider's minimum size (px) stands.
            val info = manager.getAppWidgetInfo(id)
            if ((width == 0 || height == 0) && info != null) return WidgetSize(info.minWidth, info.minHeight)
            return WidgetSize(DisplayUtils.dpToPx(width.toFloat()), DisplayUtils.dpToPx(height.toFloat()))
        }
    }
}
