/*
 * Drives MomentActivity for a time-usage moment through the whole focus path: the focus settings
 * screen, the pomodoro settings dialog, starting the clock from the fab's list, and the history
 * list. Dialogs are taken as the latest one shown. Virtual time is advanced on the main looper.
 * The history list is laid out before its rows are read or tapped.
 */
package com.briverex.ticker.ui.focus

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ActivityFocusSettingsBinding
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.FocusService
import com.google.android.material.slider.Slider
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The focus clock from the screen of a time-usage moment: a pomodoro started, finished, recorded, listed and deleted. */
class FocusScreenTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds))

    /**
     * Re-read on every call, so once a button opens another dialog this returns the newer one.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aPomodoroFromTheMomentScreenIsRecordedAndListed() {
        // Stopped first, since the clock from getInstance may still be running from an earlier
        // test.
        ClockWork.getInstance().stop()
        val moment = Moment().also {
            it.name = "Piano"
            it.type = MomentType.TIME_USAGE
            it.solarDate = LocalDate.now()
            MomentRepository.saveMoment(it)
        }
        val screen = Robolectric.buildActivity(MomentActivity::class.java, Intent(app, MomentActivity::class.java).putExtra("id", moment.id)).setup()
        val activity = screen.get()
        val fab = activity.findViewById<android.view.View>(R.id.fab)
        val list = activity.findViewById<RecyclerView>(R.id.history_list)

        // Focus settings: the screen kept on while a clock runs.
        activity.findViewById<android.view.View>(R.id.btn_edit).performClick()
        // btn_edit only starts FocusSettingsActivity by intent; building the activity from
        // nextStartedActivity runs that screen with the same extras.
        val settingsController = Robolectric.buildActivity(FocusSettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val settingsScreen = settingsController.get()
        // The binding is looked up from btn_save, one of the views of the screen's data-bound
        // layout.
        val settings = DataBindingUtil.findBinding<ActivityFocusSettingsBinding>(settingsScreen.findViewById(R.id.btn_save))!!
        settings.itemFourth.toggleSwitch.isChecked = true
        settings.btnSave.performClick()
        assertTrue(settingsScreen.isFinishing)

        // Pomodoro settings, from the focus button's choice: 5 minutes, the next one by itself.
        fab.performClick()
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // pass(0) runs the tasks already posted, so the next dialog is showing before it is read.
        pass(0)
        dialog().findViewById<Slider>(R.id.pomo_time_slider)!!.value = 5f
        dialog().findViewById<CheckBox>(R.id.auto_next)!!.isChecked = true
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pass(0)

        fab.performClick()
        // Item 1 of the fab's list starts the clock set up above, and FocusService is expected to
        // be started for it.
        dialog().listView.let { it.performItemClick(it, 1, 1) }
        assertEquals(FocusService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // 301 s is one second past the 5-minute pomodoro, enough for it to be recorded and, with
        // auto-next, for the next one to begin.
        pass(5 * 60 + 1)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.childCount)
        assertEquals("5 min", list.getChildAt(0).findViewById<TextView>(R.id.tv_duration).text)
        // The next pomodoro runs until the button stops it, unrecorded.
        assertTrue(ClockWork.getInstance().isStarted)
        // keepScreenOn comes from the switch turned on in focus settings and holds while a clock
        // runs.
        assertTrue((fab.parent as android.view.View).keepScreenOn)
        fab.performClick()
        assertFalse(ClockWork.getInstance().isStarted)
        // An hour after the stop the adapter still holds one item, so the stopped pomodoro added
        // no record.
        pass(3600)
        assertEquals(1, list.adapter!!.itemCount)

        list.getChildAt(0).findViewById<android.view.View>(R.id.btn_delete).performClick()
        assertEquals(0, list.adapter!!.itemCount)
        // Closed, so that a later night-mode change recreates no screen of this test.
        settingsController.pause().stop().destroy()
        screen.pause().stop().destroy()
    }
}
