/*
 * Checks what MomentTextBuilder.buildText writes back to the store for moments whose date has
 * passed. The clock is fixed three days after the moments' date and reset after the test. Each
 * moment is saved through DBBox.momentBox and re-read by id after its text is built.
 */
package com.briverex.ticker.util

import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.StoreTest
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The store side of the countdown text: what the countdown text does to a passed moment's row. */
class MomentExpiryTest : StoreTest() {

    @After
    fun freeClock() = DateTimeUtils.setCurrentMillisSystem()

    private fun passed(expiryAction: Int = 0, periodType: Int = 0) = Moment().apply {
        name = "Exam"
        solarDate = LocalDate(2026, 3, 1)
        this.expiryAction = expiryAction
        this.periodType = periodType
        DBBox.momentBox.put(this)
    }

    private fun build(moment: Moment) {
        // Building the text is what applies the expiry action; the text itself is discarded.
        MomentTextBuilder(RuntimeEnvironment.getApplication()).setMoment(moment).buildText()
    }

    @Test
    fun expiryActions() {
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 4, 10, 0).millis)
        val kept = passed()
        val archived = passed(expiryAction = 1)
        val deleted = passed(expiryAction = 2)
        listOf(kept, archived, deleted).forEach(::build)
        with(DBBox.momentBox) {
            // As asserted here, expiryAction 0 leaves both archivedAt and deleteAt null, and 1
            // sets only archivedAt. Action 2 sets deleteAt and resets expiryAction to 0.
            assertNull(get(kept.id).archivedAt ?: get(kept.id).deleteAt)
            assertNotNull(get(archived.id).archivedAt)
            assertNull(get(archived.id).deleteAt)
            assertNotNull(get(deleted.id).deleteAt)
            assertEquals(0, get(deleted.id).expiryAction)
        }
        // A recurring moment is rolled forward and stored for sync instead.
        val weekly = passed(expiryAction = 2, periodType = -1)
        build(weekly)
        val stored = DBBox.momentBox.get(weekly.id)
        // Expected seven days after the moment's date: the first weekly occurrence after the fixed
        // clock, which sits three days past that date. Even with action 2 set, deleteAt stays
        // null.
        assertEquals(LocalDate(2026, 3, 8), stored.solarDate)
        assertTrue(stored.needUpdate)
        assertNull(stored.deleteAt)
    }
}
