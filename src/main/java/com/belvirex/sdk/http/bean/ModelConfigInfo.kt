/*
 * Serializable holder pairing an optional device model name with an optional integer duration.
 */
package com.belvirex.sdk.http.bean

import java.io.Serializable

data class ModelConfigInfo(var deviceModel: String? = null,
                           var duration: Int? = null) : Serializable
