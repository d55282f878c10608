/*
 * Wraps the ObjectBox calendar-event box with lookups by id, saving that stamps an update time,
 * and removal by entity, by id or of every entry.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.db.DBBox
import org.joda.time.DateTime

object CalendarEventRepository {
    fun exists(id: Long): Boolean {
        // Ids below 1 are rejected without touching the box, since ObjectBox assigns stored ids
        // from 1.
        return id >= 1 && DBBox.calendarEventBox.get(id) != null
    }

    fun findById(id: Long): CalendarEvent? {
        return DBBox.calendarEventBox.get(id)
    }

    operator fun get(id: Long): CalendarEvent? {
        return DBBox.calendarEventBox[id]
    }

    fun put(calendarEvent: CalendarEvent): Long {
        // Overwrites any caller-set time on every save; the returned value is the id the box
        // stored.
        calendarEvent.updateAt = DateTime()
        return DBBox.calendarEventBox.put(calendarEvent)
    }

    fun remove(event: CalendarEvent?) {
        DBBox.calendarEventBox.remove(event)
    }

    fun removeAll() {
        DBBox.calendarEventBox.removeAll()
    }

    fun remove(id: Long) {
        DBBox.calendarEventBox.remove(id)
    }
}
