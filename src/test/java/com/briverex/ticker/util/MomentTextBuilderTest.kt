/*
 * Checks how MomentTextBuilder turns a moment into countdown text and a day count, and how
 * recurring moments move to their next date, against a clock fixed at 10:00 UTC on 4 March 2026.
 * fixClock pins the zone and the clock before every test, and freeClock restores them and clears
 * the shared roundDaysUp flag, so no setting leaks into later tests. The helpers moment, text and
 * rolled build a new builder each time. The anniversary and lunar cases call the date extensions
 * directly.
 */
package com.briverex.ticker.util

import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.CountdownFormat
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.util.ext.anniversaryDescription
import com.briverex.ticker.util.ext.fillLunarFields
import com.briverex.ticker.util.ext.toLunar
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The countdown text and period of a moment, as the widgets build them. */
@RunWith(RobolectricTestRunner::class)
class MomentTextBuilderTest {

    /**
     * A getter, so each use reads the Application that Robolectric has set up for the running
     * test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is built, before fixClock switches the default to UTC, so
     * freeClock can put back the machine's own zone.
     */
    private val zone = DateTimeZone.getDefault()

    @Before
    fun fixClock() {
        // With UTC as the default, day counts do not shift with the zone of the machine running
        // the tests.
        DateTimeZone.setDefault(DateTimeZone.UTC)
        // Wednesday 4 March 2026, 10:00
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 4, 10, 0).millis)
    }

    @After
    fun freeClock() {
        DateTimeUtils.setCurrentMillisSystem()
        DateTimeZone.setDefault(zone)
        // roundDaysUp belongs to the builder's companion and outlives this test instance;
        // resetting it keeps the next test on the default of false.
        MomentTextBuilder.roundDaysUp = false
    }

    /**
     * The default time of 10:00 matches the fixed clock, so a date N days ahead is exactly N whole
     * days away. A periodType of 0 leaves a past date where it is, as the "Since 2 days" case
     * shows; the negative values and 10 are the recurrences used below.
     */
    private fun moment(date: LocalDate, time: LocalTime? = LocalTime(10, 0), periodType: Int = 0) = Moment().apply {
        name = "Trip"
        solarDate = date
        this.time = time
        this.periodType = periodType
    }

    /**
     * toString() keeps only the characters, so the sizes set here do not show in the compared
     * string; trim drops the space around the words.
     */
    private fun text(moment: Moment) =
        MomentTextBuilder(context).setMoment(moment).setPrefixSize(12).setTimeUnitSize(12).setTimeSize(24)
            .setFlexibleBuild(true).buildText().toString().trim()

    @Test
    fun countdownText() {
        // From 10:00 on 4 March to 10:00 on 7 March is 3 days, shown with "Only". 2 March lies 2
        // days behind and gets "Since". 13 April is 27 + 13 = 40 days ahead and gets "Until".
        assertEquals("Only 3 days", text(moment(LocalDate(2026, 3, 7))))
        assertEquals("Since 2 days", text(moment(LocalDate(2026, 3, 2))))
        assertEquals("Until 40 days", text(moment(LocalDate(2026, 4, 13))))
    }

    @Test
    fun countdownFormats() {
        // 6 March 15:30 is 2 days and 5.5 hours after the clock, that is 53 hours 30 minutes; the
        // flexible build with this format drops the minutes.
        val inHours = moment(LocalDate(2026, 3, 6), LocalTime(15, 30)).apply { countdownFormat = CountdownFormat("Hm") }
        assertEquals("Only 53 hours", text(inHours))
        val full = MomentTextBuilder(context).setMoment(inHours).setFlexibleBuild(false).buildText().toString()
        assertEquals("Only 53 hours 30 minutes", full.trim())
        // With no countdownFormat and with short units, the same span comes out as days, hours and
        // minutes: 2d5h30m.
        val short = MomentTextBuilder(context).setMoment(moment(LocalDate(2026, 3, 6), LocalTime(15, 30)))
            .setFlexibleBuild(false).setUseShortUnit(true).buildText().toString()
        assertEquals("Only 2d5h30m", short.trim())
    }

    @Test
    fun roundDaysUp() {
        // 2 days and 5 hours ahead: counted down to 2, and up to 3 once roundDaysUp is set.
        val soon = moment(LocalDate(2026, 3, 6), LocalTime(15, 0))
        assertEquals(2, MomentTextBuilder(context).setMoment(soon).countDaysRemaining())
        MomentTextBuilder.roundDaysUp = true
        assertEquals(3, MomentTextBuilder(context).setMoment(soon).countDaysRemaining())
        assertEquals("Only 3 days", text(soon))
        // A whole number of days stays as it is.
        assertEquals("Only 3 days", text(moment(LocalDate(2026, 3, 7))))
    }

    private fun rolled(moment: Moment): LocalDate =
        MomentTextBuilder(context).setMoment(moment).setPersistRecurrent(false).recurrentMoment.solarDate

    @Test
    fun recurringDatesRollForwardPastToday() {
        // Yearly, monthly, weekly and every 10 days, each last due before today.
        assertEquals(LocalDate(2027, 3, 1), rolled(moment(LocalDate(2024, 3, 1), null, -3)))
        // Monthly from 15 December skips 15 January and 15 February and lands on 15 March. Weekly
        // from Friday 27 February gives 6 March. Every 10 days from 9 February passes 19 February
        // and 1 March and lands on 11 March.
        assertEquals(LocalDate(2026, 3, 15), rolled(moment(LocalDate(2025, 12, 15), null, -2)))
        assertEquals(LocalDate(2026, 3, 6), rolled(moment(LocalDate(2026, 2, 27), null, -1)))
        assertEquals(LocalDate(2026, 3, 11), rolled(moment(LocalDate(2026, 2, 9), null, 10)))
        // Today's date with a time still ahead is not yet passed.
        assertEquals(LocalDate(2026, 3, 4), rolled(moment(LocalDate(2026, 3, 4), LocalTime(18, 0), -1)))
        // A lunar new-year moment moves to the next lunar new year.
        val lunar = moment(LocalDate(2025, 1, 29), null, -3).apply { dateType = 1 }
        // The 2026 lunar new year fell on 17 February, before the fixed clock, so the moment moves
        // on to the one after it.
        assertEquals(LocalDate(2027, 2, 6), rolled(lunar))
        // The text is counted to the new date (building it saves the rolled moment in the store).
        StoreTest.assumeStoreOpens()
        // With no time set, the rolled date of 6 March counts as 1 day from 10:00 on 4 March,
        // short of two whole days.
        assertEquals("Only 1 days", text(moment(LocalDate(2026, 2, 27), null, -1)))
    }

    @Test
    fun anniversaryYearsToTodayOrToTheComingDate() {
        // Counted since its date: the years from it to today.
        val since = moment(LocalDate(1990, 5, 4), null).apply { type = MomentType.BIRTHDAY; fillLunarFields() }
        // From 4 May 1990 to 4 March 2026 is 35 full years, because the 36th birthday has not come
        // yet; the short form writes y in place of years.
        assertEquals("35 years", since.anniversaryDescription(false))
        assertEquals("35y", since.anniversaryDescription(true))
        // Moved forward each year: the number of the coming birthday.
        val yearly = moment(LocalDate(1990, 5, 4), null, -3).apply { type = MomentType.BIRTHDAY; anniversaryMode = 1; fillLunarFields() }
        // With anniversaryMode 1, the yearly birthday rolls to 4 May 2026, and its number is 2026
        // − 1990 = 36, one more than the years already passed.
        assertEquals(LocalDate(2026, 5, 4), rolled(yearly))
        assertEquals("36 years", yearly.anniversaryDescription(false))
    }

    @Test
    fun lunarToSolarAndBack() {
        val newYear = LunarDateUtils.parseLunar("二〇二六年正月初一")
        assertEquals(LocalDate(2026, 2, 17), LocalDate(newYear.solar.year, newYear.solar.month, newYear.solar.day))
        val leap = LunarDateUtils.parseLunar("二〇二五年闰六月初一")
        assertEquals(LocalDate(2025, 7, 25), LocalDate(leap.solar.year, leap.solar.month, leap.solar.day))
        val back = LocalDate(2025, 7, 25).toLunar()
        // A leap month, parsed and then converted back from its solar date, comes out as a
        // negative month: -6 for the leap sixth month.
        assertEquals(listOf(2025, -6, 1), listOf(back.year, back.month, back.day))
    }
}
