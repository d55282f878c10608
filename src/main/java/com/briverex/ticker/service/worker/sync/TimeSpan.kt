/*
 * Converts a local time span into its web form. A span with no uuid first gets a new one and is
 * saved again, so later syncs reuse the same uuid.
 */
package com.briverex.ticker.service.worker.sync

import com.briverex.ticker.api.result.WebTimeSpan
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.repository.TimeSpanRepository
import com.briverex.ticker.service.core.utils.UuidUtil

/**
 * 将本地数据转移到WEB端
 */
fun TimeSpan.toWebTimeSpan(): WebTimeSpan {
    return WebTimeSpan().also {
        it.duration = this.duration
        it.startAt = this.startAt
        it.finishAt = this.finishAt

        if (uuid.isNullOrEmpty()) {
            this.uuid = UuidUtil.newUuid()
            TimeSpanRepository.save(this) //重新存储UUID
        }

        it.uuid = this.uuid
        // A span with no linked moment sends an empty moment uuid.
        it.momentUuid = moment.target?.uuid ?: ""

    }

}
