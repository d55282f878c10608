/*
 * Drives the floating window through the MainUi singleton and through the settings screen, and
 * reads what it drew from the views held by Robolectric's window manager shadow. The first test
 * sets the overlay permission and the preference by hand, then calls start, refresh and stop
 * directly. The second test reaches the same window by clicking through MainActivity's settings,
 * and grants the permission only after the request has gone out. Both tests read rows through
 * rows(), which measures and lays out the window's single RecyclerView itself before reading its
 * children.
 */
package com.briverex.ticker.ui

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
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
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The floating window: shown over other apps, redrawn with a renamed moment, taken away; turned on from the settings page. */
class FloatingWindowTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every view added to the window manager; an empty list means no window is showing.
     */
    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    private fun rows(): List<String> {
        val list = windows().filterIsInstance<RecyclerView>().single()
        shadowOf(Looper.getMainLooper()).idle()
        // The list is measured and laid out by hand at 1000 by 2000 pixels because a RecyclerView
        // creates no child rows until it has been laid out, so childCount would stay 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The extra 100 ms lets delayed posts run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Each row: the moment's name over its count.
        return (0 until list.childCount).map {
            // The name is taken as the first child of the count's parent, so the row layout must
            // keep the name first in that container.
            val count = list.getChildAt(it).findViewById<TextView>(R.id.text)
            ((count.parent as ViewGroup).getChildAt(0) as TextView).text.toString() + ": " + count.text
        }
    }

    @Test
    fun theWindowShowsTheMomentsRedrawsAndStops() {
        // Nine days ahead, so the count reads in days; the test checks only that the word appears,
        // not the number.
        val trip = Moment().also { it.name = "Trip"; it.solarDate = LocalDate.now().plusDays(9); MomentRepository.saveMoment(it) }
        val ui = MainUi.getInstance()
        // Without the switch on, nothing shows and the settings hear that it failed.
        ui.start()
        assertTrue(windows().isEmpty())
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // Reading with a default of 0 and getting -1 shows that the failed start wrote the value,
        // not that the key was absent.
        assertEquals(-1L, preferences.getLong("aeph7iGhi2ko", 0))

        // As the settings switch leaves it after its premium and permission checks.
        ShadowSettings.setCanDrawOverlays(true)
        // commit writes synchronously, so the value is in place before start is called on the next
        // line.
        preferences.edit().putInt("riteiqu1yooM", 1).commit()
        ui.start()
        rows().single().let { assertTrue(it, it.startsWith("Trip: ") && it.contains("days")) }

        trip.name = "Voyage"
        MomentRepository.saveMoment(trip)
        // refresh runs after the save, and the row then shows the new name without the window
        // being restarted.
        ui.refresh()
        rows().single().let { assertTrue(it, it.startsWith("Voyage: ") && it.contains("days")) }

        ui.stop()
        assertTrue(windows().isEmpty())
        // stop removes every window and also leaves isEnabled false.
        assertFalse(MainUi.isEnabled())
    }

    @Test
    fun theSettingsSwitchAsksForThePermissionAndShowsTheWindowOnceGranted() {
        MomentRepository.saveMoment(Moment().also { it.name = "Trip"; it.solarDate = LocalDate.now().plusDays(9) })
        // A premium that expires tomorrow passes the switch's premium check, so the click goes on
        // to the permission request.
        GlobalContext.get().get<PremiumModel>().updatePremium(Premium().apply { expireAt = DateTime.now().plusDays(1) })
        TickerServer.start()
        // Set before MainActivity is built, so its start reads the license as agreed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(LicenseCheckTask.KEY_LICENSE_AGREED, true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.linear_overlap).performClick()
        val ask = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
        // Until the permission result comes back, no list window exists.
        assertTrue(windows().none { it is RecyclerView })
        // The permission is granted before the result is delivered, as it would be on returning
        // from the system page.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<SwitchCompat>(R.id.sw_overlap).isChecked)
        rows().single().let { assertTrue(it, it.startsWith("Trip: ")) }
        // The window is stopped so that no window of the singleton remains for later tests.
        MainUi.getInstance().stop()
    }
}
