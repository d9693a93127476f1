/*
 * Gathers shared request helpers for the SDK. A single lazily built Gson serves both this object
 * and `MYNetworkService`'s cache parsing. The `create*Api` functions build Retrofit service
 * proxies from one of the four Retrofit instances held by `RetrofitManager`. `getServerUrl`
 * fetches the server configuration and applies it. The download functions stream a response body
 * into a file on the IO dispatcher.
 */
package com.belvirex.sdk.http

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.cls.ConfigNetworkInfo
import com.belvirex.sdk.http.api.ServerApiService
import com.belvirex.sdk.http.bean.DataResponse
import com.belvirex.sdk.http.bean.GetServerUrlParams
import com.belvirex.sdk.http.bean.IpPointInfo
import com.belvirex.sdk.http.bean.ServerConfig
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.http.listener.RequestListener

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * @description  RequestUtils
 */
object RequestUtils {

    private const val TAG = "RequestUtils"

    internal val gson: Gson by lazy {
        GsonBuilder()
            .disableHtmlEscaping()
            .create()
    }

    /**
     * 创建主服务API
     */
    @JvmStatic
    fun <T> createMainApi(clazz: Class<T>): T = RetrofitManager.getMainRetrofit().create(clazz)

    /**
     * 广告服务API
     */
    @JvmStatic
    fun <T> createAdApi(clazz: Class<T>): T = RetrofitManager.getAdRetrofit().create(clazz)

    /**
     * cgi服务API
     */
    @JvmStatic
    fun <T> createCgiApi(clazz: Class<T>): T = RetrofitManager.getCgiRetrofit().create(clazz)

    /**
     * Netty服务API
     */
    @JvmStatic
    fun <T> createNettyApi(clazz: Class<T>): T = RetrofitManager.getNettyRetrofit().create(clazz)


    /**
     * 获取ServerUrl
     */
    @JvmStatic
    fun getServerUrl(
        lifecycleOwner: LifecycleOwner?,
        params: GetServerUrlParams,
        requestListener: RequestListener<ServerConfig>?
    ) {
        RxRequestUtils.request(
            lifecycleOwner, ServerApiService::class.createMainApi().getServerConfig(params),
            object : DefaultRequestListener<DataResponse<ServerConfig>>() {
                override fun onSuccess(result: DataResponse<ServerConfig>?) {
                    val resultData = result?.data
                    // A response without `data` is reported as an error, using the response's
                    // error code and message, or empty strings when those are null. On success the
                    // network info is stored first, then the caller is notified, and only after
                    // that is `HttpConfig` updated. A listener that reads `HttpConfig` during
                    // `onSuccess` therefore still sees the old values.
                    resultData?.let {
                        setNetworkInfo(it.ipPointInfo)
                        requestListener?.onSuccess(it)
                        HttpConfig.updateServerInfo(it)
                    } ?: run {
                        requestListener?.onError(
                            result?.errorCode ?: "",
                            result?.errorMsg ?: "",
                            null
                        )
                    }
                }

                override fun onError(errorCode: String, msg: String?, throwable: Throwable?) {
                    // Runs the default listener's error handling before forwarding the error with
                    // its throwable to the caller.
                    super.onError(errorCode, msg)
                    requestListener?.onError(errorCode, msg, throwable)
                }
            })
    }

    @JvmStatic
    @JvmOverloads
    fun createRequestBody(data: Any? = null): RequestBody {
        // A String is sent unchanged as the JSON body, and any other value is serialised with
        // Gson. For example, a map `{a=1}` becomes `{"a":1}`, and a null argument becomes the text
        // `null`.
        return RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            data as? String ?: gson.toJson(data)
        )
    }

    private fun setNetworkInfo(info: IpPointInfo?) {
        // A null `info` leaves the existing `configNetworkInfo` untouched.
        info ?: return
        BaseApplication.configNetworkInfo = ConfigNetworkInfo(
            info.countryCode,
            info.ip, info.carrier,
            info.province, info.city
        )
    }


    //下载文件
    suspend fun downloadFile(url: String, targetFile: File): Boolean {
        // This service is built through `ApiCreator`, not through `RetrofitManager` like the
        // `create*Api` helpers.
        val apiService = ApiCreator.createApi(ServerApiService::class.java)
        val response: Response<ResponseBody> = apiService.downloadFile(url)
        // Returns true only for a successful HTTP status that has a body. Exceptions thrown while
        // saving the file propagate to the caller.
        if (response.isSuccessful) {
            val responseBody: ResponseBody? = response.body()
            if (responseBody != null) {
                //保存文件
                saveResponseBodyToFile(responseBody, targetFile)
                return true
            }
        }
        return false
    }

    suspend fun saveResponseBodyToFile(responseBody: ResponseBody, targetFile: File) =
        withContext(
            Dispatchers.IO
        ) {
            // `use` closes both streams even if reading or writing throws. `FileOutputStream`
            // overwrites any existing content of `targetFile`.
            responseBody.byteStream().use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    // Reads in blocks of up to 8 KiB until `read` returns -1, and writes only the
                    // `bytesRead` bytes actually filled in each pass.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
            }
        }
}
