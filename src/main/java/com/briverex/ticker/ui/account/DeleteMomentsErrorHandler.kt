/*
 * Handles a failed moment deletion by toasting the error message, then running the callback.
 */
package com.briverex.ticker.ui.account

import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.api.result.ResultError

class DeleteMomentsErrorHandler(private val callback: () -> Unit) : (ResultError) -> Unit {
    override fun invoke(error: ResultError) {
        ToastUtils.showLong(error.message)
        callback()
    }
}
