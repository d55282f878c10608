/*
 * Generic base for widget renderers of kind T. Subclasses describe the widget (type, name, layout
 * style, preview drawable, config) and draw it in update. The base holds only the application
 * context and fetches the widget manager.
 */
package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import com.briverex.ticker.bean.enumeration.WidgetType

abstract class BaseWidget<T>(context: Context) {
    // The renderers are shared singletons: they keep the application, not a settings screen.
    val context: Context = context.applicationContext

    abstract fun getType(): WidgetType
    abstract fun getName(): String
    abstract fun getLayoutStyle(): Int
    abstract fun getPreviewImageDrawable(): Int
    abstract fun getConfig(): WidgetLayoutStyleConfig
    /**
     * This is a getter, so each access calls AppWidgetManager.getInstance again.
     */
    val manager: AppWidgetManager get() = AppWidgetManager.getInstance(context)

    abstract fun update(widget: T)

    fun <B : AppWidgetProvider> existsWidgets() {}
}
