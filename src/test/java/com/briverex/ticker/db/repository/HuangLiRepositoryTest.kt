/*
 * Stores Huangli days around a clock fixed at 2030-09-20 and checks what HuangLiRepository finds
 * ahead of that day: the coming festivals, the next vacation, the vacation's last day and a day
 * looked up by date.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.Huangli
import com.briverex.ticker.db.StoreTest
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The almanac days ahead, as the holiday widget asks for them. */
class HuangLiRepositoryTest : StoreTest() {

    @Before
    fun fixToday() = DateTimeUtils.setCurrentMillisFixed(LocalDate(2030, 9, 20).toDateTimeAtStartOfDay().millis)

    /**
     * Restores the system clock so the fixed date does not reach later tests.
     */
    @After
    fun freeClock() = DateTimeUtils.setCurrentMillisSystem()

    private fun day(date: String, status: Int? = null, festival: String? = null) =
        HuangLiRepository.put(Huangli().also {
            it.localDate = LocalDate.parse(date)
            it.status = status
            it.festival = festival
        })

    @Test
    fun nextFestivalsAndVacation() {
        day("2030-09-10", 1, "Past")
        day("2030-10-01", 1, "National Day")
        day("2030-10-02", 1)
        day("2030-10-03", 1)
        day("2030-10-04", 0)
        day("2030-09-22", festival = "")
        day("2030-09-25", festival = "Mid-Autumn")

        // The 09-10 day lies before today and the empty festival name is not listed, so only two
        // festivals remain, ordered by date.
        assertEquals(listOf("Mid-Autumn", "National Day"), HuangLiRepository.findNextFestivals().map { it.festival })
        val vacation = HuangLiRepository.findNextVacation()!!
        assertEquals(LocalDate(2030, 10, 1), vacation.localDate)
        // The run of status 1 days from 10-01 ends at 10-03, since 10-04 has status 0.
        assertEquals(LocalDate(2030, 10, 3), HuangLiRepository.findVacationLastDay(vacation).localDate)
        assertEquals("National Day", HuangLiRepository.findByDate(LocalDate(2030, 10, 1))!!.festival)
    }

    @Test
    fun nextVacationIsTheEarliestByDate() {
        // A later holiday stored first (the server's calendar comes in any order).
        day("2031-01-01", 1)
        day("2030-10-01", 1)
        day("2030-10-02", 1)
        assertEquals(LocalDate(2030, 10, 1), HuangLiRepository.findNextVacation()!!.localDate)
    }
}
