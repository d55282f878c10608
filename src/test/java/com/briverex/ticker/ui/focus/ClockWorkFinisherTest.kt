/*
 * Runs ClockWork on the main looper's virtual time and checks the spans it records through
 * TimeSpanRepository for the moment made in setUp. The second argument of start picks the work
 * type: these tests use 0 for the timer, 1 for the pomodoro and 2 for the stopwatch. Pomodoro
 * behaviour follows the PomoSettings written through the delegate before each start.
 */
package com.briverex.ticker.ui.focus

import android.os.Looper
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.TimeSpanRepository
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The finish rules of the focus clock: what each work type does when its time is up. */
class ClockWorkFinisherTest : StoreTest() {
    private val clockWork = ClockWork.getInstance()
    private lateinit var moment: Moment
    /**
     * Each assignment writes a PomoSettings through PreferenceDelegate before the start it is
     * meant to govern.
     */
    private var settings by PreferenceDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())

    @Before
    fun setUp() {
        // Stopped first, so a clock left running by an earlier test cannot record into this one.
        clockWork.stop()
        moment = Moment().also {
            it.name = "Reading"
            it.type = MomentType.TIME_USAGE
            it.solarDate = LocalDate.now()
            MomentRepository.saveMoment(it)
        }
    }

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds))

    private fun spans() = TimeSpanRepository.findByMomentId(moment.id!!).map { it.duration.standardMinutes }

    @Test
    fun timerRingsAndPomodoroStopsOrStartsTheNextAfterItsBreak() {
        // A timer rings when its time is up and keeps its moment until it is stopped.
        clockWork.start(moment.id!!, 0, Duration.standardMinutes(2))
        // At 119 s the two minutes aren't over. Two more seconds reach 121 s, when the timer has
        // run out and recorded one 2-minute span.
        pass(119)
        assertEquals(emptyList<Long>(), spans())
        pass(2)
        assertEquals(3, clockWork.status.get())
        assertEquals(moment.id, clockWork.momentId)
        assertEquals(listOf(2L), spans())
        // 300 further seconds add no span while the timer waits to be stopped.
        pass(300)
        assertEquals(1, spans().size)
        clockWork.stop()

        // A pomodoro without auto-next stops after its record.
        settings = PomoSettings(workMinutes = 1, breakMinutes = 2, isAutoNext = false)
        clockWork.start(moment.id!!, 1, Duration.standardMinutes(1))
        pass(61)
        assertFalse(clockWork.isStarted)
        assertEquals(2, spans().size)

        // With auto-next the next one starts after the break, and is recorded in its turn.
        settings = PomoSettings(workMinutes = 1, breakMinutes = 2, isAutoNext = true)
        clockWork.start(moment.id!!, 1, Duration.standardMinutes(1))
        pass(61)
        assertTrue(clockWork.isStarted)
        assertEquals(3, spans().size)
        // Counted from this start, the work ends at 60 s, the 2-minute break at 180 s and the next
        // pomodoro at 240 s. 61 + 178 = 239 s is one second short, so there are still 3 spans; 2
        // more seconds reach 241 s.
        pass(60 + 118)
        assertEquals(3, spans().size)
        pass(2)
        until { spans().size == 4 }
        clockWork.stop()
    }

    @Test
    fun stopwatchRunsUntilStoppedAndRecordsItsTime() {
        clockWork.start(moment.id!!, 2, null)
        // A stopwatch records only on stop(): 3 × 3600 s becomes one 180-minute span.
        pass(3 * 3600)
        assertEquals(1, clockWork.status.get())
        assertEquals(emptyList<Long>(), spans())
        clockWork.stop()
        assertEquals(listOf(180L), spans())
        assertFalse(clockWork.isStarted)
    }
}
