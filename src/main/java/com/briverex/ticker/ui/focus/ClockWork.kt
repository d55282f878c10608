package com.briverex.ticker.ui.focus

import android.os.SystemClock
import androidx.databinding.ObservableInt
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.TimeSpanRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The focus timer: one at a time, app-wide, on one moment. Work types: 0 a timer that rings when
 * its time is up, 1 a pomodoro, 2 a stopwatch (never finished by its progress), 3 a break. Each
 * second [ClockWorkFinisher] decides whether the work is done; every finished work (and a stopped
 * stopwatch) is saved as a [TimeSpan] of the moment.
 */
class ClockWork private constructor() {

    fun interface OnWorkFinishedListener {
        fun onWorkFinished(startAt: DateTime, finishAt: DateTime, totalDuration: Duration, workType: Int)
    }

    /** The moment being focused on; 0 when none. */
    var momentId: Long = 0L

    var workType: Int = 0

    /** 0 stopped, 1 running, 3 finished (a timer that rang, until it is stopped). */
    val status = ObservableInt(0)

    var startAt: DateTime = DateTime.now()
    var finishAt: DateTime? = null
    var totalDuration: Duration? = null

    /** Where the work's time starts on the device's monotonic clock (a pomodoro's break lies before it). */
    private var startElapsed = 0L

    val listeners = CopyOnWriteArrayList<OnWorkFinishedListener>()

    var job: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** A timer runs while it has a moment. */
    val isStarted: Boolean
        get() = momentId != 0L

    /** How long the work has run so far; negative during a pomodoro's break. */
    val elapsed: Duration
        get() = Duration(SystemClock.elapsedRealtime() - startElapsed)

    /** The share of [totalDuration] that has run; 0 for a stopwatch. */
    val progress: Float
        get() = totalDuration?.takeIf { workType != 2 && it.millis > 0 }
            ?.let { elapsed.millis.toFloat() / it.millis } ?: 0f

    init {
        listeners.add { start, finish, duration, _ ->
            MomentRepository.findById(momentId)?.let { saveTimeSpan(it, start, finish, duration) }
        }
    }

    private fun saveTimeSpan(moment: Moment, start: DateTime, finish: DateTime, duration: Duration) {
        val span = TimeSpan()
        span.name = moment.name
        span.startAt = start
        span.finishAt = finish
        span.duration = duration
        span.moment.target = moment
        TimeSpanRepository.save(span)
    }

    fun start(momentId: Long, workType: Int, totalDuration: Duration?) {
        job?.cancel()
        this.momentId = momentId
        this.workType = workType
        this.totalDuration = totalDuration
        startAt = DateTime.now()
        startElapsed = SystemClock.elapsedRealtime()
        finishAt = null
        status.set(1)
        job = scope.launch {
            while (isActive) {
                delay(1000)
                ClockWorkFinisher(progress, this@ClockWork)(this)
            }
        }
    }

    /** The next pomodoro of the same moment, after the break that the settings give. */
    fun startNewPomo() {
        val settings by PreferenceDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())
        val breakTime = Duration.standardMinutes(settings.breakMinutes.toLong())
        start(momentId, 1, Duration.standardMinutes(settings.workMinutes.toLong()))
        startAt = startAt.plus(breakTime)
        startElapsed += breakTime.millis
    }

    fun stop() {
        job?.cancel()
        job = null
        if (workType == 2 && status.get() == 1) {
            val finish = DateTime.now()
            finishAt = finish
            listeners.forEach { it.onWorkFinished(startAt, finish, elapsed, workType) }
        }
        momentId = 0L
        status.set(0)
    }

    companion object {
        private val shared by lazy { ClockWork() }

        @JvmStatic
        fun getInstance(): ClockWork = shared
    }
}
