/*
 * Runs a once-per-second countdown in a coroutine and posts each tick as button text into the
 * receiving LiveData. It sets the optional enable flag to false when the flow starts and back to
 * true at the end, when the text changes to the resend label.
 */
package com.briverex.ticker.ui.account.register

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Shows a countdown of [seconds] in this text and keeps [enable] off until it has finished.
 */
fun MutableLiveData<String>.countDown(scope: CoroutineScope, enable: MutableLiveData<Boolean>?, seconds: Int) {
    // The work runs in the caller's scope, so cancelling that scope stops it, and onCompletion
    // still runs on cancellation.
    scope.launch {
        flow {
            // For seconds = 60 this emits "60" down to "1", one second apart; zero or a negative
            // value emits nothing and goes straight to completion.
            for (i in seconds downTo 1) {
                emit(i.toString())
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Default)
            .onStart {
                enable?.postValue(false)
            }
            .onCompletion {
                enable?.postValue(true)
                postValue(Utils.getApp().getString(R.string.re_send))
            }
            .collect {
                // Each emitted number fills the placeholder of the count_down_btn format string.
                postValue(Utils.getApp().getString(R.string.count_down_btn).format(it))
            }
    }
}
