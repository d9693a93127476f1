package com.belvirex.androidmysdk.setting.base

import com.belvirex.sdk.logger.LogUtils
import org.json.JSONObject

/**
 * 设置错误处理器
 * 负责处理设置失败的日志记录和错误回调
 */
object SettingErrorHandler {
    
    /**
     * 设置失败的统一错误回调
     */
    private var globalErrorCallback: ErrorCallback? = null
    
    /**
     * 错误回调接口
     */
    interface ErrorCallback {
        fun onError(cmd: Int, listener: Any, status: Int, errorMessage: String)
    }
    
    /**
     * 记录设置失败日志
     * 统一格式化设置失败的日志输出
     *
     * @param cmd 命令ID
     * @param listener 失败的监听器
     * @param status 状态码
     * @param errorMessage 错误消息
     * @param jsonObject 原始响应数据
     */
    fun logSettingFailure(cmd: Int, listener: Any, status: Int, errorMessage: String, jsonObject: JSONObject) {
        // trimMargin() strips everything up to each '|', so the log lines start flush.
        LogUtils.e("MYSDK-SettingErrorHandler", """
            |设置请求失败
            |命令: $cmd
            |状态码: $status
            |错误信息: $errorMessage
            |监听器: ${listener.javaClass.simpleName}
            |响应: $jsonObject
        """.trimMargin())
    }
    
    /**
     * 获取友好的错误描述
     * 将原始错误信息转换为用户友好的描述
     *
     * @param code 错误码
     * @param errorMessage 原始错误信息
     * @return 友好的错误描述
     */
    fun getErrorDescription(code: Int, errorMessage: String): String {
        // Codes -1, -2 and -3 always use fixed text and ignore errorMessage. For code 5 with an
        // empty message the result is "设置失败，错误码: 5".
        return when (code) {
            -1 -> "网络连接失败"
            -2 -> "设备不在线"
            -3 -> "请求超时"
            else -> if (errorMessage.isNotEmpty()) errorMessage else "设置失败，错误码: $code"
        }
    }
    
    /**
     * 处理设置失败
     *
     * @param cmd 命令ID
     * @param listener 失败的监听器
     * @param status 状态码
     * @param errorMessage 错误消息
     * @param jsonObject 原始响应数据
     */
    fun handleError(cmd: Int, listener: Any, status: Int, errorMessage: String, jsonObject: JSONObject) {
        LogUtils.e("MYSDK-SettingErrorHandler", "处理设置错误: cmd=$cmd, status=$status, error=$errorMessage, listener=${listener.javaClass.simpleName}")
        
        // 调用全局错误回调
        globalErrorCallback?.onError(cmd, listener, status, errorMessage)
        
        // 记录日志
        logSettingFailure(cmd, listener, status, errorMessage, jsonObject)
    }
    
    /**
     * 设置全局错误回调
     */
    fun setGlobalErrorCallback(callback: ErrorCallback?) {
        // Passing null clears the callback, and handleError then only logs.
        globalErrorCallback = callback
        LogUtils.d("MYSDK-SettingErrorHandler", "设置全局错误回调: ${if (callback != null) "已设置" else "已清除"}")
    }
}
