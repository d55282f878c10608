package com.briverex.ticker.ui.lockscreen

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.impl.CoreService

class CallStateReceiver : BroadcastReceiver() {

    /**
     * Screen on and screen off are handled alike; each shows the lock screen when there is an
     * active moment, the account's premium lasts and no call is ringing or active.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // 没有时光卡片 不显示时光锁屏
        if (MomentRepository.countActive() == 0L) {
            return
        }

        if (!CoreService.getInstance().isPremium()) {
            return
        }

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // 当前电话呼叫状态空闲
        if (telephonyManager.callState == TelephonyManager.CALL_STATE_IDLE) {
            launchLockScreen(context)
        }
    }


    /**
     * 启动锁屏
     */
    private fun launchLockScreen(context: Context) {
        val intent = Intent(context, LockScreenActivity::class.java).let {
            it.setPackage(AppUtils.getAppPackageName())
            // NEW_TASK is required to start an activity from a receiver context; SINGLE_TOP and
            // REORDER_TO_FRONT bring back a running instance instead of stacking another.
            it.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or
                        Intent.FLAG_FROM_BACKGROUND
            )
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            809,
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        LogUtils.d("pendingIntent.send() ${System.currentTimeMillis()}")
        pendingIntent.send()
    }
}
