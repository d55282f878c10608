/*
 * Boots the refresh scheduling through AutoStart, then runs the refresh and the workers it chains,
 * waiting with until because the work finishes off the test thread. Dynamic shortcuts follow each
 * moment's isShowShortcut flag from one run to the next. NotificationWorker posts a notification
 * for a moment that asks for one, grouped when folding is asked for. The periodic refresh is found
 * under RefreshWorker's class name, the one-time refresh under REFRESH_WORKER, and other workers
 * by their class name as a tag.
 */
package com.briverex.ticker.service.worker

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import java.time.Duration
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.AutoStart
import com.briverex.ticker.util.WorkScheduler
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The periodic refresh as boot schedules it, with the shortcut and notification workers it chains. */
class RefreshWorkerTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks WorkManager for its instance after setUp has initialized it.
     */
    private val workManager get() = WorkManager.getInstance(app)

    @Before
    fun setUp() {
        // Initializing twice in one process throws; runCatching lets a later test go on with the
        // instance already set up.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // Work that other tests started and left unfinished is not this test's (finished(tag) counts all).
        workManager.cancelAllWork().result.get()
    }

    private fun save(name: String, change: (Moment) -> Unit) = Moment().also {
        it.name = name
        // Three days ahead of the real clock, so the moment is in the future whenever the test
        // runs.
        it.solarDate = LocalDate.now().plusDays(3)
        change(it)
        MomentRepository.saveMoment(it)
    }


    /**
     * True once the one-time refresh queued under this unique name has succeeded; single fails
     * unless there is exactly one.
     */
    private fun refreshed() = workManager.getWorkInfosForUniqueWork("REFRESH_WORKER").get().single().state == WorkInfo.State.SUCCEEDED

    /**
     * Requires at least one entry, so a tag with no work yet does not count as finished.
     */
    private fun finished(tag: String) = workManager.getWorkInfosByTag(tag).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } }

    @Test
    fun bootSchedulesThePeriodicRefreshWhoseRunKeepsTheShortcuts() {
        val kept = save("Trip") { it.isShowShortcut = true }
        val dropped = save("Exam") { it.isShowShortcut = true }
        AutoStart().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Boot queues the periodic refresh, which is ENQUEUED and not yet run at this point; the
        // runs below come from one-time requests.
        val periodic = workManager.getWorkInfosForUniqueWork(RefreshWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, periodic.state)

        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        WorkScheduler.enqueueRefreshWorker(app)
        until { refreshed() && finished(NotificationWorker::class.java.name) && shortcuts.dynamicShortcuts.size == 2 }
        assertEquals(setOf(kept.uuid, dropped.uuid), shortcuts.dynamicShortcuts.map { it.id }.toSet())

        // A shortcut turned off goes at the next run; with none left every one goes.
        dropped.isShowShortcut = false
        MomentRepository.saveMoment(dropped)
        WorkScheduler.enqueueRefreshWorker(app)
        until { refreshed() && finished(NotificationWorker::class.java.name) && shortcuts.dynamicShortcuts.size == 1 }
        assertEquals(listOf(kept.uuid), shortcuts.dynamicShortcuts.map { it.id })
        kept.isShowShortcut = false
        MomentRepository.saveMoment(kept)
        // Runs the shortcut worker alone, without a refresh, to show that an empty selection
        // removes every shortcut.
        WorkScheduler.enqueueDelayed(app, IconShortcutWorker::class.java)
        until { finished(IconShortcutWorker::class.java.name) }
        assertEquals(0, shortcuts.dynamicShortcuts.size)
    }

    @Test
    fun notificationWorkerPostsTheMomentsFoldedWhenAsked() {
        val shown = save("Birthday") { it.isShowNotification = true }
        val hidden = save("Holiday") { it.isShowNotification = false }
        // The preference and the input data both ask for folding.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("fold_notification", true).apply()
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInputData(workDataOf(NotificationWorker.foldNotificationKey to true)).build()
        workManager.enqueue(request)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Each notification's id is its moment's id as an Int.
        until { notifications.getNotification(shown.id!!.toInt()) != null }
        val notification = notifications.getNotification(shown.id!!.toInt())
        assertEquals("Birthday", shadowOf(notification).contentTitle)
        assertEquals("moments", notification.group)
        assertNull(notifications.getNotification(hidden.id!!.toInt()))
    }
}
