package com.briverex.ticker.util

import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.y_2
import com.umeng.analytics.AnalyticsConfig
import com.briverex.ticker.api.result.DeviceInfo

object DeviceInfoProvider {

    fun getDeviceInfo(context: Context) = DeviceInfo().apply {
        // This is an empty string when the preference has not been stored.
        oaid = PreferenceManager.getDefaultSharedPreferences(context).getString("ub1xaiS8pee7", "")
        channel = AnalyticsConfig.getChannel(context)
        // The os value is always the constant string "0".
        os = "0"
        mac = y_2.d()
        androidId = y_2.b()
        model = Build.MODEL
        manufacturer = y_2.j()
        product = Build.PRODUCT
        device = Build.DEVICE
        width = DisplayUtils.getScreenWidth()
        height = DisplayUtils.getScreenHeight()
    }
}
