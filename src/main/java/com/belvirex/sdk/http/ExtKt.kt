/*
 * Helpers for the HTTP layer that create API proxies through RequestUtils, wrap suspend calls into
 * ApiResult, and read UserTestEnvironmentParams. The Class and KClass forms forward to the same
 * RequestUtils methods; the KClass ones pass its java class. callApi turns thrown exceptions into
 * ApiResult.Error through ErrorHandler but lets cancellation through. The environment helpers
 * treat a null params object or a null server entry as disabled.
 */
@file:JvmName("ExtKt")

package com.belvirex.sdk.http

import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.bean.UserTestEnvironmentParams
import com.belvirex.sdk.http.utils.Utils
import com.belvirex.sdk.logger.LogUtils
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType

/**
 * createCigApi forwards to RequestUtils.createCgiApi; the other three forward to the methods of
 * the same name.
 */
fun <T> Class<T>.createCigApi(): T = RequestUtils.createCgiApi(this)
fun <T> Class<T>.createNettyApi(): T = RequestUtils.createNettyApi(this)
fun <T> Class<T>.createAdApi(): T = RequestUtils.createAdApi(this)
fun <T> Class<T>.createMainApi(): T = RequestUtils.createMainApi(this)

fun <T : Any> KClass<T>.createCigApi(): T = RequestUtils.createCgiApi(java)
fun <T : Any> KClass<T>.createNettyApi(): T = RequestUtils.createNettyApi(java)
fun <T : Any> KClass<T>.createAdApi(): T = RequestUtils.createAdApi(java)
fun <T : Any> KClass<T>.createMainApi(): T = RequestUtils.createMainApi(java)

/** The call form createAdApi(Api::class) / createMainApi(Api::class) that the ad code uses. */
@JvmName("createAdApiOf")
fun <T : Any> createAdApi(clazz: KClass<T>): T = RequestUtils.createAdApi(clazz.java)
/**
 * Both JvmName renames are needed because the KClass extensions above also compile to static
 * methods that take one KClass, which would clash on the JVM.
 */
@JvmName("createMainApiOf")
fun <T : Any> createMainApi(clazz: KClass<T>): T = RequestUtils.createMainApi(clazz.java)

fun updateGgiRetrofit(baseUrl: String) {
    RetrofitManager.updateCgiRetrofit(baseUrl)
}

/**
 * 安全的API调用扩展函数
 */
suspend fun <T> callApi(block: suspend () -> T): ApiResult<T> {
    // Only Exception is caught, so Errors still propagate. A coroutine CancellationException is
    // rethrown so that cancellation reaches the caller.
    return try {
        val result = block.invoke()
        ApiResult.Success(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The stack trace is logged at debug level before the error is classified; the message
        // falls back to an empty string when the exception has none.
        LogUtils.d("call", Utils.getStackTraceString(e))
        val errorType = ErrorHandler.handleThrowable(e)
        ApiResult.Error(errorType, e.message ?: "", e)
    }
}

/** 判断字符串能否解析为 Int，null 或无法解析时返回 false */
fun String?.isNumber(): Boolean {
    if (this == null) {
        return false
    }
    return try {
        // Only values in Int range pass, so "2147483648" or "1.5" returns false, while "-5"
        // returns true.
        this.toInt()
        true
    } catch (e: Exception) {
        false
    }
}

fun MediaType?.isJsonMediaType(): Boolean {
    if (this == null) {
        return false
    }
    // Only the subtype is checked for the substring, so both application/json and
    // application/problem+json match.
    return subtype.contains("json")
}

/**
 * 将异常信息转换为日志字符串
 * @receiver 异常对象
 * @return [String] 包含异常堆栈信息的字符串
 */
fun Throwable?.toLogString(): String {
    return Utils.getStackTraceString(this)
}

/** 获取 URL 的 host */
fun String.getHost(): String = this.toHttpUrl().host
/**
 * Returns true when either server entry has enable set to true; null params returns false.
 */
fun enable(params: UserTestEnvironmentParams?): Boolean{
    return  params?.adServerParams?.enable ==true || params?.mainServerParams?.enable ==true
}

fun getAdServerUrl(params: UserTestEnvironmentParams?): String?{
    // The url is returned only when adServerParams is enabled, and even then it may be null.
    return  if (params?.adServerParams?.enable == true){
        params.adServerParams?.url
    }else{
        null
    }
}

fun getMainServerUrl(params: UserTestEnvironmentParams?): String?{
    return  if (params?.mainServerParams?.enable == true){
        params.mainServerParams?.url
    }else{
        null
    }
}

fun hasHeader(params: UserTestEnvironmentParams?): Boolean{
    // Returns true when either entry has non-empty headers, whatever its enable flag.
    if (params?.adServerParams !=null && !params.adServerParams?.headers.isNullOrEmpty()){
        return true
    }
    if (params?.mainServerParams !=null && !params.mainServerParams?.headers.isNullOrEmpty()){
        return true
    }
    return false
}
