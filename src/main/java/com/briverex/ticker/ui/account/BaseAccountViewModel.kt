/*
 * Shared base for account screens. loginCall gets the sign-in result from the Api, shows a failure
 * as a toast, and passes the first returned user to handleSignIn. handleSignIn records analytics,
 * posts a sign-in event on the default EventBus and closes the dialog held by DialogHolder.
 */
package com.briverex.ticker.ui.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.ui.dialog.DialogHolder
import org.greenrobot.eventbus.EventBus

abstract class BaseAccountViewModel(application: Application) : AndroidViewModel(application) {


    var loginCall: Api.ResultsCallback<User> = object : Api.ResultsCallback<User> {
        override fun onFailure(error: ResultError) {
            Toast.makeText(application, error.message, Toast.LENGTH_SHORT).show()
            DialogHolder.dismissDialog()
        }

        override fun onSuccess(list: List<User>) {
            // An empty result only closes the dialog, and no sign-in happens.
            if (list.isEmpty()) {
                DialogHolder.dismissDialog()
                return
            }
            // Only the first user is used; any others are ignored.
            val user = list[0]
            handleSignIn(user)
            DialogHolder.dismissDialog()
        }
    }


    fun handleSignIn(user: User) {
        MobclickAgent.onEvent(getApplication<Application>(), "USER_SIGN_IN")
        // The profile is signed in under the provider name "WeChat", with the user id as text.
        MobclickAgent.onProfileSignIn("WeChat", user.id.toString())
        EventBus.getDefault()
            .post(BusEvent(BusEvent.Action.signIn(), user))

        DialogHolder.dismissDialog()
    }

    /**
     * Lets subclasses resolve a string resource id as id.getResString() through the application
     * context.
     */
    fun Int.getResString(): String {
        return getApplication<Application>().getString(this)
    }
}
