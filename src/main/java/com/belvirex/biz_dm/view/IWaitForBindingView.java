package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.raldatro.lib_common_data.bean.BaseHeader;

/** Results while waiting for a device (given Wi-Fi by QR code or sound) to bind itself. */
public interface IWaitForBindingView extends QueryDeviceAccessProgressView {
    void queryBindDeviceSuccess(BindDeviceInfo bindDeviceInfo);

    void queryBindDeviceFailure();

    void deviceBind2ServerSuccess(BindDeviceBean bindDeviceBean, BaseHeader header, boolean aliDevice, String iotId);

    void ali_deviceBind2ServerSuccess(String iotId);

    void ali_deviceBind2ServerFailure(int code);
}
