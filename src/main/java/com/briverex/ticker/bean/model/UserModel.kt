package com.briverex.ticker.bean.model

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.api.result.User

/**
 * The signed-in user (null when signed out), one for the app through Koin. It is kept, with its token,
 * in the preferences, where the next start reads it back.
 */
class UserModel {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
    private val _user = MutableLiveData(GsonUtils.fromJson(preferences.getString(KEY_USER, null), User::class.java))
    val user: LiveData<User?> = _user

    /** The user as last set, on any thread (from another thread, [user] has it only once the main thread runs). */
    @Volatile
    var current: User? = _user.value
        private set

    fun updateUser(user: User?) {
        current = user
        preferences.edit().putString(KEY_USER, user?.let { GsonUtils.toJson(it) }).apply()
        if (Looper.myLooper() == Looper.getMainLooper()) _user.value = user else _user.postValue(user)
    }

    private companion object {
        const val KEY_USER = "signed_in_user"
    }
}
