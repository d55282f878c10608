/*
 * Helpers for parsing JSON, checking night mode, running coroutine work on a timer and making
 * network calls. networkRequest checks connectivity first, then runs block on the IO dispatcher.
 * An OK result goes to onSuccess. A non-OK result or an exception becomes a ResultError, which
 * goes to both onFailure and Api.failureListener. The night-mode helpers read one of three
 * sources: AppCompatDelegate's default mode, the app's stored preference, or UiModeManager.
 */
package com.briverex.ticker.util.ext

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.ResultError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * T is reified, so callers need no class token, but for a generic T such as List<Item> only the
 * raw class reaches Gson.
 */
inline fun <reified T> Gson.parseJson(json: String): T {
    return fromJson(json, T::class.java)
}

/**
 * 判断当前是否为夜间模式
 */
fun Context.isDarkMode() : Boolean {
    // In follow-system mode the answer comes from the night bits of the current configuration; in
    // any other mode only MODE_NIGHT_YES counts as dark.
    return if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    } else {
        AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    }
}

/**
 * 判断当前是否为夜间模式
 */
fun Fragment.isFragmentDarkMode() = requireContext().isDarkMode()


/**
 * The mode is stored as a string, and a missing key falls back to follow-system, so the result is
 * true until the user picks a mode; a non-numeric stored value makes toInt throw.
 */
fun Context.isFollowSystemMode() =
    PreferenceManager.getDefaultSharedPreferences(this)
        .getString(getString(R.string.key_pref_ui_mode), AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.toString())!!
        .toInt() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM


/**
 * Reads the system UiModeManager setting, whatever AppCompatDelegate or the app preference say.
 */
fun Context.isSystemNightMode(): Boolean {
    val uiMode = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
}


/**
 * The returned Deferred is the only handle for stopping the loop; action is not suspending and
 * runs on the scope's dispatcher.
 */
fun CoroutineScope.launchPeriodicAsync(
    repeatMillis: Long,
    firstDelayMillis: Long = 0,
    action: () -> Unit
): Deferred<Unit> = async {
    if (firstDelayMillis > 0) delay(firstDelayMillis)

    // A repeatMillis of zero or less runs action exactly once, after any first delay.
    if (repeatMillis <= 0) {
        action()
        return@async
    }

    // Only cancellation ends this loop; e.g. with firstDelayMillis 500 and repeatMillis 1000,
    // action starts near 500, 1500 and 2500 ms, each pass adding the time action itself takes.
    while (isActive) {
        action()
        delay(repeatMillis)
    }
}

suspend fun <T> networkRequest(
    block: suspend CoroutineScope.() -> Result<T>,
    onSuccess: (Result<T>) -> Unit = {},
    onFailure: (ResultError) -> Unit = {},
    showFailToast: Boolean = true,
) {
    // onSuccess and onFailure run on Main; with no network neither is called.
    withContext(Dispatchers.IO) {
        if (!NetworkUtils.isConnected()) {
            if (showFailToast) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.network_unavailable)
                }
            }
            return@withContext
        }
        try {
            val result = block()
            if (result.isOK()) {
                withContext(Dispatchers.Main) {
                    result.data = result.data.toList()
                    onSuccess(result)
                }
            } else {
                // The result's code, message and data go into the ResultError; onFailure runs
                // first, then the global listener is called on IO with the toast flag.
                val errorResult = ResultError()
                errorResult.code = result.code
                errorResult.message = result.message
                errorResult.data = result.data
                withContext(Dispatchers.Main) { onFailure(errorResult) }
                Api.failureListener?.onFailure(errorResult, showFailToast)
            }
        } catch (e: CancellationException) {
            // A call whose work was stopped (e.g. replaced by a newer sync) failed nothing: no error, no toast.
            throw e
        } catch (e: Exception) {
            // Any other exception maps to CODE_FAIL and keeps the exception, and here the global
            // listener is told before onFailure.
            val errorResult = ResultError()
            errorResult.code = ResultError.CODE_FAIL
            errorResult.message = e.message
            errorResult.exception = e
            Api.failureListener?.onFailure(errorResult, showFailToast)
            withContext(Dispatchers.Main) { onFailure(errorResult) }
        }
    }


}

fun setDefaultNightMode(mode: Int) {
    AppCompatDelegate.setDefaultNightMode(mode)
}
