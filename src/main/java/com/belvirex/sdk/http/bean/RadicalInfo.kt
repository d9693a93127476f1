/*
 * Serializable holder for a list of model names, a notice duration kept as text, and two URL
 * strings.
 */
package com.belvirex.sdk.http.bean

import java.io.Serializable

data class RadicalInfo(var modelList: List<String>? = null,
                       var noticeDuration: String? = null,
                       var productListUrl: String? = null,
                       var videoListUrl: String? = null) : Serializable
