/*
 * Uploads locally pending moments to the server as a background job when sync is enabled. Pending
 * moments are loaded from MomentRepository, converted to WebMoment and sent in one batch through
 * networkRequest. A success callback marks them synced and may show a toast. An error callback
 * handles permission-deny replies by resetting the moments it names.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import android.widget.Toast
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.result.enums.ReviewStatus
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.util.ext.networkRequest
import com.briverex.ticker.util.ext.resetForSync
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 上传计时任务
 */
class UploadMomentWorker(
    val context: Context, workerParameters: WorkerParameters
) : CoroutineWorker(
    context, workerParameters
), KoinComponent {

    /**
     * Resolved through Koin on first use.
     */
    private val momentApi: MomentApi by inject()

    override suspend fun doWork(): Result = coroutineScope {
        // Success here ends the run quietly, so WorkManager schedules no retry.
        if (!CoreService.isSyncEnabled()) {
            return@coroutineScope Result.success()
        }
        val momentList = MomentRepository.findNeedUpdate()
        if (momentList.isEmpty()) {
            return@coroutineScope Result.success()
        }
        LogUtils.d("执行上传计时任务，数量：${momentList.size}")

        val webMoments = momentList.map { it.toWebMoment() }
        networkRequest({
            momentApi.uploadMoments(webMoments)
        }, { result ->
            LogUtils.d("完成执行上传计时任务")
            // Marks every moment from the local query, not only those echoed back in result.data.
            momentList.forEach {
                MomentRepository.markSynced(it.uuid)
            }
            // A toast appears only when a returned moment is public and still REVIEWING.
            if (result.data.any { it.isPublic && it.status == ReviewStatus.REVIEWING }) {
                Toast.makeText(
                    context, context.getString(R.string.published_wait_review), Toast.LENGTH_SHORT
                ).show()
            }
        }, { error ->
            LogUtils.e("执行上传计时任务出错:${error.code}-${error.message}")
            // Only this code triggers local recovery; any other error is only logged.
            if (error.code == ResultError.CODE_PERMISSION_DENY) {
                error.data?.forEach { json ->
                    if (json is WebMoment) {
                        LogUtils.e("${json.name}-${json.uuid}")
                        // Entries without a uuid cannot be matched locally, so they are skipped.
                        if (!json.uuid.isNullOrEmpty()) {
                            MomentRepository.findByUuid(json.uuid)?.let { moment ->
                                moment.resetForSync()
                                MomentRepository.saveMoment(moment)
                                LogUtils.i("新uuid:${moment.name}-${moment.uuid}")
                            }
                        }
                    }
                }
            }
        })
        // Success is returned even after an error, so WorkManager does not retry this run.
        Result.success()
    }
}
