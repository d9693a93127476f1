/*
 * Runs the live-view screen for a device that has one ball camera and two gun cameras. It shows
 * the three video windows in a stacked list layout, a 1-over-2 layout and a landscape full-screen
 * layout, and it can also switch to a four-picture grid. onCreate reads the intent, builds the
 * views, applies the device data, wires the listeners and starts playback through mPlayHelp. SDK
 * and internal events then arrive as numbered messages on mP2PHandler, which drive the loading,
 * live and idle states and the follow-up queries. windowChannel maps each window to the channel it
 * shows, and the layout, snapshot and monitor-attach code all read it. Dialogs and first-run
 * guides are queued on a PopWinQueue and advance through PopChain.showNext, and destroy_2 clears
 * every handler and timer exactly once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.qw.curtain.lib.IGuide;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.util.ArrayList;
import android.content.pm.ActivityInfo;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.live.bean.Operators;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateListener;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.graphics.Color;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import android.view.ViewGroup;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import java.util.TimerTask;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.msg_list.TimeUtil;
import android.util.TypedValue;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.raldatro.lib_common_data.constant.SharePermission;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.lang.ref.WeakReference;

/**
 * Also acts as the View.OnTouchListener for the four PTZ arrow images, and as the view for both
 * data-plan presenters (querySuccess/queryFail and queryAliCardSuccess/queryAliCardFail), which
 * initView creates with this activity.
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * Preset positions passed to the cruise-setting screen. cruiseSetClick replaces this list with
     * PresetFunction's list when that list is non-null; otherwise the initial empty list is passed
     * on.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private static final String TAG = "GunBallNewThreeActivity";
    /**
     * Static so that onConfigurationChanged can close the wiper dialog opened by gunBallWipers on
     * rotation. destroy_2 sets it back to null.
     */
    public static WipersDialog wipersDialog;
    /**
     * initSharePermission fills these three flags from the device's share-permission list. They
     * only take effect for devices the user does not own, because setShareAccountUI reads them
     * only in its non-owner branch.
     */
    public boolean sharedDeviceCanCloudControl;//影子密钥是否拥有云台权限
    public boolean sharedDeviceCanPlaybackVideo;//影子密钥是否拥有云回放权限
    public boolean sharedDeviceCanVoiceIntercom;//影子密钥是否拥有语音对讲权限
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public NewConfirmOrCancelDialog increaseDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public SpeakDialog speakDialog;
    public int mWipersType;
    /**
     * Battery percentage text from the device properties. When it is non-empty, initData shows the
     * battery views and parses it as an int. The first decoded frame (message 101) polls the
     * battery through getMqttPower only when it is non-empty.
     */
    public String capacity;
    /**
     * Counter passed with each data-plan query. initData resets it to 0, and queryFlowPkg and
     * queryFlowPkgRunnable each increment it before calling the presenter, so the first query
     * after a device load sends 1, the next 2, and so on.
     */
    public int times = 0;
    /**
     * Unattended-play task that delayUnattendedDialog posts after the device's live interruption
     * duration. It stops intercom, recording and playback. Then it either shows a dialog whose OK
     * button restarts playback, or marks the view as not live and shows the paused state. Any
     * exception thrown inside is swallowed.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The try block covers the camera check too, so a failure at any step simply leaves
            // the screen as it is.
            try {
                if (mCamera != null) {
                    stopSpeaking();
                    initRecord(false);
                    mPlayHelp.pausePlay();
                }
                // One app flavour offers a resume dialog; the other flavours just show the paused
                // overlay and wait for a user action.
                if (CommonManager.isCowelf()) {
                    UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
                    unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            livePlayClick(true);
                        }
                    });
                    unattendedDialog.showUnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
                } else {
                    setLiveStatus(false);
                    binding.setIsLivePause(true);
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Fake wake-up progress. Each run adds a random step of 0 to 5 to progress and reposts itself
     * 500 ms later while progress is below 99. Example: progress 96 plus a step of 4 gives 100,
     * which is not below 99, so the bar is pinned at 99 and nothing more is posted.
     * hideSleepStateUI removes any pending run once video decodes.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // nextInt(6) returns 0 to 5 inclusive, so some runs add nothing and the bar can pause
            // for a beat.
            int step = random.nextInt(6);
            progress += step;
            LogUtils.i("GunBallNewThreeActivity", "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    /**
     * Refreshes the 4G operator and signal label. getOperatorsSignals reposts it 60 s after each
     * result while binding.getLiveEnable() is true, so the refresh loop stops on its own once the
     * view is no longer live.
     */
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };
    /**
     * Set by cameraSwitch when the user asks to turn the camera off, and cleared by
     * setCameraSwitchResponse. While it is set, setFullScreen returns without entering landscape.
     */
    public boolean isOnClickShutdown = false;

    //显示时间戳Runnable
    private ThreadTimer mThreadShowRecordTime;
    /**
     * Latest device clock text from the time listener that startPlay registers. The setGun2Time
     * timer copies it into the ball, gun 1 and gun 2 time labels once a second.
     */
    private String mTimeString;
    public boolean needCutFlow = false;
    public PresetFunction mPresetFunction;
    private SettingHelp mSettingHelp;
    /**
     * True when DeviceConfig reports push-to-talk intercom. It picks which handler runs for the
     * intercom buttons: the press-and-hold touch listener when true, or the click toggle through
     * voiceIntercom when false. It is recomputed whenever mDeviceInfo changes.
     */
    private Boolean isTalkSimplex = false;
    private OutOfTrafficView outOfTrafficView;
    /**
     * Polls the data plan every 10 minutes while posted on mP2PHandler. One branch serves devices
     * flagged by DeviceConfig.isCUQueryFlowPkg; the other serves the carrier value checked below.
     * Each branch queries only for network type "2" with a UID, an ICCID and a remaining usage not
     * reported as zero, but reposts itself either way. A device matching neither branch is not
     * reposted, which ends the loop.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                // 根据UID查询，10分钟调用一次
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times ++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // Reposted even when no query was sent, so a device whose usage or network
                    // type changes later is still polled.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else {
                    // 根据UID查询，10分钟调用一次
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    /**
     * Time of the last push-to-talk release. A new press within 1300 ms of it is refused with a
     * toast.
     */
    public long lastUpTime;
    /**
     * True while the device-switch popup under the title is open; titleClick reads it to decide
     * whether to open the popup or close it.
     */
    private boolean isPullDown = false;
    /**
     * True while a push-to-talk press is in progress. It blocks setFullScreen and makes
     * isCanScreenChanged return false. The release branch of the touch listener only stops
     * intercom when it is set.
     */
    public boolean isSpeakC9E = false;
    private boolean isCardBackShow = false;
    /**
     * Computed after layout by updateNavBarAndPresetHeight. presetHeight is the space below one
     * player height that the preset popup may use. usableScreenHeight is the page height minus the
     * measured bottom function bar; isSmallScreen compares it with three player heights.
     */
    private int usableScreenHeight, presetHeight;
    private UERefresher mUERefresher;
    /**
     * Ensures setPowerUI shows at most one low-battery dialog per activity instance, whether it is
     * the low or the depleted variant.
     */
    private boolean lowerPowerDialog = false;
    /**
     * Set once any overexposure hint is shown, so that crossFade shows no second hint during this
     * activity instance.
     */
    private boolean isOverExposureShowed = false;
    /**
     * Holds the living flag checked before PTZ, intercom, volume, presets, snapshots and
     * controller taps. setLiveStatus keeps it in step with binding.setLiveEnable;
     * showLivingPlayerContent sets it on its own.
     */
    private StatusManager mStatusManager;
    /**
     * Set by cancelFullScreen so the call to restorePortraitAfterFullScreenExit 400 ms later fixes
     * the orientation to portrait. onConfigurationChanged clears it first, so the flag only
     * survives if no rotation has been delivered in the meantime.
     */
    private boolean clickCancelFullScreen = false;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;


    /**
     * Permission request codes that onRequestPermissionsResult routes back: 100 retries capture,
     * 101 retries videoClick and 102 retries presetClick. capture and presetClick pass the literal
     * values, which must stay equal to these constants.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private CloudViewModel cloudViewModel;
    /**
     * Live-start watchdog. startLivingCountDown posts it 25 s ahead, and removeLivingCountDown
     * cancels it on decode, on a ready signal or on failure. If it runs, setConnectFail ends the
     * attempt, or shows the sleep screen when the MQTT status is 0.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("GunBallNewThreeActivity","timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();

        }
    };
    private final int presetPermissionInt = 102;

    /**
     * Mic (ai) and speaker (ao) volumes reported by the device in messages 4099/4100. Each seek
     * bar changes one of them and sends both values together, so the other volume keeps its
     * last-known value.
     */
    private int aiVolume;
    private int aoVolume;
    /**
     * Set before monitors are reattached to new channels. The next ready callback for window 0
     * consumes it and calls initChangeWindowCamera instead of the first-frame path (message 101).
     */
    private boolean isChangeWindow;
    /**
     * Hides the PTZ position view on any message. Callers clear it, then send message 1 either at
     * once or after 3 s.
     */
    private DelayHandler mDelayHandler;
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * System UI flags captured in initView before any landscape change, and restored when the
     * screen returns to portrait.
     */
    private int mSystemUiVisibilityPortrait;
    private MyAdapter myAdapter;
    /**
     * Read from BarUtils after layout. It changes presetHeight and the top margin of the
     * controller in updatePlayMenuLayout.
     */
    private boolean navBarVisible;
    /**
     * Last intent received by onNewIntent. showPtzCalibrateDialog prefers it over getIntent() so
     * that the calibration check uses the most recent launch.
     */
    private Intent newIntent;
    /**
     * Last quality code applied by updateQualityUi. The bitrate-reduce callback asks the user to
     * lower quality only when this is 3.
     */
    private int saveQuality;
    private IGuide settingGuide;
    private IGuide shareGuide;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    /**
     * One-second Timer created by setGun2Time; destroy_2 cancels it and sets it to null.
     */
    private Timer timer;
    /**
     * Quality label inside mPlayerLoadingView. It is a different view from binding.tvQuality2 in
     * the main layout, and updateQualityUi updates both.
     */
    private TextView tvQuality2;


    /**
     * Two-way intercom state. It is set when a call starts and cleared by stopSpeaking, which does
     * nothing while it is false. Push-to-talk uses isSpeakC9E instead.
     */
    private boolean mSpeaking = false;
    /**
     * True when the screen is started with the gotoAp extra. It hides the cloud and message
     * features and the title popup, and lets playBtnLayoutClick skip its network check.
     */
    private boolean isLocalMonitor = false;
    /**
     * Scene tag sent in MYPlayOption. onResume changes it after the first start, depending on
     * whether the app came back from the background.
     */
    private String liveScene = "live_default";
    /**
     * From the isOnTouchCall extra. When true, the first decoded frame starts two-way intercom
     * after 1 s. A stopped call or a missing audio permission clears it and restores the device's
     * own intercom mode.
     */
    private boolean isOnTouchCall = true;
    /**
     * Height of one video window in px. initPlayView sets it to screen width × 0.5625 (16:9), so a
     * 1080 px wide screen gives 607. Layouts use multiples of it: three windows take 3×, and
     * 1-over-2 mode takes 1 + 0.83×. The value 220 only applies until initPlayView runs.
     */
    private int playerHeight = 220;
    /**
     * True until the first onResume or onPause. onResume uses it to run popFrame once on the first
     * resume, and to restart playback on later resumes.
     */
    private boolean mIsInit = true;
    /**
     * Allows the mobile-data prompt in livePlayClick. Either play action in that prompt clears it,
     * so the prompt is not asked again in this activity instance.
     */
    private boolean mShouldShowDataDialogIfNeed = true;
    /**
     * Starts at 2. getDeviceOnline compares it with 0, and applyIdleUi shows the wake-failure text
     * when it is 1.
     */
    private int l2DeviceOnline = 2;
    /**
     * Set when the 25 s low-power timeout fires or the activity pauses. After that, an MQTT status
     * of 0 sends the view to the sleep screen.
     */
    private boolean isTomeout = false;
    /**
     * Once the user opens or closes the zoom bar by hand, zoom replies (message 4101) stop forcing
     * it visible.
     */
    private boolean zoomClick = false; // 缩放条的显示
    /**
     * Switches the zoom mapping from 1–10x across 0–100 progress to 1–5x.
     */
    public boolean is5xZomm = false;
    private boolean isSetCclarity = false;
    /**
     * Logs push-to-talk start and stop events for the current UID.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Set after the clarity guide is dismissed. getZoomThree and onZoomKnowClick then go on to the
     * share and setting guides in 1-over-2 mode.
     */
    private boolean needGuideNext = false;
    /**
     * True while a first-run guide is showing; isCanScreenChanged returns false then, so rotation
     * does not interrupt it.
     */
    private boolean isShowGuide = false;
    private String gmtTimeZone = "GMT+08:00";//时区
    /**
     * Serializes popups: builders are added with addBuilder and startPopup begins showing them.
     * Every builder shown here calls PopChain.showNext when its dialog or guide closes, which lets
     * the next one appear.
     */
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Set when switching to an RTC device after playback was released here, so destroy_2 does not
     * release it a second time.
     */
    private boolean changeDeviceClick = false;
    /**
     * Formats a zoom scale with one decimal: 2.34 gives "2.3" and 1.0 gives "1.0". The scale
     * listeners compare against the exact text "1.0".
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Shows monitor 1's pinch scale as text such as "X2.3". Each new scale cancels the pending
     * hide (message 123). A scale that formats to "1.0" schedules a hide after 4 s, so the label
     * stays visible while the picture is zoomed. shieldRate can turn the label off entirely.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String encodeRate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + encodeRate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (encodeRate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour for monitor 2, using message 124.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String encodeRate = decimalFormat.format(scale);

            binding.tvRate2.setText("X" + encodeRate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (encodeRate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour for monitor 3, using message 125.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String encodeRate = decimalFormat.format(scale);

            binding.tvRate3.setText("X" + encodeRate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (encodeRate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    public Random random = new Random();
    /**
     * Wake progress percentage shared by onWakeDeviceClick, which resets it to 1, and
     * wakeRunnable, which advances it.
     */
    public int progress = 1;
    /**
     * Shows the gun play button if the gun 1 thumbnail is still visible when it runs. The gun
     * ready messages 129 and 131 remove any pending run.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Push-to-talk handler for the three intercom controls. For two-way devices it returns false,
     * so their click listeners run instead. On press it refuses presses made within 1300 ms of the
     * last release or while the view is not live. With audio permission it then mutes monitoring,
     * shows the speak dialog and starts intercom. Release or cancel undoes these steps. In
     * push-to-talk mode it consumes every event, so the click listeners never fire.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long upTime = System.currentTimeMillis();
                // Example: the last release at 10 000 ms and a press at 11 200 ms give 1200 ≤
                // 1300, so the press is refused.
                if (upTime - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    //对讲按钮
                    if (binding.getIsOpenSound()) {
                        // Monitor audio is stopped while talking; on release, listening resumes
                        // only if the sound switch was on.
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mPlayHelp.intercom(myDeviceInfo, true, null);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (null != speakDialog && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }
                    if (isSpeakC9E) {
                        lastUpTime = System.currentTimeMillis();
                        binding.setIntercom(false);
                        initIntercomUI();
                        isSpeakC9E = false;
                        mPlayHelp.stopIntercom(myDeviceInfo);
                        if (binding.getIsOpenSound()) {
                            startListening(false);
                        }
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    }
                    // A visit record of type "4" is uploaded on every release or cancel, even when
                    // the press was refused and no talk started.
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };

    /**
     * UI handler for recording and scale-label messages: recordConstant starts the record timer,
     * 518 carries the elapsed-time text in showStr, and 123–125 hide the scale label of monitors
     * 1–3.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case recordConstant:
                    // A second start message is ignored while a timer thread exists, so only one
                    // record timer runs at a time.
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Sound is switched on as recording begins when it was off, as videoClick also
                    // does before startRecord.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    Bundle bundle = msg.getData();
                    long showTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
            }
        }
    };
    private boolean isDestroyed = false;
    /**
     * Main-looper handler that receives SDK callbacks and internal signals by message code. Every
     * bundle field is read before the switch, so a code that does not use a field just gets its
     * default. destroy_2 sets this field to null, which is why callers null-check it.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle bundle = msg.getData();
            int channel_id = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            boolean listenRet = bundle.getBoolean("listenRet", false);
            boolean isSetDefinition = bundle.getBoolean("set_definition", false);
            int definition = bundle.getInt("get_definition");
            boolean isResult = bundle.getBoolean("intercom_result", false);
            switch (msg.what) {
                // The SD card status arrives in msg.obj rather than in the bundle.
                case 4113: {
                    SDCardStatusEnum status = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(status);
                    break;
                }
                // The intercom start result arrives as intercom_result and defaults to false when
                // missing.
                case 4098: {
                    handleSpeakingCallback(isResult);
                    break;
                }
                // Only the bit rate of channel 0 is shown. BitRateCounter averages it, and an
                // empty result leaves the labels unchanged.
                case 130://开始显示码流
                    if (channel_id == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String show = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(show)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(show + "KB/S");
                            binding.txBitRateLand.setText(show + "KB/S");
                        }
                    }
                    break;
                // 128, 129 and 131 are the ready signals that showSoftMonitorView sends for
                // windows 0, 1 and 2. The two gun signals also hide the gun play button and cancel
                // gunTimeOutRunnable.
                case 128: {
                    mUERefresher.showPlayerContent(0);
                    setPlayerLoadingShow(false);
                    singleMonitorAnalysisSuccess();
                    break;
                }
                case 129: {
                    mUERefresher.showPlayerContent(1);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                }
                case 131: {
                    mUERefresher.showPlayerContent(2);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                }
                // Result of a definition change. The weak-network level is reset to 100 before the
                // result is handled.
                case 4096: {
                    declineLevel = 100;
                    handleVideoDefinition(isSetDefinition);
                    break;
                }
                // Current definition reported by the device after handleConnected asks for it; it
                // is stored and shown.
                case 4097:
                    mClarityHelper.setCurQuality(definition);
                    updateQualityUi(definition);
                    break;
                // Both volume codes carry speakerVolume and micVolume, and the seek bars and
                // labels follow them.
                case 4099:
                case 4100: {
                    aoVolume = bundle.getInt("speakerVolume");
                    aiVolume = bundle.getInt("micVolume");
                    setDeviceVolume();
                    break;
                }
                // Maps the device zoom level to seek-bar progress 0–100. On 10x devices progress
                // is (level − 1) × 100 / 9 in int math: level 1 gives 0, level 4 gives 33, level
                // 10 gives 100. On 5x devices levels 1 and 2 give 0 and 20, and higher levels give
                // level × 20, so level 3 gives 60 and level 5 gives 100.
                case 4101: {
                    int myLevel = bundle.getInt("zoom");
                    int tmpProgress = (myLevel - 1) * 10 * 10 / 9;
                    if (is5xZomm) {
                        if (myLevel == 1 || myLevel == 2) {
                            tmpProgress = (myLevel - 1) * 20;
                        } else {
                            tmpProgress = myLevel * 20;
                        }
                    }
                    binding.setZoomNum(myLevel);
                    binding.setZoomResponse(true);//放大按钮重置状态
                    LogUtils.e("GunBallNewThreeActivity", "getIsShowZoom： " + binding.getIsShowZoom());
                    // The zoom bar is shown on every zoom reply until the user toggles it by hand.
                    if (!zoomClick) {
                        binding.setIsShowZoom(true);
                    }
                    LogUtils.i("GunBallNewThreeActivity", "progress： " + tmpProgress);
                    binding.zoomSeekBar.setProgress(tmpProgress);
                    binding.zoomSeekBarLand.setProgress(tmpProgress);
                    break;
                }
                case 805306431:
                    Log.d("GunBallNewThreeActivity", "发seq_no消息，响应");
                    break;
                case 805306384:
                    LogUtils.i("GunBallNewThreeActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                    break;
                // Reads a little-endian int from the first four bytes of the payload into the
                // shared CameraStatus.SESSION_ID.
                case 66073:
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                // 4627 is the controller auto-hide, scheduled 5 s after showMediaController in
                // 1-over-2 or full-screen mode. 4628 hides the zoom text 3 s after the last
                // seek-bar move.
                case 4627:
                    hideMediaController();
                    break;
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                // Sent by showSoftMonitorView for window 0 when no window swap is pending. It
                // refreshes flip, overexposure, volume, mute, zoom, SD card, battery and 4G data.
                // It also marks the view live, arms the unattended timer and queries the PTZ
                // position.
                case 101:  //解码显示成功
                    LogUtils.i("GunBallNewThreeActivity", "解码成功回调");
                    if (mDeviceInfo == null) {
                        return;
                    }
                    // Only the first decoded frame of this activity instance uploads a visit
                    // record of type "1".
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        //保存浏览记录
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    setGun2Pos();
                    getFlip();
                    getOverexposure();
                    removeLivingCountDown();
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        // 只有支持音量调节的才获取音量
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    LogUtils.d("GunBallNewThreeActivity", "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    // The device's live mute switch decides the starting sound state: 0 turns
                    // listening on, and any other value turns it off.
                    if (0 == mDeviceInfo.getDeviceInfo().getLiveMuteSwitch()) {
                        startListening(false);
                    } else {
                        stopListening(false);
                    }
                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();
                    LogUtils.d("GunBallNewThreeActivity", "isBindDevice = " + isBindDevice);
                    // The bind flag only matters for the play options of the first connection, so
                    // it is cleared after the first frame.
                    isBindDevice = false;
                    if (mP2PHandler != null) {
                        // For a one-touch call, 1 s after the first frame the intercom is forced
                        // into two-way mode, sound is toggled, and a call starts without the toast
                        // or noise dialog.
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    startAVFilter();
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    // The battery is polled only for low-power devices with a known capacity, and
                    // not in local mode.
                    if (!TextUtils.isEmpty(capacity) && mDeviceInfo.isLowPowerDevice() && !isLocalMonitor) {
                        getMqttPower();
                    }

                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        get4GInfo();
                    }
                    showPtzCalibrateDialog();
                    setupSupportPtzRotation();
                    resumeFullscreenUI();
                    break;
                // Wiper completion cancels the 10 s timeout toast that gunBallWipers posted on
                // mLocalHandler.
                case 4103:
                    ToastUtil.showToast(getString(R.string.wipers_done_tips));
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Device timestamp from the time listener. While it is 0 or below, or the view is not live,
     * the per-second timer sets the gun 2 position to -1.
     */
    private long mGun2time = 0l;
    private Runnable wipersTimeout = () -> {
        ToastUtil.showToast(getString(R.string.wipers_run_timeout));
    };
    /**
     * Weak-network level reported by the bitrate-reduce listener. Any quality change resets it to
     * 100, and cardClick passes it to the SD playback screen.
     */
    private int declineLevel = 100;
    /**
     * Quality index passed to SD playback. updateQualityUi maps code 3 to 2, code 1 to 1 and code
     * 2 to 0; code 6 leaves it unchanged.
     */
    private int jooanipcQuality = 0;

    /**
     * 双击画面，0为球机，1为枪机1，2为枪机2
     */
    private void cameraDoubleClick(int index) {
        //判断是否快速双击
        if (!CommonUiHelper.interruptOverClick()) return;
        // A double tap changes the layout only while live, in portrait and in 1-over-2 mode; in
        // any other state it is ignored.
        if (!binding.getLiveEnable()) return;
        if (!binding.getFullScreen() && binding.getIsOneAndTwoMode()) {
            if (index == 0) {
                doubleBallUI();
            } else if (index == 1) {
                doubleGun1UI();
            } else if (index == 2) {
                doubleGun2UI();
            }
        }
    }

    /**
     * Leaves landscape. It requests sensor portrait, restores the titles and camera names, resets
     * electronic zoom on all three monitors and puts windowChannel back to 0, 1, 2. The
     * orientation is locked to portrait 400 ms later by restorePortraitAfterFullScreenExit, unless
     * a configuration change has cleared the flag by then.
     */
    private void cancelFullScreen() {
        LogUtils.i("GunBallNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        //当手机横屏的时候切换到播放失败布局点击返回需要先把布局切换到2拖1状态
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }
        // Undoes any full-screen window swap, so window i shows channel i again.
        windowChannel = new int[]{0, 1, 2};
        initRateUI();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(this::restorePortraitAfterFullScreenExit, 400);
        }
    }

    /**
     * In four-picture mode with sound, recording or intercom running, those are stopped first and
     * the exit runs 600 ms later; in every other case the exit runs at once.
     */
    private void cancelFullScreenPre() {
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Snapshot button. It passes the double-tap guard, the live check, the storage permission
     * (request 100, retried from onRequestPermissionsResult) and the SD validity check. The
     * enlarged-window state, or windowChannel[0] in full screen with the small windows hidden,
     * picks which stream to shoot. In the all-windows case all three are shot, and setSnapshotSum
     * gets 3, or 1 if any monitor is still flagged as preparing.
     */
    private void capture() {
        //判断是否快速双击
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100) && SDCardUtil.isSDCardValid()) {
            if (binding.getFourSelected()) {
                binding.fourPictureView.snapshot();
            } else {
                String ballPath = SnapshotHelper.getSnapshotPath();
                String gunPath = SnapshotHelper.getGunSnapshotPath();
                String gun2Path = SnapshotHelper.getGun2SnapshotPath();
                // isShowFullScreen 1, 2 and 3 mean the ball, gun 1 or gun 2 window is enlarged in
                // portrait; 0 means all windows are shown.
                if (binding.getIsShowFullScreen() == 1) {
                    sendSnapshotCommand(ballPath, true, false);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 2) {
                    sendSnapshotGunCommand(gunPath, true, false, true);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 3) {
                    sendSnapshotGunCommand(gun2Path, true, false, false);
                    setSnapshotSum(1);
                } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                    LogUtils.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                    // In full screen with the small windows hidden, only the main window is
                    // visible, so its channel picks the path and the gun flag.
                    if (windowChannel[0] == 0) {
                        sendSnapshotCommand(ballPath, true, false);
                        setSnapshotSum(1);
                    } else if (windowChannel[0] == 1) {
                        sendSnapshotGunCommand(gunPath, true, true, true);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(gun2Path, true, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    LogUtils.i("GunBallNewThreeActivity", "-----------");
                    sendSnapshotCommand(ballPath, true, false);
                    sendSnapshotGunCommand(gunPath, true, true, true);
                    sendSnapshotGunCommand(gun2Path, true, true, false);
                    if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    /**
     * Restores the light-on-dark title style after the device popup closes. The settings icon
     * variant depends on the device's has-new flag and on a group of app flavours that use the
     * light icons.
     */
    private void closeTitlePopWindow(){
        binding.setShowTitlePopWindow(false);
        isPullDown=false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        if (mDeviceInfo.getHasNew()) {
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            }
        } else {
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
    }

    /**
     * 球机、枪机过曝提示展示
     *
     * @param centerNum
     */
    private void crossFade(int centerNum) {
        // Fades in overexposure hints. centerNum is a bit mask tested by decimalConversion: bit 1
        // is the ball, bit 2 gun 1 and bit 3 gun 2. Example: 6 (binary 110) shows the ball and gun
        // 1 hints, while 8 shows only gun 2. The check is skipped while the zoom guide is visible,
        // after a hint has already been shown, and on a day already stored under
        // new_over_exposure.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewThreeActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        long storeOverExposuretime = SharedPrefsManager.getLong("new_over_exposure", 0);
        //本次未展示过且今天未展示过时才展示
        boolean isFirst = isOverExposureShowed || TimeUtils.isToday(storeOverExposuretime);
        if (!isFirst) {
            if (decimalConversion(centerNum, 1)) {
                LogUtils.i("GunBallNewThreeActivity", "球机过曝");
                isOverExposureShowed = true;
                // Alpha starts at 0 so each fade runs from fully transparent to opaque over 1 s.
                binding.linOverexposure.setAlpha(0f);//动画开始时为完全透明
                binding.setBallOverexposure(true);
                binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            }

            if (decimalConversion(centerNum, 2)) {
                LogUtils.i("GunBallNewThreeActivity", "枪机1过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun.setAlpha(0f);//动画开始时为完全透明
                binding.setGun1Overexposure(true);
                binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
            }

            if (decimalConversion(centerNum, 3)) {
                LogUtils.i("GunBallNewThreeActivity", "枪机2过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun2.setAlpha(0f);//动画开始时为完全透明
                binding.setGun2Overexposure(true);
                binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
            }
        }
    }

    /**
     * 延时加载无人值守时弹出Dialog提示
     */
    private void delayUnattendedDialog() {

        // Restarts the unattended timer for devices that support play stop: any pending run is
        // removed, then runnable is posted after the device's live interruption duration.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("GunBallNewThreeActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getLiveInterruptionDuration());
            }
        }
    }

    /**
     * Teardown guarded by isDestroyed, so the calls from onPause and onDestroy run it once. It
     * cancels the time timer, clears all three handlers, nulls mP2PHandler and mDelayHandler, and
     * releases presets. It releases playback unless a device switch already did, and finishes only
     * while the app is in the foreground.
     */
    private void destroy_2() {
        if (isDestroyed) return;
        LogUtils.e("GunBallNewThreeActivity", "destroy()---");
        isDestroyed = true;
        wipersDialog = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mDeviceInfo != null && mDeviceInfo.selfDevice()) {
            needCutFlow = true;
        }
        // Stores -1 under decline-level when the screen closes.
        SharedPrefsManager.putInt("decline-level", -1);
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        //释放预设点
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
        // Skipped after a switch to an RTC device, where showTitlePopWindow already called
        // releasePlay.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * 双击球机画面，在单画面与多画面之间切换
     */

    private void doubleBallUI(){
        // Toggles the ball window between enlarged (state 1: container one player height, guns
        // hidden) and the 1-over-2 layout (playerHeight plus 0.83 of it). Example: 607 gives 607 +
        // 503 = 1110 px. The zoom bar's bottom margin is 50 dp when enlarged with the bar visible,
        // and 12 dp otherwise.
        if(binding.getIsShowFullScreen()==1){
            binding.setIsShowFullScreen(0);
            binding.cameraLayout.getLayoutParams().height=playerHeight+(int)(this.playerHeight*0.83);
            binding.cameraTotalLayout.getLayoutParams().height=playerHeight+(int)(this.playerHeight*0.83);
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            layoutParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
            binding.zoomLayoutPort.setLayoutParams(layoutParams);
            mPlayerLoadingView.getLayoutParams().height = playerHeight+(int)(this.playerHeight*0.83);
            binding.playBtnLayout.getLayoutParams().height = playerHeight+(int)(this.playerHeight*0.83);
        }else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height=playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height=playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            if(binding.zoomLayoutPort.getVisibility()==View.VISIBLE){
                ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,50));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            }else {
                ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    /**
     * 切换到单枪1
     */
    private void doubleGun1UI(){
        // Toggles gun 1 between enlarged (state 2) and the 1-over-2 layout. Enlarged, it is full
        // width and 2 × 0.83 player heights tall with the ball and gun 2 hidden. Example: 607
        // gives (int) 1007.62 = 1007 px. Its name label sits 40 dp from the top when enlarged, and
        // 19 dp after setOneAndTwoModeUI restores the normal layout.
        if(binding.getIsShowFullScreen()==2){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
        }else {
            binding.setIsShowFullScreen(2);
            binding.cameraLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.cameraTotalLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.linLiveContent2Configurable.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2Gun1.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.playBtnLayout.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    /**
     * 切换到单枪2
     */
    private void doubleGun2UI(){
        // Resets monitor scaling first, then toggles gun 2 between enlarged (state 3) and normal,
        // in the same way as doubleGun1UI. The scale labels are cleared when enlarging.
        initCameraShowProportion();
        if(binding.getIsShowFullScreen()==3){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
        }else {
            initRateUI();
            binding.setIsShowFullScreen(3);
            binding.cameraLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.cameraTotalLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.linLiveContent2Configurable.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2Gun2.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.playBtnLayout.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    private void enableReduceBitrate(boolean enable) {
        // Registers the SDK bitrate-reduce callback for the current device. onBitrateReduce asks
        // the user to drop to code 1 only for this UID, while code 3 is shown and not in
        // four-picture mode. updateQuality stores the level and index that the SDK reports.
        // Enabled only when DeviceConfig.isB15 accepts the device.
        mPlayHelp.enableReduceBitrate(myDeviceInfo, enable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String devUid) {
                if (TextUtils.equals(mDevUID, devUid) && saveQuality == 3) {
                    if (!binding.getFourSelected()//不是1拖4的清晰度切换
                    ) {
                        needUserAgree();
                    }

                }
            }

            @Override
            public void updateQuality(int declineLevel, int jooanipcQuality) {
                GunBallCameraPlayerNewThreeActivity.this.declineLevel = declineLevel;
                GunBallCameraPlayerNewThreeActivity.this.jooanipcQuality = jooanipcQuality;
            }
        });
    }

    private void exitFourCamera(){
        // Leaves four-picture mode. PTZ visibility follows ownership and share permission, the
        // grid view is destroyed, and mDevUID, mCamera, the intercom mode and the titles are read
        // back from mDeviceInfo.
        binding.setFourSelected(false);
        binding.setPtzSelected(true);
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        } else {
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        binding.fourPictureView.destroyFourCamera();
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        isTalkSimplex= DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setVisibility(View.VISIBLE);
    }

    private void findDeviceAndCameraById(String deviceUid) {
        // Rebinds the per-device helpers after mDeviceInfo changes: camera by UID, SDK device
        // info, voice monitor, intercom mode and SettingHelp. mDeviceInfo must already hold the
        // new device, as updateDeviceInfo ensures.
        mDevUID = deviceUid;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    /**
     * 获取4G信息
     */
    private void get4GInfo() {
        // Asks the device for its operator and signal strength; the result fills the 4G labels in
        // both orientations.
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int csq) {
                getOperatorsSignals(operators, csq);
            }
        });
    }

    /**
     * Shows the operator name; an operator outside the four checked values leaves the text
     * unchanged. csq maps to six icons: 0, 1–6, 7–12, 13–18, 19–24 and above 24. Example: csq 15
     * falls in 13–18 and uses signal_30. A negative csq matches no range, so the icon is cleared.
     * signalRunnable is reposted 60 s later while the view is live.
     */
    private void getOperatorsSignals(Operators operators, int csq) {
        binding.setIs4gSignal(true);
        if (operators == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        }
        if (operators == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        }
        if (operators == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        }
        if (operators == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        LogUtils.e("GunBallNewThreeActivity", "信号值signal_csq:" + csq);
        Drawable drawable = null;
        // The drawable bounds are set explicitly because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing without them.
        if (csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (csq > 0 && csq <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (csq > 6 && csq <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (csq > 12 && csq <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (csq > 18 && csq <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        if (binding.getLiveEnable() && mP2PHandler != null) {
            mP2PHandler.postDelayed(signalRunnable, 60000);
        }
    }

    private boolean getDeviceOnline() {
        // True only when l2DeviceOnline is 0.
        return l2DeviceOnline == 0;
    }

    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, fme -> saveFlipMirrorCode(fme));
    }

    /**
     * 获取过曝状态
     */
    private void getOverexposure() {
        // The device answers with an overexposure bit mask, which crossFade decodes.
        mPlayHelp.getOverexposure(myDeviceInfo, alpha -> crossFade(alpha));
    }

    private void getPtzRotationState() {
        // Queries the PTZ position only for devices with PTZ rotation. The response is applied
        // with isReLoading false, so showRotationToast hides the edge hint instead of showing it.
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

    private void getZoomThree(@NonNull final PopChain popChain) {
        // Zoom step of the guide chain. Zoom devices see the zoom guide once
        // (showFourZoomGuide_Three), and its button continues the chain through onZoomKnowClick;
        // later visits continue at once. Devices without zoom go on to the share guide in 1-over-2
        // mode when needGuideNext is set.
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.setZoomGuideVisible(true);
                binding.zoomKnowTv.setOnClickListener(view -> onZoomKnowClick(popChain, view));
            } else {
                isShowGuide = false;
                popChain.showNext();
            }
            hideMediaController();
        } else {
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide(popChain);
            } else {
                isShowGuide = false;
                popChain.showNext();
            }
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdCardStatus) {
        // Reacts to the SD card status. A format-suggestion status opens the format dialog. A
        // missing or faulty card asks the cloud view model for a prompt of type 3 or 2, but only
        // when the first-run flag is off, cloud storage shows UN_OPEN and the device is not a 4G
        // device without data. initCloudObserve turns the reply into a queued dialog.
        boolean isFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(this,
                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        if (sdCardStatus == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();//弹出建议格式化 提示框
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i("GunBallNewThreeActivity", "没有检测到SD卡");
            if (!isFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i("GunBallNewThreeActivity", "sd卡异常");
            if (!isFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    /**
     * 对讲回调
     */
    private void handleSpeakingCallback(boolean success) {
        // Intercom start result (message 4098). On failure the flag and the UI are reset. On
        // success a two-way device marks itself speaking and turns listening on; updateSpeakingUI
        // changes nothing for push-to-talk devices.
        LogUtils.i("GunBallNewThreeActivity", "对讲回调 success = " + success);
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(mSpeaking);
            return;
        }
        if (!isTalkSimplex) {
            mSpeaking = true;
        }
        updateSpeakingUI(true);
        if (!isTalkSimplex) {
            startListening(false);
        }
    }

    private void handleVideoDefinition(boolean success) {
        // On success, playback is paused and resumed. In full screen with a gun window as main,
        // all three monitors are reattached from windowChannel, with channel 2 sent to 1; for
        // example windowChannel {1, 0, 2} attaches channels 1, 0 and 1. Failure shows a toast,
        // cancels the watchdog if live and hides the loader.
        LogUtils.i("GunBallNewThreeActivity", "设置清晰度回调 isSuccess = " + success);
        if (success) {
            stopShow();
            if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                isChangeWindow = true;
                startShow();
                Map<MYVideoMonitor, Integer> monitorIntegerMap = new HashMap<>();
                monitorIntegerMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                monitorIntegerMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                monitorIntegerMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(monitorIntegerMap);//绑定窗口与通道
            } else {
                startShow();
            }
            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            if (mStatusManager.getLivingStatus()) {
                removeLivingCountDown();
            }
            setPlayerLoadingShow(false);
        }
    }

    /**
     * 枪球一体过爆状态隐藏
     */
    private void hideOverExposure() {
        binding.setBallOverexposure(false);
        binding.setGun1Overexposure(false);
        binding.setGun2Overexposure(false);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    private void hideSleepStateUI() {
        // Leaves the sleep screen and stops the fake wake progress.
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void initCamera() {
        // Shows the cached thumbnails first. Without a camera object it leaves the screen: the
        // back path right after binding, otherwise finish. With one, it sets up bitrate reduction
        // and the monitors, starts playback and arms the low-power timeout.
        showPlayerDefaultBg();
        if (mCamera == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
                return;
            }
            finish();
            return;
        }
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));
        initCameraView();
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initCameraShowProportion() {
        // Resets all scaling. The ball monitor keeps its proportions (false), and the two gun
        // monitors switch to width mode with transformScaleVideo(true) on monitor 2 and (false) on
        // monitor 3. The transforms are posted so that they run after the views are laid out.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(false);//等比例
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> scaleSoftMonitor2LeftForProportion());
        binding.softMonitor3.post(() -> scaleSoftMonitor3RightForProportion());
    }

    /**
     * 视频窗口
     */
    private void initCameraView() {
        // Binds the three monitors to the SDK in window order 0, 1, 2. Each ready callback sets
        // that window's prepare flag (the gun windows also set gunIsLoadSuccess) and then calls
        // showSoftMonitorView.
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> monitors = new ArrayList<>();
        monitors.add(binding.softMonitor);
        monitors.add(binding.softMonitor2);
        monitors.add(binding.softMonitor3);

        mPlayHelp.setTextureView(myDeviceInfo, monitors, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int index) {
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (index == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }
        });
    }

    private void initChangeStatus() {
        // Clears per-device UI before a device switch: the volume panel, overexposure hints, 4G
        // label and wiper buttons. initData shows the wipers again for devices that have them.
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
        binding.wipers2.setVisibility(View.GONE);

    }

    private void initChangeWindowCamera() {
        // Reapplies scaling after a window swap. Whichever window shows the ball (channel 0) goes
        // back to proportional mode with its matrix reset. Every other window uses width mode,
        // with the transform side chosen by which channel is main and where the remaining channels
        // sit.
        setGun2Pos();
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> scaleSoftMonitorLeftWhenMainShowsGun1());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> scaleSoftMonitor3RightWhenMainShowsGun1());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> scaleSoftMonitor2RightWhenMainShowsGun1());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> scaleSoftMonitorRightWhenMainShowsGun2());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> scaleSoftMonitor3LeftWhenMainShowsGun2());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> scaleSoftMonitor2LeftWhenMainShowsGun2());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();

            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> scaleSoftMonitor2LeftWhenMainShowsBall());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> scaleSoftMonitor3RightWhenMainShowsBall());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> scaleSoftMonitor2RightWhenMainShowsBall());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> scaleSoftMonitor3LeftWhenMainShowsBall());
            }
        }
    }

    private void initCloudObserve() {
        // Turns cloud prompt replies into queued dialogs. Status 2 splits the message on commas
        // into lines, and status 3 uses it as one body text. Both need error code "0" and a
        // non-empty message; they offer an SD card check or a cloud purchase and continue the
        // chain on dismiss. startPopup runs for every reply, even when nothing was queued.
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);

        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse response) {
                if (response.getPromptStatus() == 2) {
                    //去开通云存储的提示文案
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {

                        // Example: "a,b" gives two lines, while "," splits into an empty list and
                        // queues nothing.
                        List<String> contents = Arrays.asList(response.getCsPromptMessage().split(","));
                        if (contents.isEmpty()) {
                            return;
                        }

                        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                            @Override
                            public void buildDialog(@Nullable Object o, @NonNull final PopChain popChain) {
                                DialogHelper.showSdCardExceptionDialog(
                                        GunBallCameraPlayerNewThreeActivity.this,
                                        contents,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        new SDCardExpectionDialog.OnCancelOkListener() {
                                            @Override
                                            public void onCancel() {
                                                jump2SDCardActivity();
                                            }

                                            @Override
                                            public void onOk() {
                                                Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                                            }
                                        }
                                ).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        popChain.showNext();
                                    }
                                });
                            }
                        }) {
                            @Override
                            public String getName() {
                                return "MarketingOperation";
                            }
                        });
                    }
                } else if (response.getPromptStatus() == 3) {
                    //提示用户sd卡未插入的提示文案
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        String csPromptMessage = response.getCsPromptMessage();

                        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                            @Override
                            public void buildDialog(@Nullable Object o, @NonNull PopChain popChain) {


                                Dialog sdNotInsertDialog = DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this,
                                        ResUtils.getString(R.string.sd_card_not_detected1),
                                        csPromptMessage,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        true,
                                        () -> jump2SDCardActivity(),
                                        () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false));

                                sdNotInsertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        popChain.showNext();
                                    }
                                });
                                sdNotInsertDialog.show();
                            }
                        }) {
                            @Override
                            public String getName() {
                                return "MarketingOperation";
                            }
                        });
                    }
                }

                //开始依次显示队列中的弹窗
                queue.startPopup();
            }
        });
    }

    private void initData() {
        // Applies mDeviceInfo to bindings and flags, then starts the preset, data-plan and PTZ
        // queries, share permissions and intercom UI. Outside the null check it also runs the
        // device search, the wiper check, the camera-switch state and the saved layout mode. It
        // runs at start and on each device switch.
        if (mDeviceInfo != null) {
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                mSettingHelp.setDevNoRelays();
            }
            binding.setConfigShowFourPics(!configShowNewFourPic());
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isLowPowerDevice(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            is5xZomm = DeviceConfig.is5xZomm(mDeviceInfo);
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // Charging status counts only when it arrives as a Double; any other type leaves 0,
            // which setPowerUI treats as not charging.
            double isCharging = 0.0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                isCharging = ((Double) (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus()));
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtils.i("GunBallNewThreeActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(isCharging, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            binding.setPtzShow2(false);
            if (CommonManager.isCowelf()) {
                if (is5xZomm) {
                    binding.setIs5xZomm(true);
                    binding.zoomMultipleTv.setText("5X");
                    binding.zoomIconTvLand.setText("5X");
                    binding.zoomSeekBar.set5xZoom();
                    binding.zoomSeekBarLand.set5xZoom();
                    binding.zoomEndTv.setText("5X");
                    binding.zoomEndTvLand.setText("5X");
                } else {
                    binding.setIs5xZomm(false);
                }

            }

            binding.setPtzShow2(false);

            mSettingHelp.getPresetData(resp -> deliverPresetData(resp));

            times=0;//默认是0
            queryFlowPkg();
            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
        }

        searchDevice(5, mDevUID);

        // Devices with motor type 1 get both wiper buttons.
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
                binding.wipers2.setVisibility(View.VISIBLE);
        }

        upCameraSwitch(false);
        // The saved isOneAndTwoMode value picks the layout. In 1-over-2 mode the small notice
        // banner sits 72 dp above the bottom; in list mode it sits directly above the bottom
        // function bar.
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            RelativeLayout.LayoutParams marginParams1 = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            marginParams1.removeRule(RelativeLayout.ABOVE);
            marginParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            marginParams1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(marginParams1);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            RelativeLayout.LayoutParams marginParams2 = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            marginParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            marginParams2.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            marginParams2.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(marginParams2);
        }
    }

    private void initEvent() {
        // Wires the touch, single-tap and double-tap handlers for the three monitors, the controls
        // and overlays, both zoom seek bars and the pinch-scale limit. It depends on tvQuality2
        // and outOfTrafficView, which initView creates.
        binding.softMonitor.setOnTouchListener((v, event) -> onSoftMonitorTouch(v, event));

        binding.softMonitor2.setOnTouchListener((view, motionEvent) -> onSoftMonitor2Touch(view, motionEvent));

        binding.softMonitor3.setOnTouchListener((view, motionEvent) -> onSoftMonitor3Touch(view, motionEvent));

        binding.cameraScrollLayout.setOnTouchListener((v, event) -> onFullScreenTouch(v, event));

        binding.softMonitor.OnSingleClickListener(() -> onSoftMonitorSingleClick());

        binding.softMonitor2.OnSingleClickListener(() -> onSoftMonitor2SingleClick());

        binding.softMonitor3.OnSingleClickListener(() -> onSoftMonitor3SingleClick());

        binding.softMonitor.OnDoubleClickListener(() -> onCameraDoubleClickWindow0());

        binding.softMonitor2.OnDoubleClickListener(() -> onCameraDoubleClickWindow1());

        binding.softMonitor3.OnDoubleClickListener(() -> onCameraDoubleClickWindow2());

        // Empty click listeners make these overlays consume taps, so taps do not reach the views
        // beneath them.
        binding.linVideoController.setOnClickListener(v -> { });
        binding.ivCloseFullScreen.setOnClickListener(v -> onCancelFullScreen(v));

        binding.zoomGuideLayout.setOnClickListener(v -> { });
        setVoiceIntercom();
        tvQuality2.setOnClickListener(v -> onQualityClick(v));
        binding.ivDeviceSetting.setOnClickListener(v -> onSettingClick(v));

        binding.ivMessageNotification.setOnClickListener(v -> onShareMessageSettingClick(v));
        binding.tvDeviceShare.setOnClickListener(v -> onShareDeviceClick(v));
        binding.offLineHelpTv.setOnClickListener(v -> onOfflineHelpClick(v));

        initSpeakVolume();
        initFakePTZ();//假云台

        binding.linLiveContent2Configurable.setOnChildClickListener(index -> onWindowChannelSelected(index));

        outOfTrafficView.setOnClickListener(v -> onTrafficRechargeClick(v));

        // Maps progress to zoom: progress/10 + 1 on 10x devices and progress/20 + 1 on 5x devices,
        // with 100 pinned to the maximum. Example: progress 45 gives 5x on a 10x device and 3x on
        // a 5x device. Both bars and all labels are kept in step, the zoom text hides 3 s after
        // the last move, and the zoom is sent only on release.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.i("GunBallNewThreeActivity", "onSeeking,progress = " + seekParams.progress);
                if (is5xZomm) {
                    if (seekParams.progress == 100) {
                        zoom = 5;
                    } else {
                        zoom = seekParams.progress / 20 + 1;
                    }

                } else {
                    if (seekParams.progress == 100) {
                        zoom = 10;
                    } else {
                        zoom = seekParams.progress / 10 + 1;
                    }
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewThreeActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // The landscape bar uses the same mapping; on release it sends through
        // PlayHelp.getInstance() rather than the mPlayHelp field.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (is5xZomm) {
                    if (seekParams.progress == 100) {
                        zoom = 5;
                    } else {
                        zoom = seekParams.progress / 20 + 1;
                    }
                } else {
                    if (seekParams.progress == 100) {
                        zoom = 10;
                    } else {
                        zoom = seekParams.progress / 10 + 1;
                    }
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewThreeActivity", "zoom = " + zoom);
                PlayHelp.getInstance().setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v -> onZoomClick(v));

        binding.zoomIconLayoutLand.setOnClickListener(v -> onZoomLandClick(v));

        binding.wakeDeviceBtn.setOnClickListener(view -> onWakeDeviceClick(view));//激活设备

        // The pinch zoom limit is 5x, raised to 10x for two app flavours.
        int scaleMax = 5;
        if (CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName())) {
            scaleMax = 10;
        }
        binding.softMonitor.setMaxRate(scaleMax);
        binding.softMonitor2.setMaxRate(scaleMax);
        binding.softMonitor3.setMaxRate(scaleMax);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);

    }

    private void initFakePTZ() {
        // The arrow images route to onTouch, where a press moves the camera and a release stops
        // it. The steering wheels go to the four-picture view when it is active, and to this
        // device otherwise.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand,
                binding.steeringWheelView2,
                new PtzHelper.TouchWheelListener() {
                    @Override
                    public void onTouchUpWheel() {
                        if (binding.getFourSelected()) {
                            binding.fourPictureView.stopPtz(mPtzHelper);
                        } else {
                            stopAddOrSubtract();
                        }
                    }

                    @Override
                    public void onTouchWheel(MYPtzControlEnum code) {
                        if (binding.getFourSelected()) {
                            binding.fourPictureView.onTouchWheel(mPtzHelper, code);
                        } else {
                            updateAddOrSubtract(code);
                        }
                    }
                });
        binding.ivPtz.setOnClickListener(v -> onPtzToggleClick(v));
    }

    private void initFourPicture() {
        // Links four-picture events back into this screen: controller visibility, the title and 4G
        // label of the selected device, sound and quality state, PTZ state, and stopping intercom
        // and recording.
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void onShowMediaController(boolean show) {
                // show true forces the controller on; false toggles it.
                if (show){
                    showMediaController();
                }else {
                    if (!binding.getShowMediaController()) {
                        showMediaController();
                    } else {
                        hideMediaController();
                    }
                }

            }

            @Override
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                binding.tvTitle1.setText(deviceInfo.getDeviceName());
                binding.setIs4gSignal(false);
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean soundOpen) {
                binding.setIsOpenSound(soundOpen);
            }

            @Override
            public void changeSingleFullScreen(boolean isAllPicturesSelected) {
                // The binding flag is the inverse of the grid's "all pictures" state, so one
                // selected device counts as four-picture selected.
                binding.setFourSelected(!isAllPicturesSelected);

            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum videoClarity) {

                updateQualityUi(videoClarity.getCode());
            }

            @Override
            public void setSupportPtzState(boolean state) {
                GunBallCameraPlayerNewThreeActivity.this.setSupportPtzState(state);
            }

            @Override
            public void stopIntercom() {
                mSpeaking = false;
                updateSpeakingUI(false);
            }

            @Override
            public void showPtz(boolean isShow, boolean isAllPicturesSelected) {
                binding.setPtzShow(isShow);
                binding.ivPtz.setSelected(isShow);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isAllPicturesSelected);
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    binding.setRecording(false);
                    stopRecording(true);
                }

            }
        });

    }

    private void initHandler() {
        mDelayHandler = new DelayHandler(this);
    }

    private void initIntercomUI() {
        // Draws the intercom controls from three inputs: push-to-talk or two-way, whether the
        // camera is switched off (greyed icons and #7A7A7A text), and binding.getIntercom() for
        // the active state. Call it again whenever any of these changes.
        boolean isOffCamera = DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo);

        //底部功能按钮点击后的颜色
        if (isTalkSimplex) {
            if (isOffCamera) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
            }
        } else {
            if (isOffCamera) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
            }
        }

        if (binding.getIntercom()) {
            LogUtils.i("GunBallNewThreeActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setTextColor(getResources().getColor(R.color.selector_0099ff_or_1a1a1a));
            }
        } else {
            if (isTalkSimplex) {
                if (isOffCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                if (isOffCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }

    private void initMonitorHeight() {
        // Puts both gun monitors in width mode and scales them after layout.
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(()-> scaleSoftMonitor2());
        binding.softMonitor3.post(()-> scaleSoftMonitor3());
    }

    private void initPlayView() {
        // Sizes the overlays from playerHeight. The root, loader, play button, zoom guide,
        // offline, sleep, pause and power-on prompt are all three windows tall. The nav-bar and
        // preset heights and the controller position need measured views, so they are computed in
        // posted tasks.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f); //9:16
        int screenHeight1 = QMUIDisplayHelper.getScreenHeight(this);
        int screenHeight2 = ScreenUtils.getScreenHeight(this);
        LogUtils.i("GunBallNewThreeActivity","ScreenHeight1 = " + screenHeight1 + " , ScreenHeight2 = " + screenHeight2);
        int navMenuHeight = QMUIDisplayHelper.getNavMenuHeight(this);
        LogUtils.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + "  虚拟菜单高度：" + navMenuHeight);

        binding.titleInclude.post(() -> updateNavBarAndPresetHeight());

        setPlayMenuUI();

        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;      //播放器根布局
        binding.linLiveContent.getLayoutParams().height = playerHeight;        //一路播放布局
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;   //双路播放布局
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;   //双路枪1播放布局
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;   //双路枪2播放布局
        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;        //视频加载布局
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;
        binding.llLivePause.getLayoutParams().height = playerHeight * 3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;
    }

    private void initPtz() {
        // Builds the small steering wheel popup; its touches move or stop the PTZ of this device.
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum type) {
                updateAddOrSubtract(type);
            }
        });
    }


    private void initRateUI() {
        // Hides all three scale labels.
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initScrollView() {
        // Shows the bottom scroll indicator and moves it as the row scrolls. After 500 ms it hides
        // the indicator if the row cannot scroll.
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        //手指刷新指示器
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateIndicatorPosition());
        binding.horizontalScrollView.postDelayed(() -> hideIndicatorIfNotScrollable(), 500L);
    }

    private void initSpeakVolume() {
        // Volume changes are sent only on release and only while live. The mic bar updates
        // aiVolume and the speaker bar aoVolume, and both values are sent together.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtils.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtils.i("GunBallNewThreeActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = sb.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(sb.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtils.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtils.i("GunBallNewThreeActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = sb.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(sb.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    private void initView() {
        // Builds the views that depend on device data: the loading view and its quality label,
        // status manager, UE refresher, out-of-traffic overlay, data-plan presenters,
        // four-picture, PTZ and cloud observers. It subscribes to device status, call state and
        // solution-switch events. It returns at once when mDeviceInfo is null.
        if (mDeviceInfo == null) {
            return;
        }
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);

        //记录竖屏下的系统默认UI
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> onBackClick(v));
        //播放器加载动画视图
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        // This tvQuality2 comes from the loading view, not from the layout binding.
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        initPlayView();
        setGun2Pos();
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        mPlayerLoadingView.setOnClickListener(v -> { });
        setTitleDrawable(true, false);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3).setOffLineView(binding.linOffLine).build();
        //添加超流量按钮动画
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourPicture();
        initPtz();
        initCloudObserve();

        // These subscriptions hand their replies to the response methods further down, which check
        // that the sender is this device before acting.
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);//设备主动上报的设备状态
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom); //来电状态改变
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp); //画质切换结果
    }

    //播放引导
    private void isShowGuide() {
        // Queues the first-run guides. In 1-over-2 mode the clarity guide runs once
        // (showFourGuide_OneTwo). In list mode the bottom function guide runs once
        // (showFourGuide_Three), preceded on small screens by a swipe hint. Once the flag is
        // stored, later visits go straight to the zoom step.
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object o, @NonNull PopChain chain) {
                if (binding.getIsOneAndTwoMode()) {
                    if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)) {
                        isShowGuide = true;
                        showMediaControllerAlways();
                        SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                        showOneTwoClarityGuide(chain);
                    } else {
                        showMediaController();
                        needGuideNext = false;
                        getZoomThree(chain);
                    }
                } else {
                    if (SharedPrefsManager.getBoolean("showFourGuide_Three", true)) {
                        isShowGuide = true;
                        SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                        if (isSmallScreen()) {
                            binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                            binding.tvGuideKnow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.videoMoveGuideLayout.setVisibility(View.GONE);
                                    showBottomFunctionGuide(chain);
                                }
                            });
                        } else {
                            showBottomFunctionGuide(chain);
                        }
                    } else {
                        showMediaController();
                        needGuideNext = false;
                        getZoomThree(chain);
                    }
                }
            }
        }) {
            @Override
            public String getName() {
                return "PlayGuide";
            }
        });
        queue.startPopup();
    }

    /**
     * 是否为较小屏幕：可用高度小于三路播放器总高度
     */
    private boolean isSmallScreen() {
        // Example: a usable height of 1800 px against 3 × 607 = 1821 counts as small, so the page
        // scrolls and the controller is pinned to the bottom.
        return usableScreenHeight < (playerHeight * 3);
    }

    private boolean isSupportPtzRotation() {//是否支持ptz旋转
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * 跳转到SD卡管理界面
     */
    private void jump2SDCardActivity() {
        // Only the owner may open SD card management; shared users get a toast instead.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity mEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent mRecordIntent = new Intent();
        mRecordIntent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        mRecordIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        mRecordIntent.setClass(this, NewSDCardActivity.class);
        startActivity(mRecordIntent);
    }

    /**
     * 点击了退出全屏时重新设置为竖屏
     */
    private void restorePortraitAfterFullScreenExit() {
        // Runs 400 ms after cancelFullScreen and locks portrait only if no configuration change
        // has cleared the flag in between.
        if (clickCancelFullScreen) {
            LogUtils.i("GunBallNewThreeActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    //切换到竖屏
            clickCancelFullScreen = false;
        }
    }

    private void clearRecordingAndFinish() {
        // Called 1 s after finish() stopped recording. The recording flag is cleared first, so
        // this finish() call reaches super.finish().
        binding.setRecording(false);
        finish();
    }

    private void scaleSoftMonitor2LeftAfterFourExit() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void scaleSoftMonitor3RightAfterFourExit() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void scaleSoftMonitor2RightAfterFourExit() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void scaleSoftMonitor3LeftAfterFourExit() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void saveFlipMirrorCode(FlipMirrorEnum f) {
        // Stores the flip code; a non-zero code makes the PTZ code mirror directions and positions
        // for devices that support image flip.
        mDeviceInfo.setFlipMirror(f.getCode());
    }

    /**
     * 关闭变焦引导后继续下一个引导
     */
    private void onZoomKnowClick(PopChain chain, View v) {
        // Closes the zoom guide and continues the chain, going to the share guide when
        // needGuideNext is set in 1-over-2 mode.
        binding.setZoomGuideVisible(false);
        binding.setIsShowZoom(false);
        setLiveStatus(true);
        showMediaController();
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide(chain);
        } else {
            chain.showNext();
        }
    }

    private void scaleSoftMonitor2LeftForProportion() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void scaleSoftMonitor3RightForProportion() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void scaleSoftMonitorLeftWhenMainShowsGun1() {
        binding.softMonitor.transformScaleVideo(true);
    }

    private void scaleSoftMonitor3RightWhenMainShowsGun1() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void scaleSoftMonitor2RightWhenMainShowsGun1() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void scaleSoftMonitorRightWhenMainShowsGun2() {
        binding.softMonitor.transformScaleVideo(false);
    }

    private void scaleSoftMonitor3LeftWhenMainShowsGun2() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void scaleSoftMonitor2LeftWhenMainShowsGun2() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void scaleSoftMonitor2LeftWhenMainShowsBall() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void scaleSoftMonitor3RightWhenMainShowsBall() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void scaleSoftMonitor2RightWhenMainShowsBall() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void scaleSoftMonitor3LeftWhenMainShowsBall() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void deliverPresetData(GetPresetResp mGetPresetResp) {
        if (mPresetFunction != null) {
            mPresetFunction.getPresetDataResponse(mGetPresetResp);
        }
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private void onCancelFullScreen(View v) {
        cancelFullScreenPre();
    }

    private void scaleSoftMonitor2() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void scaleSoftMonitor3() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    // Some device models report the navigation bar differently, so the preset area height is adjusted per model
    private void updateNavBarAndPresetHeight() {
        // presetHeight is the screen height minus one player height, minus the nav menu height
        // when the bar is visible, except on three listed models. usableScreenHeight adds the
        // player height back and subtracts the measured bottom bar. Example: a 2340 px screen, 607
        // player, 130 nav bar and 200 bottom bar give presetHeight 1603 and usable height 2010.
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtils.i("GunBallNewThreeActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
        if (navBarVisible) {
            if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);

            }

        } else {
            if (EventReportUtils.getModel().equals("V1924A")) {
                // One model subtracts 65 px when the nav bar is hidden.
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }

        usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
    }


    private void updateIndicatorPosition() {
        // Places the indicator in proportion to the scroll: x = scrollX / maxScroll × (track width
        // − indicator width). Example: scrollX 150 of 300 on a 100 px track with a 40 px thumb
        // gives x 30. When the row cannot scroll, the thumb sits at the right end.
        int scrollX = binding.horizontalScrollView.getScrollX();
        int totalScrollWidth = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();

        if (totalScrollWidth > 0) {
            int indicatorX = (int) ((float) scrollX / totalScrollWidth * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            binding.indicator.setX(indicatorX);
        } else {
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }


    private void hideIndicatorIfNotScrollable() {
        // Run once after a 500 ms delay, so the widths are measured by then.
        int totalScrollWidth = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        if (totalScrollWidth <= 0) {
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }


    private void onBackClick(View v) {
        onBackPressedSupport();
    }


    private void scaleSoftMonitorGun1() {
        // Each of these scales one monitor with transformScaleVideo(true) when that window shows
        // channel 1, and false for any other channel.
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void scaleSoftMonitorGun2() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }
    private void scaleSoftMonitorGun1Alt() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }
    private void scaleSoftMonitorGun3() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    // Reports the window that currently shows channel 2; nothing is reported when no window shows it
    private void updateGun2Pos() {
        for (int i = 0; i < windowChannel.length; i++) {
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                return;
            }
        }
    }

    private static void showDataPlayToast() {
        // Static so it can be posted as a method reference through HandlerTools, 500 ms after a
        // play starts on mobile data.
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }


    private void livePlayAndDisableDataDialog(boolean openLight) {
        // Both play actions of the mobile-data prompt start playback and switch the prompt off for
        // the rest of this activity instance.
        livePlay(openLight);
        mShouldShowDataDialogIfNeed = false;
    }

    private void livePlayFromDataDialog(boolean openLight) {
        livePlay(openLight);
        mShouldShowDataDialogIfNeed = false;
    }

    private void showIdleUiAfterPlay() {
        // Third action of the prompt: stays idle with the replay button showing.
        setupIdleUI(true);
    }

    private void onNetAvailable() {
        livePlayClick(true);

    }

    private void onDoubleBallConfig() {
        // The state is set to 0 first, so the toggle in doubleBallUI enlarges the ball again after
        // the rotation back to portrait. The two methods below do the same for gun 1 and gun 2.
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void onDoubleGun1Config() {
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void onDoubleGun2Config() {
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    private void onOverexposureKnownSaved() {
        // Storing the current time under new_over_exposure makes crossFade skip all hints for the
        // rest of today.
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onOverexposureDismissed() {
        hideOverExposure();
    }

    private void onOverexposureGunKnownSaved() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onOverexposureGunDismissed() {
        hideOverExposure();
    }

    private void onOverexposureGun2KnownSaved() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onOverexposureGun2Dismissed() {
        binding.linOverexposureGun2.animate().alpha(0f).setDuration(500).setListener(null);
        hideOverExposure();
    }

    private void bindSmallNotify(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo, PopChain popChain) {
        // Styles the small notice banner by prompt status: 1 uses the renew style with no side
        // margins, and any other status uses the detail style with 10 dp margins. A click opens
        // the cloud purchase for 1 or the analysis page for 4, and dismissing the banner continues
        // the popup chain.
        binding.setShowSmallNotify(true);

        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        TextView button = binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        if (csPromptMessageInfo.getPromptStatus() == 1) {
            button.setText(R.string.renew_now);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#ff3633").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;

            }
        } else {
            button.setText(R.string.get_detail);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#F5FCFF").stroke("#A4DBFF", 1).corner(8).build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#0099FF").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#0099FF"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.GONE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = CommonUtil.dp2px(10);
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = CommonUtil.dp2px(10);

            }
        }

        binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
            @Override
            public void onNotifyClick(View view) {
                if (csPromptMessageInfo.getPromptStatus() == 1) {
                    Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(GunBallCameraPlayerNewThreeActivity.this, "", CommonConstant.getAnalyzeUrl(), "play", null, 0, mDeviceInfo.getDeviceid());
                }
            }

            @Override
            public void onDismiss() {
                popChain.showNext();
            }
        });
    }

    private void onPresetClickReset() {
        binding.setClickPreset(false);
    }


    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor3Touch(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    private boolean onFullScreenTouch(View v, MotionEvent event) {
        // In full screen the scroll container consumes touches, so the page cannot scroll behind
        // the video.
        if (binding.getFullScreen())
            return true;
        return false;
    }


    private void applyIdleUi(boolean applyState) {
        // Idle screen after a failure: hides the loader and offline view and shows the play
        // button. With applyState it also leaves sleep and shows the wake-failure text when
        // l2DeviceOnline is 1, or the replay-after-timeout text otherwise. Skipped in four-picture
        // mode.
        if (binding.getFourSelected())
            return;
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);

        if (applyState) {
            hideSleepStateUI();

            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }

    }

    private void onBottomFunctionGuideDismiss(RelativeLayout.LayoutParams params, PopChain chain, View view, IGuide guide) {
        // Restores the bottom bar that the guide changed (white, 88 dp, no margins), then
        // continues to the clarity guide.
        guide.dismissGuide();
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        layoutParams.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide(chain);
    }

    private void updatePlayMenuLayout() {
        // On small screens the controller is pinned 88 dp above the bottom. Otherwise it sits at
        // the bottom edge of the three-window area: 48 dp up, or 53 dp when the nav bar shows
        // (except on one model). Example: 1821 px minus 48 dp at density 3 gives a 1677 px top
        // margin.
        LogUtils.i("GunBallNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        if (isSmallScreen()) {
            LogUtils.i("GunBallNewThreeActivity", "页面需要滑动");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
            binding.linVideoController.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);
            layoutParams1.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12));
            binding.changeUiIv.setLayoutParams(layoutParams1);
        } else {
            LogUtils.i("GunBallNewThreeActivity", "页面不需要滑动");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int linVideoControllerHeight = 48;
            if (navBarVisible) {
                LogUtils.e("GunBallNewThreeActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
                if (EventReportUtils.getModel().equals("PGAM10")) {
                    linVideoControllerHeight = 48;
                } else {
                    linVideoControllerHeight = 53;
                }

            }
            LogUtils.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + " ,linVideoControllerHeight = " + linVideoControllerHeight);
            layoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, linVideoControllerHeight), 0, 0);
            binding.linVideoController.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0);
            binding.changeUiIv.setLayoutParams(layoutParams1);
        }
    }


    private void onVoiceIntercomClick(View view) {
        voiceIntercom(true);
    }

    private void onVoiceIntercomClick2(View view) {
        voiceIntercom(true);

    }
    private void onVoiceIntercomClick3(View view) {
        voiceIntercom(true);

    }


    private void onShareMessageSettingClick(View v) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onShareDeviceClick(View v) {
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }


    private void onOfflineHelpClick(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }


    private void refreshWindowNames() {
        // In full screen each label shows the name of the channel its window currently displays.
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }

    private void onWindowChannelSelected(int windowNumber) {
        // Tap on a window in the configurable area. It is ignored when not live or in
        // four-picture. In an enlarged window it toggles the controller, and a visible gun play
        // button receives the tap instead. Window 1 toggles the small windows; windows 2 and 3
        // swap with the main window through changeWindowType. Names refresh 200 ms later, and
        // ballFullScreen records whether the ball is now the main window.
        if (!binding.getLiveEnable() || binding.getFourSelected()) {
            LogUtils.i("GunBallNewThreeActivity", "fastswitch， getLiveEnable = " + binding.getLiveEnable() + " getFourSelected = " + binding.getFourSelected());
            return;
        }
        if (binding.getIsShowFullScreen() != 0) {
            softMonitorClick(false);
            return;
        }
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
            return;
        }
        LogUtils.i("GunBallNewThreeActivity", "i= " + windowNumber);
        if (windowNumber == 1) {
            if (CommonUiHelper.interruptOverClick(false)) {
                switchWindows();
            }
            return;
        } else {
            if (!CommonUiHelper.interruptOverClick(true)) return;
            changeWindowType(windowNumber);
            LogUtils.i("GunBallNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));

            // Swapping between two gun windows applies only when window 0 and the target window
            // both already show a channel of 1 or above. Otherwise all three monitors are
            // reattached. windowNumber is 2 or 3 here, so windowNumber - 1 indexes window 1 or 2.
            if (windowChannel[0] >= 1 && windowChannel[windowNumber - 1] >= 1) {
                setChangeWindowGunToGun(windowNumber);
            } else {
                isChangeWindow = true;
                // Channel 2 is played through channel 1's stream
                Map<MYVideoMonitor, Integer> attachMap = new HashMap<>();
                attachMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                attachMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                attachMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(attachMap);
            }
        }   if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> refreshWindowNames(), 200);
        }
        // Runs after either swap path, so the flag matches the new window mapping.
        binding.setBallFullScreen(windowChannel[0] == 0);
    }


    private void onTrafficRechargeClick(View view) {

        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());

        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);

    }


    private void onZoomClick(View view) {
        // Toggles the zoom bar and marks it as user-controlled, so later zoom replies stop forcing
        // it open.
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void onZoomLandClick(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);

    }

    private void onPtzToggleClick(View view) {
        // Deselecting PTZ while the position view is visible hides that view at once instead of
        // after the usual 3 s.
        binding.setPtzSelected(!binding.getPtzSelected());
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            if (mDelayHandler != null) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }

    private void onCameraDoubleClickWindow0() {
        cameraDoubleClick(0);
    }

    private void onCameraDoubleClickWindow1() {
        cameraDoubleClick(1);
    }

    private void onCameraDoubleClickWindow2() {
        cameraDoubleClick(2);
    }

    private void onWakeDeviceClick(View view) {
        // Starts playback on the retry path, without the full loader, and runs the fake wake
        // progress from 1 until the first frame calls hideSleepStateUI.
        livePlayClick(false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(wakeRunnable, 0);
    }


    private void onSoftMonitorSingleClick() {
        softMonitorClick(true);
    }

    private void onSoftMonitor2SingleClick() {
        softMonitorClick(false);
    }

    private void onSoftMonitor3SingleClick() {
        softMonitorClick(false);
    }


    private void onSettingClick(View view) {
        startSettingActivity();
    }


    private void onQualityClick(View view) {
        selectQuality();
    }


    private void showBottomFunctionGuideAfterLayout(PopChain chain) {

        // If the bottom row cannot scroll, the flow goes straight to the clarity guide. Otherwise
        // the bar becomes a 68 dp rounded card with 14 dp side margins, and a Curtain guide
        // highlights it.
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtils.i("GunBallNewThreeActivity", "maxScroll2 = " + maxScroll);
        if (maxScroll <= 0) {
            showThreeClarityGuide(chain);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            params.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
            params.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(params);

            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);

            new Curtain(this)
                    .with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> onBottomFunctionGuideDismiss(params, chain, view, guide))
                    .show();
        }
    }


    private void onSettingGuideKnowClick(PopChain chain, View view, IGuide guide) {
        // Last guide in the chain: clears the guide flag and hands over to the next popup.
        guide.dismissGuide();
        isShowGuide = false;
        chain.showNext();

    }


    private void onShareGuideKnowClick(PopChain chain, View view, IGuide guide){
        // Moves from the share guide to the setting guide.
        isShowGuide = false;
        guide.dismissGuide();
        showSettingGuide(chain);
    }




    private void showLivingPlayerContent() {
        // 设置为正在播放中的状态
        mStatusManager.setupLivingStatus(true);
        // 显示播放器相关内容
        mUERefresher.showPlayerContent();
        // 设置是否显示加载动画
        setPlayerLoadingShow(false);
        removeLivingCountDown();
    }


    private void snapshotBallAfterPrepare() {
        snapshotMainBall(mDevUID, false);
    }


    private void snapshotGun1AfterPrepare() {
        snapshotMainGun1(mDevUID);
    }


    private void snapshotGun2AfterPrepare() {
        snapshotMainGun2(mDevUID);
    }


    // 更新时间文本大小
    private void setTimeTextSize(float textSize) {
        binding.tvBallTime.setTextSize(textSize);
        binding.tvGun1Time.setTextSize(textSize);
        binding.tvGun2Time.setTextSize(textSize);
    }


    /**
     * 应用时间文本大小
     */
    private void updateTimeTextSizeForVideoSize(int videoWidth, int videoHeight) {
        // Picks the time label size from the pixel count; for example 1920 × 1080 passes 2 073 600
        // to getTimeSize. The labels are updated through runOnUiThread.
        int totalPixels = videoWidth * videoHeight;
        // 获取这个像素数量对应的时间文本大小
        float textSize = mPlayHelp.getTimeSize(totalPixels);
        LogUtils.d("GunBallNewThreeActivity", "totalPixels = " + totalPixels + " ,videoWidth = " + videoWidth + " ,videoHeight = " + videoHeight + " ,textSize = " + textSize);
        runOnUiThread(() -> setTimeTextSize(textSize));
    }


    private void onFullScreenBallRecordResult(boolean result) {
        // An enlarged single window records one stream, so each of these three results goes
        // straight to recordResult.
        recordBallSuccess = result;
        recordResult();
    }


    private void onFullScreenGun1RecordResult(boolean result) {
        recordGunSuccess = result;
        recordResult();
    }



    private void onFullScreenGun2RecordResult(boolean result) {
        recordGunSuccess = result;
        recordResult();
    }



    private void onBallRecordResult(boolean result) {
        // In the all-windows layout the ball and gun record separately, and each result goes to
        // recordResultDeal with 2.
        recordBallSuccess = result;
        recordResultDeal(2);
    }


    private void onGunRecordResult(boolean result) {
        recordGunSuccess = result;
        recordResultDeal(2);
    }


    /**
     * 进入设置页面
     */
    private void openDeviceSettingPage() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo,isLocalMonitor,2);

    }


    private void livePlay(boolean isFirst) {
        // Resets the live state and warns when on mobile data. A first play shows the full loader,
        // which also starts the 25 s watchdog. A retry restarts the watchdog and hides the play
        // and offline views without the loader. Then playback starts.
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);
        if (NetWorkUtil.getNetWorkInfo(GunBallCameraPlayerNewThreeActivity.this) == 0) {
            HandlerTools.getInstance().postDealyToUi(GunBallCameraPlayerNewThreeActivity::showDataPlayToast, 500);
        }
        if (isFirst) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {

            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        startPlay();

    }


    private void livePlayClick(boolean isFirst) {
        // Entry point for starting playback. A device that is out of data and online shows the
        // traffic overlay. A switched-off camera shows the offline UI or the power-on prompt.
        // Otherwise, on mobile data and while the prompt is allowed, the data prompt is queued; in
        // all other cases playback starts at once.
        binding.setIsLivePause(false);
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }

        } else {

            // 如果允许弹出使用流量播放对话框,且网络信息不是WiFi
            if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(GunBallCameraPlayerNewThreeActivity.this) == 0) {
                queue.addBuilder(new UsePhoneDataDialogBuilder(this,
                        () -> livePlayAndDisableDataDialog(isFirst),
                        () -> livePlayFromDataDialog(isFirst),
                        () -> showIdleUiAfterPlay()));
                queue.startPopup();
            } else {
                livePlay(isFirst);
            }
        }
    }






    private void needUserAgree() {
        // Asks to drop from code 3 to code 1 after the SDK reports bitrate reduction, with at most
        // one dialog at a time. The back key leaves the screen, through the back path right after
        // binding and through finish otherwise.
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
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }


    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // Adopts updated device data from settings, SD playback or the event bus. It passes the
        // data to MainPageHelper and refreshes the UID, intercom mode, camera switch, titles,
        // presets and the name in the switch list. Null input is ignored.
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
        // Only the first entry whose id matches is renamed.
        for (SearchDeviceResponse.DataBean.RowsBean rowsBean : switchNewDeviceInfo) {
            if (rowsBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                rowsBean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }


    private void parseIntent() {
        // Reads the launch extras, then looks up the device data, camera and SDK info by
        // DEVICE_ID. mDeviceInfo may come back null, which onCreate treats as fatal.
        // firstLiveAfterBind copies isBindDevice and later sends back navigation to the main
        // screen.
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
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
        // Queues the first-run guides, then the play dialog helper's popups; their small notices
        // are shown through bindSmallNotify.
        isShowGuide();
        PlayDialogHelper_2025 playDialogHelper_2025 = new PlayDialogHelper_2025(this, mDeviceInfo, queue, (info, chain) -> bindSmallNotify(info, chain));
        playDialogHelper_2025.popupFrame();
    }


    private void queryFlowPkg() {
        // Initial data-plan query, which arms queryFlowPkgRunnable 600 000 ms (10 minutes) ahead.
        // Unlike the runnable, it does not check the network type or the remaining usage.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times += 1;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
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
        // On a new first frame in full screen, the window mapping goes back to the default and the
        // labels follow.
        if (binding.getFullScreen()) {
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
        // Attaches monitor 1 to channel 0 and monitors 2 and 3 both to channel 1, the stream that
        // also carries gun 2.
        Map<MYVideoMonitor, Integer> monitorMap = new HashMap<>();
        monitorMap.put(binding.softMonitor, 0);
        monitorMap.put(binding.softMonitor2, 1);
        monitorMap.put(binding.softMonitor3, 1);
        mPlayHelp.attachMonitor(monitorMap);
    }


    private void selectQuality() {
        // In four-picture mode the selected device, or this one when none is selected, drives the
        // quality menu. The chosen index hides the loader's label and is applied through
        // setPreviewDefinition.
        NewDeviceInfo deviceInfo = mDeviceInfo;
        if (binding.getFourSelected()) {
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
        // Sends the toggled switch value from DeviceListUtil.switchValues; the reply is handled by
        // setCameraSwitchResponse.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int videoOnOffEnable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(videoOnOffEnable, this::setCameraSwitchResponse);
    }



    private void setChangeWindowGunToGun(int channel) {
        // A swap between two gun windows keeps the streams attached and only redoes scaling. Each
        // window showing a gun switches to width mode, and the two windows involved scale toward
        // true when they show channel 1.
        LogUtils.i("GunBallNewThreeActivity", "枪机与枪机进行切换: " + channel);
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        if (channel == 2) {

            binding.softMonitor.post(() -> scaleSoftMonitorGun1());
            binding.softMonitor2.post(() -> scaleSoftMonitorGun2());
        }
        if (channel == 3) {
            binding.softMonitor.post(() -> scaleSoftMonitorGun1Alt());
            binding.softMonitor3.post(() -> scaleSoftMonitorGun3());
        }
        setGun2Pos();
    }


    private void setConnectFail() {
        // Shared failure path. When the MQTT status says asleep (0), it shows the sleep screen
        // instead. Otherwise it stops the watchdog, recording, intercom and playback, marks the
        // view not live, shows the replay button and drops preset state.
        if (mDeviceStatus == 0) {
            setSleep();
            return;
        }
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

        windowChannel = new int[]{0, 1, 2};

    }


    /**
     * 设置 gun2 的位置
     */
    private void setGun2Pos() {
        // Posted with runOnUiThread, so callers on other threads can use it.
        runOnUiThread(() -> updateGun2Pos());
    }


    /**
     * 每秒刷新 gun2 的位置和时间文本
     */
    private void setGun2Time() {
        // Timer thread that ticks every second after a 1 s delay. The UI work is posted to the
        // main thread: without a device time, or when not live, it hides the gun 2 position;
        // otherwise it copies mTimeString into all three labels. isDestroyed() here is Activity's
        // method, not the isDestroyed field.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (GunBallCameraPlayerNewThreeActivity.this.isDestroyed()) {
                    return;
                }

                runOnUiThread(() -> {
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
        binding.softMonitor.setFlip(isFilp);
    }

    private void setLandGun() {
        // Landscape picture-in-picture. The gun windows form a strip one third of mWidth tall
        // (mWidth serves as the landscape height here) and two 16:9 tiles wide, placed 100 px from
        // the right edge and draggable. Example: mWidth 1080 gives height 360 and width 1080/3 ×
        // 16 × 2 / 9 = 1280, so each tile is 640.
        LogUtils.i("GunBallNewThreeActivity", "设置枪机横屏画面");
        RelativeLayout.LayoutParams type8Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        type8Params.removeRule(RelativeLayout.BELOW);
        type8Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        type8Params.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(type8Params);

        final RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        liveContent2Params.width = ComponentManager.mWidth / 3 * 16 * 2 / 9;
        liveContent2Params.height = ComponentManager.mWidth / 3;
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The left margin is the screen length minus the strip width minus 100, which places the
        // strip near the right edge.
        liveContent2Params.setMargins(ComponentManager.mHeight - liveContent2Params.width - 100, 0, 0, 0);


        RelativeLayout.LayoutParams liveGun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveGun1Params.width = liveContent2Params.width / 2;
        liveGun1Params.height = liveContent2Params.height;
        liveGun1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(liveGun1Params);

        RelativeLayout.LayoutParams liveGun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveGun2Params.width = liveContent2Params.width / 2;
        liveGun2Params.height = liveContent2Params.height;
        liveGun2Params.removeRule(RelativeLayout.BELOW);
        liveGun2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(liveGun2Params);

        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    private void setListModeUI() {
        // List mode: three full-width windows stacked, three player heights in total, with gun 1
        // below the ball and gun 2 below gun 1. It cancels the controller auto-hide and shows the
        // scroll indicator again.
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        //设置视频窗口
        ViewGroup.LayoutParams tempCameraLayoutParams = binding.cameraLayout.getLayoutParams();
        tempCameraLayoutParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempLinLiveContentParams = binding.linLiveContent.getLayoutParams();
        tempLinLiveContentParams.height = playerHeight;
        ViewGroup.LayoutParams tempPlayParams = binding.playBtnLayout.getLayoutParams();
        tempPlayParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempPlayerLoadingParams = mPlayerLoadingView.getLayoutParams();
        tempPlayerLoadingParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempSleepParams = binding.sleepLayout.getLayoutParams();
        tempSleepParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempLineLivePauseParams = binding.llLivePause.getLayoutParams();
        tempLineLivePauseParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempLinOffLineParams = binding.linOffLine.getLayoutParams();
        tempLinOffLineParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempOutOfTrafficViewParams = outOfTrafficView.getLayoutParams();
        tempOutOfTrafficViewParams.height = playerHeight * 3;

        ViewGroup.LayoutParams tempPowerOnPrompt = binding.framePowerOnPrompt.getLayoutParams();
        tempPowerOnPrompt.height = playerHeight * 3;
        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        liveContent2Params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveContent2Params.height = playerHeight * 2;
        liveContent2Params.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(liveContent2Params);

        RelativeLayout.LayoutParams liveGunParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        liveGunParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams.height = playerHeight * 2;
        liveGunParams.setMargins(0, 0, 0, 0);


        RelativeLayout.LayoutParams liveGunParams1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveGunParams1.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams1.height = playerHeight;
        liveGunParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(liveGunParams1);


        RelativeLayout.LayoutParams liveGunParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveGunParams2.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams2.height = playerHeight;
        liveGunParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        liveGunParams2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(liveGunParams2);


        //音量图标位置
        RelativeLayout.LayoutParams tempLinVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        tempLinVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);


        binding.linkageView.updateBgHeight(playerHeight * 2);

        ConstraintLayout.LayoutParams tempZoomPortParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        tempZoomPortParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        ViewGroup.LayoutParams tempCameraTotalLayoutParams = binding.cameraTotalLayout.getLayoutParams();
        tempCameraTotalLayoutParams.height = playerHeight * 3;

        if (mP2PHandler != null)
            mP2PHandler.removeMessages(4627);

        initRateUI();
        initScrollView();
    }

    private void setLiveStatus(boolean isLiving) {
        // Keeps the status manager and the binding's liveEnable flag in step.
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void setOfflineTime() {
        // Shows the last offline time when it is known (non-zero), and a generic disconnect text
        // otherwise; a formatting error is only logged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String timeStr = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + timeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        outOfTrafficView.setVisibility(View.GONE);
        binding.setShowLinOffLine(true);

        setOfflineTime();
        hideMediaController();
    }

    private void setOneAndTwoModeUI() {
        // 1-over-2 mode: the ball on top at full height, and the two guns side by side below it,
        // each half width and 0.83 player heights tall. Example: 607 gives a 503 px gun row and
        // 1110 px in total. It starts the 5 s controller auto-hide and resets electronic zoom.
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        //设置视频窗口
        ViewGroup.LayoutParams tempCameraLayoutParams = binding.cameraLayout.getLayoutParams();
        tempCameraLayoutParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempLinLiveContentParams = binding.linLiveContent.getLayoutParams();
        tempLinLiveContentParams.height = playerHeight;
        ViewGroup.LayoutParams tempPlayParams = binding.playBtnLayout.getLayoutParams();
        tempPlayParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempPlayerLoadingParams = mPlayerLoadingView.getLayoutParams();
        tempPlayerLoadingParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempSleepParams = binding.sleepLayout.getLayoutParams();
        tempSleepParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempLineLivePauseParams = binding.llLivePause.getLayoutParams();
        tempLineLivePauseParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempLinOffLineParams = binding.linOffLine.getLayoutParams();
        tempLinOffLineParams.height = playerHeight + (int) (playerHeight * 0.83);

        ViewGroup.LayoutParams tempOutOfTrafficViewParams = outOfTrafficView.getLayoutParams();
        tempOutOfTrafficViewParams.height = playerHeight + (int) (playerHeight * 0.83);

        ViewGroup.LayoutParams tempZoomGuideLayoutParams = binding.zoomGuideLayout.getLayoutParams();
        tempZoomGuideLayoutParams.height = playerHeight + (int) (playerHeight * 0.83);

        ViewGroup.LayoutParams tempPowerOnPrompt = binding.framePowerOnPrompt.getLayoutParams();
        tempPowerOnPrompt.height = playerHeight + (int) (playerHeight * 0.83);

        int lightTop = (int) (0.83 * playerHeight);
        RelativeLayout.LayoutParams liveGunParams1;
        RelativeLayout.LayoutParams liveGunParams2;
        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        liveContent2Params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveContent2Params.height = (int) (playerHeight * 0.83);
        liveContent2Params.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(liveContent2Params);

        RelativeLayout.LayoutParams liveGunParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        liveGunParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams.height = (int) (playerHeight * 0.83);
        liveGunParams.setMargins(0, 0, 0, 0);


        liveGunParams1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveGunParams1.width = ComponentManager.mWidth / 2;
        liveGunParams1.height = lightTop;
        liveGunParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(liveGunParams1);


        liveGunParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveGunParams2.width = ComponentManager.mWidth / 2;
        liveGunParams2.height = lightTop;
        liveGunParams2.removeRule(RelativeLayout.BELOW);
        liveGunParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(liveGunParams2);


        //音量图标位置
        RelativeLayout.LayoutParams tempLinVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        tempLinVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);

        binding.linkageView.updateBgHeight(lightTop);


        ViewGroup.LayoutParams tempCameraTotalLayoutParams1 = binding.cameraTotalLayout.getLayoutParams();
        tempCameraTotalLayoutParams1.height = playerHeight + lightTop;


        ConstraintLayout.LayoutParams tempZoomPortParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        tempZoomPortParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        }
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        initRateUI();
    }

    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> updatePlayMenuLayout());
    }

    private void setPlayerLoadingShow(final boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    private void setPowerUI(double status, int power) {
        // Shows the battery icon and percent. From 3% up to 14% a low-battery dialog appears when
        // not charging. Below 3% the depleted dialog also needs the session to be disconnected.
        // Status 1 means charging and uses the charging icon. lowerPowerDialog allows only one of
        // these dialogs per screen.
        int powerIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(powerIcon);
        binding.ivCapacityLand.setBackgroundResource(powerIcon);
        if (power >= 3 && power < 15) {
            if (!lowerPowerDialog && status != 1) {
                DialogHelper.showLowerPowerDialog(this,
                        getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }
        if (mCamera != null) {
            boolean isOnline = mCamera.TK_isSessionConnected();
            if (power < 3) {
                if (!lowerPowerDialog && status != 1 && !isOnline) {
                    DialogHelper.showLowerPowerDialog(this,
                            getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }
        if (status == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerIcon);
            binding.ivCapacityLand.setImageResource(powerIcon);
        }
        if (CommonManager.isTCLCamera()) {
            binding.tvCapacity.setTextColor(Color.WHITE);
            binding.tvCapacityLand.setTextColor(Color.WHITE);
        }
        binding.tvCapacity.setText(power + "%");
        binding.tvCapacityLand.setText(power + "%");
    }

    private void setShareAccountUI() {
        // Owner or local mode enables features by device capability. Shared users get only what
        // their permissions allow, and never presets or cruise. The live menu row shows when any
        // of its five entries is enabled; otherwise it stays INVISIBLE, which keeps its space in
        // the layout.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            // 用于隐藏UI使用(A,B或T,T,F) A设备类型是否支持语音对讲、C设备是否支持语音对讲 B设备类型是否支持可以操作云台、C设备是否可以操作云台
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName())
                        || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName())
                        || CommonManager.isLenovoApp()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                }
            } else {
                if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName())
                        || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName())
                        || CommonManager.isLenovoApp()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }
            }
        } else {
            // 用于隐藏UI使用(A,B或T,T,F) A设备类型是否支持语音对讲、C设备是否支持语音对讲 B设备类型是否支持可以操作云台、C设备是否可以操作云台
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
        }
        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.setSupportCloudBack(false);
        }

        if (binding.getSupportMessage() || binding.getSupportCloudBack()
                || binding.getSupportCardBack() || binding.getSupportPreset()
                || binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }
    }

    private void setSleep() {
        // Sleep screen: stops playback and all actions, marks the view not live and shows the wake
        // button without progress.
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setSupportPtzState(boolean isUserPointMove) {
        binding.steeringWheelView.setSupportPtzState(isUserPointMove);
        binding.steeringWheelView2.setSupportPtzState(isUserPointMove);
        binding.steeringWheelViewLand.setSupportPtzState(isUserPointMove);
    }

    private void setTitleDrawable(boolean isUp, boolean isNight) {
        // Arrow beside the title for the device popup: isUp picks the up or down arrow, and
        // isNight the dark variant. Local mode shows no arrow.
        if (isLocalMonitor) return;
        Drawable drawable;
        if (isUp) {
            if (isNight) {
                if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
                    drawable = getResources().getDrawable(R.drawable.camera_up_black);
                } else {
                    drawable = getResources().getDrawable(R.drawable.camera_up);
                }
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isNight) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setVoiceIntercom() {
        // Each intercom control gets both the touch handler (push-to-talk) and the click handler
        // (two-way); the touch handler declines events for two-way devices, so the clicks get
        // through.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> onVoiceIntercomClick(v));
        binding.ivVoiceIntercom1.setOnClickListener(v -> onVoiceIntercomClick2(v));
        binding.linVoiceIntercom2.setOnClickListener(v -> onVoiceIntercomClick3(v));
    }

    private void setupIdleUI(final boolean haspower) {
        // Posted with runOnUiThread, so callers on any thread can use it.
        runOnUiThread(() -> applyIdleUi(haspower));
    }

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void showCameraTurnedOffDialog(int error_code) {
        // Only one turned-off dialog shows at a time. Cancel toggles the camera switch, and
        // error_code is passed on to pick the dialog text.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this,
                new CameraTurnedOffDialog.OnClickListener() {
                    @Override
                    public void onSure() {

                    }

                    @Override
                    public void onCancel() {
                        setCameraSwitch();
                    }
                }, error_code);
    }

    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    private void showOneTwoClarityGuide(@NonNull PopChain chain) {
        // Enlarges the quality label for the guide. On dismiss it restores the 18 dp size and the
        // outlined style, then continues to the zoom step.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(lp);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View customGuideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guide = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQuality2)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false).build();
        TextView confirm = customGuideView.findViewById(R.id.guide_know_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.hide();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(lp);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                getZoomThree(chain);
                showMediaController();
            }
        });
        guide.show();
    }

    private void showShareGuide(@NonNull PopChain chain) {
        // Skips to the setting guide when the share icon is hidden or the screen is in full
        // screen. The shown guide is kept in shareGuide so that setFullScreen can dismiss it.
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide(chain);
            return;
        }
        isShowGuide = true;
        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> onShareGuideKnowClick(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide iGuide) {
                        shareGuide = null;
                    }

                    @Override
                    public void onShow(IGuide iGuide) {
                        shareGuide = iGuide;
                    }
                })
                .show();
    }

    private void showSettingGuide(@NonNull PopChain chain) {
        // Ends the chain when the settings icon is hidden or in full screen; otherwise
        // settingGuide holds the guide so that setFullScreen can dismiss it.
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            chain.showNext();
            return;
        }
        isShowGuide = true;
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> onSettingGuideKnowClick(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide iGuide) {
                        settingGuide = null;
                    }

                    @Override
                    public void onShow(IGuide iGuide) {
                        settingGuide = iGuide;
                    }
                })
                .show();
    }

    private void showBottomFunctionGuide(@NonNull PopChain chain) {
        // Posted so that the scroll row is measured before showBottomFunctionGuideAfterLayout
        // reads its widths.
        binding.horizontalScrollView.post(() -> showBottomFunctionGuideAfterLayout(chain));
    }

    private void showSoftMonitorView(int flag) {
        // Ready handler for one window. It is ignored when this is not the top activity or in
        // four-picture mode. If the four view is full screen, ball readiness alone marks playing.
        // Otherwise it sends the window's ready message and stores a main snapshot 0.5 s or 1 s
        // later. Window 0 either finishes a window swap or sends the first-frame message 101.
        LogUtils.i("GunBallNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        if (!AppUtil.isTopActivity(this)) {
            LogUtils.i("GunBallNewThreeActivity", "fastswitch，不是当前界面");
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }

        if ((binding.fourPictureView.isFullScreen() && softMonitorPrepare)) {
            runOnUiThread(() -> showLivingPlayerContent());
            return;
        }
        switch (flag) {
            case 0:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(128);
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> snapshotBallAfterPrepare(), 500);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> snapshotGun1AfterPrepare(), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotGun2AfterPrepare(), 1000);
                }
                break;
            default:
                break;
        }
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Only one expired-storage dialog shows at a time; its confirm button opens the
        // value-added detail page.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this,
                getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this,
                        deviceInfo, false, null, false);
            }

            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void showRotationToast(GetPtzStateResp resp, boolean firstQuery) {
        // Edge hint while rotating; directions 501 to 504 are left, right, up and down, as the
        // branch notes say. With a flipped image the edge step swaps between 0 and the maximum.
        // Example: moving left, unflipped, at x 0 shows the hint. The hint shows only when
        // firstQuery is true; otherwise it is hidden.
        boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                //向左转
                if (flip) {
                    if (resp.getX_cur_step() == resp.getX_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getX_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 502) {
                //向右转
                if (flip) {
                    if (resp.getX_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getX_cur_step() == resp.getX_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 503) {
                //向上转
                if (flip) {
                    if (resp.getY_cur_step() == resp.getY_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getY_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 504) {
                //向下转
                if (flip) {
                    if (resp.getY_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getY_cur_step() == resp.getY_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
        }
    }

    private boolean shieldRate() {
        // Scale labels show in all apps except one package, where they also need zoom support and
        // a zoom reply.
        if (!PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())) {
            return true;
        }
        return binding.getSupportZoom() && binding.getZoomResponse();
    }

    private void setupSupportPtzRotation() {
        // PTZ query after the first frame. In four-picture mode the wheels are updated directly.
        // Otherwise the position view shows for 3 s and the reply is applied as a first query,
        // which allows edge hints.
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp resp) {
                if (binding.getFourSelected()) {
                    showRotationToast(resp, true);
                    boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                    binding.steeringWheelView.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), flip);
                    binding.steeringWheelView2.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.invalidate();
                } else {
                    boolean supportPtzRotation = isSupportPtzRotation();
                    setSupportPtzState(supportPtzRotation);
                    if (supportPtzRotation) {
                        binding.ptzPositionView.setVisibility(View.VISIBLE);
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                    getPtzRotationStateResponse(resp, true);
                }
            }
        });
    }

    private void showThreeClarityGuide(@NonNull PopChain chain) {
        // List-mode clarity guide. It shows and targets tvQualityFake while tvQuality2 is
        // enlarged; both revert on dismiss before the zoom step.
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(lp);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View customGuideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guide = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false).build();
        TextView confirm = customGuideView.findViewById(R.id.guide_know_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.hide();
                binding.tvQualityFake.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(lp);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                getZoomThree(chain);
                showMediaController();
            }
        });
        guide.show();
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // True when the device reports isClaimVas as "true" and value-added storage is not opened;
        // cloudClick then opens the detail page for owners.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void showWhistlingNoiseDialog() {
        // Shown once: the flag is cleared before the dialog shows.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    private void startSettingActivity() {
        // Takes fresh main snapshots, then opens the settings page 100 ms later.
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> openDeviceSettingPage(), 100);
        }
    }

    public void cameraSwitch(View view) {
        // Camera on/off button. A value of 0 means on, so this press turns the camera off. It asks
        // for confirmation unless the cameraTurnedOff preference is set, and blocks full screen
        // until the reply arrives.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            boolean isFlag = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (!isFlag) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    private void showTitlePopWindow() {
        // Device-switch popup. A null selection closes it. A rebooting device, or a switch between
        // data-card devices, is refused. RTC devices release playback and may route elsewhere.
        // Otherwise the single-window layouts are undone, zoom is reset and the new device is
        // loaded through updateDeviceInfo.
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {

            @Override
            public void onItemClick(NewDeviceInfo info) {
                if (info == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }

                if (AccountManager.getDeviceRebootTime(info.getUId()) > 0) {
                    ToastUtil.showShort(R.string.device_rebooting);
                    return;
                }
                isPullDown = false;

                String uId = info.getUId();
                LogUtils.e("GunBallNewThreeActivity", "uid--pos:" + uId);
                if (!mDevUID.equals(uId)) {

                    if (isDataCardSwitchDevice(info)) {
                        ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                        return;
                    }

                    // 关掉 rtc 通道
                    if (info.isRtcDevice()) {
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }

                    // When routerRtcDevice handles the device, the method returns here and the
                    // popup is left to that route.
                    if(routerRtcDevice(info)) return;
                    binding.setShowTitlePopWindow(false);

                    outOfTrafficView.setVisibility(View.GONE);
                    hideMediaController();
                    if (binding.getIsShowFullScreen() == 1)
                        doubleBallUI();
                    if (binding.getIsShowFullScreen() == 2)
                        doubleGun1UI();
                    if (binding.getIsShowFullScreen() == 3)
                        doubleGun2UI();

                    setElectronicZoom();

                    binding.setClickPreset(false);

                    updateDeviceInfo(info);
                    if (isSupportPtzRotation(mDeviceInfo)){
                        setupSupportPtzRotation();
                    }else {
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

    private void stopAllEvent() {
        // Stops sound, recording and intercom.
        initRecord(false);
        stopSpeaking();
    }

    private void startRecord(boolean isPlayback) {
        // Shows a loader with a record timeout, then records according to the layout:
        // four-picture, one enlarged window, or ball and gun together. The callbacks set
        // recordBallSuccess and recordGunSuccess, which stopRecording reads.
        showLoading(getString(R.string.video_is_on_please_wait));

        recordTimeOut(mLocalHandler);

        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean isSuccess) {
                    if (isSuccess) {
                        removeRecordTimeOut();
                        dismissLoading();
                        mLocalHandler.sendEmptyMessage(recordConstant);
                    }
                }
            });
        } else if (binding.getIsShowFullScreen() == 1)
            recordBall(isPlayback, isRecordSuccess -> onFullScreenBallRecordResult(isRecordSuccess));
        else if (binding.getIsShowFullScreen() == 2)
            recordGun(isPlayback, isRecordSuccess -> onFullScreenGun1RecordResult(isRecordSuccess));
        else if (binding.getIsShowFullScreen() == 3)
            recordGun(isPlayback, isRecordSuccess -> onFullScreenGun2RecordResult(isRecordSuccess));
        else {
            recordBall(isPlayback, isRecordSuccess -> onBallRecordResult(isRecordSuccess));
            recordGun(isPlayback, isRecordSuccess -> onGunRecordResult(isRecordSuccess));
        }
    }

    private void stopRecording(boolean isStopToast) {
        // Does nothing after destroy_2 has cleared mP2PHandler. It stops only the recorders whose
        // start succeeded, shows the chosen toast, then stops and joins the timer thread, which
        // blocks until that thread ends.
        if (mP2PHandler == null) return;
        mLocalHandler.removeMessages(recordConstant);
        try {
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
                binding.setRecording(false);
                if (isStopToast) stopRecordShowToast();
                else
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
            } else {
                if (recordBallSuccess) {
                    stopRecordBall();
                }
                if (recordGunSuccess) {
                    stopRecordGun();
                }
                if (isStopToast) stopRecordShowToast();
                else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    private void stopShow() {

        // Clears the prepare flags, so the next ready callbacks count as fresh.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;

        mPlayHelp.pausePlay();
    }

    private void upCameraSwitch(boolean isStart) {
        // Applies the camera switch state. Owners see the switch controls. Value 0 means on and
        // restarts playback when isStart is set. Value 1 means off: it shows the offline UI or the
        // power-on prompt and disables live actions.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
                binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            } else {
                binding.flCameraSwitch.setVisibility(View.GONE);
                binding.linCameraSwitch1.setVisibility(View.GONE);
            }

            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.tvCameraSwitch1.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isStart) livePlayClick(true);
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);

                    stopAllEvent();
                }
                binding.setLiveEnable(false);

            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    private void updateSpeakingUI(boolean speaking) {
        // Push-to-talk UI is driven by the touch listener, so only two-way devices update here;
        // the update is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }
    /**
     * For low-power devices outside four-picture mode, 25 s later it sets isTomeout and shows
     * sleep when the MQTT status is 0.
     */
    private void startLiveTimeOut() {

        //低功耗
        if (!myDeviceInfo.getLowPowerDevice())
            return;

        if (binding.getFourSelected())
            return;

        if (mP2PHandler != null)
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtils.e("GunBallNewThreeActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25000);
    }

    private void singleMonitorAnalysisSuccess() {
        // When all three windows are ready their flags reset together; any ready signal cancels
        // the start watchdog.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
        }
        removeLivingCountDown();
    }

    private void snapshotMainGun1(String deviceId) {
        // Main gun snapshots go to per-device paths; the last flag picks the gun 1 or gun 2 file.
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath(deviceId), false, true, true);
    }

    private void snapshotMainGun2(String deviceId) {
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath2(deviceId), false, true, false);
    }

    private void softMonitorClick(boolean clicked) {
        // A tap closes the quality popup, then toggles the controller while live and with no
        // preset popup open.
        hideQualityPopupWindow();
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void startAVFilter() {
        // Turns on filters for channels 0 and 1 when the device's filter flag is on and the device
        // is not on the excluded list.
        if (mDeviceInfo.isFilterOpen() && !P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            mPlayHelp.openFilter(myDeviceInfo, 0);
            mPlayHelp.openFilter(myDeviceInfo, 1);
            return;
        }
        LogUtils.i("GunBallNewThreeActivity", "特定机型不开启滤镜");
    }

    private void startPlay() {
        // Builds the play options and starts playback. Connect callbacks are ignored after
        // finishing. The first live state triggers definition setup; fail, timeout and offline go
        // to setConnectFail, and offline also shows the offline UI. It also registers the bitrate,
        // device time and video size listeners.
        MYPlayOption myPlayOption = new MYPlayOption();
        myPlayOption.setScene(liveScene);
        myPlayOption.setDistributionNetwork(isBindDevice);
        myPlayOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        myPlayOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        myPlayOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));


        mPlayHelp.startPlay(myDeviceInfo, myPlayOption, new MYConnectListener() {
                    @Override
                    public void connectState(@NonNull MyConnectState myConnectState) {
                        if (isFinishing() || isDestroyed) return;
                        LogUtils.i("GunBallNewThreeActivity", "myConnectState = " + myConnectState);
                        mPlayerLoadingView.setMyConnectState(myConnectState);
                        // Only the first transition to live calls handleConnected; later live
                        // states only update the loader.
                        if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                            if (myConnectState.getFirstStartConnected())
                                handleConnected();
                        }
                        switch (myConnectState.getErrorConnectEnum()) {
                            case CONNECT_CONNECT_FAIL:
                            case CONNECT_CONNECT_TIMEOUT:
                                setConnectFail();
                                break;
                            case CONNECT_ERROR_STATE_OFFLINE:
                                setConnectFail();
                                setOfflineUI();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );

        if (CommonManager.isShowBitRate(getPackageName()))
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);

        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long timestamp, @NonNull String timeString) {
                mGun2time = timestamp;
                mTimeString = timeString;
            }
        });

        mPlayHelp.getVideoSizeListener(myDeviceInfo, (width, height) -> updateTimeTextSizeForVideoSize(width, height));

    }


    private void startShow() {
        mPlayHelp.resumePlay();
    }

    /**
     * Two-way start. In four-picture mode it goes through the grid view; otherwise mPlayHelp
     * reports the result as message 4098. Push-to-talk devices do nothing here.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
                return;
            }
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    private void updateDeviceInfo(NewDeviceInfo mNewDeviceInfo) {
        // Device switch. It clears the UI and fails the current session while mDeviceInfo still
        // points at the old device, then rebinds helpers, reloads the data and starts the camera
        // for the new one.
        initChangeStatus();
        setConnectFail();
        this.mDeviceInfo = mNewDeviceInfo;
        findDeviceAndCameraById(mDeviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    private void switchWindows() {
        // Toggles the small windows.
        LogUtils.i("GunBallNewThreeActivity", "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    private void updateQualityUi(int quality) {
        updateQualityUi(quality, false);
    }

    /*****************************按钮点击*****************************/


    public void action(MYPtzControlEnum command, MotionEvent event) {
        // A press starts moving in the given direction and a release stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum command) {
        // PTZ moves only while live and with the camera on.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        mPtzHelper.updateAddOrSubtract(command, myDeviceInfo, mDeviceInfo, 0, 0);
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.ptzControlStop(myDeviceInfo, false);
    }

    public void bottomPtzClick(View view) {
        // Toggles the bottom PTZ panel; closing it hides the position view at once.
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setPtzShow2(!binding.getPtzShow2());
        if (!binding.getPtzShow2())
            if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
    }

    public void captureClick(View view) {
        // 拍照
        capture();
    }

    public void cardClick(View view) {
        // The SD playback screen gets the device, the local flag, the weak-network level and the
        // quality index; its result comes back as request 6.
        Intent intent = new Intent(this, GunBallSdPlaybackNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }


    public void changeSoundVolume(boolean isStartSound) {
        // Toggles sound; the flag passes on to the open and stop calls.
        if (binding.getIsOpenSound()) {
            stopListening(isStartSound);
        } else {
            startListening(isStartSound);
        }
    }

    public void changeUIClick(View view) {
        // Switches between list and 1-over-2 mode and saves the choice. Guides are queued again,
        // but each one shows only on first use.
        initCameraShowProportion();
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            }
            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    public void cloudClick(View view) {
        // Routes the cloud button by device type and cloud state: AI devices go to the AI page or
        // the list, and others go to the detail, the unsupported toast, the renew dialog, the
        // video list or purchase. A click event is traced for devices that are not AI devices.
        if (mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.isInSpiritDevice()) {
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
            } else {
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }

        } else {
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                dismissLoading();
                Router.toCloudVideoListActivity(this, mDeviceInfo);
            } else {
                toBuyCloudActivity();
            }

            EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                    .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                    .trace();
        }
    }

    public void cruiseSetClick(View view) {
        // Cruise setup is refused offline or with the camera off; the screen opens with request
        // code 5.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(com.belvirex.qiaoanzhilian.R.string.the_camera_is_turned_off));
            return;
        }
        if (null != mPresetFunction) {
            if (null != mPresetFunction.getPresetPositionList()) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }


    /**
     * Tests whether bit number bit of setValue is set. For setValue = 6 (binary 110), bit = 1
     * gives mask = 2 and returns true, while bit = 0 gives mask = 1 and returns false. bit is
     * expected in 0..30, where 2^bit fits in an int.
     */
    public boolean decimalConversion(int setValue, int bit) {
        int mask = (int) (Math.pow(2, (bit)));
        if ((setValue & mask) == mask) {
            return true;
        } else {
            return false;
        }
    }

    //设备方案切换结果回调
    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp resp) {
        // Lets DeviceFunctionHelper handle the device's solution-switching result.
        DeviceFunctionHelper.receivedSwitchEvent(this, resp, mDeviceInfo);
    }

    @Override
    public void finish() {
        if (mDeviceInfo != null) {
            Intent resultIntent = getIntent();
            resultIntent.putExtra("PtzHideMode", mDeviceInfo.getPtzHideMode());
            resultIntent.putExtra("video_on_off_enable", mDeviceInfo.getVideoOnOffEnable());
            resultIntent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
            setResult(RESULT_OK, resultIntent);
        }
        //当正在录制时先停止录制再延时结束
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {

                mP2PHandler.postDelayed(() -> {
                    clearRecordingAndFinish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    /**
     * 进入或退出四分屏
     */
    public void fourClick(View view) {
        // Four-picture toggle. When the grid is in its own full screen, the tap only leaves it.
        // Entering stops recording, sound and playback, clears pending handler work and hands the
        // device to the grid. Leaving restores single-device state, resumes playback after 500 ms
        // and scales the gun monitors from windowChannel[1].
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) {
            MainPageHelper.getNewDeviceBeanById(mCamera.getDeviceId());
            binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
        } else {
            //关掉录制
            if (binding.getRecording()) {
                initRecord(false);
            }

            if (binding.getIsOpenSound()) {
                stopListening(false);
            }

            if (!binding.getFourSelected()) {
                //进入四分屏
                binding.setFourSelected(true);
                stopShow();
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacksAndMessages(null);
                }

                hideMediaController();
                stopShow();
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacksAndMessages(null);
                    // Clearing the callbacks also dropped the data-plan poll, so it is posted
                    // again.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600 * 1000);
                }
                binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);

                hideMediaController();
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                //关闭四分屏
                exitFourCamera();

                //退出四分屏后要初始化一下点动拖动的箭头方向
                binding.steeringWheelViewLand.setIsTopAndBottom(true);

                // Names go back to the default channel order after leaving the grid.
                binding.ballNameTv.setText(getCameraName(0));
                binding.gun1NameTv.setText(getCameraName(1));
                binding.gun2NameTv.setText(getCameraName(2));
                setupLoadingWidget();
                stopShow();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        startShow();

                    }, 500);
                }

                setGun2Pos();

                binding.softMonitor.setSoftMonitorWidth(false);
                binding.softMonitor.resetMatrix();
                if (windowChannel[1] == 1) {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(() -> {
                        scaleSoftMonitor2LeftAfterFourExit();
                    });
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> {
                        scaleSoftMonitor3RightAfterFourExit();
                    });
                } else {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(() -> {
                        scaleSoftMonitor2RightAfterFourExit();
                    });
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> {
                        scaleSoftMonitor3LeftAfterFourExit();
                    });
                }
            }
        }
    }


    //全屏切换
    public void fullScreenClick(View view) {
        // Enters landscape with 270, which requests normal landscape, or exits full screen.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    public void getBatteryResponse(BatteryResp response) {
        // Applies battery data only from a successful reply sent by this device.
        if (response != null && response.status == 0) {
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallNewThreeActivity", "chargingStatus = " + response.getChargingStatus() + " capacity = " + response.getCapacity());
            setPowerUI(response.getChargingStatus(), response.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp response) {
        // Low-power status from MQTT for this device, acted on only while on top. 1 (awake) starts
        // playback when idle, not loading and not waking, using the full loader unless sleeping. 0
        // (asleep) shows sleep once the timeout has passed. Other values fail the session and show
        // the offline UI.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (response != null && response.status == 0) {
            LogUtils.i("GunBallNewThreeActivity", "fromId = " + response.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = response.getDevice_status();
            LogUtils.i("GunBallNewThreeActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setConnectFail();
                setOfflineUI();
            }
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable()&&!isShowGuide;
    }

    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp response) {
        // Switch-plan reply for this device while on top; a successful status applies the new
        // switch value.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (response != null) {
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallNewThreeActivity", "获取摄像头开关计划回调");
            if (response.status == 0) {
                mDeviceInfo.setVideoOnOffEnable(response.getVideo_on_off_enable());
                upCameraSwitch(true);
                initIntercomUI();

            }
        }

    }


    public void getMqttPower() {
        // Battery poll over MQTT; the reply goes to getBatteryResponse.
        LogUtils.i("GunBallNewThreeActivity", "获取电量");
        mSettingHelp.getBattery(this, this::getBatteryResponse);
    }

    public void getPtzRotationStateResponse(GetPtzStateResp ptzStateResp, boolean isReLoading) {
        // Updates the wheels. While rotating (ptzDirect > 0) it also updates the edge hint and the
        // position view; at rest it sets the position. For flipped images positions are mirrored
        // as max − current; for example x 30 of 350 shows as 320.
        if (ptzStateResp != null && ptzStateResp.getStatus() == 0) {
            boolean needFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;  //true：图像镜像，需要转动需要修改方向

            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(ptzStateResp.getX_cur_step(),
                    ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                    ptzStateResp.getY_max_steps(), needFlip);
            binding.steeringWheelView2.updatePosition(ptzStateResp.getX_cur_step(),
                    ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                    ptzStateResp.getY_max_steps(), needFlip);
            binding.steeringWheelViewLand.updatePosition(ptzStateResp.getX_cur_step(),
                    ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                    ptzStateResp.getY_max_steps(), needFlip);

            if (ptzDirect > 0) {
                showRotationToast(ptzStateResp, isReLoading);
                //持续转动时主动重绘视图以更新箭头的指向
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView2.invalidate();
                }

                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }

                if (!binding.getFourSelected()) {
                    if (needFlip) {
                        binding.ptzPositionView.updatePosition(ptzStateResp.getX_max_steps() - ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_max_steps() - ptzStateResp.getY_cur_step(),
                                ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps(), ptzDirect);
                    }
                }
            } else {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, ptzStateResp, ptzDirect);
                } else {
                    if (needFlip) {
                        binding.ptzPositionView.setPosition(ptzStateResp.getX_max_steps() - ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_max_steps() - ptzStateResp.getY_cur_step(),
                                ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps());
                    }
                }
            }
        }
    }


    public void getVideoCallStateToStopIntercom(VideoCallStateToStopIntercomResp resp) {
        // Call state "2" during a one-touch call stops intercom.
        if (resp != null && resp.getCall_status().equals("2") && isOnTouchCall) {
            stopSpeaking();
        }

    }

    public void gunBallWipers(View view) {
        // Starts the wiper action; a timeout toast appears 10 s later unless message 4103 arrives
        // first.
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;
                mPlayHelp.openWipers(myDeviceInfo, type, mP2PHandler);
                mLocalHandler.postDelayed(wipersTimeout, 10 * 1000L);
            }


        });
    }

    public void handleConnected() {
        // Two app packages force definition code 2; the others ask the device for its current
        // definition, which comes back as message 4097.
        LogUtils.d("GunBallNewThreeActivity", "handleConnected");
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) || PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);

        }
    }

    public void hideMediaController() {
        // Also cancels the pending auto-hide; in full screen with no window enlarged, dragging
        // stays enabled.
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        // 如果是全屏,隐藏全屏需要单独处理触摸事件
        if (binding.getFullScreen() && binding.getIsShowFullScreen() == 0) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    public void initRecord(boolean isShouInfo) {
        // Stops sound and recording; isShouInfo picks which toast stopRecording shows.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(isShouInfo);
        }
    }

    public void initSharePermission() {
        //分享账号权限
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermissions = mDeviceInfo.getSharePermission();
            if (sharePermissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharePermissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }

        }

        setShareAccountUI();
        binding.setShowAICornerMarker(mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1);
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);
        //提前加载gif动图
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity2);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);
    }


    public void messageClick(View view) {
        // Devices with AI status 1 or 3 open the AI message page; others open the plain list.
        if (CommonUtil.isFastClick2()) {
            return;
        }
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }


    @Override
    public void netAvailable() {
        runOnUiThread(this::onNetAvailable);

    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }


    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 (settings): cancel finishes, and OK reloads the device data, PTZ and switch
        // plan. Request 5 (cruise) adopts the returned device. Request 4 (web recharge) queries
        // the data plan again while the traffic overlay shows. Request 6 (SD playback) rebinds the
        // monitors, turns sound off and reapplies the switch state.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("GunBallNewThreeActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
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
                if(binding.getIsShowFullScreen() == 1)
                    doubleBallUI();
                if(binding.getIsShowFullScreen() == 2)
                    doubleGun1UI();
                if(binding.getIsShowFullScreen() == 3)
                    doubleGun2UI();
            }else{
                if (firstLiveAfterBind) {
                    NewMainBaseActivity.clearTopToMainActivity(this);
                }else{
                    super.onBackPressedSupport();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        clickCancelFullScreen = false;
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
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.sleepLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.llLivePause.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams lpIconLayoutContainer = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            lpIconLayoutContainer.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lpIconLayoutContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lpIconLayoutContainer.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(lpIconLayoutContainer);

            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            if(binding.getIsShowFullScreen() == 1){
                binding.setPtzSelected(true);
                LogUtils.d("1 binding.getFourSelected() : " + binding.getFourSelected());
                if(binding.getFourSelected()){
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                }
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            }else if(binding.getIsShowFullScreen() == 2){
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
            binding.steeringWheelViewLand.actionUp();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.i("GunBallNewThreeActivity", "当前是竖屏");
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
            if(binding.getIsShowFullScreen() == 1){
                if(mP2PHandler != null)
                    mP2PHandler.postDelayed(this::onDoubleBallConfig,100L);
            }else
            if(binding.getIsShowFullScreen() == 2){
                if(mP2PHandler != null)
                    mP2PHandler.postDelayed(this::onDoubleGun1Config,100L);
            }else if(binding.getIsShowFullScreen() == 3){
                if(mP2PHandler != null)
                    mP2PHandler.postDelayed(this::onDoubleGun2Config,100L);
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
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();


        setGun2Time();

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // A one-touch call to a switched-off camera shows the turned-off dialog at once.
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
        if (! mDeviceInfo.getDeviceid().equals(info.getDeviceid())){
            return;
        }
        mDeviceInfo = info;
        onActivityResultUpdateDeviceInfo(info);
    }

    @Override
    public void onPause() {
        LogUtils.i("GunBallNewThreeActivity", "---onPause");
        if (binding.getFourSelected()){
            super.onPause();
            return;
        }
        stopAllEvent();
        binding.setVolumeSelected(false);
        binding.setIsOpenSound(false);
        mIsInit = false;
        stopShow();
        isTomeout = true;
        removeLivingCountDown();
        super.onPause();
        if (this.isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBallNewThreeActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case capturePermissionInt:
                capture();
                break;
            case videoPermissionInt:
                videoClick(null);
                break;
            case presetPermissionInt:
                presetClick(null);
                break;
        }
    }

    @Override
    public void onResume() {
        if(!mIsInit){
            if (!BaseApplication.getFromBackgroundToForeground()){
                liveScene="live_onBackwards";
            }else {
                liveScene = "live_onResume";
            }
        }

        if (binding.getFourSelected()){
            if (binding.getFullScreen() &&  Constant.TUTK_DISCONNECT_ALL_DEVICE){
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtils.i("GunBallNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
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
        return true;
    }


    // 曝光悬浮框知道按钮
    public void overexposureKnow(View view) {
        DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, this::onOverexposureKnownSaved, this::onOverexposureDismissed).show();
    }

    // 曝光悬浮框知道按钮
    public void overexposureKnowGun(View view) {
        DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, this::onOverexposureGunKnownSaved, this::onOverexposureGunDismissed).show();
    }

    // 曝光悬浮框知道按钮
    public void overexposureKnowGun2(View view) {
        DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, this::onOverexposureGun2KnownSaved, this::onOverexposureGun2Dismissed).show();

    }

    /**
     * After a wake failure the button runs wake again; otherwise it restarts playback fully. It
     * needs a network unless local.
     */
    public void playBtnLayoutClick(View view) {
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

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void netChange(boolean isAvailable) {
    }


    //预置位点击事件
    public void presetClick(View view) {
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
                binding.setClickPreset(false);
                binding.setShowMediaController(true);
                showMediaController();
            });
            binding.setClickPreset(true);
            binding.setShowMediaController(false);
            closeTitlePopWindow();
        }
    }

    /**
     * 选中画质
     */
    public void qualityClick(View view) {
        selectQuality();
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {


    }

    /**
     * Error code E_000_003 sends the user to login.
     */
    @Override
    public void queryAliCardFail(String error_code) {
        if (!TextUtils.isEmpty(error_code) && "E_000_003".equals(error_code)) {
            //token已经过期，返回登入页面
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryFail(String error_code) {
        if (!TextUtils.isEmpty(error_code) && "E_000_003".equals(error_code)) {
            //token已经过期，返回登入页面
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese result) {
        if (result == null) return;
        if (mDeviceInfo == null) return;
        if ("0".equals(result.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(result.getLeft_usage());
            //连接失败
            setConnectFail();
            binding.playBtnLayout.setVisibility(View.GONE);
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            binding.setLiveEnable(false);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (!"0".equals(result.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(result.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }
        }
    }
    //收到快照指令
    public void receiveSnapshotCommand() {
        LogUtils.i("GunBallNewThreeActivity", "dev receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            //截取球机和两个枪机的主图
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }
    /**
     * Cancels the 25 s live-start watchdog.
     */
    public void removeLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    public void replayClick(View view) {
        livePlayClick(true);
    }

    @Override
    public void screenChange(boolean isHorizontalScreen, int fullScreenMode) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtils.i("GunBallNewThreeActivity", "横竖屏变化：" + isHorizontalScreen);
            if (isHorizontalScreen) {
                cancelFullScreenPre();
            } else {
                setFullScreen(fullScreenMode);
            }
        }
    }
    public void sendSnapshotGunCommand(String uid, boolean isPop, boolean isRefresh, boolean isFormatTime) {
        // Shoots channel 1; the first argument is the file path.
        P2pPlayHelper.snapshotCommand(mCamera, 1, uid, this, isPop, this, isRefresh, isFormatTime, false);
    }

    /**
     * Switch reply from this device while on top. It clears the shutdown block and applies the new
     * value. Turning the camera on while the device's switch setting is 1 shows the turned-off
     * dialog variant 3.
     */
    public void setCameraSwitchResponse(CameraSwitchResp response) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (response != null) {
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) return;
            isOnClickShutdown = false;
            if (response.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(response.value);
                upCameraSwitch(true);
                initIntercomUI();
                if (response.value == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }


    /**
     * Only up (503) and down (504) map to monitor controls 1 and 2.
     */
    public void setFakePTZControl(int direction) {
        if (direction == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (direction == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    /**
     * 设置预览清晰度
     */
    public void setPreviewDefinition(int quality) {
        // In four-picture mode the grid applies the quality; otherwise the loader shows and the
        // result returns as message 4096.
        if (binding.getFourSelected()) {
            LogUtils.i("GunBallNewThreeActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(quality, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        updateQualityUi(quality);
                    }
                }
            });
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mPlayHelp.setVideoDefinition(myDeviceInfo, quality, mP2PHandler);
            }
        }
    }

    /**
     * Shows the loader, restarts the 25 s watchdog, and hides the play and offline views and both
     * per-camera play buttons.
     */
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        //球机
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        //枪机
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }
    /**
     * In 1-over-2 or full-screen mode it schedules an auto-hide after 5 s.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen()) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Same as showMediaController but without an auto-hide, used while a guide needs the controls
     * visible.
     */
    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Shows the cached thumbnails of all three cameras until video arrives.
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String ballImgPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunImgPath1 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String gunImgPath2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(ballImgPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunImgPath1, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(gunImgPath2, binding.ivPlayerThumb3);
    }

    /**
     * Prefers the intent from onNewIntent when present.
     */
    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * 开关声音
     */
    public void soundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    /**
     * In four-picture mode sound goes through the grid; otherwise the voice monitor opens.
     */
    public void startListening(boolean isPop) {
        binding.setIsOpenSound(true);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
            return;
        }
        openVoiceMonitor(isPop, false);
    }
    /**
     * Does not remove a pending run first, so callers call removeLivingCountDown before it.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.postDelayed(timeoutRunnable, 25000);
            }
        }
    }

    public void stopListening(boolean isPop) {
        binding.setIsOpenSound(false);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
            return;
        }
        stopVoiceMonitor(isPop, false);
    }

    /**
     * Does nothing unless two-way intercom is active. A one-touch call ends here: its intercom
     * mode is restored and the flag is cleared.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(false, null);
            } else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    /**
     * 切换窗口
     */
    public void switchWindowsClick(View view) {
        switchWindows();
    }

    /**
     * 点击标题，显示或关闭标题弹窗
     */
    public void titleClick(View view) {
        // Opens the device popup with the dark title style, or closes it. Local mode has no popup.
        if (isLocalMonitor) return;
        if (!isPullDown) {
            if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
                binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvTitle.setTextColor(getResources().getColor(R.color.color_1A1A1A));
                binding.returnBack.setImageResource(R.drawable.ic_return_back_black);
                binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_black);
                binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_black);
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
                }
            } else {
                binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
                binding.tvCapacity.setTextColor(getResources().getColor(R.color.capacity_text_color));
                binding.returnBack.setImageResource(R.drawable.ic_return_back);
                binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
                if (CommonManager.isDuYan() || CommonManager.isDeli() || CommonManager.isDuoDuoJianKong(getPackageName())) {
                    binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
                } else {
                    binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
                }
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }
            }
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /**
     * 跳转购买云存储
     */
    public void toBuyCloudActivity() {
        // The old cloud type opens the card page with page_type "2"; other types set the buy guide
        // to OPEN and open purchase.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent cloudCardIntent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                cloudCardIntent.putExtras(bundle);
                startActivity(cloudCardIntent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }


    /**
     * 隐藏云台位置视图
     */
    public static class DelayHandler extends Handler {
        /**
         * Weak reference to the activity, so pending messages do not keep it alive. Each message
         * hides the PTZ position view, after checking that the activity is still active.
         */
        private WeakReference<GunBallCameraPlayerNewThreeActivity> mWeakReference = null;


        public DelayHandler(GunBallCameraPlayerNewThreeActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) return;
            if (mWeakReference.get() == null) return;
            GunBallCameraPlayerNewThreeActivity activity = mWeakReference.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 开关录像
     */
    public void videoClick(View view) {
        // Recording needs storage permission (request 101) and more than 300 from
        // PlayerUtil.getAvailableSize; sound is switched on before recording starts.
        if (!(CommonUiHelper.interruptOverClick())) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    /**
     * Two-way intercom toggle. While speaking, it stops listening and talk and uploads a type "4"
     * record. Otherwise it may show the noise dialog once, then starts talk when audio permission
     * exists. A missing permission ends a one-touch call.
     */
    public void voiceIntercom(boolean isPop) {
            LogUtils.i("GunBallNewThreeActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (isPop) ToastUtil.showToast(getString(R.string.stopping));
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)) {
                    if (!isOnTouchCall && isPop) {
                        showWhistlingNoiseDialog();
                        return;
                    }
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    if (isPop) ToastUtil.showToast(getString(R.string.opennig));
                    startSpeaking();
                } else {
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The volume panel opens only while live.
     */
    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 更新画质显示
     *
     * @param quality 画质
     * @param isDown 为true且正在加载时不显示tvQuality2
     */
    private void updateQualityUi(int quality, boolean isDown) {
        // Shows the quality name for codes 3, 1, 2 and 6 and records it. jooanipcQuality becomes
        // 2, 1 or 0 for codes 3, 1 and 2. Every call resets the weak-network level to 100. With
        // isDown set, the loader's label stays hidden while loading.
        mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        //每次切换画质，都需要将抗弱网置为100%
        declineLevel = 100;
        if (quality == 3) {//超清
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            jooanipcQuality = 2;
        }

        if (quality == 1) {//高清
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.hd));
            jooanipcQuality = 1;
        }
        if (quality == 2) {//流畅
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.flow));
            jooanipcQuality = 0;
        }
        if (quality == 6) {//自动
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.automatic));
        }
    }

    /**
     * Clears any queued hide message and sends one at once, so the PTZ toast hides now.
     */
    private void hidePtzToast() {
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessage(1);
        }
    }
}
