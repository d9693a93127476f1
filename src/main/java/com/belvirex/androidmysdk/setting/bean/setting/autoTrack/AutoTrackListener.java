package com.belvirex.androidmysdk.setting.bean.setting.autoTrack;

/**
 * The auto-track switch after a set: the value the device now has (1 on, 0 off).
 */
public interface AutoTrackListener {
    void getResultData(int value);
}
