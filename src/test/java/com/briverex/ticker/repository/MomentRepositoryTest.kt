/*
 * Exercises MomentRepository over moments saved by one helper, which gives each a createAt one
 * minute after the last so their order is known. The tests cover duplicates by uuid, the main
 * list, the counts, archiving, soft deletion, and what deletion takes with it.
 */
package com.briverex.ticker.repository

import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.db.StoreTest
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Moments saved, found, counted, archived and deleted. */
class MomentRepositoryTest : StoreTest() {

    /**
     * Each save moves this on a minute: the first moment is created at 00:01, the second at 00:02,
     * and so on.
     */
    private var created = DateTime(2030, 1, 1, 0, 0)

    private fun saved(name: String, type: MomentType = MomentType.COUNTDOWN, uuid: String? = null) = Moment().also {
        it.name = name
        it.type = type
        it.solarDate = LocalDate(2030, 6, 1)
        it.createAt = created.plusMinutes(1).also { time -> created = time }
        if (uuid != null) it.uuid = uuid
        MomentRepository.saveMoment(it)
    }

    @Test
    fun momentStorage() {
        val a = saved("A")
        val b = saved("B")
        saved("Focus", MomentType.TIME_USAGE)
        // Shares A's uuid and is created later (00:04), and it is the one removeDuplicates drops.
        saved("A again", uuid = a.uuid)

        MomentRepository.removeDuplicates()
        // The main list: active moments but the time-usage ones, oldest first, one per uuid.
        assertEquals(listOf("A", "B"), MomentRepository.findActiveExceptTimeUsage().map { it.name })
        assertEquals(b.id, MomentRepository.findByUuid(b.uuid)!!.id)
        assertEquals(listOf("Focus"), MomentRepository.findByType(MomentType.TIME_USAGE).map { it.name })
        // Counts A, B and Focus: the time-usage moment counts as active and the dropped duplicate
        // does not.
        assertEquals(3L, MomentRepository.countActive())
    }

    @Test
    fun deletedAndArchivedAreNotActive() {
        // The shortcut is turned on before archiving, so countShortcut below shows that an
        // archived moment is not counted.
        val archived = saved("Archived").also { it.isShowShortcut = true; MomentRepository.saveMoment(it) }
        val deleted = saved("Deleted")
        val kept = saved("Kept")

        MomentRepository.archive(archived)
        MomentRepository.markDeleted(deleted)

        assertEquals(1L, MomentRepository.countActive())
        assertEquals(1L, MomentRepository.countArchived())
        assertEquals(0L, MomentRepository.countShortcut())
        assertFalse(MomentRepository.isActive(archived.id))
        assertTrue(MomentRepository.isActive(kept.id))
        assertEquals(listOf("Kept"), MomentRepository.findActiveExceptTimeUsage().map { it.name })
        assertEquals(listOf("Deleted"), MomentRepository.findDeleted().map { it.name })
        // Both changes wait to be synced; the soft-deleted row stays in the store.
        assertEquals(setOf("Archived", "Deleted"), MomentRepository.findNeedUpdate().map { it.name }.toSet())
        // Counts the archived, deleted and kept moments, since findAll ignores both states.
        assertEquals(3, MomentRepository.findAll().size)
    }

    @Test
    fun deletesTakeAlertsAndTimeSpans() {
        val gone = saved("Gone")
        val kept = saved("Kept")
        for (moment in listOf(gone, kept)) {
            AlertRepository.insert(Alert(Duration.standardHours(1), moment.name).also { it.moment.target = moment })
            TimeSpanRepository.save(TimeSpan().also { it.name = moment.name; it.moment.target = moment })
        }

        // Takes a moment id, not an alert id, and removes Gone's alert.
        ReminderRepository.deleteAlertById(gone.id)
        assertEquals(listOf("Kept"), AlertRepository.getAllAlerts().map { it.content })
        assertNull(ReminderRepository.findAlert(gone.id))

        // Removes the row itself, unlike markDeleted, and takes Gone's time span with it.
        MomentRepository.deleteByUuid(gone.uuid)
        assertNull(MomentRepository.findById(gone.id))
        assertEquals(listOf("Kept"), TimeSpanRepository.findAll().map { it.name })
    }
}
