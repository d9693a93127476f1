package com.belvirex.androidmysdk.setting.bean.detection;

/**
 * A detection switch after a set: the value the device now has.
 */
public interface SetDetectionSwitchListener {
    void getResultData(int value);
}
