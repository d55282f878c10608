package com.briverex.ticker.util

import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** What is left of the day, week, month and year, as the progress widgets ask for it. */
class TimeProgressCalculatorTest {
    private val zone = DateTimeZone.getDefault()

    @Before
    fun fixClock() {
        DateTimeZone.setDefault(DateTimeZone.UTC)
    }

    @After
    fun freeClock() {
        DateTimeUtils.setCurrentMillisSystem()
        DateTimeZone.setDefault(zone)
    }

    private fun progressAt(now: DateTime): Map<Int, Float> {
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        return TimeProgressCalculator.computeProgressByUnit(listOf(0, 1, 2, 3))
    }

    @Test
    fun remainingShareOfEachUnit() {
        // Wednesday 4 March 2026, 06:00
        val progress = progressAt(DateTime(2026, 3, 4, 6, 0))
        assertEquals(18f / 24, progress[0]!!, 1e-5f)
        assertEquals((4 * 24 + 18f) / (7 * 24), progress[1]!!, 1e-5f)
        assertEquals((27 * 24 + 18f) / (31 * 24), progress[2]!!, 1e-5f)
        assertEquals((302 * 24 + 18f) / (365 * 24), progress[3]!!, 1e-5f)
    }

    @Test
    fun unitBounds() {
        // At midnight on a Monday, 1 January: each unit lies whole ahead.
        val start = progressAt(DateTime(2029, 1, 1, 0, 0))
        assertEquals(1f, start[0]!!, 1e-6f)
        assertEquals(1f, start[1]!!, 1e-6f)
        assertEquals(1f, start[2]!!, 1e-6f)
        assertEquals(1f, start[3]!!, 1e-6f)
        // A leap February and a leap year have their own lengths.
        val leap = progressAt(DateTime(2028, 2, 15, 0, 0))
        assertEquals(15f / 29, leap[2]!!, 1e-5f)
        assertEquals((366 - 45f) / 366, leap[3]!!, 1e-5f)
        // Only the units asked for are computed.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2028, 2, 15, 0, 0).millis)
        assertEquals(setOf(2), TimeProgressCalculator.computeProgressByUnit(listOf(2)).keys)
    }
}
