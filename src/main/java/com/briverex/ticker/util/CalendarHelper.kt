/*
 * Wraps Android's calendar provider for the app: it finds or creates a local calendar named with
 * the app-name string, writes moments and alerts into it as events, and reads, updates, deletes
 * and opens those events. Every insert and update path here calls getOrCreateCalendarId first, so
 * the first such write also creates the calendar. Moments become event records through
 * buildEventRecord and are handed to DeviceCalendarEvent for insert or update. Alerts go through
 * insertEvent/updateEvent plus CalendarReminder, and the id that comes back is stored on the
 * Alert. Only addMomentToCalendar checks a permission itself; every other call assumes the caller
 * already holds calendar permissions.
 */
package com.briverex.ticker.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.SimpleCalendar
import com.briverex.ticker.bean.SimpleCalendarEvent
import com.briverex.ticker.db.CalendarEventService
import com.briverex.ticker.repository.AlertRepository
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.util.calendar.CalendarReminder
import com.briverex.ticker.util.calendar.DeviceCalendarEvent
import com.briverex.ticker.util.ext.formatDate
import com.briverex.ticker.util.ext.targetDateTime
import org.joda.time.DateTime
import java.util.TimeZone

/**
 * Suppresses the lint warning that getColumnIndex can return -1; the column reads below rely on
 * each named column being in that query's projection.
 */
@SuppressLint("Range")
@Suppress("MemberVisibilityCanBePrivate")
object CalendarHelper {

