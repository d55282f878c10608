/*
 * Suspending ProfileActivity extension passing the given moments to momentApi.delete.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.WebMoment

suspend fun ProfileActivity.deleteMomentsCall(moments: List<WebMoment>) =
    momentApi.delete(moments)
