package com.briverex.ticker.util.ext

import com.nlf.calendar.h_2
import com.nlf.calendar.n_2
import com.briverex.ticker.R
import com.briverex.ticker.util.LocaleManager
import java.util.Calendar
import org.joda.time.c_2
import org.joda.time.e0_2
import org.joda.time.format.a_2
import org.joda.time.k_2
import org.joda.time.l0_2
import org.joda.time.r_2
import org.joda.time.t_2
import org.joda.time.v_2

/**
 * 获取时间字段值为0（00:00:00）的时间对象
 */
val c_2.startOfDay: c_2
    get() {
        return c_2(year, monthOfYear, dayOfMonth, 0, 0)
    }


/**
 * 格式化时间区间，单位为小时
 */
internal fun k_2.toHoursText(showSuffix: Boolean = true): String {
    val period =
        this.i(e0_2.r())

    val h = period.h0() // 获取小时数
    val m = period.j0() // 获取分钟数

    return buildString {
        when {
            // Order matters: mixed hours and minutes become decimal hours, e.g. 1h30m gives "1.5";
            // a zero duration falls to the next branch as "0".
            h != 0 && m != 0 -> {
                append(String.format("%.1f", h + m / 60f))
                if (showSuffix) {
                    append(com.blankj.utilcode.util.p1_2.a().getString(R.string.count_unit_hours))
                }
            }
            m == 0 -> {
                append(h)
                if (showSuffix) {
                    append(com.blankj.utilcode.util.p1_2.a().getString(R.string.count_unit_hours))
                }
            }
            // Reached only when hours are zero, so short spans show whole minutes with the minute
            // unit.
            m != 0 -> {
                append(m)
                if (showSuffix) {
                    append(com.blankj.utilcode.util.p1_2.a().getString(R.string.count_unit_minute))
                }
            }
        }
    }
}

/**
 * Calculates whether a [l0_2] is in range of two specified l0_2
 * @param start Timestamp - range l0_2
 * @param end Timestamp - range l0_2
 * @return [Boolean]
 */
fun <T : l0_2> T.isInRange(start: l0_2, end: l0_2): Boolean {
    return r_2(start, end).s(this)
}


/**
 * 检查当前时间戳是否在以当前时间计算出的区间内
 * @return [Boolean]
 */
fun <T : l0_2> T.isInCurrentPeriod(): Boolean {
    val today = c_2.l1()
    val start = today.z1(1).M1().v1()
    val end = today.z1(2).M1().v1()

    return this.isInRange(start, end)
}

/**
 * 检查两个时间字段是否都为0
 */
fun v_2.isMidnightTime(): Boolean {
    return q1() == 0 && y0() == 0
}

/**
 * LocalDate 返回当前日期是否为「今天」
 */
fun t_2.isToday(): Boolean {
    return t_2.J0() == this
}

/**
 * Time 转换成「HH:mm」格式
 */
fun v_2.formatHourMinute(): String {
    // HH is 24-hour and zero-padded, e.g. 09:05 or 21:30.
    val format = a_2.f("HH:mm")
    return format.w(this)
}

/**
 * LocalDate 转换成「MM/dd」格式
 */
fun t_2.formatMonthDay(): String {
    val format = a_2.f("MM/dd")
    return format.w(this)
}

/**
 * LocalDate 转换为本地化日期字符串，可附带星期
 */
fun t_2.formatDateWithWeek(withWeek: Boolean = false): String {
    return StringBuilder(
        a_2.o()
            .P(LocaleManager.instance.currentLocale)
            .w(this)
    ).apply {
        if (withWeek) {
            append(" ")
            append(formatWeekday())
        }
    }.toString()
}

// 格式化日期，dateType 为 1 时输出农历
internal fun t_2.formatByType(
    dateType: Int = 0
): String {
    return when (dateType) {
        // Any dateType other than 1 gives the localized date without weekday.
        1 -> toLunar().toString()
        else -> formatDateWithWeek()
    }
}

/**
 * 格式化当前日期为星期数（周二、周四等）
 */
fun t_2.formatWeekday(): String {
    val formatter = a_2
        .f("E")
        .P(LocaleManager.instance.currentLocale)
    return formatter.w(this)
}

/**
 * DateTime 转换为秒级别的时间戳
 */
fun c_2.toEpochSeconds(): Long {
    // Integer division drops the sub-second remainder.
    return (e() / 1000)
}

/**
 * Joda-Time DateTime 时间进度计算
 */
fun c_2.progress(
    targetTime: c_2,
    currentTime: c_2 = c_2.l1()
): Float {
    val total = k_2(this, targetTime).T().toFloat()
    val current = k_2(this, currentTime).T().toFloat()
    // Float division, so a zero-length total yields NaN or Infinity instead of throwing.
    return current / total
}

/**
 * Calendar months are zero-based; the time-of-day fields keep the moment getInstance was called.
 */
internal val t_2.calendar: Calendar
    get() = Calendar.getInstance().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, monthOfYear - 1)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }

internal fun t_2.endOfDay() = let {
    it.k1(v_2(23, 59, 59))
}

internal fun k_2.formatHours(): String {
    val period =
        this.i(e0_2.r())
    val h = period.h0() // 获取小时数
    val m = period.j0() // 获取分钟数

    return buildString {
        when {
            m == 0 -> {
                append(h)
            }
            else -> {
                // Minutes become tenths of an hour, e.g. 2h20m gives "2.3" and 45m gives "0.8";
                // the separator follows the default locale.
                append(String.format("%.1f", h + m / 60f))
            }
        }
    }
}

internal fun n_2.toLocalDate(): t_2 {
    return t_2(w(), p(), j())
}

internal fun t_2.toLunar(): h_2 {
    return toSolar().n()
}

internal fun c_2.toSolar(): n_2 {
    return n_2(year, monthOfYear, dayOfMonth)
}

internal fun t_2.toSolar(): n_2 {
    return n_2(year, monthOfYear, dayOfMonth)
}
