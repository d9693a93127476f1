package com.belvirex.androidmysdk.setting.bean.detection;

/**
 * The auto-track switch the device reported (1 on, 0 off).
 */
public interface GetAutoTrackSwitchListener {
    void onResult(int result);
}
