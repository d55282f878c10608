/*
 * Renders a small time-progress widget in one of two layouts, chosen by the stored ProgressWidget
 * record's layoutStyle: 1 draws a progress ring, any other value draws a wave tile. System
 * callbacks and the companion's updateAll route every widget id through update, which loads the
 * record from ProgressWidgetRepository and dispatches to a renderer. Each renderer takes a
 * progress fraction from the linked moment (type 4) or from TimeProgressCalculator and sets the
 * title. It then draws bitmaps that are loaded into AppWidgetTarget views, wires taps to a refresh
 * action on AppService and pushes the RemoteViews. updateProgressText is a lighter path that only
 * rewrites the wave layout's percentage through a partial update.
 */
package com.briverex.ticker.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.widget.RemoteViews
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.db.repository.ProgressWidgetRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.ui.drawable.ProgressDrawable
import com.briverex.ticker.ui.drawable.WaveDrawable
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.TimeProgressCalculator
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.getMomentProgress
import com.briverex.ticker.util.ext.setTextColors
import com.briverex.ticker.util.ext.shade
import com.briverex.ticker.util.ext.spToPx
import com.briverex.ticker.util.ext.withAlpha
import com.briverex.ticker.util.ext.withAlphaValue
import com.briverex.ticker.widget.mini.MiniProgressConfig
import kotlin.math.roundToInt

/**
 * 时间进度小部件
 */
class TimeProgressMiniWidgetProvider : AppWidgetProvider() {


    /**
     * A resize changes the widths and heights that size the text and drawables, so the whole
     * widget is rebuilt rather than just its text.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        update(context, appWidgetId)
    }

    /**
     * Drops the stored record for every deleted id, skipping a null array, then passes the latest
     * config to WidgetUtils.notifyWidgetChanged under the TIME_PROGRESS_MINI key.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        LogUtils.d("onDeleted")
        appWidgetIds?.forEach {
            ProgressWidgetRepository.remove(it)
        }

        WidgetUtils.notifyWidgetChanged(
            context,
            "TIME_PROGRESS_MINI",
            WidgetUtils.getLatestConfig()
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtils.d("onEnabled")
    }

    /**
     * The supplied manager is not used; update fetches its own instance for each id.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.forEach { update(context, it) }
    }

    companion object {
        /**
         * Returns null for ids with no stored record; every caller then stops without touching the
         * widget.
         */
        private fun getWidget(id: Int): ProgressWidget? = ProgressWidgetRepository.get(id)


        /**
         * Shows the fraction as a whole percent with a large number and a half-size "%". For
         * example, 0.456 becomes "46", and a 60 dp wide widget gets a 28 dip number with a 14 dip
         * sign, while 70 dp or wider gets 42 and 21.
         */
        private fun updateRemoteViewProgressText(
            progress: Float,
            width: Int,
            views: RemoteViews
        ) {
            val percentText = String.format("%.0f", progress * 100)
            val spannableStringBuilder = SpannableStringBuilder()
            val numberSize = if (width < 70) 28 else 42
            spannableStringBuilder.append(
                percentText,
                AbsoluteSizeSpan(numberSize, true),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(
                "%",
                AbsoluteSizeSpan(numberSize / 2, true),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            views.setTextViewText(R.id.tv_value, spannableStringBuilder)

        }

        /**
         * Lists the ids of every instance bound to this provider; existsWidget and updateAll rely
         * on it.
         */
        fun getAllId(context: Context): IntArray {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName =
                ComponentName(context, TimeProgressMiniWidgetProvider::class.java)
            return appWidgetManager.getAppWidgetIds(componentName)
        }

        /**
         * Does something only for layoutStyle 0, so ring-style widgets are left alone. The fresh
         * RemoteViews carries only the text, and partiallyUpdateAppWidget merges it into the
         * existing views, which keeps the wave bitmap and click intents set by the full render.
         */
        fun updateProgressText(context: Context, widgetManager: AppWidgetManager, widgetId: Int) {
            val progressWidget = getWidget(widgetId) ?: return
            if (progressWidget.layoutStyle == 0) {
                val views = RemoteViews(context.packageName, R.layout.widget_progress_mini_wave)
                val progressType = progressWidget.progressType
                val map =
                    TimeProgressCalculator.computeProgressByUnit(listOf(progressType))
                // A moment's progress (type 4) has no entry here; its full redraw keeps the text.
                val value = map[progressType] ?: return
                // A missing min-width option falls back to 1, which picks the small text size.
                val appWidgetOptions = widgetManager.getAppWidgetOptions(widgetId)
                val width = appWidgetOptions.getInt(
                    AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH,
                    1
                )
                updateRemoteViewProgressText(
                    value,
                    width,
                    views
                )
                widgetManager.partiallyUpdateAppWidget(widgetId, views)
            }
        }

        /**
         * Any layoutStyle other than 1, including unknown values, takes the wave path.
         */
        fun update(context: Context, widgetId: Int) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val progressWidget = getWidget(widgetId) ?: return
            if (progressWidget.layoutStyle == 1)
                updateProgressStyle(context, appWidgetManager, progressWidget)
            else
                updateWaveStyle(context, appWidgetManager, widgetId)
        }

        private fun updateWaveStyle(
            context: Context,
            appWidgetManager: AppWidgetManager,
            id: Int
        ) {
            val progressWidget = getWidget(id) ?: return
            val titles = context.resources.getStringArray(R.array.time_progress_widget_title)
            val colors = context.resources.getIntArray(R.array.time_progress_colors)
            val views = RemoteViews(context.packageName, R.layout.widget_progress_mini_wave)
            val progressType = progressWidget.progressType

            // type 4 shows the progress of the linked moment
            val progress: Float
            // For a type 4 record whose moment link is empty, the type is reset to 0, saved, and
            // the method runs again. The recursion stops after one step because the type is no
            // longer 4.
            if (progressType == 4) {
                val moment = progressWidget.moment.target
                if (moment == null) {
                    progressWidget.progressType = 0
                    ProgressWidgetRepository.put(progressWidget)
                    updateWaveStyle(context, appWidgetManager, id)
                    return
                }
                // getMomentProgress returns a percent, so it is divided by 100 to match the
                // calculator's 0..1 scale.
                progress = moment.getMomentProgress(false) / 100f
                views.setTextViewText(R.id.tv_title, moment.name)
            } else {
                val map =
                    TimeProgressCalculator.computeProgressByUnit(listOf(progressType))
                // The !! assumes the calculator returns an entry for every non-moment type, and
                // titles is indexed by the same type number.
                progress = map[progressType]!!
                views.setTextViewText(R.id.tv_title, titles[progressType])
            }

            val appWidgetOptions = appWidgetManager.getAppWidgetOptions(id)
            val width =
                appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 1)
            val height =
                appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 1)

