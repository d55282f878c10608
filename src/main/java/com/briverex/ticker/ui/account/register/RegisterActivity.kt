package com.briverex.ticker.ui.account.register

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.databinding.ActivityRegisterBinding
import com.briverex.ticker.ui.account.login.UserModelProvider

/**
 * Registration by phone, SMS code and password; a registered user is signed in and the screen closes.
 */
class RegisterActivity : BaseActivity() {

    lateinit var mBinding: ActivityRegisterBinding
    val mViewModel: RegisterViewModel by viewModels()
    private val mUserModel: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserModelProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        mBinding.titleBar.btnCode.setOnClickListener { mViewModel.sendVerifyCode() }
        mBinding.submitText.setOnClickListener { mViewModel.register() }
        mBinding.loginText.setOnClickListener { finish() }
        mUserModel.user.observe(this) { if (it != null) finish() }
    }
}
