/*
 * Toasts the result message, then updates login state on success or dismisses loading otherwise.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.Result

/**
 * 显示Toast用于展示结果
 */
suspend fun ProfileActivity.showResultToastCall(result: Result<Any?>) {
    this.showToast(result.message)
    if (result.isOK) {
        this.updateLoginState(true)
    } else {
        this.dismissLoading()
    }
}
