/*
 * Adapts a nullable GetLockDoorInfoListener to Callback; the response type it carries is
 * GetDoorLockInfoResp.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.GetDoorLockInfoResp
import com.belvirex.androidmysdk.setting.bean.doorlock.GetLockDoorInfoListener

internal class LockDoorDeviceInfoCallback(
    private val listener: GetLockDoorInfoListener?
) :
    Callback<GetDoorLockInfoResp> {
    /**
     * A null listener drops resp.
     */
    override fun invoke(resp: GetDoorLockInfoResp) {
        listener?.getResultData(resp)
    }
}
