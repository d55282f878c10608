/*
 * Draws and refreshes the mini home-screen widget. When the system calls onUpdate, the ids are
 * passed on to WidgetTools with the MINI type. The companion's update builds the RemoteViews for
 * one widget from its stored Widget settings and a single moment, then pushes them to
 * AppWidgetManager.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.widget.base.BaseAppWidgetProvider
import com.briverex.ticker.widget.mini.MiniWidgetConfig

/**
 * Mini moment widget: the moment's countdown with its name on a coloured tile. Style 1 (pure)
 * adds the date line; taps on the text switch to the next moment, on the tile open the settings.
 */
class MiniWidgetProvider : BaseAppWidgetProvider() {
    companion object {
        fun update(context: Context, moment: Moment, widget: Widget, widgetManager: AppWidgetManager) {
            val views = RemoteViews(context.packageName, R.layout.widget_mini)
            // The background is rendered into a bitmap at the widget's stored size, with the
            // corner radius converted from dp to px. It is set on an image view because
            // RemoteViews cannot take a custom drawable.
            val bg = BackgroundDrawable(widget.width, widget.height)
            bg.cornerRadius = widget.bgCornerRadius.dpToPx()
            bg.alpha = widget.bgAlpha
            bg.color = widget.bgColor
            views.setImageViewBitmap(R.id.bg, bg.toBitmap())
            // A font size of -1 means unset and falls back to 36; any other value, for example 24,
            // is used as it is.
            val fontSize = if (widget.fontSize == -1) 36 else widget.fontSize
            views.setTextViewText(
                R.id.tv_days,
                MomentTextBuilder(context).setMoment(moment).setTimeSize(fontSize).setTimeUnitSize(14)
                    .setPrefixSize(14).setFlexibleBuild(true).setUseShortUnit(true).buildText()
            )
            views.setTextViewText(R.id.tv_title, moment.name)
            views.setTextColor(R.id.tv_days, widget.textColor)
            views.setTextColor(R.id.tv_title, widget.textColor)
            WidgetTools.attachClickIntent(
                context, views, widget, listOf(R.id.tv_days, R.id.tv_title), listOf(R.id.bg), MiniWidgetConfig::class.java
            )
            // The record keeps the app widget id as a Long, and narrowing it back to Int gives the
            // id the manager expects.
            widgetManager.updateAppWidget(widget.id.toInt(), views)
        }
    }

    override fun getWidgetName(): String = WidgetType.MINI.name

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The base class handles the update first, then the ids are handed to WidgetTools as MINI
        // widgets.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetTools.addOrUpdateWidget(context, appWidgetManager, appWidgetIds, WidgetType.MINI)
    }
}
