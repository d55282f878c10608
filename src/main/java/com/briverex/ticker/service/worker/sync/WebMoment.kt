/*
 * Maps moments between the local Moment entity and the web WebMoment in both directions.
 * applyWebMoment overwrites an existing local moment in place, toMoment builds a new local moment,
 * and toWebMoment builds the web form from a local one.
 */
package com.briverex.ticker.service.worker.sync

import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment

/**
 * 将Web端数据转移到本地
 */
fun Moment.applyWebMoment(webMoment: WebMoment): Moment {
    // Returns the same receiver with the web values applied; id is never set here, so the local
    // key stays as it was.
    return apply {
        name = webMoment.name
        note = webMoment.note
        image = webMoment.image
        uuid = webMoment.uuid
        solarDate = webMoment.solarDate
        time = webMoment.time
        periodType = webMoment.periodType
        dateType = webMoment.dateType
        startDate = webMoment.startDate

        deleteAt = webMoment.deleteAt
        updateAt = webMoment.updateAt
        createAt = webMoment.createAt
        pauseAt = webMoment.pauseAt
        type = webMoment.type
        sourceSolarDate = webMoment.sourceSolarDate
    }
}


fun WebMoment.toMoment(): Moment {
    return Moment().also {
        it.createAt = createAt
        it.updateAt = updateAt
        it.deleteAt = deleteAt
        it.name = name
        it.note = note
        it.image = image
        it.uuid = uuid
        it.solarDate = solarDate
        it.periodType = periodType
        it.pauseAt = pauseAt
        it.time = time
        it.dateType = dateType
        it.startDate = startDate
        // A web moment with no type becomes a countdown.
        it.type = type ?: MomentType.COUNTDOWN
        it.sourceSolarDate = sourceSolarDate
        // The local id comes from the current time in milliseconds, not from the web record.
        it.id = System.currentTimeMillis()
    }

}


/**
 * 将本地数据转移到WEB端
 */
fun Moment.toWebMoment(): WebMoment {
    return WebMoment().also {
        it.createAt = createAt
        it.updateAt = updateAt
        it.deleteAt = deleteAt
        it.name = name
        it.note = note
        it.image = image
        it.uuid = uuid
        it.periodType = periodType
        it.type = type
        // Unlike toMoment, the local id is carried over into the web form.
        it.id = id
        it.solarDate = solarDate
        it.startDate = startDate
        it.pauseAt = pauseAt
        it.time = time
        it.dateType = dateType
        it.sourceSolarDate = sourceSolarDate
    }

}
