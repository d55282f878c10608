/*
 * Handles MainActivity's answer in the license dialog: agreeing starts the license check and
 * routes onward, and declining finishes the activity.
 */
package com.briverex.ticker.activity

import com.briverex.ticker.ui.dialog.AgreeLicenseDialog
import com.briverex.ticker.util.boottask.LicenseCheckTask
import com.briverex.ticker.util.launchstarter.LaunchStarter
import router.ActivityRouter

internal class AgreeChoiceHandler(private val mainActivity: MainActivity) : AgreeLicenseDialog.AgreeListener {
    override fun onAgreeChoice(agreed: Boolean) {
        if (agreed) {
            mainActivity.agreedFlag = false
            // The license check is queued and started before ActivityRouter is asked to route.
            LaunchStarter.getInstance().addTask(LicenseCheckTask()).start()
            ActivityRouter(mainActivity).route(mainActivity)
        } else {
            mainActivity.finish()
        }
    }
}
