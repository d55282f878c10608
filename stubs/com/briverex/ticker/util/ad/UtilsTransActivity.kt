// Stand-in for the ad SDK's rewarded-ad screen (util.ad): no ad is shown here, so none is ever watched to the end.
package com.briverex.ticker.util.ad

import android.app.Activity
import android.os.Bundle

object UtilsTransActivity {

    open class TransitionCallback {
        open fun onComplete() {}
    }

    /** The ad would play here; the stand-in plays none and never calls [TransitionCallback.onComplete]. */
    fun start(activity: Activity, extras: Bundle?, callback: TransitionCallback) {}
}
