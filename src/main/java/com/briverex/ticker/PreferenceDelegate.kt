/*
 * Backs a delegated property with the app's default shared preferences: reads choose a typed
 * getter by the runtime type of the default, writes choose a putter by the runtime type of the
 * value, and any other type travels as JSON through Gson.
 */
package com.briverex.ticker

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import kotlin.reflect.KProperty

/**
 * A property kept in the app's default shared preferences under [key]; other than a primitive or a
 * String, the value is stored as Gson text of [clazz].
 */
class PreferenceDelegate<T>(private val key: String, private val clazz: Class<T>?, private val default: T) {

    constructor(key: String, default: T) : this(key, null, default)

    /**
     * Looked up again on every access through Utils.getApp(), so Utils.init must have run first,
     * as MyApplication.onCreate does.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preferences) {
        // A null default falls to the Gson branch, and with nothing stored under the key the
        // default comes back.
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            is String -> getString(key, default)
            else -> getString(key, null)?.let { Gson().fromJson(it, clazz) } ?: default
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                else -> putString(key, Gson().toJson(value))
            }
        }.apply()
    }
}
