/*
 * Times every non-GET request that passes through the OkHttp chain and records one monitoring
 * entry for it through ClsLogger. Before proceeding, it reads a plaintext request body, parses it
 * with Gson as ReportData and keeps its header map, whose device_list and seqno entries go into
 * the entry. If the chain throws, it logs the exception message and elapsed time and then
 * rethrows. On HTTP 200 it buffers the response body, unzips a gzip copy when needed, and logs the
 * body's errorCode and the X-Trace-ID header; other status codes log only the URL, params and
 * time. The response is returned with its body unread.
 */
package com.belvirex.sdk.http.interceptor

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.belvirex.androidmysdk.cls.ClsLogger
import com.belvirex.sdk.http.HttpConfig
import com.belvirex.sdk.http.bean.BaseResponse
import com.belvirex.sdk.http.bean.ReportData
import com.belvirex.sdk.http.utils.Utils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class ReportHttpRequestInterceptor : Interceptor {

    /**
     * HTML escaping is off, so characters such as < or = inside a serialized device_list are
     * written as they are, not as unicode escapes.
     */
    private val gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

    private fun logError(url: String, params: Map<String, Any?>?, e: Throwable, costMs: Long?) {
        // A String device_list is logged as it is; any other value is serialized, so a missing
        // params map logs Gson's "null".
        val deviceList = params?.get("device_list")
        ClsLogger.tagMain()
            .typeMonitor()
            .addParam("scene", "http_req")
            .addParam("method", url)
            .addParam("error_code", e.message)
            .addParam("device_list", deviceList as? String ?: gson.toJson(deviceList))
            .addParam("resp_time", costMs?.toString())
            .addParam("seqno", params?.get("seqno") as String?)
            .trace()
    }

    /**
     * Unlike logError, this takes no Throwable: error_code here is the body's errorCode, and both
     * it and traceId stay null for non-200 responses.
     */
    private fun putLog(
        url: String,
        params: Map<String, Any?>?,
        costMs: Long?,
        traceId: String? = null,
        errorCode: String? = null
    ) {
        val deviceList = params?.get("device_list")
        ClsLogger.tagMain()
            .typeMonitor()
            .addParam("scene", "http_req")
            .addParam("X-Trace-Id", traceId)
            .addParam("method", url)
            .addParam("error_code", errorCode)
            .addParam("device_list", deviceList as? String ?: gson.toJson(deviceList))
            .addParam("resp_time", costMs?.toString())
            .addParam("seqno", params?.get("seqno") as String?)
            .trace()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!HttpConfig.enableReportRequest) {
            return chain.proceed(chain.request())
        }
        // The clock starts before the request body is read, so costMs covers the parsing as well
        // as the whole downstream chain.
        val startNs = System.nanoTime()
        val original = chain.request()
        // GET requests are never logged, even with reporting enabled.
        if (original.method.equals("GET", ignoreCase = true)) {
            return chain.proceed(original)
        }
        val requestBody = original.body
        var params: Map<String, Any?>? = null
        if (requestBody != null) {
            val headers = original.headers
            // The body is inspected only when its encoding is known and it is not duplex;
            // otherwise params stays null.
            if (!Utils.bodyHasUnknownEncoding(headers) && !requestBody.isDuplex()) {
                val source = Buffer()
                requestBody.writeTo(source)
                val contentType = requestBody.contentType()
                var charset = Charset.forName("utf-8")
                if (contentType != null) {
                    // MediaType.charset() with no argument returns null when the content type has
                    // no charset parameter, which makes the check below skip parsing.
                    charset = contentType.charset()
                }
                if (Utils.isPlaintext(source) && charset != null) {
                    val result = source.readString(charset)
                    // Malformed JSON yields null, so the log then carries no device_list or seqno.
                    val reportData = try {
                        gson.fromJson(result, ReportData::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    params = reportData?.header
                }
            }
        }

        val response: Response
        try {
            response = chain.proceed(original)
        } catch (e: Exception) {
            val endNs = System.nanoTime() - startNs
            val costMs = TimeUnit.NANOSECONDS.toMillis(endNs)
            logError(original.url.toString(), params, e, costMs)
            throw e
        }
        val endNs = System.nanoTime() - startNs
        val costMs = TimeUnit.NANOSECONDS.toMillis(endNs)
        val responseHeaders = response.headers
        if (response.code == 200) {

            var errorCode: String? = null
            if (Utils.hasBody(response)) {
                val responseBody = response.body
                val source = responseBody?.source()
                // This loads the whole body into the source's buffer without consuming it, leaving
                // it readable by the caller.
                source?.request(Long.MAX_VALUE) // Buffer the entire body;

                var buffer = source?.buffer
                if ("gzip".equals(
                        responseHeaders["Content-Encoding"],
                        ignoreCase = true
                    ) && buffer != null
                ) {
                    // The clone leaves the response's own compressed buffer intact; only the local
                    // buffer variable is replaced by the decompressed copy.
                    GzipSource(buffer!!.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer!!.writeAll(gzippedResponseBody)
                    }
                }

                val contentType: MediaType? = responseBody?.contentType()
                var charset = Charset.forName("utf-8")
                if (contentType != null) {
                    // Unlike the request path, a missing charset parameter here falls back to
                    // UTF-8.
                    charset = contentType.charset(charset)
                }

                if (buffer != null && Utils.isPlaintext(buffer!!) && charset != null) {
                    // Reading from a clone keeps the buffered body available for the caller.
                    val json: String = buffer!!.clone().readString(charset)
                    val errorResponse: BaseResponse? = try {
                        gson.fromJson(json, BaseResponse::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (errorResponse != null) {
                        errorCode = errorResponse.errorCode
                    }
                }
            }

            // The URL comes from response.request, which can differ from original if the request
            // was redirected or rewritten downstream.
            val traceId = response.header("X-Trace-ID")
            putLog(response.request.url.toString(), params, costMs, traceId, errorCode)
        } else {
            // Non-200 responses are logged without a trace id or error code, and their body is not
            // read.
            putLog(original.url.toString(), params, costMs)
        }
        return response
    }
}
