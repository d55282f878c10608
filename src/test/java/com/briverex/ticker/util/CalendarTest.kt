package com.briverex.ticker.util

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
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
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.preference.Preference
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import biweekly.Biweekly
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.activity.BirthdayImportActivity
import com.briverex.ticker.activity.CommonFragmentActivity
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.db.repository.CalendarEventRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.worker.sync.UploadMomentWorker
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.dialog.ICalendarDialog
import com.briverex.ticker.ui.fragment.SettingsFragment
import org.greenrobot.eventbus.EventBus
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
import java.net.URL
import java.time.Duration

/** C1-C3: the system calendar, the iCalendar subscription and the birthday import. */
class CalendarTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs in by SMS code against the server stand-in, as the login screen does. */
    private fun signIn(phone: String) {
        var user: User? = null
        UserApi.getInstance().getVerifyCode(app, phone, object : Api.ResultsCallback<Any> {
            override fun onSuccess(list: List<Any>) = UserApi.getInstance().smsLogin(app, phone, TickerServer.sentCode(phone), object : Api.ResultsCallback<User> {
                override fun onSuccess(list: List<User>) { user = list[0] }
                override fun onFailure(error: ResultError) = throw AssertionError(error.message)
            })
            override fun onFailure(error: ResultError) = throw AssertionError(error.message)
        })
        while (user == null) { idle(); Thread.sleep(5) }
        EventBus.getDefault().post(BusEvent(BusEvent.Action.signIn(), user))
    }

    /** The preferences screen as the settings page opens it. */
    private fun preferences(): Pair<CommonFragmentActivity, SettingsFragment> {
        val intent = Intent(app, CommonFragmentActivity::class.java).putExtra(CommonFragmentActivity.EXTRA_TYPE, 3)
        val activity = Robolectric.buildActivity(CommonFragmentActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    private fun click(fragment: SettingsFragment, key: Int) {
        fragment.findPreference<Preference>(app.getString(key))!!.performClick()
        idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun calendarRow(provider: DeviceProvider, uri: android.net.Uri, vararg values: Pair<String, Any>) =
        provider.insert(uri, ContentValues().apply { values.forEach { (k, v) -> put(k, v.toString()) } }).lastPathSegment!!

    @Test
    fun chosenCalendarEventsBecomeMomentsAndTheAppCalendarGoesWithItsRecords() {
        val provider = DeviceProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val work = calendarRow(provider, Calendars.CONTENT_URI, Calendars.NAME to "Work", Calendars.CALENDAR_DISPLAY_NAME to "Work")
        val start = DateTime.now().plusDays(2).withTime(10, 30, 0, 0)
        calendarRow(provider, Events.CONTENT_URI, Events.CALENDAR_ID to work, Events.TITLE to "Dentist", Events.DTSTART to start.millis,
            Events.DESCRIPTION to "Bring the card", Events.ALL_DAY to 0)
        calendarRow(provider, Events.CONTENT_URI, Events.CALENDAR_ID to work, Events.TITLE to "Review", Events.DTSTART to start.plusDays(1).millis, Events.ALL_DAY to 0)
        calendarRow(provider, Events.CONTENT_URI, Events.CALENDAR_ID to work, Events.TITLE to "Past", Events.DTSTART to start.minusDays(9).millis, Events.ALL_DAY to 0)

        val (_, fragment) = preferences()
        click(fragment, R.string.key_import_from_calendar)
        dialog().listView.performItemClick(null, 0, 0)
        idle()
        val events = dialog()
        assertEquals(2, events.listView.count)
        events.listView.performItemClick(null, 0, 0)
        events.listView.performItemClick(null, 1, 1)
        events.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val moments = MomentRepository.findAll().sortedBy { it.name }
        assertEquals(listOf("Dentist", "Review"), moments.map { it.name })
        assertEquals(start.toLocalDate(), moments[0].solarDate)
        assertEquals(start.toLocalTime(), moments[0].time)
        assertEquals("Bring the card", moments[0].note)
        assertEquals(app.getString(R.string.events_imported, 2), ShadowToast.getTextOfLatestToast())

        // The app's own calendar with a moment's event in it: removing it drops its records too.
        val moment = moments[1]
        val eventId = CalendarHelper.addMomentToCalendar(app, moment)!!
        CalendarEventRepository.put(CalendarEvent().apply { id = moment.id; this.moment.target = moment; this.eventId = eventId })
        click(fragment, R.string.key_calendar)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Work"), CalendarHelper.getCalendars(app).map { it.name })
        assertFalse(CalendarEventRepository.exists(moment.id))
    }

    @Test
    fun aRefusedCalendarPermissionShowsTheSystemPromptAndReadsNothing() {
        DeviceProvider.install()
        val (activity, fragment) = preferences()
        click(fragment, R.string.key_import_from_calendar)
        val prompt = Robolectric.buildActivity(Class.forName(shadowOf(activity).nextStartedActivity.component!!.className)
            .asSubclass(android.app.Activity::class.java), shadowOf(activity).nextStartedActivity).setup().get()
        val asked = shadowOf(prompt).lastRequestedPermission
        assertTrue(Manifest.permission.READ_CALENDAR in asked.requestedPermissions)
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals(app.getString(R.string.message_no_permission), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** The clickable nodes of the compose screen, in the order the screen declares them. */
    private fun clickables(view: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else if (v is android.view.ViewGroup)
            (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return all(roots(view).single().semanticsOwner.rootSemanticsNode).filter { SemanticsActions.OnClick in it.config }
    }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun contactsBirthdaysImportAsYearlyBirthdayMoments() {
        DeviceProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        listOf("Ann" to "1990-05-12", "Ann" to "1990-05-12", "Bob" to "--07-01").forEach { (name, date) ->
            app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.MIMETYPE, Event.CONTENT_ITEM_TYPE); put(Data.DISPLAY_NAME, name)
                put(Event.START_DATE, date); put(Event.TYPE, Event.TYPE_BIRTHDAY)
            })
        }
        val (activity, fragment) = preferences()
        click(fragment, R.string.key_import_birthday)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BirthdayImportActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(BirthdayImportActivity::class.java, started).setup().get()
        val root = screen.window.decorView
        // The close button, three contact rows, the three actions, the import button.
        assertEquals(8, clickables(root).size)
        tap(clickables(root)[6])
        assertEquals(7, clickables(root).size)
        tap(clickables(root).last())
        val moments = MomentRepository.findByType(MomentType.BIRTHDAY).sortedBy { it.name }
        assertEquals(listOf("Ann", "Bob"), moments.map { it.name })
        assertEquals(LocalDate(1990, 5, 12), moments[0].sourceSolarDate)
        assertTrue(moments.all { it.periodType == -3 && !it.solarDate.isBefore(LocalDate.now()) })
        assertTrue(screen.isFinishing)
    }

    private fun moment(name: String) = Moment().apply {
        this.name = name
        initialize()
        solarDate = LocalDate.now().plusDays(3)
        needUpdate = true
    }.also { MomentRepository.saveMoment(it) }

    @Test
    fun iCalendarAddressServesTheSignedInUsersSyncedMoments() {
        TickerServer.start()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        signIn("13900000012")
        moment("Party")
        moment("Trip")
        val upload = OneTimeWorkRequest.from(UploadMomentWorker::class.java)
        WorkManager.getInstance(app).enqueue(upload)
        while (WorkManager.getInstance(app).getWorkInfoById(upload.id).get()?.state?.isFinished != true) { idle(); Thread.sleep(5) }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ICalendarDialog(activity).apply { show() }
        val message = dialog.findViewById<TextView>(R.id.message_text).text.toString()
        assertTrue(message, message.endsWith(dialog.address))
        // No calendar app here takes the webcal address, so it is copied.
        dialog.findViewById<TextView>(R.id.button_text).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(dialog.address, clipboard.primaryClip!!.getItemAt(0).text)

        val feed = Biweekly.parse(URL(dialog.address).readText()).first()
        assertEquals(setOf("Party", "Trip"), feed.events.map { it.summary.value }.toSet())
    }
}
