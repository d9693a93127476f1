/*
 * Keeps the last known settings of one device as key/value pairs in a single named preferences
 * file, reached through SharedPreferencesUtil with the context from AppContextHolder. Callers
 * share the one instance from getInstance. Setters write one value each, or two for storage
 * capacity. Getters return the stored object cast to its type, or 0 when nothing was stored.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import com.belvirex.basic.util.AppContextHolder;
import com.belvirex.common.util.SharedPreferencesUtil;

/**
 * The last known settings of the Ali device in use, kept in their own SharedPreferences file so
 * that screens opened later start from them.
 */
public class SharePreferenceManager {
    /**
     * Every key below is read and written in this one file.
     */
    private static final String FILE = "ali_device_settings";
    private static final String MOTION_DETECT_SWITCH = "MotionDetectSwitch";
    private static final String MOTION_DETECT_SENSITIVITY = "MotionDetectSensitivity";
    private static final String PERSON_DETECT_SWITCH = "PersonDetectSwitch";
    private static final String STORAGE_RECORD_MODE = "StorageRecordMode";
    private static final String STORAGE_STATUS = "StorageStatus";
    private static final String STORAGE_TOTAL_CAPACITY = "StorageTotalCapacity";
    private static final String STORAGE_REMAIN_CAPACITY = "StorageRemainCapacity";
    private static final String TIME_SYNC_SERVER = "TimeSyncServer";

    private static final SharePreferenceManager INSTANCE = new SharePreferenceManager();

    public static SharePreferenceManager getInstance() {
        return INSTANCE;
    }

    private void put(String key, Object value) {
        SharedPreferencesUtil.getInstance().setData(AppContextHolder.get(), FILE, key, value);
    }

    /**
     * The result is an Object, so each key must be written and read as the same boxed type
     * (Integer, Float or Long), or the cast in the getter fails.
     */
    private Object get(String key, Object defaultValue) {
        return SharedPreferencesUtil.getInstance().getParam(AppContextHolder.get(), FILE, key, defaultValue);
    }

    public void setMotionDetectSwitch(int value) {
        put(MOTION_DETECT_SWITCH, value);
    }

    public void setMotionDetectSensitivity(int value) {
        put(MOTION_DETECT_SENSITIVITY, value);
    }

    public void setPersonDetectSwitch(int value) {
        put(PERSON_DETECT_SWITCH, value);
    }

    public void setStorageRecordMode(int value) {
        put(STORAGE_RECORD_MODE, value);
    }

    public void setStorageStatus(int value) {
        put(STORAGE_STATUS, value);
    }

    /** 0 = no card; above 0 a card is in. */
    public int getStorageStatus() {
        // Gives 0, which means no card, until setStorageStatus has stored a value.
        return (int) get(STORAGE_STATUS, 0);
    }

    /**
     * Two separate writes: the total first, then the remaining capacity.
     */
    public void setStorageCapacity(float total, float remaining) {
        put(STORAGE_TOTAL_CAPACITY, total);
        put(STORAGE_REMAIN_CAPACITY, remaining);
    }

    public float getStorageTotalCapacity() {
        return (float) get(STORAGE_TOTAL_CAPACITY, 0f);
    }

    public float getStorageRemainingCapacity() {
        return (float) get(STORAGE_REMAIN_CAPACITY, 0f);
    }

    /** Time (ms) of the last clock sync with the server. */
    public void setTimeSyncServer(long time) {
        put(TIME_SYNC_SERVER, time);
    }

    public long getTimeSyncServer() {
        // 0L means no sync time has been stored yet.
        return (long) get(TIME_SYNC_SERVER, 0L);
    }
}
