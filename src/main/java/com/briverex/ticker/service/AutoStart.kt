/*
 * On boot completion, schedules periodic refresh work and then calls restoreAfterBoot, but only
 * when at least one active Moment exists. Any other broadcast is ignored.
 */
package com.briverex.ticker.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.WorkScheduler

/**
 * 系统启动完成后发送该广播
 */

class AutoStart : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            Log.d("iTime", "On boot completed")
            val momentCount = MomentRepository.countActive()
            // With zero active moments, nothing is scheduled after a reboot.
            if (momentCount > 0) {
                WorkScheduler.schedulePeriodicRefresh(context)
                PendingIntentHelper.restoreAfterBoot(context)
            }
        }
    }
}
