/*
 * Sends the user to the system battery-optimization exemption screens on Android 6.0 (API 23) and
 * later, and does nothing on older versions. requestIgnoreBatteryOptimizations is the main path:
 * it checks the exemption through isIgnoringBatteryOptimizations and opens the per-package request
 * dialog. If launching that dialog fails, it falls back to the general settings list from
 * openBatteryOptimizationSettings.
 */
package com.briverex.ticker.util

import android.app.Activity
import android.content.Context.POWER_SERVICE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.blankj.utilcode.util.LogUtils

object BatteryOptimizationHelper {
    fun openBatteryOptimizationSettings(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent()
                // Launches only when the exemption is not yet granted, and the result returns to
                // the activity under request code 100.
                if (!isIgnoringBatteryOptimizations(activity)) {
                    // 尚未忽略电池优化
                    intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                    activity.startActivityForResult(intent, 100)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(e.message)
            }
        }

    }

    /**
     * Below API 23 there is no battery optimization to ignore, so it reports true and callers skip
     * any prompt.
     */
    fun isIgnoringBatteryOptimizations(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = activity.getSystemService(POWER_SERVICE) as PowerManager
            val packageName = "com.example.countdown"
            return powerManager.isIgnoringBatteryOptimizations(packageName)
        } else {
            return true
        }
    }

    fun requestIgnoreBatteryOptimizations(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent()
                val packageName = "com.example.countdown"
                if (isIgnoringBatteryOptimizations(activity)) {
                    // 已经忽略电池优化
                    return
                } else {
                    //ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS这个权限需要申明
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                // Any failure to launch the request dialog, such as no activity handling that
                // action, drops to the general settings list instead.
                openBatteryOptimizationSettings(activity)
                LogUtils.e(e.message)
            }

        }
    }
}
