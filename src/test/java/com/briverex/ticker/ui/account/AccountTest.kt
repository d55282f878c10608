package com.briverex.ticker.ui.account

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.until
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.databinding.IncludeLayoutAccountInputBinding
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.account.bind.BindPhoneActivity
import com.briverex.ticker.ui.account.forgot.ForgotActivity
import com.briverex.ticker.service.LoginLauncher
import com.briverex.ticker.ui.account.login.CodeLoginActivity
import com.briverex.ticker.ui.account.login.LoginActivity
import com.briverex.ticker.ui.account.register.RegisterActivity
import com.briverex.ticker.ui.account.update.ChangePasswordActivity
import com.briverex.ticker.ui.dialog.DialogHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The account screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before every test so that each screen and each UserApi call has a server to
        // answer it.
        TickerServer.start()
        // Sync work that other tests started with their sign-ins is not this test's.
        WorkManager.getInstance(app).cancelAllWork().result.get()
    }

    /**
     * Holds the controllers of every screen opened through open or added by hand; close() destroys
     * them after each test so that no activity outlives it.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).also { opened.add(it) }.setup().get()

    @After
    fun close() {
        opened.forEach { it.close() }
        // Idling after the closes lets work posted during teardown run before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last toast (the app's toasts carry it in their own view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Asks for a code on a screen's send-code button and types the code the server sent. */
    private fun Activity.sendCode(phone: String) {
        type(R.id.et_phone, phone)
        click(R.id.btn_code)
        // Waits until the server has recorded a code for this phone and the send button is
        // disabled; without the wait, sentCode could still be null and the !! would throw.
        until { TickerServer.sentCode(phone) != null && !findViewById<Button>(R.id.btn_code).isEnabled }
        type(R.id.et_code, TickerServer.sentCode(phone)!!)
    }

    /** The account screens' loading dialog, left showing by a screen that closed, shows next on the screen on top. */
    @Test
    fun theLoadingDialogShowsOnTheScreenOnTop() {
        // This screen is built outside open(), shows the dialog, and is then destroyed, so
        // DialogHolder is left holding a dialog of a closed activity.
        val closed = Robolectric.buildActivity(Activity::class.java).setup()
        DialogHolder.showDialog()
        closed.pause().stop().destroy()
        val top = open(Activity::class.java)
        DialogHolder.showDialog()
        // The dialog's context wraps the activity, so its base context is compared; equality shows
        // that showDialog built the dialog again for the top screen.
        assertEquals(top, (DialogHolder.getDialog()!!.context as ContextWrapper).baseContext)
        assertTrue(DialogHolder.getDialog()!!.isShowing)
        DialogHolder.dismissDialog()
    }

    @Test
    fun smsCodeLoginSignsInAndOpensTheMainScreen() {
        val main = open(Activity::class.java)
        // navigateToLogin only starts LoginActivity; the test builds that screen itself and checks
        // that the started intent named it.
        LoginLauncher().navigateToLogin(main)
        val login = open(LoginActivity::class.java)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        login.click(R.id.iv_sms)
        assertEquals(CodeLoginActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val activity = open(CodeLoginActivity::class.java)
        activity.sendCode("13900000001")
        activity.click(R.id.btn_login)
        // Login answers asynchronously, so the test waits for the screen to finish before it
        // checks the stored user.
        until { activity.isFinishing }
        // The expected nick ends with the phone's last four digits: 13900000001 gives User 0001,
        // as in the other tests.
        assertEquals("User 0001", CoreService.currentUser()!!.nick)
        assertTrue(CoreService.isLoggedIn())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Once the sign-in succeeds, the login screen underneath finishes as well.
        until { login.isFinishing }
    }

    @Test
    fun aWrongCodeOrPhoneSignsNobodyIn() {
        val activity = open(CodeLoginActivity::class.java)
        // A five-digit phone gets the phone_error toast.
        activity.type(R.id.et_phone, "12345")
        activity.click(R.id.btn_code)
        until { toast() != null }
        assertEquals(app.getString(R.string.phone_error), toast())
        activity.sendCode("13900000002")
        // A real code was sent, so the refusal comes only from the wrong digits.
        activity.type(R.id.et_code, "000000")
        activity.click(R.id.btn_login)
        until { toast() == "Wrong verification code" }
        assertFalse(activity.isFinishing)
        assertNull(CoreService.currentUser())
    }

    /**
     * Passes block a callback that stores either the success list or the ResultError, then polls
     * until one of them arrives; callers tell the two apart by type, a List meaning success.
     */
    private fun <T> await(block: (Api.ResultsCallback<T>) -> Unit): Any {
        var out: Any? = null
        block(object : Api.ResultsCallback<T> {
            override fun onSuccess(list: List<T>) { out = list }
            override fun onFailure(error: ResultError) { out = error }
        })
        until { out != null }
        return out!!
    }

    /** A fresh SMS code for phone, as the server sends it. */
    private fun code(phone: String): String {
        await<Any> { UserApi.getInstance().getVerifyCode(app, phone, it) }
        return TickerServer.sentCode(phone)!!
    }

    @Test
    fun resetPasswordSetsTheNewPassword() {
        // The account is registered with old-secret through the API, so only the reset screen is
        // under test.
        await<User> { UserApi.getInstance().register(app, "13900000003", "old-secret", code("13900000003"), it) }
        val activity = open(ForgotActivity::class.java)
        activity.sendCode("13900000003")
        activity.type(R.id.et_password, "new-secret")
        // The mismatched confirmation is refused with a toast and the screen stays open; the
        // second submit, with matching fields, finishes it.
        activity.type(R.id.et_password2, "other")
        activity.click(R.id.btn_submit)
        until { toast() == "两次密码不一致" }
        activity.type(R.id.et_password2, "new-secret")
        activity.click(R.id.btn_submit)
        until { activity.isFinishing }
        // The new password is the account's: changing it from there now succeeds.
        val user = await<User> { UserApi.getInstance().smsLogin(app, "13900000003", code("13900000003"), it) } as List<*>
        // The user from smsLogin is posted as a signIn event so that updatePassword runs for this
        // account; a List result means the server took new-secret as the current password.
        EventBus.getDefault().post(BusEvent(BusEvent.Action.signIn(), user[0]))
        assertTrue(await<Any> { UserApi.getInstance().updatePassword(app, "new-secret", "newer", it) } is List<*>)
    }

    /**
     * Every input block is an included layout, so its EditText is found under root by the shared
     * et_input id.
     */
    private fun IncludeLayoutAccountInputBinding.type(text: String) = root.findViewById<EditText>(R.id.et_input).setText(text)

    /** Fills the registration form for phone with a fresh code, and submits it. */
    private fun register(phone: String, password: String): RegisterActivity {
        val register = open(RegisterActivity::class.java)
        with(register.mBinding) {
            // The phone goes into toolbar and the code into titleBar, and the password is typed
            // into both emailInput and passwordInput.
            toolbar.type(phone)
            titleBar.btnCode.performClick()
            until { TickerServer.sentCode(phone) != null && !titleBar.btnCode.isEnabled }
            titleBar.type(TickerServer.sentCode(phone)!!)
            emailInput.type(password)
            passwordInput.type(password)
            submitText.performClick()
        }
        // Returns before the server answers; callers wait either for the screen to finish or for a
        // toast.
        return register
    }

    @Test
    fun registerSignsInAndChangePasswordNeedsTheOldOne() {
        // Registering leaves the user signed in, so ChangePasswordActivity opens without a
        // separate sign-in.
        val register = register("13900000004", "first")
        until { register.isFinishing }
        assertEquals("User 0004", CoreService.currentUser()!!.nick)

        val change = open(ChangePasswordActivity::class.java)
        with(change.mBinding) {
            oldPasswordInput.type("wrong")
            newPasswordInput.type("second")
            confirmPasswordInput.type("second")
            submitText.performClick()
            // A wrong old password keeps the screen open, and the same screen then retries with
            // the right one.
            until { toast() == "Wrong password" }
            assertFalse(change.isFinishing)
            oldPasswordInput.type("first")
            submitText.performClick()
        }
        until { change.isFinishing }
        // second is accepted as the current password only if the change took effect.
        assertTrue(await<Any> { UserApi.getInstance().updatePassword(app, "second", "third", it) } is List<*>)
    }

    @Test
    fun registeringATakenPhoneFails() {
        // The phone is taken through the API first, so the registration on the screen is a second
        // one for the same number.
        await<User> { UserApi.getInstance().register(app, "13900000005", "first", code("13900000005"), it) }
        val register = register("13900000005", "first")
        until { toast() == "This phone is already registered" }
        assertFalse(register.isFinishing)
        assertNull(CoreService.currentUser())
    }

    private fun signIn(phone: String) {
        // Signs in without any screen: an SMS login through UserApi, then a signIn event carrying
        // the returned user.
        val user = await<User> { UserApi.getInstance().smsLogin(app, phone, code(phone), it) } as List<*>
        EventBus.getDefault().post(BusEvent(BusEvent.Action.signIn(), user[0]))
    }

    @Test
    fun bindPhoneMovesTheAccountToTheNewPhoneButNotToATakenOne() {
        signIn("13900000007")
        // The later sign-in is the current account, so binding 13900000007 targets a phone the
        // other account already holds.
        signIn("13900000006")
        val bind = open(BindPhoneActivity::class.java)
        bind.sendCode("13900000007")
        bind.click(R.id.btn_submit)
        until { toast() == "This phone belongs to another account" }
        assertFalse(bind.isFinishing)

        // A phone no account holds is accepted, and it then signs in to the account that was User
        // 0006.
        bind.sendCode("13900000008")
        bind.click(R.id.btn_submit)
        until { bind.isFinishing }
        // The new phone signs in to the same account.
        signIn("13900000008")
        assertEquals("User 0006", CoreService.currentUser()!!.nick)
    }

    @Test
    fun profileRowsChangeTheNickUnbindWeChatAndDeleteCloudMoments() {
        signIn("13900000009")
        val profile = open(ProfileActivity::class.java)
        // bindTypes fills once the profile's load is answered, and the rows are read only after
        // that.
        until { profile.bindTypes.isNotEmpty() }
        assertEquals("User 0009", profile.binding.nickView.text.toString())
        assertEquals("13900000009", profile.binding.text2.text.toString())
        profile.binding.layout1.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.nick_input)!!.setText("Nine")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { profile.binding.nickView.text.toString() == "Nine" }
        assertEquals("Nine", CoreService.currentUser()!!.nick)
        profile.binding.layout2.performClick()
        assertEquals(BindPhoneActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        profile.binding.layout4.performClick()
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        profile.unbindWeChat()
        // loading turns false once the unbind has been answered.
        until { !profile.loading }
        StoreTest.assumeStoreOpens() // the cloud delete reads the synced moments from the store
        profile.binding.layout5.performClick()
        // The delete keeps the loading dialog showing while it runs, so the dialog closing marks
        // its end.
        until { !profile.loadingDialog.isShowing }
    }

    /** Lets the calls under way finish and their answers reach the main thread. */
    private fun settle() = repeat(50) {
        // Each of the 50 rounds moves the main looper 20 ms ahead and sleeps 10 ms, for 1 second
        // of looper time and 0.5 seconds of real time in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    @Test
    fun aRevokedSignInSaysSoOnceAndClosesTheProfile() {
        signIn("13900000012")
        // The sign-in's own sync ends before the token is revoked.
        until { WorkManager.getInstance(app).getWorkInfosForUniqueWork("SYNC").get().all { it.state.isFinished } }
        // Signed out elsewhere: the server forgets the token this device holds.
        runBlocking { GlobalContext.get().get<com.briverex.ticker.api.service.UserApi>().logout() }
        val profile = open(ProfileActivity::class.java)
        // The profile's load meets the revoked token and the screen closes itself.
        until { profile.isFinishing }
        settle()
        assertNull(CoreService.currentUser())
        // settle has let any further answers arrive, so a second expiry toast would be counted
        // here.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.user_info_expired), toast())
    }

    /** From the app's start: the way in, password sign-in, a restart, the profile and signing out. */
    @Test
    fun passwordSignInStaysAfterARestartUntilSignOut() {
        StoreTest.assumeStoreOpens()
        await<User> { UserApi.getInstance().register(app, "13900000010", "secret", code("13900000010"), it) }
        // A launcher intent, as a tap on the app icon would send it.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).also { opened.add(it) }.setup().get()
        LoginLauncher().navigateToLogin(main)
        // The login screen is built from the intent that MainActivity started, so it sees whatever
        // extras that navigation added.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).also { opened.add(it) }.setup().get()
        with(login.mBinding) {
            includePhone.type("13900000010")
            settle()
            // With only the phone typed, the button stays disabled; settle first gives any delayed
            // enabling a chance to run.
            assertFalse(btnLogin.isEnabled)
            includePassword.type("wrong")
            until { btnLogin.isEnabled }
            btnLogin.performClick()
            until { toast() == "Wrong phone or password" }
            assertFalse(login.isFinishing)
            login.click(R.id.tv_forgot_password)
            // The forgot-password link starts ForgotActivity, which the test checks but does not
            // open.
            assertEquals(ForgotActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
            includePassword.type("secret")
            until { btnLogin.isEnabled }
            btnLogin.performClick()
        }
        until { login.isFinishing }

        // The app starts again: the user and the token are read back.
        app.onCreate()
        assertEquals("User 0010", CoreService.currentUser()!!.nick)
        val profile = open(ProfileActivity::class.java)
        until { profile.bindTypes.isNotEmpty() }
        assertEquals("User 0010", profile.binding.nickView.text.toString())
        profile.binding.layout6.performClick()
        until { profile.isFinishing }
        // After the profile's sign-out, the second start finds no user to read back.
        app.onCreate()
        assertNull(CoreService.currentUser())
    }
}
