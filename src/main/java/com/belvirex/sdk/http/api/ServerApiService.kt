/*
 * Declares the Retrofit calls that fetch app config and that download or upload files. The config
 * call uses a path relative to the owning Retrofit's base URL, while the file calls take a full
 * @Url that replaces it. Observable return types need the RxJava2 call adapter, and the suspend
 * downloadFile returns the raw Response so its status can be checked. Both downloads send a
 * No-Cache header holding the Boolean's text, which is "false" by default.
 */
package com.belvirex.sdk.http.api

import com.belvirex.sdk.http.bean.DataResponse
import com.belvirex.sdk.http.bean.GetServerUrlParams
import com.belvirex.sdk.http.bean.ServerConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface ServerApiService {

    /**
     * 从业务服务器获取应用配置
     */
    @POST("api/app/config/v1/getAppConfig")
    fun getServerConfig(@Body params: GetServerUrlParams): Observable<DataResponse<ServerConfig>>

    /**
     * 下载文件的Api
     * @Streaming 表示最原始的二进制流返回
     */
    @Streaming
    @GET
    fun rxDownloadFile(@Url url: String, @Header("No-Cache") noCache: Boolean = false): Observable<ResponseBody>

    /**
     * PUT 上传
     * 单一上传文件
     */
    @PUT
    fun uploadFile(@Url url: String, @Body body: RequestBody): Observable<ResponseBody>

    /**
     * 下载文件的Api
     * @Streaming 表示直接以流的形式返回，不然Retrofit会把你的文件转储到内存中
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String, @Header("No-Cache") noCache: Boolean = false): Response<ResponseBody>
}
