/*
 * Ignores the unbind result's contents and only clears the activity's loading flag.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.Result

internal class UnbindWechatCallback(private val activity: ProfileActivity) :
        (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
        activity.loading = false
    }
}
