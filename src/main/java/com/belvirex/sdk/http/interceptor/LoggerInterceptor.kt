/*
 * Logs each request and response as one combined message when HTTP logging is enabled, and
 * otherwise passes the request straight through. Request details are collected first. Then the
 * request proceeds, and the elapsed time, status, headers and, where it is readable text, the body
 * are appended. Response bodies are buffered in full and read from a copy, so the caller still
 * receives the complete body.
 */
package com.belvirex.sdk.http.interceptor

import com.belvirex.sdk.http.HttpConfig
import com.belvirex.sdk.http.utils.Utils
import com.belvirex.sdk.logger.LogUtils
import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

internal class LoggerInterceptor : Interceptor {
    private val TAG = "MYSDK-HTTP-Logger"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!HttpConfig.getEnableHttpLog()) return chain.proceed(chain.request())
        val request: Request = chain.request()
        // chain.connection() can be null, in which case the protocol is logged as an empty string.
        val connection: Connection? = chain.connection()
        val requestBody: RequestBody? = request.body
        val builder = StringBuilder()
        builder.append(request.url.toString())
        builder.append("\nProtocol:")
        builder.append(connection?.protocol()?.toString() ?: "")
        builder.append(" , Method:")
        builder.append(request.method)
        builder.append("\n")
        val headers: Headers = request.headers
        if (requestBody != null) {
            if (requestBody.contentType() != null) {
                builder.append("Content-Type: " + requestBody.contentType())
                builder.append("\n")
            }
            builder.append("Content-Length:")
            builder.append(requestBody.contentLength())
            builder.append("\n")
        } else {
            builder.append("\n")
        }
        builder.append("\n")
        val headersCount = headers.size
        for (index in 0 until headersCount) {
            val name: String = headers.name(index)
            // Skip headers from the request body as they are explicitly logged above.
            if ("Content-Type".equals(name, true) || "Content-Length".equals(name, true)) {
                continue
            }
            builder.append(name)
            builder.append(":")
            builder.append(headers.value(index))
            builder.append("\n")
        }
        // A body is read only when it is present, not of an unknown encoding and not duplex; the
        // other cases log a marker line only.
        if (requestBody == null) {
            builder.append("End\n")
        } else if (Utils.bodyHasUnknownEncoding(request.headers)) {
            builder.append("End  ")
            builder.append(request.method)
            builder.append(" encoded body omitted\n")
        } else if (requestBody.isDuplex()) {
            builder.append("End  ")
            builder.append(request.method)
            builder.append(" duplex request body omitted\n")
        } else {
            val requestBuffer: Buffer = Buffer()
            requestBody.writeTo(requestBuffer)

            // The content type's charset replaces the default and may be null. A type such as
            // application/json with no charset parameter therefore logs the binary-omitted line
            // instead of the body.
            var charset: Charset? = Charset.defaultCharset()
            val contentType: MediaType? = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset()
            }
            if (!Utils.isPlaintext(requestBuffer) || charset == null) {
                builder.append("End ")
                builder.append(request.method)
                builder.append(" (binary")
                builder.append(requestBody.contentLength())
                builder.append("-byte body omitted)\n")
            } else {
                builder.append("Body:\n")
                builder.append(requestBuffer.readString(charset))
                builder.append("\n")
            }
        }

        val startNs: Long = System.nanoTime()
        // Timing covers only the rest of the chain, not the logging work above.
        val response: Response = chain.proceed(request)
        val tookMs: Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody: ResponseBody? = response.body
        // This is -1 when there is no body; only the value 0 suppresses the body text below.
        val contentLength: Long = responseBody?.contentLength() ?: -1
        builder.append("Response:")
        builder.append(tookMs)
        builder.append("ms")
        builder.append(",Code:")
        builder.append(response.code)
        builder.append(" ")
        builder.append(response.message ?: "")
        builder.append("\n")
        val headersResponse: Headers = response.headers
        val headersSize: Int = headersResponse.size
        for (index in 0 until headersSize) {
            builder.append(headersResponse.name(index))
            builder.append(":")
            builder.append(headersResponse.value(index))
            builder.append("\n")
        }
        if (!Utils.hasBody(response)) {
            builder.append("END\n")
        } else if (Utils.bodyHasUnknownEncoding(headersResponse)) {
            builder.append("END(encoded body omitted)\n")
        } else {
            val source: BufferedSource? = responseBody?.source()
            // Buffers the whole response body. The reads below use clones, leaving the bytes in
            // place for the caller.
            source?.request(Long.MAX_VALUE)

            var responseBuffer: Buffer? = source?.buffer
            var gzippedLength: Long? = null
            // For gzip, the compressed size is kept and a clone is decompressed into a new buffer,
            // so the logged text is plain while the response still carries the gzipped bytes. For
            // example, 300 compressed bytes that expand to 1200 log as END 1200-byte,
            // 300-gzipped-byte body.
            if ("gzip".equals(headersResponse["Content-Encoding"], true)) {
                gzippedLength = responseBuffer?.size
                if (responseBuffer != null) {
                    GzipSource(responseBuffer.clone()).use { gzippedResponseBody ->
                        responseBuffer = Buffer().also { it.writeAll(gzippedResponseBody) }
                    }
                }
            }
            // The same charset rule applies as for the request: a type with no charset parameter
            // leaves charset null, and nothing about the body is logged.
            var charset: Charset? = Charset.defaultCharset()
            val contentType: MediaType? = responseBody?.contentType()
            if (contentType != null) {
                charset = contentType.charset()
            }
            // If the buffer or charset is null, nothing about the body is appended beyond the
            // headers.
            if (responseBuffer != null && charset != null) {
                // Binary content is logged with its size, and the method returns at once, skipping
                // the final log call.
                if (!Utils.isPlaintext(responseBuffer!!)) {
                    LogUtils.i(
                        TAG,
                        builder.append("END (binary").append(responseBuffer!!.size)
                            .append("-byte body omitted)").toString()
                    )
                    return response
                }

                val bodyString: String = responseBuffer!!.clone().readString(charset)

                if (contentLength != 0L) {
                    builder.append(bodyString)
                    builder.append("\n")
                }
                if (gzippedLength != null) {
                    builder.append("END ")
                    builder.append(responseBuffer!!.size)
                    builder.append("-byte, ")
                    builder.append(gzippedLength)
                    builder.append("-gzipped-byte body")
                } else {
                    builder.append("END ")
                    builder.append(responseBuffer!!.size)
                    builder.append("-byte body")
                }
            }
        }
        LogUtils.i(TAG, builder.toString())
        return response
    }
}
