/*
 * Encrypts GET query strings and POST bodies with a fresh nonce and decrypts the matching
 * response, but only when the global encrypt setting is on and the URL filter returns true for the
 * URL. The nonce is sent in the X-Nonce header together with the public key string, and the same
 * nonce is passed to decryptResponse as the key. Requests with other methods, or when either check
 * fails, proceed unchanged and their responses are not decrypted.
 */
package com.belvirex.sdk.http.interceptor

import android.util.Base64
import com.belvirex.sdk.http.HttpConfig
import com.belvirex.sdk.http.utils.HttpAesUtils
import com.belvirex.sdk.logger.LogUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import java.io.IOException

internal class EncryptionInterceptor : Interceptor {

    private val TAG = "MYSDK-HTTP-EncryptionInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // A missing filter counts as false, so with no filter configured nothing is encrypted.
        val needFilter = HttpConfig.encryptionFilter?.shouldFilter(originRequest.url.toString())
            ?: false
        val globalEncryptionSetting = HttpConfig.settingEncrypt
        val sb = StringBuilder("url:")
            .append(originRequest.url.toString())
            .append("\n")
            .append("global encrypt:${if (globalEncryptionSetting) "open" else "close"}")
            .append("\n")
            .append("url filter:${if (needFilter) "need encrypt" else "no need encrypt"}")
        LogUtils.d(TAG, sb.toString())
        //判断是否需要加密
        if (!needFilter || !globalEncryptionSetting) {
            return chain.proceed(chain.request())
        }

        val nonce = HttpAesUtils.getNonce()
        var hasEncrypt = false
        // hasEncrypt marks the two methods that were rewritten; only those responses go through
        // decryption.
        val encryptedRequest = when (originRequest.method) {
            "GET" -> {
                hasEncrypt = true
                encryptGet(originRequest, nonce)
            }
            "POST" -> {
                hasEncrypt = true
                encryptPost(originRequest, nonce)
            }
            else -> {
                originRequest
            }
        }

        if (hasEncrypt) {
            val originResponse = chain.proceed(encryptedRequest)
            return decryptResponse(originResponse, nonce)
        } else {
            return chain.proceed(chain.request())
        }
    }

    /**
     * Buffers the whole encrypted body, decrypts it with the request's nonce and replaces the body
     * with the plaintext as application/json. Any failure during decryption is printed and the
     * original response is returned; a null body is also returned as is.
     */
    private fun decryptResponse(originResponse: Response, key: String): Response {
        try {
            val responseBody = originResponse.body
            if (responseBody != null) {
                val source = responseBody.source()
                source.request(Long.MAX_VALUE); // Buffer the entire body.

                val sourceBytes = source.buffer.clone().readByteArray()
                val sourceStr = HttpAesUtils.decrypt(sourceBytes, key)
                return originResponse.newBuilder()
                    .body(
                        ResponseBody.create(
                            "application/json".toMediaTypeOrNull(),
                            sourceStr
                        )
                    )
                    .build()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return originResponse
    }

    /**
     * Only the query string is encrypted; scheme, host and path are left as they are, and the
     * added headers are the only other change.
     */
    private fun encryptGet(originReq: Request, key: String): Request {
        val newUrl = encryptUrl(originReq.url, key)
        return originReq.newBuilder()
            .url(newUrl)
            .addHeader("X-Sec-Content-Type", "application/json")
            .addHeader("X-Sec-PublicKey", HttpAesUtils.getPublicKeyStr())
            .addHeader("X-Nonce", key)
            .build()
    }

    /**
     * Reads the original body as UTF-8 text, encrypts it with the nonce and swaps in an
     * octet-stream body of the ciphertext. Content-Type and Content-Length are removed first so
     * addHeader does not leave the old values alongside the new ones. A POST with no body returns
     * the request unchanged.
     */
    @Throws(IOException::class)
    private fun encryptPost(originReq: Request, key: String): Request {
        val originBody = originReq.body ?: return originReq
        var buffer = Buffer()
        originBody.writeTo(buffer)
        val bodyBytes = HttpAesUtils.encrypt(buffer.readUtf8(), key)
        return originReq.newBuilder()
            .removeHeader("Content-Type")
            .removeHeader("Content-Length")
            .addHeader("Content-Length", "${bodyBytes.size}")
            .addHeader("Content-Type", "application/octet-stream")
            .addHeader("X-Sec-Content-Type", "application/json")
            .addHeader("X-Sec-PublicKey", HttpAesUtils.getPublicKeyStr())
            .addHeader("X-Nonce", key)
            .method(originReq.method, object : RequestBody() {
                override fun contentLength(): Long {
                    return bodyBytes.size.toLong()
                }

                override fun contentType(): MediaType? {
                    return "application/octet-stream".toMediaTypeOrNull()
                }

                override fun writeTo(sink: BufferedSink) {
                    sink.write(bodyBytes)
                }
            }).build()
    }

    private fun encryptUrl(originUrl: HttpUrl, key: String): HttpUrl {
        try {
            val urlStr = originUrl.toString()
            val urlArray = urlStr.split(Regex("\\?"), 2)
            val encryptPrefixURL = urlArray[0]
            val encryptSuffixURL = if (urlArray.size > 1) urlArray[1] else ""

            var finalSuffix = encryptSuffixURL
            if (encryptSuffixURL.isNotEmpty()) {
                finalSuffix =
                    Base64.encodeToString(HttpAesUtils.encrypt(encryptSuffixURL, key), Base64.URL_SAFE)
            }

            val encryptUrl = StringBuilder()
            encryptUrl.append(encryptPrefixURL)
            if (finalSuffix.isNotEmpty()) {
                encryptUrl.append("?ja-encapsulated-query-params=")
                encryptUrl.append(finalSuffix)
            }

            val finalUrl = encryptUrl.toString()
            LogUtils.d(TAG, "encryptedUrl = $finalUrl")
            // newBuilder returns null when the string cannot be parsed as a URL; that case, like
            // any exception above, falls back to the original URL.
            originUrl.newBuilder(finalUrl)?.build()?.let {
                return it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return originUrl
    }
}
