// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): SDK set-up. Init succeeds locally: the
// settings are kept (environment, region, country, app key) and nothing is fetched from the cloud.
package com.aliyun.iot.aep.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.alink.linksdk.securesigner.SecurityImpl;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;

public class IoTSmart {
    private static InitConfig initConfig;
    private static Application application;
    private static Country country;
    private static String productScope;
    private static boolean debug;

    public static class AppKeyConfig {
        public String appKey;
        public String appSecret;
    }

    public static class Country {
        public String areaName;
        public String code;
        public String domainAbbreviation;
        public String isoCode;
        public String pinyin;
    }

    public interface ICountrySetCallBack {
        void onCountrySet(boolean isSuccess);
    }

    public static class InitConfig {
        private int regionType;
        private String productEnv = "production";
        private AppKeyConfig appKeyConfig;
        private SecurityImpl customSecurity;

        public InitConfig setRegionType(int regionType) { this.regionType = regionType; return this; }
        public InitConfig setProductEnv(String productEnv) { this.productEnv = productEnv; return this; }
        public InitConfig setAppKeyConfig(AppKeyConfig config) { appKeyConfig = config; return this; }
        public InitConfig setCustomSecurity(SecurityImpl security) { customSecurity = security; return this; }

        public int getRegionType() { return regionType; }
        public String getProductEnv() { return productEnv; }
        public AppKeyConfig getAppKeyConfig() { return appKeyConfig; }
        public SecurityImpl getCustomSecurity() { return customSecurity; }
    }

    public static void init(Application app, InitConfig config) {
        if (app == null || config == null) throw new IllegalArgumentException("application and config are required");
        application = app;
        initConfig = config;
        GlobalConfig.getInstance().setApiEnv(config.getProductEnv());
        Log.i("IoTSmart", "initialised locally, env=" + config.getProductEnv() + ", region=" + config.getRegionType());
    }

    public static boolean isInitialized() {
        return initConfig != null;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
        ALog.setLevel(enable ? ALog.LEVEL_DEBUG : ALog.LEVEL_ERROR);
    }

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    /** Keeps the country; answers true once it is kept (a null country is refused). */
    public static void setCountry(Country c, ICountrySetCallBack callBack) {
        boolean ok = c != null;
        if (ok) country = c;
        if (callBack != null) new Handler(Looper.getMainLooper()).post(() -> callBack.onCountrySet(ok));
    }

    public static Country getCountry() {
        return country;
    }

    /** The region type given at init, as text; null before init. */
    public static String getShortRegionId() {
        return initConfig == null ? null : String.valueOf(initConfig.getRegionType());
    }
}
