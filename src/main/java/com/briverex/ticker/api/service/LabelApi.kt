/*
 * Retrofit service on the "labels" path: GET returns all labels with their moments, and POST sends
 * a list of labels.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.WebLabel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LabelApi {

    @GET("labels")
    suspend fun downloadLabels(): Result<WebLabel>

    /**
     * JvmSuppressWildcards keeps the parameter type as List<WebLabel> rather than a wildcard type
     * that Retrofit's body converter would be handed.
     */
    @POST("labels")
    @JvmSuppressWildcards
    suspend fun uploadLabels(@Body labels: List<WebLabel>): Result<WebLabel>
}
