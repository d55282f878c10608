/*
 * Formats a Lunar date as Chinese month and day, with a numeric year or the library's toString.
 */
package com.briverex.ticker.util.ext

import com.nlf.calendar.Lunar

fun Lunar.formatMonthDay(): String {
    return "${getMonthInChinese()}月${getDayInChinese()}"
}

fun Lunar.formatDate(useChineseYear: Boolean): String {
    return if (useChineseYear) {
        toString()
    } else {
        "${getYear()}年${getMonthInChinese()}月${getDayInChinese()}"
    }
}
