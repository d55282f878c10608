/*
 * Binds a phone number to the account; the phone and code fields live in BindAccountViewModel and
 * reach the layout through data binding. The code button checks the phone format, requests an SMS
 * code, and starts the view model's countdown on success. The submit button sends the phone and
 * code, and closes the screen on success.
 */
package com.briverex.ticker.ui.account.bind

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.service.SmsApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.databinding.ActivityBindPhoneBinding
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Binds a phone to the signed-in account: an SMS code to the phone, then the phone and code to the server.
 */
class BindPhoneActivity : BaseActivity() {

    lateinit var mBinding: ActivityBindPhoneBinding
    val mViewModel: BindAccountViewModel by viewModels()
    val smsApi: SmsApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SmsApiProvider(this, null, null))
    private val mainScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone)
        // Setting a lifecycle owner lets the layout observe the view model's LiveData. Without it,
        // the countdown and field changes would not reach the layout.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        findViewById<View>(R.id.btn_code).setOnClickListener { sendCode() }
        findViewById<View>(R.id.btn_submit).setOnClickListener { bind() }
    }

    private fun sendCode() {
        // Rejects a malformed number before any request is made, so no SMS is sent for it.
        if (!RegexUtils.isMobileSimple(mViewModel.phone.value)) {
            ToastUtils.showLong(getString(R.string.phone_error))
            return
        }
        com.briverex.ticker.api.UserApi.getInstance().getVerifyCode(this, mViewModel.phone.value, object : Api.ResultsCallback<Any> {
            override fun onSuccess(list: List<Any>) = mViewModel.startCountdown()

            override fun onFailure(error: ResultError) = ToastUtils.showLong(error.message)
        })
    }

    private fun bind() {
        // Only emptiness is checked here; whether the code is correct is left to the server.
        if (mViewModel.phone.value.isNullOrEmpty() || mViewModel.code.value.isNullOrEmpty()) {
            ToastUtils.showLong(getString(R.string.verify_code_error))
            return
        }
        showLoading()
        mainScope.launch {
            // On success the dialog closes and the screen finishes. On error the dialog is only
            // dismissed, via runOnUiThread, which leaves the user on the screen to try again.
            networkRequest({ bindPhoneRequest() }, {
                dismissLoading()
                finish()
            }, { runOnUiThread { dismissLoading() } })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any bind request still pending once the screen is destroyed.
        mainScope.cancel()
    }
}
