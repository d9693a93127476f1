package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the live view for one device. It handles PTZ touch, flow-card queries, banners and share
 * permissions.
 */
@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;

    private ActivityCameraPlayerNewBinding binding;

    private CountDownTimer timer;

    //倒计时
    private CountDownTimer mCountDownTimer;

    private DelayHandler mDelayHandler;

    public String mDevUID;

    public WeakReferenceHandler mLocalHandler;
    private boolean changeDeviceClick;
    public Runnable runnable;
    public boolean mSpeaking = false;
    private String liveScene;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    //true表示本地监控，设备进入热点模式
    public boolean isLocalMonitor;
    public Handler mP2PHandler;

    private boolean isOnTouchCall;

    public boolean isShowLandPtz;
    private boolean mIsInit;
    private Intent newIntent;
    private QuickReplyPopup quickReplyPopup;
    private boolean watchRunableBeRemoved;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public boolean isSpeakC9E;
    public boolean isLingNew;
    private CloudViewModel cloudViewModel;

    private IBannerPresenterImpl iBannerPresenter;
    private QueryUserBannerResponse.Data bannerData;
    private boolean panoDevice;

    private RadicalInfo radicalInfo;
    private long enterLiveTime;
    private boolean isShowGuide;

    private SteerWheelPop steerWheelPop;

    private SettingHelp mSettingHelp;

    public boolean fourSelected;
    private boolean isOnlinkVideoCall;

    public boolean firstLiveAfterBind;

    //初始化设备分享时，是否有查看、对讲和云台控制的权限
    public void initSharePermission() {
        // All three flags start false, so own devices and shares with a null permission list end
        // up with none of them.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if(!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null){
            List<Integer> permissionList = mDeviceInfo.getSharePermission();
            if(permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)){
                sharedDeviceCanPlaybackVideo = true;
            }
            // Intercom also needs the device to support talk, even when the share grants it.
            if(permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)){
                sharedDeviceCanVoiceIntercom = true;
            }
            if(permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)){
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();

        // Only a promotion flag of exactly 1 shows the animated cloud badge.
        if(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1){
            binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        }else{
            binding.ivCloudActivity.setVisibility(View.GONE);
        }

        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        if(mDeviceInfo != null && mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1){
            binding.ivMessageActivity.setVisibility(View.VISIBLE);
        }else{
            binding.ivMessageActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is blocked while talking on a C9E device, while live is disabled, and while the
        // guide is shown.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    @Override
    public void netAvailable() {
        runOnUiThread(this::_lambda$netAvailable$62);
    }

    @Override
    public void netLost() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The posted runnable can run after the screen starts finishing, so the failure UI
                // is only set on a live screen.
                if (!isFinishing() && !isDestroyed()) {
                    setConnectFail();
                }
            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 2 device settings, 3 privacy mask, 4 traffic, 5 device update, 1101
        // banner refresh.
        if (requestCode == 2) {
            //0:返回，-1确认
            if (0 == resultCode) {
                finish();
            } else if (-1 == resultCode) {
                if (data != null) {
                    NewDeviceInfo resultDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    mDevUID = data.getStringExtra("dev_uid");
                    onActivityResultUpdateDeviceInfo(resultDeviceInfo, mDevUID);
                    // The flow query is redone only while the out-of-traffic bar is visible. The
                    // CU path sends UID and ICCID. The CT path sends only the UID but still
                    // requires a non-empty ICCID.
                    if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && this.mDeviceInfo != null) {
                        //电信流量查询接口
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                            if (queryFlowPkgPresenter != null &&
                                    !TextUtils.isEmpty(this.mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                                queryFlowPkgPresenter.queryFlowPkg(this.mDeviceInfo.getUId(), this.mDeviceInfo.getICCID());
                            }
                        } else {
                            if ("CT".equals(this.mDeviceInfo.getNetworkCarrier())
                                    && !TextUtils.isEmpty(this.mDeviceInfo.getUId())
                                    && !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(this.mDeviceInfo.getUId());
                                }

                            }
                        }
                    }
                    // The PTZ direction is reset before the rotation state is fetched again for
                    // the updated device.
                    ptzDirect = 0;
                    //刷新云台角度
                    getPtzRotationState();
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        //重新查询一下关机状态
                        mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                    }
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == -1) {
                if (data != null) {
                    // This local shadows the field. The field is only replaced when the result
                    // carries a device.
                    NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (mDeviceInfo != null) {
                        this.mDeviceInfo = mDeviceInfo;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    }
                    setPrivacyMaskStatusUI();
                }
            }
        } else if (requestCode == 4) {
            if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && this.mDeviceInfo != null) {
                //电信流量查询接口
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null &&
                            !TextUtils.isEmpty(this.mDeviceInfo.getUId()) &&
                            !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(this.mDeviceInfo.getUId(), this.mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(this.mDeviceInfo.getNetworkCarrier())
                            && !TextUtils.isEmpty(this.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(this.mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == -1) {
                NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
            }
        } else if (requestCode == 1101){
            //重新获取公共滚动条
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }

    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back first returns to portrait instead of leaving.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            // The first live view after binding returns to the main screen with the stack cleared,
            // not to the previous screen.
            if(firstLiveAfterBind){
                NewMainBaseActivity.clearTopToMainActivity(this);
            }else{
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Popups are closed on every orientation change before the layout is switched.
        if (quickReplyPopup != null && quickReplyPopup.isShowing()) {
            quickReplyPopup.dismiss();
        }
        hideQualityPopupWindow();
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i("CameraPlayerNewActivity", "当前是横屏");
            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
            binding.softMonitor.setFullScreen(true);
            switchLandAndPort();
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            // The landscape wheel is shown only when the device supports wheel PTZ control and the
            // PTZ panel is on.
            if(DeviceConfig.supportWheelControlPtz(mDeviceInfo) && binding.getPtzShow()){
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            }else{
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            // Each wheel is released when the layout switches, so a press held before rotation
            // does not carry over.
            binding.steeringWheelViewLand.actionUp();

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
            binding.softMonitor.setFullScreen(false);
            switchLandAndPort();
            binding.steeringWheelView.actionUp();
            if(steerWheelPop != null && steerWheelPop.isShowing()){
                steerWheelPop.actionUp();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        parseIntent();
        // Without device info nothing below can run. After first binding, leaving goes through
        // back handling so the stack is cleared to the main screen.
        if(mDeviceInfo == null){
            if(firstLiveAfterBind){
                onBackPressedSupport();
            }else{
                finish();
            }
            return;
        }

        initHandler();

        initView();
        showPlayerDefaultBg();
        initData(false);
        initEvent();
        initCamera();
        searchDevice(2, mDeviceInfo.getUId());

        //一键呼叫进入且摄像头已关闭时，弹出提示
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                showCameraTurnedOffDialog(1);
            }
        }
        panoDevice = DeviceConfig.panoDevice(mDeviceInfo);
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // Posting runs showGuide after tvQualityFake is attached and laid out.
        binding.tvQualityFake.post(this::showGuide);

        if (CommonManager.isCowelf()) {
            isShowRadicalLayout();
            calculateStreetView();
            // This is a 30 s timer ticking each second. onFinish restarts it, so the check below
            // runs every second until onDestroy cancels it.
            mCountDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(radicalInfo!=null){
                    String time = radicalInfo.getNoticeDuration();
                    Log.d("TAG", "onTick: "+time);
                    // Only devices whose cloud status is UN_OPEN or EXPIRED (case ignored) count
                    // as free and can get the dialog.
                    boolean freeDevice = "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay());
                    boolean shouldShowDialog = freeDevice ? true : false;

                    long currentTime = System.currentTimeMillis();
                    // noticeDuration is read as whole seconds and must parse as an int. For
                    // example, "60" becomes 60 * 1000L = 60000 ms, so the dialog waits a full
                    // minute after enterLiveTime.
                    if(currentTime - enterLiveTime >= Integer.parseInt(time) * 1000L && shouldShowDialog){
                        if(Router.isRadicalDevice(mDeviceInfo)){
                            // Resetting the start time before showing means the dialog comes back
                            // at most once per noticeDuration, not on every later tick.
                            enterLiveTime = System.currentTimeMillis();
                            showRadicalDialog();
                        }
                    }}
                }
                @Override
                public void onFinish() {

                    // This restart makes the timer endless. The only stop is the cancel in
                    // onDestroy.
                    mCountDownTimer.start();

                }
            }.start();
            enterLiveTime = System.currentTimeMillis();

            if(DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }

        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("CameraPlayerNewActivity", "onDestroy");
        // The decline level is reset to -1 each time this screen is destroyed.
        SharedPrefsManager.putInt("decline-level", -1);

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if(mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        // When changeDeviceClick is set, the player is not released here.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }

        // appInForeground is true while this screen is destroyed, which the log reads as the
        // system reclaiming it, so it is also finished.
        if(BelvirexApplication.appInForeground){
            LogUtils.e("CameraPlayerNewActivity", "资源不足，被系统回收，执行finish");
            finish();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }


    }


    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
        if (CommonManager.isCowelf()) {
            calculateStreetView();
        }
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int code) {
        // A banner reply can arrive after the screen is closing. It is dropped then.
        if(isFinishing() || isDestroyed()) return;

        binding.setShowBanner(true);
        if (CommonManager.isCowelf()) {
            calculateStreetView();
        }
        bannerData = data;
        cloudState(data.getCloudUserBanner());

        //AI功能状态
        showAiBanner(data);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.newIntent = intent;
        LogUtils.e("CameraPlayerNewActivity", "onNewIntent");
        if (intent != null) {
            String deviceId = intent.getStringExtra("DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)){
                // mDevUID must be set by now. The screen only switches when the new id differs
                // from the current one.
                if(!mDevUID.equals(deviceId)) {

                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                    if (deviceInfo == null) {
                        finish();
                        return;
                    }
                    isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                    isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
                    cancelFullScreenPre();

                    updateDeviceInfo(deviceInfo);
                }
            }

        }
        // If no device info is left after the switch, the screen cannot play. It leaves the same
        // way onCreate does.
        if (mDeviceInfo == null) {
            if(firstLiveAfterBind){
                onBackPressedSupport();
            }else {
                finish();
            }
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo){
        // Events carry any device. Updates for other device ids are ignored.
        if(!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())){
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
    }

    @Override
    public void onPause() {
        Log.v("CameraPlayerNewActivity", "---onPause");
        // Linked video calls and four-camera mode keep streaming through pause.
        if(isOnlinkVideoCall || fourSelected){
            super.onPause();
            return;
        }
        binding.setVolumeSelected(false);
        stopAllEvent();
        removeLivingCountDown();
        stopShow();
        hideSleepStateUI();
        super.onPause();
    }

    @Override
    public void onResume() {

        // When mIsInit is set, this resume skips the replay block below. It is cleared at the end,
        // so only one resume is skipped.
        if(!mIsInit){
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
        }
        //全屏
        if (fourSelected) {
            // In four-camera full screen, after the TUTK disconnect-all flag, the cameras are
            // reloaded instead of running the normal resume.
            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                reloadFourCamera();
                super.onResume();
                return;
            }
        }
        // During a linked video call or four-camera mode, the live stream is left as is here.
        // onPause skips its teardown for the same cases.
        if(isOnlinkVideoCall || fourSelected){
            super.onResume();
            return;
        }

        LogUtils.d("CameraPlayerNewActivity", "onResume ,mIsInit = " + mIsInit);


        if (!mIsInit) {
            if(CommonManager.isCowelf()) {
                initCameraView();
            }
            showPlayerDefaultBg();
            // A sleeping device is woken through the wake button's own click handler instead of
            // starting live play directly.
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                if(isLingNew){
                    livePlayTry();
                }else {
                    livePlayClick(true);
                }
            }
            mSpeaking = false;
            initIntercomUI();
        }
        mIsInit = false;
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        // The watch runnable is removed on stop, and the flag records that it has to be posted
        // again.
        if (CommonManager.isCowelf(getPackageName())) {
            mLocalHandler.removeCallbacks(runnable);
            watchRunableBeRemoved = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;

            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;

            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;

            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            default:
                break;
        }
        // Every touch is consumed, including on views other than the four PTZ arrows.
        return true;
    }


    @Override
    public void queryFail(String errorMsg) {
        // E_000_003 is treated as an expired token and sends the user to login.
        if (!TextUtils.isEmpty(errorMsg) && "E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardFail(String reason) {
        if (!TextUtils.isEmpty(reason) && "E_000_003".equals(reason)) {
            tokenErrorToLogin();
        }
    }

}
