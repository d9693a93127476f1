/*
 * Runs a live-view screen that plays two streams from one device at once, ball on softMonitor and
 * gun on softMonitor2, through mPlayHelp. Around the streams it adds PTZ steering, zoom, intercom,
 * recording, snapshots, a four-picture mode, traffic checks and queued pop-ups. onCreate calls
 * parseIntent, initHandler, initView, initData, initEvent and initCamera in that order.
 * livePlayClick then checks traffic, the camera-off state and mobile data before startPlay
 * connects. Results come back as messages to mP2PHandler on the main looper, and its case 101
 * starts most post-connection work. Flags such as mRecording, mSpeaking, isTalkSimplex, the two
 * view-ready flags and l2DeviceOnline tie the paths together, and destroy_2 clears the local, P2P
 * and delay handlers once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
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
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.qw.curtain.lib.IGuide;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;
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
import java.util.ArrayList;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.belvirex.androidmysdk.live.bean.Operators;
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateListener;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.HashMap;
import java.util.Map;
import android.app.Dialog;
import androidx.annotation.Nullable;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import java.util.Arrays;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.tutk.IOTC.Camera;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.qw.curtain.lib.Curtain;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetCoordinateInfoBean;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.common.config.PathConfig;
import com.raldatro.lib_common_data.constant.SharePermission;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

/**
 * Implements CameraListener2 for the network and rotation callbacks near the end of the class.
 * View.OnTouchListener serves the eight PTZ arrow images. The two flow-card view interfaces
 * receive traffic query results, and IBannerView receives banner results. Every one of these
 * callbacks writes back into the same fields and binding flags that the play path reads.
 */
