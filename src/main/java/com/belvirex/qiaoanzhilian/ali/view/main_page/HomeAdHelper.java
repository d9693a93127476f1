/*
 * Runs the home-screen ads as one shared object: a banner, a native ad and an interstitial, with
 * placement IDs chosen per app build when the object is created. Each load step records a new flow
 * ID and reports "taku_load" through AdClsReportHelper, and the SDK listeners report fill,
 * impression and click under that same flow ID. Leaving one of the player screens arms
 * hadGotoPreviewPage and preloads the interstitial; the next onResume of the top activity shows
 * it. Showing is gated by interstitialIsShow and a 20 s cool-down timer. The native ad retries
 * every 10 s until it is ready and can be refreshed every three minutes.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz_am.util.AdClsReportHelper;
import com.belvirex.biz_am.util.GetAdsCallTracer;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.topon.TopOnScenarioAdapter;
import com.belvirex.topon.TopOnScenarioAdapterImpl;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Built only through getInstance, so the loading flags, timers, flow IDs and ad objects are shared
 * by every screen that uses it.
 */
public class HomeAdHelper {

    private String TAG = "HomeAdHelper";
    /**
     * Set by setBackNeedShowPage or setHadGotoPreviewPage, then read and cleared by onResume once
     * the activity is on top.
     */
    private boolean hadGotoPreviewPage;

    /**
     * Each flow ID is replaced on every load, so events from an earlier request that arrive late
     * are reported under the newest ID.
     */
    private String nativeAdFlowId = "";
    private String interstitialAdFlowId = "";
    private String bannerAdFlowId = "";
    /**
     * Volatile so that a reset in an SDK callback is seen by the next load call; while a flag is
     * true, further loads of that ad type return at once.
     */
    private volatile boolean nativeAdLoading = false;
    private volatile boolean interstitialLoading = false;

    /**
     * The native ad currently bound to the view; it is destroyed before being replaced and in
     * destroyAd.
     */
    private NativeAd mNativeAd;

    /**
     * Set by initBannerAD; closeBannerView dereferences it, so it needs initBannerAD to have run
     * first.
     */
    private View linMineMenu;
    /**
     * Static placement IDs that the constructor may overwrite per app; if no branch matches, these
     * initial values stay, which equal the first branch's values.
     */
    public static String interstitialId = "<DUODUO_INTERSTITIAL_PLACEMENT_ID>";
    public static String nativePlacementId = "<DUODUO_NATIVE_PLACEMENT_ID>";
    public static String bannerPlacementId = "<DUODUO_BANNER_PLACEMENT_ID>";
    public CpuAdView mCpuView;
    public ATInterstitial mInterstitialAd;
    /**
     * Used to enter the SDK scenario just before each interstitial and native show.
     */
    private static final TopOnScenarioAdapter topOnScenarioAdapter = new TopOnScenarioAdapterImpl();
    /**
     * Created once by loadNativeAd and reused for every later request.
     */
    public ATNative atNative;
    private CountDownTimer countDownTimer; //三分钟刷新一次

    /**
     * The holder class is loaded on first use, so the instance, and with it the placement-ID
     * choice, is created on the first getInstance call.
     */
    public static HomeAdHelper getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static final HomeAdHelper instance = new HomeAdHelper();

