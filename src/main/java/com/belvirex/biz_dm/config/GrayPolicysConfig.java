package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.constant.CommonModelConstant;
import com.belvirex.sdk.logger.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Description：灰度策略 (gray_policys of the device list answer): features the server opens to part of the
 * accounts. The policies are kept as a JSON map under CommonModelConstant.GRAY_POLICYS; a feature is open
 * when its value is "1" or "true". No saved map, or a map without the key, keeps the feature closed.
 */
public class GrayPolicysConfig {

    private static final String TAG = "GrayPolicysConfig";

    /** 时光相册 (time album of a day's cloud events). */
    private static final String TIME_ALUM = "time_alum";

    private GrayPolicysConfig() {
    }

    public static boolean isOpenTimeAlum() {
        return isOpen(TIME_ALUM);
    }

    private static boolean isOpen(String key) {
        String json = SharedPrefsManager.getString(CommonModelConstant.GRAY_POLICYS, "");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Map<String, String> policys = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            String value = policys == null ? null : policys.get(key);
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "bad gray policys: " + e.getMessage());
            return false;
        }
    }
}