@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {
    private static final String TAG = "GunBallNewActivity";
    /**
     * Data-binding object for the layout. Flags such as FullScreen, SmallWindows, FourSelected,
     * BallFullScreen, IsOpenSound, LiveEnable and MultipleMotorsType are written here and read
     * back later as decisions, so the binding also holds most of the screen's state. Keep writes
     * and reads of one flag in step when changing any path.
     */
    private ActivityGunBallCameraPlayerNewBinding binding;

    /**
     * Stays true only until the first onResume or onPause has run. While it is true, onResume
     * neither replays nor changes liveScene. This keeps the first resume after onCreate from
     * starting a second play on top of the one initCamera already started.
     */
    private boolean mIsInit = true;
    private String mDevUID;

    /**
     * Set from the gotoAp intent extra. When true, the title drop-down is disabled and the message
     * and cloud entries are hidden. The battery badge and battery polling are skipped, initData
     * reads charging and capacity from local properties, and playBtnLayoutClick may play with no
     * network.
     */
    private boolean isLocalMonitor = false;  //是否本地监控
    /**
     * Created in initView with mCamera and added on top of cameraLayout. setDeviceStatusUI and
     * getCameraOnlineStatusResponse also read its visibility as a "loading in progress" flag.
     * Change it through setPlayerLoadingShow so binding.IsShowLoading stays in step.
     */
    private PlayLoadingView mPlayerLoadingView;
    /**
     * Registered as a lifecycle observer in onCreate after the init chain. showPtzCalibrateDialog
     * hands it the newest intent after each successful decode.
     */
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Timer thread built with mLocalHandler, whose case 518 shows the recording time. A new one
     * starts on each recordConstant message after any old one is stopped. stopRecording stops it,
     * joins it and drops the reference, so no late tick updates the label.
     */
    private ThreadTimer mThreadShowRecordTime;

    /**
     * 录像
     */
    public boolean mRecording = false;
    private String gunBallRecordPath;
    private String recordPath;

    /**
     * 对讲
     */
    private boolean mSpeaking = false;//是否在对讲
    /**
     * System UI flags of the decor view, captured in initView before any landscape switch hides
     * the navigation bar. onConfigurationChanged restores exactly these flags when the screen
     * returns to portrait.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * Traffic-exhausted overlay, added to cameraLayout in initView only when device info exists.
     * livePlayClick and querySuccess show it for online devices that have no data left. A tap
     * opens the recharge flow, and request code 4 rechecks traffic when that flow returns.
     */
    private OutOfTrafficView outOfTrafficView;
    /**
     * Created lazily by sendQuickReply and reused afterwards. It is dismissed after an item is
     * picked and on every configuration change.
     */
    private QuickReplyPopup quickReplyPopup;
    /**
     * Overlay shown while a push-to-talk button is held; it is dismissed on release or cancel.
     * showSpeakDialog does not stack a second one while this one is showing.
     */
    public SpeakDialog speakDialog;

    /**
     * Read from the isOnTouchCall intent extra, default false. When true, a decoded stream starts
     * a duplex intercom one second later. stopSpeaking, a denied audio permission or a new intent
     * clears it, and the device's own talk mode is then read back from DeviceConfig.
     */
    private boolean isOnTouchCall = true; //是否点击过对讲
    /**
     * Created in initView. Its living status gates PTZ moves, volume changes, intercom, snapshots,
     * presets and soft-monitor taps. It is written through setLiveStatus and showLivingContent.
     */
    private StatusManager mStatusManager;

    /**
     * Request codes matched in onRequestPermissionsResult, which retries the action once the
     * permission dialog closes. capture and presetClick pass the literals 100 and 102, which equal
     * the capture and preset codes here.
     */
    private final int capturePermissionInt = 100;//截屏存储权限的请求码
    private final int videoPermissionInt = 101;//录像存储权限的请求码
    private final int presetPermissionInt = 102;//添加预置点存储权限的请求码

    /**
     * True for push-to-talk devices, where the intercom runs only while the button is held. It is
     * re-read from DeviceConfig on every device change. A one-touch call forces it to false in
     * case 101 until that call ends.
     */
    private Boolean isTalkSimplex = false;  //是否是单工通话
    /**
     * Set to false once the user chooses to play over mobile data. livePlayClick then stops
     * queueing the mobile-data dialog for the rest of this activity's life; a new activity starts
     * with true again.
     */
    private boolean mShouldShowDataDialogIfNeed = true;

    /**
     * getPresetHeight replaces this with 9/16 of the screen width; for example, 1080 px gives
     * 1080*9/16 = 607 px after the int cast. initView sets cameraLayout to twice this value so the
     * two stream containers stack in portrait.
     */
    private int playerHeight = 220;//监控界面的高度


    /**
     * Main-looper handler that receives replies from mPlayHelp and messages sent by this class.
     * destroy_2 sets it to null, which is why every other caller checks it before posting.
     * Changing a sender's what code without changing the case here breaks that reply silently.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            // All keys are read for every message. getInt returns 0 and getBoolean returns the
            // given default when a key is absent, so each value only means something in the case
            // whose sender wrote it.
            Bundle data = msg.getData();
            int avChannel = data.getInt("avChannel");
            byte[] incomeData = data.getByteArray("data");
            int result = data.getInt("ret", -1);
            boolean listenResult = data.getBoolean("listenRet", false);
            boolean paramsSetOK = data.getBoolean("set_definition", false);
            int getDefinition = data.getInt("get_definition");
            boolean intercomResult = data.getBoolean("intercom_result", false);
            switch (msg.what) {
                // showSoftMonitorView sends this once the ball view (index 0) has drawn, unless a
                // window swap set isChangeWindow. The case starts most of the queries that need a
                // live connection.
                case 101:  //解码成功回调
                    LogUtils.i(TAG, "解码成功回调");
                    // Without device info none of the queries below can be built, so the whole
                    // case is skipped.
                    if (mDeviceInfo == null) return;
                    // The "1" visit record is uploaded only on the first decode of this page, not
                    // on each reconnect or resume.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    // Inside this anonymous handler, "this" is the handler itself, so the volume
                    // reply comes back here as a message and fills the two volume bars.
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }

                    LogUtils.d(TAG, "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    if (mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0)    // 直播静音开关(0表示开，1表示关)
                        startListening(false);
                    else
                        stopListening(false);

                    getFlip();   //获取视频镜像翻转的状态
                    getOverexposure(); //获取过度爆光的状态
                    // The stream is live now, so the 25 s connect timeout is removed first. Then
                    // the page is marked live, the sleep UI is cleared and the unattended-stop
                    // timer is armed.
                    removeLivingCountDown();
                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();  //延时弹出无人值守提示

                    LogUtils.d(TAG, "isBindDevice = " + isBindDevice);
                    // isBindDevice only matters for the first connection after binding. Clearing
                    // it makes later startPlay calls pass false as the distribution-network
                    // option.
                    isBindDevice = false;

                    // One second later, a one-touch call forces duplex mode and opens both sound
                    // and intercom. Passing false to voiceIntercom skips the toasts and the
                    // whistling-noise warning that a user tap would show.
                    if (mP2PHandler != null)
                        mP2PHandler.postDelayed(() -> {
                            LogUtils.e(TAG, "解码-isOnTouchCall：" + isOnTouchCall);
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                startListening(false);
                                voiceIntercom(false);
                            }
                        }, 1000);

                    // Each follow-up depends on a device capability: the linkage overlay; an
                    // optical-zoom read that returns as case 4101; the AV filter; the SD card
                    // state (skipped when isLingDouble); battery; and 4G signal.
                    showLinkageView();
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    startAVFilter();

                    //是否是双子球
                    if (!isLingDouble)
                        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);  //双子球没有sd卡回调

                    // Battery is polled over the settings channel only when initData found a
                    // capacity string, the device is low-power and the page is not in local mode.
                    // getBatteryResponse then updates the badge.
                    if (!TextUtils.isEmpty(capacity) && mDeviceInfo.isLowPowerDevice() && !isLocalMonitor) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        LogUtils.d(TAG, "DeviceConfig.is4GDevice");
                        get4GInfo();
                    }
                    // Calibration prompt, PTZ rotation support and the full-screen ball flag are
                    // refreshed last, once the stream is known to be live.
                    showPtzCalibrateDialog();
                    setupSupportPtzRotation();
                    resumeFullscreenUI();
                    break;
                case 120:  //截图回调
                    receiveSnapshotCommand();
                    break;
                // The wiper run has finished, so the 10 s timeout toast posted by gunBallWipers is
                // cancelled.
                case 4103:  //雨刷完成回调
                    ToastUtil.showToast(getString(R.string.wipers_done_tips));
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                case 4113: {  //SD卡状态回调
                    // This status enum arrives in msg.obj, not in the Bundle that the other cases
                    // read.
                    SDCardStatusEnum sdcardStatusState = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(sdcardStatusState);
                    break;
                }
                case 32797: {  //接收智能联动返回的数据
                    LogUtils.e(TAG, "设置智能联动回调");
                    break;
                }
                // The first byte of the payload holds the device state. Only 0 calls setSleep;
                // other values are logged and ignored.
                case 262292: {  //设备休眠状态通知
                    byte state = incomeData[0];
                    LogUtils.e(TAG, "p2p通知设备状态  休眠：" + (int) state);
                    if (state == 0) {
                        setSleep();
                    }
                    break;
                }
                // Auto-hide for the media controller. showMediaController sends it after 5 s in
                // full screen or when the linkage image sits at the bottom, and
                // hideMediaController removes it.
                case 4627:
                    hideMediaController();
                    break;
                // Hides the zoom label. Every zoom seek and focal change removes this message and
                // sends it again with a 3 s delay, so the label goes 3 s after the last change.
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                // The ball stream has drawn (from showSoftMonitorView, index 0). Content 0 is
                // shown, loading is hidden and the connect timeout is cancelled through
                // singleMonitorAnalysisSuccess.
                case 128:
                    mUERefresher.showPlayerContent(0);
                    setPlayerLoadingShow(false);
                    singleMonitorAnalysisSuccess();
                    break;
                case 129:  //枪机直播成功，隐藏播放按钮
                    mUERefresher.showPlayerContent(1);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    // The gun stream has arrived, so the 5 s fallback that would show the gun play
                    // button is cancelled.
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 130:  //码率回调
                    // Only channel 0 feeds the counter. When BitRateCounter returns an empty
                    // averaged string, the labels and the ShowBitRate flag are left as they were.
                    if (avChannel == 0) {
                        long bitRate = data.getLong("bitRate");
                        String bitRateStr = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(bitRateStr)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(bitRateStr + "KB/S");
                            binding.txBitRateLand.setText(bitRateStr + "KB/S");
                        }
                    }
                    break;
                case 4096:  //设置（高标清）成功回调
                    // Setting a definition resets the decline level to 100, the same value
                    // updateQualityUi writes, before the stream is reloaded.
                    declineLevel = 100;
                    handleVideoDefinition(paramsSetOK);
                    break;
                // Definition read back from the device after handleConnected asked for it. It is
                // stored in mClarityHelper, and the single-argument updateQualityUi shows
                // tvQuality2 even while loading is visible.
                case 4097:
                    mClarityHelper.setCurQuality(getDefinition);
                    updateQualityUi(getDefinition);
                    break;
                // Reply to mPlayHelp.intercom. intercom_result defaults to false when absent,
                // which handleSpeakingCallback treats as a failure.
                case 4098:
                    handleSpeakingCallback(intercomResult);
                    break;
                // Both replies carry both levels. They are cached so that a later change on one
                // seek bar resends the other level unchanged.
                case 4099:
                case 4100: {
                    aoVolume = data.getInt("speakerVolume");
                    aiVolume = data.getInt("micVolume");
                    setDeviceVolume();
                    break;
                }
                case 4101: //直播获取到倍数
                    LogUtils.i(TAG, "进入页面获取三目变焦回调： data = " + new Gson().toJson(incomeData));
                    int zoom = data.getInt("zoom");
                    int time = zoom - 1;
                    // Maps zoom 1..10 onto bar progress 0..100 with integer division. For example,
                    // zoom 3 gives 2*100/9 = 22 and zoom 10 gives 900/9 = 100.
                    int progress = time * 10 * 10 / 9;

                    // In 5x mode zoom 1 to 4 use (zoom-1)*20, giving 0, 20, 40 and 60, and zoom 5
                    // gives 100.
                    if (is5xZomm) {
                        progress = zoom >= 5 ? 100 : time * 20;
                    }

                    // The binding receives the raw zoom level. ZoomResponse and IsShowZoom both go
                    // true, so the zoom bar appears once the device has answered.
                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    binding.setIsShowZoom(true);

                    LogUtils.i(TAG, "progress： " + progress);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Built in initData from the current mCamera, so every device switch rebuilds it.
     * showLinkageView uses it to send linkage touch points.
     */
    private P2PCommander mP2PCommander;

    /**
     * Online state for the power-saving UI. getDeviceOnline treats 0 as online,
     * reconnectOrShowOffline treats 2 as offline and applyIdleUi shows "wake failed" for 1. The
     * MQTT handler maps status 1 to 0, status 0 to 1 and any other status to 2.
     */
    private int l2DeviceOnline = 2;  //P2P回调的设备的在线状态

    /**
     * Return values of getDeviceStatus. The power_saving_mode property "1" maps to 1 and "2" maps
     * to 2; anything else, including a missing property, maps to 0.
     */
    private final int L2_LIVE_PREVIEW = 0;  //正常直播预览状态
    private final int L2_POWER_SAVING_MODE = 1;  //直播节能模式
    private final int L2_ULTRA_POWER_SAVING_MODE = 2;  //直播超级节能模式
    /**
     * Set by timeoutRunnable and cleared by startLivingCountDown. While set, setDeviceStatusUI can
     * show the "live unavailable" panel even for a device in normal preview mode.
     */
    private boolean isTimeoutRunnable = false;  //设备是否处于延时断线
    /**
     * Set once in parseIntent from DeviceConfig.isLingDouble. When true, play starts through
     * livePlayTry, and the title drop-down, card playback and the SD-card query are skipped.
     * initData also requests banners.
     */
    public boolean isLingDouble = false;

    /**
     * Scene tag given to MYPlayOption in startPlay. onResume changes it on resumes after the first
     * one, depending on whether the app came from the background.
     */
    private String liveScene = "live_default";  //直播埋点的标识字段

    /**
     * initSharePermission fills these three from the share permission list. They stay false for
     * the owner's own device, and the owner branches of the UI never read them.
     */
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;

    /**
     * True while a push-to-talk press is active. setFullScreen returns early and
     * isCanScreenChanged refuses rotation during that time.
     */
    public boolean isSpeakC9E = false;

    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;

    /**
     * Small steering-wheel popup built in initPtz and opened from linSteer. Its actionUp is called
     * when the screen returns to portrait.
     */
    private SteerWheelPop steerWheelPop;
    /**
     * Marks that the 25 s low-power timer has fired or the page was paused. After that, an MQTT
     * status 0 for a device that is not isLingDouble puts the UI to sleep.
     */
    private boolean isTomeout = false;  // 判断是否超时

    /**
     * Preset and cruise controller, rebuilt in initData for each device. It is destroyed on sleep,
     * on connect failure and in destroy_2.
     */
    public PresetFunction mPresetFunction;

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;

    private int fourAvChannel;
    /**
     * True for devices whose optical zoom stops at 5x. Both seek listeners then map progress in
     * steps of 20 instead of 10.
     */
    public boolean is5xZomm = false;
    /**
     * Built in initView around the loading view, both thumbnails and the offline panel.
     * showPlayerContent switches between these views.
     */
    private UERefresher mUERefresher;
    /**
     * Settings channel for the current device. parseIntent and findDeviceAndCameraById recreate it
     * so that it always targets mDeviceInfo.
     */
    private SettingHelp mSettingHelp;

    private CloudViewModel cloudViewModel;
    /**
     * Battery percentage as text from the device properties. Empty means unknown and hides the
     * badge; otherwise initData parses it with Integer.parseInt.
     */
    public String capacity = "";  //剩余电量
    /**
     * 0 and 1 use the single-lens preset path. 2 means two motors, each lens with its own PTZ
     * target and preset list. initData sets it from DeviceConfig.
     */
    public int multipleMotorsType = 0;
    /**
     * Which lens of a two-motor device the controls drive, 1 or 2. setMultipleMotorsDoubleType
     * forwards it to the binding and to mPresetFunction.
     */
    public int multipleMotorsDoubleType = 1;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Height handed to the preset popup. It starts at 1000 and only computePresetHeight replaces
     * it.
     */
    private int presetHeight = 1000;


    /**
     * True when the clarity guide ran this time. The zoom guide is then followed by the share and
     * setting guides; when false, the queue goes straight to its next pop-up.
     */
    private boolean needGuideNext = false;//是否点击了第一步跳转至下一步
    private IGuide shareGuide;
    /**
     * Guides kept while they are shown so that setFullScreen can dismiss them. Their Curtain
     * callbacks set them back to null on dismiss.
     */
    private IGuide settingGuide;
    /**
     * True while any first-use guide is visible; isCanScreenChanged refuses rotation during that
     * time.
     */
    private boolean isShowGuide = false;  // 是否已显示用户引导
    /**
     * Created in initView. Results arrive through querySuccess and queryFail, and through
     * queryAliCardSuccess and queryAliCardFail.
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * 设备绑定后弹框队列
     */
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * aiVolume backs the sbRadio bar and aoVolume the sbSpeaker bar. mPlayHelp.setVolume always
     * sends both, so both must hold the last known values.
     */
    private int aiVolume, aoVolume;
    /**
     * Last quality written by updateQualityUi. The bitrate-reduce callback asks the user only
     * while this is 3.
     */
    private int saveQuality;

    /**
     * Quality code handed to SD playback. updateQualityUi writes 2 for quality 3, 1 for quality 1
     * and 0 for quality 2, and leaves it unchanged for quality 6. The bitrate reducer may also
     * overwrite it.
     */
    private int jooanipcQuality = 0;
    /**
     * Set when the user switches to an RTC device from the title list. The player was already
     * released at that point, so destroy_2 skips releasePlay.
     */
    private boolean changeDeviceClick = false;//是否点击切换设备
    /**
     * Quality label inside the loading view, looked up by id in initView. Callers check it for
     * null before touching it.
     */
    private TextView tvQuality2;
    //轮播类型
    private final int banner_type = 1;
    /**
     * Last banner payload. The cloud and AI banner click handlers do nothing until it is set.
     */
    private QueryUserBannerResponse.Data bannerData;
    private IBannerPresenterImpl iBannerPresenter;
    /**
     * Lets destroy_2 run its body only once, even though onPause (when finishing) and onDestroy
     * both call it.
     */
    private boolean isDestroyed = false;
    /**
     * Tracks whether the title drop-down is open so that titleClick toggles it.
     */
    private boolean isPullDown = false;//是否点击了下拉按钮


    /**
     * Kept so that a second super-clear confirmation is not shown while one is already open.
     */
    public NewConfirmOrCancelDialog increaseDialog;
    /**
     * Time of the last push-to-talk release; a new press within 1300 ms of it is refused.
     */
    public long lastUpTime;

    /**
     * Starts at 100 and is reset to 100 whenever a definition is set or shown. The bitrate reducer
     * writes other levels, and cardClick hands the current value to SD playback.
     */
    private int declineLevel = 100;//衰减等级
    /**
     * Latest intent from onNewIntent. showPtzCalibrateDialog prefers it over getIntent so that the
     * calibration prompt follows the newest launch.
     */
    private Intent newIntent;


    /**
     * Static handler that holds the activity only through a weak reference, so queued messages do
     * not keep it alive. Any message hides the PTZ position overlay, or the four-picture one in
     * that mode. setupSupportPtzRotation sends it 3 s after showing the overlay, and onIvPtzClick
     * sends it at once.
     */
    public static class DelayHandler extends Handler {

        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference<GunBallCameraPlayerNewActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Stops if the activity was collected, is finishing or is destroyed, so a late message
            // never touches a released binding.
            if (mWeakReference == null)
                return;
            if (mWeakReference.get() == null)
                return;
            GunBallCameraPlayerNewActivity activity = mWeakReference.get();
            if (activity.isFinishing() || activity.isDestroyed())
                return;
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
     * Preset lists for the first and second lens. cruiseSetClick copies them from mPresetFunction.
     * getPresetDataResponse clears both and refills them, and uses the second list only for
     * two-motor devices replying for the second lens.
     */
    public List<PresetPositionBean> presetPositionList, multiplePresetPositionListSecond;

    public WipersDialog wipersDialog = null;
    /**
     * Call counter passed with each CU flow-package query. initData resets it to 0 and each query
     * increments it first, so the first query of a device sends 1.
     */
    public int times = 0;

    /**
     * 雨刷运行超时提示
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            // Shown when no wiper-finished message (case 4103) arrives within the 10 s set by
            // gunBallWipers.
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    /**
     * Set when the user starts to turn the camera off, and cleared by setCameraSwitchResponse.
     * setFullScreen returns early while it is set.
     */
    public boolean isOnClickShutdown = false;


    /**
     * 联动是否按住
     */
    private boolean mLinkageViewIsOnTouch = false;
    /**
     * Reported by the linkage view. While true, hideLinkageView leaves the view up and
     * showMediaController schedules the 5 s auto-hide even outside full screen.
     */
    private boolean mLinkageViewIsBottom = false;


    /**
     * Source of the random steps for the wake progress in wakeRunnable.
     */
    public Random random = new Random();
    /**
     * Wake progress value. onWakeDeviceBtnClick resets it to 1 and wakeRunnable raises it.
     */
    public int progress = 1;

    /**
     * Toggled on each stream swap. cancelFullScreen uses it to put the lens name labels back to
     * first and second.
     */
    private boolean hasSwitchedWindow;//枪球切换小窗口，true已切换，false未切换
    /**
     * Set by cancelFullScreen and reset on every configuration change.
     */
    private boolean clickCancelFullScreen = false;
    /**
     * Last linkage point, scaled to a 1920x1080 frame by showLinkageView.
     */
    public int pointX, pointY;

    /**
     * Unattended stop, posted by delayUnattendedDialog after the device's live interruption
     * duration. It stops intercom and recording and pauses play. When CommonManager.isCowelf() is
     * true it offers a dialog that resumes play; otherwise it marks the page not live and paused.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                stopSpeaking();
                initRecord(false);
                mPlayHelp.pausePlay();
            }

            if (CommonManager.isCowelf()) {
                //无人值守提示弹窗
                UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallCameraPlayerNewActivity.this);
                unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        livePlayClick(true);
                    }
                });
                unattendedDialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
            } else {
                setLiveStatus(false);
                binding.setIsLivePause(true);
            }
        }
    };

    /**
     * Fake wake progress. Each tick adds 0 to 5 and reposts itself every 500 ms. At an average of
     * 2.5 per tick, going from 1 to 99 takes about 40 ticks, roughly 20 s. hideSleepStateUI
     * removes it when the stream decodes.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int time = random.nextInt(6);
            progress += time;
            LogUtils.i(TAG, "progress = " + progress);
            // Progress is capped at 99, so the bar never shows 100 before the device answers.
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    /**
     * Push-to-talk handler shared by both intercom buttons. For duplex devices it returns false,
     * so the click listener set in setVoiceIntercom runs voiceIntercom. For simplex devices it
     * consumes the touch: it talks while pressed and stops on release.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long time = System.currentTimeMillis();
                // A press within 1300 ms of the last release is refused. For example, a release at
                // t=0 followed by a press at t=1200 shows the too-fast toast.
                if (time - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }

                // With permission granted, listening is paused while the IsOpenSound flag stays
                // set. Then the overlay opens, the intercom UI switches and the intercom starts
                // with no reply handler.
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    if (binding.getIsOpenSound())
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mPlayHelp.intercom(myDeviceInfo, true, null);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Release or cancel always closes the overlay. The rest runs only if the press
                // really started talking, so a refused press does not send stopIntercom.
                if (speakDialog != null && speakDialog.isShowing())
                    speakDialog.dismiss();
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    // Listening resumes only if the sound flag was on at the press, which restores
                    // what the press paused.
                    if (binding.getIsOpenSound())
                        startListening(false);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };

    /**
     * Repeats the 4G query. getOperatorsSignals reposts this every 60 s while live view is
     * enabled.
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
     * Posted 5 s after the ball view draws when the gun view has not. If the gun thumbnail still
     * covers the gun view, the gun play button appears so the user can retry. Case 129 cancels it.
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
     * Ten-minute traffic poll started by queryFlowPkg. For CU flow-package devices it queries only
     * when UID and ICCID exist, network type is "2" and left usage is not "0". For carrier "CT"
     * the value compared is "0.0". In both branches it reposts itself every 600000 ms.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {  //是联通的设备
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) mP2PHandler.postDelayed(this, 600000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {  //是电信卡的设备
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) mP2PHandler.postDelayed(this, 600000);
                }
            }
        }
    };
    /**
     * Set around a window swap or a gun reattach, so that the next ball-ready event refreshes
     * content but skips the case 101 work. showSoftMonitorView clears it when it consumes it.
     */
    private boolean isChangeWindow;

    /**
     * Connect timeout that startLivingCountDown arms for 25 s. When it fires it sets the timeout
     * flag for setDeviceStatusUI and treats the connection as failed.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            isTimeoutRunnable = true;
            setConnectFail();
        }
    };

    // 使用Handler防止内存泄漏
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        // Recording started. Any running timer is stopped before a new one starts, so two timers
        // never write the label. Sound is opened if it was off, and only then are the recording
        // flags set.
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case recordConstant: {  //开始录像
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }

                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // Listening must be on for recorded audio; videoClick does the same before it
                    // starts recording.
                    if (!binding.getIsOpenSound())
                        startListening(false);

                    mRecording = true;
                    binding.setRecording(true);
                    break;
                }
                case 518: {  //显示录像时长
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");

                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Limits the overexposure hint to one showing per activity, across crossFade and
     * cancelFullScreen.
     */
    private boolean isOverExposureShowed = false; //是否展示了过曝
    /**
     * Whether the ball or gun overexposure banner is active. setFullScreen hides active banners,
     * cancelFullScreen may show them again, and the acknowledge buttons clear the flags.
     */
    public boolean showOverexposure;
    public boolean showOverexposureGun;
    public int mWipersType;

    /**
     * Set after the first low-battery dialog, so setPowerUI shows at most one per activity.
     */
    private boolean lowerPowerDialog = false;  //低电量弹窗

    /**
     * Created in initHandler before initView, and cleared and nulled in destroy_2.
     */
    private DelayHandler mDelayHandler;

    /**
     * Sets playerHeight to 9/16 of the screen width; for example, 1440 px wide gives 810. After
     * layout it resizes llSeal to that height, but only in full screen with small windows.
     */
    private void getPresetHeight() {
        playerHeight = (int) ((QMUIDisplayHelper.getScreenWidth(this)) * (9F / 16F));
        // Posted so that the heights read inside are measured after layout rather than read before
        // it.
        binding.titleInclude.post(() -> {
            int height = binding.llSeal.getHeight();
            LogUtils.e(TAG, "here~~bh:" + playerHeight + "gone:" + binding.titleInclude.getHeight() + "vis" + height);
            if (binding.getFullScreen()) {
                if (binding.getSmallWindows()) {
                    ViewGroup.LayoutParams layoutParams = binding.llSeal.getLayoutParams();
                    layoutParams.height = playerHeight;
                    binding.llSeal.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Closes the title device list if it was ever created, and resets the arrow to the closed
     * state.
     */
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
        // Asks the settings channel for the PTZ position when the device supports rotation. The
        // reply goes to getPtzRotationStateResponse with user=false, so no edge toast is shown.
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
        // The mirror setting rotates both thumbnails to match the stream. The update runs inside
        // runOnUiThread, so it reaches the views on the UI thread whichever thread calls back.
        mPlayHelp.getFlipMirror(myDeviceInfo, (flipMirrorEnum) -> runOnUiThread(() -> {
            binding.ivPlayerThumb.setRotation(flipMirrorEnum.getRotation());
            binding.ivPlayerThumb2.setRotation(flipMirrorEnum.getRotation());
        }));
    }

    /**
     * 获取过曝状态
     */
    private void getOverexposure() {
        // The overexposure code read from the device is handed straight to crossFade.
        mPlayHelp.getOverexposure(myDeviceInfo, this::crossFade);
    }

    /**
     * Puts the gun in the large view: softMonitor takes stream 1 and softMonitor2 stream 0. This
     * is the same mapping switchVideoStream uses when the gun is large.
     */
    private void attachMonitorGunFullscreen() {
        Map<MYVideoMonitor, Integer> video1 = new HashMap<>();
        video1.put(binding.softMonitor, 1);
        video1.put(binding.softMonitor2, 0);
        mPlayHelp.attachMonitor(video1);
    }

    private void get4GInfo() {
        // Reads carrier and signal over the P2P channel; getOperatorsSignals fills the portrait
        // and landscape 4G badges from the result.
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int csq) {
                getOperatorsSignals(operators, csq);
            }
        });
    }

    private void getOperatorsSignals(Operators operators, int signal_csq) {
        binding.setIs4gSignal(true);
        // Each known carrier sets the same string on the portrait and landscape labels. Any other
        // value leaves the previous text in place.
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
        LogUtils.e(TAG, "信号值signal_csq:" + signal_csq);
        Drawable drawable = null;
        // Signal csq is bucketed in steps of 6: 0 gives signal_0, 1-6 signal_10, 7-12 signal_20,
        // 13-18 signal_30, 19-24 signal_40 and above 24 signal_50. For example, csq 15 gives
        // signal_30.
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
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        // The signal is re-read every 60 s only while live view is enabled; once it is disabled
        // the repeat chain ends.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60000L);
            }
        }
    }

    /**
     * Leaves full screen. It requests sensor portrait, restores the PTZ and menu UI from
     * permissions, disables dragging, and resets titles and electronic zoom. The default layout is
     * rebuilt and play restarts when the gun was large, four-picture was active or the gun never
     * loaded. Overexposure banners may return, and the unattended timer is armed again.
     */
    private void cancelFullScreen() {
        LogUtils.i(TAG, "取消全屏");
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
            // stopShow also clears both view-ready flags, so showSoftMonitorView treats the resume
            // one second later as a fresh start.
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }

        // Banners hidden on entering full screen come back only if they were dismissed before
        // today and have not shown in this activity. A stored value of 0 keeps them hidden here.
        if (showOverexposure) {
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
            // Re-arms the unattended stop 400 ms after leaving full screen.
            mP2PHandler.postDelayed(this::delayUnattendedDialog, 400);
        }


        // The swap state is cleared on leaving full screen, so the lens labels go back to first
        // and second.
        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.camera_ball_string_first);
            binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            hasSwitchedWindow = false; //关闭全屏，复原
        }
        binding.setMultipleMotorsType(multipleMotorsType);
    }

    /**
     * 四分屏下开启了声音、录像或对讲时，先停止再取消全屏
     */
    private void cancelFullScreenPre() {
        // In four-picture mode with sound, recording or intercom active, those are stopped first
        // and full screen ends 600 ms later. In every other case full screen ends at once.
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
        // Snapshot entry. Repeated taps are filtered, the stream must be live, and both storage
        // permission (request 100) and a valid SD card are required. Four-picture mode snaps its
        // own tile. A single full-screen view snaps only the large stream; in all other cases both
        // streams are snapped and the expected count is set.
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
                    LogUtils.d(TAG, "softMonitorPrepare = " + softMonitorPrepare
                            + " ,softMonitorPrepare2 = " + softMonitorPrepare2);
                    // singleMonitorAnalysisSuccess clears both flags once both views have drawn,
                    // and in that state two snapshot results are counted. If either flag is still
                    // true, only one is counted.
                    if (!softMonitorPrepare && !softMonitorPrepare2) {
                        setSnapshotSum(2);
                    } else {
                        setSnapshotSum(1);
                    }
                }
            }
        }
    }

    /**
     * Teardown that runs once, from onPause when finishing or from onDestroy. It stores -1 as the
     * decline level and releases the player unless a switch to an RTC device already did. It then
     * empties the local, P2P and delay handlers, nulls the last two, destroys presets and unbinds.
     * finish is called only while the app is in the foreground.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        LogUtils.e(TAG, "destroy()---");
        isDestroyed = true;

        SharedPrefsManager.putInt("decline-level", -1);

        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Callers check mP2PHandler for null before posting, so nulling it here stops any
            // further scheduling.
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

        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * Turns device-side bitrate reduction on or off. When the device lowers the bitrate for this
     * UID while quality is 3 outside four-picture mode, needUserAgree asks the user. updateQuality
     * stores the device's new decline level and quality code.
     */
    private void enableReduceBitrate(boolean isEnable) {
        mPlayHelp.enableReduceBitrate(myDeviceInfo, isEnable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String devUid) {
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

    /**
     * Binds camera, settings helper, voice monitor and talk mode to mDeviceInfo, which callers
     * must set first. deviceId only provides the UID and the P2P camera lookup.
     */
    private void findDeviceAndCameraById(String deviceId) {
        mDevUID = deviceId;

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
        return l2DeviceOnline == 0;
    }

    private int getDeviceStatus() {
        // Missing device info, info or properties count as normal preview (0).
        if (mDeviceInfo != null && mDeviceInfo.getBelvirexInfo() != null && mDeviceInfo.getBelvirexInfo().getProperties() != null) {
            String power_saving_mode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (!TextUtils.isEmpty(power_saving_mode)) {
                if (power_saving_mode.equals("1")) {
                    return L2_POWER_SAVING_MODE;
                } else if (power_saving_mode.equals("2")) {
                    return L2_ULTRA_POWER_SAVING_MODE;
                }
            }
        }
        return L2_LIVE_PREVIEW;
    }

    /**
     * Reacts to the SD card state. Suggest-format opens the format dialog. For no card or a card
     * exception, when cloud-first is off, cloud display is "UN_OPEN" and the device is not marked
     * 4G-without-flow, a cloud prompt is requested: 3 for no card, 2 for an exception.
     * initCloudObserve handles the answer.
     */
    private void handleSDCardCallback(SDCardStatusEnum status) {
        Boolean cloudFirst = (Boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        if (status == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (status == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i(TAG, "没有检测到SD卡");
            if (!cloudFirst) {
                if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
                    }
                }
            }
        }
        if (status == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i(TAG, "sd卡异常");
            if (!cloudFirst) {
                if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
                    }
                }
            }
        }
    }

    /**
     * Fades in the overexposure banners over 1 s. It does nothing while the zoom guide is up,
     * after a banner has already shown in this activity, or when the stored dismissal time is
     * today. Code 2 targets the ball banner, 4 the gun banner and 6 both.
     */
    private void crossFade(int overexposure) {
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e(TAG, "变焦引导展示时，过曝触发不展示，会重叠");
        } else {
            long overExposure = SharedPrefsManager.getLong("new_over_exposure", 0);
            if (!isOverExposureShowed && !TimeUtils.isToday(overExposure)) {
                if (overexposure == 2 || overexposure == 6) {
                    isOverExposureShowed = true;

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
        // Only devices that support play stop get the timer. The pending stop is removed before
        // posting, so exactly one is ever queued and each call restarts the countdown.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i(TAG, "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                //延时执行,若一段时间无操作,挂断
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getLiveInterruptionDuration());
            }
        }
    }

    /**
     * Intercom start result. On failure mSpeaking is cleared. On success a duplex device is marked
     * speaking and listening opens. A simplex device is never marked speaking here, and
     * updateSpeakingUI leaves its UI unchanged.
     */
    private void handleSpeakingCallback(boolean isSuccess) {
        LogUtils.i(TAG, "对讲回调 ret = " + isSuccess);

        if (!isSuccess) {
            // 对讲失败
            mSpeaking = false;

            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                //非单工模式
                mSpeaking = true;
                startListening(false);
            }

            updateSpeakingUI(true);
        }
    }


    /**
     * Definition change result. On success the stream is paused and resumed, which clears the
     * ready flags; if the gun was large in full screen it is reattached there, and the label is
     * refreshed. On failure a toast shows, the timeout is removed when live and loading is hidden.
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtils.i(TAG, "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {

            stopShow();

            startShow();
            if ((binding.getFullScreen()) && (!binding.getBallFullScreen())) {
                isChangeWindow = true; //改变全屏
                attachMonitorGunFullscreen();
            }
            // Passing true keeps tvQuality2 hidden while the loading view is still showing.
            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            if (mStatusManager.getLivingStatus()) {
                removeLivingCountDown();
            }
            setPlayerLoadingShow(false);
        }
    }

//-----------------------------------------------------------------------------

    private void hideLinkageView() {
        // 支持AI联动, 且联动视图未被触摸、未停在底部时才隐藏
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    //11、唤醒设备
    private void hideSleepStateUI() {
        // Leaves the sleep state and stops the fake wake progress.
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

//-----------------------------------------------------------------------------

    //12、实时视频播放
    private void initCamera() {

        //call initCamera， help time cost
        TimeCostTracer.of("home-player").record("initCamera");

        // Thumbnails from the last snapshots cover both views until frames arrive.
        showPlayerDefaultBg();

        // Without a P2P camera nothing can play, so the page closes; right after binding it goes
        // back through the back path instead.
        if (mCamera == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
            } else {
                finish();
            }
            return;
        }

        //设备侧开启弱网优化(码率自适应)
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));

        initCameraView();

        // isLingDouble devices first check the power-saving state in livePlayTry; others play at
        // once. The low-power sleep timer is armed afterwards in both cases.
        if (isLingDouble) {
            livePlayTry();
        } else {
            livePlayClick(true);
        }

        startLiveTimeOut();
    }

    /**
     * Hands both views to mPlayHelp in order: index 0 is the ball on softMonitor and index 1 the
     * gun on softMonitor2. The first frame of each view sets its ready flag (index 1 also marks
     * the gun loaded) and calls showSoftMonitorView.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(GunBallCameraPlayerNewActivity.this, myDeviceInfo);

        //监控设置画面view
        List<MYVideoMonitor> myVideoMonitorList = new ArrayList<>();
        myVideoMonitorList.add(binding.softMonitor);
        myVideoMonitorList.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, myVideoMonitorList, GunBallCameraPlayerNewActivity.this, new MYMonitorListener() {

            @Override
            public void monitorSuccess(int index) {
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }

        });
    }

    /**
     * Resets per-device UI before a device switch: the volume panel closes, and the overexposure
     * banners, 4G badge, wipers button and preset markers are hidden.
     */
    private void initChangeStatus() {
        //初始化音量开关按钮状态
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
        binding.setShowPresetPoint(false);
    }

    //处理云服务提示消息
    private void initCloudObserve() {
        // Handles the cloud prompt that handleSDCardCallback requested. Status 2 with error code
        // "0" queues the SD-card exception dialog with the comma-separated codes. Status 3 queues
        // a plain prompt dialog. Each dialog moves the queue on when dismissed, and startPopup
        // runs for every response.
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, response -> {
            if (response.getPromptStatus() == 2) {
                //下发云服务无效弹窗
                if ("0".equalsIgnoreCase(response.getError_code()) &&
                        !TextUtils.isEmpty(response.getCsPromptMessage())) {

                    // A message made only of commas, such as ",", splits into an empty array, so
                    // nothing is queued for it.
                    List<String> listSDCode = Arrays.asList(response.getCsPromptMessage().split(","));
                    if (listSDCode.isEmpty()) {
                        return;
                    }

                    // Cancel opens SD card settings and OK opens cloud purchase. Both prompts
                    // register under the queue name "MarketingOperation".
                    queue.addBuilder(new SimpleDialogBuilder((data, chain) -> {
                        DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewActivity.this,
                                listSDCode,
                                ResUtils.getString(R.string.cloud_to_opened),
                                ResUtils.getString(R.string.check_sd_status),
                                new SDCardExpectionDialog.OnCancelOkListener() {
                                    @Override
                                    public void onCancel() {
                                        jump2SDCardActivity();
                                    }

                                    @Override
                                    public void onOk() {
                                        Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false);
                                    }
                                }).setOnDismissListener(dialog -> chain.showNext());
                    }) {
                        @Override
                        public String getName() {
                            return "MarketingOperation";
                        }
                    });
                }
            } else if (response.getPromptStatus() == 3) {
                //下发云服务提示弹窗
                if ("0".equalsIgnoreCase(response.getError_code()) &&
                        !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    final String csPromptMessage = response.getCsPromptMessage();
                    queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                        @Override
                        public void buildDialog(@Nullable Object data, @NonNull PopChain chain) {
                            Dialog dialog = DialogHelper.commonDialog(GunBallCameraPlayerNewActivity.this,
                                    ResUtils.getString(R.string.sd_card_not_detected1),
                                    csPromptMessage,
                                    ResUtils.getString(R.string.cloud_to_opened),
                                    ResUtils.getString(R.string.check_sd_status),
                                    true, GunBallCameraPlayerNewActivity.this::jump2SDCardActivity,
                                    () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false));
                            dialog.setOnDismissListener(di -> chain.showNext());
                            dialog.show();
                        }
                    }) {
                        @Override
                        public String getName() {
                            return "MarketingOperation";
                        }
                    });
                }
            }
            // Runs even when this response queued nothing.
            queue.startPopup();
        });
    }

