package com.briverex.ticker.bean

import org.joda.time.DateTime

/**
 * An event read from the system calendar, to be imported as a moment. Two events with the same
 * name and start are the same event (the repeats of one series).
 */
data class SimpleCalendarEvent(val name: String, var startTime: DateTime) {
    var allDay: Boolean = false
    var note: String = ""
    var rrule: String = ""

    /** The start as the import list shows it: the date, and the time unless it is all day. */
    val timeString: String
        get() = startTime.toString(if (allDay) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm")
}
