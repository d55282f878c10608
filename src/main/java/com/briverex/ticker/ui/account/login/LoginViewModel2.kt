package com.briverex.ticker.ui.account.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.ui.account.BaseAccountViewModel

/**
 * Sign-in by phone and password. The screen's button is enabled while [loadingLiveData] and
 * [enabledLiveData] are both true.
 */
class LoginViewModel2(application: Application) : BaseAccountViewModel(application) {

    val phoneLiveData = MutableLiveData<String>()

    val passwordLiveData = MutableLiveData<String>()

    /** Both fields are filled in. */
    val enabledLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: String? -> value = !phoneLiveData.value.isNullOrEmpty() && !passwordLiveData.value.isNullOrEmpty() }
        addSource(phoneLiveData, update)
        addSource(passwordLiveData, update)
    }

    /** True once the last sign-in has been answered (and before the first): the button waits for the answer. */
    val loadingLiveData = MutableLiveData(true)

    fun login() {
        loadingLiveData.value = false
        UserApi.getInstance().login(getApplication(), phoneLiveData.value, passwordLiveData.value, object : Api.ResultsCallback<User> {
            override fun onFailure(error: ResultError) {
                loadingLiveData.value = true
                loginCall.onFailure(error)
            }

            override fun onSuccess(list: List<User>) {
                loadingLiveData.value = true
                loginCall.onSuccess(list)
            }
        })
    }
}
