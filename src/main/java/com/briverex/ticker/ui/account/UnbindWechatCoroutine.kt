/*
 * Suspends on activity.weChatApi.unbindWeChat() and returns its Result unchanged to the caller.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.Result

internal class UnbindWechatCoroutine(val activity: ProfileActivity) {
    suspend operator fun invoke(): Result<Any> {
        return activity.weChatApi.unbindWeChat()
    }
}
