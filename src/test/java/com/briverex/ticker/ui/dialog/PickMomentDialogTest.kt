/*
 * Drives PickMomentDialog in a bare AppCompatActivity against moments saved through
 * MomentRepository. The tests idle the main looper before they read the MomentAdapter's data. They
 * lay the RecyclerView out before tapping its rows. They then check what OnMomentPickedListener
 * receives on confirm: all moments, those under a label chip, or those of one type.
 */
package com.briverex.ticker.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.repository.MomentRepository
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Picking moments, by label (the label editor) or by type (the widgets' configuration screens). */
class PickMomentDialogTest : StoreTest() {

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Saves a moment dated five days ahead, a countdown unless another type is given; the dialog
     * is expected to list moments in this save order.
     */
    private fun moment(name: String, type: MomentType = MomentType.COUNTDOWN) = Moment().also {
        it.name = name
        it.type = type
        it.solarDate = LocalDate.now().plusDays(5)
        MomentRepository.saveMoment(it)
    }

    /**
     * Idles the main looper first, so work the dialog has posted runs before the adapter's data is
     * read.
     */
    private fun PickMomentDialog.names(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return adapterOf(this).data.map { it.name }
    }

    /**
     * Throws ClassCastException if the list holds any other adapter.
     */
    private fun adapterOf(dialog: PickMomentDialog) =
        dialog.findViewById<RecyclerView>(R.id.moment_list).adapter as com.briverex.ticker.ui.adapter.MomentAdapter

    @Test
    fun theMomentsTickedUnderALabelChipAreHandedBack() {
        val report = moment("Report")
        val meeting = moment("Meeting")
        moment("Trip")
        val work = Label(name = "Work")
        LabelRepository.addLabel(work)
        work.moments.addAll(listOf(report, meeting))
        LabelRepository.saveLabel(work)
        var picked: List<Moment>? = null
        val dialog = PickMomentDialog(activity, emptyList(), single = false, listener = object : PickMomentDialog.OnMomentPickedListener {
            override fun onMomentPicked(moments: List<Moment>) {
                picked = moments.toList()
            }
        })
        dialog.show()
        val chips = dialog.findViewById<ChipGroup>(R.id.group_label)
        // All comes first, then one chip per label, so index 1 below is Work.
        assertEquals(listOf("All", "Work"), chips.children.map { (it as Chip).text.toString() }.toList())
        assertEquals(listOf("Report", "Meeting", "Trip"), dialog.names())

        (chips.getChildAt(1) as Chip).performClick()
        assertEquals(listOf("Report", "Meeting"), dialog.names())
        val list = dialog.findViewById<RecyclerView>(R.id.moment_list)
        // Without measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Position 1 of the filtered list is Meeting; with only it picked, confirm hands back just
        // Meeting and closes the dialog.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(listOf("Meeting"), picked!!.map { it.name })
        assertFalse(dialog.isShowing)
    }

    @Test
    fun showForTypeListsThatTypeAlone() {
        moment("Mum", MomentType.BIRTHDAY)
        moment("Exam")
        val dialog = PickMomentDialog(activity, emptyList())
        // Of a birthday and a countdown, showForType(BIRTHDAY) lists the birthday alone.
        dialog.showForType(MomentType.BIRTHDAY)
        assertEquals(listOf("Mum"), dialog.names())
    }

    @Test
    fun withNothingToListTheDialogShowsItsEmptyText() {
        val dialog = PickMomentDialog(activity, emptyList(), single = false)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.moment_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // With nothing to list, the first child is a TextView holding no_moments instead of a
        // moment row.
        assertEquals(activity.getString(R.string.no_moments), (list.getChildAt(0) as TextView).text.toString())
        // Confirming with nothing picked and no listener still dismisses the dialog.
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        assertFalse(dialog.isShowing)
    }
}
