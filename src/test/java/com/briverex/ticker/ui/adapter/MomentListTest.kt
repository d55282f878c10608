/*
 * Tests the main screen's moment list against moments saved straight into the store. It covers
 * which moments the list shows, what its row icons and taps do, and whether the order left by a
 * drag survives reopening the screen. Moments are saved with createAt times one minute apart.
 * Reading the names idles the main looper first so that the adapter's data is current.
 */
package com.briverex.ticker.ui.adapter

import android.os.Looper
import android.view.View
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The main screen's moment list: what it shows, its row actions, and the order a drag leaves. */
class MomentListTest : StoreTest() {

    /**
     * The createAt clock: each saved moment takes the minute after the previous one, so creation
     * times rise strictly in saving order.
     */
    private var created = DateTime(2030, 1, 1, 0, 0)

    private fun saved(name: String) = Moment().also {
        it.name = name
        // Ten days ahead keeps each moment upcoming, so none of them is archived on expiry.
        it.solarDate = LocalDate.now().plusDays(10)
        it.createAt = created.plusMinutes(1).also { time -> created = time }
        MomentRepository.saveMoment(it)
    }

    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The names the list holds, top to bottom. */
    private fun MainActivity.names(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return adapter.data.map { it.name }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
     * makes the test fail right here.
     */
    private fun MainActivity.row(position: Int) = mBinding.momentList.findViewHolderForAdapterPosition(position)!!

    @Test
    fun archivedAndDeletedMomentsLeaveTheList() {
        saved("Trip")
        saved("Exam")
        saved("Party")
        // A set deleteAt keeps Gone out of both the list and the active moments.
        val gone = saved("Gone").also { it.deleteAt = DateTime(); MomentRepository.saveMoment(it) }
        // Passed, to be archived when it ends: the list applies that before it shows.
        val ended = saved("Ended").also { it.solarDate = LocalDate.now().minusDays(1); it.expiryAction = 1; MomentRepository.saveMoment(it) }
        val activity = open()
        assertEquals(listOf("Trip", "Exam", "Party"), activity.names())
        assertFalse(MomentRepository.isActive(gone.id))
        assertNotNull(MomentRepository.findById(ended.id)!!.archivedAt)

        // The first icon on the top row archives Trip, as findArchived later shows; the list is
        // read again before the second icon of the new top row deletes Exam, leaving only Party.
        activity.row(0).itemView.findViewById<View>(R.id.icon_first).performClick()
        activity.names()
        activity.row(0).itemView.findViewById<View>(R.id.icon_second).performClick()
        assertEquals(listOf("Party"), activity.names())
        assertEquals(setOf("Trip", "Ended"), MomentRepository.findArchived().map { it.name }.toSet())
        assertNotNull(MomentRepository.findDeleted().single { it.name == "Exam" })

        activity.row(0).itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MomentActivity::class.java.name, started.component!!.className)
        // The tapped row's id is passed as the long extra id, and Party is by then the only active
        // moment.
        assertEquals(MomentRepository.findActive().single().id, started.getLongExtra("id", 0))
    }

    @Test
    fun aDragKeepsTheNewOrder() {
        saved("Trip")
        saved("Exam")
        saved("Party")
        val activity = open()
        activity.names()
        val list = activity.mBinding.momentList
        val callback = activity.adapter.draggableModule.itemTouchHelperCallback
        val (first, second) = activity.row(0) to activity.row(1)
        // onMove, onMoved and clearView are called in the order ItemTouchHelper uses them during
        // and after a drag, swapping rows 0 and 1.
        assert(callback.onMove(list, first, second))
        callback.onMoved(list, first, 0, second, 1, 0, 0)
        callback.clearView(list, first)

        // A fresh MainActivity reads the stored order, so Exam coming first shows that the drag
        // was saved.
        assertEquals(listOf("Exam", "Trip", "Party"), open().names())
        // A click on the third icon of the old screen's second row returns the stored order to
        // saving order.
        activity.row(1).itemView.findViewById<View>(R.id.icon_third).performClick()
        assertEquals(listOf("Trip", "Exam", "Party"), open().names())
    }
}
