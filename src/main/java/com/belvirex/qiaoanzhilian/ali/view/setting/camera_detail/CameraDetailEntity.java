package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * What the camera detail screen knows of its device: the device itself (replaced when a
 * sub-screen returns a changed one), how it was opened, and the firmware check's answer.
 */
public class CameraDetailEntity {
    public NewDeviceInfo mDevice;
    public String deviceModel;
    /** Opened for a device watched on the local network (no cloud firmware check). */
    public boolean isLocalMonitor;
    /** Opened to upgrade the firmware at once. */
    public boolean mGuardFirmwareUpdate;
    /** The firmware version the device reported. */
    public String deviceFirmwareVersion;
    /** Whether the device takes upgrades by the MQTT upgrade command. */
    public boolean newUpdate = true;
    public FirmwareUpdateData updateData = new FirmwareUpdateData();
    public FirmwarePresenterImpl firmwarePresenter;
    /** The firmware update the device's update list offers (P2P devices on old firmware). */
    public FirmwareUpdateInfoBean fwUpdateInfo;
}
