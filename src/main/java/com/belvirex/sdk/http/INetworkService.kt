package com.belvirex.sdk.http

import android.content.Context
import com.belvirex.sdk.http.bean.ExternalServerUrls
import com.belvirex.sdk.http.bean.UserTestEnvironmentParams
import com.belvirex.sdk.http.listener.TokenErrorListener
import okhttp3.OkHttpClient

/**
 * SDK 网络服务
 */
interface INetworkService {

    companion object {
        /**
         * 获取网络服务实例
         *
         * @return [INetworkService] SDK 网络服务
         */
        fun getInstance(): INetworkService {
            // Every call returns the same MYNetworkService object.
            return MYNetworkService
        }

    }

    /**
     * 获取主服务API域名
     */
    val mainServerUrl: String

    /**
     * 获取广告API域名
     */
    val adServerUrl: String;


    /**
     * 初始化网络服务
     *
     *
     * @param context 上下文对象
     * @param isDebug 是否为调试模式
     * @param timeout 超时时间
     * @param enableEncrypt 是否启用加密
     * @param params  用户自定义环境参数
     * @param urls    外部服务器地址配置
     */
    fun initialize(
        context: Context,
        isDebug: Boolean = false,
        timeout: Long = 15,
        enableEncrypt: Boolean = false,
        params: UserTestEnvironmentParams? = null,
        urls: ExternalServerUrls? = null
    )


    /**
     * 更新域名配置
     *
     * @param mainUrl 主服务API地址
     * @param adUrl   广告API地址
     * @param cgiUrl  CGI API地址
     */
    fun updateDomain(mainUrl: String?, adUrl: String?, cgiUrl: String)

    /**
     * 用户是否启用加密通道（true=启用, false=禁用）
     */
    var userEnableEncrypt: Boolean

    fun agreeApplicationPrivacy(agree: Boolean)

    /**
     * 获取网络是否启用加密
     *
     * @return true=启用, false=禁用
     */
    val httpEncrypt: Boolean

    /** CGI API 使用的 OkHttpClient */
    fun getNoVerificationOkHttpClient(): OkHttpClient = RetrofitManager.cgiOkHttpClient

    /**
     * 获取指定Host的后备地址列表
     *
     * @param host 需要获取后备地址的域名
     * @return 后备地址列表
     */
    fun getBackupHostNamesByHost(host: String?): List<String>?

    fun registerGlobalTokenErrorListener(listener: TokenErrorListener?)
}
