/*
 * Builds the large list widget's RemoteViews, which hold two background bitmaps, a click template
 * for list rows, a sort button sent to AppService and a remote adapter served by
 * ListWidgetService. One ListWidget is shared through a weak reference and is recreated once it
 * has been collected. updateSort steps the stored sort index and then redraws every large widget
 * through LargeWidgetProvider.
 */
package com.briverex.ticker.widget.large

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.service.AppService
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.base.BaseWidget
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig
import com.briverex.ticker.widget.base.WidgetSize
import java.lang.ref.WeakReference

class ListWidget : BaseWidget<Widget> {
    companion object {
        private var instance: WeakReference<ListWidget>? = null
        fun getInstance(context: Context): ListWidget {
            return instance?.get() ?: ListWidget(context).also { instance = WeakReference(it) }
        }
    }

    constructor(context: Context) : super(context)

    override fun update(widget: Widget) {
        // id!! throws on a Widget without an id, so callers must pass a stored widget.
        val widgetId = widget.id!!.toInt()
        val views = RemoteViews(context.packageName, R.layout.widget_list)
        WidgetTools.attachClickIntent(
            context,
            views,
            widget,
            emptyList(),
            listOf(R.id.tv_title),
            ListWidgetConfig::class.java
        )
        val widgetSize = WidgetSize.getById(manager, widgetId)
        // With an invalid size nothing is pushed, not even the click intents attached above, so
        // the widget keeps its previous views.
        if (!widgetSize.validate()) return
        val widgetHeaderHeight = 42.dpToPx()
        val bgHeader = BackgroundDrawable(widgetSize.width, widgetHeaderHeight)
        bgHeader.setColor(widget.bgColor)
        val radius = widget.bgCornerRadius.dpToPx().toFloat()
        bgHeader.setCornerRadii(radius, 0f)
        // Glide loads the bitmap asynchronously, and AppWidgetTarget writes it into bg_header once
        // it is ready, which can be after updateAppWidget below.
        Glide.with(Utils.getApp())
            .asBitmap()
            .load(bgHeader.build())
            .into(AppWidgetTarget(context, R.id.bg_header, views, widgetId))
        // The body fills the height left under the header: if 42.dpToPx() yields 84 and the widget
        // is 300 px tall, the body is 216 px.
        val bgBody = BackgroundDrawable(widgetSize.width, widgetSize.height - widgetHeaderHeight)
        bgBody.setColor(0xeaedf2)
        bgBody.setAlpha(127) // 50%
        bgBody.setCornerRadii(0f, radius)
        Glide.with(Utils.getApp())
            .asBitmap()
            .load(bgBody.build())
            .into(AppWidgetTarget(context, R.id.bg_bottom, views, widgetId))

        val templateIntent = Intent(context, MomentActivity::class.java)
        // List rows supply fill-in intents that are merged into this template, so this
        // PendingIntent has to be mutable.
        views.setPendingIntentTemplate(
            R.id.list_widget_moment,
            PendingIntent.getActivity(context, 111, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        )
        // 排序点击
        val sortIntent = Intent(context, AppService::class.java)
        sortIntent.action = "ACTION_LIST_WIDGET_SORT_CLICK"
        sortIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        sortIntent.putExtra("from", "widget")
        val sortPendingIntent = PendingIntent.getService(context, 0, sortIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.list_widget_btn_sort, sortPendingIntent)

        val listIntent = Intent(context, ListWidgetService::class.java)
        listIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Extras alone don't tell two widgets' adapter intents apart, so each gets its own data.
        listIntent.data = Uri.parse(listIntent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.list_widget_moment, listIntent)
        manager.updateAppWidget(widgetId, views)
        // Makes the list's factory reload its data, because setting the adapter again does not by
        // itself refresh rows already shown.
        manager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_widget_moment)
        LogUtils.d("Update ListWidget:$widgetId")
    }

    fun updateSort() {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        var sort = sp.getInt("cohhoRae6shi", 0)
        // Cycles the index through 0, 1 and 2: a stored 2 becomes 3 and then wraps to 0.
        sort++
        if (sort > 2) sort = 0
        editor.putInt("cohhoRae6shi", sort).apply()
        // The index selects the label from R.array.sort, so that array needs at least three
        // entries.
        Toast.makeText(context, context.resources.getStringArray(R.array.sort)[sort], Toast.LENGTH_SHORT).show()
        // Each redraw ends with notifyAppWidgetViewDataChanged, so every large widget's list
        // reloads after the change.
        LargeWidgetProvider.updateAll(context)
    }

    override fun getConfig(): WidgetLayoutStyleConfig {
        // Gives the configuration screen a fixed entry made of the preview drawable, the name,
        // layout style 0 and eleven boolean flags.
        return WidgetLayoutStyleConfig(
            getPreviewImageDrawable(),
            getName(),
            getLayoutStyle(),
            true,
            false,
            false,
            false,
            false,
            false,
            false,
            true,
            false,
            true
        )
    }

    override fun getLayoutStyle(): Int {
        return 0
    }

    override fun getPreviewImageDrawable(): Int {
        return R.drawable.preview_widget_large
    }

    override fun getName(): String {
        return "List"
    }

    override fun getType() = WidgetType.LARGE
}
