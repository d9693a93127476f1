/*
 * Assembles the UBiX SDK setting object from a set of overridable hook methods that supply user
 * data, identifiers and permission flags. buildSettings asks each hook in turn and copies the
 * flags onto a privacy builder. It passes identifiers on only when they are present, then nests
 * the built privacy manager inside the settings. Subclasses change behaviour by overriding hooks;
 * the defaults allow every permission and supply no device identifiers except the OAID taken from
 * TradPlus.
 */
package com.ad.ubix;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.open.TradPlusSdk;
import com.ubix.ssp.open.UBiXAdPrivacyManager;
import com.ubix.ssp.open.UBiXAdSetting;

import java.util.List;

/**
 * Age、Sex、Phone、Apps、Devimeo是否允许获取设定为true，不允许则设定为false。
 */
public class UBiXCustomController {

    /**
     * Both builders are created once per controller and reused by every buildSettings call, so
     * this method does not clear a value set in an earlier call when a later call skips it.
     */
    private final UBiXAdSetting.Builder settings;
    private final UBiXAdPrivacyManager.Builder privacy;

    public UBiXCustomController() {
        settings = new UBiXAdSetting.Builder();
        privacy = new UBiXAdPrivacyManager.Builder();
    }

    /**
     * Needs a non-null context, since the OAID lookup uses its application context.
     */
    public final UBiXAdSetting buildSettings(Context context) {
        settings.setUseTextureView(isUseTextureView());
        settings.setUserId(getUserId());
        settings.setAge(getAge());
        settings.setGender(getGender());
        settings.setPublisherId(getChannelId());

        privacy.setCanUseLocation(canUseLocation());
        privacy.setCanUseWifiState(canUseWifiState());
        privacy.setCanUseWriteExternal(canUseWriteExternal());
        privacy.setCanUseMacAddress(canUseMacAddress());
        privacy.setCanUseOaid(canUseOaid());
        privacy.setCanUsePhoneState(canUsePhoneState());
        privacy.setCanGetAppList(canGetAppList());
        privacy.setCanUseAndroidId(canUseAndroidId());

        // The default {0, 0} is skipped; a pair is passed on only when both latitude and longitude
        // are nonzero, so {0, 116.4} is dropped too.
        double[] location = getLocation();
        if (location[0] != 0 && location[1] != 0) {
            privacy.setLocation(location[0], location[1]);
        }

        // A null or empty list, and the empty strings below, leave the builder's value untouched
        // rather than passing blanks.
        List<String> appList = getAppList();
        if (appList != null && !appList.isEmpty()) {
            privacy.setAppList(appList);
        }
        String imei = getDevImei();
        if (!TextUtils.isEmpty(imei)) {
            privacy.setDevImei(imei);
        }
        String oaid = getDevOaid(context.getApplicationContext());
        if (!TextUtils.isEmpty(oaid)) {
            privacy.setDevOaid(oaid);
        }

        String androidId = getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            privacy.setAndroidId(androidId);
        }

        String macAddress = getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            privacy.setMacAddress(macAddress);
        }
        privacy.setPersonalizedState(getPersonalizedState());
        privacy.setProgrammaticRecommendState(getProgrammaticRecommendState());

        // The privacy manager is built and attached before settings.build so that it is part of
        // the returned setting.
        settings.setPrivacyManager(privacy.build());
        return settings.build();
    }

    //优先返回TradPlus设置的oaid
    public String getDevOaid(Context context) {
        return TradPlusSdk.getDevOaid(context);
    }

    public int getPersonalizedState() {
        // Maps TradPlus's switch onto UBiX's integer: personalized ads open gives 0, closed gives
        // 1.
        return TradPlusSdk.isOpenPersonalizedAd() ? 0 : 1;
    }

    public boolean isUseTextureView() {
        return true;
    }

    public String getUserId() {
        return null;
    }

    public int getAge() {
        return 18;
    }

    public UBiXAdSetting.Gender getGender() {
        return UBiXAdSetting.Gender.Male;
    }

    public String getChannelId() {
        return "tradplus";
    }

    public boolean getProgrammaticRecommendState() {
        return true;
    }

    /**
     * [lat, lon]
     */
    public double[] getLocation() {
        return new double[]{0, 0};
    }

    public List<String> getAppList() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean canUseLocation() {
        return true;
    }

    public boolean canUseWifiState() {
        return true;
    }

    public boolean canUseWriteExternal() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canGetAppList() {
        return true;
    }

    public boolean canUseAndroidId() {
        return true;
    }
}
