/*
 * Retrofit calls for WeChat account linking, each suspending until the server's Result arrives.
 * Bind and unbind send nothing and return an untyped Result, while login trades a code and client
 * type for a User.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.enums.ClientType
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WeChatApi {

    @POST("wechat/unbind")
    suspend fun unbindWeChat(): Result<Any>

    @POST("users/wechat/bind")
    suspend fun bindWeChat(): Result<Any>

    /**
     * Login alone is form-encoded: code and clientType go as form fields.
     */
    @FormUrlEncoded
    @POST("wechat/login")
    suspend fun login(@Field("code") code: String, @Field("clientType") clientType: ClientType): Result<User>
}
