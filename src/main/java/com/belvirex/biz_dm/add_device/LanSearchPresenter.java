/*
 * Presenter behind the LAN device-search screen. It takes devices found on the local network and
 * runs the server-side steps around them, reporting every outcome to the ILanSearchView given to
 * the constructor. IoT SDK requests, which filter bound devices and bind by token, go through
 * AliHelper.sendIoTRequest. Ownership checks and binding against the app's own service go through
 * RxRequestUtils, with the view as lifecycle owner when it is one. getDeviceInfo talks to the
 * device over HTTP on the LAN and stores the returned id2 in shared preferences. Access-progress
 * queries are delegated to a QueryDeviceAccessProgressPresenterImpl built around the same view.
 */
package com.belvirex.biz_dm.add_device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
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
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanSearchPresenter extends BasePresenter<ILanSearchView> implements ILanSearchPresenter {

    /**
     * Receives every callback of this presenter and is also handed to the progress presenter, so
     * both report to the same object.
     */
    private ILanSearchView lanSearchView;

    public static String TAG = "LanSearchPresenter";

    /**
     * Built from lanSearchView, which therefore must also be a QueryDeviceAccessProgressView, so
     * progress results arrive on this presenter's view.
     */
    private QueryDeviceAccessProgressPresenterImpl progressPresenter;

    public LanSearchPresenter(ILanSearchView lanSearchView) {
        this.lanSearchView = lanSearchView;
        progressPresenter = new QueryDeviceAccessProgressPresenterImpl(lanSearchView);
    }

    /**
     * Passed to RxRequestUtils.request as the owner; null when the view does not implement
     * LifecycleOwner.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (lanSearchView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) lanSearchView;
        }
        return owner;
    }

    /**
     * 阿里获取客户在本地设备的内的设备列表
     * @param bindDevices
     */
    @Override
    public void aliFilterBoundDevice(List<DeviceInfo> bindDevices) {

        // One two-entry map per device with productKey and deviceName, the shape given to the
        // iotDevices parameter; an empty input list still sends a request with an empty array.
        List<Map> iotDevices = new ArrayList<>();
        for (DeviceInfo deviceInfo : bindDevices) {
            Map iotDevice = new HashMap<>(2);
            iotDevice.put("productKey", deviceInfo.productKey);
            iotDevice.put("deviceName", deviceInfo.deviceName);
            iotDevices.add(iotDevice);
        }
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/enrollee/product/filter")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.7")
                .setAuthType("iotAuth")
                .addParam("iotDevices", iotDevices)
                .build();

        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.d(TAG,"aliFilterBoundDevice, onFailure");
                e.printStackTrace();
                lanSearchView.getAliFilterBoundDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.d(TAG,"aliFilterBoundDevice, onResponse, code = " + response.getCode());
                Object data = response.getData();
                // Only a 200 response with non-null data is parsed; anything else falls through to
                // the fail call at the end of onResponse.
                if(response.getCode() == 200 && data != null) {
                    LogUtils.d(TAG,"aliFilterBoundDevice, onResponse, data = " + data);
                    try {
                        // The data is read as a JSONArray of objects with deviceName and
                        // productKey; a wrong type or a missing key throws, is caught below, and
                        // ends in getAliFilterBoundDeviceFail.
                        JSONArray array = (JSONArray) data;

                        List<DeviceInfo> deviceInfoList = new ArrayList<>();
                        if(array.length()>0){
                            for(int i = 0; i < array.length() ; i++){
                                JSONObject deviceJson = (JSONObject)array.get(i);
                                String deviceName = deviceJson.getString("deviceName");
                                String productKey = deviceJson.getString("productKey");

                                DeviceInfo device = new DeviceInfo();
                                device.deviceName = deviceName;
                                device.productKey = productKey;
                                deviceInfoList.add(device);
                            }
                        }
                        // Hands the view both the list that was sent and the list the server
                        // returned; the return keeps the fail call below from running.
                        lanSearchView.getAliFilterBoundDeviceSuccess(bindDevices, deviceInfoList);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lanSearchView.getAliFilterBoundDeviceFail();
            }
        });
    }

    /**
     * Alink设备绑定操作
     * @param mDevice
     */
    @Override
    public void ali_Bind2Server(SearchResult mDevice) {
        // A missing result or one without mInfo fails at once, with no request sent.
        if (mDevice == null || mDevice.mInfo == null) {
            lanSearchView.getAliBindDeviceFail();
            return;
        }
        LogUtils.d("ali_Bind2Server, pk = " + mDevice.mInfo.productKey + ", dn = " + mDevice.mInfo.deviceName);
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", mDevice.mInfo.productKey);
        params.put("deviceName", mDevice.mInfo.deviceName);
        params.put("token", mDevice.mInfo.token);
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
                lanSearchView.getAliBindDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.d("ali_Bind2Server, onResponse");
                // The numeric code is turned into text so the fail callback can carry it: code 200
                // is success, while a code such as 400 becomes getAliBindDeviceFail("400").
                String errCode = response.getCode()+"";
                if ("200".equalsIgnoreCase(errCode)) {
                    lanSearchView.getAliBindDeviceSuccess(response);
                } else {
                    lanSearchView.getAliBindDeviceFail(errCode);
                }
            }
        });

    }

    /**
     *  阿里设备归属校验
     * @param bindDevices
     */
    @Override
    public synchronized void checkAliDeviceOwner(List<DeviceInfo> bindDevices) {
        // Builds snake_case product_key and device_name maps for the v3 ownership query; these
        // keys differ from the camelCase ones used by the filter request above.
        List<Map> iotDevices = new ArrayList<>();
        for (int i = 0; i < bindDevices.size(); i++) {
            Map iotDevice = new HashMap<>();
            iotDevice.put("product_key", bindDevices.get(i).productKey);
            iotDevice.put("device_name", bindDevices.get(i).deviceName);
            iotDevices.add(iotDevice);
        }
        Map<String, Object> params = new HashMap<>();
        // The v3 header from HeaderHelper.getV3Header2 is the same one used by the other ownership
        // and progress queries.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("alilv_device_list", iotDevices);
        DMApiV3 mainApi = RequestUtils.createMainApi(DMApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        // Same queryDeviceOwner endpoint as checkBelvirexDeviceOwner; the two differ only in the
        // list key, alilv_device_list here and device_id_list there.
        RxRequestUtils.request(getOwner(), mainApi.queryDeviceOwner(requestBody), new DefaultRequestListener<QueryDeviceOwnerResponse>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String msg) {
                super.onError(error_code, msg);
                LogUtils.i(TAG,"checkAliDeviceOwner onError error_code=" + error_code);
                // E_000_003 goes to checkDeviceOwnerTokenError instead of the generic failure; any
                // other code, e.g. E_000_001, reaches checkAliDeviceOwnerFail with that code.
                if("E_000_003".equals(error_code)){
                    lanSearchView.checkDeviceOwnerTokenError();
                }else{
                    lanSearchView.checkAliDeviceOwnerFail(error_code);
                }
            }

            @Override
            public void onSuccess(QueryDeviceOwnerResponse result) {
                // The queried bindDevices are returned to the view alongside getAlilv_owner_info
                // from the response.
                lanSearchView.checkALiDeviceOwnerSuccess(bindDevices,result.getAlilv_owner_info());
            }

        });
    }

    /**
     * JOOAN设备归属校验
     * @param belvirexDevices
     */
    @Override
    public void checkBelvirexDeviceOwner(String belvirexDevices) {
        // belvirexDevices is sent as a single string under device_id_list, in whatever form the
        // caller built it, not as a list.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id_list", belvirexDevices);
        DMApiV3 mainApi = RequestUtils.createMainApi(DMApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), mainApi.queryDeviceOwner(requestBody), new DefaultRequestListener<QueryDeviceOwnerResponse>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String msg) {
                super.onError(error_code, msg);
                LogUtils.i(TAG,"checkBelvirexDeviceOwner onError error_code=" + error_code);
                if("E_000_003".equals(error_code)){
                    lanSearchView.checkDeviceOwnerTokenError();
                }else{
                    lanSearchView.checkBelvirexDeviceOwnerFail(error_code);
                }
            }

            @Override
            public void onSuccess(QueryDeviceOwnerResponse result) {
                // Only getOwner_info is passed on; unlike the Ali check, the queried ids are not
                // echoed back.
                lanSearchView.checkBelvirexDeviceOwnerSuccess(result.getOwner_info());
            }

        });
    }


    /**
     * 小歪设备绑定
     * @param device_id
     */
    @Override
    public void deviceBind2Server(String device_id) {
        // Starts from getParams, so user_id and token from AccountManager travel with the device
        // fields.
        Map<String, Object> params = getParams();
        params.put("device_id",device_id);
        params.put("id2",AccountManager.getDeviceId2());
        // Default name is HttpResultUtil.camera() followed by four random characters from
        // OtherUtil.getStringRandomWithoutSensitiveWord.
        params.put("device_name",HttpResultUtil.camera()+ OtherUtil.getStringRandomWithoutSensitiveWord(4));
        // The flag is sent as the string "true", not as a boolean.
        params.put("bound_status",true+"");
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());//设置时区以及语言
        DMApiV1 mainApi = RequestUtils.createMainApi(DMApiV1.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), mainApi.deviceBind2Server(requestBody), new DefaultRequestListener<BindDeviceBean>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onError(error_code, msg, throwable);
                // An ApiException carries the server body, which is parsed back into
                // BindDeviceBean to read error_no and body_info; any other failure shows the
                // generic HttpResultUtil.addDeviceFail text.
                if (throwable instanceof ApiException) {
                    Gson gson = new Gson();
                    BindDeviceBean bindDeviceBean = gson.fromJson(((ApiException) throwable).getData(), BindDeviceBean.class);
                    // Error "441" goes to deviceBind2ServerError with its body_info; any other
                    // number is turned into a message by HttpResultUtil.requestSuccessShow and
                    // sent to deviceBind2ServerFail.
                    if (bindDeviceBean.getError_no().equals("441")) {
                        BindDeviceBean.BodyInfoBean body_info = bindDeviceBean.getBody_info();
                        lanSearchView.deviceBind2ServerError(body_info);
                    } else {
                        BaseHeader baseHeader = new BaseHeader();
                        baseHeader.setError_no(bindDeviceBean.getError_no());
                        baseHeader.setError_msg(bindDeviceBean.getError_msg());
                        String errorMsg = HttpResultUtil.requestSuccessShow(baseHeader, "");
                        lanSearchView.deviceBind2ServerFail(errorMsg);
                    }
                } else {
                    lanSearchView.deviceBind2ServerFail(HttpResultUtil.addDeviceFail());
                }
            }

            @Override
            public void onSuccess(BindDeviceBean result) {
                // On success, error_no and error_msg are still wrapped in a BaseHeader for the
                // view.
                BaseHeader baseHeader = new BaseHeader();
                baseHeader.setError_no(result.getError_no());
                baseHeader.setError_msg(result.getError_msg());
                lanSearchView.deviceBind2ServerSuccess(baseHeader);
            }

        });

    }

    /**
     * 设置模式，获取设备的id2
     * @param searchResult
     * @param devDomain
     */
    @Override
    public void getDeviceInfo(SearchResult searchResult, int devDomain) {
        // Query parameters for the device's getPlatformID page: tutkid and id2_id go empty, and
        // devdomin carries devDomain as text.
        final Map<String,String> type = new HashMap<>();
        type.put("tutkid", "");
        type.put("id2_id", "");
        type.put("userid", "admin");
        type.put("userkey", CommonUtil.md5("admin123"));
        type.put("devdomin", String.valueOf(devDomain));
        // The device is addressed directly by the IP found in the LAN search, over plain HTTP.
        String url = "http://" + searchResult.IP + "/goform/getPlatformID";
        LiveServiceFactory.getCgiSettingService().getDeviceInfo(url, type, new DeviceInfoListener() {
            @Override
            public void onFailure() {
                lanSearchView.getDeviceInfoError();
            }
            @Override
            public void onSuccess(@NonNull GetDeviceIdBean deviceIdBean) {
                // id2 is written to prefs before the view callback runs, so it is already stored
                // when the view handles the result.
                SharedPrefsManager.putString("id2",deviceIdBean.getId2_id());
                lanSearchView.getDeviceInfoSuccess(deviceIdBean);
            }
        });
    }

    /**
     * Returns a new map on each call holding user_id and token from AccountManager; callers add
     * their own keys to it.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        String userId = AccountManager.getUserId();
        params.put("user_id",userId);
        String token = AccountManager.getToken();
        params.put("token",token);
        return params;
    }

    @Override
    public void queryDeviceAccessProgress(String uid) {
        // Only the device id is known here, so an empty string goes out as id2 and therefore as
        // device_sk.
        progressPresenter.queryDeviceAccessProgress(uid,"");
    }

}
