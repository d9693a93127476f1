package com.belvirex.biz_dm.local_connect;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener;
import com.belvirex.androidmysdk.cgi.listener.SupportResultListener;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.sdk.logger.LogUtils;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

/**
 * Asks the device web server of the AP the phone is on (DeviceConstant.DEVICE_SERVER_DOMAIN)
 * whether it supports the local connection, and reads its features and properties.
 */
public class LocalConnectionModelImpl implements LocalConnectionModel {
    private static final String TAG = "LocalConnectionModel";

    /**
     * A device answering "success" is supported; any other answer is not. A failed request reports
     * onSupportFailed with the attempt flag: the first try (false) lets the caller retry, a failed
     * retry (true) means the network itself failed.
     */
    @Override
    public void checkWifiSupport(boolean needCheckFeatureSupport, OnSupportCallback callback) {
        LiveServiceFactory.getCgiSettingService().getAPLanP2PSupport(null, new SupportResultListener() {
            @Override
            public void onSuccess(@NotNull LocalApResult localApResult) {
                if ("success".equalsIgnoreCase(localApResult.getResult())) {
                    callback.onSupportSuccess(localApResult);
                } else {
                    callback.onNonSupport();
                }
            }

            @Override
            public void onError(@NotNull String error, @Nullable String errCode) {
                LogUtils.e(TAG, "checkWifiSupport " + error + " " + errCode);
                callback.onSupportFailed(needCheckFeatureSupport);
            }
        });
    }

    /** Reads the device's features and properties; an empty, unreadable or failed answer fails. */
    @Override
    public void onGetLocalFeaturesAndProperties(boolean needCheckFeatureSupport, onGetFeatureCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("singleCMD", "getDeviceFeaturesAndProperties");
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/getOtherSetttings";
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onSuccess(@Nullable String result) {
                LocalModeFeaturesResult features = null;
                if (!TextUtils.isEmpty(result)) {
                    try {
                        features = new Gson().fromJson(result, LocalModeFeaturesResult.class);
                    } catch (RuntimeException e) {
                        LogUtils.e(TAG, "features answer unreadable: " + e.getMessage());
                    }
                }
                if (features != null && features.getProperties() != null
                        && (!needCheckFeatureSupport || features.getDeviceFeatures() != null)) {
                    callback.onGetLocalModeFeaturesSuccess(features);
                } else {
                    callback.onGetLocalModeFeaturesFail();
                }
            }

            @Override
            public void onFailure() {
                callback.onGetLocalModeFeaturesFail();
            }
        });
    }
}
