/*
 * Drives MainActivity and AddActivity through their real views and dialogs under Robolectric, on
 * the store that StoreTest prepares. It then checks what MomentRepository and ReminderRepository
 * saved and what the main list shows. Dialogs are reached only as the latest one shown, so each
 * step must act on a dialog right after opening it and drain the main looper after clicks that
 * post work. In the first case the main activity is paused while the add screen runs and resumed
 * after each save.
 */
package com.briverex.ticker.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.databinding.ItemMomentExpandBinding
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.ReminderRepository
import com.briverex.ticker.ui.dialog.PremiumMessageDialog
import com.briverex.ticker.ui.dialog.TypeSelectDialog
import com.nlf.calendar.Lunar
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Moments added from the main screen as a user sets them up (countdown, recurrence, reminder), then listed there. */
class AddMomentTest : StoreTest() {

    /**
     * Runs every task queued on the main looper, so work posted by a click has finished before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only the most recently shown dialog is reachable, so steps that open nested dialogs must
     * handle them in order.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Collects pickers depth first in layout order; pickDate's destructuring relies on the year,
     * month and day wheels appearing in that order.
     */
    private fun wheels(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { wheels(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks the item at this index in the latest AlertDialog's list, as a user picking that
     * option.
     */
    private fun chooseItem(index: Int) {
        (dialog() as AlertDialog).listView.performItemClick(null, index, 0L)
        idle()
    }

    /** The add button, a type, the toast's action: the add screen, opened with what the main screen asked for. */
    private fun openAddScreen(main: ActivityController<MainActivity>, type: Int): AddActivity {
        // The add button opens the type dialog, a type shows a snackbar, and its action starts
        // AddActivity.
        main.get().mBinding.addButton.performClick()
        dialog().findViewById<View>(type).performClick()
        idle()
        main.get().findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // Pausing main before the add screen is built gives it the pause and later resume that a
        // real screen switch has.
        main.pause()
        // nextStartedActivity removes and returns the intent the snackbar action started, so
        // AddActivity gets exactly the extras the main screen set.
        return Robolectric.buildActivity(AddActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
    }

    /** Picks [year], the [month]th month on the wheel and [day] on the date row's picker. */
    private fun AddActivity.pickDate(year: Int, month: Int, day: Int, lunar: Boolean) {
        mBinding.rltDate.performClick()
        val picker = dialog()
        // The lunar box is set before the wheels are collected and set.
        picker.findViewById<CheckBox>(R.id.chk_lunar).isChecked = lunar
        // The month value is the wheel's own value: the cases below expect 6 to mean June on the
        // solar wheel and 0 the first lunar month.
        val (y, m, d) = wheels(picker.window!!.decorView)
        y.value = year
        m.value = month
        d.value = day
        picker.findViewById<View>(R.id.tv_ok).performClick()
    }

    /**
     * Checks the add screen finished after saving, then resumes main and drains the looper so
     * main's resume work completes before the next step.
     */
    private fun save(main: ActivityController<MainActivity>, add: AddActivity) {
        add.mBinding.btnSave.performClick()
        assertTrue(add.isFinishing)
        main.resume()
        idle()
    }

    @Test
    fun momentsAddedFromTheMainScreenAreListedThere() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        // Next year keeps every picked date ahead of today, so each countdown row shows days still
        // to go.
        val year = LocalDate.now().year + 1

        // A lunar anniversary on the 15th of the first month, every year.
        val wedding = openAddScreen(main, R.id.btn_anniversary)
        wedding.mBinding.nameEdit.setText("Wedding")
        wedding.pickDate(year, 0, 15, lunar = true)
        wedding.mBinding.rltPeriod.performClick()
        // Item 3 is "Every year", stored as periodType -3.
        chooseItem(3)
        assertEquals("Every year", wedding.mBinding.periodIcon.text)
        // A new label from the label row comes back ticked.
        wedding.mBinding.rltAddTag.performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        dialog().findViewById<EditText>(R.id.editTagName).setText("Family")
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Family", wedding.mBinding.tvTags.text)
        wedding.mBinding.mRippleImage.performClick()
        // nextStartedActivityForResult takes the picker launch; receiveResult then returns a path
        // as if the user had picked that file.
        val picker = shadowOf(wedding).nextStartedActivityForResult
        assertEquals(MediaPickerActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(wedding).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(MediaPickerActivity.EXTRA_PATH, "/sdcard/wedding.jpg"))
        save(main, wedding)

        // A countdown at 09:30 with a reminder a day before, archived once it has passed.
        val exam = openAddScreen(main, R.id.btn_countdown)
        exam.mBinding.nameEdit.setText("Exam")
        exam.pickDate(year, 6, 20, lunar = false)
        exam.mBinding.layoutStartTime.performClick()
        // The time dialog also holds hidden pickers, so only visible wheels count; the first two
        // are the hour and the minute.
        val (hour, minute) = wheels(dialog().window!!.decorView).filter { it.visibility == View.VISIBLE }
        hour.value = 9
        minute.value = 30
        dialog().findViewById<View>(R.id.tv_ok).performClick()
        exam.mBinding.layoutAlert.performClick()
        // Item 2 is "1 day before", saved as a one-day alert whose next time is a day before
        // 09:30.
        chooseItem(2)
        exam.mBinding.rltAutoDelete.performClick()
        // Item 1 of the auto-delete list is stored as expiryAction 1.
        chooseItem(1)
        assertEquals("1 day before", exam.mBinding.tvAlertDesc.text)
        assertEquals("09:30", exam.mBinding.tvStartTime.text)
        save(main, exam)

        val saved = MomentRepository.findActive()
        // The saved moments come back in the order they were added.
        assertEquals(listOf("Wedding", "Exam"), saved.map { it.name })
        val (anniversary, countdown) = saved
        assertEquals(MomentType.ANNIVERSARY, anniversary.type)
        // Ticking the lunar box stores dateType 1.
        assertEquals(1, anniversary.dateType)
        assertEquals(-3, anniversary.periodType)
        assertEquals("/sdcard/wedding.jpg", anniversary.image)
        assertEquals(listOf("Family"), anniversary.labels.map { it.name })
        // The expected solar date is lunar month 1, day 15, of that year converted by the lunar
        // calendar library.
        val solar = Lunar.fromYmd(year, 1, 15).solar
        assertEquals(LocalDate(solar.year, solar.month, solar.day), anniversary.solarDate)
        assertEquals(LocalDate(year, 6, 20).toDateTime(org.joda.time.LocalTime(9, 30)), countdown.solarDateTime)
        assertEquals(1, countdown.expiryAction)
        val alert = ReminderRepository.findAlert(countdown.id)!!
        assertEquals(Duration.standardDays(1), alert.duration)
        assertEquals(countdown.solarDateTime.minusDays(1), alert.nextTime)

        val list = main.get().mBinding.momentList
        // Only rows present as list children are read, through the data binding each one carries.
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemMomentExpandBinding>(list.getChildAt(it))!! }
        assertEquals(listOf("Wedding", "Exam"), rows.map { it.titleView.text.toString() })
        assertTrue(rows[1].dateView.text.endsWith("09:30"))
        // Each countdown reads as a number followed by " days ", trailing space included.
        assertTrue(rows.all { it.countdown.text.matches(Regex("\\d+ days ")) })

        // A free account keeps five active moments: the sixth is refused with the premium prompt.
        repeat(3) { openAddScreen(main, R.id.btn_countdown).let { save(main, it) } }
        main.get().mBinding.addButton.performClick()
        assertTrue(dialog() is PremiumMessageDialog && dialog().isShowing)
        // The type dialog must not open behind the premium prompt.
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<TypeSelectDialog>().any { it.isShowing })
        assertEquals(5L, MomentRepository.countActive())
    }

    @Test
    fun theBirthdayTypeAsksForTheBirthday() {
        // No launcher intent here, and the birthday type saves straight from its date dialog
        // without opening the add screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().mBinding.addButton.performClick()
        dialog().findViewById<View>(R.id.btn_birthday).performClick()
        val (y, m, d) = wheels(dialog().window!!.decorView)
        y.value = 1990
        m.value = 5
        d.value = 4
        dialog().findViewById<View>(R.id.tv_ok).performClick()

        val birthday = MomentRepository.findByType(MomentType.BIRTHDAY).single()
        assertEquals(LocalDate(1990, 5, 4), birthday.sourceSolarDate)
        assertEquals(-3, birthday.periodType)
        // The list hears of the save by itself.
        val end = System.currentTimeMillis() + 10_000
        while (main.get().adapter.data.isEmpty() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // single also asserts that exactly one row was listed.
        assertEquals(birthday.id, main.get().adapter.data.single().id)
    }
}
