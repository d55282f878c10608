package com.briverex.ticker.util.ext

import com.briverex.ticker.util.absInt
import org.joda.time.MutablePeriod
import org.joda.time.DurationFieldType

/**
 * Period对象扩展方法
 * 用于设置所有字段值为其绝对值
 */
internal fun MutablePeriod.absFieldValues() = let {
    // Changes the receiver in place; let returns Unit, not the period.
    it.getFieldTypes().forEach { t ->
        it.set(t, it.get(t).absInt())
    }
}

internal fun MutablePeriod.hasSupportedFieldType(): Boolean {
    return this.isSupported(DurationFieldType.seconds()) ||
            this.isSupported(DurationFieldType.hours()) ||
            this.isSupported(DurationFieldType.minutes())
}
// 日期类字段
internal fun MutablePeriod.hasNonZeroDateFields(): Boolean {
    // Any nonzero value counts, negatives included.
    return this.getYears() != 0 ||
            this.getMonths() != 0 ||
            this.getWeeks() != 0 ||
            this.getDays() != 0

}

// 时间类字段
internal fun MutablePeriod.hasNonZeroTimeFields(): Boolean {
    return this.getHours() != 0 ||
            this.getMinutes() != 0 ||
            this.getSeconds() != 0
}
