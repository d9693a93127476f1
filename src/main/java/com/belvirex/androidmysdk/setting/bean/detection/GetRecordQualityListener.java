/*
 * Callback delivering the recording quality as an integer value.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface GetRecordQualityListener {
    void onResult(int qualityValue);
}
