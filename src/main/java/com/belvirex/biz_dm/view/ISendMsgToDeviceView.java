/*
 * Callbacks for sending Wi-Fi settings to a device, binding it on the Aliyun platform and checking
 * its access progress, each with its own success and failure forms.
 */
package com.belvirex.biz_dm.view;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cgi.bean.SetupWifiInfoResult;

/** Results of handing Wi-Fi to a device and of binding / checking it afterwards. */
public interface ISendMsgToDeviceView extends QueryDeviceAccessProgressView {
    void sendData2DeviceSuccess(SetupWifiInfoResult result);

    void sendData2DeviceFailure();

    void ali_deviceBind2ServerSuccess(IoTResponse response);

    void ali_deviceBind2ServerFailure();

    /**
     * The success, error and failure results of the progress check all receive the queried
     * DevicePlatformInfo.
     */
    void ali_checkProgressSuccess(DevicePlatformInfo devicePlatformInfo);

    void ali_checkProgressError(DevicePlatformInfo devicePlatformInfo);

    void ali_checkProgressFailure(DevicePlatformInfo devicePlatformInfo);
}
