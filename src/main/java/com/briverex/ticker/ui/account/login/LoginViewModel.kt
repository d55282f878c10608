/*
 * Drives an SMS login screen whose phone number, code, send-button label and enabled flag are held
 * as LiveData. sendVerifyCode shows a progress dialog, requests a code through UserApi, and closes
 * the dialog on either reply. On success it also starts the countDown on btnText. login shows the
 * dialog and passes phone and code to UserApi.smsLogin with loginCall as the callback.
 */
package com.briverex.ticker.ui.account.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.RegexUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.ui.account.BaseAccountViewModel
import com.briverex.ticker.ui.account.register.countDown
import com.briverex.ticker.ui.dialog.DialogHolder

class LoginViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()

    val code = MutableLiveData<String>()

    val btnText = MutableLiveData<String>(application.getString(R.string.send_verify_code))

    val enable = MutableLiveData<Boolean>(true)

    fun sendVerifyCode() {
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showLong(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        // The dialog opens before the request so that both callbacks below can close it.
        DialogHolder.showDialog()
        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any?> {
            override fun onFailure(error: ResultError?) {
                DialogHolder.dismissDialog()
            }

            override fun onSuccess(list: MutableList<Any?>?) {
                ToastUtils.showLong("验证码发送成功！")
                btnText.countDown(viewModelScope, enable, 60)
                DialogHolder.dismissDialog()
            }
        })
    }

    fun login() {
        // Login checks only that the phone is present, not its format, and it sends the code even
        // when that value is null or empty.
        if (phone.value.isNullOrEmpty()) {
            ToastUtils.showLong(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        DialogHolder.showDialog()
        UserApi().smsLogin(getApplication(), phone.value, code.value, loginCall)
    }
}
