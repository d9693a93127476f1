/*
 * Abstract callback that ends with either a non-null NetWorkingDeviceInfo on success or an integer
 * error code; unlike MYBindingListener, its success carries data.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.device_networking.NetWorkingDeviceInfo;

import org.jetbrains.annotations.NotNull;

public abstract class NetworkConfigurationListener {
    /**
     * 配网成功
     */
    public abstract void onSuccess(@NotNull NetWorkingDeviceInfo info);

    /**
     * 配网失败
     */
    public abstract void onFailure(int errorCode);

}
