/*
 * Turns a Moment into a styled countdown or count-up string: an optional name, a prefix, then
 * number and unit pairs, each sized by its own AbsoluteSizeSpan. A caller chains the setters and
 * must call setMoment before anything else, because it fixes the target time that every later
 * method reads. buildText first runs advanceRecurrence, which may move a passed recurring target
 * to its next solar or lunar date, save or delete the moment, and re-read the target. Only then
 * does it measure the period from the pause time, or now, to the target. The shared roundDaysUp
 * flag and the flexible mode decide how days are rounded and which smaller fields are dropped.
 */
package com.briverex.ticker.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import androidx.annotation.StringRes
import com.briverex.ticker.MyApplication
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentOperations
import com.briverex.ticker.util.ext.hasNonZeroTimeFields
import com.briverex.ticker.util.ext.hasSupportedFieldType
import com.briverex.ticker.util.ext.isNonRecurring
import com.briverex.ticker.util.ext.absFieldValues
import com.briverex.ticker.util.ext.hasNonZeroDateFields
import com.briverex.ticker.util.ext.targetDateTime
import com.briverex.ticker.util.ext.endOfDay
import com.briverex.ticker.util.ext.toLocalDate
import com.briverex.ticker.util.ext.toLunar
import com.briverex.ticker.util.ext.toSolar
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarMonth
import org.joda.time.DurationFieldType
import org.joda.time.MutablePeriod
import org.joda.time.DateTime
import org.joda.time.PeriodType
import org.joda.time.Days
import org.joda.time.Seconds
import org.joda.time.Weeks
import org.joda.time.LocalDate
import org.joda.time.Years
import org.joda.time.LocalTime
import org.joda.time.Months
import kotlin.math.abs

/**
 * Holds per-instance state: the moment, its target time, the unit strings and the style settings.
 * Reuse an instance for another moment only through setMoment, which refreshes the target.
 */
class MomentTextBuilder(val context: Context) {
    companion object {
        /**
         * The seven Joda field types from years down to seconds, in the same order as the index
         * constants below.
         */
        val DURATION_FIELD_TYPES = arrayListOf(
            DurationFieldType.years(), DurationFieldType.months(),
            DurationFieldType.weeks(), DurationFieldType.days(),
            DurationFieldType.hours(), DurationFieldType.minutes(),
            DurationFieldType.seconds()
        )

        /**
         * Lives in the companion object, so it is shared by every builder; setting it changes the
         * rounding for all instances. Kept in the preferences (the key the settings screen writes),
         * so widgets and workers in a new process round alike.
         */
        var roundDaysUp: Boolean by PreferenceDelegate("xou4EiCh", false)
    }

    /**
     * Set only by setMoment; reading any method that touches it before then throws, because the
     * property is lateinit.
     */
    private lateinit var mMoment: Moment
    private val mResource = context.resources

    /**
     * Unit strings keyed by the index constants; buildText looks units up here, and
     * setUseShortUnit overwrites the entries.
     */
    private val mUnits = SparseArray<String>()

    private var mSinceTemplate: String? = null
    private var mUntilTemplate: String? = null
    private var mNowTemplate: String? = null

    //======================================================
    private var mTargetTime: DateTime = DateTime()
    /**
     * Keys into mUnits. Years to seconds run 0 to 6, matching DURATION_FIELD_TYPES; today gets -1
     * so it sits outside that range.
     */
    private val TODAY_INDEX = -1
    private val YEAR_INDEX = 0
    private val MONTH_INDEX = 1
    private val WEEK_INDEX = 2
    private val DAY_INDEX = 3
    private val HOUR_INDEX = 4
    private val MINUTE_INDEX = 5
    private val SECOND_INDEX = 6

    //是否显示时间单位
    private var appendUnits = true

    //是否使用 短时间单位，默认不使用
    private var mUseShortUnit = false

    //时间数字大小
    val DEFAULT_SIZE = 14
    /**
     * Every size here goes to AbsoluteSizeSpan with dip set to true, so the values are
     * density-independent pixels.
     */
    private var timeSize = DEFAULT_SIZE

    //是否加粗大字
    private var timeBold = false

    //单位大小
    private var timeUnitSize = DEFAULT_SIZE
    //======================================================

    //是否显示名称
    private var appendName = false

    //名称大小
    private var nameSize = DEFAULT_SIZE

    //是否显示前缀
    private var showPrefix = true

    //前缀大小
    private var prefixSize = DEFAULT_SIZE

    //是否弹性显示
    private var flexibleBuild = !MyApplication.isFlexibleBuildDisabled()

