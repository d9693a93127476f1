package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Deprecated live player that can show two video streams at once. It also handles the touches on
 * the PTZ arrows, data-card traffic queries and the banner.
 */
@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private ActivityGunBallCameraPlayerNewBinding binding;
    private QuickReplyPopup quickReplyPopup;
    private TextView tvQuality2;//音视频质量二级菜单

    private boolean isOnTouchCall;

    // 是否本地直连(AP)监控
    private boolean isLocalMonitor;

    private int playerHeight;
    private int mSystemUiVisibilityPortrait;

    private String liveScene;
    public Runnable runnable;
    public boolean showOverexposure;
    public boolean showOverexposureGun;
    private boolean clickCancelFullScreen;

    // 是否枪球联动
    public boolean isLingDouble;

    private QueryUserBannerResponse.Data bannerData;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private CloudViewModel cloudViewModel;
    private IBannerPresenterImpl iBannerPresenter;
    private String mDevUID;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private SettingHelp mSettingHelp;
    private Intent newIntent;
    private OutOfTrafficView outOfTrafficView;
    private SteerWheelPop steerWheelPop;
    private boolean mIsInit;
    private boolean isTomeout;
    public WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;
    public WipersDialog wipersDialog;

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("GunBallNewActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Settings page: result 0 (RESULT_CANCELED) closes the player. RESULT_OK without data
        // returns early, so the PTZ state and the switch plan are not refreshed.
        if (requestCode == 2) {//设置页面返回
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (null == data) {
                    return;
                }
                NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(info);

                // Reset the stored PTZ direction before asking the device for its current rotation
                // state.
                ptzDirect = 0;
                getPtzRotationState();

                // 获取开关机状态
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)){
                    mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                }
            }
        } else if (requestCode == 5) {
            // -1 is RESULT_OK.
            if (resultCode == -1) {
                NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(info);
            }
        } else if (requestCode == 4) {//来自流量超额弹框点击进入H5套餐页面, 购买套餐之后回来
            LogUtils.i("GunBallNewActivity", "H5 back");
            // Only re-query traffic while the out-of-traffic overlay is still showing.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    // The CU query needs both UID and ICCID. The CT branch also requires ICCID but
                    // queries by UID only.
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                        //联通流量卡查询流量套餐
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                        if (queryAliCardInfoPresenter != null){
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 6) {//从卡回放页面回来
            LogUtils.i("GunBallNewActivity","从卡回放页面回来");
            // Back from card playback: live is disabled and the view is rebuilt. The device info
            // is replaced only when a non-null one was returned, then sound, the turned-off dialog
            // and the intercom UI are reset.
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null){
                    mDeviceInfo = deviceInfo;
                }
            }
            initCameraView();
            onActivityResultUpdateDeviceInfo(mDeviceInfo);
            binding.setIsOpenSound(false);
            if (cameraTurnedOffDialog != null){
                cameraTurnedOffDialog.dismiss();
            }
            initIntercomUI();
            upCameraSwitch(true);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves full screen. After the first live view following a bind, it returns to
        // the main activity instead of popping this one.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            if (firstLiveAfterBind){
                NewMainBaseActivity.clearTopToMainActivity(this);
            }else {
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources configuration, not from newConfig.
        Configuration mConfiguration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (wipersDialog != null){
            wipersDialog.closeDismiss();
        }
        if (quickReplyPopup != null && quickReplyPopup.isShowing()){
            quickReplyPopup.dismiss();
        }
        hideQualityPopupWindow();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            LogUtils.i("GunBallNewActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏掉虚拟按键
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);

            // In landscape the portrait width (ComponentManager.mWidth) becomes the player height.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The second view becomes a draggable window one third of each screen side, placed by
            // margins after the parent-align rules are removed. For example, mHeight 2400 and
            // mWidth 1080 give 800x360 at left 1600 (2400/3*2), top 40 px, so its right edge meets
            // the screen edge.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            // When the stream cannot be switched, the method returns here. The label margin and
            // the steering-wheel reset below are then skipped.
            if (binding.getMultipleMotorsDoubleType() == 2) {
                if (CommonUiHelper.interruptOverClick(false)) {
                    switchVideoStream();
                }else {
                    return;
                }
            }

            if (binding.getMultipleMotorsType() == 2) {
                //双镜头附带文字展示
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                params.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
                binding.ball1NameTv.setLayoutParams(params);
            }
            // Release any held direction so no PTZ move continues across the rotation.
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            binding.steeringWheelViewLand.actionUp();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            LogUtils.i("GunBallNewActivity", "当前是竖屏");
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            if (!binding.getShowMediaController()) {
                showMediaController();
            }

            // cameraLayout gets twice the single player height, e.g. 600 px gives 1200 px. The
            // second view goes back to MATCH_PARENT (-1) with no margins and no drag.
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            measureClBottom();

            if (binding.getMultipleMotorsType() == 2) {
                //双镜头附带文字展示
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                params.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
                binding.ball1NameTv.setLayoutParams(params);
            }

            binding.steeringWheelView.actionUp();
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recorded before super so the trace includes base-class setup.
        TimeCostTracer.of("home-player").record("onCreate");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        iBannerPresenter = new IBannerPresenterImpl(this);
        parseIntent();
        // Without device info nothing else is initialised. The activity exits straight away, to
        // the main page if this is the first live view after binding.
        if (mDeviceInfo == null) {
            if (firstLiveAfterBind){
                onBackPressedSupport();
            }else {
                finish();
            }
            return;
        }
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        // Registered as a lifecycle observer so it follows this activity's lifecycle.
        mPtzCalibrateHelper= new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }

        // 枪球联动引导页展示
        if (null != tvQuality2) {
            // Posted so the guide is shown after the first layout pass.
            tvQuality2.post(() -> showGuide());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data bannerData, int curState) {
        // Ignore banner results that arrive after the activity is closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.setShowBanner(true);
        this.bannerData = bannerData;
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            binding.setShowCloud(false);
        } else {
            binding.setShowCloud(true);
        }
        showAiBanner(bannerData);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtils.e("GunBallNewActivity", "onNewIntent");
        if (intent != null) {
            String deviceId = intent.getStringExtra("DEVICE_ID");
            // A new intent for the same device leaves the running session untouched. An unknown
            // device id closes the player.
            if (!TextUtils.isEmpty(deviceId) && !mDevUID.equals(deviceId)) {
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                if (deviceInfo == null) {
                    finish();
                    return;
                }
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = getIntent().getBooleanExtra("gotoAp",false);
                // Leave full screen before swapping the device shown.
                cancelFullScreenPre();
                updateDeviceInfo(deviceInfo);
            }
        }
        if (mDeviceInfo == null) {
            if (firstLiveAfterBind){
                onBackPressedSupport();
            }else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo changeDevice) {
        // Events for other devices are ignored. mDeviceInfo must already be set when an event
        // arrives.
        if (!mDeviceInfo.getDeviceid().equals(changeDevice.getDeviceid())) return;
        mDeviceInfo = changeDevice;
        onActivityResultUpdateDeviceInfo(changeDevice);
    }

    @Override
    public void onPause() {
        LogUtils.i("GunBallNewActivity", "---onPause");
        // In four-split mode the streams keep running across pause.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        stopAllEvent();
        removeLivingCountDown();
        binding.setVolumeSelected(false);
        mIsInit = false;
        stopShow();
        isTomeout = true;
        super.onPause();
        // destroy_2 runs here when finishing and again in onDestroy, so it must tolerate being
        // called twice.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBallNewActivity", "---requestCode = " + requestCode);
        // Each code re-runs the action that asked for the permission. This happens whatever
        // grantResults holds.
        switch (requestCode) {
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
        // The scene label is chosen only when the live view will be restarted below.
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
        }
        //四分屏
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                //重新加载四分屏
                reloadFourCamera();
            }
            super.onResume();
            return;
        }

        super.onResume();
        LogUtils.i("GunBallNewActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            showPlayerDefaultBg();
            // A sleeping device is woken through its button instead of being played directly.
            if (binding.getIsSleep()) {//设备休眠状态
                binding.wakeDeviceBtn.performClick();
            } else {
                // Linked mode starts through livePlayTry instead of livePlayClick.
                if(!isLingDouble){
                    livePlayClick(true);
                } else {
                    livePlayTry();
                }
            }
        }
        // Cleared on every resume, so the next resume restarts live unless something sets it
        // again.
        mIsInit = false;
        startLiveTimeOut();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drop the pending task so it cannot fire while stopped.
        if(mLocalHandler != null ){
            if(runnable!=null){
                mLocalHandler.removeCallbacks(runnable);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The main and "_second" arrows send the same direction. Returning true consumes every
        // touch on these views.
        switch (v.getId()) {
            case R.id.img_ptz_top:
            case R.id.img_ptz_top_second:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.img_ptz_bottom_second:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            case R.id.img_ptz_right:
            case R.id.img_ptz_right_second:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            case R.id.img_ptz_left:
            case R.id.img_ptz_left_second:
                action(MYPtzControlEnum.LEFT, event);
                break;
            default:
                break;
        }
        return true;
    }

    public void overexposureKnow(View view) {
        DialogHelper.commonDialog(this,ResUtils.getString(R.string.str_today_overexposure),"",
                ResUtils.getString(R.string.continue_reminding),ResUtils.getString(R.string.not_reminding_anymore),false,
                () -> _lambda$overexposureKnow$45(),
                () -> _lambda$overexposureKnow$46()).show();
        // The banner flag is cleared as soon as the dialog opens, whichever button is chosen.
        showOverexposure = false;
    }

    public void overexposureKnowGun(View view) {
        DialogHelper.commonDialog(this,ResUtils.getString(R.string.str_today_overexposure),"",
                ResUtils.getString(R.string.continue_reminding),ResUtils.getString(R.string.not_reminding_anymore),false,
                () -> _lambda$overexposureKnowGun$47(),
                () -> _lambda$overexposureKnowGun$48()).show();
        showOverexposureGun = false;
    }

    public void playBtnLayoutClick(View view) {
        // The network check is skipped for local AP monitoring, which needs no internet.
        if (!NetworkUtil.isAvailable() && !isLocalMonitor){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // A wake failure is detected by comparing the button text with the wake_faile string. Any
        // other text on this button starts a replay instead.
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE
                && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            // Stop current events and the stream before starting live again.
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

}
