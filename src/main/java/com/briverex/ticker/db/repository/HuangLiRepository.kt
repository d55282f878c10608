/*
 * Queries ObjectBox Huangli day records, matching dates by the start-of-day milliseconds of a
 * LocalDate in the default time zone, so stored values must use the same conversion. Runs of
 * consecutive days with status 1 are handled in two steps: findNextVacation finds the first day of
 * the next run, and findVacationLastDay scans forward from it to the run's end.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.Huangli
import com.briverex.ticker.bean.Huangli_
import com.briverex.ticker.db.DBBox
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import org.joda.time.LocalDate

object HuangLiRepository {
    private val box: Box<Huangli> = DBBox.huangLiBox
    fun exists(id: Long): Boolean {
        return box.contains(id)
    }

    fun findByDate(date: LocalDate): Huangli? {
        return box.query()
            .equal(Huangli_.localDate, date.toDateTimeAtStartOfDay().millis)
            .build().findFirst()
    }

    /**
     * Returns today and later days whose festival is neither null nor empty, in date order, or an
     * empty list.
     */
    fun findNextFestivals(): MutableList<Huangli> {
        val today = LocalDate.now()
        return box.query()
            .greaterOrEqual(Huangli_.localDate, today.toDateTimeAtStartOfDay().millis)
            .notNull(Huangli_.festival)
            .notEqual(
                Huangli_.festival, "", QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .order(Huangli_.localDate)
            .build().find()
    }

    fun findNextVacation(): Huangli? {
        val today = LocalDate.now()
        return box.query()
            .greaterOrEqual(Huangli_.localDate, today.toDateTimeAtStartOfDay().millis)
            .equal(Huangli_.status, 1)
            .order(Huangli_.localDate)
            .build().find().stream()
            .filter {
                // A day opens a run only if the previous day is missing or not status 1, e.g.
                // status-1 days on the 3rd and 4th yield the 3rd.
                val before = findByDate(it.localDate.minusDays(1))
                before == null || before.status == null || before.status != 1
            }
            .findFirst()
            .orElse(null)
    }

    fun findVacationLastDay(huangli: Huangli): Huangli {
        val start = huangli.localDate
        val end = huangli.localDate.plusDays(20)
        val result = box.query()
            .greaterOrEqual(Huangli_.localDate, start.toDateTimeAtStartOfDay().millis)
            .lessOrEqual(Huangli_.localDate, end.toDateTimeAtStartOfDay().millis)
            .order(Huangli_.localDate)
            .build().find()
        // The window covers the start day plus 20 more, so a longer run yields index -1.
        val index = result.indexOfFirst { it.status == null || it.status != 1 }
        // Index 0 or -1 returns the input; otherwise the day before the first break, e.g. a break
        // at index 3 returns result[2].
        return if (index == -1 || index == 0) huangli else result[index - 1]
    }

    fun put(huangli: Huangli) {
        box.put(huangli)
    }

    fun removeAll() {
        box.removeAll()
    }
}
