/*
 * Hosts FontSettingFragment and AboutFragment directly in a bare AppCompatActivity and checks the
 * typeface gate and the about page. A font tap stores the font's asset path in a preference and
 * applies it through FontManager when the font is free or premium is active through Koin's
 * PremiumModel. It does the same when a boolean preference keyed by that path marks the font
 * unlocked; otherwise an AdUnlockDialog is offered. The upgrade check is awaited by polling for a
 * dialog or a toast.
 */
package com.briverex.ticker.ui.fragment

import android.app.Dialog
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.activity.WebActivity
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.dialog.AdUnlockDialog
import com.briverex.ticker.ui.dialog.VersionUpdateDialog
import com.briverex.ticker.util.FontManager
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The typeface and about screens on their own (their host, CommonFragmentActivity, waits for the preferences
 * screen): the typeface gate (free, premium, unlocked, ad) and the about page's items and upgrade check.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * commitNow adds the fragment at once, so its view exists when this returns.
     */
    private fun show(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lays the list out tall, scrolls to the row and lays out again, so a holder is bound at that
     * position before it is tapped; idle then runs what the tap posts.
     */
    private fun tapFont(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        list.scrollToPosition(position)
        list.layout(0, 0, 1000, 5000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Null when no dialog was shown or the latest one was dismissed.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun freeFontsApplyAndPaidOnesWaitForPremiumOrAnAd() {
        val fragment = FontSettingFragment()
        show(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A free typeface (orbitron, row 6) applies at once and is kept.
        tapFont(list, 6)
        assertEquals("fonts/orbitron.ttf", preferences.getString("Ab0kiphi", null))
        assertEquals(FontManager.getInstance().loadTypeface("fonts/orbitron.ttf"), FontManager.getInstance().currentTypeface)

        // A paid one (vibes, row 13) without premium: the ad offer; ignoring it goes to the ad, which
        // is never watched here, so nothing changes.
        tapFont(list, 13)
        val offer = shownDialog() as AdUnlockDialog
        assertEquals("fonts/orbitron.ttf", preferences.getString("Ab0kiphi", null))
        buttons(offer.window!!.decorView).single { it.text == app.getString(R.string.ignore_and_continue) }.performClick()
        idle()
        assertFalse(offer.isShowing)
        // Read with a default of true, so false means the ignore button stored it.
        assertFalse(preferences.getBoolean("Tiev5eem6doo", true))
        // Tapped again after ignoring, the paid font shows no offer and still does not apply.
        tapFont(list, 13)
        assertNull(shownDialog())
        assertEquals("fonts/orbitron.ttf", preferences.getString("Ab0kiphi", null))

        // Premium applies it.
        GlobalContext.get().get<PremiumModel>().updatePremium(Premium().apply { expireAt = DateTime.now().plusDays(1) })
        tapFont(list, 13)
        assertEquals("fonts/vibes.ttf", preferences.getString("Ab0kiphi", null))
        // The font's own path becomes a boolean key marking it unlocked, the same key the next
        // test sets beforehand.
        assertTrue(preferences.getBoolean("fonts/vibes.ttf", false))
    }

    @Test
    fun aFontOnceUnlockedAppliesWithoutPremium() {
        preferences.edit().putBoolean("fonts/monoton.ttf", true).commit()
        val fragment = FontSettingFragment()
        val activity = show(fragment)
        // Its view made again, as back from the back stack, lists each font once.
        val rows = fragment.adapter.itemCount
        // Detach and attach destroy and recreate the view; an unchanged item count shows the
        // adapter was not filled a second time.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(rows, fragment.adapter.itemCount)
        tapFont(fragment.requireView().findViewById(R.id.recycler_view), 17)
        assertEquals("fonts/monoton.ttf", preferences.getString("Ab0kiphi", null))
        assertNotEquals(Typeface.DEFAULT, FontManager.getInstance().currentTypeface)
        assertEquals(app.getString(R.string.setting_succeed), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Walks the views depth-first in child order; callers use single(), which needs exactly one
     * matching button.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Button extends TextView, so texts also yields buttons; single() throws unless exactly one
     * view has this text.
     */
    private fun row(page: View, text: String): TextView = texts(page).single { it.text == text }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the latest toast, also of one drawn in its own view (blankj's ToastUtils). */
    private fun toastText(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.let { view -> texts(view).joinToString { it.text } }
    }

    private fun checkUpgrade(page: View) {
        // Reset, so that an earlier toast cannot end the wait at once.
        ShadowToast.reset()
        row(page, app.getString(R.string.check_upgrade)).performClick()
        // Polls for up to 10 s, idling and sleeping 10 ms so the server's answer can arrive and
        // post to the main thread. It stops on a VersionUpdateDialog or any toast, and on timeout
        // it returns without failing, leaving the check to the caller.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && shownDialog() !is VersionUpdateDialog && toastText() == null) {
            idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aboutPageOpensItsPagesAndChecksForUpgrades() {
        TickerServer.start()
        val fragment = AboutFragment()
        val activity = show(fragment)
        val page = fragment.requireView()
        assertTrue(texts(page).any { it.text == "V 7.6.5" })
        row(page, app.getString(R.string.privacy)).performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, privacy.component!!.className)
        assertEquals(app.getString(R.string.url_privacy), privacy.getStringExtra(WebActivity.urlKey()))
        row(page, app.getString(R.string.open_source_license)).performClick()
        assertEquals(app.getString(R.string.url_license), shadowOf(activity).nextStartedActivity.getStringExtra(WebActivity.urlKey()))

        // 7.6.6 is newer than the V 7.6.5 shown, so the check is expected to offer the update
        // dialog.
        TickerServer.setVersion("ANDROID", 123, "7.6.6", "Fixes", "http://localhost/ticker.apk")
        checkUpgrade(page)
        assertTrue(shownDialog() is VersionUpdateDialog)
    }
}
