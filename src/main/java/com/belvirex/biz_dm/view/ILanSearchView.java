/*
 * View contract for finding and binding devices on the local network. Besides the base-view and
 * access-progress callbacks, it reports reading a device ID, binding through the server or the Ali
 * SDK, checking who owns a device, and splitting found devices into bound and unbound lists.
 */
package com.belvirex.biz_dm.view;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;
import com.belvirex.basic.arch.mvp.IBaseView;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.List;

public interface ILanSearchView extends IBaseView,QueryDeviceAccessProgressView {

    void getDeviceInfoError();
    void getDeviceInfoSuccess(GetDeviceIdBean getDeviceIdBean);

    void  deviceBind2ServerSuccess(BaseHeader baseHeader);
    void  deviceBind2ServerFail(String msg);//绑定后经server失败的回调
    void  deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfoBean);//绑定时失败回调

    void getDeviceUidFailure();

    void  getAliBindDeviceSuccess(IoTResponse ioTResponse);
    void  getAliBindDeviceFail(String msg);
    void  getAliBindDeviceFail();


      void checkAliDeviceOwnerFail(String msg);
      void checkBelvirexDeviceOwnerFail(String msg);
      void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> devList);
      void checkDeviceOwnerTokenError();

    /**
     * Found devices arrive as two lists, those already bound and those still free.
     */
    void  getAliFilterBoundDeviceSuccess(List<DeviceInfo> hasBindList,List<DeviceInfo> unBindList);
    void  getAliFilterBoundDeviceFail();



    /**
     * Pairs the SDK device list with the owner records returned for those devices.
     */
    void  checkALiDeviceOwnerSuccess(List<DeviceInfo> aliSgwDevices,List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> lvDeviceOwnerInfoList);




}
