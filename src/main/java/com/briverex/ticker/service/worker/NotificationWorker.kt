package com.briverex.ticker.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.NotificationHelper

/**
 * Posts again the notification of every moment that shows one. After a change of folding the
 * notifications are first taken down, so each is posted anew in or out of the group.
 */
class NotificationWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    companion object {
        const val foldNotificationKey = "foldNotification"
    }

    override suspend fun doWork(): Result {
        if (inputData.getBoolean(foldNotificationKey, false)) {
            MomentRepository.findNotifiable().forEach { NotificationHelper.cancel(context, it.id) }
        }
        NotificationHelper.refresh(context)
        return Result.success()
    }
}
