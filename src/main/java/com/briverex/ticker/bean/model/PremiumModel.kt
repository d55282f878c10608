package com.briverex.ticker.bean.model

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briverex.ticker.api.result.Premium

/**
 * The account's premium (null when it has none), one for the app through Koin.
 */
class PremiumModel {
    private val _premium = MutableLiveData<Premium?>()
    val premium: LiveData<Premium?> = _premium

    fun updatePremium(premium: Premium?) {
        if (Looper.myLooper() == Looper.getMainLooper()) _premium.value = premium else _premium.postValue(premium)
    }
}
