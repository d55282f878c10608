/*
 * Runs without the StoreTest base class and calls StoreTest.assumeStoreOpens before each launch of
 * MainActivity from a launcher intent. The first test opens PremiumActivity for the lock-screen
 * feature, signs in, records an expiry on TickerServer, and replays a successful WeChat payment
 * through WXPayEntryActivity; the screen already open must then show the new date. The other tests
 * check that the DataRangers log appears only after the licence is agreed. They also check that
 * the splash ad starts after three minutes away but not when a widget's configuration screen comes
 * forward.
 */
package com.briverex.ticker.activity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import com.briverex.ticker.api.signIn
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.dialog.AgreeLicenseDialog
import com.briverex.ticker.widget.small.SmallWidgetConfig
import com.example.countdown.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The premium screen, the splash ad and the analytics start, where the app starts them. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every message now due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(done: () -> Boolean) {
        // The same polling as the file-level until in MediaTest, but timed with nanoTime and
        // idling without moving the looper clock.
        val end = System.nanoTime() + 10_000_000_000L
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            idle()
            Thread.sleep(5)
        }
    }

    private fun open(): ActivityController<MainActivity> {
        StoreTest.assumeStoreOpens()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
    }

    private fun agree() {
        // The last AgreeLicenseDialog shown belongs to the latest open.
        ShadowDialog.getShownDialogs().filterIsInstance<AgreeLicenseDialog>().last().findViewById<View>(R.id.btn_agree).performClick()
        idle()
    }

    @Test
    fun premiumScreenFollowsTheAccountsPremiumAndShowsTheFeature() {
        TickerServer.start()
        // A free user turning on the lock screen, as the settings page starts it.
        val main = open().get()
        PremiumActivity.start(main, PremiumActivity.getLockScreenFeature())
        val screen = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val state = screen.findViewById<TextView>(R.id.tv_premium_state)
        assertEquals("Not premium", state.text)
        assertEquals("Premium unlocks: Lock screen", screen.findViewById<TextView>(R.id.tv_feature).text)
        // The feature's picture opens as an AlertDialog with the screen, and its image view must
        // hold a drawable.
        val function = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(function.isShowing)
        assertNotNull(function.findViewById<ImageView>(R.id.img)!!.drawable)

        // The user pays: the server records it, WeChat reports it paid, and the open screen follows.
        signIn("13600000001")
        val expireAt = DateTime.now().plusDays(30)
        // The expiry the server holds for the account is what the screen must show, formatted as
        // yyyy-MM-dd.
        TickerServer.setPremium("13600000001", expireAt.millis)
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java)
            .putExtra("_wxapi_command_type", 5)).setup().get()
        // onResp is called directly with a successful PayResp rather than through the SDK's intent
        // handling.
        pay.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        // The pay screen finishes once it has handled the response; state is still the view of the
        // screen opened earlier and must then show the date.
        until { pay.isFinishing }
        assertEquals("Premium until " + expireAt.toString("yyyy-MM-dd"), state.text)
    }

    @Test
    fun analyticsStartOnlyAfterConsent() {
        open()
        assertTrue(ShadowLog.getLogsForTag("DataRangers").isEmpty())
        agree()
        assertEquals(listOf("AppLog started for YOUR_DATARANGERS_APP_ID (default)"), ShadowLog.getLogsForTag("DataRangers").map { it.msg })
    }

    private fun splashes() = generateSequence { shadowOf(app).nextStartedActivity }
        .count { it.component?.className == AdSplashActivity::class.java.name }

    @Test
    fun splashAdAfterThreeMinutesAwayButNotOverAWidgetsFirstConfiguration() {
        // Each test has its own Application: blankj's count of started activities and its app-status
        // listeners from an earlier one are let go, as in a new process.
        val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null)
        // The INSTANCE field is read by reflection, and each field is made accessible before it is
        // reset.
        lifecycle.javaClass.getDeclaredField("mForegroundCount").apply { isAccessible = true }.setInt(lifecycle, 0)
        (lifecycle.javaClass.getDeclaredField("mStatusListeners").apply { isAccessible = true }.get(lifecycle) as MutableList<*>).clear()
        val main = open()
        agree()
        // Takes the activities started so far off the record, so later counts see only new
        // splashes.
        splashes()
        main.pause().stop()
        // One minute away is under the three-minute mark, so the return starts no splash.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        main.restart().resume()
        assertEquals(0, splashes())

        main.pause().stop()
        // Three minutes away is enough for the return to start the splash.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
        main.restart().resume()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(AdSplashActivity::class.java.name, splash.component!!.className)
        // No ad is available: the splash closes to the main screen.
        val splashScreen = Robolectric.buildActivity(AdSplashActivity::class.java, splash).setup()
        assertTrue(splashScreen.get().isFinishing)
        // The splash is stopped and destroyed, so the main screen is again the only one started
        // when it next goes to the background.
        splashScreen.pause().stop().destroy()

        main.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
        // The return after three minutes comes through a widget's configuration screen, with
        // widget id 21 in the configure intent, and starts no splash.
        Robolectric.buildActivity(SmallWidgetConfig::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, SmallWidgetConfig::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21)).setup()
        assertEquals(0, splashes())
    }
}
