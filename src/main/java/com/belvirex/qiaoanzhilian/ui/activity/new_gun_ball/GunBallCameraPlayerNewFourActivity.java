/*
 * Drives a live-view screen that plays three streams of one camera (a ball view and two gun views
 * on channels 0 to 2) in three monitor views, and also hosts a four-picture mode that a separate
 * view handles. onCreate reads the device from the intent and builds the views, data and
 * listeners, then starts playback. Playback callbacks and device replies arrive as numbered
 * messages on mP2PHandler; its case 101 runs the first-frame setup: volume, mute, flip, exposure,
 * SD-card, zoom and PTZ queries. Layout state lives in the binding: isShowFullScreen picks one
 * enlarged view, windowChannel maps windows to channels in landscape, and the choice between
 * one-and-two mode and list mode is saved in shared preferences. Guides and marketing dialogs run
 * through a PopWinQueue whose builders must call chain.showNext before the next one appears.
 * destroy_2 clears the handlers once and sets mP2PHandler to null, which is why so many methods
 * check it for null first.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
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
import com.qw.curtain.lib.IGuide;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.live.bean.Operators;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateListener;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import androidx.annotation.Nullable;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import android.graphics.Color;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.qw.curtain.lib.Curtain;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import android.util.TypedValue;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import android.widget.LinearLayout;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.lang.ref.WeakReference;

/**
 * Player screen for gun-ball cameras; holds device, playback, speaker, preset and guide state.
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Built in initData from the current camera. In the code here it is only used to send the
     * linkage target point from showLinkageView, so it must exist before the linkage view is
     * shown.
     */
    private P2PCommander mP2PCommander;
    /**
     * Hold the share and setting highlight guides while they are on screen. The Curtain callbacks
     * set them in onShow and clear them in onDismiss, so setFullScreen can dismiss whichever guide
     * is still up before rotating.
     */
    private IGuide shareGuide, settingGuide;
    /**
     * Built in initView from the loading view, the three thumbnails and the offline layout.
     * Message cases 128, 129 and 131 pass it the player index whose content should replace its
     * placeholder.
     */
    private UERefresher mUERefresher;

    /**
     * Main-looper handler that receives playback and device replies by message code. mPlayHelp
     * calls such as getVolume, setVideoDefinition, getVideoDefinition, setOpticalZoom, setVolume
     * and getSDCardState are given this handler, and the cases below read the bundle keys those
     * replies carry. It also hosts the delayed runnables for timeouts, polling, snapshots and
     * layout refreshes, so removeCallbacksAndMessages on it cancels all of them at once.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every key is read up front whatever the code is. Each value only means something for
            // the cases that use it, and a key missing from the bundle falls back to the default
            // given here, for example false for set_definition and 0 for get_definition.
            Bundle bundle = msg.getData();
            int channel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            boolean definitionResult = bundle.getBoolean("set_definition", false);
            int definition = bundle.getInt("get_definition");
            boolean intercomResult = bundle.getBoolean("intercom_result", false);

            if (binding.getMultipleMotorsType() == 3) {
                switch (binding.getMultipleMotorsDoubleType()) {
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
            int msgWhat = msg.what;
            switch (msgWhat) {
                // Case 96 only logs the listen result together with the current sound flag; it
                // changes no state.
                case 96:
                    audioVolumeCallback(listenRet);
                    break;
                // Sent by showSoftMonitorView when the ball monitor (index 0) reports ready,
                // unless a window swap or definition change has set isChangeWindow. Everything
                // below is the one-time setup that needs a decoded picture first.
                case 101:
                    //sdk解码成功回调
                    LogUtils.i("GunBallNewFourActivity", "解码成功回调");
                    // Without device info none of the queries below can be built, so the setup is
                    // skipped entirely.
                    if (mDeviceInfo == null) {
                        return;
                    }

                    // isFirstLiveVideo is cleared here, so the visit record is uploaded once per
                    // activity instance and not again after replays or definition changes.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;

                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }

                    // getVolume is given this handler, so its reply comes back as case 4099 or
                    // 4100 and fills the two volume sliders.
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }

                    LogUtils.d("GunBallNewFourActivity", "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    // The device's saved mute switch decides listening: 0 starts listening to
                    // device audio, any other value stops it. Either way the sound flag in the
                    // binding ends up matching the device.
                    if (mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0) {
                        startListening(false);
                    } else {
                        stopListening(false);
                    }
                    getFlip();//获取翻转
                    getOverexposure();//获取过曝状态

                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();
                    removeLivingCountDown();
                    LogUtils.d("GunBallNewFourActivity", "isBindDevice = " + isBindDevice);
                    // Cleared after the first frame, so later startPlay calls pass false to
                    // setDistributionNetwork even when the screen was opened right after binding.
                    isBindDevice = false;

                    // One-touch call: one second after the first frame the screen switches to
                    // duplex talk. isTalkSimplex is forced false, the intercom UI is redrawn,
                    // listening is flipped and voiceIntercom(false) starts the call without toasts
                    // and without the whistling dialog, because that dialog needs exertClick true.
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                // 关闭对讲
                                isTalkSimplex = false;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        }, 1000L);
                    }

                    // Zoom-capable devices report their optical zoom back on this handler as case
                    // 4101, which moves both zoom seek bars.
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {//获取光学变焦值
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    // Filters are opened on channels 0, 1 and 2 only when the device has the
                    // filter flag and is not on the shielded list.
                    startAVFilter();

                    // 获取SD卡状态
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    // Uses the intent from onNewIntent when one arrived, otherwise the launch
                    // intent, so a calibration request delivered to a running screen is honoured.
                    showPtzCalibrateDialog();

                    setupSupportPtzRotation();

                    //恢复全屏界面
                    resumeFullscreenUI();

                    // Devices that report carrier and signal over p2p start the signal poll here;
                    // getOperatorsSignals then reposts it every 60 s while live.
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        get4GInfo();
                    }
                    break;
                // The SD-card status enum arrives in msg.obj rather than in the bundle.
                case 4113: {
                    SDCardStatusEnum statusEnum = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(statusEnum);
                    break;
                }
                case 32797://设置智能联动回调
                    LogUtils.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;
                case 66073:
                    // The first four bytes of the payload are read as a little-endian int into the
                    // global session id, so data must hold at least four bytes.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtils.i("GunBallNewFourActivity", "回放回调");
                    break;
                case 262292: {
                    // Only the first payload byte is checked: 0 puts the screen into the sleep
                    // state, and any other value is just logged.
                    byte sleepStatus = data[0];
                    LogUtils.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + (int) sleepStatus);
                    if (sleepStatus == 0) {
                        setSleep();
                    }
                    break;
                }
                // 128, 129 and 131 are posted by showSoftMonitorView for player indexes 0, 1 and
                // 2. Each swaps that player's placeholder for live content and hides the loading
                // circle through singleMonitorAnalysisSuccess.
                case 128:
                    mUERefresher.showPlayerContent(0);
                    singleMonitorAnalysisSuccess();
                    break;
                // The gun views also cancel gunTimeOutRunnable, because that runnable only shows
                // the gun play button when gun 1 never became ready.
                case 129:
                    mUERefresher.showPlayerContent(1);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 130:
                    // Only the channel 0 bitrate is shown. The label is switched on once
                    // BitRateCounter returns a non-empty average, and the same text goes to the
                    // portrait and landscape labels.
                    if (channel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String averageRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageRate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(averageRate + "KB/S");
                            binding.txBitRateLand.setText(averageRate + "KB/S");
                        }
                    }
                    break;
                case 131:
                    mUERefresher.showPlayerContent(2);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                // Result of setVideoDefinition; handleVideoDefinition restarts the stream on
                // success or hides the loading view on failure.
                case 4096:
                    handleVideoDefinition(definitionResult);
                    break;
                // Reply to getVideoDefinition, sent from handleConnected; the reported quality
                // code becomes the current one and relabels the quality buttons.
                case 4097:
                    mClarityHelper.setCurQuality(definition);
                    updateQualityUi(definition);
                    break;
                case 4098://对讲回调
                    handleSpeakingCallback(intercomResult);
                    break;
                // Both codes carry speaker and mic volume together, so both sliders are refreshed
                // from one message.
                case 4099:
                case 4100:
                    aoVolume = bundle.getInt("speakerVolume");
                    aiVolume = bundle.getInt("micVolume");
                    setDeviceVolume();
                    break;
                case 4101: {
                    LogUtils.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    int zoomNum = bundle.getInt("zoom");
                    // Maps optical zoom 1 to 10 onto seek progress 0 to 100: zoom 4 gives 3 * 100
                    // / 9 = 33, and zoom 10 gives 100. The seek listeners invert it with progress
                    // / 10 + 1, so 33 maps back to 4.
                    int zoomProgress = (zoomNum - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoomNum);
                    binding.setZoomResponse(true);
                    LogUtils.e("GunBallNewFourActivity", "getIsShowZoom： " + binding.getIsShowZoom());
                    // Once the user has toggled the zoom panel, replies no longer force it open;
                    // before that the first reply reveals it.
                    if (!zoomClick) {
                        binding.setIsShowZoom(true);
                    }

                    LogUtils.i("GunBallNewFourActivity", "progress： " + zoomProgress);
                    binding.zoomSeekBar.setProgress((float) zoomProgress);
                    binding.zoomSeekBarLand.setProgress((float) zoomProgress);
                    break;
                }
                // Posted 5 s after showMediaController (or after entering one-and-two mode) so the
                // controls hide on their own; showing the controls again removes and reposts it.
                case 4627:
                    hideMediaController();
                    break;
                // Posted 3 s after the last zoom seek or focal change, so the zoom label hides
                // once the user stops adjusting.
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created at the end of onCreate and registered as a lifecycle observer. It stays null until
     * then, which is why showPtzCalibrateDialog checks it.
     */
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private SettingHelp mSettingHelp;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    /**
     * Record-time ticker thread. It is non-null only while recording runs, which guards against a
     * second start, and stopRecording joins and nulls it.
     */
    private ThreadTimer mThreadShowRecordTime;
    private static final String TAG = "GunBallNewFourActivity";
    private String mDevUID;
    /**
     * System UI flags captured in portrait during initView and restored when the screen returns to
     * portrait, undoing the hide-navigation flag set for landscape.
     */
    private int mSystemUiVisibilityPortrait;

    public SpeakDialog speakDialog;

    /**
     * Handles the rate-label auto-hide and the recording timer UI. These messages are separate
     * from mP2PHandler, so clearing one handler leaves the other's work in place.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 123, 124 and 125 clear rate labels 1, 2 and 3. Each is posted 4 s after that
                // view's zoom returns to "1.0".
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


            // recordConstant starts the timer once; a second start while mThreadShowRecordTime
            // exists is ignored.
            if (msg.what == recordConstant) {   //开始录制计时
                if (mThreadShowRecordTime != null) {
                    return;
                }

                mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                mThreadShowRecordTime.start();


                // If sound is off, changeSoundVolume flips listening on, so the recording runs
                // with device audio enabled.
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                binding.setRecording(true);
            } else if (msg.what == 518) {   //更新录制时间
                // ThreadTimer sends 518 with the preformatted text in "showStr"; only that string
                // is shown, and the raw recordTime value is read but not used.
                Bundle b = msg.getData();
                b.getLong("recordTime");
                String showStr = b.getString("showStr");
                binding.tvRecordTime.setText(showStr);
            }
        }
    };
    /**
     * Hides the PTZ position view when it receives message 1. setupSupportPtzRotation posts it 3 s
     * after each rotation update, and onIvPtzClick and bottomPtzClick send it at once.
     */
    private DelayHandler mDelayHandler;
    /**
     * Tracks whether the stream counts as live. Most controls (capture, talk, PTZ, volume, preset,
     * monitor clicks) do nothing or show a toast while it is false.
     */
    private StatusManager mStatusManager;
    private CloudViewModel cloudViewModel;

    /**
     * Set by the 25 s timer in startLiveTimeOut. A sleep status from the online-status
     * subscription only puts the screen to sleep after this is set; onPause resets it.
     */
    private boolean isTomeout = false;

    /**
     * Only logged in showLinkageView; the live quality is held by mClarityHelper.
     */
    private int curQuality = 3;

    /**
     * Scene passed to MYPlayOption. The first play uses "live_default", and onResume switches it
     * to "live_onBackwards" or "live_onResume" for later plays.
     */
    private String liveScene = "live_default";

    /**
     * True while a duplex talk is active. Push-to-talk uses isSpeakC9E instead, so mSpeaking stays
     * false in simplex mode.
     */
    private boolean mSpeaking = false;

    /**
     * Height given to the preset popup. It stays 1000 until computePresetHeightAfterLayout runs
     * after the first layout pass.
     */
    private int presetHeight = 1000;

    /**
     * Read from the "isOnTouchCall" extra. When true, the first frame opens a duplex call; it is
     * cleared on pause, when the call stops or when audio permission is refused.
     */
    private boolean isOnTouchCall = true; //通话按钮监听是否有效

    /**
     * Set after returning from card playback (request 6). It makes showSoftMonitorView re-enable
     * live status, which the return path had switched off.
     */
    private boolean isCardBackShow = false;

    /**
     * True until the first onResume finishes. The first resume shows guides and dialogs instead of
     * replaying, and every later resume replays the stream.
     */
    private boolean mIsInit = true;

    /**
     * From the "gotoAp" extra. It is treated like an owned device for permissions, hides message
     * and cloud entries, and blocks the title device switcher.
     */
    private boolean isLocalMonitor = false;//是否是当前监听

    /**
     * Whether talk is push-to-talk (true) or duplex. It is recomputed from the device config after
     * device changes and one-touch calls, and forced false for a one-touch call.
     */
    private Boolean isTalkSimplex = false;

    /**
     * The mobile-data confirm dialog is offered until the user chooses to play; after that
     * livePlayClick plays directly for the rest of this activity.
     */
    private boolean mShouldShowDataDialogIfNeed = true;

    /**
     * Height of one 16:9 stream, set in initPlayView to 0.5625 of the screen width; a 1080 px
     * width gives 607. Every layout size below is a multiple of it.
     */
    private int playerHeight = 220;

    /**
     * Motor type from the device config. Type 3 lets the user pick which camera the wheel drives,
     * and type 0 hides the second wheel.
     */
    public int multipleMotorsType = 0;//多电机类型
    /**
     * For type 2 and 3 devices, 1, 2 and 3 pick ball, gun 1 and gun 2 as the PTZ target. The PTZ
     * calls turn them into channels 0, 1 and 2, and updateDeviceInfo resets it to 0.
     */
    public int multipleMotorsDoubleType = 1;//多镜头类型

    public int fourSinglePos;

    //请求存储权限
    private final int capturePermissionInt = 100;

    /**
     * Permission request codes that onRequestPermissionsResult uses to rerun capture, video and
     * preset once the user answers; capture and preset pass the same values 100 and 102 as
     * literals.
     */
    private final int videoPermissionInt = 101;

    private final int presetPermissionInt = 102;

    /**
     * Set when the user taps a zoom toggle; from then on zoom replies in case 4101 stop forcing
     * the zoom panel visible.
     */
    private boolean zoomClick = false;
    private boolean isSetCclarity = false; // 是否手动设置清晰度
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    /**
     * Height available for the players, computed after layout. isSmallScreen compares it with
     * three stacked players to decide whether the page scrolls.
     */
    private int usableScreenHeight = 0;

    public PresetFunction mPresetFunction;

    /**
     * Title dropdown that lists switchNewDeviceInfo; it is rebuilt each time the title is pulled
     * down.
     */
    private SpinnerPopWindow spinnerPopWindow;
    private Intent newIntent;
    private MyAdapter myAdapter;
    /**
     * Last linkage target in a 1920 by 1080 space, computed in showLinkageView.
     */
    public int pointX;
    public int pointY;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * Set true when a clarity guide's "know" button is tapped. In one-and-two mode it makes the
     * zoom step continue to the share guide instead of ending the chain.
     */
    private boolean needGuideNext = false;
    /**
     * True while any guide is up. isCanScreenChanged returns false meanwhile, so rotation cannot
     * pull the layout out from under a guide.
     */
    private boolean isShowGuide = false;//是否显示新手引导动画

    /**
     * Time of the last push-to-talk release; a new press within 1300 ms of it is rejected with a
     * toast.
     */
    public long lastUpTime;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public String capacity;

    /**
     * Queue for guides, mobile-data and marketing dialogs. Each builder advances it with
     * chain.showNext, so one that never calls it holds every later popup back.
     */
    private PopWinQueue queue = new PopWinQueue(this);

    /**
     * Limits the overexposure hint to one appearance per activity instance, on top of the per-day
     * opt-out.
     */
    private boolean isOverExposureShowed = false;//是否显示过摄像头过曝提示

    /**
     * Quality label inside the loading view, separate from binding.tvQuality2. initEvent finishes
     * the activity when it is missing because the quality click depends on it.
     */
    private TextView tvQuality2;
    private boolean navBarVisible;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private SteerWheelPop steerWheelPop;
    /**
     * Set when switching to an RTC device after releasePlay has already run, so destroy_2 does not
     * release the player a second time.
     */
    private boolean changeDeviceClick = false;
    /**
     * Ensures at most one low or depleted battery dialog per activity instance.
     */
    private boolean lowerPowerDialog = false;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * Linkage view touch and position state. While either flag is true, hideLinkageView leaves the
     * view on screen, and being at the bottom makes the controls auto-hide.
     */
    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;

    /**
     * One decimal place: 1.25 formats as "1.2" and 2.0 as "2.0". The rate listeners compare the
     * result with "1.0" to detect a return to no zoom.
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");

    // 各画面缩放倍数显示，回到1.0倍后延时隐藏
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // On one package the label shows only when zoom is supported and zoom responses are
            // on; on every other package it always shows.
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                // Any scale that formats to "1.0", such as 1.04, schedules the hide 4 s later. Any
                // other scale cancels a pending hide, so the label stays while zoomed.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000L);
                }
            }
        }
    };

    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // Same as the first view's listener, but for rate label 2 with hide message 124.
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000L);
                }
            }
        }
    };

    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // Same again for rate label 3 with hide message 125.
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000L);
                }
            }
        }
    };

    public Random random = new Random();
    /**
     * Share permissions for a shared device, filled by initSharePermission; all three stay false
     * for owned devices because the UI checks ownership first.
     */
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;

    //推动预览图
    public int progress = 1;

    /**
     * Fake wake progress: every 500 ms it adds a random 0 to 5, so about 40 ticks (about 20 s) on
     * average. It stops at 99 and never reaches 100 by itself; hideSleepStateUI cancels it when
     * the picture arrives.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int step = random.nextInt(6);
            progress = progress + step;
            LogUtils.i("GunBallNewFourActivity", "progress = " + progress);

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
     * Signal poll body. getOperatorsSignals reposts it 60 s after each reply while live, so it
     * keeps polling while the stream stays live.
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
     * Whether the title dropdown is open; titleClick toggles on it.
     */
    private boolean isPullDown = false;  //高度是否被下拉了

    /**
     * Posted 10 s after the ball view is ready if gun 1 is not yet ready. If the gun 1 thumbnail
     * is still up by then, the gun play button is shown; cases 129 and 131 cancel it.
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
     * 是否是全屏时关闭了全屏
     */
    private boolean clickCancelFullScreen = false;

    /**
     * True while push-to-talk is held. setFullScreen returns early and isCanScreenChanged returns
     * false during it, so the layout does not rotate mid-talk.
     */
    public boolean isSpeakC9E = false;

    /**
     * Push-to-talk handler shared by the three talk buttons. In duplex mode it returns false so
     * the buttons' click listeners call voiceIntercom(true); in simplex mode it returns true for
     * every event, so those click listeners never fire.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press within 1300 ms of the last release is refused, so quick taps cannot
                // start and stop the device intercom in rapid succession.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    // Device audio monitoring is stopped while talking and restarted on release if
                    // the sound flag is still set.
                    if (binding.getIsOpenSound()) {
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    }

                    isSpeakC9E = true;

                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();

                    // No listener is passed, so no 4098 reply arrives; the UI follows the finger,
                    // not a device acknowledgement.
                    mPlayHelp.intercom(myDeviceInfo, true, null);

                    mCameraConnectLogHelper.tkCallStatus(mDevUID, /*对讲*/1);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Release and cancel both end the talk, so a finger sliding off the button still
                // stops it.
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }

                // Only releases that follow a successful start (permission granted, live) stop the
                // intercom and record the release time.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;

                    mPlayHelp.stopIntercom(myDeviceInfo);

                    if (binding.getIsOpenSound()) {
                        startListening(false);
                    }

                    mCameraConnectLogHelper.tkCallStatus(mDevUID, /*关闭*/5);
                }

                // The visit record is uploaded on every release, including ones whose press was
                // rejected.
                final String eventData = mDeviceInfo.getUId();
                VisitRecordHelper.uploadRecord(eventData, "4");
            }

            return true;
        }
    };
    /**
     * Mic and speaker volume in percent. They come from case 4099 or 4100, are changed by the two
     * sliders, and are always sent to the device as a pair.
     */
    private int aiVolume;
    private int aoVolume;

    /**
     * Preset list handed to the cruise-set screen; it is refreshed from mPresetFunction when there
     * is one.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * 查询套餐信息
     */
    public int times = 0;

    /**
     * Flow-package poll. While the carrier branch matches it reposts itself every 10 minutes (10 *
     * 60 * 1000 ms) even if the inner query conditions fail. If neither branch matches it stops.
     * times counts the queries made: initData resets it and each query adds one.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo == null) {
                return;
            }

            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())
                        && !"0".equals(mDeviceInfo.getLeftUsage())) {

                    // The counter passed to queryFlowPkg counts the queries made since initData
                    // reset it.
                    ++times;

                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                }
                mP2PHandler.postDelayed(this, 10 * 60 * 1000);
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())
                        && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
                mP2PHandler.postDelayed(this, 10 * 60 * 1000);
            }
        }
    };

    /**
     * Posted 25 s after play starts by startLivingCountDown. If nothing removes it first (a first
     * frame, a monitor success or a failure), the stream is treated as failed.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("GunBallNewFourActivity", "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    /**
     * Set by destroy_2 so its teardown runs once even though both onPause (when finishing) and
     * onDestroy call it; startPlay's callback also checks it to ignore late states.
     */
    private boolean isDestroyed = false;

    /**
     * Unattended-viewing stop. delayUnattendedDialog posts it after the device's live interruption
     * duration. It stops talk, recording and playback, then either shows a dialog whose OK
     * restarts live view or just marks the screen paused. Any exception inside is swallowed.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mCamera != null) {
                    stopSpeaking();//关对讲
                    initRecord(false);//关录像
                    mPlayHelp.pausePlay();//关播放
                }
                // One app flavour shows a resume dialog; every other flavour only shows the paused
                // state and waits for the user.
                if (CommonManager.isCowelf()) {
                    UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
                    unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            livePlayClick(true);
                        }
                    });

                    unattendedDialog.showUnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
                } else {
                    setLiveStatus(false);
                    binding.setIsLivePause(true);
                }
            } catch (Exception e) {
            }
        }
    };

    public GunBallCameraPlayerNewFourActivity() {
    }

    //静音回调
    private void audioVolumeCallback(Boolean ret) {
        // Only logs the listen result beside the current sound flag.
        LogUtils.e("GunBallNewFourActivity", "startListenRet = " + ret + " mVolumeOn = " + binding.getIsOpenSound());
    }

    /**
     * 双开
     */
    private void cameraDoubleClick(int position) {
        //防连点
        if (!CommonUiHelper.interruptOverClick()) return;
        // Double-tap on a monitor (0 ball, 1 gun 1, 2 gun 2). It needs live view, portrait and
        // one-and-two mode, and is rate-limited by interruptOverClick. It toggles that camera
        // between single and double layout.
        if (!binding.getLiveEnable()) return;
        if (!binding.getFullScreen() && binding.getIsOneAndTwoMode()) {
            if (position == 0) {
                doubleBallUI();
            } else if (position == 1) {
                doubleGun1UI();
            } else if (position == 2) {
                doubleGun2UI();
            }
            //多电机类型3时，松开方向盘并按所选画面设置上下方向
            if (binding.getMultipleMotorsType() == 3) {
                // On type 3 devices a double tap also releases all three wheels and retargets PTZ:
                // the ball gets double type 1 with vertical wheel movement, gun 1 and gun 2 get
                // types 2 and 3 without it.
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (position == 0) {
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (position == 1) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (position == 2) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        }

    }

    //取消全屏
    private void cancelFullScreen() {
        // Leaves landscape: it restores titles, names and share-based buttons and resets
        // electronic zoom. If the window layout changed in landscape it restarts the stream, and
        // 400 ms later restorePortraitAfterCancelFullScreen locks portrait.
        LogUtils.i("GunBallNewFourActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait first, then a fixed portrait 400 ms later unless onConfigurationChanged
        // has already cleared clickCancelFullScreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
        binding.ballNameTv.setVisibility(View.VISIBLE);
        setElectronicZoom();
        LogUtils.d("GunBallNewFourActivity", "windowChannel = " + new Gson().toJson(windowChannel));
        // A changed window order, four-picture mode or an unloaded gun view means the monitors no
        // longer match the portrait layout, so the thumbnails come back and the stream is paused
        // and resumed 1 s later.
        if (changedWindow()) {
            //全屏时有改变过窗口，刷新一下四目
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            //四屏，退出四屏
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            setupLoadingWidget();
            // stopShow clears the prepare flags before the delayed startShow, so the readiness
            // messages run again for the resumed stream.
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }
        initRateUI();//更新码率
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(this::restorePortraitAfterCancelFullScreen, 400);
        }
    }

    //退出全屏须先停播放、录制、对讲
    private void cancelFullScreenPre() {
        // In four-picture mode with sound, recording or talk active, those are stopped first and
        // the exit waits 600 ms; otherwise it exits at once.
        if (binding.getFourSelected() && (binding.getIsOpenSound()|| binding.getRecording() || mSpeaking)) {
            //正在使用按钮，释放说话、释放声音、停止录制
            stopAllEvent();
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
        } else {
            cancelFullScreen();
        }
    }

    private void capture() {
        // Snapshot. It is refused when clicking too fast, when not live, without storage
        // permission (code 100 reruns it later) or when the SD card check fails.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            return;
        }
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        //四屏时由四屏控件截图
        if (binding.getFourSelected()) {
            binding.fourPictureView.snapshot();
            return;
        }
        String snapshotFile = SnapshotHelper.getSnapshotPath();
        String gunSnapshotFile = SnapshotHelper.getGunSnapshotPath();
        String gun2SnapshotFile = SnapshotHelper.getGun2SnapshotPath();
        //单开某一路时只截该路
        if (binding.getIsShowFullScreen() == 1) {
            sendSnapshotCommand(snapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 2) {
            sendSnapshotGunCommand(gunSnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 3) {
            sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 4) {
            sendSnapshotGunCommand(gunSnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 5) {
            sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        //全屏且枪机隐藏时，按第一个窗口的通道截图：0是球机，1是枪机1，其余是枪机2
        if (binding.getFullScreen() && binding.getGunIsHide()) {
            LogUtils.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
            if (windowChannel[0] == 0) {
                sendSnapshotCommand(snapshotFile, true, false);
                setSnapshotSum(1);
            } else if (windowChannel[0] == 1)
            {
                sendSnapshotGunCommand(gunSnapshotFile, true, false);
                setSnapshotSum(1);
            }
            else
            {
                sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
                setSnapshotSum(1);
            }
            return;
        }
        //其余情况三路都截图
        sendSnapshotCommand(snapshotFile, true, false);
        sendSnapshotGunCommand(gunSnapshotFile, true, false);
        sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
        // The snapshot count is 1 while any prepare flag is still set, otherwise 3, one per stream
        // sent above.
        if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
            setSnapshotSum(1);
        } else {
            setSnapshotSum(3);
        }
    }

    /**
     * 验证窗口顺序是否改变（默认顺序为0、1、2），或处于四屏、枪机未加载成功
     */
    private boolean changedWindow() {
        // Returns true when landscape has moved channels away from 0, 1, 2, when four-picture mode
        // is on, or when no gun stream has reported ready. For example {1, 0, 2} returns true at
        // the first check.
        if (windowChannel[0] != 0) return true;
        if (windowChannel[1] != 1) return true;
        if (windowChannel[2] != 2) return true;
        if (binding.getFourSelected()) return true;
        return !gunIsLoadSuccess;
    }

    //关闭标题栏弹窗
    private void closeTitlePopWindow() {
        // Closes the title dropdown and puts the title bar back to its dark style with white
        // icons. The settings icon variant depends on whether the device has something new and on
        // the app flavour.
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) spinnerPopWindow.dismiss();
        setTitleDrawable(true, false);
        binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);

        if (mDeviceInfo.getHasNew()) {
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan()
                    || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            }
        } else {
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan()
                    || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
    }

    //交叉淡入淡出
    private void crossFade(int channel) {
        // Overexposure hint. It is skipped while the zoom guide is up, since the two would
        // overlap.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewFourActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        // "new_over_exposure" holds the time the user chose not to be reminded; the hint stays off
        // for the rest of that day.
        boolean todayShow = TimeUtils.isToday(SharedPrefsManager.getLong("new_over_exposure", 0L));
        // 如果整个Activity运行期间过曝没展示过，且今天没同意不再提醒
        if (!isOverExposureShowed && !todayShow) {
            // The reply packs one flag per camera: bit 1 ball, bit 2 gun 1, bit 3 gun 2. A value
            // of 6 sets bits 1 and 2, so the ball and gun 1 hints fade in over 1 s.
            if (decimalConversion(channel, 1)) {
                LogUtils.i("GunBallNewFourActivity", "球机过曝");
                isOverExposureShowed = true;
                binding.linOverexposure.setAlpha(0f);
                binding.setBallOverexposure(true);
                binding.linOverexposure.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setListener(null);
            }
            if (decimalConversion(channel, 2)) {
                LogUtils.i("GunBallNewFourActivity", "枪机1过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun.setAlpha(0f);
                binding.setGun1Overexposure(true);
                binding.linOverexposureGun.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setListener(null);
            }
            if (decimalConversion(channel, 3)) {
                LogUtils.i("GunBallNewFourActivity", "枪机2过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun2.setAlpha(0f);
                binding.setGun2Overexposure(true);
                binding.linOverexposureGun2.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setListener(null);
            }
        }
    }

    private void delayUnattendedDialog() {
        // Restarts the unattended countdown on every first frame for devices that support play
        // stop, so the limit counts from the latest start.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("GunBallNewFourActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getLiveInterruptionDuration());
            }
        }
    }

    private void destroy_2() {
        // One-time teardown: it clears all three handlers and nulls two of them, destroys presets,
        // releases the player unless an RTC switch already did, and finishes only when the app is
        // in the foreground.
        if (isDestroyed) return;
        isDestroyed = true;
        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);
        if (mP2PHandler != null) {
            //清空Handler消息
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulling the handler turns every later "mP2PHandler != null" check into a no-op, so
            // late callbacks cannot post work after teardown.
            mP2PHandler = null;
        }
        if (mDelayHandler != null) {
            //清空Handler消息
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        if (mPresetFunction != null) mPresetFunction.onDestroy();
        if (!changeDeviceClick && mPlayHelp != null) mPlayHelp.releasePlay();
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    //双开--球机
    private void doubleBallUI() {
        // Ball double-tap. From single ball view (1) it restores the double layout at 1.5 player
        // heights (607 px gives 910). Otherwise it enters single ball view at one player height
        // and hides the guns.
        if (binding.getIsShowFullScreen() == 1) {//已经单开，恢复双开
            binding.setIsShowFullScreen(0);
            binding.cameraLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams layoutParamsEnlargeView = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            layoutParamsEnlargeView.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
            binding.zoomLayoutPort.setLayoutParams(layoutParamsEnlargeView);
            mPlayerLoadingView.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.playBtnLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The zoom panel sits 50 dp up when visible in single view, otherwise 12 dp, keeping
            // it clear of the controls.
            if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams layoutParamsEnlargeView = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParamsEnlargeView.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
                binding.zoomLayoutPort.setLayoutParams(layoutParamsEnlargeView);
            } else {
                ConstraintLayout.LayoutParams layoutParamsEnlargeView = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParamsEnlargeView.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
                binding.zoomLayoutPort.setLayoutParams(layoutParamsEnlargeView);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    //双开枪1
    private void doubleGun1UI() {
        // Gun 1 double-tap. Modes 2 and 4 both mean gun 1 is enlarged, so either one restores the
        // one-and-two layout and the 19 dp label margin.
        if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//已经单开，恢复双开
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams1.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams1);
        } else {
            // Type 3 devices use mode 4 instead of 2 so other code can tell that the wheel can
            // drive this gun.
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(4);
            } else {
                binding.setIsShowFullScreen(2);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            // Gun 1 takes the full width at one player height while the ball and gun 2 are hidden;
            // the label moves to 40 dp.
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    //双开枪2
    private void doubleGun2UI() {
        // Gun 2 version of doubleGun1UI, using modes 3 and 5 and hiding the ball and gun 1
        // instead.
        if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//已经单开，恢复双开
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams1.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams1);
        } else {
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(5);
            } else {
                binding.setIsShowFullScreen(3);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    /**
     * Set before a window swap or a landscape definition change so the next ball-ready signal
     * skips the first-frame setup (case 101) and the thumbnail snapshot; showSoftMonitorView
     * clears it.
     */
    private boolean isChangeWindow;
    //四画面
    private void exitFourCamera() {
        // Leaves four-picture mode and points the screen back at the main device: camera, UID,
        // talk mode, titles and PTZ visibility. The four view may have selected another device,
        // and these fields must match the main device again.
        binding.setFourSelected(false);
        binding.setPtzSelected(true);
        if (isLocalMonitor || mDeviceInfo.selfDevice()){
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }else{
            // On shared devices the wheel shows only with the cloud-control share permission.
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        binding.fourPictureView.destroyFourCamera();
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        int multipleMotorsDoubleType = binding.getMultipleMotorsDoubleType();
        binding.steeringWheelViewLand.setIsTopAndBottom(multipleMotorsDoubleType == 0);
    }



    private void findDeviceAndCameraById(String deviceUid) {
        // Repoints the UID, camera and SDK device info at deviceUid and re-initialises sound
        // monitoring and SettingHelp. mDeviceInfo must already hold the new device because
        // myDeviceInfo is converted from it.
        this.mDevUID = deviceUid;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        //初始化声音监听
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void get4GInfo() {
        // Carrier and signal query; the reply goes through getOperatorsSignals, which also
        // schedules the next poll.
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int signal_csq) {
                getOperatorsSignals(operators, signal_csq);
            }
        });
    }

    private void getFlip() {
        // Stores the flip code on the device info; PTZ position maths later reads it to mirror
        // positions.
        mPlayHelp.getFlipMirror(myDeviceInfo, flipMirror -> saveFlipMirror(flipMirror));
    }

    private void getOperatorsSignals(Operators operators, int signal_csq) {
        // Four carrier enum values pick a portrait and landscape label, and an unknown carrier
        // leaves the old text. The signal icon is bucketed: 0, 1 to 6, 7 to 12, 13 to 18, 19 to
        // 24, above 24, so a value of 15 shows signal_30.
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
        Drawable drawable = null;
        LogUtils.e("GunBallNewFourActivity","信号值signal_csq:" + signal_csq);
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

        // Bounds are set by hand because setCompoundDrawables draws nothing without them.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // Reposts the signal poll one minute later only while live, so polling stops once the
        // stream drops.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60_000L);
            }
        }
    }

    private void getOverexposure() {
        // The reply is a bit mask that crossFade decodes per camera.
        mPlayHelp.getOverexposure(myDeviceInfo, res->{
            crossFade(res);
        } );
    }


    private void hideOverExposure() {
        // Clears all three hints, whichever camera's dialog was answered.
        binding.setBallOverexposure(false);
        binding.setGun1Overexposure(false);
        binding.setGun2Overexposure(false);
    }


    private void getPtzRotationState() {
        // Queries rotation only for devices that support it; the reply is applied with isLooped
        // false, so no edge toast appears.
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            mSettingHelp.getPtzRotationState(new GetPtzStateListener() {
                @Override
                public void getResultData(@NonNull GetPtzStateResp resp) {
                    getPtzRotationStateResponse(resp,false);
                }
            });
        }
    }

    private boolean getBallIsShow(){
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }


    private void hideLinkageView() {
        // Hides the linkage overlay unless the user is touching it or it sits at the bottom.
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            if (!mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
                binding.linkageView.hideView();
            }
        }
    }

    private void getZoomThree(@NonNull PopChain chain) {
        // Zoom-guide step of the guide chain. On zoom devices the guide shows once (its preference
        // flag is then written false) and waits for its button. Otherwise the chain continues to
        // the share guide in one-and-two mode after a clarity guide, or moves on.
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.setZoomGuideVisible(true);
                // chain is handed to the click handler here instead of being advanced, so the
                // queue waits on this guide.
                binding.zoomKnowTv.setOnClickListener(view -> onZoomGuideKnowClick(chain, view));
            } else {
                isShowGuide = false;
                chain.showNext();
            }
            hideMediaController();
        } else {
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide(chain);
            }else {
                isShowGuide = false;
                chain.showNext();
            }
        }
    }

    private void handleSpeakingCallback(boolean success) {
        // Reply to a duplex intercom start. On failure the talking state and UI are cleared. On
        // success duplex mode marks talking and starts listening, so both directions are open.
        LogUtils.i("GunBallNewFourActivity","对讲回调 success = " + success);
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
    }





    private void handleVideoDefinition(boolean isSuccess) {
        // On success the stream is paused and resumed. In landscape with a swapped window the
        // monitors are reattached to the current order, and isChangeWindow makes the next
        // ball-ready signal skip first-frame setup.
        LogUtils.i("GunBallNewFourActivity","设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            if (binding.getFullScreen() && windowChannel[0] != 0) {
                isChangeWindow = true;
                Map<MYVideoMonitor, Integer> playMap = new HashMap<>();
                playMap.put(binding.softMonitor, windowChannel[0]);
                playMap.put(binding.softMonitor2, windowChannel[1]);
                playMap.put(binding.softMonitor3, windowChannel[2]);
                mPlayHelp.attachMonitor(playMap);
            }

            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            // On failure the 25 s live timeout is cancelled while still live and the loading view
            // is hidden, leaving the old definition playing.
            if (mStatusManager.getLivingStatus()) {
                removeLivingCountDown();
            }
            setPlayerLoadingShow(false);
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdcse) {
        // A first-use preference flag (default true) blocks cloud prompts until it has been
        // cleared elsewhere.
        boolean is_new_device = (Boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", Boolean.TRUE);
        // A format suggestion shows the format dialog. Missing or failing cards with cloud storage
        // "UN_OPEN" on a device with data left instead request a cloud prompt, whose reply
        // initCloudObserve turns into a dialog.
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (sdcse == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i("GunBallNewFourActivity","没有检测到SD卡");
            if (!is_new_device && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)
                    ) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i("GunBallNewFourActivity","sd卡异常");
            if (!is_new_device && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)
                    ) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    private void hideSleepStateUI() {
        // Called when the picture arrives; cancels the fake wake progress so it stops at its
        // current value.
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }


    private void initCloudObserve() {
        // Turns cloud prompt replies into queued dialogs. Status 2 lists comma-separated causes in
        // an SD-card dialog, status 3 shows a card-not-detected dialog. Both offer the SD page or
        // cloud purchase and advance the chain on dismiss.
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse res) {
                if (res.getPromptStatus() == 2) {
                    if ("0".equalsIgnoreCase(res.getError_code()) && !TextUtils.isEmpty(res.getCsPromptMessage())) {
                        // The prompt text is split on commas, one list entry per part; "a,b" gives
                        // two rows.
                        List<String> promotionList = Arrays.asList(res.getCsPromptMessage().split(","));
                        if (promotionList.isEmpty()) {
                            return;
                        }
                        queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {
                            DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewFourActivity.this, promotionList, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                    new SDCardExpectionDialog.OnCancelOkListener() {
                                        @Override
                                        public void onCancel() {
                                            jump2SDCardActivity();
                                        }

                                        @Override
                                        public void onOk() {
                                            //购买云服务
                                            Router.toBuyCloudActivity(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false);
                                        }
                                    }).setOnDismissListener(dialog1 -> {
                                chain.showNext();
                            });
                        }) {
                            @Override
                            public String getName() {
                                return "MarketingOperation";
                            }
                        });
                    }
                } else if (res.getPromptStatus() == 3) {
                    if ("0".equalsIgnoreCase(res.getError_code()) && !TextUtils.isEmpty(res.getCsPromptMessage())) {
                        String csPromptMessage = res.getCsPromptMessage();
                        queue.addBuilder(new SimpleDialogBuilder((dialog,chain) -> {
                            Dialog dialog1 = DialogHelper.commonDialog(GunBallCameraPlayerNewFourActivity.this, ResUtils.getString(R.string.sd_card_not_detected1), csPromptMessage, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status), true, () -> jump2SDCardActivity(), () -> {
                                //购买云服务
                                Router.toBuyCloudActivity(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false);
                            });
                            dialog1.setOnDismissListener(dialog2 -> {
                                chain.showNext();
                            });
                            dialog1.show();

                        }) {
                            @Override
                            public String getName() {
                                return "MarketingOperation";
                            }
                        });
                    }
                }
                // startPopup runs even when nothing was queued.
                queue.startPopup();
            }
        });
    }

    private void initCamera() {
        // Shows the cached thumbnails, then builds monitors and starts play with the 25 s
        // low-power timeout. A missing camera leaves the screen straight away (back to main after
        // binding, otherwise finish).
        showPlayerDefaultBg();
        if (mCamera == null) {
            if (firstLiveAfterBind){
                onBackPressedSupport();
            }else {
                finish();
            }
            return;
        }
        initCameraView();//四画面初始化播放器

        livePlayClick(true);
        startLiveTimeOut();

    }


    private void initChangeStatus() {
        // Resets per-device indicators before a device switch: signal, volume panel, overexposure
        // hints and rate labels.
        binding.setIs4gSignal(false);
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        initRateUI();
    }

    private void initCameraView() {
        // Attaches the three monitors in order ball, gun 1, gun 2. Each ready signal sets its
        // prepare flag and goes through showSoftMonitorView.
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> playerViews = new ArrayList<>();
        playerViews.add(binding.softMonitor);
        playerViews.add(binding.softMonitor2);
        playerViews.add(binding.softMonitor3);
        // The index follows the order of playerViews, 0 to 2. A ready signal from either index 1 or
        // 2 marks gunIsLoadSuccess.
        mPlayHelp.setTextureView(myDeviceInfo, playerViews, this, new MYMonitorListener() {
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

    private void initData() {
        // Loads per-device state into the binding: motor type, camera names, ownership flags, talk
        // mode, presets, battery, flow polling, PTZ rotation and share permissions. It is also
        // rerun by updateDeviceInfo when the user switches device.
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            //设备TUTK采用非强转模式时发送mqtt消息
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewFourActivity", "mqtt设置设备TUTK采用非强转模式");
                mSettingHelp.setDevNoRelays();
            }

            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtils.d("helloTAG", "type number->" + multipleMotorsType);
            binding.setMultipleMotorsType(multipleMotorsType);
            // Type 0 hides the second wheel, releases all wheels and allows vertical moves; type 3
            // starts with the ball as PTZ target.
            switch (binding.getMultipleMotorsType()) {
                case 0:
                    binding.setPtzShow2(false);
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();

                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    break;
                case 3:
                    binding.setMultipleMotorsDoubleType(1);
                    break;
            }
            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
            binding.setConfigShowFourPics(!configShowNewFourPic());
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isLowPowerDevice(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);

            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);

            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // Charging status only counts when the properties hold a Double; anything else keeps
            // 0, meaning not charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double)
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallNewFourActivity", "capacity = " + capacity);
            // The battery row shows only when the device reports a capacity.
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            // Presets load asynchronously and are handed to mPresetFunction when the reply
            // arrives.
            mSettingHelp.getPresetData(resp -> onPresetDataLoaded(resp));
            // The poll counter restarts per device before queryFlowPkg increments it.
            times = 0;
            queryFlowPkg();

            // ptzDirect 0 makes the first rotation reply set the position instead of animating a
            // move.
            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
        }

        searchDevice(4, mDevUID);
        LogUtils.i("GunBallNewFourActivity", "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
        // The saved mode decides the layout and where the notify bar sits: 72 dp above the bottom
        // in one-and-two mode, above the function bar in list mode.
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            lp.removeRule(RelativeLayout.ABOVE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(lp);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            lp.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(lp);
        }
    }



    private void initEvent() {
        // Each monitor forwards touches to itself and always consumes them, so its own gesture
        // handling sees every event.
        binding.softMonitor.setOnTouchListener((v, event) -> onSoftMonitorTouch(v, event));

        binding.softMonitor2.setOnTouchListener((v, event) -> onSoftMonitor2Touch(v, event));

        binding.softMonitor3.setOnTouchListener((v, event) -> onSoftMonitor3Touch(v, event));

        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void linkagePicIsOnBottom(boolean flag) {
                mLinkageViewIsBottom = flag;
            }

            @Override
            public void onLinkageTouchListener(boolean flag) {
                mLinkageViewIsOnTouch = flag;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });

        // The scroll container consumes touches in landscape, which stops it scrolling there.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> onCameraScrollLayoutTouch(v, event));

        // Single taps toggle the controls; only the ball view passes isFullClick true.
        binding.softMonitor.OnSingleClickListener(() -> onSoftMonitorSingleClick());
        binding.softMonitor2.OnSingleClickListener(() -> onSoftMonitor2SingleClick());
        binding.softMonitor3.OnSingleClickListener(() -> onSoftMonitor3SingleClick());

        // Double taps switch between single and double layout for views 0, 1 and 2.
        binding.softMonitor.OnDoubleClickListener(() -> onSoftMonitorDoubleClick());
        binding.softMonitor2.OnDoubleClickListener(() -> onSoftMonitor2DoubleClick());
        binding.softMonitor3.OnDoubleClickListener(() -> onSoftMonitor3DoubleClick());

        binding.linVideoController.setOnClickListener(v -> onLinVideoControllerClick(v));

        binding.ivCloseFullScreen.setOnClickListener(v -> onIvCloseFullScreenClick(v));
        binding.zoomGuideLayout.setOnClickListener(v -> onZoomGuideLayoutClick(v));
        setVoiceIntercom();

        // Without the quality view the player cannot be set up
        if (tvQuality2 == null) {
            finish();
            return;
        }
        // tvQuality2 is known to be non-null here because the check above returned otherwise.
        tvQuality2.setOnClickListener(v -> onTvQuality2Click(v));

        binding.ivDeviceSetting.setOnClickListener(v -> onIvDeviceSettingClick(v));
        binding.ivMessageNotification.setOnClickListener(v -> onIvMessageNotificationClick(v));
        binding.tvDeviceShare.setOnClickListener(v -> onTvDeviceShareClick(v));

        binding.offLineHelpTv.setOnClickListener(v -> onOffLineHelpTvClick(v));

        initSpeakVolume();

        initFakePTZ();




        binding.linLiveContent2Configurable.setOnChildClickListener(index -> onLiveWindowChildClick(index));

        outOfTrafficView.setOnClickListener(v -> onOutOfTrafficViewClick(v));

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.i("GunBallNewFourActivity", "onSeeking,progress = " + seekParams.progress);
                // Progress becomes an integer zoom: 0 to 9 give 1, 33 gives 4, 95 gives 10 and 100
                // gives 10. Both bars and all three labels mirror it, and message 4628 hides the
                // label 3 s after the last move.
                zoom = (seekParams.progress == 100) ? 10 : (seekParams.progress / 10 + 1);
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
                LogUtils.i("GunBallNewFourActivity", "zoom = " + zoom);
                // The zoom is sent to the device only when the finger lifts, not on every step.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                zoom = (seekParams.progress == 100) ? 10 : (seekParams.progress / 10 + 1);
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
                LogUtils.i("GunBallNewFourActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v -> onZoomMultipleLayoutClick(v));
        binding.zoomIconLayoutLand.setOnClickListener(v -> onZoomIconLayoutLandClick(v));

        binding.wakeDeviceBtn.setOnClickListener(v -> onWakeDeviceBtnClick(v));

        if (binding.getSupportZoom()) {
            // Preset focal changes reuse the seek mapping: zoom 4 gives progress 33, which maps
            // back to 4. The device is only told once the change is done.
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int zoom, boolean isDone) {
                    int seekProgress = (zoom - 1) * (10 * 10) / 9;
                    LogUtils.i("helloTAG", "onSeeking,progress = " + seekProgress);

                    int zoomMultiple = (seekProgress == 100) ? 10 : (seekProgress / 10 + 1);
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoomMultiple + "X");
                    binding.zoomMultipleTv.setText(zoomMultiple + "X");
                    binding.zoomIconTvLand.setText(zoomMultiple + "X");
                    binding.setZoomNum(zoom);
                    binding.zoomSeekBar.setProgress(seekProgress);
                    binding.zoomSeekBarLand.setProgress(seekProgress);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    if (isDone) {
                        mPlayHelp.setOpticalZoom(myDeviceInfo, zoomMultiple, mP2PHandler);
                    }
                }
            });
        }

        // Two app flavours allow digital zoom up to 10x, every other one up to 5x.
        int maxRate = CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName()) ? 10 : 5;
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    private void initFakePTZ() {
        // The four arrow images route through this activity's onTouch to action(), which stops
        // with single-motor targeting on release.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        // Wheel events go to the four-picture view while it is on, otherwise to the PTZ update and
        // stop calls for the current target.
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, binding.steeringWheelView2, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.stopPtz(mPtzHelper);
                } else {
                    stopAddOrSubtract(false);
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum pos) {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.onTouchWheel(mPtzHelper, pos);
                } else {
                    updateAddOrSubtract(pos, false);
                }
            }
        });

        binding.ivPtz.setOnClickListener(v -> onIvPtzClick(v));
    }

    private void initFourPicture() {
        // Bridges the four-picture view to this screen: layout flags, recording stop, quality
        // label, sound flag, titles, controls, talk state and PTZ visibility.
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                // A single full-screen tile inside the four view counts as leaving four-picture
                // mode for this screen's flags.
                binding.setFourSelected(!isSingle);
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean result) {
                binding.setIsOpenSound(result);
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                // Selecting the main device changes nothing; another device shows its name and
                // hides the signal row, whose data belongs to the main device.
                if (TextUtils.equals(mDeviceInfo.getUId(), deviceInfo.getDeviceId())) {
                    return;
                }
                binding.tvTitle1.setText(deviceInfo.getDeviceName());
                binding.setIs4gSignal(false);
            }

            @Override
            public void onShowMediaController(boolean isShow) {
                // isShow true always shows the controls; false toggles them.
                if (isShow) {
                    showMediaController();
                } else if (!binding.getShowMediaController()) {
                    showMediaController();
                } else {
                    hideMediaController();
                }
            }

            @Override
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            @Override
            public void stopIntercom() {
                mSpeaking = false;
                updateSpeakingUI(false);
            }

            @Override
            public void showPtz(boolean isMove, boolean isDrawPanel) {
                binding.setPtzShow(isMove);
                if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    binding.ivPtz.setSelected(isMove);
                }
                binding.steeringWheelViewLand.setIsTopAndBottom(!isDrawPanel);
            }

            @Override
            public void setSupportPtzState(boolean supportPtz) {
                GunBallCameraPlayerNewFourActivity.this.setSupportPtzState(supportPtz);
            }
        });
    }

    private boolean isSmallScreen() {
        // True when three stacked players would not fit; 607 px players need 1821 px of usable
        // height.
        return usableScreenHeight < playerHeight * 3;
    }

    private void initIntercomUI() {
        // Sets the talk icon and labels for the four combinations of simplex or duplex and talking
        // or idle.
        if (isTalkSimplex) {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
        } else {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
        }
        if (binding.getIntercom()) {
            LogUtils.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);

                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }

    private void initSpeakVolume() {

        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtils.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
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
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtils.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");

                }

            }
        });
    }

    private void initPlayView() {


        // 16:9 height from the screen width: 0.5625 × 1080 = 607.5, cast to 607.
        playerHeight = (int) (0.5625f * QMUIDisplayHelper.getScreenWidth(this));
        // Posted so the heights are measured after the first layout pass.
        binding.titleInclude.post(this::computePresetHeightAfterLayout);

        setPlayMenuUI();
        // List mode stacks three players, so the camera area and its overlays get three heights;
        // the gun container gets two.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight * 3;

        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;
        binding.llLivePause.getLayoutParams().height = playerHeight * 3;

        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
    }


    /**
     * 初始化云台
     */
    private void initPtz() {
        //云台方向按钮
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract(false);
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum control) {
                // The small floating wheel controls the current target, stopping on release like
                // the main wheel outside four-picture mode.
                updateAddOrSubtract(control, false);
            }
        });
    }


    private void initRateUI() {

        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initScrollView() {
        // The indicator follows the horizontal scroll, and is hidden once laid out if the bar
        // cannot scroll.
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(this::moveScrollIndicator);
        binding.horizontalScrollView.post(this::hideScrollIndicatorIfNotScrollable);
    }

    private void initView() {
        // Creates the loading view, status manager, UI refresher, out-of-traffic view and
        // presenters, and subscribes to online status, video-call and solution-switch events.
        // initEvent and initData depend on these objects existing.
        if (mDeviceInfo == null) {
            return;
        }


        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(this.getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(this::onReturnBackClick);
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);

        binding.cameraLayout.addView(mPlayerLoadingView);
        // The loading circle starts hidden and is shown by setupLoadingWidget when a replay
        // begins.
        setPlayerLoadingShow(false);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        mPlayerLoadingView.setOnClickListener(GunBallCameraPlayerNewFourActivity::onPlayerLoadingViewClick);
        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        // The out-of-traffic layer is added hidden and shown when data runs out.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        initPlayView();

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourPicture();
        initPtz();
        initCloudObserve();

        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom);

        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);

        RelativeLayout.LayoutParams osdTimeParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();

        osdTimeParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        osdTimeParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
        osdTimeParams.bottomMargin = 0;
        binding.smallNotifyView.setLayoutParams(osdTimeParams);
    }

    private void isShowGuide() {
        // Queues the first guide step. In one-and-two mode it starts with the clarity guide; in
        // list mode with the move guide (small screens only) and the bottom bar guide. Each
        // guide's preference flag is written false once shown, and a disabled step shows the
        // controls and goes to the zoom step.
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object object, @NonNull PopChain chain) {
                if (binding.getIsOneAndTwoMode()) {
                    if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)) {
                        isShowGuide = true;
                        //只显示操作栏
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
                        // On screens that need scrolling an extra move guide shows first and its
                        // button continues to the bottom bar guide.
                        if (isSmallScreen()) {
                            binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                            binding.tvGuideKnow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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


    private boolean isSupportPtzRotation() {
        // False without device info; otherwise the device config decides.
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void jump2SDCardActivity() {
        // Only the owner may open the SD-card page; shared users get a toast.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(this.getString(R.string.please_use_main_device_to_check));
            return;
        }

        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    //重置竖屏状态
    private void restorePortraitAfterCancelFullScreen() {
        // Locks portrait only if the exit came from cancelFullScreen and no configuration change
        // has cleared the flag since.
        if (clickCancelFullScreen) {
            LogUtils.i("GunBallNewFourActivity", "重新设置竖屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void finishAfterRecordingStopped() {
        // Runs 1 s after finish stops a recording, giving the stop time to complete before the
        // real finish.
        binding.setRecording(false);
        finish();
    }

    private void saveFlipMirror(FlipMirrorEnum flipMirror) {
        mDeviceInfo.setFlipMirror(flipMirror.getCode());
    }

    private void onZoomGuideKnowClick(PopChain chain, View view) {
        // Zoom guide button: hides the guide, marks live and shows the controls. In one-and-two
        // mode after a clarity guide it continues to the share guide, otherwise the chain
        // advances.
        binding.setZoomGuideVisible(false);
        setLiveStatus(true);
        showMediaController();
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide(chain);
        } else {
            chain.showNext();
        }
    }

    private void onPresetDataLoaded(GetPresetResp resp) {
        if (mPresetFunction != null) {
            mPresetFunction.getPresetDataResponse(resp);
        }
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor3Touch(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    private boolean onCameraScrollLayoutTouch(View v, MotionEvent event) {
        // Consumes touches only in landscape so the page cannot scroll there.
        if (binding.getFullScreen()) {
            return true;
        }
        return false;
    }

    private void onSoftMonitorSingleClick() {
        softMonitorClick(true, 1);
    }

    private void onSoftMonitor2SingleClick() {
        softMonitorClick(false, 2);
    }

    private void onSoftMonitor3SingleClick() {
        softMonitorClick(false, 3);
    }

    private void onSoftMonitorDoubleClick() {
        cameraDoubleClick(0);
    }

    private void onSoftMonitor2DoubleClick() {
        cameraDoubleClick(1);
    }

    private void onSoftMonitor3DoubleClick() {
        cameraDoubleClick(2);
    }

    private void onIvCloseFullScreenClick(View v) {
        cancelFullScreenPre();
    }

    private void onTvQuality2Click(View v) {
        selectQuality();
    }

    private void onIvDeviceSettingClick(View v) {
        startSettingActivity();
    }

    private void onIvMessageNotificationClick(View v) {
        //进入分享信息设置
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onTvDeviceShareClick(View v) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 22);
    }

    private void onOffLineHelpTvClick(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    private void refreshFullScreenWindowNames() {
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
        }
    }

    /*
     * 窗口切换
     * */
    private void onLiveWindowChildClick(int index) {
        LogUtils.i("GunBallNewFourActivity", "fastswitch，setOnChildClickListener i= " + index);
        // Tap inside the configurable window area. It does nothing when not live or in
        // four-picture mode; a single view treats it as a monitor tap and a pending gun play
        // button gets the click.
        if (!binding.getLiveEnable() || binding.getFourSelected()) {
            return;
        }
        if (binding.getIsShowFullScreen() != 0) {
            softMonitorClick(false, 1);
            return;
        }
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
            return;
        }
        LogUtils.i("GunBallNewFourActivity", "i= " + index);
        // Index 1 toggles the small windows. Any other index swaps channels, rate-limited to one
        // per second; the names refresh 200 ms later and the PTZ target follows the channel now in
        // window 0.
        if (index == 1) {
            switchWindows();
        } else {
            if (!CommonUiHelper.interruptOverClick(true, 1000L)) {
                return;
            }
            // Set before reattaching so the ball-ready signal from the swap does not rerun
            // first-frame setup.
            isChangeWindow = true;
            changeWindowType(index);
            Map<MYVideoMonitor, Integer> windowMap = new HashMap<>();
            windowMap.put(binding.softMonitor, windowChannel[0]);
            windowMap.put(binding.softMonitor2, windowChannel[1]);
            windowMap.put(binding.softMonitor3, windowChannel[2]);
            mPlayHelp.attachMonitor(windowMap);

            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> refreshFullScreenWindowNames(), 200);
            }

            if (multipleMotorsType == 0) {
                // Type 0 devices mark ball full screen only when window 0 shows the ball.
                binding.setBallFullScreen(windowChannel[0] == 0);
            } else if (multipleMotorsType == 3) {
                if (binding.getMultipleMotorsType() == 3) {
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    if (windowChannel[0] == 0) {
                        setMultipleMotorsDoubleType(1);
                        binding.steeringWheelView.setIsTopAndBottom(true);
                        binding.steeringWheelView2.setIsTopAndBottom(true);
                        binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    } else if (windowChannel[0] == 1) {
                        setMultipleMotorsDoubleType(2);
                        binding.steeringWheelView.setIsTopAndBottom(false);
                        binding.steeringWheelView2.setIsTopAndBottom(false);
                        binding.steeringWheelViewLand.setIsTopAndBottom(false);
                    } else if (windowChannel[0] == 2) {
                        setMultipleMotorsDoubleType(3);
                        binding.steeringWheelView.setIsTopAndBottom(false);
                        binding.steeringWheelView2.setIsTopAndBottom(false);
                        binding.steeringWheelViewLand.setIsTopAndBottom(false);
                    }
                }
            }
        }
    }

    /*
     * 虚拟转台点击事件
     *
     * */
    private void onIvPtzClick(View view) {
        // Deselecting PTZ while the position view shows hides it at once through message 1 instead
        // of waiting out the delay.
        binding.setPtzSelected(!binding.getPtzSelected());
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            if (mDelayHandler != null) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }

    private void onZoomMultipleLayoutClick(View view) {
        // Marks a user toggle so zoom replies stop forcing the panel open, then flips the portrait
        // zoom panel.
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void onOutOfTrafficViewClick(View view) {
        // Opens the traffic recharge page for this device.
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    private void onZoomIconLayoutLandClick(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }

    private void onWakeDeviceBtnClick(View view) {
        // Wake button: replays without a retry and starts the fake progress from 1, which
        // hideSleepStateUI stops when the picture arrives.
        livePlayClick(false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    private void computePresetHeightAfterLayout() {
        // Preset popup height is the screen height minus the player, also minus the nav bar when
        // it shows, except on three model strings. usableScreenHeight adds the player back and
        // subtracts the bottom bar: 2400 - 607 - 126 = 1667, then 1667 + 607 - 264 = 2010.
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtils.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
        if (navBarVisible) {
            if (!EventReportUtils.getModel().equals("PGAM10") && !EventReportUtils.getModel().equals("SM-A5460") && !EventReportUtils.getModel().equals("SM-G9860")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        } else {
            LogUtils.e("GunBallNewFourActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }
        usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
    }

    private void moveScrollIndicator() {
        // Maps scroll position onto the indicator track: scrollX 100 of maxScroll 400 with a 60 px
        // track gives 15. When the bar cannot scroll, the indicator sits at the track end.
        int scrollX = binding.horizontalScrollView.getScrollX();
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();

        if (maxScroll > 0) {
            int indicatorMoveDistance = (int) ((float) scrollX / maxScroll * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            binding.indicator.setX(indicatorMoveDistance);
        } else {
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }

    private void hideScrollIndicatorIfNotScrollable() {
        // Measured after layout; a child no wider than the bar means no scrolling, so the
        // indicator row is hidden.
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtils.i("GunBallNewFourActivity", "maxScroll = " + maxScroll);
        if (maxScroll <= 0) {
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void onReturnBackClick(View view) {
        GunBallCameraPlayerNewFourActivity.this.onBackPressedSupport();
    }

    private static void showUsingMobileDataToast() {
        // Shown 500 ms after a play started on mobile data.
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    private void playOverMobileDataOnce(boolean isRetry) {
        // Both play choices clear the prompt flag, so this activity does not ask again.
        livePlay(isRetry);
        mShouldShowDataDialogIfNeed = false;
    }

    private void playOverMobileDataAlways(boolean isRetry) {
        livePlay(isRetry);
        mShouldShowDataDialogIfNeed = false;
    }

    private void onMobileDataPlayCancelled() {
        // Cancelling the data prompt leaves the idle play button with its tip.
        setupIdleUI(true);
    }

    private void retryLivePlayOnNetAvailable() {
        livePlayClick(true);
    }

    private void exitFullScreenToDoubleBallUI() {
        // Resets the mode to 0 first, so doubleBallUI takes its enter branch and reapplies the
        // portrait single-ball layout after rotation.
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void exitFullScreenToDoubleGun1UI() {
        // Same as the ball case, reapplying the portrait single gun 1 layout.
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void exitFullScreenToDoubleGun2UI() {
        // Same as the ball case, reapplying the portrait single gun 2 layout.
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    //主窗口 过度曝光
    private void onOverexposureNotRemindClick() {
        // Saves now as the opt-out time, so crossFade suppresses the hint for the rest of today,
        // then hides all hints.
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onOverexposureContinueRemindClick() {
        hideOverExposure();
    }

    private void onGunOverexposureNotRemindClick() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onGunOverexposureContinueRemindClick() {
        hideOverExposure();
    }

    private void onGun2OverexposureNotRemindClick() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onGun2OverexposureContinueRemindClick() {
        hideOverExposure();
    }


    // 提示条推送
    private void showPromptNotifyBar(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo, PopChain chain) {
        // Notify bar: status 1 uses renew styling and opens cloud purchase; other statuses use
        // detail styling, and status 4 opens an analysis banner. Dismissing the bar advances the
        // popup chain.
        binding.setShowSmallNotify(true);
        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        //点击按钮
        TextView notifyBtn = binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        if (csPromptMessageInfo.getPromptStatus() == 1) {
            notifyBtn.setText(R.string.renew_now);

            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder()
                    .solid("#ff3633")
                    .corner(16f)
                    .build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;
            }
        } else {
            notifyBtn.setText(R.string.get_detail);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#F5FCFF").stroke("#A4DBFF", 1f).corner(8f).build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder()
                    .solid("#0099FF")
                    .corner(16f)
                    .build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#0099FF"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.GONE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = CommonUtil.dp2px(10f);
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = CommonUtil.dp2px(10f);
            }
        }
        binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
            @Override
            public void onNotifyClick(View view) {
                if (csPromptMessageInfo.getPromptStatus() == 1) {
                    Router.toBuyCloudActivity(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(GunBallCameraPlayerNewFourActivity.this, "",
                            CommonConstant.getAnalyzeUrl(), "play", null, 0,
                            mDeviceInfo.getDeviceid());
                }
            }

            @Override
            public void onDismiss() {
                chain.showNext();
            }
        });
    }

    private void onPresetPopupClosed() {
        // Preset popup closed: the preset flag clears and zoom responses resume on zoom devices.
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);

        }
    }

    private void placeVideoControllerAfterLayout() {
        // Places the controls. If the page must scroll they are fixed 88 dp above the bottom;
        // otherwise they go just under the players. With 607 px players at 3x density the top
        // margin is 1821 - 144 = 1677 (48 dp when the nav bar is hidden or on one model, 53 dp
        // otherwise).
        LogUtils.i("GunBallNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        if (isSmallScreen()) {
            LogUtils.i("GunBallNewFourActivity", "页面需要滑动");
            //页面需要滑动，控制按钮固定在父布局底部
            RelativeLayout.LayoutParams linVideoControllerParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            linVideoControllerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 将视图定位在父布局底部
            linVideoControllerParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88)); // 设置固定间隔距离
            binding.linVideoController.setLayoutParams(linVideoControllerParams);
            RelativeLayout.LayoutParams changeUiParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            changeUiParams.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller); // 将视图定位在控制按钮上方
            changeUiParams.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12)); // 设置固定间隔距离
            binding.changeUiIv.setLayoutParams(changeUiParams);
        } else {
            LogUtils.i("GunBallNewFourActivity", "页面不需要滑动");
            //调节控制按钮的位置，让 控制按钮在播放器下方显示
            RelativeLayout.LayoutParams linVideoControllerParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            linVideoControllerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除之前的对齐方式
            linVideoControllerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); // 将视图定位在父布局顶部
            int translationY;
            if (!navBarVisible || EventReportUtils.getModel().equals("PGAM10")) {
                translationY = playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 48);
            } else {
                translationY = playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 53);
            }
            linVideoControllerParams.setMargins(0, translationY, 0, 0); // 设置顶部间距
            binding.linVideoController.setLayoutParams(linVideoControllerParams);


            RelativeLayout.LayoutParams changeUiParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            changeUiParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除之前的对齐方式
            changeUiParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); // 将视图定位在父布局顶部
            changeUiParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0); // 设置顶部间距
            binding.changeUiIv.setLayoutParams(changeUiParams);
        }
    }

    private void onLinVoiceIntercomClick(View view) {
        // All three talk buttons click into voiceIntercom(true), with toasts and the first-use
        // whistling dialog; in simplex mode the touch listener consumes the taps first.
        voiceIntercom(true);
    }

    private void onIvVoiceIntercom1Click(View view) {
        voiceIntercom(true);
    }

    private void onLinVoiceIntercom2Click(View view) {
        voiceIntercom(true);
    }

    private void showIdleUI(boolean showPlayTip) {
        // Idle state shows the play button, with the tip text only when requested; four-picture
        // mode keeps its own UI.
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showPlayTip) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void onBottomFunctionGuideKnowClick(RelativeLayout.LayoutParams params, PopChain chain, View view, IGuide guide) {
        // Undoes the guide styling on the bottom bar (white, 88 dp, no margins) and continues to
        // the clarity guide.
        guide.dismissGuide();
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        marginLayoutParams.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide(chain);
    }

    private void showBottomFunctionGuideAfterLayout(PopChain chain) {
        // Runs after layout. A bar that cannot scroll skips its guide and goes to the clarity
        // guide. Otherwise the bar is styled as a 68 dp card and highlighted.
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtils.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll);
        if (maxScroll <= 0) {
            // 显示三要素的引导
            showThreeClarityGuide(chain);
        } else {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
            layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            new Curtain(GunBallCameraPlayerNewFourActivity.this)
                    .with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv,
                            (view, guide) -> onBottomFunctionGuideKnowClick(layoutParams, chain, view, guide))
                    .show();
        }

    }

    private void onSettingGuideKnowClick(PopChain chain, View view, IGuide guide) {
        // Last guide step: clears the guide flag so rotation works again and advances the chain.
        guide.dismissGuide();
        isShowGuide = false;
        chain.showNext();
    }

    private void onShareGuideKnowClick(PopChain chain, View view, IGuide guide) {
        // Share guide button moves on to the setting guide.
        isShowGuide = false;
        guide.dismissGuide();
        showSettingGuide(chain);
    }

    private void showLivingPlayerContent() {
        // Four-picture full-screen path: marks live, reveals content and cancels the live timeout
        // in one step.
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        removeLivingCountDown();
    }

    private void snapshotMainBallLater() {
        snapshotMainBall(mDevUID, false);
    }

    private void snapshotMainGun1Later() {
        snapshotMainGun1(mDevUID);
    }

    private void snapshotMainGun2Later() {
        snapshotMainGun2(mDevUID);
    }

    private void onBallRecordResult(boolean result) {
        // Single-stream recording: stores that stream's result for stopRecording and lets
        // recordResult react.
        recordBallSuccess = result;
        recordResult();
    }

    private void onGunRecordResult(boolean result) {
        recordGunSuccess = result;
        recordResult();
    }

    private void onGun2RecordResult(boolean result) {
        recordGun2Success = result;
        recordResult();
    }

    private void onBallRecordResultOfAll(boolean result) {
        // Three-stream recording: each result is stored and recordResultDeal is told three results
        // are expected.
        recordBallSuccess = result;
        recordResultDeal(3);
    }

    private void onGunRecordResultOfAll(boolean result) {
        recordGunSuccess = result;
        recordResultDeal(3);
    }

    private void onGun2RecordResultOfAll(boolean result) {
        recordGun2Success = result;
        recordResultDeal(3);
    }

    private void routeToDeviceSettingPage() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    //摄像筒登录
    private void livePlay(boolean isRetry) {
        // Starts play. It resets live flags and gun readiness, hides controls and offline UI, then
        // either shows the loading view (retry) or restarts the 25 s timeout and hides the play
        // button.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            HandlerTools.getInstance().postDealyToUi(() -> showUsingMobileDataToast(), 500);
        }
        setLiveStatus(false);

        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);

        binding.setShowLinOffLine(false);

        if (isRetry) {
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


    private void livePlayClick(boolean isRetry) {
        // Entry for every play request. With data used up on an online device it shows the
        // out-of-traffic layer; on mobile data it queues the confirm dialog until the user picks
        // an option once; otherwise it plays.
        binding.setIsLivePause(false);
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        //检查当前网络是否为移动数据
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            UsePhoneDataDialogBuilder builder =
                    new UsePhoneDataDialogBuilder(this, () -> playOverMobileDataOnce(isRetry),
                            () -> playOverMobileDataAlways(isRetry), () -> onMobileDataPlayCancelled());
            queue.addBuilder(builder);
            queue.startPopup();

        } else {
            livePlay(isRetry);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo bean) {
        // Applies a returned device info: global cache, UID, talk mode, titles and presets, and
        // renames the matching dropdown row. Null is ignored.
        if (bean == null) {
            return;
        }
        mDeviceInfo = bean;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);

        for (SearchDeviceResponse.DataBean.RowsBean row : switchNewDeviceInfo) {
            if (row.getDeviceId().equals(mDeviceInfo.getUId())) {
                row.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }

    private void parseIntent() {
        // Reads the UID and flags from the intent and resolves device info, camera and SDK device
        // info. A missing device makes onCreate leave.
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            firstLiveAfterBind = isBindDevice;
        }
        LogUtils.d("GunBallNewFourActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        //设置TL的deviceinfo
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void popFrame() {
        // First resume: queues the guide chain, then the dialog helper's popups, whose notify bar
        // is shown through showPromptNotifyBar.
        isShowGuide();
        new PlayDialogHelper_2025(this, mDeviceInfo, queue, (info, chain) -> showPromptNotifyBar(info, chain)).popupFrame();
    }

    private void queryFlowPkg() {
        // Starts flow polling when UID and ICCID are known: one carrier branch queries packages
        // with a counter, the "CT" branch queries card info, and both post queryFlowPkgRunnable 10
        // minutes later.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//先检查是否联通4G网络

            if (!android.text.TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//查询阿里接口
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        }


    }

    private void reloadFourCamera() {
        // Reloads all four tiles, used when returning to four-picture full screen after every
        // connection dropped.
        binding.fourPictureView.reload();
    }

    private void resumeFullscreenUI() {
        // A replay in landscape reattaches channels in default order, so the window map and names
        // are reset to match.
        if (binding.getFullScreen()) {
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            binding.setBallFullScreen(true);
        }
    }

    private void selectQuality() {
        // In four-picture mode the selected tile's device, or the main device if none, decides the
        // quality options; picking one hides the quality label and applies it.
        NewDeviceInfo deviceInfo = mDeviceInfo;
        if (binding.getFourSelected()) {
            deviceInfo = binding.fourPictureView.getSeletedDevice();
            if (deviceInfo == null) {
                deviceInfo = mDeviceInfo;
            }
        }
        mClarityHelper.selectQuality(binding.getFullScreen(), deviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int position) {
                if (tvQuality2 != null)
                    tvQuality2.setVisibility(View.INVISIBLE);
                setPreviewDefinition(position);
            }
        });

    }


    private void setConnectFail() {
        // Failure handling. With sleep status 0 the device is shown as asleep instead. Otherwise
        // talk and recording stop, the stream stops, live is cleared, the play button shows and
        // presets are torn down.
        if (mDeviceStatus == 0) {
            setSleep();
            return;
        }
        binding.setShowMediaController(false);
        removeLivingCountDown();
        stopAllEvent();
        // 停止拉流
        mPlayHelp.stopPlay();
        setLiveStatus(false);
        setupIdleUI(true);
        hideSleepStateUI();
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setDeviceVolume() {
        // Writes the two volumes to sliders and labels without sending them back to the device.
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }
    /**
     * 重置电子缩放
     */
    private void setElectronicZoom() {
        // Resets digital zoom on all three monitors to 1x, used on layout changes so zoom does not
        // carry into a new size.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
    }


    private void setFullScreen(int resume) {
        // Enters landscape: 90 gives reverse landscape, 270 landscape, any other value keeps the
        // orientation. Presets, dropdown and guides close, zoom and rates reset, and the window
        // order restarts at 0, 1, 2. Push-to-talk blocks it.
        LogUtils.i("GunBallNewFourActivity", "设置全屏");

        if (isSpeakC9E) return;//C9E对讲时不进入全屏
        //关闭预置位
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();

        binding.setFullScreen(true);
        if (resume == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (resume == 270) {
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
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        windowChannel = new int[]{0, 1, 2};

    }

    private void setLandGun() {
        // Landscape tiles: the container fills the screen and the gun pair is 16:9 at a third of
        // mWidth. With mWidth 1080 that is 360 high and 1280 wide, split into two 640 px tiles,
        // with a left margin of mHeight - 1280 - 100 (1020 for 2400).
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        rlp.removeRule(RelativeLayout.BELOW);
        rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rlp.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(rlp);


        RelativeLayout.LayoutParams gun = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        gun.width = 16 * (ComponentManager.mWidth / 3) * 2 / 9;
        gun.height = ComponentManager.mWidth / 3;
        gun.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        gun.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        gun.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gun.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gun.setMargins(ComponentManager.mHeight - gun.width - 100, 0, 0, 0);

        RelativeLayout.LayoutParams gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1.width = gun.width / 2;
        gun1.height = gun.height;
        gun1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1);

        RelativeLayout.LayoutParams gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2.width = gun.width / 2;
        gun2.height = gun.height;
        gun2.removeRule(RelativeLayout.BELOW);
        gun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2);

        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);

        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        // 枪跟球都在一块时可以滑动
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }


    private void setListModeUI() {
        // List mode: ball, gun 1 and gun 2 stacked, each one player height, inside a camera area
        // three heights tall; overlays match that height and the pending auto-hide is cancelled.
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        int linLiveContentHeight = playerHeight * 3;

        ViewGroup.LayoutParams layoutParams = binding.cameraLayout.getLayoutParams();
        layoutParams.height = linLiveContentHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = linLiveContentHeight;
        mPlayerLoadingView.getLayoutParams().height = linLiveContentHeight;
        binding.sleepLayout.getLayoutParams().height = linLiveContentHeight;
        binding.llLivePause.getLayoutParams().height = linLiveContentHeight;
        binding.linOffLine.getLayoutParams().height = linLiveContentHeight;
        outOfTrafficView.getLayoutParams().height = linLiveContentHeight;

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        llp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        llp.height = playerHeight * 2;
        llp.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(llp);

        RelativeLayout.LayoutParams gun = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        gun.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun.height = playerHeight * 2;
        gun.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun1.height = playerHeight;
        gun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1);

        RelativeLayout.LayoutParams gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun2.height = playerHeight;
        gun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gun2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(gun2);

        RelativeLayout.LayoutParams voulume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        // The volume panel gets a -150 dp top margin in this layout.
        voulume.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);
        binding.linkageView.updateBgHeight(playerHeight * 2);
        ConstraintLayout.LayoutParams zoomParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        zoomParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

    }

    private void setLiveStatus(boolean isLive) {
        // Keeps the status manager and the binding's live flag in step; most controls read one or
        // the other.
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        // Keeps the field and the binding copy in step, since the PTZ calls read the binding.
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
    }


    private void setOffline() {
        // Logs the disconnect and runs the failure path; callers show the offline UI themselves.
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setConnectFail();
    }

    private void setOfflineTime() {
        // Offline text shows the last offline time when the device reports one (0 means none); a
        // formatting error is only printed.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }

    }

    private void setOfflineUI() {
        // Offline state replaces the play button and out-of-traffic layer with the offline layout
        // and hides the controls.
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        outOfTrafficView.setVisibility(View.GONE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    private void setOneAndTwoModeUI() {
        // One-and-two mode: ball full width on top, guns side by side below at half height. 607 px
        // players give a 910 px area with 540 by 303 gun tiles; the controls auto-hide after 5 s.
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        int linLiveContentHeight = playerHeight + playerHeight / 2;

        ViewGroup.LayoutParams layoutParams = binding.cameraLayout.getLayoutParams();
        layoutParams.height = linLiveContentHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = linLiveContentHeight;
        mPlayerLoadingView.getLayoutParams().height = linLiveContentHeight;
        binding.sleepLayout.getLayoutParams().height = linLiveContentHeight;
        binding.llLivePause.getLayoutParams().height = linLiveContentHeight;
        binding.linOffLine.getLayoutParams().height = linLiveContentHeight;
        outOfTrafficView.getLayoutParams().height = linLiveContentHeight;


        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        llp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // 0.5枪的高度
        int port = playerHeight / 2;
        llp.height = port;
        llp.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(llp);

        RelativeLayout.LayoutParams gun = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        gun.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun.height = port;
        gun.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1.width = ComponentManager.mWidth / 2;
        gun1.height = port;
        gun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1);

        RelativeLayout.LayoutParams gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2.width = ComponentManager.mWidth / 2;
        gun2.height = port;
        gun2.removeRule(RelativeLayout.BELOW);
        gun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2);

        RelativeLayout.LayoutParams voulume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        voulume.setMargins(0, QMUIDisplayHelper.dp2px(this, 70), 0, 0);
        binding.linkageView.updateBgHeight(port);
        binding.cameraTotalLayout.getLayoutParams().height = linLiveContentHeight;

        ConstraintLayout.LayoutParams zoomParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        zoomParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
        setElectronicZoom();
        initRateUI();

    }

    private void setPlayMenuUI() {
        // Posted so the control placement uses measured heights.
        binding.titleInclude.post(() -> placeVideoControllerAfterLayout());
    }

    private void setPlayerLoadingShow(boolean isShow) {
        // Loading visibility is mirrored in the binding because updateQualityUi checks it before
        // showing the quality label.
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }

    }

    private void setPowerUI(double v, int val) {
        // Sets the battery icon and text. It warns once per screen: low battery for 3 to 14
        // percent when not charging, depleted below 3 when not charging and the session is down.
        // For example 10 shows the low warning, and 2 with a live session shows nothing.
        int icon = MainPageHelper.getPowerTopIcon(val);
        binding.ivCapacity.setBackgroundResource(icon);
        binding.ivCapacityLand.setBackgroundResource(icon);
        if (val >= 3 && val < 15 && !lowerPowerDialog && v != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean state = mCamera.TK_isSessionConnected();
            if (val < 3 && !lowerPowerDialog && v != 1 && !state) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (v == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(icon);
            binding.ivCapacityLand.setImageResource(icon);
        }
        if (CommonManager.isTCLCamera()) {
            binding.tvCapacity.setTextColor(Color.WHITE);
        }
        binding.tvCapacity.setText(val + "%");
        binding.tvCapacityLand.setText(val + "%");
    }

    private void setShareAccountUI() {
        // Shared devices show only what their permissions allow and never presets or cruise; owned
        // and local devices show everything supported. The menu row goes invisible when all five
        // entries are off.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);

            // Local monitoring also drops message and cloud entries and the dropdown arrow.
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }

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

        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.setSupportCloudBack(false);
        }

        if (!binding.getSupportMessage() && !binding.getSupportCloudBack() && !binding.getSupportCardBack() && !binding.getSupportPreset() && !binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void setSleep() {
        // Sleep state: playback stops, the other overlays hide, live is cleared, talk and
        // recording stop, the wake button shows and presets are torn down.
        LogUtils.i("GunBallNewFourActivity", "设备休眠");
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

    private void setSupportPtzState(boolean isSupport) {
        // Sets PTZ support on all three wheels together so the three orientations stay in step.
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelView2.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    private void setTitleDrawable(boolean isOpen, boolean isWhite) {
        // Dropdown arrow on the title: open or closed and light or dark variant. Local monitoring
        // has no dropdown, so nothing is drawn.
        if (isLocalMonitor) {
            return;
        }
        Drawable drawable;
        if (isOpen) {
            if (isWhite) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }

        } else {
            if (isWhite) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setVoiceIntercom() {
        // The same touch listener and click handlers go on all three talk buttons; which one acts
        // depends on talk mode (see voiceIntercomTouchListener).
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> onLinVoiceIntercomClick(view));
        binding.ivVoiceIntercom1.setOnClickListener(view -> onIvVoiceIntercom1Click(view));

        binding.linVoiceIntercom2.setOnClickListener(view -> onLinVoiceIntercom2Click(view));
    }

    private void setupIdleUI(boolean show) {
        // Posted to the UI thread because failure callbacks may arrive on other threads.
        runOnUiThread(() -> showIdleUI(show));
    }

    private boolean shieldRate() {
        // Zoom-rate labels are suppressed on one package unless zoom is supported and responding.
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())) {
            return binding.getSupportZoom() && binding.getZoomResponse();
        }
        return true;
    }

    private void setupSupportPtzRotation() {
        // Rotation reply handling. In four-picture mode it updates the wheels and edge toast only.
        // Otherwise, on supporting devices, it shows the position view and hides it 3 s after the
        // latest reply, then applies the reply with isLooped true.
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp resp) {
                if (binding.getFourSelected()) {
                    showRotationToast(resp, true);
                    boolean isFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                    binding.steeringWheelView.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isFlip);
                    binding.steeringWheelView2.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isFlip);
                    binding.steeringWheelViewLand.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isFlip);
                    binding.steeringWheelViewLand.invalidate();
                } else {
                    boolean isSupportPtzRotation;
                    isSupportPtzRotation = isSupportPtzRotation();
                    setSupportPtzState(isSupportPtzRotation);
                    if (isSupportPtzRotation) {
                        binding.ptzPositionView.setVisibility(View.VISIBLE);
                        //重新计时，3秒后向DelayHandler发送消息1
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3 * 1000);
                    }
                    getPtzRotationStateResponse(resp, true);
                }
            }
        });
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Only one expired-storage dialog at a time; the confirm button opens the value-added
        // service page.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {

            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // The red packet entry shows when the claim flag is "true" and cloud storage is not
        // opened.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void showBottomFunctionGuide(@NonNull PopChain chain) {
        // Posted so the bar's scroll width is measured before deciding on the guide.
        binding.horizontalScrollView.post(() -> showBottomFunctionGuideAfterLayout(chain));
    }

    private void showSettingGuide(@NonNull PopChain chain) {
        // The setting guide is skipped, and the chain advanced, when the icon is hidden or the
        // screen is in landscape.
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            chain.showNext();
            return;
        }
        isShowGuide = true;

        Curtain curtain = new Curtain(this);
        curtain.with(binding.ivDeviceSetting)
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
                })
                .show();
    }

    private void showRotationToast(GetPtzStateResp resp, boolean positive) {
        // Edge toast for directions 501 to 504: 501 and 502 check X, 503 and 504 check Y. With no
        // flip, 501 and 503 warn at step 0 and 502 and 504 at the max; a flip swaps the ends. It
        // only warns when positive is true, otherwise it hides the toast.
        boolean isFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        if (this.ptzDirect > 0) {
            if (this.ptzDirect == 501) {
                if (isFlip) {
                    if (resp.getX_cur_step() != resp.getX_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getX_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }

            } else if (this.ptzDirect == 502) {
                if (isFlip) {
                    if (resp.getX_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getX_cur_step() != resp.getX_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }
            } else if (this.ptzDirect == 503) {
                if (isFlip) {
                    if (resp.getY_cur_step() != resp.getY_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getY_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }
            } else if (this.ptzDirect == 504) {
                if (isFlip) {
                    if (resp.getY_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getY_cur_step() != resp.getY_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }
            }
        }
    }

    private void showLinkageView() {
        // Linkage overlay, not shown in landscape. A lift maps the point into the window it landed
        // in: left or right half in one-and-two mode, top or bottom half in list mode. The point
        // is scaled to 1920 by 1080.
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo) || binding.getFullScreen()) {
            return;
        }

        binding.linkageView.showView();
        int mScreenWidth = QMUIDisplayHelper.getScreenWidth(this);
        binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
            @Override
            public void onTouchUp(int centerX, int centerY) {
                LogUtils.i("GunBallNewFourActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY + ",linkageView = " + binding.linkageView.getHeight());
                int w = binding.linkageView.getWidth() / 2;
                int h = binding.linkageView.getHeight() / 2;

                int realCenterX = centerX;
                int realCenterY = centerY;
                int mDirect;

                if (binding.getIsOneAndTwoMode()) {
                    //左右方向
                    if (centerX > w) {
                        realCenterX = centerX - w;
                        mDirect = 2;
                    } else {
                        mDirect = 1;
                    }

                } else {
                    if (centerY > h) {
                        realCenterY = centerY - h;
                        mDirect = 2;
                    } else {
                        mDirect = 1;
                    }
                }

                // Width 1080 in one-and-two mode: centerX 810 is past 540, so it becomes 270 with
                // direction 2, and pointX is 270 * 1920 / 1080 = 480.
                pointX = realCenterX * 1920 / mScreenWidth;
                pointY = realCenterY * 1080 / h;

                LogUtils.i("GunBallNewFourActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);

                mP2PCommander.setLinkageReq(pointX, pointY, mDirect);
            }
        });
    }

    private void showOneTwoClarityGuide(@NonNull PopChain chain) {
        // One-and-two clarity guide: enlarges the quality label as the target, and "know" restores
        // it, sets needGuideNext and continues to the zoom step.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(layoutParams);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);
        /* 引导View控件 */
        final CustomGuideView view = CustomGuideView.Builder.newInstance(this)
                //引导View目标控件
                .setTargetView(binding.tvQuality2)
                //设置java代码添加自定义的View
                .setCustomGuideView(guideView)
                //显示布局方式
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                //引导View以外的阴影背景色
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tvKnow = guideView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.hide();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(layoutParams);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                getZoomThree(chain);
                showMediaController();
            }
        });
        view.show();
    }

    private void showShareGuide(@NonNull PopChain chain) {

        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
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
                    }).show();

        } else {
            showSettingGuide(chain);
        }
    }

    private void showSoftMonitorView(int linkageViewPosition) {
        // Ready signal from a monitor. It is ignored when another activity is on top or in
        // four-picture mode. Four-picture full screen marks live directly; otherwise index 0, 1 or
        // 2 posts 128, 129 or 131 and a delayed snapshot that becomes the next thumbnail.
        LogUtils.i("GunBallNewFourActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3
        );

        //未置顶，流程中断
        if (!AppUtil.isTopActivity(this)) return;

        if (binding.getFourSelected()) return;

        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> showLivingPlayerContent());
            return;
        }

        switch (linkageViewPosition) {
            case 0:
                if (null != mP2PHandler) {
                    // If gun 1 is not ready when the ball is, its play button appears after 10 s
                    // unless gun 1 reports first.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }

                    mP2PHandler.sendEmptyMessage(128);
                    LogUtils.d("GunBallNewFourActivity", "isChangeWindow = " + isChangeWindow);

                    if (!isChangeWindow) {

                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> snapshotMainBallLater(), 500);
                    } else {
                        isChangeWindow = false;
                    }

                }
                break;
            case 1:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> snapshotMainGun1Later(), 1000);
                }
                break;
            case 2:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotMainGun2Later(), 1000);
                }
                break;
        }
        // After card playback, live was switched off, so a ready monitor switches it back on.
        if (isCardBackShow) {
            setLiveStatus(true);
        }
    }

    private void showSpeakDialog() {
        // Creates a fresh dialog only when none is showing, so repeated presses do not stack
        // dialogs.
        if (null == speakDialog || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }
    }

    private void showThreeClarityGuide(@NonNull PopChain chain) {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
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
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(layoutParams);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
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
                if (deviceInfo == null) {
                    //关闭抽屉监听
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                long deviceRebootTime = AccountManager.getDeviceRebootTime(deviceInfo.getUId());


                if (deviceRebootTime > 0) {
                    ToastUtil.showShort(R.string.device_rebooting);
                    return;
                }
                //关闭抽屉监听
                isPullDown = false;
                String uid = deviceInfo.getUId();
                LogUtils.e("GunBallNewFourActivity", "uid--pos:" + uid);
                if (!mDevUID.equals(uid)) { //当前设备与选中另一个设备不对等  需要更换直播
                    if (isDataCardSwitchDevice(deviceInfo)) {

                        ToastUtil.showShort(R.string.switching_between_data_cards);
                        return;
                    }

                    if (deviceInfo.isRtcDevice()) {
                        // Marks the release so destroy_2 does not release again.
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }

                    if (routerRtcDevice(deviceInfo)) return;


                    binding.setShowTitlePopWindow(false);//关闭下拉弹框
                    // Exits whichever single view is active before switching, so the new device
                    // starts in the standard list layout.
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

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
                    layoutParams.bottomMargin = 0;

                    binding.smallNotifyView.setLayoutParams(layoutParams);


                    setElectronicZoom();
                    binding.setClickPreset(false);
                    // One flavour also hides the second wheel and fades out overexposure hints.
                    if (CommonManager.isCowelf()) {

                        binding.setPtzShow2(false);


                        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
                        binding.setBallOverexposure(false);
                        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
                        binding.setGun1Overexposure(false);
                        binding.linOverexposureGun2.animate().alpha(0f).setDuration(500).setListener(null);
                        binding.setGun2Overexposure(false);
                    }
                    // Reloads everything for the new device; rotation support is then rechecked
                    // against it.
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
        // Shown once: the flag is cleared before the dialog opens.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void singleMonitorAnalysisSuccess() {
        // Hides loading and cancels the live timeout. The prepare flags reset only once all three
        // streams are ready.
        setPlayerLoadingShow(false);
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
        // Thumbnail snapshot for gun 1, stored under the UID-based path that showPlayerDefaultBg
        // reads.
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
        if (!mStatusManager.getLivingStatus()) return;

        if (!binding.getFullScreen() && binding.getMultipleMotorsType() == 3) {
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
        // Filters open on all three channels when the device has them on and is not on the shield
        // list.
        if (mDeviceInfo.isFilterOpen() && !P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            mPlayHelp.openFilter(myDeviceInfo, 0);
            mPlayHelp.openFilter(myDeviceInfo, 1);
            mPlayHelp.openFilter(myDeviceInfo, 2);
        } else {
            LogUtils.i("GunBallNewFourActivity", "特定机型不开启滤镜");
        }
    }

    private void startLiveTimeOut() {
        // Low-power devices outside four-picture mode get a 25 s timer; then a sleep status puts
        // the screen to sleep.
        if (!myDeviceInfo.getLowPowerDevice()) return;
        if (binding.getFourSelected()) return;

        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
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
        // Builds the play options and starts play. The first live state calls handleConnected,
        // offline shows the offline UI, and fail or timeout run the failure path; states after
        // finishing or teardown are ignored.
        MYPlayOption option = new MYPlayOption();
        option.setScene(liveScene);
        option.setDistributionNetwork(isBindDevice);
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed) return;
                LogUtils.i("GunBallNewFourActivity", "myConnectState = " + myConnectState);

                mPlayerLoadingView.setMyConnectState(myConnectState);

                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }

                switch (myConnectState.getErrorConnectEnum()) {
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
        // Bitrate reports (case 130) are only requested on packages that show them.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }

    private void startRecord(boolean isVR) {
        // Recording: a loading dialog and timeout start first. Four-picture mode uses that view;
        // single views record their one stream; otherwise all three record and each result goes to
        // recordResultDeal expecting three.
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);

        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean recordSuccess) {
                    if (recordSuccess) {
                        removeRecordTimeOut();
                        dismissLoading();
                        mLocalHandler.sendEmptyMessage(recordConstant);
                    }
                }
            });
        } else if (binding.getIsShowFullScreen() == 1) {
            recordBall(isVR, recordBallSuccess -> onBallRecordResult(recordBallSuccess));
        } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
            recordGun(isVR, recordGunSuccess -> onGunRecordResult(recordGunSuccess));
        } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
            recordGun2(isVR, recordGun2Success -> onGun2RecordResult(recordGun2Success));
        } else {
            recordBall(isVR, recordBallSuccess -> onBallRecordResultOfAll(recordBallSuccess));
            recordGun(isVR, recordGunSuccess -> onGunRecordResultOfAll(recordGunSuccess));
            recordGun2(isVR, recordGun2Success -> onGun2RecordResultOfAll(recordGun2Success));
        }
    }

    public boolean decimalConversion(int setValue, int bit) {
        // Tests bit number bit: bit 1 uses mask 2, bit 3 uses mask 8. 6 & 2 == 2 is true, and 6 &
        // 8 == 8 is false.
        int mask = (int) Math.pow(2, bit);
        return (setValue & mask) == mask;
    }

    private void startShow() {
        // Resumes the paused stream; the ready signals rerun because stopShow cleared the prepare
        // flags.
        mPlayHelp.resumePlay();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
            } else {
                mPlayHelp.intercom(myDeviceInfo,false,mP2PHandler);
            }
        }
    }

    /**
     * 控制音效的按钮
     */
    public void changeSoundVolume(boolean needReDraw) {
        // Flips listening based on the binding's sound flag.
        if (binding.getIsOpenSound()) {
            stopListening(needReDraw);
        } else {
            startListening(needReDraw);
        }
    }

    private void stopAddOrSubtract(boolean isSingleActionUp) {
        //未在直播 不处理事件
        if (!mStatusManager.getLivingStatus())
            return;
        boolean recursionStop = false;
        if (binding.getMultipleMotorsType() == 2
                || binding.getMultipleMotorsType() == 3) {
            recursionStop = true;

            int doubleMotorsType;
            if (isSingleActionUp
                    || binding.getMultipleMotorsDoubleType() == 1) {
                doubleMotorsType = 0;
            } else if (binding.getMultipleMotorsDoubleType() == 2) {
                doubleMotorsType = 1;
            } else if (binding.getMultipleMotorsDoubleType() == 3) {
                doubleMotorsType = 2;
            } else {
                doubleMotorsType = 0;
            }

            mPtzHelper.ptzControlStop(myDeviceInfo, true, doubleMotorsType);
        } else {
            mPtzHelper.ptzControlStop(myDeviceInfo, recursionStop, 0);
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum myPtzControlEnum, boolean isSingleActionUp) {

        //未在直播 不处理事件
        if (!mStatusManager.getLivingStatus())
            return;
        int doubleMotorsType = 0;
        if (binding.getMultipleMotorsType() == 2
                || binding.getMultipleMotorsType() == 3) {
            if (isSingleActionUp
                    || binding.getMultipleMotorsDoubleType() == 1) {
                doubleMotorsType = 0;
            } else if (binding.getMultipleMotorsDoubleType() == 2) {
                doubleMotorsType = 1;
            } else if (binding.getMultipleMotorsDoubleType() == 3) {
                doubleMotorsType = 2;
            } else {
                doubleMotorsType = 0;
            }
        }
        mPtzHelper.updateAddOrSubtract(myPtzControlEnum, myDeviceInfo, mDeviceInfo, binding.getMultipleMotorsType(), doubleMotorsType);
    }

    private void stopAllEvent() {
        // Stops recording first, then talk; used before replays, failures and sleep.
        initRecord(false);
        stopSpeaking();
    }

    private void stopRecording(boolean isByUser) {
        // Skipped after teardown. Four-picture mode stops inside that view; otherwise only streams
        // whose start succeeded are stopped. The timer thread is stopped and joined, and the toast
        // depends on whether the user ended it.
        if (mP2PHandler == null) return;

        mLocalHandler.removeMessages(recordConstant);
        try {
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
            } else {
                if (recordBallSuccess) {
                    stopRecordBall();
                }

                if (recordGunSuccess) {
                    stopRecordGun();
                }

                if (recordGun2Success) {
                    stopRecordGun2();
                }
            }

            if (isByUser) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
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
        // Clears the prepare flags before pausing so a later resume reruns readiness handling.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    private void updateSpeakingUI(boolean isTalking) {
        // Talk UI on the UI thread. In simplex the touch listener draws the UI, so this only
        // redraws duplex mode.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;

                if (!isTalkSimplex) {
                    binding.setIntercom(isTalking);
                    initIntercomUI();
                }
            }
        });
    }

    private void switchWindows() {
        // Toggles the gun windows' hidden flag.
        LogUtils.i("GunBallNewFourActivity", "getSmallWindows = " + (binding.getGunIsHide()));
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    private void updateDeviceInfo(NewDeviceInfo deviceInfo) {
        // Device switch order: reset PTZ target and indicators, pause and fail the old stream,
        // then swap device info before the camera lookup, because findDeviceAndCameraById converts
        // from mDeviceInfo. initData and initCamera then start the new device.
        setMultipleMotorsDoubleType(0);
        initChangeStatus();
        stopShow();
        setOffline();
        this.mDeviceInfo = deviceInfo;
        findDeviceAndCameraById(deviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    private void startSettingActivity() {
        // 快速点击
        if (CommonUtil.isFastClick()) {
            return;
        }
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            // 延时打开设置页
            mP2PHandler.postDelayed(() -> routeToDeviceSettingPage(), 100);
        }
    }

    public void action(MYPtzControlEnum myPtzControlEnum, MotionEvent event) {
        // Fake PTZ arrows move on press and stop on release with single-target mapping; other
        // actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(myPtzControlEnum, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract(true);
        }
    }

    public void captureClick(View view) {
        capture();
    }

    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp resp) {
        DeviceFunctionHelper.receivedSwitchEvent(this, resp, mDeviceInfo);
    }

    public void getBatteryResponse(BatteryResp resp) {
        // Only successful battery reports for this device update the UI.
        if (resp != null && resp.status == 0) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallNewFourActivity", "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
            setPowerUI(resp.getChargingStatus(), resp.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Online status for low-power devices while this screen is on top. 1 replays if not live
        // and not loading; 0 sleeps only after the 25 s timer; any other value shows offline.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (resp != null && resp.status == 0) {
            LogUtils.i("GunBallNewFourActivity", "fromId = " + resp.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = resp.getDevice_status();
            LogUtils.i("GunBallNewFourActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    // The retry flag is false when waking from sleep, so the non-retry path
                    // restarts the live timeout.
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    public void getMqttPower() {
        // Battery request; the reply goes through getBatteryResponse.
        LogUtils.i("GunBallNewFourActivity", "获取电量");
        mSettingHelp.getBattery(this,this::getBatteryResponse);
    }

    public void changeUIClick(View v) {
        // Switches between one-and-two and list mode, saves the choice, moves the linkage check
        // icon and notify bar, then reruns the guide chain for the new mode.
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
            binding.linkageView.changeCheckIvPos(true);
            showMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            // The scroll indicator is re-shown when leaving the saved one-and-two mode.
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            }

            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
            binding.linkageView.changeCheckIvPos(false);
            showMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    public void fullScreenClick(View v) {
        // Toggles landscape; entering uses 270, which gives normal landscape.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    public void cruiseSetClick(View view) {
        // Cruise settings are refused while offline and use the latest preset list.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction
                        .getPresetPositionList();// 获取预置点列表
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo,
                    presetPositionList);
        }
    }

    public void cardClick(View view) {
        // Card playback opens with request code 6; onActivityResult uses that code to restore live
        // view.
        Intent intent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        startActivityForResult(intent, 6);
    }


    public void cloudClick(View view) {
        // Cloud entry. One device kind goes to AI or plain cloud lists by algorithm status. Others
        // go by cloud display state: red packet, not supported, expired, opened, or purchase. All
        // but the first kind also log a click event.
        if (mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.isInSpiritDevice()) {
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
            } else {
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO",mDeviceInfo);
                startActivity(intent);
            }
            return;
        } else {
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this,mDeviceInfo,true,null,false);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                dismissLoading();
                Router.toCloudVideoListActivity(this,mDeviceInfo);
            } else {
                toBuyCloudActivity();
            }
        }

        // 云存储专属打点
        EventTracer.typeUmeng()
                .eventId("live_cloud_tab_click")
                .addAttribute("button_status",
                        mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active"
                                : "inactive")
                .trace();
    }

    public void bottomPtzClick(View view) {
        // Toggles the second wheel; hiding it also hides the position view at once.
        binding.setPtzShow2(!binding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    public void fourClick(View view) {
        // Four-picture toggle. A full-screen tile inside the four view exits first and consumes
        // the tap. Otherwise recording and sound stop, then it enters or leaves. Leaving resumes
        // the main stream after 500 ms.
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) return;

        if (binding.getRecording()) {
            initRecord(false);
        }
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            if (mP2PHandler != null) {
                // Clears every pending post on this handler, including a delayed startShow left
                // from a previous exit, so single-view play does not resume while in four-picture
                // mode. The flow-package polling is posted again afterwards.
                mP2PHandler.removeCallbacksAndMessages(null);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }

            hideMediaController();

            // Type 3 devices restart with the ball as PTZ target.
            if (binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                setMultipleMotorsDoubleType(1);

                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            }

            binding.fourPictureView.setCurrentDevice(myDeviceInfo,mDeviceInfo);
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            exitFourCamera();
            binding.steeringWheelViewLand.setIsTopAndBottom(true);

            setupLoadingWidget();
            stopShow();

            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 500);
            }
        }
    }

    @Override
    public void finish() {

        if(mDeviceInfo!=null) {
            Intent intent  = getIntent();
            intent.putExtra("PtzHideMode", mDeviceInfo.getPtzHideMode());
            intent.putExtra("video_on_off_enable",mDeviceInfo.getVideoOnOffEnable());
            intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
            setResult(RESULT_OK,intent);
        }

        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> finishAfterRecordingStopped(), 1000);
            }
        } else {
            super.finish();
        }
    }

    private void updateQualityUi(int curQuality) {
        // Shorthand that always shows the label, even while loading.
        updateQualityUi(curQuality, false);
    }

    public void handleConnected() {
        // First live state. Two packages force quality 2; the rest ask the device, whose reply
        // arrives as case 4097.
        LogUtils.d("GunBallNewFourActivity", "handleConnected");
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) || PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
        }
    }


    public void getPtzRotationStateResponse(GetPtzStateResp getPtzStateResp, boolean isLooped) {
        // Applies a rotation reply with status 0. Flipped images mirror the position: max 100 and
        // current 30 become 70. While moving (ptzDirect above 0) it animates and may toast;
        // otherwise it sets the position in the four view or the position view.
        if (getPtzStateResp != null && getPtzStateResp.getStatus() == 0) {
            boolean isFlipHoriVertical = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;

            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));

            binding.steeringWheelView.updatePosition(getPtzStateResp.getX_cur_step(),
                    getPtzStateResp.getY_cur_step(),
                    getPtzStateResp.getX_max_steps(),
                    getPtzStateResp.getY_max_steps(), isFlipHoriVertical);

            binding.steeringWheelView2.updatePosition(getPtzStateResp.getX_cur_step(),
                    getPtzStateResp.getY_cur_step(),
                    getPtzStateResp.getX_max_steps(),
                    getPtzStateResp.getY_max_steps(), isFlipHoriVertical);
            binding.steeringWheelViewLand.updatePosition(getPtzStateResp.getX_cur_step(),
                    getPtzStateResp.getY_cur_step(),
                    getPtzStateResp.getX_max_steps(),
                    getPtzStateResp.getY_max_steps(), isFlipHoriVertical);

            if (ptzDirect > 0) {
                showRotationToast(getPtzStateResp, isLooped);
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
                    if (isFlipHoriVertical) {
                        binding.ptzPositionView.updatePosition(getPtzStateResp.getX_max_steps() - getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_max_steps() - getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps(), ptzDirect);
                    }
                }

            } else {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, getPtzStateResp, ptzDirect);
                } else {
                    if (isFlipHoriVertical) {
                        binding.ptzPositionView.setPosition(
                                getPtzStateResp.getX_max_steps() - getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_max_steps() - getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(
                                getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps());
                    }
                }
            }
        }
    }


    public void getVideoCallStateToStopIntercom(VideoCallStateToStopIntercomResp videoCallStateToStopIntercomResp) {
        // A call status of "2" during a one-touch call stops the talk.
        if (videoCallStateToStopIntercomResp != null) {
            String status = videoCallStateToStopIntercomResp.getCall_status();
            if (status.equals("2") && isOnTouchCall) {
                stopSpeaking();
            }
        }
    }

    public void hideMediaController() {
        // Hides the controls and cancels their auto-hide. In landscape the windows stay draggable,
        // and the linkage overlay hides unless touched or at the bottom.
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    public void initHandler() {
        // Must run before anything posts to mDelayHandler.
        mDelayHandler = new DelayHandler(this);
    }

    public void initRecord(boolean isRecord) {
        // Stops listening, then recording; isRecord is passed on as "ended by the user" for the
        // toast.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }

        if (binding.getRecording()) {
            stopRecording(isRecord);
        }
    }

    public void initSharePermission() {
        // Permissions reset, then a shared device gains playback, talk (if the device supports it)
        // and cloud control from its permission list. An owned device keeps all false because
        // setShareAccountUI does not read them for owners.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {

            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {

                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {

                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {

                sharedDeviceCanCloudControl = true;
            }
        }

        setShareAccountUI();

        binding.setShowAICornerMarker(mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1);
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity2);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);
    }

    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * 消息点击
     */
    public void messageClick(View view) {
        // Algorithm status 1 or 3 routes to the newer message page.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }


    @Override
    public void netAvailable() {
        runOnUiThread(() -> retryLivePlayOnNetAvailable());
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2: cancel finishes this screen, OK reloads the device and rotation state. 5: OK reloads
        // the device. 4: a top-up page returned, so the data query is rerun if still out of
        // traffic. 6: card playback returned, so the device is reloaded, monitors rebuilt, sound
        // off.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                this.ptzDirect = 0;
                getPtzRotationState();
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            LogUtils.i("GunBallNewFourActivity", "H5 back");

            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                            }
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    //电信定制
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtils.i("GunBallNewFourActivity", "从卡回放页面回来");

            if (null != data) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo serializableExtra = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (serializableExtra != null) {
                    mDeviceInfo = serializableExtra;
                }
            }
            onActivityResultUpdateDeviceInfo(mDeviceInfo);
            initCameraView();
            binding.setIsOpenSound(false);
        }

    }

    @Override
    public void onBackPressedSupport() {
        // Back: leaves landscape, then closes the preset popup or single view, then returns to
        // main after binding or goes back normally.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPreset();
                }
                binding.setClickPreset(false);
                return;
            }
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                doubleGun2UI();
            }
        } else {
            if (firstLiveAfterBind) {
                NewMainBaseActivity.clearTopToMainActivity(this);
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        hideQualityPopupWindow();
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                LogUtils.i("GunBallNewFourActivity", "当前是横屏");
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                binding.setFullScreen(true);
                binding.setBallFullScreen(true);
                binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
                mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
                binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, 0, 0);
                binding.linVideoController.setLayoutParams(layoutParams);

                binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);
                if (binding.getIsShowFullScreen() == 1) {//球机大屏
                    binding.setPtzSelected(true);
                    binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//gun1大屏
                    if (binding.getMultipleMotorsType() == 3) {

                        binding.setBallFullScreen(true);
                        binding.setPtzSelected(true);
                    } else {
                        binding.setBallFullScreen(false);
                    }
                    binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2Gun1.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;

                } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//gun2大屏
                    if (binding.getMultipleMotorsType() == 3) {

                        binding.setBallFullScreen(true);
                        binding.setPtzSelected(true);
                    } else {
                        binding.setBallFullScreen(false);
                    }
                    binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                    binding.linLiveContent2Gun2.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {//全部小屏
                    binding.setPtzSelected(true);
                    binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                    setLandGun();
                    if (binding.getMultipleMotorsType() == 3) {
                        binding.steeringWheelView.actionUp();//重置方向盘
                        binding.steeringWheelView2.actionUp();
                        binding.steeringWheelViewLand.actionUp();
                        setMultipleMotorsDoubleType(1);
                        binding.steeringWheelView.setIsTopAndBottom(true);
                        binding.steeringWheelView2.setIsTopAndBottom(true);
                        binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    }
                }
                binding.steeringWheelViewLand.actionUp();//重置方向盘
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                LogUtils.i("GunBallNewFourActivity", "当前是竖屏");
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
                if (binding.getIsShowFullScreen() == 1) {//球机大屏
                    if (null != mP2PHandler)
                        mP2PHandler.postDelayed(() -> exitFullScreenToDoubleBallUI(), 100);

                } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//gun1大屏
                    if (null != mP2PHandler)
                        mP2PHandler.postDelayed(() -> exitFullScreenToDoubleGun1UI(), 100);

                } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//gun2大屏
                    if (null != mP2PHandler)
                        mP2PHandler.postDelayed(() -> exitFullScreenToDoubleGun2UI(), 100);
                }
                binding.steeringWheelView.actionUp();//重置方向盘
                binding.steeringWheelView2.actionUp();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        parseIntent();
        if (null == mDeviceInfo) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
            } else {
                finish();
            }
            return;
        }
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initCamera();
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo mDeviceInfo) {
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    @Override
    public void onPause() {
        LogUtils.i("GunBallNewFourActivity", "---onPause");
        isOnTouchCall = false;
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        binding.setVolumeSelected(false);
        stopAllEvent();

        mIsInit = false;
        binding.setIsOpenSound(false);
        stopShow();

        hideSleepStateUI();
        isTomeout = false;
        removeLivingCountDown();
        super.onPause();
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBallNewFourActivity", "---requestCode = " + requestCode);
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
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
        }
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                //如果是全屏，并且TUTK连接已全部断开，则重新打开4路摄像头
                reloadFourCamera();
            }
            super.onResume();
            return;
        }

        super.onResume();
        LogUtils.i("GunBallNewFourActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayClick(true);
        } else {
            popFrame();
        }
        mIsInit = false;
        startLiveTimeOut();
        if (binding.getFullScreen()) {
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
        }
        if (mPresetFunction != null) {
            mPresetFunction.dismissPreset();
            binding.setClickPreset(false);
        }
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

    /**
     * 今日不再提醒
     */
    public void overexposureKnow(View v) {
        // Offers "continue" or "not today"; only the latter saves the opt-out time.
        DialogHelper.commonDialog(this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false,
                () -> onOverexposureNotRemindClick(),
                () -> onOverexposureContinueRemindClick()).show();
    }

    /**
     * 今日不再提醒
     */
    public void overexposureKnowGun(View v) {
        DialogHelper.commonDialog(this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false,
                () -> onGunOverexposureNotRemindClick(),
                () -> onGunOverexposureContinueRemindClick()).show();
    }

    public void removeLivingCountDown() {
        // Cancels the 25 s live timeout; does nothing after teardown.
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        mP2PHandler.removeCallbacks(timeoutRunnable);
    }

    public void startLivingCountDown() {
        // Starts the 25 s live timeout; callers remove it first so only one is pending.
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        mP2PHandler.postDelayed(timeoutRunnable, 25000);
    }

    public void receiveSnapshotCommand() {
        // Thumbnail refresh of all three streams when the SD card check passes, otherwise a
        // permission toast.
        LogUtils.i("GunBallNewFourActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void showMediaController() {
        // Shows the controls. In one-and-two mode, landscape or with the linkage view at the
        // bottom they hide again after 5 s.
        binding.setShowMediaController(true);
        //双机位、全屏或联动视图在底部时，延时隐藏
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    public void showMediaControllerAlways() {
        // Shows the controls without the auto-hide, used while a guide needs them in view.
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    public void showPlayerDefaultBg() {
        // Shows the last saved thumbnail of each stream as its placeholder while connecting.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunMainSnapshotParentPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String gunMainSnapshotParentPath2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(mainSnapshotParentPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunMainSnapshotParentPath, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(gunMainSnapshotParentPath2, binding.ivPlayerThumb3);
    }

    /**
     * The empty click handlers make these views consume taps so they do not fall through to views
     * behind them.
     */
    private static void onLinVideoControllerClick(View view) {

    }

    private static void onZoomGuideLayoutClick(View view) {

    }

    private static void onPlayerLoadingViewClick(View view) {

    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * 切换清晰度
     */
    public void setPreviewDefinition(int definition) {
        // Four-picture mode sets the definition through that view and relabels on success.
        // Otherwise it shows loading and asks the device, whose reply arrives as case 4096.
        if (binding.getFourSelected()) {
            LogUtils.i("GunBallNewFourActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            LogUtils.i("GunBallNewFourActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));

            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        updateQualityUi(definition);
                    }

                }
            });

        } else if (mCamera != null) {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }

    public void setupLoadingWidget() {
        // Replay state: loading shown, 25 s timeout restarted, play buttons and offline layout
        // hidden.
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void updateQualityUi(int quality, boolean checkLoading) {
        // Labels codes 3, 1, 2 and 6 as super clear, HD, fluent and automatic; other codes only
        // update the helper. With checkLoading true the label stays hidden while loading.
        mClarityHelper.setCurQuality(quality);

        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }


        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * 延时隐藏云台位置视图
     */
    public static class DelayHandler extends Handler {
        /**
         * Weak reference so pending messages do not keep a closed activity alive; messages are
         * dropped once it is gone, finishing or destroyed.
         */
        private WeakReference<GunBallCameraPlayerNewFourActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewFourActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }

            if (mWeakReference.get() == null) {
                return;
            }

            GunBallCameraPlayerNewFourActivity activity = mWeakReference.get();

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Four-picture mode hides that view's indicator; otherwise a visible position view
            // becomes invisible.
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null) {
            return;
        }
        if (mDeviceInfo != null) {
            if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                stopShow();
                setOffline();
                if (mDeviceInfo.isDeviceOnline()) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                binding.setLiveEnable(false);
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
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 跳转云存储购买页
     */
    public void toBuyCloudActivity() {
        // Needs a cloud display state. Old cloud storage opens the card page with page type "2";
        // otherwise the guide flag is set to "OPEN" and the purchase page opens.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            boolean isOldCS = "OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType());
            if (isOldCS) {
                Intent newIntent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                newIntent.putExtras(bundle);
                startActivity(newIntent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }

    }

    @Override
    public void screenChange(boolean isFullScreen, int orientation) {
        LogUtils.i("GunBallNewFourActivity", "横竖屏变化：" + isFullScreen);
        // true leaves full screen; false enters full screen using orientation.
        if (isFullScreen) {
            cancelFullScreenPre();
        } else {
            setFullScreen(orientation);
        }
    }

    @Override
    public void netChange(boolean netState) {

    }

    public void setFakePTZControl(int control) {
        // Fake PTZ codes: 503 sends 1 and 504 sends 2 to the ball monitor; other codes are
        // ignored.
        if (control == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (control == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    public void showPtzCalibrateDialog() {
        // Does nothing until onCreate has created the helper.
        if (null != mPtzCalibrateHelper) {
            Intent intent = newIntent != null ? newIntent : getIntent();
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    public void titleClick(View view) {
        // Title tap opens or closes the device switcher, which local monitoring disables; opening
        // switches the bar to its light style.
        if (isLocalMonitor) {
            return;
        }
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.capacity_text_color));
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
            if (CommonManager.isDeli()) {
                binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    public void voiceIntercom(boolean exertClick) {
        // Duplex toggle. It needs live. An active talk stops, with sound off. Otherwise the
        // whistling dialog may show once, audio permission is checked (a refused one-touch call
        // reverts to device talk mode), then talk starts.
        LogUtils.i("GunBallNewFourActivity", "语音通话");
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        if (mSpeaking) {
            if (exertClick) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            if (binding.getIsOpenSound()) {
                stopListening(false);
            }
            stopSpeaking();
            VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
        } else {
            if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && exertClick) {
                showWhistlingNoiseDialog();
                return;
            }
            if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI();
                }
                return;
            }
            if (exertClick) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            startSpeaking();
        }
    }

    /**
     * 真正停止说话
     */
    public void stopSpeaking() {
        // Stops a duplex talk once. A one-touch call reverts talk mode to the device setting and
        // clears its flag.
        if (!mSpeaking) {
            return;
        }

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

    public void startListening(boolean exertClick) {
        // Sets the sound flag first, then enables audio in the four view or starts monitoring.
        binding.setIsOpenSound(true);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
        } else
            openVoiceMonitor(exertClick, false);
    }

    public void stopListening(boolean exertClick) {
        // Clears the sound flag first, then disables audio in the four view or stops monitoring.
        binding.setIsOpenSound(false);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
        } else
            stopVoiceMonitor(exertClick, false);
    }

    public void volumeClick(View view) {
        // The volume panel toggles only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void playBtnLayoutClick(View view) {
        // Manual replay needs a network except in local monitoring, and stops talk, recording and
        // the stream first.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    public void soundClick(View view) {
        // Sound toggle rate-limited against fast taps.
        if (!CommonUiHelper.interruptOverClick()) return;
        changeSoundVolume(true);
    }

    public void switchWindowsClick(View view) {
        // Same toggle as tapping the middle window.
        switchWindows();
    }

    public void replayClick(View view) {
        // Retry entry from the failure UI.
        livePlayClick(true);
    }

    public void presetClick(View view) {
        // Presets: storage permission (code 102 reruns this), online and live. It opens the popup
        // at presetHeight with the current zoom, pauses zoom replies and hides the controls.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> onPresetPopupClosed());
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(false);
            }
            binding.setClickPreset(true);
            binding.setShowMediaController(false);
            closeTitlePopWindow();
        }
    }

    public void videoClick(View view) {
        // Record toggle behind storage permission (code 101 reruns this). Starting needs more than
        // 300 of free space as PlayerUtil reports it, and turns sound on.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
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

    public void qualityClick(View view) {
        // Same picker as the loading view's quality label.
        selectQuality();
    }

    public void overexposureKnowGun2(View view) {
        // Gun 2 version of the overexposure dialog, with the same opt-out handling.
        DialogHelper.commonDialog(this, ResUtils.getString(R.string.str_today_overexposure), "",
                ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false,
                () -> onGun2OverexposureNotRemindClick(),
                () -> onGun2OverexposureContinueRemindClick()).show();
    }

    private void hidePtzToast() {
        // Hides the edge toast by sending message 1 to the PTZ handler, with duplicates removed
        // first.
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessage(1);
        }
    }
}
