/*
 * Wraps one nullable mcu_version string in a serializable data class.
 */
package com.belvirex.service.device

import java.io.Serializable

data class SubVersion(var mcu_version: String? = null): Serializable
