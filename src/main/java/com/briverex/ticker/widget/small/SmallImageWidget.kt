/*
 * Renders the small image home-screen widget. The widget's current moment supplies the countdown,
 * title, subtitle and optional progress bar, all drawn in the widget's text color, while the
 * background bitmap loads asynchronously through Glide. Click handlers are added before the
 * finished RemoteViews go to the widget manager. The companion keeps one shared renderer behind a
 * weak reference, so callers reuse it until it is garbage collected.
 */
package com.briverex.ticker.widget.small

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.drawable.ProgressDrawable
import com.briverex.ticker.util.GlideRequestBuilder
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getImageOrDefault
import com.briverex.ticker.util.ext.anniversaryDescription
import com.briverex.ticker.util.ext.colorWithAlpha
import com.briverex.ticker.util.ext.dpToPx
import com.briverex.ticker.util.ext.timeDescription
import com.briverex.ticker.util.ext.timeProgress
import com.briverex.ticker.util.ext.timeState
import com.briverex.ticker.util.transformation.AlphaTransformation
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RoundedCornersTransformation
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.base.BaseWidget
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig

import java.lang.ref.WeakReference

class SmallImageWidget(context: Context) : BaseWidget<Widget>(context) {
    override fun getType(): WidgetType =
        WidgetType.SMALL

    override fun getPreviewImageDrawable(): Int =
        R.drawable.preview_small_widget_image

    /**
     * Lists the style options the configuration screen offers for this widget: background, title,
     * format, bottom subtitle, alignment and text alpha, with the icon range limited to 20..100.
     */
    override fun getConfig(): WidgetLayoutStyleConfig
        {
            return WidgetLayoutStyleConfig(
                R.drawable.preview_small_widget_image,
                getName(),
                getLayoutStyle(),
                hasBackground = true,
                universalTitleStyle = true,
                hasTitle = true,
                hasFormat = true,
                hasBottomSubTitle = true,
                hasTextAlignment = true,
                hasTextColorAlpha = true,
                iconRange = 20..100,
            )
        }
    override fun getName(): String
        {
            return context.getString(R.string.image)
        }
    override fun getLayoutStyle(): Int =
        0

    override fun update(widget: Widget) {
        val moment = widget.currentMoment
        val wId = widget.id.toInt()
        val views = RemoteViews(context.packageName, R.layout.widget_small_image)

        //背景
        val url =
            if (widget.bgImage.isNullOrEmpty())
                // A non-empty custom background always wins; only a null or empty bgImage falls
                // back to the moment's own image or the default.
                moment.getImageOrDefault(context)
            else widget.bgImage
        var builder: GlideRequestBuilder<Bitmap>

        // The requested bitmap height adds bgAdditionalHeight to the widget height, so a widget
        // 150 high with 20 extra asks for a bitmap 170 high.
        builder = ImageLoader.with(Utils.getApp())
            .asBitmap()
            .load(url)
            .override(
                widget.width,
                widget.height + widget.bgAdditionalHeight
            )
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)

        // Blur is applied only for a positive radius. When present it runs first, so corners are
        // rounded and alpha applied after blurring.
        builder = if (widget.blurRadius <= 0)
            builder.transform(
                RoundedCornersTransformation(widget.bgCornerRadius.dpToPx(), 0),
                AlphaTransformation(widget.bgAlpha)
            )
        else {
            builder.transform(
                BlurTransformation(widget.blurRadius),
                RoundedCornersTransformation(widget.bgCornerRadius.dpToPx(), 0),
                AlphaTransformation(widget.bgAlpha)
            )
        }

        // Loading is asynchronous. The target applies the bitmap to these same views and updates
        // the widget once the image arrives, which may be after the text update below.
        builder.into(AppWidgetTarget(context, R.id.img_moment, views, wId))

        //倒计时
        val daysTextBuilder = MomentTextBuilder(context).setMoment(moment)
            .setTimeSize(36)
            .setTimeUnitSize(14)
            .setPrefixSize(14)
            .setShowPrefix(moment.timeState().hasPrefix())
            .setFlexibleBuild(true)
            .setUseShortUnit(true)
        // The prefix appears only when the moment's time state reports one.
        views.setTextViewText(R.id.tv_days, daysTextBuilder.buildText())
        //标题
        val title = moment.name
        //次标题
        val timeDesc = moment.timeDescription()
        val smallTitle = StringBuilder(timeDesc)
        if (moment.isAnniversary) {
            val anniDesc = moment.anniversaryDescription(true)
            // The anniversary line goes before the first " | " separator, or at the end if there
            // is none. For example, "A | B" becomes "A\nanniv | B".
            val loc = smallTitle.indexOf(" | ")
            smallTitle.insert(if (loc == -1) smallTitle.length else loc, "\n$anniDesc")
        }
        views.setTextViewText(R.id.tv_title, title)
        views.setTextViewText(R.id.tv_subtitle, smallTitle)
        // 文字颜色
        views.setTextColor(R.id.tv_title, widget.textColor)
        views.setTextColor(R.id.tv_subtitle, widget.textColor)
        views.setTextColor(R.id.tv_days, widget.textColor)

        // 时间进度
        if (moment.type == MomentType.TIME_PROGRESS) {
            val progressDrawable = ProgressDrawable(200)
            // The track uses the text color at half alpha, so the bar stays readable on any
            // background the user picks.
            progressDrawable.setProgress(moment.timeProgress(false))
            progressDrawable.setProgressColor(widget.textColor)
            progressDrawable.setTrackColor(colorWithAlpha(widget.textColor, 0.5f))
            // RemoteViews cannot hold a drawable here, so the progress is rendered to a bitmap and
            // passed to the ImageView's setImageBitmap.
            views.setBitmap(R.id.progress, "setImageBitmap", progressDrawable.toBitmap())
            views.setViewVisibility(R.id.progress, View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE lets the layout reclaim the bar's space for non-progress
            // moments.
            views.setViewVisibility(R.id.progress, View.GONE)
        }
        // Tapping the text cycles moments only when more than one is active. With a single moment,
        // the text views get no click handler.
        if (MomentRepository.countActive() > 1) {

            val nextMomentIntent = WidgetTools.getNextMomentIntent(context, wId)
            views.setOnClickPendingIntent(R.id.tv_days, nextMomentIntent)
            views.setOnClickPendingIntent(R.id.tv_title, nextMomentIntent)
            views.setOnClickPendingIntent(R.id.tv_subtitle, nextMomentIntent)
        }

        //点击 进入配置
        val widgetConfigIntent = Intent(context, SmallWidgetConfig::class.java)
        widgetConfigIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wId)
        // Using the widget id as the request code keeps each widget's PendingIntent distinct.
        // Without it, FLAG_UPDATE_CURRENT would overwrite one shared intent, and the extras would
        // point every widget at the last id.
        views.setOnClickPendingIntent(
            R.id.img_moment,
            PendingIntent.getActivity(
                context, wId, widgetConfigIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // Instruct the widget manager to update the widget
        manager.updateAppWidget(wId, views)
        LogUtils.d("Update Small Image Widget ")
    }

    companion object {
        private var instance: WeakReference<SmallImageWidget>? = null
        /**
         * A live cached instance is returned as is. The context passed to a later call is then
         * ignored and is used only when a new renderer must be built.
         */
        fun getInstance(context: Context): SmallImageWidget {
            return instance?.get() ?: SmallImageWidget(context).also { instance = WeakReference(it) }
        }
    }
}
