/*
 * Callback reporting whether setting the buzzer state succeeded.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface SetBuzzerStatusListener {
    void  onResult(boolean isSuccess);
}
