package com.briverex.ticker.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.briverex.ticker.ui.focus.ClockWork

/**
 * Runs a focus session (the ClockWork) in the foreground.
 */
class FocusService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Ends the focus on this moment: the clock lets it go and the service stops. */
        @JvmStatic
        fun stop(context: Context, momentId: Long) {
            val clockWork = ClockWork.getInstance()
            if (clockWork.momentId == momentId) {
                clockWork.momentId = 0L
            }
            context.stopService(Intent(context, FocusService::class.java))
        }
    }
}
