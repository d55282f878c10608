/*
 * Saves two moments tied to one label, with a reminder and a calendar event on the first. It
 * deletes one and archives the other through MomentOperations.deleteMoment, then checks what each
 * leaves in the store.
 */
package com.briverex.ticker.repository

import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.db.repository.CalendarEventRepository
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** A moment's end (its expiry action or the user's delete): archived, or deleted with what hangs on it. */
class MomentOperationsTest : StoreTest() {

    @Test
    fun deleteAndArchive() {
        val context = RuntimeEnvironment.getApplication()
        val (gone, old) = listOf("Gone", "Old").map { name ->
            Moment().also {
                it.name = name
                it.solarDate = LocalDate(2030, 6, 1)
                // Turned on so the test can see archiving turn it off.
                it.isShowNotification = true
                MomentRepository.saveMoment(it)
            }
        }
        val work = Label(name = "Work").also { it.moments.addAll(listOf(gone, old)); LabelRepository.saveLabel(it) }
        ReminderRepository.schedule(Alert(Duration.standardHours(1), "soon").also { it.moment.target = gone })
        // The calendar event takes the moment's id as its own, which is the id that exists checks
        // below.
        CalendarEventRepository.put(CalendarEvent().also { it.id = gone.id; it.eventId = 5L; it.setMoment(gone) })

        MomentOperations.deleteMoment(context, gone)
        // The same call as the delete; the archived flag chooses archiving instead.
        MomentOperations.deleteMoment(context, old, archived = true)

        // A deleted moment is still found as deleted, so deletion here marks the row instead of
        // removing it.
        assertEquals(listOf("Gone"), MomentRepository.findDeleted().map { it.name })
        assertEquals(listOf("Old"), MomentRepository.findArchived().map { it.name })
        assertFalse(MomentRepository.findById(old.id)!!.isShowNotification)
        // The deleted moment leaves its label, its reminder and its calendar event; the archived one keeps its label.
        assertEquals(listOf("Old"), LabelRepository.findLabel(work.id)!!.moments.map { it.name })
        assertNull(ReminderRepository.findAlert(gone.id))
        assertFalse(CalendarEventRepository.exists(gone.id))
    }
}
