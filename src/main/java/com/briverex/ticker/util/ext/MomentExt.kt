package com.briverex.ticker.util.ext

import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Years
import java.util.UUID

/** The time a moment counts to: its target date at its time, or the start of that day when all day. */
fun Moment.targetDateTime(): DateTime = solarDateTime

fun Moment.momentTime(): DateTime = targetDateTime()

fun Moment.startTimeOf(): DateTime = targetDateTime()

fun Moment.isNonRecurring(): Boolean = periodType == 0

/** Keeps the date set as the source from which a lunar moment's yearly date is found, as the add screen does. */
fun Moment.fillLunarFields() {
    sourceSolarDate = solarDate
}

/** The target date as text (lunar for a lunar moment), with its weekday when asked, and its time. */
fun Moment.formatDate(withWeek: Boolean = false): String {
    val date = if (dateType == 1) targetDate.toLunar().toString() else targetDate.formatDateWithWeek(withWeek)
    return time?.let { date + " " + it.formatHourMinute() } ?: date
}

/** The date text of a moment, with its anniversary after it when it has one and it is asked for. */
fun Moment.formatMoment(showAnniversary: Boolean = true): String =
    if (showAnniversary && isAnniversary) formatDate(true) + " · " + anniversaryDescription(false) else formatDate(true)

fun Moment.formatMomentDate(): String = formatMoment()

fun formatDisplayDate(moment: Moment): String = moment.formatMoment()

/**
 * How many years the target date, or today once it has passed, lies after the original date,
 * e.g. "3 years" or "3y".
 */
fun Moment.anniversaryDescription(shortUnit: Boolean): String {
    val today = LocalDate.now()
    val years = Years.yearsBetween(sourceSolarDate ?: targetDate, if (targetDate.isBefore(today)) today else targetDate).years
    val unit = if (shortUnit) R.string.count_short_unit_year else R.string.count_unit_year
    return (years.toString() + Utils.getApp().getString(unit)).trim()
}

fun formatAnniversary(moment: Moment, shortUnit: Boolean): String = moment.anniversaryDescription(shortUnit)

/** The target date and its weekday, as "date | weekday". */
fun Moment.timeDescription(): String = targetDate.formatDateText() + " | " + targetDate.formatWeekday()

/**
 * Progress from the moment's start (its start date, else its creation) to its target, 0 to 100:
 * the part passed, or with [passed] false the part left.
 */
fun Moment.getMomentProgress(passed: Boolean = true): Float {
    val start = startDate?.toDateTimeAtStartOfDay() ?: createAt ?: return 0f
    val part = start.progress(targetDateTime()).coerceIn(0f, 1f)
    return 100 * if (passed) part else 1 - part
}

fun Moment.timeProgress(passed: Boolean): Float = getMomentProgress(passed)

fun Moment.calculateProgress(passed: Boolean): Float = getMomentProgress(passed)

/** Whether a moment's count is shown with its since/until prefix: all but the time-progress kind. */
class PrefixStyle(val isPrefixShown: Boolean) {
    fun showPrefix() = isPrefixShown
    fun hasPrefix() = isPrefixShown
}

fun Moment.getMomentType() = PrefixStyle(type != MomentType.TIME_PROGRESS)

fun Moment.timeState() = getMomentType()

fun displayStyle(moment: Moment) = moment.getMomentType()

/** Gives a moment the server refused a new uuid, so it is uploaded again as a moment of its own. */
fun Moment.resetForSync() {
    uuid = UUID.randomUUID().toString()
    needUpdate = true
}
