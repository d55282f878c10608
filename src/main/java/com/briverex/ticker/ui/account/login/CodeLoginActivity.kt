/*
 * Shows the code-login screen. It binds a LoginViewModel to the layout, sends a verification code
 * when the code button is tapped, and watches the shared UserModel. When that model reports a
 * non-null user, the screen closes and MainActivity opens. Login results reach this activity only
 * through that shared user value, not through a direct callback from the view model.
 */
package com.briverex.ticker.ui.account.login

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ActivityUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.databinding.ActivityCodeLoginBinding

class CodeLoginActivity : BaseActivity() {

    lateinit var mBinding: ActivityCodeLoginBinding
    val mViewModel: LoginViewModel by viewModels()
    /**
     * Resolved from Koin on first access, which happens in onCreate when the observer is
     * registered.
     */
    private val mUserModel: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserModelProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_code_login)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        findViewById<View>(R.id.btn_code).setOnClickListener {
            onCodeButtonClick(it)
        }
        // Tied to this activity's lifecycle, so updates stop after destruction; if a user is
        // already set, LiveData delivers it once the activity starts, closing the screen at once.
        mUserModel.user.observe(this, this::onUserChanged)
    }

    private fun onCodeButtonClick(view: View) {
        mViewModel.sendVerifyCode()
    }

    // Once a user is logged in, leave this screen for the main one.
    private fun onUserChanged(user: User?) {
        // A null user, such as before login completes, leaves the screen open.
        if (user != null) {
            finish()
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }
}
