package com.briverex.ticker.api

import android.os.Looper
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.standin.TickerServer
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs a callback call and waits, delivering the main thread's messages, for its list; a failure fails the test. */
internal fun <T> await(block: (Api.ResultsCallback<T>) -> Unit): List<T> {
    var out: List<T>? = null
    block(object : Api.ResultsCallback<T> {
        override fun onSuccess(list: List<T>) { out = list }
        override fun onFailure(error: ResultError) { throw AssertionError(error.message) }
    })
    val end = System.currentTimeMillis() + 10_000
    while (out == null) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return out!!
}

/** Signs in by SMS code against TickerServer as the sign-in screen does: the user goes out on the bus as a sign-in. */
internal fun signIn(phone: String) {
    val app = RuntimeEnvironment.getApplication()
    await<Any> { UserApi.getInstance().getVerifyCode(app, phone, it) }
    val user = await<User> { UserApi.getInstance().smsLogin(app, phone, TickerServer.sentCode(phone), it) }[0]
    EventBus.getDefault().post(BusEvent(BusEvent.Action.signIn(), user))
}
