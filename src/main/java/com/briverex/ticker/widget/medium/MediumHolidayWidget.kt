/*
 * Renders the medium holiday widget into a fresh RemoteViews on every update. It draws a rounded
 * background bitmap, the next vacation's name, date span and days until it starts, and up to three
 * coming festivals, all tinted with the widget's text colour, then pushes the result to the widget
 * manager. Everything is read anew from the widget record and HuangLiRepository on each call; the
 * class itself keeps no display state. One instance is shared through getInstance behind a weak
 * reference.
 */
package com.briverex.ticker.widget.medium

import android.content.Context
import android.widget.RemoteViews
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.repository.HuangLiRepository
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.setTextColors
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.base.BaseWidget
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig
import org.joda.time.Days
import org.joda.time.LocalDate
import java.lang.ref.WeakReference

/**
 * Medium widget, holiday style (layoutStyle 2): the next vacation with its last day and the
 * coming festivals from the almanac.
 */
class MediumHolidayWidget(context: Context) : BaseWidget<Widget>(context) {
    companion object {
        /**
         * Held weakly, so once collected, the next getInstance builds a new instance with whatever
         * context that caller passes.
         */
        private var instance: WeakReference<MediumHolidayWidget>? = null

        fun getInstance(context: Context): MediumHolidayWidget {
            // Until collection, later callers get the first instance and its context, whatever
            // context they pass.
            return instance?.get() ?: MediumHolidayWidget(context).also { instance = WeakReference(it) }
        }
    }

    override fun getType(): WidgetType = WidgetType.MEDIUM

    override fun getName(): String = context.getString(R.string.holiday)

    override fun getLayoutStyle(): Int = 2

    override fun getPreviewImageDrawable(): Int = R.drawable.preview_widget_medium_holiday

    /**
     * Through the getters of WidgetLayoutStyleConfig, canTransparent turns on the opacity row. No
     * flag here enables colour, font size, picture, blur, corner or moment rows, yet update still
     * reads the stored colour and corner radius.
     */
    override fun getConfig(): WidgetLayoutStyleConfig =
        WidgetLayoutStyleConfig(getPreviewImageDrawable(), getName(), getLayoutStyle(), canSetTextColor = true, canTransparent = true)

    override fun update(widget: Widget) {
        val id = widget.id.toInt()
        val views = RemoteViews(context.packageName, R.layout.widget_medium_holiday)
        // The bitmap is drawn at the widget's stored width and height, so it matches the size last
        // saved in the record.
        val bg = BackgroundDrawable(widget.width, widget.height)
        // The corner radius is stored in dp while the bitmap is in px, hence the conversion.
        bg.cornerRadius = widget.bgCornerRadius.dpToPx()
        bg.alpha = widget.bgAlpha
        bg.color = widget.bgColor
        views.setImageViewBitmap(R.id.bg, bg.toBitmap())

        val pattern = context.getString(R.string.format_mm_dd)
        val today = LocalDate.now()
        // With no vacation ahead, the three vacation views keep the layout's own text, since each
        // update starts from a new RemoteViews.
        HuangLiRepository.findNextVacation()?.let {
            val last = HuangLiRepository.findVacationLastDay(it)
            views.setTextViewText(R.id.tv_vacation_name, context.getString(R.string.count_holiday_still, it.term))
            // Shows the first and last day of the vacation in the format_mm_dd pattern, joined by
            // a tilde.
            views.setTextViewText(R.id.tv_vacation_date, "${it.localDate.toString(pattern)} ~ ${last.localDate.toString(pattern)}")
            // Counts days from today to the vacation's first day; a start three days after today
            // shows 3.
            views.setTextViewText(R.id.tv_vacation_days, Days.daysBetween(today, it.localDate).days.toString())
        }
        // Fewer than three festivals give fewer lines, and none gives an empty text.
        views.setTextViewText(
            R.id.tv_festivals,
            HuangLiRepository.findNextFestivals().take(3).joinToString("\n") { "${it.localDate.toString(pattern)} ${it.festival}" }
        )
        // The unit label is tinted too, so it matches the number beside it.
        views.setTextColors(
            listOf(R.id.tv_vacation_name, R.id.tv_vacation_date, R.id.tv_vacation_days, R.id.tv_vacation_unit, R.id.tv_festivals),
            widget.textColor
        )
        // Only the background id is handed over, in the second list, with MediumWidgetConfig as
        // the screen named for the click.
        WidgetTools.attachClickIntent(context, views, widget, listOf(), listOf(R.id.bg), MediumWidgetConfig::class.java)
        // The RemoteViews replaces the widget's whole view for this id.
        manager.updateAppWidget(id, views)
    }
}
