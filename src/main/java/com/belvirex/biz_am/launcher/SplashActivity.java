/*
 * Launch screen that decides where the user goes after startup and may show a splash ad first.
 * onCreate refreshes an expired service URL, migrates old stored credentials and binds views. It
 * then branches: isLenovoApp packages go straight to their login or main screen; an account whose
 * phone differs from the hard-coded value and whose device list check passes asks
 * EscanuAdDisplayUtil whether to show ads; everyone else goes to login after 800 ms. Once an ad is
 * requested, the timeout, ad close, error and skip paths all end in toNewLoginActivity, which
 * picks login or main by token and finishes. canJumpImmediately and the shared Handler coordinate
 * these paths, so an ad that ends while the screen is paused waits for the next resume.
 */
package com.belvirex.biz_am.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.Check;
import com.belvirex.biz_am.R;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.router.Router;
import com.belvirex.common.util.AdHelper;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.ads.splash.SplashAd;
import com.leyou.fusionsdk.ads.splash.SplashAd2;
import com.leyou.fusionsdk.ads.splash.SplashAd2Listener;
import com.leyou.fusionsdk.controller.CustomController;
import com.leyou.fusionsdk.controller.FusionLocation;
import com.leyou.fusionsdk.model.AdCode;
import com.leyou.fusionsdk.model.FusionConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SplashActivity extends BaseActivity implements IStartupView, SplashAd2Listener {

    private String TAG = "SplashActivity";
    public ImageView iv_backgound;
    public TextView tx_time;
    /**
     * Four-second skip countdown, started only when the background image finishes loading; skip,
     * pause and destroy all cancel it.
     */
    public CountDownTimer mTimer;
    public RelativeLayout rl_bottom_logo;
    public TextView tx_content;

    /**
     * Created in initView, so otherApp and loadAd depend on initView having run first.
     */
    private EscanuAdDisplayUtil adDisplayUtil;

    /**
     * Size set by initWidthHeight in portrait orientation: mWidth holds the shorter side and
     * mHeight the longer.
     */
    private int mWidth;
    private int mHeight;
    public FrameLayout fl_ad;

    private SplashAd2 mSplashAd;
    /**
     * Set as soon as navigation starts, so a late onAdShow does not reveal the ad container.
     */
    private boolean mAdExit = false;
    /**
     * 是否能立即跳转，若此值为true,就算ad有广告内容，ad可关闭，也跳转
     */
    public boolean canJumpImmediately = false;

    /**
     * Carries every delayed navigation and the ad timeout. toNewLoginActivity clears all its
     * pending posts, so whichever path navigates first cancels the others. onDestroy sets it to
     * null, which is why several callers check it first.
     */
    private Handler mHandler = new Handler();

    /**
     * 加载广告的超时时长
     */
    public static final long LOAD_SPLASH_TIMEOUT = 10000;

    /**
     * Code id passed to loadSplashAd2 for the splash slot.
     */
    private final String channel_id = "31038363";//:开屏


    public GetServiceUrlImpl getServiceUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_belvirex_escanu;
    }

    /**
     * The order matters: the URL refresh and credential migration run before the routing, and
     * initView runs before anything that uses adDisplayUtil.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       getServiceUrl = new GetServiceUrlImpl(SplashActivity.this);

        // A missing expireTime reads as 0, so on first launch the stored URL is cleared and
        // fetched again. For example, expireTime 5000 and currentTime 6000 remove both keys and
        // trigger a fetch.
        long currentTime = System.currentTimeMillis();
        long expireTime = SharedPrefsManager.getLong("expireTime",0L);
        Log.e(TAG,"currentTime:"+currentTime+"   expireTime:"+expireTime);
        if (currentTime > expireTime ){
            SharedPrefsManager.remove("serviceUrl");
            SharedPrefsManager.remove("expireTime");
            getServiceUrl.getServiceUrl();
        }

        // Runs before the routing reads the phone, so accounts saved under the old keys are moved
        // first.
        oldAccountEncryptChange();

        initView();

        // For these packages the show_splash flag is reset, and init may start the ad SDK before
        // the routing below.
        if (CommonManager.isEscan(getPackageName())) {
            SharedPrefsManager.putBoolean("show_splash", false);
            init();
        }

        if (CommonManager.isLenovoApp(getPackageName())) {
            lenovoApp();
        } else if (!(AccountManager.getPhone().equals("10000000000")) && (AccountManager.getDeviceList())) {
            otherApp();
        } else {
            loginDelay(800);
        }
    }

    /**
     * Asks whether ads may be displayed. A positive answer starts the ad SDK and loadAd; otherwise
     * the user goes to login after 300 ms. isParseDataSuccess is not consulted.
     */
    private void otherApp() {
        adDisplayUtil.queryAdIsDisplay("3.0.79", new EscanuAdDisplayUtil.QueryAdIsDisplayListener() {
            @Override
            public void onQueryAdIsDisplayListener(Boolean isParseDataSuccess, Boolean isAdDisplay) {
                if (isAdDisplay) {
                    EscanuAdDisplayUtil.initFusionSdk();
                    loadAd();
                } else {
                    loginDelay(300);
                }
            }
        }, true);
    }

    /**
     * Without a token the dedicated login screen opens at once; with a token the main screen opens
     * after 800 ms. Both paths finish this activity.
     */
    private void lenovoApp() {
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            Router.toLenovoLoginActivity(this);
            finish();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.toNewMainActivity(SplashActivity.this);
                    finish();
                }
            }, 800);
        }
    }

    /**
     * Every delayed path ends in toNewLoginActivity, which itself chooses between login and main
     * by token.
     */
    private void loginDelay(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNewLoginActivity();
            }
        }, delay);
    }

    /**
     * Cancels the countdown first, so its onFinish cannot post a second navigation.
     */
    private void skip() {
        cancleTime();
        loginDelay(0);
    }

    private void initView() {
        tx_content = findViewById(R.id.tx_content);
        fl_ad = findViewById(R.id.fl_ad);
        iv_backgound = findViewById(R.id.iv_backgound);
        tx_time = findViewById(R.id.tx_time);
        rl_bottom_logo = findViewById(R.id.rl_bottom_logo);
        adDisplayUtil = new EscanuAdDisplayUtil(this);


        // The slogan is shown only for isRaldaTroApp packages; other packages keep it hidden.
        if (CommonManager.isRaldaTroApp(this.getPackageName())){
            tx_content.setText(R.string.belvirex_make_horizon_more_exciting);
            tx_content.setVisibility(View.VISIBLE);
        }else if (CommonManager.isLenovoApp(this.getPackageName())){
            tx_content.setVisibility(View.GONE);
        }else {
            tx_content.setText(R.string.make_horizon_more_exciting);
            tx_content.setVisibility(View.GONE);
        }

        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        // The background stays unclickable until Glide reports the image as ready.
        iv_backgound.setClickable(false);

    }

    /**
     * Returning false lets Glide apply the image or error drawable itself. A failure navigates at
     * once, while success hides the slogan and starts the countdown.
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
            tx_content.setVisibility(View.GONE);
            countDownTimer();
            return false;
        }
    };

    /**
     * Clears every pending post, including the load timeout and any delayed navigation, so the ad
     * stays on screen until it is closed. The UI is shown only if navigation has not already
     * started.
     */
    @Override
    public void onAdShow() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (!mAdExit) {
            rl_bottom_logo.setVisibility(View.VISIBLE);
            showAdUI();
        }

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdExposure() {

    }

    /**
     * Goes through next(), so a close while paused waits for onResume.
     */
    @Override
    public void onAdClosed() {
        next();
    }

    /**
     * 倒计时
     */
    private void countDownTimer() {

        // Ticks every 1000 ms from 4000 ms. The label truncates to whole seconds, so 2950 ms left
        // shows 2. onFinish shows 0 and then navigates.
        mTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tx_time.setText(getString(R.string.skip) + " " + millisUntilFinished / 1000);
                tx_time.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                tx_time.setText(getString(R.string.skip) + " " + 0);
                tx_time.setVisibility(View.VISIBLE);
                loginDelay(0);
            }
        }.start();

    }


    /**
     * 取消倒计时
     */
    private void cancleTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }

    }

    /**
     * Starts the ad SDK only when privacy is accepted and is_background is stored as "0"; the
     * default "3" skips it. The inner package check repeats the caller's.
     */
    private void init() {
        String show_backgound = SharedPrefsManager.getString("is_background", "3");
        if (isAgreePrivacy() && show_backgound.equals("0")) {
            if (!CommonManager.isEscan(getPackageName())) {
                return;
            }
            initAd();
        }
    }

    /**
     * Wi-Fi state and installed-package reads are refused; the other overrides return the
     * superclass defaults.
     */
    private void initAd() {
        FusionConfig fusionConfig = new FusionConfig.Builder()
                .appId("YOUR_FUSION_APP_ID")
                .customController(new CustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public FusionLocation getLocation() {
                        return super.getLocation();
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
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public String getMacAddress() {
                        return super.getMacAddress();
                    }

                    @Override
                    public boolean isCanReadInstalledPackages() {
                        return false;
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        return super.getInstalledPackages();
                    }
                })
                .build();
        FusionAdSDK.init(this.getApplication(), fusionConfig);
    }

    /**
     * 是否同意隐私政策
     */
    private boolean isAgreePrivacy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }

    /**
     * Clearing the flag here lets next() know the screen is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancleTime();
        canJumpImmediately = false;
    }

    /**
     * On a first resume the flag is false, so nothing jumps and the flag becomes true. If an ad
     * closes or times out while the screen is visible, next() sees true and navigates. If that
     * happens while paused, onPause has cleared the flag, next() only sets it, and this resume
     * then navigates.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 仅在同意隐私政策后检查网络
        if (isAreePrivacyPolicy() && !isAvailable(SplashActivity.this)) {
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    private boolean isNeedLoadAd() {
        return AccountManager.getAdDisplay();
    }

    /**
     * 如果{@link #canJumpImmediately}为true,就立即跳转，否则将其置为true
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            toNewLoginActivity();
        } else {
            canJumpImmediately = true;
        }
    }


    /**
     * 广告加载超时
     */
    private Runnable loadAdTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    /**
     * Keeps the loaded ad so onDestroy can release it, then renders it into fl_ad. The parameter
     * shadows the field.
     */
    @Override
    public void onSplashAdLoad(SplashAd2 mSplashAd) {
        this.mSplashAd = mSplashAd;
        mSplashAd.showAd(fl_ad);
    }

    /**
     * Any load error waits 1.5 s and then navigates directly, without checking canJumpImmediately.
     * The pending timeout is cleared by that navigation.
     */
    @Override
    public void onError(int code, int errorCode, String msg) {
        LogUtils.i(TAG,"错误码：" + errorCode);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNewLoginActivity();
            }
        }, 1500);
    }

    /**
     * Same rule as jumpWhenCanClick: navigate if the screen has resumed, otherwise set the flag
     * for the next onResume.
     */
    private void next() {
        if (canJumpImmediately) {
            toNewLoginActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * Clears all pending posts before routing, so a later timer or timeout cannot start a second
     * navigation. Without a token the login screen is chosen by checking CommonManager.sAdId
     * instead of the package name.
     */
    @Override
    public void toNewLoginActivity() {
        mAdExit = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            if (CommonManager.isLenovoApp(CommonManager.sAdId)) {
                Router.toLenovoLoginActivity(this);
            } else {
                Router.toLoginActivity(this);
            }
        } else {
            Router.toNewMainActivity(SplashActivity.this);
        }
        SplashActivity.this.finish();
    }


    /**
     * Releases the ad, stops the countdown, and clears and drops the handler so no delayed
     * navigation runs on a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        //取消倒计时
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 获取屏幕的宽度和高度
     */
    private void initWidthHeight(Context context) {

        // Landscape metrics are swapped; for example, 2400x1080 gives mWidth 1080 and mHeight
        // 2400.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels > dm.heightPixels) { // 横竖屏处理
            mWidth = dm.heightPixels;
            mHeight = dm.widthPixels;
        } else {
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
        }
        LogUtils.i(TAG + "：" + mWidth + "," + "高:" + mHeight);
    }

    /**
     * 验证是否连接网络
     */
    public static boolean isAvailable(Context mContext) {
        NetworkInfo info = getActiveNetworkInfo(mContext);
        return info != null && info.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }


    /**
     * 是否同意隐私政策
     */
    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the key cannot leave the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ad area is the screen minus 100 dp, given in pixels for images and in dp for express
     * views. For example, 1080x2400 px at density 3 requests 1080x2100 px and 360x700 dp.
     */
    private void advLoading() {
        initWidthHeight(this);
        if (CommonManager.isEscan(getPackageName())) {
            SharedPrefsManager.putBoolean("show_splash", true);
            MobclickAgent.onEvent(this, "ly_ad_load");
            FusionAdSDK.loadSplashAd2(this, new AdCode.Builder()
                            .setCodeId(channel_id)/*:开屏*/
                            .setImgAcceptedSize(mWidth, mHeight - (int) MainUtil.dip2px(this, 100))
                            .setExpressViewAcceptedSize(MainUtil.px2dip(this, mWidth), MainUtil.px2dip(this, (mHeight - MainUtil.dip2px(this, 100))))
                            .build()
                    , this);
            // Removing the runnable first keeps a single timeout pending if loading is requested
            // again.
            if (mHandler != null) {
                mHandler.removeCallbacks(loadAdTimeOutRunnable);
                mHandler.postDelayed(loadAdTimeOutRunnable, LOAD_SPLASH_TIMEOUT);
            }
        } else {
            loginDelay(0);
        }
    }

    /**
     * Swaps the background and slogan for the ad container and the bottom logo bar.
     */
    private void showAdUI() {
        if (fl_ad != null) {
            fl_ad.setVisibility(View.VISIBLE);
            iv_backgound.setVisibility(View.GONE);
            tx_content.setVisibility(View.GONE);
            rl_bottom_logo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Self-served ads skip the SDK and navigate at once. Without privacy consent no ad loads and
     * navigation waits 2.5 s. addAdCount runs before each load request.
     */
    private void loadAd() {
        if (AdHelper.isSelfAd()) {
            toNewLoginActivity();
            return;
        }
        if (isAgreePrivacy()) {
            adDisplayUtil.addAdCount();
            advLoading();

        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toNewLoginActivity();
                }
            }, 2500);
        }
    }

    /**
     * 旧账号加密方式改变
     */
    public static void oldAccountEncryptChange() {
        // 账号加密方式改变
        String username = SharedPrefsManager.getString("u_name", "");
        // Each legacy key that is non-empty is moved through AccountManager's old-format getter
        // into the current setter and then removed, so each migration runs at most once.
        if (Check.isNotEmpty(username)) {
            String phone = AccountManager.getPhoneOld();
            AccountManager.setPhone(phone);
            SharedPrefsManager.remove("u_name");
        }
        String pwd = SharedPrefsManager.getString("pwd", "");
        if (Check.isNotEmpty(pwd)) {
            String password = AccountManager.getPasswordOld();
            AccountManager.setPassword(password);
            SharedPrefsManager.remove("pwd");
        }
    }

}
