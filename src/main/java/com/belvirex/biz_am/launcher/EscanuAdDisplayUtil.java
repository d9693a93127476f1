/*
 * Decides whether splash ads may be shown at cold start and at return from background, and
 * initializes the ad SDK. queryAdIsDisplay arms a timeout and asks the ad backend through isBlock1
 * whether ads are blocked. It stores the answer with AccountManager.setAdDisplay and reports to
 * the listener; whichever of the timeout and the response comes first reaches the listener, and
 * the other is dropped. queryBackAdIsDisplay runs a chain of local checks before calling the
 * hotStart endpoint, then counts the showing and opens SplashAdActivity. Daily counters in
 * SharedPrefsManager restart on a new day. initFusionSdk initializes the SDK once, after protocol
 * agreement, and isShowAd re-enables ads after an app upgrade.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.controller.CustomController;
import com.leyou.fusionsdk.controller.FusionLocation;
import com.leyou.fusionsdk.model.FusionConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EscanuAdDisplayUtil {


    /**
     * Preference key holding the last app version code seen by isShowAd.
     */
    private static final String VERSION_CODE = "my_version_code";
    public static final String FUSION_SDK_VERSION = "3.0.79";

    private Context context;
    private QueryAdIsDisplayListener queryAdIsDisplayListener;
    /**
     * Created without a Looper argument, so it binds to the looper of the constructing thread;
     * build this object on a thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Reset at the start of each query and set by timeoutRunnable; once true, onListener drops any
     * late backend result.
     */
    private boolean isQueryTimeOut = false;
    /**
     * Static, so the single initialization guard is shared by every instance and by initFusionSdk.
     */
    public static AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Simple class names of activities for which queryBackAdIsDisplay never shows an ad.
     */
    private final List<String> whiteList = Arrays.asList("SplashActivity", "LoginActivity", "LenovoLoginActivity");

    public EscanuAdDisplayUtil(Context context) {
        this.context = context;
    }

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Set before calling the listener, so a backend response that arrives afterwards is
            // ignored by onListener.
            isQueryTimeOut = true;
            if (null != queryAdIsDisplayListener) {
                // A timeout reports isOpen false, together with the ad-display flag cached from an
                // earlier query.
                queryAdIsDisplayListener.onQueryAdIsDisplayListener(false, AccountManager.getAdDisplay());
            }
        }
    };

    /**
     * isShortTime selects a 300 ms timeout instead of 3000 ms. adVersion is sent as
     * adClientSdkVersion.
     */
    public void queryAdIsDisplay(final String adVersion, QueryAdIsDisplayListener queryAdIsDisplayListener, boolean isShortTime) {
        this.queryAdIsDisplayListener = queryAdIsDisplayListener;
        isQueryTimeOut = false;
        //超时，进入首页
        if (isShortTime) {
            handler.postDelayed(timeOutRunnable, 300);
        } else {
            handler.postDelayed(timeOutRunnable, 3000);
        }

        //判断 token 是否为空
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            // With no token the listener gets (false, false) at once, and onListener also cancels
            // the pending timeout.
            onListener(false, false);
            return;
        }

        // isCloseAd is false here, so the block result is delivered to the listener and not only
        // stored.
        isBlock1(adVersion, false);

        // The cold-start statistics call is posted 500 ms later whatever the block query returns,
        // and its outcome is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                statisticalUserBehavior();
            }
        }, 500);

    }



    public void queryBackAdIsDisplay(Activity activity) {
        // The message-click flag is consumed here, so it suppresses only this one return to the
        // foreground.
        if (CommonManager.isMessageClick) {
            CommonManager.isMessageClick = false;
            return;
        }
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            return;
        }

        if (whiteList.contains(activity.getClass().getSimpleName())) {
            return;
        }

        // Each check below returns silently. The ad is requested only with a token, a
        // non-whitelisted activity, ads enabled, the device-list flag set, show_splash on and
        // isAppeal false.
        if (!AccountManager.getAdDisplay()) {
            return;
        }
        if (!AccountManager.getDeviceList()) {
            return;
        }
        if (!getSplashShow()) {
            return;
        }
        if (isAppeal()) {
            return;
        }
        hotStart1(activity);
    }

    private void onListener(Boolean isOpen, Boolean isShow) {
        // Cancelling the pending timeout before notifying keeps the listener from being called
        // twice for one query.
        if (!isQueryTimeOut && null != queryAdIsDisplayListener) {
            handler.removeCallbacks(timeOutRunnable);
            queryAdIsDisplayListener.onQueryAdIsDisplayListener(isOpen, isShow);
        }
    }

    public interface QueryAdIsDisplayListener {
        void onQueryAdIsDisplayListener(Boolean isOpen, Boolean isShow);
    }

    public boolean getSplashShow() {
        // Defaults to false, so return-from-background ads stay off until show_splash has been
        // stored as true.
        return SharedPrefsManager.getBoolean("show_splash", false);
    }

    private String getID() {
        // Uses the OAID when present and otherwise falls back to ANDROID_ID, read through the
        // context's content resolver.
        String oaId = AccountManager.getOaId();
        if (TextUtils.isEmpty(oaId)) {
            //没有oaid时使用android_id
            String deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return deviceId;
        }
        return oaId;
    }

    public void addAdCount() {
        // The count continues only if the last stamp falls on today. For example, a stored count
        // of 2 stamped today becomes 3, while one stamped yesterday restarts at 1. The stamp is
        // refreshed on every call.
        int count = 1;
        boolean isToday = DateUtil.isToday(getDayOf("AdInitTime"));
        if (isToday) {
            count = getAdCount() + 1;
        }
        SharedPrefsManager.putLong("AdInitTime", System.currentTimeMillis());
        SharedPrefsManager.putInt("AdInitCount", count);
    }

    private int getAdCount() {
        return SharedPrefsManager.getInt("AdInitCount", 0);
    }

    private String getDayOf(String key) {
        // A missing key yields time 0, the epoch date, which is never today, so the first count is
        // 1.
        long time = SharedPrefsManager.getLong(key, 0);
        Date d1 = new Date(time);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = dateFormat.format(d1);
        return date;
    }

    /**
     * Keeps its own day marker (AdHotSplashTime), apart from addAdCount's AdInitTime.
     */
    public void addHotAdCount() {
        int count = 1;
        // Uses the same daily reset as addAdCount; the stored count is later sent by hotStart as
        // numberOfHotStarts.
        boolean isToday = DateUtil.isToday(getDayOf("AdHotSplashTime"));
        if (isToday) {
            count = getHotSplashAdCount() + 1;
        }
        SharedPrefsManager.putLong("AdHotSplashTime", System.currentTimeMillis());
        SharedPrefsManager.putInt("AdHotSplashCount", count);
    }

    private int getHotSplashAdCount() {
        return SharedPrefsManager.getInt("AdHotSplashCount", 0);
    }

    //断网禁投
    private Observable<AdStateResponse> isBlock(String adVersion, Boolean isShowAd) {
        // recommendClosed is the inverse of isShowAd, so true tells the server that the user has
        // turned ads off. Calling isShowAd may also write preferences.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        //聚合sdk版本号
        params.put("adClientSdkVersion", adVersion);
        params.put("adId", getID());
        params.put("phoneBrand", AppUtil.getBrand());
        params.put("phoneModel", AppUtil.getPhoneModel());
        params.put("phoneSystemVersion", AppUtil.getSystemVersion());
        //省流模式
        params.put("recommendClosed", !isShowAd);
        String json = new Gson().toJson(params);
        return RequestUtils.createAdApi(AMApiV3.class)
                .isBlock(RequestBody.create(MediaType.parse("application/json"), json));
    }

    public void isBlock1(String adVersion, boolean isCloseAd) {
        // The request runs on the io scheduler and the result is handled on the main thread.
        isBlock(adVersion, isShowAd()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdStateResponse>() {
                    @Override
                    public void accept(AdStateResponse response) throws Exception {
                        // Read before any update, so a non-zero error code reports the previously
                        // stored flag.
                        boolean isShow = AccountManager.getAdDisplay();
                        // With error code "0", isBlocking decides the stored flag, and the
                        // listener gets (true, !blocked). With isCloseAd true the flag is updated
                        // without notifying the listener.
                        if ("0".equals(response.getError_code())) {
                            boolean isBlocked = response.isBlocking();
                            if (isBlocked) {
                                AccountManager.setAdDisplay(false);
                                if (!isCloseAd) {
                                    onListener(true, false);
                                }
                            } else {
                                AccountManager.setAdDisplay(true);
                                if (!isCloseAd) {
                                    onListener(true, true);
                                }
                            }
                        } else {
                            if (!isCloseAd) {
                                onListener(true, isShow);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A network failure leaves the stored flag untouched and reports isOpen
                        // false with that stored flag.
                        if (!isCloseAd) {
                            boolean isShow = AccountManager.getAdDisplay();
                            onListener(false, isShow);
                        }
                    }
                });
    }

    //冷启动
    private void statisticalUserBehavior() {
        // Reports the cold start. Both consumers are empty, so the response and any error are
        // discarded.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("appPackageName", context.getPackageName());
        params.put("appClientVersion", AppUtil.getAppVersionName());
        params.put("osVersion", AppUtil.getSystemVersion());
        params.put("phoneModelName", AppUtil.getPhoneModel());
        params.put("mobilePhoneBrand", AppUtil.getBrand());
        params.put("polymerizationAdvertisingPlatform", AccountManager.getAdSupplier());
        //先预留
        params.put("thirdPartyAdvertisingPlatform", "");
        String json = new Gson().toJson(params);
        RequestUtils.createMainApi(AMApiV3.class)
                .statisticalUserBehavior(RequestBody.create(MediaType.parse("application/json"), json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdStateResponse>() {
                    @Override
                    public void accept(AdStateResponse response) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    //热启动
    private void hotStart1(Activity activity) {
        // Errors are swallowed, and an ad opens only when the error code is "0" and isDisplay is
        // true.
        hotStart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdStateResponse>() {
                    @Override
                    public void accept(AdStateResponse response) throws Exception {
                        if ("0".equals(response.getError_code())) {
                            boolean isDisPlay = response.isDisplay();
                            if (isDisPlay) {
                                // When isOppoPush is set, the launch waits 1000 ms and rechecks
                                // the message-click flag, so a tap on a push message within that
                                // second cancels the ad and consumes the flag.
                                if (CommonManager.isOppoPush) {
                                    UiThreadUtil.runOnUiThreadDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (CommonManager.isMessageClick) {
                                                CommonManager.isMessageClick = false;
                                                return;
                                            }
                                            addHotAdCount();
                                            SplashAdActivity.startActivity();
                                        }
                                    }, 1000);
                                } else {
                                    // The count is incremented before SplashAdActivity opens, so
                                    // it includes this showing.
                                    addHotAdCount();
                                    SplashAdActivity.startActivity();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
    }

    //热启动
    private Observable<AdStateResponse> hotStart() {
        // Whole seconds since the app went to the background, using integer division; for example,
        // 125,900 ms becomes "125".
        long stayDuration = (System.currentTimeMillis() - AccountManager.getBackgroundTime()) / 1000;
        Boolean isShow = isShowAd();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("adId", getID());
        //后台停留时长，单位是秒
        params.put("stayDuration", String.valueOf(stayDuration));
        // Sent before addHotAdCount runs, so this is the count of earlier hot-start ads today (or
        // from the last stamped day).
        params.put("numberOfHotStarts", getHotSplashAdCount());
        //广告是否被关闭了
        params.put("recommendClosed", !isShow);
        String json = new Gson().toJson(params);
        return RequestUtils.createAdApi(AMApiV3.class)
                .hotStart(RequestBody.create(MediaType.parse("application/json"), json));
    }

    //申诉开关
    public boolean isAppeal() {
        // True when the stored phone equals this fixed number or when the device-list flag is
        // false.
        return AccountManager.getPhone().equals("10000000000") || !AccountManager.getDeviceList();
    }

    public static void initFusionSdk() {
        // A non-atomic get followed by set; isInit is set before the config is built, so later
        // calls return early even if FusionAdSDK.init does not complete.
        if (isInit.get()) {
            return;
        }
        boolean read = SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
        if (!read) {
            return;
        }
        if (!CommonManager.isEscan(AppUtil.getApplication().getPackageName())) {
            return;
        }
        isInit.set(true);
        FusionConfig config = new FusionConfig.Builder()
                .appId("YOUR_FUSION_APP_ID")
                .customController(new CustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanReadInstalledPackages() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        return super.getImei();
                    }

                    @Override
                    public String getMacAddress() {
                        return super.getMacAddress();
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        return super.getInstalledPackages();
                    }

                    @Override
                    public FusionLocation getLocation() {
                        return super.getLocation();
                    }
                })
                .build();
        FusionAdSDK.init(AppUtil.getApplication(), config);
    }

    private Boolean isShowAd() {
        // Only for the escan package: when the stored version code is lower than the current one
        // (for example, 0 on first run against 120), is_show_ad is forced to true and the new code
        // is saved. An upgrade therefore turns ads back on even after the user disabled them.
        // Other packages just read the preference, which defaults to true.
        if (CommonManager.isEscan(AppUtil.getApplication().getPackageName())) {
            int code = SharedPrefsManager.getInt(VERSION_CODE, 0);
            int localCode = AppUtil.getVersionCode();
            if (code < localCode) {
                SharedPrefsManager.putBoolean("is_show_ad", true);
                SharedPrefsManager.putInt(VERSION_CODE, localCode);
            }
        }
        return SharedPrefsManager.getBoolean("is_show_ad", true);
    }
}
