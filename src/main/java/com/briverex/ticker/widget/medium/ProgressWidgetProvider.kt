/*
 * Renders a home-screen widget with bars for how much of the current day, week, month and year
 * remains, plus an optional custom row backed by a stored moment. Host callbacks for update and
 * resize lead to the companion's update, which builds one RemoteViews per widget id. It fills the
 * four time rows from the clock, then loads the per-widget ProgressWidget record for the custom
 * row, background bitmap, text colours and click target. Only after all of that is the result
 * pushed with updateAppWidget. Enable and delete events instead go through
 * WidgetUtils.updateWidgets under the "TIME_PROGRESS" key.
 */
package com.briverex.ticker.widget.medium

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.db.repository.ProgressWidgetRepository
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.ext.calculateProgress
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.formatPercent
import com.briverex.ticker.util.ext.setTextColors
import com.briverex.ticker.widget.WidgetTools
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

/**
 * Implementation of App Widget functionality.
 */
class ProgressWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            update(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        LogUtils.d("onEnabled")
        WidgetUtils.updateWidgets(context, "TIME_PROGRESS")
    }

    override fun onDisabled(context: Context) {}
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Re-rendering here regenerates the background bitmap from the new size options.
        update(context, appWidgetManager, appWidgetId)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Passes the delete filter so WidgetUtils can handle the removal, not a plain refresh.
        WidgetUtils.updateWidgets(context, "TIME_PROGRESS", WidgetUtils.getDeleteFilter())
    }

    companion object {
        /**
         * Synchronized on the companion object, so concurrent updates cannot interleave their
         * bar-and-text writes.
         */
        @Synchronized
        private fun updateValue(
            progressId: Int,
            valueId: Int,
            views: RemoteViews,
            remaining: Float,
        ) {
            // The bar uses a scale of 1000 and shows the elapsed share, while the text shows the
            // remaining share. For example, remaining 0.25 gives a bar at 750 and the text
            // formatPercent(0.25).
            views.setProgressBar(
                progressId,
                1000,
                (1000 - remaining * 1000).roundToInt(),
                false,
            )
            views.setTextViewText(
                valueId,
                formatPercent(remaining),
            )
        }

        fun existsWidget(context: Context): Boolean {
            return getAllId(context).isNotEmpty()
        }

        fun getAllId(context: Context): IntArray {
            val widgetManager = AppWidgetManager.getInstance(context)
            return widgetManager.getAppWidgetIds(ComponentName(context, ProgressWidgetProvider::class.java))
        }

        /**
         * The four time rows are filled before the repository lookup, but they reach the host only
         * if the record exists and the size options are non-zero.
         */
        fun update(context: Context, widgetManager: AppWidgetManager, appWidgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.widget_progress)
            val now = DateTime.now()
            val labels = context.resources.getStringArray(R.array.time_progress_widget_dashboard_titles)
            listOf(R.id.tv_today, R.id.tv_week, R.id.tv_month, R.id.tv_year).forEachIndexed { i, id -> views.setTextViewText(id, labels[i]) }

            run {
                val tomorrow = LocalDate().plusDays(1)
                // Seconds until next midnight divided by 86400. For example, at 18:00 that is
                // 21600 / 86400 = 0.25 left.
                val todayInterval = Duration(now, tomorrow.toDateTimeAtStartOfDay())
                val todayDuration = todayInterval.toStandardSeconds()
                val todayLeft = todayDuration.seconds / 86400f
                updateValue(R.id.progress_today, R.id.tv_today_value, views, todayLeft)
            }

            run {
                // Joda numbers days Monday=1 to Sunday=7, so adding 8 - dayOfWeek days lands on
                // next Monday. For example, Wednesday (3) plus 5 days gives Monday.
                val end = now.plusDays(7 - now.dayOfWeek + 1).toLocalDate()
                val weekInterval = Duration(now, end.toDateTimeAtStartOfDay())
                val weekDuration = weekInterval.toStandardSeconds()
                val weekLeft = weekDuration.seconds / (7 * 86400f)
                updateValue(R.id.progress_week, R.id.tv_week_value, views, weekLeft)
            }

            run {
                // The divisor is the real length of this month, so a 28-day and a 31-day month
                // both run from 1 down to 0.
                val monthStart = DateTime(now.year, now.monthOfYear, 1, 0, 0)
                val monthEnd = monthStart.plusMonths(1)
                val finalMonthInterval = Duration(monthStart, monthEnd)
                val monthSeconds = finalMonthInterval.toStandardSeconds().seconds

                updateValue(
                    R.id.progress_month,
                    R.id.tv_month_value,
                    views,
                    Duration(now, monthEnd).toStandardSeconds().seconds.toFloat() / monthSeconds,
                )
            }

            run {
                val yearStart = DateTime(now.year, 1, 1, 0, 0)
                val yearEnd = yearStart.plusYears(1)
                val intervalYear = Duration(yearStart, yearEnd)
                val divisorDay = intervalYear.toStandardDays().days
                // Measured in whole days, with the count clamped to at least 1. For example, on 31
                // December the truncated 0 becomes 1, giving 1/365 instead of an empty remainder.
                val finalValue = run {
                    Duration(now, yearEnd)
                        .toStandardDays().days
                        .run {
                            if (this <= 1) 1 else this
                        }.toFloat()
                }
                updateValue(
                    R.id.progress_year,
                    R.id.tv_year_value,
                    views,
                    finalValue / divisorDay,
                )
            }

            // Without a stored record for this id, the method returns before updateAppWidget.
            val widget: ProgressWidget = ProgressWidgetRepository.get(appWidgetId) ?: return

            if (widget.moment.isNull) {
                views.setViewVisibility(R.id.layout_custom, View.GONE)
            } else {
                views.setViewVisibility(R.id.layout_custom, View.VISIBLE)
                val item = widget.moment.target
                // calculateProgress yields a percentage, so dividing by 100 gives the 0..1
                // fraction that updateValue expects.
                updateValue(R.id.progress_custom, R.id.tv_custom_value, views, item.calculateProgress(false) / 100f)
                views.setTextViewText(R.id.tv_custom, item.name)
            }

            val options = widgetManager.getAppWidgetOptions(appWidgetId)
            // Both sizes default to 1 when the key is missing. A zero from the host stops the
            // update before anything is drawn or pushed.
            val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 1)
            val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 1)

            if (minWidth == 0 || height == 0) return

            // The bitmap is drawn at twice the reported dp size, using min width and max height.
            val drawable = BackgroundDrawable((minWidth * 2), (height * 2))
            drawable.color = widget.backgroundColor
            drawable.alpha = widget.backgroundAlpha
            drawable.cornerRadius = widget.cornerRadius.dpToPx()
            views.setImageViewBitmap(R.id.bg, drawable.toBitmap())
            views.setTextColors(
                listOf(
                    R.id.tv_today,
                    R.id.tv_today_value,
                    R.id.tv_year,
                    R.id.tv_year_value,
                    R.id.tv_month,
                    R.id.tv_month_value,
                    R.id.tv_week,
                    R.id.tv_week_value,
                    R.id.tv_custom,
                    R.id.tv_custom_value,
                ),
                widget.textColor,
            )

            // Taps on these views open ProgressWidgetConfigActivity for this widget id.
            WidgetTools.attachClickIntent(
                context,
                views,
                appWidgetId,
                emptyList(),
                listOf(R.id.root, R.id.progress_year, R.id.bg, R.id.progress_month),
                ProgressWidgetConfigActivity::class.java,
            )
            widgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Fetches every id of this provider and renders each one in turn.
         */
        fun updateAll(context: Context) {
            getAllId(context).forEach {
                update(
                    context,
                    AppWidgetManager.getInstance(context),
                    it,
                )
            }
        }
    }
}
