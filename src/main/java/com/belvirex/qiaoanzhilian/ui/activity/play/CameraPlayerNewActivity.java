/*
 * Runs the live view of one camera. parseIntent finds the device record, the P2P camera and a
 * SettingHelp from the DEVICE_ID extra; onCreate builds the overlays and listeners; initCamera
 * starts the stream through livePlayClick or, for power-saving devices, livePlayTry. Results come
 * back through the MYConnectListener passed to mPlayHelp.startPlay and as numbered messages on the
 * main-thread P2PHandler, where 101 marks the first frame and starts the follow-up queries. Screen
 * state is split between the data-binding object and flags such as fourSelected, mSpeaking and
 * l2DeviceOnline. Dialogs go through the shared PopWinQueue, and a device switch reruns initData
 * and initCamera through updateDeviceInfo.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateListener;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.live.bean.Operators;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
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
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.qw.curtain.lib.IGuide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import android.text.TextUtils;
import android.view.MotionEvent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.io.Serializable;
import java.util.ArrayList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import androidx.lifecycle.Observer;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.Arrays;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.content.pm.ActivityInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.map.DeviceMapActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyListener;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyResp;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayListener;
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayResp;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.setting.Global;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import android.view.ViewTreeObserver;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import androidx.annotation.Nullable;
import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.qw.curtain.lib.Curtain;
import java.util.Locale;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.widget.LinearLayout;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskGetResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.warkiz.widget.SizeUtils;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import android.content.Context;
import android.webkit.JavascriptInterface;
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;

/**
 * Camera live-view screen.
 */
