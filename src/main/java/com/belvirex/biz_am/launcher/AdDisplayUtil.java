package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_am.manager.MiaoYanAdxAdError;
import com.belvirex.biz_am.manager.MiaoYanAdxAdInfo;
import com.belvirex.biz_am.manager.MiaoYanAdxSplashExtraInfo;
import com.belvirex.biz_am.util.AdSplashCooldown;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchCloserResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchResponse;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Decides whether splash ads are shown, for the app's own ad system: the user's ad-recommendation
 * switch, the ad centre's block strategy on cold start, the hot-start strategy on return from the
 * background, the per-day ad count and the cached ad delivery config.
 */
public class AdDisplayUtil {
    private static final String TAG = "AdDisplayUtil";
    /** The cached delivery config (MYAdsDeliveryResponse.Data as JSON) and when it was saved. */
    public static final String KEY_ADS_CONFIG = "my_ads_config_info";
    public static final String KEY_ADS_CONFIG_TIME = "my_ads_config_time";
    /** How long a cached delivery config is used (30 minutes). */
    public static final long ADS_CONFIG_VALID_MS = 30 * 60 * 1000L;
    /** How long the cold-start query may take before the flow goes on with the stored flag. */
    public static final long QUERY_TIMEOUT_MS = 3000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QueryAdIsDisplayListener queryAdIsDisplayListener;
    private boolean isQueryTimeOut = false;
    private final List<String> whiteList = Arrays.asList("SplashActivity", "LoginActivity", "LenovoLoginActivity");

    public AdDisplayUtil(Context context) {
        this.context = context;
    }

    public interface QueryAdIsDisplayListener {
        void onQueryAdIsDisplayListener(Boolean isDisplay, Boolean isDisplaySplashAds);
    }

