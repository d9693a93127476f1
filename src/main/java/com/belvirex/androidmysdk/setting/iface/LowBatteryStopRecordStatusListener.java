/*
 * Callback interface that returns just an integer error code for the low-battery stop-recording
 * feature.
 */
package com.belvirex.androidmysdk.setting.iface;

/**
 * 低电量停任务功能回调接口
 */
public interface LowBatteryStopRecordStatusListener {

    void getResultData(int errorCode);
}
