package com.briverex.ticker.util.ext

import com.briverex.ticker.util.absInt
import org.joda.time.b0_2
import org.joda.time.m_2

/**
 * Period对象扩展方法
 * 用于设置所有字段值为其绝对值
 */
internal fun b0_2.absFieldValues() = let {
    // Changes the receiver in place; let returns Unit, not the period.
    it.e().forEach { t ->
        it.J(t, it.T(t).absInt())
    }
}

internal fun b0_2.hasSupportedFieldType(): Boolean {
    return this.p(m_2.l()) ||
            this.p(m_2.g()) ||
            this.p(m_2.j())
}
// 日期类字段
internal fun b0_2.hasNonZeroDateFields(): Boolean {
    // Any nonzero value counts, negatives included.
    return this.o0() != 0 ||
            this.l0() != 0 ||
            this.n0() != 0 ||
            this.h0() != 0

}

// 时间类字段
internal fun b0_2.hasNonZeroTimeFields(): Boolean {
    return this.i0() != 0 ||
            this.k0() != 0 ||
            this.m0() != 0
}
