package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import java.util.Locale;

@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {


    public boolean fourSelected;//四分屏
    public boolean mSpeaking;//设备对讲
    public boolean mRecording;//是否正在录像
    public String mDevUID;
    ///////////////////////////////////////////////////////////////////////////
    public Handler mP2PHandler;
    public WeakReferenceHandler mLocalHandler;
    public SpinnerPopWindow spinnerPopWindow;
    public MyAdapter myAdapter;
    public StatusManager mStatusManager;

    public ThreadTimer mThreadShowRecordTime;
    public SpeakDialog speakDialog;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public PlayLoadingView mPlayerLoadingView;//加载进度条
    public PresetFunction mPresetFunction;
    ///////////////////////////////////////////////////////////////////////////
    private boolean isSwitchingChannel;
    private boolean isPullDown;
    private boolean changeDeviceClick;//用来标记有无切换设备，默认无

    private ActivityCameraPlayerNewBinding binding;
    private String liveScene;

    /**
     * A boxed Boolean; it must be set before startSpeaking or updateSpeakingUI read it.
     */
    private Boolean isTalkSimplex;//是否半双工通话，如果是半双工通话，就不需要开启对讲

    private PrivacyHideView privacyHideView;
    private View view;
    private boolean isShowGuide;
    private IGuide settingGuide;
    private IGuide shareGuide;


    private void showSettingGuide(@NonNull PopChain chain) {
        // The setting guide is skipped, and isShowGuide cleared, when its icon is hidden or the
        // view is full screen.
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            return;
        }
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showSettingGuide$11(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    // The reference is held only while the guide is on screen.
                    @Override
                    public void onDismiss(IGuide guide) {
                        settingGuide = null;
                    }

                    @Override
                    public void onShow(IGuide guide) {
                        settingGuide = guide;
                    }
                })
                .show();
    }

    /**
     * The share guide comes first. When the share button is hidden or the view is full screen, the
     * setting guide is tried instead, so the chain still moves on.
     */
    private void showShareGuide(@NonNull PopChain chain) {
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide(chain);
            return;
        }

        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showShareGuide$10(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide guide) {
                        shareGuide = null;
                    }

                    @Override
                    public void onShow(IGuide guide) {
                        shareGuide = guide;
                    }
                })
                .show();

    }

    private void showSpeakDialog() {
        // Keeps a second dialog from stacking on a visible one. A dismissed dialog is replaced by
        // a new instance.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    public void action(MYPtzControlEnum byCode, MotionEvent event) {
        // Only press and release are acted on. Every other touch action is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(byCode);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    /**
     * 长按滑动
     *
     * @param byCode
     */
    private void updateAddOrSubtract(MYPtzControlEnum byCode) {

        // Privacy masking and shutdown each show a toast. A disabled live view returns silently.
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }

        //支持模拟云台时，上下方向走模拟云台控制
        if ((DeviceConfig.supportFakePtzControl(mDeviceInfo))) {
            if (byCode == MYPtzControlEnum.TOP || byCode == MYPtzControlEnum.BOTTOM) {
                if (byCode == MYPtzControlEnum.TOP) {
                    setFakePTZControl(503);
                }
                if (byCode == MYPtzControlEnum.BOTTOM) {
                    setFakePTZControl(504);
                }
                return;
            }
        }
        // Cleared here and set again in stopAddOrSubtract, so the position view tracks press and
        // release.
        binding.ptzPositionView.isStop = false;

        mPtzHelper.updateAddOrSubtract(byCode, myDeviceInfo, mDeviceInfo, 0, 0);

    }

    private void stopAddOrSubtract() {
        // A stop is only sent while live status is on.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.ptzPositionView.isStop = true;

        mPtzHelper.ptzControlStop(myDeviceInfo, false);
    }

    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        // A new popup and adapter are built on every open.
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo deviceInfo) {
                //收起dialog
                if (deviceInfo == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                // A rebooting device cannot be chosen. The popup state is left unchanged.
                if (AccountManager.getDeviceRebootTime(deviceInfo.getUId()) > 0) {
                    ToastUtil.showShort(R.string.device_rebooting);
                    return;
                }

                isPullDown = false;

                String uuid = deviceInfo.getUId();

                if (mDeviceInfo != null) {
                    // Choosing the current device resets nothing; only the title arrow is
                    // restored.
                    if (!mDevUID.equals(uuid)) {

                        if (isDataCardSwitchDevice(deviceInfo)) {
                            ToastUtil.showShort(R.string.switching_between_data_cards);
                            return;
                        }
                        // RTC devices release the current play first. When routerRtcDevice handles
                        // the device, this screen is not updated.
                        if (deviceInfo.isRtcDevice()) {
                            changeDeviceClick = true;
                            mPlayHelp.releasePlay();
                        }
                        if (routerRtcDevice(deviceInfo)) {
                            return;
                        }


                        binding.linPrivacyHide.setVisibility(View.GONE);
                        privacyHideView.setVisibility(View.GONE);

                        binding.rlBallPtzControl.setVisibility(View.GONE);
                        mPresetFunction.dismissPreset();

                        binding.zoomRuleView.setVisibility(View.GONE);
                        binding.setVolumeSelected(false);
                        binding.setIs4gSignal(false);
                        binding.linOutOfTraffic.setVisibility(View.GONE);
                        binding.linPrivacyHide.setEnabled(true);
                        binding.ptzPositionView.setVisibility(View.INVISIBLE);
                        binding.tvTitle.setText(deviceInfo.getNickName());

                        spinnerPopWindow.setAdapter(myAdapter);

                        // Set before updateDeviceInfo, which replaces mDeviceInfo. The checks
                        // below therefore read the newly chosen device.
                        isSwitchingChannel = true;
                        updateDeviceInfo(deviceInfo);
                        if (CommonManager.isCowelf()) {
                            isShowRadicalLayout();
                        }
                        if (isSupportPtzRotation(mDeviceInfo)) {
                            setupSupportPtzRotation();
                        } else {
                            setSupportPtzState(false);
                        }


                        // An offline device cannot have privacy toggled.
                        if (!mDeviceInfo.isDeviceOnline()) {
                            binding.setIsPrivacyEnable(false);
                        }


                    }
                    setTitleDrawable(true);
                }
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void startRecord(boolean isCheckRecordTime) {
        binding.tvRecord.setText("停止");
        // The record button is disabled and a timeout is armed before recording starts. The
        // four-screen path clears the timeout only on success.
        recordBtnClickable(false);
        // 设置录像超时
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);


        if (fourSelected) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean result) {
                    // A false result leaves the loading view and timeout running until the timeout
                    // fires.
                    if (result) {
                        removeRecordTimeOut();
                        dismissLoading();
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(512);
                        }
                    }
                }
            });

        } else {
            recordBall(isCheckRecordTime, result -> _lambda$startRecord$57(result));
        }


    }

    private void stopRecording(boolean isClick) {
        // Returns before any state is reset, so mRecording, the button and the binding stay as
        // they were.
        if (mP2PHandler == null) {
            return;
        }
        // Drops any queued message 512, the same message the four-screen record callback sends,
        // before the recording flag is cleared.
        mLocalHandler.removeMessages(512);
        mRecording = false;
        if (fourSelected) {
            binding.fourPictureView.stopRecord();
            if (isClick) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            stopRecordBall();
            // recordBallResult is read right after stopRecordBall and decides between the normal
            // stop feedback and the failure toast.
            if (recordBallResult) {
                if (isClick) {
                    stopRecordShowToast();
                } else {
                    // Stops not started by a click post their follow-up 500 ms later on the P2P
                    // handler.
                    mP2PHandler.postDelayed(() -> _lambda$stopRecording$58(), 500);
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        }

        // stopThread is followed by join, so the caller blocks until the record-time thread has
        // ended. Only then is the reference cleared. If the join is interrupted, the reference
        // stays set.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        recordBtnClickable(true);
        binding.setRecording(false);
        binding.tvRecord.setText(getResources().getString(R.string.record));
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // In half-duplex calls no intercom is started and mSpeaking is not changed.
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (fourSelected) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            // The UI flips only when the four-screen intercom reports success.
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
            } else {
                mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
            }
        }

    }

    private void startPlay() {
        MYPlayOption playOption = new MYPlayOption();

        playOption.setScene(liveScene);
        playOption.setDistributionNetwork(isBindDevice);
        playOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        playOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        playOption.setHidePrivacy(isOpenHidePrivacy());
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Connection callbacks can arrive after the activity is finishing, and are dropped
                // then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtils.i("CameraPlayerNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);

                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    // handleConnected runs only when the state is flagged as the first start.
                    if (myConnectState.getFirstStartConnected()) {
                        handleConnected();
                    }
                }

                // Error states not listed here change nothing beyond the loading view.
                switch (myConnectState.getErrorConnectEnum()) {
                    // Privacy masking counts as live. The countdown is removed and the mask is
                    // shown instead of a failure.
                    case CONNECT_HIDE_PRIVACY:
                        LogUtils.i("CameraPlayerNewActivity", "开启了隐私遮蔽");
                        //移除计时器
                        removeLivingCountDown();
                        setLiveStatus(true);
                        privacyHide(1);
                        break;
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    // Offline applies the connect failure first, then the offline UI.
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                }
            }
        });
        // The bitrate listener is attached only for packages that show bitrate.
        if (CommonManager.isShowBitRate(getPackageName()))
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);

    }

    private void stopPlay() {
        mPlayHelp.stopPlay();
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopShow() {
        mPlayHelp.pausePlay();
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
        stopListening(false);
    }


    /**
     * 摄像机 开关
     *
     * @param livePlayClick 是否要直播
     */
    private void upCameraSwitch(boolean livePlayClick) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }
        // The switch row appears only for the user's own device. A value of 0 means video on, 1
        // means video off. Any other value leaves the not-shutdown state set above.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
            } else {
                binding.flCameraSwitch.setVisibility(View.GONE);
            }
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                //视频开
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (livePlayClick) {
                    livePlayClick(true);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                //视频关
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);
                    // With the device online but video off, the power-on prompt replaces the
                    // player, and recording, talk and listening are stopped.
                    stopAllEvent();
                }
                // The live view stays disabled whenever video is off, whether or not the device is
                // online.
                binding.setLiveEnable(false);

            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }

    }


    /**
     * 更新继电器开关状态
     */
    private void updateRelayUI() {
        // Each relay field must hold an integer when non-empty. Only 1 means on. An empty field
        // leaves that relay's background untouched.
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay1Switch())) {
            boolean relay1 = 1 == Integer.parseInt(mDeviceInfo.getRelay1Switch());
            showJiDianQiBg(binding.linJidianqi1, relay1);

        }
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay2Switch())) {
            boolean relay2 = 1 == Integer.parseInt(mDeviceInfo.getRelay2Switch());
            showJiDianQiBg(binding.linJidianqi2, relay2);
        }
    }

    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(() -> {
            if (mDeviceInfo == null) {
                return;
            }
            // Half-duplex calls never change the intercom UI.
            if (!isTalkSimplex) {
                LogUtils.e("CameraPlayerNewActivity", "setIntercom:" + speaking);
                binding.setIntercom(speaking);
                initIntercomUI();
            }
        });
    }


    private void updateDeviceInfo(NewDeviceInfo deviceInfo) {
        // The connect-failure state is applied while the old device is still current. Then
        // mDeviceInfo is swapped before the lookups and re-init that read it.
        setConnectFail();

        this.mDeviceInfo = deviceInfo;

        findDeviceAndCameraById(deviceInfo.getDeviceid());
        int ptzCoverState = deviceInfo.getPtzCoverState();
        // The new device's cover state drives the privacy mask before data and camera are
        // re-initialised.
        privacyHide(ptzCoverState);
        initData(true);
        initCamera();
        popFrame();
    }

    private void updateQualityUi(int saveQuality) {
        updateQualityUi(saveQuality, false);
    }

    private void updateTextureParams(int width, int height) {

        binding.softMonitor.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.softMonitor.getLayoutParams().height = height;

    }

    /**
     * 音频告警弹窗
     */
    private void showWhistlingNoiseDialog() {
        // The flag is written before the dialog shows, so it is set even if showing fails.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    private void updateTimerDisplay(long millisUntilFinished, View view) {
        TextView tvTime1 = (TextView) view.findViewById(R.id.tv_time_1);
        TextView tvTime2 = (TextView) view.findViewById(R.id.tv_time_2);
        TextView tvTime3 = (TextView) view.findViewById(R.id.tv_time_3);
        TextView tvTime4 = (TextView) view.findViewById(R.id.tv_time_4);
        TextView tvTime5 = (TextView) view.findViewById(R.id.tv_time_5);
        TextView tvTime6 = (TextView) view.findViewById(R.id.tv_time_6);

        // Integer division with long input. Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute
        // and 1 second. Each divisor fits in an int; the largest is 86,400,000.
        int days = (int) (millisUntilFinished / (1000 * 24 * 60 * 60));
        int hours = (int) (millisUntilFinished % (1000 * 24 * 60 * 60) / (1000 * 60 * 60));
        int minutes = (int) (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (millisUntilFinished % (1000 * 60) / 1000);

        // The six views always show three value/unit pairs. With at least one day left, seconds
        // are dropped. Under a day, days are dropped and seconds appear in the last pair.
        if (days > 0) {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", days));
            tvTime2.setText(ResUtils.getString(R.string.day));

            tvTime3.setText(String.format(Locale.getDefault(), "%02d", hours));
            tvTime4.setText(ResUtils.getString(R.string.hour));

            tvTime5.setText(String.format(Locale.getDefault(), "%02d", minutes));
            tvTime6.setText(ResUtils.getString(R.string.minutes));
        } else {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", hours));
            tvTime2.setText(ResUtils.getString(R.string.hour));

            tvTime3.setText(String.format(Locale.getDefault(), "%02d", minutes));
            tvTime4.setText(ResUtils.getString(R.string.minutes));

            tvTime5.setText(String.format(Locale.getDefault(), "%02d", seconds));

            tvTime6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }
}
