/*
 * Logout success callback; only logs a debug message and leaves the result unused.
 */
package com.briverex.ticker.ui.account

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.result.Result

object LogoutSuccessHandler : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        LogUtils.d("Log out success")
    }
}
