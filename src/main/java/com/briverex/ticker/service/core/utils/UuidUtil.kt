package com.briverex.ticker.service.core.utils

import java.util.UUID

object UuidUtil {
    /** A new random identity for an item that is synced. */
    @JvmStatic
    fun newUuid(): String = UUID.randomUUID().toString()
}
