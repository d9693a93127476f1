/*
 * Holds one bound device's identity and diagnosis state. Being Serializable, it can be put into a
 * Bundle or Intent, and its var fields stay null until they are filled.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import java.io.Serializable

data class BoundDeviceInfo(
    val uid:String,
    val deviceName: String,
    val supportDiagnosisMode: Boolean = false,
    val deviceModel:String,
    var newDiagTimeStamp: Long? = null,
    var diagnosisStatus:Int? = null,
    var authTime:Long? = null,
    var deviceIp:String? = null,
    var port:Int? = null,
    var code:String? = null
):Serializable
