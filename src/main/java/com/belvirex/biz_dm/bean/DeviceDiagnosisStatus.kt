package com.belvirex.biz_dm.bean

import java.io.Serializable

/**
 * All fields default to null, so an instance may carry any subset of them.
 */
data class DeviceDiagnosisStatus(
    val deviceId:String? = null, //批量检测时，为具体的设备ID
    val diagnosisStatus: Int? = null, // 诊断状态：1诊断中 2待授权 500服务器异常
    val newDiagTimeStamp: Long? = null,  //最新申请授权的时间戳 10位
    val authorizationCode: String? = null,//设备免代理鉴权码
    val authTime: Long? = null,//设备授权时间戳
    val repeat: Boolean? = null //是否重复申请授权; true（重复申请，已有待授权的申请），false（第一次申请授权）
):Serializable {

}
