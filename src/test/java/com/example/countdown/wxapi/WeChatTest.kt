/*
 * Checks the app's WeChat entry screens by opening them with the extras WeChat sends and then
 * calling onResp with its reply, while TickerServer answers the sign-in, bind and premium calls.
 * until polls the main looper while that work completes; auth and pay each build a screen and hand
 * it one response. The state string tells login from bind. A cancelled or refused reply must leave
 * nobody signed in or upgraded, and each screen must end by finishing.
 */
package com.example.countdown.wxapi

import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import com.briverex.ticker.api.signIn
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.standin.TickerServer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat's answers (given here by the test, as WeChat would) for login, bind and pay. */
@RunWith(RobolectricTestRunner::class)
class WeChatTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TickerServer.start()
        // Sync work that other tests started with their sign-ins is not this test's.
        WorkManager.getInstance(app).cancelAllWork().result.get()
    }

    /**
     * Polls for up to 10 seconds. Each pass runs the main looper's posts and sleeps 5 ms so work
     * on other threads can post back; past the limit it fails with "timed out".
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** WeChat opens the entry screen with its extras, then answers. */
    private fun auth(state: String, code: String, errCode: Int = BaseResp.ErrCode.ERR_OK): WXEntryActivity {
        val intent = Intent(app, WXEntryActivity::class.java)
            .putExtra("_wxapi_command_type", WXEntryActivity.TYPE_LOGIN)
            .putExtra("_wxapi_sendauth_resp_state", state)
            .putExtra("_wxapi_sendauth_resp_token", code)
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        // The response repeats the state and code from the intent, as WeChat's reply would.
        activity.onResp(SendAuth.Resp().apply { this.errCode = errCode; this.state = state; this.code = code })
        return activity
    }

    @Test
    fun weChatLoginSignsInAndBindingJoinsWeChatToTheAccount() {
        val login = auth("ticker_login", "wx-code-1")
        until { login.isFinishing }
        assertTrue(CoreService.currentUser()!!.nick.startsWith("WeChat user"))

        signIn("13700000001")
        // The bind joins code 2 to the phone account just signed in.
        val bind = auth("ticker_bind", "wx-code-2")
        until { bind.isFinishing }
        CoreService.logout()
        // WeChat now signs in to the phone's account.
        val again = auth("ticker_login", "wx-code-2")
        until { again.isFinishing }
        // After logout, the same code signs back in to the phone's account and shows its nick.
        assertEquals("User 0001", CoreService.currentUser()!!.nick)
    }

    private var cancelled = false

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so the flag can be set
     * during onResp.
     */
    @Subscribe
    fun onEvent(event: BusEvent) {
        if (event.code == BusEvent.Type.loginCancel()) cancelled = true
    }

    @Test
    fun cancellingOrBindingAnotherAccountsWeChatSignsNobodyIn() {
        // Registered only around the cancelled reply; the flag is read right after, without
        // waiting.
        EventBus.getDefault().register(this)
        val cancel = auth("ticker_login", "wx-code-3", BaseResp.ErrCode.ERR_USER_CANCEL)
        EventBus.getDefault().unregister(this)
        assertTrue(cancelled)
        // A cancel finishes within onResp, since no waiting is done before this check.
        assertTrue(cancel.isFinishing)
        assertNull(CoreService.currentUser())

        // Code 3 first signs in on its own; binding it to a second phone account is then refused
        // with a toast.
        val login = auth("ticker_login", "wx-code-3")
        until { login.isFinishing }
        signIn("13700000002")
        val bind = auth("ticker_bind", "wx-code-3")
        until { bind.isFinishing }
        assertEquals("This WeChat belongs to another account", ShadowToast.getTextOfLatestToast())
    }

    private fun pay(errCode: Int): WXPayEntryActivity {
        // Command type 5 marks the response as a payment.
        val intent = Intent(app, WXPayEntryActivity::class.java).putExtra("_wxapi_command_type", 5)
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
        activity.onResp(PayResp().apply { this.errCode = errCode })
        return activity
    }

    @Test
    fun paidWeChatPayMakesThePremiumAndCancelDoesNot() {
        signIn("13700000003")
        val cancelled = pay(BaseResp.ErrCode.ERR_USER_CANCEL)
        assertTrue(cancelled.isFinishing)
        assertFalse(CoreService.getAccount().isPremium())

        // The server records the payment; WeChat then reports it paid.
        TickerServer.setPremium("13700000003", System.currentTimeMillis() + 86_400_000L)
        val paid = pay(BaseResp.ErrCode.ERR_OK)
        until { paid.isFinishing }
        assertTrue(CoreService.getAccount().isPremium())
    }

    @Test
    fun paidBeforeTheServerHasThePremiumSaysSoAndCloses() {
        signIn("13700000004")
        val paid = pay(BaseResp.ErrCode.ERR_OK)
        until { paid.isFinishing }
        // With no payment recorded on the server, a successful reply still leaves the account
        // without premium, and a toast is shown.
        assertFalse(CoreService.getAccount().isPremium())
        assertNotNull(ShadowToast.getLatestToast())
    }
}
