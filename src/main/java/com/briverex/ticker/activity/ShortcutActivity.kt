/*
 * Serves as a pass-through target for a shortcut: on creation it shows a refreshing toast,
 * enqueues one RefreshWorker run with WorkManager, then finishes at once.
 */
package com.briverex.ticker.activity

import android.os.Bundle
import android.widget.Toast
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.briverex.ticker.R
import com.briverex.ticker.service.worker.RefreshWorker

/**
 * 创建快捷方式时中转用的Activity，用于调用手动触发 [RefreshWorker]
 */
class ShortcutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toast.makeText(this, R.string.refreshing, Toast.LENGTH_SHORT).show()
        OneTimeWorkRequest.from(RefreshWorker::class.java).apply {
            WorkManager.getInstance(this@ShortcutActivity).enqueue(this)
        }
        // Finishing right after enqueueing is fine because WorkManager runs the work independently
        // of this activity.
        finish()
    }
}