    /**
     * The default for flexible mode is the inverse of the application-wide disabled setting.
     */
    private var flexibleMaxLength = Int.MAX_VALUE

    //是否保存日历循环
    private var persistRecurrent = true

    /**
     * Fills the table with the long unit strings, so a builder that never calls setUseShortUnit
     * still has a unit for every field.
     */
    init {
        mUnits.put(TODAY_INDEX, context.getString(R.string.count_unit_today))
        mUnits.put(YEAR_INDEX, context.getString(R.string.count_unit_year))
        mUnits.put(MONTH_INDEX, context.getString(R.string.count_unit_month))
        mUnits.put(WEEK_INDEX, context.getString(R.string.count_unit_week))
        mUnits.put(DAY_INDEX, context.getString(R.string.count_unit_day))
        mUnits.put(HOUR_INDEX, context.getString(R.string.count_unit_hours))
        mUnits.put(MINUTE_INDEX, context.getString(R.string.count_unit_minute))
        mUnits.put(SECOND_INDEX, context.getString(R.string.count_unit_second))
    }

    /**
     * Moves the day count one step away from zero: back for a past target, forward for a future
     * one. It is skipped when the period type has no days field. In buildPeriod this runs before
     * absFieldValues. A target 2 days 3 hours ago gives -2, then -3, and finally 3 days.
     */
    private fun adjustRoundedDays(period: MutablePeriod) {
        if (period.isSupported(DurationFieldType.days())) {
            if (mTargetTime.isBeforeNow()) {
                period.addDays(-1)
            } else period.addDays(1)
        }
    }

    /**
     * A paused moment is measured against its pause instant, so its numbers stop moving; otherwise
     * the current time is used.
     */
    private fun getPauseTimeOrNow(): DateTime {
        return mMoment.pauseAt ?: DateTime.now()
    }

    /**
     * Birthdays and anniversaries move forward only when they recur and anniversaryMode is 1.
     * Every other type moves forward whenever periodType is non-zero.
     */
    private fun isAnniversaryDisplay(): Boolean {
        return if (mMoment.type == MomentType.BIRTHDAY || mMoment.type == MomentType.ANNIVERSARY) {
            !mMoment.isNonRecurring() && mMoment.anniversaryMode == 1
        } else {
            mMoment.periodType != 0
        }
    }

    /**
     * Short strings replace the table entries, so a later buildText picks them up.
     */
    private fun applyShortUnits(shortUnit: Boolean) {
        mUseShortUnit = shortUnit
        if (shortUnit) {
            mUnits.put(TODAY_INDEX, context.getString(R.string.count_short_unit_today))
            mUnits.put(YEAR_INDEX, context.getString(R.string.count_short_unit_year))
            mUnits.put(MONTH_INDEX, context.getString(R.string.count_short_unit_month))
            mUnits.put(WEEK_INDEX, context.getString(R.string.count_short_unit_week))
            mUnits.put(DAY_INDEX, context.getString(R.string.count_short_unit_day))
            mUnits.put(HOUR_INDEX, context.getString(R.string.count_short_unit_hours))
            mUnits.put(MINUTE_INDEX, context.getString(R.string.count_short_unit_minute))
            mUnits.put(SECOND_INDEX, context.getString(R.string.count_short_unit_second))
        }
    }

    /**
     * Re-reads the target from the moment. It must run after setMoment and after any change to the
     * moment's date.
     */
    private fun resetTargetTime() {
        mTargetTime = mMoment.targetDateTime()
    }

    fun setPersistRecurrent(boolean: Boolean): MomentTextBuilder {
        persistRecurrent = boolean
        return this
    }

    /**
     * 设置前缀字体大小
     */
    fun setPrefixSize(prefixSize: Int): MomentTextBuilder {
        this.prefixSize = prefixSize
        return this
    }

    /**
     * 设置是否显示前缀
     */
    fun setShowPrefix(showPrefix: Boolean): MomentTextBuilder {
        this.showPrefix = showPrefix
        return this
    }

    /**
     * 设置 “距离” 模板
     */
    fun setSinceTemplateRes(@StringRes id: Int): MomentTextBuilder {
        setSinceTemplate(mResource.getString(id))
        return this
    }

    /**
     * 设置 “距离” 模板
     */
    fun setSinceTemplate(template: String): MomentTextBuilder {
        mSinceTemplate = template
        return this
    }

    /**
     * 大数字是否加粗显示
     */
    fun setTimeBold(timeBold: Boolean): MomentTextBuilder {
        this.timeBold = timeBold
        return this
    }

