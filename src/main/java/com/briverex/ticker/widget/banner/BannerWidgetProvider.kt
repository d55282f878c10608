/*
 * Home-screen banner widget provider. onUpdate passes the ids to WidgetTools.addOrUpdateWidget,
 * which calls back with a moment and a widget record, and update draws that widget in its layout
 * style. Style 0 is built here: a bitmap background, one title text holding the moment's count and
 * name with an optional note line, and click intents. Style 1 is delegated to BannerPictureWidget.
 * Any other layoutStyle value produces no update.
 */
package com.briverex.ticker.widget.banner

import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.RemoteViews
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.BackgroundDrawable
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.base.BaseAppWidgetProvider

/**
 * 横幅小部件。
 */
class BannerWidgetProvider : BaseAppWidgetProvider() {
    companion object {
        fun update(
            context: Context, moment: Moment, widget: Widget, widgetManager: AppWidgetManager
        ) {
            val widgetId = widget.id.toInt()
            when (widget.layoutStyle) {
                0 -> {
                    val appWidgetView =
                        RemoteViews(context.packageName, R.layout.widget_banner_pure_color)
                    // RemoteViews takes the rounded, tinted background as a bitmap rendered at the
                    // widget's stored width and height, with the corner radius converted from dp.
                    val bgDrawable = BackgroundDrawable(widget.width, widget.height)
                    bgDrawable.cornerRadius = widget.bgCornerRadius.dpToPx()
                    bgDrawable.alpha = widget.bgAlpha
                    bgDrawable.color = widget.bgColor
                    appWidgetView.setImageViewBitmap(
                        R.id.bg, bgDrawable.createBitmap()
                    )
                    // With at least one active moment, the title shows the moment text. With none,
                    // it falls back to the app name and version on two lines, both sized at
                    // fontSize.
                    val builder =
                        if (MomentRepository.countActive() > 0) {
                            //第一行显示天数/名字
                            val mb = MomentTextBuilder(context)
                                .setMoment(moment)
                                .setAppendName(true)
                                .setPrefixSize(widget.fontSize)
                                .setTimeSize(widget.fontSize)
                                .setTimeUnitSize(widget.fontSize)
                                .setNameSize(widget.fontSize)
                                .setFlexibleBuild(true)
                                .buildText()
                            //第二行显示备注
                            if (!TextUtils.isEmpty(moment.note)) {
                                // The note goes on a second line inside the same TextView, since
                                // this layout has only the one title text.
                                mb.append("\n")
                                // The note is 2 smaller than the main text, e.g. 34 when fontSize
                                // is 36; the true flag makes the size dip-based.
                                val span = AbsoluteSizeSpan(widget.fontSize - 2, true)
                                mb.append(moment.note, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            mb
                        } else {
                            SpannableStringBuilder(
                                "${context.getString(R.string.app_name)}\n${
                                    context.getString(R.string.version_name)
                                }"
                            ).apply {
                                val span = AbsoluteSizeSpan(widget.fontSize, true)
                                setSpan(span, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    appWidgetView.setTextViewText(
                        R.id.tv_title,
                        builder
                    )
                    // The color applies to the whole title TextView, so the count, name and note
                    // all share widget.textColor.
                    appWidgetView.setTextColor(R.id.tv_title, widget.textColor)

                    val nextMomentClickIds = listOf(
                        R.id.tv_title
                    )
                    val configClickIds = listOf(R.id.bg)
                    WidgetTools.attachClickIntent(
                        context,
                        appWidgetView,
                        widget,
                        nextMomentClickIds,
                        configClickIds,
                        BannerWidgetConfig::class.java
                    )
                    widgetManager.updateAppWidget(widgetId, appWidgetView)
                }
                // The picture style ignores the moment and manager passed in. BannerPictureWidget
                // reads widget.currentMoment and uses its own manager.
                1 -> {
                    BannerPictureWidget.getInstance(context).update(widget)
                }
            }
        }
    }

    override fun getWidgetName(): String = WidgetType.BANNER.name

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        // The base provider's onUpdate runs before the widgets are redrawn.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The lambda forwards each moment and widget that WidgetTools supplies to the companion
        // update, which picks the layout style.
        WidgetTools.addOrUpdateWidget(
            context, appWidgetManager, appWidgetIds,
            WidgetType.BANNER
        ) { widgetContext, moment, widget, widgetManager ->
            update(widgetContext, moment, widget, widgetManager)
        }
        LogUtils.i("onUpdate")
    }
}