    public interface AdRecommendSwitchCallback {
        void onDone();
    }

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isQueryTimeOut = true;
            if (queryAdIsDisplayListener != null) {
                queryAdIsDisplayListener.onQueryAdIsDisplayListener(false, AccountManager.getAdDisplay());
            }
        }
    };

    /** Reads the user's ad-recommendation switch from the ad centre into the stored ad-display flag. */
    public void getUserAdRecommendSwitch() {
        getUserAdRecommendSwitch(null);
    }

    /** As above; the callback runs once the answer (or a failure) is in. */
    public void getUserAdRecommendSwitch(AdRecommendSwitchCallback callback) {
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            if (callback != null) {
                callback.onDone();
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        RequestUtils.createAdApi(AMApiV3.class).getUserAdRecommendSwitch(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserAdRecommendSwitchResponse response) -> {
                    if ("0".equals(response.getError_code())) {
                        AccountManager.setAdDisplay(response.getData() == 1);
                    }
                    if (callback != null) {
                        callback.onDone();
                    }
                }, e -> {
                    LogUtils.e(TAG, "getUserAdRecommendSwitch failed: " + e);
                    if (callback != null) {
                        callback.onDone();
                    }
                });
    }

    /** Saves the user's ad-recommendation switch (1 on, 0 off) with the ad centre. */
    public void userAdRecommendSwitchClose(int isShow) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("switchStatus", isShow);
        RequestUtils.createAdApi(AMApiV3.class).userAdRecommendSwitchClose(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserAdRecommendSwitchCloserResponse response) -> {
                    if ("0".equals(response.getError_code())) {
                        AccountManager.setAdDisplay(response.getData() == 1);
                    }
                }, e -> LogUtils.e(TAG, "userAdRecommendSwitchClose failed: " + e));
    }

    /**
     * Cold start: answers once, from the ad centre's block strategy or, after 3 s, with the stored
     * flag. Without a token no ad is shown.
     */
    public void queryAdIsDisplay(String adVersion, QueryAdIsDisplayListener listener) {
        this.queryAdIsDisplayListener = listener;
        isQueryTimeOut = false;
        handler.postDelayed(timeOutRunnable, QUERY_TIMEOUT_MS);
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            onListener(false, false);
            return;
        }
        isBlock1(adVersion, false);
    }

    private void onListener(Boolean isDisplay, Boolean isShow) {
        if (!isQueryTimeOut && queryAdIsDisplayListener != null) {
            handler.removeCallbacks(timeOutRunnable);
            queryAdIsDisplayListener.onQueryAdIsDisplayListener(isDisplay, isShow);
        }
    }

    /**
     * Asks the block strategy; with isCloseAd only the stored flag is updated. A blocked answer
     * turns ads off, a failure keeps the stored flag.
     */
    public void isBlock1(String adVersion, boolean isCloseAd) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("adClientSdkVersion", adVersion);
        params.put("adId", getID());
        params.put("phoneBrand", AppUtil.getBrand());
        params.put("phoneModel", AppUtil.getPhoneModel());
        params.put("phoneSystemVersion", AppUtil.getSystemVersion());
        params.put("recommendClosed", !AccountManager.getAdDisplay());
        RequestUtils.createAdApi(AMApiV3.class).isBlock(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AdStateResponse response) -> {
                    boolean isShow = AccountManager.getAdDisplay();
                    if ("0".equals(response.getError_code())) {
                        isShow = !response.isBlocking();
                        AccountManager.setAdDisplay(isShow);
                    }
                    if (!isCloseAd) {
                        onListener(true, isShow);
                    }
                }, e -> {
                    if (!isCloseAd) {
                        onListener(false, AccountManager.getAdDisplay());
                    }
                });
    }

    /**
     * Return from the background: unless the user came in through a message, is not signed in, is
     * on a launcher/login screen, has ads off or is in the cooldown after a splash, the hot-start
     * strategy decides, and a splash ad is laid over the current screen.
     */
    public void queryBackAdIsDisplay(Activity activity) {
        if (CommonManager.isMessageClick) {
            CommonManager.isMessageClick = false;
            return;
        }
        if (TextUtils.isEmpty(AccountManager.getToken()) || whiteList.contains(activity.getClass().getSimpleName())) {
            return;
        }
        if (!AccountManager.getAdDisplay() || AdSplashCooldown.remainingCooldownMs() > 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("adId", getID());
        RequestUtils.createAdApi(AMApiV3.class).hotStart(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AdStateResponse response) -> {
                    if ("0".equals(response.getError_code()) && response.isDisplay()
                            && activity instanceof AppCompatActivity && !activity.isFinishing()) {
                        addHotAdCount();
                        showHotStartAd((AppCompatActivity) activity);
                    }
                }, e -> LogUtils.e(TAG, "hotStart failed: " + e));
    }

    private void showHotStartAd(AppCompatActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Runnable remove = () -> content.removeView(overlay);
        JASuperADManager.getInstance().loadHotStartAd(activity, overlay, null, new JASuperADManager.ColdStartAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (isTimeout) {
                    remove.run();
                } else {
                    JASuperADManager.getInstance().showColdStartAd(activity, overlay, null);
                }
            }

            @Override
            public void onAdShow(MiaoYanAdxAdInfo info) {
            }

            @Override
            public void onAdClick(MiaoYanAdxAdInfo info) {
            }

            @Override
            public void onAdDismiss(MiaoYanAdxAdInfo info, MiaoYanAdxSplashExtraInfo extra) {
                AdSplashCooldown.onColdStartSplashDismissed();
                remove.run();
            }

            @Override
            public void onAdLoadTimeout() {
                remove.run();
            }

            @Override
            public void onNoAdError(MiaoYanAdxAdError error) {
                remove.run();
            }

            @Override
            public void onSkipToMain() {
                remove.run();
            }
        });
    }

    /** The OAID, or ANDROID_ID when there is none. */
    private String getID() {
        String oaId = AccountManager.getOaId();
        if (TextUtils.isEmpty(oaId)) {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return oaId;
    }

    /** Counts today's splash ads; the count restarts at 1 on a new day. */
    public void addAdCount() {
        int count = 1;
        if (DateUtil.isToday(getDayOf("AdInitTime"))) {
            count = SharedPrefsManager.getInt("AdInitCount", 0) + 1;
        }
        SharedPrefsManager.putLong("AdInitTime", System.currentTimeMillis());
        SharedPrefsManager.putInt("AdInitCount", count);
    }

    private void addHotAdCount() {
        int count = 1;
        if (DateUtil.isToday(getDayOf("AdHotSplashTime"))) {
            count = SharedPrefsManager.getInt("AdHotSplashCount", 0) + 1;
        }
        SharedPrefsManager.putLong("AdHotSplashTime", System.currentTimeMillis());
        SharedPrefsManager.putInt("AdHotSplashCount", count);
    }

    private String getDayOf(String key) {
        long time = SharedPrefsManager.getLong(key, 0);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** Keeps a delivery config the ad centre sent, for the next start. */
    public static void saveAdsConfigInfo(MYAdsDeliveryResponse.Data data) {
        if (data == null) {
            return;
        }
        SharedPrefsManager.putString(KEY_ADS_CONFIG, new Gson().toJson(data));
        SharedPrefsManager.putLong(KEY_ADS_CONFIG_TIME, System.currentTimeMillis());
    }

    /** The cached delivery config while it is younger than 30 minutes and lists ad sources, else null. */
    public MYAdsDeliveryResponse.Data isValidAdsConfigInfo() {
        String json = SharedPrefsManager.getString(KEY_ADS_CONFIG, "");
        long time = SharedPrefsManager.getLong(KEY_ADS_CONFIG_TIME, 0);
        if (TextUtils.isEmpty(json) || System.currentTimeMillis() - time > ADS_CONFIG_VALID_MS) {
            return null;
        }
        try {
            MYAdsDeliveryResponse.Data data = new Gson().fromJson(json, MYAdsDeliveryResponse.Data.class);
            return data != null && data.getAdSourceList() != null && !data.getAdSourceList().isEmpty() ? data : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
