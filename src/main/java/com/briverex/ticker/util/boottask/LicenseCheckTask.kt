package com.briverex.ticker.util.boottask

import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.util.OuterChainAdConfig
import com.briverex.ticker.util.launchstarter.Task

/**
 * Runs once the user has agreed to the licence and privacy terms, and at each later start: records
 * the agreement, which the start-up tasks that need consent (analytics) check, and starts what waits
 * for it: the remote ad config, analytics and the splash ad.
 */
class LicenseCheckTask : Task() {

    override fun run() {
        var licenseAgreed by PreferenceDelegate(KEY_LICENSE_AGREED, false)
        licenseAgreed = true
        OuterChainAdConfig.init(context)
        AnalyticsInitTask().run()
    }

    /** Analytics registers its app-status listener on the main thread. */
    override fun runOnMainThread(): Boolean = true

    companion object {
        const val KEY_LICENSE_AGREED = "license_agreed"
    }
}
