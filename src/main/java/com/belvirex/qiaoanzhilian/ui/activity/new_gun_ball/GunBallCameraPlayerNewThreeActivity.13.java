package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 警告
 * <p>
 * 资源：
 *      ActivityGunBallCameraPlayerNewThreeBinding
 *      activity_gun_ball_camera_player_new_three.xml
 *
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Static, so it is shared by every instance of this screen.
     */
    public static WipersDialog wipersDialog;

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    public CameraTurnedOffDialog cameraTurnedOffDialog;

    private String mDevUID;

    private PlayLoadingView mPlayerLoadingView;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    private SettingHelp mSettingHelp;

    private int mSystemUiVisibilityPortrait;

    private OutOfTrafficView outOfTrafficView;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private boolean isLocalMonitor;

    private String liveScene;

    private boolean isOnTouchCall;

    /**
     * Set when returning from card playback.
     */
    private boolean isCardBackShow;

    private Handler mP2PHandler;


    private Intent newIntent;


    /**
     * False makes the next onResume start live playback; true makes it only call popFrame.
     */
    private boolean mIsInit;

    private boolean isTomeout;

    public PresetFunction mPresetFunction;


    @Override
    public void netAvailable() {
        // Network callbacks may arrive off the main thread, so UI work is posted with
        // runOnUiThread.
        runOnUiThread(this::_lambda$netAvailable$94);

    }

    @Override
    public void netLost() {
        // Losing the network shows the connect-failure state.
        runOnUiThread(this::setConnectFail);
    }


    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("GunBallNewThreeActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Request 2: cancelling closes this screen. On success, ptzDirect is reset to 0 before the
        // rotation state is read again.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null){
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(newDeviceInfo);
                    ptzDirect = 0;
                    getPtzRotationState();
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                    }
                }

            }
        } else if (requestCode == 5) {
            if(resultCode == RESULT_OK){
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 4) {//跳转H5页面返回，刷新流量池
            LogUtils.i("GunBallNewThreeActivity", "H5 back");
            // The data plan is refreshed only while the out-of-traffic view is visible. Both
            // carrier paths need a UID and an ICCID, though the CT query sends only the UID.
            if(outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE){
                if(mDeviceInfo != null){
                    if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                        if(queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if("CT".equals(mDeviceInfo.getNetworkCarrier())){
                            if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                                if(queryAliCardInfoPresenter != null){
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {//从卡回放页面返回
            LogUtils.i("GunBallNewThreeActivity", "从卡回放页面回来");
            // On return from card playback, live and sound are switched off and the view is
            // rebuilt. If no device info is returned, the current mDeviceInfo is reused.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if(data != null){
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null){
                    mDeviceInfo = newDeviceInfo;
                }
            }
            onActivityResultUpdateDeviceInfo(mDeviceInfo);
            initCameraShowProportion();
            initCameraView();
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
        // Back is handled in a fixed order. Full screen is left first, then an open preset panel
        // is closed. Next, an enlarged pane is returned to the double layout. Only after that does
        // the screen close.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else{
            if(binding.getIsShowFullScreen() != 0){
                if(binding.getClickPreset()){
                    if (mPresetFunction != null) {
                        mPresetFunction.dismissPreset();
                    }
                    binding.setClickPreset(false);
                    return;
                }
                // IsShowFullScreen 1, 2 and 3 pair with doubleBallUI, doubleGun1UI and
                // doubleGun2UI. A value of 0 means no pane is enlarged.
                if(binding.getIsShowFullScreen() == 1)
                    doubleBallUI();
                if(binding.getIsShowFullScreen() == 2)
                    doubleGun1UI();
                if(binding.getIsShowFullScreen() == 3)
                    doubleGun2UI();
            }else{
                // Right after binding, back goes to the main activity and clears everything above
                // it.
                if (firstLiveAfterBind) {
                    NewMainBaseActivity.clearTopToMainActivity(this);
                }else{
                    super.onBackPressedSupport();
                }
            }
        }
    }

    private boolean clickCancelFullScreen;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the resources configuration, not from newConfig.
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        clickCancelFullScreen = false;
        // The static wipers dialog and the quality popup are closed on every rotation.
        if(wipersDialog != null){
            wipersDialog.closeDismiss();
        }
        // 横竖屏切换的时候，要把清晰度悬浮框关闭。
        hideQualityPopupWindow();
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i("GunBallNewThreeActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            // Each layer over the video gets the same height, ComponentManager.mWidth, so that
            // they stay aligned.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.sleepLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.llLivePause.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            // In landscape, the controller bar moves from the parent top to the parent bottom,
            // with no margins.
            RelativeLayout.LayoutParams lpIconLayoutContainer = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            lpIconLayoutContainer.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lpIconLayoutContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lpIconLayoutContainer.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(lpIconLayoutContainer);

            // Panes can be dragged only in landscape and only while no single pane is enlarged.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            if(binding.getIsShowFullScreen() == 1){
                binding.setPtzSelected(true);
                LogUtils.d("1 binding.getFourSelected() : " + binding.getFourSelected());
                if(binding.getFourSelected()){
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                }
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            }else if(binding.getIsShowFullScreen() == 2){
                // An enlarged gun pane clears the ball full-screen flag that was set just above.
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            }else if(binding.getIsShowFullScreen() == 3){
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }else{
                binding.setPtzSelected(true);
                LogUtils.d("binding.getFourSelected() : " + binding.getFourSelected());
                if(binding.getFourSelected()){
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                }
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                setLandGun();
            }

            initCameraShowProportion();
            // This ends any press on the landscape wheel once the rotation is done. The portrait
            // branch does the same for both portrait wheels.
            binding.steeringWheelViewLand.actionUp();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.i("GunBallNewThreeActivity", "当前是竖屏");
            // This restores the system UI flags that were kept for portrait, undoing the hidden
            // navigation set in landscape.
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
            // The enlarged pane is restored 100 ms after rotating back. This is skipped when
            // mP2PHandler is null.
            if(binding.getIsShowFullScreen() == 1){
                if(mP2PHandler != null)
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$72,100L);
            }else
            if(binding.getIsShowFullScreen() == 2){
                if(mP2PHandler != null)
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$73,100L);
            }else if(binding.getIsShowFullScreen() == 3){
                if(mP2PHandler != null)
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$74,100L);
            }
            initCameraShowProportion();
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        //设置状态栏
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        // 主界面传递过来的参数
        parseIntent();
        // 设备数据为空，无法播放视频
        if (mDeviceInfo == null) {
            LogUtils.e("GunBallNewThreeActivity", "mDeviceInfo  为 null");
            finish();
            return;
        }
        // The handler is created first because later steps post work to mP2PHandler.
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();


        setGun2Time();

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // The calibrate helper follows this activity's lifecycle as an observer.
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // When opened from a touch call, the camera-off dialog is shown at once if the camera is
        // turned off and supports switching.
        if (isOnTouchCall) {
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                showCameraTurnedOffDialog(1);
            }
        }
        //禁止音量按钮
        if (CommonManager.isCowelf()) {
            binding.tvVolume.setEnabled(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;

        LogUtils.e("GunBallNewThreeActivity", "onNewIntent");

        if (intent != null) {
            String uid = intent.getStringExtra("DEVICE_ID");
            // The device is switched only for a different, non-empty ID. An ID not found by
            // MainPageHelper closes the screen.
            if (!TextUtils.isEmpty(uid) && !mDevUID.equals(uid)) {
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
                if (deviceInfo == null) {
                    finish();
                    return;
                }
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = intent.getBooleanExtra("gotoAp", false);
                updateDeviceInfo(deviceInfo); //刷新设备数据信息
            }
        }

        // With no device left, a first live after binding goes back through the back handler;
        // otherwise the screen closes.
        if (mDeviceInfo == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
                return;
            }
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo info) {
        // Events for other devices are ignored. mDeviceInfo must be non-null when one arrives.
        if (! mDeviceInfo.getDeviceid().equals(info.getDeviceid())){
            return;
        }
        mDeviceInfo = info;
        onActivityResultUpdateDeviceInfo(info);
    }

    @Override
    public void onPause() {
        LogUtils.i("GunBallNewThreeActivity", "---onPause");
        // While the four-view mode is selected, pausing leaves the stream running and skips all
        // teardown. onResume takes the matching early exit, so the two branches must stay in step.
        if (binding.getFourSelected()){
            super.onPause();
            return;
        }
        stopAllEvent();
        binding.setVolumeSelected(false);
        binding.setIsOpenSound(false);
        // Clearing mIsInit makes the next onResume restart playback from scratch instead of only
        // calling popFrame.
        mIsInit = false;
        stopShow();
        // Set whenever the screen pauses outside four-view mode.
        isTomeout = true;
        removeLivingCountDown();
        super.onPause();
        // destroy_2 can run here when finishing and again from onDestroy, so it has to tolerate a
        // second call.
        if (this.isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBallNewThreeActivity", "---requestCode = " + requestCode);
        // Permission requests 100, 101 and 102 re-run capture, recording and preset. This happens
        // whatever grantResults holds.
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
        // liveScene is only recorded for a fresh start. Its value depends on whether the app came
        // back from the background.
        if(!mIsInit){
            if (!BaseApplication.getFromBackgroundToForeground()){
                liveScene="live_onBackwards";
            }else {
                liveScene = "live_onResume";
            }
        }

        // In four-view mode, the cameras are reloaded only when full screen and
        // Constant.TUTK_DISCONNECT_ALL_DEVICE are both set. All other resume work is skipped.
        if (binding.getFourSelected()){
            if (binding.getFullScreen() &&  Constant.TUTK_DISCONNECT_ALL_DEVICE){
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtils.i("GunBallNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        // When mIsInit is false, playback starts again. A sleeping device is woken through its
        // button rather than played directly. mIsInit is then cleared in both branches.
        if (!mIsInit) {
            showPlayerDefaultBg();
            if(binding.getIsSleep()){
                binding.wakeDeviceBtn.performClick();
            }else
                livePlayClick(true);
        } else {
            popFrame();
        }
        mIsInit = false;
        startLiveTimeOut();

        if (mPresetFunction != null){
            mPresetFunction.dismissPreset();
            binding.setClickPreset(false);
        }
    }


    @Override
    public void onSnapshotComplete(String filePath, boolean isUnLive, File file, boolean isFullMode, boolean isFlagA, boolean isFlagB) {
        LogUtils.i("GunBallNewThreeActivity", "截图完成，snapshotPath = " + filePath + " isUpdateAlbum = " + isUnLive + "  isBall=" + isFullMode);
        // Non-live snapshots go to the album. Full-mode snapshots only report success. Other
        // snapshots also go to the album, with the last flag false.
        if (isUnLive)
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isFlagA, isFlagB,true);
        else if(isFullMode)
            handleSnapShowSuccess();
        else
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isFlagA, isFlagB,false);
        onSubSnapShotComplete(isUnLive);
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
        // Touches on any view using this listener are consumed. Only the four PTZ arrows drive the
        // PTZ.
        return true;
    }


    // 曝光悬浮框知道按钮
    public void overexposureKnow(View view) {
        DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, this::_lambda$overexposureKnow$79, this::_lambda$overexposureKnow$80).show();
    }

    // 曝光悬浮框知道按钮
    public void overexposureKnowGun(View view) {
        DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, this::_lambda$overexposureKnowGun$81, this::_lambda$overexposureKnowGun$82).show();
    }

    // 曝光悬浮框知道按钮
    public void overexposureKnowGun2(View view) {
        DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, this::_lambda$overexposureKnowGun2$83, this::_lambda$overexposureKnowGun2$84).show();

    }

    public void playBtnLayoutClick(View view) {
        // The network check applies only to remote viewing. Local monitoring can play without
        // network access.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) { //不是本地直播
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // 唤醒失败时直接重新唤醒
        if(binding.playBtnLayout.getVisibility() == View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))){
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        }else{
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }
}
