/*
 * Checks the worker behind the daily today-in-history notification from scheduling to screen. The
 * test schedules it through the worker's own enqueue, saves moments around today, and runs a
 * one-off copy of the worker to completion. It then reads the posted notification and opens the
 * screen that its content intent points to. WorkManager is set up before each test, and the store
 * comes from StoreTest, so the saves, the worker and the activity all see the same data.
 */
package com.briverex.ticker.service.worker

import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.inhistory.TodayInHistoryActivity
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily today-in-history notification, scheduled as the preference does, and the screen it opens. */
class TodayInHistoryTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // WorkManager.initialize throws when WorkManager is already initialized in the process, so
        // runCatching lets every test's setUp call it again without failing.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
    }

    /**
     * Dates are relative to today, so inDays of -1 is yesterday and 6 is six days ahead on
     * whatever day the test runs.
     */
    private fun save(name: String, inDays: Int) = MomentRepository.saveMoment(Moment().also {
        it.name = name
        it.solarDate = LocalDate.now().plusDays(inDays)
    })

    private fun runWorker() {
        val request = OneTimeWorkRequest.Builder(TodayInHistoryWorker::class.java).build()
        WorkManager.getInstance(app).enqueue(request)
        // The loop idles the main looper, whose queued tasks would not otherwise run under
        // Robolectric, and polls every 5 ms until the request is succeeded, failed or cancelled.
        while (WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished != true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The texts that the screen's ComposeView draws. */
    private fun texts(view: ComposeView): List<String> = (view.getChildAt(0) as ViewRootForTest).semanticsOwner
        .getAllSemanticsNodes(true).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun dailyNotificationCountsTheComingWeekAndOpensItsScreen() {
        TodayInHistoryWorker.enqueue()
        // The unique work name must match the one enqueue uses, and single() fails if the schedule
        // left no entry or more than one.
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TodayInHistoryWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)

        // Of these four moments only today and six days ahead are counted, which gives the text
        // its 2: yesterday has passed and seven days out falls outside the week.
        save("Yesterday", -1)
        save("Today", 0)
        save("In six days", 6)
        save("In a week", 7)
        runWorker()
        // The second run posts under the same id, so the later lookup reads the replacement
        // notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10010)
        assertEquals("2 moments are coming up", shadowOf(notification).contentText)
        assertEquals("CHANNEL_ALERT_ID", notification.channelId)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(TodayInHistoryActivity::class.java.name, opened.component!!.className)
        // The activity is built from the intent saved in the PendingIntent, so it receives what
        // the notification would deliver on a tap.
        val screen = Robolectric.buildActivity(TodayInHistoryActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Today", "In six days"), texts(screen.findViewById(R.id.compose_view)))

        // With every object removed, the worker still posts, but with the generic text instead of
        // a count.
        DBBox.store.removeAllObjects()
        runWorker()
        val empty = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10010)
        assertEquals("See what happened on this day", shadowOf(empty).contentText)
    }
}
