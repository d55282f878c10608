package com.briverex.ticker.bean

import org.joda.time.DurationFieldType
import org.joda.time.PeriodType

/**
 * The units a countdown is shown in, as pattern letters: y years, M months, w weeks, d days,
 * H hours, m minutes, s seconds (e.g. "dHms", or "m" for minutes only).
 */
data class CountdownFormat(val format: String = DEFAULT) {

    val isShowMinute: Boolean
        get() = format.contains('m')

    fun toPeriodType(): PeriodType =
        PeriodType.forFields(format.mapNotNull { FIELDS[it] }.distinct().toTypedArray())

    override fun toString(): String = format

    companion object {
        const val DEFAULT = "dHms"

        private val FIELDS = mapOf(
            'y' to DurationFieldType.years(),
            'M' to DurationFieldType.months(),
            'w' to DurationFieldType.weeks(),
            'd' to DurationFieldType.days(),
            'H' to DurationFieldType.hours(),
            'm' to DurationFieldType.minutes(),
            's' to DurationFieldType.seconds()
        )

        /** An empty or missing pattern gives the default one. */
        @JvmStatic
        fun fromString(format: String?): CountdownFormat =
            CountdownFormat(if (format.isNullOrEmpty()) DEFAULT else format)
    }
}
