package com.briverex.ticker.util.boottask

import com.briverex.ticker.PreferenceDelegate2
import com.briverex.ticker.util.launchstarter.Task

/**
 * Runs once the user has agreed to the licence and privacy terms: records the agreement, which the
 * start-up tasks that need consent (analytics) check.
 */
class LicenseCheckTask : Task() {

    override fun run() {
        var licenseAgreed by PreferenceDelegate2(KEY_LICENSE_AGREED, false)
        licenseAgreed = true
    }

    companion object {
        const val KEY_LICENSE_AGREED = "license_agreed"
    }
}
