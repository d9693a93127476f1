/*
 * Renames a device: the base params keyed to the device uid, plus the new alias, go to the
 * service, and the listener hears plain success or the error code and message.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

@JvmSynthetic
suspend fun modifyDeviceAliasName(deviceUid: String, aliasName: String, listener: ModifyDeviceAliasNameListener?) {
    val params = HttpUtils.createBaseParams(deviceUid)
    params["alias_name"] = aliasName

    when (val result = callApi { ApiCreator.create(ServiceApi::class.java).modifyDeviceAliasName(params) }) {
        is ApiResult.Success -> {
            // Success passes no data to the listener.
            listener?.onSuccess()
        }
        is ApiResult.Error -> {
            listener?.onFailure(result.code, result.message)
        }
    }
}
