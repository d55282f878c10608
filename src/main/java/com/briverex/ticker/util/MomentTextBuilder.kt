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
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentOperations
import com.briverex.ticker.util.ext.hasPartialDay
import com.briverex.ticker.util.ext.isDayAligned
import com.briverex.ticker.util.ext.isNonRecurring
import com.briverex.ticker.util.ext.makeAbsolute
import com.briverex.ticker.util.ext.spansDays
import com.briverex.ticker.util.ext.targetDateTime
import com.briverex.ticker.util.ext.toDayInstant
import com.briverex.ticker.util.ext.toLocalDate
import com.briverex.ticker.util.ext.toLunar
import com.briverex.ticker.util.ext.toSolar
import org.joda.time.DurationFieldType
import org.joda.time.b0_2
import org.joda.time.c_2
import org.joda.time.e0_2
import org.joda.time.j_2
import org.joda.time.p0_2
import org.joda.time.s0_2
import org.joda.time.t_2
import org.joda.time.v0_2
import org.joda.time.v_2
import org.joda.time.y_2
import kotlin.math.abs

class MomentTextBuilder(val context: Context) {
    companion object {
        val DURATION_FIELD_TYPES = arrayListOf(
            DurationFieldType.years(), DurationFieldType.months(),
            DurationFieldType.weeks(), DurationFieldType.days(),
            DurationFieldType.hours(), DurationFieldType.minutes(),
            DurationFieldType.seconds()
        )

        /**
         * Lives in the companion object, so it is shared by every builder; setting it changes the
         * rounding for all instances.
         */
        var roundDaysUp: Boolean = false
    }

    /**
     * setMoment must run before any build or count method, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMoment: Moment
    private val mResource = context.resources

    private val mUnits = SparseArray<String>()

    private var mSinceTemplate: String? = null
    private var mUtilTemplate: String? = null
    private var mNowTemplate: String? = null

    //======================================================
    private var mTargetTime: c_2 = c_2()
    /**
     * Indices 0 to 6 follow the order of DURATION_FIELD_TYPES; TODAY_INDEX is -1, which
     * SparseArray accepts as a key.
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
     * All sizes here are in dp, because every AbsoluteSizeSpan in this class passes dip = true.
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

    private var flexibleMaxLength = Int.MAX_VALUE

    //是否保存日历循环
    private var persistRecurrent = true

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

    private fun adjustRoundedDays(period: b0_2) {
        if (period.p(DurationFieldType.days())) {
            if (mTargetTime.p()) {
                period.F(-1)
            } else period.F(1)
        }
    }

    private fun getPauseTimeOrNow(): c_2 {
        // A paused moment is measured against its pause time instead of the current time.
        return mMoment.pauseAt ?: c_2.l1()
    }

    private fun isAnniversaryDisplay(): Boolean {
        // Birthdays and anniversaries recur only when they are recurring and anniversaryMode is 1;
        // other types recur whenever periodType is not 0.
        return if (mMoment.type == MomentType.BIRTHDAY || mMoment.type == MomentType.ANNIVERSARY) {
            !mMoment.isNonRecurring() && mMoment.anniversaryMode == 1
        } else {
            mMoment.periodType != 0
        }
    }

    /**
     * Only true replaces the unit strings; false just clears the flag and keeps whatever strings
     * are already in mUnits.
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
    fun setUtilTemplateRes(@StringRes id: Int): MomentTextBuilder {
        setUtilTemplate(mResource.getString(id))
        return this
    }

    /**
     * 设置 “从A到B” 模板
     */
    fun setUtilTemplate(template: String): MomentTextBuilder {
        mUtilTemplate = template
        return this
    }

    fun buildText(): SpannableStringBuilder {
        // The period is built from mTargetTime before advanceRecurrence can move it.
        val period: b0_2 = buildPeriod()

        val builder = SpannableStringBuilder()
        //是否调整日历是否循环设置
        advanceRecurrence()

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
            // Only the first matching branch runs. With roundDaysUp set, a day-aligned period that
            // spans days gets its days adjusted here before the other fields are set to 0.
            when {
                period.spansDays() -> {
                    if (period.isDayAligned() && period.p(
                            DurationFieldType.days()
                        ) && roundDaysUp
                    ) {
                        period.F(1)
                    }
                    period.c(0)
                    period.z(0)
                    period.P(0)
                }
                period.i0() != 0 -> {
                    period.z(0)
                    period.P(0)
                }
                period.k0() != 0 -> {
                    period.P(0)
                }
            }
        }

