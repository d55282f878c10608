/*
 * Renders the picture style of the banner home-screen widget into RemoteViews. The widget's own
 * background image is used if set, otherwise the moment's image or its default. It is loaded as a
 * bitmap at the widget's measured size, optionally blurred, then corner-rounded and faded, and
 * handed to the background view through an AppWidgetTarget. The same update call fills the days
 * text, date, title and note, applies the text color, attaches click intents and pushes the views
 * to the AppWidgetManager. One weakly held instance is shared by the provider and the config
 * screen, which also reads this style's options from getConfig.
 */
package com.briverex.ticker.widget.banner

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.formatDisplayDate
import com.briverex.ticker.util.ext.setTextColors
import com.briverex.ticker.util.getImageOrDefault
import com.briverex.ticker.util.transformation.AlphaTransformation
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RoundedCornersTransformation
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.base.BaseWidget
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig
import com.briverex.ticker.widget.base.WidgetSize
import java.lang.ref.WeakReference

/**
 * 带图片的计数器小部件。
 */
class BannerPictureWidget(context: Context) : BaseWidget<Widget>(context) {
    companion object {
        /**
         * Held weakly so the cached widget, which keeps a Context, can still be collected;
         * getInstance then builds a fresh one.
         */
        private var instance: WeakReference<BannerPictureWidget>? = null

        fun getInstance(context: Context): BannerPictureWidget {
            // While the cached instance lives, later callers get the object built with the first
            // caller's context, not their own.
            return instance?.get() ?: BannerPictureWidget(context).also { instance = WeakReference(it) }
        }
    }

    override fun getType(): WidgetType = WidgetType.BANNER

    override fun getName(): String = context.getString(R.string.image)

    override fun getPreviewImageDrawable(): Int = R.drawable.preview_widget_banner_picture

    /**
     * Style 1 is the value BannerWidgetProvider dispatches to this class; style 0 is the
     * pure-color layout drawn in the provider itself.
     */
    override fun getLayoutStyle(): Int = 1

    override fun update(widget: Widget) {
        val moment = widget.currentMoment
        val id = widget.id.toInt()
        val appWidgetView = RemoteViews(context.packageName, R.layout.widget_banner_picture)
        // A null or empty bgImage falls back to the moment's image or default, so an unset custom
        // background never reaches the loader as an empty URL.
        val imgUrl = widget.bgImage.takeUnless { it.isNullOrEmpty() }
            ?: moment.getImageOrDefault(context)
        // The bitmap is decoded and center-cropped to the widget's measured width and height
        // rather than the source image size.
        val widgetSize = WidgetSize.getById(manager, id)
        val imgReq = ImageLoader
            .with(Utils.getApp())
            .asBitmap()
            .load(imgUrl)
            .override(widgetSize.width, widgetSize.height)
            .centerCrop()
            .placeholder(R.drawable.default_picture)
            .error(R.drawable.default_picture)


        // A zero blur radius skips the blur step. Otherwise blur runs first, so corner rounding
        // and alpha are applied to the already blurred image.
        if (widget.blurRadius == 0) {
            imgReq.transform(
                RoundedCornersTransformation(widget.bgCornerRadius.dpToPx(), 0),
                AlphaTransformation(widget.bgAlpha)
            ).into(
                AppWidgetTarget(context, R.id.bg, appWidgetView, id)
            )
        } else {
            imgReq.transform(
                BlurTransformation(widget.blurRadius),
                RoundedCornersTransformation(widget.bgCornerRadius.dpToPx(), 0),
                AlphaTransformation(widget.bgAlpha)
            ).into(
                AppWidgetTarget(context, R.id.bg, appWidgetView, id)
            )
        }

        // Builds the count text flexibly with units appended: prefix and unit at 12, the number
        // itself at 24.
        val textBuilder = MomentTextBuilder(context)
        //显示天数
        appWidgetView.setTextViewText(
            R.id.tv_days, textBuilder
                .setMoment(moment)
                .setTimeUnitSize(12)
                .setPrefixSize(12)
                .setTimeSize(24)
                .setAppendUnits(true)
                .setFlexibleBuild(true)
                .buildText()
        )
        //显示日期
        appWidgetView.setTextViewText(
            R.id.tv_date,
            formatDisplayDate(moment)
        )
        //显示名字
        appWidgetView.setTextViewText(
            R.id.tv_title,
            moment.name
        )

        //显示文字颜色
        appWidgetView.setTextColors(
            arrayListOf(R.id.tv_days, R.id.tv_title, R.id.tv_date, R.id.tv_note),
            widget.textColor
        )

        // A null or empty note hides the note view with GONE so it takes no space; otherwise the
        // view is made visible and given the note text.
        if (TextUtils.isEmpty(moment.note)) {
            appWidgetView.setViewVisibility(R.id.tv_note, View.GONE)
        } else {
            appWidgetView.setViewVisibility(R.id.tv_note, View.VISIBLE)
            appWidgetView.setTextViewText(R.id.tv_note, moment.note)
        }

        // Taps on any of the four text views trigger the next-moment action, and taps on the
        // background open BannerWidgetConfig, as wired by WidgetTools.attachClickIntent.
        val nextMomentClickIds = listOf(
            R.id.tv_title,
            R.id.tv_date,
            R.id.tv_days,
            R.id.tv_note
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
        // Pushes text and click setup now; the background bitmap is applied separately by
        // AppWidgetTarget once Glide's load finishes.
        manager.updateAppWidget(id, appWidgetView)
    }

    /**
     * Describes this style to the config screen with layoutStyle 1, matching getLayoutStyle;
     * BannerWidgetConfig lists it as its second option.
     */
    override fun getConfig(): WidgetLayoutStyleConfig =
        WidgetLayoutStyleConfig(
            previewImageDrawable = getPreviewImageDrawable(),
            name = getName(),
            layoutStyle = 1,
            canFlexibleConfig = true,
            canSetTextColor = true,
            canDisplayDate = true,
            canDisplayNote = true,
            canDisplayUnit = true,
            canTransparent = true,
            canSwitchMoment = true
        )
}
