/*
 * Runs one-off data migrations at startup on MomentRepository and TimeSpanRepository. Three passes
 * run in order. COUNT moments become COUNTDOWN on every run. Time spans are marked unsynced when
 * the stored version is below 112. Moments that have only a dateTime get it turned into a time,
 * and a boolean preference that becomes false after that pass stops it from running again.
 */
package com.briverex.ticker.util.boottask

import androidx.preference.PreferenceManager
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.TimeSpanRepository
import org.joda.time.LocalTime
import com.briverex.ticker.util.launchstarter.Task
import java.util.ArrayList

class DataMigrationTask : Task() {

    override fun run() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // appVersion is backed by a preference, so assigning 122 below stores it and skips the
        // version block on later launches.
        var appVersion by PreferenceDelegate("eiJooLa8gea6", 0)
        val counts = MomentRepository.findByType(MomentType.COUNT)
        for (moment in counts) {
            moment.type = MomentType.COUNTDOWN
            MomentRepository.saveMoment(moment)
        }
        // For example, a stored 100 resets sync on all spans and then saves 122. A stored 115 only
        // raises the version.
        if (appVersion < 122) {
            if (appVersion < 112) {
                val timeSpans = TimeSpanRepository.findAll()
                for (timeSpan in timeSpans) {
                    timeSpan.sync = false
                    TimeSpanRepository.save(timeSpan)
                }
            }
            appVersion = 122
        }
        if (prefs.getBoolean(KEY_MOMENT_DATE_TIME, true)) {
            val all = MomentRepository.findAll()
            val targets = ArrayList<Moment>()
            for (moment in all) {
                // Moments that already have a time keep their dateTime untouched.
                if (moment.dateTime != null && moment.time == null) {
                    targets.add(moment)
                }
            }
            for (target in targets) {
                target.time = LocalTime(target.dateTime)
                target.dateTime = null
                MomentRepository.saveMoment(target)
            }
            val editor = prefs.edit()
            editor.putBoolean(KEY_MOMENT_DATE_TIME, false)
            editor.apply()
        }
    }

    companion object {
        private const val KEY_MOMENT_DATE_TIME = "Iefei1je0Aez"
    }
}
