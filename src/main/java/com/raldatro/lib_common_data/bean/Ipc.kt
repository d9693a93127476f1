/*
 * Holds a device's identifiers, product key, region, creation and modification times as strings,
 * and an optional integer status, and implements Serializable.
 */
package com.raldatro.lib_common_data.bean

import java.io.Serializable

data class Ipc(
    val iotId: String? = null,
    val deviceName: String? = null,
    val thingType: String? = null,
    val productKey: String? = null,
    val region: String? = null,
    val gmtCreate: String? = null,
    val gmtModified: String? = null,
    val rbacTenantld: String? = null,
    val status: Int? = null
) : Serializable
