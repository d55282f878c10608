/*
 * Finishes a ClockWork once progress reaches 1, stamping one finish time and then branching on
 * workType. Type 0 sets status 3, notifies listeners and cancels the work's job. Type 1 notifies
 * listeners, then starts a new pomo or stops. Type 3 only stops. The caller's scope is cancelled
 * in the stop paths of types 1 and 3.
 */
package com.briverex.ticker.ui.focus

import com.briverex.ticker.PreferenceDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.joda.time.DateTime

class ClockWorkFinisher(
    private val progress: Float,
    private val clockWork: ClockWork
) {

    /**
     * 工作完成
     * **/
    operator fun invoke(scope: CoroutineScope) {
        // 2: a work type that is never finished by progress
        if (progress >= 1f && clockWork.workType != 2) {
            // One timestamp is used for both the stored finishAt and the listener callbacks, so
            // they always match.
            val finishAt = DateTime.now()
            clockWork.finishAt = finishAt
            // Any other workType only records finishAt and notifies nobody.
            when (clockWork.workType) {
                0 -> {
                    /**
                     * 通用的闹钟
                     * **/
                    clockWork.status.set(3)
                    for (l in clockWork.listeners) {
                        // totalDuration must be set here, or the !! throws before any listener is
                        // notified.
                        l.onWorkFinished(clockWork.startAt, finishAt, clockWork.totalDuration!!, clockWork.workType)
                    }
                    clockWork.job?.cancel()
                }

                1 -> {
                    /**
                     * 番茄钟
                     * **/
                    for (l in clockWork.listeners) {
                        l.onWorkFinished(clockWork.startAt, finishAt, clockWork.totalDuration!!, clockWork.workType)
                    }
                    // The setting is read at each finish, so a changed isAutoNext applies at the
                    // next finish; it falls back to a default PomoSettings.
                    val pomoSettings by PreferenceDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())
                    if (pomoSettings.isAutoNext) {
                        /**
                         * 自动开始
                         * **/
                        clockWork.startNewPomo()
                    } else {
                        /**
                         * 不自动开始，则停止所有操作
                         * **/
                        clockWork.stop()
                        // Cancelling the scope also ends the caller's coroutines launched in it at
                        // their next suspension point.
                        scope.cancel()
                    }
                }

                3 -> {
                    clockWork.stop()
                    scope.cancel()
                }
            }
        }
    }
}
