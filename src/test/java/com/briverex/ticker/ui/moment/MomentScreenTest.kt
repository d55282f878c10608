/*
 * Exercises MomentActivity's functions panel (MomentFunctionsFragment) for single moments opened
 * by id. Each test saves moments through MomentRepository dated ten days ahead and opens the
 * screen with open(). It then clicks a panel switch and waits on a condition with until, so that
 * both the stored row and the on-screen state have changed before the asserts. WorkManager is
 * initialised before each test, and Joda's clock, which one test moves, is put back to system time
 * after each one. The tests cover pausing, count formats, notifications, refused permissions, the
 * shortcut limit and unlock, panel orientation and the calendar switch.
 */
package com.briverex.ticker.ui.moment

import android.Manifest
import android.app.NotificationManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.CalendarContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import com.briverex.ticker.R
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.FragmentMomentFunctionsBinding
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.db.repository.CalendarEventRepository
import com.briverex.ticker.repository.AlertRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.DeviceProvider
import java.time.Duration
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The moment screen as a list-widget row opens it, with its functions panel. */
class MomentScreenTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // runCatching swallows the exception WorkManager.initialize throws when it is already
        // initialised in this process, so every test can make the call.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
    }

    @After
    fun resetClock() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * Saves as well as builds, so the moment has an id when this returns; open() and stored() both
     * depend on that id.
     */
    private fun moment(name: String, type: MomentType) = Moment().also {
        it.name = name
        it.type = type
        it.solarDate = LocalDate.now().plusDays(10)
        MomentRepository.saveMoment(it)
    }

    private lateinit var screen: ActivityController<MomentActivity>
    /**
     * Reads the controller on every access, so it follows whichever screen the latest open()
     * built.
     */
    private val activity get() = screen.get()

    /** Opens the screen as a list-widget row does; its panel shows once the screen has settled. */
    private fun open(moment: Moment): FragmentMomentFunctionsBinding {
        val intent = Intent(app, MomentActivity::class.java).putExtra("id", moment.id)
        screen = Robolectric.buildActivity(MomentActivity::class.java, intent).setup()
        // The panel's frame starts INVISIBLE and must turn VISIBLE once idleFor has advanced the
        // main looper five seconds.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.frame_layout).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.frame_layout).visibility)
        // mBinding is read straight off the fragment, so the tests click the real panel views.
        return (activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as MomentFunctionsFragment).mBinding
    }

    private fun days() = activity.findViewById<TextView>(R.id.tv_days).text.toString()

    /**
     * Re-reads the row by id instead of using the test's own instance, so the asserts see what the
     * screen saved.
     */
    private fun stored(moment: Moment) = MomentRepository.findById(moment.id!!)!!

    /** The title under a function button's icon. */
    private fun titleOf(button: ViewGroup) = ((button.getChildAt(0) as ViewGroup).getChildAt(3) as TextView).text.toString()

    @Test
    fun pauseHoldsTheCountAndResumeLetsItRun() {
        val exam = moment("Exam", MomentType.COUNTDOWN)
        val panel = open(exam)
        assertEquals("Exam", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // A countdown shows the pause button and hides the format one; the anniversary test below
        // checks the reverse.
        assertEquals(View.GONE, panel.funcFormat.visibility)
        assertEquals("Pause", titleOf(panel.funcPause))

        panel.funcPause.performClick()
        // After pausing, pauseAt is set and the button's title reads Count.
        until { stored(exam).pauseAt != null && titleOf(panel.funcPause) == "Count" }
        val paused = days()
        // Two days later the paused count still shows the same.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + Duration.ofDays(2).toMillis())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(paused, days())

        panel.funcPause.performClick()
        until { stored(exam).pauseAt == null && titleOf(panel.funcPause) == "Pause" }
        assertNotEquals(paused, days())
    }

    @Test
    fun aFormatChosenChangesTheMomentsText() {
        val wedding = moment("Wedding", MomentType.ANNIVERSARY)
        val panel = open(wedding)
        assertEquals(View.GONE, panel.funcPause.visibility)
        val before = days()

        panel.funcFormat.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks item 1 of the format dialog and confirms it. The test expects this to store format
        // H and to show a text containing hours.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { stored(wedding).countdownFormat.format == "H" && days() != before }
        assertTrue(days(), days().contains("hours"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theNotificationIsPostedAndRemovedAsTheSwitchTurns() {
        val trip = moment("Trip", MomentType.COUNTDOWN)
        val panel = open(trip)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        panel.funcNotification.performClick()
        // The notification is looked up under the moment's id converted to an int.
        until { notifications.getNotification(trip.id!!.toInt()) != null }
        assertTrue(stored(trip).isShowNotification)

        panel.funcNotification.performClick()
        until { notifications.getNotification(trip.id!!.toInt()) == null && !stored(trip).isShowNotification }
    }

    @Test
    fun refusedPermissionsLeaveTheirSwitchesOff() {
        val trip = moment("Trip", MomentType.COUNTDOWN)
        val panel = open(trip)
        // Notifications are turned off at the system level before the switch is clicked.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        panel.funcNotification.performClick()
        assertFalse(panel.funcNotification.isChecked)
        // Instead of posting, the app opens its notification settings page and leaves the switch
        // unchecked.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Without calendar access the switch goes back off and the app asks for it.
        panel.funcCalender.performClick()
        assertFalse(panel.funcCalender.isChecked)
        assertEquals(listOf(Manifest.permission.WRITE_CALENDAR),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // After a second of looper time, neither the notification flag nor a calendar event has
        // been stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(stored(trip).isShowNotification)
        assertFalse(CalendarEventRepository.exists(trip.id!!))
    }

    @Test
    fun aFifthShortcutIsRefusedWhileAnyOfTheFourMayBeTurnedOff() {
        // Four moments are saved a second time with the shortcut flag on. A fifth is then expected
        // to be refused with the shortcut_limited toast.
        val four = (1..4).map { n -> moment("Shortcut $n", MomentType.COUNTDOWN).also { it.isShowShortcut = true; MomentRepository.saveMoment(it) } }
        val panel = open(moment("Fifth", MomentType.COUNTDOWN))
        panel.funcShortcut.performClick()
        assertFalse(panel.funcShortcut.isChecked)
        assertEquals(app.getString(R.string.shortcut_limited), ShadowToast.getTextOfLatestToast())

        // open() replaces screen with a new controller for the first of the four. Its switch
        // starts checked, and clicking it clears the stored flag.
        val first = open(four[0])
        assertTrue(first.funcShortcut.isChecked)
        first.funcShortcut.performClick()
        until { !stored(four[0]).isShowShortcut }
    }

    @Test
    fun turnedSidewaysThePanelIsCentredElseItKeepsToTheEdgeBelow() {
        val panel = open(moment("Exam", MomentType.COUNTDOWN))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as MomentFunctionsFragment
        val padding = { panel.container.paddingTop to panel.container.paddingBottom }
        // At 180 degrees the edge padding goes on top and the buttons end at -180 rotation. At 95
        // the panel is centred with equal padding top and bottom. At 10 the edge padding moves to
        // the bottom.
        fragment.orientationListener.onOrientationChanged(180)
        assertEquals(fragment.edgePadding() to 0, padding())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The rotation is read only after a second of looper time, once any animation has run.
        assertEquals(-180f, panel.funcPause.rotation, 0f)
        fragment.orientationListener.onOrientationChanged(95)
        assertEquals(fragment.centerPadding() to fragment.centerPadding(), padding())
        fragment.orientationListener.onOrientationChanged(10)
        assertEquals(0 to fragment.edgePadding(), padding())
    }

    @Test
    fun theShortcutIsRefusedUntilTheAppIsSharedThenTheLauncherGetsIt() {
        val trip = moment("Trip", MomentType.COUNTDOWN)
        val panel = open(trip)
        // The lock icon is the second child of the switch's first ViewGroup.
        val lock = (panel.funcShortcut.getChildAt(0) as ViewGroup).getChildAt(1)
        assertEquals(View.VISIBLE, lock.visibility)
        panel.funcShortcut.performClick()
        assertFalse(panel.funcShortcut.isChecked)
        // Before the app is shared, the click shows share_to_unlock and starts PremiumActivity,
        // which the next block builds from that intent.
        assertEquals(app.getString(R.string.share_to_unlock), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(stored(trip).isShowShortcut)

        // The premium screen offers sharing the app instead; once shared, the shortcut is unlocked.
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        premium.findViewById<Button>(R.id.btn_alternative).performClick()
        // The alternative button starts a chooser. pause().resume() then lets the moment screen
        // re-check, and the lock is expected to be gone.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(premium).nextStartedActivity.action)
        screen.pause().resume()
        assertEquals(View.GONE, lock.visibility)

        panel.funcShortcut.performClick()
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // The dynamic shortcut is matched by the moment's uuid, not its numeric id.
        until { stored(trip).isShowShortcut && shortcuts.dynamicShortcuts.any { it.id == trip.uuid } }
        assertTrue(panel.funcShortcut.isChecked)
    }

    @Test
    fun theCalendarSwitchAddsTheEventWhichALongPressOpensAndTakesItAway() {
        // Installs the in-memory calendar and contacts providers and grants both calendar
        // permissions, so the switch writes a real event row.
        DeviceProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val exam = moment("Exam", MomentType.COUNTDOWN)
        val panel = open(exam)
        val events = { app.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use { it.count } }

        panel.funcCalender.performClick()
        assertTrue(panel.funcCalender.isChecked)
        // The moment's CalendarEvent record holds the provider's event id. It is used below to
        // link a reminder and to build the expected URI.
        val eventId = CalendarEventRepository.findById(exam.id!!)!!.eventId!!
        assertEquals(1, events())

        // The moment's reminder in the calendar leads a long press to its event.
        val reminder = app.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI,
            ContentValues().apply { put(CalendarContract.Reminders.EVENT_ID, eventId) })!!
        // An Alert tied to the moment and carrying that reminder's id is what the long press
        // follows to the event's URI.
        AlertRepository.insert(Alert().apply {
            moment.target = exam
            calendarReminderId = ContentUris.parseId(reminder)
        })
        panel.funcCalender.performLongClick()
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), shadowOf(activity).nextStartedActivity.data)

        // Turning the switch off removes both the CalendarEvent record and the provider's event
        // row.
        panel.funcCalender.performClick()
        assertFalse(panel.funcCalender.isChecked)
        assertFalse(CalendarEventRepository.exists(exam.id!!))
        assertEquals(0, events())
    }
}
