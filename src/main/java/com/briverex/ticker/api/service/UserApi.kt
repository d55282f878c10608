package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.BindType
import com.briverex.ticker.api.result.DeviceInfo
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.User
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The account calls; each suspends and yields the server's Result. "users/bind" is read with GET
 * (getBindInfo) and written with POST (firstBind, sending phone, code and password).
 */
interface UserApi {
    @GET("users/profile")
    suspend fun getProfile(): Result<User>


    @GET("users/bind")
    suspend fun getBindInfo(): Result<BindType>

    @POST("users/logout")
    suspend fun logout(): Result<Any>


    /**
     * The nick goes as a query parameter; bindDevice sends the whole DeviceInfo as the body.
     */
    @PUT("users/nick")
    suspend fun updateNick(@Query("nick") nick: String): Result<Any>


    @POST("users/device")
    suspend fun bindDevice(@Body deviceInfo: DeviceInfo): Result<Any>

    @POST("users/bind")
    suspend fun firstBind(
            @Query("phone") phone: String,
            @Query("code") code: String,
            @Query("password") password: String
    ): Result<BindType>

    @DELETE("users")
    suspend fun deleteAccount(): Result<Any>
}
