package com.belvirex.miaoyan.adx.network

import com.belvirex.miaoyan.adx.SdkLogger
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 宏字段加密客户端（getEncrypted）：把 type=3 宏的明文值交给服务端按平台规则加密。
 * 失败或业务码非 "0" 时返回 null，调用方回落明文。
 */
object EncryptClient {

    private const val TAG = "Encrypt"
    private val responseType = object : TypeToken<EncryptResponse>() {}

    data class FieldEncryptedVO(
        @SerializedName("fieldKey")
        val fieldKey: String? = null,
        @SerializedName("fieldValue")
        val fieldValue: String? = null,
    )

    data class EncryptRequest(
        @SerializedName("platform")
        val platform: String,
        @SerializedName("fields")
        val fields: List<FieldEncryptedVO>,
    )

    data class EncryptResponse(
        @SerializedName("error_code")
        val errorCode: String? = null,
        @SerializedName("error_msg")
        val errorMsg: String? = null,
        @SerializedName("data")
        val data: List<FieldEncryptedVO>? = null,
    )

    fun post(platform: String, fields: List<FieldEncryptedVO>): EncryptResponse? {
        val body = HttpExecutor.toJson(EncryptRequest(platform, fields))
        val resp = HttpExecutor.postJson(BidApi.getEncryptedUrl(), body, responseType) ?: return null
        if (resp.errorCode != "0") {
            SdkLogger.w(TAG, "encrypt fail: errorCode=${resp.errorCode}, errorMsg=${resp.errorMsg}")
            return null
        }
        return resp
    }
}