        private SingletonHolder() {
        }
    }

    /**
     * The field initializers run before this, including new Handler(), which binds to the calling
     * thread's Looper; the first getInstance must therefore come from a thread that has one.
     */
    private HomeAdHelper() {
        setAdvertisingID();
    }
    
    private int getChannel() {
        return 1022;
    }

    private String getAppsid() {
        return "<BAIDU_APPSID>";
    }

    /**
     * Checks the apps in a fixed order and the first match wins. The first six checks pass the
     * application package name; the last four take no argument.
     */
    private void setAdvertisingID(){
        Log.d(TAG,"setAdvertisingID~~~");
        if (CommonManager.isDuoDuoJianKong(BasicApplication.getAppContext().getPackageName())){
            interstitialId = "<DUODUO_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<DUODUO_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<DUODUO_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName())){
            interstitialId = "<FINGERTIP_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<FINGERTIP_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<FINGERTIP_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isMiaoyanjingling(BasicApplication.getAppContext().getPackageName())) {
            interstitialId = "<MIAOYANJINGLING_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<MIAOYANJINGLING_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<MIAOYANJINGLING_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isDuYan(BasicApplication.getAppContext().getPackageName())){
            interstitialId = "<DUYAN_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<DUYAN_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<DUYAN_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isArmySeeCloud(BasicApplication.getAppContext().getPackageName())){
            interstitialId = "<ARMYSEE_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<ARMYSEE_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<ARMYSEE_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isHaoWang(BasicApplication.getAppContext().getPackageName())){
            interstitialId = "<HAOWANG_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<HAOWANG_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<HAOWANG_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isCowelf()){
            interstitialId = "<COWELF_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<COWELF_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<COWELF_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isDeli()){
            interstitialId = "<DELI_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<DELI_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<DELI_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isTCLCamera()) {
            interstitialId = "<TCL_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<TCL_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<TCL_BANNER_PLACEMENT_ID>";
        }else if (CommonManager.isMiMaiVision()) {
            interstitialId = "<MIMAI_INTERSTITIAL_PLACEMENT_ID>";
            nativePlacementId = "<MIMAI_NATIVE_PLACEMENT_ID>";
            bannerPlacementId = "<MIMAI_BANNER_PLACEMENT_ID>";
        }
    }

    /**
     * Only acts when the current activity is one of the listed player screens; from any other
     * screen nothing is armed or loaded.
     */
    private void setBackNeedShowPage() {
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        Log.i(TAG, "currentActivity = " + currentActivity);
        if (currentActivity instanceof GunBallCameraPlayerNewThreeActivity
                || currentActivity instanceof GunBallCameraPlayerNewActivity
                || currentActivity instanceof GunBallCameraPlayerNewFourActivity
                || currentActivity instanceof CameraPlayerNewActivity
                || currentActivity instanceof DoorbellCloudPlayBackTransitionActivity
                || currentActivity instanceof AliCameraPlayerActivity
                || currentActivity instanceof AliGunBallCameraPlayerNewThreeActivity
                || currentActivity instanceof AliGunBallCameraPlayerNewActivity
                || currentActivity instanceof NewVideoCallPlayActivity
                || currentActivity instanceof CameraLivePlayerActivity) {
            hadGotoPreviewPage = true;
            // The first time, loadInterstitial creates the ad object; later calls reload it
            // directly, which skips the interstitialLoading guard.
            if (mInterstitialAd == null) {
                loadInterstitial(AppUtil.getApplication());
            } else {
                GetAdsCallTracer.log("HomeAdHelper.setBackNeedShowPage.reload");
                mInterstitialAd.load();
            }
        }
    }

    /**
     * Does nothing until some caller assigns mCpuView.
     */
    public void discoverRequestData(){
        if (mCpuView != null) {
            mCpuView.requestData();
        }
    }

    /**
     * Call before loadBannerAD: it stores the menu view for closeBannerView, sets its top margin
     * to dp_32 and attaches the listener that reports banner events under type "2" and scene "me".
     */
    public void initBannerAD(final ATBannerView mBannerView,Activity activity, View linmenumine) {
        linMineMenu = linmenumine;
        // The cast assumes the menu's parent uses margin-capable layout params; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) linmenumine.getLayoutParams();
        layoutParams.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_32);
        linmenumine.setLayoutParams(layoutParams);
        mBannerView.setBannerAdListener(new ATBannerListener() {

            @Override
            public void onBannerLoaded() {
                Log.d("helloTAG","加载");
                AdClsReportHelper.report(bannerAdFlowId, "2", "taku_fill", "me", bannerPlacementId, null);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("helloTAG", "加载失败:code = " + adError.getCode()+",msg:"+adError.getDesc());
                Log.d("helloTAG","加载失败:platformCode = " + adError.getPlatformCode()+",msg:"+adError.getPlatformMSG());
                Log.d("helloTAG",adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                AdClsReportHelper.report(bannerAdFlowId, "2", "taku_click", "me", bannerPlacementId, entity);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.d("helloTAG","加载成功");
                AdClsReportHelper.report(bannerAdFlowId, "2", "taku_impression", "me", bannerPlacementId, entity);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d("helloTAG",entity.getDismissType()+"点击了关闭-》"+entity.getAdNetworkType());
                // A user close only hides the view; loadBannerAD makes it visible again.
                mBannerView.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }
        });

        mBannerView.setPlacementId(bannerPlacementId);
        // The banner is 28 dp narrower than ComponentManager.mWidth and a quarter as tall; for
        // example, mWidth 1080 with 28 dp converting to 84 px gives 996 by 249.
        int width =  ComponentManager.mWidth - QMUIDisplayHelper.dp2px(activity, 28);
        int height = width/4;
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);//Set the ad width。
        localMap.put("key_height", height);//Set the ad height。
        localMap.put("logOpen", false);
        localMap.put("verbose", false);
        localMap.put("canGetInstalledApps", true);
        mBannerView.setLocalExtra(localMap);
        mBannerView.setShowConfig(AdClsReportHelper.getAtShowConfig());
    }

    /**
     * The flow ID is created after loadAd is called, and the load report follows it.
     */
    public void loadBannerAD(ATBannerView mBannerView) {
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.loadAd();
        bannerAdFlowId = AdClsReportHelper.generateFlowId(bannerPlacementId);
        AdClsReportHelper.report(bannerAdFlowId, "2", "taku_load", "me", bannerPlacementId, null);
    }

    /**
     * show banner AD
     */
    public void showBannerAD(final ATBannerView mBannerView, QMUILinearLayout linMineMenu) {
        // Only makes the view visible; it does not load, so it relies on a prior loadBannerAD.
        Log.i(TAG, "showBannerAD()");
        mBannerView.setVisibility(View.VISIBLE);
    }

    /**
     * close banner ad
     */
    public void closeBannerView(ATBannerView mBannerView) {
        // Hides the banner and pulls the menu up by changing its top margin.
        mBannerView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) linMineMenu
                .getLayoutParams();
        if (CommonManager.isArmySeeCloud(mBannerView.getContext().getPackageName())) {
           // This branch negates a conversion of -30 dp, so its sign is the opposite of the -80 dp
           // used for every other app.
           lp.topMargin = -QMUIDisplayHelper.dp2px(mBannerView.getContext(), -30);
        }else {
            lp.topMargin = -QMUIDisplayHelper.dp2px(mBannerView.getContext(), 80);
        }
        linMineMenu.setLayoutParams(lp);
    }


    /**
     * The guard is cleared only in onInterstitialAdLoaded or onInterstitialAdLoadFail; if neither
     * callback arrives, every later call here is skipped.
     */
    public void loadInterstitial(Context context) {
        if (interstitialLoading) {
            Log.d(TAG, "loadInterstitial skipped: already loading");
            return;
        }
        interstitialLoading = true;
        GetAdsCallTracer.log("HomeAdHelper.loadInterstitial");
        // The ad object is made once with the context of the first call; later calls reuse it and
        // only reload.
        if(mInterstitialAd == null){
            mInterstitialAd = new ATInterstitial(context, interstitialId);
        }
        // The listener is set again on each call, and it is the shared field, so the callbacks
        // always update this helper's flags.
        mInterstitialAd.setAdListener(atInterstitialListener);
        mInterstitialAd.load();
        // The interstitial reports use type "4" and scene "home".
        interstitialAdFlowId = AdClsReportHelper.generateFlowId(interstitialId);

        AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_load", "home", interstitialId, null);
    }

    /**
     * Shows the interstitial only if none is on screen (interstitialIsShow, set in
     * onInterstitialAdShow and cleared in onInterstitialAdClose) and the 20 s cool-down after a
     * close has ended.
     */
    public void showInterstitial(Activity activity) {
        Log.i(TAG, "显示插屏广告");
         // After this call mInterstitialAd is non-null, so the scenario entry and the readiness
         // check below can dereference it.
         if(mInterstitialAd == null){
             loadInterstitial(AppUtil.getApplication());
         }
        //Entry ScenarioId
        topOnScenarioAdapter.entryInterstitialScenario(mInterstitialAd, interstitialId);
        // A reload here does not stop the show attempt; if the ad is not ready, the SDK is asked
        // to show anyway and the reload prepares the next one.
        if(!mInterstitialAd.isAdReady()){ //未准备，则自动load
            Log.i(TAG, "插屏广告未准备");
            GetAdsCallTracer.log("HomeAdHelper.showInterstitial.reload");
            mInterstitialAd.load();
        }
        Log.i(TAG, "插屏广告是否显示过 ："+interstitialIsShow+
            " 插屏广告显示时间间隔是否满足条件：" + interstitialAllowShow);
        // Both flags are driven by the listener: interstitialIsShow is true between show and
        // close, and interstitialAllowShow is false for 20 s after a close.
        if (!interstitialIsShow && interstitialAllowShow) {
            mInterstitialAd.show(activity, AdClsReportHelper.getAtShowConfig());
        }
    }

    /**
     * Skips destroyed activities; when this activity is on top, the armed flag is consumed whether
     * or not an ad is actually shown.
     */
    public void onResume(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // If the activity is not on top, hadGotoPreviewPage stays set, so a later resume while on
        // top still shows the ad.
        boolean topActivity = AppUtil.isTopActivity(activity);
        if (topActivity) {
            if (hadGotoPreviewPage) {
                showInterstitial(activity);
            }
            hadGotoPreviewPage = false;
        }
    }


    /**
     * The activity argument is not read; the check uses ActivityManager's current activity
     * instead. The pending native retry runnable is cancelled so it does not fire while the app is
     * in the background.
     */
    public void onStop(Activity activity) {//退出到后台了
        setBackNeedShowPage();
        if (handler != null){
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Destroys the native ad and cancels both timers; cancelDownTimer20 keeps its timer object, so
     * the next interstitial close restarts it.
     */
    public void destroyAd() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
        cancelDownTimer();
        cancelDownTimer20();
    }
    /**
     * Lets callers arm or disarm the next-resume interstitial directly.
     */
    public void setHadGotoPreviewPage(boolean hadGotoPreviewPage) {
        this.hadGotoPreviewPage = hadGotoPreviewPage;
    }

    //--------------- infoFlow ad--------------------------

    private ATNativeAdView mATNativeAdView = null;
    /**
     * Same guard pattern as loadInterstitial, cleared by the network listener's loaded or failed
     * callback.
     */
    public void loadNativeAd(Context context) {
        if (nativeAdLoading) {
            Log.d(TAG, "loadNativeAd skipped: already loading");
            return;
        }
        nativeAdLoading = true;
        GetAdsCallTracer.log("HomeAdHelper.loadNativeAd");
        // The listener is attached only when the object is created, so it stays the same for all
        // later requests.
        if (atNative == null){
            atNative = new ATNative(context, nativePlacementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    nativeAdLoading = false;
                    Log.i(TAG, "onNativeAdLoaded");
                    AdClsReportHelper.report(nativeAdFlowId, "1", "taku_fill", "home", nativePlacementId, null);

                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    nativeAdLoading = false;
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }
            });
        }
        // Uses the same size rule as the banner: width is the screen value minus 28 dp and height
        // is a quarter of that.
        int width =  ComponentManager.mWidth - QMUIDisplayHelper.dp2px(context, 28);
        int height = width/4;
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);//Set the ad width。
        localMap.put("key_height", height);//Set the ad height。
        // These extra keys are passed to the SDK as they stand; native reports use type "1" and
        // scene "home".
        localMap.put("tt_image_height", 0);// expect image height
        localMap.put("gdtad_height", -2); // -1,-2
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
        nativeAdFlowId = AdClsReportHelper.generateFlowId(nativePlacementId);
        AdClsReportHelper.report(nativeAdFlowId, "1", "taku_load", "home", nativePlacementId, null);
    }


    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * created this singleton.
     */
    public Handler handler = new Handler();
    /**
     * Counts retry runs of showNativeAd; it is reset when an express ad is rendered or when the
     * limit is reached.
     */
    public int requestTime = 0;
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG,"广告失败次数，requestTime = "+requestTime);
            // This allows up to 10 retries, 10 s apart. On the next run after the tenth it resets
            // to 0 and posts nothing, so retries stop until showNativeAd is called again.
            if (requestTime < 10) {
                requestTime++;
                showNativeAd(mATNativeAdView);
            }else {
                requestTime = 0;
            }
        }
    };

    /**
     * If no ad is ready, it schedules a new request and a retry of itself 10 s later and returns.
     * Otherwise it takes a cached ad, replaces and destroys the previous one, wires the listeners
     * and renders express ads into the view.
     */
    public void showNativeAd(final ATNativeAdView mATNativeAdView) {
        if (mATNativeAdView == null) {
            return;
        }

        // loadNativeAd creates atNative when it does not exist yet; the null check below only
        // matters if that did not happen.
        if (atNative == null){
            loadNativeAd(AppUtil.getApplication());
        }

        // Kept so the retry runnable, the three-minute timer and the close listener can reach the
        // same view later.
        this.mATNativeAdView = mATNativeAdView;
        if(atNative == null) {
            Log.e(TAG, "atNative == null");
            return;
        }

        topOnScenarioAdapter.entryNativeScenario(atNative, nativePlacementId);
        // The view is known to be non-null here, so a not-ready ad always takes this retry path
        // and returns.
        if(!atNative.checkAdStatus().isReady()){
            // No NativeAd ready yet, retry later
            Log.e(TAG, "atNative isReady error");
            if(this.mATNativeAdView != null){
                // Two delayed tasks are scheduled: one on the view re-requests an ad after 10 s,
                // and one on the handler runs the counted retry of this method after 10 s.
                this.mATNativeAdView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Call this method after the time interval to get a new NativeAd.
                        if(atNative != null){
                            GetAdsCallTracer.log("HomeAdHelper.showNativeAd.retryMakeAdRequest");
                            atNative.makeAdRequest();
                        }
                    }
                },10000);
                // Removing the runnable first keeps at most one pending retry, even if
                // showNativeAd is called many times.
                if (handler != null){
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable,10000);
                }
                return;
            }
        }

        if (this.mATNativeAdView != null){
            this.mATNativeAdView.setVisibility(View.VISIBLE);
        }
        // It can return null even after the readiness check; in that case nothing is changed and
        // no retry is scheduled.
        NativeAd nativeAd = atNative.getNativeAd(AdClsReportHelper.getAtShowConfig());
        Log.i(TAG, "展示信息流广告");
        if (nativeAd != null) {
            // Destroys the old ad before switching, so only the newest ad stays bound to the view.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            // ad listener
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdview, ATAdInfo atAdInfo) {//impression
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                    AdClsReportHelper.report(nativeAdFlowId, "1", "taku_impression", "home", nativePlacementId, atAdInfo);
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdview, ATAdInfo atAdInfo) {//click callback
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                    AdClsReportHelper.report(nativeAdFlowId, "1", "taku_click", "home", nativePlacementId, atAdInfo);

                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdview) {
                    Log.i(TAG, "native ad onAdVideoStart");

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdview) {
                    Log.i(TAG, "native ad onAdVideoEnd");

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdview, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);

                }
            });

            // Optional: set close button listener
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdview, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    // The close button only hides the view; the next successful showNativeAd makes
                    // it visible again.
                    HomeAdHelper.this.mATNativeAdView.setVisibility(View.GONE);

                }
            });

            // Clears the previously rendered ad before the new one is rendered into the same
            // container.
            if(this.mATNativeAdView != null){
                this.mATNativeAdView.removeAllViews();
            }

            //Register ad impression and click callback
            ATNativePrepareExInfo natAdPrepareInfo = null;
            // An exception during render or the nested show call is printed and ignored, and
            // prepare below still runs.
            try {
                natAdPrepareInfo = new ATNativePrepareExInfo();
                Log.i(TAG, "native ad mNativeAd.isNativeExpress():" + mNativeAd.isNativeExpress());
                if (mNativeAd.isNativeExpress()) {
                    // A rendered express ad counts as success, so the retry counter starts over
                    // for the next failure streak.
                    requestTime = 0;
                    //渲染广告布局
                    mNativeAd.renderAdContainer(this.mATNativeAdView, null);
                } else {
                    // A non-express ad is not rendered here; showNativeAd runs again at once,
                    // which either takes the next cached ad or schedules the 10 s retry.
                    showNativeAd(this.mATNativeAdView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The empty ATNativePrepareExInfo is passed to register impression and click tracking
            // on the view; mNativeAd can by now have been replaced by the nested call above.
            mNativeAd.prepare(this.mATNativeAdView, natAdPrepareInfo);
        }
    }

    /**
     * Shared interstitial listener: load callbacks clear interstitialLoading, and show and close
     * callbacks drive the two gating flags that showInterstitial reads.
     */
    public ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
            interstitialLoading = false;
            AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_fill", "home", interstitialId, null);
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            interstitialLoading = false;
            Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());

        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo adInfo) {
            Log.d(TAG,"onInterstitialAdClicked()");
            AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_click", "home", interstitialId, adInfo);
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo adInfo) {
            Log.d(TAG,"onInterstitialAdShow()");
            // Blocks further show calls until the close callback clears it.
            interstitialIsShow = true;
            AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_impression", "home", interstitialId, adInfo);

        }

        @Override
        public void onInterstitialAdClose(ATAdInfo adInfo) {
            Log.d(TAG,"onInterstitialAdClose()");
            // Starts the cool-down: showing stays blocked until countDownTimer20 finishes.
            interstitialAllowShow = false;
            interstitialIsShow = false;
            // The timer is created on the first close and restarted on later ones; calling start
            // again on a CountDownTimer begins a fresh 20 s count.
            if (countDownTimer20 != null){
                countDownTimer20.start();
            }else {
                loadCountDownTimer20();
            }
            //Called when you close ad。
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            //Called when an interstitial video ad starts playing。
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
            //Called when an interstitial video ad finishs playing。
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            //Called when an error occurs during video playback。
            Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());

        }
    };
    /**
     * Public so that other code can read or override the gating directly.
     */
    public boolean interstitialIsShow = false;
    public boolean interstitialAllowShow = true;
    /**
     * Cool-down length in milliseconds; CountDownTimer treats it as the total time, with ticks
     * every 1000 ms that do nothing.
     */
    private int interstitialAdShowTime = 20000; //20s
    public CountDownTimer countDownTimer20; //20s
    private void loadCountDownTimer20(){
        Log.d(TAG,"loadCountDownTimer20()");
        countDownTimer20 = new CountDownTimer(interstitialAdShowTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // This is the only place that re-allows showing after a close.
                interstitialAllowShow = true;
            }
        };
        countDownTimer20.start();
    }



    /**
     * Each call creates a new timer and overwrites the field; the timer keeps restarting itself
     * until cancelDownTimer is called.
     */
    public void refreshBottomNativeAdByThreeMinuter(){
        // The total is 1000 × 60 × 3 = 180000 ms, which is three minutes.
        countDownTimer = new CountDownTimer(1000*60*3, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                Log.i(TAG, "倒计时结束,刷新广告");
                // This reuses the last view given to showNativeAd; if none has been given yet,
                // showNativeAd returns at once.
                showNativeAd(mATNativeAdView);
                // The field is null after cancelDownTimer, and then the loop ends instead of
                // restarting.
                if (countDownTimer != null){
                    countDownTimer.start();//循环
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelDownTimer(){
        Log.i(TAG, "cancelDownTimer");
        if (countDownTimer != null){
            countDownTimer.cancel();
            // Nulling the field is what stops the self-restart in onFinish.
            countDownTimer = null;
        }
    }

    public void cancelDownTimer20(){
        Log.i(TAG, "cancelDownTimer20");
        if (countDownTimer20 != null){
            // The field is kept, so the close callback restarts this timer rather than building a
            // new one.
            countDownTimer20.cancel();
        }
    }

}
