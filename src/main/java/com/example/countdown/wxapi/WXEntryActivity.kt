/*
 * Handles the response the WeChat SDK delivers to this activity after a login, bind or share
 * request. onResp checks the error code: cancel, denial and other failures show a toast and close
 * the screen. On success it reads the command type and, for non-share results, the state and code
 * from the intent extras. A "ticker_login" state sends the code to weChatApi.login inside
 * mainScope and posts a signIn event with the first returned user, while "ticker_bind" passes it
 * to UserApi.bindWechat. onDestroy cancels mainScope.
 */
package com.example.countdown.wxapi

import android.content.Intent
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.example.countdown.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.enums.ClientType
import com.briverex.ticker.api.service.WeChatApi
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class WXEntryActivity : WXCallbackActivity() {
    /**
     * Starts at -1, the same fallback onResp uses when the extras lack the type key, so it matches
     * neither TYPE_LOGIN nor TYPE_SHARE.
     */
    private var type = -1
    /**
     * Extras keys read from the callback intent in onResp to recover the command type, auth state
     * and code.
     */
    private val KEY_TYPE = "_wxapi_command_type"
    private val KEY_STATE = "_wxapi_sendauth_resp_state"
    private val KEY_TOKEN = "_wxapi_sendauth_resp_token"
    private val weChatApi: WeChatApi by inject()
    /**
     * Owned by this activity; coroutines launched by loginWithCode live until onDestroy cancels
     * it.
     */
    private val mainScope = MainScope()

    companion object {
        private const val TAG = "WX ENTRY"
        const val TYPE_LOGIN = 1
        const val TYPE_SHARE = 2
    }

    /**
     * 绑定微信
     */
    private fun bindWeChat(
        intent: Intent,
        code: String?
    ) {
        LogUtils.d("绑定开始")
        // Both outcomes end the screen: failure shows the error message through the application
        // context, and success posts bindSuccess for subscribers first.
        UserApi.getInstance().bindWechat(this, code, object : Api.ResultsCallback<Any> {
            override fun onFailure(error: ResultError) {
                Toast
                    .makeText(this@WXEntryActivity.application, error.message, Toast.LENGTH_SHORT)
                    .show()
                finish()
            }

            override fun onSuccess(list: List<Any>) {
                EventBus.getDefault().post(BusEvent(BusEvent.Type.bindSuccess()))
                LogUtils.d("绑定成功")
                finish()
            }
        })
    }

    /**
     * 登录成功回调
     */
    private fun loginSuccessCallback(activity: WXEntryActivity) = { result: Result<User> ->
        EventBus.getDefault().post(BusEvent(BusEvent.Action.signIn(), result.data[0]))
        activity.finish()
    }

    /**
     * 使用Code登陆
     * @see loginSuccessCallback
     */
    private fun loginWithCode(
        intent: Intent,
        code: String?
    ) {
        LogUtils.i(intent.extras?.keySet().toString())
        //加入协程作用域
        mainScope.launch {
            networkRequest({
                weChatApi.login(
                    code.orEmpty(),
                    ClientType.ANDROID
                )
            }, loginSuccessCallback(this@WXEntryActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any login coroutine still running, so its success callback cannot post or finish
        // after the activity is gone.
        mainScope.cancel()
    }

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Toast.makeText(this, R.string.cancel_login, Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(BusEvent(BusEvent.Type.loginCancel()))
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> Toast.makeText(this, R.string.denied_auth, Toast.LENGTH_SHORT).show()
            BaseResp.ErrCode.ERR_OK -> {
                // A missing type key yields -1, which is not TYPE_SHARE, so such a result is
                // treated as login.
                type = intent.extras!!.getInt(KEY_TYPE, -1)
                if (type == TYPE_SHARE) {
                    super.onResp(baseResp)
                } else {//微信登陆回调
                    val state = intent.extras!!.getString(KEY_STATE)
                    val code = intent.extras!!.getString(KEY_TOKEN)
                    LogUtils.d("WeChat OAuth:state-%s", state)
                    // Only these two states act on the code; any other state leaves the code
                    // unused.
                    if (state == "ticker_login") {
                        loginWithCode(intent, code)
                    }
                    if (state == "ticker_bind") {
                        bindWeChat(intent, code)
                    }
                }
                // Returns early so the finish below is skipped; the login and bind callbacks close
                // the activity themselves.
                return
            }
            else -> Toast.makeText(this, baseResp.errStr, Toast.LENGTH_SHORT).show()
        }
        // Cancelled, refused or failed: nothing more comes for this screen.
        finish()
        // Reached only for non-success codes, after finish has been requested.
        LogUtils.d(
            "WechatLogin:openId-%s,type-%s,errStr-%s,code-%s",
            baseResp.openId,
            baseResp.type,
            baseResp.errStr,
            baseResp.errCode
        )
    }
}
