/*
 * Drives the lock-screen feature end to end under Robolectric. A premium user who has agreed to
 * the license turns it on from the settings screen, and that click starts LockScreenService. A
 * screen-off broadcast then opens LockScreenActivity only once moments exist, and the activity
 * shows one card per moment. The test then runs LockScreenTask as an app start would, and checks
 * that a service started with the switch preference turned back off stops itself. Every step
 * shares the application's default preferences and the shadow application's started-intent queues,
 * so the order of the steps matters.
 */
package com.briverex.ticker.ui.lockscreen

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.util.boottask.LicenseCheckTask
import com.briverex.ticker.util.boottask.LockScreenTask
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The lock screen turned on from the settings page (premium), started at the app's start, opened by the screen turning off. */
class LockScreenTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Broadcasts ACTION_SCREEN_OFF, then idles the main looper so the receiver runs before the
     * started-activity queue is read. It returns null when no activity was started, which is how
     * the test tells that the lock screen stayed shut.
     */
    private fun screenOff(): Intent? {
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun screenOffOpensTheLockScreenWithTheMomentsAsCards() {
        // The permission and a premium expiring one day from now are set before the settings
        // screen opens, since the switch belongs to the premium features.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        GlobalContext.get().get<PremiumModel>().updatePremium(Premium().apply { expireAt = DateTime.now().plusDays(1) })
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // Turned on from the settings page, as the main screen's menu opens it.
        TickerServer.start()
        // The license flag and the overlay permission are set before the activity is built,
        // because setup() runs its whole start-up lifecycle at once.
        preferences.edit().putBoolean(LicenseCheckTask.KEY_LICENSE_AGREED, true).commit()
        ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.action_settings)
        shadowOf(Looper.getMainLooper()).idle()
        main.get().findViewById<View>(R.id.ll_lock_screen).performClick()
        // The click stores the switch under this key. The same key is cleared further down to make
        // the next service stop itself.
        assertTrue(preferences.getBoolean("4oBjx2A9", false))
        // nextStartedService pops the oldest started-service intent, so this reads the one the
        // click sent.
        val started = shadowOf(app).nextStartedService
        assertEquals(LockScreenService::class.java.name, started.component!!.className)
        // The service is built from the exact intent the click sent. With the switch on, its start
        // command leaves it running.
        val service = Robolectric.buildService(LockScreenService::class.java, started).create().startCommand(0, 1)
        assertFalse(shadowOf(service.get()).isStoppedBySelf)

        // No moments are stored yet, so the first screen-off opens nothing.
        assertNull(screenOff())
        // Two moments nine days ahead, so the lock screen is expected to show exactly two cards.
        listOf("Trip", "Exam").forEach { name ->
            MomentRepository.saveMoment(Moment().also { it.name = name; it.solarDate = LocalDate.now().plusDays(9) })
        }
        val opened = screenOff()!!
        assertEquals(LockScreenActivity::class.java.name, opened.component!!.className)
        val lockScreen = Robolectric.buildActivity(LockScreenActivity::class.java, opened).setup().get()
        assertEquals(2, lockScreen.findViewById<RecyclerView>(R.id.card).adapter!!.itemCount)
        // The first run is torn down before LockScreenTask is run as the next app start.
        service.destroy()
        main.destroy()

        // At the next start the boot task starts it again; turned off, it stops itself.
        LockScreenTask().run()
        val again = shadowOf(app).nextStartedService
        assertEquals(LockScreenService::class.java.name, again.component!!.className)
        // Cleared before the new service is created, so its start command sees the switch off and
        // calls stopSelf.
        preferences.edit().putBoolean("4oBjx2A9", false).commit()
        val off = Robolectric.buildService(LockScreenService::class.java, again).create().startCommand(0, 1)
        assertTrue(shadowOf(off.get()).isStoppedBySelf)
    }
}
