/*
 * Shows the signed-in user's profile and runs the account actions for its rows. onCreate binds the
 * user LiveData to the nick and id fields and wires each row to its action. onResume and
 * pull-to-refresh reload both the profile and the bound accounts. All requests run through
 * networkRequest in one main-thread scope that onDestroy cancels. bindTypes, filled by
 * updateBindTypes, decides whether a tap on the WeChat row binds or unbinds.
 */
package com.briverex.ticker.ui.account

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.api.result.BindType
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.api.service.UserApi
import com.briverex.ticker.api.service.WeChatApi
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.databinding.ActivityProfileBinding
import com.briverex.ticker.databinding.DialogEditNickBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.service.worker.sync.toWebMoment
import com.briverex.ticker.ui.account.bind.BindPhoneActivity
import com.briverex.ticker.ui.account.update.ChangePasswordActivity
import com.briverex.ticker.ui.dialog.LoadingDialog
import com.briverex.ticker.util.ext.networkRequest
import com.example.countdown.wxapi.WXApiUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The signed-in user's profile: nick, bound phone and WeChat, password, cloud moments and sign-out.
 */
class ProfileActivity : BaseActivity() {

    /**
     * Each API and the model are created on first use. SYNCHRONIZED makes concurrent first reads
     * share a single instance.
     */
    val userApi: UserApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserApiProvider(this, null, null))
    val momentApi: MomentApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MomentApiProvider(this, null, null))
    val weChatApi: WeChatApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, WeChatApiProvider(this, null, null))
    val userModel: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserModelProvider(this, null, null))
    val loadingDialog: LoadingDialog by lazy(TopActivityDialogFactory)
    lateinit var binding: ActivityProfileBinding
    var loading = false
    var bindTypes: List<BindType> = emptyList()
    private var bindInfo: String? = null
    /**
     * MainScope dispatches on the main thread, so code launched here may touch views directly.
     */
    private val mainScope = MainScope()

    val currentUser: User?
        get() = CoreService.currentUser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        // A null user means the user is signed out, and updateLoginState then closes the screen.
        userModel.user.observe(this) {
            updateLoginState(it != null)
            binding.nickView.text = it?.nick
            binding.text7.text = it?.id?.toString()
        }
        binding.refreshLayout.setOnRefreshListener { load() }
        binding.icon8.setOnClickListener { finish() }
        binding.layout1.setOnClickListener { editNick() }
        binding.layout2.setOnClickListener { startActivity(Intent(this, BindPhoneActivity::class.java)) }
        binding.layout3.setOnClickListener {
            // If a "wechat" binding exists, a tap unbinds it. Otherwise the tap sends a WeChat
            // auth request with user-info scope and a state tag. The reload in onResume is what
            // shows any new binding on this screen.
            if (bindTypes.any { it.type == "wechat" }) unbindWeChat() else WXApiUtils.getApi(this).sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "ticker_bind"
            })
        }
        binding.layout4.setOnClickListener { startActivity(Intent(this, ChangePasswordActivity::class.java)) }
        binding.layout5.setOnClickListener {
            loadingDialog.show()
            // Deletes the cloud copies of every locally synced moment. Both the success handler
            // and the error handler receive the callback, so the dialog is dismissed either way.
            deleteCloudMoments(MomentRepository.findSynced().map { it.toWebMoment() }) { loadingDialog.dismiss() }
        }
        binding.layout6.setOnClickListener { logout() }
    }

    /** The profile and the bound accounts, again each time the screen shows (a bind may have changed them). */
    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        // Both requests run in this one coroutine, and the refresh indicator is cleared only after
        // both calls have returned.
        mainScope.launch {
            networkRequest({ fetchProfileCall() }, UpdateUserCallback(this@ProfileActivity))
            networkRequest({ BindInfoCoroutine(this@ProfileActivity)() }, BindInfoCallback(this@ProfileActivity))
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun editNick() {
        val nickBinding = DialogEditNickBinding.inflate(layoutInflater)
        nickBinding.nickInput.setText(currentUser?.nick)
        AlertDialog.Builder(this)
            .setTitle(R.string.nick)
            .setView(nickBinding.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> updateNick(nickBinding.nickInput.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun saveBindInfo(json: String) {
        bindInfo = json
    }

    fun updateBindTypes(list: List<BindType>) {
        bindTypes = list
        // The phone row shows the account of the first "phone" binding. An empty list shows the
        // not-bound text on both the phone and WeChat rows.
        binding.text2.text = list.firstOrNull { it.type == "phone" }?.account ?: getString(R.string.not_bound)
        binding.text3.setText(if (list.any { it.type == "wechat" }) R.string.bound else R.string.not_bound)
    }

    fun showToast(message: String?) = ToastUtils.showShort(message)

    fun updateLoginState(loggedIn: Boolean) {
        // Only the signed-out case acts; passing true leaves the screen as it is.
        if (!loggedIn) finish()
    }

    fun updateNick(nick: String) {
        loadingDialog.show()
        // The cast widens the result type to Result<Any?> for networkRequest. Because it is
        // unchecked, nothing is verified at run time.
        mainScope.launch { networkRequest({ @Suppress("UNCHECKED_CAST") (updateNickCall(nick) as Result<Any?>) }, UpdateNickSuccessHandler(this@ProfileActivity, nick)) }
    }

    fun unbindWeChat() {
        loading = true
        mainScope.launch {
            networkRequest({ UnbindWechatCoroutine(this@ProfileActivity)() }, UnbindWechatCallback(this@ProfileActivity))
            // Reloads afterwards so that bindTypes and the WeChat row reflect the unbinding.
            load()
        }
    }

    fun deleteCloudMoments(moments: List<WebMoment>, callback: () -> Unit) {
        mainScope.launch { networkRequest({ deleteMomentsCall(moments) }, DeleteMomentsSuccessHandler(callback), DeleteMomentsErrorHandler(callback)) }
    }

    /** Tells the server, then signs out on this device whatever it answers. */
    fun logout() {
        mainScope.launch {
            networkRequest({ @Suppress("UNCHECKED_CAST") (logoutCall() as Result<Any?>) }, LogoutSuccessHandler, LogoutErrorHandler, false)
            CoreService.logout()
            // Passing false finishes the activity, the same path the user observer takes when the
            // user becomes null.
            updateLoginState(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any request still in flight, so its handlers never reach a destroyed
        // screen.
        mainScope.cancel()
    }
}
