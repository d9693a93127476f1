/*
 * Global listener interface notified with a non-null response when the device switches its
 * solution or scheme.
 */
package com.belvirex.androidmysdk.setting.globalListener.bean;

import org.jetbrains.annotations.NotNull;

/**
 * desc   : 设备方案切换监听类
 */
public interface DeviceSolutionSwitchingListener {

    void getResultData(@NotNull DeviceSolutionSwitchingResp deviceSolutionSwitchingResp);
}
