/*
 * Callback delivering an integer identifier after the detection area is set.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface SetDetectionAreaListener {
    void  getResultData(int  jaId);
}
