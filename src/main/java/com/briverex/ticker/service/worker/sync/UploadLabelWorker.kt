/*
 * Coroutine worker that checks that sync is enabled, reads all labels, converts them with
 * toWebLabels and sends them in a single labelApi.uploadLabels call through networkRequest. The
 * reply's isOK flag is only logged. Every path returns success, so a failed upload never leads
 * WorkManager to retry.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.result.WebLabel
import com.briverex.ticker.api.service.LabelApi
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.util.ext.networkRequest
import com.briverex.ticker.util.toWebLabels
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Uploads every label, with its moments, for a signed-in user with sync on.
 */
class UploadLabelWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters), KoinComponent {
    /**
     * Resolved lazily by Koin's inject delegate, so the lookup happens on first use inside doWork.
     */
    private val labelApi: LabelApi by inject()

    override suspend fun doWork(): Result = coroutineScope {
        if (!CoreService.isSyncEnabled()) return@coroutineScope Result.success()
        val allLabels = LabelRepository.getAllLabels()
        // An empty label list ends the work before any request is built.
        if (allLabels.isEmpty()) return@coroutineScope Result.success()
        val labels: List<WebLabel> = allLabels.toWebLabels()
        LogUtils.d("执行上传标签任务，数量：" + labels.size)
        // The result handed to the second lambda is only logged; it does not change the Result
        // returned below.
        networkRequest({ labelApi.uploadLabels(labels) }, { LogUtils.d("执行上传标签任务：" + it.isOK) })
        Result.success()
    }
}
