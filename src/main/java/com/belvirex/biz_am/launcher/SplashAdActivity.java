/*
 * The screen is one full-screen FrameLayout that the ad is rendered into. onCreate arms a timeout
 * before requesting the ad, so a request that never answers still ends the screen. A load that
 * arrives in time cancels the timeout and shows the ad. From then on only onAdClosed or onError
 * end it. The closed flag makes close run once, whichever path gets there first, and onDestroy
 * releases the ad.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.biz_am.util.AdSplashCooldown;
import com.belvirex.sdk.logger.LogUtils;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.ads.splash.SplashAd2;
import com.leyou.fusionsdk.ads.splash.SplashAd2Listener;
import com.leyou.fusionsdk.model.AdCode;

/**
 * The hot-start splash of the fusion-ad build: laid over the app when it comes back from the
 * background (EscanuAdDisplayUtil decides), it shows the fusion SDK's splash and closes itself when
 * the ad closes, fails, or has not loaded within {@link #LOAD_TIMEOUT_MS}.
 */
public class SplashAdActivity extends Activity implements SplashAd2Listener {
    private static final String TAG = "SplashAdActivity";
    /** The fusion SDK's splash slot (the same as the cold-start splash). */
    public static final String SPLASH_CODE_ID = "31038363";
    public static final long LOAD_TIMEOUT_MS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout container;
    private SplashAd2 splashAd;
    /**
     * Set once by close. A load that arrives after it is destroyed at once instead of being shown.
     */
    private boolean closed;

    /** Opens the hot-start splash over the current screen. */
    public static void startActivity() {
        Activity top = ActivityManager.getInstance().getTopActivity();
        // The top activity is preferred so the splash opens in the app's own task. The application
        // context is the fallback.
        Context context = top != null ? top : BasicApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SplashAdActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs NEW_TASK, so the flag is
            // added only on the application-context fallback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posted before the load request, so the 5000 ms count covers the whole request.
        handler.postDelayed(this::close, LOAD_TIMEOUT_MS);
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        float density = getResources().getDisplayMetrics().density;
        // Image size is in pixels and express size in dp. For example, 1080×2400 at density 3.0
        // gives 360×800.
        FusionAdSDK.loadSplashAd2(this, new AdCode.Builder()
                .setCodeId(SPLASH_CODE_ID)
                .setImgAcceptedSize(w, h)
                .setExpressViewAcceptedSize(w / density, h / density)
                .build(), this);
    }

    @Override
    public void onSplashAdLoad(SplashAd2 ad) {
        if (closed) {
            ad.destroy();
            return;
        }
        // Clearing every callback drops the pending timeout, so a shown ad is never cut off by it.
        handler.removeCallbacksAndMessages(null);
        splashAd = ad;
        ad.showAd(container);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        // Starts the cooldown that queryBackAdIsDisplay checks before it asks for another
        // hot-start ad.
        AdSplashCooldown.onColdStartSplashDismissed();
        close();
    }

    @Override
    public void onError(int code, int errorCode, String msg) {
        LogUtils.e(TAG, "hot splash failed " + code + "/" + errorCode + " " + msg);
        close();
    }

    /**
     * Timeout, close and error can all reach here. The flag lets only the first call finish the
     * activity.
     */
    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Swallows back so the user waits for the ad to close, fail or time out.
     */
    @Override
    public void onBackPressed() {
        // the splash cannot be left with back; it closes itself
    }

    @Override
    protected void onDestroy() {
        // Removes a pending timeout so close cannot run after destruction, then releases the ad
        // that was shown, if any.
        handler.removeCallbacksAndMessages(null);
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        super.onDestroy();
    }
}
