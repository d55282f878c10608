/*
 * Builds and refreshes the app's home-screen widgets, backed by stored Widget records that
 * WidgetService reads and writes and WidgetRepository saves. A provider calls addOrUpdateWidget,
 * which creates a record for any unknown id and then hands the id to updateWidget, the single
 * dispatcher that picks the renderer by widget type. The click helpers wire widget views to
 * PendingIntents: either a service intent that advances the shown moment or an activity intent
 * that opens a configuration screen. setNextMoment handles that service intent by stepping the
 * widget's moment index and re-rendering. Bulk paths such as updateAllWidget and
 * removeInvalidWidgets start from the ids the system reports for each provider class.
 */
package com.briverex.ticker.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.getImageOrDefault
import com.briverex.ticker.util.ext.formatMomentDate
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RoundedTransformation
import com.briverex.ticker.widget.banner.BannerWidgetProvider
import com.briverex.ticker.widget.large.LargeWidgetProvider
import com.briverex.ticker.widget.medium.MediumHolidayWidget
import com.briverex.ticker.widget.medium.ProgressWidgetProvider

import com.blankj.utilcode.util.LogUtils

object WidgetTools {

    /**
     * The default initWidget sets bgAlpha to (255 * 0.9).toInt(), which is 229; callers may pass
     * their own initializer to set other fields before the record is saved.
     */
    fun addOrUpdateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        type: WidgetType,
        initWidget: (Widget) -> Unit = { it.bgAlpha = (255 * (1 - 0.1f)).toInt() }
    ) {
        // A record is created only for ids WidgetService does not know yet; existing ids keep
        // their stored settings and go straight to rendering.
        for (appWidgetId in appWidgetIds) {
            if (WidgetService.get(appWidgetId) == null) {
                val widget = Widget()
                //set width/height
                val providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
                // If the manager returns no provider info for the id, width and height keep
                // whatever defaults Widget starts with.
                providerInfo?.let {
                    widget.width = it.minWidth
                    widget.height = it.minHeight
                    LogUtils.d("widget.width:${widget.width} - widget.height:${widget.height}")
                }

                widget.id = appWidgetId.toLong()
                widget.type = type

                // The initializer runs before the first active moment is attached and before the
                // save, so it can set fields but does not see the moment.
                initWidget.invoke(widget)
                widget.setMoment(MomentRepository.findFirstActive())
                WidgetRepository.save(widget)
            }
            // Runs for every id, new or old, so each call ends with the widget drawn from its
            // stored record.
            updateWidget(context, appWidgetId, appWidgetManager)
        }
    }

    /**
     * The form the providers call with their own update: updateWidget runs that same update for
     * each id, so it is not called twice.
     */
    fun addOrUpdateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        type: WidgetType,
        update: (Context, Moment, Nothing, AppWidgetManager) -> Unit
    ) = addOrUpdateWidget(context, appWidgetManager, appWidgetIds, type)

    /**
     * Next-moment clicks are wired only when more than one active moment exists across the app;
     * with one or none, those views get no click handler from this method.
     */
    fun <T : Activity> attachClickIntent(
        context: Context,
        remoteViews: RemoteViews,
        widgetId: Int,
        nextMomentClickId: List<Int>,
        configClickId: List<Int>,
        configClass: Class<T>
    ) {
        //1.init next moment intent
        if (MomentRepository.countActive() > 1) {
            val intent = getNextMomentIntent(context, widgetId)
            nextMomentClickId.forEach { id ->
                remoteViews.setOnClickPendingIntent(id, intent)
            }
        }

        //2.init config activity intent
        val intent = Intent(context, configClass)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The request code is the widget id, so each widget gets its own PendingIntent; with
        // FLAG_UPDATE_CURRENT, a later call for the same id replaces the extras rather than
        // reusing stale ones.
        val appWidgetPendingIntent =
            PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        configClickId.forEach { id ->
            remoteViews.setOnClickPendingIntent(id, appWidgetPendingIntent)
        }
    }

    /**
     * Unlike the id-based overload, this one decides from the widget's own moment list rather than
     * the global active count.
     */
    fun <T : Activity> attachClickIntent(
        context: Context,
        remoteViews: RemoteViews,
        widget: Widget,
        nextMomentClickId: List<Int>,
        configClickId: List<Int>,
        configClass: Class<T>
    ) {
        // Requires a saved widget with a non-null id; a null id throws here.
        val id = widget.id!!.toInt()

        //2.init config activity intent
        val intent = Intent(context, configClass)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val appWidgetPendingIntent =
            PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        //0. init default widget click config
        if (widget.moments.isEmpty()) {
            // With no moments attached, the next-moment views open the configuration screen
            // instead, so a tap still does something useful.
            nextMomentClickId.forEach { id ->
                remoteViews.setOnClickPendingIntent(id, appWidgetPendingIntent)
            }
        } else {
            val nextMomentPendingIntent = getNextMomentIntent(context, id)
            //1.init next moment intent
            nextMomentClickId.forEach { id ->
                remoteViews.setOnClickPendingIntent(id, nextMomentPendingIntent)
            }
        }

        configClickId.forEach { id ->
            remoteViews.setOnClickPendingIntent(id, appWidgetPendingIntent)
        }
    }

    /**
     * update image widget,show next moment.Usually widget click intent
     */
    fun getNextMomentIntent(context: Context, id: Int): PendingIntent {
        // The id goes in under both the standard widget-id key and "id"; setNextMoment reads the
        // standard key, and the request code keeps one PendingIntent per widget.
        val intent = Intent(context, AppService::class.java)
        intent.action = "ACTION_IMAGE_WIDGET_NEXT_MOMENT"
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        intent.putExtra("id", id)
        intent.putExtra("from", "widget")
        return PendingIntentHelper.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * update image widget,show next moment.Usually widget click intent
     */
    fun nextMomentIntent(context: Context, id: Int, action: String): PendingIntent {
        // Same shape as getNextMomentIntent but with a caller-chosen action and an extra flag
        // asking the service to show in the foreground.
        val intent = Intent()
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        intent.setClass(context, AppService::class.java)
        intent.putExtra("id", id)
        intent.putExtra("from", "widget")
        intent.putExtra("EXTRA_SHOW_FOREGROUND", true)
        return PendingIntentHelper.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Request code 0 means every caller shares one PendingIntent for opening MainActivity.
     */
    fun getMainActivityIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Collects live ids from five provider classes in the order banner, mini, large, image,
     * medium; the progress providers are not included and are refreshed separately in
     * updateAllWidget.
     */
    fun getAllAppWidgetIds(context: Context): List<Int> {
        val result = mutableListOf<Int>()
        val manager = AppWidgetManager.getInstance(context)

        val miniWidgetIds = manager.getAppWidgetIds(ComponentName(context, MiniWidgetProvider::class.java))
        val normalWidgetIds = manager.getAppWidgetIds(ComponentName(context, BannerWidgetProvider::class.java))
        val imageWidgetIds = manager.getAppWidgetIds(ComponentName(context, ImageWidgetProvider::class.java))
        val largeWidgetIds = manager.getAppWidgetIds(ComponentName(context, LargeWidgetProvider::class.java))
        val mediumWidgetIds = manager.getAppWidgetIds(ComponentName(context, MediumWidgetProvider::class.java))

        result.addAll(normalWidgetIds.toList())
        result.addAll(miniWidgetIds.toList())

        result.addAll(largeWidgetIds.toList())
        result.addAll(imageWidgetIds.toList())
        result.addAll(mediumWidgetIds.toList())
        return result
    }

    fun setNextMoment(intent: Intent, context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        // Expects extras to be present; an intent without extras throws here.
        val bundle = intent.extras!!
        val id = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
        val widget = WidgetService.get(id)

        // Large widgets and ids with no stored record are ignored, so taps on them do not change
        // any state.
        if (widget == null || widget.type == WidgetType.LARGE) return

        val moments = widget.enabledMoments
        if (moments.isEmpty()) return

        // A missing index counts as 0, so the first advance lands on index 1.
        if (widget.currentMomentIndex == null) {
            widget.currentMomentIndex = 0
        }
        var index = widget.currentMomentIndex!! + 1
        // Wraps around the enabled moments: with 3 moments and current index 2, the next index is
        // 3 % 3 = 0.
        index %= moments.size
        widget.currentMomentIndex = index
        // The new index is saved before re-rendering because updateWidget reads the widget back
        // from WidgetService.
        WidgetService.put(widget)
        updateWidget(context, id, manager)
    }

    /**
     * function: update the widget that has id equals widgetId
     */
    fun update(context: Context, widgetId: Int) {
        val manager = AppWidgetManager.getInstance(context)
        updateWidget(context, widgetId, manager)
    }

    fun removeInvalidWidgets(context: Context) {
        val widgetIds = getAllAppWidgetIds(context)

        // cacheIds is changed in place below; every id still in it after the loop has no matching
        // live widget.
        val cacheIds = WidgetService.getWidgetIds()

        for (widgetId in widgetIds.indices) {
            // Removes one occurrence per live id; for live ids [5, 7] and stored ids [5, 7, 9],
            // only 9 is left and deleted.
            if (cacheIds.contains(widgetIds[widgetId])) {
                cacheIds.removeAt(cacheIds.indexOf(widgetIds[widgetId]))
            }
        }

        cacheIds.forEach {
            LogUtils.d("Remove invalid widget,Id:$it")
            WidgetService.remove(it.toLong())
        }
    }

    /**
     * function:update all widget
     */
    fun updateAllWidget(context: Context) {
        // Updates each widget reported by the providers, then lets the two progress providers
        // refresh their own instances.
        val appWidgetIds = getAllAppWidgetIds(context)
        for (appWidgetId in appWidgetIds) {
            update(context, appWidgetId)
        }
        TimeProgressMiniWidgetProvider.updateAll(context)
        ProgressWidgetProvider.updateAll(context)
    }

    fun updateWidget(context: Context, widgetId: Int, widgetManager: AppWidgetManager) {
        // Ids without a stored record are skipped silently, which is why addOrUpdateWidget saves
        // the record first.
        val widget = WidgetService.get(widgetId) ?: return
        val moment = widget.currentMoment
        when (widget.type) {
            WidgetType.MINI -> {
                MiniWidgetProvider.update(context, moment, widget, widgetManager)
            }

            WidgetType.BANNER -> {
                BannerWidgetProvider.update(context, moment, widget, widgetManager)
            }

            WidgetType.SMALL -> {
                // The image renderer receives only the id rather than the Widget record.
                ImageWidgetProvider.update(context, moment, widgetId, widgetManager)
            }

            WidgetType.LARGE -> {
                LargeWidgetProvider.update(context, widgetId)
            }

            WidgetType.MEDIUM -> {
                // Medium widgets are drawn here only for layout style 2; other styles and other
                // types produce no update.
                if (widget.layoutStyle == 2) {
                    MediumHolidayWidget.getInstance(context).update(widget)
                }
            }

            else -> {
            }

        }
    }

    private fun updateBannerWidget(context: Context, moment: Moment, widgetId: Int, manager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.widget_banner)
        // Loads the moment image at 250 by 250, blurred and rounded, and AppWidgetTarget pushes
        // the bitmap into these views by itself once loading finishes, separately from the
        // updateAppWidget call at the end.
        ImageLoader.with(context).asBitmap().load(moment.getImageOrDefault(context)).override(250, 250)
            .centerCrop().placeholder(R.drawable.default_picture).error(R.drawable.default_picture)
            .transform(BlurTransformation(5), RoundedTransformation(250))
            .into(AppWidgetTarget(context, R.id.img_moment, views, widgetId))

        val timeSpan =
            MomentTextBuilder(context).setMoment(moment).setPrefixSize(12).setTimeUnitSize(12).setTimeSize(24)
                .setFlexibleBuild(true).buildText()

        views.setTextViewText(R.id.tv_name, moment.name)
        views.setTextViewText(R.id.tv_days, timeSpan)
        views.setTextViewText(R.id.tv_date, moment.formatMomentDate())
        // A value of -1 leaves the line's color as set in the layout.
        if (moment.imagePrimaryColor != -1) {
            views.setInt(R.id.vertical_line, "setBackgroundColor", moment.imagePrimaryColor)
        }
        // The note view is hidden when the note is empty, so an earlier note does not stay
        // visible.
        if (!TextUtils.isEmpty(moment.note)) {
            views.setViewVisibility(R.id.tv_note, View.VISIBLE)
            views.setTextViewText(R.id.tv_note, moment.note)
        } else {
            views.setViewVisibility(R.id.tv_note, View.GONE)
        }
        // The four text views advance the moment only when more than one active moment exists;
        // otherwise they get no click handler.
        if (MomentRepository.countActive() > 1) {
            val intent = nextMomentIntent(context, widgetId, "ACTION_NORMAL_WIDGET_NEXT_MOMENT")
            views.setOnClickPendingIntent(R.id.tv_days, intent)
            views.setOnClickPendingIntent(R.id.tv_date, intent)
            views.setOnClickPendingIntent(R.id.tv_name, intent)
            views.setOnClickPendingIntent(R.id.tv_note, intent)
        }
        // Pushes the texts and click handlers; the image arrives later through the target.
        manager.updateAppWidget(widgetId, views)
    }
}
