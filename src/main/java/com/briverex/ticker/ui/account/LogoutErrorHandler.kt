/*
 * Logout failure callback; the error is ignored and nothing happens.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.ResultError

object LogoutErrorHandler : (ResultError) -> Unit {
    override fun invoke(error: ResultError) {
        // 不关注退出结果
    }
}
