package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Player for a camera with a ball view and two gun views. isShowFullScreen selects the enlarged
 * view: 0 means none, 1 the ball, 2 or 4 gun1, and 3 or 5 gun2. Every branch below tests these
 * same pairs.
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    public int multipleMotorsType;
    public PresetFunction mPresetFunction;
    private boolean isShowGuide;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private int mSystemUiVisibilityPortrait;
    private boolean clickCancelFullScreen;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public boolean isSpeakC9E;
    public boolean sharedDeviceCanPlaybackVideo, sharedDeviceCanVoiceIntercom, sharedDeviceCanCloudControl;
    private PlayLoadingView mPlayerLoadingView;
    private boolean mIsInit;
    private DelayHandler mDelayHandler;
    private OutOfTrafficView outOfTrafficView;
    private boolean isCardBackShow;
    private Intent newIntent;
    private String liveScene;
    private boolean isTomeout;
    private boolean isOnTouchCall;
    private Handler mP2PHandler;

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            // Drops any queued 4627 message so it cannot fire after the controller is hidden.
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            // In full screen, dragging is re-enabled once the controller no longer covers the
            // view.
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    public void initHandler() {
        mDelayHandler = new DelayHandler(this);
    }

    public void initRecord(boolean isRecord) {
        // Listening is stopped before recording, and isRecord is passed on to stopRecording.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }

        if (binding.getRecording()) {
            stopRecording(isRecord);
        }
    }

    /**
     * All three flags are reset first, so permissions from an earlier call do not linger. For the
     * owner's own device, or with no permission list, they stay false. Voice intercom also needs
     * the device to support talk.
     */
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {

            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {

                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {

                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {

                sharedDeviceCanCloudControl = true;
            }
        }

        setShareAccountUI();

        // Each marker shows only when its value is exactly 1.
        binding.setShowAICornerMarker(mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1);
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity2);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is allowed only while C9E talk is off, live is enabled and no guide is showing.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * 消息点击
     */
    public void messageClick(View view) {
        // Algorithm status 1 or 3 opens the MixStacks message page. Any other status, or null
        // device info, opens the native list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }


    @Override
    public void netAvailable() {
        // runOnUiThread keeps these view updates on the main thread, whichever thread reports the
        // network change.
        runOnUiThread(() -> _lambda$netAvailable$70());
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Code 2 with result 0 closes the player. On RESULT_OK the new device info is applied,
        // ptzDirect is reset to 0, and the rotation state is read again.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                this.ptzDirect = 0;
                getPtzRotationState();
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            LogUtils.i("GunBallNewFourActivity", "H5 back");

            // Flow data is queried again only while the out-of-traffic view is visible. Both
            // carrier paths need a non-empty UId and ICCID, but the CT query sends only the UId.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                            }
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    //电信定制
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtils.i("GunBallNewFourActivity", "从卡回放页面回来");

            if (null != data) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
            // If the returned extra is null, the current mDeviceInfo is kept and applied again.
            // Live stays disabled and sound off until the camera view is rebuilt.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo serializableExtra = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (serializableExtra != null) {
                    mDeviceInfo = serializableExtra;
                }
            }
            onActivityResultUpdateDeviceInfo(mDeviceInfo);
            initCameraView();
            binding.setIsOpenSound(false);
        }

    }

    @Override
    public void onBackPressedSupport() {
        // Back handling order: first leave full screen, then close an open preset panel, then
        // return from an enlarged view to the double layout. Only after that does it leave the
        // page.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPreset();
                }
                binding.setClickPreset(false);
                return;
            }
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                doubleGun2UI();
            }
        } else {
            if (firstLiveAfterBind) {
                NewMainBaseActivity.clearTopToMainActivity(this);
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        hideQualityPopupWindow();
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                LogUtils.i("GunBallNewFourActivity", "当前是横屏");
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                binding.setFullScreen(true);
                binding.setBallFullScreen(true);
                binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
                mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
                binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                // With both ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM set, the controller would
                // stretch to fill the parent. The top rule is removed before the controller is
                // anchored to the bottom.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, 0, 0);
                binding.linVideoController.setLayoutParams(layoutParams);

                // Dragging the configurable container is allowed only when no view is enlarged.
                binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);
                if (binding.getIsShowFullScreen() == 1) {//球机大屏
                    binding.setPtzSelected(true);
                    binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//gun1大屏
                    // For multipleMotorsType 3, an enlarged gun view still keeps the ball
                    // full-screen flag and PTZ selected. Other types clear the ball full-screen
                    // flag.
                    if (binding.getMultipleMotorsType() == 3) {

                        binding.setBallFullScreen(true);
                        binding.setPtzSelected(true);
                    } else {
                        binding.setBallFullScreen(false);
                    }
                    binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2Gun1.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;

                } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//gun2大屏
                    if (binding.getMultipleMotorsType() == 3) {

                        binding.setBallFullScreen(true);
                        binding.setPtzSelected(true);
                    } else {
                        binding.setBallFullScreen(false);
                    }
                    binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2Gun2.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {//全部小屏
                    binding.setPtzSelected(true);
                    binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                    setLandGun();
                    // For type 3, all wheels are reset before switching to double type 1 and
                    // top/bottom mode, so no move carries over into the new mode.
                    if (binding.getMultipleMotorsType() == 3) {
                        binding.steeringWheelView.actionUp();//重置方向盘
                        binding.steeringWheelView2.actionUp();
                        binding.steeringWheelViewLand.actionUp();
                        setMultipleMotorsDoubleType(1);
                        binding.steeringWheelView.setIsTopAndBottom(true);
                        binding.steeringWheelView2.setIsTopAndBottom(true);
                        binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    }
                }
                binding.steeringWheelViewLand.actionUp();//重置方向盘
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                LogUtils.i("GunBallNewFourActivity", "当前是竖屏");
                // Restores the system UI flags kept for portrait, undoing the hidden navigation
                // bar set for landscape.
                getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
                binding.setFullScreen(false);
                binding.setGunIsHide(false);
                binding.setBallFullScreen(false);
                if (binding.getIsOneAndTwoMode()) {
                    setOneAndTwoModeUI();
                } else {
                    setListModeUI();
                }
                setPlayMenuUI();
                binding.linLiveContent2Gun1.setBackground(null);
                binding.linLiveContent2Gun2.setBackground(null);
                binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
                binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
                binding.linLiveContent2Configurable.setEnableDrag(false);
                if (binding.getIsShowFullScreen() == 1) {//球机大屏
                    // The portrait restore for an enlarged view runs 100 ms later, not inline. If
                    // mP2PHandler is null, no restore happens.
                    if (null != mP2PHandler)
                        mP2PHandler.postDelayed(() -> _lambda$onConfigurationChanged$51(), 100);

                } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//gun1大屏
                    if (null != mP2PHandler)
                        mP2PHandler.postDelayed(() -> _lambda$onConfigurationChanged$52(), 100);

                } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//gun2大屏
                    if (null != mP2PHandler)
                        mP2PHandler.postDelayed(() -> _lambda$onConfigurationChanged$53(), 100);
                }
                binding.steeringWheelView.actionUp();//重置方向盘
                binding.steeringWheelView2.actionUp();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        parseIntent();
        // Without device info nothing else is initialised. binding is already set here, which
        // onBackPressedSupport reads. After a first bind, the back path clears to the main page
        // instead of just finishing.
        if (null == mDeviceInfo) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
            } else {
                finish();
            }
            return;
        }
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initCamera();
        // Registered as a lifecycle observer, the calibrate helper follows this activity's
        // lifecycle without explicit calls.
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only stored here, not parsed.
        newIntent = intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo mDeviceInfo) {
        // Events for other devices are ignored. A matching event replaces the current info and
        // refreshes the UI.
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    @Override
    public void onPause() {
        LogUtils.i("GunBallNewFourActivity", "---onPause");
        isOnTouchCall = false;
        // In four-view mode the teardown below is skipped, so the streams keep running while
        // paused.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        binding.setVolumeSelected(false);
        stopAllEvent();

        mIsInit = false;
        binding.setIsOpenSound(false);
        stopShow();

        hideSleepStateUI();
        isTomeout = false;
        removeLivingCountDown();
        super.onPause();
        // destroy_2 runs here when finishing and runs again from onDestroy, so it must tolerate
        // being called twice.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBallNewFourActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            // Codes 100 to 102 rerun capture, video or preset after the permission dialog.
            // grantResults is not checked, so those methods must cope with a denied permission
            // themselves.
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
        }
    }

    @Override
    public void onResume() {
        // liveScene is set only for a full start, based on whether the app came back from the
        // background.
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
        }
        if (binding.getFourSelected()) {
            // In four-view mode, resume reconnects only when in full screen and all TUTK links
            // were dropped. Otherwise the streams left running by onPause are reused.
            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                //如果是全屏，并且TUTK连接已全部断开，则重新打开4路摄像头
                reloadFourCamera();
            }
            super.onResume();
            return;
        }

        super.onResume();
        LogUtils.i("GunBallNewFourActivity", "---onResume, mIsInit = " + mIsInit);
        // A fresh start shows the default background and starts live play. A resume that kept its
        // session only pops a frame. mIsInit is then cleared, so the next resume does a full start
        // unless something sets it again.
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayClick(true);
        } else {
            popFrame();
        }
        mIsInit = false;
        startLiveTimeOut();
        if (binding.getFullScreen()) {
            // Full screen resets the window order to ball, gun1, gun2, and the name labels follow
            // that order.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
        }
        if (mPresetFunction != null) {
            mPresetFunction.dismissPreset();
            binding.setClickPreset(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;
        }
        return true;
    }

    /**
     * 今日不再提醒
     */
    public void overexposureKnow(View v) {
        DialogHelper.commonDialog(this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false,
                () -> _lambda$overexposureKnow$54(),
                () -> _lambda$overexposureKnow$55()).show();
    }

    /**
     * 今日不再提醒
     */
    public void overexposureKnowGun(View v) {
        DialogHelper.commonDialog(this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false,
                () -> _lambda$overexposureKnowGun$56(),
                () -> _lambda$overexposureKnowGun$57()).show();
    }
}
