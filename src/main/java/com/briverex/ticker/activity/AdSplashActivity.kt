package com.briverex.ticker.activity

import android.os.Bundle
import com.briverex.ticker.util.ad.SplashAd

/**
 * The splash ad that AnalyticsInitTask opens when the app comes back from the background: it closes
 * to the screen the user left once the ad is done, or at once when none is available.
 */
class AdSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashAd.show(this) { finish() }
    }
}