@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener,
        CameraListener2,
        QueryFlowPkgView,
        QueryAliCardInfoView,
        IBannerView, TweCallView {
    /**
     * Assigned in the constructor rather than at its declaration, like the other final fields
     * NAME, banner_type and the three L2_* status constants.
     */
    private final String TAG;

    /**
     * Main-thread handler that hides the PTZ position view of a still-alive activity.
     */
    public static class DelayHandler extends Handler {

        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        /**
         * Bound to the main looper so handleMessage may touch views. The activity is held only
         * weakly, so a delayed hide message still pending does not keep a closed screen reachable.
         */
        public DelayHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what is not inspected; both callers send what 1, either at once
            // (onLandPtzToggle) or 3000 ms later (setupSupportPtzRotation). Nothing happens once
            // the activity has been collected.
            if ((mWeakReference != null && mWeakReference.get() != null && msg != null)) {
                CameraPlayerNewActivity activity = mWeakReference.get();
                // No view is touched once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // In four-picture mode the position indicator belongs to fourPictureView, so
                    // that view hides its own copy. Otherwise the single-view ptzPositionView
                    // becomes INVISIBLE, which keeps its layout space.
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
    }

    /**
     * Data-binding object for the layout. Much of the screen state (live enabled, sleep, shutdown,
     * full screen, sound, intercom, recording) is stored in its observable properties and read
     * back through its getters, for example getLiveEnable() and getIsOpenSound().
     */
    private ActivityCameraPlayerNewBinding binding;
    /**
     * Handles the recording messages (recordConstant, 518, 519) and carries the unattended-play
     * runnable. It is created in the constructor and cleared of callbacks in onDestroy.
     */
    public WeakReferenceHandler mLocalHandler;
    /**
     * Supplies the cloud-prompt LiveData observed in initCloudObserve; handleSDCardCallback asks
     * it for prompt messages.
     */
    private CloudViewModel cloudViewModel;
    /**
     * Counter used as a once-only flag. While it is 0, message 101 stores the monitor's measured
     * height in mMonitorPortInitHeight and then increments it, so later first frames keep that
     * first height.
     */
    private int getmSoftMonitorHeight;
    /**
     * True until the user answers the mobile-data dialog once. After either answer, livePlayClick
     * plays on mobile data directly without queueing the dialog again.
     */
    private boolean mShouldShowDataDialogIfNeed;
    /**
     * 数据加载显示提示语
     */
    public PlayLoadingView mPlayerLoadingView;
    /**
     * True while the device drop-down under the title is open; titleClick opens or closes the list
     * depending on this flag.
     */
    private boolean isPullDown;
    private boolean isSwitchingChannel;
    /**
     * Latches after the first low-battery or depleted-battery dialog, so setPowerUI shows at most
     * one such dialog per activity instance.
     */
    private boolean lowerPowerDialog;
    /**
     * Registered as a lifecycle observer in onCreate. showPtzCalibrateDialog passes it the most
     * recent intent.
     */
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Battery level as text taken from the device properties. An empty value skips the power icon
     * in initData and the battery query after the first frame.
     */
    public String capacity;
    /**
     * Created in initEvent before initCamera runs, so playback callbacks that dismiss the preset
     * popup find it set.
     */
    public PresetFunction mPresetFunction;

    private boolean watchRunableBeRemoved;
    /**
     * The three shared-device permission flags are reset and filled by initSharePermission from
     * the device's share permission list. For an own device they stay false.
     */
    public boolean sharedDeviceCanVoiceIntercom = false;
    public boolean sharedDeviceCanPlaybackVideo = false;

    public boolean sharedDeviceCanCloudControl = false;

    /**
     * Bridge registered under the JavaScript name "webkit" in initWebView. onPageFinished hands it
     * the cloud JSON for each page that finishes loading.
     */
    private AndroidJsInterface newAndroidJsInterface;
    /**
     * Small wheel popup built in initPtz and shown from linSteer. onConfigurationChanged sends it
     * actionUp when the screen returns to portrait, so a press in progress is released.
     */
    private SteerWheelPop steerWheelPop;
    /**
     * Shown while a press-to-talk gesture is held and dismissed on release or cancel.
     */
    public SpeakDialog speakDialog;//对讲语音合成

    //端云一体4G设备弹窗
    public Dialog radicalDialog;
    public String mCloudUrl;
    /**
     * Current device id. It keys the snapshot paths and the device-switch comparisons, and is
     * replaced by findDeviceAndCameraById, by request 2 in onActivityResult and by fourClick.
     */
    public String mDevUID;//设备uid或者uuid
    /**
     * Time of the last press-to-talk release. A new press within 1300 ms of it is refused with a
     * toast.
     */
    public long lastUpTime;

    //更换设备
    private Intent newIntent;

    /**
     * Built in initView from the loading circle, the thumbnail and the offline view. Message 101
     * calls showPlayerContent on it.
     */
    public UERefresher mUERefresher;//UE

    /**
     * Queue shared by the mobile-data dialog, the guide chain, the cloud prompts and popFrame.
     * Builders shown here go one at a time and move to the next with chain.showNext() when
     * dismissed.
     */
    private PopWinQueue queue;
    /**
     * Logs intercom state changes: status 1 when a press starts talking and 5 when it is released.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    /**
     * True when the screen is opened for a one-touch call. One second after the first frame,
     * message 101 then forces full-duplex talk. stopSpeaking and a refused audio permission clear
     * it again.
     */
    private boolean isOnTouchCall;//是否通话中的手表

    private final String NAME;
    private CountDownTimer timer;

    public MyAdapter myAdapter;//主码流，副码流，普清流畅popwindow
    public SpinnerPopWindow spinnerPopWindow;//gif展示的时候popwwindow
    public ConfirmOrCancelDialog cloudStorageDialog;//云存储信号强弱
    private ZoomAnimView zoomLoadingView;
    public NewConfirmOrCancelDialog increaseDialog;//增加通道号
    /**
     * Scale matrix saved by getLiveMatrix before switching to playback layout, and restored by
     * switchToLivePLay.
     */
    public Matrix matrix;
    /**
     * Overlay added to linLiveContent in initView; privacyHide and showPrivacyHidUI decide when it
     * is visible.
     */
    private PrivacyHideView privacyHideView;
    /**
     * 30 s timer with 1 s ticks that restarts itself in onFinish, so the ticks keep coming until
     * onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * While true, onPause and onResume leave the stream as it is.
     */
    private boolean isOnlinkVideoCall;

    private boolean isCardBackShow;

    /**
     * Scene tag sent with MYPlayOption. It starts as "live_default"; after the first resume,
     * onResume sets "live_onBackwards" when getFromBackgroundToForeground() is false and
     * "live_onResume" when it is true.
     */
    private String liveScene;
    /**
     * WebView found again in the inflated layout each time showRadicalDialog builds the dialog.
     */
    private WebView webView;
    private String deviceModel;
    /**
     * Link state of power-saving devices: 0 online, 1 asleep, 2 offline, as mapped from the MQTT
     * device_status in getCameraOnlineStatusResponse. It starts at 2, and getDeviceOnline is true
     * only for 0.
     */
    private int l2DeviceOnline;
    /**
     * Set from DeviceConfig.isLingNew in initData. When true, playback starts through livePlayTry,
     * the title list is disabled, the SD card query is skipped and card playback is hidden.
     */
    public boolean isLingNew;

    /**
     * True selects press-and-hold talk handled by voiceIntercomTouchListener; false selects
     * click-to-call handled by voiceIntercom. It is re-read from DeviceConfig whenever the device
     * changes.
     */
    private Boolean isTalkSimplex;//是否是半双工
    /**
     * Player height in px, used by computePresetHeight. initData sets it to screen width × 0.75
     * for 4:3 devices or × 0.5625 for 16:9, e.g. 810 or 607 for a width of 1080 px.
     */
    private int playerHeight;

    /**
     * Values returned by getDeviceStatus for the power_saving_mode property: "1" gives 1, "2"
     * gives 2, any other value or a missing record gives 0, live preview.
     */
    private final int L2_LIVE_PREVIEW;
    private final int L2_POWER_SAVING_MODE;
    private final int L2_ULTRA_POWER_SAVING_MODE;
    /**
     * Root view of the radical dialog layout.
     */
    private View view;//引导
    /**
     * Both guides are stored in the Curtain onShow callback and cleared in onDismiss, so
     * setFullScreen can close whichever one is still open.
     */
    private IGuide settingGuide;
    private IGuide shareGuide;
    /**
     * Quality label inside the loading view, found in initView. The clarity guide enlarges it and
     * onClarityGuideDismiss restores its size.
     */
    private TextView tvQuality2;
    /**
     * Sends setting commands for the current mDeviceInfo. It is rebuilt whenever the device
     * changes, in parseIntent and in findDeviceAndCameraById.
     */
    private SettingHelp mSettingHelp;//设置
    private TweCallPresenter mTweCallPresenter;
    /**
     * Space in px left below the player for the preset popup. It starts at 1000 and is replaced
     * after layout by computePresetHeight.
     */
    private int presetHeight;


    /**
     * Presenters that report back through querySuccess/queryFail and
     * queryAliCardSuccess/queryAliCardFail on this activity.
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;


    /**
     * Created lazily by getIdlePackageBind.
     */
    private IdlePackageBind mIdlePackageBind;


    /**
     * Last quality code applied by updateQualityUi (3, 1, 2 or 6). Bitrate-reduction reports are
     * acted on only while it is 3.
     */
    private int saveQuality;
    /**
     * Read from the "gotoAp" extra. Local mode hides cloud playback and messages and skips the
     * battery and privacy-mask queries.
     */
    public boolean isLocalMonitor;
    /**
     * True from the recordConstant message until stopRecording. initRecord and onPause use it to
     * stop a running recording.
     */
    public boolean mRecording;
    public boolean fourSelected;//四宫格是否选中,点击编辑选择通道
    /**
     * Start of the interval after which the CommonManager.isCowelf() countdown shows the radical
     * dialog; reset each time the dialog is shown.
     */
    private long enterLiveTime;
    /**
     * Microphone (ai) and speaker (ao) volume in percent. Messages 4099 and 4100 fill them and the
     * two seek bars change them; both values are always sent together to setVolume.
     */
    private int aiVolume;
    private int aoVolume;
    public boolean mSpeaking = false;
    // 是否显示预置点
    public boolean isShowLandPtz;
    /**
     * Refreshed from the default display before each layout resize.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * True while the zoom ruler is shown; onZoomSetClick toggles it.
     */
    public boolean isZoomSet;
    /**
     * Set by cancelFullScreen so resetPortraitOrientation can lock plain portrait once and clear
     * it.
     */
    private boolean clickCancelFullScreen;
    /**
     * Channel index, reset to 0 when the camera object is replaced.
     */
    public int mSelectedChannel;
    /**
     * mSnapshotPath and mImgFile start unset here; mItemBgPath holds the main snapshot path
     * written by receiveSnapshotCommand.
     */
    public File mImgFile;
    public String mSnapshotPath;
    /**
     * Path of the main snapshot that showPlayerDefaultBg later uses as the player placeholder.
     */
    public String mItemBgPath;
    public int mTmpDefinition;
    /**
     * True while the first-launch guide chain runs; isCanScreenChanged then refuses rotation.
     */
    private boolean isShowGuide;
    /**
     * True from a shutdown click until setCameraSwitchResponse clears it; setFullScreen ignores
     * requests meanwhile.
     */
    public boolean isOnClickShutdown;
    /**
     * Set when the 25 s live timeout fires and cleared when a new countdown starts.
     * setDeviceStatusUI uses it to show the timeout hint for live-preview devices.
     */
    private boolean isTimeoutRunnable;
    /**
     * Main-thread P2PHandler that receives SDK results and carries most delayed runnables.
     * onDestroy sets it to null, which is why posts check it first.
     */
    public Handler mP2PHandler;
    /**
     * Holds the living flag; setLiveStatus keeps it and binding.liveEnable in step.
     */
    public StatusManager mStatusManager;


    /**
     * Timer thread that reports the recording time through message 518. stopRecording stops and
     * joins it.
     */
    public ThreadTimer mThreadShowRecordTime;
    /**
     * Created in initHandler, cleared and set to null in onDestroy.
     */
    private DelayHandler mDelayHandler;
    /**
     * softMonitor height at the first frame. On a return to portrait, switchLandAndPort sets the
     * texture height to it for devices without fake PTZ.
     */
    private int mMonitorPortInitHeight;
    /**
     * Copied from isBindDevice in parseIntent. While true, back and a missing camera return to the
     * main screen with clear-top instead of only finishing.
     */
    public boolean firstLiveAfterBind;
    /**
     * Set when the user switches to an RTC device after play was released for it; onDestroy then
     * skips a second releasePlay.
     */
    private boolean changeDeviceClick;

    /**
     * Set in onCreate from DeviceConfig.panoDevice. When true, entering full screen does not
     * enable the four-picture button.
     */
    private boolean panoDevice;
    private final int banner_type;
    /**
     * Last banner response. The banner click handlers act only when it and the matching part are
     * non-null.
     */
    private QueryUserBannerResponse.Data bannerData;
    private IBannerPresenterImpl iBannerPresenter;
    /**
     * Latches once the overexposure hint has been shown on this screen, so crossFade and
     * showOverExposure show it at most once.
     */
    private boolean isOverExposureShowed;

    /**
     * Pinch listener set on softMonitor for zoom devices. It feeds the move distance to the zoom
     * ruler and shows the zoom overlay while two fingers are down.
     */
    public MonitorScaleListener scaleActionListener;

    private boolean goBack100Percent;
    /**
     * Listener of the zoom ruler: the electronic value goes to softMonitor, optical changes reset
     * the electronic zoom, and sendCmd issues the device zoom command.
     */
    public ZoomRuleView.OnValueChangedListener valueChangedListener;
    /**
     * Both values are forwarded with card playback; updateQualityUi resets declineLevel to 100 on
     * every quality change, and message 4096 does the same.
     */
    private int jooanipcQuality;//视频清晰度JOOAN设备的清晰度
    private int declineLevel;//视频的降级 自动

    /**
     * Used for card playback and for the video call. Its callback refreshes device info, title,
     * intercom UI and the camera switch when the launched screen returns.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Touch handler for the talk button; setVoiceIntercom attaches it to both talk views.
     */
    private View.OnTouchListener voiceIntercomTouchListener;//对讲监听
    public boolean isSpeakC9E;//c9e对讲
    /**
     * Last preset list seen; onCruiseSetClick replaces it from mPresetFunction when that has one.
     */
    public List<PresetPositionBean> presetPositionList;

    /**
     * Value of the fake wake progress bar, reset to 1 by onWakeDeviceClick.
     */
    public int progress;
    /**
     * Counter passed with each data-package query; both queryFlowPkg and the periodic runnable
     * increment it before querying.
     */
    public int times;

    /**
     * Posted 25 s after startLivingCountDown and removed by first frame, failure or pause.
     */
    public Runnable timeoutRunnable;

    private QuickReplyPopup quickReplyPopup;
    public Random random;

    public Runnable queryFlowPkgRunnable;
    /**
     * Stops the stream for unattended play; posted by delayUnattendedDialog.
     */
    public Runnable runnable;
    public Runnable signalRunnable;

    /**
     * Dialog asking to turn the camera on; showCameraTurnedOffDialog returns early while it is
     * showing.
     */
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * Parsed from preferences by isShowRadicalLayout. initWebView, showRadicalDialog and the
     * countdown read it.
     */
    private RadicalInfo radicalInfo;

    /**
     * True until the first onResume ends. That first pass skips the restart, because onCreate has
     * already started play.
     */
    private boolean mIsInit;

    /**
     * Advances the fake wake progress bar; hideSleepStateUI removes it.
     */
    public Runnable wakeRunnable;

    /**
     * Sets field defaults and creates the handlers, runnables and listeners before onCreate.
     * registerForActivityResult is called here, during construction, which AndroidX allows because
     * registration must happen before the activity reaches STARTED.
     */
    public CameraPlayerNewActivity() {
        TAG = "CameraPlayerNewActivity";
        mSelectedChannel = 0;
        mSpeaking = false;
        liveScene = "live_default";
        isLocalMonitor = false;
        mSnapshotPath = null;
        mItemBgPath = null;
        // Default definition value before any quality is known.
        mTmpDefinition = 1;
        mRecording = false;
        isShowLandPtz = false;
        isOnTouchCall = false;
        isTalkSimplex = Boolean.FALSE;
        // Placeholder height in px until initData computes the real one from the screen width.
        playerHeight = 220;
        mIsInit = true;
        isOverExposureShowed = false;
        mShouldShowDataDialogIfNeed = true;
        presetHeight = 1000;
        // Treated as offline (2) until the MQTT status or a wake query reports otherwise.
        l2DeviceOnline = 2;
        isLingNew = false;
        L2_LIVE_PREVIEW = 0;
        L2_POWER_SAVING_MODE = 1;
        L2_ULTRA_POWER_SAVING_MODE = 2;
        isTimeoutRunnable = false;
        mMonitorPortInitHeight = 0;
        isPullDown = false;
        isSwitchingChannel = false;
        isZoomSet = false;
        panoDevice = false;
        isCardBackShow = false;
        isOnlinkVideoCall = false;
        capacity = "";
        banner_type = 1;
        isShowGuide = false;
        // The queue is created with this activity before onCreate, so dialogs queued at any point
        // share one order.
        queue = new PopWinQueue(this);
        mCameraConnectLogHelper = new CameraConnectLogHelper();
        changeDeviceClick = false;
        watchRunableBeRemoved = false;
        firstLiveAfterBind = false;
        enterLiveTime = 0L;
        NAME = "webkit";
        declineLevel = 100;
        jooanipcQuality = 0;
        // Runs after the device's live interruption duration without being reset. It stops the
        // stream and then talk, sound and recording, and either asks through UnattendedDialog
        // (CommonManager.isCowelf() builds, whose OK restarts play with the loading layout) or
        // shows the paused state.
        runnable = new Runnable() {
            @Override
            public void run() {
                stopPlay();
                // stopPlay runs first in every case; only the per-feature stops depend on a camera
                // object being present.
                if (mCamera != null) {
                    stopSpeaking();

                    if (binding.getIsOpenSound()) {
                        stopListening(false);
                    }
                    if (mRecording) {
                        stopRecording(false);
                    }
                    stopShow();
                }
                if (CommonManager.isCowelf()) {
                    UnattendedDialog unattendedDialog = new UnattendedDialog(CameraPlayerNewActivity.this);
                    unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            livePlayClick(true);
                        }
                    });
                    unattendedDialog.showUnattendedDialog(CameraPlayerNewActivity.this);

                } else {
                    // Outside isCowelf builds nothing is asked: live controls are disabled and the
                    // paused flag lets the layout show the paused state.
                    setLiveStatus(false);
                    binding.setIsLivePause(true);
                }

            }
        };
        lowerPowerDialog = false;
        // Fires when no first frame arrives within 25 s of startLivingCountDown. isTimeoutRunnable
        // lets setDeviceStatusUI tell a timeout from a power-saving stop, and setConnectFail shows
        // the retry UI.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()&&!isDestroyed()){
                    LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
                    isTimeoutRunnable = true;
                    setConnectFail();
                }
            }
        };
        random = new Random();
        progress = 1;
        // Fake progress while a device wakes: each run adds a random step from 0 to 5 and
        // reschedules after 500 ms, e.g. 1 → 4 → 9. Once the sum reaches 99 or more, the bar is
        // pinned at 99 and no further run is posted.
        wakeRunnable = new Runnable() {
            @Override
            public void run() {
                // update progress bar
                int step = random.nextInt(6);
                progress += step;
                LogUtils.i(TAG, "progress = " + progress);
                if (progress < 99) {
                    binding.wakeProgressBar.setProgress(progress);
                    if (mP2PHandler != null)
                        mP2PHandler.postDelayed(wakeRunnable, 500L);
                } else {
                    binding.wakeProgressBar.setProgress(99);
                }
            }
        };
        presetPositionList = new ArrayList<>();
        isSpeakC9E = false;
        // Press-and-hold talk for half-duplex devices. For full-duplex devices it returns false,
        // which lets the click listener set in setVoiceIntercom (voiceIntercom) handle the tap.
        voiceIntercomTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isTalkSimplex) {
                    return false;
                }
                // Returning true consumes the gesture, so no click follows while the privacy mask
                // is on. The toast is shown only on the down event, not on every move.
                if (isOpenHidePrivacy()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                    }
                    return true;
                }

                //判断直播状态
                if (!binding.getLiveEnable()) {
                    return false;
                }

                // Presses within 1300 ms of the last release are refused, e.g. a release at t=10.0
                // s blocks presses until t=11.3 s.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long time = System.currentTimeMillis();
                    if (time - lastUpTime <= 1300L) {
                        ToastUtil.showShort(R.string.click_so_fast);
                        return true;
                    }
                    if (isOpenHidePrivacy()) {
                        ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                        return false;
                    }

                    // Not living: the press is swallowed without starting talk.
                    if (!mStatusManager.getLivingStatus()) {
                        return true;
                    }

                    // mPlayHelp.stopVoiceMonitor is called directly instead of stopListening, so
                    // the binding's sound flag stays on; that flag is what lets the release branch
                    // restart listening afterwards.
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        if (binding.getIsOpenSound()) {
                            mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                        }
                        isSpeakC9E = true;
                        //弹窗提示
                        showSpeakDialog();
                        binding.setIntercom(true);
                        initIntercomUI();


                        mPlayHelp.intercom(myDeviceInfo, true, null);
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (speakDialog != null && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }
                    if (isSpeakC9E) {
                        lastUpTime = System.currentTimeMillis();
                        binding.setIntercom(false);
                        initIntercomUI();

                        isSpeakC9E = false;
                        mPlayHelp.stopIntercom(myDeviceInfo);
                        if(binding.getIsOpenSound()){
                            startListening(false);
                        }
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    }
                    // The visit record with code "4" is uploaded on every release or cancel,
                    // including ones where talk never started.
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
                return true;
            }
        };
        // Handles the recording messages. It is built with this activity and its messages are
        // removed in onDestroy.
        mLocalHandler = new WeakReferenceHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Recording confirmed: any earlier timer thread is stopped and a new one
                    // started that reports through 518. Sound is switched on if it was off, so
                    // audio is part of the recording state.
                    case recordConstant:
                        // 开始录像
                        if (mThreadShowRecordTime != null) {
                            mThreadShowRecordTime.stopThread();
                        }
                        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                        //开启录屏线程
                        mThreadShowRecordTime.start();
                        if (!binding.getIsOpenSound()) changeSoundVolume(false);
                        mRecording = true;
                        binding.setRecording(true);
                        break;
                    // The stop button was disabled in startRecord; it becomes clickable once the
                    // reported recordTime reaches 1500, so a stop cannot follow a start too
                    // closely.
                    case 518:
                        // 刷新录像时长
                        long recordTime = msg.getData().getLong("recordTime");
                        String showStr = msg.getData().getString("showStr");
                        binding.tvRecordTime.setText(showStr);
                        if (recordTime >= 1500L) {
                            recordBtnClickable(true);
                        }
                        break;
                    // Sent separately to re-enable the record button.
                    case 519:
                        // 录像按钮恢复可点击
                        recordBtnClickable(true);
                        break;
                }
            }
        };
        getmSoftMonitorHeight = 0;
        // Reposted every 60 s by getOperatorsSignals while live, and only for devices that report
        // 4G carrier and signal over the P2P link.
        signalRunnable = new Runnable() {
            @Override
            public void run() {
                if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                    get4GInfo();
                }
            }
        };
        goBack100Percent = false;
        // Runs when card playback or the video call returns. A returned NewDeviceInfo replaces the
        // current one; without one the old record is refreshed anyway. Sound is turned off and the
        // title and intercom UI updated.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtils.e(TAG, "intentActivityResultLauncher:跳转回调");
                LogUtils.e(TAG, "intentActivityResultLauncher:result.getData()" + result.getData() + "  result.getResultCode():" + result.getResultCode());
                if (result.getData() != null) {
                    Serializable serializableExtra = result.getData().getSerializableExtra("DEVICE_INFO");
                    if (serializableExtra instanceof NewDeviceInfo) {
                        mDeviceInfo = (NewDeviceInfo) serializableExtra;
                        binding.tvTitle.setText(mDeviceInfo.getNickName());
                        binding.tvTitle1.setText(mDeviceInfo.getNickName());
                    } else {
                        LogUtils.e(TAG, "类型转换失败：不是 NewDeviceInfo 类型");
                    }
                } else {
                    LogUtils.e(TAG, "result.getData() 为 null");
                }
                isCardBackShow = true;
                binding.setIsOpenSound(false);
                // The empty uid is ignored by onActivityResultUpdateDeviceInfo; mDevUID is kept.
                onActivityResultUpdateDeviceInfo(mDeviceInfo, "");
                if (cameraTurnedOffDialog != null) {
                    cameraTurnedOffDialog.dismiss();
                }
                if (result.getData() != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) result.getData().getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                    }
                }
                // Re-registers softMonitor with mPlayHelp and installs a fresh first-frame
                // callback. upCameraSwitch(false) then refreshes the shutdown state without
                // starting play.
                initCameraView();
                initIntercomUI();
                upCameraSwitch(false);
            }
        });
        times = 0;
        // Ten-minute (600000 ms) poll of the device's data card. Unlike queryFlowPkg, it also
        // requires network type "2" and skips the query when the left usage is "0" ("0.0" for the
        // CT branch), yet still reschedules. Devices on neither path stop polling.
        queryFlowPkgRunnable = new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                            if (!"0".equals(mDeviceInfo.getLeftUsage())) {
                                // The counter goes up only when a query is actually sent.
                                times++;
                                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                            }
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(this, 600000L);
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                                if (!"0.0".equals(mDeviceInfo.getLeftUsage())) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                            if (mP2PHandler != null) {
                                mP2PHandler.postDelayed(this, 600000L);
                            }
                        }
                    }
                }

            }
        };
        scaleActionListener = new MonitorScaleListener() {
            @Override
            public void onActionMove(float moveDistance) {
                // Each move feeds the pinch distance into the zoom ruler, which then reports
                // values back through valueChangedListener.
                if (binding.zoomRuleView != null) {
                    binding.zoomRuleView.setMoveDistance(moveDistance);
                }
            }

            @Override
            public void onActionPointerDown() {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onActionPointerUp() {
                if (binding.zoomRuleView != null) {
                    binding.zoomRuleView.onActionPointerUp();
                }
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisibility(View.GONE);
                }
            }
        };
        valueChangedListener = new ZoomRuleView.OnValueChangedListener() {
            @Override
            public void onActionDown() {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisible(View.VISIBLE);
                }
            }

            @Override
            public void onElectronicZoom(int value, float zoom, String zoomText) {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setZoom(zoomText + "x");
                }
                if (binding.softMonitor != null) {
                    binding.softMonitor.setElectronicZoom(zoom);
                }
            }

            @Override
            public void onValueChangedEnd(int value) {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisible(View.GONE);
                }
            }

            @Override
            public void onZoom(int value, float zoom) {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setZoom(zoom + "x");
                }
                setElectronicZoom();
            }

            @Override
            public void sendCmd(int cmd) {
                // 云台变焦指令
                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(cmd));
            }
        };
        clickCancelFullScreen = false;
        isOnClickShutdown = false;
    }

    /**
     * Maps the duration unit code: empty or "0" gives day, "1" gives month, and any other value
     * gives year, e.g. "2" gives year.
     */
    private String getTimeUnit(String durationUnit) {
        if (TextUtils.isEmpty(durationUnit)) {
            return getString(R.string.day);
        }
        if (durationUnit.equals("0")) {
            return getString(R.string.day);
        } else if (durationUnit.equals("1")) {
            return getString(R.string.month);
        } else {
            return getString(R.string.year);
        }
    }

    /**
     * 弹出引导框
     */
    private void guardCtrlDialog() {
        // The guide overlay is sized from linLiveContent's measured size, which is 0 before the
        // first layout pass. Cancelling it moves on to the overexposure query.
        int width = binding.linLiveContent.getMeasuredWidth();
        int height = binding.linLiveContent.getMeasuredHeight();
        GuideDialog dialog = new GuideDialog(this, width, height, mDeviceInfo.selfDevice(), sharedDeviceCanPlaybackVideo);
        dialog.setCancleClickListener(new GuideDialog.onCancleClickListener() {
            @Override
            public void cancle() {
                getOverexposure();
            }
        });
        dialog.show();
    }

    /**
     * 根据SD卡状态提示格式化或查询开通云存储的提示信息
     */
    private void handleSDCardCallback(SDCardStatusEnum sdcse) {
        // The cloud-first flag is read with default true. Cloud prompts are requested only once it
        // is false, and only for devices whose cloud storage is UN_OPEN and which are not 4G
        // devices without data.
        boolean first = (boolean) SharedPreferencesUtil.getInstance().getParam(this,
                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        // A format suggestion shows its dialog regardless of the cloud-first flag.
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            /* SD卡建议进行格式化 */
            showFormatDialog();
        }

        if (sdcse == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i("CameraPlayerNewActivity", "没有检测到SD卡");
            if (!first && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                // The response arrives through the LiveData watched in initCloudObserve, which
                // picks the dialog by promptStatus.
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }

        if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i("CameraPlayerNewActivity", "sd卡异常");
            if (!first && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    /**
     * 对讲回调，更新对讲状态和对讲控件
     *
     * @param isSuccess  是否成功
     */
    private void handleSpeakingCallback(boolean isSuccess) {
        // Reached from message 4098. On success a full-duplex device also starts listening, so
        // audio flows both ways; a failure resets the button to idle.
        LogUtils.i("CameraPlayerNewActivity", "对讲回调 ret = " + isSuccess);
        if (!isSuccess) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            mSpeaking = true;
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
    }

    /**
     * 设置清晰度回调，成功则重新拉流并刷新清晰度UI，
     * 失败则提示并手动取消显示Loading
     *
     * @param isSuccess  是否设置成功
     */
    private void handleVideoDefinition(boolean isSuccess) {
        // Reached from message 4096. Success pauses and resumes the stream on the new definition
        // and refreshes the label with isCheck true, so it stays hidden while loading shows.
        // Failure cancels the 25 s countdown started in setPreviewDefinition, but only while
        // living, and hides loading.
        LogUtils.i("CameraPlayerNewActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            if (mStatusManager.getLivingStatus()) {
                removeLivingCountDown();
            }
            setPlayerLoadingShow(false);
        }
    }

    private void hideBanner() {
        // INVISIBLE keeps the banner's space in the layout, so the menu below does not jump; the
        // menu switches to its rounded background.
        binding.llBanner.setVisibility(View.INVISIBLE);

        if (CommonManager.isCowelf()) {
            calculateStreetView();
        }
        binding.linLiveMenu.setBackground(getResources().getDrawable(R.drawable.bg_bottom_r16_ffffff));
    }

    private void hidePrivacyHidUI() {
        privacyHideView.setVisibility(View.GONE);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * Also cancels any pending wake-progress run, so the bar stops advancing once the sleep view
     * is gone.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * Without a P2P camera for the uid the screen closes: back to the main screen after a bind,
     * otherwise finish. Otherwise bitrate reduction is set (on only for B1E), the monitor view is
     * bound and play starts; isLingNew devices go through livePlayTry, which first checks the
     * power-saving mode.
     */
    private void initCamera() {
        if (mCamera == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
            } else {
                finish();
            }
            return;
        }

        /* B1E设备降低码率 */
        enableReduceBitrate(DeviceConfig.isB1E(mDeviceInfo));
        initCameraView();
        if (isLingNew) {
            livePlayTry();
        } else {
            livePlayClick(true);
        }
    }

    private void initCameraView() {
        // Voice monitoring is set up before the texture view, and both are keyed to the current
        // myDeviceInfo, so this must run after myDeviceInfo is replaced.
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> list = new ArrayList<MYVideoMonitor>();
        list.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, list, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int i) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        mP2PHandler.sendEmptyMessage(101);
                        receiveSnapshotCommand();
                    }, 1000);
                }
                if (isLingNew) {
                    l2DeviceOnline = 0;
                    setDeviceStatusUI();
                }
            }
        });
    }

    /**
     * 设置云存储观察者
     */
    private void initCloudObserve() {
        // Turns a cloud-prompt response into a queued dialog. Both statuses need error code "0"
        // and a non-empty message: promptStatus 2 carries a comma-separated date list for the SD
        // exception dialog, 3 a message text for the no-card dialog. Other statuses queue nothing
        // but still start the queue.
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse response) {
                if (response.getPromptStatus() == 2) {
                    if ("0".equalsIgnoreCase(response.getError_code())) {
                        if (!TextUtils.isEmpty(response.getCsPromptMessage())) {
                            // A message of only commas, such as ",", splits into an empty array
                            // because String.split drops trailing empty strings; the method then
                            // returns before queue.startPopup.
                            List<String> dates = Arrays.asList(response.getCsPromptMessage().split(","));
                            if (dates.isEmpty()) {
                                return;
                            }
                            // The cancel button opens the SD card page and OK opens cloud
                            // purchase. Dismissing advances the queue chain so later dialogs can
                            // show.
                            SimpleDialogBuilder builder = new SimpleDialogBuilder((o, chain) -> {
                                DialogHelper.showSdCardExceptionDialog(
                                        CameraPlayerNewActivity.this, dates,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        new SDCardExpectionDialog.OnCancelOkListener() {
                                            @Override
                                            public void onCancel() {
                                                jump2SDCardActivity();
                                            }

                                            @Override
                                            public void onOk() {
                                                Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false);
                                            }
                                        }).setOnDismissListener(dialog1 -> chain.showNext());
                            }) {
                                @Override
                                public String getName() {
                                    return "MarketingOperation";
                                }
                            };
                            queue.addBuilder(builder);
                        }
                    }
                } else if (response.getPromptStatus() == 3) {
                    if ("0".equalsIgnoreCase(response.getError_code())) {
                        if (!TextUtils.isEmpty(response.getCsPromptMessage())) {
                            String message = response.getCsPromptMessage();
                            SimpleDialogBuilder builder = new SimpleDialogBuilder((o, chain) -> {
                                Dialog smdialog = DialogHelper.commonDialog(CameraPlayerNewActivity.this,
                                        ResUtils.getString(R.string.sd_card_not_detected1), message,
                                        ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                        true, () -> jump2SDCardActivity(),
                                        () -> Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false));
                                smdialog.setOnDismissListener(dialog1 -> chain.showNext());
                                smdialog.show();
                            }) {
                                @Override
                                public String getName() {
                                    return "MarketingOperation";
                                }
                            };
                            queue.addBuilder(builder);
                        }
                    }
                }
                // Started after each response; the queue shows whatever builders are waiting.
                queue.startPopup();
            }
        });

    }

    /**
     * 初始化数据和View
     */
    private void initData(boolean is) {
        // The banner request comes first. getVasType is parsed with Integer.parseInt, so a
        // non-numeric value throws here.
        iBannerPresenter.getBannerContent(1,
                Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(),
                mDeviceInfo.getUId(), true);

        // A relay status of 1 tells SettingHelp that the device has no relays.
        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            mSettingHelp.setDevNoRelays();
        }

        /* 判断是何种对讲方式，不同的对讲方式 UI展示逻辑也不同 */
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        /* 是否为Ling新设备 */
        isLingNew = DeviceConfig.isLingNew(mDeviceInfo);
        // Reply and working-mode items are shown for own isLingNew devices only; other devices
        // have them hidden, while a shared isLingNew device keeps whatever state they had.
        if (isLingNew) {
            /* 如果是我自己的设备 才显示工作模式菜单项 */
            if (mDeviceInfo.selfDevice()) {
                binding.setIsReply(true);
                binding.linWorkingMode.setVisibility(View.VISIBLE);
            }
        } else {
            binding.setIsReply(false);
            binding.linWorkingMode.setVisibility(View.GONE);
        }

        // The four-picture setting is the negation of configShowNewFourPic().
        binding.setConfigShowFourPics(!configShowNewFourPic());

        /* 低功耗设备显示电量 */
        if (mDeviceInfo.isLowPowerDevice() || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.setIsPowerSupply(true);
        } else {
            binding.setIsPowerSupply(false);
        }

        // Charging defaults to 0; remote properties supply it only when the value is a Double.
        // setPowerUI treats 1 as charging, which shows the charging icon and suppresses the
        // battery warnings.
        double charging = 0;
        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                charging = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                charging = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }
        // The power UI is drawn only for remote viewing of low-power devices with a known
        // capacity, or of A7B battery devices; an empty capacity then counts as 100.
        if (!isLocalMonitor && ((!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice())
                || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor))) {
            Log.i("CameraPlayerNewActivity", "电源电量：" + capacity);
            setPowerUI(charging, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
        }

        // Shows the last saved main snapshot as placeholder until the stream draws.
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);

        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            //4:3的播放比例
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.75f);
        } else {
            //16:9的播放比例
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        }
        CameraPlayerNewActivity mine = this;
        // Posted on titleInclude so the preset space is computed after the title has a measured
        // height.
        binding.titleInclude.post(() -> mine.computePresetHeight());
        // Resetting ptzDirect makes the next PTZ state response set the position directly, without
        // an edge toast.
        ptzDirect = 0;
        getPtzRotationState();
        initSharePermission();

        if (DeviceConfig.isA7B(mDeviceInfo)) {
            binding.setIsVideoCall(true);
        } else {
            binding.setIsVideoCall(false);
        }

        /*刷新隐私遮挡状态UI*/
        setPrivacyMaskStatusUI();

        /*根据不同的对讲方式及一些配置项 更新对讲按钮的显示*/
        initIntercomUI();

        //初始化软解监控
        initSoftMonitor();

        // Relay buttons appear only for own devices of a relay-capable model.
        if (OldDeviceConfig.supportJiDianQi(mDeviceInfo.getDeviceModel())
                && mDeviceInfo.selfDevice()) {
            updateRelayUI();
            binding.linJidianqi1.setVisibility(View.VISIBLE);
            binding.linJidianqi2.setVisibility(View.VISIBLE);
        } else {
            binding.linJidianqi1.setVisibility(View.GONE);
            binding.linJidianqi2.setVisibility(View.GONE);
        }

        // One particular package name turns off the 50x mode of the zoom ruler; all others use it.
        if ("com.belvirex.smarteye.lenovo".equals(getPackageName())) {
            binding.zoomRuleView.setIs50Multiple(false);
        } else {
            binding.zoomRuleView.setIs50Multiple(true);
        }
        // Zoom devices get the zoom button in its off look and the pinch listener on softMonitor;
        // others hide the button.
        if (DeviceConfig.supportZoom(mDeviceInfo)) {
            binding.txZoomSet.setVisibility(View.VISIBLE);
            if (binding.softMonitor != null) {
                binding.softMonitor.setZoomListener(scaleActionListener);
            }
            Drawable leftCheckDrawable = getResources().getDrawable(R.drawable.ic_zoom_off);
            leftCheckDrawable.setBounds(0, 0,
                    leftCheckDrawable.getMinimumWidth(), leftCheckDrawable.getMinimumHeight()); //设置边界
            binding.txZoomSet.setCompoundDrawables(leftCheckDrawable, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        } else {
            binding.txZoomSet.setVisibility(View.GONE);
        }

        // Starts the data-package query and its ten-minute polling, then applies the camera on/off
        // state without starting play.
        queryFlowPkg();
        upCameraSwitch(false);
    }


    /**
     * 初始化各控件的点击、触摸和拖动事件
     */
    private void initEvent() {
        binding.linCapture.setOnClickListener(v -> onCaptureButtonClick(v)); //截图按钮
        binding.ivCapture1.setOnClickListener(v -> onCaptureIconClick(v));

        // The first action stores the current time under new_over_exposure, which crossFade and
        // showOverExposure compare with today to hold the hint back; the second action only hides
        // the hint.
        binding.tvCloseOverexposure.setOnClickListener(new View.OnClickListener() { //关闭过曝提醒
            @Override
            public void onClick(View view) {
                DialogHelper.commonDialog(CameraPlayerNewActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, () -> {
                    //关闭并不再提醒设置
                    binding.linOverexposure.setVisibility(View.GONE);

                    SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
                }, () -> {
                    binding.linOverexposure.setVisibility(View.GONE);
                }).show();
            }
        });

        // The touch listener returns true, so softMonitor gets every gesture through its own
        // onTouch and nothing below it does.
        binding.softMonitor.setOnTouchListener((v, event) -> onSoftMonitorTouch(v, event));
        binding.softMonitor.OnSingleClickListener(() -> onPlayerAreaClick());
        binding.linVideoController.setOnClickListener(v -> { }); //拦截事件，不让其下面的view获得事件。

        //全屏状态下退出全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> onCancelFullScreenClick(v));

        binding.linSound.setOnClickListener(v -> onSoundVolumeClick(v));
        // The small sound icon uses the same click handling as the main sound button.
        binding.ivSound1.setOnClickListener(v -> onSoundVolumeLongClick(v));

        //初始化按住语音按钮事件
        setVoiceIntercom();

        binding.linVolume.setOnClickListener(v -> onVolumeSelectorClick(v));//调节音量页面
        binding.imgCloseVolume.setOnClickListener(v -> onVolumeSelectorReset(v)); //关闭页面

        // Microphone volume. The new value is sent only when the finger lifts, and always together
        // with the current speaker value.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                aiVolume = seekBar.getProgress();
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });
        // Speaker volume, sent the same way on lift with the current microphone value.
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtils.e("CameraPlayerNewActivity", "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });

        //切换清晰度
        binding.tvQuality.setOnClickListener(v -> onQualityClick(v));

        // The label inside the loading view always changes quality for the main device, even in
        // four-picture mode.
        tvQuality2.setOnClickListener(v -> onQualityFallbackClick(v));

        //轮盘切换
        binding.ivLandPtz.setOnClickListener(v -> onLandPtzToggle(v));

        //设置界面
        binding.ivDeviceSetting.setOnClickListener(v -> onSnapshotClick(v));

        //消息通知
        binding.ivMessageNotification.setOnClickListener(v -> openShareMessageSettings(v));

        //分享
        binding.tvDeviceShare.setOnClickListener(v -> openShareDevice(v));

        //全屏按钮
        binding.ivFullScreen.setOnClickListener(v -> onFullScreenClick(v));

        binding.linFullScreen.setOnClickListener(v -> onFullScreenButtonClick(v));

        binding.ivReply.setOnClickListener(v -> onQuickReplyClick(v));
        binding.linVoiceReply.setOnClickListener(v -> onQuickReplyButtonClick(v));
        //工作模式
        binding.linWorkingMode.setOnClickListener(v -> openElectricManager(v));
        //留言
        binding.linMessage.setOnClickListener(v -> onMessageClick(v));
        //云存储
        binding.linCloudPlayback.setOnClickListener(v -> onCloudClick(v));
        // 本地存储
        binding.linCardPlayback.setOnClickListener(v -> openCardPlayback(v));

        //预设点
        mPresetFunction = new PresetFunction(this, mDeviceInfo);
        binding.linPreset.setOnClickListener(v -> onPresetClick(v));
        //定位地图
        binding.linLocationMap.setOnClickListener(v -> openDeviceMap(v));
        //巡航
        binding.linCruiseSet.setOnClickListener(v -> onCruiseSetClick(v));

        //隐私遮挡
        binding.linPrivacyHide.setOnClickListener(v -> onPrivacyMaskClick(v));
        binding.tvOutLoad.setText(R.string.out_of_data_click_to_recharge_data);
        //recharge
        binding.tvRechargeTraffic.setOnClickListener(v -> onTrafficRechargeClick(v));

        //继电器1
        binding.linJidianqi1.setOnClickListener(v -> onRelay1Click(v));

        //继电器2
        binding.linJidianqi2.setOnClickListener(v -> onRelay2Click(v));
        //变倍
        binding.txZoomSet.setOnClickListener(v -> onZoomSetClick(v));

        binding.linVideoCall.setOnClickListener(v -> onVideoCallClick(v));

        binding.offlineHelpTv.setOnClickListener(v -> onOfflineHelpClick(v));

        binding.wakeDeviceBtn.setOnClickListener(v -> onWakeDeviceClick(v));

        // A cloud banner tap is tracked and opens cloud purchase; taps before a banner has arrived
        // do nothing.
        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng()
                            .eventId("live_cloud_new_banner_click")
                            .addAttribute("live_banner_id", 1)
                            .addAttribute("button_status", bannerData.getCloudUserBanner().getButton())
                            .trace();
                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this, bannerData.getAlgUserBanner().getTitle(), bannerData.getAlgUserBanner().getUrl(), "live_banner", "live_banner_id", 2, mDevUID);
                }
            }
        });

        binding.linPlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.toCloudVideoListActivityWithCow(CameraPlayerNewActivity.this, mDeviceInfo);
            }
        });
        // The cloud prompt observer is registered last, after all click handlers.
        initCloudObserve();
    }

    /**
     * 四画面的事件回调
     */
    private void initFourPicture() {
        // The four-picture view reports back through this listener; the activity mirrors its state
        // in fourSelected, the quality label, title, sound and PTZ controls.
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                // Leaving single full screen inside the grid means a tile is selected, so
                // fourSelected becomes true and the grid icon is selected.
                fourSelected = !isSingle;
                binding.ivFourPictures.setSelected(!isSingle);
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean enable) {
                LogUtils.d("CameraPlayerNewActivity", "onDeviceOPenSound, enable:" + enable + "device:" + deviceInfo.getDeviceName());
                binding.setIsOpenSound(enable);
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    binding.tvTitle1.setText(deviceInfo.getDeviceName());
                }
                binding.setIs4gSignal(false);
            }

            @Override
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            // show=true always shows the controller; show=false toggles it, so a tap on the grid
            // hides a visible controller or shows a hidden one.
            @Override
            public void onShowMediaController(boolean show) {
                if (show) {
                    showMediaController();
                } else if (!binding.getShowMediaController()) {
                    showMediaController();
                } else {
                    hideMediaController();
                }
            }

            @Override
            public void setSupportPtzState(boolean support) {
                CameraPlayerNewActivity.this.setSupportPtzState(support);
            }

            @Override
            public void showPtz(boolean show, boolean isLeftAndRight) {
                binding.setPtzShow(show);
                binding.ivLandPtz.setSelected(show);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isLeftAndRight);
            }

            @Override
            public void stopIntercom() {
                mSpeaking = false;
                updateSpeakingUI(false);
            }
        });
    }

    /**
     * 根据对讲状态和单双向对讲刷新对讲按钮
     */
    private void initIntercomUI() {
        // Picks one of six icon and text pairs from three facts: talking now (binding intercom),
        // half or full duplex, and camera switched off (checked only for devices with video
        // on/off). While talking, the off state is not used.
        boolean cameraTurnedOff;
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            cameraTurnedOff = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        } else {
            cameraTurnedOff = false;
        }
        if (binding.getIntercom()) {
            LogUtils.i("CameraPlayerNewActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else if (isTalkSimplex) {
            if (cameraTurnedOff) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
            }
            binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
        } else {
            if (cameraTurnedOff) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
            }
            binding.tvVoiceIntercom.setText(R.string.start_phone);
        }
    }

    /**
     * 初始化小轮盘弹窗
     */
    private void initPtz() {
        // The small wheel sends the same start and stop PTZ calls as the main wheel.
        // measureClBottom then decides whether it is shown and also installs the four-picture
        // listener.
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum state) {
                updateAddOrSubtract(state);
            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
        measureClBottom();
    }

    /**
     * 初始化软解码的view
     */
    private void initSoftMonitor() {
        // Resizing is posted so it runs after the current layout pass; initMonitorPortraitSize
        // also builds the small PTZ wheel.
        binding.linLiveContent.post(() -> {
            //软件解码
            initMonitorPortraitSize();
        });
        boolean supportFakePtz = DeviceConfig.supportFakePtzControl(mDeviceInfo);
        binding.softMonitor.setSupportFakePtzControl(supportFakePtz);
    }

    /**
     * Everything here depends on mDeviceInfo; with no device the view stays unconfigured and
     * onCreate has already ended.
     */
    private void initView() {
        if (mDeviceInfo == null) {
            return;
        }

        if (DeviceConfig.isLingNew(mDeviceInfo)) {
            binding.setIsShowBottomVoiceReply(true);
        }

        //设置屏幕保持常亮
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> onBackClick(v));

        mStatusManager = new StatusManager();
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        iBannerPresenter = new IBannerPresenterImpl(this);

        //create loading view
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        // Looked up before the loading view is added, so tvQuality2 is ready for the guide and the
        // quality label.
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        privacyHideView = new PrivacyHideView(this);
        binding.linLiveContent.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);


        zoomLoadingView = new ZoomAnimView(this);
        binding.linLiveContent.addView(zoomLoadingView);
        zoomLoadingView.setVisibility(View.GONE);
        binding.zoomRuleView.setOnValueChangedListener(valueChangedListener);
        binding.zoomRuleView.setVisibility(View.GONE);
        binding.setIsPrivacyEnable(false);
        // A tap on the loading view retries with the full loading layout.
        mPlayerLoadingView.setOnClickListener(v -> retryLivePlay());
        setTitleDrawable(true);

        binding.playBtnLayout.setOnClickListener(v -> onPlayBtnClick(v)); //播放按钮

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        //init mPtzHelper view and listener
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, null, new PtzHelper.TouchWheelListener() {

            @Override
            public void onTouchUpWheel() {//离线时不可操作
                if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                    return;
                }
                if (fourSelected) {
                    binding.fourPictureView.stopPtz(mPtzHelper);
                } else {
                    stopAddOrSubtract();
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum state) {
                if (fourSelected) {
                    binding.fourPictureView.onTouchWheel(mPtzHelper, state);
                } else {
                    updateAddOrSubtract(state);
                }
            }
        });
        // The four arrow images use onTouch, which maps view ids to PTZ directions.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        if (CommonManager.isCowelf()) {
            binding.ivRadicalOpenCloudStorage.setOnClickListener(v -> onBuyCloudClick(v));
        }

        // Registers for MQTT online status, video-call state and solution switching; each result
        // arrives through the named method.
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom);
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);

    }


    private void initWebView() {
        // radicalInfo must already be set before this runs, because it is dereferenced right away.
        // isShowRadicalLayout assigns it.
        Log.e("TAG", "radicalInfo.getVideoListUrl()" + radicalInfo.getVideoListUrl());
        // Storage and JavaScript are on, file access and password saving off. Multiple windows are
        // supported through onCreateWindow below.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);//设置js可用
        // 允许JavaScript打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放、
        webSettings.setSupportMultipleWindows(true);  // 支持多窗口
        webSettings.setDefaultFontSize(16);//设置默认字体大小
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false); // 关闭 WebView 的垂直滚动条
        //设置js回调方法
        newAndroidJsInterface = new AndroidJsInterface(this, mDeviceInfo,
                new OnPayResponseResultListener() {
                    @Override
                    public void onPaySuccess() {
                        finish();
                    }

                    @Override
                    public void onPayFailed() {

                    }

                    @Override
                    public String getProductParams() {
                        return "";
                    }

                    @Override
                    public void onGoBack() {

                    }
                });
        // The name "webkit" is the one page script uses to reach AndroidJsInterface; it matches
        // the NAME field.
        webView.addJavascriptInterface(newAndroidJsInterface, "webkit");
        webView.setInitialScale(100);
        // onCreateWindow gives the page a new WebView through the transport message. That view is
        // not added to any layout and destroys itself on onCloseWindow.
        webView.setWebChromeClient(new PayWebChromeClient(this){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // 创建新的WebView
                WebView newWebView = new WebView(view.getContext());
                // 设置新的WebView为当前窗口
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                // 设置WebChromeClient以处理新的WebView关闭
                newWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        // 关闭新窗口
                        window.destroy();
                    }
                });

                return true; // 返回true表示已处理新窗口事件
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress after the activity is destroyed is dropped.
                if (isDestroyed()) {
                    return;
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(view.getUrl())) {
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    return;
                }
            }
        });
        //进行事件传递和获取
        webView.setWebViewClient(new PayWebViewClient(this, mDeviceInfo.getDeviceid(), new PayWebViewClient.IVerfityResult() {
            @Override
            public void onVerfityEx(String errCode) {
                H5ExceptionTools.showH5Ex(CameraPlayerNewActivity.this, errCode);
            }
        }) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("onPageFinished---url: " + url);
                // The bridge gets the cloud JSON on every finished page, including about:blank,
                // because this call comes before the check.
                newAndroidJsInterface.loadPageFinishedUrl(view, VasProvisionModelImpl.getCommonToH5JsonForCloud(mDeviceInfo));
                // "about:blank".contains(url) is true for "about:blank" itself and for any part of
                // it, e.g. an empty url.
                if ("about:blank".contains(url)) {
                    return;
                }

                // A pay-result url is stored in the static redirect_url of PayWebViewClient.
                if (url.contains(PayConstant.getHuahaiPayResult())) {
                    PayWebViewClient.redirect_url = url;
                }

                String substring = url.substring(url.lastIndexOf("/") + 1);

            }
        });

    }


    private boolean isOpenHidePrivacy() {
        return mDeviceInfo.getPtzCoverState() == 1;
    }

    /**
     * Decides whether the device gets the combined playback layout, and as a side effect loads
     * radicalInfo from preferences, which initWebView and the countdown need.
     * CommonManager.isCowelf() builds use the device's isRadical flag; others look for the model
     * in radicalInfo's model list. Any exception, e.g. bad JSON, gives false.
     */
    private boolean isShowRadicalLayout() {
        boolean istrue = false;
        try {
            if (CommonManager.isCowelf()) {
                istrue = mDeviceInfo.getDeviceInfo().isRadical();
                radicalInfo = new Gson().fromJson(SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, ""), RadicalInfo.class);
            } else {
                String strRadicalInfo = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "");
                Gson gson = new Gson();
                radicalInfo = gson.fromJson(strRadicalInfo, RadicalInfo.class);
                if (radicalInfo != null) {
                    istrue = radicalInfo.getModelList().contains(mDeviceInfo.getDeviceModel());
                }
            }

        } catch (Exception e) {
            istrue = false;
        }

        // The radical banner shows only when the layout applies and cloud storage is UN_OPEN or
        // EXPIRED.
        boolean isCloudNotOpen = "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay());
        binding.setShowRadical(istrue && isCloudNotOpen);

        // With the layout and either card or cloud playback available, both buttons give way to
        // one playback button, which is visible only in isCowelf builds.
        if (istrue && (DeviceConfig.isSupportCardBack(mDeviceInfo) || mDeviceInfo.hasCloudStoragePermission())) {
            if (CommonManager.isCowelf()) {
                binding.linPlayback.setVisibility(View.VISIBLE);
            }
            binding.linCloudPlayback.setVisibility(View.GONE);
            binding.linCardPlayback.setVisibility(View.GONE);
        } else {
            binding.linPlayback.setVisibility(View.GONE);
            //判断是不是支持SD卡录像回放功能，如果支持的话，显示SD卡录像回放，否则不显示
            if (DeviceConfig.isSupportCardBack(mDeviceInfo)) {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            //判断开通云存服务，如果支持的话，显示云存功能，否则不显示
            if (!mDeviceInfo.hasCloudStoragePermission() && (!mDeviceInfo.selfDevice() || DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()))) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
        }
        return istrue;
    }


    /**
     * 现场机位是否支持旋转
     */
    private boolean isSupportPtzRotation() {
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * 跳转到SD卡界面
     */
    private void jump2SDCardActivity() {
        // Shared devices cannot open the SD card page; only a toast is shown.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }


    private void startShowAfterCancel() {
        startShow();
    }

    /**
     * 重设方向为竖屏
     */
    private void resetPortraitOrientation() {
        // Applies once after cancelFullScreen: a plain portrait lock replaces the sensor portrait
        // that was set there.
        if (clickCancelFullScreen) {
            LogUtils.i("CameraPlayerNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     *
     * @param flipStatus 翻转状态
     */
    private void applyFlipState(FlipMirrorEnum flipStatus) {
        // Some models report flip inverted: for them CLOSE means flipped. The stored flip is 1 or
        // 0 either way, but the picture is flipped only when the model supports image flip.
        boolean shouldFlip;

        if (OldDeviceConfig.flipStatusIsOpposite(mDeviceInfo.getDeviceModel())) {
            shouldFlip = (flipStatus == FlipMirrorEnum.CLOSE);
        } else {
            shouldFlip = (flipStatus == FlipMirrorEnum.OPEN);
        }

        mDeviceInfo.setFlipMirror(shouldFlip ? 1 : 0);
        boolean shouldFlipImage = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && shouldFlip;

        setHardSoftMonitorFlip(shouldFlipImage);
    }

    /**
     * Space for the preset popup: screen height minus player and title, minus the nav bar when
     * visible or the status bar when not, with fixed corrections for a few model strings. E.g.
     * 2400 − 607 − 150 − 130 = 1513 px for a visible nav bar.
     */
    private void computePresetHeight() {
        if (BarUtils.isNavBarVisible(this)) {
            if (EventReportUtils.getModel().equals("V2361A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else if (CommonManager.isDuoDuoJianKong(getPackageName())) {
                // The real screen size is used when getRealScreenSize returns at least two values;
                // index 1 is taken as the height.
                if (QMUIDisplayHelper.getRealScreenSize(this).length > 1) {
                    presetHeight = QMUIDisplayHelper.getRealScreenSize(this)[1]
                            - playerHeight - binding.titleInclude.getHeight()
                            - QMUIDisplayHelper.getNavMenuHeight(this)
                            - BarUtils.getStatusBarHeight();
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                            - playerHeight - binding.titleInclude.getHeight()
                            - QMUIDisplayHelper.getNavMenuHeight(this)
                            - BarUtils.getStatusBarHeight();
                }

            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this);

                if (EventReportUtils.getModel().equals("CPH2363")) {
                    presetHeight = presetHeight - CommonUtil.dp2px(35);
                }
            }
        } else {  // 不可见
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight() - 50;
            } else if (EventReportUtils.getModel().equals("CLK-AN00")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight()
                        - BarUtils.getStatusBarHeight() - 30;
            } else {
                if (QMUIDisplayHelper.getRealScreenSize(this).length > 1) {
                    presetHeight = QMUIDisplayHelper.getRealScreenSize(this)[1]
                            - playerHeight - binding.titleInclude.getHeight()
                            - BarUtils.getStatusBarHeight();
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                            - playerHeight - binding.titleInclude.getHeight()
                            - BarUtils.getStatusBarHeight();
                }
            }
        }
    }


    private void onCaptureButtonClick(View v) {
        capture();
    }

    private void onCaptureIconClick(View v) {
        capture();
    }

    /**
     * Forwards every touch to softMonitor's own handler (pinch and fake PTZ) and consumes it.
     */
    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    /**
     * The quality popup closes first. With presets open, a tap toggles the ball PTZ panel;
     * otherwise it toggles the media controller, but only while living.
     */
    private void onPlayerAreaClick() {
        hideQualityPopupWindow();
        if (mPresetFunction.isPresetOpen()) {
            if (binding.rlBallPtzControl.getVisibility() == View.VISIBLE) {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            } else {
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            }
        } else {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }
    }

    private void onCancelFullScreenClick(View v) {
        cancelFullScreenPre();
    }

    private void onSoundVolumeClick(View v) {
        // interruptOverClick returns false for a repeated tap that comes too soon, which is
        // ignored.
        if (!CommonUiHelper.interruptOverClick()) return;
        changeSoundVolume(true);
    }

    private void onSoundVolumeLongClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        changeSoundVolume(true);
    }

    /**
     * Toggles the volume panel. The branches act on the state before the flip at the end: closing
     * the panel brings cloud and banner back (not for local viewing); opening it hides them, or
     * recomputes the wheel size in isCowelf builds.
     */
    private void onVolumeSelectorClick(View v) {
        if (!mStatusManager.getLivingStatus()) return;
        if (binding.getVolumeSelected()) {
            if (isLocalMonitor) { // 局域网时
                binding.setShowCloud(false);
            } else {   // 非局域网时
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) { //是否支持云存
                    binding.setShowCloud(true);
                }
            }
            showBanner();
        } else {
            if (CommonManager.isCowelf()) {
                calculateStreetView();
            } else {
                binding.setShowCloud(false);
                binding.setShowBanner(false);
            }
            hideBanner();
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * The close button always ends with the panel closed; local viewing keeps cloud hidden and
     * shows no banner.
     */
    private void onVolumeSelectorReset(View v) {
        if (isLocalMonitor) {
            binding.setShowCloud(false);
        } else {
            if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(true);
            }
            showBanner();
        }
        binding.setVolumeSelected(false);
    }

    private void onQualityClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        // In four-picture mode the quality dialog applies to the selected tile; with no tile
        // selected nothing happens.
        if (fourSelected) {
            NewDeviceInfo selectedDevice = binding.fourPictureView.getSeletedDevice();
            if (selectedDevice != null) {
                selectQuality(selectedDevice);
            }
        } else {
            selectQuality();
        }
    }

    private void onQualityFallbackClick(View v) {
        selectQuality();
    }

    /**
     * Toggles the landscape wheel. Hiding it also hides a visible position view at once by sending
     * message 1 without delay.
     */
    private void onLandPtzToggle(View v) {
        if (!isShowLandPtz) {
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);

        } else {
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);

            }

        }
    }

    private void openDeviceSettingPage() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    /**
     * Requests a fresh main snapshot and opens settings 100 ms later.
     */
    private void onSnapshotClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (mDeviceInfo == null) return;
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> openDeviceSettingPage(), 100);
    }

    private void openShareMessageSettings(View v) {
        Intent intent = new Intent(CameraPlayerNewActivity.this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        this.startActivity(intent);
    }

    private void openShareDevice(View v) {
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    /**
     * The full-screen icon and button behave the same: enter full screen, or leave it and recheck
     * the overexposure hint.
     */
    private void onFullScreenClick(View v) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
            showOverExposure();
        }
    }

    private void onFullScreenButtonClick(View v) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
            showOverExposure();
        }
    }

    private void onQuickReplyClick(View v) {
        // Both reply controls open the quick-reply popup, debounced.
        if (!CommonUiHelper.interruptOverClick()) return;
        sendQuickReply();
    }

    private void onQuickReplyButtonClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        sendQuickReply();
    }

    private void openElectricManager(View v) {
        Intent electricIntent = new Intent(this, L2ElectricManagerActivity.class);
        electricIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(electricIntent);
    }

    /**
     * Fast repeats are ignored. AI status 1 or 3 opens the message page through MixStacksManager;
     * other values open the plain message list.
     */
    private void onMessageClick(View v) {
        if (CommonUtil.isFastClick()) return;
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }

    private void onCloudClick(View v) {
        cloudClick();
    }

    /**
     * Passes the current decline level and quality to card playback. It is launched through
     * intentActivityResultLauncher, so the return refreshes this screen.
     */
    private void openCardPlayback(View v) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        intent.setClass(this, S3CardPlaybackActivity.class);
        intentActivityResultLauncher.launch(intent);
    }

    private void onPresetFourPictureSwitch() {
        binding.rlBallPtzControl.setVisibility(View.GONE);
        binding.softMonitor.setFourPicture(true);
    }

    /**
     * Blocked while offline, masked or shut down. The preset popup needs storage permission
     * (request code 0) and gets presetHeight; switching to four-picture from it hides the ball
     * panel and tells softMonitor.
     */
    private void onPresetClick(View v) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        LogUtils.e("CameraPlayerNewActivity", "预置点高度：" + presetHeight);

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            //显示预置点
            mPresetFunction.showPresetPopupWindow(presetHeight, 0, () -> onPresetFourPictureSwitch());
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            //隐藏工具栏
            binding.setShowMediaController(false);
        }


    }

    private void openDeviceMap(View v) {
        Intent intent = new Intent(this, DeviceMapActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }


    /**
     * Same three guards as presets. presetPositionList keeps its last value when the preset
     * function has none.
     */
    private void onCruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
    }


    /**
     * Only the offline guard applies. Mode 1 is sent when the cover is on (state 1) and 2 when it
     * is off; setPrivacyMaskResponse turns the cover on only for a reported mode 2.
     */
    private void onPrivacyMaskClick(View view) {

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        int isOnSelectedMode = mDeviceInfo.getPtzCoverState() == 1 ? 1 : 2;

        ScheduleBean ptzHideSchedule = mDeviceInfo.getPtzHideSchedule();
        if (ptzHideSchedule == null) {
            ptzHideSchedule = new ScheduleBean();
        }
        // The privacy mask request is sent only for isPlatformBelvirex devices. For others the click
        // ends after the offline check.
        if (mDeviceInfo.isPlatformBelvirex()) {
            mSettingHelp.setPrivacyMask(isOnSelectedMode, null, this::setPrivacyMaskResponse);
        }
    }

    /**
     * Opens the traffic recharge page with "0" as the third bundle argument.
     */
    private void onTrafficRechargeClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),
                mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }


    /**
     * Toggles relay 1: a current "1" sends 0, anything else sends 1. Non-numeric text is caught
     * and the tap does nothing.
     */
    private void onRelay1Click(View view) {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getRelay1Switch())) {
            try {
                if (1 == Integer.parseInt(mDeviceInfo.getRelay1Switch())) {
                    mSettingHelp.setRelaySwitch(0, 1, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                } else {
                    mSettingHelp.setRelaySwitch(1, 1, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same toggle for relay 2.
     */
    private void onRelay2Click(View view) {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getRelay2Switch())) {
            try {
                if (1 == Integer.parseInt(mDeviceInfo.getRelay2Switch())) {
                    mSettingHelp.setRelaySwitch(0, 2, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                } else {
                    mSettingHelp.setRelaySwitch(1, 2, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the zoom ruler. Turning it on hides the cloud area; turning it off restores cloud
     * only for remote devices that support it.
     */
    private void onZoomSetClick(View view) {

        if (!isZoomSet) {
            isZoomSet = true;

            binding.setShowCloud(false);

            binding.zoomRuleView.setVisibility(View.VISIBLE);

            Drawable d = getResources().getDrawable(R.drawable.ic_zoom_on);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(d, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner);
            binding.txZoomSet.setSelected(true);

        } else {
            isZoomSet = false;

            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo))
                    binding.setShowCloud(true);
            }

            binding.zoomRuleView.setVisibility(View.GONE);

            Drawable d = getResources().getDrawable(R.drawable.ic_zoom_off);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(d, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        }
    }

    /**
     * Guards run in order: offline, privacy mask, live disabled, shutdown; each ends the tap.
     */
    private void onVideoCallClick(View view) {

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_video_no_use));
            return;
        }

        if (!binding.getLiveEnable()) {
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }


        // The audio permission is only checked once camera permission is granted.
        // isOnlinkVideoCall is set only when the call activity launches and is cleared right after
        // the launch, so a missing permission never leaves it set.
        boolean permissionGranted = hasCameraPermission(getString(R.string.str_camera_video_call), getString(R.string.str_unopened_camera), getString(R.string.str_camera_video_call_set));
        permissionGranted = permissionGranted && hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
        if (permissionGranted) {
            isOnlinkVideoCall = true;
            Intent intent = new Intent(this, NewVideoCallPlayActivity.class);
            intent.putExtra("DEVICE_ID", mDeviceInfo.getUId());
            intentActivityResultLauncher.launch(intent);
            isOnlinkVideoCall = false;
        }
    }


    private void onOfflineHelpClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Stores the wake result and reconnects without the loading layout.
     */
    private void setL2DeviceOnline(int online) {
        this.l2DeviceOnline = online;
        livePlayClick(false);

    }

    /**
     * Moves the result to the UI thread, because setL2DeviceOnline touches views and starts play.
     */
    private void onL2DeviceOnlineResult(int online) {
        runOnUiThread(() -> setL2DeviceOnline(online));
    }

    /**
     * Starts the online query and the fake progress from 1 at the same time; the bar runs until
     * the query result replaces the view.
     */
    private void onWakeDeviceClick(View view) {
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> onL2DeviceOnlineResult(online));

        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    /**
     * The text of the play button decides the action: wake_faile (set by applyIdleUi for a
     * sleeping device) retries the wake; any other text replays.
     */
    private void onPlayBtnClick(View view) {

        if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            livePlayClick(true);
        }
    }

    private void onBuyCloudClick(View view) {
        // Both cloud states open the same purchase page.
        if (mDeviceInfo.getCSDisplay().equalsIgnoreCase("UN_OPEN")) {
            // 开通云存储服务
        } else {
            // 购买云存储
        }
        LogUtils.i("CameraPlayerNewActivity", "mDeviceInfo.getCSDisplay() = " + mDeviceInfo.getCSDisplay());
        Router.toBuyCloudActivity(this, mDeviceInfo, false);
    }

    private static void showMobileDataToast() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    /**
     * Both answers to the data dialog play and stop it from being queued again.
     */
    private void livePlayAfterDataConfirm(boolean needReConnect) {
        livePlay(needReConnect);
        this.mShouldShowDataDialogIfNeed = false;
    }

    private void livePlayAfterDataCancel(boolean needReConnect) {
        livePlay(needReConnect);
        this.mShouldShowDataDialogIfNeed = false;
    }

    /**
     * Third callback of the data dialog: shows the idle play button instead of playing.
     */
    private void showIdleUi() {
        setupIdleUI(true);
    }

    /**
     * After a wake check, 2 (offline) stops everything and shows the status view; 0 or 1
     * reconnects without the loading layout.
     */
    private void onLivePlayTryResult(int online) {
        this.l2DeviceOnline = online;
        if (online == 2) {
            setPlayerLoadingShow(false);
            stopAllEvent();
            setDeviceStatusUI();
        } else {
            LogUtils.d("CameraPlayerNewActivity", "省电模式-在线进行重连");
            livePlayClick(false);
        }
    }


    private void onLivePlayTryL2Online(int online) {

        // The online check answers through a callback, so the result is moved to the UI thread.
        runOnUiThread(() -> onLivePlayTryResult(online));
    }

    private void retryLivePlay() {
        livePlayClick(true);
    }

    /**
     * Status 1 gets the renewal style, no side margins and a buy-cloud click; other statuses get
     * the detail style with 10 dp margins, and 4 opens the AI page. Closing the notice advances
     * the queue.
     */
    private void showPromptNotify(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo, PopChain chain) {

        binding.setShowSmallNotify(true);
        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        TextView btnYellowNotify = (TextView) binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        if (csPromptMessageInfo.getPromptStatus() == 1) {
            btnYellowNotify.setText(R.string.renew_now);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#ff3633").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            //布局左右无边距
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;
            }
        } else {
            btnYellowNotify.setText(com.belvirex.qiaoanzhilian.R.string.get_detail);
            String textColor = "#0099FF", bgColor = "#F5FCFF", btnColor = "#0099FF", strokeColor = "#A4DBFF";
            // One package check switches text, button and border colors to red.
            if (CommonManager.isDuoDuoJianKong(this.getPackageName())) {
                textColor = btnColor = strokeColor = "#E43826";
                bgColor = "#FEF5F4";
            }
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid(bgColor).stroke(strokeColor, 1).corner(8).build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid(btnColor).corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor(textColor));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.GONE);
            //展示边距
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = CommonUtil.dp2px(10f);
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = CommonUtil.dp2px(10f);
            }
        }
        binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
            @Override
            public void onNotifyClick(View view) {
                if (csPromptMessageInfo.getPromptStatus() == 1) {
                    Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this, getString(R.string.ai_bigmodel2),
                            Global.isPrdEnv() ? CommonConstant.Ai_ANALYZE_BUY_URL_RELEASE : CommonConstant.Ai_ANALYZE_BUY_URL_TEST,
                            "play", null, 0, mDeviceInfo.getDeviceid());
                }

            }

            @Override
            public void onDismiss() {
                chain.showNext();
            }
        });
    }

    /**
     * Only the chosen source reaches setQuickReplyState; status 0 means sent.
     */
    private void sendQuickReplyState(View view, int mode, Integer source) {
        quickReplyPopup.dismiss();

        SetQuickReplyListener o = new SetQuickReplyListener() {
            @Override
            public void getResultData(@NonNull SetQuickReplyResp setQuickReplyResp) {
                if (setQuickReplyResp.status == 0) {
                    ToastUtil.showToast(getString(R.string.str_send_success));
                } else {
                    ToastUtil.showShort(R.string.str_send_fail);
                }
            }
        };

        mSettingHelp.setQuickReplyState(source, o);

    }

    private void onIntercomClickFirst(View view) {
        voiceIntercom(true);
    }

    private void onIntercomClickSecond(View view) {
        voiceIntercom(true);
    }

    /**
     * The play button is shown unless the out-of-traffic panel is visible. canRetry labels it
     * wake_faile for a sleeping device (l2DeviceOnline 1) and loading_timeout_replay otherwise;
     * without retry the label is hidden.
     */
    private void applyIdleUi(boolean canRetry) {
        setPlayerLoadingShow(false);
        //流量功能开启，隐藏黑色屏幕上的现实按钮View
        if (binding.linOutOfTraffic.getVisibility() != View.VISIBLE) {
            binding.playBtnLayout.setVisibility(View.VISIBLE);
        }
        if (canRetry) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            if (l2DeviceOnline == 1) {          // 如果设备终端2.0 返回睡眠，显示唤醒按钮及其返回结果；如果设备终端2.0返回空或者在线状态则显示超时重连
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                getDeviceOnline();
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Restores tvQuality2 to wrap width, 18 dp height and 11 sp text after the clarity guide, then
     * moves to the share guide.
     */
    private void onClarityGuideDismiss(CustomGuideView customGuideView, PopChain chain, View it) {
        customGuideView.hide();
        binding.tvQualityFake.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
        tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

        showShareGuide(chain);
    }

    private void onRadicalDialogClose(View view) {
        radicalDialog.dismiss();
    }

    /**
     * Last step of the guide chain; clearing isShowGuide allows rotation again and the queue moves
     * on.
     */
    private void onSettingGuideDismiss(PopChain chain, View it, IGuide guide) {
        guide.dismissGuide();
        isShowGuide = false;
        chain.showNext();
    }

    /**
     * The share guide is followed by the setting guide.
     */
    private void onShareGuideDismiss(PopChain chain, View it, IGuide guide) {
        guide.dismissGuide();
        showSettingGuide(chain);
    }


    /**
     * Stores the result and hands recordResultDeal the value 1.
     */
    private void onRecordBallResult(boolean result) {
        recordBallSuccess = result;
        recordResultDeal(1);
    }

    private void showRecordEndToast() {
        ToastUtil.showToast(getText(R.string.live_record_end).toString());
    }

    /**
     * Shared devices show the cover from the stored state before connecting; own devices hide it
     * and wait for the privacy query. isLoadLayout true shows loading with the 25 s timeout; false
     * restarts only the timeout and hides play and offline views.
     */
    private void livePlay(boolean isLoadLayout) {
        switchToLivePLay();

        if (mDeviceInfo.selfDevice()) {
            privacyHideView.setVisibility(View.GONE);
        } else {
            if (mDeviceInfo == null) {
                return;
            }
            privacyHide(mDeviceInfo.getPtzCoverState());
        }

        // Asks the device for its current mask state, but not for local-mode devices.
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo) && !mDeviceInfo.isLocalMode()) {
            mSettingHelp.getPrivacyMaskStatus(this::getPrivacyMaskStatusResponse);
        }

        setLiveStatus(false);
        binding.setIntercom(false);
        if (isLoadLayout) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        // NetWorkUtil value 0 is the mobile-data case; the toast follows 500 ms later.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            // 使用移动数据时，提示正在使用流量播放
            HandlerTools.getInstance().postDealyToUi(() -> showMobileDataToast(), 500);
        }

        startPlay();
    }

    private void setFullScreen() {
        // 270 requests normal landscape.
        setFullScreen(270);
    }
    /**
     * Ignored once the activity is finishing. A device reported asleep (mDeviceStatus 0) gets the
     * sleep view instead of a failure.
     */
    private void setConnectFail() {
        if ((!isFinishing()) && (!isDestroyed())) {

            if (mDeviceStatus == 0) {
                setSleep();
                return;
            }

            removeLivingCountDown();

            // Stops recording, talk and sound before the stream itself, then shows the retry UI
            // with the thumbnail.
            stopAllEvent();
            mPlayHelp.stopPlay();

            setLiveStatus(false);

            setupIdleUI(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            if (isLingNew) {
                setDeviceStatusUI();
            }
        }
    }

    private void popFrame() {
        // Each call builds a new PlayDialogHelper_2025 on the shared queue; prompt notices come
        // back through showPromptNotify.
        new PlayDialogHelper_2025(this, mDeviceInfo, queue, (info, chain) -> showPromptNotify(info, chain)).popupFrame();
    }

    private void setElectronicZoom() {
        // Resets local zoom to 1.0, used after optical zoom and when screen size changes.
        binding.softMonitor.setElectronicZoom(1.0F);
    }

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");

        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    /**
     * The loading view and the binding flag are kept in step; updateQualityUi reads the flag to
     * keep the label hidden while loading.
     */
    private void setPlayerLoadingShow(boolean loadingShow) {
        if (loadingShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * battery is the charging flag (1 = charging). Levels 3 to 14 warn about low battery once;
     * below 3 warns about a depleted battery only when no session is connected. E.g. level 10 not
     * charging shows the low dialog; level 2 with a live session shows none.
     */
    private void setPowerUI(double battery, int batteryLevel) {
        int topResId;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            topResId = MainPageHelper.getA7BPowerTopIcon(batteryLevel);
        } else {
            topResId = MainPageHelper.getPowerTopIcon(batteryLevel);
        }
        binding.ivCapacity.setBackgroundResource(topResId);
        binding.ivCapacityLand.setBackgroundResource(topResId);
        if (batteryLevel >= 3 && batteryLevel < 15 && !lowerPowerDialog && battery != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean connected = mCamera.TK_isSessionConnected();
            if (batteryLevel < 3 && !lowerPowerDialog && battery != 1 && !connected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (battery == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topResId);
            binding.ivCapacityLand.setImageResource(topResId);
        }
        // A7B batteries show the icon only, without a percentage.
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(batteryLevel + "%");
            binding.tvCapacityLand.setText(batteryLevel + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queries the data card once now and schedules the ten-minute runnable; devices that are
     * neither CU-query nor CT devices are not queried.
     */
    private void queryFlowPkg() {
        if (mDeviceInfo != null) {
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    times += 1;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                    }
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                    }
                }
            }
        }
    }

    /**
     * An MQTT offline time of 0 shows the generic disconnected text; otherwise the formatted time.
     * A formatting error leaves the previous text.
     */
    private void setOfflineTime() {
        //设备离线时间
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String updateTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.tvShowUpdate.setText(getString(R.string.offline_time) + ": " + updateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Hides the traffic and play views and re-enables the privacy button before showing the
     * offline panel with its time.
     */
    private void setOfflineUI() {
        binding.linOutOfTraffic.setVisibility(View.GONE);
        binding.linPrivacyHide.setEnabled(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }

    /**
     * Asked when the device reports reduced bitrate at quality 3. Confirm switches to quality 1;
     * back leaves the screen; cancel keeps quality 3.
     */
    private void needUserAgree() {

        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }

        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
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

    /**
     * Live-preview devices without a timeout hide the panel. Otherwise the panel shows unless the
     * device is online or loading, with the timeout, power-saving or ultra-saving text. E.g. mode
     * "1" while asleep shows the power-saving text.
     */
    private void setDeviceStatusUI() {
        int status = getDeviceStatus();
        if (status == L2_LIVE_PREVIEW && !isTimeoutRunnable) {
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else {
            LogUtils.i("CameraPlayerNewActivity", "省电模式，设备p2p状态 = " + l2DeviceOnline);
            if (getDeviceOnline() || mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                binding.linLiveUnavailable.setVisibility(View.GONE);
            } else {
                binding.playBtnLayout.setVisibility((View.GONE));
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offlineHelpTv.setVisibility(View.GONE);
                if (status == L2_LIVE_PREVIEW && isTimeoutRunnable) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                }
                if (status == L2_POWER_SAVING_MODE) {
                    binding.offLineHintTv.setText(getString(R.string.language_code_3373));
                } else if (status == L2_ULTRA_POWER_SAVING_MODE) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc));
                }
            }
        }
    }

    /**
     * Live-preview devices play at once; power-saving ones first show loading and ask whether the
     * device is awake.
     */
    private void livePlayTry() {
        if (getDeviceStatus() == L2_LIVE_PREVIEW) {
            livePlayClick(true);
            return;
        }
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.setIsSleep(false);
        setPlayerLoadingShow(true);
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> onLivePlayTryL2Online(online));
    }

    /**
     * Guards in order: out of data on an online device shows the traffic panel; a camera switched
     * off shows offline or the power-on prompt; mobile data queues the data dialog until it is
     * answered once. Otherwise play starts.
     */
    private void livePlayClick(final boolean start) {

        if (mDeviceInfo == null) {
            return;
        }
        binding.setIsLivePause(false);
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            //设备在线，才能点击播放按钮，才能判断是否要弹窗
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            binding.linPrivacyHide.setEnabled(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            return;
        }
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (mShouldShowDataDialogIfNeed
                && NetWorkUtil.getNetWorkInfo(this) == 0) {
            // The three callbacks are confirm, cancel and idle, in that order.
            queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> livePlayAfterDataConfirm(start), () -> livePlayAfterDataCancel(start), () -> showIdleUi()));
            queue.startPopup();
        } else {
            livePlay(start);
        }
    }

    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            // isBindDevice lives in the base class and is cleared after the first frame;
            // firstLiveAfterBind keeps the bind state for navigation.
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            firstLiveAfterBind = isBindDevice;
        }

        // Looked up by the id alone; onCreate checks for null again and closes the screen.
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);

        if (mDeviceInfo == null) {
            finish();
            return;
        }

        // The camera, the SDK device info and SettingHelp are all derived from this device, so
        // they are refreshed together whenever it changes.
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void selectQuality() {
        selectQuality(mDeviceInfo);
    }

    /**
     * A null device changes nothing. The matching title-list entry is renamed so the drop-down
     * shows the new nickname, and upCameraSwitch(true) restarts play when video is on.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String devUid) {
        if (deviceInfo == null)
            return;
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        for (SearchDeviceResponse.DataBean.RowsBean bean : switchNewDeviceInfo) {
            if (bean.getDeviceId().equals(mDeviceInfo.getUId())) {
                bean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        setShareAccountUI();
        initIntercomUI();
        upCameraSwitch(true);
        // The camera is looked up again by mDevUID, not by the given device.
        if (!TextUtils.isEmpty(mDevUID)) {
            mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
            mSelectedChannel = 0;
        }
        setPrivacyMaskStatusUI();
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }

    private void setCameraSwitch() {
        // Without a network the switch is refused with a toast.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // The value to send is derived from the current on/off value by switchValues.
        int enable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(enable, CameraPlayerNewActivity.this::setCameraSwitchResponse);
    }

    /**
     * State 1 shows the cover, disables live, cancels the timeout, closes the volume panel and
     * greys the preset button; any other value removes it. The privacy button is enabled only for
     * online devices.
     */
    private void privacyHide(int privacyMaskStat){
        LogUtils.e("CameraPlayerNewActivity","privacyHide:"+privacyMaskStat);
        if (privacyMaskStat == 1) {
            binding.setIsPrivacyHide(true);
            showPrivacyHidUI();
            setLiveStatus(false);
            removeLivingCountDown();
            binding.setVolumeSelected(false);
            binding.ivPreset.setImageDrawable(getDrawable(R.mipmap.ic_new_preset_false));
            binding.tvPreset.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        } else {
            binding.setIsPrivacyHide(false);
            hidePrivacyHidUI();
            binding.ivPreset.setImageDrawable(getDrawable(R.mipmap.ic_new_preset));
            binding.tvPreset.setTextColor(getResources().getColor(R.color.color_7A7A7A));
        }
        if (mDeviceInfo.isDeviceOnline()){
            binding.setIsPrivacyEnable(true);
        }
    }

    private void openPlatformControl(boolean open) {
        if (binding.softMonitor != null) {
            binding.softMonitor.setShareType(open);
        }
    }

    /**
     * The flip is applied to the software monitor only.
     */
    private void setHardSoftMonitorFlip(boolean mirror) {
        binding.softMonitor.setFlip(mirror);
    }

    /**
     * 设置隐私模式状态UI
     */
    private void setPrivacyMaskStatusUI() {
        //判断是否支持隐私模式，分享账号不显示
        if (!isLocalMonitor && DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.linPrivacyHide.setVisibility(View.VISIBLE);
            } else {
                binding.linPrivacyHide.setVisibility(View.GONE);
            }
        } else {
            binding.linPrivacyHide.setVisibility(View.GONE);
            hidePrivacyHidUI();
        }
    }

    private void setFourPictureUI(boolean selected) {
        binding.ivFourPictures.setSelected(selected);
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    /**
     * One-shot layout listener, removed on its first call. The small PTZ wheel shows when 150 dp
     * is more than the height left after 280 dp: at density 3, h = 1200 leaves 360 < 450, so it
     * shows. initFourPicture runs at once, not after layout.
     */
    private void measureClBottom() {
        ViewTreeObserver viewTreeObserver = binding.lin2.getViewTreeObserver();
        View view = binding.lin2;
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                int topPadding = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 280);
                int leftPadding = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 150);
                if (binding.getFullScreen()) {
                    binding.setSmallPtzShow(false);
                } else {
                    int padding = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 30);
                    final int paddingTop = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 20);
                    if (leftPadding > (h - topPadding)) {
                        binding.setSmallPtzShow(true);
                        final int topHeight = ((h - topPadding) - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 70)) / 2;
                        final int paddingLeft = w / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                }
            }
        });
        initFourPicture();
    }

    /**
     * The status manager and the binding's live flag always change together here.
     */
    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    /**
     * Own devices and local viewing follow device capabilities; shared devices follow the share
     * permissions. A global hide of cloud functions and the isLingNew rules are applied last and
     * override both branches.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());

        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                //只有不支持才隐藏
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }

            if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.VISIBLE);
            } else {
                binding.linPreset.setVisibility(View.GONE);
            }

            if (DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            } else {
                binding.linCruiseSet.setVisibility(View.GONE);
            }

            binding.linLocationMap.setVisibility(!isLocalMonitor && DeviceConfig.supportLocationTracking(mDeviceInfo) ? View.VISIBLE : View.GONE);

            // Software-framework devices never get platform control, whatever their cloud-platform
            // support.
            if (mDeviceInfo.getSoftwareFramework()) {
                //软件框架 默认不支持
                openPlatformControl(false);
            } else {
                if (DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }

            //云台控制
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));

            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if (Router.isRadicalDevice(mDeviceInfo) && CommonManager.isCowelf()) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }

            //卡回看
            if (DeviceConfig.isSupportCardBack(mDeviceInfo)) {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCardPlayback.setVisibility(View.GONE);
            }

            //本地观看不用推送数量
            if (isLocalMonitor) {
                binding.setIsLocal(true);
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                //设置一下上面的标题
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            } else {
                binding.setIsLocal(false);
                binding.linMessage.setVisibility(View.VISIBLE);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            //分享
            binding.linPreset.setVisibility(View.GONE);

            binding.linLocationMap.setVisibility(!isLocalMonitor && DeviceConfig.supportLocationTracking(mDeviceInfo) ? View.VISIBLE : View.GONE);

            binding.linCruiseSet.setVisibility(View.GONE);
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }

            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                //云平台
                if (!sharedDeviceCanCloudControl) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }

            //云台控制
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo) ? true : false);

            // 报警消息
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            } else {
                binding.linMessage.setVisibility(View.VISIBLE);
            }

            // 卡回看
            if (sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCardPlayback.setVisibility(View.GONE);
            }

            // 云存回看
            if (mDeviceInfo.hasCloudStoragePermission() && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                if (Router.isRadicalDevice(mDeviceInfo) && CommonManager.isCowelf()) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            } else {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
        }

        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.linCloudPlayback.setVisibility(View.GONE);
        }

        if (isLingNew) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
            binding.linCardPlayback.setVisibility(View.GONE);
        }
    }

    /**
     * Down arrow while the list is closed, up arrow while open.
     */
    private void setTitleDrawable(boolean arrowsDown) {
        Drawable drawable;
        if (!arrowsDown) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Touch and click are both set on the same views. The touch listener returns false for full
     * duplex, letting the click call voiceIntercom(true); for half duplex it consumes the gesture.
     */
    private void setVoiceIntercom() {
        //按压监听
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        //点击事件处理
        binding.linVoiceIntercom.setOnClickListener(v -> onIntercomClickFirst(v));

        binding.ivVoiceIntercom1.setOnClickListener(v -> onIntercomClickSecond(v));
    }

    private void setSupportPtzState(boolean isSupport) {
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    // 是否支持旋转
    private void setupSupportPtzRotation() {
        // In four-picture mode the wheels get the new position and the edge toast, and the method
        // returns. Otherwise supported devices show the position view, which DelayHandler hides
        // 3000 ms later, and the response is applied as a control update.
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp result) {
                boolean flip = false;
                if (fourSelected) {
                    showRotationToast(result, true);
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        flip = true;
                    } else {
                        flip = false;
                    }

                    binding.steeringWheelView.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.invalidate();
                    return;
                }

                final boolean isSupport = isSupportPtzRotation();
                setSupportPtzState(isSupport);
                if (isSupport) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    if (mDelayHandler != null) {
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                getPtzRotationStateResponse(result, true);
            }
        });
    }

    /**
     * Nothing shows unless the AI or the cloud part is on. isCowelf builds show the banner row and
     * resize the wheel; others set the binding flag.
     */
    private void showBanner() {
        if (!binding.getShowAi() && !binding.getShowCloud()) {
            return;
        }

        if (CommonManager.isCowelf()) {
            binding.llBanner.setVisibility(View.VISIBLE);
            calculateStreetView();
        } else {
            binding.setShowBanner(true);
        }

        binding.linLiveMenu.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * The AI part shows only together with the cloud part; with cloud alone the cloud card takes
     * the long background and the renew text.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        if (data.getAlgUserBanner() != null && binding.getShowCloud()) {
            binding.setShowAi(true);
        } else {
            binding.setShowAi(false);
        }

        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }

        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    /**
     * Cancel sends the camera switch command; the type tells the dialog which message to show (1
     * from one-touch call, 2 from the switch button, 3 after a switch response).
     */
    private void showCameraTurnedOffDialog(int type) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                setCameraSwitch();
            }

            @Override
            public void onSure() {

            }
        }, type);
    }

    private void showJiDianQiBg(View v, boolean isOn) {
        if (isOn) {
            v.setBackgroundResource(R.drawable.ic_jidianqi_on);
        } else {
            v.setBackgroundResource(R.drawable.ic_jidianqi_off);
        }
    }

    /**
     * OK opens the provision page for the given device.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));

        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                // 开服务
                VasProvisionModelImpl.getInstance().vasOpenDetail(CameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Shows the hint only when a closing time is stored (non-zero) and is not today, and only once
     * per screen.
     */
    private void showOverExposure() {
        long tempTime = SharedPrefsManager.getLong("new_over_exposure", 0L);

        if (!isOverExposureShowed) {
            if (tempTime != 0) {
                if (!TimeUtils.isToday(tempTime)) {
                    isOverExposureShowed = true;
                    binding.linOverexposure.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stops the stream and everything running on it, then shows the sleep view with the wake
     * button.
     */
    private void setSleep() {
        stopAllEvent();
        stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();

        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * The cover overlay and preset close happen only for online devices; loading is hidden in
     * every case.
     */
    private void showPrivacyHidUI() {
        setPlayerLoadingShow(false);
        if (mDeviceInfo.isDeviceOnline()) {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            mPresetFunction.dismissPreset();
            privacyHideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initWebView reads radicalInfo, which isShowRadicalLayout loads in onCreate, so the dialog
     * needs that step first.
     */
    private void showRadicalDialog() {
        if (radicalDialog != null && radicalDialog.isShowing()) {
            return;
        }
        radicalDialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_radical_info, null);
        radicalDialog.setContentView(view);
        view.findViewById(R.id.iv_quit).setOnClickListener(v -> onRadicalDialogClose(v));
        webView = view.findViewById(R.id.web);

        initWebView();
        webView.loadUrl(radicalInfo.getProductListUrl());
        Log.e("radicalInfo", radicalInfo.getProductListUrl());
        Window window = radicalDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radicalDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves key handling to the dialog, so back still closes it.
                event.getKeyCode();
                return false;
            }
        });
        radicalDialog.show();
    }

    /**
     * A red packet shows when the offer is claimable ("true") and cloud is not yet opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void setupIdleUI(boolean isIdle) {
        // Can be called from any thread; the UI work runs on the UI thread.
        runOnUiThread(() -> applyIdleUi(isIdle));
    }

    // ptzDirect 501-504 对应四个转动方向，到达边缘时提示
    private void showRotationToast(@NonNull GetPtzStateResp ptzResult, boolean isPtzRotate) {
        boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                if (flip) {
                    if (ptzResult.getX_cur_step() == ptzResult.getX_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getX_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }

            } else if (ptzDirect == 502) {
                if (flip) {
                    if (ptzResult.getX_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getX_cur_step() == ptzResult.getX_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }

            } else if (ptzDirect == 503) {
                if (flip) {
                    if (ptzResult.getY_cur_step() == ptzResult.getY_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getY_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }

            } else if (ptzDirect == 504) {
                if (flip) {
                    if (ptzResult.getY_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getY_cur_step() == ptzResult.getY_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
        }
    }

    /**
     * The guide shows on first launch only: the showGuide preference is read with default true and
     * set to false. Otherwise the builder shows the controller and passes on. popFrame adds its
     * dialogs behind it before the queue starts.
     */
    private void showGuide() {
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object tag, @NonNull PopChain popChain) {
                boolean isShowGuide =  SharedPrefsManager.getBoolean("showGuide", true);
                if (isShowGuide) {
                    CameraPlayerNewActivity.this.isShowGuide = true;
                    SharedPrefsManager.putBoolean("showGuide", false);
                    showClarityGuide(popChain);
                } else {
                    CameraPlayerNewActivity.this.isShowGuide = false;
                    showMediaController();
                    popChain.showNext();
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

    private void showClarityGuide(@NonNull PopChain popChain) {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(params);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View inflate = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView customGuideView =
                CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置目标
                .setCustomGuideView(inflate)
                .setCalcMode(2)//1视图center 2视图上方
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)   //引导图形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();

        TextView tv = inflate.findViewById(R.id.guide_know_tv);
        tv.setOnClickListener(v -> onClarityGuideDismiss(customGuideView, popChain, v));
        customGuideView.show();
    }


    /**
     * Skipped when the setting button is hidden or in full screen; then isShowGuide is cleared
     * without moving the queue.
     */
    private void showSettingGuide(@NonNull PopChain chain) {
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            return;
        }
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> onSettingGuideDismiss(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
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
     * Skipped when the share button is hidden or in full screen; the setting guide follows
     * directly.
     */
    private void showShareGuide(@NonNull PopChain chain) {
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide(chain);
            return;
        }

        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> onShareGuideDismiss(chain, view, guide))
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

    /**
     * Reuses a showing dialog instead of stacking a second one.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Down starts moving, up stops; other actions, including cancel, do nothing.
     */
    public void action(MYPtzControlEnum byCode, MotionEvent event) {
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
        binding.ptzPositionView.isStop = false;

        mPtzHelper.updateAddOrSubtract(byCode, myDeviceInfo, mDeviceInfo, 0, 0);

    }

    /**
     * Only acts while living. Setting isStop makes getPtzRotationStateResponse ignore later state
     * responses until the next move.
     */
    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.ptzPositionView.isStop = true;

        mPtzHelper.ptzControlStop(myDeviceInfo, false);
    }

    /**
     * A null pick just closes the list. Devices still rebooting are refused. Picking the current
     * device only resets the arrow. A data-card switch is refused; RTC devices release play and
     * may be routed elsewhere. Otherwise the UI is reset and updateDeviceInfo restarts everything
     * for the new device.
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
                //收起dialog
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

                String uuid = deviceInfo.getUId();

                if (mDeviceInfo != null) {
                    if (!mDevUID.equals(uuid)) {

                        if (isDataCardSwitchDevice(deviceInfo)) {
                            ToastUtil.showShort(R.string.switching_between_data_cards);
                            return;
                        }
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

    /**
     * The button is disabled until 1500 ms of recording and a loading dialog waits for the start,
     * with a timeout. In four-picture mode a successful start sends recordConstant; otherwise
     * recordBall reports through onRecordBallResult.
     */
    private void startRecord(boolean isCheckRecordTime) {
        binding.tvRecord.setText("停止");
        recordBtnClickable(false);
        // 设置录像超时
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);


        if (fourSelected) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean result) {
                    if (result) {
                        removeRecordTimeOut();
                        dismissLoading();
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(recordConstant);
                        }
                    }
                }
            });

        } else {
            recordBall(isCheckRecordTime, result -> onRecordBallResult(result));
        }


    }

    /**
     * isClick picks the stop toast; for the single view a non-click stop shows the end toast 500
     * ms later. The timer thread is stopped and joined before the button is reset.
     */
    private void stopRecording(boolean isClick) {
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(recordConstant);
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
            if (recordBallResult) {
                if (isClick) {
                    stopRecordShowToast();
                } else {
                    mP2PHandler.postDelayed(() -> showRecordEndToast(), 500);
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        }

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
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (fourSelected) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
            } else {
                mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
            }
        }

    }

    /**
     * The options carry the scene, the bind state, forced relay, fast channel switching and the
     * privacy state. Callbacks after finishing are dropped; the first live state sets up quality,
     * and the error enums lead to the privacy, failure or offline UI.
     */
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
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtils.i("CameraPlayerNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);

                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    if (myConnectState.getFirstStartConnected()) {
                        handleConnected();
                    }
                }

                switch (myConnectState.getErrorConnectEnum()) {
                    // A masked stream counts as live, so the timeout is cancelled and the cover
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
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                }
            }
        });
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

    /**
     * Stops recording (without a click toast), then talk, then sound.
     */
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
                    stopAllEvent();
                }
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
        // Empty relay values leave the button look unchanged; "1" means on.
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay1Switch())) {
            boolean relay1 = 1 == Integer.parseInt(mDeviceInfo.getRelay1Switch());
            showJiDianQiBg(binding.linJidianqi1, relay1);

        }
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay2Switch())) {
            boolean relay2 = 1 == Integer.parseInt(mDeviceInfo.getRelay2Switch());
            showJiDianQiBg(binding.linJidianqi2, relay2);
        }
    }

    /**
     * Runs on the UI thread; only full-duplex devices update the button here, half duplex updates
     * it in the touch listener.
     */
    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(() -> {
            if (mDeviceInfo == null) {
                return;
            }
            if (!isTalkSimplex) {
                LogUtils.e("CameraPlayerNewActivity", "setIntercom:" + speaking);
                binding.setIntercom(speaking);
                initIntercomUI();
            }
        });
    }


    /**
     * The old stream is torn down with setConnectFail before mDeviceInfo is replaced, and
     * findDeviceAndCameraById reads the new record, so the order matters. initData and initCamera
     * then start the new device and popFrame queues its dialogs.
     */
    private void updateDeviceInfo(NewDeviceInfo deviceInfo) {
        setConnectFail();

        this.mDeviceInfo = deviceInfo;

        findDeviceAndCameraById(deviceInfo.getDeviceid());
        int ptzCoverState = deviceInfo.getPtzCoverState();
        privacyHide(ptzCoverState);
        initData(true);
        initCamera();
        popFrame();
    }

    private void updateQualityUi(int saveQuality) {
        updateQualityUi(saveQuality, false);
    }

    private void updateTextureParams(int width, int height) {

        // Width becomes MATCH_PARENT whatever is passed; callers set the container with
        // setLayoutParams right before, which asks for the layout that applies this height.
        binding.softMonitor.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.softMonitor.getLayoutParams().height = height;

    }

    /**
     * 音频告警弹窗
     */
    private void showWhistlingNoiseDialog() {
        // The flag is cleared before showing, so the warning appears once.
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

        // Splits the remaining time: 90061000 ms gives 1 day, 1 h, 1 min, 1 s and shows "01 day 01
        // hour 01 min"; under a day it shows hours, minutes and seconds.
        int days = (int) (millisUntilFinished / (1000 * 24 * 60 * 60));
        int hours = (int) (millisUntilFinished % (1000 * 24 * 60 * 60) / (1000 * 60 * 60));
        int minutes = (int) (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (millisUntilFinished % (1000 * 60) / 1000);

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

    /**
     * Fake-PTZ layout: the texture is taller than its container so the picture can move up and
     * down. 1080 px wide gives a 648 px container and 810 px texture for 4:3, or 607 and 759 px
     * for 16:9.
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
            height = (int) (3.0f * mScreenWidth / 5);
            layoutParams.height = height;
            binding.linLiveContent.setLayoutParams(layoutParams);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3.0F / 4));
        } else {
            LogUtils.e("假云台", "16：9");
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
        binding.linBottomMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.linBottomMenu.post(new Runnable() {
                    @Override
                    public void run() {
                        int rootHeight = binding.llRadicalRoot.getHeight();
                        int bannerHeight = binding.llBanner.getHeight();
                        int ivHeight = binding.ivRadicalOpenCloudStorage.getHeight();
                        int bottomHeight = binding.linBottomMenu.getHeight() + SizeUtils.dp2px(
                                CameraPlayerNewActivity.this, 10);
                        Log.d("aabb", "calculateStreetView rootHeight:" + rootHeight +
                                " bannerHeight:" + bannerHeight +
                                " ivHeight:" + ivHeight +
                                " bottomHeight:" + bottomHeight);
                        binding.steeringWheelView.setCustomWidth(rootHeight - bannerHeight -
                                ivHeight - bottomHeight);


                    }
                });

            }
        }, 100);
        Log.d("aabb", "calculateStreetView finish");
    }

    /**
     * 摄像头开关
     */
    public void cameraSwitch(View btnView) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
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


    /**
     * Hands the mask mode, video switch state and device id back to the caller on the launching
     * intent, before the base finish.
     */
    @Override
    public void finish() {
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
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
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

            stopShow();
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
        if (!AppUtil.isTopActivity(this)) return;
        if (isFinishing() || isDestroyed()) return;
        if (resp == null || resp.status != 0) {
            return;
        }

        if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        mDeviceStatus = resp.getDevice_status();
        if (mDeviceStatus == 0) {
            l2DeviceOnline = 1;
        } else if (mDeviceStatus == 1) {
            l2DeviceOnline = 0;
        } else {
            l2DeviceOnline = 2;
        }

        LogUtils.i("CameraPlayerNewActivity", "订阅回调：mqtt " + mDeviceStatus + " getLivingStatus = " + mStatusManager.getLivingStatus());
        if (mDeviceStatus == 1) {//在线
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
                if (deviceStatus == L2_LIVE_PREVIEW) { //深度休眠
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
        if (resp.status == 0) {
            mDeviceInfo.setVideoOnOffEnable(resp.getVideo_on_off_enable());
            upCameraSwitch(true);
            initIntercomUI();
        }
    }

    /**
     * Shows the bind dialog only for a package with a subscribe id. Its right button binds the
     * package through the lazily built IdlePackageBind.
     */
    @Override
    public void getIdleTweCallPkgSuccess(@Nullable TweCallIdlePkgInfo mResponse) {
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

        if (binding.ptzPositionView.isStop) {
            return;
        }

        boolean isRotation = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;

        setSupportPtzState(isSupportPtzRotation(mDeviceInfo));

        binding.steeringWheelView.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isRotation);
        binding.steeringWheelViewLand.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isRotation);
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
        if (response != null && response.getCall_status().equals("2")) {
            if (isOnTouchCall) {
                stopSpeaking();
            }
        }
    }

    /**
     * The two package constants fix quality 2 for their builds; others ask the device for its
     * current definition, which arrives as message 4097.
     */
    public void handleConnected() {
        LogUtils.d("CameraPlayerNewActivity", "handleConnected");
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) ||
                PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
        }
    }

    /**
     * Also cancels the pending auto-hide message 4627.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            // 取消自动隐藏媒体控制栏的消息
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * Runs before initView in onCreate, so later setup can post to mP2PHandler.
     */
    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(CameraPlayerNewActivity.this);
    }

    /**
     * Fake-PTZ devices get the taller texture; the small wheel is built after the resize.
     */
    public void initMonitorPortraitSize() {
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            fakePtzUpdateSoftMonitorPortraitSize();
        } else {
            updateSoftMonitorPortraitSize();
        }
        initPtz();
    }

    /**
     * Sound is stopped before recording, so a running recording ends muted.
     */
    public void initRecord(boolean changeScreen) {
        if (binding.getIsOpenSound()) {
            LogUtils.e("CameraPlayerNewActivity", "声音关闭333");
            stopListening(false);
        }

        if (mRecording) {
            stopRecording(changeScreen);
        }
    }

    //初始化设备分享时，是否有查看、对讲和云台控制的权限
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if(!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null){
            List<Integer> permissionList = mDeviceInfo.getSharePermission();
            if(permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)){
                sharedDeviceCanPlaybackVideo = true;
            }
            if(permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)){
                sharedDeviceCanVoiceIntercom = true;
            }
            if(permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)){
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();

        if(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1){
            binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        }else{
            binding.ivCloudActivity.setVisibility(View.GONE);
        }

        // The AI tag gif is always loaded; only its visibility depends on the device.
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        if(mDeviceInfo != null && mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1){
            binding.ivMessageActivity.setVisibility(View.VISIBLE);
        }else{
            binding.ivMessageActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is allowed only while live, not holding talk and with no guide open.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    @Override
    public void netAvailable() {
        // Called off the UI thread; the retry runs on it.
        runOnUiThread(this::retryLivePlayOnNetAvailable);
    }

    /**
     * Needs a live stream, storage permission (request code 100) and valid storage; the
     * single-view snapshot also counts toward the snapshot total.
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
            // In four-picture mode the selected tile takes the snapshot.
            if (fourSelected) {
                binding.fourPictureView.snapshot();
            } else {
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                setSnapshotSum(1);
            }
        }
    }

    /**
     * Sound, recording or talk running in four-picture mode are stopped first; full screen is left
     * 600 ms later, when the stop has finished.
     */
    private void cancelFullScreenPre() {
        // The existing comment's 600 ms gives the grid time to stop; outside four-picture mode, or
        // with nothing running, full screen ends at once.
        if (fourSelected && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Sensor portrait still allows upside-down portrait; clickCancelFullScreen lets
     * resetPortraitOrientation lock it later.
     */
    private void cancelFullScreen() {
        LogUtils.i("CameraPlayerNewActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        setElectronicZoom();
    }

    /**
     * Only devices with PTZ rotation support are asked; the response is treated as a status read,
     * not a control step.
     */
    private void getPtzRotationState() {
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

    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /** 0 normal, 1 power saving, 2 ultra power saving (the device's power_saving_mode property). */
    private int getDeviceStatus() {
        if (mDeviceInfo != null && mDeviceInfo.getBelvirexInfo() != null && mDeviceInfo.getBelvirexInfo().getProperties() != null) {
            String powerSavingMode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
            if ("1".equals(powerSavingMode)) {
                return L2_POWER_SAVING_MODE;
            } else if ("2".equals(powerSavingMode)) {
                return L2_ULTRA_POWER_SAVING_MODE;
            }
        }
        // A missing record or properties counts as live preview.
        return L2_LIVE_PREVIEW;
    }

    private void hidePtzToast() {
        // Removes any queued copy and sends message 1 to the base class PTZ handler at once.
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Does nothing when the list was never built.
     */
    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();
            setTitleDrawable(true);
        }
    }

    /**
     * Device types go straight to cloud video; otherwise: own device with a claimable offer goes
     * to provision, NOT_SUPPORT gets a toast, EXPIRED the renew dialog, opened cloud the video
     * list, and anything else purchase. Every path except the first is tracked.
     */
    private void cloudClick() {
        if (mDeviceInfo == null) return;
        if (mDeviceInfo.isInSpiritDevice()) {
            Router.toCloudVideoListActivity(this, mDeviceInfo);
            return;
        }
        // An own device with a claimable offer goes to the provision page first.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            Router.toCloudVideoListActivity(this, mDeviceInfo);
        } else {
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                .trace();
    }

    /** The cloud banner shows the state of the device's cloud storage offer. */
    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner cloudUserBanner) {
        if (cloudUserBanner == null) {
            binding.linCloudBg.setVisibility(View.GONE);
            return;
        }
        binding.linCloudBg.setVisibility(View.VISIBLE);
        binding.tvCloudeTitle.setText(cloudUserBanner.getTitle());
        binding.tvCloudContent.setText(cloudUserBanner.getContent());
        binding.tvRenewNow.setText(cloudUserBanner.getButton());
    }

    /** The thumbnail turns with the picture's flip state. */
    private void getFlip() {
        // The SDK answer can come off the UI thread, so the rotation is set on it.
        mPlayHelp.getFlipMirror(myDeviceInfo, (flipMirrorEnum) -> runOnUiThread(() ->
                binding.ivPlayerThumb.setRotation(flipMirrorEnum.getRotation())));
    }

    /** Devices that stop unattended live play: the question comes after their interruption time without use. */
    private void delayUnattendedDialog() {
        // Reposted on every first frame, so the unattended stop counts from the latest connection.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getLiveInterruptionDuration());
            }
        }
    }

    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, this::crossFade);
    }

    /** The overexposure hint fades in once per screen and at most once a day (values 2 and 6: main lens). */
    private void crossFade(int overexposure) {
        long overExposure = SharedPrefsManager.getLong("new_over_exposure", 0);
        if (!isOverExposureShowed && !TimeUtils.isToday(overExposure) && (overexposure == 2 || overexposure == 6)) {
            isOverExposureShowed = true;
            binding.linOverexposure.setAlpha(0F);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            binding.linOverexposure.animate().alpha(1F).setDuration(1000).setListener(null);
        }
    }

    /**
     * The result goes to getOperatorsSignals, which also schedules the next poll.
     */
    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int csq) {
                getOperatorsSignals(operators, csq);
            }
        });
    }

    /** Operator name and a signal icon from the CSQ value; polled again every 60 s while live. */
    private void getOperatorsSignals(Operators operators, int signalCsq) {
        binding.setIs4gSignal(true);
        int name = 0;
        if (operators == Operators.ChinaMobile) {
            name = R.string.cm;
        } else if (operators == Operators.ChinaUnicom) {
            name = R.string.cu;
        } else if (operators == Operators.ChinaTelecom) {
            name = R.string.ct;
        } else if (operators == Operators.ChinaBroadnet) {
            name = R.string.gd;
        }
        if (name != 0) {
            binding.tv4gsignal.setText(name);
            binding.tv4gsignalLand.setText(name);
        }
        int icon;
        if (signalCsq <= 0) {
            icon = R.drawable.signal_0;
        } else if (signalCsq <= 6) {
            icon = R.drawable.signal_10;
        } else if (signalCsq <= 12) {
            icon = R.drawable.signal_20;
        } else if (signalCsq <= 18) {
            icon = R.drawable.signal_30;
        } else if (signalCsq <= 24) {
            icon = R.drawable.signal_40;
        } else {
            icon = R.drawable.signal_50;
        }
        Drawable drawable = getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        if (binding.getLiveEnable() && mP2PHandler != null) {
            mP2PHandler.postDelayed(signalRunnable, 60000L);
        }
    }

    /** The same start-up lookups as onCreate, for a device picked from the title list. */
    private void findDeviceAndCameraById(String deviceId) {
        mDevUID = deviceId;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }

    /**
     * Reduced-bitrate reports count only for this device, at quality 3 and outside four-picture
     * mode; updateQuality stores the levels that card playback receives.
     */
    private void enableReduceBitrate(boolean isEnable) {
        mPlayHelp.enableReduceBitrate(myDeviceInfo, isEnable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String devUid) {
                // Only this device's report counts, at the highest quality and outside four-picture mode.
                if (TextUtils.equals(mDevUID, devUid) && saveQuality == 3 && !fourSelected) {
                    needUserAgree();
                }
            }

            @Override
            public void updateQuality(int declineLevel, int belvirexIpcQuality) {
                CameraPlayerNewActivity.this.declineLevel = declineLevel;
                jooanipcQuality = belvirexIpcQuality;
            }
        });
    }

    /**
     * Created on first use and reused for later binds.
     */
    private IdlePackageBind getIdlePackageBind() {
        if (mIdlePackageBind == null) {
            mIdlePackageBind = new IdlePackageBind();
        }
        return mIdlePackageBind;
    }

    /** The network is back: live play reconnects, as after a first start. */
    private void retryLivePlayOnNetAvailable() {
        // Reconnects with the loading layout.
        livePlayClick(true);
    }

    @Override
    public void netLost() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    setConnectFail();
                }
            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            //0:返回，-1确认
            if (0 == resultCode) {
                finish();
            } else if (-1 == resultCode) {
                if (data != null) {
                    NewDeviceInfo resultDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    mDevUID = data.getStringExtra("dev_uid");
                    onActivityResultUpdateDeviceInfo(resultDeviceInfo, mDevUID);
                    if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && this.mDeviceInfo != null) {
                        //电信流量查询接口
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                            if (queryFlowPkgPresenter != null &&
                                    !TextUtils.isEmpty(this.mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                                queryFlowPkgPresenter.queryFlowPkg(this.mDeviceInfo.getUId(), this.mDeviceInfo.getICCID());
                            }
                        } else {
                            if ("CT".equals(this.mDeviceInfo.getNetworkCarrier())
                                    && !TextUtils.isEmpty(this.mDeviceInfo.getUId())
                                    && !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(this.mDeviceInfo.getUId());
                                }

                            }
                        }
                    }
                    ptzDirect = 0;
                    //刷新云台角度
                    getPtzRotationState();
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        //重新查询一下关机状态
                        mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                    }
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (mDeviceInfo != null) {
                        this.mDeviceInfo = mDeviceInfo;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    }
                    setPrivacyMaskStatusUI();
                }
            }
        } else if (requestCode == 4) {
            if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && this.mDeviceInfo != null) {
                //电信流量查询接口
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null &&
                            !TextUtils.isEmpty(this.mDeviceInfo.getUId()) &&
                            !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(this.mDeviceInfo.getUId(), this.mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(this.mDeviceInfo.getNetworkCarrier())
                            && !TextUtils.isEmpty(this.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(this.mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(this.mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
            }
        } else if (requestCode == 1101){
            //重新获取公共滚动条
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }

    }

    /**
     * Full screen is left first; after a bind, back clears the stack to the main screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            if(firstLiveAfterBind){
                NewMainBaseActivity.clearTopToMainActivity(this);
            }else{
                super.onBackPressedSupport();
            }
        }
    }

    /**
     * Popups are closed on any change. Landscape turns on full screen, shows the wheel when PTZ is
     * shown and releases its press; portrait restores the layout and releases the wheels.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (quickReplyPopup != null && quickReplyPopup.isShowing()) {
            quickReplyPopup.dismiss();
        }
        hideQualityPopupWindow();
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i("CameraPlayerNewActivity", "当前是横屏");
            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
            binding.softMonitor.setFullScreen(true);
            switchLandAndPort();
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            if(DeviceConfig.supportWheelControlPtz(mDeviceInfo) && binding.getPtzShow()){
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            }else{
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            binding.steeringWheelViewLand.actionUp();

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
            binding.softMonitor.setFullScreen(false);
            switchLandAndPort();
            binding.steeringWheelView.actionUp();
            if(steerWheelPop != null && steerWheelPop.isShowing()){
                steerWheelPop.actionUp();
            }

        }
    }

    /**
     * The order matters: intent, handlers, views, data, events, camera, then device search. A
     * missing device closes the screen before any of it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        parseIntent();
        if(mDeviceInfo == null){
            if(firstLiveAfterBind){
                onBackPressedSupport();
            }else{
                finish();
            }
            return;
        }

        initHandler();

        initView();
        showPlayerDefaultBg();
        initData(false);
        initEvent();
        initCamera();
        searchDevice(2, mDeviceInfo.getUId());

        //一键呼叫进入且摄像头已关闭时，弹出提示
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                showCameraTurnedOffDialog(1);
            }
        }
        // Calibration helper follows the lifecycle; the guide is posted so it runs after the first
        // layout.
        panoDevice = DeviceConfig.panoDevice(mDeviceInfo);
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        binding.tvQualityFake.post(this::showGuide);

        if (CommonManager.isCowelf()) {
            isShowRadicalLayout();
            calculateStreetView();
            // Each 1 s tick checks whether noticeDuration seconds have passed since enterLiveTime
            // for a free device; e.g. "60" shows the dialog after 60 s and again 60 s after each
            // showing. onFinish restarts the timer, so ticks continue until onDestroy.
            mCountDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(radicalInfo!=null){
                    String time = radicalInfo.getNoticeDuration();
                    Log.d("TAG", "onTick: "+time);
                    boolean freeDevice = "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay());
                    boolean shouldShowDialog = freeDevice ? true : false;

                    long currentTime = System.currentTimeMillis();
                    if(currentTime - enterLiveTime >= Integer.parseInt(time) * 1000L && shouldShowDialog){
                        if(Router.isRadicalDevice(mDeviceInfo)){
                            enterLiveTime = System.currentTimeMillis();
                            showRadicalDialog();
                        }
                    }}
                }
                @Override
                public void onFinish() {

                    mCountDownTimer.start();

                }
            }.start();
            enterLiveTime = System.currentTimeMillis();

            if(DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }

        }



    }

    /**
     * Handlers are cleared and set to null so late posts find nothing. releasePlay is skipped when
     * play was already released for an RTC switch. The decline-level preference is reset to -1.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("CameraPlayerNewActivity", "onDestroy");
        SharedPrefsManager.putInt("decline-level", -1);

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if(mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }

        if(BelvirexApplication.appInForeground){
            LogUtils.e("CameraPlayerNewActivity", "资源不足，被系统回收，执行finish");
            finish();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }


    }


    /**
     * A failed banner hides the banner area; isCowelf builds resize the wheel.
     */
    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
        if (CommonManager.isCowelf()) {
            calculateStreetView();
        }
    }

    /**
     * Ignored once closing; the cloud and AI parts are drawn from the new data.
     */
    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int code) {
        if(isFinishing() || isDestroyed()) return;

        binding.setShowBanner(true);
        if (CommonManager.isCowelf()) {
            calculateStreetView();
        }
        bannerData = data;
        cloudState(data.getCloudUserBanner());

        //AI功能状态
        showAiBanner(data);
    }


    /**
     * A different device id swaps devices in place after leaving full screen; an unknown id closes
     * the screen. The same id changes nothing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.newIntent = intent;
        LogUtils.e("CameraPlayerNewActivity", "onNewIntent");
        if (intent != null) {
            String deviceId = intent.getStringExtra("DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)){
                if(!mDevUID.equals(deviceId)) {

                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                    if (deviceInfo == null) {
                        finish();
                        return;
                    }
                    isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                    isLocalMonitor = intent.getBooleanExtra("gotoAp", false);
                    cancelFullScreenPre();

                    updateDeviceInfo(deviceInfo);
                }
            }

        }
        if (mDeviceInfo == null) {
            if(firstLiveAfterBind){
                onBackPressedSupport();
            }else {
                finish();
            }
            return;
        }
    }

    /**
     * EventBus delivers on the main thread; updates for other devices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo){
        if(!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())){
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
    }

    /**
     * A video call or the four-picture grid keeps streaming; otherwise the volume panel closes and
     * talk, sound, recording, timeout and display stop.
     */
    @Override
    public void onPause() {
        Log.v("CameraPlayerNewActivity", "---onPause");
        if(isOnlinkVideoCall || fourSelected){
            super.onPause();
            return;
        }
        binding.setVolumeSelected(false);
        stopAllEvent();
        removeLivingCountDown();
        stopShow();
        hideSleepStateUI();
        super.onPause();
    }

    /**
     * The four-picture grid reloads in full screen after a full disconnect. After the first resume
     * the stream restarts: a sleeping device retries the wake, others replay.
     */
    @Override
    public void onResume() {

        if(!mIsInit){
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
        }
        //全屏
        if (fourSelected) {
            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                reloadFourCamera();
                super.onResume();
                return;
            }
        }
        if(isOnlinkVideoCall || fourSelected){
            super.onResume();
            return;
        }

        LogUtils.d("CameraPlayerNewActivity", "onResume ,mIsInit = " + mIsInit);


        if (!mIsInit) {
            if(CommonManager.isCowelf()) {
                initCameraView();
            }
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                if(isLingNew){
                    livePlayTry();
                }else {
                    livePlayClick(true);
                }
            }
            mSpeaking = false;
            initIntercomUI();
        }
        mIsInit = false;
        super.onResume();
    }


    /**
     * isCowelf builds cancel the unattended stop when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (CommonManager.isCowelf(getPackageName())) {
            mLocalHandler.removeCallbacks(runnable);
            watchRunableBeRemoved = true;
        }
    }

    /**
     * Consumes the touch for every view id.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;

            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;

            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;

            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Error code E_000_003 sends the user to login; other errors are ignored.
     */
    @Override
    public void queryFail(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg) && "E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardFail(String reason) {
        if (!TextUtils.isEmpty(reason) && "E_000_003".equals(reason)) {
            tokenErrorToLogin();
        }
    }

    /**
     * Only active when screen rotation is supported: a 180° turn leaves full screen, other angles
     * enter it.
     */
    @Override
    public void screenChange(boolean rotation180, int angle) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtils.i("角度：" + angle);
            if (rotation180) {
                cancelFullScreenPre();
            } else {
                setFullScreen(angle);
            }
        }
    }

    /**
     * Local viewing and isLingNew devices have no device list.
     */
    public void titleClick(View view) {
        if (isLocalMonitor || isLingNew) {
            return;
        }
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    public void replayClick(View view) {
        livePlayClick(true);
    }

    /**
     * The two command codes update relay 1 and relay 2; the buttons are redrawn in every case.
     */
    public void setRelaySwitchResponse(SetRelayResp response) {
        if (mDeviceInfo != null && 66472 == response.cmd) {
            mDeviceInfo.setRelay1Switch(String.valueOf(response.getValue()));
        }
        if (mDeviceInfo != null && 66473 == response.cmd) {
            mDeviceInfo.setRelay2Switch(String.valueOf(response.getValue()));
        }
        updateRelayUI();
    }

    /**
     * Built on first use and reused.
     */
    public void sendQuickReply() {
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(this);
            quickReplyPopup.setOnItemClickListener((view, position, item) -> sendQuickReplyState(view, position, item));
        }

        quickReplyPopup.show();
    }

    //截图
    public void receiveSnapshotCommand() {
        LogUtils.i("CameraPlayerNewActivity", "zyx receiveSnapshotCommand, 收到截取主图指令");

        if (binding.getIsPrivacyHide()) { //禁止操作
            return;
        }

        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false, false);
            LogUtils.i("CameraPlayerNewActivity", "zyx 截取主图路径: " + mItemBgPath);
        } else {
            LogUtils.i("CameraPlayerNewActivity", "zyx 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void recordBtnClickable(boolean enabled) {
        binding.linRecord.setEnabled(enabled);
    }

    /**
     * Shows loading and restarts the 25 s timeout; play and offline views are hidden.
     */
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && null != timeoutRunnable) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Clears the timeout flag each time a new countdown starts.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null && null != timeoutRunnable) {
            isTimeoutRunnable = false;
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000); //25秒内未响应则超时
        }
    }

    /**
     * In four-picture mode the selected tile changes quality and the label follows on success.
     * Otherwise, with a camera, loading starts and the result arrives as message 4096.
     */
    public void setPreviewDefinition(int definition) {
        if (fourSelected) {
            LogUtils.i("CameraPlayerNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        updateQualityUi(definition);
                    }
                }
            });
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
            }
        }
    }

    /**
     * The controller hides itself 5000 ms later through message 4627.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
    }

    /**
     * 打开语音功能
     *
     * @param isLandScape 是否横竖屏
     */
    public void startListening(boolean isLandScape) {
        if (fourSelected) {
            binding.fourPictureView.enableSound(true);
        } else {
            binding.setIsOpenSound(true);
            openVoiceMonitor(isLandScape, false);
        }
    }

    /**
     * 关闭接听
     *
     * @param isLandScape 是否横竖屏
     */
    public void stopListening(boolean isLandScape) {
        if (fourSelected) {
            binding.fourPictureView.enableSound(false);
        } else {
            binding.setIsOpenSound(false);
            stopVoiceMonitor(isLandScape, false);
        }
    }

    /**
     * 停止语音对讲
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            if (fourSelected) {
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
     * Placeholder from the last main snapshot.
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    /**
     * Uses the latest intent so a calibration request from onNewIntent is seen.
     */
    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * Other devices are ignored. Status 0 stores mode and schedule; mode 2 turns the cover on and
     * stops the stream, any other mode resumes it. -1 only toasts.
     */
    public void setPrivacyMaskResponse(PrivacyMaskSetResp mResponse) {
        if (!mResponse.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtils.d("CameraPlayerNewActivity", "隐私遮蔽~~~" + new Gson().toJson(mResponse));
        int status = mResponse.status;
        switch (status) {
            case 0:
                mDeviceInfo.setPtzHideMode(mResponse.getPtz_hide_mode());
                mDeviceInfo.setPtzHideSchedule(mResponse.getPtz_hide_schedule());
                if (mResponse.getPtz_hide_mode() == 2) {
                    mDeviceInfo.setPtzCovreStatus(1);
                    stopAllEvent(); //停止设备上所有事件
                    stopShow(); //停止播放
                    hideSleepStateUI();
                    ToastUtil.showShort(R.string.set_success);
                } else { //进入非隐私模式播放
                    mDeviceInfo.setPtzCovreStatus(0);
                    startShow();
                }
                privacyHide(mDeviceInfo.getPtzCoverState());
                break;
            case -1:
                ToastUtil.showShort(R.string.set_fail);
                break;
        }
    }


    /**
     * Dropped unless on top or for another device. Success stores the value, restarts play when on
     * and refreshes the intercom button; value 0 with switch 1 shows the dialog of type 3.
     */
    public void setCameraSwitchResponse(CameraSwitchResp mResponse) {

        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (mResponse != null) {
            if (!mResponse.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            isOnClickShutdown = false;
            if (mResponse.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(mResponse.value);
                upCameraSwitch(true);
                initIntercomUI();
                if (mResponse.value == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) { //摄像头已关闭弹出提示框
                    showCameraTurnedOffDialog(3);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    /**
     * 503 moves the picture with value 1 and 504 with 2; other codes are ignored.
     */
    public void setFakePTZControl(int cmd) {
        if (cmd == 503) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(1);
            }
        } else if (cmd == 504) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(2);
            }
        }
    }

    /**
     * Only fake-PTZ devices in portrait. The live matrix is saved and the texture made exactly the
     * container height: 16:9 at 1080 px gives 608 px for both.
     */
    public void switchToPlayback() {
        if (mDeviceInfo == null) return;
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        LogUtils.e("假云台", "假云台666");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        getLiveMatrix();
        binding.softMonitor.setLive(false);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        mDisplay.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        LinearLayout.LayoutParams properties = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        properties.width = -1;
        properties.weight = 0;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            properties.height = (int) (mScreenWidth * 3.0f / 4.0f);
            binding.linLiveContent.setLayoutParams(properties);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3.0f / 4.0f));
        } else {
            float y = mScreenWidth * 9.0f / 16.0f;
            properties.height = (int) y + 1;
            binding.linLiveContent.setLayoutParams(properties);
            updateTextureParams(mScreenWidth, (int) (y + 1.0f));
        }
    }

    /**
     * Restores the taller fake-PTZ layout and the saved matrix.
     */
    public void switchToLivePLay() {
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        LogUtils.e("假云台", "假云台777");
        fakePtzUpdateSoftMonitorPortraitSize();
        if (null != matrix) {
            binding.softMonitor.setMatrix(matrix);
        }
    }

    /** Keeps the live picture's zoom and pan, which switchToLivePLay gives back. */
    private void getLiveMatrix() {
        matrix = binding.softMonitor.getScaleMatrix();
    }

    /**
     * Height ≥ width counts as portrait. Fake-PTZ devices get the live or playback layout; others
     * the normal height. softMonitor switches back 200 ms later.
     */
    public void switchLandAndPort() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        mDisplay.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        if (mScreenHeight >= mScreenWidth) { //返回竖屏
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                if (mStatusManager.getLivingStatus()) {
                    LogUtils.e("假云台", "假云台111");
                    fakePtzUpdateSoftMonitorPortraitSize();
                } else {
                    LogUtils.e("假云台", "假云台222");
                    switchToPlayback();
                }
            } else { //不支持假云台操作
                LogUtils.e("假云台", "假云台333");
                updateSoftMonitorPortraitSize(); //设置限定高度
                updateTextureParams(mScreenWidth, mMonitorPortInitHeight);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.softMonitor != null) {
                        binding.softMonitor.switchPort();
                    }
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        LogUtils.e("假云台", "假云台444");
                        if (binding.softMonitor != null) {
                            binding.softMonitor.setFakePTZControlTop();
                        }
                    }
                }
            }, 200);
        } else { //横屏
            updateSoftMonitorLandscapeSize();
            updateTextureParams(mScreenWidth, mScreenHeight);
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                binding.softMonitor.m();
            }
        }
    }

    /**
     * OLD_CS cloud opens the card page; others mark the buy guide OPEN and open purchase.
     */
    public void toBuyCloudActivity() {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            new Intent().putExtra("DEVICE_INFO", mDeviceInfo);
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent intent = new Intent(this, CloudCardActivity.class);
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
    }

    /**
     * -1 is MATCH_PARENT; fake-PTZ or 4:3 devices get the exact screen height instead.
     */
    public void updateSoftMonitorLandscapeSize() {
        if (mDeviceInfo == null) {
            return;
        }
        LinearLayout.LayoutParams properties = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        properties.width = -1;
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo) && !DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            properties.height = -1;
        } else {
            properties.height = mScreenHeight;
        }
        binding.linLiveContent.setLayoutParams(properties);
    }

    /**
     * A remaining time of 1 to 72 hours shows the warning, e.g. 48; 0 or 100 does not. Left usage
     * "0" on network "2" shows the traffic panel and stops polling; a visible panel with usage
     * back replays and restarts polling.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese queryFlowPkgResponese) {
        if (queryFlowPkgResponese != null && mDeviceInfo != null) {
            if (queryFlowPkgResponese.getSurplusTime() != null) {
                int hour = Integer.parseInt(queryFlowPkgResponese.getSurplusTime());
                if (hour <= 72 && hour > 0) {
                    FlowSurplusHoursDialog flowSurplusHoursDialog = new FlowSurplusHoursDialog(this);
                    flowSurplusHoursDialog.showUnattendedDialog(this, queryFlowPkgResponese.getSurplusTime());
                    flowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            if (mDeviceInfo != null) {
                                if ("3".equals(mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                                            "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                                } else if ("5".equals(mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                                            "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                                } else {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                                            "1", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                                }
                            }
                        }
                    });
                }

            }

            if ("0".equals(queryFlowPkgResponese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());
                if (mDeviceInfo.isDeviceOnline()) {
                    binding.linPrivacyHide.setEnabled(false);
                    binding.linOutOfTraffic.setVisibility(View.VISIBLE);
                    binding.playBtnLayout.setVisibility(View.GONE);
                }
                if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }

            } else if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && !"0".equals(queryFlowPkgResponese.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());

                binding.linOutOfTraffic.setVisibility(View.GONE);
                binding.linPrivacyHide.setEnabled(true);
                livePlayClick(true);
                queryFlowPkg();
            }
        }
    }

    /**
     * Reads the common bundle fields first, then switches on msg.what. Messages arriving while
     * another activity is on top are dropped.
     */
    public class P2PHandler extends Handler {
        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            CameraPlayerNewActivity activity = activityWeakReference.get();
            Bundle data = msg.getData();
            int avChannel = data.getInt("avChannel");
            byte[] data1 = data.getByteArray("data");
            data.getInt("ret", -1);
            boolean isSetting = data.getBoolean("set_definition", false);
            int quality = data.getInt("get_definition");
            boolean isIntercomSuccess = data.getBoolean("intercom_result", false);
            if (!AppUtil.isTopActivity(CameraPlayerNewActivity.this)) {
                return;
            }
            switch (msg.what) {

                // Set-definition result; the decline level resets before the result is handled.
                case 4096:
                    declineLevel = 100;
                    handleVideoDefinition(isSetting); //设置设备清晰度

                    break;

                // First frame: records the first visit, queries volume and zoom, applies mute,
                // marks live, starts the unattended countdown, presets, battery, 4G, SD state and
                // PTZ.
                case 101:
                    NewDeviceInfo deviceInfo = activity.mDeviceInfo;
                    if (deviceInfo == null) {
                        return;
                    }
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(deviceInfo.getUId(), "1");
                    }

                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)){
                        activity.mPlayHelp.getVolume(myDeviceInfo, P2PHandler.this);
                    }
                    LogUtils.d("CameraPlayerNewActivity", "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    if (mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0) {
                        startListening(false);//返回数据后，开始直播调startListening
                    } else {
                        stopListening(false);
                    }

                    getFlip();

                    removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    setPlayerLoadingShow(false); //隐藏UI
                    activity.setLiveStatus(true); //开始播放 显示view 图标等配置

                    hideSleepStateUI();
                    delayUnattendedDialog();
                    if (DeviceConfig.supportZoom(mDeviceInfo)){
                        activity.mPlayHelp.getOpticalZoom(myDeviceInfo, P2PHandler.this);
                    }

                    LogUtils.e("CameraPlayerNewActivity", "解码成功回调");
                    getOverexposure();

                    ((PlayerBaseNewActivity) activity).isBindDevice = false;//收到画面回调才设置为false

                    mSettingHelp.getPresetData((GetPresetResp response) -> {
                        // 获取预置点
                        if (mPresetFunction != null) {
                            mPresetFunction.getPresetDataResponse(response);
                        }
                    });

                    binding.setIsPrivacyEnable(true);

                    if (getmSoftMonitorHeight == 0) {
                        mMonitorPortInitHeight = binding.softMonitor.getHeight();
                        getmSoftMonitorHeight++;
                    }

                    // One second later a one-touch call starts full-duplex talk with sound.
                    Handler activityHandler = activity.mP2PHandler;
                    if (activityHandler != null) {
                        activityHandler.postDelayed(() -> {
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI(); //初始化对讲模式UI
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    //低功耗、电池类才获取电量
                    if (!isLocalMonitor && (!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice() || DeviceConfig.isA7BBattery(activity.mDeviceInfo,isLocalMonitor))) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(activity.mDeviceInfo)) {
                        get4GInfo();
                    }

                    if(!isLingNew){
                        //非临视系列才获取SD卡状态
                        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    }

                    activity.showPtzCalibrateDialog();
                    activity.setupSupportPtzRotation();
                    break;

                // Bitrate is averaged for logging only, channel 0 only.
                case 130:
                    //统计设备码率
                    if (avChannel == 0) {
                        long bitRate = data.getLong("bitRate");
                        String averageBitRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageBitRate)) {
                            LogUtils.d("livehelloCodec", "当前设备码率：" + averageBitRate + "KB/S");
                        }
                    }
                    break;

                // Both volume messages carry speaker and microphone values.
                case 4099:
                case 4100:
                    aoVolume = data.getInt("speakerVolume");
                    aiVolume = data.getInt("micVolume");
                    //设置音量以及底部图标状态
                    setDeviceVolume();
                    break;

                case 4097:
                    mClarityHelper.setCurQuality(quality);
                    updateQualityUi(quality);
                    break;

                case 4101:
                    //光学变焦回调
                    if(DeviceConfig.supportZoom(mDeviceInfo)){
                        int zoom = data.getInt("zoom");
                        binding.zoomRuleView.setCurrentValue(zoom);
                    }
                    break;

                case 120:
                    activity.receiveSnapshotCommand();
                    break;

                // The session id is read from the start of the byte payload, little-endian.
                case 66073:
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data1, 0);
                    break;

                // The auto-hide scheduled by showMediaController.
                case 4627:
                    //隐藏控制栏
                    activity.hideMediaController();
                    break;

                case 4113:
                    //获取SD卡
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;

                case 4098:
                    //设置对讲
                    handleSpeakingCallback(isIntercomSuccess);
                    break;

                default:
                    break;
            }
        }
    }

    // 网页跳转界面回调
    public class NewAndroidJsInterface {

        private Context mContext;

        public NewAndroidJsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void OnlineService(String url) {

        }

        @JavascriptInterface
        public void appleCloseWebPage() {
            LogUtils.i("TAG", "购买云存储页面，点击关闭跳转到设备列表页");
            finish();
        }

        @JavascriptInterface
        public void goReconfigureTheNetwork() {

        }

        @JavascriptInterface
        public void goCheckTheNetwork() {
        }


        @JavascriptInterface
        public void goSwitchWifi(String s) {
        }

        /**
         * Parses JSON with url and title and opens the help page; a parse error is logged only.
         */
        @JavascriptInterface
        public void NativeToNewUrl(String url) {
            Log.i("TAG", "NativeToOpenCloudStorage url : " + url);
            try {
                NativeData nativeData = GsonUtils.fromJson(url, NativeData.class);
                if (nativeData != null) {
                    Intent intent = new Intent(CameraPlayerNewActivity.this, CommonProblemActvity.class);
                    intent.putExtra("url", nativeData.getUrl());
                    intent.putExtra("title", nativeData.getTitle());
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e("TAG", "NativeToOpenCloudStorage error : " + e.getMessage());
            }
        }

        public class NativeData {
            public String url;
            public String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Container height: 1080 px wide gives 810 px for 4:3 or 607 px for 16:9.
     */
    public void updateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) {
            return;
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);


        mScreenWidth = point.x;
        mScreenHeight = point.y;

        LinearLayout.LayoutParams liveContentlayoutParams = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        liveContentlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContentlayoutParams.weight = 0f;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            liveContentlayoutParams.height = (int) (mScreenWidth * 3f / 4f);
        } else {
            liveContentlayoutParams.height = (int) (mScreenWidth * 9f / 16f);
        }
        binding.linLiveContent.setLayoutParams(liveContentlayoutParams);
    }

    /**
     * A running recording stops with the click toast. A start needs more than 300 of free space by
     * PlayerUtil's measure and turns sound on first.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            if (mRecording) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300L) {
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
     * Offline, mask and live guards first. Talking stops both directions; otherwise the noise
     * warning shows once for clicks, then audio permission starts talk or falls back to the
     * device's mode.
     */
    public void voiceIntercom(boolean isClick) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }

        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (isClick){
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopListening(false);
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                boolean isShowWhistlingNoiseDialog = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
                if (isShowWhistlingNoiseDialog && !isOnTouchCall && isClick) {
                    showWhistlingNoiseDialog();
                    return;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (isClick){
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI(); //初始化对讲模式UI
                }
            }
        }
    }

    /**
     * The chosen quality hides the label and goes to setPreviewDefinition.
     */
    private void selectQuality(NewDeviceInfo deviceInfo) {

        mClarityHelper.selectQuality(binding.getFullScreen(), deviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int state) {
                if (tvQuality2 != null) {
                    tvQuality2.setVisibility(View.INVISIBLE);
                }
                setPreviewDefinition(state);

            }
        });
    }

    /**
     * Ignored while holding talk or during shutdown. 90 gives reverse landscape, 270 landscape;
     * other angles keep the orientation but still apply the full-screen UI.
     */
    private void setFullScreen(int screenDirection) {
        if (isSpeakC9E){
            return;
        }

        if (isOnClickShutdown){
            return;
        }
        closeTitlePopWindow();
        mPresetFunction.dismissPreset();
        if (screenDirection == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenDirection == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }

        // 切换到全屏显示，重新设置电子放大倍数
        setElectronicZoom();

        setFullScreen(this);
        if (binding.linOverexposure != null && binding.linOverexposure.getVisibility() == View.VISIBLE)
            binding.linOverexposure.setVisibility(View.GONE);

        if (!panoDevice && !DeviceConfig.isLowPowerDevice(mDeviceInfo)) {
            binding.setIsFourPictures(true);
        }

        binding.rlBallPtzControl.setVisibility(View.GONE);

    }

    /**
     * Codes 3, 1, 2 and 6 map to super clear, HD, smooth and auto; device quality becomes 2, 1 or
     * 0, and auto leaves it. With isCheck while loading, the label stays hidden.
     */
    private void updateQualityUi(int quality, boolean isCheck) {
        mClarityHelper.setCurQuality(quality);

        saveQuality = quality;
        declineLevel = 100;
        goBack100Percent = false;
        if (quality == 3)//超清
        {

            binding.tvQuality.setText(getString(R.string.super_clear));
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            //设置4画面按钮的背景
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：超清");
            jooanipcQuality = 2;
        }
        if (quality == 1)//高清
        {
            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：高清");
            binding.tvQuality.setText(getString(R.string.hd));
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;
        }
        if (quality == 2)//流畅
        {
            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：流畅");
            binding.tvQuality.setText(getString(R.string.sd));
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.sd));
            binding.tvQualityFake.setText(getString(R.string.sd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            jooanipcQuality = 0;
        }
        if (quality == 6)//自动
        {
            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：自动");
            binding.tvQuality.setText(getString(R.string.automatic));
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }

    @Override
    public void getTweCallPkgStatusSuccess(@Nullable TweCallPkgInfo.Data data) {

    }

    @Override
    public void getTweCallPkgStatusFailed() {

    }

    @Override
    public void getIdleTweCallPkgFailed() {

    }

    @Override
    public void netChange(boolean isWifi) {

    }
}
