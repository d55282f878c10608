/*
 * Retrofit service for moments and the data shown with them. It uploads and deletes lists of
 * WebMoment, reads almanac days and reads background media of a given type. Each call suspends and
 * yields the server's Result.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.WebHuangli
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.result.enums.MediaType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The upload and delete calls both send the whole list as a JSON body, not one moment per request.
 */
interface MomentApi {

    /**
     * 上传数据
     * @param moments 数据
     */
    @POST("moments")
    @JvmSuppressWildcards
    suspend fun uploadMoments(@Body moments: List<WebMoment>): Result<WebMoment>

    /**
     * 删除数据
     * @param moments 要删除云端的数据
     */
    @HTTP(method = "DELETE", path = "moments", hasBody = true)
    @JvmSuppressWildcards
    suspend fun delete(@Body moments: List<WebMoment>): Result<Any>

    /**
     * 黄历
     * @param start 第一天 (yyyy-MM-dd)，默认今天
     * @param days  天数
     */
    @GET("calendar")
    suspend fun getCalendar(@Query("start") start: String? = null, @Query("days") days: Int? = null): Result<WebHuangli>

    /**
     * 可作背景的图片或视频
     * @param type 类型
     */
    @GET("media")
    suspend fun getMedia(@Query("type") type: MediaType): Result<Media>
}
