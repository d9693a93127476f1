/*
 * State shared by the SD card screen and its wrappers: record type and raw record bytes, status
 * flags, and capacity figures derived from raw totals.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;

public class SDCardSettingEntity {

    public boolean mSDCardIsGet = false;
    public boolean isFormatSd = false;

    public int recordType;
    public DeviceSettingEntity mSetting;

    public boolean mSDCardExist;
    public boolean isSetSdCard;
    public float mTotalSize;
    public float mFreeSize;
    public float mUseCapacity;
    public int mProgress;

    public SDCardSettingEntity(DeviceSettingEntity entity) {
        mSetting = entity;
        // -1 marks a record type not yet read.
        recordType = -1;
        isSetSdCard = false;
    }
    /**
     * Rounds to two decimals: 1.23456 becomes 123.456, rounds to 123 and ends as 1.23.
     */
    private float ToRoundHalf(float input) {
        return Math.round(input * 100) / 100f;
    }
    /**
     * 初始化存储容量
     */
    private void initSDCardData() {
        // Any status above 0 counts as a card being present. The cached totals then go through
        // refreshSDCardData.
        mSDCardExist = SharePreferenceManager.getInstance().getStorageStatus() > 0;
        float totalCapacity = SharePreferenceManager.getInstance().getStorageTotalCapacity();
        float freeCapacity = SharePreferenceManager.getInstance().getStorageRemainingCapacity();
        refreshSDCardData(totalCapacity, freeCapacity);
    }

    private void showStorageStatus() {
        SharePreferenceManager.getInstance().getStorageStatus();
    }
    /**
     * Milliseconds, so 10 seconds before a format progress poll times out.
     */
    public static final int SD_CARD_FORMAT_TIME_OUT_TIME = 10 * 1000;

    public byte[] recordData;

    /**
     * Divides by 1000 and rounds each figure. For total 32000 and free 8000 this gives 32.0, 8.0
     * and used 24.0, with progress 24000/32000·100 = 75. A total and free of 0 give 0/0 = NaN,
     * which the int cast turns into 0.
     */
    public void refreshSDCardData(float totalCapacity, float freeCapacity) {
        mTotalSize = ToRoundHalf(totalCapacity / 1000);

        mFreeSize = ToRoundHalf(freeCapacity / 1000);
        mUseCapacity = ToRoundHalf((totalCapacity - freeCapacity) / 1000);
        mProgress = (int) ((totalCapacity - freeCapacity) / totalCapacity * 100);

    }


}
