/*
 * Tracks whether the app is in the foreground by counting started and stopped activities, and runs
 * process-wide setup in onCreate: a reflective WebView provider preload, component and SDK init,
 * ad helpers, and a forced service-URL refresh on a worker thread. Each start that lifts the count
 * from 0 to 1 counts as a return to the foreground; it refreshes ad state and the service URL and
 * cancels the pending door-lock disconnect. A stop that drops the count to 0 or below counts as
 * going to the background; it starts a 15 s timer that drops the lock's Bluetooth link, stops Ali
 * device discovery and reports how long the app was in use. initAdx must run after the privacy
 * agreement and login, and it leads into getAdxDeliveryData, which waits at most 3 s for the
 * recommend switch before fetching ad positions.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.anythink.core.api.ATSDK;
import com.google.gson.Gson;
import com.belvirex.ads.MyAdConfig;
import com.belvirex.ads.bean.MyDeliveryResponse;
import com.belvirex.ads.listener.MyDeliveryListener;
import com.belvirex.ads.network.MYAdsReportImpl;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.MultiThreadExecutor;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.launcher.EscanuAdDisplayUtil;
import com.belvirex.biz_am.manager.JAAdSlotConfigManager;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_am.manager.TakuAdManager;
import com.belvirex.biz_am.tracer.EvenTraceHelper;
import com.belvirex.biz_am.util.ReportUtils;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.qiaoanzhilian.ali.data.api.AliApiCenter;
import com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.moor.imkf.utils.YKFUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class BelvirexApplication extends BasicApplication implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = BelvirexApplication.class.getSimpleName();
    /**
     * Set true when the last activity stops and false when one starts again, so onActivityStarted
     * can tell a return from background apart from the first launch, where the static default is
     * false.
     */
    public static boolean appInForeground;
    /**
     * Number of started but not yet stopped activities; a start always comes before its stop, so
     * the count stays above zero while moving between activities.
     */
    public int countActivity = 0;
    public static Handler handler = new Handler();
    public static boolean isLowPower = false;
    private AdDisplayUtil adDisplayUtil;
    private EscanuAdDisplayUtil escanuAdDisplayUtil;
    /**
     * Time in ms of the last return to the foreground, used to compute the use_time reported when
     * the app next goes to the background.
     */
    private long mCurrentTime;

    public static Handler lockHandler = new Handler();
    /**
     * Reset to false on each move to the background and set true only when runnableLock actually
     * disconnects an open GATT link.
     */
    public static boolean lockDisconnectInBackground = false;

    public GetServiceUrlImpl getServiceUrl;
    public static Activity currentActivity;
    public static boolean isNetChangeAppInForeground = false;

    /**
     * Posted on lockHandler with a 15000 ms delay by mbqLockTimeOutDisconnect and removed by
     * stopTimeDown, so it only runs if no activity starts within 15 s of going to the background.
     */
    private static Runnable runnableLock = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "后台超时15秒，断开门锁蓝牙连接");
            // Nothing is disconnected and the flag stays false when no GATT connection exists.
            if (LockDoorBleManager.getInstance().getBluetoothGatt() != null) {
                lockDisconnectInBackground = true;
                LogUtils.e(TAG, "，断开门锁蓝牙连接--disConnectLock");
                LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
            }
        }
    };

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        countActivity++;
        // Only the 0 to 1 transition runs the foreground work; starting a second activity while
        // one is visible just increments the count.
        if (countActivity == 1) {
            // On the first launch the flag is still false, so this report is skipped here;
            // onCreate makes that first report directly instead.
            if (appInForeground) {
                ReportUtils.statisticalUserBehavior();
            }
            LogUtils.i(TAG, "进入前台");
            appInForeground = false;
            VersionUpdateConstants.isInBackground = false;

            // Exactly one of the two ad helpers is used, picked by the fusion-ad switch, and it is
            // created lazily if onCreate did not create it.
            if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                if (escanuAdDisplayUtil == null) {
                    escanuAdDisplayUtil = new EscanuAdDisplayUtil(this);
                }
                escanuAdDisplayUtil.queryBackAdIsDisplay(activity);
            } else {
                if (adDisplayUtil == null) {
                    adDisplayUtil = new AdDisplayUtil(this);
                }
                adDisplayUtil.queryBackAdIsDisplay(activity);
            }


            // Both sides are constants, so the branch taken is fixed for the build.
            if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
                LogUtils.d("JASuperAD", "[BelvirexApplication] 应用回到前台 多多监控 -> resetInterstitialOnForeground");
                JASuperADManager.getInstance().resetInterstitialOnForeground();
            } else {
                LogUtils.d("JASuperAD", "插屏广告ID被正确初始化");
                HomeAdHelper.getInstance().interstitialIsShow = false;
            }


            // Not forced, so the URL is fetched only if the stored stamp is more than five minutes
            // old.
            updateServiceUrl(false);
            mCurrentTime = System.currentTimeMillis();
        }
        // Runs on every activity start, so any activity coming up within 15 s of going to the
        // background keeps the lock connection.
        stopTimeDown();
    }

    /**
     * 处理全局 Token 非法回调
     * 当前顶层页面不是登录页时跳转到登录页面
     */
    private void onTokenIllegal() {
        // 获取当前最顶层的 Activity
        Activity currentActivity = ActivityManager.getInstance().getTopActivity();
        // No activity is on top yet, so there is nothing to redirect from.
        if (currentActivity == null) {
            return;
        }

        // 如果当前已经是登录页面，则不需要再次跳转
        if (currentActivity instanceof LoginActivity ||
                currentActivity instanceof LenovoLoginActivity) {
            return;
        }

        BelvirexBaseUtils.tokenErrorToLogin(currentActivity);
    }


    /**
     * Runs the recommend-switch request and a 3 s timeout side by side; whichever finishes first
     * calls doDeliveryAfterSwitch, and the shared deliveryProceeded flag makes the other one a
     * no-op. Example: if onDone arrives after 1 s it sets the flag and removes the timeout; if it
     * never arrives, the timeout runs at 3000 ms and continues with the old switch value.
     */
    public void getAdxDeliveryData() {
        try {
            // Cleared on each call so a later call can proceed again after an earlier one has
            // finished.
            deliveryProceeded = false;
            Handler mHandler = new Handler(Looper.getMainLooper());

            adDisplayUtil.getUserAdRecommendSwitch(new AdDisplayUtil.AdRecommendSwitchCallback() {

                @Override
                public void onDone() {
                    if (deliveryProceeded) return;
                    deliveryProceeded = true;
                    // If onDone fires synchronously before postDelayed below, this removal finds
                    // nothing; the timeout still runs later but returns at once because the flag
                    // is already set.
                    mHandler.removeCallbacks(deliveryTimeoutRunnable);
                    doDeliveryAfterSwitch();

                }
            });

            mHandler.postDelayed(deliveryTimeoutRunnable, DELIVERY_WAIT_TIMEOUT_MS);
        } catch (Exception e) {
            LogUtils.e("OtherSetActivity","error is "+ e);
        }
    }

    /**
     * Shared by the onDone callback and deliveryTimeoutRunnable to guarantee a single call to
     * doDeliveryAfterSwitch per getAdxDeliveryData.
     */
    private boolean deliveryProceeded = false;
    private static final long DELIVERY_WAIT_TIMEOUT_MS = 3000;
    private final Runnable deliveryTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (deliveryProceeded) return;
            deliveryProceeded = true;
            LogUtils.e(TAG, "getUserAdRecommendSwitch 超时(3s)，使用旧值继续 getV2Delivery");
            doDeliveryAfterSwitch();
        }
    };

    /**
     * In MyAdx mode it refreshes recommendClosed and requests delivery data; on success it stores
     * the device tag and each ad position as JSON. Otherwise it asks the Taku-side helper whether
     * ads should show and ignores the answer.
     */
    private void doDeliveryAfterSwitch() {
        try {
            if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                // The key only exists after initAdx has put it, so this only updates the flag with
                // the latest ad-display switch and never adds it.
                if (MyAdConfig.getInstance().getExt().containsKey("recommendClosed")) {
                    MyAdConfig.getInstance().getExt().put("recommendClosed", !AccountManager.getAdDisplay());
                }
                MYAdsReportImpl.Companion.get(this).getV2Delivery(new MyDeliveryListener() {

                    @Override
                    public void deliverySuccess(@Nullable MyDeliveryResponse myDeliveryResponse) {
                        String device_tag;
                        // Only error_code "0" counts as success; any other code, a null response,
                        // or a call to deliveryFailed leaves the stored tag and positions
                        // unchanged.
                        if (myDeliveryResponse != null && myDeliveryResponse.getError_code().equals("0")) {
                            device_tag = myDeliveryResponse.getData().getDevice_tag();

                            LogUtils.d("deliverySuccess", "device_tag is : " + device_tag);
                            SharedPrefsManager.putString("device_tag", device_tag);


                            // Each position is serialized back to JSON and stored under its
                            // position id, so a repeated id overwrites the earlier entry.
                            for (MyDeliveryResponse.DataBean.PositionListBean item : myDeliveryResponse.getData().getPositionList()) {

                                String json = new Gson().toJson(item);


                                LogUtils.d("deliverySuccess", "save  json is : " + json);
                                MyAdConfig.getInstance().putPositionBeanJson$myadx_release(item.getPositionId(), json);

                            }


                        }
                    }

                    @Override
                    public void deliveryFailed(@Nullable String s) {

                    }
                });
            } else {
                adDisplayUtil.queryAdIsDisplay(ATSDK.getSDKVersionName(), new AdDisplayUtil.QueryAdIsDisplayListener() {
                    @Override
                    public void onQueryAdIsDisplayListener(Boolean showAd, Boolean showOverseN1) {
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "doDeliveryAfterSwitch error: " + e);
        }
    }

    private volatile boolean adxIsInit = false;

    /**
     * Does nothing unless the privacy agreement was accepted, a login token exists and MyAdx is
     * supported; otherwise it silently returns and no delivery data is fetched.
     */
    public void initAdx() {

        if (SharedPrefsManager.getBoolean("is_read_agree_protocal", false) ) {
            if (!TextUtils.isEmpty(AccountManager.getToken())) {
              if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                  Log.d(TAG, "[Splash] MIAOYANADX ->  初始化JASuperAdManager");

                  // Extra parameters passed to the ad manager: route tag, user id, empty channel,
                  // device id as sub-channel, optional base URL and the recommendClosed flag.
                  Map<String, Object> childAdServerExt = new HashMap<>();


                  List<Pair<String, String>> adHeaders = EnvironmentConfig.getAdHeaders();



                  Log.d(TAG, "[Splash] MIAOYANADX ->  headers: " + adHeaders);

                  for (Pair<String, String> pair : adHeaders
                  ) {
                      // Matches any header whose name contains X-Route-Tag; if several match, the
                      // last one's value is kept under "tag".
                      if (pair.getFirst().contains("X-Route-Tag")) {

                          Object second = pair.getSecond();
                          childAdServerExt.put("tag", second);
                      }
                  }


                  String subChannel = AccountManager.getFirstDeviceID();
                  String userId = AccountManager.getUserId();
                  childAdServerExt.put("user_id", userId);

                  childAdServerExt.put("channel", "");
                  childAdServerExt.put("sub_channel", subChannel);
                  Log.d(TAG, "EnvironmentConfig.getAdCurrentEnvironment() : " + EnvironmentConfig.getAdCurrentEnvironment());

                  // A custom ad base URL is only sent when the environment override is enabled;
                  // otherwise the manager's default applies.
                  if (EnvironmentConfig.getEnabled()) {
                      childAdServerExt.put("adx_base_url", "https://" + EnvironmentConfig.getAdCurrentEnvironment());
                  }

                  Log.d(TAG, "[Splash] MIAOYANADX ->   !AccountManager.getAdDisplay(): " + !AccountManager.getAdDisplay());
                  // Inverse of the user's ad-display setting; doDeliveryAfterSwitch later
                  // refreshes this same key.
                  childAdServerExt.put("recommendClosed", !AccountManager.getAdDisplay());

                  ArrayList<String> supportAdxList = new ArrayList<>();

                  supportAdxList.add(BasicConstants.PKG_NAME_ZHI_LIAN);
                  supportAdxList.add(BasicConstants.PKG_NAME_MIAOYAN);
                  supportAdxList.add(BasicConstants.PKG_NAME_DUODUOJIANKONG);
                  supportAdxList.add(BasicConstants.PKG_NAME_COWELF);
                  supportAdxList.add(BasicConstants.PKG_NAME_FINGERTIP);
                  supportAdxList.add(BasicConstants.PKG_NAME_TCLCAMERA);
                  supportAdxList.add(BasicConstants.PKG_NAME_MIMAIVISION);

                  // The package list must be set before initJASuperAdManager so the slot manager
                  // knows which apps use the ADX path.
                  JAAdSlotConfigManager.setSupportAdxMap(supportAdxList);

                  JASuperADManager.getInstance()
                          .initJASuperAdManager(this, AccountManager.getUserId(),
                                  TakuAdManager.getInstance(),
                                  EnvironmentConfig.getEnabled(),
                                  childAdServerExt,
                                  false,
                                  com.belvirex.basic.util.ControlFunctionsHelp.INSTANCE.getAdxAppId(),
                                  com.belvirex.basic.util.ControlFunctionsHelp.INSTANCE.getAdxSplashId(),
                                  com.belvirex.basic.util.ControlFunctionsHelp.INSTANCE.getAdxFeedId(),
                                  com.belvirex.basic.util.ControlFunctionsHelp.INSTANCE.getAdxInterstitialId()
                          );


                  // MyAdConfig is filled before getAdxDeliveryData, because the delivery request
                  // reads its user, app and slot ids.
                  MyAdConfig.getInstance().setUserId(AccountManager.getUserId());
                  MyAdConfig.getInstance().setAppId(com.belvirex.basic.util.ControlFunctionsHelp.INSTANCE.getAdxAppId());
                  MyAdConfig.getInstance().setFeedAdId(com.belvirex.basic.util.ControlFunctionsHelp.INSTANCE.getAdxFeedId());
                  MyAdConfig.getInstance().setInterstitialAdId(com.belvirex.basic.util.ControlFunctionsHelp.INSTANCE.getAdxInterstitialId());
                  MyAdConfig.getInstance().setCanGetInstalledApps(true);

                  //获取开关状态
                  getAdxDeliveryData();
              }
            }



        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The resumed activity is recorded in three places: ActivityManager (which onTokenIllegal
        // reads), the trace helper's source class name, and the static currentActivity.
        ActivityManager.getInstance().setCurrentActivity(activity);
        com.belvirex.biz_am.tracer.EvenTraceHelper.setCloudFromClassName(activity.getClass().getName());
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        countActivity--;
        // Uses <= 0 instead of == 0, so a count that has gone negative still counts as background.
        if (countActivity <= 0) {
            appInForeground = true;
            lockDisconnectInBackground = false;
            VersionUpdateConstants.isInBackground = true;
            LogUtils.i(TAG, "进入后台   isLowPower:" + isLowPower);
            SharedPrefsManager.putString("activity_stop", "0");
            SharedPrefsManager.putString("IGNORE_BLE", "0");

            // Stored so other code can tell how long the app has been in the background.
            AccountManager.setBackgroundTime(System.currentTimeMillis());

            // 监听后台超时（超时 15 秒 断开门锁蓝牙连接）
            timeoutDisconnect();

            // 应用进入后台，停止阿里设备发现。
            try {
                // Failures are caught and only logged, so a discovery SDK error cannot stop the
                // rest of the background handling.
                LocalDeviceMgr.getInstance().stopDiscovery();
            } catch (Exception e) {
                LogUtils.w(TAG, "应用进入后台，已停止阿里SDK设备发现");
            }

            // 使用时长统计
            if (ComponentManager.isInit) {
                Map<String, Object> map = new HashMap<>();
                long time_consuming = System.currentTimeMillis() - mCurrentTime;
                map.put("use_time", time_consuming);
                MainEventClsLogger.reportEvent("3", "APP_single_us_time", "APP", new Gson().toJson(map));
            }
        }
    }

    // 监听门锁超时
    public static void mbqLockTimeOutDisconnect() {
        if (lockHandler != null && runnableLock != null) {
            // The countdown is not started while the lock upgrade dialog is showing, so an upgrade
            // in progress keeps its Bluetooth link.
            if (MBQLockSettingActivity.upgradeDialog == null || !MBQLockSettingActivity.upgradeDialog.isShowing()) {
                LogUtils.i(TAG, "后台开始15秒MBQ断开蓝牙倒计时");
                lockHandler.removeCallbacks(runnableLock);//如果已经存在了超时Runnable，先移除
                lockHandler.postDelayed(runnableLock, 15 * 1000);
            }
        }
    }


    /**
     * Static so code outside the lifecycle callbacks can cancel the pending lock disconnect too.
     */
    public static void stopTimeDown() {
        if (lockHandler != null && runnableLock != null) {
            lockHandler.removeCallbacks(runnableLock);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Creates the WebView provider through reflection and stores it in WebViewFactory's static
     * sProviderInstance field ahead of first use. Any Throwable, such as a missing hidden member
     * on a given Android version, is caught and logged, so the app keeps starting.
     */
    public static void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // A provider already exists, so there is nothing to create.
            if (sProviderInstance != null) {
                Log.i(TAG, "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod;
            // API 23 and above expose getProviderClass, API 22 exposes getFactoryClass, and below
            // 22 nothing is done.
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.i(TAG, "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider is built with its constructor taking a WebViewDelegate;
            // from 26 on it is built by the static factory method whose name WebViewFactory holds.
            if (sdkInt < 26) {//低于Android O版本
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    // Used when the name field is null.
                    chromiumMethodNameStr = "create";
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // sProviderInstance is static, so the object argument to Field.set is ignored and
                // the value is written to the class field.
                field.set("sProviderInstance", sProviderInstance);
                Log.i(TAG, "Hook success!");
            } else {
                Log.i(TAG, "Hook failed!");
            }
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
    }

    private void timeoutDisconnect() {
        mbqLockTimeOutDisconnect();
    }

    /**
     * Fetches the service URL at most once every five minutes unless forced. Example: a stamp
     * 200000 ms old is skipped, 400000 ms old triggers a fetch. The default stamp of 0 makes the
     * first check always pass.
     */
    private void updateServiceUrl(boolean isForce) {
        if (getServiceUrl == null) {
            getServiceUrl = new GetServiceUrlImpl(this);
        }
        long nowTime = System.currentTimeMillis();//现在时刻
        long lastTime = SharedPrefsManager.getLong("serviceUrl_stamp", 0);//上一次存储的时刻

        long difference = (nowTime - lastTime);//时间差，毫秒级
        LogUtils.d(TAG, "isForce: " + isForce + ", currentTime:" + nowTime + "   lastTime:" + lastTime + "   difference:" + difference / 1000 + " seconds");
        if (difference > (5 * 60 * 1000) || isForce) {
            // The stamp is written before the consent check, so a skipped fetch without consent
            // still starts a new five-minute window.
            SharedPrefsManager.putLong("serviceUrl_stamp", nowTime);
            if (SharedPrefsManager.getBoolean("is_read_agree_protocal", false)) {//同意隐私协议
                getServiceUrl.getServiceUrl();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::onCreate begin");

        // Runs first so the WebView provider exists before any later init code can create a
        // WebView.
        hookWebView();

        //前后台状态
        registerActivityLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(JActivityManager.INSTANCE);

        AliApiCenter.getInstance().init();
        // 注册组件
        ComponentManager.initComponents(this);
        // the cameras' MQTT answers reach the listeners that wait for them
        com.belvirex.androidmysdk.setting.base.LifecycleAwareMessageHandler.INSTANCE.init2();

        // Creates the same helper that onActivityStarted would otherwise create lazily.
        if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            if (escanuAdDisplayUtil == null) {
                escanuAdDisplayUtil = new EscanuAdDisplayUtil(this);
            }
        } else {
            if (adDisplayUtil == null) {
                adDisplayUtil = new AdDisplayUtil(this);
            }
        }

        getServiceUrl = new GetServiceUrlImpl(this);
        YKFUtils.init(this);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        AccountManager.switchOldPwd2New();

        // 初始化 Flutter
        LazyFlutterBoost.getInstance().install(this);
        LazyFlutterBoost.getInstance().lazyInit();


        // The forced service-URL refresh runs off the main thread, and any exception is caught
        // there so it cannot crash startup.
        MultiThreadExecutor.getInstance().addTask(new MultiThreadExecutor.Task() {
            @Override
            public void execute() {
                try {
                    exeAsyncTask();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MultiThreadExecutor.getInstance().executeAll();

        //注册token非法跳转回调
        LiveServiceFactory.getNetworkService().registerGlobalTokenErrorListener(() -> {
            this.onTokenIllegal();
        });

        TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::onCreate end");

        // Covers the first launch, which onActivityStarted skips because appInForeground starts
        // false.
        ReportUtils.statisticalUserBehavior();
    }

    private void exeAsyncTask() {
        TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::exeAsyncTask begin");
        updateServiceUrl(true);
        TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::exeAsyncTask end");
    }

    @Override
    public void onTerminate() {
        // Removes these two singletons from the default EventBus so they are no longer delivered
        // events.
        EventBus.getDefault().unregister(AliApiCenter.getInstance());
        EventBus.getDefault().unregister(LazyFlutterBoost.getInstance());
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            FdLeakDetector.logFdCount();
            handler.postDelayed(this, 5 * 1000);
        }
    };

}
