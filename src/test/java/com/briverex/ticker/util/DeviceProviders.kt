package com.briverex.ticker.util

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import android.provider.ContactsContract
import org.robolectric.Robolectric

/**
 * The device's calendar and contacts providers, which Robolectric doesn't have: their tables, named
 * by the first path segment, in an in-memory SQLite database, holding the rows the app and the tests
 * put there. A row's own address is the table's address with its id appended.
 */
open class DeviceProvider(private val tables: Map<String, String>) : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        tables.forEach { (table, columns) -> db.execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY AUTOINCREMENT, $columns)") }
        return true
    }

    private fun where(uri: Uri, selection: String?) =
        if (uri.pathSegments.size < 2) selection else "_id = ${uri.lastPathSegment}" + (selection?.let { " AND ($it)" } ?: "")

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        db.query(uri.pathSegments[0], projection, where(uri, selection), args, null, null, order)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update(uri.pathSegments[0], values, where(uri, selection), args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(uri.pathSegments[0], where(uri, selection), args)

    override fun getType(uri: Uri): String? = null

    class Calendar : DeviceProvider(mapOf(
        "calendars" to "name, account_name, account_type, calendar_displayName, visible, calendar_color, calendar_access_level, " +
            "sync_events, calendar_timezone, ownerAccount, canOrganizerRespond",
        "events" to "calendar_id, title, description, dtstart, dtend, duration, eventLocation, allDay, rrule, eventTimezone, " +
            "hasAlarm, availability, eventColor",
        "reminders" to "event_id, minutes, method"
    ))

    class Contacts : DeviceProvider(mapOf("data" to "mimetype, display_name, data1 TEXT, data2 TEXT"))

    companion object {
        /** Installs both providers; the calendar one is returned for rows a test puts there. */
        fun install(): Calendar {
            Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
            return Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        }
    }
}
