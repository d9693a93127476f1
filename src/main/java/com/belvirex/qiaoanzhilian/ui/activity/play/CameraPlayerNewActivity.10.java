package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskGetResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.warkiz.widget.SizeUtils;
import java.lang.ref.WeakReference;

/**
 * 摄像头预览界面
 */
@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private DelayHandler mDelayHandler;
    private SettingHelp mSettingHelp;
    public WeakReferenceHandler mLocalHandler;
    private boolean isOnTouchCall;
    private int l2DeviceOnline;

    /**
     * Runs on the main looper and holds the activity only weakly, so a queued message never keeps
     * a closed screen alive; messages arriving after finish or destroy do nothing.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference != null && mWeakReference.get() != null && msg != null) {
                CameraPlayerNewActivity activity = mWeakReference.get();

                if (activity.isFinishing() ||
                        activity.isDestroyed()) {
                    return;
                }

                // Any message hides the PTZ position overlay: in four-picture mode through the
                // grid view, otherwise the single overlay, and only if it is currently visible.
                if (activity.fourSelected) {
                    activity.binding.fourPictureView.hidePtzPositionView();
                } else {
                    if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    private ActivityCameraPlayerNewBinding binding;

    public Handler mP2PHandler;

    public String mDevUID;

    public int mScreenWidth, mScreenHeight;

    //四个摄像头选中状态
    public boolean fourSelected;

    public PlayLoadingView mPlayerLoadingView;

    public boolean isLingNew;

    public boolean sharedDeviceCanCloudControl;
    public boolean isLocalMonitor;
    public boolean mRecording;
    public boolean isShowLandPtz;

    //用户点击是否点击电源关机
    public boolean isOnClickShutdown;

    public StatusManager mStatusManager;

    /**
     * Only used for fake PTZ devices. The texture is sized taller than its container, which crops
     * the picture; with a width of 1080 the 4:3 case gives a 648 container and an 810 texture.
     */
    public void fakePtzUpdateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) {
            return;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        mScreenWidth = p.x;
        mScreenHeight = p.y;

        binding.softMonitor.setLive(true);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                binding.linLiveContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.weight = 0;
        int height;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            Log.e("假云台", "4；3");
            // Container height is 3/5 of the screen width, not 3/4; the texture below keeps the
            // full 4:3 height.
            height = (int) (3.0f * mScreenWidth / 5);
            layoutParams.height = height;
            binding.linLiveContent.setLayoutParams(layoutParams);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3.0F / 4));
        } else {
            LogUtils.e("假云台", "16：9");
            // With a width of 1080 the container is 607 (607.5 truncated) and the texture 759
            // (607.5 × 1.25 truncated).
            float scaledHeight = 9.0f * mScreenWidth / 16;
            height = (int) scaledHeight;
            layoutParams.height = height;
            binding.linLiveContent.setLayoutParams(layoutParams);
            updateTextureParams(mScreenWidth, (int) (scaledHeight * 1.25));
        }

        if (binding.softMonitor != null) {
            binding.softMonitor.setFakePTZControlTop();
        }
    }

    /**
     * 计算转向轮的半径
     */
    public void calculateStreetView() {
        Log.d("aabb", "calculateStreetView");
        // A 100 ms delay plus a further post lets layout finish first, so the measured heights are
        // not still zero.
        binding.linBottomMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.linBottomMenu.post(new Runnable() {
                    @Override
                    public void run() {
                        int rootHeight = binding.llRadicalRoot.getHeight();
                        int bannerHeight = binding.llBanner.getHeight();
                        int ivHeight = binding.ivRadicalOpenCloudStorage.getHeight();
                        // The bottom menu counts an extra 10dp gap, so the wheel keeps clear of
                        // it.
                        int bottomHeight = binding.linBottomMenu.getHeight() + SizeUtils.dp2px(
                                CameraPlayerNewActivity.this, 10);
                        Log.d("aabb", "calculateStreetView rootHeight:" + rootHeight +
                                " bannerHeight:" + bannerHeight +
                                " ivHeight:" + ivHeight +
                                " bottomHeight:" + bottomHeight);
                        // Wheel size is whatever height is left. For example, root 1600, banner
                        // 200, button 120 and bottom 180 + 30 (10dp at density 3) leave 1070.
                        binding.steeringWheelView.setCustomWidth(rootHeight - bannerHeight -
                                ivHeight - bottomHeight);


                    }
                });

            }
        }, 100);
        // Logged as soon as the task is posted, before any height is measured.
        Log.d("aabb", "calculateStreetView finish");
    }

    /**
     * 摄像头开关
     */
    public void cameraSwitch(View btnView) {
        // Drops repeated taps; offline devices only get a toast.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        // When the camera is on, the warning dialog is shown unless the user has already dismissed
        // it for good through the "cameraTurnedOff" preference. isOnClickShutdown marks the switch
        // as user-started.
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            boolean isOpenCameraDialog = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (!isOpenCameraDialog) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    /**
     * 切换监听声音
     */
    public void changeSoundVolume(boolean isCmd) {
        if (binding.getIsOpenSound()) {
            stopListening(isCmd);
        } else {
            startListening(isCmd);
        }
    }

    /**
     * 设备方案切换回调
     */
    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp response) {
        DeviceFunctionHelper.receivedSwitchEvent(this, response, mDeviceInfo);
    }


    @Override
    public void finish() {
        // Hands the PTZ hide mode, video switch state and device id back to the caller. Without
        // device info no result is set.
        if (mDeviceInfo != null) {
            Intent intent = getIntent();
            intent.putExtra("PtzHideMode", mDeviceInfo.getPtzHideMode());
            intent.putExtra("video_on_off_enable", mDeviceInfo.getVideoOnOffEnable());
            intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * 四个画面
     */
    public void fourClick(View view) {
        hideMediaController();
        mDevUID = mDeviceInfo.getUId();
        // If a single tile is full screen, this tap only leaves full screen.
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
        // Recording and listening belong to the single stream, so both stop before the view mode
        // changes.
        if (mRecording) {
            initRecord(false);
        }
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (!fourSelected) {
            fourSelected = true;
            binding.linVideoController.setVisibility(View.GONE);
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            setFourPictureUI(true);

            stopShow();
            // Clears pending single-view P2P messages so they cannot act on the grid.
            if (mP2PHandler != null) mP2PHandler.removeCallbacksAndMessages(null);
            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();
        } else {
            fourSelected = false;
            binding.fourPictureView.destroyFourCamera();
            setFourPictureUI(false);
            setupLoadingWidget();
            if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
                binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            } else {
                binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            }
            binding.ivLandPtz.setSelected(binding.getPtzShow());
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));

            stopShow();
            // Waits 1500 ms after stopShow before restarting the single stream.
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startShow();
                }
            }, 1500);
        }
    }

    /**
     * 获取电量返回
     */
    public void getBatteryResponse(BatteryResp resp) {
        if (resp == null || resp.status != 0) {
            return;
        }

        // Responses for other devices on the same channel are ignored.
        if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        LogUtils.i("CameraPlayerNewActivity", "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
        setPowerUI(resp.getChargingStatus(), resp.getCapacity());
    }

    /**
     * 获取MQTT设备在线状态
     */
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Ignored unless this screen is on top and still alive.
        if (!AppUtil.isTopActivity(this)) return;
        if (isFinishing() || isDestroyed()) return;
        if (resp == null || resp.status != 0) {
            return;
        }

        if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        mDeviceStatus = resp.getDevice_status();
        // Device status 0 (sleep) maps to l2DeviceOnline 1, status 1 (online) maps to 0, and any
        // other value maps to 2.
        if (mDeviceStatus == 0) {
            l2DeviceOnline = 1;
        } else if (mDeviceStatus == 1) {
            l2DeviceOnline = 0;
        } else {
            l2DeviceOnline = 2;
        }

        LogUtils.i("CameraPlayerNewActivity", "订阅回调：mqtt " + mDeviceStatus + " getLivingStatus = " + mStatusManager.getLivingStatus());
        if (mDeviceStatus == 1) {//在线
            // Playback resumes only when nothing is playing and neither the loading view nor the
            // wake progress is showing, so a start already under way is not restarted.
            if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE
                    && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                //当前显示的是休眠
                LogUtils.d("CameraPlayerNewActivity", "isSleep():" + binding.getIsSleep());
                livePlayClick(!binding.getIsSleep());
            }
        } else if (mDeviceStatus == 0) {
            if (mDeviceInfo != null && isLingNew) {
                //休眠
                int deviceStatus = getDeviceStatus();
                if (deviceStatus == 0) { //深度休眠
                    setSleep();
                } else {//设备离线
                    setConnectFail();
                }
            } else {
                setSleep();
            }
        } else {
            //设备离线
            setConnectFail();
            setOfflineUI();
        }
    }

    /**
     * 获取摄像头开关计划回调
     */
    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp resp) {
        if (!AppUtil.isTopActivity(this)) return;
        if (resp == null) {
            return;
        }

        if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        LogUtils.i("CameraPlayerNewActivity", "获取摄像头开关计划回调");
        // The switch state is only applied on a successful status; the camera switch and intercom
        // UI are then refreshed from it.
        if (resp.status == 0) {
            mDeviceInfo.setVideoOnOffEnable(resp.getVideo_on_off_enable());
            upCameraSwitch(true);
            initIntercomUI();
        }
    }

    @Override
    public void getIdleTweCallPkgSuccess(@Nullable TweCallIdlePkgInfo mResponse) {
        // The dialog needs a non-empty subscribeId, since binding sends it. The left button only
        // closes the dialog.
        if (mResponse != null && mResponse.getData() != null && !TextUtils.isEmpty(mResponse.getData().getSubscribeId())) {
            String vasPkgName = mResponse.getData().getVasPkgName();
            String duration = mResponse.getData().getDuration();
            String remainingDay = getResources().getString(R.string.remaining_days) + duration + getTimeUnit(mResponse.getData().getDurationUnit());
            IdlePackBindDialog dialog = new IdlePackBindDialog(this);
            dialog.showDialog("3", vasPkgName, remainingDay, duration);
            dialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {

                }

                @Override
                public void onRightBtnClick() {
                    showLoading(getString(R.string.dialog_loading_binding));
                    boolean isPlatformAli = mDeviceInfo.isPlatformAli();
                    // The presenter is created once and then reused; the activity and context are
                    // set again on every bind.
                    if (getIdlePackageBind().getOneUnusedPkgPresenter == null) {
                        getIdlePackageBind().getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
                    }
                    getIdlePackageBind().mActivity = CameraPlayerNewActivity.this;
                    getIdlePackageBind().mContext = CameraPlayerNewActivity.this;
                    getIdlePackageBind().getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mResponse.getData().getSubscribeId(), isPlatformAli, getIdlePackageBind().callback);
                }
            });
        }
    }

    /**
     * 获取电量
     */
    public void getMqttPower() {
        LogUtils.i("CameraPlayerNewActivity", "获取电量");
        mSettingHelp.getBattery(this, this::getBatteryResponse);
    }

    /**
     * 获取mqtt隐私遮挡
     */
    public void getPrivacyMaskStatusResponse(PrivacyMaskGetResp resp) {
        if (isFinishing()) {
            return;
        }

        if (resp == null || resp.status != 0) {
            return;
        }

        if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        int value = resp.getValue();
        // The value is stored on the device info before privacyHide applies it to the view.
        mDeviceInfo.setPtzCovreStatus(value);
        privacyHide(value);
    }

    /**
     * 云台状态回调
     */
    public void getPtzRotationStateResponse(GetPtzStateResp resp, boolean isControl) {

        if (resp == null || resp.getStatus() != 0) {
            return;
        }

        // Updates are dropped while the position view is marked as stopped.
        if (binding.ptzPositionView.isStop) {
            return;
        }

        // On a flipped or mirrored image both axes are reflected: with a max of 100 and a current
        // step of 30 the view shows 70.
        boolean isRotation = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;

        setSupportPtzState(isSupportPtzRotation(mDeviceInfo));

        binding.steeringWheelView.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isRotation);
        binding.steeringWheelViewLand.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isRotation);
        // A positive ptzDirect means a move is in progress, so the position is animated with a
        // toast; otherwise it is placed without animation.
        if (ptzDirect > 0) {
            showRotationToast(resp, isControl);
            if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                binding.steeringWheelView.invalidate();
            }
            if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                binding.steeringWheelViewLand.invalidate();
            }
            if (fourSelected) {
                binding.fourPictureView.updateOrSetPtzPosition(false, myDeviceInfo, resp, ptzDirect);
            } else {
                if (isRotation) {
                    binding.ptzPositionView.updatePosition(resp.getX_max_steps() - resp.getX_cur_step(), resp.getY_max_steps() - resp.getY_cur_step(),
                            resp.getX_max_steps(), resp.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), ptzDirect);
                }
            }
        } else {
            if (fourSelected) {
                binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, resp, ptzDirect);
            } else {
                if (isRotation) {
                    binding.ptzPositionView.setPosition(resp.getX_max_steps() - resp.getX_cur_step(), resp.getY_max_steps() - resp.getY_cur_step(),
                            resp.getX_max_steps(), resp.getY_max_steps());
                } else {
                    binding.ptzPositionView.setPosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps());
                }
            }
        }
    }

    /**
     * 讲话停止回调
     */
    public void getVideoCallStateToStopIntercom(VideoCallStateToStopIntercomResp response) {
        // Call status "2" stops talking, but only when talking was started by touch.
        if (response != null && response.getCall_status().equals("2")) {
            if (isOnTouchCall) {
                stopSpeaking();
            }
        }
    }

    public void handleConnected() {
        LogUtils.d("CameraPlayerNewActivity", "handleConnected");
        // These two app packages always use quality level 2; all others ask the device for its
        // current definition.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) ||
                PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            // 取消自动隐藏媒体控制栏的消息
            mP2PHandler.removeMessages(4627);
        }
    }

    public void initHandler() {
        // Both handlers are replaced, so any messages queued on the old ones are no longer tied to
        // these fields.
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(CameraPlayerNewActivity.this);
    }

    public void initMonitorPortraitSize() {
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            fakePtzUpdateSoftMonitorPortraitSize();
        } else {
            updateSoftMonitorPortraitSize();
        }
        // PTZ is set up only after the portrait size is fixed.
        initPtz();
    }

    public void initRecord(boolean changeScreen) {
        // Listening is stopped first; recording then stops only if it is active, with changeScreen
        // passed through.
        if (binding.getIsOpenSound()) {
            LogUtils.e("CameraPlayerNewActivity", "声音关闭333");
            stopListening(false);
        }

        if (mRecording) {
            stopRecording(changeScreen);
        }
    }
}
