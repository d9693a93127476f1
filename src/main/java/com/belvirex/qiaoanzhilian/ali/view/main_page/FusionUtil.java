/*
 * A process-wide singleton that drives FusionAdSDK ads. The public loadAd either shows a
 * FusionAdView and fills it with a native express ad, or hides it. Interstitials tie into the host
 * activity lifecycle. onStop checks whether the foreground activity is one of the camera or
 * playback pages; if so it sets hadGotoPreviewPage and preloads an interstitial. The next onResume
 * then shows that ad, or loads one to show on arrival, and clears the flag. Every display path is
 * gated by isAppeal and AccountManager.getAdDisplay, and destroy releases whichever ads are
 * currently held.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAd;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeAd;
import com.leyou.fusionsdk.ads.nativ.NativeAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAd;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.leyou.fusionsdk.model.AdCode;

import java.util.List;

public class FusionUtil {
    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static FusionUtil getInstance() {
        if (kfUtil == null) {
            synchronized (FusionUtil.class) {
                if (kfUtil == null) {
                    kfUtil = new FusionUtil();
                }
            }
        }
        return kfUtil;
    }

    private static FusionUtil kfUtil;
    private NativeAd nativeAd;
    private static final String adID = "YOUR_NATIVE_AD_CODE_ID";

    private FusionUtil() {
    }


    /**
     * Holds the express ad currently on screen so it can be destroyed when replaced or in
     * destroy().
     */
    private NativeExpressAd mNativeExpressAd;

    private void loadNativeExpressAd(Activity activity, FusionAdView adView) {
        FusionAdSDK.loadNativeExpressAd(activity, new AdCode.Builder()
                .setCodeId(adID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360, 600)
                .build(), new NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<NativeExpressAd> nativeExpressAds) {
                // The previous express ad is released before the field is overwritten, so only one
                // is held at a time.
                if (mNativeExpressAd != null) {
                    mNativeExpressAd.destroy();
                }
                mNativeExpressAd = nativeExpressAds.get(0);
                mNativeExpressAd.render();
                // Clears any earlier ad view so the container shows only the newly rendered one.
                adView.removeAllViews();
                adView.addView(mNativeExpressAd.getNativeExpressView());
            }

            @Override
            public void onAdClicked(NativeExpressAd nativeExpressAd, View view) {
            }

            @Override
            public void onAdShow(NativeExpressAd nativeExpressAd) {
            }

            @Override
            public void onAdClosed(NativeExpressAd nativeExpressAd) {
            }

            @Override
            public void onRenderSuccess(NativeExpressAd nativeExpressAd) {
            }

            @Override
            public void onError(int i, int i1, String s) {
            }

            @Override
            public void onRenderFail(NativeExpressAd nativeExpressAd) {
            }
        });
    }

    /**
     * Runs from onStop; the check uses the manager's current activity, while the preload uses the
     * activity passed in.
     */
    private void setBackNeedShowPage(Activity activity) {
        if (isAppeal() || !AccountManager.getAdDisplay()) return;
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        LogUtils.i("FusionUtil", "currentActivity = " + currentActivity.getClass().getSimpleName());
        if (currentActivity instanceof GunBallCameraPlayerNewThreeActivity
                || currentActivity instanceof GunBallCameraPlayerNewActivity
                || currentActivity instanceof GunBallCameraPlayerNewFourActivity
                || currentActivity instanceof CameraPlayerNewActivity
                || currentActivity instanceof DoorbellCloudPlayBackTransitionActivity
                //ALI IPC
                || currentActivity instanceof AliCameraPlayerActivity
                || currentActivity instanceof AliGunBallCameraPlayerNewThreeActivity
                || currentActivity instanceof AliGunBallCameraPlayerNewActivity
                || currentActivity instanceof CameraLivePlayerActivity
        ) {
            // Consumed and cleared by the next onResume.
            hadGotoPreviewPage = true;
            // Preloads only; showing is deferred to onResume.
            loadInterstitialAd(activity, false);
        }
    }

    /**
     * Returns true when nothing was shown (no ad, an invalid ad, or show threw) and false once
     * show succeeded. onResume reloads only on true.
     */
    private boolean showInterstitialAd(Activity activity) {
        if (mInterstitialAd != null && mInterstitialAd.isValid()) {
            try {
                mInterstitialAd.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            return false;
        }
        return true;
    }


    private InterstitialAd mInterstitialAd;
    private boolean hadGotoPreviewPage;
    private static final String POP_AD_ID = "YOUR_POP_AD_CODE_ID";

    /**
     * Fields are not nulled here, so a later load still destroys the old references before
     * replacing them.
     */
    public void destroy() {
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }


    public void loadAd(Boolean isShowAd, Activity activity, FusionAdView adView) {
        if (adView == null) {
            return;
        }
        // Loading happens only when the caller asks and both account checks pass; otherwise the
        // view is hidden and no request is made.
        if (isShowAd && !isAppeal() && AccountManager.getAdDisplay()) {
            adView.setVisibility(View.VISIBLE);
            loadNativeExpressAd(activity, adView);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public void loadInterstitialAd(final Activity activity, boolean isImmediate) {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        // Cleared before the request so showInterstitialAd reports "nothing shown" until the new
        // ad arrives.
        mInterstitialAd = null;
        FusionAdSDK.loadInterstitialAd(activity, new AdCode.Builder()
                .setCodeId(POP_AD_ID)
                .setAdCount(1)
                .build(), new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // When true (the onResume fallback), the ad is shown as soon as it loads.
                if (isImmediate) {
                    showInterstitialAd(activity);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onError(int i, int i1, String s) {
            }
        });
    }

    /**
     * True when the stored phone equals the fixed number or getDeviceList returns false; either
     * case suppresses all ads.
     */
    private boolean isAppeal() {
        return AccountManager.getPhone().equals("10000000000") || !AccountManager.getDeviceList();
    }


    public void onResume(Activity activity) {
        if (nativeAd != null) {
            nativeAd.resume();
        }

        if (hadGotoPreviewPage) {
            // 视频预览界面回来后弹全屏广告
            if (!isAppeal() && AccountManager.getAdDisplay()) {
                // A preloaded valid ad is shown directly; otherwise a fresh one is requested and
                // shown on load.
                if (showInterstitialAd(activity)) {
                    loadInterstitialAd(activity, true);
                }
            }

        }
        // Reset on every resume so returning again without another qualifying onStop shows
        // nothing.
        hadGotoPreviewPage = false;

    }


    public void onStop(Activity activity) {
        setBackNeedShowPage(activity);
    }

    /**
     * Requests one native ad at 640x320 and only logs each callback, serialising the loaded list
     * with fastjson; the nativeAd field is not assigned here.
     */
    private void loadAd(Activity activity, FusionAdView adView) {
        LogUtils.i("进入");
        FusionAdSDK.loadNativeAd(activity, new AdCode.Builder()
                .setCodeId(adID)
                .setImgAcceptedSize(640, 320)
                .setAdCount(1)
                .build(), new NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<NativeAd> nativeAds) {
                LogUtils.i("成功回调" + JSON.toJSONString(nativeAds));
            }

            @Override
            public void onAdShow(NativeAd nativeAd) {
                LogUtils.i("曝光回调");
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                LogUtils.i("点击回调");
            }

            @Override
            public void onError(int i, int i1, String errorMsg) {
                LogUtils.i("错误回调msg:" + errorMsg);
            }
        });
    }


}
