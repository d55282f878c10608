/*
 * OkHttp interceptor that copies the access token of the Koin-held UserModel into each outgoing
 * request's Authorization header, as the bare header value.
 */
package com.briverex.ticker.api.interceptor

import com.briverex.ticker.bean.model.UserModel
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.context.GlobalContext

/**
 * Sends the signed-in user's access token with every call.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Every step is null-safe. The request goes out unchanged if Koin has not started, holds
        // no UserModel, has no user or the user has no token.
        val token = GlobalContext.getOrNull()?.getOrNull<UserModel>()?.user?.value?.accessToken
        val request = chain.request()
        if (token == null) return chain.proceed(request)
        // header replaces any Authorization value the request already carried.
        return chain.proceed(request.newBuilder().header("Authorization", token).build())
    }
}
