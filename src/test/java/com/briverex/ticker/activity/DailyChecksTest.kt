/*
 * Opens MainActivity with the licence already agreed and TickerServer reporting a version, then
 * waits until both the version-update dialog and today's almanac row appear. A second launch on
 * the same day, with the almanac emptied, must bring back neither, so both checks run at most once
 * a day. The checks work in the background and answer on the main thread, so every assertion
 * follows a bounded loop of looper idles and short sleeps.
 */
package com.briverex.ticker.activity

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.briverex.ticker.R
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.db.repository.HuangLiRepository
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.dialog.VersionUpdateDialog
import com.briverex.ticker.util.boottask.LicenseCheckTask
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The daily housekeeping that the main screen runs once the licence is agreed. */
class DailyChecksTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun agreedAndServed() {
        TickerServer.start()
        // The dialog title is checked against version name "2.0" with code 200;
        // anOlderVersionIsNotOffered replaces this with code 100 and expects no dialog.
        TickerServer.setVersion("ANDROID", 200, "2.0", "Faster widgets", "http://localhost/ticker.apk")
        // commit writes the flag synchronously, so it is stored before MainActivity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(LicenseCheckTask.KEY_LICENSE_AGREED, true).commit()
    }

    private fun versionDialogAfterOpening(): Dialog? {
        // Reset so getLatestDialog cannot return a dialog left over from an earlier launch in the
        // same test.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The checks run on a background thread and answer on the main one.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            // It returns early only once both results are in, because the dialog can appear before
            // the almanac row is stored and the caller asserts on both.
            if (dialog is VersionUpdateDialog && HuangLiRepository.findByDate(LocalDate.now()) != null) return dialog
            Thread.sleep(50)
        }
        // After 100 rounds of about 50 ms, so roughly five seconds, the latest dialog is returned
        // if it is a VersionUpdateDialog and null otherwise; anOlderVersionIsNotOffered relies on
        // that null.
        return ShadowDialog.getLatestDialog() as? VersionUpdateDialog
    }

    @Test
    fun newVersionAndAlmanacOnceADay() {
        val dialog = versionDialogAfterOpening()!!
        assertEquals(app.getString(R.string.new_version_detected, "2.0"), dialog.findViewById<TextView>(R.id.tv_title).text)
        assertNotNull(HuangLiRepository.findByDate(LocalDate.now()))
        dialog.dismiss()

        // The same day, nothing is asked again.
        HuangLiRepository.removeAll()
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Twenty rounds of about 50 ms give the background checks time to run; if they ran, the
        // dialog or a fresh almanac row would show below.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(ShadowDialog.getLatestDialog() !is VersionUpdateDialog)
        // removeAll emptied the almanac, so null means the day's fetch did not run again.
        assertEquals(null, HuangLiRepository.findByDate(LocalDate.now()))
    }

    @Test
    fun anOlderVersionIsNotOffered() {
        TickerServer.setVersion("ANDROID", 100, "1.0", "Old", "http://localhost/ticker.apk")
        assertNull(versionDialogAfterOpening())
    }
}
