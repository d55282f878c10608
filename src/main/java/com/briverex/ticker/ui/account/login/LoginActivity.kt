package com.briverex.ticker.ui.account.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.databinding.ActivityLoginBinding
import com.briverex.ticker.ui.account.forgot.ForgotActivity
import com.briverex.ticker.ui.account.register.RegisterActivity
import com.example.countdown.wxapi.WXApiUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * The way in to the account: phone and password, an SMS code, WeChat, or registration; it closes once
 * a user is signed in.
 */
class LoginActivity : BaseActivity() {

    lateinit var mBinding: ActivityLoginBinding
    val mViewModel: PasswordLoginViewModel by viewModels()
    private val mUserModel: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserModelProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(mViewModel)
        mBinding.btnLogin.setOnClickListener { mViewModel.login() }
        mBinding.ivSms.setOnClickListener { startActivity(Intent(this, CodeLoginActivity::class.java)) }
        mBinding.btnRegister.setOnClickListener { startActivity(Intent(this, RegisterActivity::class.java)) }
        findViewById<View>(R.id.tv_forgot_password).setOnClickListener { startActivity(Intent(this, ForgotActivity::class.java)) }
        // WeChat answers in WXEntryActivity, which signs the user in for this state.
        mBinding.ivWechat.setOnClickListener {
            WXApiUtils.getApi(this).sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "ticker_login"
            })
        }
        mUserModel.user.observe(this) { if (it != null) finish() }
    }
}
