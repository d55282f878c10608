/*
 * Holds the fields of one calendar event and maps them to CalendarContract event columns, so the
 * same values can insert a new event or overwrite an existing one by id. Insertion returns the new
 * row id read from the returned Uri, or null on failure. Deletion first asks CalendarEventChecker
 * whether the row exists.
 */
package com.briverex.ticker.util.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import com.briverex.ticker.service.core.config.AppConstants
import java.util.TimeZone

/**
 * The defaults give a 15-minute event (PT15M, an RFC 5545 duration) with no alarm, in the device's
 * current time zone, shown as free.
 */
class DeviceCalendarEvent(
        calendarId: Long,
        title: String,
        description: String,
        dtStart: Long,
        duration: String = "PT15M",
        hasAlarm: Int = 0,
        timezone: String = TimeZone.getDefault().id,
        availability: Int = CalendarContract.Events.AVAILABILITY_FREE,
        color: Int = AppConstants.defaultColor
) {

    val calendarId: Long
    val title: String
    val description: String
    val dtStart: Long
    val duration: String
    val hasAlarm: Int
    val timezone: String
    val availability: Int
    val color: Int

    init {
        this.calendarId = calendarId
        this.title = title
        this.description = description
        this.dtStart = dtStart
        this.duration = duration
        this.hasAlarm = hasAlarm
        this.timezone = timezone
        this.availability = availability
        this.color = color
    }

    /**
     * Builds a fresh ContentValues on each call, shared by insert and update, so an update
     * rewrites every column listed here, calendar id included.
     */
    fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, dtStart)
            put(CalendarContract.Events.DURATION, duration)
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.EVENT_TIMEZONE, timezone)
            put(CalendarContract.Events.HAS_ALARM, hasAlarm)
            put(CalendarContract.Events.AVAILABILITY, availability)
            put(CalendarContract.Events.EVENT_COLOR, color)
        }
    }

    /**
     * Insert Event into Calendar, Returns Event's ID.
     */
    fun insertIntoCalendar(context: Context): Long? {
        // A null Uri yields -1L below, which becomes null. For example, a returned Uri ending in
        // 42 yields 42.
        val inserterUri: Uri? = context.contentResolver.insert(
            CalendarContract.Events.CONTENT_URI,
            this.toContentValues()
        )
        // The returned Uri contains this ID as the path segment
        val eventID: Long = inserterUri?.lastPathSegment?.toLong() ?: -1L
        if (eventID == -1L) {
            com.blankj.utilcode.util.LogUtils.d("eventID invalidate -1L")
            return null
        }
        return eventID
    }

    companion object {

        fun deleteEvent(context: Context, id: Long) {
            val columnId = CalendarContract.Events._ID
            val eventUri: Uri = CalendarContract.Events.CONTENT_URI
            // The existence check means delete only runs for an id that has a row.
            if (CalendarEventChecker.hasRow(context, id, eventUri, columnId)) {
                context.contentResolver.delete(ContentUris.withAppendedId(eventUri, id), null, null)
            }
        }

    }

    /**
     * Updates an existing entry in the Calendar Events table.
     */
    fun updateEvent(context: Context, id: Long): Int {
        val toUpdateUri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)
        // Returns the number of rows changed, which is zero when no event has this id.
        return context.contentResolver.update(toUpdateUri, toContentValues(), null, null)
    }


}
