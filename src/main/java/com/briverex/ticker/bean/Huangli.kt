package com.briverex.ticker.bean

import com.briverex.ticker.bean.converters.LocalDateConverter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import org.joda.time.LocalDate

/**
 * One almanac day as the server's calendar sends it. status 1 marks a day off (a vacation day);
 * localDate is the solar date the repository looks days up by.
 */
@Entity
class Huangli {
    @Id(assignable = true)
    var id: Long? = null
    var year: Int? = null
    var month: Int? = null
    var dayOfMonth: Int? = null
    var suit: String? = null
    var avoid: String? = null
    var festival: String? = null
    var lunarYear: Int? = null
    var lunarMonth: Int? = null
    var lunarDayOfMonth: Int? = null
    var lMonth: String? = null
    var lDayOfMonth: String? = null
    var gzDate: String? = null
    var gzMonth: String? = null
    var gzYear: String? = null
    var isBigMonth: Boolean? = null
    var animal: String? = null
    var solarTerm: String? = null
    var cnDayOfWeek: String? = null
    var type: String? = null
    var term: String? = null
    var desc: String? = null
    var status: Int? = null

    @Convert(converter = LocalDateConverter::class, dbType = Long::class)
    lateinit var localDate: LocalDate
}
