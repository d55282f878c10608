/*
 * Wraps WorkManager to schedule the app's background work: one-off and unique delayed workers, a
 * chained sync run and a periodic refresh. Unique work is keyed by a fixed name or by the worker's
 * class name. REPLACE means a new request cancels a pending or running request with the same name.
 * The remaining methods read moment and calendar counts from the database services to tell callers
 * whether background refresh has anything to show. When no moment needs a shortcut, they also
 * remove the dynamic shortcuts.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.CalendarEventService
import com.briverex.ticker.db.MomentService
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.worker.RefreshWorker
import com.briverex.ticker.service.worker.sync.DownloadAlertWorker
import com.briverex.ticker.service.worker.sync.DownloadLabelWorker
import com.briverex.ticker.service.worker.sync.UploadImageWorker
import com.briverex.ticker.service.worker.sync.UploadLabelWorker
import com.briverex.ticker.service.worker.sync.UploadMomentWorker
import com.briverex.ticker.util.ext.targetDateTime
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Seconds

object WorkScheduler {

    /**
     * 根据名称取消后台任务
     */
    fun cancelWorkByName(id: String) {
        LogUtils.d("cancelUniqueWork:$id")
        WorkManager.getInstance(Utils.getApp()).cancelUniqueWork(id)
    }

    /**
     * Keyed by the worker class name, so a second call for the same class cancels the first and
     * restarts its delay. delay is in milliseconds.
     */
    fun <T : ListenableWorker> enqueueUniqueDelayed(context: Context, cls: Class<T>, delay: Long = 0) {
        val instance = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(cls).setInitialDelay(delay, TimeUnit.MILLISECONDS).build()
        instance.enqueueUniqueWork(cls.name, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Unlike enqueueUniqueDelayed, repeated calls stack up independent runs of the same worker.
     */
    fun <T : ListenableWorker> enqueueDelayed(context: Context, cls: Class<T>, delay: Long = 0) {
        val instance = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(cls).setInitialDelay(delay, TimeUnit.MILLISECONDS).build()
        instance.enqueue(request)
    }

    /**
     * Cloud sync: after a sign-in ([download]) the account's labels with their moments and its alerts
     * come down first; then the local images go up (the moments then carry their addresses), the
     * moments marked for upload and the labels. A new call replaces a run of the same kind not yet done.
     */
    fun enqueueSync(context: Context, download: Boolean) {
        // Example: download=true gives five steps starting with DownloadLabelWorker, and false
        // gives three starting with UploadImageWorker, so steps[0] always exists.
        val steps = (if (download) listOf(DownloadLabelWorker::class.java, DownloadAlertWorker::class.java) else emptyList()) +
            listOf(UploadImageWorker::class.java, UploadMomentWorker::class.java, UploadLabelWorker::class.java)
        var chain = WorkManager.getInstance(context)
            .beginUniqueWork(if (download) "SYNC" else "UPLOAD", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(steps[0]))
        // Each then makes the next step wait for the previous one to succeed, so a failed step
        // stops the rest of the chain.
        steps.drop(1).forEach { chain = chain.then(OneTimeWorkRequest.from(it)) }
        chain.enqueue()
    }

    /**
     * Cancels both chain names, since a run may have been started with either download value.
     */
    fun cancelSync(context: Context) = WorkManager.getInstance(context).run {
        cancelUniqueWork("SYNC")
        cancelUniqueWork("UPLOAD")
    }

    fun enqueueRefreshWorker(context: Context) {
        val instance = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(RefreshWorker::class.java).build()
        instance.enqueueUniqueWork("REFRESH_WORKER", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * 定时任务每15分钟后台刷新
     */
    fun schedulePeriodicRefresh(context: Context) {
        // 15 minutes is the repeat interval, and 5 minutes is the flex window at the end of each
        // interval in which the run may happen.
        val work = PeriodicWorkRequest.Builder(
            RefreshWorker::class.java,
            15,
            TimeUnit.MINUTES,
            5,
            TimeUnit.MINUTES
        ).build()
        val instance = WorkManager.getInstance(context)
        instance.enqueueUniquePeriodicWork(
            RefreshWorker::class.java.name,
            ExistingPeriodicWorkPolicy.REPLACE,
            work
        )
    }

    /**
     * 获取未暂停、与当前时间同一天且时间差不小于 -300 的事件
     */
    fun getActiveMoments(): List<Moment> {
        val now = DateTime.now()
        return mutableListOf<Moment>().apply {
            // Example: with now at 10:00, an event at 10:59 gives 0 hours and passes, and an event
            // at 09:56 gives -240 seconds and passes. An event at 09:54 gives -360 seconds and
            // fails, and one at 11:00 gives 1 hour and fails.
            MomentRepository.findActiveExceptTimeUsage().forEach {
                // Paused moments are never included.
                val showAlert = if (it.pauseAt == null) {
                    val eventTime = it.targetDateTime()
                    Hours.hoursBetween(now, eventTime).getHours() == 0 && Seconds.secondsBetween(now, eventTime).getSeconds() >= -300
                } else false
                if (showAlert) {
                    add(it)
                }
            }
        }
    }

    /**
     * 是否有日历事件
     */
    fun hasCalendarEvents(): Boolean {
        return CalendarEventService.count() != 0L
    }

    /**
     * 是否有需要显示通知的事件
     */
    fun hasNotificationMoments(): Boolean {
        return MomentService.countShowNotificationMoments() > 0L
    }


    fun hasPendingItems(context: Context): Boolean {
        // Short-circuits, so updateShortcuts runs, and may clear shortcuts, only when there are no
        // calendar events and no notification moments.
        return hasCalendarEvents() || hasNotificationMoments() || updateShortcuts(context)
    }

    fun updateShortcuts(context: Context): Boolean {
        if (!PendingIntentHelper.isShortcutSupported()) {
            return false
        }
        val count = MomentService.countShowShortcutMoments()
        if (count == 0L) {
            // No moment wants a shortcut, so all dynamic shortcuts are removed before the method
            // reports false.
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
            shortcutManager.removeAllDynamicShortcuts()
            return false
        }
        return true
    }
}
