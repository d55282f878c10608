/*
 * Builds a DeviceInfo snapshot by reading default shared preferences, the analytics channel,
 * device utilities, Build constants and the DisplayUtils screen size. Nothing is cached, so each
 * call reads every source again.
 */
package com.briverex.ticker.util

import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.DeviceUtils
import com.umeng.analytics.AnalyticsConfig
import com.briverex.ticker.api.result.DeviceInfo

object DeviceInfoProvider {

    fun getDeviceInfo(context: Context) = DeviceInfo().apply {
        // Falls back to an empty string when this preference has never been written.
        oaid = PreferenceManager.getDefaultSharedPreferences(context).getString("ub1xaiS8pee7", "")
        channel = AnalyticsConfig.getChannel(context)
        os = "0"
        mac = DeviceUtils.getMacAddress()
        androidId = DeviceUtils.getAndroidID()
        model = Build.MODEL
        manufacturer = DeviceUtils.getManufacturer()
        product = Build.PRODUCT
        device = Build.DEVICE
        width = DisplayUtils.screenWidth
        height = DisplayUtils.screenHeight
    }
}
