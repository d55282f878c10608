package com.briverex.ticker.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briverex.ticker.db.CalendarEventService
import com.briverex.ticker.util.CalendarHelper

/**
 * Brings the system calendar events of the moments up to date (their title counts the days).
 */
class CalenderWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        if (CalendarHelper.hasWritePermission(context)) {
            CalendarEventService.getAll().forEach { CalendarHelper.updateCalendarEvent(context, it) }
        }
        return Result.success()
    }
}
