/*
 * Gathers the device operations the settings list calls, from setup (setDeviceId,
 * initDeviceStatus) through queries and switches to release. The switches and initialisation
 * report back through the callback types nested in DeviceSettingAdapter and P2PSettingWrapper.
 * Methods such as doUpgrade, syncPhoneTime and querySdCard return nothing and take no callback, so
 * those calls report nothing back themselves.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;

import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

/**
 * What the settings list asks of a device, whichever way the device is reached (Ali, P2P, MQTT):
 * DeviceSettingAdapter hands each call to the wrapper for the device's platform.
 */
public interface SettingAdapterInterface {
    void setDeviceId(String id);

    void initDeviceStatus(Activity activity, boolean isAliDevice, P2PSettingWrapper.InitCallback callback);

    void getFirmwareStates(Activity activity, DeviceSettingEntity entity, GetFirmwareCallback callback);

    void p2pSendInstruction(FirmwareUpdateData data);

    void doUpgrade();

    void release();

    void initGetNetWorkWiFi();

    void getNasAddedList();

    void querySdCard();

    void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean removeCurrentEvent);

    void lightSwitch(int position, DeviceSettingAdapter.LightSwitchCallback callback);

    /**
     * Flip and mirror are passed as two separate flags.
     */
    void imgFlip(boolean flip, boolean mirror, DeviceSettingAdapter.ImgFlipCallback callback);

    /**
     * Takes the same pair of flags as supportLcdRotation, so each of the two methods receives both
     * capabilities.
     */
    void supportHdrMode(boolean supportHdrMode, boolean supportRotation, DeviceSettingAdapter.HdrModeCallback callback);

    void supportLcdRotation(boolean supportHdrMode, boolean supportRotation, DeviceSettingAdapter.LcdRotationCallback callback);

    void syncPhoneTime();

    void personTrack(int type, DeviceSettingAdapter.PersonTrackCallback callback);

    void automaticTrack(int type, DeviceSettingAdapter.AutomaticTrackCallback callback);

    void buzzerAlarmClick(int status, DeviceSettingAdapter.BuzzerAlarmCallback callback);

    void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback);

    void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback);
}
