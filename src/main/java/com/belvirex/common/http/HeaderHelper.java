package com.belvirex.common.http;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the "header" object that every business-server request carries beside its own fields.
 * The v2 form names the phone (app version, model, system) and the devices asked about; the v3
 * form names the app (package, client version, language); both carry the signed-in user (user_id,
 * token) except getV3Header1, which is for requests made before sign-in (verification codes,
 * password reset). A header is a mutable map: callers may add fields such as device_list.
 */
public class HeaderHelper {

    private HeaderHelper() {
    }

    /** v2 header for one device (empty or null: no device list). */
    public static HashMap<String, Object> getV2Header(String deviceId) {
        return getV2Header(TextUtils.isEmpty(deviceId) ? null : Collections.singletonList(deviceId));
    }

    /** v2 header for these devices. */
    public static HashMap<String, Object> getV2Header(List<String> deviceIds) {
        HashMap<String, Object> header = new HashMap<>();
        header.put("seqno", CommonUtil.getSeqno());
        header.put(HttpConstant.USER_ID, AccountManager.getUserId());
        header.put(HttpConstant.TOKEN, AccountManager.getToken());
        header.put("app_version", appVersionCode());
        header.put("phone_model", AppUtil.getPhoneModel());
        header.put("system_version", AppUtil.getSystemVersion());
        if (deviceIds != null && !deviceIds.isEmpty()) {
            header.put("device_list", new ArrayList<>(deviceIds));
        }
        return header;
    }

    /** v2 header for one device and the value-added service type a package request is about. */
    public static HashMap<String, Object> getV2Header(String deviceId, String vasId) {
        HashMap<String, Object> header = getV2Header(deviceId);
        header.put("vas_id", vasId);
        return header;
    }

    /** v3 header without a user: for requests made before sign-in. */
    public static HashMap<String, Object> getV3Header1() {
        HashMap<String, Object> header = new HashMap<>();
        header.put("seqno", CommonUtil.getSeqno());
        header.put("package_name", packageName());
        header.put("client_version", appVersionName());
        header.put("phone_model", Build.MODEL);
        header.put("language", CommonUtil.getLanguge());
        return header;
    }

    /** v3 header of the signed-in user. */
    public static HashMap<String, Object> getV3Header2() {
        HashMap<String, Object> header = getV3Header1();
        header.put(HttpConstant.USER_ID, AccountManager.getUserId());
        header.put(HttpConstant.TOKEN, AccountManager.getToken());
        return header;
    }

    /** v3 header of the signed-in user about one device. */
    public static HashMap<String, Object> getV3Header3(String deviceId) {
        HashMap<String, Object> header = getV3Header2();
        if (!TextUtils.isEmpty(deviceId)) {
            header.put("device_list", new ArrayList<>(Collections.singletonList(deviceId)));
        }
        return header;
    }

    /** v3 header of the signed-in user naming one device by device_id (door-lock requests). */
    public static HashMap<String, Object> getV3Header4(String deviceId) {
        HashMap<String, Object> header = getV3Header2();
        if (!TextUtils.isEmpty(deviceId)) {
            header.put("device_id", deviceId);
        }
        return header;
    }

    public static HashMap<String, Object> getV3Header4() {
        return getV3Header4(null);
    }

    /** v5 header: the v3 header of the signed-in user with the phone's region. */
    public static HashMap<String, Object> getV5Header() {
        HashMap<String, Object> header = getV3Header2();
        header.put("region", AccountManager.getRegion());
        return header;
    }

    /** Header of the service-URL and log-config queries (the same fields as the v3 user header). */
    public static HashMap<String, Object> getV3HeaderService() {
        return getV3Header2();
    }

    private static String packageName() {
        Application app = AppUtil.getApplication();
        return app == null ? "" : app.getPackageName();
    }

    private static String appVersionName() {
        return AppUtil.getApplication() == null ? "" : AppUtil.getAppVersionName();
    }

    private static String appVersionCode() {
        return AppUtil.getApplication() == null ? "" : AppUtil.getAppVersionCode();
    }
}
