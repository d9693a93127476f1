/*
 * Presenter for the step that sends Wi-Fi credentials to a device and then checks that the device
 * has come online, reporting to an ISendMsgToDeviceView. Credentials go out through the CGI
 * setting service with one automatic retry. IoT SDK devices are bound and token-checked through
 * AliHelper.sendIoTRequest, using the product key, device name and token from DevicePlatformInfo.
 * Other devices are polled through a QueryDeviceAccessProgressPresenterImpl built around the same
 * view, and each poll increments the static DeviceProgressUtil.mOnlineCheckTime.
 */
package com.belvirex.biz_dm.add_device;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cgi.bean.SetupWifiInfoResult;
import com.belvirex.androidmysdk.cgi.listener.SendWifiInfoResultListener;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.sdk.logger.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SendMsgToDevicePresenter extends BasePresenter<ISendMsgToDeviceView> implements ISendMsgToDevicePresenter {

    public static String TAG = "SendMsgToDevicePresenter";
    private ISendMsgToDeviceView sendMsgToDeviceView;

    /**
     * Declared as the interface but built as QueryDeviceAccessProgressPresenterImpl with this
     * view, so progress results arrive on sendMsgToDeviceView.
     */
    private QueryDeviceAccessProgressPresenter progressPresenter;
    public SendMsgToDevicePresenter(ISendMsgToDeviceView sendMsgToDeviceView) {
        this.sendMsgToDeviceView = sendMsgToDeviceView;
        progressPresenter = new QueryDeviceAccessProgressPresenterImpl(sendMsgToDeviceView);
    }

    /**
     * Passed to sendWifiInfoToDevice as the owner; null when the view does not implement
     * LifecycleOwner.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (sendMsgToDeviceView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) sendMsgToDeviceView;
        }
        return owner;
    }



    /**
     * Alink设备绑定操作
     * @param devicePlatformInfo
     */
    @Override
    public void ali_Bind2Server(DevicePlatformInfo devicePlatformInfo) {
        // devicePlatformInfo is used at once here, so it must not be null.
        LogUtils.d("ali_Bind2Server, pk = " + devicePlatformInfo.getPk() + ", dn = " + devicePlatformInfo.getDn());
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", devicePlatformInfo.getPk());
        params.put("deviceName", devicePlatformInfo.getDn());
        params.put("token", devicePlatformInfo.getToken());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/token/user/bind")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.d("ali_Bind2Server, onFailure");
                sendMsgToDeviceView.ali_deviceBind2ServerFailure();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.d("ali_Bind2Server, onResponse");
                // Every response, whatever its code, reaches ali_deviceBind2ServerSuccess with the
                // raw IoTResponse; only onFailure reports failure.
                sendMsgToDeviceView.ali_deviceBind2ServerSuccess(response);
            }
        });
    }

    /**
     *  阿里GW设备查询设备在线状态
     * @param devicePlatformInfo 设备绑定返回的数据
     */
    @Override
    public void ali_checkOnlineProgress(DevicePlatformInfo devicePlatformInfo) {
        LogUtils.d("ali_checkOnlineProgress");
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", devicePlatformInfo.getPk());
        params.put("deviceName", devicePlatformInfo.getDn());
        params.put("token", devicePlatformInfo.getToken());
        LogUtils.d("ali_checkOnlineProgress","ali_checkOnlineProgress"
                + "  bean.getPk():" + devicePlatformInfo.getPk() +"  bean.getDn():" + devicePlatformInfo.getDn());
        // Uses the same pk, dn and token parameters as the bind call, sent to the token-check
        // path.
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/token/check")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.7")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.d("ali_checkOnlineProgress, onFailure");
                // devicePlatformInfo is handed back in all three callbacks.
                sendMsgToDeviceView.ali_checkProgressFailure(devicePlatformInfo);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.d("ali_checkOnlineProgress, onResponse");
                int errCode = response.getCode();
                // Code 200 counts as online; any other code, e.g. 500, goes to
                // ali_checkProgressError, which is kept apart from the transport failure reported
                // in onFailure.
                if (errCode == 200) {
                    LogUtils.d("ali_checkOnlineProgress, onResponse, success, data = " + response.getData());
                    response.getData().toString();
                    sendMsgToDeviceView.ali_checkProgressSuccess(devicePlatformInfo);
                } else {
                    LogUtils.d("ali_checkOnlineProgress, onResponse, fail code=" + errCode);
                    sendMsgToDeviceView.ali_checkProgressError(devicePlatformInfo);
                }
            }
        });
    }

    /**
     * 配网设备是否在线
     * @param deviceid 需要接入的设备id
     * @param id2 需要接入的设备id2
     */
    @Override
    public void queryDeviceAccessProgress(String deviceid, String id2) {
        LogUtils.i("queryDeviceAccessProgress uid = " + deviceid);
        // The static counter is incremented before each query is sent, so it counts attempts
        // rather than responses.
        DeviceProgressUtil.mOnlineCheckTime++;
        progressPresenter.queryDeviceAccessProgress(deviceid,id2);
    }


    /**
     * Called with isRetry false, a first failure re-sends the same ssid and password with isRetry
     * true, and a failure of that second try calls sendData2DeviceFailure. A call made directly
     * with true is never retried, and success on either try goes to sendData2DeviceSuccess.
     */
    @Override
    public void sendData2Device(String deviceid, boolean isRetry, WifiBean wifiBean) {
        //命令下发只重试一次，再失败则下发中止
        LogUtils.i("hwq sendData2Device, flag: " + isRetry);
        // Sends the ssid and password together with the user id and region from AccountManager;
        // the argument before the listener is null.
        LiveServiceFactory.getCgiSettingService().sendWifiInfoToDevice(getOwner(),deviceid, wifiBean.getSsid(), wifiBean.getPwd()
                , AccountManager.getUserId(),AccountManager.getRegion(), null, new SendWifiInfoResultListener() {
                    @Override
                    public void onFailure() {
                        LogUtils.i("hwq onFailure, flag = " + isRetry);
                        if (isRetry) {
                            sendMsgToDeviceView.sendData2DeviceFailure();
                        } else {
                            // This call passes true, so the chain stops after two attempts.
                            sendData2Device(deviceid,true, wifiBean);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull SetupWifiInfoResult response) {
                        sendMsgToDeviceView.sendData2DeviceSuccess(response);
                    }
                });
    }



}
