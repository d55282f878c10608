/*
 * Renders the small home-screen widget. onUpdate passes the ids to WidgetTools.addOrUpdateWidget
 * with update as the per-widget callback. update loads the stored widget settings by id and
 * branches on layoutStyle. Styles 0 and 2 delegate to SmallImageWidget and SmallCalendarWidget.
 * Style 1 builds a day count for the moment, and style 3 builds weekend and next-holiday
 * countdowns. The built styles each draw a background bitmap, attach click intents and push their
 * RemoteViews to the manager, and any other style value leaves the widget as it was.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.TypedValue
import android.widget.RemoteViews

import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.repository.HuangLiRepository
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.absInt
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.getMomentType
import com.briverex.ticker.util.ext.setTextColors
import com.briverex.ticker.util.ext.withAlpha
import com.briverex.ticker.widget.base.BaseAppWidgetProvider
import com.briverex.ticker.widget.small.SmallCalendarWidget
import com.briverex.ticker.widget.small.SmallImageWidget
import com.briverex.ticker.widget.small.SmallWidgetConfig

import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.LocalDate

class ImageWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetName(): String {
        return WidgetType.SMALL.name
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetTools.addOrUpdateWidget(
                context,
                appWidgetManager,
                appWidgetIds,
                WidgetType.SMALL,
                { ctx, moment, widgetId, manager -> update(ctx, moment, widgetId, manager) }
        )
    }

    companion object {
        fun update(context: Context, moment: Moment, widgetId: Int, appWidgetManager: AppWidgetManager) {
            // A stored record must exist for this id, because the !! throws if findWidget returns
            // null.
            val widget = WidgetRepository.findWidget(widgetId)!!
            if (widget.layoutStyle == 0) {
                SmallImageWidget.getInstance(context).update(widget)
            } else if (widget.layoutStyle == 1) {
                val rv = RemoteViews(context.packageName, R.layout.widget_small_clipboard)
                // Only getPrefixText and countDaysRemaining are read from this builder below.
                val builder = MomentTextBuilder(context)
                        .setMoment(moment)
                        .setTimeSize(36)
                        .setTimeUnitSize(14)
                        .setPrefixSize(14)
                        .setShowPrefix(moment.getMomentType().isPrefixShown)
                        .setFlexibleBuild(true)
                        .setUseShortUnit(true)
                rv.setTextViewText(R.id.tv_title, moment.name)
                rv.setTextViewText(R.id.tv_prefix, builder.getPrefixText())
                // absInt drops the sign, so a moment 5 days ahead and one 5 days past both show 5.
                rv.setTextViewText(R.id.tv_days, builder.countDaysRemaining().absInt().toString())
                // The user's stored font size, in sp, overrides the layout's size for the number.
                rv.setTextViewTextSize(R.id.tv_days, TypedValue.COMPLEX_UNIT_SP, widget.fontSize.toFloat())
                rv.setTextViewText(R.id.tv_suffix, context.getString(R.string.count_unit_day))
                // The background is drawn as a bitmap at the stored widget size, with the corner
                // radius converted from dp to pixels.
                val bgDrawable = BackgroundDrawable(widget.width, widget.height)
                bgDrawable.setCornerRadius(widget.bgCornerRadius.dpToPx())
                bgDrawable.setColor(widget.bgColor)
                rv.setImageViewBitmap(R.id.background, bgDrawable.toBitmap())
                // Tapping the count or the title goes to the next moment, and tapping the
                // background opens SmallWidgetConfig.
                WidgetTools.attachClickIntent(context, rv, widget,
                        nextMomentClickId = listOf(R.id.tv_days, R.id.tv_title),
                        configClickId = listOf(R.id.background), configClass = SmallWidgetConfig::class.java)
                appWidgetManager.updateAppWidget(widgetId, rv)
            } else if (widget.layoutStyle == 2) {
                SmallCalendarWidget.getInstance(context).update(widget)
            } else if (widget.layoutStyle == 3) {
                val rv = RemoteViews(context.packageName, R.layout.widget_small_holiday)
                val bgDrawable = BackgroundDrawable(widget.width, widget.height)
                bgDrawable.setCornerRadius(widget.bgCornerRadius.dpToPx())
                // Unlike style 1, this style also applies the stored background alpha.
                bgDrawable.setAlpha(widget.bgAlpha)
                bgDrawable.setColor(widget.bgColor)
                rv.setImageViewBitmap(R.id.bg, bgDrawable.toBitmap())

                val fmPattern = context.getString(R.string.format_mm_dd)
                val today = LocalDate.now()
                // Coming Saturday; on a weekend day, the Saturday of next week
                val weekEnd = if (today.dayOfWeek < DateTimeConstants.SATURDAY) {
                    today.withDayOfWeek(DateTimeConstants.SATURDAY)
                } else {
                    today.withDayOfWeek(DateTimeConstants.SATURDAY).plusWeeks(1)
                }
                // Joda weeks run Monday to Sunday. Wednesday gives Saturday, 3 days away. On
                // Saturday, withDayOfWeek returns today, so plusWeeks gives 7. On Sunday it
                // returns yesterday's Saturday, so one week on gives 6.
                val daysTillWeekEnd = Days.daysBetween(today, weekEnd).days
                rv.setTextViewText(R.id.tv_weekend_days, daysTillWeekEnd.toString())
                rv.setTextViewText(R.id.tv_weekend_date, weekEnd.toString(fmPattern))

                // If there is no upcoming vacation, the vacation views keep their layout defaults.
                HuangLiRepository.findNextVacation()?.let {
                    val vacationDay = it.localDate
                    val text = context.getString(R.string.count_holiday_still, it.term)
                    rv.setTextViewText(R.id.tv_vacation_name, text)
                    rv.setTextViewText(R.id.tv_vacation_date, vacationDay.toString(fmPattern))
                    rv.setTextViewText(
                            R.id.tv_vacation_days,
                            Days.daysBetween(today, vacationDay).days.toString()
                    )
                }
                rv.setTextColors(
                    listOf(
                        R.id.tv_weekend,
                        R.id.tv_weekend_days,
                        R.id.tv_weekend_date,
                        R.id.tv_vacation_name,
                        R.id.tv_vacation_date,
                        R.id.tv_vacation_days
                    ),
                            widget.textColor
                )

                // The unit labels use the text color at 30% alpha, so they read fainter than the
                // numbers.
                rv.setTextColors(
                        listOf(
                                R.id.tv_weekend_unit,
                                R.id.tv_vacation_unit
                        ),
                        widget.textColor.withAlpha(0.3f)
                )
                // There are no next-moment targets for this style, and the whole background opens
                // the config screen.
                WidgetTools.attachClickIntent(
                    context,
                    rv,
                    widget,
                    listOf(),
                    listOf(R.id.bg),
                    configClass = SmallWidgetConfig::class.java
                )
                appWidgetManager.updateAppWidget(widgetId, rv)
            }
        }
    }

}
