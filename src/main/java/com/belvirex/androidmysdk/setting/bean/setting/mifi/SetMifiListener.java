/*
 * Receives the SetMiFiResp a device sends back after a hotspot setting.
 */
package com.belvirex.androidmysdk.setting.bean.setting.mifi;

public interface SetMifiListener {
    void getResultData(SetMiFiResp bean);
}
