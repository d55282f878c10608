/*
 * Shows the forgot-password screen, binding its layout to a ForgotPasswordViewModel and forwarding
 * taps on the code button to that model's verify-code request. The layout reads and writes the
 * model's state through data binding.
 */
package com.briverex.ticker.ui.account.forgot

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.databinding.ActivityForgotBinding

class ForgotActivity : BaseActivity() {

    lateinit var mBinding: ActivityForgotBinding
    /**
     * The model is scoped to this activity, so it survives configuration changes such as rotation.
     */
    val mViewModel: ForgotPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh
        // when the model changes.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        findViewById<View>(R.id.btn_code).setOnClickListener {
            onCodeButtonClick(it)
        }
    }

    private fun onCodeButtonClick(view: View) {
        mViewModel.sendVerifyCode()
    }
}
