package com.briverex.ticker.service.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * A blocking worker of the app; doWork runs on WorkManager's background thread.
 */
abstract class BaseWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters)
