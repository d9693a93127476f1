/*
 * Builds Android Bundles that carry a device object under fixed string keys, with settings values
 * added when they are needed. The firmware-update bundle starts from the full settings bundle and
 * adds one flag, so it shares every key of that bundle.
 */
package com.belvirex.biz_dm.bean;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class CommonData {

    /**
     * settingBean must not be null, because three of its getters are read. The account and channel
     * entries get the same fixed values on every call.
     */
    @NonNull
    public static Bundle getBundle(NewDeviceInfo bean, SettingBean settingBean) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", bean);
        bundle.putString("view_acc", "admin");
        bundle.putInt("camera_channel", 0);

        bundle.putString("deviceFirmwareVersion",settingBean.getDeviceFirmwareVersion());
        bundle.putInt("currentPirValue",settingBean.getCurrentPirValue());
        bundle.putInt("currentPirSensityValue",settingBean.getCurrentPirSensityValue());

        return bundle;

    }
    @NonNull
    public static Bundle getDeviceBundle(NewDeviceInfo bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", bean);
        return bundle;
    }


    /**
     * Calls getBundle, so the result holds every key of that bundle plus GUARD_FIRMWARE_UPDATE set
     * to true.
     */
    public static Bundle getFirmwareUpdateBundle(NewDeviceInfo bean, SettingBean settingBean) {
        Bundle bundle = CommonData.getBundle(bean,settingBean);
        bundle.putBoolean("GUARD_FIRMWARE_UPDATE", true);
        return bundle;
    }




}
