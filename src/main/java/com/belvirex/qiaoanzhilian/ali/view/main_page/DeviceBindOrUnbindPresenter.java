/*
 * Sends device bind, unbind and manual-unbind requests to the v3 cloud API, and unbind requests to
 * the Alibaba IoT account service, reporting each result through a small callback interface. The
 * three public bind variants all funnel into belvirexBindDevice, which differs from
 * belvirexUnBindDevice only by the operation field ("0" vs "1") and its extra fields. When a
 * callback also implements LifecycleOwner, it is passed to RxRequestUtils so the request is tied
 * to that lifecycle. After a successful bind, and only while ComponentManager.isStartMqttList is
 * set, the device id is queued in binSetMqtt and an MQTT cluster query is sent for all queued ids.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 *注册绑定，解绑设备
 *
 */

public class DeviceBindOrUnbindPresenter {

    /**
     * Values sent as bind_type by the three bind wrappers.
     */
    public static final String AP_BIND = "0";
    public static final String POSITIVE_SCAN_CODE_BIND = "1";
    public static final String REVERSE_SCAN_CODE_BIND = "2";

    private static final String TAG = "DeviceBindOrUnbindPresenter";
    /**
     * Device ids bound successfully while MQTT refresh is on. The list is cleared only when the
     * cluster query succeeds, so after a failed query the ids stay and are sent again with the
     * next bound device.
     */
    public List<String> binSetMqtt = new ArrayList<>();

    /**
     * 添加手动解绑设备
     * @param deviceId
     */
    public void addManualUnbindDevice(String deviceId,aliAddManualUnbindDeviceCallBack aliAddManualUnbindDeviceCallBack) {
        Map<String,Object> options = new HashMap<>();
        // The device id goes into the request header, not the body; the body carries only that
        // header.
        Map<String, Object> header = HeaderHelper.getV3Header3(deviceId);
        options.put("header",header);
        CloudApiV3 mMainApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(options);
        LifecycleOwner lifecycleOwner = null;
        if(aliAddManualUnbindDeviceCallBack instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) aliAddManualUnbindDeviceCallBack;
        }
        RxRequestUtils.request(lifecycleOwner,mMainApi.addManualUnbindDevice(body), new DefaultRequestListener<NewBaseHeader>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String msg) {
                super.onError(errorCode, msg);

                // The error code is turned into display text, so the callback's code parameter
                // actually receives that text.
                String errorText = HttpResultUtilV3.requestSuccessShow(errorCode, "");
                aliAddManualUnbindDeviceCallBack.addManualUnbindDeviceError(errorText);
            }

