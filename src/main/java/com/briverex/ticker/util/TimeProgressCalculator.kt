/*
 * Reports, for each requested calendar unit, the fraction of the current day, week, month or year
 * that is still left, as a value from 0 to 1 keyed by unit code. Each fraction is the seconds
 * until the next unit boundary divided by that unit's length in seconds. Unit codes other than 0
 * to 3 are ignored and are simply absent from the map.
 */
package com.briverex.ticker.util

import java.util.HashMap
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

object TimeProgressCalculator {
    private const val DAY_IN_SECONDES = 24 * 60 * 60F
    private const val WEEK_IN_SECONDES = 7 * DAY_IN_SECONDES
    fun getDayInSeconds(): Float {
        return DAY_IN_SECONDES
    }

    fun getWeekInSeconds() = WEEK_IN_SECONDES

    /**
     *
     * @param timeUnits 待计算进度的时间维度 0-天 1-周 2-月 3-年
     * @return 进度map key: timeUnit value:进度
     */
    fun computeProgressByUnit(timeUnits: List<Int>): HashMap<Int, Float> {
        val progressMap = HashMap<Int, Float>()
        // Captured once, so every unit in the loop is measured from the same instant.
        val now = DateTime.now()
        for (timeUnit in timeUnits) {
            when (timeUnit) {
                0 -> {
                    // 计算今天剩余时间占一天的比例
                    val tomorrow = LocalDate().plusDays(1)
                    val remainingTime = Duration(now, tomorrow.toDateTimeAtStartOfDay()).toStandardSeconds()
                    // At 18:00 there are 21600 seconds left, giving 21600 / 86400 = 0.25.
                    val progress = remainingTime.getSeconds().toFloat() / DAY_IN_SECONDES
                    progressMap[timeUnit] = progress
                }

                1 -> {
                    // 下周一
                    val nextMonday = now.plusDays(1 + 7 - now.getDayOfWeek()).toLocalDate()
                    val remainingTime = Duration(now, nextMonday.toDateTimeAtStartOfDay()).toStandardSeconds()
                    val progress = remainingTime.getSeconds().toFloat() / WEEK_IN_SECONDES
                    progressMap[timeUnit] = progress
                }

                2 -> {
                    // 下个月第一天
                    val monthStart = DateTime(now.getYear(), now.getMonthOfYear(), 1, 0, 0)
                    val nextMonthStart = monthStart.plusMonths(1)
                    // The month length is measured between monthStart and nextMonthStart rather than
                    // fixed, so each month gets its own denominator.
                    val monthInSeconds = Duration(monthStart, nextMonthStart).toStandardSeconds().getSeconds()
                    val remainingTime = Duration(now, nextMonthStart).toStandardSeconds()
                    val progress = remainingTime.getSeconds().toFloat() / monthInSeconds
                    progressMap[timeUnit] = progress
                }

                3 -> {
                    // 下一年第一天
                    val yearStart = DateTime(now.getYear(), 1, 1, 0, 0)
                    val nextYearStart = yearStart.plusYears(1)
                    val year = Duration(yearStart, nextYearStart)
                    // A leap year's 366 days give 31,622,400 seconds, and a common year gives
                    // 31,536,000.
                    val yearInSeconds = year.toStandardSeconds().getSeconds()
                    val remainingTime = Duration(now, nextYearStart).toStandardSeconds()
                    val progress = remainingTime.getSeconds().toFloat() / yearInSeconds
                    progressMap[timeUnit] = progress
                }
            }
        }
        return progressMap
    }
}