        var index = 0
        var appendIndex = 0
        for (type in period.e()) {
            val value = period.T(type)
            val absValue = absInt(value)
            // The last field is always written if nothing was written before it, so the text is
            // never empty: an all-zero period still shows "0" and the last unit.
            if ((index == period.e().size - 1 && appendIndex == 0) || absValue != 0) {
                //时间
                val timeSpan = AbsoluteSizeSpan(timeSize, true)
                val time = absValue.toString()
                builder.append(time, timeSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (timeBold) {
                    // Bolds only the digits just appended, from builder.length - time.length to
                    // the end.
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
        val pauseAt = getPauseTimeOrNow()
        var result = j_2
            .G0(pauseAt, mTargetTime)
            .L0()
        //同一天内，只要未到当前时间就返回大于0，当前时间则等于0，改为到当前时间之前都返回大于0，只有到了目标进入下一个周期才返回小于0
        if (result == 0 && !isEpochTime(mTargetTime)) {
            result = if (p0_2.a1(pauseAt, mTargetTime).G0() > 0) 1 else -1
        }
        val cycle: Int = mMoment.periodType
        // periodType 0 is the non-recurring case; -1, -2 and -3 pick the branches below, and
        // positive values are used as a cycle length.
        if (cycle != 0) {
            if (isTargetPassed() && isAnniversaryDisplay()) {
                //update solar
                var lastDate: t_2 = mTargetTime.M1()
                var period: Int
                when (cycle) {
                    -3 -> {
                        period = v0_2.a1(mTargetTime, pauseAt).G0()
                        // Clamped to 1 so a passed target always moves at least one cycle forward.
                        if (period < 1) period = 1
                    }
                    -2 -> {
                        period = y_2.P0(mTargetTime, pauseAt).G0()
                        if (period < 1) period = 1
                    }
                    -1 -> {
                        period = s0_2.l1(mTargetTime, pauseAt).G0()
                        if (period < 1) period = 1
                    }

                    else -> {
                        val days = abs(
                            j_2.G0(mTargetTime, pauseAt).L0()
                        )
                        // Rounds up to a multiple of the cycle, with at least one cycle: cycle 7
                        // and 10 days gives ceil(10/7) * 7 = 14; 3 or 7 days gives 7.
                        period = if (days > cycle) Math.ceil(days.toDouble() / cycle)
                            .toInt() * cycle else cycle
                        if (period < 1) period = 1
                    }
                }
                val target = mMoment.targetDate
                if (mMoment.dateType == 1) {
                    var basicDate = target.toLunar()
                    val y = basicDate.C2()
                    val m = basicDate.Q0()
                    val d = basicDate.D()
                    if (cycle == -2) {
                        basicDate = checkLunar(y, m + period, d, true)
                    } else if (cycle == -1) {
                        basicDate = basicDate.i3(7)
                    } else if (cycle == -3) {
                        //得到今年的对应日期
                        val curBasicDate = pauseAt.toSolar().n()
                        // Starts from the current year with the stored month and day, then checks
                        // below whether that date has also passed.
                        basicDate = checkLunar(curBasicDate.C2(), m, d, true)
                        val curNext = basicDate.L1().toLocalDate()
                        //查看date是否也过期了
                        val curTarget = if (mMoment.isAllDay) {
                            curNext.toDayInstant()
                        } else {
                            curNext.k1(mMoment.time)
                        }
                        if (!curTarget.d()) { //今年的已过期，增加一年
                            basicDate = checkLunar(curBasicDate.C2() + 1, m, d, true)
                        }
                    } else if (cycle > 0) basicDate = basicDate.i3(period)
                    lastDate = basicDate.L1().toLocalDate()
                } else {
                    if (cycle == -1) {
                        lastDate = lastDate.U0(period * 7)
                    } else if (cycle == -2) {
                        lastDate = lastDate.W0(period)
                    } else if (cycle == -3) {
                        lastDate = lastDate.Y0(period)
                    } else if (cycle > 0) {
                        lastDate = lastDate.U0(period)
                    }
                }
                mMoment.solarDate = lastDate
                //update updateTime even not persist
                mMoment.updateAt = c_2()
                // updateAt was already changed above; the moment is saved only when
                // persistRecurrent is set.
                if (persistRecurrent) {
                    mMoment.needUpdate = true
                    MomentOperations.saveMoment(mMoment)
                }

                //reset targetDate
                resetTargetTime()
                //recalculate result
                result = advanceRecurrence()
                // A result still below zero means the first advance did not clear the pause time,
                // so one more advance runs; the nested calls also re-check isTargetPassed and may
                // advance again.
                if (result < 0) result = advanceRecurrence()
            }
        } else {
            //非循环
            if (mMoment.expiryAction != 0 && mTargetTime.p()) {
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
        val period = b0_2(
            c_2.l1(), mTargetTime,
            e0_2.b()
        )
        // Unlike buildPeriod, this counts from the current time, even for a paused moment.
        if (roundDaysUp) {
            adjustRoundedDays(period)
        }
        return period.h0()
    }

    /**
     * 计算距离
     */
    fun buildPeriod(abs: Boolean = true): b0_2 {
        val pauseAt = getPauseTimeOrNow()
        val type = mMoment.countdownFormat.toPeriodType()
        val period = b0_2(pauseAt, mTargetTime, type)
        // Rounding is applied only when the period is not day-aligned and the day-based period has
        // a partial day.
        if (roundDaysUp && !period.isDayAligned()) {
            val daysPeriod = b0_2(
                pauseAt, mTargetTime,
                e0_2.q()
            )
            if (daysPeriod.hasPartialDay()) {
                adjustRoundedDays(period)
            }
        }
        if (abs) {
            period.makeAbsolute()
        }
        return period
    }

    fun getPrefixText(): String {
        return if (mTargetTime.p()) {
            context.getString(R.string.count_since_only)
        } else {
            val diff = absInt(
                j_2
                    .G0(mTargetTime, c_2.l1()).L0()
            )
            // A difference from 1 to 29 selects R.string.only; 0 or 30 and above selects
            // R.string.count_until_only.
            if (diff in 1..29) context.getString(R.string.only) else context.getString(R.string.count_until_only)
        }
    }

    /**
     * Reading this property runs advanceRecurrence, so it may move the target, save the moment or
     * delete it.
     */
    val recurrentMoment: Moment
        get() {
            advanceRecurrence()
            return mMoment
        }

    fun isTargetPassed(): Boolean {
        // With no time set, the comparison uses 23:59:59 on the target date instead of the target
        // time.
        return if (mMoment.time == null) {
            val lastSecond = v_2(
                23, 59, 59
            )
            mMoment.targetDate.k1(lastSecond).l(getPauseTimeOrNow())
        } else {
            mTargetTime.l(getPauseTimeOrNow())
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

    fun setMoment(moment: Moment): MomentTextBuilder {
        mMoment = moment
        // The target time is cached here, so later edits to the moment's date need another
        // setMoment to take effect.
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
}