    /**
     * 设置时间大小
     */
    fun setTimeSize(timeSize: Int): MomentTextBuilder {
        this.timeSize = timeSize
        return this
    }

    /**
     * 设置时间单位大小
     */
    fun setTimeUnitSize(timeUnitSize: Int): MomentTextBuilder {
        this.timeUnitSize = timeUnitSize
        return this
    }

    /**
     * 设置 “从A到B” 模板
     */
    fun setUntilTemplateRes(@StringRes id: Int): MomentTextBuilder {
        setUntilTemplate(mResource.getString(id))
        return this
    }

    /**
     * 设置 “从A到B” 模板
     */
    fun setUntilTemplate(template: String): MomentTextBuilder {
        mUntilTemplate = template
        return this
    }

    /**
     * Order matters here: recurrence runs first, then the period is built, then the name, prefix
     * and fields are appended in that sequence.
     */
    fun buildText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        //是否调整日历是否循环设置
        advanceRecurrence()
        // The period is built once advanceRecurrence has moved a passed target forward.
        val period: MutablePeriod = buildPeriod()

        //首先添加名字
        if (appendName) {
            val nameSpan = AbsoluteSizeSpan(nameSize, true)
            builder.append(
                mMoment.name + context.getString(R.string.comma), nameSpan,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        //添加前缀
        if (showPrefix) {
            val span = AbsoluteSizeSpan(prefixSize, true)
            builder.append(getPrefixText(), span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        //去除 0
        if (flexibleBuild) {
            // Only the first matching branch runs. With roundDaysUp set, a period that spans days
            // and has a partial day gets its days adjusted here before the other fields are set to 0.
            when {
                // Example: 1 day 5 hours shows as one day, or two days with roundDaysUp. The 5
                // hours are cleared either way.
                period.hasNonZeroDateFields() -> {
                    if (period.hasNonZeroTimeFields() && period.isSupported(
                            DurationFieldType.days()
                        ) && roundDaysUp
                    ) {
                        period.addDays(1)
                    }
                    period.setHours(0)
                    period.setMinutes(0)
                    period.setSeconds(0)
                }
                // Example: 3 hours 20 minutes with no date fields keeps only the 3 hours.
                period.getHours() != 0 -> {
                    period.setMinutes(0)
                    period.setSeconds(0)
                }
                period.getMinutes() != 0 -> {
                    period.setSeconds(0)
                }
            }
        }

        var index = 0
        var appendIndex = 0
        for (type in period.getFieldTypes()) {
            val value = period.get(type)
            val absValue = abs(value)
            // Zero fields are skipped, but the last field type is written when nothing has been
            // appended yet. A period of all zeros therefore still shows "0" with the smallest unit
            // of its type.
            if ((index == period.getFieldTypes().size - 1 && appendIndex == 0) || absValue != 0) {
                //时间
                val timeSpan = AbsoluteSizeSpan(timeSize, true)
                val time = absValue.toString()
                builder.append(time, timeSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (timeBold) {
                    // The bold span covers only the digits just appended, from length minus their
                    // count up to the current length.
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        builder.length - time.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                appendIndex += 1

                //单位
                if (appendUnits) {
                    builder.append(
                        when (type) {
                            DurationFieldType.years() -> mUnits[YEAR_INDEX]
                            DurationFieldType.months() -> mUnits[MONTH_INDEX]
                            DurationFieldType.weeks() -> mUnits[WEEK_INDEX]
                            DurationFieldType.days() -> mUnits[DAY_INDEX]
                            DurationFieldType.hours() -> mUnits[HOUR_INDEX]
                            DurationFieldType.minutes() -> mUnits[MINUTE_INDEX]
                            DurationFieldType.seconds() -> mUnits[SECOND_INDEX]
                            else -> ""
                        },
                        AbsoluteSizeSpan(timeUnitSize, true),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            index += 1
        }
        return builder
    }


    /**
     * 更新日历
     */
    fun advanceRecurrence(): Int {
        // The sign of the result tells the caller which side of the target we are on. It is
        // positive before the target and negative after it, counted in whole days between the
        // pause time or now and the target.
        val pauseAt = getPauseTimeOrNow()
        var result = Days
            .daysBetween(pauseAt, mTargetTime)
            .getDays()
        //同一天内，只要未到当前时间就返回大于0，当前时间则等于0，改为到当前时间之前都返回大于0，只有到了目标进入下一个周期才返回小于0
        if (result == 0 && !mTargetTime.isMidnight()) {
            // Example: at 10:00 with a target of 18:00 the same day, daysBetween gives 0 and the
            // seconds are positive, so the result is 1. At 19:00 it is -1.
            result = if (Seconds.secondsBetween(pauseAt, mTargetTime).getSeconds() > 0) 1 else -1
        }
        val cycle: Int = mMoment.periodType
        if (cycle != 0) {
            // Moves the target only when it has passed and the moment counts as recurring; a
            // target in the future is left alone.
            if (isTargetPassed() && isAnniversaryDisplay()) {
                //update solar
                var lastDate: LocalDate = mTargetTime.toLocalDate()
                var period: Int
                when (cycle) {
                    -3 -> {
                        // Each of the year, month and week cases counts whole units elapsed since
                        // the target and uses at least 1, so the new date always lies at least one
                        // cycle later.
                        period = Years.yearsBetween(mTargetTime, pauseAt).getYears()
                        if (period < 1) period = 1
                    }
                    -2 -> {
                        period = Months.monthsBetween(mTargetTime, pauseAt).getMonths()
                        if (period < 1) period = 1
                    }
                    -1 -> {
                        period = Weeks.weeksBetween(mTargetTime, pauseAt).getWeeks()
                        if (period < 1) period = 1
                    }

                    else -> {
                        val days = abs(
                            Days.daysBetween(mTargetTime, pauseAt).getDays()
                        )
                        // A positive cycle is a length in days, rounded up to whole cycles.
                        // Example: cycle 10, target 23 days ago: ceil(2.3) is 3, so 30 days are
                        // added, landing 7 days ahead. With 5 days passed, period is 10.
                        period = if (days > cycle) Math.ceil(days.toDouble() / cycle)
                            .toInt() * cycle else cycle
                        if (period < 1) period = 1
                    }
                }
                val target = mMoment.targetDate
                if (mMoment.dateType == 1) {
                    // Lunar moments step from the lunar form of targetDate rather than from
                    // mTargetTime. The result is converted back to a solar date below.
                    var basicDate = target.toLunar()
                    val y = basicDate.getYear()
                    val m = basicDate.getMonth()
                    val d = basicDate.getDay()
                    if (cycle == -2) {
                        // Example: lunar month 11 plus a period of 3 gives month 14, which
                        // checkLunar turns into month 2 of the next lunar year.
                        basicDate = checkLunar(y, m + period, d, true)
                    } else if (cycle == -1) {
                        basicDate = basicDate.next(7)
                    } else if (cycle == -3) {
                        //得到今年的对应日期
                        val curBasicDate = pauseAt.toSolar().getLunar()
                        // Places the same lunar month and day in the lunar year that contains the
                        // pause time or now. The day is clamped if that month is shorter.
                        basicDate = checkLunar(curBasicDate.getYear(), m, d, true)
                        val curNext = basicDate.getSolar().toLocalDate()
                        //查看date是否也过期了
                        val curTarget = if (mMoment.isAllDay) {
                            curNext.endOfDay()
                        } else {
                            curNext.toDateTime(mMoment.time)
                        }
                        if (!curTarget.isAfterNow()) { //今年的已过期，增加一年
                            basicDate = checkLunar(curBasicDate.getYear() + 1, m, d, true)
                        }
                    } else if (cycle > 0) basicDate = basicDate.next(period)
                    lastDate = basicDate.getSolar().toLocalDate()
                } else {
                    if (cycle == -1) {
                        lastDate = lastDate.plusDays(period * 7)
                    } else if (cycle == -2) {
                        lastDate = lastDate.plusMonths(period)
                    } else if (cycle == -3) {
                        lastDate = lastDate.plusYears(period)
                    } else if (cycle > 0) {
                        lastDate = lastDate.plusDays(period)
                    }
                }
                // The new solar date is written back to the moment itself, so callers holding the
                // same object see the moved date even when nothing is saved.
                mMoment.solarDate = lastDate
                //update updateTime even not persist
                mMoment.updateAt = DateTime()
                // Saving happens only with persistRecurrent set. The flag and needUpdate are set
                // together before the save.
                if (persistRecurrent) {
                    mMoment.needUpdate = true
                    MomentOperations.saveMoment(mMoment)
                }

                //reset targetDate
                resetTargetTime()
                //recalculate result
                result = advanceRecurrence()
                if (result < 0) result = advanceRecurrence()
            }
        } else {
            //非循环
            if (mMoment.expiryAction != 0 && mTargetTime.isBeforeNow()) {
                MomentOperations.deleteMoment(
                    context,
                    mMoment,
                    mMoment.expiryAction == 1
                )
            }

        }

        return result
    }

    fun countDaysRemaining(): Int {
        // Counts whole days from now to the target using the days-and-time type. This ignores any
        // pause time and the moment's own format.
        val period = MutablePeriod(
            DateTime.now(), mTargetTime,
            PeriodType.dayTime()
        )
        // With roundDaysUp the count moves one day away from zero. Example: 2 days 5 hours ahead
        // returns 3.
        if (roundDaysUp) {
            adjustRoundedDays(period)
        }
        return period.getDays()
    }

    /**
     * 计算距离
     */
    fun buildPeriod(abs: Boolean = true): MutablePeriod {
        val pauseAt = getPauseTimeOrNow()
        // The field types come from the moment's countdown format, so the split into years, weeks,
        // days and so on follows that setting.
        val type = mMoment.countdownFormat.toPeriodType()
        val period = MutablePeriod(pauseAt, mTargetTime, type)
        if (roundDaysUp && !period.hasSupportedFieldType()) {
            // A second, standard-type period is used only to see whether the span carries time
            // fields. The rounding itself is applied to the formatted period.
            val daysPeriod = MutablePeriod(
                pauseAt, mTargetTime,
                PeriodType.standard()
            )
            if (daysPeriod.hasNonZeroTimeFields()) {
                adjustRoundedDays(period)
            }
        }
        // Pass false to keep signs, so a past target yields negative fields.
        if (abs) {
            period.absFieldValues()
        }
        return period
    }

    fun getPrefixText(): String {
        // The since text is used once the target has passed. Unlike the period, this check uses
        // the current time rather than the pause time.
        return if (mTargetTime.isBeforeNow()) {
            context.getString(R.string.count_since_only)
        } else {
            val diff = abs(
                Days
                    .daysBetween(mTargetTime, DateTime.now()).getDays()
            )
            // Example: a target 5 days ahead gets the short text, while one 45 days ahead, or
            // later today (0 days), gets the until text.
            if (diff in 1..29) context.getString(R.string.only) else context.getString(R.string.count_until_only)
        }
    }

    /**
     * Reading this runs advanceRecurrence, so it may save or delete the moment before returning
     * the same object.
     */
    val recurrentMoment: Moment
        get() {
            advanceRecurrence()
            return mMoment
        }

    fun isTargetPassed(): Boolean {
        // Without a time of day, the target date counts as passed only after 23:59:59 on that
        // date. With a time, the full target instant is compared.
        return if (mMoment.time == null) {
            val lastSecond = LocalTime(
                23, 59, 59
            )
            mMoment.targetDate.toDateTime(lastSecond).isBefore(getPauseTimeOrNow())
        } else {
            mTargetTime.isBefore(getPauseTimeOrNow())
        }
    }

    /**
     * 是否使用短单位
     */
    fun setUseShortUnit(boolean: Boolean): MomentTextBuilder {
        applyShortUnits(boolean)
        return this
    }

    fun setAppendName(boolean: Boolean): MomentTextBuilder {
        appendName = boolean
        return this
    }

    fun setAppendUnits(appendDayUnit: Boolean): MomentTextBuilder {
        appendUnits = appendDayUnit
        return this
    }

    fun setFlexibleBuild(value: Boolean): MomentTextBuilder {
        flexibleBuild = value
        return this
    }

    /**
     * Must come before any other use: it stores the moment and fixes mTargetTime from it.
     */
    fun setMoment(moment: Moment): MomentTextBuilder {
        mMoment = moment
        resetTargetTime()
        return this
    }

    fun setNameSize(nameSize: Int): MomentTextBuilder {
        this.nameSize = nameSize
        return this
    }

    fun setNowTemplateRes(@StringRes id: Int): MomentTextBuilder {
        setNowTemplate(mResource.getString(id))
        return this
    }

    fun setNowTemplate(template: String): MomentTextBuilder {
        mNowTemplate = template
        return this
    }

    /**
     * The lunar date of [year], [month] and [day], where the month may run past the twelfth into the
     * next years; with [clampDay] a day past the month's end becomes its last day.
     */
    private fun checkLunar(year: Int, month: Int, day: Int, clampDay: Boolean): Lunar {
        // Months past twelve roll into later years. Example: month 14 of year Y gives year Y+1,
        // month 2. With clamping, day 30 in a 29-day lunar month becomes 29.
        val y = year + (abs(month) - 1) / 12
        val m = (abs(month) - 1) % 12 + 1
        val days = LunarMonth.fromYm(y, m).dayCount
        return Lunar(y, m, if (clampDay && day > days) days else day)
    }
}
