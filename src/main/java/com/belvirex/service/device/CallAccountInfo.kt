/*
 * Wraps a single nullable account string in a serializable data class.
 */
package com.belvirex.service.device

import java.io.Serializable

data class CallAccountInfo (
    var account : String? = null

) : Serializable
