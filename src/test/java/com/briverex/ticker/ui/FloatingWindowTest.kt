package com.briverex.ticker.ui

import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** E7, the floating window: shown over other apps, redrawn with a renamed moment, taken away. */
class FloatingWindowTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    private fun rows(): List<String> {
        val list = windows().single() as RecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Each row: the moment's name over its count.
        return (0 until list.childCount).map {
            val count = list.getChildAt(it).findViewById<TextView>(R.id.text)
            ((count.parent as ViewGroup).getChildAt(0) as TextView).text.toString() + ": " + count.text
        }
    }

    @Test
    fun theWindowShowsTheMomentsRedrawsAndStops() {
        val trip = Moment().also { it.name = "Trip"; it.solarDate = LocalDate.now().plusDays(9); MomentRepository.saveMoment(it) }
        val ui = MainUi.getInstance()
        // Without the switch on, nothing shows and the settings hear that it failed.
        ui.start()
        assertTrue(windows().isEmpty())
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(-1L, preferences.getLong("aeph7iGhi2ko", 0))

        // As the settings switch leaves it after its premium and permission checks.
        ShadowSettings.setCanDrawOverlays(true)
        preferences.edit().putInt("riteiqu1yooM", 1).commit()
        ui.start()
        rows().single().let { assertTrue(it, it.startsWith("Trip: ") && it.contains("days")) }

        trip.name = "Voyage"
        MomentRepository.saveMoment(trip)
        ui.refresh()
        rows().single().let { assertTrue(it, it.startsWith("Voyage: ") && it.contains("days")) }

        ui.stop()
        assertTrue(windows().isEmpty())
        assertFalse(MainUi.isEnabled())
    }
}
