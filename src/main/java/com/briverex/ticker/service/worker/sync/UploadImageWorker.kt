/*
 * Uploads the local image of each moment from MomentRepository.findActiveExceptTimeUsage to object
 * storage under "moment", then writes each returned url back into that moment's image field.
 * doWork wraps each image file that exists on disk in an OssFile tagged with the moment's uuid. It
 * passes the list to OssApi with a callback and blocks on a latch sized to the list until the
 * callback has counted it down. The upload outcome is only logged, and the worker reports success
 * whether uploads succeed, fail or the wait is interrupted.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.OssApi
import com.briverex.ticker.api.oss.OssFile
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.service.worker.BaseWorker
import com.briverex.ticker.util.FileUtils
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * @Package:        com.briverex.ticker.service.worker.sync
 * @ClassName:      UploadImageWorker
 */
class UploadImageWorker(val context: Context, workerParameters: WorkerParameters) : BaseWorker(context, workerParameters) {
    override fun doWork(): Result {
        if (!CoreService.isSyncEnabled()) return Result.success()
        val usage = MomentRepository.findActiveExceptTimeUsage()
        val ossFiles = ArrayList<OssFile>()
        for (moment in usage) {
            // If FileUtils cannot resolve the path, a File is built from the raw string instead; a
            // null image becomes an empty path, which does not exist and is skipped below.
            var file = FileUtils.getFileFromPath(moment.image)
            if (file == null) {
                file = File(moment.image.orEmpty())
            }
            if (file.exists()) {
                ossFiles.add(OssFile().apply {
                    this.file = file
                    this.uuid = moment.uuid
                })
            }
        }
        // With nothing to upload the method returns here, because a latch of zero and an empty
        // upload call would do nothing useful.
        if (ossFiles.isEmpty()) return Result.success()
        // Each file counts down once, on success or on failure
        val latch = CountDownLatch(ossFiles.size)
        LogUtils.d("执行上传图片任务，数量：" + ossFiles.size)
        OssApi.getInstance().uploadOssFiles(context, ossFiles, "moment", UploadImageCallback(ossFiles, latch))
        try {
            latch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            // Returning from finally makes success the result of every path through the wait,
            // including interruption.
            return Result.success()
        }
    }

    /**
     * Holds the same list and latch as doWork, so a position reported by the upload maps straight
     * to an index into ossFiles.
     */
    private class UploadImageCallback(private val ossFiles: ArrayList<OssFile>, private val latch: CountDownLatch) : Api.BatchResultsCallback<OssFile> {
        override fun onProgress(position: Int, total: Int, ossFile: OssFile) {
            // The moment is looked up again by uuid rather than reused, and its local path is
            // replaced with the uploaded url; a moment no longer found is skipped, but the latch
            // still counts down.
            MomentRepository.findByUuid(ossFile.uuid)?.apply {
                this.image = ossFile.url
                MomentRepository.saveMoment(this)
            }
            LogUtils.d("执行上传图片任务，当前:$position 总共:$total")
            latch.countDown()
        }

        override fun onFailure(position: Int, error: ResultError) {
            LogUtils.e(
                "执行上传图片任务出错，当前:"
                        + position + " 错误信息:"
                        + error.message + "\n 文件:" + ossFiles[position].file.absoluteFile
            )
            latch.countDown()
        }

        override fun onFinish() {
            LogUtils.d("上传图片任务结束")
        }
    }
}
