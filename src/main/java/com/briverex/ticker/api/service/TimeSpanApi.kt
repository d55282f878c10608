/*
 * Declares the Retrofit suspend endpoints for time-span data: fetch by update time or by moment
 * uuid, upload a list, and delete by a list of uuids, each returning a Result of WebTimeSpan.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.WebTimeSpan
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface TimeSpanApi {

    /**
     * 取数据
     * @param updateAt   最后更新时间
     */
    @GET("timespan")
    suspend fun get(@Query("updateAt") updateAt: Long? = null): Result<WebTimeSpan>

    /**
     * 取数据
     * @param uuid   时刻标识
     */
    @GET("timespan/moment")
    suspend fun getByMoment(@Query("uuid") uuid: String): Result<WebTimeSpan>

    /**
     * 上传数据
     * @param timespan 数据
     */
    @POST("timespan")
    @JvmSuppressWildcards
    suspend fun upload(
        @Body timespan: MutableList<WebTimeSpan>
    ): Result<WebTimeSpan>

    /**
     * 删除数据
     * @param uuid 要删除云端的uuid数组
     */
    @HTTP(method = "DELETE", path = "timespan", hasBody = true)
    suspend fun delete(
        @Body uuid: MutableList<String>
    ): Result<WebTimeSpan>

}
