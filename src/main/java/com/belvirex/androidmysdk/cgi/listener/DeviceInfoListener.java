/*
 * Callback for a device-info request. It delivers a non-null GetDeviceIdBean on success and
 * nothing on failure.
 */
package com.belvirex.androidmysdk.cgi.listener;

import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;

import org.jetbrains.annotations.NotNull;

public interface DeviceInfoListener {

    public void onSuccess(@NotNull GetDeviceIdBean deviceIdBean);

    public void onFailure();

}
