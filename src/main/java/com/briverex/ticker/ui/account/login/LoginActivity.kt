package com.briverex.ticker.ui.account.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity2
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.ui.account.register.RegisterActivity
import com.example.countdown.wxapi.WXApiUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * The way in to the account: an SMS code, WeChat, or registration; it closes once a user is signed in.
 */
class LoginActivity : BaseActivity2() {

    private val mUserModel: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserModelProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<View>(R.id.iv_sms).setOnClickListener { startActivity(Intent(this, CodeLoginActivity::class.java)) }
        findViewById<View>(R.id.btn_register).setOnClickListener { startActivity(Intent(this, RegisterActivity::class.java)) }
        // WeChat answers in WXEntryActivity, which signs the user in for this state.
        findViewById<View>(R.id.iv_wechat).setOnClickListener {
            WXApiUtils.getApi(this).sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "ticker_login"
            })
        }
        mUserModel.user.observe(this) { if (it != null) finish() }
    }
}
