package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Guards a feature the device's firmware is too old for (the server answered VERSION_LOW).
 */
public class CommonGuarder {

    /**
     * The owner is offered the firmware upgrade (camera detail page); a shared user cannot
     * upgrade someone else's device, so only gets the notice.
     */
    public static void guardFirmwareUpgrade(Activity activity, NewDeviceInfo deviceInfo) {
        if (activity == null || deviceInfo == null) {
            return;
        }
        if (deviceInfo.selfDevice()) {
            CommonDialogManager.showFirmwareTipsDialog(activity, deviceInfo);
        } else {
            CommonDialogManager.showFirmwareConfirmDialog(activity);
        }
    }
}
