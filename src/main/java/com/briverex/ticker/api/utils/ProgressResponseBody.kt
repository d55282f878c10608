/*
 * Wraps a ResponseBody so that reading it reports download progress to a callback as a whole
 * percentage. Reads pass through a ForwardingSource that adds up the bytes read and calls the
 * listener after each read when the length is known. The wrapped source is built lazily once, so
 * repeated source() calls share one counter.
 */
package com.briverex.ticker.api.utils

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

internal class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val listener: (Int) -> Unit,
) : ResponseBody() {

    private val bufferedSource: BufferedSource by lazy {
        getWrappedSource(responseBody.source()).buffer()
    }

    private fun getWrappedSource(source: Source): Source {
        return object : ForwardingSource(source) {
            private var bytesRead = 0L
            /**
             * The length is looked up once, on the first read.
             */
            private val contentLength: Long by lazy { this@ProgressResponseBody.contentLength() }
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesProgress = super.read(sink, byteCount)
                // At end of stream read returns -1, which must not be added to the count.
                if (bytesProgress != -1L) bytesRead += bytesProgress
                // Example: 512 of 2048 bytes read gives 25. The final -1 read reports the last
                // value again. An empty or unknown length (0 or -1) reports nothing.
                if (contentLength > 0) listener.invoke((bytesRead * 100 / contentLength).toInt())
                return bytesProgress
            }
        }
    }

    override fun contentLength() = responseBody.contentLength()
    override fun contentType(): MediaType? = responseBody.contentType()
    override fun source(): BufferedSource {
        return bufferedSource
    }
}
