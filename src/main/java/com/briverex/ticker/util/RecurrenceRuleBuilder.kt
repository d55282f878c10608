/*
 * Builds, parses, formats and evaluates iCalendar recurrence rules with the biweekly library. The
 * builder functions wrap a Recurrence into a RecurrenceRule property. parseRule and formatRule
 * convert between that property and RRULE text such as "FREQ=YEARLY;BYMONTH=3;BYMONTHDAY=8" using
 * the iCalendar 2.0 scribe, so stored text can be read back through nextOccurrenceFromText.
 * nextOccurrence then walks the rule's date iterator in the device's default time zone.
 */
package com.briverex.ticker.util

import androidx.annotation.IntRange
import biweekly.ICalVersion
import biweekly.io.ParseContext
import biweekly.io.TimezoneInfo
import biweekly.io.WriteContext
import biweekly.io.scribe.property.RecurrenceRuleScribe
import biweekly.parameter.ICalParameters
import biweekly.property.RecurrenceRule
import biweekly.util.DayOfWeek
import biweekly.util.Frequency
import biweekly.util.Recurrence
import biweekly.util.com.google.ical.compat.javautil.DateIterator
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.LocalDate

object RecurrenceRuleBuilder {

    /**
     * 构建每天重复规则
     * @param interval 间隔天数 默认1天
     */
    fun dailyRule(interval: Int = 1): RecurrenceRule {
        val iCalRule = Recurrence.Builder(Frequency.DAILY)
        // An interval of 2 gives every other day, counted from the start date the iterator is
        // later given.
        iCalRule.interval(interval)
        return RecurrenceRule(iCalRule.build())
    }

    /**
     * 构建每月重复规则
     * @param dayOfMonth 每月的天数（1-31）
     */
    fun monthlyRule(@IntRange(from = 1, to = 31) dayOfMonth: Int): RecurrenceRule {
        val iCalRule = Recurrence.Builder(Frequency.MONTHLY)
        iCalRule.byMonthDay(dayOfMonth)
        return RecurrenceRule(iCalRule.build())
    }


    /**
     * 根据RecurrenceRule，推算下一次日期
     * @param rule 重复规则
     * @param date 当前日期
     * @return 下一次日期
     */
    fun nextOccurrence(rule: RecurrenceRule, date: LocalDate): LocalDate? {
        // The iterator is anchored at the given date, which acts as the rule's first occurrence.
        val dates: DateIterator = rule.getDateIterator(date.toDate(), TimeZone.getDefault())
        // A rule that produces no date from now on gives null.
        if (dates.hasNext()) {
            // Skips ahead to the current moment rather than to date, so the result is an
            // occurrence that has not yet passed.
            dates.advanceTo(DateTime.now().toDate())
            val next = if (dates.hasNext()) dates.next() else return null
            // Converts the iterator's Date back to a local date in the default zone.
            return LocalDate(next.time)
        }
        return null
    }

    /**
     * 根据iCalRule的RecurrenceRule字符串，推算下一次日期
     * @param rule iCalRule的RecurrenceRule字符串
     * @param date 当前日期
     * @return 下一次日期
     */
    fun nextOccurrenceFromText(rule: String, date: LocalDate): LocalDate? {
        return nextOccurrence(parseRule(rule), date)
    }

    /**
     * 构建指定星期几的重复规则
     * @param dayOfWeek 星期几
     */
    fun weeklyRule(dayOfWeek: DayOfWeek, interval: Int = 1): RecurrenceRule {
        val iCalRule = Recurrence.Builder(Frequency.WEEKLY)
        iCalRule.byDay(dayOfWeek)
        iCalRule.interval(interval)
        return RecurrenceRule(iCalRule.build())
    }

    /**
     * 构建每年指定月日的重复规则
     *
     * @param month 月份，1-12
     * @param dayOfMonth 每月的天数（1-31）
     */
    fun yearlyRule(@IntRange(from = 1, to = 12) month: Int, @IntRange(from = 1, to = 31) dayOfMonth: Int): RecurrenceRule {
        val iCalRule = Recurrence.Builder(Frequency.YEARLY)
        iCalRule.byMonth(month)
        iCalRule.byMonthDay(dayOfMonth)
        return RecurrenceRule(iCalRule.build())
    }

    /**
     * 将Int转换为DayOfWeek
     * @param dayOfWeek 星期几（1-7，周一到周日）
     */
    fun DayOfWeek.toDayOfWeek(@IntRange(from = 1, to = 7) dayOfWeek: Int): DayOfWeek {
        // Maps 1 to 7 as Monday to Sunday and any other value to SUNDAY; only the argument decides
        // the result, not the receiver.
        return when (dayOfWeek) {
            1 -> DayOfWeek.MONDAY
            2 -> DayOfWeek.TUESDAY
            3 -> DayOfWeek.WEDNESDAY
            4 -> DayOfWeek.THURSDAY
            5 -> DayOfWeek.FRIDAY
            6 -> DayOfWeek.SATURDAY
            7 -> DayOfWeek.SUNDAY
            else -> DayOfWeek.SUNDAY
        }
    }

    /**
     * 解析规则字符串为RecurrenceRule对象
     * @param value 规则字符串，例如 "FREQ=DAILY;COUNT=5"
     */
    fun parseRule(value: String): RecurrenceRule {
        val scribe = RecurrenceRuleScribe()
        val context = ParseContext()
        context.setVersion(ICalVersion.V2_0)

        // A new scribe and context are made for each call, so no parse state is shared between
        // calls.
        return scribe.parseText(value, null, ICalParameters(), context) as RecurrenceRule
    }

    /**
     * 格式化规则
     * @param rule 规则对象
     */
    fun formatRule(rule: RecurrenceRule): String? {
        val scribe = RecurrenceRuleScribe()
        val context = WriteContext(ICalVersion.V2_0, TimezoneInfo(), null)
        // The output is the value text alone, without the RRULE property name, which is the form
        // parseRule reads back.
        return scribe.writeText(rule, context)
    }

    /**
     * 将规则对象转换为标准文本字符串
     */
    fun RecurrenceRule.toRuleText(): String? {
        return formatRule(this)
    }
}
