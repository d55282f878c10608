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
 * Sign-in by phone and password. The screen's button is enabled while [enabledLiveData] is true
 * and [loadingLiveData] is not.
 */
class PasswordLoginViewModel(application: Application) : BaseAccountViewModel(application) {

    val phoneLiveData = MutableLiveData<String>()

    val passwordLiveData = MutableLiveData<String>()

    /** Both fields are filled in. */
    val enabledLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: String? -> value = !phoneLiveData.value.isNullOrEmpty() && !passwordLiveData.value.isNullOrEmpty() }
        addSource(phoneLiveData, update)
        addSource(passwordLiveData, update)
    }

    /** True while a sign-in waits for its answer: the button waits with it. */
    val loadingLiveData = MutableLiveData(false)

    fun login() {
        loadingLiveData.value = true
        UserApi.getInstance().login(getApplication(), phoneLiveData.value, passwordLiveData.value, object : Api.ResultsCallback<User> {
            override fun onFailure(error: ResultError) {
                loadingLiveData.value = false
                loginCall.onFailure(error)
            }

            override fun onSuccess(list: List<User>) {
                loadingLiveData.value = false
                loginCall.onSuccess(list)
            }
        })
    }
}
