package com.briverex.ticker.ui.focus

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.TimeSpanRepository
import com.briverex.ticker.service.FocusService
import org.joda.time.Duration
import java.util.Locale

/**
 * The focus screen of a time-usage moment: the moment, its recorded time spans (newest first) with
 * their totals, and the clock's start and stop.
 */
class FocusViewModel : ViewModel() {

    /** The three totals that the data cards show: records, hours and days with a record. */
    class FocusData(val totalCardSubtitle: String, val timeCardSubtitle: String, val daysCardSubtitle: String) : BaseObservable()

    val focusData = MutableLiveData<FocusData>()
    val currentMoment = MutableLiveData<Moment>()
    val timeSpans = MutableLiveData<List<TimeSpan>>()

    private val clockWork = ClockWork.getInstance()
    private var momentId = 0L

    /** A finished work has been saved by then, so the lists are read again. */
    private val onFinished = ClockWork.OnWorkFinishedListener { _, _, _, _ -> load(momentId) }

    init {
        clockWork.listeners.add(onFinished)
    }

    fun load(momentId: Long) {
        this.momentId = momentId
        currentMoment.value = MomentRepository.findById(momentId)
        val spans = TimeSpanRepository.findByMomentIdOrderedByStartAt(momentId).asReversed()
        val hours = spans.sumOf { it.duration.millis } / 3_600_000f
        val days = spans.map { it.startAt.toLocalDate() }.distinct().size
        timeSpans.value = spans
        focusData.value = FocusData(spans.size.toString(), String.format(Locale.getDefault(), "%.1f", hours), days.toString())
    }

    /** Whether the clock runs on this screen's moment. */
    val isRunning: Boolean
        get() = clockWork.isStarted && clockWork.momentId == momentId

    /** Stops the clock of this moment, or starts it in [workType] (see [ClockWork]), in the foreground. */
    fun toggle(context: Context, workType: Int) {
        if (isRunning) {
            FocusService.stop(context, momentId)
            return
        }
        if (clockWork.isStarted) {
            FocusService.stop(context, clockWork.momentId)
        }
        val settings by PreferenceDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())
        val duration = if (workType == 2) null else Duration.standardMinutes(settings.workMinutes.toLong())
        clockWork.start(momentId, workType, duration)
        FocusService.start(context)
    }

    fun delete(span: TimeSpan) {
        TimeSpanRepository.remove(span)
        load(momentId)
    }

    override fun onCleared() {
        clockWork.listeners.remove(onFinished)
    }
}
