// Stand-in for the ad SDK's splash ad (util.ad): no ad is ever available here, so each request reports none at once.
package com.briverex.ticker.util.ad

import android.app.Activity

object SplashAd {

    /** Asks for a splash ad over [activity]; [onClose] runs once it is done, or, as here always, when none is available. */
    fun show(activity: Activity, onClose: () -> Unit) = onClose()
}
