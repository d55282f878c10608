/*
 * Draws the small calendar-style moment widget. Update builds a RemoteViews with the moment's
 * title and prefix, the day count in the user's font size, and a date line. It then paints two
 * background bitmaps split at a 32dp title band, attaches click intents and pushes the views to
 * the widget manager. The companion object keeps one instance that callers can share, held by a
 * weak reference.
 */
package com.briverex.ticker.widget.small

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.RemoteViews
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.absInt
import com.briverex.ticker.util.ext.displayStyle
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.formatAnniversary
import com.briverex.ticker.util.ext.formatDateText
import com.briverex.ticker.util.ext.formatMoment
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.base.BaseWidget
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference

class SmallCalendarWidget(context: Context) : BaseWidget<Widget>(context) {
    /**
     * The layout style number 2 is also passed to getConfig, so the config entry and the widget
     * report the same style.
     */
    override fun getLayoutStyle(): Int {
        return 2
    }

    override fun getConfig(): WidgetLayoutStyleConfig {
        // The font size range of 20..100 bounds the value that update later applies, in sp, to the
        // day count.
        return WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_calendar,
            getName(),
            getLayoutStyle(),
            true,
            hasDescription = true,
            hasColorPicker = true,
            hasTextFontSize = true,
            hasBgCornerRadius = true,
            fontSizeRange = IntRange(20, 100)
        )
    }

    override fun getName(): String {
        return context.getString(R.string.calendar)
    }

    override fun getPreviewImageDrawable(): Int {
        return R.drawable.preview_small_widget_calendar
    }

    override fun getType(): WidgetType {
        return WidgetType.SMALL
    }

    override fun update(widget: Widget) {
        val id = widget.id.toInt()
        val moment = widget.currentMoment
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_small_calendar)
        // The builder is used for the day count and the prefix text only; the sizes set on it do
        // not reach the day view, which takes its size from widget.fontSize.
        val builder = MomentTextBuilder(context)
            .setMoment(moment)
            .setTimeSize(36)
            .setTimeUnitSize(14)
            .setPrefixSize(14)
            .setShowPrefix(displayStyle(moment).showPrefix())
            .setFlexibleBuild(true)
            .setUseShortUnit(true)
        // The sign is dropped when the count is shown, so both -5 and 5 appear as "5".
        val days = builder.countDaysRemaining()
        //事件标题
        remoteViews.setTextViewText(
            R.id.tv_title,
            StringBuilder(moment.name).append(" ").append(builder.getPrefixText())
        )
        //天数
        remoteViews.setTextViewText(R.id.tv_days, days.absInt().toString())
        remoteViews.setTextViewTextSize(
            R.id.tv_days,
            TypedValue.COMPLEX_UNIT_SP,
            widget.fontSize.toFloat()
        )
        //时间
        val timeMessage = StringBuilder()
        // Anniversaries show the moment text without its anniversary part, then the anniversary
        // text; other moments show the target date instead. A middle dot separates the two parts
        // in both cases.
        if (moment.isAnniversary) {
            timeMessage.append(moment.formatMoment(showAnniversary = false))
            timeMessage.append("·")
            timeMessage.append(formatAnniversary(moment, true))
        } else {
            timeMessage.append(moment.formatMoment())
            timeMessage.append("·")
            timeMessage.append(moment.targetDate.formatDateText())
        }
        remoteViews.setTextViewText(R.id.tv_date, timeMessage)
        //背景
        val radius = widget.bgCornerRadius.dpToPx().toFloat()
        val topHeight = 32.dpToPx()
        val titleBackground = BackgroundDrawable(widget.width, topHeight)
        // The title piece gets the radius as its first corner argument and the bottom piece gets
        // it as its second, so the two bitmaps share one radius.
        titleBackground.setCornerRadius(radius, 0f)
        titleBackground.setColor(widget.bgColor)
        // Fill is turned on only for the coloured title piece; the white bottom piece keeps the
        // drawable's default fill setting.
        titleBackground.setFillEnabled(true)
        remoteViews.setImageViewBitmap(R.id.bg_title, titleBackground.createBitmap())
        // The bottom piece takes the rest of the height, for example a 400px tall widget with a
        // 96px title band leaves 304px.
        val bottomBackground = BackgroundDrawable(widget.width, widget.height - topHeight)
        bottomBackground.setCornerRadius(0f, radius)
        bottomBackground.setColor(Color.WHITE)
        remoteViews.setImageViewBitmap(R.id.bg_bottom, bottomBackground.createBitmap())
        //Intent设置
        WidgetTools.attachClickIntent(
            context,
            remoteViews,
            widget,
            listOf(R.id.tv_days, R.id.tv_title),
            listOf(R.id.bg_title, R.id.bg_bottom),
            SmallWidgetConfig::class.java
        )
        // The views are pushed to the single widget id taken from the record.
        manager.updateAppWidget(id, remoteViews)
    }

    companion object {
        private var instance: WeakReference<SmallCalendarWidget>? = null

        fun getInstance(context: Context): SmallCalendarWidget {
            // A new widget object is made only when no instance was stored or the stored one has
            // been collected. Otherwise the cached object is returned with the context it was
            // built with, not the one passed in.
            return instance?.get() ?: SmallCalendarWidget(context).also { instance = WeakReference(it) }
        }
    }
}
