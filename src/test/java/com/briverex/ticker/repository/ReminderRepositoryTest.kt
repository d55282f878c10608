/*
 * Fixes the clock and schedules an alert an hour before a moment at 2030-06-02 09:30. It then
 * checks the alert's next time and whether a reminder is pending before and after that time.
 */
package com.briverex.ticker.repository

import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A reminder an hour before its moment, and the pending check. */
class ReminderRepositoryTest : StoreTest() {

    /**
     * Frees the clock even when an assertion failed mid-test.
     */
    @After
    fun freeClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun scheduleAndPendingCheck() {
        DateTimeUtils.setCurrentMillisFixed(DateTime(2030, 6, 1, 8, 0).millis)
        val moment = Moment().also {
            it.name = "Flight"
            it.solarDate = LocalDate(2030, 6, 2)
            it.time = LocalTime(9, 30)
            MomentRepository.saveMoment(it)
        }
        val alert = Alert(Duration.standardHours(1), "An hour to go").also { it.moment.target = moment }

        assertTrue(ReminderRepository.schedule(alert) > 0)
        // 09:30 on the moment's day minus the one-hour lead gives 08:30.
        assertEquals(DateTime(2030, 6, 2, 8, 30), ReminderRepository.findAlert(moment.id)!!.nextTime)
        assertTrue(ReminderRepository.hasPendingReminder())

        DateTimeUtils.setCurrentMillisFixed(DateTime(2030, 6, 2, 9, 0).millis)
        // At 09:00 the 08:30 alert is past, so nothing is pending.
        assertFalse(ReminderRepository.hasPendingReminder())
        // An alert with no moment is not stored.
        assertEquals(-1L, ReminderRepository.schedule(Alert(Duration.standardHours(1), "none")))
        // Deletion takes the stored alert, so the alert is looked up again by moment id.
        ReminderRepository.deleteAlert(ReminderRepository.findAlert(moment.id)!!)
        assertNull(ReminderRepository.findAlert(moment.id))
    }
}
