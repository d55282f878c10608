/*
 * Runs widget-triggered actions as a short-lived started service. onStartCommand may promote it to
 * the foreground, dispatches on the intent action to widget, repository or UI helpers, and then
 * restarts a 15-second idle timer. The shared handler and stopRunnable carry that timer across
 * commands, so the service stops itself only after a quiet spell. onBind returns null, so the
 * service cannot be bound.
 */
package com.briverex.ticker.service

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.MainUi
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.widget.TimeProgressMiniWidgetProvider
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.large.ListWidget

/**
 * 应用服务
 * 处理小部件发来的操作，并采取延迟关闭机制。
 */

class AppService : Service() {


    // 用于保存 PowerManager 的引用
    private lateinit var powerManager: PowerManager
    /**
     * The handler is bound to the looper of the thread that constructs the service, so stopSelf is
     * posted back to that thread.
     */
    private val handler = Handler()

    private val TAG = "AppService"

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.i("AppService onCreate")
        // 初始化 PowerManager
        powerManager = getSystemService(POWER_SERVICE) as PowerManager

    }


    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("AppService onDestroy")
    }

    // 延迟关闭的 Runnable
    private val stopRunnable = Runnable {
        stopSelf()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        LogUtils.i("AppService onStartCommand")

        // Promotion happens on every command, before any action is handled, whenever the helper
        // says a foreground service is needed.
        if (PendingIntentHelper.needsForegroundService()) {
            startForeground(
                NotificationConstants.FOREGROUND_NOTIFICATION_ID, NotificationHelper.createForegroundNotification(
                    this
                )
            )
        }

        // An intent with no action, or a null intent, skips dispatch but still resets the stop
        // timer below.
        if (intent != null && intent.action != null) {
            LogUtils.i("ACTION:" + intent.action)
            LogUtils.i("EXTRA:" + intent.getStringExtra("from"))
            if ("ACTION_LIST_WIDGET_SORT_CLICK" == intent.action) {
                ListWidget.getInstance(this).updateSort()
            } else if ("ACTION_IMAGE_WIDGET_NEXT_MOMENT" == intent.action ||
                "ACTION_MINI_WIDGET_NEXT_MOMENT" == intent.action ||
                "ACTION_NORMAL_WIDGET_NEXT_MOMENT" == intent.action
            ) {
                WidgetTools.setNextMoment(intent, this)
            } else if ("ACTION_MANUAL_REFRESH" == intent.action) {
                Toast.makeText(this, R.string.refreshing, Toast.LENGTH_SHORT).show()
                // A missing id falls back to INVALID_APPWIDGET_ID, which is passed on unchanged to
                // WidgetTools.update.
                val appWidgetId = intent.extras!!.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                WidgetTools.update(this, appWidgetId)
            } else if ("ACTION_DELETE_MOMENT" == intent.action) {
                Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_SHORT).show()
            } else if ("woach3eew5Ee" == intent.action) {
                val id = intent.getLongExtra("id", -1L)
                val moment = MomentRepository.findById(id)
                // An unknown id, including the -1 default, makes the lookup return null, and then
                // only the timer reset below happens.
                if (moment != null) {
                    var overlapStatus by PreferenceDelegate("riteiqu1yooM", 0)
                    // The assignment goes through PreferenceDelegate's setter before MainUi is
                    // refreshed.
                    overlapStatus = 1
                    MainUi.getInstance().refresh()
                }

            } else if ("ACTION_TIME_PROGRESS_NEXT_TYPE" == intent.action) {

            } else if ("ACTION_TIME_PROGRESS_REFRESH" == intent.action) {
                TimeProgressMiniWidgetProvider.updateAll(
                    this
                )
                Toast.makeText(this, getString(R.string.refreshing), Toast.LENGTH_SHORT).show()
            }
        }

        // 移除之前的计时任务（如果有的话）
        handler.removeCallbacks(stopRunnable)
        // 从现在开始计时 15 秒
        handler.postDelayed(stopRunnable, 15000)
        // By now the stop timer has been reset. For example, commands at 0 s and 10 s leave a
        // single stopSelf pending at 25 s.
        return super.onStartCommand(intent, flags, startId)

    }
}
