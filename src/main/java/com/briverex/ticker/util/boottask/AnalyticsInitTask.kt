/*
 * Sets up startup analytics and the splash-ad trigger on the main thread. When
 * WidgetUtils.isAnalyticsEnabled allows it, AppLog is started with the store channel and linked to
 * the signed-in user's id. A status listener is registered in every case. Its onBackground stores
 * the time in lastInForeground, and onForeground compares the current time against that value to
 * decide whether to open AdSplashActivity.
 */
package com.briverex.ticker.util.boottask

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.AnalyticsConfig
import com.briverex.ticker.activity.AdSplashActivity
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.widget.base.BaseWidgetConfigActivity
import com.briverex.ticker.util.launchstarter.Task
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig

class AnalyticsInitTask : Task() {

    override fun run() {
        // The channel is read before the enabled check but is only used as the channel argument of
        // InitConfig.
        val channel = AnalyticsConfig.getChannel(context)
        if (WidgetUtils.isAnalyticsEnabled(context)) {
            val config = InitConfig("YOUR_DATARANGERS_APP_ID", channel)
            config.setUriConfig(0)
            config.setLogger { msg, throwable -> logDebug(msg, throwable) }
            config.setAutoTrackEnabled(false)
            config.setAbEnable(false)
            config.setAppName("itime")
            config.setAutoStart(true)
            AppLog.init(context, config)
            // With no signed-in user, AppLog runs without a unique ID.
            if (CoreService.currentUser() != null) {
                val user = CoreService.currentUser()
                AppLog.setUserUniqueID(user?.id.toString())
            }
        }
        // This listener is registered outside the enabled check, so the splash ad still works when
        // analytics is off.
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            // Shows the splash ad when the app comes back after at least three minutes in the background
            override fun onForeground(activity: Activity?) {
                if (false == CoreService.adState().isAdFree()) {
                    // 180000 ms. For example, returning after 179 s opens no ad, while returning
                    // after 180 s opens one.
                    val threshold = 3 * 60 * 1000
                    if (System.currentTimeMillis() - lastInForeground >= threshold) {
                        // A widget config activity that is doing its first configuration is never
                        // covered by the splash.
                        if (activity is BaseWidgetConfigActivity && activity.isFirstConfig) {
                            return
                        }
                        com.blankj.utilcode.util.ActivityUtils.startActivity(AdSplashActivity::class.java)
                    }
                }
            }

            // lastInForeground starts at 0, so the first check in onForeground passes the threshold
            // before onBackground has run.
            override fun onBackground(activity: Activity?) {
                lastInForeground = System.currentTimeMillis()
            }
        })
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    private fun logDebug(msg: String, throwable: Throwable?) {
        Log.d("DataRangers", msg, throwable)
    }

    /**
     * Time of the last move to the background, in ms. It is held per task instance and is only
     * read and written by the listener above.
     */
    private var lastInForeground = 0L

}
