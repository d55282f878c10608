package com.briverex.ticker.ui.lockscreen

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.util.NotificationHelper

/**
 * Foreground service that keeps the screen on/off receiver registered from onCreate until
 * onDestroy.
 */
class LockScreenService : Service() {

    /**
     * 控制时光锁屏的开关
     */
    private var lockScreenEnabled by PreferenceDelegate<Boolean>("4oBjx2A9", false)

    /**
     * 默认通知消息
     */
    private val notification: Notification by lazy {
        val builder = NotificationCompat.Builder(this, "CHANNEL_LOCK_SCREEN_ID")
            .setContentText(getString(R.string.click_to_hide_notification))
            .setContentTitle(getString(R.string.lock_screen_service))
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MIN)
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setContentIntent(
                NotificationHelper.ChannelHelper.getChannelPendingIntent(
                    this,
                    "CHANNEL_LOCK_SCREEN_ID"
                )
            )
        }
        builder.build()
    }

    /**
     * One instance, so onDestroy unregisters the same object that was registered.
     */
    private val lockScreenReceiver = CallStateReceiver()

    companion object {
        /**
         * 启动服务
         */
        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, LockScreenService::class.java))
        }
    }

    private fun registerScreenReceiver() {
        // 注册广播
        val filter = IntentFilter()
        // Screen on/off broadcasts reach only receivers registered at runtime, hence the
        // registration here rather than in the manifest.
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // 设置最高优先级,让服务比其他应用程序先获取到这个广播
        filter.priority = Int.MAX_VALUE
        registerReceiver(lockScreenReceiver, filter)
        LogUtils.d("启用锁屏广播")
    }

    /**
     * 注销锁屏广播接收器
     */
    private fun unregisterScreenReceiver() {
        // 注销锁屏广播接收器
        unregisterReceiver(lockScreenReceiver)
        LogUtils.d("注销锁屏广播")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * On API 26+, startForegroundService requires startForeground soon after; it runs in onCreate,
     * before onStartCommand may stop the service.
     */
    override fun onCreate() {
        super.onCreate()
        registerScreenReceiver()
        // 启动服务到前台
        if (Build.VERSION.SDK_INT >= 26) startForeground(9996, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 如果锁屏提醒被用户关闭,则不启用
        if (!lockScreenEnabled) {
            // The receiver is already registered and is released by onDestroy after this stop.
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销广播接收器
        unregisterScreenReceiver()
    }
}