            @Override
            public void onSuccess(NewBaseHeader value) {
                // The callback is given the same deviceId the request was made for.
                aliAddManualUnbindDeviceCallBack.addManualUnbindDeviceSuccess(deviceId,value);
            }
        });
    }

    /**
     * 添加手动解绑回调
     */
    public interface aliAddManualUnbindDeviceCallBack {
        /**
         * Called with the device id passed to addManualUnbindDevice and the server's response
         * header.
         */
        void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader value);
        void addManualUnbindDeviceError(String code);
    }

    /**
     *阿里云解绑设备
     */
    public void ali_unbindDevice(String iotId, aliUnbindCallBack callBack) {
        Map<String, Object> unbindDeviceParams = new HashMap<>();
        unbindDeviceParams.put("iotId", iotId);
        // Alibaba IoT call that removes the link between the logged-in account and the device
        // given by iotId.
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/unbindAccountAndDev").setScheme(Scheme.HTTPS).setApiVersion("1.0.2").setAuthType(
                        "iotAuth")
                .setParams(unbindDeviceParams).build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.d("ali_unbindDevice, onFailure");
                callBack.aliUnbindDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // Only code 200 counts as success; any other code and transport failures both give
                // the same fail call, with no detail.
                if (response.getCode() == 200) {
                    // Set before the callback so that a device-list load done in the callback
                    // already sees the flag.
                    SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
                    callBack.aliUnbindDeviceSuccess(iotId);
                } else {
                    callBack.aliUnbindDeviceFail();
                }
            }
        });
    }


    /**
     * Results of ali_unbindDevice; success echoes the iotId that was sent.
     */
    public interface aliUnbindCallBack {
        void aliUnbindDeviceSuccess(String iotId);

        void aliUnbindDeviceFail();
    }




    //绑定设备
    public void belvirexBindDevice(String device_id, String device_sk,String bind_cert, String bind_type,String device_name,belvirexBindCallBack callBack) {
        Map<String,Object> options = new HashMap<>();
        // Unlike the manual unbind, this header holds no device id; the device goes into the body
        // as device_id.
        Map<String, Object> header = HeaderHelper.getV3Header2();
        options.put("header",header);
        options.put("operation", "0");
        options.put("device_id",device_id);
        options.put("device_sk",device_sk);
        options.put("bind_cert",bind_cert); // 绑定凭证
        options.put("bind_type",bind_type);//绑定属性 0：AP配网, 1:二维码正扫绑定, 2:二维码反扫绑定
        options.put("device_name",device_name);
        // Time zone and language go into the body with every bind and unbind.
        options.put("env_params", CommonUtil.getTimeZoneAndLaunge());

        CloudApiV3 mMainApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(options);
        LifecycleOwner lifecycleOwner = null;
        if(callBack instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(lifecycleOwner,mMainApi.deviceBindUnbind(body), new DefaultRequestListener<DeviceBindUnbindResponse>() {
            @Override
            public void onSuccess(DeviceBindUnbindResponse value) {
                // The caller is told of success before the MQTT refresh is started, and that
                // refresh's result is not reported to it.
                callBack.belvirexBindDeviceSucess(device_id);
                if(ComponentManager.isStartMqttList){ //需要刷新mqtt
                    // Adds to ids that may still be queued from earlier binds, so the query covers
                    // all of them.
                    binSetMqtt.add(device_id);
                    getQueryDeviceMqttcluster(binSetMqtt);
                }

            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.onError(errorCode, msg, e);
                // An ApiException carries the server's response body, which is parsed so the
                // caller can inspect the bind result. Any other error (network, parsing) is
                // reported to the crash service and mapped to belvirexBindDeviceFail.
                if(e instanceof ApiException){
                    Gson gson = new Gson();
                    LogUtils.i(TAG,"belvirexBindDevice onNext error_code="+errorCode);
                    DeviceBindUnbindResponse response = gson.fromJson(((ApiException) e).getData(), DeviceBindUnbindResponse.class);
                    callBack.belvirexBindDeviceError(response,device_id);
                }else {
                    LogUtils.i(TAG,"belvirexBindDevice onError");
                    CrashReport.postCatchedException(new Throwable(CrashReport.getUserId() + "_Error_绑定失败（4004）" + e));
                    callBack.belvirexBindDeviceFail();
                }

            }
        });
    }

    public interface belvirexBindCallBack {
        void belvirexBindDeviceSucess(String deviceSn);
        void belvirexBindDeviceError(DeviceBindUnbindResponse bindUnbindResponse,String deviceSn);
        void belvirexBindDeviceFail();
    }
    /**
     * AP binding sends the device secret and an empty bind_cert.
     */
    public void belvirexApBindDevice(String device_id, String device_sk, String device_name, DeviceBindOrUnbindPresenter.belvirexBindCallBack callBack) {
        belvirexBindDevice(device_id,device_sk,"",AP_BIND,device_name,callBack);
    }

    /**
     * Forward QR binding needs only the certificate, so device_sk is sent empty; note device_id is
     * the last parameter here.
     */
    public void belvirexPositiveScanCodeBindDevice( String bind_cert, String device_name, DeviceBindOrUnbindPresenter.belvirexBindCallBack callBack, String device_id) {
        belvirexBindDevice(device_id,"",bind_cert,POSITIVE_SCAN_CODE_BIND,device_name,callBack);
    }

    /**
     * Same fields as AP binding; only bind_type differs.
     */
    public void belvirexReverseScanCodeBindDevice(String device_id, String device_sk, String device_name, DeviceBindOrUnbindPresenter.belvirexBindCallBack callBack) {
        belvirexBindDevice(device_id,device_sk,"",REVERSE_SCAN_CODE_BIND,device_name,callBack);
    }

    /**
     *解绑设备
     * @param device_id
     */
    public void belvirexUnBindDevice(String device_id, belvirexUnbindCallBack callBack) {
        Map<String,Object> options = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        options.put("header",header);
        // "1" marks unbind on the same endpoint that bind uses with "0".
        options.put("operation", "1");
        options.put("device_id",device_id);
        options.put("env_params",CommonUtil.getTimeZoneAndLaunge());

        CloudApiV3 mMainApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(options);

        LifecycleOwner lifecycleOwner = null;
        if(callBack instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(lifecycleOwner,mMainApi.deviceBindUnbind(body), new DefaultRequestListener<DeviceBindUnbindResponse>() {
            @Override
            public void onSuccess(DeviceBindUnbindResponse value) {
                callBack.belvirexUnbindDeviceSuccess(device_id);
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.onError(errorCode, msg);
                // The caller is notified before the error is logged and posted to the crash
                // reporter; no server detail is parsed, unlike the bind error path.
                callBack.belvirexUnbindDeviceFail();
                LogUtils.i(TAG,"unBindDevice onError");
                CrashReport.postCatchedException(new Throwable(CrashReport.getUserId() + "_Error_申请解绑（4006）" + e));
            }
        });
    }
    /**
     * Results of belvirexUnBindDevice; success echoes the device_id that was sent.
     */
    public interface belvirexUnbindCallBack {

        void belvirexUnbindDeviceSuccess(String deviceSn);

        void belvirexUnbindDeviceFail();
    }

    /**
     * 获取mqtt地址
     * @param deciceSnList
     */
    public void getQueryDeviceMqttcluster(List<String> deciceSnList) {
        Map<String,Object> options = new HashMap<>();
        // The device id list goes into the request header; the body carries only that header.
        Map<String, Object> header = HeaderHelper.getV2Header(deciceSnList);
        options.put("header",header);
        CloudApiV3 mMainApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(options);
        // Sent without a lifecycle owner, so this query does not depend on any screen's lifecycle.
        RxRequestUtils.request( mMainApi.getQueryDeviceMqttcluster(body), new DefaultRequestListener<GetDeviceMqttAddressResponse>() {
            @Override
            public void onSuccess(GetDeviceMqttAddressResponse value) {
                // Only the first returned address is logged, and nothing from the response is
                // kept.
                if (value.getDevice_mqtt_address() != null && !value.getDevice_mqtt_address().isEmpty()) {
                    Log.e(TAG, "value.getDevice_mqtt_address().get(0).getUrl():" + value.getDevice_mqtt_address().get(0).getUrl());
                }
                // Clears the shared queue; because belvirexBindDevice passes binSetMqtt itself as
                // deciceSnList, this also empties the list this method was given.
                binSetMqtt.clear();
            }

        });
    }
}
