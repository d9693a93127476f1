package com.belvirex.sdk.http.bean

import java.io.IOException

/**
 * 业务错误：服务器返回的错误码不为成功时抛出
 * @param errorCode 服务器错误码（error_code 或 error_no）
 * @param errorMsg 服务器错误信息
 * @param data 原始响应体
 */
class ApiException(
    val errorCode: String,
    val errorMsg: String,
    val data: String?
) : IOException(errorMsg)