//-----------------------------------------------------------------------------

    //6、开始获取数据
    private void initData() {
        // Loads per-device state after initView. It covers relay mode, PTZ position, motor type
        // and binding feature flags, presets, talk mode, the battery badge, preset data, traffic
        // polling, share permissions, the peer search, wipers and the camera switch, plus banners
        // for isLingDouble. updateDeviceInfo calls it again for each switched device.
        if (mDeviceInfo == null) {
            this.finish();
            return;
        }

        mP2PCommander = new P2PCommander(mCamera);

        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            //不需要中转服务
            Log.e(TAG, "mqtt设置设备TUTK采用非强转模式");
            mSettingHelp.setDevNoRelays();
        }

        // The direction is cleared before the position is read, so the reply places the overlay
        // without an edge toast.
        ptzDirect = 0;
        getPtzRotationState();

        multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
        LogUtils.d("helloTAG", "type number->" + multipleMotorsType);

        binding.setMultipleMotorsType(multipleMotorsType);
        // Two-motor devices start with lens 1 selected.
        if (binding.getMultipleMotorsType() == 2) {
            binding.setMultipleMotorsDoubleType(1);
        }
        binding.setConfigShowFourPics(!configShowNewFourPic());
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.setLowPowerDevice(mDeviceInfo.isLowPowerDevice());
        binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        is5xZomm = DeviceConfig.is5xZomm(mDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        // mPresetFunction is created only after the motor type is known, because it is told
        // whether two lenses exist.
        mPresetFunction = new PresetFunction(this, this.mDeviceInfo, binding.getMultipleMotorsType());
        if (multipleMotorsType == 2) {
            mPresetFunction.setPresetWhichBall(1);
        }

        // Only the owner of an isLingDouble device sees quick reply and working mode.
        if (isLingDouble) {
            if (mDeviceInfo.selfDevice()) {
                binding.setIsReply(true);
                binding.linWorkingMode.setVisibility(View.VISIBLE);
            }
        } else {
            binding.setIsReply(false);
            binding.linWorkingMode.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // Charging status defaults to 0, which setPowerUI treats as not charging. Remote
        // properties count only when they hold a Double.
        double chargingStatus = 0;
        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }
        LogUtils.i(TAG, "capacity = " + capacity);
        // The badge needs a capacity, remote mode and a low-power device. For example, capacity
        // "12" leads to setPowerUI(status, 12).
        if (!TextUtils.isEmpty(capacity) && !isLocalMonitor && myDeviceInfo.getLowPowerDevice()) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            binding.capacityLayoutLand.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(capacity)) {
                setPowerUI(chargingStatus, Integer.parseInt(capacity));
            } else {
                setPowerUI(chargingStatus, 100);
            }
        } else {
            binding.capacityLayout.setVisibility(View.GONE);
            binding.capacityLayoutLand.setVisibility(View.GONE);
        }
        // 预置点设置和状态
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mSettingHelp.getPresetData(resp -> {
                    onPresetDataReceived(resp);
                });
                break;
            case 2:
                mSettingHelp.getPresetDataMulti(null);
                break;
        }

        // The flow-query counter restarts at 0 for each device before its first query.
        times = 0;
        queryFlowPkg();

        this.initSharePermission();

        this.initIntercomUI();

        searchDevice(3, mDevUID);

        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);//显示雨刮按钮
        }

        // Passes false so that the camera on/off state is applied without starting play, since
        // initCamera starts it.
        upCameraSwitch(false);

        if (isLingDouble) {
            //双目需要Banner广告信息
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }

    /**
     * Wires the view listeners once from onCreate. It runs after initData, so is5xZomm,
     * SupportZoom and mPresetFunction are already set.
     */
    private void initEvent() {
        // 截图
        binding.ivCapture.setOnClickListener(v -> onIvCaptureClick(v));
        // 监听触控
        binding.softMonitor.setOnTouchListener((v, event) -> onSoftMonitorTouch(v, event));

        binding.softMonitor2.setOnTouchListener((v, event) -> onSoftMonitor2Touch(v, event));
        // The linkage view reports touch and bottom position. Touching hides the controls and
        // releasing shows them again.
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean isTouch) {
                mLinkageViewIsOnTouch = isTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

            @Override
            public void linkagePicIsOnBottom(boolean linkagePicIsOnBottom) {
                mLinkageViewIsBottom = linkagePicIsOnBottom;
            }
        });

        // 单击屏幕
        binding.softMonitor.OnSingleClickListener(() -> onSoftMonitorSingleClick());
        binding.softMonitor2.OnSingleClickListener(() -> onSoftMonitor2SingleClick());

        binding.linVideoController.setOnClickListener(v -> onLinVideoControllerClick(v));

        // 退出全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> onIvCloseFullScreenClick(v));

        // 静音
        binding.ivSound.setOnClickListener(v -> onIvSoundClick(v));

        // 對講
        setVoiceIntercom();
        if (tvQuality2 != null) {
            // 更改清晰度
            tvQuality2.setOnClickListener(v -> onTvQuality2Click(v));
        }
        binding.tvQuality.setOnClickListener(v -> onTvQualityClick(v));

        // 设置
        binding.ivDeviceSetting.setOnClickListener(v -> onIvDeviceSettingClick(v));

        // 通知
        binding.ivMessageNotification.setOnClickListener(v -> onIvMessageNotificationClick(v));

        // 分享
        binding.tvDeviceShare.setOnClickListener(v -> onTvDeviceShareClick(v));

        // 全屏
        binding.ivFullScreen.setOnClickListener(v -> onIvFullScreenClick(v));

        binding.ivReply.setOnClickListener(v -> onIvReplyClick(v));

        binding.linVoiceReply.setOnClickListener(v -> onLinVoiceReplyClick(v));

        binding.linWorkingMode.setOnClickListener(v -> onLinWorkingModeClick(v));

        binding.offLineHelpTv.setOnClickListener(v -> onOffLineHelpTvClick(v));

        initSpeakVolume();
        // 初始化虚拟的云台
        initFakePTZ();

        binding.linLiveContent2Configurable.setOnChildClickListener(index -> onLiveContentChildClick(index));

        outOfTrafficView.setOnClickListener(v -> onOutOfTrafficViewClick(v));

        // 5x devices relabel both zoom bars and their end labels as 5X.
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

        // Portrait zoom bar. While dragging, the level is derived from progress and mirrored to
        // both bars and all labels, and the label-hide message is pushed 3 s out. The device is
        // told only when the drag ends.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.i(TAG, "onSeeking,progress = " + seekParams.progress);

                if (is5xZomm) {
                    // In 5x mode progress goes in steps of 20 and 100 maps to 5, so 45 gives
                    // 45/20+1 = 3. In 10x mode it goes in steps of 10 and 100 maps to 10, so 45
                    // gives 5.
                    zoom = seekParams.progress == 100 ? 5 : (seekParams.progress / 20) + 1;
                } else {
                    zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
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
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i(TAG, "zoom = " + zoom);
                // Sends the last level computed while dragging; the reply goes to mP2PHandler.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        // Landscape zoom bar, with the same mapping and mirrored updates as the portrait bar.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {

                if (is5xZomm) {
                    zoom = seekParams.progress == 100 ? 5 : (seekParams.progress / 20) + 1;
                } else {
                    zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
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
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i(TAG, "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v -> onZoomMultipleLayoutClick(v));

        binding.zoomIconLayoutLand.setOnClickListener(v -> onZoomIconLayoutLandClick(v));
        binding.wakeDeviceBtn.setOnClickListener(v -> onWakeDeviceBtnClick(v));

        if (binding.getSupportZoom()) {
            // Focal changes from the preset popup, used only for zoom devices. The 1-10 level is
            // mapped to bar progress and then back to a level for the labels. The device is told
            // only when isSetParams is true.
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int progress, boolean isSetParams) {
                    LogUtils.d("helloTAG", "聚焦->" + progress);
                    // 1-10 档位换算为进度条的 0-100
                    int zoom = (progress - 1) * 10 * 100 / 90;
                    LogUtils.i("helloTAG", "onSeeking,progress = " + zoom);
                    // Level 4 gives progress 3*1000/90 = 33 and label 33/10+1 = 4; level 10 gives
                    // progress 100 and label 10.
                    int times = zoom == 100 ? 10 : zoom / 10 + 1;
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(times + "X");
                    binding.zoomMultipleTv.setText(times + "X");
                    binding.zoomIconTvLand.setText(times + "X");
                    // The binding receives the level passed in, not the recomputed label value.
                    binding.setZoomNum(progress);
                    binding.zoomSeekBar.setProgress(zoom);
                    binding.zoomSeekBarLand.setProgress(zoom);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }

                    if (isSetParams) {
                        mPlayHelp.setOpticalZoom(myDeviceInfo, times, mP2PHandler);
                    }
                }
            });
        }

        // A cloud banner tap logs an event and opens cloud purchase, but only when banner data
        // with a cloud entry exists.
        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null) {
                    if (bannerData.getCloudUserBanner() != null) {
                        EventTracer.typeUmeng()
                                .eventId("card_replay_new_banner_click")
                                .addAttribute("sdcard_banner_id", 1)
                                .addAttribute("button_status", bannerData.getCloudUserBanner().getButton())
                                .trace();
                        toBuyCloudActivity();
                    }
                }
            }
        });

        // An AI banner tap opens its target through BannerHelp, only when an AI entry exists.
        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null) {
                    if (bannerData.getAlgUserBanner() != null) {
                        BannerHelp.clickBannerEvent(GunBallCameraPlayerNewActivity.this,
                                bannerData.getAlgUserBanner().getTitle(), bannerData.getAlgUserBanner().getUrl(),
                                "sdcard_banner","sdcard_banner_id",2, mDevUID);

                    }
                }
            }
        });
        // The cloud prompt observer is registered once here, for the life of the activity.
        initCloudObserve();
    }

    /**
     * @Description: 控制虛拟PTZ
     */
    private void initFakePTZ() {
        // 监听上下左右的控制
        binding.imgPtzTop.setOnTouchListener(this);
        // All eight arrow images, for the first and second lens, send touches to onTouch, which
        // maps them to directions.
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);

        // Main steering wheel in portrait and landscape. In four-picture mode moves and stops go
        // to the selected tile; otherwise they go to this device. A release while the offline
        // panel is showing only shows a toast and sends no stop.
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, null, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchWheel(MYPtzControlEnum direction) {
                if (binding.getFourSelected()){
                    binding.fourPictureView.onTouchWheel(mPtzHelper, direction);
                    return;
                }
                updateAddOrSubtract(direction, false);
            }

            @Override
            public void onTouchUpWheel() {
                if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(GunBallCameraPlayerNewActivity.this.getResources().getString(R.string.device_offline_no_operate));
                    return;
                }
                if (binding.getFourSelected()){
                    binding.fourPictureView.stopPtz(mPtzHelper);
                    return;
                }
                stopAddOrSubtract();
            }
        });

        binding.ivPtz.setOnClickListener(v -> onIvPtzClick(v));
    }

    /**
     * @Description: 初始化多画面
     */
    private void initFourPicture() {
        // Four-picture events keep this screen in step. Titles follow the selected tile, and
        // leaving the grid restores quality, title and 4G info. Sound and intercom flags mirror
        // the tile, recording can be closed, and PTZ visibility follows the tile.
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                binding.tvTitle1.setText(deviceInfo.getDeviceName());

                binding.setIs4gSignal(false);
            }

            @Override
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean isOpen) {
                binding.setIsOpenSound(isOpen);
            }

            @Override
            public void closeRecord() {
                if (mRecording)
                    stopRecording(true);
            }

            @Override
            public void stopIntercom() {
                mSpeaking = false;
                updateSpeakingUI(false);
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum videoDefinition) {
                updateQualityUi(videoDefinition.getCode());
            }

            @Override
            public void showPtz(boolean show, boolean isFull) {
                binding.setPtzShow(show);

                binding.ivPtz.setSelected(show);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isFull);

            }

            @Override
            public void setSupportPtzState(boolean isSupport) {
                GunBallCameraPlayerNewActivity.this.setSupportPtzState(isSupport);
            }

            @Override
            public void changeSingleFullScreen(boolean isFull) {
                binding.setFourSelected(!isFull);
            }

            @Override
            public void onShowMediaController(boolean show) {
                // show=true always shows the controller; show=false toggles its current state.
                if (show) showMediaController();
                else {
                    if (!binding.getShowMediaController())
                        showMediaController();
                    else
                        hideMediaController();
                }
            }
        });
    }

    /**
     * @Description: 对讲控件的显示、隐藏
     */
    private void initIntercomUI() {
        // Picks the intercom icon and label from three inputs: talking or not, simplex or duplex,
        // and whether the camera is turned off. The turned-off state only changes the idle icon.
        boolean cameraTurnedOff = DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        if (binding.getIntercom()) {
            LogUtils.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (cameraTurnedOff) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);


                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);

                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);

            } else {
                if (cameraTurnedOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);


                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);

                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);

            }
        }
    }

    /**
     * Builds the small wheel popup with the same move and stop handlers as the main wheel, opens
     * it from linSteer, and measures the bottom area once.
     */
    private void initPtz() {
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchWheel(MYPtzControlEnum direction) {
                updateAddOrSubtract(direction, false);
            }

            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }
        });

        // 方向盘控制
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
        measureClBottom();
    }

    /**
     * Builds the fixed views once from onCreate. mPlayerLoadingView must exist before
     * setPlayerLoadingShow and the UERefresher builder use it. It also subscribes to online
     * status, video-call state and solution-switch events for this page.
     */
    private void initView() {
        if (mDeviceInfo == null) return;
        if (DeviceConfig.isLingDouble(mDeviceInfo)) {
            binding.setIsShowBottomVoiceReply(true);
        }

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        // Captured before any landscape change, so it holds the portrait flags.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(view -> onBackPressedSupport());
        getPresetHeight();
        // Each stream container takes one player height, and cameraLayout holds two.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;

        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        mPlayerLoadingView.setOnClickListener(view -> onPlayerLoadingViewClick(view));
        setTitleDrawable(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2).setOffLineView(binding.linOffLine).build();
        if (mDeviceInfo != null) {
            outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
            binding.cameraLayout.addView(outOfTrafficView);
            outOfTrafficView.setVisibility(View.GONE);
        }

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourPicture();
        initPtz();
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom);
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);
    }

    /**
     * Is support ptz rotation boolean.
     *
     * @return the boolean
     */
    private boolean isSupportPtzRotation() {
        // Returns false without device info; otherwise the device capability decides.
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void initSpeakVolume() {
        // Mic bar. On release, the new level is sent together with the cached speaker level, only
        // while live; otherwise a device-offline toast appears.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtils.i(TAG, "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtils.i(TAG, "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = indicatorSeekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });

        // Speaker bar, the same as the mic bar with the two roles swapped.
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtils.i(TAG, "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtils.i(TAG, "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = indicatorSeekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    /**
     * Jump 2 sd card activity.
     * 点击跳转SD卡，分享人不能跳转
     */
    private void jump2SDCardActivity() {
        // Only the owner may open SD card settings; a shared user gets a toast.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);

    }

    private void restorePortraitAfterCancelClick() {
        if (clickCancelFullScreen) {
            LogUtils.i(TAG, "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     * Second step of finish while recording. mRecording is cleared so that the repeated finish
     * call goes through to super.finish.
     */
    private void clearRecordingAndFinish() {
        mRecording = false;
        finish();
    }

    private void storeFlipMirror(FlipMirrorEnum flipMirror) {
        mDeviceInfo.setFlipMirror(flipMirror.getCode());
    }

    /**
     * Space left for the preset popup below player and title. The player height is doubled for
     * two-motor devices. With a visible nav bar the nav height is subtracted (30 px more for one
     * model string); otherwise the status bar height is. For example, 2400 screen - 607 player -
     * 150 title - 126 nav = 1517.
     */
    private void computePresetHeight() {
        int height = this.playerHeight;
        boolean navBarVisible = BarUtils.isNavBarVisible(this);
        int multipleMotorsType = binding.getMultipleMotorsType();
        if (multipleMotorsType != 0 && multipleMotorsType != 1) {
            if (multipleMotorsType == 2) {
                height = this.playerHeight * 2;
            }
        } else {
            height = this.playerHeight;
        }
        LogUtils.i(TAG,
                "navBarVisible = " + navBarVisible + ",EventReportUtils.getBrand() = " + EventReportUtils.getBrand());
        if (navBarVisible) {
            // this model needs an extra offset
            if (EventReportUtils.getModel().equals("V2361A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - height - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - height - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        } else {
            presetHeight = ScreenUtils.getScreenHeight(this) - height - binding.titleInclude.getHeight()
                    - BarUtils.getStatusBarHeight();
        }
    }

    private void onPresetDataReceived(GetPresetResp resp) {
        if (mPresetFunction != null) {
            mPresetFunction.getPresetDataResponse(resp);
        }
    }

    private void onIvCaptureClick(View view) {
        capture();
    }

    /**
     * Forwards the touch to the view's own handler and always consumes it.
     */
    private boolean onSoftMonitorTouch(View view, MotionEvent motionEvent) {
        binding.softMonitor.onTouch(view, motionEvent);
        return true;
    }

    private boolean onSoftMonitor2Touch(View view, MotionEvent motionEvent) {
        binding.softMonitor2.onTouch(view, motionEvent);
        return true;
    }

    private void onSoftMonitorSingleClick() {
        softMonitorClick(true);
    }

    private void onSoftMonitor2SingleClick() {
        softMonitorClick(false);
    }

    private void onIvCloseFullScreenClick(View view) {
        cancelFullScreenPre();
    }

    /**
     * Toggles listening based on the binding's sound flag, with repeated taps filtered.
     */
    private void onIvSoundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(true);
        } else {
            startListening(true);
        }
    }

    private void onTvQuality2Click(View view) {
        selectQuality();
    }

    private void onTvQualityClick(View view) {
        selectQuality();
    }

    private void onIvDeviceSettingClick(View view) {
        startSettingActivity();
    }

    private void onIvMessageNotificationClick(View view) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onTvDeviceShareClick(View view) {
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    /**
     * Enters full screen in landscape 270 when not full screen, otherwise leaves it.
     */
    private void onIvFullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
        }
    }

    private void onIvReplyClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        sendQuickReply();
    }

    private void onLinVoiceReplyClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        sendQuickReply();
    }

    private void onLinWorkingModeClick(View view) {
        Intent intent = new Intent(this, L2ElectricManagerActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onOffLineHelpTvClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Tap on the small draggable window. It is ignored unless the page is live in single view, and
     * a visible gun play button takes the click instead. Type 1 resizes the windows. Other types
     * swap the streams with a 1 s tap guard and, on two-motor devices, flip the driven lens
     * between 1 and 2.
     */
    private void onLiveContentChildClick(int clickType) {
        if (binding.getLiveEnable() && !binding.getFourSelected()) {
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            if (clickType == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(true, 1000L)) {
                    return;
                }
                switchVideoStream();
                // swap the two lenses of a dual-motor device
                if (binding.getMultipleMotorsType() == 2) {
                    int doubleType = binding.getMultipleMotorsDoubleType();
                    if (doubleType != 1) {
                        if (doubleType == 2) {
                            binding.setMultipleMotorsDoubleType(1);
                        }
                    } else {
                        binding.setMultipleMotorsDoubleType(2);
                    }
                }
            }
        }
    }

    private void onOutOfTrafficViewClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    private void onZoomMultipleLayoutClick(View view) {
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void onZoomIconLayoutLandClick(View view) {
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }

    /**
     * Wake result: the status is stored and play restarts without the full loading widget.
     */
    private void retryPlayWithWakeStatus(int status) {
        this.l2DeviceOnline = status;
        livePlayClick(false);
    }

    /**
     * The server callback is moved onto the UI thread before it touches views.
     */
    private void onWakeOnlineStatusReceived(int status) {
        runOnUiThread(() -> retryPlayWithWakeStatus(status));
    }

    /**
     * Wake request. It asks the server for online status and shows the fake progress from 1 while
     * the answer is pending; retryPlayWithWakeStatus replays with the answer.
     */
    private void onWakeDeviceBtnClick(View view) {
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status -> onWakeOnlineStatusReceived(status));
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0L);
        }
    }

    /**
     * Toggles PTZ selection. Deselecting while the position overlay is up hides it at once through
     * mDelayHandler.
     */
    private void onIvPtzClick(View view) {
        if (binding.ivPtz.isSelected()) {
            binding.ivPtz.setSelected(false);
            binding.setPtzSelected(false);
            if (mDelayHandler != null && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        } else {
            binding.ivPtz.setSelected(true);
            binding.setPtzSelected(true);
        }
    }

    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    private static void showUsingMobileDataToast() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    /**
     * Both mobile-data choices start play and stop further prompts for this activity.
     */
    private void onMobileDataPlay(boolean byClick) {
        livePlay(byClick);
        mShouldShowDataDialogIfNeed = false;
    }

    private void onMobileDataAlwaysPlay(boolean byClick) {
        livePlay(byClick);
        mShouldShowDataDialogIfNeed = false;
    }

    /**
     * Cancel shows the idle play button with the timeout text.
     */
    private void onMobileDataCancel() {
        setupIdleUI(true);
    }

    /**
     * Status 2 means offline: loading is hidden, activity stopped and the unavailable panel
     * updated. Any other status reconnects without the full loading widget.
     */
    private void reconnectOrShowOffline(int status) {
        this.l2DeviceOnline = status;
        // 2 means offline
        if (status == 2) {
            setPlayerLoadingShow(false);
            stopAllEvent();
            setDeviceStatusUI();
        } else {
            LogUtils.d(TAG, "省电模式-在线进行重连");
            livePlayClick(false);
        }
    }

    private void onLivePlayTryOnlineStatusReceived(int status) {
        runOnUiThread(() -> reconnectOrShowOffline(status));
    }

    private void replayOnNetAvailable() {
        livePlayClick(true);
    }

    /**
     * Saving the current time as the dismissal time suppresses both banners for the rest of today,
     * in crossFade and in cancelFullScreen.
     */
    private void hideOverexposureAndSaveTime() {
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
    }

    private void hideOverexposure() {
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
    }

    /**
     * Fades both banners to alpha 0 over 500 ms while their visibility stays VISIBLE; crossFade
     * resets alpha before any later fade-in.
     */
    private void fadeOutOverexposureAndSaveTime() {
        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
    }

    private void fadeOutOverexposure() {
        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
    }

    /**
     * Fills the small notice bar for a queued prompt. Status 1 uses the renew style and opens
     * purchase on tap. Other statuses use the detail style, and of those only 4 acts on tap.
     * Dismissing moves the pop-up queue on.
     */
    private void bindSmallNotify(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo,
            PopChain chain) {
        binding.setShowSmallNotify(true);
        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        TextView view = binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        if (csPromptMessageInfo.getPromptStatus() == 1) {// 到期
            view.setText(R.string.renew_now);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#ff3633").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;
            }
        } else {// 公告
            view.setText(R.string.get_detail);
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
                    Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(GunBallCameraPlayerNewActivity.this, "",
                            CommonConstant.getAnalyzeUrl(), "play", null, 0, GunBallCameraPlayerNewActivity.this.mDeviceInfo.getDeviceid());
                }
            }

            @Override
            public void onDismiss() {
                chain.showNext();
            }
        });
    }

    /**
     * Restores the UI that presetClick hid; two-motor devices also get the media controls back.
     */
    private void onPresetPopupClosed() {
        binding.rlBallPtzControl.setVisibility(View.GONE);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        binding.setShowPresetPoint(false);
        if (binding.getMultipleMotorsType() == 2) {
            showMediaController();
        }
    }

    /**
     * Dismisses the popup and sends the chosen reply item to the device.
     */
    private void onQuickReplyItemClick(View view, int position, Integer item) {
        quickReplyPopup.dismiss();
        mSettingHelp.setQuickReplyState(item, null);
    }

    private void onLinVoiceIntercomClick(View v) {
        voiceIntercom(true);
    }

    private void onIvVoiceIntercom1Click(View v) {
        voiceIntercom(true);
    }

    /**
     * Idle UI after a failure or cancel, skipped in four-picture mode. With isTimeOut set, the
     * sleep UI is cleared and the button reads "wake failed" when l2DeviceOnline is 1, or the
     * timeout text otherwise.
     */
    private void applyIdleUi(boolean isTimeOut) {
        if (binding.getFourSelected()) return;
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);// 播放按钮
        isConnected = false;
        if (isTimeOut) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            if (l2DeviceOnline == 1) {// 二次请求为1，只显示唤醒失败
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);// 播放按钮
        }
    }

    /**
     * Undoes the clarity-guide highlight and restores tvQuality2's size and background. It then
     * shows the zoom guide with needGuideNext set, so the share and setting guides follow.
     */
    private void onClarityGuideKnowClick(CustomGuideView customGuideView, PopChain chain, View v) {
        customGuideView.hide();
        binding.tvQualityFake.setVisibility(View.GONE);// 遮罩下面假的清晰度消失
        if (tvQuality2 != null) { // 遮罩下面真的清晰度变大点击变回状态
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            tvQuality2.setLayoutParams(layoutParams);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        showMediaController(); // 显示媒体条
        // 显示下一个遮罩
        needGuideNext = true;
        showZoomGuide(chain);
    }

    /**
     * Last guide step: it dismisses the guide, clears the guide flag and lets the queue show its
     * next pop-up.
     */
    private void onSettingGuideKnowClick(PopChain chain, View v, IGuide iGuide) {
        iGuide.dismissGuide();
        isShowGuide = false;
        chain.showNext();
    }

    private void onShareGuideKnowClick(PopChain chain, View v, IGuide iGuide) {
        iGuide.dismissGuide();
        // 显示设置页引导
        showSettingGuide(chain);
    }

    /**
     * Used when the four-picture view is in full screen and the ball view draws.
     */
    private void showLivingContent() {
        // 显示视频内容
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();

        setPlayerLoadingShow(false);
        removeLivingCountDown();
    }

    private void takeBallMainSnapshot() {
        snapshotMainBall(mDevUID, false);
    }

    private void takeGunMainSnapshot() {
        snapshotMainGun(mDevUID, false);
    }

    /**
     * Zoom guide acknowledged. Live status is set again, then either the share and setting guides
     * run or the next queued pop-up shows.
     */
    private void onZoomGuideKnowClick(PopChain chain, View v) {
        binding.setZoomGuideVisible(false);
        setLiveStatus(true);
        if (needGuideNext) {
            // 显示分享引导
            showShareGuide(chain);
        } else {
            // 显示下一个遮罩
            chain.showNext();
        }
    }

    private void onBallRecordResult(boolean success) {
        recordBallSuccess = success;
        recordResultDeal(2);
    }

    private void onGunRecordResult(boolean success) {
        recordGunSuccess = success;
        recordResultDeal(2);
    }

    private void openDeviceSettingPage() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    /**
     * Four-picture intercom result; the UI follows mSpeaking only on success.
     */
    private void onIntercomResult(boolean isSuccess) {
        if (isSuccess) {
            updateSpeakingUI(mSpeaking);
        }
    }

    /**
     * Starts a connection. It shows the data toast after 500 ms when NetWorkUtil reports 0, marks
     * the page not live and clears the gun-loaded flag. It then shows the full loading widget, or
     * only restarts the 25 s timeout and hides the play and offline panels, and calls startPlay.
     */
    private void livePlay(boolean canShowLoading) {
        TimeCostTracer.of("home-player").record("livePlayClick start");
        int net = NetWorkUtil.getNetWorkInfo(this);
        if (net == 0) {//防止播放器黑屏后重新开启预览
            HandlerTools.getInstance().postDealyToUi(() -> showUsingMobileDataToast(), 500);
        }
        setLiveStatus(false);//设置为不播放状态

        gunIsLoadSuccess = false;
        if (canShowLoading) {
            setupLoadingWidget();
            if (tvQuality2 != null) {
                tvQuality2.setVisibility(View.INVISIBLE);
            }
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);//播放按钮
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
    }

    /**
     * Play gate. An online device with no data left shows the traffic overlay. A turned-off camera
     * shows offline or power-on UI. With network 0, the mobile-data dialog is queued while
     * mShouldShowDataDialogIfNeed holds; otherwise play starts.
     */
    private void livePlayClick(boolean canShowLoading) {
        binding.setIsLivePause(false);
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        } else if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            // 视频休眠
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> onMobileDataPlay(canShowLoading),
                    () -> onMobileDataAlwaysPlay(canShowLoading), () -> onMobileDataCancel()));
            queue.startPopup();
        } else {
            livePlay(canShowLoading);
        }
    }

    /**
     * 播放loading,进入网络直播二次预览
     */
    private void livePlayTry() {
        // isLingDouble entry. Normal preview plays at once. Power-saving modes show loading and
        // first ask the server whether the device is awake, then reconnect or show offline.
        if (getDeviceStatus() == L2_LIVE_PREVIEW) {
            livePlayClick(true);
        } else {
            binding.linLiveUnavailable.setVisibility(View.GONE);//设备无法访问
            binding.setIsSleep(false);
            setPlayerLoadingShow(true);
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status -> onLivePlayTryOnlineStatusReceived(status));
        }
    }

    /**
     * One-shot layout listener that places the wheel and intercom controls once clBottom has a
     * size. In dp, a height of 240 gives a steer height of 132, below the 150 controller width, so
     * the small layout is used with bottom margin (132-70)/2 = 31.
     */
    private void measureClBottom() {
        final View view = binding.clBottom;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that it runs for this layout pass only.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                int defaultSteerHeight = height - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                int defaultControllerWidth = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);
                if (binding.getPtzShow() && !binding.getFullScreen()) {

                    int defaultSteerStart = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int defaultSteerBottom = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    if (defaultControllerWidth > defaultSteerHeight) {//小图
                        binding.setSmallPtzShow(true);
                        defaultSteerBottom = (defaultSteerHeight - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70)) / 2;
                    }else {
                        binding.setSmallPtzShow(false);
                    }
                    // 云台+语音
                    ((ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams())
                            .setMargins(defaultSteerStart, 0, 0, defaultSteerBottom);
                    ((ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams())
                            .setMargins(0, 0, defaultSteerStart, defaultSteerBottom);
                } else {
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }

    /**
     * Asks whether to keep super-clear after a bitrate drop; confirming sets quality 1 through
     * setPreviewDefinition. Back closes the page, going to the main page after binding.
     */
    private void needUserAgree() {
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this,
                getString(R.string.tips),//提示
                getString(R.string.current_switch_quality),// 继续切换到超清，播放可能会不流畅，是否确定切换画质
                getString(R.string.cancel), getString(R.string.ipc_confirm));
        final GunBallCameraPlayerNewActivity activity = this;
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                if (activity.firstLiveAfterBind) {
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

    /**
     * Applies device info returned from settings or pushed through the event bus. It stores the
     * info for the main page and refreshes talk mode, intercom, the camera switch (replaying when
     * on), titles, the name in the switch list and the cruise settings.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo bean) {
        if (bean == null) {
            return;
        }
        mDeviceInfo = bean;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // Only the matching row is renamed, and the loop stops at the first match.
        for (SearchDeviceResponse.DataBean.RowsBean row : switchNewDeviceInfo) {
            if (row.getDeviceId().equals(mDeviceInfo.getUId())) {
                // 修改名字，
                row.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        //更新巡航车道
        if (mPresetFunction != null) {
            if (binding.getMultipleMotorsType() == 2) {
                mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
                mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
            }
            mPresetFunction.setDeviceInfo(mDeviceInfo);
        }
    }

    /**
     * 获取意图参数
     */
    private void parseIntent() {
        // Reads the launch extras, then resolves device info, camera, MYDeviceInfo and settings
        // helper from the UID. mDeviceInfo is null for an unknown UID, and onCreate checks for
        // that.
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);

            // firstLiveAfterBind decides whether leaving goes back to the main page.
            firstLiveAfterBind = isBindDevice;
        }
        LogUtils.d(TAG, "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = (P2PManager.getInstance().getCameraByUid(mDevUID));
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);

        isLingDouble = DeviceConfig.isLingDouble(mDeviceInfo);
    }

    /**
     * Queues the marketing pop-ups for this device; small notices are filled through
     * bindSmallNotify.
     */
    private void popFrame() {
        PlayDialogHelper_2025 playDialogHelper = new PlayDialogHelper_2025(this, mDeviceInfo, queue,
                (csPromptMessageInfo, chain) -> bindSmallNotify(csPromptMessageInfo, chain));
        playDialogHelper.popupFrame();
    }

    /**
     * First traffic query. It runs at once when UID and ICCID exist and schedules
     * queryFlowPkgRunnable 10 minutes later. Unlike the runnable, it does not check network type
     * or left usage.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    private boolean radicalDeviceAndToCommonCloudVideoBack(NewDeviceInfo deviceInfo) {
        boolean supportCloud = false;
        try {
            if (CommonManager.isCowelf()) {
                supportCloud = deviceInfo.getDeviceInfo().isRadical();
            } else {
                String radicalInfoStr = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "");
                RadicalInfo radicalInfo = new Gson().fromJson(radicalInfoStr, RadicalInfo.class);
                if (radicalInfo != null) {
                    supportCloud = radicalInfo.getModelList().contains(deviceInfo.getDeviceModel());
                }
            }
        } catch (Exception e) {
            supportCloud = false;
        }
        boolean cloudVideoBack = "UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay());
        return supportCloud && cloudVideoBack;
    }

    /**
     * After a decode in full screen, the ball is marked as the large stream.
     */
    private void resumeFullscreenUI() {
        if (binding.getFullScreen()) {
            binding.setBallFullScreen(true);
        }
    }

    /**
     * Reads PTZ support after a decode. In four-picture mode the reply updates the wheels and the
     * edge toast directly. Otherwise support is applied, the position overlay is shown for 3 s
     * when supported, and the reply goes to getPtzRotationStateResponse.
     */
    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp result) {
                if (binding.getFourSelected()) {
                    showRotationToast(result, true);
                    // Mirroring applies only when the device supports image flip and has a
                    // non-zero flip setting.
                    boolean mirror = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                    binding.steeringWheelView.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), mirror);
                    binding.steeringWheelViewLand.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), mirror);
                    binding.steeringWheelViewLand.invalidate();
                    return;
                }
                boolean support = isSupportPtzRotation();
                setSupportPtzState(support);
                if (support) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    if(mDelayHandler != null){
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                getPtzRotationStateResponse(result, true);
            }

        });
    }

    /**
     * The touch listeners handle push-to-talk and the click listeners handle duplex talk. The
     * touch listener returns false for duplex devices, so the clicks still arrive.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(v -> onLinVoiceIntercomClick(v));
        binding.ivVoiceIntercom1.setOnClickListener(v -> onIvVoiceIntercom1Click(v));
    }

    /**
     * Connection failed or timed out. With MQTT status 0 the device is shown asleep instead.
     * Otherwise all activity stops, play stops, the idle play button appears, isLingDouble
     * refreshes the unavailable panel and presets are destroyed.
     */
    private void setConnectFail() {
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();
            if (isLingDouble) setDeviceStatusUI();
            if (mPresetFunction != null) {
                mPresetFunction.onDestroy();
            }
        }
    }

    /**
     * Shows "live unavailable" when the device is in a power-saving mode or a timeout occurred,
     * but only if it is not online and no loading is showing. The text depends on the mode: the
     * timeout text for normal preview, otherwise the mode's own text.
     */
    private void setDeviceStatusUI() {
        int deviceStatus = getDeviceStatus();
        if (deviceStatus == L2_LIVE_PREVIEW && !isTimeoutRunnable) {
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else {
            LogUtils.i(TAG, "省电模式，设备p2p状态 = " + l2DeviceOnline);
            if (!getDeviceOnline() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offLineHelpTv.setVisibility(View.GONE);
                if (deviceStatus == L2_LIVE_PREVIEW && isTimeoutRunnable) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                }
                if (deviceStatus == L2_POWER_SAVING_MODE) {
                    binding.offLineHintTv.setText(getString(R.string.language_code_3373));
                } else if (deviceStatus == L2_ULTRA_POWER_SAVING_MODE) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc));
                }
            } else {
                binding.linLiveUnavailable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the living status to both the manager and the binding, so checks against either
     * agree.
     */
    private void setLiveStatus(boolean isLive) {
        if (mStatusManager != null) {
            mStatusManager.setupLivingStatus(isLive);
        }
        binding.setLiveEnable(isLive);
    }

    /**
     * Lens selection for two-motor devices; the binding and presets follow it. updateDeviceInfo
     * passes 0 to reset it.
     */
    private void setMultipleMotorsDoubleType(int mMultipleMotorsDoubleType) {
        this.multipleMotorsDoubleType = mMultipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(multipleMotorsDoubleType);
    }

    private void showBallPtzControl() {
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        } else {
            if (sharedDeviceCanCloudControl) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        }
    }

    /**
     * Changes the loading view's visibility and binding.IsShowLoading together.
     */
    private void setPlayerLoadingShow(boolean show){
        if (show) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * A stored offline time of 0 shows the generic disconnected text; otherwise the formatted date
     * is shown.
     */
    private void setOfflineTime() {

        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String date = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }

    }


    /**
     * Offline panel with the last offline time; the play button, traffic overlay and controls are
     * hidden.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        outOfTrafficView.setVisibility(View.GONE);
        setOfflineTime();
        hideMediaController();
    }

    /**
     * Battery badge in both orientations. Not charging at 3-14% shows the low-battery dialog once.
     * Below 3% with no P2P session it shows the depleted dialog once. Charging (1) uses the
     * charging icon. For example, 10% while not charging shows low battery.
     */
    private void setPowerUI(double isCharging, int batteryLevel) {
        int icPowerTopId = MainPageHelper.getPowerTopIcon(batteryLevel);
        binding.ivCapacity.setBackgroundResource(icPowerTopId);
        binding.ivCapacityLand.setBackgroundResource(icPowerTopId);
        if (batteryLevel >= 3 && batteryLevel < 15 && !lowerPowerDialog && isCharging != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        Camera camera = mCamera;
        if (camera != null) {
            boolean sessionConnected = camera.TK_isSessionConnected();
            if (batteryLevel < 3 && !lowerPowerDialog && isCharging != 1 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        if (isCharging == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(icPowerTopId);
            binding.ivCapacityLand.setImageResource(icPowerTopId);
        }
        binding.tvCapacity.setText(batteryLevel + "%");
        binding.tvCapacityLand.setText(batteryLevel + "%");
    }

    /**
     * Copies the cached levels to both bars and their labels.
     */
    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    /**
     * Sleep UI. All activity and play stop, loading, play and offline panels are hidden, the wake
     * button is shown and presets are destroyed.
     */
    private void setSleep() {
        LogUtils.e(TAG, "设备休眠");
        stopAllEvent();
        setLiveStatus(false);
        removeLivingCountDown();
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Wrapped in runOnUiThread because connection callbacks also reach this method.
     */
    private void setupIdleUI(boolean showLiveStatus) {
        runOnUiThread(() -> applyIdleUi(showLiveStatus));
    }

    /**
     * The default full-screen entry uses 270, which maps to SCREEN_ORIENTATION_LANDSCAPE.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setSupportPtzState(boolean support) {
        binding.steeringWheelView.setSupportPtzState(support);
        binding.steeringWheelViewLand.setSupportPtzState(support);
    }

    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
    }

    private void setHardSoftMonitorFlip(boolean isMirror) {
        binding.softMonitor.setFlip(isMirror);
    }

    /**
     * Sends the on/off change using the value from switchValues; a network connection is required.
     */
    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int videoOnOffEnable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(videoOnOffEnable, this::setCameraSwitchResponse);
    }

    /**
     * Quality picker for this device, or for the selected tile in four-picture mode, falling back
     * to this device when none is selected. A choice hides tvQuality2 and applies
     * setPreviewDefinition.
     */
    private void selectQuality() {
        NewDeviceInfo device = mDeviceInfo;
        if (binding.getFourSelected()) {
            device = binding.fourPictureView.getSeletedDevice();
            if (device == null) {
                device = mDeviceInfo;
            }
        }
        mClarityHelper.selectQuality(binding.getFullScreen(), device, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int rate) {
                if (tvQuality2 != null) {
                    tvQuality2.setVisibility(View.INVISIBLE);
                }
                setPreviewDefinition(rate);
            }
        });
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    /**
     * true shows the down arrow; false shows the up arrow while the device list is open.
     */
    private void setTitleDrawable(boolean isDrawableStatu) {
        Drawable drawable;
        if (!isDrawableStatu) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Applies owner or share permissions to intercom, PTZ and the menu entries. Cloud is hidden
     * when configured globally, isLingDouble hides card playback and the title arrow, and the menu
     * becomes INVISIBLE once all five entries are gone.
     */
    private void setShareAccountUI() {
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            //不支持预置点设置
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (isLingDouble) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission() || DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        }
        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.linCloudPlayback.setVisibility(View.GONE);
        }
        if (isLingDouble) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
            binding.linCardPlayback.setVisibility(View.GONE);
        }
        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void requestBannerData() {
        String deviceId = mDeviceInfo != null ? mDeviceInfo.getDeviceid() : "";
        cloudViewModel.getBannerDetails(5, null, deviceId);
    }

    /**
     * The AI banner shows only with an AI entry while cloud is shown; the cloud card uses the long
     * background when it is alone. Both branches read the cloud entry.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvCloudeTitle.setText(data.getCloudUserBanner().getTitle());
            binding.tvCloudContent.setText(data.getCloudUserBanner().getContent());
            binding.tvFreeCollection.setText(data.getCloudUserBanner().getButton());
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvCloudeTitle.setText(data.getCloudUserBanner().getTitle());
            binding.tvCloudContent.setText(data.getCloudUserBanner().getContent());
            binding.tvFreeCollection.setText(data.getCloudUserBanner().getButton());
        }
        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    /**
     * Only one turned-off dialog shows at a time. Cancel toggles the camera switch, and result
     * selects the dialog variant.
     */
    private void showCameraTurnedOffDialog(int result) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) return;

        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                setCameraSwitch();
            }

            @Override
            public void onSure() {

            }
        }, result);
    }

    /**
     * Clarity guide. It enlarges tvQuality2, shows a fake label as the target and overlays a guide
     * that a tap outside cannot dismiss.
     */
    private void showClarityGuide(@NonNull PopChain chain) {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        if (tvQuality2 != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
            tvQuality2.setLayoutParams(params);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
            tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        }
        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView customGuideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow)) //  设置引导层以外的背景色
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3)) //背景圆角
                .setOnclickExit(false) // 不可点击退出
                .build();
        TextView acknowledgeTv = view.findViewById(R.id.guide_know_tv);
        acknowledgeTv.setOnClickListener((view1) -> onClarityGuideKnowClick( customGuideView, chain, view1));
        customGuideView.show();
    }

    /**
     * Only one expired-cloud dialog shows at a time; confirming opens the value-added detail page.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Queues the first-use guides ahead of the marketing pop-ups, then starts the queue. The
     * clarity guide shows once ever, tracked by "showTwoGuide"; after that only the zoom path
     * runs. A visible traffic overlay makes the builder return without showing anything.
     */
    private void showGuide() {
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object object, @NonNull PopChain chain) {
                if (SharedPrefsManager.getBoolean("showTwoGuide", true)) {
                    if (outOfTrafficView != null && outOfTrafficView.isShown()) return;
                    isShowGuide = true;
                    showMediaControllerAlways();
                    SharedPrefsManager.putBoolean("showTwoGuide", false);
                    showClarityGuide(chain);
                } else {
                    showMediaController();
                    needGuideNext = false;
                    showZoomGuide(chain);
                }
            }
        }) {
            @Override
            public String getName() {
                return "PlayGuide";
            }
        });
        popFrame();
        queue.startPopup();
    }

    /**
     * Linkage overlay, portrait only. A touch-up point is scaled to 1920x1080 and sent. For
     * example, on a 1080 px screen with player height 607, the point (540, 303) becomes (960,
     * 539).
     */
    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)){
            if(!binding.getFullScreen()){
                binding.linkageView.showView();
                int softWidth = QMUIDisplayHelper.getScreenWidth(this);
                binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                    @Override
                    public void onTouchUp(int centerX, int centerY) {
                        LogUtils.e(TAG, "onTouchUp, centerX:" + centerX + ",centerY =" + centerY);
                        // map the touch point onto a 1920x1080 frame
                        pointX = centerX * 1920 / softWidth;
                        pointY = centerY * 1080 / playerHeight;
                        mP2PCommander.setLinkageReq(pointX, pointY, 0);
                    }
                });
            }
        }
    }

    /**
     * An offer is claimable when the claim flag is "true" and cloud is not yet opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * Edge toast for PTZ moves. For the current ptzDirect, the matching axis is compared with 0 or
     * with its maximum, and the two are swapped when the image is flipped. The toast shows only
     * when up is true and the edge is reached; otherwise it is hidden.
     */
    private void showRotationToast(GetPtzStateResp getPtzStateResp,boolean up) {
        boolean isFlip = false;
        if(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror()!=0){
            isFlip = true;
        }
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                if(isFlip){
                    if (getPtzStateResp.getX_cur_step() == getPtzStateResp.getX_max_steps() && up) {

                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getX_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 502) {
                if(isFlip){
                    if (getPtzStateResp.getX_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getX_cur_step() == getPtzStateResp.getX_max_steps() && up) {

                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 503) {
                if(isFlip){
                    if (getPtzStateResp.getY_cur_step() == getPtzStateResp.getY_max_steps() && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getY_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 504) {
                if(isFlip){
                    if (getPtzStateResp.getY_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getY_cur_step() == getPtzStateResp.getY_max_steps() && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
        }
    }

    /**
     * Settings guide, skipped when the button is hidden or the page is in full screen.
     * Acknowledging it ends the guides.
     */
    private void showSettingGuide(@NonNull PopChain chain) {
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            chain.showNext();
            return;
        }

        isShowGuide = true;
        Curtain curtain = new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> onSettingGuideKnowClick(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide guide) {
                        settingGuide = null;
                    }

                    @Override
                    public void onShow(IGuide guide) {
                        settingGuide = guide;
                    }
                });
        curtain.show();
    }

    /**
     * Share guide; it falls through to the settings guide when sharing is hidden or the page is in
     * full screen.
     */
    private void showShareGuide(@NonNull PopChain chain) {
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide(chain);
            return;
        }
        isShowGuide = true;
        Curtain curtain = new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> onShareGuideKnowClick(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide guide) {
                        shareGuide = null;
                    }

                    @Override
                    public void onShow(IGuide guide) {
                        shareGuide = guide;
                    }
                });
        curtain.show();
    }

    /**
     * Runs on each view's first frame and does nothing when this activity is not on top or is in
     * four-picture mode. Index 0 (ball) posts the 5 s gun fallback if needed, then 128, then 101
     * and a snapshot after 500 ms unless windows are being swapped. Index 1 (gun) posts 129 and a
     * snapshot after 1 s.
     */
    private void showSoftMonitorView(int result) {
        TimeCostTracer.of("home-player").record("出图成功 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (softMonitorPrepare && softMonitorPrepare2) {
            TimeCostTracer.of("home-player").stop();
        }
        LogUtils.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) { // not in foreground, return
            return;
        }
        if (binding.getFourSelected()) return;
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> showLivingContent());
            return;
        }
        if (result == 0) {
            if (mP2PHandler != null) {
                if (!softMonitorPrepare2) {
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                }
                mP2PHandler.sendEmptyMessage(128);

                if (isChangeWindow) {
                    LogUtils.i(TAG, "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> takeBallMainSnapshot(), 500);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> takeGunMainSnapshot(), 1000);
            }
        }
        // A drawn frame shows that the isLingDouble device is online.
        if (isLingDouble) {
            l2DeviceOnline = 0;
            setDeviceStatusUI();
        }
    }

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Device list under the title. Picking the same device just closes it, and a rebooting device
     * or a data-card switch is refused. RTC devices release the player and may be routed away.
     * Otherwise presets and overlays are cleared and updateDeviceInfo loads the new device.
     */
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo deviceInfo) {
                if (deviceInfo == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                if (AccountManager.getDeviceRebootTime(deviceInfo.getUId()) > 0) {
                    ToastUtil.showShort(R.string.device_rebooting);
                    return;
                }
                isPullDown = false;
                String uid = deviceInfo.getUId();
                LogUtils.e(TAG, "uid--pos:" + uid);
                if (!mDevUID.equals(uid)) {

                    if (isDataCardSwitchDevice( deviceInfo)) {
                        ToastUtil.showShort(R.string.switching_between_data_cards);
                        return;
                    }
                    if (deviceInfo.isRtcDevice()) {
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }
                    if (routerRtcDevice(deviceInfo)) return;
                    outOfTrafficView.setVisibility(View.GONE);
                    binding.setShowPresetPoint(false);
                    mPresetFunction.dismissPreset();
                    hideMediaController();
                    setElectronicZoom();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                    updateDeviceInfo(deviceInfo);
                    if (isSupportPtzRotation(mDeviceInfo)) {
                        setupSupportPtzRotation();
                    } else {
                        setSupportPtzState(false);
                    }
                }
                setTitleDrawable(true);
            }

        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    /**
     * Shown once ever; the flag is cleared before the dialog is shown.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    /**
     * Zoom guide, shown once ever for zoom devices and tracked by "showTwoZoomGuide". Otherwise
     * the flow continues to the share guide or the next pop-up.
     */
    private void showZoomGuide(@NonNull PopChain chain) {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            if (SharedPrefsManager.getBoolean("showTwoZoomGuide", true)) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.setZoomGuideVisible(true);
                SharedPrefsManager.putBoolean("showTwoZoomGuide", false);
                binding.zoomKnowTv.setOnClickListener((view) -> onZoomGuideKnowClick(chain, view));
            } else {
                isShowGuide = false;
                chain.showNext();
            }
        } else if (needGuideNext) {
            showShareGuide(chain);
        } else {
            isShowGuide = false;
            chain.showNext();
        }

    }

    /**
     * Clears both ready flags once both views have drawn, and always cancels the connect timeout.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
        }
        removeLivingCountDown();
    }


    /**
     * Tap on a stream view; landscape is true for softMonitor and false for softMonitor2. It
     * closes the quality popup and ignores taps when not live. On two-motor devices, softMonitor2
     * selects lens 2 and stops there, while softMonitor selects lens 1. An open preset popup or a
     * softMonitor tap outside full screen ends here; otherwise the controls toggle.
     */
    private void softMonitorClick(boolean landscape) {

        LogUtils.d(TAG, "softMonitorClick");

        // 关闭视频质量选择弹窗
        hideQualityPopupWindow();

        if (!mStatusManager.getLivingStatus()) return;

        if (binding.getMultipleMotorsType() == 2) {
            // 双电机-双云台
            if (!landscape) {
                setMultipleMotorsDoubleType(2);
                return;
            }
            setMultipleMotorsDoubleType(1);
        }

        if (mPresetFunction.isPresetOpen()) return;

        // 非全屏模式下，点击屏幕不触发逻辑。
        if (!binding.getFullScreen() && landscape)
            return;

        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * 开启智能滤镜
     */
    private void startAVFilter() {
        // Filters streams 0 and 1 when the device's filter is on and it is not in the shield list.
        if (mDeviceInfo.isFilterOpen() && !P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            mPlayHelp.openFilter(myDeviceInfo, 0);
            mPlayHelp.openFilter(myDeviceInfo, 1);
        } else {
            LogUtils.i(TAG, "特定机型不开启滤镜");
        }
    }

    /**
     * Sets the sound flag first, then routes either to the selected tile or to the single voice
     * monitor.
     */
    private void startListening(boolean isLive) {
        binding.setIsOpenSound(true);

        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
        } else {
            openVoiceMonitor(isLive, false);
        }
    }

    /**
     * Low-power devices in single view only. 25 s later the timeout flag is set, and the device is
     * shown asleep if MQTT has already reported status 0.
     */
    private void startLiveTimeOut() {
        if (!myDeviceInfo.getLowPowerDevice())
            return;
        if (binding.getFourSelected())
            return;
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtils.e(TAG, "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25000);
    }


    /**
     * Connects with scene, bind flag, forced-transfer and fast-channel options. Callbacks after
     * finishing are ignored. The first live state calls handleConnected, while fail, timeout or
     * offline go to setConnectFail. Bitrate reports reach case 130 only when enabled for the
     * package.
     */
    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setScene(liveScene);
        option.setDistributionNetwork(isBindDevice);
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));

        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed) return;

                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    // 连接成功
                    if (myConnectState.getFirstStartConnected()) {
                        handleConnected();
                    }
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
                }
            }
        });

        if (CommonManager.isShowBitRate(getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }

    /*************************************************非callback******************************************************************/

    public void action(MYPtzControlEnum mypce, MotionEvent motionEvent) {
        // A press starts the move and a release stops it; other actions are not handled here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(mypce, true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    /**
     * PTZ move guard: the page must be live and the camera turned on. isChangeWindow2 is 1 only on
     * two-motor devices with lens 2 selected during a wheel move (isDown false); arrow presses
     * always pass 0.
     */
    private void updateAddOrSubtract(MYPtzControlEnum mypce, boolean isDown) {
        if (!mStatusManager.getLivingStatus()) return;

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        /*
         * 双电机-双云台
         */
        int isChangeWindow2 = binding.getMultipleMotorsType() == 2 && !isDown
                && binding.getMultipleMotorsDoubleType() != 1
                && binding.getMultipleMotorsDoubleType() == 2 ? 1 : 0;

        mPtzHelper.updateAddOrSubtract(mypce, myDeviceInfo, mDeviceInfo, binding.getMultipleMotorsType(), isChangeWindow2);
    }

    /**
     * On two-motor devices the stop is sent for both motors.
     */
    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) return;

        /*
         * 双电机-双云台
         */
        mPtzHelper.ptzControlStop(myDeviceInfo, binding.getMultipleMotorsType() == 2);
    }

    /**
     * 查看SD卡录像
     *
     * @param view
     */
    public void cardClick(View view) {
        // Opens SD playback with the decline level and quality code; the result returns as request
        // 6.
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }


    /**
     * 全局设置
     */
    private void startSettingActivity() {
        // Takes fresh thumbnails, then opens device settings 100 ms later.
        if (CommonUtil.isFastClick()) return;
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> openDeviceSettingPage(), 100L);
    }

    /**
     * 通用云存储、套餐页面
     */
    public void cloudClick(View view) {
        // Cloud entry. When isInSpiritDevice() is true it goes straight to the video list. An
        // owner with a claimable offer goes to the offer. Everyone else is routed by cloud display
        // status, and a tab-click event is always logged.
        if (mDeviceInfo == null) return;

        // 精灵设备
        if (mDeviceInfo.isInSpiritDevice()) {
            Router.toCloudVideoListActivity(this, mDeviceInfo);
            return;
        }

        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            // 自己的设备领取-套餐有可领取优惠
            VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, mDeviceInfo, true, null, false);
        } else {
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                // 不支持云存储的设备
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                // 套餐过期
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                // 套餐已开通，进入云存储列表页
                dismissLoading();
                Router.toCloudVideoListActivity(this, mDeviceInfo);
            } else {
                // 套餐未开通，进入套餐购买页
                toBuyCloudActivity();
            }
        }
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                .trace();
    }


    /**
     * 巡航设置
     *
     * @param view
     */
    public void cruiseSetClick(View view) {
        // Cruise settings need the device online and the camera turned on; two-motor devices also
        // pass the second lens list.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            //设备不在线
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
        } else if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
        } else {

            if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }

            switch (binding.getMultipleMotorsType()) {
                case 0:// 单摄像头
                case 1:// 单/多 摄像头-多电机
                    mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                    break;
                case 2:// 双电机-双云台
                    if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                        multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                    }
                    mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                    break;
            }


        }
    }

    /**
     * Shows loading and arms the record timeout. It then starts recording on the selected tile,
     * whose success sends recordConstant directly, or on both lenses.
     */
    private void startRecord(boolean isLive) {
        showLoading(getResources().getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);

        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean success) {
                    if (success) {
                        removeRecordTimeOut();
                        dismissLoading();
                        mLocalHandler.sendEmptyMessage(recordConstant);
                    }
                }
            });
        } else {
            recordBall(isLive, recordBallSuccess -> onBallRecordResult(recordBallSuccess));

            recordGun(isLive, recordGunSuccess -> onGunRecordResult(recordGunSuccess));
        }

    }

    /**
     * 切换大小窗口
     */
    private void switchWindows() {
        // Toggles the SmallWindows flag.
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    /**
     * 切换视频窗口
     */
    private void switchVideoStream() {
        // Swaps which stream each view shows. isChangeWindow is set so the next ball-ready skips
        // case 101, and the two-motor lens labels follow the swap.
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        Map<MYVideoMonitor, Integer> monitorWindowMap = new HashMap<>();
        if (binding.getBallFullScreen()) {
            // 窗口 - 枪为大摄像头
            binding.setBallFullScreen(false);
            monitorWindowMap.put(binding.softMonitor, 1);
            monitorWindowMap.put(binding.softMonitor2, 0);
        } else {
            // 窗口 - 球为大摄像头
            binding.setBallFullScreen(true);
            monitorWindowMap.put(binding.softMonitor, 0);
            monitorWindowMap.put(binding.softMonitor2, 1);
        }
        // 交换窗口
        mPlayHelp.attachMonitor(monitorWindowMap);

        if (binding.getMultipleMotorsType() == 2) {
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }
    }


    /**
     * Duplex only. It marks speaking and starts the intercom, through the tile in four-picture
     * mode; the single-view reply arrives as case 4098. The annotation ties it to permission
     * results for request code 2.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            // 分屏开启对讲
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, isSpeaking -> onIntercomResult(isSpeaking));
                return;
            }

            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    /**
     * Stops listening and recording, then the intercom.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }


    /**
     * Applies the camera on/off flag. 0 shows "shut down" and replays when isLive is true. 1 shows
     * "power on" with either the offline UI or the power-on prompt (loading hidden, activity
     * stopped) and disables live. Only owners see the switch.
     */
    private void upCameraSwitch(boolean isLive) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);

        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                // 用户自己的设备
                binding.flCameraSwitch.setVisibility(View.VISIBLE);

            } else {
                // 第三方账号
                binding.flCameraSwitch.setVisibility(View.GONE);
            }

            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isLive) {
                    // 直播-重连
                    livePlayClick(true);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                // 设备关机
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    // 显示开机提示
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    // 页面loading 消失
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                }
                binding.setLiveEnable(false);
            }
        } else {
            // 视频开关
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * 摄像头开关机
     */
    public void cameraSwitch(View view) {
        // Owner switch tap, refused while offline. Turning off asks first unless "cameraTurnedOff"
        // was stored; turning on sends at once.
        if (!CommonUiHelper.interruptOverClick()) return;

        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    /**
     * Switches to another device. It resets the lens, recomputes heights and resets the UI. It
     * tears down the current connection while mDeviceInfo still names the old device, then loads
     * and plays the new one.
     */
    private void updateDeviceInfo(NewDeviceInfo deviceInfo) {
        setMultipleMotorsDoubleType(0);
        getPresetHeight();
        initChangeStatus();
        /*默认连接失败*/
        setConnectFail();
        mDeviceInfo = deviceInfo;

        findDeviceAndCameraById(deviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    private void updateQualityUi(int quality) {
        updateQualityUi(quality, false);
    }


    /**
     * Stops recording on the tile or on both lenses and toasts the outcome. It returns early after
     * destroy_2. The timer thread is joined so that no late time update follows.
     */
    private void stopRecording(boolean isLive) {
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(recordConstant);

        try {
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
                if (isLive) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {

                stopRecordBall();
                stopRecordGun();
                LogUtils.i(TAG, "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);
                // The failure toast appears only when all three results failed.
                if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
                    ToastUtil.showToast(getText(R.string.record_fail).toString());
                } else {
                    if (isLive) {
                        stopRecordShowToast();
                    } else {
                        ToastUtil.showToast(getText(R.string.live_record_end).toString());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecording = false;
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


    /**
     * Pauses play and clears both ready flags, so the next resume counts as a fresh start in
     * capture and showSoftMonitorView.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }

    private void stopListening(boolean isLive) {
        binding.setIsOpenSound(false);

        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
        } else {
            stopVoiceMonitor(isLive, false);
        }
    }

    /**
     * Runs on the UI thread; simplex devices keep their hold-to-talk UI untouched.
     */
    private void updateSpeakingUI(final boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null)
                    return;
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }

    /**
     * 设备方案切换
     *
     * @param solutionSwitchingResp
     */
    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp solutionSwitchingResp) {
        DeviceFunctionHelper.receivedSwitchEvent(this, solutionSwitchingResp, mDeviceInfo);
    }

    /**
     * Returns the PTZ hide mode, camera on/off state and device id to the caller. While recording,
     * it stops recording and finishes 1 s later through clearRecordingAndFinish.
     */
    @Override
    public void finish() {
        if (mDeviceInfo != null) {
            Intent data = getIntent();
            data.putExtra("PtzHideMode", mDeviceInfo.getPtzHideMode());
            data.putExtra("video_on_off_enable", mDeviceInfo.getVideoOnOffEnable());
            data.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
            setResult(RESULT_OK, data);
        }
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> clearRecordingAndFinish(), 1000);
            }
        } else {
            super.finish();
        }
    }

    /**
     * Four-picture toggle; a full-screen tile goes back to the grid first. Entering pauses the
     * single stream and empties mP2PHandler. Leaving destroys the tiles, rebinds this device and
     * resumes 500 ms later.
     */
    public void fourClick(View view) { // 4分屏，屏幕布局切换
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
        if (mRecording) {
            initRecord(false);
        }

        if (binding.getIsOpenSound()) {
            stopListening(false);
        }

        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            if (mP2PHandler != null) {
                // Emptying the handler also drops the traffic poll, so the poll is scheduled
                // again.
                mP2PHandler.removeCallbacksAndMessages(null);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();// 隐藏底部进度条显示框
            binding.linLiveContent2Configurable.setEnableDrag(false); // 禁止拖动，主播放区域移动

        } else {
            binding.fourPictureView.destroyFourCamera(); // 关闭四个播放器
            binding.setFourSelected(false);
            binding.linLiveContent2.setVisibility(View.VISIBLE);// 单屏播放
            findDeviceAndCameraById(mDeviceInfo.getDeviceid());
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);
            if (isLocalMonitor || mDeviceInfo.selfDevice()) {// 判断权限
                binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            } else {
                binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            }
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget(); // 设置loading播放状态条
            stopShow();
            mP2PHandler.postDelayed(() -> startShow(), 500);// 开始播放

        }
    }

    /**
     * Battery reply: status 0 for this device updates the badge.
     */
    public void getBatteryResponse(BatteryResp batteryResp) {
        if (null == batteryResp) return;

        if (batteryResp.status == 0) {
            if (batteryResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                LogUtils.i(TAG, "chargingStatus = " + batteryResp.getChargingStatus()
                        + " capacity = " + batteryResp.getCapacity());

                setPowerUI(
                        batteryResp.getChargingStatus(),
                        batteryResp.getCapacity()
                );
            }
        }
    }

    // from Mqtt to get device online status
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Online status for low-power devices while on top. Status 1 replays if not live, not
        // loading and not waking. Status 0 sleeps or fails for isLingDouble by mode, or sleeps
        // others after the timeout. Any other value fails and shows offline.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }

        if (null == resp) return;

        if (resp.status == 0) {
            LogUtils.i(TAG, "fromId = " + resp.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                mDeviceStatus = resp.getDevice_status();
                LogUtils.i(TAG, "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
                // For example, status 1 becomes l2DeviceOnline 0 (online), status 0 becomes 1 and
                // status 5 becomes 2.
                l2DeviceOnline = mDeviceStatus == 0 ? 1 : mDeviceStatus == 1 ? 0 : 2;
                if (mDeviceStatus == 1) {
                    if (!mStatusManager.getLivingStatus()
                            && mPlayerLoadingView.getVisibility() != View.VISIBLE
                            && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                        livePlayClick(!binding.getIsSleep());// 自动点击唤醒播放黑色界面
                    }

                } else if (mDeviceStatus == 0) {
                    if (mDeviceInfo != null && isLingDouble) {
                        if (getDeviceStatus() == L2_LIVE_PREVIEW) {
                            setSleep();
                        } else {
                            setConnectFail();
                        }
                    } else {
                        if (isTomeout) {
                            setSleep();
                        }
                    }
                } else {
                    setConnectFail();
                    setOfflineUI();
                }
            }
        }
    }

    /**
     * Switch-plan reply: status 0 stores the flag and reapplies the switch UI with a replay.
     */
    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp switchPlanResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (null == switchPlanResp) return;

        if (switchPlanResp.from_id.equals(mDeviceInfo.getDeviceid())) {
            LogUtils.i(TAG, "获取摄像头开关计划回调");
            if (switchPlanResp.status == 0) {
                mDeviceInfo.setVideoOnOffEnable(switchPlanResp.getVideo_on_off_enable());
                upCameraSwitch(true);
                initIntercomUI();
            }
        }
    }

    /**
     * Rebuilds the preset lists from the coordinates, giving each id its snapshot path.
     */
    public void getPresetDataResponse(GetPresetResp presetResp, boolean second) {
        if (null == presetResp) return;

        if (presetResp.status == 0) {
            List<GetCoordinateInfoBean> coordinates = presetResp.getPtz_coordinate();
            LogUtils.d(TAG, "获取预置位, 数量：" + coordinates.size());
            presetPositionList.clear();
            multiplePresetPositionListSecond.clear();
            for (int i = 0; i < coordinates.size(); i++) {
                String snapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(coordinates.get(i).getCoordinateID()));
                PresetPositionBean positionBean = new PresetPositionBean(coordinates.get(i).getCoordinateID(), coordinates.get(i).getName(), snapshotPath);
                if (binding.getMultipleMotorsType() == 2) {
                    if (second) {
                        multiplePresetPositionListSecond.add(positionBean);
                    } else {
                        presetPositionList.add(positionBean);
                    }
                } else {
                    presetPositionList.add(positionBean);
                }
            }
        }
    }

    /**
     * Position reply; both wheels are updated with the mirror flag. With a current ptzDirect it
     * shows the edge toast and moves the overlay; otherwise it places the overlay directly.
     */
    public void getPtzRotationStateResponse(GetPtzStateResp ptzStateMsg, boolean user) {
        if (null == ptzStateMsg) {
            return;
        }

        if (ptzStateMsg.getStatus() == 0) {
            boolean flipMirror = false;
            if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                flipMirror = mDeviceInfo.getFlipMirror() != 0;
            }
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(
                    ptzStateMsg.getX_cur_step(),
                    ptzStateMsg.getY_cur_step(),
                    ptzStateMsg.getX_max_steps(),
                    ptzStateMsg.getY_max_steps(),
                    flipMirror
            );
            binding.steeringWheelViewLand.updatePosition(
                    ptzStateMsg.getX_cur_step(),
                    ptzStateMsg.getY_cur_step(),
                    ptzStateMsg.getX_max_steps(),
                    ptzStateMsg.getY_max_steps(),
                    flipMirror
            );

            // ptzUI
            if (ptzDirect > 0) {
                showRotationToast(ptzStateMsg, user);
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }

                if (!binding.getFourSelected()) {
                    // Mirrored positions are inverted; for example, max 100 with current 30 gives
                    // 70.
                    if (flipMirror) {
                        binding.ptzPositionView.updatePosition(
                                ptzStateMsg.getX_max_steps() - ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_max_steps() - ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps(),
                                ptzDirect
                        );
                    } else {
                        binding.ptzPositionView.updatePosition(
                                ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps(),
                                ptzDirect
                        );
                    }
                }
            } else {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.updateOrSetPtzPosition(
                            true,
                            myDeviceInfo,
                            ptzStateMsg,
                            ptzDirect
                    );
                } else {
                    if (flipMirror) {
                        binding.ptzPositionView.setPosition(
                                ptzStateMsg.getX_max_steps() - ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_max_steps() - ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps()
                        );
                    } else {
                        binding.ptzPositionView.setPosition(
                                ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps()
                        );
                    }
                }
            }
        }
    }

    public void initHandler() {
        mDelayHandler = new DelayHandler(GunBallCameraPlayerNewActivity.this);
    }

    /**
     * Stops listening and recording; isSave selects the end toast.
     */
    public void initRecord(boolean isSave) {
        if (binding.getIsOpenSound()) {
            stopListening(false);// 关闭监听
        }
        if (mRecording) {
            stopRecording(isSave);// 停止录像
        }
    }

    /**
     * Recomputes share permissions for non-owners: playback, intercom (only if talk is supported)
     * and PTZ. It then applies them and sets the promotion and AI corner GIFs.
     */
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;// 设置云回放是否显示。
        sharedDeviceCanVoiceIntercom = false;// 对讲权限
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice()) {// 不是自己添加的是共享设备，检测有没有共享项权限
            if (mDeviceInfo.getSharePermission() != null) {
                List<Integer> permissions = mDeviceInfo.getSharePermission();
                if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {// 是否有回放视频的权限
                    sharedDeviceCanPlaybackVideo = true;
                }
                if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {// 是否有对讲的权限
                    sharedDeviceCanVoiceIntercom = true;
                }
                if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {// 是否有云台控制的权限
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI();

        if (mDeviceInfo.getDeviceInfo().getHasPromotion() == 1) {
            binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.ic_cloud_play_back_btn_top)
                    .into(binding.ivCloudActivity);
        } else {
            binding.ivCloudActivity.setVisibility(View.GONE);
        }
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        if (mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1) {
            binding.ivMessageActivity.setVisibility(View.VISIBLE);
        } else {
            binding.ivMessageActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Rotation is allowed only when live, not holding push-to-talk and with no guide showing.
     */
    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * Algorithm status 1 or 3 opens the message page route; any other status opens the list
     * activity.
     */
    public void messageClick(View view) { // 消息按钮
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else { // 非消息初始化方式
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }

    /**
     * Opens the wipers dialog; an action starts the wipers and a 10 s timeout toast.
     */
    public void gunBallWipers(View viewz) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;// 打开雨刷
                mPlayHelp.openWipers(myDeviceInfo, type, mP2PHandler);
                mLocalHandler.postDelayed(wipersTimeout, 10000);
            }
        });
    }

    /**
     * First live connection. The two package names checked force quality 2; others read the
     * current definition, which arrives as case 4097.
     */
    public void handleConnected() {
        LogUtils.d(TAG, "handleConnected");
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) || PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
        }
    }

    /**
     * When the network returns, the page replays with loading.
     */
    @Override
    public void netAvailable() {
        runOnUiThread(() -> replayOnNetAvailable());
    }

    /**
     * A lost network is treated as a connect failure.
     */
    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }

    /*
        video call state to stop
     */
    public void getVideoCallStateToStopIntercom(VideoCallStateToStopIntercomResp response) { // 语音对讲，视频呼叫状态停止
        // Call status "2" ends the intercom of a one-touch call.
        if (null != response) {
            if (response.getCall_status().equals("2") && isOnTouchCall) {// 通话结束
                stopSpeaking();// 语音通话停止
            }
        }
    }

    public void getMqttPower() {
        LogUtils.i(TAG, "获取电量");
        mSettingHelp.getBattery(this, this::getBatteryResponse);
    }

    /**
     * Hides the controls and cancels auto-hide, allows dragging the small window in full screen,
     * and hides the linkage view when allowed.
     */
    public void hideMediaController() {

        binding.setShowMediaController(false);

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    /**
     * Request 2 is settings: cancel closes the page, and OK reloads info, PTZ and the switch plan.
     * Request 5 updates info. Request 4 rechecks traffic after a purchase while the overlay is up.
     * Request 6 rebinds views and resets sound and switch UI after SD playback.
     */
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {//设置页面返回
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (null == data) {
                    return;
                }
                NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(info);

                ptzDirect = 0;
                getPtzRotationState();

                // 获取开关机状态
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)){
                    mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(info);
            }
        } else if (requestCode == 4) {//来自流量超额弹框点击进入H5套餐页面, 购买套餐之后回来
            LogUtils.i(TAG, "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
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
            LogUtils.i(TAG,"从卡回放页面回来");
            // Live is disabled here; upCameraSwitch(true) below replays if the camera is on.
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

    /**
     * Back leaves full screen first; after binding it returns to the main page.
     */
    @Override
    public void onBackPressedSupport() {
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

    /**
     * Landscape makes the ball view full size and the gun view a third-size window on the right,
     * and may swap lens 2 back. Portrait restores heights, margins and system UI. For example,
     * mHeight 2400 and mWidth 1080 give an 800x360 window at left margin 1600.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
            LogUtils.i(TAG, "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏掉虚拟按键
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);

            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            if (binding.getMultipleMotorsDoubleType() == 2) {
                // If the tap guard blocks the swap, the rest of the landscape setup is skipped.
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
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            binding.steeringWheelViewLand.actionUp();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            LogUtils.i(TAG, "当前是竖屏");
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            if (!binding.getShowMediaController()) {
                showMediaController();
            }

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

    /**
     * Creates binding, view model and banner presenter, parses the intent and closes without a
     * device. It then runs handlers, views, data, events and camera in that order. Calibration,
     * the turned-off prompt for one-touch calls and the guides follow, the guides once tvQuality2
     * has been laid out.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TimeCostTracer.of("home-player").record("onCreate");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        iBannerPresenter = new IBannerPresenterImpl(this);
        parseIntent();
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
        mPtzCalibrateHelper= new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }

        // 枪球联动引导页展示
        if (null != tvQuality2) {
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

    /**
     * Ignored while finishing; cloud is shown unless the device lacks the cloud function.
     */
    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data bannerData, int curState) {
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

    /**
     * A different device id leaves full screen and reloads that device, and an unknown id closes
     * the page.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtils.e(TAG, "onNewIntent");
        if (intent != null) {
            String deviceId = intent.getStringExtra("DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId) && !mDevUID.equals(deviceId)) {
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                if (deviceInfo == null) {
                    finish();
                    return;
                }
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = intent.getBooleanExtra("gotoAp",false);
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

    /**
     * Event-bus update, applied only for this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo changeDevice) {
        if (!mDeviceInfo.getDeviceid().equals(changeDevice.getDeviceid())) return;
        mDeviceInfo = changeDevice;
        onActivityResultUpdateDeviceInfo(changeDevice);
    }

    /**
     * In four-picture mode the tiles are left running. In single view, activity, timeout and
     * volume panel stop, play pauses and the timeout flag is set; when finishing, teardown runs.
     */
    @Override
    public void onPause() {
        LogUtils.i(TAG, "---onPause");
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
        if (isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Retries the action whose permission was just answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i(TAG, "---requestCode = " + requestCode);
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

    /**
     * Sets liveScene on later resumes. In four-picture mode it reloads the tiles after a global
     * disconnect in full screen. Otherwise it replays the single view, or wakes a sleeping device,
     * and arms the sleep timer again.
     */
    @Override
    public void onResume() {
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
        LogUtils.i(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {//设备休眠状态
                binding.wakeDeviceBtn.performClick();
            } else {
                if(!isLingDouble){
                    livePlayClick(true);
                } else {
                    livePlayTry();
                }
            }
        }
        mIsInit = false;
        startLiveTimeOut();
    }

    /**
     * Stopping the page cancels the unattended stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(mLocalHandler != null ){
            if(runnable!=null){
                mLocalHandler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Maps both arrow sets to four directions and always consumes the touch.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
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

    /**
     * Overexposure dialog: one action hides the banners and saves the current time, and the other
     * only hides them. The ball flag is cleared in either case.
     */
    public void overexposureKnow(View view) {
        DialogHelper.commonDialog(this,ResUtils.getString(R.string.str_today_overexposure),"",
                ResUtils.getString(R.string.continue_reminding),ResUtils.getString(R.string.not_reminding_anymore),false,
                () -> hideOverexposureAndSaveTime(),
                () -> hideOverexposure()).show();
        showOverexposure = false;
    }

    /**
     * Gun variant of the dialog; it fades the banners instead of hiding them.
     */
    public void overexposureKnowGun(View view) {
        DialogHelper.commonDialog(this,ResUtils.getString(R.string.str_today_overexposure),"",
                ResUtils.getString(R.string.continue_reminding),ResUtils.getString(R.string.not_reminding_anymore),false,
                () -> fadeOutOverexposureAndSaveTime(),
                () -> fadeOutOverexposure()).show();
        showOverexposureGun = false;
    }

    /**
     * Without a network, and not in local mode, the tap is refused. A "wake failed" label starts a
     * wake; otherwise activity stops and play restarts.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable() && !isLocalMonitor){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE
                && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

    @Override
    public void netChange(boolean isAvailable) {
    }


    /**
     * isLandscape true leaves full screen; false enters it with the given orientation.
     */
    @Override
    public void screenChange(boolean isLandscape, int screenOrientation) {
        LogUtils.i(TAG, "横竖屏变化：" + isLandscape);
        if (isLandscape) {
            //横屏
            cancelFullScreenPre();
        } else {
            //竖屏
            setFullScreen(screenOrientation);
        }
    }


    /**
     * Preset popup. It needs storage permission (102), an online device, a turned-on camera and a
     * live stream. Electronic zoom is hidden and the PTZ panel shown.
     */
    public void presetClick(View v) {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
        } else if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
        } else {
            if (!mStatusManager.getLivingStatus()) return;

            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> onPresetPopupClosed());

            if (binding.getSupportZoom()) {
                binding.setZoomResponse(false);//隐藏电子放大
            }

            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowPresetPoint(true);
            binding.setShowMediaController(false);
        }
    }

    /**
     * CU flow reply. Left usage "0" on network type "2" stops play, shows the overlay when online
     * and stops polling. Otherwise, while the overlay is visible, a non-zero amount hides it,
     * replays and restarts polling.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null || isFinishing()) return;

        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            stopShow();
            mPlayHelp.stopPlay();
            setConnectFail();
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (!"0".equals(response.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }

        }
    }

    /**
     * Error code E_000_003 sends the user to login.
     */
    @Override
    public void queryFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse aliCardInfoResponse) {

    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 同步当前监控画面
     */
    public void receiveSnapshotCommand() {
        // Refreshes the thumbnails of both lenses; a valid SD card is required.
        LogUtils.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);//球机
            snapshotMainGun(mDevUID, false);//枪机
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }


    /**
     * 移除监控倒计时
     */
    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }


    public void replayClick(View v) {
        livePlayClick(true);
    }

    /**
     * 发送常用回复
     */
    public void sendQuickReply() {
        // Created once and reused for later shows.
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(GunBallCameraPlayerNewActivity.this);
            quickReplyPopup.setOnItemClickListener((view, position, value) -> onQuickReplyItemClick(view, position, value));
        }
        quickReplyPopup.show();
    }

    /**
     * 摄像头开关
     */
    public void setCameraSwitchResponse(CameraSwitchResp cameraSwitchResponse) {
        // Switch reply for this device, handled only while on top. It clears the shutdown flag. On
        // success it stores the value, reapplies the UI and may show the turned-off prompt.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (cameraSwitchResponse == null) {
            return;
        }

        if (!cameraSwitchResponse.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        isOnClickShutdown = false;

        if (cameraSwitchResponse.status == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(cameraSwitchResponse.value);
            upCameraSwitch(true);
            initIntercomUI();

            if (cameraSwitchResponse.value == 0) {
                if (mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }


    /**
     * Shows the controls. In full screen, or with linkage at the bottom, they hide after 5 s
     * through message 4627.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);//控制titleBar MediaController

        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }


    /**
     * Shows the controls with no auto-hide; used during guides.
     */
    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);//显示titleBar MediaController

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }

    }

    /**
     * 显示播放器默认的背景
     */
    public void showPlayerDefaultBg() {
        // Uses the last snapshot of each lens as its thumbnail.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);//背景
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);//背景
        String ballSnapshotDir = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunSnapshotDir = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(ballSnapshotDir, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunSnapshotDir, binding.ivPlayerThumb2);

    }

    /**
     * Passes the newest intent to the calibration helper.
     */
    public void showPtzCalibrateDialog() {
        if(mPtzCalibrateHelper != null) {
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * 设置画质
     */
    public void setPreviewDefinition(int quality) {
        // In four-picture mode the tile's definition is set directly. In single view, loading
        // shows and the device is asked, with the reply arriving as case 4096.
        int definition = quality;
        if (binding.getFourSelected()) {
            LogUtils.i(TAG, "四画面单击选中 ,设置预览清晰度");

            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    if (result)
                        updateQualityUi(quality);
                }
            });
        } else {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }


    /**
     * Quality label: 3 super clear, 1 HD, 2 flow, 6 automatic. The label stays hidden only when
     * isNeedToHideLoading is set and loading is showing. Quality 6 does not change the fake label
     * or the quality code.
     */
    private void updateQualityUi(int quality, boolean isNeedToHideLoading) {
        LogUtils.i(TAG, "quality = " + quality);
        mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        declineLevel = 100;
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 2;
        }
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;
        }
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 0;
        }
        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }



    /**
     * Loading state: loading shows, the 25 s timeout restarts and all play and offline panels are
     * hidden.
     */
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);

        removeLivingCountDown();
        startLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    /**
     * Clears the timeout flag and arms the 25 s timeout.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            isTimeoutRunnable = false;
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    /**
     * 停止发声
     */
    public void stopSpeaking() {
        // Acts only while speaking. A one-touch call then goes back to the device's own talk mode.
        if (mSpeaking) {
            mSpeaking = false;
            if (binding.getFourSelected()) {
                //四画面分别开启、关闭对讲
                binding.fourPictureView.intercom(false, null);
            } else {
                //单画面停止对讲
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
     * 切换单窗口
     */
    public void switchWindowsClick(View v) {
        LogUtils.i(TAG, "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }


    /**
     * Toggles the device list; disabled in local mode and for isLingDouble.
     */
    public void titleClick(View v) {
        if (isLocalMonitor) return;
        if (isLingDouble) return;

        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /**
     * 切换到云套餐
     */
    public void toBuyCloudActivity() {
        // Cloud purchase. CSType "OLD_CS" opens CloudCardActivity with page_type "2"; other types
        // mark the buy guide "OPEN" and route to purchase.
        if (mDeviceInfo == null) return;
        if (TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }

        Intent cloudIntent = new Intent();
        cloudIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent = new Intent(GunBallCameraPlayerNewActivity.this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }


    /**
     * 录制
     */
    public void videoClick(View v) {

        // Repeated taps are filtered first, then storage permission is required (request code 101).
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            return;
        }

        // Toggles recording. Stopping uses the save toast. Starting needs
        // PlayerUtil.getAvailableSize() above 300 and opens sound first.
        if (mRecording) {
            initRecord(true);
        } else {
            if (PlayerUtil.getAvailableSize() > 300) {
                //静音后录像声音消失的问题
                if (!binding.getIsOpenSound()) {
                    startListening(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }


    /**
     * 音量控制
     */
    public void volumeClick(View v) {
        // The volume panel toggles only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 实际设置全屏
     */
    private void setFullScreen(int screenOrientation) {
        // Refused during push-to-talk or a pending shutdown. It dismisses presets, the device list
        // and guides, and sets orientation (90 reverse, 270 landscape). Zoom is reset and banners
        // and presets are hidden.
        LogUtils.i(TAG, "设置全屏");
        if (isSpeakC9E)
            return;
        if (isOnClickShutdown)
            return;

        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        //设置全屏
        if (screenOrientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenOrientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //全屏时关闭引导
        if (shareGuide != null) shareGuide.dismissGuide();
        if (settingGuide != null) settingGuide.dismissGuide();
        setElectronicZoom();
        setFullScreen(GunBallCameraPlayerNewActivity.this);
        binding.setSmallWindows(true);//只打开一个窗口
        isChangeWindow = false;

        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.GONE);
        }
        binding.setShowPresetPoint(false);//隐藏预置点

        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);//显示响应
        }

    }

    /**
     * Duplex intercom toggle. While speaking, it turns sound off, stops and records visit "4".
     * Otherwise a user tap first shows the whistling warning once ever, then needs audio
     * permission and starts. A denial ends a one-touch call.
     */
    public void voiceIntercom(boolean joyonDoubleVol) {
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        if (mSpeaking) {
            if (joyonDoubleVol) {
                ToastUtil.showToast(GunBallCameraPlayerNewActivity.this.getString(R.string.stopping));
            }
            if (binding.getIsOpenSound()) {
                //如果开启监听，则先停止监听
                stopListening(false);
            }
            stopSpeaking();

            //记录再访操作
            VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
        } else {
            if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && joyonDoubleVol && !mSpeaking) {
                showWhistlingNoiseDialog();
            } else {
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (joyonDoubleVol) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }

                    startSpeaking();

                } else {
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        }
    }


    private static void onLinVideoControllerClick(View view) {
    }

    private static void onPlayerLoadingViewClick(View view) {
    }

    /**
     * Hides the toast by re-sending message 1 to mPtzHandler.
     */
    private void hidePtzToast() {
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessage(1);
        }
    }
}
