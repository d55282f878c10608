/*
 * Holds the state and logic behind the registration form. Its LiveData fields hold the phone,
 * verification code and both password entries, while btnText and enable drive the send-code
 * button. sendVerifyCode asks the server for a code and, on success, starts a 60-second countdown
 * on btnText. register checks every field in turn, shows a loading dialog, calls the server and
 * passes the first returned user to handleSignIn.
 */
package com.briverex.ticker.ui.account.register

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.RegexUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.ui.account.BaseAccountViewModel
import com.briverex.ticker.ui.dialog.DialogHolder

class RegisterViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val password2 = MutableLiveData<String>()

    /**
     * Starts as the send-code label; countDown later replaces it with tick text and finally the
     * resend label.
     */
    val btnText = MutableLiveData(application.getString(R.string.send_verify_code))
    /**
     * Turned false for the length of a countdown and true again when it ends.
     */
    val enable = MutableLiveData(true)

    fun sendVerifyCode() {
        // Only a phone passing isMobileSimple reaches the server; any other value shows the phone
        // error toast instead.
        if (RegexUtils.isMobileSimple(phone.value)) {
            UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any> {
                override fun onFailure(e: ResultError?) {
                    e?.let { ToastUtils.showLong(it.message) }
                    DialogHolder.dismissDialog()
                }

                override fun onSuccess(results: List<Any?>?) {
                    ToastUtils.showLong("验证码发送成功！")
                    // The countdown runs in viewModelScope, so it stops when this ViewModel is
                    // cleared.
                    btnText.countDown(viewModelScope, enable, 60)
                }

            })
        } else {
            ToastUtils.showLong(getApplication<Application>().getString(R.string.phone_error))
        }
    }

    fun register() {
        // Checks run in a fixed order and return at the first failure, so each attempt shows at
        // most one toast.
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showLong(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        if (code.value.isNullOrEmpty()) {
            ToastUtils.showLong(getApplication<Application>().getString(R.string.verify_code_error))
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
        // TextUtils.equals compares the text by content; both values are non-empty here after the
        // earlier checks.
        if (!TextUtils.equals(password.value, password2.value)) {
            ToastUtils.showLong("两次密码不一致")
            return
        }
        // The loading dialog opened here is dismissed in onFailure, or in onSuccess once a user is
        // returned.
        DialogHolder.showDialog()
        UserApi().register(getApplication(), phone.value, password.value, code.value, object : Api.ResultsCallback<User> {
            override fun onFailure(e: ResultError?) {
                e?.let { ToastUtils.showLong(it.message) }
                DialogHolder.dismissDialog()
            }

            override fun onSuccess(results: List<User>?) {
                results?.let {
                    if (it.isNotEmpty()) {
                        // Only the first user in the result list is signed in; any others are
                        // ignored.
                        val user = it[0]
                        handleSignIn(user)
                        DialogHolder.dismissDialog()
                    }
                }
            }
        })
    }
}
