/*
 * Converts between dp, sp and pixels, reads screen size, night mode and the auto-rotate setting,
 * reports display cutout safe insets, restores a saved Rect from default shared preferences as
 * JSON, and briefly wakes the screen. Every metric comes from Resources.getSystem(), so values
 * describe the whole device display rather than any activity's configuration. The object keeps no
 * state of its own, so its members can be called in any order.
 */
package com.briverex.ticker.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View

import androidx.preference.PreferenceManager

import com.briverex.ticker.api.utils.GsonUtil

object DisplayUtils {
    /**
     * Fetched again on each access, never cached, so callers always get the current system
     * metrics.
     */
    private val systemDisplayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    fun dpToPx(dp: Float): Int {
        val density = systemDisplayMetrics.density
        // For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (dp * density + 0.5f).toInt() // add 0.5f for rounding
    }

    @SuppressLint("NewApi")
    fun getDisplayCutoutInsets(activity: Activity): Rect? {
        val insets = Rect()

        // Cutout insets exist only from API 28, hence the guard and the NewApi suppression; older
        // devices get an all-zero rect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return insets
        }

        // If the view has no root insets, or the display has no cutout, the rect is left at all
        // zeros.
        activity.window.decorView.rootWindowInsets?.run {
            displayCutout?.run {
                insets.set(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
            }
        } ?: return insets

        return insets
    }

    fun loadSavedRect(context: Context): Rect? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key falls back to the empty default, which counts as no saved rect and yields
        // null.
        val rectJson = sharedPreferences.getString("Quu7ooth", "")
        return if (rectJson.isNullOrEmpty()) {
            null
        } else {
            GsonUtil.getGson().fromJson(rectJson, Rect::class.java)
        }
    }

    val screenHeight: Int
        get() = systemDisplayMetrics.heightPixels
    val screenWidth: Int
        get() = systemDisplayMetrics.widthPixels

    val isNightMode: Boolean
        get() {
            // Masking keeps only the night bits, so both NO and UNDEFINED give false.
            val currentNightMode =
                Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

    fun isAutoRotateEnabled(contentResolver: ContentResolver): Boolean {
        // An absent setting reads as 0, and only the value 1 counts as enabled.
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    fun pxToDp(px: Float): Int {
        val density = systemDisplayMetrics.density
        // For example, 100 px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (px / density + 0.5f).toInt()
    }

    fun spToPx(sp: Float): Int {
        // scaledDensity includes the user's font scale, so 14 sp at scaledDensity 3.3 gives 46.2 +
        // 0.5, which truncates to 46.
        val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
        return (sp * scaledDensity + 0.5f).toInt()
    }

    /**
     * 屏幕点亮方法
     *
     * @param context context
     */
    fun wakeScreen(context: Context) {
        // The wake lock is acquired with a 10000 ms timeout, so the system releases it by itself
        // and the caller never holds it.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        pm!!.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "iTime:alert"
        ).acquire(10000)
    }

    fun toVisibility(status: Boolean): Int {
        // GONE rather than INVISIBLE, so a hidden view also takes no layout space.
        return if (status) View.VISIBLE else View.GONE
    }
}
