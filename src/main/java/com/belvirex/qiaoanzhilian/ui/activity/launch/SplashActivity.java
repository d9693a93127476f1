/*
 * Runs the launch screen: it decides whether a splash ad is shown and from which source, then
 * opens the login or main screen and finishes. onCreate picks a path. Account checks come first.
 * Then either the MYAds flow runs (checkAdConfig, deliverySuccess/deliveryFailed, then the
 * request/apply callbacks from the ads manager) or otherApp queries display switches. Both can
 * lead to showTopOnAd, which loads the exchange cold-start ad (with a Taku fallback) when
 * supportMyAdx holds, or the TopOn splash otherwise. All timeouts and delayed jumps share the one
 * main-thread mHandler, and many steps wipe it with removeCallbacksAndMessages(null), so a clear
 * also cancels every fallback posted before it. Exits go through toNewLoginActivity, whose
 * needJump gate holds back a jump requested while the activity is not resumed until the next
 * onResume.
 */
package com.belvirex.qiaoanzhilian.ui.activity.launch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ad.tradplus.TradPlusCustomController;
import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_am.bidding.BiddingImpl;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.launcher.IStartupView;
import com.belvirex.biz_am.manager.ITakuAdManager;
import com.belvirex.biz_am.manager.JAAdSlotConfigManager;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_am.manager.MiaoYanAdxAdError;
import com.belvirex.biz_am.manager.MiaoYanAdxAdInfo;
import com.belvirex.biz_am.manager.MiaoYanAdxManager;
import com.belvirex.biz_am.manager.MiaoYanAdxSplashExtraInfo;
import com.belvirex.biz_am.manager.TakuAdManager;
import com.belvirex.biz_am.util.AdClsReportHelper;
import com.belvirex.biz_am.util.AdSplashCooldown;
import com.belvirex.biz_am.util.GetAdsCallTracer;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.router.Router;
import com.belvirex.common.util.AdsUtils;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.myads.bean.MYAdsApplyResponse;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsLoadedBean;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener;
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback;
import com.belvirex.myads.listener.AdSensorListener;
import com.belvirex.myads.listener.TAKUATSplashExListener;
import com.belvirex.myads.network.MYAdsReportImpl;
import com.belvirex.myads.utils.MYAdsInitManager;
import com.belvirex.myads.utils.MyAdsInitManagerBuilder;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;

import kotlin.Unit;

/**
 * Acts as the startup view whose callbacks (requestSuccess, applyForSuccess, deliverySuccess and
 * their failures) the ads manager drives, and as the bidding listener handed to BiddingImpl in
 * onCreate.
 */
public class SplashActivity extends BaseActivity implements IStartupView, MYAdsBiddingListener {
    private String TAG = "SplashActivity";
    public ImageView iv_backgound;
    public TextView tx_time;
    /**
     * Set while the ad landing page is shown in webview_ad; the back key clears it, hides the page
     * and restarts a one-second countdown.
     */
    private boolean isWebLoad = false;
    //用于判断本次后台从webload返回后，是否需要执行一次倒计时，防止倒计时无限执行
    public RelativeLayout defaultViewLayout;
    public AppCompatTextView tv_ad;
    public AppCompatImageView gif_image_view;
    public RelativeLayout rl_shake;
    public LinearLayout line_shake;
    public AppCompatTextView tv_click;
    public FrameLayout fl_ad;
    public RelativeLayout rl_bottom_logo;
    public WebView webview_ad;
    public TextView tv_splash_tip;//仅特定包名下显示的提示

    private MYAdsInitManager myAdsInitManager;
    private BiddingImpl bidding;
    private AdDisplayUtil adDisplayUtil;
    /**
     * Set to true in toNewLoginActivity right before finish(); ad callbacks and posted timeouts
     * check it so that late events neither touch the UI nor open the next screen a second time.
     */
    private boolean mAdExit = false;
    /**
     * Together with jumpWhenCanClick, this makes an ad dismissal that arrives while the activity
     * is paused wait: onPause clears it, jumpWhenCanClick then only sets it, and the next onResume
     * sees true and jumps.
     */
    public boolean canJumpImmediately = false;

    /**
     * 广告等待时长（毫秒），超时后直接跳转
     **/
    private int mGlobalAdsWaitTime = 5 * 1000;
    /**
     * Fallback for the whole TopOn/exchange path: handleTopOnTimeOut jumps on after 10 s unless an
     * ad's onAdShow clears the handler first.
     */
    private int mTopOnAdsWaitTime = 10 * 1000;

    //handler
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true in onCreate right after super.onCreate; deliveryFailed only schedules the jump
     * once it is set.
     */
    private Boolean readyForAttach = false;

    /**
     * Correlates the report events of one splash attempt; regenerated on each TopOn load start so
     * that load, fill, impression and click share an id.
     */
    private String splashAdFlowId = "";

