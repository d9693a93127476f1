package com.belvirex.androidmysdk.setting.bean.detection;

/**
 * A detection switch the device reported (1 on, 0 off).
 */
public interface GetDetectionSwitchListener {
    void onResult(int value);
}
