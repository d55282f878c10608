/*
 * Draws a medium home-screen widget that shows a moment's title, date and a countdown broken into
 * years, months, weeks, days, hours, minutes and seconds. update builds the whole view tree: it
 * sets the title row, text colours and click targets, loads the background bitmap through Glide,
 * and then hands the views to the manager. updateText redraws only the title row and the countdown
 * with a partial update, so it depends on update having applied the image, colours and click
 * intents first. A single instance is shared through a weak reference held in the companion
 * object.
 */
package com.briverex.ticker.widget.medium

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.util.GlideRequestBuilder
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.absInt
import com.briverex.ticker.util.getImageOrDefault
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.formatMoment
import com.briverex.ticker.util.ext.setViewsTextColor
import com.briverex.ticker.util.transformation.AlphaTransformation
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RoundedCornersTransformation
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.base.BaseWidget
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig
import com.briverex.ticker.widget.base.WidgetSize

import java.lang.ref.WeakReference

class MediumRealTimeWidget(context: Context) :
    BaseWidget<Widget>(context) {
    companion object {
        /**
         * The weak reference lets the shared widget be collected once nothing else holds it; after
         * that getInstance builds a fresh one.
         */
        private var instance: WeakReference<MediumRealTimeWidget>? = null

        fun getInstance(context: Context): MediumRealTimeWidget {
            // While the cached instance is alive, the context passed here is ignored and the
            // widget keeps the context it was created with.
            return instance?.get() ?: MediumRealTimeWidget(context).also { instance = WeakReference(it) }
        }
    }

    override fun getName(): String =
        context.getString(R.string.realtime)

    override fun getType(): WidgetType =
        WidgetType.MEDIUM

    /**
     * layoutStyle 0 matches getLayoutStyle(); the positional flags are passed to
     * WidgetLayoutStyleConfig in its declared order.
     */
    override fun getConfig(): WidgetLayoutStyleConfig =
        WidgetLayoutStyleConfig(
            previewImageDrawable = R.drawable.preview_widget_medium_realtime,
            name = getName(),
            layoutStyle = 0,
            false, true, false, true, true, true, true, true, true
        )

    override fun getPreviewImageDrawable(): Int =
        R.drawable.preview_widget_medium_realtime

    override fun getLayoutStyle(): Int =
        0

    /**
     * Builds a new RemoteViews holding only the title row and countdown. It applies them with
     * partiallyUpdateAppWidget, so the image, colours and click intents from the last update()
     * stay in place.
     */
    fun updateText(context: Context, appWidgetManager: AppWidgetManager, widget: Widget) {
        val moment = widget.currentMoment
        val widgetId = widget.id.toInt()

        val parentViews = RemoteViews(context.packageName, R.layout.widget_medium_real_time)
        val builder = MomentTextBuilder(context).setMoment(moment)
        builder.advanceRecurrence()
        // The size is looked up per widget id, and the same 3.8 ratio test as in update is
        // applied, so a tick never shows a title row that update hid.
        val size = WidgetSize.getById(appWidgetManager, widgetId)
        // The title row is only shown while the widget's aspect ratio stays at or below 3.8
        if (size.ratio() <= 3.8) {
            val formatDate = moment.formatMoment()
            parentViews.setTextViewText(R.id.tv_title, moment.name)
            parentViews.setTextViewText(R.id.tv_date, formatDate)
            parentViews.setViewVisibility(R.id.tv_title, View.VISIBLE)
            parentViews.setViewVisibility(R.id.linear_title, View.VISIBLE)
        } else {
            parentViews.setViewVisibility(R.id.tv_title, View.GONE)
            parentViews.setViewVisibility(R.id.linear_title, View.GONE)
        }

        // Each unit is hidden when its value is zero and shown otherwise. For example, a period of
        // 0 years, 2 months, 0 weeks, 3 days, 0 hours, 5 minutes and 9 seconds shows only months,
        // days, minutes and seconds.
        val period = builder.buildPeriod()
        if (period.years == 0) {
            parentViews.setViewVisibility(R.id.linear_countdown_years, View.GONE)
        } else {
            parentViews.setViewVisibility(R.id.linear_countdown_years, View.VISIBLE)
            parentViews.setTextViewText(R.id.tv_year, period.years.absInt().toString())
        }
        if (period.months == 0) {
            parentViews.setViewVisibility(R.id.linear_countdown_months, View.GONE)
        } else {
            parentViews.setViewVisibility(R.id.linear_countdown_months, View.VISIBLE)
            parentViews.setTextViewText(R.id.tv_month, period.months.absInt().toString())
        }
        if (period.weeks == 0) {
            parentViews.setViewVisibility(R.id.linear_countdown_weeks, View.GONE)
        } else {
            parentViews.setViewVisibility(R.id.linear_countdown_weeks, View.VISIBLE)
            parentViews.setTextViewText(R.id.tv_week, period.weeks.absInt().toString())
        }
        if (period.days == 0) {
            parentViews.setViewVisibility(R.id.linear_countdown_days, View.GONE)
        } else {
            parentViews.setViewVisibility(R.id.linear_countdown_days, View.VISIBLE)
            parentViews.setTextViewText(R.id.tv_days, period.days.absInt().toString())
        }
        if (period.hours == 0) {
            parentViews.setViewVisibility(R.id.linear_countdown_hours, View.GONE)
        } else {
            parentViews.setViewVisibility(R.id.linear_countdown_hours, View.VISIBLE)
            parentViews.setTextViewText(R.id.tv_hours, period.hours.absInt().toString())
        }

        if (period.minutes == 0) {
            parentViews.setViewVisibility(R.id.linear_countdown_minutes, View.GONE)
        } else {
            parentViews.setViewVisibility(R.id.linear_countdown_minutes, View.VISIBLE)
            parentViews.setTextViewText(R.id.tv_minutes, period.minutes.absInt().toString())
        }
        if (period.seconds == 0) {
            parentViews.setViewVisibility(R.id.linear_countdown_seconds, View.GONE)
        } else {
            parentViews.setViewVisibility(R.id.linear_countdown_seconds, View.VISIBLE)
            parentViews.setTextViewText(R.id.tv_secs, period.seconds.absInt().toString())
        }
        // A partial update merges into the views already on screen, so this is only meaningful for
        // a widget that update() has drawn in full at least once.
        appWidgetManager.partiallyUpdateAppWidget(widgetId, parentViews)
    }

    /**
     * Rebuilds every view of the widget, starts the asynchronous background load and registers the
     * id with RealTimeService. The full updateAppWidget at the end replaces whatever updateText
     * had merged in before.
     */
    override fun update(widget: Widget) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val moment = widget.currentMoment
        val widgetId = widget.id.toInt()

        val parentViews = RemoteViews(context.packageName, R.layout.widget_medium_real_time)
        val size = WidgetSize.getById(appWidgetManager, widgetId)
        // The title row is only shown while the widget's aspect ratio stays at or below 3.8
        if (size.ratio() <= 3.8) {
            val formatDate = moment.formatMoment()
            parentViews.setTextViewText(R.id.tv_title, moment.name)
            parentViews.setTextViewText(R.id.tv_date, formatDate)
            parentViews.setViewVisibility(R.id.tv_title, View.VISIBLE)
            parentViews.setViewVisibility(R.id.linear_title, View.VISIBLE)
        } else {
            parentViews.setViewVisibility(R.id.tv_title, View.GONE)
            parentViews.setViewVisibility(R.id.linear_title, View.GONE)
        }

        // Every number and unit label gets the widget's text colour, so the countdown and its
        // labels always match the title.
        val textResIds = listOf(
            R.id.tv_title, R.id.tv_date, R.id.tv_year,
            R.id.tv_month, R.id.tv_week, R.id.tv_days,
            R.id.tv_hours, R.id.tv_minutes, R.id.tv_secs,
            R.id.unit_year, R.id.unit_month, R.id.unit_week,
            R.id.unit_days, R.id.unit_hours, R.id.unit_minute, R.id.unit_second,
                )
        parentViews.setViewsTextColor(textResIds, widget.textColor)
        // The two divider views are tinted with the text colour through a reflective
        // setBackgroundColor call, keeping them in step with the labels.
        parentViews.setInt(R.id.tv_line_1, "setBackgroundColor", widget.textColor)
        parentViews.setInt(R.id.tv_line_2, "setBackgroundColor", widget.textColor)

        // Fall back to the moment's own picture when the widget has no background image
        val imagePath = if (widget.bgImage.isNullOrEmpty()) {
            moment.getImageOrDefault(context)
        } else {
            widget.bgImage
        }

        // The bitmap is requested at the widget's width and realHeight and centre-cropped, and the
        // same default picture serves as both placeholder and error image.
        val request: GlideRequestBuilder<Bitmap> = ImageLoader.with(context)
            .asBitmap()
            .load(imagePath)
            .override(widget.width, widget.realHeight)
            .centerCrop()
            .placeholder(R.drawable.default_picture)
            .error(R.drawable.default_picture)

        // With a positive blurRadius, the blur runs first so that the rounded corners and alpha
        // are applied to the blurred bitmap. A radius of 0 or below skips the blur. Either way,
        // AppWidgetTarget pushes the finished bitmap into img_moment of this widget once Glide
        // delivers it.
        if (widget.blurRadius <= 0) {
            request.transform(
                RoundedCornersTransformation(widget.bgCornerRadius.dpToPx(), 0),
                AlphaTransformation(widget.bgAlpha)
            )
        } else {
            request.transform(
                BlurTransformation(widget.blurRadius),
                RoundedCornersTransformation(widget.bgCornerRadius.dpToPx(), 0),
                AlphaTransformation(widget.bgAlpha)
            )
        }.into(
            AppWidgetTarget(
                context,
                R.id.img_moment,
                parentViews,
                widgetId
            )
        )

        // With more than one moment, tapping the countdown switches to the next one
        val momentCount = MomentRepository.countActive()
        if (momentCount > 1) {
            // The service receives the widget id under both EXTRA_APPWIDGET_ID and "id", plus a
            // "from" extra set to "widget". FLAG_UPDATE_CURRENT makes a matching existing
            // PendingIntent take these extras.
            val intent = Intent(context, RealTimeService::class.java)
            intent.action = "ACTION_REAL_TIME_WIDGET_NEXT_MOMENT"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra("id", widgetId)
            intent.putExtra("from", "widget")
            val pendingIntent: PendingIntent = PendingIntentHelper.getPendingIntent(
                context, widgetId, intent,  PendingIntent.FLAG_UPDATE_CURRENT
            )
            parentViews.setOnClickPendingIntent(R.id.tv_title, pendingIntent)
            parentViews.setOnClickPendingIntent(R.id.linear_title, pendingIntent)
            parentViews.setOnClickPendingIntent(R.id.linear_countdown, pendingIntent)
        }

        // Runs whatever the moment count. It is passed the same three ids as next-moment targets,
        // and img_moment as the target that opens MediumWidgetConfig.
        WidgetTools.attachClickIntent(
            context = context, remoteViews = parentViews, widget = widget,
            nextMomentClickId = listOf(
                R.id.tv_title, R.id.linear_title, R.id.linear_countdown
            ),
            configClickId = listOf(
                R.id.img_moment
            ),
            configClass = MediumWidgetConfig::class.java
        )
        // The id is stored as a Long in RealTimeService's collection before the views are applied.
        RealTimeService.getWidgetIds().add(widgetId.toLong())
        appWidgetManager.updateAppWidget(widgetId, parentViews)
    }

}
