/*
 * Suspends on the activity's userApi.getBindInfo() and returns its Result unchanged, the type
 * BindInfoCallback accepts.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.BindType
import com.briverex.ticker.api.result.Result

internal class BindInfoCoroutine(private val activity: ProfileActivity) {
    suspend operator fun invoke(): Result<BindType> {
        return activity.userApi.getBindInfo()
    }
}
