/*
 * Callback delivering the detection type as a single integer.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface GetDetectionTypeListener {
    void onResult(int type);
}
