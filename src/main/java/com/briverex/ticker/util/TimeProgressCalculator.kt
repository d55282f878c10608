package com.briverex.ticker.util

import java.util.HashMap
import org.joda.time.DateTime
import org.joda.time.k_2
import org.joda.time.t_2

object TimeProgressCalculator {
    /**
     * 24 × 60 × 60 = 86,400 seconds; a week is 604,800. They are Float so the divisions below give
     * fractions.
     */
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
        // One `now` is shared by every unit, so all values describe the same instant.
        val now = DateTime.l1()
        for (timeUnit in timeUnits) {
            when (timeUnit) {
                0 -> {
                    // 计算今天剩余时间占一天的比例
                    val d0 = t_2().U0(1)
                    val passTime = k_2(now, d0.v1()).P0()
                    val progress = passTime.G0().toFloat() / DAY_IN_SECONDES
                    progressMap[timeUnit] = progress
                }

                1 -> {
                    // 下周一
                    val d1 = now.z1(1 + 7 - now.Z()).M1()
                    val passTime = k_2(now, d1.v1()).P0()
                    val progress = passTime.G0().toFloat() / WEEK_IN_SECONDES
                    progressMap[timeUnit] = progress
                }

                2 -> {
                    // 下个月第一天
                    val d2 = DateTime(now.getYear(), now.getMonthOfYear(), 1, 0, 0)
                    val d3 = d2.E1(1)
                    // The month length is measured between d2 and d3 rather than fixed, so each
                    // month gets its own denominator.
                    val monthInSeconds = k_2(d2, d3).P0().G0()
                    val passTime = k_2(now, d3).P0()
                    val progress = passTime.G0().toFloat() / monthInSeconds
                    progressMap[timeUnit] = progress
                }

                3 -> {
                    // 下一年第一天
                    val d4 = DateTime(now.getYear(), 1, 1, 0, 0)
                    val d5 = d4.H1(1)
                    val year = k_2(d4, d5)
                    val yearInSeconds = year.P0().G0()
                    val curYearPassTime = k_2(now, d5).P0()
                    val progress = curYearPassTime.G0().toFloat() / yearInSeconds
                    progressMap[timeUnit] = progress
                }
            }
        }
        return progressMap
    }
}
