package com.belvirex.common.http;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the "header" object that every request body of the business server carries: a new
 * seqno, the app (package, version, phone, language) and, except for V3Header1, the signed-in
 * user's id and token read from AccountManager at call time. V2/V3Header3 add the devices the
 * request is about as device_list.
 */
public class HeaderHelper {

    /** Request header; it is a NewBaseHeader so callers keep it under that type. Unset fields are not sent. */
    public static class RequestHeader extends NewBaseHeader {
        private String seqno;
        private String user_id;
        private String token;
        private String package_name;
        private String client_version;
        private String phone_model;
        private String language;
        private Object device_list;

        public String getSeqno() {
            return seqno;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        public Object getDevice_list() {
            return device_list;
        }
    }

    private static RequestHeader base(boolean withUser, String token) {
        RequestHeader header = new RequestHeader();
        header.seqno = CommonUtil.getSeqno();
        Application app = AppUtil.getApplication();
        if (app != null) {
            header.package_name = app.getPackageName();
            header.client_version = AppUtil.getAppVersionName();
        }
        header.phone_model = Build.MODEL;
        header.language = CommonUtil.getLanguge();
        if (withUser) {
            header.user_id = AccountManager.getUserId();
            header.token = token;
        }
        return header;
    }

    /** Header of the device-scoped v2 requests: user, token and the one device. */
    public static NewBaseHeader getV2Header(String deviceId) {
        RequestHeader header = base(true, AccountManager.getToken());
        if (!TextUtils.isEmpty(deviceId)) {
            header.device_list = deviceId;
        }
        return header;
    }

    /** Header of the v2 requests about several devices, sent as a list. */
    public static NewBaseHeader getV2Header(List<String> deviceList) {
        RequestHeader header = base(true, AccountManager.getToken());
        if (deviceList != null && !deviceList.isEmpty()) {
            header.device_list = deviceList;
        }
        return header;
    }

    /** Header with no user: sign-in, verification codes. */
    public static NewBaseHeader getV3Header1() {
        return base(false, null);
    }

    /** Header of the signed-in user. */
    public static NewBaseHeader getV3Header2() {
        return base(true, AccountManager.getToken());
    }

    /** Header of the signed-in user for one device. */
    public static NewBaseHeader getV3Header3(String deviceId) {
        return getV2Header(deviceId);
    }

    /** Header of the signed-in user. */
    public static NewBaseHeader getV3Header4() {
        return getV3Header2();
    }

    /** Header carrying a token the caller holds instead of the stored one. */
    public static NewBaseHeader getV3Header4(String userToken) {
        return base(true, userToken);
    }

    /** Header of the v5 (paged) requests of the signed-in user. */
    public static NewBaseHeader getV5Header() {
        return getV3Header2();
    }

    /** The signed-in user's header as a map, for callers that read fields back (seqno). */
    public static Map<String, Object> getV3HeaderService() {
        RequestHeader header = base(true, AccountManager.getToken());
        Map<String, Object> map = new HashMap<>();
        map.put("seqno", header.seqno);
        map.put("user_id", header.user_id);
        map.put("token", header.token);
        map.put("package_name", header.package_name);
        map.put("client_version", header.client_version);
        map.put("phone_model", header.phone_model);
        map.put("language", header.language);
        return map;
    }
}
