package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

/**
 * 新枪球四分屏播放界面
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    public SpeakDialog speakDialog;
    public PresetFunction mPresetFunction;
    private String liveScene;//清晰度
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView; //单播放器 加载动画
    private boolean isTomeout; //直播失败超时
    private StatusManager mStatusManager;//播放状态管理器
    //显示弹窗
    private SpinnerPopWindow spinnerPopWindow;
    private MyAdapter myAdapter;
    private boolean isPullDown;//是否下拉
    private IGuide shareGuide;//分享引导页
    private TextView tvQuality2;//三级清晰度的文字
    private boolean isChangeWindow;
    private boolean isCardBackShow;
    private boolean changeDeviceClick; //主动切换设备
    private boolean mLinkageViewIsOnTouch;//标识符是否触摸

    //枪机引导
    private boolean needGuideNext;
    private boolean isShowGuide;

    //枪球设备 倒计时运行
    public Runnable gunTimeOutRunnable;
    private Handler mP2PHandler;
    public WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;

    private void showShareGuide(@NonNull PopChain chain) {

        // The share guide shows only when the share button is visible and the screen is not full.
        // Otherwise the chain moves straight to the settings guide, so it never stalls.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showShareGuide$9(chain, view, guide))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide guide) {
                            // shareGuide is non-null only while the share guide is on screen.
                            shareGuide = null;
                        }

                        @Override
                        public void onShow(IGuide guide) {
                            shareGuide = guide;

                        }
                    }).show();

        } else {
            showSettingGuide(chain);
        }
    }

    private void showSoftMonitorView(int linkageViewPosition) {
        LogUtils.i("GunBallNewFourActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3
        );

        //未置顶，流程中断
        if (!AppUtil.isTopActivity(this)) return;

        if (binding.getFourSelected()) return;

        // When the four-picture view is in full screen and the first view is prepared, the update
        // runs on the UI thread and returns. The per-position messages and the live-status update
        // below are skipped.
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> _lambda$showSoftMonitorView$42());
            return;
        }

        switch (linkageViewPosition) {
            case 0:
                if (null != mP2PHandler) {
                    if (!softMonitorPrepare2) {
                        // The timeout is armed only while the second view is not yet prepared. It
                        // fires after 10 000 ms unless it is removed first.
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }

                    mP2PHandler.sendEmptyMessage(128);
                    LogUtils.d("GunBallNewFourActivity", "isChangeWindow = " + isChangeWindow);

                    // isChangeWindow works as a one-shot flag. When it is set, the message and its
                    // delayed follow-up are skipped once and the flag is cleared.
                    if (!isChangeWindow) {

                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$43(), 500);
                    } else {
                        isChangeWindow = false;
                    }

                }
                break;
            case 1:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$44(), 1000);
                }
                break;
            case 2:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$45(), 1000);
                }
                break;
        }
        // This runs for any position, including ones no case matches, unless an earlier return was
        // taken.
        if (isCardBackShow) {
            setLiveStatus(true);
        }
    }

    private void showSpeakDialog() {
        // A new dialog is created only when none is showing, so repeated calls do not stack
        // dialogs.
        if (null == speakDialog || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }
    }

    private void showThreeClarityGuide(@NonNull PopChain chain) {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        // tvQuality2 must be set and its parent must be a ConstraintLayout, or this cast throws.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        // The enlarged size and style last only while the guide is up. The "know" click restores
        // them.
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        // getDimension already returns pixels, so the unit is PX to avoid scaling the sp value
        // twice.
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View customGuideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0.0F), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();

        TextView tvKnow = customGuideView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                binding.tvQualityFake.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                // LinearLayout's WRAP_CONTENT is the shared ViewGroup constant, so it works in
                // ConstraintLayout params too.
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(layoutParams);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                // The flag is set before the chain is handed on to getZoomThree.
                needGuideNext = true;
                getZoomThree(chain);
                showMediaController();
            }
        });
        guideView.show();
    }

    private void showTitlePopWindow() {

        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo deviceInfo) {
                // A null item means the drawer was closed without a selection.
                if (deviceInfo == null) {
                    //关闭抽屉监听
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                long deviceRebootTime = AccountManager.getDeviceRebootTime(deviceInfo.getUId());


                // A positive reboot time blocks the switch. This returns before isPullDown is
                // cleared, so the drawer stays open.
                if (deviceRebootTime > 0) {
                    ToastUtil.showShort(R.string.device_rebooting);
                    return;
                }
                //关闭抽屉监听
                isPullDown = false;
                String uid = deviceInfo.getUId();
                LogUtils.e("GunBallNewFourActivity", "uid--pos:" + uid);
                // mDevUID must be non-null here. Picking the device already playing skips the
                // switch and only closes the drawer.
                if (!mDevUID.equals(uid)) { //当前设备与选中另一个设备不对等  需要更换直播
                    // This return leaves the drawer open, but isPullDown is already false.
                    if (isDataCardSwitchDevice(deviceInfo)) {

                        ToastUtil.showShort(R.string.switching_between_data_cards);
                        return;
                    }

                    // RTC devices release the current play and mark the switch as user-initiated
                    // before routerRtcDevice runs. If it returns true, nothing below runs and the
                    // drawer is not closed.
                    if (deviceInfo.isRtcDevice()) {
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }

                    if (routerRtcDevice(deviceInfo)) return;


                    binding.setShowTitlePopWindow(false);//关闭下拉弹框
                    // Value 1 goes with the ball handlers, 2 and 4 with gun 1, and 3 and 5 with
                    // gun 2. startRecord uses the same grouping.
                    if (binding.getIsShowFullScreen() == 1) {
                        doubleBallUI();
                    }

                    if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                        doubleGun1UI();
                    }

                    if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                        doubleGun2UI();
                    }


                    setListModeUI();
                    binding.setIsOneAndTwoMode(false);

                    // This cast requires a RelativeLayout parent. The notify view is re-anchored
                    // from the parent bottom to just above bottom_function_layout, with no margin.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
                    layoutParams.bottomMargin = 0;

                    binding.smallNotifyView.setLayoutParams(layoutParams);


                    setElectronicZoom();
                    binding.setClickPreset(false);
                    if (CommonManager.isCowelf()) {

                        binding.setPtzShow2(false);


                        // Each panel fades to alpha 0 over 500 ms. setListener(null) drops any
                        // listener left on the view's animator, so an earlier animation's
                        // callbacks do not fire.
                        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
                        binding.setBallOverexposure(false);
                        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
                        binding.setGun1Overexposure(false);
                        binding.linOverexposureGun2.animate().alpha(0f).setDuration(500).setListener(null);
                        binding.setGun2Overexposure(false);
                    }
                    // The PTZ check below reads mDeviceInfo, so it must stay after
                    // updateDeviceInfo.
                    updateDeviceInfo(deviceInfo);
                    //判断是否支持云台旋转
                    if (isSupportPtzRotation(mDeviceInfo)) {
                        setupSupportPtzRotation();
                    } else {
                        setSupportPtzState(false);

                    }

                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });

        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    /**
     * 鸣笛弹窗
     */
    private void showWhistlingNoiseDialog() {
        // The flag is written before the dialog shows, so it counts as shown even if the dialog is
        // dismissed right away.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void singleMonitorAnalysisSuccess() {
        setPlayerLoadingShow(false);
        // The three prepare flags are reset together, and only when all three are true. Hiding the
        // loader and removing the countdown happen either way.
        if (softMonitorPrepare) {//相当于全部准备完毕
            if (softMonitorPrepare2) {
                if (softMonitorPrepare3) {
                    softMonitorPrepare = false;
                    softMonitorPrepare2 = false;
                    softMonitorPrepare3 = false;
                }
            }
        }

        removeLivingCountDown();
    }

    private void snapshotMainGun1(String dateTime) {
        String photoPath = PathConfig.getGunMainSnapshotPath(dateTime);
        sendSnapshotGunCommand(photoPath, false, false);
    }

    private void snapshotMainGun2(String dateTime) {
        String photoPath = PathConfig.getGunMainSnapshotPath2(dateTime);
        sendSnapshotGunCommand2(photoPath, false, false);
    }

    private void softMonitorClick(boolean isFullClick, int position) {

        LogUtils.i("GunBallNewFourActivity", "softMonitorClick");
        hideQualityPopupWindow();
        // Taps do nothing unless the live stream is running.
        if (!mStatusManager.getLivingStatus()) return;

        if (!binding.getFullScreen() && binding.getMultipleMotorsType() == 3) {
            // All three steering wheels are released before the motor type changes, so no held
            // direction carries over.
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
            binding.steeringWheelViewLand.actionUp();

            if (position == 1 && !binding.getFullScreen()) {
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            } else if (position == 2) {
                setMultipleMotorsDoubleType(2);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            } else if (position == 3) {
                setMultipleMotorsDoubleType(3);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            }
        }

        //预置点按钮打开后
        if (mPresetFunction.isPresetOpen()) return;

        closeTitlePopWindow();
        // The controller is shown only when it is hidden and the linkage view is not being
        // touched. Otherwise it is hidden.
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * 开启滤镜
     */
    private void startAVFilter() {
        // The filter opens on channels 0, 1 and 2, one per stream.
        if (mDeviceInfo.isFilterOpen() && !P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            mPlayHelp.openFilter(myDeviceInfo, 0);
            mPlayHelp.openFilter(myDeviceInfo, 1);
            mPlayHelp.openFilter(myDeviceInfo, 2);
        } else {
            LogUtils.i("GunBallNewFourActivity", "特定机型不开启滤镜");
        }
    }

    private void startLiveTimeOut() {
        // This applies only to low-power devices outside four-split mode.
        if (!myDeviceInfo.getLowPowerDevice()) return;
        if (binding.getFourSelected()) return;

        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isTomeout is set after 25 000 ms whatever the status. Sleep is triggered
                    // only when mDeviceStatus is 0 at that moment.
                    isTomeout = true;
                    LogUtils.e("GunBallNewFourActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();  //休眠
                    }
                }
            }, 25000L);
        }
    }

    //开启点播流
    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setScene(liveScene);
        option.setDistributionNetwork(isBindDevice);
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Callbacks that arrive after the activity is finishing or destroyed are ignored.
                if (isFinishing() || isDestroyed) return;
                LogUtils.i("GunBallNewFourActivity", "myConnectState = " + myConnectState);

                mPlayerLoadingView.setMyConnectState(myConnectState);

                // handleConnected runs only on the first transition into the live state.
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }

                switch (myConnectState.getErrorConnectEnum()) {
                    // An offline device also gets the offline UI. Failure and timeout only mark
                    // the connection as failed.
                    case CONNECT_ERROR_STATE_OFFLINE://设备不在线
                        setConnectFail();
                        setOfflineUI();
                        break;
                    case CONNECT_CONNECT_FAIL://连接失败
                    case CONNECT_CONNECT_TIMEOUT://连接超时
                        setConnectFail();
                        break;
                    default:
                        break;
                }
            }
        });
        if (CommonManager.isShowBitRate(getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }

    private void startRecord(boolean isVR) {
        showLoading(getString(R.string.video_is_on_please_wait));
        // The record timeout is armed before any record request is sent.
        recordTimeOut(mLocalHandler);

        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean recordSuccess) {
                    // Only a true result clears the timeout and the loader. On false, both are
                    // left to the timeout armed above.
                    if (recordSuccess) {
                        removeRecordTimeOut();
                        dismissLoading();
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        } else if (binding.getIsShowFullScreen() == 1) {
            recordBall(isVR, recordBallSuccess -> _lambda$startRecord$61(recordBallSuccess));
        } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
            recordGun(isVR, recordGunSuccess -> _lambda$startRecord$62(recordGunSuccess));
        } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
            recordGun2(isVR, recordGun2Success -> _lambda$startRecord$63(recordGun2Success));
        } else {
            // Any other value, such as the split view, records all three streams at once.
            recordBall(isVR, recordBallSuccess -> _lambda$startRecord$64(recordBallSuccess));
            recordGun(isVR, recordGunSuccess -> _lambda$startRecord$65(recordGunSuccess));
            recordGun2(isVR, recordGun2Success -> _lambda$startRecord$66(recordGun2Success));
        }
    }

}
