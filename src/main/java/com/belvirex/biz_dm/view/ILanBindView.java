/*
 * Callbacks of binding a device found on the LAN. They cover reading the device's id info and the
 * outcome of binding on the Aliyun platform, on the server and on the Belvirex account, each with
 * success and one or more failure forms.
 */
package com.belvirex.biz_dm.view;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;

/** Results of binding a device found on the LAN; access progress arrives through QueryDeviceAccessProgressView. */
public interface ILanBindView extends QueryDeviceAccessProgressView {
    void getDeviceInfoSuccess(GetDeviceIdBean getDeviceIdBean);

    void getDeviceInfoError();

    void getAliBindDeviceSuccess(IoTResponse ioTResponse);

    void getAliBindDeviceFail();

    /**
     * This overload carries the platform's error code; the no-argument form reports a failure
     * without one.
     */
    void getAliBindDeviceFail(String code);

    void deviceBind2ServerSuccess(BaseHeader baseHeader);

    /**
     * The error form gets the server's body info, while deviceBind2ServerFail gets only a message.
     */
    void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfoBean);

    void deviceBind2ServerFail(String msg);

    void belvirexBindDeviceSucess(String deviceId);

    /**
     * Carries both the bind/unbind response and the device id.
     */
    void belvirexBindDeviceError(DeviceBindUnbindResponse response, String deviceId);

    void belvirexBindDeviceFail();
}