            // Sizes come in dp; a reported 0 means no layout size yet, so nothing is pushed until
            // a later options change.
            if (width == 0 || height == 0) {
                return
            }


            updateRemoteViewProgressText(progress, width, views)

            // The wave bitmap is drawn at three times the dp size, for example 330×330 for a
            // 110×110 dp widget.
            val drawable = WaveDrawable(width * 3, height * 3)
            // The phase is 1 − progress capped at 0.02; below 0.01, meaning above 99% full, it
            // becomes 0.00001. Otherwise, tiles whose height is at least three times their width
            // (integer division > 2) use 0.01. At progress 0.5 on a square tile the phase is 0.02,
            // and at 0.995 it is 0.00001.
            val phase = 1 - progress
            val p = if (phase > 0.02f) 0.02f else phase
            val finalPhase = if (p < 0.01) 0.00001f else if (height / width > 2) 0.01f else p
            // Int.MAX_VALUE, white or transparent as the stored colour all fall back to the
            // palette entry at this progress type's index.
            val color =
                if (progressWidget.backgroundColor == Int.MAX_VALUE || progressWidget.backgroundColor == Color.WHITE || progressWidget.backgroundColor == Color.TRANSPARENT) colors[progressType] else progressWidget.backgroundColor
            // 有背景
            drawable.setBackgroundColor(color.withAlphaValue(50))

            drawable.setCornerRadius(progressWidget.cornerRadius.dpToPx())
            // (4..5).random() gives 4 or 5, so each render picks an amplitude of 0.4 or 0.5.
            drawable.setAmplitude((4..5).random() / 10f)
            drawable.setFrequency(1f)
            drawable.setPhase(finalPhase)
            drawable.setLevel(progress)

            // The wave is drawn with a shaded, partly transparent copy of the colour alongside the
            // plain colour.
            drawable.setWaveColors(
                color
                    .shade(0.8f)
                    .withAlphaValue(120), color
            )
            drawable.setAnimated(true)

            // The load may finish after updateAppWidget below; AppWidgetTarget then sets the
            // bitmap on R.id.bg in these same views and pushes them again.
            ImageLoader.with(context)
                .asBitmap()
                .load(drawable.build())
                .into(
                    AppWidgetTarget(
                        context,
                        R.id.bg,
                        views,
                        id
                    )
                )
            // The widget id is sent both as EXTRA_APPWIDGET_ID and as "id" so the service can
            // refresh this one instance.
            val intent = Intent().apply {
                action = "ACTION_TIME_PROGRESS_REFRESH"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                setClass(context, AppService::class.java)
                putExtra("id", id)
                putExtra("from", "widget")
                putExtra("EXTRA_SHOW_FOREGROUND", true)
            }
            // With FLAG_UPDATE_CURRENT, a matching existing PendingIntent gets these new extras
            // instead of keeping the old ones.
            val pendingIntent = PendingIntentHelper.getServicePendingIntent(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Taps on the title and the value trigger a refresh, while the background tap is wired
            // separately below with MiniProgressConfig.
            views.setOnClickPendingIntent(R.id.tv_title, pendingIntent)
            views.setOnClickPendingIntent(R.id.tv_value, pendingIntent)
            views.setTextColors(
                listOf(
                    R.id.tv_title,
                    R.id.tv_value,
                ),
                progressWidget.textColor
            )
            WidgetTools.attachClickIntent(
                context,
                views,
                id,
                emptyList(),
                listOf(R.id.bg),
                MiniProgressConfig::class.java
            )
            // Pushes the full views immediately, replacing whatever the widget showed before.
            appWidgetManager.updateAppWidget(id, views)
        }

