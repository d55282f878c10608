/*
 * Keeps each placed large widget drawn by looking its app widget id up in WidgetRepository and
 * handing the stored Widget to the shared ListWidget renderer. The system calls onUpdate and
 * onDeleted, and other code can use the companion functions to redraw one id or every id bound to
 * this provider. Ids with no stored Widget are skipped without error.
 */
package com.briverex.ticker.widget.large

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.widget.base.BaseAppWidgetProvider

class LargeWidgetProvider : BaseAppWidgetProvider() {
    override fun getWidgetName() = WidgetType.LARGE.name

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Passes WidgetUtils the same type name that getWidgetName returns, together with the
        // deleted state.
        WidgetUtils.updateWidgets(context, WidgetType.LARGE.name, WidgetUtils.deletedState())
    }

    companion object {
        fun update(context: Context, widgetId: Int) {
            val widget = WidgetRepository.getWidget(widgetId) ?: return
            ListWidget.getInstance(context).update(widget)
        }

        fun updateAll(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Asks the system only for ids bound to this provider class, so widgets of other
            // providers are not redrawn here.
            val appWidgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, LargeWidgetProvider::class.java))
            for (appWidgetId in appWidgetIds) {
                update(context, appWidgetId)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        for (appWidgetId in appWidgetIds) {
            LogUtils.d("ListWidget onUpdate:$appWidgetId")
            val widget = WidgetRepository.getWidget(appWidgetId)
            if (widget != null) {
                ListWidget.getInstance(context).update(widget)
            }
        }
    }
}
