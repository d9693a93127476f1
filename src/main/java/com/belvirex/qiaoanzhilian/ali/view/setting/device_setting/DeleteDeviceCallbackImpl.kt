/*
 * Reports the result of deleting a device by posting work to the handle's Handler. On failure and
 * on success it shows a toast and hides the loading tip. On success it also disconnects door-lock
 * devices and returns to the main device list.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager

internal class DeleteDeviceCallbackImpl(private val handle: DeviceSettingHandle) :
    DeviceSettingAdapter.DeleteDeviceCallback {
    override fun fail() {
        // If mHandler is null nothing is posted, so neither the toast nor the loading-tip change
        // happens.
        handle.mHandler?.post(object : Runnable {
            override fun run() {
                ToastUtil.showShort(handle.getString(R.string.vsaas_txtDeleteVideoFail))
                handle.showLoadingTip(false)
            }
        })

    }

    override fun success() {
        handle.mHandler?.post(object : Runnable {
            override fun run() {
                // mEntity must be non-null here, or the !! throws inside the posted Runnable.
                if (DeviceConfig.isLockDoor(handle.mEntity!!.mDevice)) {
                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLock()
                }
                ToastUtil.showShort(handle.getString(R.string.unbind_success))
                handle.showLoadingTip(false)
                handle.toMainDeviceListActivity()
            }
        })
    }
}
