/*
 * Runs the periodic refresh pass: it queues a follow-up chain of three workers, restores or clears
 * a running focus session, redraws widgets and the main screen, then reschedules reminders and
 * mirrors alerts into the calendar. The worker chain is enqueued and not awaited, so it runs
 * independently of the rest of the pass. The UI block runs on the main thread before reminder
 * scheduling starts. The calendar section runs only when calendar write permission is granted;
 * otherwise it just logs.
 */
package com.briverex.ticker.service.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.repository.MomentOperations
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.ReminderRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.FocusService
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.ui.MainUi
import com.briverex.ticker.ui.focus.ClockWork
import com.briverex.ticker.util.CalendarHelper
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.WorkScheduler
import com.briverex.ticker.util.LunarDateUtils
import com.briverex.ticker.widget.TimeProgressMiniWidgetProvider
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.medium.ProgressWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class RefreshWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    private val mRefreshPendingIntent = PendingIntentHelper.getService(context, 803, Intent(context, AppService::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
    val handler = Handler(context.mainLooper)
    override suspend fun doWork(): Result = coroutineScope {
        val iconShortcutWorker = OneTimeWorkRequest.from(IconShortcutWorker::class.java)
        val calendarWorker = OneTimeWorkRequest.from(CalenderWorker::class.java)
        val notificationWorker = OneTimeWorkRequest.from(NotificationWorker::class.java)
        // beginWith/then makes a strict chain: CalenderWorker starts only after IconShortcutWorker
        // succeeds, and NotificationWorker only after CalenderWorker.
        WorkManager.getInstance(context)
                .beginWith(iconShortcutWorker)
                .then(calendarWorker)
                .then(notificationWorker)
                .enqueue()
        val clockWork = ClockWork.getInstance()
        // A started clock whose moment no longer exists as a TIME_USAGE moment is stopped rather
        // than resumed, so the focus service is never restarted for a missing moment.
        if (clockWork.isStarted) {
            if (MomentRepository.existsByIdAndType(clockWork.momentId, MomentType.TIME_USAGE)) {
                val service = Intent(context, FocusService::class.java)
                service.putExtra("action", 202)
                // From Android O on, a background start must go through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(service)
                } else {
                    context.startService(service)
                }
            } else {
                clockWork.stop()
            }
        }
        // Widget and UI refreshes are switched to the main dispatcher; the one-second delay runs
        // before any of them.
        withContext(Dispatchers.Main) {
            delay(1000)
            WidgetTools.updateAllWidget(context)
            ProgressWidgetProvider.updateAll(context)
            TimeProgressMiniWidgetProvider.updateAll(context)
            if (RealTimeService.needsRealtimeUpdates(context)) {
                RealTimeService.startRealTimeService(context)
            }
            MainUi.getInstance().refresh()
        }
        MomentOperations.scheduleReminders()
        // A sync is queued only when sync is enabled; false is passed as its second argument.
        if (CoreService.isSyncEnabled()) WorkScheduler.enqueueSync(context, false)
        if (CalendarHelper.hasWritePermission(context)) {
            val listAlerts = ReminderRepository.listAlerts()
            val now = DateTime.now()
            if (listAlerts.isNotEmpty()) {
                for (alert in listAlerts) {
                    // Alerts without a calendar reminder id skip the checks and are always
                    // rescheduled.
                    if (alert.calendarReminderId != null) {
                        // The alert is skipped when no event start is found for its reminder, or
                        // when that start plus one hour is still after now. For example, a start
                        // at 10:00 checked at 10:30 gives 11:00, which is after now, so the alert
                        // is skipped.
                        val start = CalendarHelper.getEventStartForReminder(context, alert.calendarReminderId.toLong())
                                ?: continue
                        // 日历内的创建时间与现在不足一天，跳过
                        if (DateTime(start).plusHours(1).isAfter(now))
                            continue
                    }
                    ReminderRepository.reschedule(alert)
                    // Every alert that reaches here is rescheduled, but only those whose moment is
                    // active are written to the calendar and logged.
                    if (MomentRepository.isActive(alert.moment.targetId)) {
                        CalendarHelper.syncAlertToCalendar(context, alert)
                        LogUtils.file("Create Alarm: ${LunarDateUtils.formatTime(alert.nextTime)}")
                    }
                }
            }
        } else {
            LogUtils.d("Calendar permission required")
        }
        Result.success()
    }

}
