/*
 * Retrofit service that reads the account's premium state with a GET of "premium". The expiry
 * comes back as a Premium item in the Result data.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.Result
import retrofit2.http.GET

interface PremiumApi {

    @GET("premium")
    suspend fun getPremiumInfo(): Result<Premium>
}
