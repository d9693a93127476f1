/*
 * Bridges the unbind presenter's result into the delete flow. Failure goes straight to
 * callback.fail(). Success sets the force-refresh flag for the device list, then asks the handle
 * to delete the device with the same callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter

internal class UnbindDeviceCallback(
    private val handle: DeviceSettingHandle,
    private val callback: DeviceSettingAdapter.DeleteDeviceCallback
) : DeviceBindOrUnbindPresenter.aliUnbindCallBack {
    override fun aliUnbindDeviceFail() {
        callback.fail()
    }

    override fun aliUnbindDeviceSuccess(uuid: String?) {
        // The flag is written before deleteDevice runs, so it stays set even if the later delete
        // reports failure.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true)
        handle.deleteDevice(uuid, callback)
    }
}
