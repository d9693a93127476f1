/*
 * Fetches a recording's playback info with one asynchronous OkHttp GET and hands the parsed
 * fields, or an error code, to an IM3U8Callback. requestVideoInfo builds the request with a Basic
 * authorization header, and OkHttp runs it off the calling thread. Every outcome, including a
 * request that cannot be built, is posted through one main-looper Handler, so the callback never
 * runs on a network thread. The OkHttpClient is created on the first request and then shared by
 * all later calls.
 */
package playback

import android.os.Handler
import android.os.Looper
import com.belvirex.m3u8.help.IM3U8Callback
import com.belvirex.sdk.logger.LogUtils
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Asks the cloud for the playback info of a recording: a GET of its info url, authorised as the
 * device (device id and password), answered with {token, uuid, charge_time, domain, urls}. The
 * callback runs on the main thread; an HTTP failure reports its status, an unreadable answer -1,
 * no connection -2.
 */
class M3U8InfoClient {
    companion object {
        private const val TAG = "MYSDK-M3U8-InfoClient"
        const val ERROR_BAD_ANSWER = -1
        const val ERROR_NETWORK = -2
        private val client by lazy { OkHttpClient() }
        private val main = Handler(Looper.getMainLooper())

        fun requestVideoInfo(url: String, deviceId: String, devicePwd: String, callback: IM3U8Callback) {
            val request = try {
                // Request.Builder.url throws IllegalArgumentException for a url that is not http
                // or https, so a malformed url is reported as ERROR_BAD_ANSWER without any network
                // call.
                Request.Builder().url(url).header("Authorization", Credentials.basic(deviceId, devicePwd)).build()
            } catch (e: IllegalArgumentException) {
                main.post { callback.onError(ERROR_BAD_ANSWER) }
                return
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtils.e(TAG, "request failed: ${e.message}")
                    main.post { callback.onError(ERROR_NETWORK) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    // The body is read and the response closed before the status is checked. A
                    // failure while reading counts as a network error. A missing body falls into
                    // the branch below with the plain status, so a 200 without a body is reported
                    // as error 200.
                    val body = try {
                        response.use { it.body?.string() }
                    } catch (e: IOException) {
                        LogUtils.e(TAG, "reading response failed: ${e.message}")
                        main.post { callback.onError(ERROR_NETWORK) }
                        return
                    }
                    if (code != 200 || body == null) {
                        main.post { callback.onError(code) }
                        return
                    }
                    // A missing key makes get or getAsJsonArray return null, and a wrong JSON
                    // shape makes Gson throw. Either way the result is a RuntimeException,
                    // reported as ERROR_BAD_ANSWER.
                    try {
                        val answer = JsonParser.parseString(body).asJsonObject
                        val urls = answer.getAsJsonArray("urls").map { it.asString }
                        val token = answer.get("token").asString
                        val uuid = answer.get("uuid").asString
                        val chargeTime = answer.get("charge_time").asString
                        val domain = answer.get("domain").asString
                        main.post { callback.onSuccess(token, uuid, chargeTime, domain, urls) }
                    } catch (e: RuntimeException) {
                        main.post { callback.onError(ERROR_BAD_ANSWER) }
                    }
                }
            })
        }
    }
}
