/*
 * Tests the settings-page paths into the device calendar and contacts. These cover importing
 * calendar events as moments, removing the app's own calendar, a refused permission, the compose
 * birthday-import screen, and deleting one event by id. Each test installs DeviceProvider so the
 * content resolver reaches in-memory calendar and contacts tables, then seeds rows. It opens the
 * settings screen through preferences() and clicks preferences by their string keys. The main
 * looper is idled after each click so that dialogs, toasts and started activities exist before
 * they are read. The compose screen is driven through its semantics tree rather than through
 * views.
 */
package com.briverex.ticker.util

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.Data
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.preference.Preference
import com.briverex.ticker.R
import com.briverex.ticker.activity.BirthdayImportActivity
import com.briverex.ticker.activity.CommonFragmentActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.db.repository.CalendarEventRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.fragment.SettingsFragment
import com.briverex.ticker.util.calendar.DeviceCalendarEvent
import com.nlf.calendar.Lunar
import org.joda.time.DateTime
import org.joda.time.LocalDate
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
import java.time.Duration

/** The system calendar and the birthday import, from the preferences screen. */
class CalendarTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The preferences screen as the settings page opens it. */
    private fun preferences(): Pair<CommonFragmentActivity, SettingsFragment> {
        // With this extra the activity is expected to host exactly one SettingsFragment; single()
        // throws if it hosts none or several.
        val intent = Intent(app, CommonFragmentActivity::class.java).putExtra(CommonFragmentActivity.EXTRA_TYPE, 3)
        val activity = Robolectric.buildActivity(CommonFragmentActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    private fun click(fragment: SettingsFragment, key: Int) {
        // Preferences are looked up by their string-resource key, so a key missing from the screen
        // fails on the non-null assertion.
        fragment.findPreference<Preference>(app.getString(key))!!.performClick()
        idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Every value is put as a string. The new row's id is returned as the last path segment of the
     * URI the provider gives back, so a row inserted as 3 returns "3".
     */
    private fun calendarRow(provider: DeviceProvider, uri: android.net.Uri, vararg values: Pair<String, Any>) =
        provider.insert(uri, ContentValues().apply { values.forEach { (k, v) -> put(k, v.toString()) } }).lastPathSegment!!

    @Test
    fun chosenCalendarEventsBecomeMomentsAndTheAppCalendarGoesWithItsRecords() {
        val provider = DeviceProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val work = calendarRow(provider, Calendars.CONTENT_URI, Calendars.NAME to "Work", Calendars.CALENDAR_DISPLAY_NAME to "Work")
        // Dentist starts two days ahead at 10:30 and Review a day after that. Past, nine days
        // before Dentist, lies seven days in the past.
        val start = DateTime.now().plusDays(2).withTime(10, 30, 0, 0)
        calendarRow(provider, Events.CONTENT_URI, Events.CALENDAR_ID to work, Events.TITLE to "Dentist", Events.DTSTART to start.millis,
            Events.DESCRIPTION to "Bring the card", Events.ALL_DAY to 0)
        calendarRow(provider, Events.CONTENT_URI, Events.CALENDAR_ID to work, Events.TITLE to "Review", Events.DTSTART to start.plusDays(1).millis, Events.ALL_DAY to 0)
        calendarRow(provider, Events.CONTENT_URI, Events.CALENDAR_ID to work, Events.TITLE to "Past", Events.DTSTART to start.minusDays(9).millis, Events.ALL_DAY to 0)

        val (_, fragment) = preferences()
        click(fragment, R.string.key_import_from_calendar)
        // The first dialog lists calendars, and item 0 is taken as Work.
        dialog().listView.performItemClick(null, 0, 0)
        idle()
        val events = dialog()
        // Only the two future events are listed; Past is left out.
        assertEquals(2, events.listView.count)
        events.listView.performItemClick(null, 0, 0)
        events.listView.performItemClick(null, 1, 1)
        events.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Sorting by name puts Dentist, with its description and 10:30 start, at index 0.
        val moments = MomentRepository.findAll().sortedBy { it.name }
        assertEquals(listOf("Dentist", "Review"), moments.map { it.name })
        assertEquals(start.toLocalDate(), moments[0].solarDate)
        assertEquals(start.toLocalTime(), moments[0].time)
        assertEquals("Bring the card", moments[0].note)
        assertEquals(app.getString(R.string.events_imported, 2), ShadowToast.getTextOfLatestToast())

        // The app's own calendar with a moment's event in it: removing it drops its records too.
        val moment = moments[1]
        // addMomentToCalendar writes into the app's own calendar. The CalendarEvent record links
        // that event to the moment, so removing the calendar must drop the record too.
        val eventId = CalendarHelper.addMomentToCalendar(app, moment)!!
        CalendarEventRepository.put(CalendarEvent().apply { id = moment.id; this.moment.target = moment; this.eventId = eventId })
        click(fragment, R.string.key_calendar)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the key_calendar dialog leaves only Work among the device calendars.
        assertEquals(listOf("Work"), CalendarHelper.getCalendars(app).map { it.name })
        assertFalse(CalendarEventRepository.exists(moment.id))
    }

    @Test
    fun aRefusedCalendarPermissionShowsTheSystemPromptAndReadsNothing() {
        DeviceProvider.install()
        val (activity, fragment) = preferences()
        click(fragment, R.string.key_import_from_calendar)
        // Without calendar permission, the click starts a permission activity rather than a
        // dialog. The activity's class is loaded by name from the started intent.
        val ask = shadowOf(activity).nextStartedActivity
        val prompt = Robolectric.buildActivity(Class.forName(ask.component!!.className).asSubclass(android.app.Activity::class.java), ask).setup().get()
        val asked = shadowOf(prompt).lastRequestedPermission
        assertTrue(Manifest.permission.READ_CALENDAR in asked.requestedPermissions)
        // Every requested permission is answered DENIED. The test expects message_no_permission as
        // a toast and no dialog.
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        // blankj's toast draws its text in a view of its own.
        fun texts(v: View): List<CharSequence> = if (v is TextView) listOf(v.text) else if (v is android.view.ViewGroup)
            (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        // The TextViews in the toast's view are collected recursively, and they must hold exactly
        // that one message.
        assertEquals(listOf(app.getString(R.string.message_no_permission)), texts(ShadowToast.getLatestToast().view!!).map { it.toString() })
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** The clickable nodes of the compose screen, in the order the screen declares them. */
    private fun clickables(view: View): List<SemanticsNode> {
        // all lists each node before its children, depth first, and the tests' fixed indices rely
        // on that order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else if (v is android.view.ViewGroup)
            (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        // A hundred milliseconds of looper time lets composition settle before the tree is read.
        // single() expects exactly one compose root in the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return all(roots(view).single().semanticsOwner.rootSemanticsNode).filter { SemanticsActions.OnClick in it.config }
    }

    private fun tap(node: SemanticsNode) {
        // Invokes the node's OnClick action directly, as a tap would, then lets recomposition run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The birthday screen as the preferences screen opens it, on the given contacts' birthdays. */
    private fun birthdayScreen(vararg contacts: Pair<String, String>): BirthdayImportActivity {
        DeviceProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Each contact becomes a birthday Event row in the data table. START_DATE and TYPE are the
        // data1 and data2 columns the contacts table declares.
        contacts.forEach { (name, date) ->
            app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.MIMETYPE, Event.CONTENT_ITEM_TYPE); put(Data.DISPLAY_NAME, name)
                put(Event.START_DATE, date); put(Event.TYPE, Event.TYPE_BIRTHDAY)
            })
        }
        val (activity, fragment) = preferences()
        click(fragment, R.string.key_import_birthday)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BirthdayImportActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(BirthdayImportActivity::class.java, started).setup().get()
    }

    @Test
    fun contactsBirthdaysImportAsYearlyBirthdayMoments() {
        // Ann appears twice with the same date, and Bob's date has no year.
        val screen = birthdayScreen("Ann" to "1990-05-12", "Ann" to "1990-05-12", "Bob" to "--07-01")
        val root = screen.window.decorView
        // Three contact rows, the three actions (all, lunar, remove duplicates), the import button, then the top bar's close.
        assertEquals(8, clickables(root).size)
        // Index 5 is remove duplicates, and it drops one Ann row, so eight clickables become
        // seven. The import button then moves up to index 5, which the second tap presses.
        tap(clickables(root)[5])
        assertEquals(7, clickables(root).size)
        tap(clickables(root)[5])
        // Bob's yearless date still imports, and Ann keeps 1990 in her source date.
        val moments = MomentRepository.findByType(MomentType.BIRTHDAY).sortedBy { it.name }
        assertEquals(listOf("Ann", "Bob"), moments.map { it.name })
        assertEquals(LocalDate(1990, 5, 12), moments[0].sourceSolarDate)
        assertTrue(moments.all { it.periodType == -3 })
        // The screen finishes after importing.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aBirthdayTakenAsLunarImportsOnItsSolarDate() {
        val root = birthdayScreen("Cai" to "1990-05-12").window.decorView
        // One contact row, then all, lunar, remove duplicates, the import button and the close.
        tap(clickables(root)[2])
        tap(clickables(root)[4])
        val moment = MomentRepository.findByType(MomentType.BIRTHDAY).single()
        assertEquals(1, moment.dateType)
        // The expected source date is the solar date of lunar 1990-05-12, computed with the same
        // lunar library the app imports.
        val solar = Lunar(1990, 5, 12).solar
        assertEquals(LocalDate(solar.year, solar.month, solar.day), moment.sourceSolarDate)
    }

    @Test
    fun anEventIsDeletedByItsId() {
        val provider = DeviceProvider.install()
        // The event is given no calendar_id, since this test only queries for its _id afterwards.
        val event = calendarRow(provider, Events.CONTENT_URI, Events.TITLE to "Dentist", Events.DTSTART to DateTime.now().millis)
        DeviceCalendarEvent.deleteEvent(app, event.toLong())
        // The provider is queried directly with an _id selection; zero rows means deleteEvent
        // reached it through the resolver.
        assertEquals(0, provider.query(Events.CONTENT_URI, null, "_id = ?", arrayOf(event), null).count)
    }
}
