/*
 * Drives the label screens through their Compose trees and views. MainActivity's menu opens
 * LabelConfigActivity, whose button and rows open LabelEditActivity, and each save, rename or
 * delete in the editor must show up in the list. Each screen is built from the intent the previous
 * one started, so the steps run in order against one store. The list hears of store changes
 * asynchronously, so list checks go through a polling helper. The second test drives
 * LabelEditDialog and LabelRegistry directly and reads the store through LabelRepository.
 */
package com.briverex.ticker.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.click
import com.briverex.ticker.composeNodes
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.texts
import com.briverex.ticker.type
import com.briverex.ticker.ui.dialog.PickMomentDialog
import com.briverex.ticker.ui.label.LabelEditDialog
import com.briverex.ticker.util.LabelRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.joda.time.LocalDate
import java.time.Duration

/** The label list from the main screen's menu, the editor it opens, the list following each change. */
class LabelsTest : StoreTest() {

    /**
     * Takes the next intent that from started, checks it targets type, and builds that activity
     * from it so its extras carry over; the test fails if nothing was started or the target
     * differs.
     */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The list's rows once the store's change has reached it (ObjectBox tells observers on its own thread). */
    private fun rows(list: Activity, expected: List<String>): List<String> {
        // Polls for up to ten seconds, moving the main looper on 20 ms each round, and returns the
        // texts as they last stood, so on a timeout the caller's assertEquals shows the
        // difference.
        val end = System.currentTimeMillis() + 10_000
        while (composeNodes(list).texts() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        return composeNodes(list).texts()
    }

    /**
     * Uses the text Robolectric recorded for the latest toast and falls back to the message view
     * of a toast built with a custom view; it is null when no toast was shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    private fun save(editor: LabelEditActivity, title: String) {
        // The title is typed before Save is clicked, so an empty title exercises the refusal path.
        composeNodes(editor).type(title)
        composeNodes(editor).click("Save")
    }

    @Test
    fun labelListAndEditor() {
        // A screen tall enough for every row: a lazy list composes only the rows it shows.
        RuntimeEnvironment.setQualifiers("+h1200dp")
        // The options menu is inflated into a MenuBuilder by hand and the item passed to
        // onOptionsItemSelected; this is how the label list is reached.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val menu = MenuBuilder(main).also { main.onCreateOptionsMenu(it) }
        main.onOptionsItemSelected(menu.findItem(R.id.action_labels))
        val list = started(main, LabelConfigActivity::class.java)
        // A store without labels starts with the default ones.
        assertEquals(listOf("Study", "0 moments", "Work", "0 moments", "Holiday", "0 moments"),
            rows(list, listOf("Study", "0 moments", "Work", "0 moments", "Holiday", "0 moments")))

        // The floating button opens the editor for a new label. It shows an empty title field, the
        // moments row at zero and Save, and no Delete, because the expected list is exact.
        list.findViewById<View>(R.id.fab).performClick()
        val add = started(list, LabelEditActivity::class.java)
        assertEquals(listOf("", "Title", "0 moments", "Moments", "Save"), composeNodes(add).texts())
        // An empty title gives the toast and leaves the editor open; only a non-empty title
        // finishes it.
        save(add, "")
        assertEquals("Enter a title", toast())
        assertFalse(add.isFinishing)
        save(add, "Trip")
        assertTrue(add.isFinishing)

        // The editor's moments row ticks the label's moments in the pick-moment dialog.
        val moment = Moment().also { it.name = "Flight"; it.type = MomentType.COUNTDOWN; it.solarDate = LocalDate.now().plusDays(5) }
        // The moment is stored before the Work editor opens, so the picker lists it as the row at
        // adapter position 0 ticked below.
        MomentRepository.saveMoment(moment)
        composeNodes(list).click("Work")
        val work = started(list, LabelEditActivity::class.java)
        composeNodes(work).click("Moments")
        val picker = ShadowDialog.getLatestDialog() as PickMomentDialog
        // The RecyclerView is measured and laid out by hand so it binds view holders before
        // position 0 is looked up.
        picker.findViewById<RecyclerView>(R.id.moment_list).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<View>(R.id.confirm_button).performClick()
        // The count is read from the editor right after the picker confirms, before Save.
        assertTrue(composeNodes(work).texts().contains("1 moments"))
        composeNodes(work).click("Save")
        // The new Trip label comes last, the defaults keep their order, and Work now counts the
        // picked moment.
        val four = listOf("Study", "0 moments", "Work", "1 moments", "Holiday", "0 moments", "Trip", "0 moments")
        assertEquals(four, rows(list, four))

        composeNodes(list).click("Trip")
        val rename = started(list, LabelEditActivity::class.java)
        assertEquals("Trip", composeNodes(rename).texts()[0])
        save(rename, "Road trip")
        // Only the renamed row changes; its place and its count stay the same.
        val renamed = four.map { if (it == "Trip") "Road trip" else it }
        assertEquals(renamed, rows(list, renamed))

        composeNodes(list).click("Work")
        val delete = started(list, LabelEditActivity::class.java)
        composeNodes(delete).click("Delete")
        // Delete first asks for confirmation naming the label, and only OK finishes the editor.
        assertTrue(composeNodes(delete).texts().contains("Delete the label \"Work\"?"))
        composeNodes(delete).click("OK")
        assertTrue(delete.isFinishing)
        // The list closes up around the removed label.
        val three = listOf("Study", "0 moments", "Holiday", "0 moments", "Road trip", "0 moments")
        assertEquals(three, rows(list, three))
        // The moment stays without the label.
        assertEquals(0, DBBox.momentBox.get(moment.id).labels.size)
    }

    /**
     * Names of the stored labels in the order LabelRepository returns them; the system labels are
     * not among them.
     */
    private fun names() = LabelRepository.getAllLabels().map { it.name }

    /**
     * Shows the dialog, enters the name, presses the positive button and drains the main looper,
     * so the save and any toast have happened before the caller checks.
     */
    private fun confirm(dialog: LabelEditDialog, name: String) {
        dialog.show()
        dialog.findViewById<EditText>(R.id.editTagName)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun labelRules() {
        // System labels: ids 0 and below, named from the app's strings at its start; no stored label is one.
        assertEquals(listOf("All", "Counting", "Countdown", "Anniversary", "Birthday", "Time progress", "Time usage"),
            LabelRegistry.getSystemLabels().map { it.name })
        // findLabelById returns the very instances that getSystemLabels lists, compared by
        // identity, while id 1 finds nothing because no label is stored yet.
        assertTrue(LabelRegistry.getSystemLabels().all { it.id <= 0 && LabelRegistry.findLabelById(it.id) === it })
        assertNull(LabelRegistry.findLabelById(1))

        // The add/rename dialog: spaces go; an empty or taken name is refused and nothing is stored.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // All whitespace is removed, inside the name too, so " Road  trip " is stored as
        // "Roadtrip".
        confirm(LabelEditDialog(activity), " Road  trip ")
        assertEquals(listOf("Roadtrip"), names())
        confirm(LabelEditDialog(activity), "  ")
        assertEquals("Enter a label name", ShadowToast.getTextOfLatestToast())
        // The duplicate check compares against the stored name without spaces.
        confirm(LabelEditDialog(activity), "Roadtrip")
        assertEquals("A label with this name already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Roadtrip"), names())
        val label = LabelRepository.findLabelByName("Roadtrip")!!
        var updated: Label? = null
        // Passing an existing label makes the dialog rename it: the stored label keeps its id, and
        // the listener receives the updated label.
        confirm(LabelEditDialog(activity, label, object : LabelEditDialog.Listener {
            override fun onLabelUpdated(label: Label) {
                updated = label
            }
        }), "Trip")
        assertEquals(listOf("Trip"), names())
        assertEquals(label.id, updated!!.id)

        // The default labels go only into a store without labels.
        Robolectric.buildActivity(LabelConfigActivity::class.java).setup()
        assertEquals(listOf("Trip"), names())
    }
}