    /**
     * Starts false, so a toNewLoginActivity call before the first onResume only sets it and
     * returns; onResume then sees true and performs the jump. onResume sets it true and onPause
     * false, so jumps run at once only while resumed.
     */
    private boolean needJump = false;
    //是否已安排跳转到登录/主界面
    private boolean isReadyToLoginOrToMain = false;
    //ADX 初始化超时保护：超过此时间仍未拿到开关回调则继续流程
    private static final long ADX_WAIT_TIMEOUT_MS = 3000L;
    /**
     * Makes runAdxAndTopOn run exactly once per proceedAdxWithTimeout, whichever comes first: the
     * switch callback or the 3 s timeout. The loser sees the flag and returns.
     */
    private boolean adxProceeded = false;
    /**
     * Posted by proceedAdxWithTimeout; if the switch callback has not arrived within
     * ADX_WAIT_TIMEOUT_MS, it continues with the previously stored switch values.
     */
    private final Runnable adxTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed() || mAdExit || adxProceeded) {
                return;
            }
            adxProceeded = true;
            LogUtils.e(TAG, "getUserAdRecommendSwitch 超时(3s)，使用旧值继续 initAdx+showTopOnAd");
            runAdxAndTopOn();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_belvirex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate so that the splash theme applies to the views
        // inflated there.
        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onCreate begin");
        setTheme(R.style.SplashTheme);

        bidding = new BiddingImpl(this, this);
        adDisplayUtil = new AdDisplayUtil(this);
        // initView below looks views up with findViewById, so it must run after this call attaches
        // the layout.
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLaunchTransparent(this);
        // Nothing that reaches deliveryFailed can schedule a jump before this point.
        readyForAttach = true;

        ControlFunctionsHelp help = ControlFunctionsHelp.INSTANCE;
        // Initial flow id; showTopOnAd may replace it when a TopOn load starts.
        splashAdFlowId = AdClsReportHelper.generateFlowId(help.getSplashAd());
        initView();

        // Built before any ad path starts because checkAdConfig, the delivery callbacks and the
        // touch handler all use this manager; it shares mHandler, fl_ad and
        // onLoadAdsResultCallback with this activity.
        myAdsInitManager = new MyAdsInitManagerBuilder()
                .setApplication(getApplication())
                .setAppName(getString(R.string.app_name))
                .setWechatAppId(AdsUtils.getWechatAppId())

                .setUIHandler(mHandler)
                .setGlobalAdsWaitTime(mGlobalAdsWaitTime)
                .setToken(AccountManager.getToken())
                .setUserId(AccountManager.getUserId())
                .setFlAd(fl_ad)
                .setFirstDeviceUid(AccountManager.getFirstDeviceID())
                .setOnLoadAdsResultCallback(onLoadAdsResultCallback)
                .setAdsId(PayConstant.getpositionid())
                .setSensorEventListener(new AdSensorListener() {
                    @Override
                    public void onShake() {
                        // A shake only counts while this screen is in front; it opens the landing
                        // page with interaction type 2, while taps use type 1.
                        if (!AppUtil.isTopActivity(SplashActivity.this)) {
                            return;
                        }
                        webLoadurl(2);
                    }
                })
                .build();

        // Runs before the account checks below so that they read the migrated phone and token
        // values.
        oldAccountEncryptChange();
        // When the MD5 of the stored phone equals this fixed digest, all ad logic is skipped and
        // the next screen opens after 800 ms.
        if (CommonUtil.md5(AccountManager.getPhone()).equals("e1de75591a4d641b91fc946189454097")) {
            loginDelay(800);
            return;
        }

        // Without a token no ads are loaded; the jump goes to the login screen and, since needJump
        // is still false here, it waits for onResume.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            toNewLoginActivity();
            return;
        }

        if (help.supportMyAds()) {
            // Fetches the ad configuration only after the stored protocol agreement and with a
            // token present; the result comes back through deliverySuccess or deliveryFailed.
            if (SharedPrefsManager.getBoolean("is_read_agree_protocal", false) && !TextUtils.isEmpty(AccountManager.getToken()))
                checkAdConfig();

            // If an earlier run already refreshed the config, a cached delivery response is
            // consumed once and cleared so that it is not replayed; no cached response counts as a
            // failed delivery.
            if (myAdsInitManager.getAdsConfigRefreshed()) {
                if (myAdsInitManager.getCacheDeliveryResponse() != null) {
                    deliverySuccess(myAdsInitManager.getCacheDeliveryResponse());
                    myAdsInitManager.setCacheDeliveryResponse(null);
                } else {

                    deliveryFailed();
                }
            }
        } else
            otherApp();

        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onCreate end");
        // Passes the dp_100 dimension, in pixels, to the manager's initWidthHeight together with
        // this activity.
        MYAdsInitManager.Companion.get(getApplication()).initWidthHeight(this, getResources().getDimension(R.dimen.dp_100));

    }

    /**
     * One-time migration of credentials kept under legacy preference keys: when a key is present,
     * the old-format value is copied through AccountManager and the key is removed, so later
     * launches skip it. An empty stored string means nothing to migrate.
     */
    public static void oldAccountEncryptChange() {
        //项目旧的账号密码变更
        String u = SharedPrefsManager.getString("u_name", "");
        if (Check.isNotEmpty(u)) {
            AccountManager.setPhone(AccountManager.getPhoneOld());
            SharedPrefsManager.remove("u_name");
        }

        String p = SharedPrefsManager.getString("pwd", "");
        if (Check.isNotEmpty(p)) {
            AccountManager.setPassword(AccountManager.getPasswordOld());
            SharedPrefsManager.remove("pwd");
        }
    }

    private void otherApp() {
        // Only these package variants get the TradPlus OAID provider installed before their ads
        // load.
        if (CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName()) || CommonManager.isMiaoyanjingling(getPackageName()) || CommonManager.isHaoWang(getPackageName()) || CommonManager.isTCLCamera(getPackageName())) {
            initTTap();
        }

        // ADX 分支：等待广告推荐开关，超时保护 3s
        if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
            proceedAdxWithTimeout();
            return;
        }

        // Refreshes the recommendation switch without waiting; the query below runs 100 ms later
        // and is wrapped so that a thrown exception only logs. In that case no jump is scheduled
        // here.
        adDisplayUtil.getUserAdRecommendSwitch();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    adDisplayUtil.queryAdIsDisplay(ATSDK.getSDKVersionName(), new AdDisplayUtil.QueryAdIsDisplayListener() {
                        @Override
                        public void onQueryAdIsDisplayListener(Boolean isDisplay, Boolean isDisplaySplashAds) {
                            // Splash ads enabled means TopOn loading; disabled means the next
                            // screen after 300 ms.
                            if (isDisplaySplashAds) {
                                showTopOnAd();
                            } else {
                                loginDelay(300);
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(TAG, "error is : " + e);
                }
            }
        }, 100);
    }

    // 在 ADX 分支下等待广告推荐开关最多 3s，再进行 initAdx+showTopOnAd
    private void proceedAdxWithTimeout() {
        // Reset so that a new wait can proceed; the flag is then set by whichever of the callback
        // or adxTimeoutRunnable fires first.
        adxProceeded = false;
        adDisplayUtil.getUserAdRecommendSwitch(new AdDisplayUtil.AdRecommendSwitchCallback() {
            @Override
            public void onDone() {
                if (isFinishing() || isDestroyed() || mAdExit || adxProceeded) {
                    return;
                }
                adxProceeded = true;
                if (mHandler != null) {
                    // The switch arrived in time, so the pending 3 s fallback is removed to keep
                    // runAdxAndTopOn from running twice.
                    mHandler.removeCallbacks(adxTimeoutRunnable);
                }
                runAdxAndTopOn();
            }
        });
        if (mHandler != null) {
            mHandler.postDelayed(adxTimeoutRunnable, ADX_WAIT_TIMEOUT_MS);
        }
    }

    /**
     * The exchange is initialised before showTopOnAd so that showJASuperAd can use it; an
     * exception in either step is only logged, which leaves handleTopOnTimeOut's 10 s jump (if
     * already posted) as the way out.
     */
    private void runAdxAndTopOn() {
        try {
            initAdx();
            showTopOnAd();
        } catch (Exception e) {
            LogUtils.e(TAG, "runAdxAndTopOn error: " + e);
        }
    }

    private void initTTap() {
        // Makes TradPlus read the OAID from AppUtil instead of collecting it itself.
        TradPlusInitManager.getInstance().setTradPlusCustomController(new TradPlusCustomController() {
            @Override
            public String getOAID(Context context) {
                return AppUtil.getOaid();
            }
        });
    }

    private void initAdx() {
        BelvirexApplication app = (BelvirexApplication) getApplication();
        app.initAdx();
    }

    private void showTopOnAd() {
        // Records TOPON as the ad supplier even when the exchange path in showJASuperAd is taken
        // below.
        AccountManager.setAdSupplier("TOPON");
        // Shows the ad container and hides the logo and background before any ad arrives; the logo
        // reappears on load or show.
        showOtherAdView();
        adDisplayUtil.addAdCount();

        // Must be posted before loading: it clears every pending handler task and arms the 10 s
        // fallback jump, which onAdShow later removes.
        handleTopOnTimeOut();
        ControlFunctionsHelp help = ControlFunctionsHelp.INSTANCE;
        if (help.supportMyAdx()) {
            showJASuperAd();
        } else {

            String splashAd = help.getSplashAd();
            MYAdsInitManager.Companion.get(getApplication()).loadTopOn(this, splashAd, new TAKUATSplashExListener() {
                        @Override
                        public void onAdLoaded(boolean isTimeout) {
                            LogUtils.e(TAG, "onAdLoaded--TopOn==> " + isTimeout);
                            TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdLoaded");
                            // isTimeout true means the loader gave up, so the flow goes straight
                            // on; otherwise the loaded ad is shown in fl_ad unless the screen has
                            // already exited.
                            if (!isTimeout) {
                                if (!mAdExit) {
                                    ATSplashAd splashAd = MYAdsInitManager.Companion.get(getApplication()).getATSplashAd();
                                    if (splashAd != null) {
                                        rl_bottom_logo.setVisibility(View.VISIBLE);
                                        splashAd.show(SplashActivity.this, fl_ad, null, AdClsReportHelper.getAtShowConfig());
                                        AdClsReportHelper.report(splashAdFlowId, "5", "taku_fill", "app_start", ControlFunctionsHelp.INSTANCE.getSplashAd(), null);
                                    } else {
                                        LogUtils.e(TAG, "onAdLoaded--TopOn: ATSplashAd is null, skip show and go to main activity");
                                        toNewLoginActivity();
                                    }
                                }
                            } else {
                                toNewLoginActivity();
                            }
                        }

                        @Override
                        public void onAdShow(ATAdInfo info) {
                            LogUtils.e(TAG, "onAdShow--TopOn");
                            TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdShow");
                            // Once the ad is visible, the 10 s fallback and any other pending jump
                            // are dropped, so only dismissal ends the ad.
                            if (mHandler != null)
                                mHandler.removeCallbacksAndMessages(null);
                            if (!mAdExit) {
                                rl_bottom_logo.setVisibility(View.VISIBLE);
                                showAdUI();
                                AdClsReportHelper.report(splashAdFlowId, "5", "taku_impression", "app_start", ControlFunctionsHelp.INSTANCE.getSplashAd(), info);
                            }
                        }

                        @Override
                        public void onAdClick(ATAdInfo info) {
                            LogUtils.e(TAG, "onAdClick");
                            AdClsReportHelper.report(splashAdFlowId, "5", "taku_click", "app_start", ControlFunctionsHelp.INSTANCE.getSplashAd(), info);
                        }

                        @Override
                        public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extra) {
                            LogUtils.e(TAG, "onAdDismiss--TopOn");
                            // Starts the cold-start splash cooldown before leaving.
                            AdSplashCooldown.onColdStartSplashDismissed();
                            if (!mAdExit) toNewLoginActivity();
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            LogUtils.e(TAG, "onAdLoadTimeout--TopOn");
                            TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdLoadTimeout");
                            if (!mAdExit) toNewLoginActivity();
                        }

                        @Override
                        public void onNoAdError(AdError error) {
                            LogUtils.e(TAG, "onNoAdError--TopOn");
                            TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onNoAdError");
                            if (!mAdExit) toNewLoginActivity();
                        }
                    },
                    () -> {
                        splashAdFlowId = AdClsReportHelper.generateFlowId(help.getSplashAd());
                        AdClsReportHelper.report(splashAdFlowId, "5", "taku_load", "app_start", help.getSplashAd(), null);
                    });
        }
    }

    private void showJASuperAd() {
        LogUtils.d("JASuperAD", "[Splash] showJASuperAd 开始加载冷启动开屏");
        GetAdsCallTracer.log("SplashActivity.showJASuperAd.loadColdStartAd");
        // Reset per attempt so that exactly one of timeout or no-ad triggers the useTakuAd
        // fallback.
        isError = false;
        JASuperADManager.getInstance().loadColdStartAd(this, fl_ad, null, new JASuperADManager.ColdStartAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                LogUtils.d("JASuperAD", "[Splash] 开屏 onAdLoaded isTimeout=" + isTimeout + " mAdExit=" + mAdExit);
                TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdLoaded");
                // Same rule as the TopOn path: a timed-out or post-exit load skips showing and
                // moves on.
                if (!isTimeout && !mAdExit) {
                    LogUtils.d("JASuperAD", "[Splash] 开屏加载成功，展示广告");
                    rl_bottom_logo.setVisibility(View.VISIBLE);
                    JASuperADManager.getInstance().showColdStartAd(SplashActivity.this, fl_ad, null);
                } else {
                    LogUtils.d("JASuperAD", "[Splash] 开屏跳过展示，进入主界面");
                    toNewLoginActivity();
                }
            }

            @Override
            public void onAdShow(MiaoYanAdxAdInfo info) {
                LogUtils.e(TAG, "onAdShow--JASuperAD");
                // Removes the 10 s fallback from handleTopOnTimeOut so that the ad can run to its
                // end.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (!mAdExit) {
                    rl_bottom_logo.setVisibility(View.VISIBLE);
                    showAdUI();
                }
            }

            @Override
            public void onAdClick(MiaoYanAdxAdInfo info) {
                LogUtils.e(TAG, "onAdClick--JASuperAD");
            }

            @Override
            public void onAdDismiss(MiaoYanAdxAdInfo info, MiaoYanAdxSplashExtraInfo extra) {
                LogUtils.e(TAG, "onAdDismiss--JASuperAD");
                AdSplashCooldown.onColdStartSplashDismissed();
                // Sets needJump so that the jump below goes through even if the activity is not
                // resumed at this moment.
                needJump = true;
                if (!mAdExit) toNewLoginActivity();
            }

            @Override
            public void onAdLoadTimeout() {
                // First failure switches to useTakuAd; isError also stops onSkipToMain from
                // leaving while that fallback loads.
                if (!isError) {
                    isError = true;
                    useTakuAd();
                }
                LogUtils.e(TAG, "onAdLoadTimeout--JASuperAD");
            }

            @Override
            public void onNoAdError(MiaoYanAdxAdError error) {
                LogUtils.e(TAG, "onNoAdError--JASuperAD");
                if (!isError) {
                    isError = true;
                    useTakuAd();
                }

            }

            @Override
            public void onSkipToMain() {
                // Ignored once the fallback is running, so the fallback ad is not cut off by a
                // skip from the first source.
                if (!isError) {
                    toNewLoginActivity();
                }
            }
        });
    }

    private void useTakuAd() {
        // Display type 3 for the splash slot selects the fallback load; any other type goes
        // straight to the next screen.
        boolean isMiaoYanAdx = JAAdSlotConfigManager.getDisplayType(JAAdSlotConfigManager.getSplashSlotId()) == 3;
        LogUtils.d(TAG, "isMiaoYanAdx : " + isMiaoYanAdx);
        if (isMiaoYanAdx) {
            String slotId = JAAdSlotConfigManager.getSplashSlotId();
            int width = ScreenUtils.getScreenWidth(this);
            int height = ScreenUtils.getScreenHeight(this);
            // Requests an ad sized to the full screen in pixels for the configured splash slot.
            TakuAdManager.getInstance().loadSplashAd(this, slotId, width, height, new ITakuAdManager.SplashAdListener() {
                @Override
                public void onAdLoaded(boolean isTimeout) {
                    LogUtils.d("JASuperAD", "[Splash] 开屏 onAdLoaded isTimeout=" + isTimeout + " mAdExit=" + mAdExit);
                    TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdLoaded");
                    if (!isTimeout && !mAdExit) {
                        LogUtils.d("JASuperAD", "[Splash] 开屏加载成功，展示广告");
                        // The exchange splash is released before the fallback is shown through
                        // JASuperADManager.
                        MiaoYanAdxManager.getInstance().releaseSplashAd();
                        rl_bottom_logo.setVisibility(View.VISIBLE);
                        JASuperADManager.getInstance().showColdStartAd(SplashActivity.this, fl_ad, null);
                    } else {
                        LogUtils.d("JASuperAD", "[Splash] 开屏跳过展示，进入主界面");
                        toNewLoginActivity();
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtils.e(TAG, "onAdShow--JASuperAD");
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    if (!mAdExit) {
                        rl_bottom_logo.setVisibility(View.VISIBLE);
                        showAdUI();
                    }
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismiss() {
                    LogUtils.e(TAG, "onAdDismiss--JASuperAD");
                    AdSplashCooldown.onColdStartSplashDismissed();
                    if (!mAdExit) toNewLoginActivity();
                }

                @Override
                public void onAdLoadTimeout() {
                    LogUtils.e(TAG, "onAdLoadTimeout--JASuperAD");
                    if (!mAdExit) toNewLoginActivity();
                }

                @Override
                public void onNoAdError(@NonNull String error, @NonNull String errorMessage) {
                    LogUtils.e(TAG, "onNoAdError--JASuperAD");
                    if (!mAdExit) toNewLoginActivity();
                }
            });
        }
        else {
            LogUtils.d(TAG, "toNewLoginActivity ");
            if (!mAdExit) toNewLoginActivity();
        }
    }


    /**
     * Countdown of the self-rendered ad; created by countDownTimer and cancelled by cancleTime,
     * webLoadurl and onDestroy.
     */
    public CountDownTimer mTimer;
    //倒计时剩余时长（毫秒）
    private long millisInFuture = 5000;

    /**
     * Glide listener for the self-rendered ad image: a failed load leaves at once, while a ready
     * image makes the background clickable and starts the skip countdown. Both return false, so
     * Glide still applies its own failure or display handling.
     */
    public RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            loginDelay(0);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

            iv_backgound.setClickable(true);
            countDownTimer();
            return false;
        }
    };


    private void countDownTimer() {
        // Starts from millisInFuture, which each tick overwrites with the time left, so a restart
        // continues from there; for example 4600 ms left shows "4s" before the skip label.
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisInFuture = millisUntilFinished;
                if (tx_time != null) {
                    tx_time.setText(millisUntilFinished / 1000 + "s" + "  " + getString(R.string.skip));
                    tx_time.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                if (tx_time != null) {
                    tx_time.setText("0s" + "  " + getString(R.string.skip));
                    tx_time.setVisibility(View.VISIBLE);
                }
                // The countdown ran out without a skip, so the next screen follows with no delay.
                loginDelay(0);
            }
        }.start();
    }

    private void cancleTime() {
        // Stops the countdown; the delayed clear below then drops pending handler tasks after 300
        // ms, unless loginDelay has already scheduled a jump, which would otherwise be cancelled
        // too.
        if (mTimer != null)
            mTimer.cancel();

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isReadyToLoginOrToMain)
                        mHandler.removeCallbacksAndMessages(null);
                }
            }, 300);
        }
    }

    /**
     * Set by showJASuperAd's failure callbacks once the Taku fallback has started.
     */
    public boolean isError = false;
    /**
     * Overwritten with the wall-clock time on exposure; skip and close durations are measured from
     * it.
     */
    private long adExposureStartTime = 5000;

    @Override
    public void onResume() {
        super.onResume();
        // A jump that was requested while the activity was in the background is carried out now.
        if (needJump) {
            toNewLoginActivity();
        }
        needJump = true;

        // Network warning shown only after the protocol agreement, and only when no active network
        // is available.
        if (isAreePrivacyPolicy() && !isAvailable(this)) {
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }
        // True here only if jumpWhenCanClick ran while paused (onPause clears the flag), meaning
        // an ad was dismissed in the background.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            toNewLoginActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * Marks that a jump is pending so that cancleTime's delayed clear spares it; a delay of 0
     * still runs after the current message. Nothing is scheduled once onDestroy has nulled
     * mHandler.
     */
    private void loginDelay(long delay) {
        if (mHandler != null) {
            isReadyToLoginOrToMain = true;
            mHandler.postDelayed(() -> {
                toNewLoginActivity();
            }, delay);
        }

    }

    private void handleTopOnTimeOut() {
        if (mHandler != null) {
            // The wipe also drops the ADX timeout and any earlier fallback, so only this 10 s jump
            // stays armed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                if (mAdExit)
                    return;
                toNewLoginActivity();
            }, mTopOnAdsWaitTime);
        }
    }

    /**
     * Reads the same agreement flag that onCreate checks before fetching the ad config.
     */
    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }

    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network yields null and therefore false.
        return info != null && info.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancleTime();
        // Cleared so that an ad dismissal while paused is deferred to onResume through
        // jumpWhenCanClick.
        canJumpImmediately = false;

        if (myAdsInitManager != null) {
            myAdsInitManager.destroy();
        }

        // Cleared so that toNewLoginActivity calls while in the background only arm the jump for
        // the next onResume.
        needJump = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (mTimer != null) {
            // Returning from another app (for example after an ad click) leaves only one second
            // before the countdown ends.
            millisInFuture = 1000;
            countDownTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are always consumed, so the key cannot leave the splash; with the landing
        // page open it is closed and a one-second countdown restarts.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            LogUtils.e(TAG, "系统返回");
            if (isWebLoad) {
                isWebLoad = false;
                webview_ad.setVisibility(View.GONE);
                millisInFuture = 1000;
                countDownTimer();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onDestroy() {
        // The countdown is stopped first so that it cannot call loginDelay during teardown.
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroy();
        if (myAdsInitManager != null) {
            myAdsInitManager.destroy();
            myAdsInitManager = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Nulled so that later callbacks skip their posts through the mHandler null checks.
            mHandler = null;
        }
    }

    private void showAdUI() {
        if (fl_ad != null) {
            fl_ad.setVisibility(View.VISIBLE);
            // Background hidden only when an ad is actually displayed in fl_ad.
            iv_backgound.setVisibility(View.GONE);
        }
    }

    private void showSDKsAdUI() {
        if (fl_ad != null) {
            fl_ad.setVisibility(View.VISIBLE);
            rl_bottom_logo.setVisibility(View.VISIBLE);
        }
    }

    private void showOtherAdView() {
        // INVISIBLE keeps the background's space in the layout while the ad container is shown.
        iv_backgound.setVisibility(View.INVISIBLE);
        defaultViewLayout.setVisibility(View.VISIBLE);
        fl_ad.setVisibility(View.VISIBLE);
        rl_bottom_logo.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        tv_ad = findViewById(R.id.tv_ad);
        tv_splash_tip = findViewById(R.id.tv_splash_tip);
        // The splash tip is shown only for this package.
        if (CommonManager.isArmySeeCloud(getPackageName())) {
            tv_splash_tip.setVisibility(View.VISIBLE);
        } else {
            tv_splash_tip.setVisibility(View.GONE);
        }
        gif_image_view = findViewById(R.id.gif_image_view);
        rl_shake = findViewById(R.id.rl_shake);
        line_shake = findViewById(R.id.line_shake);
        tv_click = findViewById(R.id.tv_click);
        defaultViewLayout = findViewById(R.id.default_view_layout);
        fl_ad = findViewById(R.id.fl_ad);
        iv_backgound = findViewById(R.id.iv_backgound);
        tx_time = findViewById(R.id.tx_time);
        rl_bottom_logo = findViewById(R.id.rl_bottom_logo);
        webview_ad = findViewById(R.id.webview_ad);
        // The landing page runs JavaScript, uses DOM storage, accepts third-party cookies and
        // autoplays media without a tap.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview_ad, true);
        webview_ad.getSettings().setJavaScriptEnabled(true);
        webview_ad.getSettings().setDomStorageEnabled(true);
        webview_ad.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Setting a listener makes the view clickable and swallows taps; the setClickable(false)
        // below resets that until requestListener enables it on image load.
        iv_backgound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the close with the whole seconds still left, for example 3200 ms
                // remaining reported as 3.
                if (myAdsInitManager != null) {
                    MYAdsLoadedBean adsBean = myAdsInitManager.getMaxApiBean();
                    MYAdsReportImpl adsReport = MYAdsReportImpl.Companion.get(getApplication());
                    if (adsReport != null)
                        adsReport.trackAdsClose(adsBean, myAdsInitManager.getSureAd().getSc(), (int) (millisInFuture / 1000));
                }

                skip();
            }
        });
        iv_backgound.setClickable(false);

        // Taps on the shake area and the click label open the landing page as interaction type 1.
        line_shake.setOnClickListener(view -> {
            webLoadurl(1);
        });
        tv_click.setOnClickListener(view -> {
            webLoadurl(1);
        });
    }

    private void skip() {

        // Stops the countdown and then schedules an immediate jump; loginDelay marks the jump
        // pending, so the 300 ms clear from cancleTime does not drop it.
        cancleTime();
        loginDelay(0);

    }

    @Override
    public void toNewLoginActivity() {

        if (isDestroyed()) {
            return;
        }

        // Deferral gate: while not resumed, the call only arms needJump and returns; onResume
        // repeats the call.
        if (!needJump) {
            needJump = true;
            return;
        }

        if (myAdsInitManager != null)
            myAdsInitManager.setAdExit(mAdExit);

        if (mHandler != null) {
            // Pending timeouts and delayed jumps are dropped so that none of them fires after the
            // next screen opens.
            mHandler.removeCallbacksAndMessages(null);
        }

        isReadyToLoginOrToMain = false;

        // The token is read again because the flow may reach here without one; a missing token
        // leads to the login screen, whose variant depends on isLenovoApp.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            if (CommonManager.isLenovoApp())
                Router.toLenovoLoginActivity(this);
            else
                Router.toLoginActivity(this);
        } else {
            Router.toNewMainActivity(this);
        }
        // Marks the exit before finish so that ad callbacks arriving later return early.
        mAdExit = true;
        finish();
    }

    @Override
    public void requestSuccess(MYAdsRequestResponse requestResponse) {
        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::requestSuccess");
        if (isDestroyed()) {
            return;
        }
        if (myAdsInitManager == null) {
            return;
        }

        // Hands the response and all ad views to the manager, which renders the ad and uses
        // requestListener for its image; the remaining countdown is passed so that it can
        // continue.
        myAdsInitManager.onRequestSuccess(requestResponse,
                tv_ad,
                iv_backgound,
                defaultViewLayout,
                fl_ad,
                rl_bottom_logo,
                rl_shake,
                line_shake,
                gif_image_view,
                R.raw.shake_it,
                tv_click,
                millisInFuture,
                requestListener,
                (resultCode) -> {
                    if (this.isFinishing() || this.isDestroyed()) {
                        return Unit.INSTANCE;
                    }
                    // Result 0 tries TopOn only when solely API ads exist, otherwise the next
                    // screen; 1 goes to TopOn; any other code leaves the decision to later
                    // callbacks.
                    switch (resultCode) {
                        case 0:
                            showTopOnAdOrEnterMain();
                            break;
                        case 1:
                            showTopOnAd();
                            break;
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                });
    }

    private void showTopOnAdOrEnterMain() {
        // 仅有 API 广告列表时走 TopOn，否则直接进入
        if (myAdsInitManager != null && myAdsInitManager.isOnlyApiList()) {
            showTopOnAd();
        } else {
            // Also reached when the manager is null.
            loginDelay(0);
        }
    }

    private void webLoadurl(final int interactive) {
        // Opening the page pauses the countdown; back restores it with one second.
        webview_ad.setVisibility(View.VISIBLE);
        isWebLoad = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            // After 500 ms the click is reported through the manager, the winning bean is passed
            // to BiddingImpl, and the page URL loads; the handler is then wiped, which also drops
            // any fallback jump.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (myAdsInitManager != null) {
                        myAdsInitManager.uploadClickAction(myAdsInitManager.getSureAd(), myAdsInitManager.getMYAdsRequestResponse(), (s, s1, integer) -> {
                            MYAdsReportImpl adsReport = MYAdsReportImpl.Companion.get(getApplication());
                            MYAdsLoadedBean adsBean = myAdsInitManager.getMaxApiBean();
                            adsReport.trackClick(adsBean, "", interactive, 0, 0, 0, 0);
                            return Unit.INSTANCE;
                        }, adsBean -> {
                            bidding.getiFLYTEK(adsBean);
                            return Unit.INSTANCE;
                        }, interactive);

                        myAdsInitManager.loadWebUrl(webview_ad, myAdsInitManager.getSureAd());
                    }
                    mHandler.removeCallbacksAndMessages(null);
                }
            }, 500);
        }
    }

    @Override
    public void requestFailed() {
        // A failed ad request proceeds to the next screen at once.
        loginDelay(0);
    }


    /**
     * Events from SDK-rendered ads loaded by the manager; each handler returns early once mAdExit
     * is set.
     */
    private final OnLoadAdsResultCallback onLoadAdsResultCallback = new OnLoadAdsResultCallback() {

        @Override
        public void onAdLoaded(@Nullable MYAdsLoadedBean adsLoadedBean) {
        }

        @Override
        public void onAdFailed(@Nullable MYAdsLoadedBean adsLoadedBean) {

        }

        @Override
        public void onAdExposed(@Nullable MYAdsLoadedBean adsLoadedBean) {
            // Marked before the mAdExit check so that the manager records the exposure even during
            // exit.
            if (myAdsInitManager != null)
                myAdsInitManager.setIsBeenExposure(true);

            if (mAdExit) {
                return;
            }
            if (mHandler != null) {
                // An exposed ad owns the screen, so pending timeouts and jumps are dropped until
                // it is skipped or dismissed.
                mHandler.removeCallbacksAndMessages(null);
            }
            showSDKsAdUI();

            adExposureStartTime = System.currentTimeMillis();
            MYAdsReportImpl adsReport = MYAdsReportImpl.Companion.get(getApplication());
            if (adsLoadedBean != null && adsReport != null)
                adsReport.trackImpress(adsLoadedBean, "");

            if (myAdsInitManager != null)
                myAdsInitManager.adsMaterialReport();
        }

        @Override
        public void onAdClick(@Nullable MYAdsLoadedBean adsLoadedBean) {
            if (mAdExit) {
                return;
            }
            MYAdsReportImpl adsReport = MYAdsReportImpl.Companion.get(getApplication());

            if (adsLoadedBean != null && adsReport != null) {
                adsReport.trackClick(adsLoadedBean, "", 1, 0, 0, 0, 0);
                LogUtils.d("xsh", "点击广告请求执行");
            }
        }

        @Override
        public void onAdSkip(@Nullable MYAdsLoadedBean adsLoadedBean) {
            if (mAdExit) {
                return;
            }
            // Whole seconds since exposure, for example exposure 4500 ms ago reported as 4.
            int duration = (int) ((System.currentTimeMillis() - adExposureStartTime) / 1000);
            MYAdsReportImpl adsReport = MYAdsReportImpl.Companion.get(getApplication());
            if (adsLoadedBean != null && adsReport != null)
                adsReport.trackAdsClose(adsLoadedBean, "", duration);

            toNewLoginActivity();
        }

        @Override
        public void onAdDismissed(@Nullable MYAdsLoadedBean adsLoadedBean) {
            if (mAdExit) {
                return;
            }

            if (adsLoadedBean != null) {
                // Only this one SDK type gets a close report with its visible duration on
                // dismissal.
                if (!TextUtils.isEmpty(adsLoadedBean.getSdkType()) && "GuangDianTong".equals(adsLoadedBean.getSdkType())) {
                    int duration = (int) ((System.currentTimeMillis() - adExposureStartTime) / 1000);
                    MYAdsReportImpl adsReport = MYAdsReportImpl.Companion.get(getApplication());
                    if (adsReport != null)
                        adsReport.trackAdsClose(adsLoadedBean, "", duration);
                }
            } else {
                // Dismissal goes through jumpWhenCanClick so that a dismissal while paused waits
                // for onResume.
                jumpWhenCanClick();
                return;
            }

            jumpWhenCanClick();
        }

        @Override
        public void customFunction() {
            if (mAdExit) {
                return;
            }
            if (myAdsInitManager != null) {
                // The materials are reported first, then bidding results go out on the UI thread.
                // The best API bean, if it has a response, is rendered through requestSuccess;
                // otherwise the TopOn-or-main choice applies.
                myAdsInitManager.adsMaterialReport();
                runOnUiThread(() -> {
                    myAdsInitManager.allSdkAdsBiddingReport(false);
                    MYAdsLoadedBean maxLoadedBean = myAdsInitManager.getMaxApiBean();
                    if (maxLoadedBean != null && maxLoadedBean.getApiRequestResponse() != null) {
                        requestSuccess(maxLoadedBean.getApiRequestResponse());
                        myAdsInitManager.adsApiSuccessBiddingReport(maxLoadedBean);
                    } else {
                        showTopOnAdOrEnterMain();
                    }
                });
            } else
                toNewLoginActivity();
        }

    };

    @Override
    public void applyForSuccess(MYAdsApplyResponse selectedAds) {
        if (myAdsInitManager != null)
            myAdsInitManager.onApplySuccess(selectedAds, onLoadAdsResultCallback, (resultCode) -> {
                if (this.isFinishing() || this.isDestroyed()) {
                    return Unit.INSTANCE;
                }
                switch (resultCode) {
                    case 0:
                        loginDelay(0);
                        break;
                    case 1:
                        showTopOnAd();
                        break;
                }
                return Unit.INSTANCE;
            });
    }

    @Override
    public void applyForFailed() {
        loginDelay(0);
    }

    @Override
    public void deliverySuccess(MYAdsDeliveryResponse deliveryResponse) {
        if (myAdsInitManager != null)
            myAdsInitManager.onDeliverySuccess(readyForAttach, deliveryResponse, this, (resultCode) -> {
                if (this.isFinishing() || this.isDestroyed()) {
                    return Unit.INSTANCE;
                }
                switch (resultCode) {
                    case 0:
                        loginDelay(0);
                        break;
                    case 1:
                        runAdxAndTopOn();   // no own sources: the exchange, set up first as on the other path
                        break;
                }
                return Unit.INSTANCE;
            });
    }

    @Override
    public void deliveryFailed() {
        if (myAdsInitManager != null)
            myAdsInitManager.setAdsConfigRefreshed(true);
        try {
            // Reports init state 2; a failure in reporting is logged and does not stop the jump.
            MYAdsInitManager.Companion.get(getApplication()).clsReportAdsInit(2);
        } catch (Exception e) {
            LogUtils.e("xsh", "MYAdsInitManager.Companion.get(getApplication()).clsReportAdsInit(2)==> " + e.getMessage());
        }
        if (!readyForAttach)
            return;

        loginDelay(0);
    }

    /**
     * 检查广告配置：优先使用本地缓存，否则请求接口（5 秒超时）
     */
    private void checkAdConfig() {
        // Returns without scheduling anything when the token is empty.
        if (TextUtils.isEmpty(AccountManager.getToken())) return;
        if (myAdsInitManager != null)
            myAdsInitManager.setHeaderMap(HeaderHelper.getV3Header2());
        MYAdsDeliveryResponse.Data mAdsDeliveryResponse;
        // A valid cached config is wrapped in a new response, flagged as coming from the cache,
        // and delivered synchronously without a network call.
        if ((mAdsDeliveryResponse = adDisplayUtil.isValidAdsConfigInfo()) != null) {
            LogUtils.d(TAG, " MYAdsDeliveryResponse from 本地缓存");
            MYAdsDeliveryResponse mAdsDeliveryResponseTemp = new MYAdsDeliveryResponse();
            mAdsDeliveryResponse.setFrom(true);
            mAdsDeliveryResponseTemp.setData(mAdsDeliveryResponse);
            deliverySuccess(mAdsDeliveryResponseTemp);
        } else {
            LogUtils.d(TAG, " MYAdsDeliveryResponse from 接口");

            TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::getDeliveryData");

            if (mHandler != null)
                mHandler.postDelayed(() -> {
                    if (myAdsInitManager != null) {
                        if (!myAdsInitManager.getAdsConfigRefreshed()) {
                            LogUtils.e(TAG, "广告配置请求超时，强制进入主界面");
                            deliveryFailed();
                        }
                    } else deliveryFailed();
                }, 5000);

            if (myAdsInitManager != null)
                myAdsInitManager.getDeliveryData(bidding.getDeliveryParam(), this);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down and up positions and times are stored on the manager; an exception
                    // here, such as from a null manager, is only logged and the event still goes
                    // to the superclass.
                    myAdsInitManager.setDownMillis(System.currentTimeMillis());
                    myAdsInitManager.setDownX(event.getX());
                    myAdsInitManager.setDownY(event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    myAdsInitManager.setUpX(event.getX());
                    myAdsInitManager.setUpY(event.getY());
                    myAdsInitManager.setUpMillis(System.currentTimeMillis());
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onTouchEvent error is : " + e);
        }
        return super.onTouchEvent(event);
    }
}
