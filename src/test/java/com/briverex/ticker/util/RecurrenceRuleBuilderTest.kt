/*
 * Builds iCalendar recurrence rules with RecurrenceRuleBuilder, writes one out as rule text and
 * reads it back, then asks for the first date after a clock fixed at 10:00 UTC on 4 March 2026.
 * Both the java.util and the Joda default zones are pinned, since the rule code and the dates here
 * use both; freeClock puts back the two zones kept in zones.
 */
package com.briverex.ticker.util

import biweekly.util.DayOfWeek
import com.briverex.ticker.util.RecurrenceRuleBuilder.toRuleText
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** iCalendar rules built, written, read back and followed to their next date after today. */
class RecurrenceRuleBuilderTest {
    private val zones = TimeZone.getDefault() to DateTimeZone.getDefault()

    @Before
    fun fixClock() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        DateTimeZone.setDefault(DateTimeZone.UTC)
        // Wednesday 4 March 2026, 10:00
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 4, 10, 0).millis)
    }

    @After
    fun freeClock() {
        DateTimeUtils.setCurrentMillisSystem()
        TimeZone.setDefault(zones.first)
        DateTimeZone.setDefault(zones.second)
    }

    @Test
    fun weeklyRuleRoundTripsAndGivesTheNextDate() {
        val rule = RecurrenceRuleBuilder.weeklyRule(DayOfWeek.FRIDAY, 2)
        val text = rule.toRuleText()!!
        // INTERVAL=2 comes from the second argument, and BYDAY from the day of the week.
        assertEquals("FREQ=WEEKLY;INTERVAL=2;BYDAY=FR", text)
        // Every other Friday from Friday 6 February: 6 Feb, 20 Feb, 6 Mar.
        assertEquals(LocalDate(2026, 3, 6), RecurrenceRuleBuilder.nextOccurrenceFromText(text, LocalDate(2026, 2, 6)))
    }

    @Test
    fun nextDateOfEachKindOfRule() {
        val start = LocalDate(2020, 1, 10)
        // Today, 4 March, is not counted, so the daily rule gives 5 March. 10 March is still ahead
        // this month. 10 January 2026 has already passed, so the yearly rule gives 2027.
        assertEquals(LocalDate(2026, 3, 5), RecurrenceRuleBuilder.nextOccurrence(RecurrenceRuleBuilder.dailyRule(), start))
        assertEquals(LocalDate(2026, 3, 10), RecurrenceRuleBuilder.nextOccurrence(RecurrenceRuleBuilder.monthlyRule(10), start))
        assertEquals(LocalDate(2027, 1, 10), RecurrenceRuleBuilder.nextOccurrence(RecurrenceRuleBuilder.yearlyRule(1, 10), start))
        // A rule whose dates all lie before today has no next date.
        assertNull(RecurrenceRuleBuilder.nextOccurrenceFromText("FREQ=DAILY;COUNT=3", start))
    }
}
