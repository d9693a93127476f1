/*
 * Drives the binding of a device found on the local network, reporting each outcome to the
 * ILanBindView given at construction. ali_Bind2Server binds through the Aliyun IoT token API,
 * deviceBind2Server through DMApiV1, and belvirexBindDevice through CloudApiV3. After a successful
 * belvirexBindDevice, and only when ComponentManager.isStartMqttList is set, it may go on to query
 * the MQTT cluster for the collected device ids. getDeviceInfo talks to the device itself over
 * HTTP at its LAN address, and queryDeviceAccessProgress hands off to a separate progress
 * presenter. The view and the binSetMqtt id list are the state shared across these calls.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;
import com.belvirex.androidmysdk.cgi.listener.DeviceInfoListener;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.DMApiV1;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.add_device.ILanBindPresenter;
import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenterImpl;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.view.ILanBindView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class LanBindPresenter extends BasePresenter<ILanBindView>
        implements ILanBindPresenter {
    /**
     * Log tag for the MQTT query and belvirexBindDevice messages.
     */
    public static String TAG = "LanBindPresenter";
    /**
     * Receives every success and failure callback below, and is also handed to progressPresenter.
     */
    private ILanBindView lanBindView;
    /**
     * Built with the same view, so progress results reach it without passing through this class.
     */
    private QueryDeviceAccessProgressPresenterImpl progressPresenter;


    public LanBindPresenter(ILanBindView lanBindView) {
        this.lanBindView = lanBindView;
        this.progressPresenter = new QueryDeviceAccessProgressPresenterImpl(lanBindView);
    }

    /**
     * Each request below gets this as its lifecycle owner: the view itself when it implements
     * LifecycleOwner, otherwise null.
     */
    private LifecycleOwner getOwner() {
        return lanBindView instanceof LifecycleOwner ? (LifecycleOwner) lanBindView : null;
    }

    /**
     * Sends the product key, device name and token from the search result to the
     * /awss/token/user/bind path through AliHelper.
     */
    @Override
    public void ali_Bind2Server(SearchResult result) {
        LogUtils.d("ali_Bind2Server, pk = " + result.mInfo.productKey + ", dn = " + result.mInfo.deviceName +
                ", token = " + result.mInfo.token);

        Map<String, Object> param = new HashMap<>();
        param.put("productKey", result.mInfo.productKey);
        param.put("deviceName", result.mInfo.deviceName);
        param.put("token", result.mInfo.token);

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/token/user/bind")
                .setScheme(Scheme.HTTPS) // 通信加密方式
                .setApiVersion("1.0.8") // api的版本
                .setAuthType("iotAuth") // api的授权方式
                .setParams(param)
                .build();

        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.d("ali_Bind2Server, onFailure");
                lanBindView.getAliBindDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.d("ali_Bind2Server, onResponse");
                // The numeric code becomes a string by concatenation, and only exactly "200"
                // counts as success. For example, code 401 becomes "401" and goes to the String
                // overload of getAliBindDeviceFail, while a transport failure calls the
                // no-argument overload.
                String requestCode = response.getCode() + "";
                if ("200".equalsIgnoreCase(requestCode)) {
                    lanBindView.getAliBindDeviceSuccess(response);
                } else {
                    lanBindView.getAliBindDeviceFail(requestCode);
                }
            }
        });
    }


    /**
     * Starts from getParams (user_id, token) and adds the device id, the account's id2, a
     * generated name, a bound_status of the string "true" and the time zone and language.
     */
    @Override
    public void deviceBind2Server(String deviceId) {
        Map<String, Object> params = getParams();
        params.put("device_id", deviceId);
        params.put("id2", AccountManager.getDeviceId2());
        // The name is the camera prefix plus a 4-character random string, so every call sends a
        // different name.
        params.put("device_name", HttpResultUtil.camera() + OtherUtil.getStringRandomWithoutSensitiveWord(4));
        params.put("bound_status", "true");
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());

        DMApiV1 dmApiV1 = RequestUtils.createMainApi(DMApiV1.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), dmApiV1.deviceBind2Server(requestBody), new DefaultRequestListener<BindDeviceBean>() {
            @Override
            public void onError(@androidx.annotation.NonNull String errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
                // The default listener handling runs first, before any view callback.
                super.onError(errorCode, errorMsg, e);
                // Only an ApiException carries a response body, which is parsed as BindDeviceBean.
                // Error "441" passes its body_info to deviceBind2ServerError, and any other code
                // is turned into a hint string via HttpResultUtil. Errors that are not
                // ApiException get the generic addDeviceFail text.
                if (e instanceof ApiException) {
                    BindDeviceBean bindDeviceBean = new Gson().fromJson(((ApiException) e).getData(), BindDeviceBean.class);
                    if (bindDeviceBean.getError_no().equals("441")) {
                        BindDeviceBean.BodyInfoBean bodyInfo = bindDeviceBean.getBody_info();
                        lanBindView.deviceBind2ServerError(bodyInfo);
                    } else {
                        BaseHeader baseHeader = new BaseHeader();
                        baseHeader.setError_no(bindDeviceBean.getError_no());
                        baseHeader.setError_msg(bindDeviceBean.getError_msg());
                        String errMsgHint = HttpResultUtil.requestSuccessShow(baseHeader, "");
                        lanBindView.deviceBind2ServerFail(errMsgHint);
                    }
                } else {
                    lanBindView.deviceBind2ServerFail(HttpResultUtil.addDeviceFail());
                }
            }

            @Override
            public void onSuccess(BindDeviceBean value) {
                // On success only error_no and error_msg are copied into a BaseHeader for the
                // view.
                BaseHeader baseHeader = new BaseHeader();
                baseHeader.setError_no(value.getError_no());
                baseHeader.setError_msg(value.getError_msg());
                lanBindView.deviceBind2ServerSuccess(baseHeader);
            }
        });
    }

    /**
     * Returns a new map on each call, so callers can add keys without affecting other requests.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AccountManager.getUserId());
        params.put("token", AccountManager.getToken());
        return params;
    }

    /**
     * Device ids waiting for the MQTT cluster query. Ids are appended after each qualifying bind
     * and cleared only in the query's onSuccess, so ids from a failed query are sent again with
     * the next one.
     */
    public List<String> binSetMqtt = new ArrayList<>();

    /**
     * Wraps the given ids in a V2 header and posts them to the cluster query. When called from
     * belvirexBindDevice, the argument is this same field.
     */
    public void getQueryDeviceMqttcluster(List<String> binSetMqtt) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(binSetMqtt));
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), api.getQueryDeviceMqttcluster(body), new DefaultRequestListener<GetDeviceMqttAddressResponse>() {
            @Override
            public void onSuccess(GetDeviceMqttAddressResponse value) {
                // Only the first returned address is read, and only for logging.
                LogUtils.e(TAG, "value.getDevice_mqtt_address().get(0).getUrl():" + value.getDevice_mqtt_address().get(0).getUrl());
                // The parameter shadows the field, so the outer this is needed to clear the field.
                // Clearing it lets the next bind start a fresh list.
                LanBindPresenter.this.binSetMqtt.clear();
            }
        });
    }

    /**
     * Posts a V3 header, operation "0", the device id and secret key, a generated name and the
     * time zone and language to the deviceBindUnbind endpoint.
     */
    @Override
    public void belvirexBindDevice(String device_id, String device_sk) {
        final Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("operation", "0");
        params.put("device_id", device_id);
        params.put("device_sk", device_sk);
        params.put("device_name", HttpResultUtil.camera() + OtherUtil.getStringRandomWithoutSensitiveWord(4));
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), api.deviceBindUnbind(body), new DefaultRequestListener<DeviceBindUnbindResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
                super.onError(errorCode, errorMsg, e);
                // The ApiException body is parsed as DeviceBindUnbindResponse and passed on
                // together with the device id. Any other error is reported to Bugly with the user
                // id before the generic failure callback.
                if (e instanceof ApiException) {
                    LogUtils.i(TAG, "belvirexBindDevice onNext error_code=" + errorCode);
                    DeviceBindUnbindResponse deviceBindDevice = new Gson().fromJson(((ApiException) e).getData(), DeviceBindUnbindResponse.class);
                    lanBindView.belvirexBindDeviceError(deviceBindDevice, device_id);
                } else {
                    LogUtils.i(TAG, "belvirexBindDevice onError");
                    CrashReport.postCatchedException(new Throwable(CrashReport.getUserId() + "_Error_绑定失败（4004）" + e));
                    lanBindView.belvirexBindDeviceFail();
                }
            }

            @Override
            public void onSuccess(DeviceBindUnbindResponse value) {
                // The view is told of success before any MQTT query, and the query runs only when
                // the global isStartMqttList flag is set.
                lanBindView.belvirexBindDeviceSucess(device_id);
                if (ComponentManager.isStartMqttList) {
                    binSetMqtt.add(device_id);
                    getQueryDeviceMqttcluster(binSetMqtt);
                }

            }
        });
    }

    @Override
    public void queryDeviceAccessProgress(String first_tutkid) {
        // The second argument is always empty from this presenter.
        progressPresenter.queryDeviceAccessProgress(first_tutkid, "");
    }


    /**
     * Asks the device directly over plain HTTP at result.IP/goform/getPlatformID, using fixed
     * login values, empty tutkid and id2_id, and the domain as decimal text (devDomain 2 becomes
     * "2").
     */
    @Override
    public void getDeviceInfo(SearchResult result, int devDomain) {
        Map<String, String> map = new HashMap<>();
        map.put("tutkid", "");
        map.put("id2_id", "");
        map.put("userid", "admin");
        map.put("userkey", CommonUtil.md5("admin123"));
        map.put("devdomin", String.valueOf(devDomain));
        LogUtils.i("LanSearchPresenter", "map = " + new Gson().toJson(map));
        String url = "http://" + result.IP + "/goform/getPlatformID";
        LiveServiceFactory.getCgiSettingService().getDeviceInfo(getOwner(), url, map, new DeviceInfoListener() {
            @Override
            public void onFailure() {
                lanBindView.getDeviceInfoError();
            }

            @Override
            public void onSuccess(@NonNull GetDeviceIdBean value) {
                // id2 is saved to shared preferences before the view is notified, so code run from
                // getDeviceInfoSuccess can already read it.
                SharedPrefsManager.putString("id2", value.getId2_id());
                lanBindView.getDeviceInfoSuccess(value);
            }
        });
    }

}
