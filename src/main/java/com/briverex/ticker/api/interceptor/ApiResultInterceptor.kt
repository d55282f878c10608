/*
 * Checks each HTTP reply for a non-zero "code" field and reports it, along with network failures,
 * to the optional listener. A successful reply is buffered whole and a copy is parsed, and the
 * original response then goes on unchanged. An IOException is reported unless the call was
 * cancelled. It is then replaced by a made-up 201 response whose JSON body carries code 1001, so
 * the caller gets a body instead of an exception.
 */
package com.briverex.ticker.api.interceptor

import com.google.gson.JsonParser
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.utils.GsonUtil
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets

class ApiResultInterceptor(val listener: Api.FailureListener? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            val responseBody = response.body!!
            val charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val source = responseBody.source()
            source.request(Long.MAX_VALUE) // request the entire body.
            // Reading a clone leaves the original buffer full, so whatever reads the body later
            // still sees every byte.
            val buffer = source.buffer.clone()
            val raw = buffer.readString(charset)
            // A body that is no JSON object with a code (empty, an HTML error page) goes on as it
            // is, and the converter then fails the call.
            val rawJsonObject = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull() ?: return response
            val code = runCatching { rawJsonObject["code"].asInt }.getOrNull() ?: return response
            if (code != 0) {
                val message = rawJsonObject["message"]?.takeUnless { it.isJsonNull }?.asString
                val error = ResultError().apply {
                    this.message = message
                    this.code = code
                }
                // The listener is only told about the error; the response itself still goes on to
                // the caller.
                listener?.onFailure(error, true)
            }
            return response
        } catch (e: IOException) {
            // A call the app cancelled (its screen or work stopped) failed nothing: it goes on as thrown.
            if (chain.call().isCanceled()) throw e
            val error = ResultError().apply {
                message = e.message
                this.code = 1001
            }
            // Only the listener's error gets UNKNOWN_HOST; the returned body below keeps code
            // 1001.
            if (e is UnknownHostException) error.code = ResultError.UNKNOWN_HOST
            listener?.onFailure(error, true)
            val result = Result<Any>()
            result.code = 1001
            result.message = e.message
            // A 2xx status lets this body be converted like any normal reply, with the message and
            // code taken from the exception.
            return Response.Builder()
                .code(201)
                .request(request)
                .protocol(Protocol.HTTP_2)
                .message(result.message)
                .body(
                    GsonUtil.getGson().toJson(result)
                        .toResponseBody(Api.JSON)
                )
                .build()
        }
    }
}
