/*
 * Retrofit service that asks the server, with a GET of "version", for the newest release for a
 * client type, given the caller's current version code.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.AppVersion
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.enums.ClientType
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both arguments go as query parameters, and the ClientType enum is sent by its name, for example
 * clientType=ANDROID.
 */
interface AppVersionApi {

    /**
     * 最新版本
     * @param versionCode 当前版本
     */
    @GET("version")
    suspend fun checkUpgrade(
        @Query("clientType") clientType: ClientType,
        @Query("versionCode") versionCode: Int
    ): Result<AppVersion>
}
