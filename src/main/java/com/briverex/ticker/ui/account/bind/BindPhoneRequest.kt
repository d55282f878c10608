/*
 * Sends the bind view model's phone and code to the SMS API; either value being null throws before
 * any request.
 */
package com.briverex.ticker.ui.account.bind

import com.briverex.ticker.api.result.Result

suspend fun BindPhoneActivity.bindPhoneRequest(): Result<Any> {
    return smsApi.bindPhone(
        mViewModel.phone.value!!,
        mViewModel.code.value!!
    )
}
