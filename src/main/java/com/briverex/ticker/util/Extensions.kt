/*
 * Extension helpers for shared tasks: unit conversions that delegate to DisplayUtils, Joda-Time
 * formatting and parsing, resolving a Moment's picture to a usable URI with a bundled default,
 * turning Drawables into Bitmaps, mapping Labels to web objects, vibration, and refreshing a
 * Moment's launcher shortcut. getBackgroundPath falls back through getImageOrDefault.
 * updateShortcut also loads that same image before handing it to ShortcutIconTarget. Most date
 * helpers use fixed patterns, while the weekday and medium-date helpers follow
 * LocaleManager.currentLocale.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.ImageView

import com.google.gson.Gson
import com.briverex.ticker.R
import com.briverex.ticker.api.result.WebLabel
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.service.worker.sync.toWebMoment
import com.briverex.ticker.util.target.ShortcutIconTarget
import com.briverex.ticker.util.transformation.CornerTransformation

import kotlin.math.abs

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * As with kotlin.math.abs, Int.MIN_VALUE stays negative because its magnitude does not fit in an
 * Int.
 */
fun Int.absInt(): Int = abs(this)

fun Long.absLong(): Long = abs(this)

fun ImageView.startAnimatedVector() {
    // A null drawable or any other drawable type is ignored. A running animation is not restarted.
    drawable.let {
        if (it is AnimatedVectorDrawable && !it.isRunning) {
            it.start()
        }
    }
}

fun Int.intDpToPx(): Int = DisplayUtils.dpToPx(this.toFloat())

/**
 * T::class.java drops type arguments, so this suits only non-generic target classes.
 */
inline fun <reified T> Gson.parseJson(json: String): T {
    return this.fromJson(json, T::class.java)
}

fun Moment.getBackgroundPath(context: Context?): String {
    // A null or empty bgPicturePath falls back to the image or the bundled default.
    return bgPicturePath?.let {
        it.ifEmpty { getImageOrDefault(context) }
    }?: getImageOrDefault(context)
}

fun Moment.getImageOrDefault(context: Context?): String {
    val defaultImage = FileUtils.resourceUri(context?.resources, R.drawable.default_picture)
    return image?.let {
        // An empty image, a null image, or one containing that host string all resolve to the
        // bundled default picture.
        it.ifEmpty {
            defaultImage
        }.takeIf { !it.contains("file.bmob.cn") }?: defaultImage
    }?: defaultImage
}

fun DateTime.isMidnight() : Boolean {
    // True only at exactly 00:00:00.000 in the DateTime's own zone.
    return this.getMinuteOfHour() == 0 && this.getHourOfDay() == 0 && this.getSecondOfMinute() == 0 && this.getMillisOfSecond() == 0
}

fun DateTime.isToday() : Boolean {
    // Compares the DateTime's date in its own zone with today's date in the default zone.
    return this.toLocalDate() == org.joda.time.LocalDate()
}

// 根据Android版本调整震动方式,API大于等于26时使用新方法，否则使用旧方法
fun Vibrator.vibrateShort() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrate(100)
    }
}

fun DateTime.formatWithPattern(pattern: String = "yyyy-MM-dd") : String {
    return DateTimeFormat.forPattern(pattern).print(this)
}

fun DateTime.toHourMinute() : String {
    return DateTimeFormat.forPattern("HH:mm").print(this)
}

fun DateTime.toHourMinuteSecond() : String {
    return DateTimeFormat.forPattern("HH:mm:ss").print(this)
}

fun DateTime.toLocalWeekday() : String {
    // The "E" pattern prints the short weekday name in the current app locale.
    return DateTimeFormat.forPattern("E").withLocale(LocaleManager.currentLocale).print(this)
}

/**
 * Drawable转Bitmap
 */
fun Drawable.toBitmap(): Bitmap {
    var bitmap: Bitmap

    if (PendingIntentHelper.isAtLeastO() && this is AdaptiveIconDrawable) {
        bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }

    if (this is BitmapDrawable && this.bitmap != null) {
        // Returns the drawable's own bitmap, not a copy, so changes to it show up in the drawable.
        bitmap = this.bitmap
        return bitmap
    }

    // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, are drawn into a
    // 1x1 bitmap.
    bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap
    } else {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    // Setting bounds to the canvas size makes the drawable fill the whole bitmap instead of
    // drawing at its previous bounds.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

fun String.parseDate(): DateTime {
    // Input that does not match yyyy-MM-dd makes Joda throw IllegalArgumentException. The result
    // is the start of that day in the default zone.
    return DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(this).toDateTimeAtStartOfDay()
}

fun Int.toDpString() : String {
    // For example, 16 becomes "16dp".
    return "$this" + "dp"
}

fun DateTime.formatDateTime(withTime: Boolean = false) : String {
    // When withTime is set, a space and HH:mm are appended, which is always 24-hour whatever the
    // locale.
    return StringBuilder(DateTimeFormat.mediumDate().withLocale(LocaleManager.currentLocale).print(this)).apply {
        if (withTime) {
            this.append(" ")
            this.append(toHourMinute())
        }
    }.toString()
}

fun List<Label>.toWebLabels() : List<WebLabel> {
    // Order is kept, and each Label becomes a fresh WebLabel whose moments pass through
    // toWebMoment into a mutable list.
    return this.map {
        val label = WebLabel()
        label.name = it.name
        label.moments = it.moments.map { it.toWebMoment() }.toMutableList()
        label
    }
}

fun Moment.updateShortcut(context: Context) {
    // ShortcutManager exists only from API 25, so on older devices this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // The old dynamic shortcut with this uuid as its id is removed first. ShortcutIconTarget
        // then receives a 150x150 rounded bitmap, or the launcher icon as placeholder or on error.
        shortcutManager?.removeDynamicShortcuts(listOf(this.uuid))
        ImageLoader.with(context)
            .asBitmap()
            .load(this.getImageOrDefault(context))
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .override(150, 150)
            .transform(CornerTransformation(5))
            .into(
                ShortcutIconTarget(
                    this,
                    context
                )
            )
    }
}
