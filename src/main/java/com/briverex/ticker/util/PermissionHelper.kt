package com.briverex.ticker.util

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import org.joda.time.LocalDate

object PermissionHelper {

    /** The character between the year and the month of a Chinese lunar date, e.g. 二〇二三年二月初一. */
    fun yearSeparator(): String = "年"

    /** Asks for the contacts permission and runs [onGranted] once it is given. */
    fun requestContactsPermission(onGranted: () -> Unit) {
        PermissionUtils.permission(PermissionConstants.CONTACTS)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = onGranted()
                override fun onDenied() {}
            })
            .request()
    }

    /** A contact's birthday offered for import; [solarDate] and [dateType] change when it is read as lunar. */
    data class Contact(
        val name: String,
        val birthday: LocalDate,
        var solarDate: LocalDate = birthday,
        var dateType: Int = 0,
        var selected: Boolean = true
    ) {
        val detail: String
            get() = solarDate.toString()
    }
}
