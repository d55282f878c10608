package com.briverex.ticker.service.worker

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.WorkScheduler
import com.briverex.ticker.util.updateShortcut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the launcher's dynamic shortcuts to the moments that show one: a turned-off moment loses
 * its shortcut, the others get theirs anew.
 */
class IconShortcutWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // With no shortcut moment left, updateShortcuts removes every dynamic shortcut.
        if (WorkScheduler.updateShortcuts(context)) {
            val moments = MomentRepository.findShortcuts()
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
            val stale = shortcutManager.dynamicShortcuts.map { it.id }.filter { id -> moments.none { it.uuid == id } }
            shortcutManager.removeDynamicShortcuts(stale)
            // Glide starts a load into a target on the main thread only.
            withContext(Dispatchers.Main) {
                moments.forEach { it.updateShortcut(context) }
            }
        }
        return Result.success()
    }
}
