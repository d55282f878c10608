/*
 * Keeps the fixed set of built-in labels, each a single shared Label instance with a reserved id
 * of zero or below, and hands them out by getter, as a list or by id lookup. Every caller holds
 * the same instances, so refreshLabelNames renames them in place from string resources and the new
 * names show everywhere at once. The hard-coded Chinese names only stand until that refresh is
 * called.
 */
package com.briverex.ticker.util

import android.content.Context
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label

object LabelRegistry {
    const val ALL = 0L
    const val COUNTDOWN = -1L
    @Deprecated("别用")
    const val COUNTING = -2L
    const val BIRTHDAY = -3L
    const val ANNIVERSARY = -4L
    const val TIME_PROGRESS = -5L
    const val TIME_USAGE = -6L

    private val LABEL_ALL = Label(
        name = "全部",
        id = ALL
    )

    private val LABEL_COUNTDOWN = Label(
        name = "倒计时",
        id = COUNTDOWN,
    )

    private val LABEL_COUNTING = Label(
        name = "正计时",
        id = COUNTING,
    )

    private val LABEL_TIME_USAGE = Label(
        name = "用时统计",
        id = TIME_USAGE,
    )

    private val LABEL_BIRTHDAY = Label(
        name = "生日",
        id = BIRTHDAY,
    )

    private val LABEL_TIME_PROGRESS = Label(
        name = "时间进度",
        id = TIME_PROGRESS,
    )

    private val LABEL_ANNIVERSARY = Label(
        name = "纪念日",
        id = ANNIVERSARY,
    )

    /**
     * The order here is the order callers get the labels in. The deprecated COUNTING label is
     * still included, so it is both listed and findable by id.
     */
    private val SYSTEM_LABELS = listOf(
        LABEL_ALL,
        LABEL_COUNTING,
        LABEL_COUNTDOWN,
        LABEL_ANNIVERSARY,
        LABEL_BIRTHDAY,
        LABEL_TIME_PROGRESS,
        LABEL_TIME_USAGE
    )

    fun getAllLabel() = LABEL_ALL

    fun getMemorialDayLabel() = LABEL_ANNIVERSARY

    fun getBirthdayLabel() = LABEL_BIRTHDAY

    fun getCountdownLabel() = LABEL_COUNTDOWN

    fun getCountingLabel() = LABEL_COUNTING

    fun getTimeProgressLabel() = LABEL_TIME_PROGRESS

    fun getTimeUsageLabel() = LABEL_TIME_USAGE

    fun getSystemLabels() = SYSTEM_LABELS

    /**
     * Searches only the system labels, so any id other than ALL down to TIME_USAGE returns null.
     */
    fun findLabelById(id: Long): Label? {
        return SYSTEM_LABELS.find { it.id == id }
    }

    /**
     * 从字符串资源刷新系统label的name
     */
    fun refreshLabelNames(context: Context) {
        // 获取最新资源
        LABEL_ALL.name = context.getString(R.string.all)
        LABEL_COUNTING.name = context.getString(R.string.counting)
        LABEL_COUNTDOWN.name = context.getString(R.string.countdown)
        LABEL_ANNIVERSARY.name = context.getString(R.string.memorial_day)
        LABEL_BIRTHDAY.name = context.getString(R.string.birthday)
        LABEL_TIME_PROGRESS.name = context.getString(R.string.time_progress)
        LABEL_TIME_USAGE.name = context.getString(R.string.time_usage)
    }
}
