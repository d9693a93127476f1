/*
 * Callback delivering an integer identifier after detection sensitivity is set.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface SetDetectionSensitivityListener {
    void  getResultData(int  jaId);
}
