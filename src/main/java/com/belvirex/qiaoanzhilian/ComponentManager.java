package com.belvirex.qiaoanzhilian;

import android.app.Application;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.ClsConfigManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.ali.SDKInitHelper;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.push.PushManager;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.service.utils.HttpUtils;
import com.raldatro.lib_common_data.bean.v3.ClsConfigResponse;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sets up the app's components at start (BelvirexApplication.onCreate): preferences, paths, the
 * product's function switches, the network service, logging and the screen size. What needs the
 * user's consent (the IoT cloud SDK, WeChat, the client-log config, the P2P/live SDK) waits for
 * {@link #agreePrivacyPolicyInit()}, which the login / register / forgotten-password screens call
 * once the privacy policy is agreed, or initComponents itself when it was agreed before.
 */
public class ComponentManager {
    private static final String TAG = "ComponentManager";
    /** The product's extra feature names (ControlFunctionsHelp), comma separated. */
    public static final String SETTING_FEATURES = "belvirex.features";
    /** The carrier one-click sign-in's app id and key issued to the product (not in the tree). */
    public static final String SETTING_ONE_CLICK_APP_ID = "belvirex.oneClickAppId";
    public static final String SETTING_ONE_CLICK_APP_KEY = "belvirex.oneClickAppKey";
    /** The own ad exchange's app id and its splash, feed and interstitial position ids issued to the product (not in the tree). */
    public static final String SETTING_ADX_APP_ID = "belvirex.adxAppId";
    public static final String SETTING_ADX_SPLASH_ID = "belvirex.adxSplashId";
    public static final String SETTING_ADX_FEED_ID = "belvirex.adxFeedId";
    public static final String SETTING_ADX_INTERSTITIAL_ID = "belvirex.adxInterstitialId";

    private static Application sApp;

    /** Screen size in pixels and density, as the phone reports them at start. */
    public static int mWidth;
    public static int mHeight;
    public static int mDensity;

    /** WeChat OpenSDK entry (login, mini programs); null until the privacy policy is agreed. */
    public static IWXAPI api;

    /** Whether the consent-bound components are set up. */
    public static boolean isInit = false;

    /** Whether the device list subscribes its devices' MQTT clusters (set by the main screen). */
    public static boolean isStartMqttList = false;

    public static void initComponents(Application app) {
        sApp = app;
        SharedPrefsManager.init(app);
        // a signed-in start: the service facade's requests carry the stored session
        HttpUtils.INSTANCE.setUserId(AccountManager.getUserId());
        HttpUtils.INSTANCE.setUserToken(AccountManager.getToken());
        ToastUtil.init(app);
        PushManager.init(app);
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(app);
        CommonManager.init(app, app.getFilesDir().getPath(), BuildConfig.IS_OPEN_CLOUD_STORAGE);
        CommonManager.initAd(BuildConfig.IS_OPEN_AD, BuildConfig.AD_ID, BuildConfig.ADHUB_APPID, BuildConfig.AD_EXTRA);
        ControlFunctionsHelp.init(BuildConfig.FLAVOR, BuildConfig.IS_OPEN_AD, BuildConfig.IS_OPEN_CLOUD_STORAGE, features());
        ControlFunctionsHelp.setSplashAdId(BuildConfig.AD_ID);
        ControlFunctionsHelp.setOneRegistrationAppid(System.getProperty(SETTING_ONE_CLICK_APP_ID, ""));
        ControlFunctionsHelp.setOneRegistrationAppKey(System.getProperty(SETTING_ONE_CLICK_APP_KEY, ""));
        ControlFunctionsHelp.setAdxAppId(System.getProperty(SETTING_ADX_APP_ID, ""));
        ControlFunctionsHelp.setAdxSplashId(System.getProperty(SETTING_ADX_SPLASH_ID, ""));
        ControlFunctionsHelp.setAdxFeedId(System.getProperty(SETTING_ADX_FEED_ID, ""));
        ControlFunctionsHelp.setAdxInterstitialId(System.getProperty(SETTING_ADX_INTERSTITIAL_ID, ""));
        AMManager.init(!BuildConfig.DEBUG, BuildConfig.WECHAT_APP_ID, app.getPackageName());

        setTLog(EnvironmentConfig.getTLog(), EnvironmentConfig.getTLog());

        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = (int) dm.density;

        MYNetworkService.INSTANCE.initialize(app, false, 15, false, null, null);

        if (isAreePrivacyPolicy()) {
            agreePrivacyPolicyInit();
        }
    }

    private static Set<String> features() {
        String value = System.getProperty(SETTING_FEATURES, "");
        Set<String> set = new LinkedHashSet<>();
        for (String feature : Arrays.asList(value.split(","))) {
            if (!TextUtils.isEmpty(feature.trim())) {
                set.add(feature.trim());
            }
        }
        return set;
    }

    /** Whether the user has agreed to the privacy policy (the preference the consent dialogs set). */
    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }

    /** Sets up what may run only after consent: the IoT cloud SDK, WeChat, the client-log config and the P2P/live SDK (its MQTT CA path). Runs once. */
    public static synchronized void agreePrivacyPolicyInit() {
        if (isInit || sApp == null) {
            return;
        }
        isInit = true;
        LogUtils.i(TAG, "agreePrivacyPolicyInit");
        if (sApp instanceof com.aliyun.iot.aep.sdk.framework.AApplication) {
            SDKInitHelper.init((com.aliyun.iot.aep.sdk.framework.AApplication) sApp, AMManager.sAliAppKey, AMManager.sAliAppSecret);
        }
        com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.init(sApp);
        api = WXAPIFactory.createWXAPI(sApp, AMManager.sWeChatAppId, true);
        api.registerApp(AMManager.sWeChatAppId);
        ClsConfigManager.initialize(ControlFunctionsHelp.getClsLogAppSpmA());
        com.belvirex.p2p.P2PManager.getInstance().initSDK(sApp, sApp.getPackageName());
    }

    /** Turns the app's log on or off; saveToFile keeps it in the app's log folder as well. */
    public static void setTLog(boolean open, boolean saveToFile) {
        String path = saveToFile && sApp != null && sApp.getExternalFilesDir("log") != null
                ? sApp.getExternalFilesDir("log").getPath() : "";
        LogUtils.init(open || BuildConfig.DEBUG, path);
    }

    /** Asks the server which solution serves the user (client-log config) and keeps it with the account. */
    public static void getConfigUserSolution() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("terminal", 2);
        RxRequestUtils.request(RequestUtils.createMainApi(AMApiV3.class)
                .queryClientLogConfig(RequestUtils.createRequestBody(params)), new DefaultRequestListener<ClsConfigResponse>() {
            @Override
            public void onSuccess(ClsConfigResponse response) {
                if (response != null && response.getData() != null && response.getData().getSolution() != null) {
                    AccountManager.setUserSolution(response.getData().getSolution());
                }
            }
        });
    }
}
