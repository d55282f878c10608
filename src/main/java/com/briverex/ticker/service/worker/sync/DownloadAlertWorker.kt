/*
 * Downloads alerts from the server through AlertApi and schedules a local reminder for each one
 * whose moment is stored locally and has no alert yet. networkRequest runs the call and passes the
 * response to the success lambda or the failure lambda. doWork returns success once networkRequest
 * finishes, so failures are only logged and WorkManager does not retry.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.briverex.ticker.api.service.AlertApi
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.repository.AlertRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadAlertWorker(val context: Context, params: WorkerParameters) : // 构造函数
    CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily from Koin, the first time doWork uses it.
     */
    private val alertApi: AlertApi by inject()

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        networkRequest({ alertApi.downloadAlerts() }, {
            com.blankj.utilcode.util.LogUtils.i("同步提醒：${it.data.size}个")

            // Only add alerts whose moment exists locally and has no alert yet
            it.data.forEach { webAlert ->
                val uuid = webAlert.momentUuid

                val moment = MomentRepository.findByUuid(uuid)
                val existing = AlertRepository.findByMomentUuid(uuid)

                // Checking existing means a repeated sync adds no second alert for the same
                // moment.
                if (existing == null && moment != null) {
                    val alert = Alert()
                    alert.moment.target = moment
                    alert.duration = webAlert.duration
                    alert.content = webAlert.content

                    com.briverex.ticker.repository.ReminderRepository.schedule(alert)
                }
            }
        }, {
            // This is only logged; the result below is still success.
            com.blankj.utilcode.util.LogUtils.d("同步提醒失败：${it.message}")
        })

        return@coroutineScope ListenableWorker.Result.success()
    }
}
