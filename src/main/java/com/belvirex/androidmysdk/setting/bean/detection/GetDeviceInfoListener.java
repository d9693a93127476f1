/*
 * Callback delivering a non-null OldDeviceInfo bean from a device query.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

import com.belvirex.androidmysdk.setting.bean.OldDeviceInfo;

import org.jetbrains.annotations.NotNull;

public interface GetDeviceInfoListener {
    void  onResult(@NotNull OldDeviceInfo bean);
}
