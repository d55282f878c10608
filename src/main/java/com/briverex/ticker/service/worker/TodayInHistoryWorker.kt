package com.briverex.ticker.service.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.k0_2
import com.blankj.utilcode.util.l1_2
import com.blankj.utilcode.util.o0_2
import com.blankj.utilcode.util.p1_2
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.inhistory.TodayInHistoryActivity
import com.briverex.ticker.util.absLong
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.c_2
import org.joda.time.k_2
import org.joda.time.t_2

class TodayInHistoryWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    companion object {

        const val TAG_TASK_ID = "TodayInHistoryWorker"

        /**
         * Calling this again replaces any earlier schedule under TAG_TASK_ID and restarts its
         * timing with a fresh initial delay.
         */
        fun schedule() {
            val wake = c_2().h2(9).m2(0).p2(0)
            val now = c_2.l1()
            // The branch picks which pair of instants to measure; absLong keeps the initial delay
            // non-negative whichever order they come in.
            val period = if (wake.d()) {
                k_2(now, wake)
            } else {
                k_2(wake.z1(1), now)
            }
            val workRequest = PeriodicWorkRequest.Builder(TodayInHistoryWorker::class.java,
                    1, TimeUnit.DAYS)
                    .addTag(TAG_TASK_ID)
                    .setInitialDelay(period.T().absLong(), TimeUnit.SECONDS)
                    .build()

            WorkManager.getInstance(p1_2.a())
                    .enqueueUniquePeriodicWork(TAG_TASK_ID, ExistingPeriodicWorkPolicy.REPLACE, workRequest)
            k0_2.l("创建每日提醒任务：${period.f()}")
        }
    }

    override suspend fun doWork(): Result {
        val moments = arrayListOf<Moment>()
        for (moment in MomentRepository.findTimeUsage()) {
            k0_2.o(moment.targetDate.x(t_2().B0(1)) && moment.targetDate.z(t_2().U0(7)), moment.targetDate.x(t_2.J0().B0(1)), moment.targetDate.z(t_2.J0().U0(7)))
            // A moment is counted only when its target date passes both comparisons. The window is
            // rebuilt on every iteration.
            if (moment.targetDate.x(t_2().B0(1)) && moment.targetDate.z(t_2().U0(7))) {
                moments.add(moment)
            }
        }
        k0_2.l("创建通知！", moments.size)
        o0_2.g(10010) { buildNotification(moments, it) }
        return Result.success()
    }

    private fun buildNotification(moments: List<Moment>, builder: NotificationCompat.Builder) {
        val intent = Intent(context, TodayInHistoryActivity::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, every build reuses the same PendingIntent
        // rather than adding a new one.
        val pending = PendingIntent.getActivity(
                applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val datePattern = context.getString(R.string.format_date)
        val formatter = l1_2.O(datePattern)
        val today = formatter.format(Date())
        // With no matching moments a generic hint is shown; otherwise the count is passed as the
        // format argument.
        val hint = if (moments.isEmpty())
            context.getString(R.string.see_history_of_today) else
            context.getString(R.string.events_approching, moments.size)
        // On Android 8.0 and later the notification shows only if a channel with exactly this id
        // has been created.
        builder
                .setContentTitle(context.getString(R.string.today_is, today))
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentText(hint)
                .setAutoCancel(true)
                .setOngoing(false)
                .setChannelId("CHANNEL_ALERT_ID")
                .setContentIntent(pending)
    }
}
