package com.briverex.ticker.ui.account

import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity2
import com.briverex.ticker.api.result.BindType
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.api.service.UserApi
import com.briverex.ticker.api.service.WeChatApi
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.ui.dialog.LoadingDialog
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The signed-in user's profile: nick, bound accounts, cloud moments and sign-out.
 */
class ProfileActivity : BaseActivity2() {

    class Views(val nickView: TextView)

    val userApi: UserApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserApiProvider(this, null, null))
    val momentApi: MomentApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MomentApiProvider(this, null, null))
    val weChatApi: WeChatApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, WeChatApiProvider(this, null, null))
    val userModel: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserModelProvider(this, null, null))
    val loadingDialog: LoadingDialog by lazy(TopActivityDialogFactory)
    lateinit var binding: Views
    var loading = false
    var bindTypes: List<BindType> = emptyList()
    private var bindInfo: String? = null
    private val mainScope = MainScope()

    val currentUser: User?
        get() = CoreService.currentUser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        binding = Views(findViewById(R.id.nick_view))
        userModel.user.observe(this) { binding.nickView.text = it?.nick }
        mainScope.launch {
            networkRequest({ fetchProfileCall() }, UpdateUserCallback(this@ProfileActivity))
            networkRequest({ BindInfoCoroutine(this@ProfileActivity)() }, BindInfoCallback(this@ProfileActivity))
        }
    }

    fun saveBindInfo(json: String) {
        bindInfo = json
    }

    fun updateBindTypes(list: List<BindType>) {
        bindTypes = list
    }

    fun showToast(message: String?) = ToastUtils.showShort(message)

    fun updateLoginState(loggedIn: Boolean) {
        if (!loggedIn) finish()
    }

    fun updateNick(nick: String) {
        loadingDialog.show()
        mainScope.launch { networkRequest({ @Suppress("UNCHECKED_CAST") (updateNickCall(nick) as Result<Any?>) }, UpdateNickSuccessHandler(this@ProfileActivity, nick)) }
    }

    fun unbindWeChat() {
        loading = true
        mainScope.launch { networkRequest({ UnbindWechatCoroutine(this@ProfileActivity)() }, UnbindWechatCallback(this@ProfileActivity)) }
    }

    fun deleteCloudMoments(moments: List<WebMoment>, callback: () -> Unit) {
        mainScope.launch { networkRequest({ deleteMomentsCall(moments) }, DeleteMomentsSuccessHandler(callback), DeleteMomentsErrorHandler(callback)) }
    }

    /** Signs out here at once; the server is told without waiting for its answer. */
    fun logout() {
        mainScope.launch {
            networkRequest({ @Suppress("UNCHECKED_CAST") (logoutCall() as Result<Any?>) }, LogoutSuccessHandler, LogoutErrorHandler, false)
            CoreService.logout()
            updateLoginState(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }
}
