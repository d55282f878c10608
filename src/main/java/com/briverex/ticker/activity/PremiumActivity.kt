package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.briverex.ticker.R

/**
 * The premium screen that the upsell dialogs and the settings open; the feature that led here comes
 * in the "feature" extra.
 */
class PremiumActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.premium_buy_now)
    }

    companion object {
        fun getLockScreenFeature() = "lock_screen"

        fun getOverlapFeature() = "overlap"

        fun start(context: Context, feature: String) {
            context.startActivity(Intent(context, PremiumActivity::class.java).putExtra("feature", feature))
        }
    }
}
