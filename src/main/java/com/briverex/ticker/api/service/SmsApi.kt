/*
 * Retrofit service that binds a phone number to the account. It makes a form-encoded POST of the
 * number and the verification code sent to it.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SmsApi {

    /**
     * 绑定手机号
     * @param code 发到该手机的验证码
     */
    @FormUrlEncoded
    @POST("sms/bind")
    suspend fun bindPhone(@Field("phone") phone: String, @Field("code") code: String): Result<Any>
}
