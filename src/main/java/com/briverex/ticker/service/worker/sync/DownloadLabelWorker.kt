/*
 * Downloads labels with their moments from the server as background work and merges them into
 * local storage. Each remote label is matched to a local label by name or created. Its moments are
 * matched by uuid, saved if new and attached to the label, which is then saved.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.service.LabelApi
import com.briverex.ticker.bean.Label
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadLabelWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {
    /**
     * Resolved through Koin when first used, which is why the worker implements KoinComponent.
     */
    private val labelApi: LabelApi by inject()

    override suspend fun doWork(): Result {
        return coroutineScope {
            networkRequest({ labelApi.downloadLabels() }, {
                val webLabels = it.data
                LogUtils.d("同步${webLabels.size}个标签")
                // Moments new to this device get clock ids one apart, so two in one millisecond don't share one.
                var added = 0
                val savedIds = webLabels.map { remoteLabel ->
                    // Reuse the local label with the same name, if there is one
                    val label = if (!LabelRepository.existsByName(remoteLabel.name)) {
                        Label().apply { this.name = remoteLabel.name }
                    } else LabelRepository.findLabelByName(remoteLabel.name)!!
                    val momentIds = remoteLabel.moments.map { remoteMoment ->
                        var moment = remoteMoment.toMoment()
                        if (!MomentRepository.existsByUuid(remoteMoment.uuid)) {
                            // The counter runs across all labels in this run. For example, three
                            // new moments sharing id 500 become 500, 501 and 502.
                            moment.id = moment.id + added++
                            MomentRepository.saveMoment(moment)
                        } else {
                            // A moment already stored here is used as stored, so the remote values
                            // for it are not applied.
                            moment = MomentRepository.findByUuid(remoteMoment.uuid)!!
                        }
                        label.moments.add(moment)
                    }
                    LogUtils.d("同步标签:${label.name},有${remoteLabel.moments.size}个计时")
                    LabelRepository.saveLabel(label)
                }
            }, {
                LogUtils.e("同步标签出错:${it.message}")
            })
            // Returned once networkRequest returns, so a failed download is only logged and the
            // work still reports success.
            Result.success()
        }
    }
}
