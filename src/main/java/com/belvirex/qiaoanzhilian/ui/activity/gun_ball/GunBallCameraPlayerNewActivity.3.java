package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.belvirex.androidmysdk.live.bean.Operators;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateListener;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    private int saveQuality; //保存的清晰度模式
    public boolean showOverexposure;
    public boolean showOverexposureGun;
    private boolean isOverExposureShowed;
    private SpinnerPopWindow spinnerPopWindow;
    private Handler mP2PHandler;   //用于执行定时任务
    private boolean isChangeWindow; // 当前是否要切换窗口
    private boolean clickCancelFullScreen; //是否点击了取消全屏
    public boolean mRecording;//默认没录音
    private boolean mSpeaking;//默认没对讲
    private Boolean isTalkSimplex; //是否是单工
    private int playerHeight;
    private boolean isPullDown; //下拉框
    public PresetFunction mPresetFunction; //预置点
    public WeakReferenceHandler mLocalHandler;
    public Runnable runnable;//自动弹无人值守框
    public Runnable signalRunnable;
    private CloudViewModel cloudViewModel;
    private int l2DeviceOnline;
    private boolean isDestroyed;
    private int declineLevel; //降低清晰度的级别
    private int jooanipcQuality; //降低码率成功后，对应的清晰度
    public int multipleMotorsType; //双机的安装类型
    private boolean changeDeviceClick; //是否是切换设备

    private DelayHandler mDelayHandler;

    private boolean hasSwitchedWindow; //双机互换的标识位
    private SettingHelp mSettingHelp;
    private StatusManager mStatusManager;
    private String mDevUID;

    private void getPresetHeight() {
        // The player is sized 16:9 from the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 =
        // 607.5, truncated to 607.
        playerHeight = (int) ((QMUIDisplayHelper.getScreenWidth(this)) * (9F / 16F));
        // This is posted so the views have been laid out and report real heights. llSeal is
        // resized only when the screen is both full screen and in small-window mode.
        binding.titleInclude.post(() -> {
            int height = binding.llSeal.getHeight();
            LogUtils.e("GunBallNewActivity", "here~~bh:" + playerHeight + "gone:" + binding.titleInclude.getHeight() + "vis" + height);
            if (binding.getFullScreen()) {
                if (binding.getSmallWindows()) {
                    ViewGroup.LayoutParams layoutParams = binding.llSeal.getLayoutParams();
                    layoutParams.height = playerHeight;
                    binding.llSeal.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();

            setTitleDrawable(true);
        }
    }

    /**
     * 获取云台旋转状态
     */
    private void getPtzRotationState() {
        // Nothing is queried until device info is available.
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            mSettingHelp.getPtzRotationState(new GetPtzStateListener() {
                @Override
                public void getResultData(@NonNull GetPtzStateResp getPtzStateResp) {
                    getPtzRotationStateResponse(getPtzStateResp, false);
                }
            });
        }
    }

    /**
     * 获取镜像翻转
     */
    private void getFlip() {
        // The flip result may arrive off the UI thread, so both thumbnails are rotated inside
        // runOnUiThread.
        mPlayHelp.getFlipMirror(myDeviceInfo, (flipMirrorEnum) -> runOnUiThread(() -> {
            binding.ivPlayerThumb.setRotation(flipMirrorEnum.getRotation());
            binding.ivPlayerThumb2.setRotation(flipMirrorEnum.getRotation());
        }));
    }

    /**
     * 获取过曝状态
     */
    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, this::crossFade);
    }

    private void attachMonitorGunFullscreen() {
        // Gun full-screen monitor mapping: softMonitor gets 1 and softMonitor2 gets 0. This is
        // reattached after a quality change when the ball view is not full screen.
        Map<MYVideoMonitor, Integer> video1 = new HashMap<>();
        video1.put(binding.softMonitor, 1);
        video1.put(binding.softMonitor2, 0);
        mPlayHelp.attachMonitor(video1);
    }

    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int csq) {
                getOperatorsSignals(operators, csq);
            }
        });
    }

    private void getOperatorsSignals(Operators operators, int signal_csq) {
        binding.setIs4gSignal(true);
        if (operators == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operators == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operators == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operators == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        LogUtils.e("GunBallNewActivity", "信号值signal_csq:" + signal_csq);
        Drawable drawable = null;
        // The CSQ value maps to six icons: 0, 1-6, 7-12, 13-18, 19-24 and above 24. For example,
        // 15 shows signal_30.
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        // The signal poll is re-armed every 60 s. This happens only while live is enabled and the
        // handler has not been cleared by destroy_2.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60000L);
            }
        }
    }

    private void cancelFullScreen() {
        LogUtils.i("GunBallNewActivity", "取消全屏");
        isChangeWindow = false;
        clickCancelFullScreen = true;//改变全屏标志
        binding.setFullScreen(false);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        binding.ivPtz.setSelected(false);

        setShareAccountUI();

        binding.setSmallWindows(false);
        cancelFullScreen(this);
        StatusBarUtil.setStatusBarTextColorBlack(GunBallCameraPlayerNewActivity.this, false);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName()); //还原名字
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        setElectronicZoom();

        //枪机全屏、四分屏或枪机未加载成功时，恢复默认窗口并重新播放
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.fourPictureView.destroyFourCamera();
            binding.setFourSelected(false);
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }

        if (showOverexposure) {
            // The portrait hint is shown only if a non-zero timestamp was stored and it is not
            // from today. Both branches share isOverExposureShowed, so at most one of the two
            // hints appears here.
            long overExposureForLandscape = SharedPrefsManager.getLong("new_over_exposure", 0);
            if (!isOverExposureShowed && overExposureForLandscape != 0
                    && !TimeUtils.isToday(overExposureForLandscape)) {
                isOverExposureShowed = true;
                binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        }
        if (showOverexposureGun) {
            long overExposureForLandscapeGun = SharedPrefsManager.getLong("new_over_exposure", 0);
            if (!isOverExposureShowed && overExposureForLandscapeGun != 0
                    && !TimeUtils.isToday(overExposureForLandscapeGun)) {
                isOverExposureShowed = true;
                binding.linOverexposureGun.setVisibility(View.VISIBLE);
            }
        }

        if (mP2PHandler != null) {
            // The unattended-hangup timer is restarted 400 ms after leaving full screen.
            mP2PHandler.postDelayed(this::delayUnattendedDialog, 400);
        }


        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.camera_ball_string_first);
            binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            // The swapped-window names are restored and the flag is cleared once full screen ends.
            hasSwitchedWindow = false; //关闭全屏，复原
        }
        binding.setMultipleMotorsType(multipleMotorsType);
    }

    /**
     * 四分屏下开启了声音、录像或对讲时，先停止再取消全屏
     */
    private void cancelFullScreenPre() {
        // Sound, recording or talk running in four-split must be stopped first. Full screen is
        // cancelled 600 ms later to give the stop time to finish.
        if (binding.getFourSelected() && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * 截图
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)
                && SDCardUtil.isSDCardValid()) {
            if (binding.getFourSelected()) {
                binding.fourPictureView.snapshot();
            } else {
                String snapshotPath = SnapshotHelper.getSnapshotPath();
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                // In single-view full screen, only the visible camera is captured. Otherwise both
                // cameras are captured.
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    if (binding.getBallFullScreen()) {
                        sendSnapshotCommand(snapshotPath, true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(gunSnapshotPath, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    sendSnapshotCommand(snapshotPath, true, false);
                    sendSnapshotGunCommand(gunSnapshotPath, true, false);
                    LogUtils.d("GunBallNewActivity", "softMonitorPrepare = " + softMonitorPrepare
                            + " ,softMonitorPrepare2 = " + softMonitorPrepare2);
                    // One snapshot is expected when either monitor's prepare flag is set. Two are
                    // expected only when neither is.
                    if (!softMonitorPrepare && !softMonitorPrepare2) {
                        setSnapshotSum(2);
                    } else {
                        setSnapshotSum(1);
                    }
                }
            }
        }
    }

    private void destroy_2() {
        // This guard makes the method idempotent. A second call returns before releasing playback
        // or unbinding again.
        if (isDestroyed) {
            return;
        }
        LogUtils.e("GunBallNewActivity", "destroy()---");
        isDestroyed = true;

        // Resets the shared decline level to -1 on exit, so a later session does not inherit a
        // reduced bitrate level.
        SharedPrefsManager.putInt("decline-level", -1);

        // When switching devices, playback is left running, so it is not released here.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            // The handlers are nulled after clearing them. Every delayed post in this class checks
            // for null, so nothing is scheduled after teardown.
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }

        binding.unbind();

        // The activity finishes here only while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    private void enableReduceBitrate(boolean isEnable) {
        mPlayHelp.enableReduceBitrate(myDeviceInfo, isEnable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String devUid) {
                // Bitrate callbacks for other devices are ignored. The user is asked to agree only
                // at saved quality 3 and outside four-split.
                if (TextUtils.equals(mDevUID, devUid)) {
                    if (saveQuality == 3 && !binding.getFourSelected()) {//不在四分屏时才处理
                        needUserAgree();
                    }
                }
            }

            @Override
            public void updateQuality(int declineLevel, int belvirexIpcQuality) {
                GunBallCameraPlayerNewActivity.this.declineLevel = declineLevel;
                jooanipcQuality = belvirexIpcQuality;
            }
        });
    }

    private void findDeviceAndCameraById(String deviceId) {
        mDevUID = deviceId;

        // Order matters here. mDeviceInfo must already be set, because myDeviceInfo and
        // mSettingHelp are derived from it. isTalkSimplex is unboxed in handleSpeakingCallback, so
        // this method must run before any talk callback.
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);

        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);

        mSettingHelp = new SettingHelp(mDeviceInfo);

        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    private boolean getDeviceOnline() {
        // The device counts as online only when l2DeviceOnline is 0.
        return l2DeviceOnline == 0;
    }

    /**
     * power_saving_mode "1" maps to 1 and "2" maps to 2. Any other value, an empty value or
     * missing properties give 0.
     */
    private int getDeviceStatus() {
        if (mDeviceInfo != null && mDeviceInfo.getBelvirexInfo() != null && mDeviceInfo.getBelvirexInfo().getProperties() != null) {
            String power_saving_mode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (!TextUtils.isEmpty(power_saving_mode)) {
                if (power_saving_mode.equals("1")) {
                    return 1;
                } else if (power_saving_mode.equals("2")) {
                    return 2;
                }
            }
        }
        return 0;
    }

    private void handleSDCardCallback(SDCardStatusEnum status) {
        // Cloud prompts are queried only once the cloud-first flag, which defaults to true, is
        // false. The display value must also be UN_OPEN (case-insensitive), and the device must
        // not be 4G without flow.
        Boolean aBoolean = (Boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        if (status == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (status == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i("GunBallNewActivity", "没有检测到SD卡");
            if (!aBoolean) {
                if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                        // A missing card passes 3, while a card exception passes 2.
                        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
                    }
                }
            }
        }
        if (status == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i("GunBallNewActivity", "sd卡异常");
            if (!aBoolean) {
                if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
                    }
                }
            }
        }
    }

    private void crossFade(int overexposure) {
        // The over-exposure hint is suppressed while the zoom guide is visible, because the two
        // layouts would overlap.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewActivity", "变焦引导展示时，过曝触发不展示，会重叠");
        } else {
            long overExposure = SharedPrefsManager.getLong("new_over_exposure", 0);
            // isOverExposureShowed limits the hint to one appearance per activity instance. The
            // stored timestamp further limits it to once per day.
            if (!isOverExposureShowed && !TimeUtils.isToday(overExposure)) {
                // A value of 2 shows only the ball hint and 4 shows only the gun hint. A value of
                // 6 matches both checks, so both hints fade in.
                if (overexposure == 2 || overexposure == 6) {
                    isOverExposureShowed = true;

                    // The hint starts fully transparent and fades to opaque over 1000 ms.
                    binding.linOverexposure.setAlpha(0F);
                    binding.linOverexposure.setVisibility(View.VISIBLE);
                    showOverexposure = true;
                    binding.linOverexposure.animate()
                            .alpha(1F)
                            .setDuration(1000)
                            .setListener(null);
                }
                if (overexposure == 4 || overexposure == 6) {
                    isOverExposureShowed = true;

                    binding.linOverexposureGun.setAlpha(0F);
                    binding.linOverexposureGun.setVisibility(View.VISIBLE);
                    showOverexposureGun = true;
                    binding.linOverexposureGun.animate()
                            .alpha(1F)
                            .setDuration(1000)
                            .setListener(null);
                }
            }
        }
    }

    /**
     * 延时弹出无人值守框
     */
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("GunBallNewActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                //延时执行,若一段时间无操作,挂断
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getLiveInterruptionDuration());
            }
        }
    }

    private void handleSpeakingCallback(boolean isSuccess) {
        LogUtils.i("GunBallNewActivity", "对讲回调 ret = " + isSuccess);

        if (!isSuccess) {
            // 对讲失败
            mSpeaking = false;

            updateSpeakingUI(false);
        } else {
            // In simplex talk mode, mSpeaking stays false and listening is not started. Only the
            // speaking UI is updated.
            if (!isTalkSimplex) {
                //非单工模式
                mSpeaking = true;
                startListening(false);
            }

            updateSpeakingUI(true);
        }
    }


    private void handleVideoDefinition(boolean isSuccess) {
        LogUtils.i("GunBallNewActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {

            // The stream is restarted so the new quality takes effect. If the gun view is full
            // screen, its monitor mapping is attached again.
            stopShow();

            startShow();
            if ((binding.getFullScreen()) && (!binding.getBallFullScreen())) {
                isChangeWindow = true; //改变全屏
                attachMonitorGunFullscreen();
            }
            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }
}
