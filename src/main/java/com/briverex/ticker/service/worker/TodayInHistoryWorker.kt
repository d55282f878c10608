/*
 * Schedules and runs a once-a-day notification. enqueue registers a unique periodic job whose
 * first run is delayed until the next 09:00. Each run collects active moments, excluding
 * time-usage ones, that fall between today and six days ahead. It then posts a single notification
 * that shows today's date and a count hint, and opens TodayInHistoryActivity when tapped.
 */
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
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.inhistory.TodayInHistoryActivity
import com.briverex.ticker.util.absLong
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

class TodayInHistoryWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    companion object {

        const val TAG_TASK_ID = "TodayInHistoryWorker"

        /**
         * With the REPLACE policy, calling this again cancels any existing schedule under the same
         * name and restarts the countdown to 09:00.
         */
        fun enqueue() {
            val wake = DateTime().withHourOfDay(9).withMinuteOfHour(0).withSecondOfMinute(0)
            val now = DateTime.now()
            // When 09:00 is still ahead, the delay is simply now→09:00. Otherwise
            // Duration(tomorrow 09:00, now) is negative: at 14:00 it is −19 h. absLong is applied
            // to its seconds before it is used as the initial delay.
            val period = if (wake.isAfterNow) {
                Duration(now, wake)
            } else {
                Duration(wake.plusDays(1), now)
            }
            val workRequest = PeriodicWorkRequest.Builder(TodayInHistoryWorker::class.java,
                    1, TimeUnit.DAYS)
                    .addTag(TAG_TASK_ID)
                    .setInitialDelay(period.standardSeconds.absLong(), TimeUnit.SECONDS)
                    .build()

            WorkManager.getInstance(Utils.getApp())
                    .enqueueUniquePeriodicWork(TAG_TASK_ID, ExistingPeriodicWorkPolicy.REPLACE, workRequest)
            LogUtils.d("创建每日提醒任务：${period.standardMinutes}")
        }
    }

    override suspend fun doWork(): Result {
        val moments = arrayListOf<Moment>()
        for (moment in MomentRepository.findActiveExceptTimeUsage()) {
            LogUtils.e(moment.targetDate.isAfter(LocalDate().minusDays(1)) && moment.targetDate.isBefore(LocalDate().plusDays(7)), moment.targetDate.isAfter(LocalDate.now().minusDays(1)), moment.targetDate.isBefore(LocalDate.now().plusDays(7)))
            // isAfter(yesterday) admits today onward, and isBefore(today + 7) stops at today + 6.
            // For example, on the 10th, dates from the 10th through the 16th qualify.
            if (moment.targetDate.isAfter(LocalDate().minusDays(1)) && moment.targetDate.isBefore(LocalDate().plusDays(7))) {
                moments.add(moment)
            }
        }
        LogUtils.d("创建通知！", moments.size)
        // The fixed id 10010 means each daily run replaces the previous notification instead of
        // stacking.
        NotificationUtils.notify(10010) { buildNotification(moments, it) }
        return Result.success()
    }

    /**
     * Configures the builder supplied by NotificationUtils; nothing is posted here.
     */
    private fun buildNotification(moments: List<Moment>, builder: NotificationCompat.Builder) {
        val intent = Intent(context, TodayInHistoryActivity::class.java)
        val pending = PendingIntent.getActivity(
                applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val datePattern = context.getString(R.string.format_date)
        val formatter = TimeUtils.getSafeDateFormat(datePattern)
        val today = formatter.format(Date())
        // With no upcoming moments the text points to today's history; otherwise it shows how many
        // moments are approaching.
        val hint = if (moments.isEmpty())
            context.getString(R.string.see_history_of_today) else
            context.getString(R.string.events_approching, moments.size)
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
