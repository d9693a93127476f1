/*
 * Drives the wait-for-binding step of adding a device and passes each outcome to the view given at
 * construction. Cloud queries of a bind token go through RxRequestUtils, tied to the view's
 * lifecycle when the view is a LifecycleOwner, and progress polling is handed to a second
 * presenter built on the same view. Binding on the Alibaba IoT platform goes through AliHelper
 * requests, either by token or by time window. For an NVR, a time-window bind chains into a
 * sub-device query, and that query's result sits in the public isIpcStatusOrBound flag. The iotId
 * from a time-window reply is kept for getIotid.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenter;
import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenterImpl;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;

public class WaitingForBindingPresenter extends BasePresenter<IWaitForBindingView> implements IWaitingForBindingPresenter {

    /**
     * Receives every result. It is also passed to the progress presenter and used as the lifecycle
     * owner when it is one.
     */
    private IWaitForBindingView sendMsgToDeviceView;
    private QueryDeviceAccessProgressPresenter progressPresenter;
    /**
     * Starts empty and is set only by a time-window reply with code 200 that carries both iotId
     * and categoryKey, before the category is checked.
     */
    private String iotid = "";
    /**
     * Public and keeps its value from the last scanned reply; a sub-device reply that is not code
     * 200 leaves it false.
     */
    public boolean isIpcStatusOrBound = false;

    public WaitingForBindingPresenter(IWaitForBindingView sendMsgToDeviceView) {
        this.sendMsgToDeviceView = sendMsgToDeviceView;
        this.progressPresenter = new QueryDeviceAccessProgressPresenterImpl(sendMsgToDeviceView);
    }

    /**
     * Returns null when the view is not a LifecycleOwner, and the request is then sent with a null
     * owner.
     */
    private LifecycleOwner getOwner() {
        if (sendMsgToDeviceView instanceof LifecycleOwner)
            return (LifecycleOwner) sendMsgToDeviceView;
        else
            return null;
    }

    /**
     * Posts the common V3 header and the bind token as the body. An error runs the base listener's
     * handling first, then reaches the view through queryBindDeviceFailure; a result goes to
     * queryBindDeviceSuccess.
     */
    @Override
    public void queryBindDevice(String bindToken) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("bind_token", bindToken);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), cloudApi.queryBindDevice(body), new DefaultRequestListener<BindDeviceInfo>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                LogUtils.d("onResponse onError, errorCode = " + errorCode);
                sendMsgToDeviceView.queryBindDeviceFailure();
            }

            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                sendMsgToDeviceView.queryBindDeviceSuccess(bindDeviceInfo);
            }
        });
    }

    /**
     * Same request and body as queryBindDevice, but errors are only logged, so the view hears of a
     * success only.
     */
    @Override
    public void queryBindDevice2(String bindToken) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("bind_token", bindToken);
        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), cloudApi.queryBindDevice(body), new DefaultRequestListener<BindDeviceInfo>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                LogUtils.d("onResponse onError, errorCode = " + errorCode);
            }

            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                sendMsgToDeviceView.queryBindDeviceSuccess(bindDeviceInfo);
            }
        });
    }

    @Override
    public void queryDeviceAccessProgress(String uid, String bindToken) {
        LogUtils.i("queryDeviceAccessProgress uid = " + uid);
        // The shared counter is raised before each query, so it counts attempts from both
        // overloads together.
        DeviceProgressUtil.mOnlineCheckTime++;
        progressPresenter.queryDeviceAccessProgress(uid, bindToken);
    }


    @Override
    public void queryDeviceAccessProgress(String bindCert) {
        LogUtils.i("queryDeviceAccessProgress bindCert = " + bindCert);
        DeviceProgressUtil.mOnlineCheckTime++;
        progressPresenter.queryDeviceAccessProgress(bindCert);
    }


    /**
     * Binds by product key, device name and token through the token user-bind API. A failed
     * request reports -1. A reply reports success only when its data holds iotId, with the reply
     * code and message copied into both a BindDeviceBean and a BaseHeader.
     */
    public void ali_Bind2Server(final DevicePlatformInfo devicePlatformInfo) {
        String pk = devicePlatformInfo.getPk();
        String dn = devicePlatformInfo.getDn();
        String token = devicePlatformInfo.getToken();
        LogUtils.d("ali_Bind2Server, pk = " + pk + ", dn = " + dn);

        final Map<String, Object> request = new HashMap<>();
        request.put("productKey", pk);
        request.put("deviceName", dn);
        request.put("token", token);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/awss/token/user/bind")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(request)
                .build();
        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.d("ali_Bind2Server, onFailure");
                sendMsgToDeviceView.ali_deviceBind2ServerFailure(-1);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d("ali_Bind2Server, onResponse");
                // The code is read once and reused for the failure report, so a 200 reply without
                // iotId is still reported as a failure with 200.
                final int code = ioTResponse.getCode();
                final BindDeviceBean bindDeviceBean = new BindDeviceBean();
                bindDeviceBean.setError_msg(ioTResponse.getMessage());
                bindDeviceBean.setError_no("" + code);
                BaseHeader repHeader = new BaseHeader();
                repHeader.error_no = bindDeviceBean.getError_no();
                repHeader.error_msg = bindDeviceBean.getError_msg();
                // Null data becomes an empty string, which skips parsing and falls through to the
                // failure call with the reply code.
                String properties = ioTResponse.getData() == null ? "" : ioTResponse.getData().toString();
                if (!TextUtils.isEmpty(properties)) {
                    JSONObject jsonObject = JSON.parseObject(properties);
                    // Success goes to the view only when the data carries iotId. Any other
                    // response, error codes included, is reported as a failure with its code.
                    if (jsonObject.containsKey("iotId")) {
                        final String iotid = jsonObject.getString("iotId");
                        sendMsgToDeviceView.deviceBind2ServerSuccess(bindDeviceBean, repHeader, true, iotid);
                        return;
                    }
                }
                sendMsgToDeviceView.ali_deviceBind2ServerFailure(code);

            }
        });
    }

    //子设备绑定主设备接口
    public void ali_SubdeviceQuery(final String iotid, String pk, String dn) {
        // Cleared first, so a failed or non-200 reply leaves false rather than the previous
        // query's result.
        isIpcStatusOrBound = false;
        Map<String, Object> request = new HashMap<>();
        request.put("iotId", iotid);
        request.put("productKey", pk);
        request.put("deviceName", dn);
        // Only the first page of up to ten entries is requested, so an entry beyond it is never
        // scanned.
        request.put("pageNo", "1");
        request.put("pageSize", "10");
        request.put("lang", CommonUtil.getAliLanguge());
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/living/device/subdevice/query")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(request)
                .build();
        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.d("ali_SubdeviceQuery, onFailure");
                sendMsgToDeviceView.ali_deviceBind2ServerFailure(-1);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d("ali_SubdeviceQuery, onResponse");
                final int code = ioTResponse.getCode();
                // Only code 200 with data is handled. Other codes produce no callback to the
                // view; exceptions caught below are reported as a failure.
                if ("200".equals("" + code) && ioTResponse.getData() != null) {
                    try {
                        // The data is cast to org.json.JSONObject; a different type throws, and
                        // the catch below reports it as a failure.
                        org.json.JSONObject object = (org.json.JSONObject) ioTResponse.getData();
                        LogUtils.d("ali_SubdeviceQuery, onResponse, Properties = " + object.toString());
                        // Serialising the JSON object and parsing it with Gson maps the reply
                        // fields onto the bean; only the data list is used here.
                        AliSubdeviceQueryBindBean SubdeviceQueryBindBean = new Gson().fromJson(object.toString(), AliSubdeviceQueryBindBean.class);
                        if (SubdeviceQueryBindBean != null && SubdeviceQueryBindBean.getData().size() > 0) {
                            // The first entry that is bound and online (bound 1, status 1) sets
                            // the flag and ends the search, so entries after it cannot clear it.
                            // Entries (bound 1, status 1) then (bound 0, status 1) give true.
                            for (int i = 0; i < SubdeviceQueryBindBean.getData().size(); i++) {
                                // Bound 0 or a status other than 1 clears the flag and the scan
                                // goes on. For example, entries (bound 0, status 1) then (bound 2,
                                // status 1) end false: bound 2 passes this test but fails the
                                // inner one, so the flag stays false.
                                if (SubdeviceQueryBindBean.getData().get(i).getBound() == 0 || SubdeviceQueryBindBean.getData().get(i).getStatus() != 1) {
                                    isIpcStatusOrBound = false;
                                } else {
                                    if (SubdeviceQueryBindBean.getData().get(i).getBound() == 1 && SubdeviceQueryBindBean.getData().get(i).getStatus() == 1) {
                                        isIpcStatusOrBound = true;
                                        break;
                                    }


                                }
                            }
                        } else {
                            isIpcStatusOrBound = false;
                        }
                        Log.e("TAG", "isIpcStatusOrBound:" + isIpcStatusOrBound);
                        // False is reported to the view as a failure.
                        if (isIpcStatusOrBound) {
                            // Success passes the iotId given to this query, not one read from the
                            // reply.
                            sendMsgToDeviceView.ali_deviceBind2ServerSuccess(iotid);
                        } else {
                            sendMsgToDeviceView.ali_deviceBind2ServerFailure(code);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        sendMsgToDeviceView.ali_deviceBind2ServerFailure(code);
                    }

                }
            }
        });
    }

    //时间窗口绑定接口
    public void ali_timeWindowBinding(final String homeId, final String pk, final String dn) {

        Map<String, Object> request = new HashMap<>();
        request.put("homeId", homeId);
        request.put("productKey", pk);
        request.put("deviceName", dn);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(request)
                .build();
        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // 网络请求失败
                sendMsgToDeviceView.ali_deviceBind2ServerFailure(-1);
                LogUtils.d("time binding callback");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // 请求返回
                LogUtils.d("time binding onResponse" + ioTResponse.getCode());
                // Only code 200 is parsed; any other code is reported as a failure with that code.
                if (ioTResponse.getCode() == 200) {
                    String data = ioTResponse.getData().toString();
                    LogUtils.d("time binding onResponse data =" + data);
                    try {
                        org.json.JSONObject object = new org.json.JSONObject(data);
                        String iotid = object.getString("iotId");
                        String categoryKey = object.getString("categoryKey");
                        // Stored before the category is checked, so an NVR or an unknown category
                        // still leaves the iotId readable through getIotid.
                        setIotid(iotid);
                        // Camera succeeds at once. NVR succeeds only if the sub-device query finds
                        // a bound entry. Any other category is reported as a failure.
                        if (categoryKey.equalsIgnoreCase("Camera")) {
                            sendMsgToDeviceView.ali_deviceBind2ServerSuccess(iotid);
                        } else if (categoryKey.equalsIgnoreCase("NVR")) {
                            // The NVR result reaches the view later through the sub-device query's
                            // callbacks, with this same iotId.
                            ali_SubdeviceQuery(iotid, pk, dn);
                        } else {
                            sendMsgToDeviceView.ali_deviceBind2ServerFailure(ioTResponse.getCode());
                        }

                    } catch (JSONException e) {
                        // A missing iotId or categoryKey ends here and is reported as a failure.
                        e.printStackTrace();
                        sendMsgToDeviceView.ali_deviceBind2ServerFailure(ioTResponse.getCode());
                    }

                } else {
                    LogUtils.d("device types that are not supported");
                    sendMsgToDeviceView.ali_deviceBind2ServerFailure(ioTResponse.getCode());

                }

            }
        });
    }

    /**
     * Empty until a time-window reply sets it. After an NVR bind it is set even if the sub-device
     * check then fails.
     */
    public String getIotid() {
        return iotid;
    }


    public void setIotid(String iotid) {
        this.iotid = iotid;
    }
}
