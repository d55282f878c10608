/*
 * Checks the old password and the twice-entered new password held in the LiveData fields, then
 * sends the change through UserApi. submit stops at the first failed check and shows a toast, so
 * the request goes out only when all three fields are non-empty and the two new entries match. A
 * blocking dialog is shown before the request, and UpdatePasswordCallback dismisses it on both
 * failure and success; on success the callback finishes the activity on top.
 */
package com.briverex.ticker.ui.account.update

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.ui.account.BaseAccountViewModel
import com.briverex.ticker.ui.dialog.DialogHolder

class ChangePasswordViewModel(application: Application) : BaseAccountViewModel(application) {

    val old: MutableLiveData<String> = MutableLiveData()
    val password:MutableLiveData<String> = MutableLiveData()
    val password2:MutableLiveData<String> = MutableLiveData()
    val btnText = MutableLiveData(getApplication<Application>().getString(R.string.send_verify_code))
    val enable = MutableLiveData<Boolean>(true)

    /**
     * A null value and an empty string both count as missing, and the fields are checked in order:
     * old, new, then confirmation.
     */
    fun submit() {
        if (old.value.isNullOrEmpty()) {
            ToastUtils.showLong("请输入旧密码")
            return
        }
        if (password.value.isNullOrEmpty()) {
            ToastUtils.showLong("请输入新密码")
            return
        }
        if (password2.value.isNullOrEmpty()) {
            ToastUtils.showLong("请确认新密码")
            return
        }
        // This comparison only runs once both new entries are known to be non-empty.
        if (!TextUtils.equals(password.value, password2.value)) {
            ToastUtils.showLong("两次密码不一致")
            return
        }
        DialogHolder.showDialog()
        UserApi().updatePassword(getApplication(),old.value,password.value,UpdatePasswordCallback())
    }

    /**
     * The class is nested, not inner, so it holds no reference to the view model and reaches the
     * screen only through DialogHolder and ActivityUtils.
     */
    class UpdatePasswordCallback : Api.ResultsCallback<Any> {
        override fun onFailure(error: ResultError?) {
            DialogHolder.dismissDialog()
            ToastUtils.showLong(error?.message)
        }

        override fun onSuccess(data: List<Any>?) {
            DialogHolder.dismissDialog()
            // The returned list is ignored, and a successful result alone closes the screen.
            ActivityUtils.getTopActivity().finish()
        }
    }
}
