/*
 * Extension helpers over Joda-Time types and the lunar calendar library's Solar and Lunar classes.
 * They cover day boundaries, range tests, progress fractions and conversions between LocalDate,
 * Calendar, Solar and Lunar. Formatting that depends on locale reads LocaleManager.currentLocale.
 * The Duration text helpers split a span into hours and minutes and show fractional hours to one
 * decimal place. formatByType chooses between lunar text and solar text.
 */
package com.briverex.ticker.util.ext

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.briverex.ticker.R
import com.briverex.ticker.util.LocaleManager
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.Duration
import org.joda.time.ReadableInstant
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * 获取时间字段值为0（00:00:00）的时间对象
 */
val DateTime.startOfDay: DateTime
    get() {
        // The five-argument constructor builds midnight in the default time zone, not in this
        // value's zone.
        return DateTime(year, monthOfYear, dayOfMonth, 0, 0)
    }


/**
 * 格式化时间区间，单位为小时
 */
internal fun Duration.toHoursText(showSuffix: Boolean = true): String {
    // PeriodType.time() has no day field, so days fold into hours: 26 h 30 m gives h = 26 and m =
    // 30.
    val period =
        this.toPeriod(PeriodType.time())

    val h = period.getHours() // 获取小时数
    val m = period.getMinutes() // 获取分钟数

    return buildString {
        when {
            // Both are set, so the result is fractional hours: 1 h 30 m gives "1.5" and 1 h 20 m
            // gives "1.3", plus the hours unit.
            h != 0 && m != 0 -> {
                append(String.format("%.1f", h + m / 60f))
                if (showSuffix) {
                    append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.count_unit_hours))
                }
            }
            // Whole hours. An empty duration lands here too and prints "0" with the hours unit.
            m == 0 -> {
                append(h)
                if (showSuffix) {
                    append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.count_unit_hours))
                }
            }
            // Only reached when h is 0, so spans under an hour show minutes. Seconds are ignored
            // throughout.
            m != 0 -> {
                append(m)
                if (showSuffix) {
                    append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.count_unit_minute))
                }
            }
        }
    }
}

/**
 * Calculates whether a [ReadableInstant] is in range of two specified ReadableInstant
 * @param start Timestamp - range ReadableInstant
 * @param end Timestamp - range ReadableInstant
 * @return [Boolean]
 */
fun <T : ReadableInstant> T.isInRange(start: ReadableInstant, end: ReadableInstant): Boolean {
    // A Joda Interval is half-open: it includes start and excludes end. An end before start throws
    // IllegalArgumentException.
    return Interval(start, end).contains(this)
}


/**
 * 检查当前时间戳是否在以当前时间计算出的区间内
 * @return [Boolean]
 */
fun <T : ReadableInstant> T.isTomorrow(): Boolean {
    val today = DateTime.now()
    // Tomorrow is the span from the start of tomorrow up to the start of the day after, in the
    // default zone. The midnight ending tomorrow therefore does not match.
    val start = today.plusDays(1).toLocalDate().toDateTimeAtStartOfDay()
    val end = today.plusDays(2).toLocalDate().toDateTimeAtStartOfDay()

    return this.isInRange(start, end)
}

/**
 * 检查两个时间字段是否都为0
 */
fun LocalTime.isMidnightTime(): Boolean {
    // Seconds and milliseconds are not checked, so 00:00:30 also counts.
    return getMinuteOfHour() == 0 && getHourOfDay() == 0
}

/**
 * LocalDate 返回当前日期是否为「今天」
 */
fun LocalDate.isToday(): Boolean {
    // Today is taken in the default time zone.
    return LocalDate.now() == this
}

/**
 * Time 转换成「HH:mm」格式
 */
fun LocalTime.formatHourMinute(): String {
    val format = DateTimeFormat.forPattern("HH:mm")
    return format.print(this)
}

/**
 * LocalDate 转换成「MM/dd」格式
 */
