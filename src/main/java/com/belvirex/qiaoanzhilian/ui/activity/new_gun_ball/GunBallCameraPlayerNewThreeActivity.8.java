package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private IGuide shareGuide;
    private IGuide settingGuide;
    private String mDevUID;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private PopWinQueue queue;
    private boolean mShouldShowDataDialogIfNeed;
    private SettingHelp mSettingHelp;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private TextView tvQuality2;
    private Timer timer;
    private boolean isChangeWindow;
    public NewConfirmOrCancelDialog increaseDialog;
    private boolean isLocalMonitor;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    public boolean isSpeakC9E;
    public int times;
    public Runnable queryFlowPkgRunnable;
    private boolean isDestroyed;
    private Handler mP2PHandler;
    public boolean isOnClickShutdown;

    private boolean isShowGuide;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public PresetFunction mPresetFunction;


    private void _lambda$showBottomFunctionGuide$7(PopChain chain1) {

        // The scroll content is wider than the viewport only when maxScroll is positive. For
        // example, 900 px of content in a 1000 px viewport gives -100, so the bottom-bar guide is
        // skipped and the chain goes straight to the clarity guide.
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtils.i("GunBallNewThreeActivity", "maxScroll2 = " + maxScroll);
        if (maxScroll <= 0) {
            showThreeClarityGuide(chain1);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            // Adds 14 dp side margins and a 10 dp bottom margin, and fixes the height at 68 dp.
            // The same params object is handed to the guide's click handler along with the chain.
            params.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
            params.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(params);

            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);

            new Curtain(this)
                    .with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> _lambda$showBottomFunctionGuide$6(params, chain1, view, guide))
                    .show();
        }
    }


    private void _lambda$showSettingGuide$10(PopChain chain, View view, IGuide guide) {
        // The guide is dismissed before chain.showNext(), so the next popup in the queue never
        // opens on top of it.
        guide.dismissGuide();
        isShowGuide = false;
        chain.showNext();

    }


    /**
     * The share guide hands its chain to the setting guide rather than to showNext(). The chain
     * only advances once the setting guide is closed.
     */
    private void _lambda$showShareGuide$9(PopChain chain, View view, IGuide guide){
        isShowGuide = false;
        guide.dismissGuide();
        showSettingGuide(chain);
    }




    private void _lambda$showSoftMonitorView$53() {
        // 设置为正在播放中的状态
        mStatusManager.setupLivingStatus(true);
        // 显示播放器相关内容
        mUERefresher.showPlayerContent();
        // 设置是否显示加载动画
        setPlayerLoadingShow(false);
        // Once live content is showing, the living countdown is cancelled.
        removeLivingCountDown();
    }


    private void _lambda$showSoftMonitorView$54() {
        snapshotMainBall(mDevUID, false);
    }


    private void _lambda$showSoftMonitorView$55() {
        snapshotMainGun1(mDevUID);
    }


    private void _lambda$showSoftMonitorView$56() {
        snapshotMainGun2(mDevUID);
    }


    // 更新时间文本大小
    private void _lambda$startPlay$17(float textSize) {
        binding.tvBallTime.setTextSize(textSize);
        binding.tvGun1Time.setTextSize(textSize);
        binding.tvGun2Time.setTextSize(textSize);
    }


    /**
     * 应用时间文本大小
     */
    private void _lambda$startPlay$18(int videoWidth, int videoHeight) {
        // For example, 1920 x 1080 gives 2,073,600 pixels, which is the lookup key for the time
        // text size.
        int totalPixels = videoWidth * videoHeight;
        // 获取这个像素数量对应的时间文本大小
        float textSize = mPlayHelp.getTimeSize(totalPixels);
        LogUtils.d("GunBallNewThreeActivity", "totalPixels = " + totalPixels + " ,videoWidth = " + videoWidth + " ,videoHeight = " + videoHeight + " ,textSize = " + textSize);
        // The size is applied through runOnUiThread because the three time TextViews must be
        // changed on the UI thread.
        runOnUiThread(() -> _lambda$startPlay$17(textSize));
    }


    private void _lambda$startRecord$86(boolean result) {
        // Each record callback stores its own result before the combined result is evaluated. That
        // way recordResult sees the latest ball and gun flags, whichever callback arrives last.
        recordBallSuccess = result;
        recordResult();
    }


    private void _lambda$startRecord$87(boolean result) {
        recordGunSuccess = result;
        recordResult();
    }



    private void _lambda$startRecord$88(boolean result) {
        recordGunSuccess = result;
        recordResult();
    }



    private void _lambda$startRecord$89(boolean result) {
        // These two callbacks report through recordResultDeal(2) instead of recordResult().
        recordBallSuccess = result;
        recordResultDeal(2);
    }


    private void _lambda$startRecord$90(boolean result) {
        recordGunSuccess = result;
        recordResultDeal(2);
    }


    /**
     * 进入设置页面
     */
    private void _lambda$startSettingActivity$68() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo,isLocalMonitor,2);

    }


    private void livePlay(boolean isFirst) {
        // The live status and the gun-loaded flag are reset before anything else, so a restarted
        // play begins from the not-live state.
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);
        // Per the comment in livePlayClick, 0 means the network is not WiFi. The delayed action
        // runs 500 ms later on the UI thread.
        if (NetWorkUtil.getNetWorkInfo(GunBallCameraPlayerNewThreeActivity.this) == 0) {
            HandlerTools.getInstance().postDealyToUi(GunBallCameraPlayerNewThreeActivity::_lambda$livePlay$16, 500);
        }
        if (isFirst) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {

            // The countdown is removed before it is started again, so a replay never leaves two
            // countdowns pending.
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        startPlay();

    }


    private void livePlayClick(boolean isFirst) {
        binding.setIsLivePause(false);
        // The checks run in priority order. An exhausted 4G plan is reported only while the device
        // is online. Next comes a camera switched off on a device that supports video on/off. Only
        // after both does play start.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            // A camera that is turned off but offline shows the offline UI rather than the
            // power-on prompt.
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }

        } else {

            // 如果允许弹出使用流量播放对话框,且网络信息不是WiFi
            if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(GunBallCameraPlayerNewThreeActivity.this) == 0) {
                // The dialog goes through the popup queue, so it waits behind any popup already
                // showing. Play is started from the dialog's callbacks instead of directly.
                queue.addBuilder(new UsePhoneDataDialogBuilder(this,
                        () -> _lambda$livePlayClick$13(isFirst),
                        () -> _lambda$livePlayClick$14(isFirst),
                        () -> _lambda$livePlayClick$15()));
                queue.startPopup();
            } else {
                livePlay(isFirst);
            }
        }
    }






    private void needUserAgree() {
        // This guard keeps a second quality dialog from being stacked on one that is already
        // showing.
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.current_switch_quality),  getString(R.string.cancel), getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                if (firstLiveAfterBind) {
                    onBackPressedSupport();
                } else {
                    finish();
                }
            }

            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // Confirming sets clarity index 1 in both the helper and the device preview, so
                // the selector and the stream agree.
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }


    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // A null result leaves the current device state untouched.
        if (newDeviceInfo == null) {
            return;
        }
        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // 设置对讲相关的UI
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        // 设置摄像头更新
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        mPresetFunction.setDeviceInfo(mDeviceInfo);
        // Only the first row whose id matches has its name updated. The loop stops there.
        for (SearchDeviceResponse.DataBean.RowsBean rowsBean : switchNewDeviceInfo) {
            if (rowsBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                rowsBean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }


    private void parseIntent() {
        Intent intent = getIntent();
        // Without an intent, the extras keep their previous values. The device lookups below still
        // run with whatever mDevUID holds.
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            // The first live session after a bind is tracked separately from isBindDevice. The
            // back key in the quality dialog uses it to choose between onBackPressedSupport and
            // finish.
            firstLiveAfterBind = isBindDevice;
        }
        LogUtils.d("GunBallNewThreeActivity", "是否一键呼叫：" + isOnTouchCall);

        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }



    /**
     * 弹窗
     */
    private void popFrame() {
        isShowGuide();
        PlayDialogHelper_2025 playDialogHelper_2025 = new PlayDialogHelper_2025(this, mDeviceInfo, queue, (info, chain) -> _lambda$popFrame$4(info, chain));
        playDialogHelper_2025.popupFrame();
    }


    private void queryFlowPkg() {
        // The CU check takes precedence over the "CT" carrier check. Both paths need a non-empty
        // UID and ICCID, otherwise nothing is queried or rescheduled.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // The counter increases once per CU query and is passed along with it.
                times += 1;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // queryFlowPkgRunnable is reposted after 600 * 1000 ms, which is 10 minutes.
                    // Without mP2PHandler, no further query is scheduled.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600 * 1000);
                }
            }
        }
    }


    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }


    private void resumeFullscreenUI() {
        if (binding.getFullScreen()) {
            // The window order is reset to the default 0, 1, 2, so each name label matches its
            // channel again.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }


    /**
     * 重新添加显示控件
     */
    private void resumeMonitor() {
        Map<MYVideoMonitor, Integer> monitorMap = new HashMap<>();
        monitorMap.put(binding.softMonitor, 0);
        monitorMap.put(binding.softMonitor2, 1);
        monitorMap.put(binding.softMonitor3, 1);
        mPlayHelp.attachMonitor(monitorMap);
    }


    private void selectQuality() {
        NewDeviceInfo deviceInfo = mDeviceInfo;
        if (binding.getFourSelected()) {
            // In four-picture mode, clarity applies to the selected device. If none is selected,
            // it falls back to mDeviceInfo.
            NewDeviceInfo seletedDevice = binding.fourPictureView.getSeletedDevice();
            deviceInfo = seletedDevice == null ? mDeviceInfo : seletedDevice;
        }
        mClarityHelper.selectQuality(binding.getFullScreen(), deviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int clarityIndex) {
                if (tvQuality2 != null) {
                    tvQuality2.setVisibility(View.INVISIBLE);
                }
                setPreviewDefinition(clarityIndex);
            }
        });
    }

    private void setCameraSwitch() {
        // The network is checked first, so no switch request is sent while offline.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int videoOnOffEnable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(videoOnOffEnable, this::setCameraSwitchResponse);
    }



    private void setChangeWindowGunToGun(int channel) {
        LogUtils.i("GunBallNewThreeActivity", "枪机与枪机进行切换: " + channel);
        // Matrices are reset before the width flags change. Each monitor's flag is true when its
        // window no longer shows channel 0.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        if (channel == 2) {

            // The swap work is posted to the views, so it runs after the width changes have been
            // laid out.
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$47());
            binding.softMonitor2.post(() -> _lambda$setChangeWindowGunToGun$48());
        }
        if (channel == 3) {
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$49());
            binding.softMonitor3.post(() -> _lambda$setChangeWindowGunToGun$50());
        }
        setGun2Pos();
    }


    private void setConnectFail() {
        // A status of 0 goes to the sleep UI and returns early, without stopping play or resetting
        // the idle UI.
        if (mDeviceStatus == 0) {
            setSleep();
            return;
        }
        // The countdown and events are stopped before the player, and the idle UI is shown last.
        removeLivingCountDown();
        stopAllEvent();
        if (mPlayHelp != null) {
            mPlayHelp.stopPlay();
        }
        setLiveStatus(false);
        setupIdleUI(true);
        hideSleepStateUI();
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private int aiVolume;
    private int aoVolume;

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }




    /**
     * 重置电子缩放为1.0f
     */
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
    }



    /**
     * 设置全屏
     */
    private void setFullScreen(int canvasRotation) {
        LogUtils.i("GunBallNewThreeActivity", "设置全屏");
        // 说话的时候不允许进入全屏
        if (isSpeakC9E) {
            return;
        }

        if (isOnClickShutdown) {
            return;
        }

        mPresetFunction.dismissPreset();

        closeTitlePopWindow();

        binding.setFullScreen(true);
        // A rotation of 90 maps to reverse landscape and 270 to landscape. Any other value leaves
        // the orientation unchanged.
        if (canvasRotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (canvasRotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }


        setElectronicZoom();
        isChangeWindow = false;

        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);

        // Full screen always starts from the default window order.
        windowChannel = new int[]{0, 1, 2};

    }


    /**
     * 设置 gun2 的位置
     */
    private void setGun2Pos() {
        // This goes through runOnUiThread so the timer thread can call it.
        runOnUiThread(() -> _lambda$setGun2Pos$51());
    }


    private long mGun2time;
    private String mTimeString;


    /**
     * 每秒刷新 gun2 的位置和时间文本
     */
    private void setGun2Time() {
        timer = new Timer();
        // The first run is after 1 s, then it repeats every 1 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // No UI update is posted once the activity is destroyed.
                if (GunBallCameraPlayerNewThreeActivity.this.isDestroyed()) {
                    return;
                }

                runOnUiThread(() -> {
                    // With no gun2 time yet, or while not live, the position is set to -1 and the
                    // time texts keep their previous values.
                    if (mGun2time <= 0 || !mStatusManager.getLivingStatus()) {
                        binding.setGun2Pos(-1);
                        return;
                    }
                    setGun2Pos();
                    binding.tvGun1Time.setText(mTimeString);
                    binding.tvGun2Time.setText(mTimeString);
                    binding.tvBallTime.setText(mTimeString);
                });
            }
        }, 1000, 1000);
    }



    private void setHardSoftMonitorFlip(boolean isFilp) {
        // Only the main monitor is flipped.
        binding.softMonitor.setFlip(isFilp);
    }



}
