/*
 * Serves the medium home-screen widgets. Each widget is routed by its stored layoutStyle: 2 goes
 * to MediumHolidayWidget, and every other value goes to MediumRealTimeWidget. onUpdate refreshes
 * each given id. updateAll finds every id bound to this provider and shares one renderer pair
 * across them. On a resize, onAppWidgetOptionsChanged redraws holiday layouts and drops the id's
 * entry from RealTimeService's job map before calling super.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle

import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.widget.base.BaseAppWidgetProvider
import com.briverex.ticker.widget.medium.MediumHolidayWidget
import com.briverex.ticker.widget.medium.MediumRealTimeWidget

class MediumWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetName(): String = WidgetType.MEDIUM.name

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Without a stored record, a default Widget() is used only for the layout check below.
        val widget = WidgetRepository.findWidget(appWidgetId) ?: Widget()
        if (widget.layoutStyle == 2) {
            MediumHolidayWidget.getInstance(context).update(widget)
        }
        // The map is keyed by Long, so the Int id is widened to Long to match its key.
        RealTimeService.jobsByWidgetId().remove(appWidgetId.toLong())
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { update(context, it) }
    }

    companion object {
        fun getAllId(context: Context): IntArray {
            return AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, MediumWidgetProvider::class.java))
        }

        fun updateAll(context: Context) {
            val allId = getAllId(context)
            if (allId.isNotEmpty()) {
                val holidayWidget = MediumHolidayWidget(context)
                val realTimeWidget = MediumRealTimeWidget(context)
                allId.forEach {
                    // Ids with no stored record are skipped silently.
                    WidgetRepository.findWidget(it)?.let { widget ->
                        if (widget.layoutStyle == 2) {
                            holidayWidget.update(widget)
                        } else {
                            realTimeWidget.update(widget)
                        }
                    }
                }
            }
        }

        /**
         * Both renderers are created on every call, but only one is used, chosen by layoutStyle,
         * and a missing record does nothing.
         */
        fun update(context: Context, id: Int) {
            val holidayWidget = MediumHolidayWidget(context)
            val realTimeWidget = MediumRealTimeWidget(context)
            val widget = WidgetRepository.findWidget(id)
            widget?.let { w ->
                if (w.layoutStyle == 2) {
                    holidayWidget.update(w)
                } else {
                    realTimeWidget.update(w)
                }
            }
        }
    }
}
