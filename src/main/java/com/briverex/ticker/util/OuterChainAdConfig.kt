/*
 * Decides whether to offer an outer-chain ad and opens it, using remote config values and a stored
 * last-shown time. init must run first: it loads the XML defaults, initialises the remote config
 * with a context, and registers a listener that activates each fetched config.
 * shouldShowOuterChain reads the remote flag but keeps the ad hidden for three days after
 * openOuterChain records a show. The image and URL getters read the live remote values on each
 * access.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import org.joda.time.LocalDateTime
import java.util.Date

object OuterChainAdConfig {

    /**
     * Stores the last show time in epoch milliseconds; -1 means the ad has never been opened.
     */
    private val adDatePreference = PreferenceDelegate("show_outer_ad_date", -1L)

    const val KEY_SHOW_OUTER_CHAIN_AD = "ad_show_outer_chain"
    const val KEY_OUTER_CHAIN_AD_URL = "ad_outer_chain_url"
    const val KEY_OUTER_CHAIN_AD_IMAGE = "ad_outer_chain_image"
    const val KEY_IMAGES = "images"


    private var lastShowAdDate: Long by adDatePreference

    private fun initConfig() {
        UMRemoteConfig.getInstance()
            .setConfigSettings(
                RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build()
            )
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(object : OnConfigStatusChangedListener {

            override fun onActiveComplete() {
                LogUtils.i("updateRemoteConfig", "new config actived")
                LogUtils.i("updateRemoteConfig", shouldShowOuterChain().toString())
                LogUtils.i("updateRemoteConfig", outerChainImage.toString())
                LogUtils.i("updateRemoteConfig", outerChainUrl.toString())
            }

            override fun onFetchComplete() {
                // Activates each fetched config as soon as it arrives, so the getters see the new
                // values.
                UMRemoteConfig.getInstance().activeFetchConfig()
                LogUtils.i("updateRemoteConfig", "onFetchComplete")
            }
        })
    }

    val outerChainImage: String?
        get() = UMRemoteConfig.getInstance().getConfigValue(KEY_OUTER_CHAIN_AD_IMAGE)

    val outerChainUrl: String?
        get() = UMRemoteConfig.getInstance().getConfigValue(KEY_OUTER_CHAIN_AD_URL)

    fun init(context: Context) {
        val instance = UMRemoteConfig.getInstance()
        instance.setDefaults(R.xml.cloud_config_parms)
        instance.init(context)
        initConfig()
    }

    fun shouldShowOuterChain(): Boolean {
        val lastShow = LocalDateTime(lastShowAdDate)
        val now = LocalDateTime.now()
        // toBoolean is true only for the text "true" in any letter case, so a missing or other
        // value hides the ad.
        val config = UMRemoteConfig.getInstance().getConfigValue(KEY_SHOW_OUTER_CHAIN_AD).toBoolean()
        // Example: the ad is shown at 10:00 on day 1. At 09:00 on day 4, now minus 3 days is 09:00
        // on day 1, which is before the show, so the result is false. From 10:00 on day 4 the
        // remote flag decides.
        return if (lastShowAdDate == -1L) {
            config
        } else {
            // When now.minusDays(3) orders before the last show time, the ad stays hidden whatever the
            // remote flag says.
            if (now.minusDays(3).compareTo(lastShow) < 0) {
                false
            } else {
                config
            }
        }
    }

    fun openOuterChain(url: String?) {
        if (url == null) return
        // The show is recorded before the launch, so the three-day pause starts from this call.
        lastShowAdDate = Date().time
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        ActivityUtils.startActivity(intent)
        WidgetUtils.onOuterChainOpened()
    }

}
