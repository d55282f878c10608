package com.briverex.ticker.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.focus.ClockWork

/**
 * Runs a focus session (the ClockWork) in the foreground: its notification counts the work's time
 * and says when the work is done; a tap opens the moment's screen.
 */
class FocusService : Service() {

    private val clockWork = ClockWork.getInstance()

    private val onFinished = ClockWork.OnWorkFinishedListener { _, _, _, _ ->
        if (clockWork.isStarted) {
            getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, notification(true))
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        clockWork.listeners.add(onFinished)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService, it must call startForeground even when it stops at once.
        startForeground(NOTIFICATION_ID, notification(clockWork.status.get() == 3))
        if (!clockWork.isStarted) {
            stopSelf()
        }
        return START_NOT_STICKY
    }

    private fun notification(finished: Boolean): Notification {
        val moment = MomentRepository.findById(clockWork.momentId)
        val open = Intent(this, MomentActivity::class.java).putExtra("id", clockWork.momentId)
        val builder = NotificationCompat.Builder(this, if (finished) "CHANNEL_ALERT_ID" else "CHANNEL_REAL_TIME_ID")
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setContentTitle(moment?.name)
            .setContentIntent(PendingIntent.getActivity(this, 810, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setOngoing(!finished)
        if (finished) {
            builder.setContentText(getString(R.string.focus_finished))
        } else {
            builder.setContentText(getString(R.string.focusing)).setUsesChronometer(true).setWhen(clockWork.startAt.millis)
        }
        return builder.build()
    }

    override fun onDestroy() {
        clockWork.listeners.remove(onFinished)
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 9995

        /** Puts the running focus of the ClockWork into the foreground. */
        @JvmStatic
        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, FocusService::class.java))
        }

        /** Ends the focus on this moment: the clock stops and so does the service. */
        @JvmStatic
        fun stop(context: Context, momentId: Long) {
            val clockWork = ClockWork.getInstance()
            if (clockWork.momentId == momentId) {
                clockWork.stop()
            }
            context.stopService(Intent(context, FocusService::class.java))
        }
    }
}
