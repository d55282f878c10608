/*
 * Base provider for this app's home-screen widgets, with subclasses supplying only the name from
 * getWidgetName. When the launcher changes a widget's size, it converts the new dp bounds to px,
 * stores them on the widget's saved record and redraws that widget. On deletion it passes each
 * removed id to WidgetService.remove, then refreshes all widgets. Any broadcast whose action is
 * one of the next-moment strings goes to WidgetTools.setNextMoment.
 */
package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.util.DisplayUtils
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.widget.WidgetTools

abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    /**
     * The name is passed with all widget ids to WidgetUtils.updateWidgets once deleted widgets
     * have been handled.
     */
    abstract fun getWidgetName(): String

    // Broadcast actions that switch a widget to its next moment
    val ACTION_NEXT_MOMENT = arrayOf("ACTION_IMAGE_WIDGET_NEXT_MOMENT", "ACTION_MINI_WIDGET_NEXT_MOMENT", "ACTION_NORMAL_WIDGET_NEXT_MOMENT", "ACTION_REAL_TIME_WIDGET_NEXT_MOMENT")

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Option sizes are in dp. A missing key gives its default (0, or 1 for max width), and
        // that default is converted to px like a real value.
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0)
        val maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 1)
        val maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)
        // Only an id known to WidgetService has its size saved. For an unknown id the block is
        // skipped, but the widget is still redrawn below.
        WidgetService.get(appWidgetId)?.apply {
            width = DisplayUtils.dpToPx(minWidth.toFloat())
            height = DisplayUtils.dpToPx(minHeight.toFloat())
            this.maxWidth = DisplayUtils.dpToPx(maxWidth.toFloat())
            this.maxHeight = DisplayUtils.dpToPx(maxHeight.toFloat())
            // The record is written back before updateWidget runs, so the stored size is already
            // current when the redraw starts.
            WidgetService.put(this)
        }
        WidgetTools.updateWidget(context, appWidgetId, appWidgetManager)
        LogUtils.d("onAppWidgetOptionsChanged,id: $appWidgetId, w-$minWidth,h-$minHeight,maxW-$maxWidth")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // A null array skips the removals, but the refresh below still runs.
        appWidgetIds?.forEach {
            WidgetService.remove(it.toLong())
            LogUtils.d("Remove widget,id: $it")
        }
        WidgetUtils.updateWidgets(context, getWidgetName(), WidgetUtils.allWidgetIds())
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // The action must match one of the array's strings exactly. context!! throws if a matching
        // broadcast arrives with a null context.
        if (intent?.action != null && ACTION_NEXT_MOMENT.contains(intent.action)) {
            WidgetTools.setNextMoment(intent, context!!)
        }
    }
}
