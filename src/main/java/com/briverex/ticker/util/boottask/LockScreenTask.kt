/*
 * Starts LockScreenService at launch only when the preference-backed flag is true. It defaults to
 * false, so nothing starts until it is set.
 */
package com.briverex.ticker.util.boottask

import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.ui.lockscreen.LockScreenService
import com.briverex.ticker.util.launchstarter.Task

class LockScreenTask : Task() {

    override fun run() {
        val lockScreenEnabled: Boolean by PreferenceDelegate("4oBjx2A9", false)
        if (lockScreenEnabled) {
            LockScreenService.start(context)
        }
    }

}