fun LocalDate.formatMonthDay(): String {
    val format = DateTimeFormat.forPattern("MM/dd")
    return format.print(this)
}

/**
 * LocalDate 转换为本地化日期字符串，可附带星期
 */
fun LocalDate.formatDateWithWeek(withWeek: Boolean = false): String {
    // mediumDate is a locale style, so the field order and month spelling follow the current
    // locale.
    return StringBuilder(
        DateTimeFormat.mediumDate()
            .withLocale(LocaleManager.currentLocale)
            .print(this)
    ).apply {
        if (withWeek) {
            append(" ")
            append(formatWeekday())
        }
    }.toString()
}

// 格式化日期，dateType 为 1 时输出农历
internal fun LocalDate.formatByType(
    dateType: Int = 0
): String {
    // Any value other than 1, including the default 0, gives solar text without a weekday.
    return when (dateType) {
        1 -> toLunar().toString()
        else -> formatDateWithWeek()
    }
}

/**
 * 格式化当前日期为星期数（周二、周四等）
 */
fun LocalDate.formatWeekday(): String {
    // Pattern "E" prints the short weekday name in the current locale.
    val formatter = DateTimeFormat
        .forPattern("E")
        .withLocale(LocaleManager.currentLocale)
    return formatter.print(this)
}

/**
 * DateTime 转换为秒级别的时间戳
 */
fun DateTime.toEpochSeconds(): Long {
    // Integer division truncates toward zero. For example, -1500 ms gives -1 s.
    return (getMillis() / 1000)
}

/**
 * Joda-Time DateTime 时间进度计算
 */
fun DateTime.progress(
    targetTime: DateTime,
    currentTime: DateTime = DateTime.now()
): Float {
    // This gives the fraction of the way from this instant to targetTime. Start 10:00, target
    // 12:00 and now 11:00 give 3600 / 7200 = 0.5. The value is negative before the start, above 1
    // after the target, and NaN or infinite when the target equals this.
    val total = Duration(this, targetTime).getStandardSeconds().toFloat()
    val current = Duration(this, currentTime).getStandardSeconds().toFloat()
    return current / total
}

/**
 * Only the date is set. The time of day and the zone come from Calendar.getInstance(). The month
 * is shifted because Calendar months start at 0.
 */
internal val LocalDate.calendar: Calendar
    get() = Calendar.getInstance().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, monthOfYear - 1)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }

internal fun LocalDate.endOfDay() = let {
    // The day ends at 23:59:59.000 in the default zone, so the final second's milliseconds fall
    // after it.
    it.toDateTime(LocalTime(23, 59, 59))
}

internal fun Duration.formatHours(): String {
    val period =
        this.toPeriod(PeriodType.time())
    val h = period.getHours() // 获取小时数
    val m = period.getMinutes() // 获取分钟数

    return buildString {
        when {
            // Same rules as toHoursText but without units: 2 h gives "2", and 45 m gives "0.8"
            // because 0.75 rounds half up.
            m == 0 -> {
                append(h)
            }
            else -> {
                append(String.format("%.1f", h + m / 60f))
            }
        }
    }
}

internal fun Solar.toLocalDate(): LocalDate {
    // Mirrors toSolar field for field, so the two conversions round-trip.
    return LocalDate(getYear(), getMonth(), getDay())
}

internal fun LocalDate.toLunar(): Lunar {
    // Gives the lunar date for the same day, converted through Solar.
    return toSolar().getLunar()
}

internal fun DateTime.toSolar(): Solar {
    return Solar(year, monthOfYear, dayOfMonth)
}

internal fun LocalDate.toSolar(): Solar {
    return Solar(year, monthOfYear, dayOfMonth)
}

internal fun Solar.toMomentDate(): LocalDate = toLocalDate()

/** The localized date of a moment's target, e.g. in the small calendar widget. */
fun LocalDate.formatDateText(): String = formatDateWithWeek()
