package com.belvirex.biz_dm.view;

import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;

/** Result of asking a device (over its AP) for its platform ids. */
public interface IAddDeviceView {
    void getDeviceUidSuccess(DevicePlatformInfo devicePlatformInfo);

    void getDeviceUidFailure(boolean exitLoading);
}
