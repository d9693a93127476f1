/*
 * Holds a result code and an optional message describing an ad outcome.
 */
package com.belvirex.ads.bean

data class MyAdResult(
    val code: Int,
    val msg: String?,
)
