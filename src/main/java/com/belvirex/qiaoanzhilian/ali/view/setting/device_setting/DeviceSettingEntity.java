/*
 * Serializable state bag for one device's settings screen. It holds the device record plus the
 * storage, SD card, time zone, firmware and switch values that setting code reads and writes
 * through public fields. The constructor also records the device's position in the main device
 * list and publishes its parsed firmware version to the static PlayerStatus.devVersion.
 * Serialization succeeds only if every field type, such as NewDeviceInfo and UpgradeTaskBean, is
 * itself serializable.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.Serializable;

public class DeviceSettingEntity implements Serializable {
    public boolean isUpgradeErrorHandler;
    public NewDeviceInfo mDevice;
    public float storageTotalCapacity;
    public float storageRemainCapacity;
    /**
     * Starts at 50 instead of Java's int default of 0.
     */
    public int mTimeIndex = 50;     //默认50
    public int mDeviceIndex;
    public boolean mGuardFirmwareUpdate;
    public float sdcard_status;
    public float sdcard_excepreason;
    public boolean mIsNewSDCard;
    public byte[] timeZoneData;
    public byte[] szTimeZoneString;
    public boolean mIsNasAdded;
    public String deviceModel;
    public String timeZone;
    public String wifiSSID;
    public boolean mSDCardIsGet;
    public String deviceFirmwareVersion;
    public boolean mUseCloudStorage;
    public boolean isLcdRotation;
    public boolean isFlip;
    public boolean mLocalMode;
    public boolean isSupportHdrMode;
    public boolean mIsGetNas;
    public boolean newUpdate;
    public int buzzer_status;
    public boolean mqtt;
    public int currentPirValue;
    public int currentPirSensityValue;
    public int mProgressValue;
    /**
     * Eight zero bytes, allocated per instance.
     */
    public byte[] bytesNull = new byte[8];
    public FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean = new FirmwareUpdateResponse.UpgradeTaskBean();

    public DeviceSettingEntity(NewDeviceInfo info) {
        this.mDevice = info;
        // With null info, mDeviceIndex keeps 0 and PlayerStatus is left unchanged.
        if (info != null) {
            mDeviceIndex = MainPageHelper.getDevicePosition(info.getUId());
            // Writes static state shared with the player, so the most recently built entity sets
            // devVersion for everyone.
            PlayerStatus.devVersion = DeviceUtil.getDeviceVersion(mDevice.getDeviceVersion());
        }
    }
}
