/*
 * Retrofit service with one suspending GET of "alerts" that returns the reminders kept on the
 * server as Result data.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.WebAlert
import retrofit2.http.GET

interface AlertApi {

    @GET("alerts")
    suspend fun downloadAlerts(): Result<WebAlert>
}
