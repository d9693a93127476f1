package com.belvirex.service.share

import androidx.lifecycle.LifecycleOwner
import com.belvirex.service.utils.HttpUtils

/**
 * The share facade: the signed-in user's header, the device, the account shared with, the term in
 * hours (when given) and the operation code, sent through ShareService; the answer reaches the listener.
 */
class ShareServiceImpl : IShareService {

    override fun deviceShare(
        lifecycleOwner: LifecycleOwner?,
        deviceId: String,
        account: String,
        optExpired: String?,
        operation: ShareOperation,
        deviceShareListener: DeviceShareListener?
    ) {
        val params = HttpUtils.createBaseParams(deviceId)
        params["device_id"] = deviceId
        params["share_user"] = account
        params["operation"] = operation.value
        optExpired?.let { params["opt_expired"] = it }
        ShareService.deviceShare(params, deviceShareListener)
    }
}
