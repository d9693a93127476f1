package com.belvirex.sdk.http

/**
 * 业务服务器 API 的创建入口（协程接口使用）
 */
object ApiCreator {

    /** 在主服务器 Retrofit 上创建 API */
    @JvmStatic
    fun <T> create(clazz: Class<T>): T = RequestUtils.createMainApi(clazz)

    /** 同 [create] */
    @JvmStatic
    fun <T> createApi(clazz: Class<T>): T = create(clazz)
}
