/*
 * Holds one Boolean flag, defaulting to true, that Gson maps from the JSON key
 * communicationEncryptionSwitch.
 */
package com.belvirex.sdk.http.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Security(@SerializedName("communicationEncryptionSwitch")
                    var httpEncrypt: Boolean = true) : Serializable
