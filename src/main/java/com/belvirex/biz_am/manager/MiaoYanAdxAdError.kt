package com.belvirex.biz_am.manager

/**
 * 喵眼 ADX 错误信息
 */
data class MiaoYanAdxAdError(
    val code: String,
    val message: String,
    val detail: String = ""
)
