package com.briverex.ticker.bean.model

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briverex.ticker.api.result.User

/**
 * The signed-in user (null when signed out), one for the app through Koin.
 */
class UserModel {
    private val _user = MutableLiveData<User?>()
    val user: LiveData<User?> = _user

    fun updateUser(user: User?) {
        if (Looper.myLooper() == Looper.getMainLooper()) _user.value = user else _user.postValue(user)
    }
}
