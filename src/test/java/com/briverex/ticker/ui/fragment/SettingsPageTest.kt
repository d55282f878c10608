/*
 * Opens the settings page from MainActivity's menu and checks where each row leads and what a free
 * user meets on the premium switches. It also checks the effect of several preferences and the
 * calendar subscription of a signed-in user. Started activities are read from the shadow's queue
 * of started intents. WorkManager is initialised once and shared. The main looper is idled after
 * each tap, so fragment transactions and posted work finish.
 */
package com.briverex.ticker.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import biweekly.Biweekly
import com.briverex.ticker.R
import com.briverex.ticker.activity.CommonFragmentActivity
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.api.signIn
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.worker.sync.UploadMomentWorker
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.account.login.LoginActivity
import com.briverex.ticker.ui.dialog.ColorPickerDialog
import com.briverex.ticker.ui.dialog.ICalendarDialog
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.boottask.LicenseCheckTask
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.net.URL

/** The settings page as the main screen opens it, the preferences screen and the calendar subscription it opens. */
class SettingsPageTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Puts the default night mode back after each test, so a mode set during one cannot carry into
     * the next.
     */
    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** The launcher activity, with the settings page opened from its menu. */
    private fun settingsPage(): MainActivity {
        TickerServer.start()
        // WorkManager.initialize throws IllegalStateException once it has already run in this
        // process; runCatching lets every test call it.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // commit() writes synchronously, so the licence flag is stored before MainActivity is set
        // up.
        preferences.edit().putBoolean(LicenseCheckTask.KEY_LICENSE_AGREED, true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        // Runs the pending transaction that adds the settings page fragment.
        idle()
        return main
    }

    /**
     * Clicks a row, idles, and returns the next started intent, or null when the row opened none.
     * nextStartedActivity also removes that intent from the queue, so each tap sees only its own
     * launch.
     */
    private fun tap(main: MainActivity, row: Int): Intent? {
        main.findViewById<View>(row).performClick()
        idle()
        return shadowOf(main).nextStartedActivity
    }

    private fun opened(intent: Intent?) = intent!!.component!!.className

    @Test
    fun eachRowOpensItsScreenOrDialog() {
        val main = settingsPage()
        assertTrue(main.supportFragmentManager.findFragmentByTag(SettingsPageFragment.KEY)!!.isVisible)
        assertEquals(LoginActivity::class.java.name, opened(tap(main, R.id.ll_account)))
        assertEquals(PremiumActivity::class.java.name, opened(tap(main, R.id.card_premium)))
        for ((row, page) in listOf(R.id.ll_about to AboutFragment::class, R.id.ll_preferences to SettingsFragment::class,
                R.id.ll_numerals_typeface to FontSettingFragment::class)) {
            // CommonFragmentActivity, built from the row's intent, is expected to host exactly one
            // fragment, of the row's page class.
            val host = Robolectric.buildActivity(CommonFragmentActivity::class.java, tap(main, row)).setup().get()
            assertTrue(page.isInstance(host.supportFragmentManager.fragments.single()))
        }
        // Signed out, the calendar subscription asks for a sign-in first.
        assertEquals(LoginActivity::class.java.name, opened(tap(main, R.id.ll_ics)))
        // The theme colour row starts no activity and shows a ColorPickerDialog instead.
        assertNull(tap(main, R.id.ll_theme_color))
        assertTrue((ShadowDialog.getLatestDialog() as ColorPickerDialog).isShowing)
        assertEquals(Intent.ACTION_CHOOSER, tap(main, R.id.ll_share_app)!!.action)
        assertEquals(app.getString(R.string.url_help), tap(main, R.id.ll_help_feedback)!!.dataString)
        assertEquals("https://video.example/widgets", tap(main, R.id.ll_widgets)!!.dataString)
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        // Registering a resolver makes the market intent resolvable, and the rate row is then
        // expected to open exactly that intent's data.
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "market"; name = "Market" }
        })
        assertEquals(market.data, tap(main, R.id.ll_rate_app)!!.data)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag(SettingsPageFragment.KEY))
    }

    @Test
    fun aFreeUsersLockScreenAndFloatingWindowSwitchesGoToThePremiumScreen() {
        val main = settingsPage()
        // Overlay permission is granted, so it cannot be what holds back the floating window
        // switch; only the premium gate remains.
        ShadowSettings.setCanDrawOverlays(true)
        val lockScreen = tap(main, R.id.ll_lock_screen)!!
        assertEquals(PremiumActivity.getLockScreenFeature(), lockScreen.getStringExtra("feature"))
        assertFalse(main.findViewById<SwitchCompat>(R.id.sw_lock_screen).isChecked)
        // Read with a default of true, so false here means the preference was stored as false, not
        // merely left absent.
        assertFalse(preferences.getBoolean("4oBjx2A9", true))
        val overlap = tap(main, R.id.linear_overlap)!!
        assertEquals(PremiumActivity.getOverlapFeature(), overlap.getStringExtra("feature"))
        assertFalse(main.findViewById<SwitchCompat>(R.id.sw_overlap).isChecked)
    }

    /** Picks an entry of a list preference in its dialog, as a user does. */
    private fun choose(page: SettingsFragment, key: Int, entry: Int) {
        page.findPreference<ListPreference>(page.getString(key))!!.performClick()
        idle()
        // single() fails unless exactly one preference dialog fragment is open.
        val dialog = page.parentFragmentManager.fragments.filterIsInstance<PreferenceDialogFragmentCompat>().single().dialog as AlertDialog
        dialog.listView.performItemClick(null, entry, entry.toLong())
        idle()
    }

    private fun restarted(host: CommonFragmentActivity): MainActivity {
        val restart = shadowOf(host).nextStartedActivity
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK; the main screen is then rebuilt from
        // that same intent.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        return Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
    }

    @Test
    fun eachPreferenceHasItsEffect() {
        val main = settingsPage()
        val host = Robolectric.buildActivity(CommonFragmentActivity::class.java, tap(main, R.id.ll_preferences)).setup().get()
        val page = host.supportFragmentManager.fragments.single() as SettingsFragment

        choose(page, R.string.key_pref_languages, 1)
        // Entry 1 of the language list is expected to switch the restarted screen to Chinese.
        assertEquals("zh", restarted(host).resources.configuration.locales[0].language)
        val soon = Moment().apply { name = "Soon"; initialize(); solarDate = DateTime.now().plusDays(2).toLocalDate() }
        // Two days and three hours ahead leaves a part day beyond two whole days. Once the
        // round-days preference is toggled, that part is expected to count as one more day, giving
        // days + 1. The date is set from the same instant in case the three hours cross midnight.
        soon.time = DateTime.now().plusDays(2).plusHours(3).toLocalTime()
        soon.solarDate = DateTime.now().plusDays(2).plusHours(3).toLocalDate()
        MomentRepository.saveMoment(soon)
        val days = MomentTextBuilder(host).setMoment(soon).countDaysRemaining()
        page.findPreference<Preference>(page.getString(R.string.key_round_days))!!.performClick()
        assertEquals(days + 1, MomentTextBuilder(host).setMoment(soon).countDaysRemaining())

        // The daily reminder: once a day from the next 09:00; off removes it.
        val daily = page.findPreference<Preference>(page.getString(R.string.key_daily_remind))!!
        daily.performClick()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TodayInHistoryWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        var delay = 0L
        // The WorkSpec is read on another thread and joined, since Room by default refuses queries
        // on the main thread, where the test runs.
        kotlin.concurrent.thread { delay = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.initialDelay }.join()
        val firstRun = DateTime.now().plus(delay)
        // delay was computed when the work was enqueued, so now + delay can land a moment off
        // 09:00. Adding a minute keeps the hour at 9 for, say, 08:59:59.990, which becomes
        // 09:00:59.990.
        assertEquals(9, firstRun.plusMinutes(1).hourOfDay)
        assertTrue(firstRun.isBefore(DateTime.now().plusDays(1)))
        daily.performClick()
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("TodayInHistoryWorker").get().single().state)

        page.findPreference<Preference>(page.getString(R.string.key_time_progress))!!.performClick()
        // Read with a default of false, so true means the click stored it.
        assertTrue(preferences.getBoolean("Nah0ooco", false))
    }

    /**
     * Saves a moment three days ahead, flagged with needUpdate, for the upload worker below.
     */
    private fun moment(name: String) = Moment().apply {
        this.name = name
        initialize()
        solarDate = LocalDate.now().plusDays(3)
        needUpdate = true
    }.also { MomentRepository.saveMoment(it) }

    @Test
    fun theCalendarSubscriptionOfASignedInUserServesTheirSyncedMoments() {
        TickerServer.start()
        signIn("13900000012")
        moment("Party")
        moment("Trip")
        val upload = OneTimeWorkRequest.from(UploadMomentWorker::class.java)
        WorkManager.getInstance(app).enqueue(upload)
        // The worker runs off the main thread, so idling and sleeping 5 ms lets both sides
        // progress until its state is finished. A null WorkInfo keeps the loop going.
        while (WorkManager.getInstance(app).getWorkInfoById(upload.id).get()?.state?.isFinished != true) { idle(); Thread.sleep(5) }

        val main = settingsPage()
        // Signed in, the row opens an ICalendarDialog rather than the sign-in screen, so no intent
        // is started.
        assertNull(tap(main, R.id.ll_ics))
        val dialog = ShadowDialog.getLatestDialog() as ICalendarDialog
        val message = dialog.findViewById<TextView>(R.id.message_text).text.toString()
        assertTrue(message, message.endsWith(dialog.address))
        // No calendar app here takes the webcal address, so it is copied.
        dialog.findViewById<TextView>(R.id.button_text).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(dialog.address, clipboard.primaryClip!!.getItemAt(0).text)

        // The address is fetched as text and parsed with biweekly; the first calendar must hold
        // one event per uploaded moment, matched by summary.
        val feed = Biweekly.parse(URL(dialog.address).readText()).first()
        assertEquals(setOf("Party", "Trip"), feed.events.map { it.summary.value }.toSet())
    }
}