        fun updateAll(context: Context) {
            getAllId(context).forEach { update(context, it) }
        }


        /**
         * Unlike the wave path, this one receives the record directly and converts the sizes to
         * pixels without scaling them up.
         */
        private fun updateProgressStyle(
            context: Context,
            appWidgetManager: AppWidgetManager,
            progressWidget: ProgressWidget
        ) {
            val titles = context.resources.getStringArray(R.array.time_progress_widget_dashboard_titles)
            val views = RemoteViews(context.packageName, R.layout.widget_progress_mini_progress)
            val progressType = progressWidget.progressType

            // The record's id is the widget id, narrowed to Int for the AppWidgetManager calls.
            val id = progressWidget.id.toInt()
            val appWidgetOptions = appWidgetManager.getAppWidgetOptions(id)
            val width = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 1).dpToPx()
            val height = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 1).dpToPx()

            if (width == 0 || height == 0) {
                return
            }
            val progress: Float
            // An empty moment link is reset to type 0 and re-rendered, as in the wave path.
            if (progressType == 4) {
                val moment = progressWidget.moment.target
                if (moment == null) {
                    progressWidget.progressType = 0
                    ProgressWidgetRepository.put(progressWidget)
                    updateProgressStyle(context, appWidgetManager, progressWidget)
                    return
                }
                progress = moment.getMomentProgress() / 100f
                views.setTextViewText(R.id.tv_title, moment.name)
            } else {
                val map =
                    TimeProgressCalculator.computeProgressByUnit(listOf(progressType))
                // The ring shows the complement of the calculator's value, for example 0.7 when
                // the calculator gives 0.3, while the moment branch above is not inverted.
                progress = 1 - map[progressType]!!
                views.setTextViewText(R.id.tv_title, titles[progressType])
            }
            // The stored background colour is used as is here, with no palette fallback, and the
            // stored alpha is applied.
            val drawable = BackgroundDrawable(width, height)
            drawable.setColor(progressWidget.backgroundColor)
            drawable.setCornerRadius(progressWidget.cornerRadius.dpToPx())
            drawable.setAlpha(progressWidget.backgroundAlpha)
            ImageLoader.with(Utils.getApp())
                .asBitmap()
                .load(drawable.build())
                .into(
                    AppWidgetTarget(
                        context,
                        R.id.bg,
                        views,
                        id
                    )
                )

            // The ring is 56 dp with a maximum of 1000, which gives 0.1% resolution; progress
            // 0.4567 is drawn as 457.
            val progressDrawable = ProgressDrawable(56.dpToPx())
            progressDrawable.setMax(1000)
            progressDrawable.setProgress((1000 * progress).roundToInt())
            progressDrawable.setProgressColor(progressWidget.textColor)
            progressDrawable.setRounded(true)
            // The ring's track is the text colour at half alpha, so the ring follows the user's
            // text colour.
            progressDrawable.setBackgroundColor(progressWidget.textColor.withAlpha(0.5f))
            progressDrawable.setTextSize(14.spToPx())

            ImageLoader.with(context)
                .asBitmap()
                .load(progressDrawable.build())
                .into(
                    AppWidgetTarget(
                        context,
                        R.id.progress,
                        views,
                        id
                    )
                )


            // As in the wave layout, the background view is handed to
            // WidgetTools.attachClickIntent with MiniProgressConfig.
            WidgetTools.attachClickIntent(
                context,
                views,
                id,
                emptyList(),
                listOf(R.id.bg),
                MiniProgressConfig::class.java
            )
            val intent = Intent().apply {
                action = "ACTION_TIME_PROGRESS_REFRESH"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                setClass(context, AppService::class.java)
                putExtra("id", id)
                putExtra("from", "widget")
                putExtra("EXTRA_SHOW_FOREGROUND", true)
            }
            val pendingIntent = PendingIntentHelper.getServicePendingIntent(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.tv_title, pendingIntent)
            views.setOnClickPendingIntent(R.id.tv_value, pendingIntent)
            views.setTextColor(R.id.tv_title, progressWidget.textColor)
            // The value text is drawn at 0.6 alpha of the text colour, dimmer than the title.
            views.setTextColor(R.id.tv_value, progressWidget.textColor.withAlpha(0.6f))
            appWidgetManager.updateAppWidget(id, views)
        }

        /**
         * Returns true when at least one instance of this provider is placed.
         */
        fun existsWidget(context: Context): Boolean {
            return getAllId(context).isNotEmpty()
        }
    }


}
