/*
 * Plays live video from a two-lens device: one P2PCamera session carries channels 0 and 1, shown
 * on mSoftMonitor and mSoftMonitor2, and tapping the small pane swaps them. onCreate resolves the
 * device and camera from the intent UID, builds the views, the status objects and mP2PHandler,
 * then initCamera calls livePlayClick. That call reuses or opens the session and arms a 20-second
 * timeout, which is cancelled once both monitors report ready. Camera callbacks arrive on
 * mP2PHandler keyed by msg.what, while preset, SD and connection replies arrive as EventBus events
 * after commands sent through the static CameraStatus.UID or the local-mode controller.
 * stopAllEvent, onPause and destroy_2 tear playback down.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.zyyoona7.popup.EasyPopup;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import butterknife.OnClick;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ComponentManager;
import android.view.MotionEvent;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import java.io.Serializable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.CameraHandler;
import android.app.Activity;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.common.util.MyBitmapUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import butterknife.OnTouch;
import com.belvirex.common.util.Buglys;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 枪球设备播放
 */
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";
    /**
     * Filled with the matched device's password by findDeviceAndCameraById. handlePasswordError
     * compares it with one fixed string and skips stopPlay only when they are equal, so a
     * wrong-password callback otherwise ends playback.
     */
    private String tmpOldPassword = "";
    protected
    @BindView(R.id.title_tv)
    TextView title_tv;
    protected
    @BindView(R.id.tx_set)
    TextView tx_set;
    protected
    @BindView(R.id.tx_share)
    TextView tx_share;
    protected
    @BindView(R.id.share_iv)
    ImageView mShareBtn;
    protected
    @BindView(R.id.setting_iv)
    ImageView mSettingBtn;

    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;//录像键


    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;

    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;

    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition;//竖屏清晰度底下

    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;//横屏清晰度底下

    @BindView(R.id.fl_iv_port_talks)
    FrameLayout fl_iv_port_talks;



    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;//竖屏清晰度


    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;//横屏清晰度


    @BindView(R.id.ll_port_speak_new)
    RelativeLayout ll_port_speak_new;
    @BindView(R.id.tv_port_talk_new)
    TextView tv_port_talk_new;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;



    @BindView(R.id.fl_ptz_land_control)
    FrameLayout flPtzControlland;



    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;


    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController;


    @BindView(R.id.iv_land_ptz_control_top)
    ImageView iv_land_ptz_control_top;
    @BindView(R.id.iv_land_ptz_control_bottom)
    ImageView iv_land_ptz_control_bottom;
    @BindView(R.id.iv_land_ptz_control_left)
    ImageView iv_land_ptz_control_left;
    @BindView(R.id.iv_land_ptz_control_right)
    ImageView iv_land_ptz_control_right;

    @BindView(R.id.iv_ptz_land_control)
    ImageView iv_ptz_land_control;


    @BindView(R.id.img_ptz_right)
    ImageView img_ptz_right;//分屏上下左右
    @BindView(R.id.img_ptz_left)
    ImageView img_ptz_left;
    @BindView(R.id.img_ptz_top)
    ImageView img_ptz_top;
    @BindView(R.id.img_ptz_bottom)
    ImageView img_ptz_bottom;



    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;

    @BindView(R.id.rl_news)
    RelativeLayout rl_news;

    @BindView(R.id.title_landscape_rl)//横屏标题
    RelativeLayout title_landscape_rl;//横屏标题


    @BindView(R.id.title_portrait_rl)//竖屏标题
    ConstraintLayout title_portrait_rl;//竖屏标题



    @BindView(R.id.fl_privacy_mode)//横屏
    FrameLayout fl_privacy_mode;


    @BindView(R.id.iv_privacy_mode)//竖屏
    ImageView iv_privacy_mode;

    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;

    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;


    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;//调整音量


    @BindView(R.id.tx_packageName)
    TextView tx_packageName;//套餐流量




    @BindView(R.id.sb_speaker)
    IndicatorSeekBar sb_speaker;//扬声器音量滑动界面
    @BindView(R.id.tv_speaker_value)
    AppCompatTextView tv_speaker_value;


    @BindView(R.id.line_soft_monitor1)//整个播放界面LinearLayout
    LinearLayout line_soft_monitor1;//整个播放界面LinearLayout
    @BindView(R.id.line_soft_monitor2)//两画面
     ConfigurableFrameLayout line_soft_monitor2;

    @BindView(R.id.rl_monitor2)
    RelativeLayout rl_monitor2;

    @BindView(R.id.linkage_view)
    LinkageView linkageView;


    @BindView(R.id.tx_volume_control)
    TextView tx_volume_control;

    @BindView(R.id.iv_landscape_shotscreen)
    ImageView iv_landscape_shotscreen;//横屏截屏

    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;//横屏取消分屏


    @BindView(R.id.rl_camera_play)//画面和标题
    RelativeLayout rl_camera_play;



    protected String mCloudUrl;
    private FrameLayout cloudSurfaceView;


    ImageView img_gun_bg;

    ImageView img_ball_bg;

    /**
     * Bitmap decoded from the cached main snapshot in showPlayerDefaultBg and shown on
     * img_ball_bg. recycleBitmaps frees it in destroy_2, so it must not be drawn after the
     * activity is torn down.
     */
    protected Bitmap mPlayerBgBitmap;
    protected Bitmap mGunPlayerBgBitmap;



    /**
     * Repeats PTZ direction messages while a direction button is held. updateAddOrSubtract creates
     * it and stopAddOrSubtract shuts it down and nulls it, and since creation always calls the
     * stop first, at most one executor runs at a time.
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Overlay added to mLiveMonitorLayout in initOldView. It is shown when the 4G data is used up,
     * and its visibility is what querySuccess, queryAliCardSuccess and onActivityResult check
     * before resuming live play or re-querying the flow card.
     */
    private OutOfTrafficView outOfTrafficView;
    /**
     * Overlay added hidden in initOldView. While it is visible, recording, snapshots, talk,
     * press-to-talk, the sound toggle, definition changes and full screen all return early without
     * acting.
     */
    private PrivacyHideView privacyHideView;






    /**
     * Created on message 512 once channel 0 recording has started. stopRecording stops and joins
     * it before clearing mRecording; a new instance is made for each recording.
     */
    protected ThreadTimer mThreadShowRecordTime;

    /**
     * Main-side handler for the recording timer, the control-bar timeout and event-list refreshes.
     * clearLooper clears its queue and sets it to null in destroy_2, so senders such as
     * startRecord and showVideoControlBar check it for null first.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // showStr goes straight onto the record button as text. The button that
                // startRecord disabled is enabled again once recordTime reaches 1500, or earlier
                // by message 519 when a start fails, so a recording cannot be stopped right after
                // it begins.
                case 518:   // 录像计时更新
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    record_vertical_iv_new.setText(showStr);
                    if (recordTime >= 1500L) {
                        recordBtnClickable(true);
                    }
                    break;
                // Posted ten seconds after showVideoControlBar. Hides the landscape controls and
                // any open definition popup together, so a forgotten popup does not stay on screen
                // after the bar slides away.
                case 513:    //隐藏播放控制条
                    hideVideoControlBar();
                    // 隐藏清晰度弹框
                    hideDefinitionPopWindow();
                    break;
                case 512:   //开启线程计算录像时间
                    // A new ThreadTimer is built for every recording and bound to this handler;
                    // the previous one was already stopped and joined by stopRecording, so two
                    // timers do not update the button at once.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    break;
                // Sent by startRecord when either channel fails to start recording. Enabling the
                // button lets the user try again instead of being stuck with a disabled control.
                case 519:
                    recordBtnClickable(true);
                    break;
                case 514:
                    // Pending duplicates of 514 are dropped first so only one query runs. The
                    // event list is then fetched from the zero timestamp of searchDate, computed
                    // in the device's GMT zone with its daylight setting.
                    mLocalHandler.removeMessages(514);
                    // 再次查询得到新数据
                    long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(startTime, 0, mSelectedChannel, searchDate, isLocalMonitor);
                    break;
                default:
                    break;
            }
        }
    };




    //预制点
    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    @BindView(R.id.tx_preset_point)
    TextView tx_preset_point;
    /**
     * Definition popup, rebuilt on every popupDefinition call. Message 513 dismisses it through
     * hideDefinitionPopWindow if it is still showing.
     */
    EasyPopup popWindow;
    PresetDialog addPresetDialog, modifyPresetNameDialog;
    PresetPositionView presetPositionView;
    MyAdapter myAdapter;
    /**
     * Device switcher dropdown built from switchNewDeviceInfo in showTitlePopWindow. isPullDown is
     * only set true there, so closeTitlePopWindow, which the title click calls while isPullDown is
     * true, always finds it created.
     */
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Model string taken from the first 16 bytes of the 66353 reply. The flip handler passes it to
     * OldDeviceConfig.flipStatusIsOpposite, so it stays null until that reply has arrived.
     */
    String deviceModel;

    ConfirmOrCancelDialog cloudStorageDialog;

    private int initCloudVideoHeight;//云存回放高度
    private int cloudScreenHeight;
    private int cloudScreenWidth;



    /**
     * Set in parseIntent when the intent's "activity" extra is "CloudVideoList". initPlayerUI then
     * shows the IJK monitor with the idle UI instead of the soft monitor.
     */
    protected boolean mShowCloudPlayMonitor = false;
    /**
     * Read from the "gotoAp" extra on every findDeviceAndCameraById call. When true, connect logs
     * in as "user", and the share, cloud and message entries are hidden while settings stays
     * visible.
     */
    public boolean isLocalMonitor = false;
    /**
     * Set just before each permission check and cleared by changeSoundVolume, startSpeaking and
     * the granted press-to-talk path. It records that a permission prompt may be pending while the
     * user acts.
     */
    private boolean mCheckingPermission = false;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * From the "isOnTouchCall" extra. While true, the noise warning is skipped and startSpeaking
     * bypasses the fast-click guard; message 101 clicks the talk button once and then clears it.
     */
    private boolean isOnTouchCall = false;
    /**
     * Only read by receiveSnapshotCommand: when true, the cached main snapshots are not refreshed.
     */
    private boolean isPrivavyHide = false;




    /**
     * True while mSoftMonitor shows channel 0 and mSoftMonitor2 shows channel 1. The child-click
     * swap flips it, and cancelFullScreenClick restores the true layout when leaving full screen.
     */
    private boolean isGunLivePlay = true;
    /**
     * Devices the title dropdown can switch to, filled once in onCreate. itemCount indexes the
     * current device in this list and message 1 on handlers reads it.
     */
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    /**
     * Set true after a dropdown pick and reset in destroy_2. While set, results 3 and 5 look the
     * device up by the title's nickname instead of trusting the returned extra.
     */
    private boolean isSwitchingChannel = false;
    /**
     * True only until the first onResume, which runs right after onCreate has already started
     * playback. From then on every onResume calls livePlayClick again.
     */
    private boolean mIsInit = true;
    /**
     * Ready flags of the two monitors, set by their monitorIsReady callbacks. showSoftMonitorView
     * acts only when both are true, and message 101 clears both for the next start.
     */
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    /**
     * True while line_soft_monitor2 is visible; the two fenestrule buttons toggle it and swap the
     * icon.
     */
    private boolean isFenestruleStatus = true;
    /**
     * From the "isBindDevice" extra. With a 4G device it makes PopUpFrame show the stored binding
     * QR code instead of the cloud storage prompts.
     */
    private boolean isBindDevice = false;
    /**
     * Set by result 6 from the SD playback screen. The next time livePlayClick reuses a live
     * session it delays startShow by one second and clears this flag.
     */
    private boolean isCardBackShow = false;



    private final int defaultAvChannel = 0;

    private final int defaultAvChannel2 = 1;

    SoftMonitor mSoftMonitor2;
    @BindView(R.id.sb_radio)
    IndicatorSeekBar sb_radio;
    @BindView(R.id.tv_radio_value)
    AppCompatTextView tv_radio_value;//白光亮度

    @BindView(R.id.tx_cruise_set)
    TextView tx_cruise_set;


    @BindView(R.id.rl_card_record)//云存回放界面的播放和视窗。
            RelativeLayout rl_card_record;






    /**
     * Posted 20 seconds after livePlayClick by startLivingCountDown. Unless showSoftMonitorView,
     * the five-second fallback in livePlayClick or stopLiveOperation removes it first, playback
     * stops and the session disconnects.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "dbg, 直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };


    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;







    /**
     * Main-looper handler that performs a device switch one second after a dropdown pick. It runs
     * the pause and resume cycle by hand against the newly found device and camera.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //设备切换
                onPause();
                // The old session is dropped before findDeviceAndCameraById replaces mDeviceInfo
                // and mCamera, because after that call mCamera may refer to a different camera.
                mCamera.TK_disconnect();

                if (switchNewDeviceInfo != null) {
                    // itemCount was set to the picked position in onItemClick before this message
                    // was sent, so it indexes the chosen device.
                    findDeviceAndCameraById(switchNewDeviceInfo.get(itemCount).getUId());
                }

                // Same guard as onCreate: without a device, a camera and a selected channel, the
                // switch ends after the disconnect.
                if (mDeviceInfo != null && mCamera != null && mSelectedChannel != -1) {

                    // The shared static UID and a fresh P2PCommander must point at the new camera
                    // before any of the commands below are sent, or they would reach the old
                    // device.
                    CameraStatus.UID = mDevUID;
                    mP2PCommander = new P2PCommander(mCamera);


                    // Makes livePlayClick, reached here through onResume, reconnect instead of
                    // reusing the session; message 101 clears it once video decodes.
                    clearSession = true;

                    //设置loading
                    setupLoadingWidget();

                    onResume();

                    // Share permissions are cleared before initSharePermission runs for the new
                    // device, so the visibility code below does not reuse the previous device's
                    // grants.
                    sharedDeviceCanPlaybackVideo = false;
                    sharedDeviceCanVoiceIntercom = false;
                    sharedDeviceCanCloudControl = false;
                    initSharePermission();
                    uiisVisible();
                    audioManager = (AudioManager) GunBallCameraPlayerActivity.this.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    mP2PCommander.getZoom();//获取数字云台状态
                    mP2PCommander.getFlip();//获取翻转状态


                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();//同步时间
                    }

                    // Starts flow-card polling for the new device; queryFlowPkg only queries when
                    // the carrier, UID and ICCID conditions hold.
                    queryFlowPkg();




                    mP2PCommander.getSDCardState();//查询sd卡工作状态

                    if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                        // 获取预设位
                        getPresetPosition();
                    }

                    // Shared devices get the grant-based visibility; own devices show SD playback,
                    // cloud and messages and then refresh talk and PTZ entries.
                    if (!mDeviceInfo.selfDevice()) {//分享设备时，部分控件不显示
                        updateSharedDeviceState();
                    } else {
                        rl_card_record.setVisibility(View.VISIBLE);
                        rl_cloud_storage.setVisibility(View.VISIBLE);
                        rl_news.setVisibility(View.VISIBLE);
                        updateSelfView();
                    }

                }
            }
        }
    };
    SpeakDialog speakDialog;
    /**
     * Armed for seven seconds by openSoundVolume. If audioVolumeCallback has not removed it by
     * then, listening on the selected channel stops and the playing UI is restored.
     */
    private Runnable mAudioStartOvertime = new Runnable() {
        @Override
        public void run() {
            stopListening(mSelectedChannel);
            setupPlayingUI();
        }
    };

    private boolean mSpeakingInited = false;
    /**
     * Set on the first successful preset list reply. preset() asks for the list again only while
     * it is false.
     */
    private boolean isGetPresetPosition = false;


    /**
     * Mirrors rl_volume visibility. fullScreenClick and the close icon force it to false, so the
     * toggle in setVolumeControl stays in step.
     */
    private boolean isVolumeState = false;
    /**
     * Channel 0 file of the current recording. stopRecording makes a thumbnail from it when the
     * file exists.
     */
    private String recordPath;
    /**
     * True while the title dropdown is open; title clicks open it when false and close it when
     * true.
     */
    private boolean isPullDown = false;

    @BindView(R.id.img_close_volume)
    AppCompatImageView img_close_volume;//关闭音量调节界面


    @BindView(R.id.view_line)
    View view_line;//电信设备独有的横线
    @BindView(R.id.view_line_hor)
    View view_line_hor;


    @BindView(R.id.rl_land_ptz_contorl)
    ConstraintLayout rl_land_ptz_contorl;





    /**
     * While true, livePlayClick never reuses the existing session even if both channels are
     * connected. Set on a device switch and cleared by message 101.
     */
    boolean clearSession = false;


    /**
     * Once-only guard for destroy_2, which onPause (when finishing) and onDestroy both call. It is
     * separate from Activity.isDestroyed(), which removeLivingCountDown calls.
     */
    private boolean isDestroyed = false;
    /**
     * Preset list shared with presetPositionView and handed to the cruise screen. The EventBus
     * replies change it in place and then notify the view, so the view and list stay the same
     * object.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Channel 1 file of the current recording, named two milliseconds after the channel 0 file.
     */
    private String gunBallRecordPath;
    private boolean isSdBack = false;


    /**
     * Reschedules itself every two minutes on mP2PHandler and does nothing else. Back navigation
     * and destroy_2 remove it.
     */
    Runnable batteryRunnable = new Runnable() {
        @Override
        public void run() {
            mP2PHandler.postDelayed(this, 2 * 60 * 1000);
        }
    };






    /**
     * Set when a press-to-talk ACTION_DOWN actually started sending sound. The matching release
     * stops sending only if it is set, then clears it, so a rejected press leaves nothing to stop.
     */
    boolean isSpeakC9E = false;

    /**
     * Counter passed to the CU flow query. queryFlowPkg and queryFlowPkgRunnable increment it
     * before each such query.
     */
    int times = 0;
    private long recordingTime = 30 * 1000 * 1000;
    /**
     * Time of the last press-to-talk release; a new press within 1300 ms of it is rejected with a
     * toast.
     */
    long lastUpTime;


    /**
     * Callbacks from PresetPositionView. Each edit is sent to the device, and presetPositionList
     * only changes when the matching EventBus reply arrives.
     */
    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            rl_preset_position.setVisibility(View.GONE);
            rl_camera_play.setVisibility(View.VISIBLE);
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {
            // Marks that a storage permission check is underway; when permission is missing,
            // nothing else happens here.
            mCheckingPermission = true;
            if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion_up))) {
                // At most six presets. The add dialog checks the same limit again before it sends
                // anything.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                // 先清空临时截图文件，再从裸流截图
                String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                // The add reply later renames this temp file to the per-ID snapshot path, so
                // whatever presetSnapshotCommand writes here becomes the preset's picture.
                File file = new File(presetSnapshoTempPath);
                if (file.exists()) {
                    file.delete();
                }
                OtherUtil.createNewFile(presetSnapshoTempPath);
                presetSnapshotCommand(presetSnapshoTempPath);
                showAddPresetDialog(presetSnapshoTempPath);
            }
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // 巡航模式下至少保留两个预设位
            if (mDeviceInfo.getCruise_switch() == 1
                    && mDeviceInfo.getCruise_model() == 2
                    && presetPositionList.size() - list.size() < 2) {
                // Example: cruise switch 1 and model 2 with three presets; deleting two leaves
                // one, fewer than two, so only the toast shows and no command is sent.
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            // The waiting dialog stays until onResponse(DeletePresetPositionResponseEvent)
            // dismisses it.
            NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
            // Local-mode devices go through AliLocalModeSettingsCtrl. Others get a CommandFactory
            // command dispatched through DeviceListUtil after the static CameraStatus.UID is
            // pointed at this device.
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().deletePresetPosition(getPresetPositionIds(list));
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.deletePresetPosition(getPresetPositionIds(list)));
            }
        }

        @Override
        public void seePresetPosition(PresetPositionBean bean) {
            // Moves the camera to the preset's coordinate ID by the same local or dispatched
            // route. No reply is handled for this command.
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().seePresetPosition(bean.getCoordinateID());
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.seePresetPosition(bean.getCoordinateID()));
            }
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean bean) {
            modifyPresetNameDialog(bean);
        }
    };


    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;//曝光提示信息

    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;//曝光提示信息，枪球


    @BindView(R.id.rl_ball_ptz_control)
    RelativeLayout rl_ball_ptz_control;//枪球的枪筒上下左右按钮


    @BindView(R.id.tv_close_overexposure)
    TextView tv_close_overexposure;

    @BindView(R.id.tv_gun_close_overexposure)
    TextView tv_gun_close_overexposure;//枪球关闭曝光

    AudioManager audioManager;
    int currentVolume;
    private int itemCount;


    boolean isShowLandPtz = false;
    private boolean mIsSDCardNotDetected = false;
    private boolean mIsSDCardReady = false;



    private int aoVolume;
    private int aiVolume;
    /**
     * Polls the flow card every ten minutes. Each run reposts itself, so the chain ends only when
     * a callback removes it or when the device matches neither carrier branch.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // Example: UID and ICCID set, network type "2" and left usage "500": times
                    // goes up by one and the query runs. With left usage "0" the query is skipped,
                    // but the ten-minute repost below still happens.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // CT devices are checked against "0.0", the same string that
                    // queryAliCardSuccess tests and stores as left usage.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };




    WhistlingNoiseDialog whistlingNoiseDialog;


    @OnClick({R.id.rl_define_bar, R.id.rl_define_bar_full})
    void toSetting() {
        // isFastClick2 drops rapid repeat taps before the settings screen opens; isLocalMonitor is
        // passed along.
        if (CommonUtil.isFastClick2()) return;
        toSettingActivity(isLocalMonitor);
    }

    @OnClick({R.id.iv_define_bar, R.id.iv_define_bar_full})
    void toShare() {
        shareBtnClick(this);
    }

    @OnClick({R.id.iv_camera_play})
    void startPlayClick() {
        // Requires a network. The second connectivity branch also plays and warns about mobile
        // data, unless the 4G data is already used up.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (MainUtil.isWifiOrMobileConnected(this, true)) {
            livePlayClick();
        } else if (MainUtil.isWifiOrMobileConnected(this, false)) {
            livePlayClick();
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
        }
    }


    @OnClick(R.id.rl_back_play)
    void returnBackClick() {

        // Both repeating runnables are removed and EventBus is unregistered before finishing.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }
        EventBus.getDefault().unregister(this);
        this.finish();
    }






    // 捕捉返回键：全屏时退出全屏，否则关闭页面
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i(TAG, "getAction = " + event.getAction());
        // Only key-up events are handled: back leaves full screen first and otherwise finishes the
        // activity. The method returns false without calling super.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.i(TAG, "getKeyCode = " + event.getKeyCode());
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:
                    if (isFullScreen) {
                        cancelFullScreenClick();
                    } else {
                        this.finish();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }


    @OnClick(R.id.tv_playback_record)
    void playbackRecordBtnClick1() {
        videoClick();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGunBall = true;

        // parseIntent returns the UID of the intent's device. findDeviceAndCameraById then
        // replaces mDeviceInfo with the matching entry of the main page list and picks the
        // matching P2PCamera.
        findDeviceAndCameraById(parseIntent());

        // mSelectedChannel becomes 0 only when a camera matches, so any of the three missing ends
        // the screen before views are built.
        if (mDeviceInfo == null || mCamera == null || mSelectedChannel == -1) {
            finish();
            return;
        }

        // Clears both overexposure flags so cancelFullScreenClick does not show tips stored by an
        // earlier visit; crossFade writes "0" when a tip shows and its close link writes "1".
        SharedPrefsManager.putString("OVEREXPOSURE", "");
        SharedPrefsManager.putString("GUN_OVEREXPOSURE", "");

        initSharePermission();

        // Order matters: initView creates the loading view and backgrounds that initPlayerState
        // passes to UERefresher, initHandler's initVideoAudio needs mUERefresher, and initCamera
        // binds the listener to mP2PHandler and starts playback.
        initView();

        initPlayerState();

        initHandler();

        initCamera();

        // Registered before getPresetPosition so the preset list reply can be received.
        EventBus.getDefault().register(this);


        if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
            // 获取预设位
            getPresetPosition();
        }


        // Reads the current STREAM_MUSIC volume into currentVolume when the system service is
        // available.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        //调节音量
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        isSwitchingChannel = false;

        // Builds the switch list from the main page list; entries without a device model are
        // skipped.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (deviceInfo.getDeviceModel() == null) {
                continue;
            }
            // Only binocular-lens devices that are not pano, Ling, three-camera or S6 can be
            // switched to. They must also have a null solution or a solution equal to "BELVIREX",
            // ignoring case.
            if (!DeviceConfig.panoDevice(deviceInfo)
                    && DeviceConfig.BinocularLensType(deviceInfo)
                    && !DeviceConfig.isLing(deviceInfo) && !DeviceConfig.ThreeCamera(deviceInfo) && !DeviceConfig.isS6(deviceInfo)) {
                // A null solution is accepted; otherwise the solution must match the expected
                // string ignoring case.
                if (deviceInfo.getSolution() != null) {
                    if (deviceInfo.getSolution().equalsIgnoreCase("BELVIREX")) {
                        switchNewDeviceInfo.add(deviceInfo);
                    }
                } else {
                    switchNewDeviceInfo.add(deviceInfo);
                }
            }
        }

        // itemCount ends at the last index whose UID is a suffix of the current UID. Example:
        // current "AB12" with entries "X9" and "B12" gives 1. With no match it keeps 0.
        if (switchNewDeviceInfo != null) {
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCount = i;
                }
            }
        }

    }


    /**
     * The 20-second countdown calls stopPlayAndDisconnect unless it is removed first. Nothing runs
     * when mP2PHandler is null.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 20 * 1000); //20秒未播放，自动关闭
        }
    }

    protected void initPlayerState() {
        // mLoadingVideo is set before playback starts. UERefresher gets the loading view, both
        // background images, the play button and the offline label, all created in initView.
        mLoadingVideo = true;
        mP2PCommander = new P2PCommander(mCamera);
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(img_ball_bg,img_gun_bg)
                .setPlayerBtn(mPlayBtn)
                .setOffLineTv(tx_offline)
                .build();

        mStatusManager = new StatusManager();
    }

    /**
     * Runs last in onCreate: echo cancelling starts, queued commands are dropped and the static
     * UID is pointed at this device. The listener is bound to mP2PHandler before livePlayClick, so
     * connection callbacks reach the switch in initHandler.
     */
    private void initCamera(){
        LogUtil.i("hwq initCamera");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();  //移除所有指令
        CameraStatus.UID =mDevUID;
        // Replaces the false that initPlayerUI set; this value is passed to every TK_startShow on
        // this screen.
        isRunSoft = P2pPlayHelper.isRunSoft(); //是否软解
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler,this); //注册事件监听
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(); //开始播放

    }

    private void initView() {
        // initOldView binds the views that later steps read, such as mTxBitRate, img_ball_bg and
        // mPlayerPortController. PopUpFrame runs last, after visibility, backgrounds and sizes are
        // set.
        initOldView();
        inteNewView();
        uiisVisible();
        showPlayerDefaultBg();
        initPlayerUI();
        showOrHindLocalView();
        initLiveMonitorSize();
        PopUpFrame();
    }

    protected void initOldView() {
        mSoftMonitor = findViewById(R.id.soft_monitor);
        mSoftMonitor2 = findViewById(R.id.soft_monitor2);
        // Flip is applied when the device supports image flip and getFlipMirror is nonzero. Only
        // mSoftMonitor is flipped; mSoftMonitor2 is left as is.
        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo)&& mDeviceInfo.getFlipMirror()!=0);
        title_tv.setText(mDeviceInfo.getNickName());
        title_tv.setOnClickListener(this);
        TextView landscapeTitleView = findViewById(R.id.landscape_title_tv);
        landscapeTitleView.setText(mDeviceInfo.getNickName());
        findViewById(R.id.landscape_return_back).setOnClickListener(this);

        mPlayBtn = findViewById(R.id.play_btn);
        mPlayBtn.setVisibility(View.GONE);
        btn_ConnectionStatus = findViewById(R.id.btn_ConnectionStatus);
        tx_offline = findViewById(R.id.tx_offline);
        mTxBitRate = findViewById(R.id.tx_bit_rate);
        img_ball_bg = findViewById(R.id.img_ball_bg);
        img_gun_bg = findViewById(R.id.img_gun_bg);
        mFrameLayoutStream.setOnClickListener(this);
        mFrameLayoutDefinition.setOnClickListener(this);
        mButtonDefinition.setOnClickListener(this);

        mButtonVolume = findViewById(R.id.iv_port_stream);
        mButtonVolume.setOnClickListener(this);
        mButtonVolumeLandscape = findViewById(R.id.iv_landscape_audio);//声音
        mButtonVolumeLandscape.setOnClickListener(this);
        fullscreen_iv.setOnClickListener(this);
        iv_landscape_cancel.setOnClickListener(this);
        iv_screenshot.setOnClickListener(this);
        iv_landscape_shotscreen.setOnClickListener(this);

        mPlayerBg = findViewById(R.id.player_bg);
        mLiveMonitorLayout = findViewById(R.id.live_monitor_layout);
        mPlayerPortController = findViewById(R.id.ll_small_set_show);

        // Simplex talk devices use press-to-talk through onTouch, others toggle talk by click.
        // onActivityResult swaps these listeners if the device changes after settings.
        if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
            mSpeakingPortraitImgViewNew.setOnTouchListener(this);
            mSpeakingLandImgView.setOnTouchListener(this);

            tv_port_talk_new.setText(R.string.hold_the_intercom);
        } else {
            mSpeakingPortraitImgViewNew.setOnClickListener(this);
            mSpeakingLandImgView.setOnClickListener(this);

            tv_port_talk_new.setText(R.string.start_intercom);
            updateSpeakingUI(mSpeaking);
        }

        // isSwitchingChannel is still false when onCreate reaches here, so the loading view is
        // added once to mLiveMonitorLayout.
        if (!isSwitchingChannel) {
            mPlayerLoadingView = new PlayLoadingView(this, mCamera);
            mLiveMonitorLayout.addView(mPlayerLoadingView);
        }

        privacyHideView = new PrivacyHideView(this);
        mLiveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        //4g套餐超出视图
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        mLiveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        // Clicking the exhausted-traffic overlay opens the value-add purchase page with a
        // traffic-recharge bundle for this device.
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),"0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallCameraPlayerActivity.this, null);
            }
        });

        // Each monitor sets its own ready flag; showSoftMonitorView waits until both are set
        // before declaring playback ready.
        mSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }


        });
        mSoftMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        mSoftMonitor.OnSingleClickListener(this);
        // Both touch listeners forward every event to SoftMonitor.onTouch and return true, so the
        // monitor views consume all touches.
        mSoftMonitor.setOnTouchListener((view, event) -> {
            mSoftMonitor.onTouch(view,event);
            return true;
        });
        //第二个画面添加触摸监听
        mSoftMonitor2.setOnTouchListener((view, event) -> {
            mSoftMonitor2.onTouch(view, event);
            return true;
        });
        mSoftMonitor2.OnDoubleClickListener(new SoftMonitor.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {

            }
        });
        // Tapping the small pane swaps the channels. Both shows stop and both monitors detach
        // before reattaching the other way round; a false interruptOverClick(false) ignores the
        // tap.
        line_soft_monitor2.setOnChildClickListener(index ->{
            Log.i(TAG, "isGunLivePlay = " + isGunLivePlay);
            if(!CommonUiHelper.interruptOverClick(false)){
                return;
            }
            mCamera.TK_stopShow();  //先停止播放
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            ToastUtil.showToast("切换中");
            // Example: with isGunLivePlay true, mSoftMonitor takes channel 1 and mSoftMonitor2
            // channel 0, and the flag becomes false; the next tap restores 0 and 1.
            if (isGunLivePlay){//枪球切换
                mSoftMonitor.TK_attachCamera(mCamera, 1);
                mSoftMonitor2.TK_attachCamera(mCamera, 0);
                mCamera.TK_startShow(1,true,isRunSoft,false);
                mCamera.TK_startShow(0,true,isRunSoft,false);
                isGunLivePlay = false;
            }else {
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                mCamera.TK_startShow(0,true,isRunSoft,false); //开始播放枪画面
                mCamera.TK_startShow(1,true,isRunSoft,false);
                isGunLivePlay = true;
            }
        });
        mSoftMonitor2.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {

            }
        });
        rl_card_record.setOnClickListener(this);
        bt_play_land_stream.setOnClickListener(this);
        rl_news.setOnClickListener(this);
        rl_cloud_storage.setOnClickListener(this);
        rl_ptz_icon.setOnClickListener(this);

        img_fenestrule_hide1.setOnClickListener(this);
        img_fenestrule.setOnClickListener(this);


        // The flow package label is shown only when this app's package name equals
        // PKG_NAME_COWELF.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);
        }
        //麦克风音量调节滑竿事件监听
        sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aoVolume:" + aoVolume);
                // Only the release sends a command. The last speaker value aoVolume goes along, so
                // one call carries both levels; for example microphone 70 with speaker last at 40
                // sends setVolume(70, 40).
                aiVolume = seekBar.getProgress();
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                tv_radio_value.setText(seekBar.getProgress()+"%");
            }
        });
        //喇叭音量调节滑竿事件监听
        sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aiVolume:" + aiVolume);
                // Mirror of the microphone bar: aoVolume is stored and sent together with the last
                // aiVolume, which getDeviceVolume seeds from the device's reply.
                aoVolume = seekBar.getProgress();
                mP2PCommander.setVolume(aiVolume,seekBar.getProgress());
                tv_speaker_value.setText(seekBar.getProgress()+"%");
            }
        });
        img_close_volume.setOnClickListener(view -> {
            // Closing the panel also resets isVolumeState so the next setVolumeControl call opens
            // it again.
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        });
    }

    /**
     * 根据状态进行判断是否需要弹框
     */
    private void PopUpFrame() {
        // Bind flow first: a 4G device opened right after binding shows the QR code stored under
        // "ResultQrCode". Otherwise the cloud storage prompts and the 4G data check run.
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {//绑定二维码弹框
            String bindDeviceQrCode = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(bindDeviceQrCode)) {
                // The QR bitmap is 200 dp square, converted to pixels.
                int QR_WIDTH = (int) MainUtil.dip2px(GunBallCameraPlayerActivity.this, 200);
                Bitmap bitmap =
                    EncodingUtils.createQRCode(bindDeviceQrCode, QR_WIDTH, QR_WIDTH, null);
                FourGQrCodeDialog fgDialog =
                    new FourGQrCodeDialog(this, bindDeviceQrCode, bitmap, mDeviceInfo);
                fgDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(LinearLayout view) {
                        // The dialog's OK saves the QR view as an image named after the device id.
                        ViewToBitmap.saveErweima(view, mDeviceInfo.getDeviceid(),
                                GunBallCameraPlayerActivity.this);
                    }
                });
                fgDialog.showUnattendedDialog(this);
                // Clearing the stored code makes the QR dialog appear once per stored binding
                // code.
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            if (defaultShowCloud()) {
                // isShowRedPkg is true for an own device with a claimable offer while cloud
                // storage is not opened; the dialog shows the offer variant.
                boolean isShowRedPkg = mDeviceInfo.selfDevice() &&
                    showRedPkg(mDeviceInfo);
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { //是否支持云存储
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if ("UN_OPEN".equalsIgnoreCase(
                    mDeviceInfo.getCSDisplay())) {
                    // The first "UN_OPEN" visit shows CloudStorageDialog and then stores false, so
                    // later visits go to idlePackBin instead.
                    Boolean openCloudStorageFirst = (Boolean) SharedPreferencesUtil.getInstance()
                        .getParam(this, "QiaoAnZhiLian_cloud_first",
                            "QiaoAnZhiLian_cloud_first", true);
                    if (openCloudStorageFirst) {//判断是否是首次开通从而显示不同的Dialog
                        CloudStorageDialog storageDialog =
                            new CloudStorageDialog(this, isShowRedPkg);
                        storageDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                if (mDeviceInfo.selfDevice() &&
                                    showRedPkg(mDeviceInfo)) {//自己的设备且套餐状态处于优惠套餐期
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, mDeviceInfo, true, null, false);

                                } else {
                                    toBuyCloudActivity();
                                }
                            }
                        });
                        storageDialog.showUnattendedDialog(this);
                        SharedPreferencesUtil.getInstance()
                            .setData(this, "QiaoAnZhiLian_cloud_first",
                                "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin(this);
                    }

                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    idlePackBin(this);

                }
            }
            //检测4G设备是否流量耗尽
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
               // Checked on the non-bind path even after a cloud prompt above, so an exhausted 4G
               // device also reaches idlePackBin.
               idlePackBin(this);
            }
        }
    }


    private void showSoftMonitorView(){
        Log.i(TAG, "softMonitorPrepare = " + softMonitorPrepare +" softMonitorPrepare2 = "+ softMonitorPrepare2);
        // Called from each monitor's ready callback. Only with both ready does it post, one second
        // later, message 101 and a snapshot refresh; the live timeout is cancelled at once.
        if (softMonitorPrepare&&softMonitorPrepare2){
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                                mP2PHandler.sendEmptyMessage(101);
                                receiveSnapshotCommand();
                            }, 1000);
            }
            removeLivingCountDown();
        }
    }

    /**
     * 初始化新ui
     */
    private void inteNewView() {
        // Both presenters report back through this activity's QueryFlowPkgView and
        // QueryAliCardInfoView callbacks.
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    private void setHardSoftMonitorFlip(boolean isFlip) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setFlip(isFlip);
        }
    }

    /**
     * 获取云录像默认是否展示
     */
    private boolean defaultShowCloud() {
        // Checks run in order and the first failure returns false: local mode, the global cloud
        // switch, devices without cloud support, and pano devices.
        if (mDeviceInfo.isLocalMode()) {
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) {
            return false;
        }

        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            return false;
        }

        if (DeviceConfig.panoDevice(mDeviceInfo)) {
            return false;
        }

        // Own devices follow the app's default for this package name.
        if (mDeviceInfo.selfDevice()) {
            return CommonManager.isDefaultShowCloudStorage(getPackageName());
        }

        // Shared devices need cloud permission. Example: default off with SD playback not shared
        // returns true; default off with SD playback shared returns false.
        if (mDeviceInfo.hasCloudStoragePermission()) {
            return CommonManager.isDefaultShowCloudStorage(getPackageName()) ? true : !sharedDeviceCanPlaybackVideo;
        } else {
            return false;
        }
    }


    private void initLiveMonitorSize() {
        // The layout listener is never removed, so mVideoWidth and mVideoHeight refresh on every
        // layout pass, including after stopPlay sets them to 0.
        if (line_soft_monitor1 != null) {
            line_soft_monitor1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mVideoWidth = line_soft_monitor1.getMeasuredWidth();
                    mVideoHeight = line_soft_monitor1.getMeasuredHeight();
                }
            });
        }
    }

    /**
     * 查看局域网设备时隐藏分享、云存和消息按钮
     */
    private void showOrHindLocalView() {
        // Local viewing hides share, cloud and messages, keeps settings, clears the title's arrow
        // and disables the title so the device dropdown cannot open.
        if (isLocalMonitor) {
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.VISIBLE);
            rl_cloud_storage.setVisibility(View.GONE);
            rl_news.setVisibility(View.GONE);
            // Text labels under the icons show only when CommonManager.isZh() is true.
            if (CommonManager.isZh()) {
                tx_set.setVisibility(View.VISIBLE);
            } else {
                tx_set.setVisibility(View.GONE);
            }
            title_tv.setCompoundDrawables(null, null, null, null);
            title_tv.setEnabled(false);
        }
    }

    /**
     * 是否可见
     */
    private void uiisVisible() {
        // Shared devices hide settings and share. Own devices show both, with the alternate
        // setting background when getHasNew is true.
        if (!mDeviceInfo.selfDevice()) {
            mSettingBtn.setVisibility(View.GONE);
            tx_set.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
        } else {
            if (mDeviceInfo.getHasNew()) {
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg_up);
            } else {
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg);
            }
            mSettingBtn.setVisibility(View.VISIBLE);
            mShareBtn.setVisibility(View.VISIBLE);
            if (CommonManager.isZh()) {
                tx_set.setVisibility(View.VISIBLE);
                tx_share.setVisibility(View.VISIBLE);
            } else {
                tx_set.setVisibility(View.GONE);
                tx_share.setVisibility(View.GONE);
            }
        }
        // Only the own-device show case is set here; updateSelfView and updateSharedDeviceState
        // decide the talk row afterwards.
        if (mDeviceInfo.selfDevice()) {
            ll_port_speak_new.setVisibility(View.VISIBLE);
        }

        // Bit-rate text visibility depends on the app package, the same rule showLandPortUI uses.
        if(CommonManager.isShowBitRate(this.getPackageName())){
            mTxBitRate.setVisibility(View.VISIBLE);
        }else{
            mTxBitRate.setVisibility(View.GONE);
        }
        //预置点设置
        if (DeviceConfig.supportPresetPosition(mDeviceInfo) && (mDeviceInfo.selfDevice() || mDeviceInfo.isLocalMode())) {
            // Preset and cruise entries need feature support plus either an own device or local
            // mode.
            tx_preset_point.setVisibility(View.VISIBLE);
        } else {
            tx_preset_point.setVisibility(View.GONE);
        }

        //巡航设置
        if (DeviceConfig.supportCruiseSet(mDeviceInfo) && (mDeviceInfo.selfDevice() || mDeviceInfo.isLocalMode())) {
            tx_cruise_set.setVisibility(View.VISIBLE);
        } else {
            tx_cruise_set.setVisibility(View.GONE);
        }

        if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
            tx_volume_control.setVisibility(View.VISIBLE);
        } else {
            tx_volume_control.setVisibility(View.GONE);
        }

        setPrivacyMaskStatusUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. Own or local viewing calls openPlatformControl(false) when the
        // device has the software framework or the RTSP auth flag is "Y", then refreshes talk and
        // PTZ entries; shared devices follow their grants.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSoftwareFramework() || "Y".equals(DeviceConstant.getRtspAuth())) {
                openPlatformControl(false);
            }
            updateSelfView();
        } else {
            updateSharedDeviceState();
        }
    }

    private void updateSelfView() {
        // For own or local viewing, the talk row and PTZ icon follow device capabilities only.
        if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        } else {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        }
        if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
            rl_ptz_icon.setVisibility(View.VISIBLE);
        } else {
            rl_ptz_icon.setVisibility(View.GONE);
        }
    }

    private void updateSharedDeviceState() {
        // Each entry follows one grant: voice intercom, SD playback, cloud permission, alarm push
        // permission and cloud control.
        if (sharedDeviceCanVoiceIntercom) {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        } else {
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        }
        if (sharedDeviceCanPlaybackVideo) {
            rl_card_record.setVisibility(View.VISIBLE);
        } else {
            rl_card_record.setVisibility(View.GONE);
        }
        //显示云存
        if (mDeviceInfo.hasCloudStoragePermission()) {
            rl_cloud_storage.setVisibility(View.VISIBLE);
        } else {
            rl_cloud_storage.setVisibility(View.GONE);
        }
        //显示消息
        if (mDeviceInfo.hasAlarmPushMsgPermission()) {
            rl_news.setVisibility(View.VISIBLE);
        } else {
            rl_news.setVisibility(View.GONE);
        }
        if (sharedDeviceCanCloudControl) {
            rl_ptz_icon.setVisibility(View.VISIBLE);
        } else {
            rl_ptz_icon.setVisibility(View.GONE);
        }

    }


    /**
     * 操作平台
     */
    private void openPlatformControl(boolean isBack) {
        // Passes the flag to mSoftMonitor.setShareType; nothing happens while the monitor is null.
        if (mSoftMonitor != null) {
            mSoftMonitor.setShareType(isBack);
        }
    }

    protected void initPlayerUI() {
        // Cloud-list launches show the IJK monitor idle. Others show the soft monitor, and
        // initCamera later replaces isRunSoft with P2pPlayHelper's setting.
        if (mShowCloudPlayMonitor) {
            showMonitor(PlayerStatus.MonitorType.IJK);
            setupIdleUI();
        } else {
            isRunSoft = false;
            showHardOrSoftMonitor();// 显示监控画面
        }
    }

    private void removeLivingCountDown() {
        // isDestroyed() here is Activity's method, not the isDestroyed field set by destroy_2;
        // once the activity is destroyed the timeout is left alone.
        if (isDestroyed()) {
            return;
        }
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void stopPlayAndDisconnect() {
        // Live is marked stopped before stopPlay, so stopLiveOperation inside it skips the
        // TK_stopShow calls before the disconnect.
        mStatusManager.setupLivingStatus(false);
        if (mCamera != null) {
            stopPlay();
            Log.e(TAG, "TK_stopShow5555");
            mCamera.TK_disconnect();
        }
    }

    protected void showHardOrSoftMonitor() {
        showMonitor(PlayerStatus.MonitorType.SOFT);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerPortController.setVisibility(View.GONE);
        } else {
            mPlayerPortController.setVisibility(View.VISIBLE);
        }
    }


    private void stopPlay() {
        // Stops the I-frame delay, echo cancelling and live features, posts the idle UI to the
        // main thread and zeroes the video size.
        removeDelayRunIFrame();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            stopLiveOperation();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });
        // With mP2PConnecting false, handleSidCmd will not call stopPlay again.
        mP2PConnecting = false;

        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
            }
        });
    }

    protected void livePlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            // An exhausted 4G device only shows the overlay. querySuccess or queryAliCardSuccess
            // calls livePlayClick again when usage comes back.
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (null == mDeviceInfo) {
            finish();
        }
        //支持摇杆操作
        if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
            showPtzBtn();
        } else {
            hidePtzBtn();
        }

        //支持隐私模式
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            // Requests the privacy mask state through the shared static UID before playback
            // begins.
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        switchToLivePLay();

        mFrameLayoutDefinition.setVisibility(View.VISIBLE);
        mFrameLayoutStream.setVisibility(View.VISIBLE);
        startLivingCountDown();// 直播倒计时
        setupLoadingWidget();
        P2pPlayHelper.mqttRestart();
        // The session is reused only when it and both channels are connected, clearSession is
        // false and the MQTT service exists.
        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannel0Connected = mCamera.TK_isChannelConnected(0);
        boolean isChannel1Connected = mCamera.TK_isChannelConnected(1);
        if (isSessionConnected && isChannel0Connected && isChannel1Connected && !clearSession
                && MqttManager.getMqttService() != null) {
            Log.i(TAG, "connect 已连接");
            // After returning from SD playback the show starts one second late.
            if (isCardBackShow) {
                isCardBackShow = false;
                mP2PHandler.postDelayed(this::startShow, 1000);
            } else {
                startShow();
            }

            // Fallback: if no decode has marked the stream live within five seconds, the content
            // is shown, the 20-second timeout is removed and live is set anyway.
            mP2PHandler.postDelayed(() -> {
                if (!mStatusManager.getLivingStatus()) {
                    removeLivingCountDown();
                    mUERefresher.showPlayerContent();
                    mStatusManager.setupLivingStatus(true);
                }
            }, 5000);
        } else if (isSessionConnected) {
            // Session up but a channel down, clearSession set or no MQTT service: disconnect, then
            // reconnect three seconds later.
            mCamera.TK_disconnect();
            mP2PHandler.postDelayed(this::connect, 3000);
        } else {
            // No session at all: connect now; handleConnected starts the show when channel 0
            // reports connected.
            connect();
        }

    }

    private void connect() {
        // Local viewing logs in as "user", otherwise as "admin", both with the device password,
        // and both AV channels are started.
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());

        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }

    private void startShow() {
        // Shows start before each monitor attaches. mSoftMonitor gets channel 0 and mSoftMonitor2
        // channel 1, the isGunLivePlay true layout.
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mCamera.TK_startShow(1, true, isRunSoft, false);
        mSoftMonitor.TK_attachCamera(mCamera, 0);
        mSoftMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void stopLiveOperation() {
        // Recording, talk and listening stop first. The shows stop only while live and only for
        // devices without a shared live and playback channel; the live timeout is always removed.
        stopRecord();
        stopSpeaking();
        stopListening(0);
        LogUtil.i("hwq stopLiveOperation mCameraLiving = " + mStatusManager.getLivingStatus());
        if (mStatusManager.getLivingStatus()) {
            LogUtil.e("hwq stopLiveOperation LIVE_STOP_SHOW");
            if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {// 有回放通道则直播回放各占一个通道
                Log.e(TAG, "TK_stopShow9999");
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
        }
        removeLivingCountDown();
    }


    /**
     * 回调开启对讲监听
     */
    private void handleSpeakingCallback(final int result) {
        // Reached from message 97 with the bundle's "ret", which is -1 when absent; a negative
        // value means talk failed. Either way the talk buttons are enabled again.
        LogUtil.i("hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        setupPlayingUI();
        if (result < 0) {
            LogUtil.i("hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(mSpeaking);
        } else {
            LogUtil.i("hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI(mSpeaking);
        }
        enableSpeakingBtn(true);
    }

    /**
     * 关闭对讲
     */
    protected void stopSpeaking() {
        // No effect unless talking: sound to the device on channel 0 stops and the talk buttons
        // are enabled again.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            enableSpeakingBtn(true);
        }
    }

    /**
     * 更新对讲按钮状态
     */
    private void updateSpeakingUI(final boolean mSpeaking) {
        // Runs on the UI thread and returns early without a device. Simplex devices are skipped;
        // onTouch sets their images itself.
        runOnUiThread(new Runnable() {
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                boolean isSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                if (!isSimplex) {
                    if (mSpeaking == true) {
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.intercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.intercoming_port_img);
                        tv_port_talk_new.setText(getText(R.string.stop_intercom));
                        mButtonVolume.setBackgroundResource(R.drawable.audio_on);
                        mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
                    } else {
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.unintercoming_port_img);
                        tv_port_talk_new.setText(getText(R.string.start_intercom));
                        mButtonVolume.setBackgroundResource(R.drawable.audio_off);
                        mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_off);
                    }
                }
            }
        });
    }

    private void enableSpeakingBtn(boolean isEnable) {
        mSpeakingPortraitImgViewNew.setEnabled(isEnable);
        mSpeakingLandImgView.setEnabled(isEnable);
    }

    /**
     * 初始化录像
     */
    protected void initRecord() {
        // Stops a running recording. If listening is on it stops, with command 18 in playback
        // state 1, then stopRecording runs while the button is disabled.
        if (mVolumeOn) {
            stopListening(mSelectedChannel);

            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
        }
        recordBtnClickable(false);
        record_vertical_iv_new.setText("");
        stopRecording();
        recordBtnClickable(true);
    }


    /**
     * 录像按钮可用/禁用
     */
    protected void recordBtnClickable(boolean isClickable) {
        if (record_vertical_iv_new != null) {
            record_vertical_iv_new.setEnabled(isClickable);
        }
    }

    /**
     * 点击录像按钮
     */
    protected void videoClick() {
        // Checks in order: exhausted 4G, privacy overlay, storage permission; then it stops or
        // starts recording.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        mCheckingPermission = true;

        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }


        if (mRecording) {
            initRecord();
        } else {
            if (mStatusManager.getLivingStatus() || mPlaybackState == 1) {
                // Needs PlayerUtil.getAvailableSize() above 300 to start. If sound is off,
                // changeSoundVolume turns listening on, so startRecord(mVolumeOn) records with
                // audio when that succeeded.
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!mVolumeOn) {
                        changeSoundVolume(false);
                    }
                    startRecord(mVolumeOn);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            } else if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            } else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor));
            }
        }
    }

    private void startRecord(boolean isSyn) {
        if (mStatusManager.getLivingStatus()) {
            // Live recording always uses channel 0 as the selected channel.
            mSelectedChannel = 0;
        }
        recordBtnClickable(false);
        mRecording = true;
        // The channel 0 file is named by the current milliseconds.
        final String videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        Log.e(TAG, "videoPath:" + videoPath);
        recordPath = videoPath;
        OtherUtil.createNewFile(videoPath);

        // Each channel starts on its own single-thread pool, so the two start calls run on
        // separate threads. An exception in the no-audio call leaves the result false.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    boolean result1 = false;
                    if (isSyn) {
                        result1 = mCamera.TK_startRecordingForChannel(videoPath, true, 0, recordingTime);
                    } else {
                        try {
                            result1 = mCamera.TK_startRecordingWithoutAudio(videoPath, true, 0, recordingTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only channel 0 success starts the timer via 512; a failure on either channel
                    // sends 519 to enable the button again.
                    if (result1) {
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(512);
                        }
                    } else {
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(519);
                        }
                    }
                }
            }
        });

        // 防止文件名一样
        long videoTime = System.currentTimeMillis() + 2;
        // Example: with the first file at T.mp4, the second is named from a fresh clock read plus
        // 2, such as (T+2).mp4, so the names differ even within the same millisecond.
        final String videoPath2 = PathConfig.PATH_RECORD + videoTime + ".mp4";
        gunBallRecordPath = videoPath2;
        OtherUtil.createNewFile(videoPath2);
        Log.e(TAG, "gunBallVideoPath:" + videoPath2);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            boolean result2 = false;
            if (isSyn) {
                result2 = mCamera.TK_startRecordingForChannel(videoPath2, true, 1, recordingTime);
            } else {
                try {
                    result2 = mCamera.TK_startRecordingWithoutAudio(videoPath2, true, 1, recordingTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!result2) {
                if (mLocalHandler != null) {
                    mLocalHandler.sendEmptyMessage(519);
                }
            }
        });
        ToastUtil.showToast(R.string.video_is_on_please_wait, 0);
    }

    /**
     * The stop calls and the thumbnails run later on the P2P handler's looper, but mRecording is cleared
     * and the timer thread joined right away on the calling thread. If mP2PHandler is null,
     * nothing is stopped and mRecording stays true.
     */
    private void stopRecording() {
        if (mP2PHandler == null) return;
        new Handler(mP2PHandler.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    mCamera.TK_stopRecording(0);
                    mCamera.TK_stopRecording(1);
                    // Both channels stop on the handler's thread; a thumbnail is made for each
                    // file that exists, then the end toast shows.
                    File file = new File(recordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(GunBallCameraPlayerActivity.this, file);
                    }
                    File file2 = new File(gunBallRecordPath);
                    if (file2.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(GunBallCameraPlayerActivity.this, file2);
                    }
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stopping and joining the timer thread here blocks the caller until that thread ends.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mRecording = false;
    }

    private void stopRecord() {
        if (mRecording) {
            initRecord();
        }
    }

    private void findDeviceAndCameraById(String uid) {
        // gotoAp is read again on every call, even when uid is empty.
        isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        if (TextUtils.isEmpty(uid)) return;
        LogUtil.i("hwq findDeviceAndCameraById()");
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            // UID match ignores case. The list index also becomes mPosition, later passed to the
            // cloud video list.
            if (uid.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(camera.getUID())) {
                // Channel 0 is selected only when a camera matches; otherwise mSelectedChannel
                // keeps its earlier value.
                mCamera = camera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    private String parseIntent() {
        Intent intentData = getIntent();
        if (intentData != null) {
            // The intent's device mainly supplies the UID; findDeviceAndCameraById replaces it
            // with the main-list entry when one matches.
            mDeviceInfo = (NewDeviceInfo) intentData.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intentData.getBooleanExtra("isBindDevice", false);
            Log.e(TAG, "mPosition:" + mPosition);
            mCloudUrl = intentData.getStringExtra("url");
            isOnTouchCall = intentData.getBooleanExtra("isOnTouchCall", false);
            if ("CloudVideoList".equals(intentData.getStringExtra("activity"))) {
                mShowCloudPlayMonitor = true;
            }
        }
        // With no device in the intent, the previous mDevUID is returned unchanged.
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        }
        return mDevUID;
    }

    private void showTitlePopWindow() {
        // Marks the dropdown open and puts the down arrow on the title.
        isPullDown = true;
        Drawable drawable = getResources().getDrawable(R.drawable.camera_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        title_tv.setCompoundDrawables(null, null, drawable, null);    //画在右边
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(GunBallCameraPlayerActivity.this, switchNewDeviceInfo, itemCount);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                isPullDown = false;
                String uid = switchNewDeviceInfo.get(pos).getUId();//获得uid
                Log.e(TAG, "uid--pos:" + uid);
                // Picking the current device only clears the flag. A different UID updates title,
                // adapter and itemCount, then message 1 on handlers runs the switch one second
                // later.
                if (mDeviceInfo != null && !mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = switchNewDeviceInfo.get(pos);
                    Drawable drawable = getResources().getDrawable(R.drawable.camera_up);

                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界

                    title_tv.setCompoundDrawables(null, null, drawable, null);

                    title_tv.setText(switchNewDeviceInfo.get(pos).getNickName());
                    itemCount = pos;
                    myAdapter.setPosition(pos);
                    spinnerPopWindow.setAdapter(myAdapter);
                    // Stays true until destroy_2; results 3 and 5 then look up the device by title
                    // nickname.
                    isSwitchingChannel = true;
                    Message localMessage = new Message();
                    localMessage.what = 1;
                    handlers.sendMessageDelayed(localMessage,
                            1000L);
                }
            }
        });
        spinnerPopWindow.showAsDropDown(title_portrait_rl);

    }

    private void closeTitlePopWindow() {
        isPullDown = false;
        spinnerPopWindow.setup();
        Drawable drawable = getResources().getDrawable(R.drawable.camera_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        title_tv.setCompoundDrawables(null, null, drawable, null);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intercom_land_iv:
            case R.id.intercom_port_iv_new:
                handlerSpeakingClick();
                break;
            case R.id.fullscreen_iv:
                fullScreenClick();
                break;
            case R.id.landscape_return_back:
            case R.id.iv_landscape_cancel:
                cancelFullScreenClick();
                break;
            case R.id.iv_landscape_shotscreen:
            case R.id.iv_screenshot:
                shotScreenClick();
                break;
            case R.id.rl_ptz_icon:
                showBallPtzControl();
                break;
            case R.id.iv_landscape_audio:
            case R.id.iv_port_stream:
                // Sound toggle: blocked while 4G data is used up, the privacy overlay shows or
                // fast playback runs. It needs live or playback state 1.
                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    return;
                }
                if(privacyHideView.getVisibility()==View.VISIBLE){
                    return;
                }
                if (isPlayBackFast) {
                    return;
                }
                if (mStatusManager.getLivingStatus() || mPlaybackState == 1) {
                    mCheckingPermission = true;
                    changeSoundVolume(false);
                } else if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor));
                }
                break;
            case R.id.bt_play_portrait_definition:
            case R.id.bt_play_land_stream:
                previewDefinitionClick(view);
                break;
            case R.id.title_tv:
                // Title click toggles the device dropdown.
                if (!isPullDown) {
                    showTitlePopWindow();
                } else {
                    closeTitlePopWindow();
                }
                break;
            case R.id.rl_news:
                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    return;
                }
                toMsgListActivity();
                break;
            case R.id.rl_card_record:   //跳转到sd卡界面
                if (mDeviceInfo == null) return;
                // SD playback opens for result 6, which on return delays the next reused startShow
                // by one second.
                Intent intent = new Intent(this, GunBallSdPlaybackPlayerActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.putExtra("gotoAp", isLocalMonitor);
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_cloud_storage:
                if (mDeviceInfo == null) return;
                // Own device with a claimable offer goes to the value-add detail. Otherwise
                // NOT_SUPPORT toasts, EXPIRED asks to renew, an opened plan opens the cloud list
                // and anything else opens purchase.
                if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
                } else {
                    if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                    } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        //续费弹窗
                        showExpiredCloudStorageDialog(mDeviceInfo);
                    } else {
                        if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            Router.toCloudVideoListActivity(this, mDeviceInfo, mPosition);
                        } else {
                            toBuyCloudActivity();
                        }
                    }
                }
                break;
            case R.id.img_fenestrule:
            case R.id.img_fenestrule_hide1:
                // Hides or shows the second pane and swaps the icon; isFenestruleStatus records
                // which.
                if (isFenestruleStatus) {
                    line_soft_monitor2.setVisibility(View.GONE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_show);
                    isFenestruleStatus = false;
                } else {
                    line_soft_monitor2.setVisibility(View.VISIBLE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
                    isFenestruleStatus = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否申请云存储红点
     */
    private boolean showRedPkg(NewDeviceInfo device) {
        // Example: isClaimVas "TRUE" with a not-opened cloud display gives true; any other claim
        // string gives false.
        return "true".equalsIgnoreCase(device.getIsClaimVas()) && CSDisplay.vasNotOpened(device.getCSDisplay());
    }

    private void showExpiredCloudStorageDialog(final NewDeviceInfo deviceInfo) {
        // One expiry dialog at a time. The right button opens the value-add detail; back does
        // nothing.
        if (this.cloudStorageDialog != null && this.cloudStorageDialog.isShowing()) {
            return;
        }
        this.cloudStorageDialog = new ConfirmOrCancelDialog(this, this.getString(R.string.tips),
                this.getString(R.string.cloud_storage_expired_need_renew), this.getString(R.string.cancel), this.getString(R.string.ok));
        this.cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        this.cloudStorageDialog.show();
    }

    private void toMsgListActivity() {
        if (mDeviceInfo == null) return;
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        // The message list opens with request code 23, which onActivityResult does not handle.
        startActivityForResult(intent, 23);
    }

    /**
     * 全屏
     */
    private void fullScreenClick() {
        // An open dropdown closes even when full screen is then refused.
        if (spinnerPopWindow != null && spinnerPopWindow.isShowing()) {
            closeTitlePopWindow();
        }

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if(privacyHideView.getVisibility()==View.VISIBLE){
            return;
        }
        if (mTextureView != null)
            isFirstSwitch = false;
        // Forces landscape and full screen, resets both monitors' zoom to 1.0 and hides
        // overexposure tips and the volume panel.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);//全屏
        isFullScreen = true;
        mSoftMonitor.setElectronicZoom(1.0f);
        mSoftMonitor2.setElectronicZoom(1.0f);
        if (mDeviceInfo != null) {
            mSpeakingLandImgView.setVisibility(View.VISIBLE);
        }
        if (lin_overexposure != null && lin_overexposure.getVisibility() == View.VISIBLE) {
            lin_overexposure.setVisibility(View.GONE);
        }
        if(lin_gun_overexposure!=null && lin_gun_overexposure.getVisibility()==View.VISIBLE){
            lin_gun_overexposure.setVisibility(View.GONE);
        }
        isVolumeState = false;
        rl_volume.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation is read from the current configuration. Landscape enables full-screen
        // gestures on both monitors and hides the ball PTZ panel.
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            mSoftMonitor.setFullScreen(true);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(true);
            showLandPortUI(false);
            rl_ball_ptz_control.setVisibility(View.GONE);
            // Bit-rate label sizes are raw pixels: 250 by 90 in landscape, 180 by 80 in portrait.
            mTxBitRate.getLayoutParams().width = 250;
            mTxBitRate.getLayoutParams().height = 90;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mTxBitRate.getLayoutParams().width = 180;
            mTxBitRate.getLayoutParams().height = 80;
            mSoftMonitor.setFullScreen(false);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(false);
            showLandPortUI(true);
        }


    }

    protected void showLandPortUI(boolean isAppPort) {
        // The second pane is made visible again, undoing a fenestrule hide.
        line_soft_monitor2.setVisibility(View.VISIBLE);
        if (!isAppPort) {
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);
            img_fenestrule_hide1.setVisibility(View.VISIBLE);
            img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
            Log.e(TAG, "ComponentManager.mHeight / 2:" + ComponentManager.mHeight / 2 + "   ComponentManager.mWidth / 2:" +
                    ComponentManager.mWidth / 2);
            Log.e(TAG, "EventReportUtils.getModel():" + AppUtil.getPhoneModel());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // Landscape makes rl_monitor2 an inset a third of the screen: width mHeight/3, height
            // mWidth/3. Example: mWidth 1080 and mHeight 2340 give 780 by 360, left margin 1560
            // and bottom margin 270.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // One phone model gets a 10-pixel top margin; all others get 0.
            if (AppUtil.getPhoneModel().equals("PFTM20")) {
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        } else {
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);
            img_fenestrule_hide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // Portrait makes the pane fill its parent with no margins.
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        }

        // Title, controllers and camera area swap with orientation, and the preset panel always
        // closes.
        title_portrait_rl.setVisibility(isAppPort ? View.VISIBLE : View.GONE);
        mPlayerPortController.setVisibility(isAppPort ? View.VISIBLE : View.GONE);
        title_landscape_rl.setVisibility(isAppPort ? View.GONE : View.VISIBLE);
        mPlayerLandController.setVisibility(isAppPort ? View.GONE : View.VISIBLE);
        rl_preset_position.setVisibility(View.GONE);
        rl_camera_play.setVisibility(isAppPort ? View.VISIBLE : View.GONE);

        if (isAppPort) {
            hideLandPtz();
        }

        // When bit rate is shown, the connection status button hides; otherwise that button
        // appears only in landscape.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
            btn_ConnectionStatus.setVisibility(View.GONE);
        } else {
            mTxBitRate.setVisibility(View.GONE);
            btn_ConnectionStatus.setVisibility(isAppPort ? View.GONE : View.VISIBLE);
        }

    }

    public void switchCloudScreen() {
        // Reads the display size; height at least width means portrait. Example: 1080 by 2340
        // keeps width 1080 and height initCloudVideoHeight; 2340 by 1080 fills the screen.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        cloudScreenWidth = point.x;
        cloudScreenHeight = point.y;
        if (cloudSurfaceView == null) return;
        if (cloudScreenHeight >= cloudScreenWidth) {
            if (cloudSurfaceView != null && cloudSurfaceView.getMeasuredHeight() != 0) {
                mMonitorHeight = cloudSurfaceView.getMeasuredHeight();
            }

            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;
        } else {
            // Column or row major depends on whether the current width exceeds the screen width.
            if (cloudSurfaceView.getLayoutParams().width > cloudScreenWidth) {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }

            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = cloudScreenHeight;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudSurfaceView.setLayoutParams(cloudSurfaceView.getLayoutParams());
            }
        });
    }

    @Override
    public void onSingleClick() {
        // Landscape taps toggle the control bar; portrait taps toggle the ball PTZ panel.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mPlayerLandController != null) {
                if (mPlayerLandController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("ddd", "showBallPtzControl()");
            showBallPtzControl();
        }
    }

    private void showBallPtzControl() {
        // Only while live. Own devices need wheel PTZ support and shared devices need cloud
        // control; then the panel toggles.
        if (mStatusManager.getLivingStatus()) {
            if (rl_ball_ptz_control != null) {
                if (mDeviceInfo.selfDevice()) {
                    if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (sharedDeviceCanCloudControl) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    private void showVideoControlBar() {
        // Dragging the small pane is disabled while the controls are visible.
        line_soft_monitor2.setEnableDrag(false);

        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.VISIBLE) {
            // The bar slides up from 90 dp below; in landscape the title slides down from 45 dp
            // above.
            TranslateAnimation animation = new TranslateAnimation(0, 0, MainUtil.dip2px(this, 90), 0);
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.VISIBLE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, -MainUtil.dip2px(this, 45), 0);
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.VISIBLE);
            }

        } else {
            if (title_landscape_rl != null) title_landscape_rl.setVisibility(View.VISIBLE);
        }
        // 10秒后再次发送消息 513
        if (mLocalHandler != null) {
            // Removing before posting keeps one pending 513, so each tap restarts the ten seconds.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }

    }

    private void hideVideoControlBar() {
        // Dragging is enabled again only in full screen.
        line_soft_monitor2.setEnableDrag(isFullScreen);

        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(this, 90));
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(this, 45));
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.GONE);
            }

        }
        if (mLocalHandler != null) mLocalHandler.removeMessages(513);

    }

    private void cancelFullScreenClick() {

        // Back to sensor portrait. If the channels were swapped, the default layout is restored
        // under a loading indicator.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        line_soft_monitor2.setVisibility(View.VISIBLE);
        isFullScreen = false;
        if (mTextureView != null) {
            mTextureView.setBackground(null);
        }
        line_soft_monitor2.setEnableDrag(false);
        mSoftMonitor.setElectronicZoom(1.0F);
        mSoftMonitor2.setElectronicZoom(1.0F);
        Log.e(TAG, "切换--取消全屏");
        if (!isGunLivePlay) {
            isGunLivePlay = true;
            setupLoadingWidget();
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            mSoftMonitor.TK_attachCamera(mCamera, 0);
            mSoftMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);

        }
        // Tips left undismissed show again: a stored value ending in "0" means crossFade showed
        // the tip and its close link was not used.
        final String overexposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
        final String gunOverexposure = SharedPrefsManager.getString("GUN_OVEREXPOSURE", "");
        if (!TextUtils.isEmpty(overexposure) && overexposure.endsWith("0")) {
            if (lin_overexposure != null) {
                lin_overexposure.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(gunOverexposure) && gunOverexposure.endsWith("0")) {
            if (lin_gun_overexposure != null) {
                lin_gun_overexposure.setVisibility(View.VISIBLE);
            }
        }

    }

    private void handleAudioOutputStream(byte[] data) {
        // Reads a little-endian int at offset 4 of message 811's data as the audio format; message
        // 101 reinitialises audio with it.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        mSpeakingInited = initAudioFormat(audioFormat);
    }


    private void getVideoQualitySwitch(int previewDefinition) {
        // 1 shows hd, 3 super clear, and 2 or any other value shows flow.
        switch (previewDefinition) {
            case 2:
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
            case 1:
                mButtonDefinition.setText(R.string.hd);
                bt_play_land_stream.setText(R.string.hd);
                break;
            case 3:
                mButtonDefinition.setText(R.string.super_clear);
                bt_play_land_stream.setText(R.string.super_clear);
                break;
            default:
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
        }
    }

    private void previewDefinitionClick(View view) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Definition cannot change during playback states 1 or 2.
        if (mPlaybackState == 1 || mPlaybackState == 2) {
            ToastUtil.showToast(getString(R.string.feature_not_support_in_playback), Toast.LENGTH_SHORT);
        } else {//预览
            if (mDeviceInfo != null) {
                popupDefinition(view);
            }
        }
    }

    private void popupDefinition(View view) {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.popup_menu_small, null);
        TextView superDefinition = mPopView.findViewById(R.id.super_definition);
        TextView highDefinition = mPopView.findViewById(R.id.high_definition);
        TextView standardDefinition = mPopView.findViewById(R.id.standard_definition);
        // The super option hides for devices without three clarities; the current level is
        // highlighted.
        if (!DeviceConfig.supportClarity3(mDeviceInfo)) {
            superDefinition.setVisibility(View.GONE);
        }
        if (mPreviewDefinition == 3) {
            superDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mPreviewDefinition == 1) {
            highDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mPreviewDefinition == 2) {
            standardDefinition.setTextColor(Color.parseColor("#0099ff"));
        }
        // 创建 EasyPopup，同时支持 链式调用
        popWindow = EasyPopup.create()
                .setContentView(mPopView)
                .setFocusAndOutsideEnable(true)
                .apply();
        superDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // mTmpDefinition remembers the pick; handlerPreview adopts it on success for
                // three-level devices.
                if (mPreviewDefinition != 3) {
                    setPreviewDefinition(3);
                    mTmpDefinition = 3;
                }
            }
        });
        highDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mPreviewDefinition != 1) {
                    setPreviewDefinition(1);
                    mTmpDefinition = 1;
                }
            }
        });
        standardDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mPreviewDefinition != 2) {
                    setPreviewDefinition(2);
                    mTmpDefinition = 2;
                }
            }
        });
        popWindow.showAtAnchorView(view, 1, 0, 0, 0);

    }

    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    public void setPreviewDefinition(int definition) {
        // Both shows stop and both monitors detach before the stream request. The 66337 reply runs
        // handleVideoDefinition, which calls startShow to reattach both.
        mButtonDefinition.setEnabled(false);
        mFrameLayoutStream.setEnabled(false);
        ToastUtil.showToast(getString(R.string.switching));
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            mSoftMonitor.TK_deattachCamera();
            mCamera.TK_stopShow(1);
            mSoftMonitor2.TK_deattachCamera();
            // Only mSelectedChannel receives the stream request.
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) definition);
        }
        // The buttons are enabled again right away and again in handlerPreview.
        mButtonDefinition.setEnabled(true);
        mFrameLayoutStream.setEnabled(true);
    }

    private void handlerPreview(int value) {
        // Value 0 means success. Three-level devices take mTmpDefinition; others toggle, so 1
        // becomes 2 and 2 becomes 1.
        if (value == 0) {
            if (mDeviceInfo != null && DeviceConfig.supportClarity3(mDeviceInfo)) {
                mPreviewDefinition = mTmpDefinition;
            } else if (mPreviewDefinition == 1) {
                mPreviewDefinition = 2;
            } else {
                mPreviewDefinition = 1;
            }
            getVideoQualitySwitch(mPreviewDefinition);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
        mButtonDefinition.setEnabled(true);
        mFrameLayoutStream.setEnabled(true);
    }

    protected void changeSoundVolume(boolean isClickOpen) {//声音切换
        mCheckingPermission = false;
        // A false interruptOverClick() ignores the tap. Turning on sets mVolumeOn before
        // openSoundVolume; turning off stops listening on the selected channel and sound on
        // channel 1.
        if (CommonUiHelper.interruptOverClick()) {
            if (mVolumeOn) {//正在监听,点击之后则停止监听
                if (!isClickOpen) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopListening(mSelectedChannel);
                mCamera.TK_stopSoundToPhone(1);
                if (mPlaybackState == 1) {
                    sendPlaybackCommand(18);
                }
            } else {
                if (!isClickOpen) {
                    ToastUtil.showToast(getString(R.string.opennig));
                }
                mVolumeOn = true;
                openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);
            }
        }
    }

    public void openSoundVolume(P2PCamera camera, int avChannel, boolean isListening) {
        LogUtil.i("开始监听, avChannel = " + avChannel + ", isListening = " + isListening);
        // Listening starts on avChannel with the flag and on channel 1 with false; playback state
        // 1 also sends command 17.
        camera.TK_startSoundToPhone(avChannel, isListening);
        mCamera.TK_startSoundToPhone(1, false);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }
        // Sound buttons stay disabled until audioVolumeCallback or the seven-second overtime.
        mButtonVolume.setEnabled(false);
        mButtonVolumeLandscape.setEnabled(false);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 7 * 1000);
        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            LogUtil.i("==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    private void audioVolumeCallback(Boolean isSuc) {
        // Acts only for a successful listen result while live or in playback state 1 with
        // mVolumeOn; otherwise the seven-second overtime stays armed.
        if ((mStatusManager.getLivingStatus() || mPlaybackState == 1)
                && isSuc && mVolumeOn
        ) {
            mButtonVolume.setEnabled(true);
            mButtonVolumeLandscape.setEnabled(true);
            removeAudioOvertime();
            mButtonVolume.setBackgroundResource(R.drawable.audio_on);
            mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
            mVolumeOn = true;
        }
    }
    protected void shotScreenClick() {
        LogUtil.i("hwq shotScreenClick");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }
        // Needs live or playback state 1; playback state 2 gets the pause toast.
        if (!mStatusManager.getLivingStatus() && mPlaybackState != 1){
            if (mPlaybackState == 2){
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            }else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor));
            }
        } else {
            // Takes two snapshots, one per channel: the main path and the gun path.
            if (SDCardUtil.isSDCardValid()&&CommonUiHelper.interruptOverClick()) {
                mSnapshotPath = SnapshotHelper.getSnapshotPath();
                mImgFile = new File(mSnapshotPath);
                OtherUtil.createNewFile(mImgFile.getAbsolutePath());
                sendSnapshotCommand(mSnapshotPath, true);
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
            }
        }
    }
    private void handlerSpeakingClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPlaybackState == 1 || mPlaybackState == 2) {
            ToastUtil.showToast(R.string.feature_not_support_in_playback, 0);
            return;
        }
        // The first talk attempt shows the noise warning instead and stores false, so the next tap
        // proceeds. A touch-call launch or active talk skips it.
        if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)
                && !isOnTouchCall && !mSpeaking) {
            showWhistlingNoiseDialog();
        } else {
            if (mStatusManager.getLivingStatus()) {
                // Buttons disable while the talk state changes. Stopping sends 18 in playback
                // state 1; starting needs record-audio permission and enables the buttons again if
                // denied.
                enableSpeakingBtn(false);
                if (mSpeaking) {
                    ToastUtil.showToast(getString(R.string.stopping));
                    stopSpeaking();
                    stopListening(mSelectedChannel);

                    if (mPlaybackState == 1) {
                        sendPlaybackCommand(18);
                    }
                } else {
                    mCheckingPermission = true;
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        startSpeaking();
                    } else {
                        enableSpeakingBtn(true);
                    }
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            }
        }
    }
    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }
        // Stored before showing, so the warning appears once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    @PermissionUtil.PermissionHelper(requestCode = 2, permissionResult = true)
    private void startSpeaking() {
        // Non-simplex only; isOnTouchCall bypasses the fast-click guard. Listening turns on with
        // talk if it was off, and handleSpeakingCallback records the device's answer.
        mCheckingPermission = false;
        if (!DeviceConfig.isTalkSimplex(mDeviceInfo)) {
            if (isOnTouchCall||CommonUiHelper.interruptOverClick()) {
                ToastUtil.showToast(getString(R.string.opennig));//提示正在开启语音
                mSpeaking = true;
                mCamera.TK_startSoundToDevice(0);
                if (!mVolumeOn) {
                    mVolumeOn = true;
                    openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);
                }
            }
            enableSpeakingBtn(true);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.intercom_port_iv_new:
            case R.id.intercom_land_iv:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press-to-talk for simplex devices. Example: released at t, pressed again at
                    // t+1000 ms is rejected; at t+1400 ms it is allowed.
                    if (System.currentTimeMillis() - lastUpTime <= 1300) {
                        ToastUtil.showShort(R.string.click_so_fast);
                        return true;
                    }

                    if (privacyHideView.getVisibility() == View.VISIBLE) {
                        return true;
                    }

                    if (mPlaybackState == 1 || mPlaybackState == 2) {
                        ToastUtil.showToast(getResources().getString(R.string.feature_not_support_in_playback), 0);
                        return true;
                    }
                    if (!mStatusManager.getLivingStatus()) {
                        ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
                        return true;
                    }
                    mCheckingPermission = true;
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        mCheckingPermission = false;

                        // For simplex devices, sound to the phone stops while the button is held
                        // and restarts on release.
                        if (mVolumeOn) {
                            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                                mCamera.TK_stopSoundToPhone(mSelectedChannel);
                            }
                            if (mPlaybackState == 1) {
                                sendPlaybackCommand(18);
                            }
                        }

                        // Marks that this press started talking, so the release stops it.
                        isSpeakC9E = true;
                        showSpeakDialog();

                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.intercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.intercoming_land_img);
                        mButtonVolume.setBackgroundResource(R.drawable.audio_on);

                        mCamera.TK_startSoundToDevice(mSelectedChannel);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (privacyHideView.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    if (speakDialog != null && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }

                    if (isSpeakC9E) {
                        lastUpTime = System.currentTimeMillis();
                        if (mVolumeOn) {
                            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                                mCamera.TK_startSoundToPhone(mSelectedChannel, true);
                            }
                        }
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.unintercoming_land_img);
                        mButtonVolume.setBackgroundResource(R.drawable.audio_off);
                        isSpeakC9E = false;
                        mCamera.TK_stopSoundToDevice(mSelectedChannel);
                    }
                }
                break;
        }
        return true;
    }
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    @OnClick(R.id.rl_preset_position)
    void preset() {
        // Fetches presets if not yet received, creates the view once, and swaps the camera area
        // for the preset panel.
        if (!isGetPresetPosition) {
            getPresetPosition();
        }
        if (presetPositionView == null) {
            presetPositionView = new PresetPositionView(this, presetPositionList);
            rl_preset_position.addView(presetPositionView);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        presetPositionView.setLayoutParams(layoutParams);
        presetPositionView.setListener(presetClickListener);

        rl_preset_position.setVisibility(View.VISIBLE);
        rl_camera_play.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_cruise_set)
    void cruiseSet(){
        if (mDeviceInfo == null) {
            return;
        }
        // Cruise settings get the current preset list and return through result 5.
        Intent intent = new Intent(GunBallCameraPlayerActivity.this, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        startActivityForResult(intent, 0x5);
    }
    @OnClick(R.id.rl_voice_control)
    void setVolumeControl() {
        if (!isVolumeState) {
            isVolumeState = true;
            rl_volume.setVisibility(View.VISIBLE);
        } else {
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        }
    }

    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> presetPositionList) {
        // Only coordinate IDs are sent for deletion.
        List<DeletePresetPositionParam.CoordinateIdBean> coordinateIdBean = new ArrayList<>();
        for (int i = 0; i < presetPositionList.size(); i++) {
            coordinateIdBean.add(new DeletePresetPositionParam.CoordinateIdBean(presetPositionList.get(i).getCoordinateID()));
        }
        return coordinateIdBean;
    }

    private void showAddPresetDialog(String imagePath) {
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }
        addPresetDialog = new PresetDialog(this, getString(R.string.add_preset), imagePath);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                // The limit is checked again because the list may have grown while the dialog was
                // open.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
                // Local-mode devices go through AliLocalModeSettingsCtrl. isPlatformBelvirex devices
                // get an MQTT command, with the shared static CameraStatus.UID pointed at this
                // device just before dispatch.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().addPresetPosition(presetName);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.addPresetPosition(presetName));
                }
            }
        });
        addPresetDialog.show();
    }

    private void modifyPresetNameDialog(PresetPositionBean presetPositionBean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDevUID, String.valueOf(presetPositionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(this, getString(R.string.edit_name), presetSnapshotPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                // An unchanged name is rejected before any request.
                if (presetName.equals(presetPositionBean.getName())) {
                    ToastUtil.showShort(R.string.same_as_the_original_name);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().modifyPresetPositon(presetPositionBean.getCoordinateID(), presetName);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.modifyPresetPositon(presetPositionBean.getCoordinateID(), presetName));
                }
            }
        });
        modifyPresetNameDialog.show();
    }

    private void getPresetPosition() {
        // Devices that are neither isLocalMode nor isPlatformBelvirex get no request.
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getPresetPosition();
        } else if (mDeviceInfo.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AddPresetPositionResponseEvent event) {
        try {
            // Status 0 adds the preset once; -2 and -3 show their toasts. Any exception is caught
            // and logged.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event != null) {
                if (event.getStatus() == 0) {
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(event.getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(event.getCoordinateID(), event.getName(), presetSnapshotPath);
                    if (!presetPositionList.contains(presetPositionBean)) {
                        String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String newpresetSnapshoPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(event.getCoordinateID()));
                        File file = new File(newpresetSnapshoPath);
                        File temptfile = new File(presetSnapshoTempPath);
                        // The temp snapshot, if present, replaces any old file at the per-ID path.
                        if (temptfile.exists()){
                            if (file.exists()){
                                file.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath,newpresetSnapshoPath);
                        }
                        presetPositionList.add(presetPositionBean);
                        presetPositionView.notifyDataSetChanged();
                    }
                } else if (event.getStatus() == -2) {
                    ToastUtil.showShort(R.string.preset_position_already_exists);
                } else if (event.getStatus() == -3) {
                    ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeletePresetPositionResponseEvent event) {
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdBeans = event.getPtz_coordinate();
                List<PresetPositionBean> presetPositionBeans = new ArrayList<>();
                // Example: list IDs 1, 2, 3 and reply IDs 2, 3: beans 2 and 3 are collected and
                // removed, leaving 1.
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int CoordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < coordinateIdBeans.size(); j++) {
                        if (coordinateIdBeans.get(j).getCoordinateID() == CoordinateID) {
                            presetPositionBeans.add(presetPositionList.get(i));
                        }
                    }
                }

                presetPositionList.removeAll(presetPositionBeans);
                presetPositionView.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        // Only status 0 replaces the list; each snapshot path comes from the UID and coordinate
        // ID.
        if (event != null && event.getStatus() == 0) {
            isGetPresetPosition = true;
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateBeans = event.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < ptzCoordinateBeans.size(); i++) {
                String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptzCoordinateBeans.get(i).getCoordinateID()));
                PresetPositionBean PresetPositionBean = new PresetPositionBean(ptzCoordinateBeans.get(i).getCoordinateID(), ptzCoordinateBeans.get(i).getName(), presetSnapshotPath);
                presetPositionList.add(PresetPositionBean);

            }
            if (presetPositionView != null) {
                presetPositionView.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ModifyPresetPositonNameResponseEvent event) {
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                // Renames in place only when the ID is still listed.
                PresetPositionBean presetPositionBean = setGetPresetPositionById(event.getCoordinateID());
                if (presetPositionBean != null) {
                    presetPositionBean.setName(event.getName());
                    presetPositionView.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Returns the first preset with the ID, or null.
     */
    private PresetPositionBean setGetPresetPositionById(int coordinateID) {
        //presetPositionList为获取到的预置位列表
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (coordinateID == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }
    private void startAVFilter(){
        // Applies the same eq filter to both channels.
        String filterEQ = "eq=contrast=1.2:brightness=0:saturation=1.2"; /* 美化时用这个*/
        mCamera.TK_startAVFilter(0, filterEQ, true);           //开启filter
        mCamera.TK_startAVFilter(1, filterEQ, true);           //开启filter
    }


    protected void initHandler() {
        // Dispatches camera callbacks by msg.what. avChannel, data, ret and listenRet come from
        // the bundle, with ret -1 and listenRet false when absent.
        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                Bundle bundle = msg.getData();
                int avChannel = bundle.getInt("avChannel");
                byte[] data = bundle.getByteArray("data");
                int nRet = bundle.getInt("ret", -1);
                Boolean state = bundle.getBoolean("listenRet", false);
                switch (msg.what) {
                    case Camera.CONNECTION_STATE_CONNECTED:
                        Log.e(TAG, "hwq, CONNECTION_STATE_CONNECTED\uff0cP2P\u8fde\u63a5\u4e0a\u4e86");
                        // handleConnected acts only for channel 0.
                        handleConnected(avChannel);
                        break;
                    case Camera.CONNECTION_STATE_DISCONNECTED:
                        LogUtil.e(TAG, "hwq, CONNECTION_STATE_DISCONNECTED\uff0cP2P\u8fde\u63a5\u65ad\u5f00\u4e86");
                        break;
                    // These three codes stop playback and disconnect.
                    case 4:
                    case 6:
                    case Camera.CONNECTION_STATE_CONNECT_FAILED:
                        Log.i("ddd", "\u8fde\u63a5\u5931\u8d25\uff1a" + msg.what);
                        stopPlayAndDisconnect();
                        break;
                    case 5:
                        LogUtil.e(TAG, "hwq, CONNECTION_STATE_WRONG_PASSWORD\uff0c\u5bc6\u7801\u9519\u8bef");
                        handlePasswordError();
                        break;
                    case 10:
                        handleConnectSleep();
                        break;
                    case 11:
                        LogUtil.e(TAG, "hwq, CONNECTION_STATE_DEVICE_MAX_SESSION\uff0c\u8d85\u8fc7\u6700\u5927\u8fde\u63a5\u4e86\uff1f");
                        break;
                    case 811:
                        handleAudioOutputStream(data);
                        break;
                    case 101:
                        Log.i("ddd", "101 \u89e3\u7801\u6210\u529f\u56de\u8c03");

                        // Decode callback: clears the reconnect and ready flags, reinitialises
                        // audio and video, marks live and queries time zone, zoom, SD, clarity and
                        // flip.
                        clearSession = false;
                        softMonitorPrepare = false;
                        softMonitorPrepare2 = false;
                        initVoiceAndVideoParams();
                        initAudioFormat(audioFormat);
                        mStatusManager.setupLivingStatus(true);
                        mUERefresher.showPlayerContent();
                        if (mStatusManager.getLivingStatus()) {
                            mP2PCommander.getTimeZone(mDeviceInfo);
                            mP2PCommander.getZoom();

                            // 获取SD卡状态
                            mP2PCommander.getSDCardState();
                            // 获取清晰度
                            mP2PCommander.getClarity();
                            // 获取翻转
                            mP2PCommander.getFlip();
                            if (mDeviceInfo.isLocalMode()) {
                                mP2PCommander.syncPhoneTime();
                            }
                        }
                        /*过曝*/
                        mP2PCommander.getOverexposure();
                        /*麦克风和喇叭*/
                        if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                            mP2PCommander.getVolume();
                        }

                        // Stores the portrait monitor height; a touch-call launch clicks the talk
                        // button once.
                        mMonitorPortInitHeight = mSoftMonitor.getHeight();
                        if (isOnTouchCall) {
                            mSpeakingPortraitImgViewNew.performClick();
                            isOnTouchCall = false;
                        }
                        startAVFilter();
                        break;
                    case 66353:
                        try {
                            // The first 16 bytes are the model string; a short array throws inside
                            // the try, and the data still goes to handleSDCardCallback.
                            byte[] modelBytes = new byte[16];
                            System.arraycopy(data, 0, modelBytes, 0, 16);
                            deviceModel = MainUtil.getString(modelBytes);
                            LogUtil.i("\u8bbe\u5907\u4fe1\u606f\uff1a\u8bbe\u5907\u578b\u53f7\uff1a" + deviceModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleSDCardCallback(data);
                        break;
                    case 66337:
                        handleVideoDefinition(data);
                        break;
                    case 66339:
                        // 当前清晰度
                        mPreviewDefinition = data[4];
                        getVideoQualitySwitch(mPreviewDefinition);
                        break;
                    case 5025:
                        handleDeviceTimezone(data);
                        break;
                    case 5043:
                        handleNewDeviceTimezone(data);
                        break;
                    case 66419:
                        LogUtil.i("\u83b7\u53d6\u7ffb\u8f6c\u56de\u8c03:" + data.length);
                        // Flip replies are used only in local mode, and some models report it
                        // inverted. Example: data[4] 0 on such a model gives flipMirror 1.
                        if (mDeviceInfo.isLocalMode()) {
                            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                                int flipMirror = 0;
                                if (data[4] == 0) {
                                    flipMirror = 1;
                                } else {
                                    flipMirror = 0;
                                }
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : flipMirror != 0 ? true : false);
                            } else {
                                int flipMirror = 0;
                                if (data[4] == 0) {
                                    flipMirror = 0;
                                } else {
                                    flipMirror = 1;
                                }
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : flipMirror != 0 ? true : false);
                            }
                        }
                        break;
                    case 262291:
                        /*获取过曝回调，显示过曝提示*/
                        byte exposure_value = data[0];
                        // data[0] picks which overexposure tips crossFade shows.
                        LogUtil.i("\u8fc7\u66dd\u63d0\u793a\u56de\u8c03:" + data.length + "  exposure_value:" + exposure_value);
                        crossFade(exposure_value);
                        break;
                    case 805306378:
                        Log.e(TAG, "\u8bbe\u7f6e\u97f3\u91cf\u56de\u8c03");
                        setDeviceVolume(data);
                        break;
                    case 805306380:
                        getDeviceVolume(data);
                        break;
                    case 100:
                        handleSnapShowSuccess();
                        break;
                    case 66073:
                        // A little-endian int at offset 0 becomes the shared session id.
                        CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                        break;
                    case 120:
                        /**截图*/
                        receiveSnapshotCommand();
                        break;
                    case 121:
                        handleMsgSetSurface();
                        break;
                    // 按键转动：画面翻转时方向取反
                    case 501:
                        // Held direction messages send PTZ commands on channel 0. Example: 501
                        // sends parseContent(6, 1), or (3, 1) when flip applies; 502 uses the
                        // opposite pair, and 503 and 504 swap 2 and 1.
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        }
                        break;
                    case 502:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        }
                        break;
                    case 503:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        }
                        break;
                    case 504:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        }
                        break;
                    case 95:
                        handleSidCmd(msg);
                        break;
                    case 97:
                        handleSpeakingCallback(nRet);
                        break;
                    case 96:
                        audioVolumeCallback(state);
                        break;
                }
            }
        };
        // Installs the decode listener once mP2PHandler exists.
        initVideoAudio();
    }
    /**
     * 初始化音视频
     */
    protected void initVideoAudio() {
        // CameraHandler gets mP2PHandler and mUERefresher.
        CameraHandler cameraHandler = new CameraHandler(mP2PHandler, mUERefresher);
        mCamera.TK_setOnDecodeListener(cameraHandler);
    }

    private void handleMsgSetSurface() {
        // Clears the texture background once after a surface is set.
        if (isSetSurface) {
            if (mTextureView != null) {
                mTextureView.setBackground(null);
            }
            isSetSurface = false;
            isSetCount = 0;
        }
    }

    private void handleSidCmd(android.os.Message msg) {
        // Only the two listed codes matter, and only while mP2PConnecting.
        if (msg.arg1 == -20027
                || msg.arg1 == -23) {
            if (mCamera != null) {
                LogUtil.i("hwq handleSidCmd, command = " + msg.arg1);
                if (mP2PConnecting) {
                    stopPlay();
                }
            }
        }
    }

    /**
     * 连接成功处理
     */

    private void handleConnected(int avChannel) {
        Log.i(TAG, "handleConnected, avChannel = " + avChannel);
        // startShow starts both channels, so channel 1's callback is ignored.
        if (avChannel == 0) {
            startShow();
        }
    }
    private void handlePasswordError() {
        if (!tmpOldPassword.equals("admin123")) {
            stopPlay();
        }
    }

    private void handleConnectSleep() {
        LogUtil.i("hwq handleConnectSleep()");
        if (mP2PHandler != null) {
            // Disconnects 500 ms after a sleep callback.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCamera != null)
                        mCamera.TK_disconnect();
                }
            }, 500);
        }
    }

    private void handleVideoDefinition(byte[] data) {
        // 处理支持的清晰度
        if (data != null && data.length > 3) {
            // Needs at least 4 bytes for the int; show and playing UI restart even without it.
            handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
        }
        startShow();
        setupPlayingUI();
    }

    private void crossFade(int type) {
        // Type 2 or 6 shows lin_overexposure, 4 or 6 shows lin_gun_overexposure; 6 shows both.
        // Shown tips store "0", closed ones "1".
        if (type == 2 || type == 6) {
            lin_overexposure.setAlpha(0f);
            lin_overexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("OVEREXPOSURE", "0");
            lin_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");
                }
            });
        }
        if (type == 4 || type == 6) {
            lin_gun_overexposure.setAlpha(0f);
            lin_gun_overexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("GUN_OVEREXPOSURE", "0");
            lin_gun_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_gun_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_gun_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("GUN_OVEREXPOSURE", "1");
                }
            });
        }
    }

    /**
     * 获取喇叭和麦克风音量回调
     */
    private void getDeviceVolume(byte[] data) {
        // Needs at least 5 bytes: data[0] is the microphone level and data[4] the speaker level;
        // both bars and the stored values follow.
        if (data.length > 4) {
            Log.e(TAG, "\u83b7\u53d6\u97f3\u91cf\u5927\u5c0f\u56de\u8c03:   \u9ea6\u514b\u98ce\u97f3\u91cf\uff1a" + data[0] + "  \u5587\u53ed\u97f3\u91cf\uff1a" + data[4]);
            sb_radio.setProgress(data[0]);
            tv_radio_value.setText(data[0] + "%");
            aiVolume = data[0];

            sb_speaker.setProgress(data[4]);
            tv_speaker_value.setText(data[4] + "%");
            aoVolume = data[4];
        }
    }

    /**
     * 设置喇叭和麦克风音量回调
     */
    private void setDeviceVolume(byte[] data) {
        if (data.length > 0) {
            // Zero leaves the bars; any other first byte re-applies aiVolume and aoVolume.
            if (data[0] == 0) {
            } else {
                sb_radio.setProgress(aiVolume);
                tv_radio_value.setText(aiVolume + "%");

                sb_speaker.setProgress(aoVolume);
                tv_speaker_value.setText(aoVolume + "%");
            }
        }
    }

    protected void showPlayerDefaultBg() {
        LogUtil.i("hwq showPlayerDefaultBg");
        // Both cached snapshots load through MyBitmapUtil; the ball image falls back to a
        // background resource and the gun image to an image resource.
        String mPic_Path = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(mPic_Path, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                mPlayerBgBitmap = bitmap;
                if (mPlayerBgBitmap != null) {
                    img_ball_bg.setImageBitmap(mPlayerBgBitmap);
                } else {
                    img_ball_bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                }
            }
        });

        String mPic_gun_Path = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(mPic_gun_Path, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    img_gun_bg.setImageBitmap(bitmap);
                } else {
                    img_gun_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }
        });

    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("hwq receiveSnapshotCommand, 收到截取主图指令");
        // Skipped while isPrivavyHide; otherwise both main snapshots refresh on a valid SD card.
        if (isPrivavyHide) {
            return;
        }
        //抓拍图片, 两个一起刷新
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            sendSnapshotCommand(mItemBgPath, false);
            String mItemBgPath_Gun = PathConfig.getGunMainSnapshotPath(mDevUID);
            sendSnapshotGunCommand(mItemBgPath_Gun, false);
        } else {
            LogUtil.i("hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    protected void onPause() {
        // Stops events, unregisters the listener and both channels; when finishing, destroy_2 runs
        // here.
        super.onPause();

        Log.e(TAG, "onPause");
        stopAllEvent();

        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);

        // From now on every onResume restarts playback.
        mIsInit = false;

        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();

        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPlayerDefaultBg();
        img_ball_bg.setVisibility(View.VISIBLE);
        img_gun_bg.setVisibility(View.VISIBLE);

        // Registers the listener on every resume.
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        if (mIsInit == false) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();
            livePlayClick();
        }
        mIsInit = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key removes runnables and EventBus before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(batteryRunnable);
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            EventBus.getDefault().unregister(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) { //避免在非直播界面运行
            return;
        }

        // Connected: onResume restarts playback. Disconnected: onPause and setOffline.
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) { //避免在非直播界面运行
            return;
        }
        // Ignored when interruptOverClick(false) is false; a disconnect with phone network up
        // reconnects after one second.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int networkInfo = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + networkInfo);
            // 手机仍有网络时断开设备并在 1 秒后重连
            boolean isConnected = networkInfo == 0 || networkInfo == 1;
            if (isConnected) {
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::onResume, 1000);
            }
        }
    }

    private void setOffline() {
        // Idle UI, live false, events stopped, monitors detached, session closed.
        setupIdleUI();
        setLiveStatus(false);
        stopAllEvent();
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
    }

    private void setLiveStatus(boolean isStart) {
        mStatusManager.setupLivingStatus(isStart);
    }

    private void stopAllEvent() {
        //停止录像、监听和对讲
        stopRecord();
        stopListening(0);
        stopSpeaking();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "hwq, onDestroy()");
        destroy_2();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void destroy_2() {
        // Runs once: stops listening, broadcasts live view, recycles bitmaps, clears handlers,
        // resets status and removes runnables.
        if (isDestroyed) {
            return;
        }
        Log.e(TAG, "destroy()---");
        isDestroyed = true;

        if (mVolumeOn) {
            stopListening(mSelectedChannel);
        }
        sendLiveViewBroadcast();
        recycleBitmaps();
        // After clearLooper both handlers are null.
        clearLooper();
        if (mStatusManager != null) {
            mStatusManager.resetStatus();
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }

        isSwitchingChannel = false;
    }

    private void clearLooper() {
        // Removes all callbacks and messages, then sets each handler to null.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
            mLocalHandler = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
            Log.e(TAG, "this.mP2PHandler = null");
        }
    }

    private void recycleBitmaps() {
        MyBitmapUtil.recycleBitmap(mPlayerBgBitmap);
        MyBitmapUtil.recycleBitmap(mGunPlayerBgBitmap);
    }

    private void setPrivacyMaskStatusUI() {
        // Modes 1 to 3 pick icons; other values leave it. Own devices show the entry only with
        // privacy-mask support.
        int ptzHideMode = mDeviceInfo.getPtzHideMode();
        switch (ptzHideMode) {
            case 1:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
        }

        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
                fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {

                fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }

    private void showPtzBtn() {
        // Landscape PTZ button shows for local, own or cloud-control devices.
        if (isLocalMonitor || mDeviceInfo.selfDevice() || sharedDeviceCanCloudControl) {
            flPtzControlland.setVisibility(View.VISIBLE);
        }
    }

    private void hidePtzBtn() {
        flPtzControlland.setVisibility(View.GONE);
        hideLandPtz();
    }

    @OnClick(R.id.fl_ptz_land_control)
    void landPtz() {
        if (isShowLandPtz) {
            hideLandPtz();
        } else {
            showLandPtz();
        }
    }

    private void hideLandPtz() {
        isShowLandPtz = false;
        iv_ptz_land_control.setBackgroundResource(R.drawable.icon_land_ptz_control);
        rl_land_ptz_contorl.setVisibility(View.GONE);
    }

    private void showLandPtz() {
        isShowLandPtz = true;
        iv_ptz_land_control.setBackgroundResource(R.drawable.ic_ptz_control_return);
        rl_land_ptz_contorl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2: canceled finishes; OK applies the returned device, flip, UID, time zone and
        // talk listeners.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                //返回修改后的设备名称
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                        // 本地模式 并且 聚安平台
                        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()){
                            // Local platform devices query flip again; others apply the stored
                            // flip.
                            mP2PCommander.getFlip();
                        }else {
                            setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : !(mDeviceInfo.getFlipMirror() == 0));
                        }
                    }

                    mDevUID = data.getStringExtra("dev_uid");

                    // Maps the offset string to a zone name. If it changed, GMT is recomputed, DST
                    // resets and cached lists are cleared.
                    String deviceTimeZoneStr = data.getStringExtra("deviceTimeZone");
                    String deviceTimeZoneName = deviceTimeZoneStr;
                    List<TimeZoneClass> timeZones = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(deviceTimeZoneStr) && timeZones != null) {
                        for (int i = 0; i < timeZones.size(); i++) {
                            TimeZoneClass timeZoneClass = timeZones.get(i);
                            if (deviceTimeZoneStr.equalsIgnoreCase(timeZoneClass.getTime())) {
                                deviceTimeZoneName = timeZoneClass.getName();
                                break;
                            }
                        }
                        if (!deviceTimeZoneName.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = deviceTimeZoneName;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                            isDayLightTime = 0;
                            /**清理缓存*/
                            mPlaybackBeanList.clear();
                            mAlarmRecordBeanList.clear();
                        }
                    }
                }

                // Rebinds mCamera to the returned UID.
                if (!TextUtils.isEmpty(mDevUID)) {
                    for (P2PCamera camera : P2PManager.mP2PCameraList) {
                        if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                            mCamera = camera;

                            mSelectedChannel = 0;
                            break;
                        }
                    }
                }

                if (mDeviceInfo != null) {
                    title_tv.setText(mDeviceInfo.getNickName());
                    setPrivacyMaskStatusUI();
                    // Talk listeners swap when simplex changes.
                    if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                        mSpeakingPortraitImgViewNew.setOnClickListener(null);
                        mSpeakingLandImgView.setOnClickListener(null);

                        mSpeakingPortraitImgViewNew.setOnTouchListener(this);
                        mSpeakingLandImgView.setOnTouchListener(this);

                    } else {
                        mSpeakingPortraitImgViewNew.setOnTouchListener(null);
                        mSpeakingLandImgView.setOnTouchListener(null);

                        mSpeakingPortraitImgViewNew.setOnClickListener(this);
                        mSpeakingLandImgView.setOnClickListener(this);
                    }
                }

                //设置流量卡显示
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                    // Queries the flow card again while the traffic overlay shows.
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }

        } else if (requestCode == 3) {
            // Results 3 and 5: during a switch, the device is found by title nickname.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (!isSwitchingChannel) {
                        NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        if (deviceInfo != null) {
                            mDeviceInfo = deviceInfo;
                            MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                        }
                    } else {
                        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                            if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())) {
                                mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                                Log.e(TAG, "mDeviceInfo:" + "--getNickName:" + mDeviceInfo.getNickName());
                            }
                        }
                    }
                    setPrivacyMaskStatusUI();
                }
            }

        } else if (requestCode == 4) {
            //设置流量卡显示
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (!isSwitchingChannel) {
                        NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        if (deviceInfo != null) {
                            mDeviceInfo = deviceInfo;
                            MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                        }
                    } else {
                        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                            // Devices with a null solution are skipped.
                            if (MainPageHelper.getDeviceListData().get(i).getSolution() == null) continue;
                            if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())) {
                                mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                                Log.e(TAG, "mDeviceInfo:" + "--getNickName:" + mDeviceInfo.getNickName());
                            }
                        }
                    }

                }
            }
        } else if (requestCode == 6) {
            // The next reused startShow waits a second; listening on channel 0 stops.
            isCardBackShow = true;

            NewDeviceInfo deviceInfo = data != null ? (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO") : null;
            if (deviceInfo != null) {
                mDeviceInfo = deviceInfo;
            }
            stopListening(0);
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }

        // Left usage "0" on type "2": stop, show the overlay and stop polling.
        if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            stopPlay();
            if (outOfTrafficView != null)
                outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            // Usage back: hide the overlay, resume live and restart polling.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(responese.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                outOfTrafficView.setVisibility(View.GONE);
                livePlayClick();//继续直播
                queryFlowPkg();
            }
        }
    }


    @Override
    public void queryFail(String result) {
        // "E_000_003" sends the user to login.
        if (!TextUtils.isEmpty(result) && "E_000_003".equals(result)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }
        if (responese.getFlow_card_info() == null || responese.getFlow_card_info().size() <= 0) {
            return;
        }
        // Only the first card is used.
        QueryAliCardInfoResponse.FlowCardInfo bean = responese.getFlow_card_info().get(0);
        String rest = bean.getFlow_info().getRest_of_flow();
        if ("0.0".equals(rest) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(rest);
            stopPlay();
            if (outOfTrafficView != null)
                outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest)) {
                try {
                    mDeviceInfo.setLeftUsage(rest);
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick();//继续直播
                    queryFlowPkg();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void queryAliCardFail(String result) {
        if (!TextUtils.isEmpty(result) && "E_000_003".equals(result)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 查询流量
     */
    private void queryFlowPkg() {
        if (mDeviceInfo == null) {
            return;
        }
        // CU cards query with times; CT cards query the card info. Either branch posts the
        // ten-minute runnable.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//联通流量查询
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);//十分钟刷新一次
            }
        } else {//阿里云卡流量查询
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);//十分钟刷新一次
            }
        }
    }

    @OnTouch(value = {R.id.img_ptz_top, R.id.img_ptz_left, R.id.img_ptz_right, R.id.img_ptz_bottom, R.id.iv_land_ptz_control_top, R.id.iv_land_ptz_control_left, R.id.iv_land_ptz_control_right, R.id.iv_land_ptz_control_bottom})
    boolean ptzControlOperateTouch(View view, MotionEvent event) {

        // Top maps to 503, bottom 504, left 501, right 502.
        switch (view.getId()) {
            case R.id.img_ptz_top:
            case R.id.iv_land_ptz_control_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.iv_land_ptz_control_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_left:
            case R.id.iv_land_ptz_control_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
            case R.id.iv_land_ptz_control_right:
                action(502, event);
                break;
        }
        return true;
    }

    public void action(int direction, MotionEvent event) {
        updatePtzControlUI(direction, event);
        // Down starts repeating; move continues; up, cancel and other actions stop.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        } else {
            stopAddOrSubtract();
        }
    }

    private void updatePtzControlUI(int direction, MotionEvent event) {
        // Pressed image on down; on release the normal image returns and parseContent(0, 1) is
        // sent.
        switch (direction) {
            case 503:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            case 504:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            case 501:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            case 502:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            default:
                break;
        }
    }

    private void updateAddOrSubtract(final int direction) {
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Posts the direction every 300 ms, the first at once. Example: a one-second hold sends
        // about four messages.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = direction;
                mP2PHandler.sendMessage(msg);
                LogUtil.e("sendMessage msg = " + msg);
            }
        }, 0L, new Long(300), TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // Shuts the executor down and removes queued 501 to 504 messages.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    private void handleSDCardCallback(byte[] data) {
        try {
            // data[48] 0 selects the old layout, 1 the new; other values do nothing.
            int sdCardVersion = data[48];

            if (sdCardVersion == 0) {
                // sd卡类型为旧
                oldSDCard(data);
            } else if (sdCardVersion == 1) {
                // sd卡类型为新
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 老版本sd卡类型
     */
    private void oldSDCard(byte[] data) {
        try {
            // Status int at offset 40: 0 not detected, -1 none, anything else ready.
            int sdCardStatus = P2PPacket.byteArrayToInt_Little(data, 40);// sd
            // 卡状态
            int sdCardStorage = P2PPacket.byteArrayToInt_Little(data, 44);// 存储空间
            if (sdCardStatus == 0) {
                // 未检测到sd卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardStatus == -1) {
                // 没有SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }

    /**
     * 新版本sd卡类型
     */
    private void newSDCard(byte[] data) {
        try {
            int sdCardStatus = data[49];// sd 卡状态
            int sdTotalSpace = data[50];// 总内存
            int sdSurplusSpace = data[51];// 剩余内存
            // Status byte 49: 0 ready, 4 not detected, 2 none, 3 unformatted, 1 not ready, others
            // ready.
            if (sdCardStatus == 0) {
                // sd卡可用
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardStatus == 4) {
                // 未检测到sd卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardStatus == 2) {
                // 没有SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdCardStatus == 3) {
                // SD卡未格式化,提示用户格式化,进入格式化流程
                if (mDeviceInfo.selfDevice()) {//只有当设备是自己的才会有权限格式化
                // Own devices are offered formatting; unformatted cards still count as ready.
                NormalDialog instance = NormalDialog.getInstance();
                instance.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted),
                        getString(R.string.format_sd), getString(R.string.cancel), true);
                instance.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                        intent.setClass(GunBallCameraPlayerActivity.this, NewSDCardActivity.class);
                        startActivity(intent);
                    }
                });
                }

                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardStatus == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Total capacity above 0 means ready.
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }

    /**
     * Empty override: timeStopPlay does nothing on this screen.
     */
    @Override
    protected void timeStopPlay() {
    }

    /**
     * Returns false, so this screen reports no guide to show.
     */
    @Override
    protected boolean isShowGuide() {
        return false;
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_camera_player_tutk;
    }
}
