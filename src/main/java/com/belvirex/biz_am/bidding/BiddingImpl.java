/*
 * Builds the request map for own-ad delivery and forwards click monitoring for ads won through the
 * API path. getDeliveryParam reads the header, position and device details at call time into a new
 * map. getiFLYTEK walks from the loaded bean through the API response, its data, the sure ad and
 * the ad to the click URLs, and returns quietly if any step is missing. It then hands each URL to
 * the report instance.
 */
package com.belvirex.biz_am.bidding;

import android.app.Activity;

import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.myads.bean.MYAdsLoadedBean;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener;
import com.belvirex.myads.network.MYAdsReportImpl;
import com.belvirex.myads.utils.MYAdsInitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The splash's side of own-ad bidding: what the delivery request names (the app, the phone, the
 * splash position, the SDK versions bid with) and the third-party click monitors of a clicked API ad.
 */
public class BiddingImpl {
    /**
     * Supplies the package name for the request and the Application that the report instance is
     * obtained for.
     */
    private final Activity activity;
    private final MYAdsBiddingListener listener;

    public BiddingImpl(Activity activity, MYAdsBiddingListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public Map<String, Object> getDeliveryParam() {
        Map<String, Object> params = new HashMap<>();
        // The V3 header and the three ad SDK version constants are sent as they stand. A fresh map
        // is built on every call, so one caller's changes never reach the next request.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("positionId", PayConstant.getpositionid());
        params.put("packageName", activity.getPackageName());
        params.put("clientVersion", AppUtil.getAppVersionName());
        params.put("phoneBrand", AppUtil.getBrand());
        params.put("phoneModel", AppUtil.getPhoneModel());
        params.put("osVersion", AppUtil.getSystemVersion());
        params.put("gdtSdkVersion", MYAdsInitManager.YOULIANGHUI_SDK_VERSION);
        params.put("baiduSdkVersion", MYAdsInitManager.BAIDU_SDK_VERSION);
        params.put("kuaishouSdkVersion", MYAdsInitManager.KUAISHOU_SDK_VERSION);
        return params;
    }

    /** Fires each click-monitor URL of the clicked API ad. */
    public void getiFLYTEK(MYAdsLoadedBean adsBean) {
        if (adsBean == null || adsBean.getApiRequestResponse() == null || adsBean.getApiRequestResponse().getData() == null) {
            return;
        }
        MYAdsRequestResponse.SureAd sureAd = adsBean.getApiRequestResponse().getData().getSureAd();
        List<String> urls = sureAd == null || sureAd.getAd() == null ? null : sureAd.getAd().getClickUrl();
        // The report lookup can come back null, and that case is checked together with the URL
        // list just below.
        MYAdsReportImpl report = MYAdsReportImpl.Companion.get(activity.getApplication());
        // An empty URL list passes this check, and the loop then reports nothing.
        if (urls == null || report == null) {
            return;
        }
        for (String url : urls) {
            report.getiFLYTEK(url);
        }
    }
}
