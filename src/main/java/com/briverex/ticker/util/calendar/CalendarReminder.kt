package com.briverex.ticker.util.calendar

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract

/** A reminder row of a calendar event: an alert at the event's start. */
class CalendarReminder(val eventId: Long) {

    /** Inserts the reminder and returns its row id, or null when the insert failed. */
    fun insert(context: Context): Long? {
        val values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        return context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)?.lastPathSegment?.toLongOrNull()
    }

    companion object {
        fun exists(context: Context, id: Long): Boolean =
            CalendarEventChecker.hasRow(context, id, CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders._ID)

        fun find(context: Context, id: Long): CalendarReminder? {
            context.contentResolver.query(
                CalendarContract.Reminders.CONTENT_URI, arrayOf(CalendarContract.Reminders.EVENT_ID),
                "${CalendarContract.Reminders._ID} = ?", arrayOf(id.toString()), null
            )?.use {
                if (it.moveToFirst()) return CalendarReminder(it.getLong(0))
            }
            return null
        }
    }
}
