/*
 * Helpers over a Joda MutablePeriod. absFieldValues rewrites each field in place through absInt.
 * The other helpers report whether any time field is supported, and whether any date field or time
 * field is non-zero.
 */
package com.briverex.ticker.util.ext

import com.briverex.ticker.util.absInt
import org.joda.time.MutablePeriod
import org.joda.time.DurationFieldType

/**
 * Period对象扩展方法
 * 用于设置所有字段值为其绝对值
 */
internal fun MutablePeriod.absFieldValues() = let {
    // fieldTypes lists only the fields of this period's type, so unsupported fields are never set.
    it.fieldTypes.forEach { t ->
        it.set(t, it.get(t).absInt())
    }
}

internal fun MutablePeriod.hasSupportedFieldType(): Boolean {
    return isSupported(DurationFieldType.seconds()) ||
            isSupported(DurationFieldType.hours()) ||
            isSupported(DurationFieldType.minutes())
}
// 日期类字段
internal fun MutablePeriod.hasNonZeroDateFields(): Boolean {
    // Getters for fields the period type lacks return 0, so such fields never make this true.
    return years != 0 ||
            months != 0 ||
            weeks != 0 ||
            days != 0

}

// 时间类字段
internal fun MutablePeriod.hasNonZeroTimeFields(): Boolean {
    return hours != 0 ||
            minutes != 0 ||
            seconds != 0
}
