/*
 * Groups four nullable lists, account and device info for the left and right sides, into one
 * serializable value.
 */
package com.belvirex.service.device

import java.io.Serializable

/**
 * Java serialization of a Screen succeeds only if the CallAccountInfo and CallDeviceInfo elements
 * are themselves Serializable.
 */
data class Screen(
    var right_call_account: MutableList<CallAccountInfo>? = null,
    var left_call_account: MutableList<CallAccountInfo>? = null,
    var left_call_device: MutableList<CallDeviceInfo>? = null,
    var right_call_device: MutableList<CallDeviceInfo>? = null
) : Serializable
