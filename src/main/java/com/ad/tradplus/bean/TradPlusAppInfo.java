/*
 * Adapts the app details of a TradPlus native ad view to AnyThink's ATAdAppInfo, so the mediation
 * layer can show the app's name, version, permission and privacy links, size and publisher. Each
 * getter reads the wrapped view on demand, with the ad source used as publisher, and package name
 * and download counts are fixed values.
 */
package com.ad.tradplus.bean;

import com.anythink.core.api.ATAdAppInfo;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

public class TradPlusAppInfo extends ATAdAppInfo {
    private final TPNativeAdView nativeAd;

    /**
     * The view must be non-null, since every delegating getter dereferences it without a check.
     */
    public TradPlusAppInfo(TPNativeAdView nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String getAppName() {
        return nativeAd.getAppName();
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return nativeAd.getVersionName();
    }

    @Override
    public String getAppPermissonUrl() {
        return nativeAd.getPermissionsUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return nativeAd.getPrivacyAgreement();
    }


    public String getAppDownloadCount() {
        return "";
    }

    @Override
    public long getAppSize() {
        return nativeAd.getPackageSizeBytes();
    }

    @Override
    public String getPublisher() {
        return nativeAd.getAdSource();
    }

    @Override
    public String getDownloadCount() {
        return "";
    }

}
