/*
 * Formats Joda dates and times and turns a Chinese lunar date string into a Lunar object from the
 * lunar calendar library. parseLunar cuts the string apart in a fixed order: leap marker, year,
 * day, the "月" character, then the month name. A bad year separator or unknown month name throws
 * RuntimeException.
 */
package com.briverex.ticker.util

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Lunar Date Utils.
 * parse lunar date in chinese
 */
object LunarDateUtils {
    /**
     * Index 0 is empty so each name's index equals its month number from 1 to 12. This table holds
     * the traditional names, such as 正 for 1 and 腊 for 12.
     */
    private val MONTH_1 =
        arrayOf("", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val MONTH_2 = arrayOf(
        "", "一", "二", "三", "四",
        "五", "六", "七", "八", "九", "十", "十一", "十二"
    )

    /**
     * Medium-length date style in LocaleManager's current locale.
     */
    fun formatDate(date: DateTime): String {
        return DateTimeFormat.mediumDate().withLocale(LocaleManager.currentLocale).print(date)
    }

    /**
     * 解析农历日期中文
     */
    fun parseLunar(lunarString: String): com.nlf.calendar.Lunar {
        val stringBuilder = StringBuilder(lunarString)

        // The separator is assumed to be one character, since delete(0, index + 1) removes exactly
        // one past the year.
        val index = stringBuilder.indexOf(PermissionHelper.yearSeparator())

        if (index == -1) {
            throw RuntimeException("wrong lunar date format:$lunarString")
        }
        val findLeapMonth = stringBuilder.indexOf("闰")
        val isLeapMouth = findLeapMonth > -1

        if (isLeapMouth) {
            stringBuilder.delete(findLeapMonth, findLeapMonth + 1)
        }

        val year =
            stringBuilder.substring(0, index)
        stringBuilder.delete(0, index + 1)
        //parse year
        val yearDigits = year.toCharArray()
            .map { com.nlf.calendar.util.LunarUtil.NUMBER.indexOf(it.toString()).toString() }
            .reduce { acc, digit -> acc + digit }
        //parse day
        val day =
            com.nlf.calendar.util.LunarUtil.DAY.indexOf(
                stringBuilder.substring(stringBuilder.length - 2)
            )
        // The day is taken as the last two characters, so it must be written with two characters.
        stringBuilder.delete(stringBuilder.length - 2, stringBuilder.length)

        // If "月" is missing, indexOf gives -1 and deleteCharAt throws
        // StringIndexOutOfBoundsException.
        stringBuilder.deleteCharAt(stringBuilder.indexOf("月"))

        //parse month
        var month = MONTH_1.indexOf(stringBuilder.toString())
        if (month == -1) {
            month = MONTH_2.indexOf(stringBuilder.toString())
        }
        if (month == -1) {
            throw RuntimeException("wrong lunar date format:$lunarString")
        }
        // For a leap month, the negative month number is requested. If the year has no such leap
        // month, the result is null and the regular month is used.
        val lunarYear = com.nlf.calendar.LunarYear(yearDigits.toInt())
        return com.nlf.calendar.Lunar(
            yearDigits.toInt(),
            lunarYear.getMonth(
                if (isLeapMouth) month * -1 else month
            )?.getMonth() ?: lunarYear.getMonth(month).getMonth(), day
        )
    }

    /**
     * 24-hour hours and minutes, e.g. 9:05 pm prints as 21:05.
     */
    fun formatTime(dateTime: DateTime): String {
        return DateTimeFormat.forPattern("HH:mm").print(dateTime)
    }
}
