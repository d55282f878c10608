/*
 * Drives a password-reset form whose phone, verification code, password and confirmation fields,
 * plus the send-code button's label and enabled flag, are held as LiveData. sendVerifyCode checks
 * the phone format, asks UserApi for an SMS code and, on success, starts countDown on btnText with
 * enable and 60. resetPassword checks every field in a fixed order and stops at the first failure
 * with a toast. When all checks pass, it sends phone, new password and code to UserApi and lets
 * ResetPasswordCallback handle the outcome.
 */
package com.briverex.ticker.ui.account.forgot

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.ui.account.BaseAccountViewModel
import com.briverex.ticker.ui.account.register.countDown

class ForgotPasswordViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()

    val code = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val password2 = MutableLiveData<String>()

    val btnText = MutableLiveData<String>(application.getString(R.string.send_verify_code))

    val enable = MutableLiveData<Boolean>(true)

    fun sendVerifyCode() {
        // RegexUtils returns false for a null or empty input, so an unfilled phone field also
        // stops here before any request is made.
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showLong(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any?> {
            override fun onFailure(error: ResultError?) {
            }

            override fun onSuccess(list: MutableList<Any?>?) {
                ToastUtils.showLong("验证码发送成功！")
                // countDown receives enable so it can control the send button while btnText
                // changes.
                btnText.countDown(viewModelScope, enable, 60)
            }
        })
    }

    /**
     * A nested class rather than an inner one, so it cannot reach this ViewModel's fields and
     * relies only on global utilities.
     */
    class ResetPasswordCallback : Api.ResultsCallback<User> {
        override fun onSuccess(list: MutableList<User>?) {
            ToastUtils.showLong("密码重置成功！请使用新密码登录")
            // Closes whichever activity is on top when the reply arrives, which is the reset
            // screen only if the user has not navigated away.
            ActivityUtils.getTopActivity().finish();
        }

        override fun onFailure(error: ResultError?) {
            ToastUtils.showLong(error?.message)
        }

    }

    /**
     * Checks run in order: phone format, code, password, confirmation, then a match check. For
     * example, an empty code with a mismatched confirmation reports only the code error.
     */
    fun resetPassword() {
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showLong(R.string.phone_error.getResString())
            return
        }
        if (code.value.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.verify_code_error.getResString())
            return
        }

        if (password.value.isNullOrEmpty()) {
            ToastUtils.showLong("请输入密码")
            return
        }
        if (password2.value.isNullOrEmpty()) {
            ToastUtils.showLong("请确认密码")
            return
        }
        // Both values are already known to be non-empty here, so this compares the actual text.
        if (!TextUtils.equals(password.value, password2.value)) {
            ToastUtils.showLong("两次密码不一致")
            return
        }

        UserApi().resetPassword(getApplication(), phone.value, password.value, code.value, ResetPasswordCallback())
    }
}
