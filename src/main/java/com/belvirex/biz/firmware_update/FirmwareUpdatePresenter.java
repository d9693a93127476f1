/*
 * Declares two firmware checks for a device list: one given the running softVersion, one without
 * it.
 */
package com.belvirex.biz.firmware_update;

import java.util.List;

/**
 * 检测设备固件是否有升级
 */
public interface FirmwareUpdatePresenter {
    void onGetFirmwareData(List<String> devices, String softVersion);

    void getFirmwareV2Data(List<String> devices);
}