    /**
     * Although named for events, this is a projection over the Calendars table, and its order is
     * load-bearing: _ID at 0 and CALENDAR_DISPLAY_NAME at 2 must match the index constants below.
     */
    val EVENT_PROJECTION = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.ACCOUNT_NAME,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
        CalendarContract.Calendars.OWNER_ACCOUNT
    )

    /**
     * Positions inside EVENT_PROJECTION; both must change together with that array.
     */
    private const val PROJECTION_ID_INDEX = 0
    private const val PROJECTION_DISPLAY_NAME_INDEX = 2

    @SuppressLint("MissingPermission")
    fun getCalendarCount(context: Context): Int {
        // No selection is given, so this counts every calendar the provider exposes, not only the
        // app's own; a null cursor yields 0.
        val cursor =
            context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, EVENT_PROJECTION, null, null, null)
        var count = 0
        if (cursor != null) {
            count = cursor.count
            cursor.close()
        }
        return count
    }

    @SuppressLint("MissingPermission")
    fun getCalendars(context: Context): List<SimpleCalendar> {
        val calendars = mutableListOf<SimpleCalendar>()
        val cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, EVENT_PROJECTION, null, null, null)
        // The null check sits in the loop guard, so a null cursor gives an empty list.
        while (cursor != null && cursor.moveToNext()) {
            // Get the field values
            val calId = cursor.getInt(PROJECTION_ID_INDEX)
            val displayName = cursor.getString(PROJECTION_DISPLAY_NAME_INDEX)
            val cal = SimpleCalendar(calId, displayName)
            calendars.add(cal)
        }
        cursor?.close()
        return calendars
    }


    @JvmOverloads
    fun queryCalendarEvents(context: Context, calendarId: Int = getOrCreateCalendarId(context)): List<SimpleCalendarEvent> {
        val now = DateTime()
        val events  = mutableListOf<SimpleCalendarEvent>()
        // Only rows in the given calendar whose DTSTART is strictly after the current time are
        // returned. The filter reads the Events table rather than Instances, so a repeating event
        // is judged by its stored DTSTART. A null cursor returns an empty list.
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf(
                CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.ALL_DAY,
                CalendarContract.Events.RRULE
            ),
            "${CalendarContract.Events.DTSTART} > ? and ${CalendarContract.Events.CALENDAR_ID} = ?",
            arrayOf(now.millis.toString(),calendarId.toString()),
            null
        )
            ?: return events

        // A do-while that counts down from the row count. The count > 0 guard keeps an empty
        // cursor from being read. With 3 rows the body runs three times as count goes 3, 2, 1, 0.
        cursor.moveToFirst()
        var count = cursor.count
        if (count > 0){
            do {
                count--
                val title = cursor.getString(1)
                val startAt = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DTSTART))
                val dateTime = DateTime(startAt.toLong())
                val calendarEvent = SimpleCalendarEvent(title,dateTime)
                // The candidate is built from title and start time only. A row is skipped when the
                // list already holds an equal SimpleCalendarEvent, as judged by that class's
                // equals.
                if (!events.contains(calendarEvent)){
                    val description = cursor.getString(2)
                    val location = cursor.getString(4)
                    val rrule = cursor.getString(6)
                    val isAllDay = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.ALL_DAY))
                    // The note joins the description and the location, with a newline only when
                    // both are present. For example, description "Lunch" and location "Cafe" give
                    // "Lunch", a newline, then the location label followed by "Cafe". A location
                    // alone gives just the label plus "Cafe".
                    val noteBuilder = StringBuilder()
                    if (!TextUtils.isEmpty(description)) {
                        noteBuilder.append(description)
                    }
                    if (!TextUtils.isEmpty(location)) {
                        if (!TextUtils.isEmpty(description)) {
                            noteBuilder.append("\n")
                        }
                        noteBuilder.append(context.getString(R.string.location))
                        noteBuilder.append(location)
                    }
                    // The provider stores ALL_DAY as 0 or 1, and only 1 counts as all-day.
                    calendarEvent.allDay = isAllDay == 1
                    calendarEvent.note = noteBuilder.toString()
                    calendarEvent.startTime = dateTime
                    // rrule is set only when the row has a non-empty value; otherwise the field
                    // keeps whatever the class defaults to.
                    if (rrule != null && rrule.isNotEmpty()) {
                        calendarEvent.rrule = rrule
                    }
                    events.add(calendarEvent)
                    LogUtils.d(calendarEvent)
                }
                cursor.moveToNext()

            }while (count > 0)
        }

        cursor.close()
        return events
    }

    fun getAppName(context: Context): String {
        return context.getString(R.string.app_name)
    }

    /**
     * Can still return -1 when no calendar is found and createCalendar's insert fails, so callers
     * that need a valid id must check it.
     */
    fun getOrCreateCalendarId(context: Context): Int {
        val calendarName = getAppName(context)

        var calendarId = findCalendarIdByName(context, calendarName)

        if (calendarId == -1) {
            calendarId = createCalendar(context, calendarName)
        }

        return calendarId

    }

    /**
     * True only when both READ_CALENDAR and WRITE_CALENDAR are granted.
     */
    fun hasCalendarPermissions(context: Context): Boolean {
        return hasWritePermission(context) && hasReadPermission(context)
    }

    fun hasReadPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasWritePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns null for a null moment or a missing write permission. Otherwise it returns whatever
     * DeviceCalendarEvent.insertIntoCalendar yields.
     */
    fun addMomentToCalendar(context: Context, moment: Moment?): Long? {
        moment?.let {
            return if (hasWritePermission(context)) {
                val event = buildEventRecord(context, moment, getOrCreateCalendarId(context).toLong())
                event.insertIntoCalendar(context)

            } else null
        }

        return null
    }

    private fun buildEventRecord(context: Context, moment: Moment, calendarId: Long): DeviceCalendarEvent {
        // The event title is the moment's display text with units and prefix. The description
        // holds the formatted date, plus the note on a second line when the note is non-empty.
        val days = MomentTextBuilder(context).setMoment(moment).setAppendUnits(true).setShowPrefix(true).buildText()
        val descriptionBuilder = StringBuilder(context.getString(R.string.date))
        descriptionBuilder.append(": " + moment.formatDate())
        if (!TextUtils.isEmpty(moment.note)) {
            descriptionBuilder.append("\n" + context.getString(R.string.note) + ": " + moment.note)
        }
        val description = descriptionBuilder.toString()
        val values = ContentValues()
        // moments without a time start at 9:00 on their day
        val startTime = if (moment.time == null) {
            values.put(CalendarContract.Events.ALL_DAY, "1")
            val solarDate = moment.solarDate
            DateTime(solarDate.year, solarDate.monthOfYear, solarDate.dayOfMonth, 9, 0)
        } else {
            // Timed moments use their target date-time instead of the 9:00 default.
            moment.targetDateTime()
        }
        // The start is passed as epoch millis of a DateTime built in the default time zone.
        return DeviceCalendarEvent(calendarId, days.toString(), description, startTime.millis)
    }

    /**
     * Rebuilds the event from the linked moment and overwrites the provider event
     * calendarEvent.eventId. It returns 0 when there is no moment or no usable calendar id;
     * otherwise it returns what DeviceCalendarEvent.updateEvent returns.
     */
    fun updateCalendarEvent(context: Context, calendarEvent: CalendarEvent): Int {
        val moment = calendarEvent.moment?.target
        moment?.let {
            val calendarId = getOrCreateCalendarId(context)
            // Catches the -1 that getOrCreateCalendarId returns when both lookup and creation
            // fail.
            if (calendarId < 1) return 0
            val event = buildEventRecord(context, moment, calendarId.toLong())
            return event.updateEvent(context, calendarEvent.eventId)
        }
        return 0

    }


    /**
     * Creates a visible, non-syncing local calendar with owner-level access. Its name, account
     * name, display name and owner account are all set to calendarName. It returns the new row id,
     * or -1 when the provider rejects the insert.
     */
    fun createCalendar(context: Context, calendarName: String = getAppName(context)): Int {
        val calendarColor = AppConstants.defaultColor
        val timeZone = TimeZone.getDefault()
        val values = ContentValues()
        values.put(CalendarContract.Calendars.NAME, calendarName)
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, calendarName)
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarName)
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, calendarColor)
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_ROOT)
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 0)
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, calendarName)
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)


        // The provider only accepts new calendar rows from a sync adapter. So the URI marks the
        // caller as one and repeats the account name and type, which must match the values above.
        var calendar =
            CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, calendarName)
                .appendQueryParameter(
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build()


        val result = context.contentResolver.insert(calendar, values)
        return if (result == null) -1 else ContentUris.parseId(result).toInt()
    }

    private fun calendarExists(context: Context, id: Int): Boolean {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            EVENT_PROJECTION,
            "${CalendarContract.Calendars._ID} = ?",
            arrayOf(id.toString()),
            null
        )
        var count = 0
        if (cursor != null) {
            count = cursor.count
            cursor.close()
        }
        return count > 0
    }

    /**
     * Returns the _ID of the first row whose NAME equals name, or -1 when no row matches or the
     * cursor is null. Only NAME is compared, so a same-named calendar from any account is picked
     * up.
     */
    @Suppress("SameParameterValue")
    private fun findCalendarIdByName(context: Context, name: String): Int {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars.NAME, CalendarContract.Calendars._ID),
            CalendarContract.Calendars.NAME + " = ?",
            arrayOf(name),
            null
        )
        var id = -1
        if (cursor != null) {
            if (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            }
            cursor.close()
        }

        return id
    }

    /**
     * Does nothing when the alert has no moment. If the stored id still resolves through
     * CalendarReminder, the linked event is rewritten with the alert's next time. Otherwise a new
     * event plus reminder is created, and the alert is saved with the new id only when that
     * succeeded.
     */
    fun syncAlertToCalendar(context: Context, alert: Alert) {
        if (alert.moment.isNull) return
        if (alert.calendarReminderId != null && CalendarReminder.exists(context, alert.calendarReminderId!!)) {
            val moment = alert.moment.target
            val reminder = CalendarReminder.find(context, alert.calendarReminderId!!)
            val eventId = reminder!!.eventId
            // The title comes from the moment's name, the description from the alert content, the
            // start from nextTime, and the color from the moment's primary color.
            updateEvent(context, eventId, moment!!.name, alert.content, alert.nextTime.millis,moment.imagePrimaryColor)
        } else {
            // This branch also covers a stored id whose reminder no longer exists in the provider;
            // the new id then replaces it.
            val eventId = insertEventForAlert(context, alert)
            if (eventId != null) {
                alert.calendarReminderId = eventId
                AlertRepository.insert(alert)
            }
        }
    }

    private fun insertEventForAlert(context: Context, alert: Alert): Long? {

        val moment = alert.moment.target
        val eventID = insertEvent(context, moment.name, alert.content, alert.nextTime.millis,moment.imagePrimaryColor)
        // Returns null when the event insert failed. Otherwise it returns the value from
        // CalendarReminder.insert, which the caller stores as calendarReminderId.
        return if (eventID == null) null else CalendarReminder(eventID).insert(context)// add a reminder for the new event

    }

    /**
     * Overwrites every field it sets, including CALENDAR_ID, so the event ends up in the app
     * calendar. The count of updated rows is discarded.
     */
    private fun updateEvent(context: Context, eventId: Long, title: String, desc: String, startAt: Long,color:Int = AppConstants.defaultColor) {
        val calId = getOrCreateCalendarId(context)

        val values = ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, startAt)
            put(CalendarContract.Events.DURATION, "PT1M")
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.DESCRIPTION, desc)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
            put(CalendarContract.Events.EVENT_COLOR,color)
        }

        val updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        context.contentResolver.update(updateUri, values, null, null)
    }

    /**
     * Returns the new event's row id, or null when the provider insert returns no URI.
     */
    private fun insertEvent(
        context: Context,
        title: String,
        desc: String,
        startAt: Long,
        color: Int = AppConstants.defaultColor,
    ): Long? {
        val calId = getOrCreateCalendarId(context)

        val values = ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, startAt)
            put(CalendarContract.Events.DURATION, "PT1M")
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.DESCRIPTION, desc)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
            put(CalendarContract.Events.EVENT_COLOR,color)
        }

        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

        // The id is the last segment of the returned URI: an insert answered with ".../events/42"
        // yields 42. A null URI maps to -1, which becomes null.
        val idString = uri?.lastPathSegment ?: "-1"
        val eventId = if (uri != null) idString.toLong() else -1L
        if (eventId == -1L) LogUtils.d("eventID invalidate -1L")
        return if (eventId == -1L) null else eventId
    }

    /**
     * A null id returns 0 without touching the provider. Otherwise it returns the provider's count
     * of deleted rows.
     */
    fun deleteEvent(context: Context, eventId: Long?): Int {
        eventId ?: return 0
        LogUtils.d("Remove calendar event:$eventId")
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        return context.contentResolver.delete(uri, null, null)
    }

    /**
     * Opens the event through an ACTION_VIEW intent on its content URI, leaving the choice of
     * handling activity to the system.
     */
    fun viewEvent(context: Context, eventId: Long) {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        context.startActivity(intent)
    }

    /**
     * Removes from the provider each event listed by CalendarEventService.getAll. The stored
     * records themselves are not changed here.
     */
    fun deleteAllCalendarEvents(context: Context) {
        val events = CalendarEventService.getAll()
        for (event in events) {
            deleteEvent(context, event.eventId!!)
        }
    }

    /**
     * The id > 0 check skips the -1 returned when no calendar has that name.
     */
    fun deleteCalendar(context: Context, calendarName: String = getAppName(context)) {
        val id = findCalendarIdByName(context, calendarName)
        if (id > 0) {
            context.contentResolver.delete(
                CalendarContract.Calendars.CONTENT_URI,
                "${CalendarContract.Calendars._ID} = ?", arrayOf(id.toString())
            )
        }
    }

    /**
     * Looks up the reminder row by _ID and returns its EVENT_ID. It returns null for a null
     * cursor, no matching row, or a null EVENT_ID column, and closes the cursor on each non-null
     * path.
     */
    fun getEventIdForReminder(context: Context, reminderId: Long): Long? {
        val cursor = context.contentResolver.query(
            CalendarContract.Reminders.CONTENT_URI,
            arrayOf(
                CalendarContract.Reminders.EVENT_ID,
                CalendarContract.Reminders._ID
            ),
            "${CalendarContract.Reminders._ID} =? ",
            arrayOf(reminderId.toString()),
            null
        )

        if (cursor == null) return null
        if (cursor.count > 0) {
            cursor.moveToNext()

            val columnIndex = cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID)
            val result = if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)

            cursor.close()
            return result
        }
        cursor.close()
        return null
    }

    /**
     * Takes two lookups: reminder id to event id, then that event's DTSTART. A miss at either step
     * returns null.
     */
    fun getEventStartForReminder(context: Context, reminderId: Long): Long? {
        val eventId = getEventIdForReminder(context, reminderId) ?: return null
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf(
                CalendarContract.Events._ID,
                CalendarContract.Events.DTSTART
            ),
            "${CalendarContract.Events._ID} =? ",
            arrayOf(eventId.toString()),
            null
        )

        if (cursor == null) return null
        if (cursor.count > 0) {
            cursor.moveToNext()
            // DTSTART is stored as UTC epoch milliseconds, so the value can be passed straight to
            // DateTime.
            val start = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART))
            cursor.close()
            return start
        }
        cursor.close()
        return null
    }

}
