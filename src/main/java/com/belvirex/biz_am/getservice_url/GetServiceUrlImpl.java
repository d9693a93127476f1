/*
 * Fetches the remote server configuration, copies selected properties into SharedPrefsManager and
 * CommonConstant for other code to read, and checks whether the logged-in user is flagged as a
 * shake user. getServiceUrl first makes sure a per-install identifier exists. It sends that
 * identifier with the V3 service header. On success it parses the properties map, stores the
 * radical info as JSON and passes the server's domain list to H5Helper. isShakeUser posts the
 * current user id and records the boolean answer through AccountManager.setShakeUser. The context
 * is used only as the request's lifecycle owner, when it implements LifecycleOwner.
 */
package com.belvirex.biz_am.getservice_url;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvirex.androidmysdk.live.config.ShaderFilterConfigProvider;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.common.util.StringUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.GetServerUrlParams;
import com.belvirex.sdk.http.bean.ServerConfig;
import com.belvirex.sdk.http.bean.ServerInfo;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.ShakeUserResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GetServiceUrlImpl {

    private static final String TAG = GetServiceUrlImpl.class.getSimpleName();

    /**
     * Read only by getLifecycleOwner; nothing else in this class uses the context.
     */
    private Context mContext;

    public GetServiceUrlImpl(Context context) {
        mContext = context;
    }

    /**
     * Returns the cached serviceUrl only if it is non-empty and its stored expireTime (epoch
     * millis) is positive and not yet past. For example, an expireTime of 0, meaning never stored,
     * or any value earlier than now gives null.
     */
    private String getServiceUrlInit() {
        String serviceUrl = SharedPrefsManager.getString("serviceUrl", "");
        if (!TextUtils.isEmpty(serviceUrl)) {
            // Despite its name, this holds the current time, which the stored expiry is compared
            // against.
            long serviceExpireTime = System.currentTimeMillis();
            long expireTime = SharedPrefsManager.getLong("expireTime", 0);
            if (expireTime > 0 && expireTime >= serviceExpireTime) {
                return serviceUrl;
            }
        }
        return null;
    }


    /**
     * Gives null for a context that is not a LifecycleOwner, such as an application context; that
     * null is passed straight to RequestUtils.getServerUrl.
     */
    public LifecycleOwner getLifecycleOwner() {
        if (mContext instanceof LifecycleOwner) {
            return (LifecycleOwner) mContext;
        }
        return null;
    }

    public void getServiceUrl() {
        // The identifier is generated once with CommonUtil.getSeqno and persisted, so every later
        // call sends the same value.
        String appDeviceld = SharedPrefsManager.getString("appDeviceld", "");
        if (TextUtils.isEmpty(appDeviceld)) {
            appDeviceld = CommonUtil.getSeqno();
            SharedPrefsManager.putString("appDeviceld", appDeviceld);
        }
        Log.e(TAG, "适配唯一标识:" + appDeviceld);
        RequestUtils.getServerUrl(getLifecycleOwner(), new GetServerUrlParams(HeaderHelper.getV3HeaderService(), appDeviceld), new DefaultRequestListener<ServerConfig>() {
            @Override
            public void onSuccess(ServerConfig getServerUrlResponse) {
                // The try wraps only the properties parsing. A bad value, such as non-object JSON
                // in lowestRamForMultiCamera, skips the properties after it, but the radical info
                // and domain list below are still stored.
                try {
                    Map<String, String> properties = getServerUrlResponse.getProperties();
                    if (properties != null) {
                        LogUtils.d("getProperties 获取成功:" + properties.toString());
                        if (properties.containsKey("videoPlayDuration")) {
                            CommonConstant.VIDEO_PLAY_DURATION = StringUtil.convert2Int(properties.get("videoPlayDuration"));
                        }
                        if (properties.containsKey("interruptionConfig")) {             //视频中断时长
                            SharedPrefsManager.putString("live_interrupt_time", properties.get("interruptionConfig"));
                        }
                        //-----------SD卡回放红点提示------------
                        if (properties.containsKey("sdPlaybackRedPoint")) {
                            SharedPrefsManager.putString("sdPlaybackRedPoint", properties.get("sdPlaybackRedPoint"));
                        }
                        //-----------设备配网版本------------
                        if (properties.containsKey("devConfNet_wifi_version")) {          //WiFi配网版本
                            SharedPrefsManager.putString("devConfNet_wifi_version", properties.get("devConfNet_wifi_version"));
                            // Read back with a default of "1" only to log the value that was just
                            // written.
                            LogUtils.d("devConfNet_wifi_version : " + SharedPrefsManager.getString("devConfNet_wifi_version", "1"));
                        }
                        if (properties.containsKey("devConfNet_ble_version")) {          //BLE配网版本
                            SharedPrefsManager.putString("devConfNet_ble_version", properties.get("devConfNet_ble_version"));
                            LogUtils.d("devConfNet_ble_version : " + SharedPrefsManager.getString("devConfNet_ble_version", "1"));
                        }
                        //------------------------------------------
                        if (properties.containsKey("decodeDelayTime")) {        //解码延迟
                            SharedPrefsManager.putString("decode_delay_time", properties.get("decodeDelayTime"));
                        }
                        // Receives the whole map, whichever keys happen to be present.
                        ShaderFilterConfigProvider.updateFromProperties(properties);
                        // In this branch both settings are always written: a missing
                        // multiCameraPlayer stores "1" and a missing lowestRamForMultiCamera
                        // stores "6.0". Outside this branch neither key is touched.
                        if (ControlFunctionsHelp.INSTANCE.supportNewFourPics()) {
                            //多路播放开关
                            if (properties.containsKey("multiCameraPlayer")) {
                                SharedPrefsManager.putString("multiscreenSwitch", properties.get("multiCameraPlayer"));
                            } else {
                                SharedPrefsManager.putString("multiscreenSwitch", "1");
                            }
                            //多路播放，按运行内存控制
                            if (properties.containsKey("lowestRamForMultiCamera")) {
                                String multiCameraRam = properties.get("lowestRamForMultiCamera");
                                if (!TextUtils.isEmpty(multiCameraRam)) {
                                    // The value must be a JSON object string such as
                                    // {"android":"4.0"}, and only the "android" member is saved,
                                    // as the string "4.0". Non-object JSON throws here and is
                                    // caught below. An object without "android" leaves the
                                    // previously stored threshold in place.
                                    JsonObject ramThresholds = JsonParser.parseString(multiCameraRam).getAsJsonObject();
                                    if (ramThresholds != null && ramThresholds.has("android")) {
                                        LogUtils.i(TAG, "MULTI_SCREEN_MEMORY_THRESHOLD:" + ramThresholds.get("android").getAsString());
                                        SharedPrefsManager.putString("lowestRamForMultiCamera", ramThresholds.get("android").getAsString());
                                    }
                                }
                            } else {
                                SharedPrefsManager.putString("lowestRamForMultiCamera", "6.0");
                            }
                        }

                        if(properties.containsKey("snapshotPixels")){
                            SharedPrefsManager.putString("snapshotPixels_config", properties.get("snapshotPixels"));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getProperties parse failed", e);
                }
                // Runs even when properties were null or parsing failed. Gson serializes a null
                // radical info as the string "null".
                SharedPrefsManager.putString(CommonConstant.RADICAL_INFO, new Gson().toJson(getServerUrlResponse.getRadicalInfo()));
                ServerInfo serverInfo = getServerUrlResponse.getServerInfo();
                if (serverInfo != null) {
                    // An empty or missing domain list leaves whatever verification list H5Helper
                    // already holds.
                    if (!CollectionUtils.isEmpty(serverInfo.getDomainList())) {
                        H5Helper.setNetDomainVerificationList(serverInfo.getDomainList());
                        com.belvirex.lib_common_ui.util.H5Helper.setNetDomainVerificationList(serverInfo.getDomainList());
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a logged-in user id. The request body is {"header":{"user_id":...}}.
     */
    public void isShakeUser() {
        if (TextUtils.isEmpty(AccountManager.getUserId())) {
            return;
        }
        Map<String, Object> childMap = new HashMap<>();
        childMap.put("user_id", AccountManager.getUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("header", childMap);
        Observable<ShakeUserResponse> observable = RequestUtils.createAdApi(AMApiV3.class)
                .isShakeUser(RequestUtils.createRequestBody(params));
        RxRequestUtils.request(observable, new DefaultRequestListener<ShakeUserResponse>() {
            @Override
            public void onError(@NonNull String response_code, @Nullable String message) {
                // On error the shake-user flag is left unchanged; only a successful response
                // updates it.
                super.onError(response_code, message);
                LogUtils.i(TAG, "isShakeUser onError");
            }

            @Override
            public void onSuccess(ShakeUserResponse response) {
                // isData decides the flag directly, so any successful response that is not true
                // sets it back to false.
                if (response.isData()) {
                    LogUtils.i(TAG, "isShakeUser onNext error_code=" + response.getError_code());
                    AccountManager.setShakeUser(true);
                } else {
                    AccountManager.setShakeUser(false);
                }
            }
        });
    }

}
