/*
 * Holds the bind-account form state as LiveData: phone, code, two password entries and whether a
 * password must be set. It also holds the label and enabled flag of the send-code button.
 */
package com.briverex.ticker.ui.account.bind

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.briverex.ticker.R
import com.briverex.ticker.ui.account.BaseAccountViewModel
import com.briverex.ticker.ui.account.register.countDown

class BindAccountViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()

    val code = MutableLiveData<String>()

    val password = MutableLiveData<String>()
    val password2 = MutableLiveData<String>()

    val needSetPassword = MutableLiveData<Boolean>()


    /**
     * The button starts enabled and shows the send-verify-code text.
     */
    val btnText = MutableLiveData(application.getString(R.string.send_verify_code))
    val enable = MutableLiveData(true)


    fun startCountdown() {
        // Hands btnText, the enable flag and a start value of 60 to countDown, which runs in
        // viewModelScope.
        btnText.countDown(viewModelScope, enable, 60)
    }


}
