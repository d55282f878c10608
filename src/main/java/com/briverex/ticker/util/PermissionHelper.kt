package com.briverex.ticker.util

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.Data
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

    /**
     * The contacts' birthdays, read from the contacts provider (READ_CONTACTS); one without a year
     * (--MM-DD) counts from this year.
     */
    fun readBirthdays(context: Context): List<Contact> {
        val cursor = context.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Data.DISPLAY_NAME, Event.START_DATE),
            "${Data.MIMETYPE} = ? AND ${Event.TYPE} = ?", arrayOf(Event.CONTENT_ITEM_TYPE, Event.TYPE_BIRTHDAY.toString()), null
        ) ?: return emptyList()
        return cursor.use {
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getString(1) else null }.mapNotNull { (name, date) ->
                val birthday = runCatching { LocalDate.parse(date.replace("--", "${LocalDate.now().year}-")) }.getOrNull()
                if (name == null || birthday == null) null else Contact(name, birthday)
            }.toList()
        }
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
