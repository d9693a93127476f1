package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PopupWindowAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.zyyoona7.popup.EasyPopup;
import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import butterknife.OnClick;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.Date;
import android.content.Intent;
import android.view.KeyEvent;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.io.File;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import java.util.Collections;
import java.util.TimeZone;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.p2p.camera.P2PPacket;
import android.os.Handler;
import android.os.SystemClock;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.CameraHandler;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.utils.date.DateUtil;
import android.widget.AdapterView;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.lib_common_ui.view.PopupWindowListView;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;

/**
 * SD-card playback player screen for the gun-ball camera.
 */
public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView{

    /**
     * Tag for the tagged log calls in this class.
     */
    private String TAG = "GunBallSdPlaybackPlayerActivity";

    /**
     * MP4 path for the recording of mSelectedChannel, set by startRecord and read back by
     * stopRecording to build a thumbnail once both channels are stopped.
     */
    private String recordPath;
    /**
     * MP4 path for the channel 1 recording started alongside the first one; stopRecording handles
     * it the same way as recordPath.
     */
    private String gunBallRecordPath;

    /**
     * Date string last built by getCloudData from mCalendar with "-" separators, after a day step.
     */
    private String mDate;
    /**
     * Device password captured when the device is found in the main-page list; handlePasswordError
     * compares it before deciding to stop playback.
     */
    private String tmpOldPassword = "";

    private final int REDUCE_ONE_DAY = -1;
    private final int ADD_ONE_DAY = 1;

    /**
     * Last connectivity reported by NetworkChangeEvent. It starts false, so finish() goes straight
     * to closing until a connected event has arrived; only when it is true does finish() first ask
     * the device to end playback.
     */
    boolean netWorkIsTure;

    /**
     * Model string taken from the first 16 bytes of the SD-card reply (message 66353); message
     * 66419 passes it to OldDeviceConfig to decide whether the flip byte is inverted.
     */
    String deviceModel;

    /**
     * Audio service and the music-stream volume read once in onCreate; a missing service leaves
     * currentVolume at 0.
     */
    AudioManager audioManager;
    int currentVolume;

    @BindView(R.id.share_iv)
    protected ImageView mShareBtn;

    @BindView(R.id.setting_iv)
    protected ImageView mSettingBtn;

    @BindView(R.id.tx_share)
    protected TextView tx_share;

    @BindView(R.id.tx_set)
    protected TextView tx_set;

    /**
     * Play/pause containers for portrait and landscape; newPlayBackUIShow shows them and
     * newPlayBackUIHide hides them together with the fast-forward containers.
     */
    @BindView(R.id.rl_playback)
    FrameLayout rl_playback;

    @BindView(R.id.rl_playback_land)
    FrameLayout rl_playback_land;

    @BindView(R.id.tv_playback_type)
    TextView tv_playback_type;

    @BindView(R.id.rl_playback_type)
    LinearLayout rl_playback_type;

    @BindView(R.id.iv_playback)
    ImageView iv_playback;   //回放 快进 快退图标

    @BindView(R.id.iv_playback_land)
    ImageView iv_playback_land;   //回放 快进 快退图标

    /**
     * Fast-forward containers; their click goes to playBackFast, which ignores taps while the
     * loading view is visible.
     */
    @BindView(R.id.rl_playback_fast)
    FrameLayout rl_playback_fast;

    @BindView(R.id.rl_playback_fast_land)
    FrameLayout rl_playback_fast_land;

    @BindView(R.id.iv_playback_fast)
    ImageView iv_playback_fast;   //回放 快进 快退图标

    @BindView(R.id.iv_playback_fast_land)
    ImageView iv_playback_fast_land;   //回放 快进 快退图标

    /**
     * Speed label such as "2X", "4X" or "16X", set from playback callbacks; the speed popup hides
     * it again when "1X" is picked.
     */
    @BindView(R.id.tx_playback_multiple)
    TextView tx_playback_multiple;   //回放 快进 快退倍数

    /**
     * Clarity button; setPreviewDefinition and handlerPreview toggle its enabled state around a
     * stream switch, and getVideoQualitySwitch sets its text.
     */
    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition;   //清晰度

    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;   //清晰度

    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController;

    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;

    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;   //截图

    @BindView(R.id.iv_landscape_shotscreen)
    ImageView iv_landscape_shotscreen;

    /**
     * Landscape clarity label, kept in step with mButtonDefinition by getVideoQualitySwitch and
     * routed to the same click handler.
     */
    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;   //码流

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;   //码流

    /**
     * Record button drawn as a TextView: its text shows the elapsed recording time from message
     * 518 and its enabled state is what recordBtnClickable toggles.
     */
    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;

    @BindView(R.id.title_landscape_rl)
    RelativeLayout title_landscape_rl;

    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;

    /**
     * Time readout under the timeline, formatted as HH:mm:ss while dragging and set to the day's
     * last recorded end after a list loads.
     */
    @BindView(R.id.tv_scan_time)
    TextView tv_scan_time;

    /**
     * "No video here" notice. Its visibility also acts as state: stopPlay runs only on the switch
     * from GONE to VISIBLE, so repeated drags into empty time do not stop playback twice.
     */
    @BindView(R.id.tv_no_video_time)
    TextView tv_no_video_time;

    @BindView(R.id.iv_camera_player_calendar_left)
    RelativeLayout iv_camera_player_calendar_left;

    @BindView(R.id.selected_date_tv)
    TextView mSelectedDateTextView;

    @BindView(R.id.iv_camera_player_calendar_right)
    RelativeLayout iv_camera_player_calendar_right;

    @BindView(R.id.iv_camera_player_calendar)
    ImageView iv_camera_player_calendar;


    /**
     * Portrait and landscape timelines share one listener and the same time parts;
     * resetScalePanelOffset copies the cursor from the visible one to the other after a seek.
     */
    @BindView(R.id.timeRuleViewPort)
    TimeRuleView timeRuleViewPort;

    @BindView(R.id.timeRuleViewLand)
    TimeRuleView timeRuleViewLand;

    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;

    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;

    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;

    @BindView(R.id.tx_packageName)
    TextView tx_packageName;

    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.view_line_hor)
    View view_line_hor;

    @BindView(R.id.iv_privacy_mode)
    ImageView iv_privacy_mode;

    @BindView(R.id.fl_privacy_mode)
    FrameLayout fl_privacy_mode;

    /**
     * Frame holding the second monitor; a click on its child swaps which channel each monitor
     * shows, and in landscape it becomes a draggable window a third of the screen in size.
     */
    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;

    @BindView(R.id.rl_monitor2)
    RelativeLayout rl_monitor2;

    /**
     * Overlay shown when the SD-card state says no card or an unusable card.
     */
    @BindView(R.id.li_sd_card_is_not_detected_or_abnormal)
    LinearLayout li_sd_card_is_not_detected_or_abnormal;

    @BindView(R.id.rl_sd_card_record)
    RelativeLayout rl_sd_card_record;

    @BindView(R.id.tv_sd_status)
    TextView tv_sd_status;

    /**
     * Placeholder images drawn from saved snapshots before video arrives; onConfigurationChanged
     * and the no-card path hide them.
     */
    ImageView img_ball_bg;
    ImageView img_gun_bg;
    TextView title_tv;
    /**
     * Time parts last built by updatePlaybackVideoUI from the merged playback list.
     */
    List<TimeRuleView.TimePart> timePartLists;

    /**
     * Card gate, both false at start. Playback is allowed only when mIsSDCardReady is true and
     * mIsSDCardNotDetected is false; onResume, showSoftMonitorView and the list replies 66329 and
     * 805306374 all check this pair.
     */
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    // 是否是云接入监控
    protected boolean mShowCloudPlayMonitor = false;
    /**
     * Timer thread started on message 512 after a recording begins; stopRecording stops it and
     * joins it.
     */
    protected ThreadTimer mThreadShowRecordTime;
    protected Bitmap mPlayerBgBitmap;

    /**
     * Value of the "url" extra, read in parseIntent.
     */
    protected String mCloudUrl;

    /**
     * From the "gotoAp" extra. It selects the "user" account instead of "admin" in connect, hides
     * sharing in showOrHindLocalView and is passed to every list query.
     */
    public boolean isLocalMonitor = false;
    /**
     * From the "isOnTouchCall" extra; on the first decode success the volume button is clicked
     * once and the flag is cleared, so audio opens by itself only once.
     */
    private boolean isOnTouchCall = false;

    private boolean isPrivavyHide = false;

    /**
     * True while mSoftMonitor shows channel 0 and mSoftMonitor2 shows channel 1; the child-click
     * swap and cancelFullScreenClick flip it.
     */
    boolean isGunLivePlay = true;

    /**
     * True only until the first onResume, so the resume that follows onCreate does not start a
     * second live request; onPause also clears it.
     */
    private boolean mIsInit = true;

    /**
     * Ready flags from each monitor's monitorIsReady callback. Both must be true before
     * showSoftMonitorView posts message 101; a timeline seek and playbackStop clear them so
     * readiness is reported again for the new stream.
     */
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    SoftMonitor mSoftMonitor2;

    /**
     * Whether the second monitor is visible; the hide/show buttons flip it along with the button
     * image.
     */
    private boolean isFenestruleStatus = true;

    private RelativeLayout rl_all_videos;
    private LinearLayout lin_down;

    private final int defaultAvChannel = 0;
    private final int defaultAvChannel2 = 1;
    private int cloudScreenWidth;
    private int cloudScreenHeight;
    private FrameLayout cloudSurfaceView;
    private int initCloudVideoHeight;
    /**
     * Playback-speed popup and its adapter, built lazily by initPopWindow on first use.
     */
    PopupWindow popupWindow;
    PopupWindowAdapter adapter;
    /**
     * Privacy cover; while it is visible, record, volume, fullscreen, clarity and snapshot clicks
     * return early.
     */
    private PrivacyHideView privacyHideView;
    /**
     * Out-of-traffic cover; livePlayClick shows it and returns when the data card has run out, and
     * its click opens the traffic recharge page.
     */
    private OutOfTrafficView outOfTrafficView;
    /**
     * Live-start timeout: startLivingCountDown posts it 20000 ms after livePlayClick. Monitor
     * readiness, decode success, any playback callback and stopLiveOperation remove it; if it
     * runs, the loading UI is shown, playback stops and the camera disconnects.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run () {
            //超时这里面
            LogUtil.i(TAG,"xyz, 直播超时，停止播放，断开连接");
            setupLoadingWidget();
            stopPlayAndDisconnect();
        }
    };
    /**
     * Maximum duration passed to both recording calls; 30000 * 1000 is 30,000,000, which still
     * fits in an int before it widens to the long field.
     */
    private long recordingTime = 30000 * 1000;

    private RecyclerView recycleview;

    private View view;

    /**
     * Bottom dialog for choosing the playback type, built once in getPlaybackType and reused by
     * BottomDialog.
     */
    private Dialog dialog;
    GunBallPlayBackTypeListAdapter gunBallPlayBackTypeListAdapter;
    /**
     * Clarity popup from popupDefinition; message 513 dismisses it when the control bar hides.
     */
    EasyPopup popWindow;

    /**
     * Speed popup size in pixels: 60dp wide and 35dp per speed entry tall;
     * showPlaybackMultiplePopupWindow also uses them to centre the popup above its anchor.
     */
    int pwWith;
    int pwHeigh;

    /**
     * Set by finish() when playback must be ended on the device first; when the stop callback
     * (type 1) arrives, it makes handlePlaybackCallback finish the screen instead of returning to
     * live view.
     */
    private boolean isExit;
    private View view_all_select;
    private TextView tv_recording_settings;

    /**
     * Nine "0"/"1" flags from the supported-algorithm bit mask, reversed so index k holds bit k.
     */
    private List<String> algorithmList = new ArrayList<>();
    /**
     * Bit positions set in that mask, as strings, one per playback type in the dialog; "6" and "8"
     * select motion and sound event lists, requested with event types 1 << 6 (0x40) and 1 << 8
     * (0x100).
     */
    private List<String> countList = new ArrayList<>();
    /**
     * Selection flags parallel to countList, "1" for the picked type and "0" for the others; all
     * "0" means "all videos".
     */
    private List<String> itemSelectList = new ArrayList<>();

    /**
     * Handler for UI-side work; clearLooper sets it to null in onDestroy, so the call sites that
     * may run late check it for null.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: // 录像时间
                    // A new timer is created for each recording and reports back through this same
                    // handler.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Recording starts with sound if it was off; onlyChangeData = true keeps
                    // changeSoundVolume from toasting.
                    if (!mVolumeOn) changeSoundVolume(true);
                    break;
                case MSG_HIDE_LANDSCAPE_CONTROLLER: // 隐藏控制栏
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 514: // 按天加载录像数据
                    // Drops queued duplicates so only one day load runs.
                    mLocalHandler.removeMessages(514);
                    long startTimeInMills = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime); // UTC
                    // Passes the searchDate midnight and the channel; the reply comes back as
                    // message 66329.
                    getVideoEventList(startTimeInMills,0, mSelectedChannel, searchDate, isLocalMonitor);  //查询当天的数据
                    break;
                case 517: // 回放列表
                    // Loads today's normal recordings; several places send 517 to refresh the
                    // timeline.
                    handleGetPlaybackListMsg();
                    break;
                case 518: // 更新时间
                    Bundle bundle = msg.getData();
                    long mGetCurPlaybackTime = bundle.getLong("recordTime");
                    String showTime = bundle.getString("showStr");
                    record_vertical_iv_new.setText(showTime);
                    // The button unlocks only once the elapsed value reaches 1500, so a recording
                    // cannot be stopped earlier; values below 1500 only update the text.
                    if (mGetCurPlaybackTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                case 519: // 仅启用录像按钮
                    // Sent when a recording fails to start, so the button stays usable.
                    recordBtnClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * Result of initAudioFormat for the latest audio-output message; startTalking checks it for
     * simplex devices.
     */
    private boolean mSpeakingInited = false;
    /**
     * Audio-open timeout posted for 7000 ms by openSoundVolume; if message 96 does not remove it
     * first, listening stops and the playing UI is restored.
     */
    private Runnable mAudioStartOvertime = new Runnable() {
        @Override
        public void run () {
            stopListening(mSelectedChannel);
            setupPlayingUI();
        }
    };

    /**
     * Re-posts itself on mP2PHandler every 2 * 60 * 1000 = 120000 ms; returnBackClick and
     * onKeyDown remove it.
     */
    Runnable batteryRunnable = new Runnable() {
        @Override
        public void run () {
            //2分钟一次
            mP2PHandler.postDelayed(this, 2 * 60 * 1000);
        }
    };
    /**
     * Counter sent with each flow-package query; it is incremented before every query from the
     * poll and from queryFlowPkg.
     */
    int times = 0;


    /**
     * Traffic poll every 600000 ms (10 minutes). For flow-package devices it queries only when UID
     * and ICCID are set, the network type is "2" and left usage is not "0"; for carrier "CT" the
     * empty marker is "0.0". It reschedules itself only inside those two branches, so other
     * devices are never polled again.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // Reschedules even when the guard above skipped the query, so the poll keeps
                    // running until querySuccess removes it.
                    mP2PHandler.postDelayed(this, 600000);//10分钟轮询一次
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 600000);//10分钟轮询一次
                }
            }
        }
    };

    /**
     * Sound-event recordings (type 8) for the searched day, filled by handleDetectEvents and
     * cleared before each new query.
     */
    public List<AlarmRecordTimeBean> mDetectEventsList = new ArrayList<>();       //声音侦测事件

    private boolean isTimeChangedListener = false;

    /**
     * Shared by both timelines: onTimeChanged only updates the readout while dragging,
     * onTimeChangeEnd decides whether to seek, and the day buttons step the date.
     */
    TimeRuleView.OnTimeChangedListener timeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long updateTime) {
            tv_scan_time.setVisibility(View.VISIBLE);
            tv_scan_time.setText(TimeUtil.formatTimeHHmmss(updateTime));

            // Written false here and in the date and gap paths; no code in this class sets it to
            // true.
            isTimeChangedListener = false;
        }

        @Override
        public void onTimeChangeEnd(long updateTime) {
            // A seek restarts the stream, so both monitors must report ready again before message
            // 101 is re-posted.
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            // The first non-empty list wins: normal recordings, then sound events, then motion
            // events. Only the last entry's end is checked here; gaps before it are handled in
            // enterPlayback. With a last end of 86000, dropping at 86000 shows the notice, while
            // 85999 goes on to enterPlayback.
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                Log.e(TAG, "onTimeChangeEnd--endTime:" + mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime);
                if (updateTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                    Log.i(TAG, "回放->无录像");
                    if (tv_no_video_time.getVisibility() == View.GONE) {
                        isNoTimeVideo = true;
                        stopPlay();
                    }
                    // Only the normal-recording branch hides the pause and speed panels; the event
                    // branches leave them as they are.
                    newPlayBackUIHide();
                    tv_no_video_time.setVisibility(View.VISIBLE);
                } else {
                    Log.i(TAG, "回放->有录像");
                    // The speed panel is shown before the seek so it is already visible when
                    // playback resumes.
                    playBackFastUIShow();
                    hidePrivacyHidUI();
                    enterPlayback(updateTime);
                }
            } else if (mDetectEventsList != null && mDetectEventsList.size() > 0) {
                Log.e(TAG, "mDetectEventsList--endTime:" + mDetectEventsList.get(mDetectEventsList.size() - 1).endTime);
                if (updateTime >= mDetectEventsList.get(mDetectEventsList.size() - 1).endTime) {
                    Log.e(TAG, "声音侦测事件录像->无录像：" + tv_no_video_time.getVisibility());
                    if (tv_no_video_time.getVisibility() == View.GONE) {
                        isNoTimeVideo = true;
                        stopPlay();
                    }
                    tv_no_video_time.setVisibility(View.VISIBLE);
                } else {
                    Log.e(TAG, "声音侦测事件录像->有录像");
                    hidePrivacyHidUI();
                    enterPlayback(updateTime);
                }
            } else if (mAlarmRecordBeanList != null && mAlarmRecordBeanList.size() > 0) {
                Log.e(TAG, "mAlarmRecordBeanList--endTime:" + mAlarmRecordBeanList.get(mAlarmRecordBeanList.size() - 1).endTime);
                if (updateTime >= mAlarmRecordBeanList.get(mAlarmRecordBeanList.size() - 1).endTime) {
                    Log.e(TAG, "移动侦测事件录像-红色->无录像" + tv_no_video_time.getVisibility());
                    if (tv_no_video_time.getVisibility() == View.GONE) {
                        isNoTimeVideo = true;
                        stopPlay();
                    }
                    tv_no_video_time.setVisibility(View.VISIBLE);
                } else {
                    Log.e(TAG, "移动侦测事件录像-红色->有录像");
                    hidePrivacyHidUI();
                    enterPlayback(updateTime);
                }
            }
        }

        @Override
        public void beforeDayClick() {
            // Steps mCalendar back one day and reloads every list for that day.
            addDateAndSearch(-1);
        }

        @Override
        public void afterDayClick() {
            addDateAndSearch(1);
        }
    };
    /**
     * True while "all videos" is the selected playback type; BottomDialog shows the check mark
     * from it, and tapping "all" reloads only when it was false.
     */
    private boolean isViewAllSelect = true;
    //回放速度倍数，默认1X

    String selectMultiple = "1X";

    @OnClick({R.id.setting_iv, R.id.tx_set})
    void toSetting() {
        // Drops a second tap that comes too soon, so settings opens once.
        if (CommonUtil.isFastClick2()) {
            return;
        }
        toSettingActivity(isLocalMonitor);
    }

    @OnClick({R.id.share_iv, R.id.tx_share})
    void toShare() {
        shareBtnClick(this);
    }

    @OnClick(R.id.play_btn)
    void startPlayClick() {
        // Without any network, the play button only shows a toast.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        // A stream that is still living is torn down first, so the restart does not overlap it.
        if (mStatusManager.getLivingStatus()) {
            stopLiveOperation();
        }

        // The check with true and the check with false both restart live view; only the second
        // shows the mobile-data toast, and not when the data card has already run out.
        if (MainUtil.isWifiOrMobileConnected(this, true)) {
            livePlayClick(false);
        } else if (MainUtil.isWifiOrMobileConnected(this, false)) {
            livePlayClick(false);
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
        }
    }

    @OnClick(R.id.iv_title_back)
    void returnBackClick() {
        // Stops both polls before closing so they cannot run on a finished screen.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }
        finish();
    }

    @OnClick(R.id.iv_port_start)
    void playbackRecordBtnClick1() {
        videoClick();
    }

    /**
     * Order matters: the device and camera must be found before any view reads them, initView must
     * create the loading view and buttons before initPlayerState builds the UERefresher from them,
     * and initHandler must create mP2PHandler before initCamera registers a listener on it and
     * starts live view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGunBall = true;
        String uid = parseIntent();
        findDeviceAndCameraById(uid);
        // Any missing piece ends the screen here; this happens when the UID is not in the device
        // list or no P2P camera has it.
        if (mDeviceInfo == null || mCamera == null || mSelectedChannel == -1) {
            finish();
            return;
        }

        // Builds the playback-type dialog from the device's algorithm mask before the views are
        // set up.
        getPlaybackType();

        // 初始化分享权限信息
        initSharePermission();
        initView();
        initTime();
        initPlayerState();
        initHandler();
        initCamera();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Asks the device for its SD-card state; the reply (66353) sets the card gate that later
        // steps check.
        mP2PCommander.getSDCardState();
    }

    /**
     * Arms the 20000 ms live-start timeout; livePlayClick calls it each time it starts.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 20000);
        }
    }

    /**
     * Skips the first resume, because initCamera already started live view, and later restarts
     * live only when the card gate is open. onNetworkChangeEvent and onConnectAction also call it
     * directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsInit) {
            if (!mIsSDCardNotDetected && mIsSDCardReady) {
                showPlayerDefaultBg();
                livePlayClick(false);
            }
        }
        mIsInit = false;
    }

    /**
     * Sets up the command sender, the UI refresher and the status holder shared by the handlers.
     */
    protected void initPlayerState() {
        mLoadingVideo = true;
        mP2PCommander = new P2PCommander(mCamera);
        // The refresher drives the loading circle, both placeholder images, the play button and
        // the offline text; it must be built after initOldView has found these views.
        mUERefresher = UERefresher.builder()
                        .setLoadingCircle(mPlayerLoadingView)
                        .setPlayerGunBallBg(img_ball_bg, img_gun_bg)
                        .setPlayerBtn(mPlayBtn)
                        .setOffLineTv(tx_offline)
                        .build();
        mStatusManager = new StatusManager();

        // For privacy-mask devices the current UID is published first so the dispatched
        // get-command targets this camera.
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
    }


    /**
     * Prepares the camera: enables echo cancelling, drops queued commands, and routes IOTC events
     * into mP2PHandler through the listener.
     */
    private void initCamera() {
        LogUtil.i("hwq initCamera");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        CameraStatus.UID = mDevUID;
        isRunSoft = P2pPlayHelper.isRunSoft();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // Passing true makes an already-connected live stream start after 2000 ms instead of at
        // once.
        livePlayClick(true);
    }

    /**
     * Views are found first, then the placeholders load and the monitor type is chosen; the
     * timeline listener is attached last.
     */
    private void initView() {
        initOldView();
        inteNewView();
        showPlayerDefaultBg();
        initPlayerUI();
        showOrHindLocalView();
        setScalePanelListener();
    }


    protected void initOldView() {

        mSoftMonitor = findViewById(R.id.soft_monitor);
        mSoftMonitor2 = findViewById(R.id.soft_monitor2);
        title_tv = findViewById(R.id.title_tv);
        // Flipping applies only if the device supports it and its stored flip value is non-zero.
        boolean filp = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        setHardSoftMonitorFlip(filp);
        title_tv.setText(mDeviceInfo.getNickName());
        title_tv.setOnClickListener(this);
        TextView landscape_title_tv = findViewById(R.id.landscape_title_tv);
        landscape_title_tv.setText(mDeviceInfo.getNickName());
        findViewById(R.id.landscape_return_back).setOnClickListener(this);
        mPlayBtn = findViewById(R.id.play_btn);
        mPlayBtn.setVisibility(View.GONE);
        btn_ConnectionStatus = findViewById(R.id.btn_ConnectionStatus);
        tx_offline = findViewById(R.id.tx_offline);
        mTxBitRate = findViewById(R.id.tx_bit_rate);
        img_ball_bg = findViewById(R.id.img_ball_bg);
        img_gun_bg = findViewById(R.id.img_gun_bg);

        // Devices not owned by the user get no settings or share buttons; for owned ones the text
        // labels show only in Chinese locale.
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

        // The bit-rate text is shown or hidden per app package name.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
        } else {
            mTxBitRate.setVisibility(View.GONE);
        }

        // Starts with today's local date; later loads replace it with the date in the device time
        // zone.
        mSelectedDateTextView.setText(dateFormat.format(new Date()));
        mSelectedDateTextView.setOnClickListener(this);
        iv_camera_player_calendar.setOnClickListener(this);
        iv_camera_player_calendar_left.setOnClickListener(this);
        iv_camera_player_calendar_right.setOnClickListener(this);
        setPrivacyMaskStatusUI();
        mFrameLayoutStream.setOnClickListener(this);
        mFrameLayoutDefinition.setOnClickListener(this);
        mButtonDefinition.setOnClickListener(this);
        mButtonVolume = findViewById(R.id.iv_port_stream);
        mButtonVolume.setOnClickListener(this);
        mButtonVolumeLandscape = findViewById(R.id.iv_landscape_audio);
        mButtonVolumeLandscape.setOnClickListener(this);
        fullscreen_iv.setOnClickListener(this);
        iv_landscape_cancel.setOnClickListener(this);
        iv_screenshot.setOnClickListener(this);
        iv_landscape_shotscreen.setOnClickListener(this);
        mPlayerBg = findViewById(R.id.player_bg);
        mLiveMonitorLayout = findViewById(R.id.live_monitor_layout);
        mPlayerPortController = findViewById(R.id.ll_small_set_show);
        bt_play_land_stream.setOnClickListener(this);
        rl_playback_type.setOnClickListener(this);
        tv_sd_status.setOnClickListener(this);
        img_fenestrule_hide1.setOnClickListener(this);
        img_fenestrule.setOnClickListener(this);
        // Overlays are added in order: loading, privacy, then out of traffic; the last two start
        // hidden.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        mLiveMonitorLayout.addView(mPlayerLoadingView);
        privacyHideView = new PrivacyHideView(this);
        mLiveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        mLiveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the recharge page bundle from the device and its flow-card value-added
                // type.
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallSdPlaybackPlayerActivity.this, null);

            }
        });
        // Each monitor's ready callback sets its own flag; showSoftMonitorView waits for both.
        mSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int nCameraIndex, boolean bHasContent) {
                super.monitorIsReady(nCameraIndex, bHasContent);
                LogUtil.i(TAG, "mSoftMonitor 准备完毕");
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });

        mSoftMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int nCameraIndex, boolean bHasContent) {
                super.monitorIsReady(nCameraIndex, bHasContent);
                LogUtil.i(TAG, "mSoftMonitor2 准备完毕");
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        // 单击事件，处理控制界面显示和隐藏
        mSoftMonitor.OnSingleClickListener(this);
        // Touches go to the monitor's own handler and are always consumed, so they never reach
        // views behind it.
        mSoftMonitor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSoftMonitor != null) {
                    mSoftMonitor.onTouch(v, event);
                }
                return true;
            }
        });
        mSoftMonitor.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {
            }
        });

        // 单击事件，处理控制界面显示和隐藏
        mSoftMonitor2.OnSingleClickListener(this);
        mSoftMonitor2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSoftMonitor2 != null) {
                    mSoftMonitor2.onTouch(v, event);
                }
                return true;
            }
        });

        //绑定监听监视器双击事件

        mSoftMonitor2.OnDoubleClickListener(new SoftMonitor.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
            }
        });

        mSoftMonitor2.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {
            }
        });

        // Swaps channels between the two monitors. The throttle returns early on rapid taps;
        // otherwise all shows stop, both monitors detach, and they reattach crossed. Live mode
        // uses the four-argument TK_startShow and playback the five-argument one. With
        // isGunLivePlay true, mSoftMonitor gets channel 1, mSoftMonitor2 channel 0, and the flag
        // becomes false.
        line_soft_monitor2.setOnChildClickListener(child -> {

            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            ToastUtil.showToast("切换中");
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            if (isGunLivePlay) {
                mSoftMonitor.TK_attachCamera(mCamera, 1);
                mSoftMonitor2.TK_attachCamera(mCamera, 0);
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(0, false, true, isRunSoft, false);
                    mCamera.TK_startShow(1, false, true, isRunSoft, false);
                }
                isGunLivePlay = false;
            } else {
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(0, false, true, isRunSoft, false);
                    mCamera.TK_startShow(1, false, true, isRunSoft, false);
                }
                isGunLivePlay = true;
            }

        });
        // The package-name label shows only under one platform package name.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);
        }
    }

    /**
     * Continues the start once both monitors are ready and the card gate is open; otherwise it
     * returns and waits for the other callback.
     */
    private void showSoftMonitorView() {
        Log.i(TAG,"softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2= " + softMonitorPrepare2);
        if (!(!mIsSDCardNotDetected && mIsSDCardReady)) {
            return;
        }
        if (!softMonitorPrepare || !softMonitorPrepare2) {
            return;
        }
        // Video is arriving, so the live-start timeout is cancelled before the decode-success step
        // runs.
        removeLivingCountDown();
        if (mP2PHandler != null) {
            // both monitors are ready: ask the handler to create the decoders
            mP2PHandler.postDelayed(() -> {
                mP2PHandler.sendEmptyMessage(101);
            }
                    ,1000);
        }
    }

    /**
     * The presenters report back to this activity through the QueryFlowPkgView and
     * QueryAliCardInfoView callbacks.
     */
    private void inteNewView() {
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    /**
     * Only the first monitor is flipped; a null monitor is skipped.
     */
    private void setHardSoftMonitorFlip(boolean enableFlip) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setFlip(enableFlip);
        }
    }

    /**
     * In local mode sharing is hidden and settings shown, overriding what initOldView chose; text
     * labels still follow the locale.
     */
    private void showOrHindLocalView() {
        if (isLocalMonitor) {
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.VISIBLE);
            if (CommonManager.isZh()) {
                tx_set.setVisibility(View.VISIBLE);
            } else {
                tx_set.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cloud-record entry uses the IJK monitor in idle state; every other entry uses the soft
     * monitors.
     */
    protected void initPlayerUI() {
        if (mShowCloudPlayMonitor) {
            showMonitor(PlayerStatus.MonitorType.IJK);
            setupIdleUI();
        } else {
            showHardOrSoftMonitor();
        }
    }

    /**
     * Skipped once the activity is destroyed, since clearLooper has already emptied the handler.
     */
    private void removeLivingCountDown() {
        if (!isDestroyed()) {
            if (mP2PHandler != null && timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }

        }
    }

    /**
     * The living flag is cleared first, so the stopLiveOperation inside stopPlay skips its own
     * TK_stopShow(0); the disconnect that follows ends the whole session.
     */
    private void stopPlayAndDisconnect() {
        mStatusManager.setupLivingStatus(false);
        if (mCamera != null) {
            stopPlay();
            Log.e(TAG, "TK_stopShow5555");
            mCamera.TK_disconnect();
        }
    }

    /**
     * 显示软硬解码的view
     */
    protected void showHardOrSoftMonitor() {
        showMonitor(PlayerStatus.MonitorType.SOFT);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerPortController.setVisibility(View.GONE);
        } else {
            mPlayerPortController.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 停止播放
     */
    private void stopPlay() {
        LogUtil.i("hwq, stopPlay()");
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
        mP2PConnecting = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }


    /**
     * Posts setupIdleUI to the UI thread, so it can be called from a camera callback.
     */
    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
            }
        });
    }


    /**
     * Starts or resumes video. A run-out data card shows its cover and stops here. If the session
     * and both channels are up and MQTT is running, live mode starts showing and playback mode
     * resumes; otherwise the state resets to live and the camera reconnects.
     */
    protected void livePlayClick(boolean isImmediate) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        switchToLivePLay();
        // Clarity and stream buttons apply only to live video, so playback hides them.
        if (mVideoType == PlayerStatus.VideoType.LIVING) {
            mFrameLayoutDefinition.setVisibility(View.VISIBLE);
            mFrameLayoutStream.setVisibility(View.VISIBLE);
        } else {
            mFrameLayoutDefinition.setVisibility(View.GONE);
            mFrameLayoutStream.setVisibility(View.GONE);
        }

        // Loading state, hidden playback panels and a fresh 20 s timeout are set before any
        // connection step.
        setupLoadingWidget();
        newPlayBackUIHide();
        startLivingCountDown();
        P2pPlayHelper.mqttRestart();
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        Log.e(TAG, "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);

        Log.i(TAG, "mVideoType = " + mVideoType + ", mPlaybackState = " + mPlaybackState);

        // All four must hold; losing either channel or the MQTT service counts as not connected.
        if (isSessionCon && isChannelCon && isChannelCon2 && MqttManager.getMqttService() != null) {
            Log.i(TAG, "connect 已连接");
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isImmediate) {
                    // On first start the show is delayed 2000 ms; a user restart shows at once.
                    mLocalHandler.postDelayed(this::startShow, 2000L);

                } else {
                    startShow();
                }

            } else {
                playBackFastUIShow();
                // A paused playback is resumed with command 20, the same one the pause button
                // sends.
                if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                }

                if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                    newPlayBackUIShow();
                }

                if (!mVolumeOn) {
                    // Sound turns back on after 1000 ms, without a toast.
                    mP2PHandler.postDelayed(() -> changeSoundVolume(true), 1000);
                }
            }
        } else {
            // Any partial connection restarts from live mode.
            initLivingState();

            // With the session up but a channel down, the old session is torn down and connect
            // runs 3000 ms later; with no session, connect runs at once.
            if (isSessionCon) {
                mSoftMonitor.TK_deattachCamera();
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }
        }
    }

    /**
     * Asks for the device time zone and SD-card state, and in local mode syncs the phone's time to
     * the device.
     */
    private void getP2pData() {
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }

    }

    /**
     * Local-mode connections use the "user" account, others "admin"; both AV channels 0 and 1 are
     * then started.
     */
    private void connect() {
        if (isLocalMonitor) mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        else mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }

    /**
     * 切换到实时播放的状态初始化
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
    }

    /**
     * Starts both channels before attaching each monitor to its channel; channel 0 goes to
     * mSoftMonitor and channel 1 to mSoftMonitor2.
     */
    private void startShow() {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mCamera.TK_startShow(1, true, isRunSoft, false);
        mSoftMonitor.TK_attachCamera(mCamera, 0);
        mSoftMonitor2.TK_attachCamera(mCamera, 1);
    }

    /**
     * 停止当前画面及所有操作
     */
    private void stopLiveOperation() {
        stopRecord();
        stopListening(0);
        LogUtil.i("hwq stopLiveOperation mCameraLiving = " + mStatusManager.getLivingStatus());
        if (mStatusManager.getLivingStatus()) {
            if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo))
                mCamera.TK_stopShow(0);
            mStatusManager.setupLivingStatus(false);
        }

        removeLivingCountDown();
    }


    /**
     * Ends a running recording: sound is stopped first (and command 18 sent during playback), the
     * button is locked, the timer text cleared, both files stopped, and the button unlocked.
     */
    protected void initRecord() {
        if (mVolumeOn) {
            stopListening(mSelectedChannel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
        }
        recordBtnClickable(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (record_vertical_iv_new != null) {
                    record_vertical_iv_new.setText("");
                }
            }
        });
        stopRecording();
        recordBtnClickable(true);
    }

    /**
     * The null check lets this run before or after the view is bound.
     */
    protected void recordBtnClickable(boolean clickable) {
        if (record_vertical_iv_new != null) {
            record_vertical_iv_new.setEnabled(clickable);
        }

    }

    /**
     * During device playback with network and a live session, closing is deferred: the device is
     * told to end playback (command 1), and its stop callback calls finish() again, which then
     * takes the else branch because mVideoType is now LIVING.
     */
    @Override
    public void finish() {
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && mStatusManager.getLivingStatus()) {
            Log.e(TAG, "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
            // Hands the possibly updated device info back to the caller.
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }


    /**
     * Back released in fullscreen leaves fullscreen; otherwise the screen closes. Other keys do
     * nothing here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i(TAG, "getAction = " + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.i(TAG, "getKeyCode = " + event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isFullScreen) {
                    cancelFullScreenClick();
                } else {
                    finish();
                }
            }
        }

        return false;
    }

    /**
     * True when live video or playback is running and the timeline is not on a gap; record, volume
     * and snapshot depend on it.
     */
    private boolean playStatus() {
        return (mStatusManager.getLivingStatus() || mPlaybackState == 1) && !isNoTimeVideo;
    }

    /**
     * Toggles recording. Guards: run-out data card, privacy cover and storage permission. A new
     * recording needs an active stream and more than 300 from PlayerUtil.getAvailableSize();
     * otherwise a toast explains pause or poor network.
     */
    protected void videoClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) return;
        if (privacyHideView.getVisibility() == View.VISIBLE) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion))) {
            return;
        }
        if (mRecording) {
            initRecord();

        } else if (playStatus()) {
            if (PlayerUtil.getAvailableSize() > 300) {
                startRecord(mVolumeOn);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                return;
            }
        } else if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor));
        }
    }

    /**
     * Starts two recordings, one per channel, each on its own single-thread pool, so neither
     * blocks the UI. With sync true audio is recorded; otherwise the no-audio call is used.
     * Message 512 is sent only when the first file starts; a failure on either sends 519.
     */
    private void startRecord(final boolean sync) {
        final int channel = 0;//实时直播通道为0
        // In live mode the first file records channel 0; during playback the current
        // mSelectedChannel is kept.
        if (mStatusManager.getLivingStatus()) {
            mSelectedChannel = channel;
        }
        recordBtnClickable(false);
        mRecording = true;
        // Names come from the clock; if it reads T, the first file is T.mp4 and the second is a
        // later reading plus 2.
        String videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        Log.e(TAG, "videoPath:" + videoPath);
        recordPath = videoPath;
        OtherUtil.createNewFile(videoPath);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    boolean ret = false;
                    if (sync)
                        ret = mCamera.TK_startRecordingForChannel(videoPath, true, mSelectedChannel,recordingTime);
                    else {
                        try {
                            ret = mCamera.TK_startRecordingWithoutAudio(videoPath, true, mSelectedChannel,recordingTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (ret) {
                        // recording started
                        mLocalHandler.sendEmptyMessage(512);
                    } else {
                        if (mLocalHandler != null) {
                            // recording failed
                            mLocalHandler.sendEmptyMessage(519);
                        }
                    }
                }

            }
        });

        long time = System.currentTimeMillis();
        time += 2;// keeps the second file name apart from the first one
        String gunBallVideoPath = PathConfig.PATH_RECORD + time + ".mp4";
        gunBallRecordPath = gunBallVideoPath;
        OtherUtil.createNewFile(gunBallVideoPath);
        Log.e(TAG, "gunBallVideoPath:" + gunBallVideoPath);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                boolean ret = false;
                if (sync)
                    ret = mCamera.TK_startRecordingForChannel(gunBallVideoPath, true, 1,recordingTime);
                else {
                    try {
                        ret = mCamera.TK_startRecordingWithoutAudio(gunBallVideoPath, true, 1,recordingTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!ret) {
                    if (mLocalHandler != null) {
                        mLocalHandler.sendEmptyMessage(519);
                    }
                }
            }
        });
        ToastUtil.showToast(R.string.video_is_on_please_wait, 0);
    }

    /**
     * Runs the stop on mP2PHandler: both channels stop, each file that exists gets a thumbnail,
     * and an end toast shows. With no handler it returns early, leaving mRecording set and the
     * timer running.
     */
    private void stopRecording() {

        /* 停止录像 */
        if (mP2PHandler != null) {
            mP2PHandler.post(new Runnable() {
                public void run() {
                    try {
                        mCamera.TK_stopRecording(0);
                        mCamera.TK_stopRecording(1);
                        File file = new File(recordPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(GunBallSdPlaybackPlayerActivity.this, file);
                        }
                        File file1 = new File(gunBallRecordPath);
                        if (file1.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(GunBallSdPlaybackPlayerActivity.this, file1);
                        }
                        ToastUtil.showToast(getText(R.string.live_record_end).toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            return;
        }
        // The timer is stopped and joined on the calling thread before the recording flag clears.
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

    /**
     * No-op unless a recording is running.
     */
    private void stopRecord() {
        if (mRecording) {
            initRecord();
        }
    }

    /**
     * Reads the "gotoAp" extra even when the id is empty, then matches the UID without case
     * against the main-page device list and the P2P camera list. A found camera resets the channel
     * to 0; if nothing matches, the fields keep their prior values and onCreate's checks decide.
     */
    private void findDeviceAndCameraById(String deviceId) {
        isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        if (TextUtils.isEmpty(deviceId)) return;
        LogUtil.i("hwq findDeviceAndCameraById()");
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (deviceId.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (deviceId.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    /**
     * Takes device info, cloud URL, one-touch-call flag and cloud-entry flag from the intent, and
     * sets the UID and MQTT URL from the device. It returns whatever mDevUID holds, which is
     * unchanged when no device was passed.
     */
    private String parseIntent() {
        LogUtil.i("hwq parseIntent()");
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            //云录
            if ("CloudVideoList".equals(intent.getStringExtra("activity"))) {
                mShowCloudPlayMonitor = true;
            }
            if (mDeviceInfo != null) {
                Log.e(TAG, "nickname:" + mDeviceInfo.getNickName() + "   deviceid:" + mDeviceInfo.getDeviceid());
            }
        }
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        }
        return mDevUID;
    }


    /**
     * Routes clicks; several cases repeat the guards of record and snapshot so disabled states
     * stay consistent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sd_status:
                // Opens the SD-card page with the same two extras the recording-settings link in
                // the dialog uses.
                if (mDeviceInfo == null) return;
                DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);

                Intent intent = new Intent();
                intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.setClass(this, NewSDCardActivity.class);
                startActivity(intent);
                break;
            case R.id.img_fenestrule_hide1:
            case R.id.img_fenestrule:
                // Toggles the second monitor and swaps the button image to match.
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

            case R.id.selected_date_tv:
            case R.id.iv_camera_player_calendar:
                selectDateClick();
                break;
            case R.id.iv_landscape_audio:
            case R.id.iv_port_stream:
                // Volume is blocked by a run-out card, the privacy cover, a timeline gap or fast
                // playback, before playStatus is checked.
                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) return;
                if (privacyHideView.getVisibility() == View.VISIBLE) return;
                if (tv_no_video_time.getVisibility() == View.VISIBLE) return;
                if (isPlayBackFast) return;
                if (playStatus()) {
                    changeSoundVolume(false);
                } else if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor));
                }
                break;
            case R.id.iv_landscape_cancel:
            case R.id.landscape_return_back:
                cancelFullScreenClick();
                break;
            case R.id.iv_screenshot:
            case R.id.iv_landscape_shotscreen:

                shotScreenClick();
                break;
            case R.id.bt_play_portrait_definition:
            case R.id.bt_play_land_stream:
                previewDefinitionClick(v);
                break;
            case R.id.rl_playback_type:
                //这里改为弹出底部dialog选择
                BottomDialog();
                break;
            case R.id.iv_camera_player_calendar_left:
                addDateAndSearch(-1);
                break;
            case R.id.iv_camera_player_calendar_right:
                addDateAndSearch(1);
                break;
            case R.id.fullscreen_iv:
                fullScreenClick();
                break;

            default:
                break;
        }
    }
    /**
     * 点击按钮切换回放类型
     */
    private void BottomDialog() {
        if (countList != null) {
            if(view_all_select != null) {
                if(isViewAllSelect) {
                    view_all_select.setVisibility(View.VISIBLE);
                } else {
                    view_all_select.setVisibility(View.GONE);
                }
            }
            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            gunBallPlayBackTypeListAdapter.setOnItemClickListener(new GunBallPlayBackTypeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //单项选中
                    Log.e(TAG,"position:"+position);
                    // Today is converted from the phone zone to the device zone before it is
                    // formatted, so the label matches the device's day.
                    Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()),
                            TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
                    String currentData = MainUtil.getLocalDate(date.getTime());
                    mSelectedDateTextView.setText(currentData);
                    searchDate = currentData;
                    CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                    mCalendar.setTime(date);
                    if (countList != null) {
                        // "6" keeps only the red motion parts: green sound parts and plain
                        // recording parts are cleared. Nothing changes when that type is already
                        // selected.
                        if (countList.get(position).equals("6")) {
                            //移动侦测录像
                            if(itemSelectList.get(position).equals("0")) {
                                if(GunBallSdPlaybackPlayerActivity.this.mAlarmRecordBeanList != null) {
                                    List<TimeRuleView.TimePart> timePartsList = PlayerUtil.getTimePartListRedByAlarmRecordList(GunBallSdPlaybackPlayerActivity.this.mAlarmRecordBeanList);
                                    if (timePartsList != null) {
                                        timeRuleViewPort.setTimePartGunRedList(timePartsList);
                                        timeRuleViewLand.setTimePartGunRedList(timePartsList);
                                    }
                                }
                                isViewAllSelect = false;
                                timeRuleViewPort.clearTimeGreenPartLists();
                                timeRuleViewLand.clearTimeGreenPartLists();
                                timeRuleViewPort.clearTimePartLists();
                                timeRuleViewLand.clearTimePartLists();
                            }
                        } else if (countList.get(position).equals("8")) {

                            //声音侦测录像
                            if(itemSelectList.get(position).equals("0")) {
                                if(GunBallSdPlaybackPlayerActivity.this.mDetectEventsList != null) {
                                    List<TimeRuleView.TimePart> timePartsList = PlayerUtil.getTimePartListRedByAlarmRecordList(GunBallSdPlaybackPlayerActivity.this.mDetectEventsList);
                                    if (timePartsList != null) {
                                        timeRuleViewPort.setTimePartGreenList(timePartsList);
                                        timeRuleViewLand.setTimePartGreenList(timePartsList);
                                    }
                                }
                                isViewAllSelect = false;
                                timeRuleViewPort.clearTimeGunRedPartLists();
                                timeRuleViewLand.clearTimeGunRedPartLists();
                                timeRuleViewPort.clearTimePartLists();
                                timeRuleViewLand.clearTimePartLists();

                            }

                        }

                    }
                    // Marks the tapped row "1" and all others "0", so at most one type is
                    // selected.
                    if (itemSelectList != null && itemSelectList.size() > 0) {
                        if (itemSelectList.get(position).equals("0")) {
                            itemSelectList.set(position, "1");
                        }
                        for (int i = 0; i < itemSelectList.size(); i++) {
                            if (i != position) {
                                itemSelectList.set(i, "0");
                            }
                        }
                    }

                    itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                    gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                    dialog.dismiss();


                }
            });
        }

        // "All videos" clears every selection, and if a single type was selected it reloads
        // today's recordings (message 517) and both event lists.
        rl_all_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectList != null && itemSelectList.size() > 0) {
                    for (int i = 0; i < itemSelectList.size(); i++) {
                        itemSelectList.set(i, "0");
                    }
                }
                if(!isViewAllSelect) {
                    if (mLocalHandler != null) {
                        mLocalHandler.sendEmptyMessage(517);
                    }
                    getAllVideoType();
                    view_all_select.setVisibility(View.VISIBLE);
                    isViewAllSelect = true;
                }
                itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        lin_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        tv_recording_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mDeviceInfo == null) return;
                DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
                Intent intent = new Intent();
                intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.setClass(GunBallSdPlaybackPlayerActivity.this, NewSDCardActivity.class);
                startActivity(intent);
            }
        });

        // Shows the dialog at the bottom, full width and as tall as its content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//将布局设置在底部显示
        window.setWindowAnimations(R.style.main_menu_animStyle);//添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * Requests today's event lists (in the device zone) for each supported event type. "6" clears
     * the motion list and asks for 0x40; "8" clears the sound list and asks for 0x100. Replies
     * arrive as message 805306374.
     */
    private void getAllVideoType() {
        if (countList != null && countList.size() > 0) {
            Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()),
                    TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentData = MainUtil.getLocalDate(date.getTime());
            if (mSelectedDateTextView != null && !TextUtils.isEmpty(currentData)) {
                mSelectedDateTextView.setText(currentData);
            }
            searchDate = currentData;
            long mStartTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(date);

            for (int i = 0; i < countList.size(); i++) {
                if (countList.get(i).equals("6")) {
                    //移动侦测录像
                    if (mAlarmRecordBeanList != null) {
                        mAlarmRecordBeanList.clear();
                    }
                    try {
                        final int eventType = 0x40;
                        Log.e(TAG,"currentDate="+currentData+
                                "time="+mStartTime+
                                "isDayLightTime="+isDayLightTime+"   eventType:"+0x40+"  移动侦测录像");
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, mStartTime, eventType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (countList.get(i).equals("8")) {
                    //声音侦测录像
                    if (mDetectEventsList != null) {
                        mDetectEventsList.clear();
                    }
                    try {
                        final int eventType = 0x100;
                        Log.e(TAG,"currentDate="+currentData+
                                "time="+mStartTime+
                                "isDayLightTime="+isDayLightTime+"   eventType:"+0x100+"  声音侦测录像");
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, mStartTime, eventType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
    /**
     * Turns the device's supported-algorithm mask into the playback-type list. Example: 320 gives
     * "101000000", the flags become [1,0,1,0,0,0,0,0,0], after reversing bits 6 and 8 are set, so
     * countList is ["6","8"] and itemSelectList ["0","0"].
     */
    private void getPlaybackType() {
        //实际上是 处理SupportAlgorithm
        byte[] algorithm = new byte[32];
        String byteString = Integer.toBinaryString(DeviceConfig.SupportAlgorithm(mDeviceInfo));
        Log.e(TAG,"DeviceConfig.SupportAlgorithm(mDeviceInfo):"+(DeviceConfig.SupportAlgorithm(mDeviceInfo))+"   byteString:"+byteString);
        // A string longer than 9 characters keeps its 9 least significant bits.
        if (!TextUtils.isEmpty(byteString) && byteString.length() > 9) {
            //取后9位
            byteString = byteString.substring(byteString.length() - 9);
        }
        if (algorithmList != null && algorithmList.size() > 0) {
            algorithmList.clear();
            countList.clear();
        }
        char[] bytes = byteString.toCharArray();
        // After trimming the string is never longer than 9, so this always holds; shorter strings
        // are right-aligned by the offset 9 - length.
        if (bytes.length <= 9) {
            for (int i = 0; i < bytes.length; i++) {
                if ((bytes[i] & 0XFF) == '1') {
                    algorithm[i + 9 - bytes.length] = 1;
                } else {
                    algorithm[i + 9 - bytes.length] = 0;
                }
                // i equals the list size here, so add(i, …) appends in string order.
                algorithmList.add(i, algorithm[i + 9 - bytes.length]+"");
            }
        }

        // Reversing makes index k the k-th least significant bit.
        Collections.reverse(algorithmList);
        for (int kk = 0; kk < algorithmList.size(); kk++) {
            if (algorithmList.get(kk).equals("1")) {
                //添加到countList 是 payback类型 和itemSelectList
                countList.add(String.valueOf(kk));
                itemSelectList.add("0");
            }
        }
        // The dialog and its rows are built once here; BottomDialog only rewires and shows them.
        dialog = new Dialog(this, R.style.DialogPlayBlackType);

        view = View.inflate(this, R.layout.dialog_playback_type, null);
        //填充对话框的布局
        dialog.setContentView(view);
        recycleview = dialog.findViewById(R.id.recycleview);
        view_all_select = dialog.findViewById(R.id.view_all_select);
        lin_down = dialog.findViewById(R.id.lin_down);
        tv_recording_settings = dialog.findViewById(R.id.tv_recording_settings);
        rl_all_videos = dialog.findViewById(R.id.rl_all_videos);
        // Recording settings are offered only on the user's own device.
        if (!mDeviceInfo.selfDevice()) {
            tv_recording_settings.setVisibility(View.GONE);
        } else {
            tv_recording_settings.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        if (countList != null) {
            gunBallPlayBackTypeListAdapter = new GunBallPlayBackTypeListAdapter(this);
            gunBallPlayBackTypeListAdapter.setList(countList);
            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            recycleview.setAdapter(gunBallPlayBackTypeListAdapter);
        }

    }

    /**
     * 支持全屏转换
     */
    private void fullScreenClick() {

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        LogUtil.e(TAG, "livingStatus = " + mStatusManager.getLivingStatus() + " PlaybackState =" + mPlaybackState + " isNoTimeVideo =" + isNoTimeVideo);

        if ((!mStatusManager.getLivingStatus() && mPlaybackState != 1 && mPlaybackState != 2) || isNoTimeVideo) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor));
        } else {
            // The cached frame bitmap is recycled before rotating, and both monitors reset to no
            // zoom.
            MyBitmapUtil.recycleBitmap(mBitmap);
            if (mTextureView != null) {
                isFirstSwitch = false;
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullScreen(this);
            mSoftMonitor.setElectronicZoom(1.0F);
            mSoftMonitor2.setElectronicZoom(1.0F);
            isFullScreen = true;
        }
    }


    /**
     * Hides the placeholders and lays out for the new orientation. Landscape lets the small
     * monitor switch channels on click and makes the bit-rate box 250 × 90; portrait turns that
     * off and uses 180 × 80.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息

        img_ball_bg.setVisibility(View.GONE);
        img_gun_bg.setVisibility(View.GONE);
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {  // 横屏
            mSoftMonitor.setFullScreen(true);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(true);
            showLandPortUI(false);
            mTxBitRate.getLayoutParams().width = 250;
            mTxBitRate.getLayoutParams().height = 90;
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            mTxBitRate.getLayoutParams().width = 180;
            mTxBitRate.getLayoutParams().height = 80;
            mSoftMonitor.setFullScreen(false);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(false);
            showLandPortUI(true);

        }

    }


    /**
     * Lays out for portrait (true) or landscape (false). In landscape the second monitor becomes a
     * third-size window at the top right: with mWidth 1080 and mHeight 2340 it is 780 × 360 with
     * left margin 1560 and bottom margin 720. Portrait sets -1 (MATCH_PARENT) for both sizes and
     * clears the margins.
     */
    protected void showLandPortUI(boolean isShow) {
        line_soft_monitor2.setVisibility(View.VISIBLE);
        if (!isShow) { //横屏
            rl_sd_card_record.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);
            img_fenestrule_hide1.setVisibility(View.VISIBLE);
            img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            layoutParams1.width = ComponentManager.mHeight / 3;
            layoutParams1.height = ComponentManager.mWidth / 3;

            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // One phone model string gets a 10-pixel top margin instead of 0.
            if (!AppUtil.getPhoneModel().equals("PFTM20")) {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth/3 * 2);
            } else {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth/3 * 2);
            }

        } else {
            rl_sd_card_record.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);
            img_fenestrule_hide1.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            layoutParams1.width = -1;
            layoutParams1.height = -1;
            layoutParams1.setMargins(0, 0, 0, 0);


        }

        title_portrait_rl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mPlayerPortController.setVisibility(isShow ? View.VISIBLE : View.GONE);

        title_landscape_rl.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mPlayerLandController.setVisibility(isShow ? View.GONE : View.VISIBLE);

        timeRuleViewLand.setVisibility(isShow ? View.GONE : View.VISIBLE);

        // The bit-rate text and the connection-status button do not show together; the status
        // button shows only in landscape when bit rate is hidden.
        if (CommonManager.isShowBitRate(this.getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
            btn_ConnectionStatus.setVisibility(View.GONE);
        }else {
            mTxBitRate.setVisibility(View.GONE);
            btn_ConnectionStatus.setVisibility(isShow ? View.GONE:View.VISIBLE);
        }


    }


    /**
     * What message 513 means on mLocalHandler: hide the landscape controls.
     */
    private static final int MSG_HIDE_LANDSCAPE_CONTROLLER = 513;
    /**
     * Sizes the cloud video view to the display. Height at least width counts as portrait: the
     * measured height is saved to mMonitorHeight and the view gets full width and
     * initCloudVideoHeight. Otherwise the screen mode is column-major when the current width
     * exceeds the screen width, else row-major, and the view fills the screen. It returns after
     * reading the size when there is no cloud view.
     */
    public void switchCloudScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        cloudScreenWidth = size.x;
        cloudScreenHeight = size.y;

        if (cloudSurfaceView == null) {
            return;
        }

        if (cloudScreenHeight >= cloudScreenWidth) {//竖屏

            if (cloudSurfaceView != null && cloudSurfaceView.getMeasuredHeight() != 0) {
                mMonitorHeight = cloudSurfaceView.getMeasuredHeight();
            }
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;

        } else {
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



    // -------------------- UI 事件处理及初始化--------------------
    @Override
    public void onSingleClick() { // 单击事件
        // 横屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hide or show the control bar
            if (mPlayerLandController != null) {

                // Taps in landscape toggle the control bar; portrait taps do nothing here.
                if (mPlayerLandController.getVisibility() == View.GONE) {// 如果横屏控制栏隐藏就显示
                    showVideoControlBar();

                } else {// 如果横屏控制栏显示就隐藏
                    hideVideoControlBar();
                }
            }
        }
    }

    // Show the control bar
    private void showVideoControlBar() {

        // The small window cannot be dragged while the bars are shown.
        line_soft_monitor2.setEnableDrag(false);//不能移动
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.VISIBLE) {
            // The bar slides up from 90dp below and the title down from 45dp above, each in 200
            // ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 90), 0);
            translateAnimation.setDuration(200);
            mPlayerLandController.startAnimation(translateAnimation);
            mPlayerLandController.setVisibility(View.VISIBLE);
        }
        // 横屏显示顶部标题栏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 45), 0);
            translateAnimation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(translateAnimation);
                title_landscape_rl.setVisibility(View.VISIBLE);
            }
            // 竖屏显示顶部标题
        } else if (title_landscape_rl != null) {
            title_landscape_rl.setVisibility(View.VISIBLE);
        }

        // Every show pushes the auto-hide back to 10 s from now.
        if (mLocalHandler != null) {
            // 清除隐藏控制栏的消息：后移
            mLocalHandler.removeMessages(MSG_HIDE_LANDSCAPE_CONTROLLER);
            // 重发延时隐藏控制栏的消息：10s后隐藏
            mLocalHandler.sendEmptyMessageDelayed(MSG_HIDE_LANDSCAPE_CONTROLLER, 10 * 1000);
        }
    }

    // Hide the control bar
    private void hideVideoControlBar() {

        // Dragging the small window is allowed only in fullscreen once the bars hide.
        line_soft_monitor2.setEnableDrag(isFullScreen);
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.GONE) {
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 90));
            translateAnimation1.setDuration(200);
            mPlayerLandController.startAnimation(translateAnimation1);
            mPlayerLandController.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 45));
            translateAnimation.setDuration(200);
            if (title_landscape_rl != null) { // 隐藏标题栏
                title_landscape_rl.startAnimation(translateAnimation);
                title_landscape_rl.setVisibility(View.GONE);
            }
        }

        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(MSG_HIDE_LANDSCAPE_CONTROLLER); // 清除消息
        }

    }
    /**
     * Returns to portrait, resets zoom and disables dragging. If the channels were swapped, it
     * restores channel 0 on mSoftMonitor and channel 1 on mSoftMonitor2 and restarts both with the
     * live call.
     */
    private void cancelFullScreenClick() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(GunBallSdPlaybackPlayerActivity.this);
        isFullScreen = false;


        line_soft_monitor2.setVisibility(View.VISIBLE);


        // 清空bmp
        MyBitmapUtil.recycleBitmap(mBitmap);
        if (mTextureView != null) {

            mTextureView.setBackground(null);
        }
        line_soft_monitor2.setEnableDrag(false);
        mSoftMonitor.setElectronicZoom(1f);// 恢复电子放大功能
        mSoftMonitor2.setElectronicZoom(1f);// 恢复电子放大功能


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
    }




    /**
     *
     * 音频输出
     *
     * @param data
     */
    private void handleAudioOutputStream(byte[] data) {

        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        mSpeakingInited = initAudioFormat(audioFormat);
        startTalking();

    }
    /**
     * Returns if talking is already on; for simplex devices the flag is set only after the audio
     * format was set up.
     */
    private void startTalking() {
        LogUtil.e("hwq mC9ESpeaking = " + mC9ESpeaking);
        if (mC9ESpeaking) {
            return;
        }

        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // 单向对讲
        if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
            LogUtil.e("hwq mC9ESpeakingInited = " + mSpeakingInited);
            if (mSpeakingInited) {
            LogUtil.e("hwq start >>>> TALKING THREAD >>>> ");
                mC9ESpeaking = true;
            }
        }
    }

    /**
     * Maps the clarity code to the label on both buttons: 3 is super clear, 1 is HD, any other
     * value the fluent label.
     */
    private void getVideoQualitySwitch(int qualitySwitch) {
        if(mButtonDefinition != null && bt_play_land_stream != null) {
            switch (qualitySwitch) {
                case 0x03:
                    mButtonDefinition.setText(R.string.super_clear);
                    bt_play_land_stream.setText(R.string.super_clear);
                    break;
                case 0x01:
                    mButtonDefinition.setText(R.string.hd);
                    bt_play_land_stream.setText(R.string.hd);
                    break;
                default:
                    mButtonDefinition.setText(R.string.flow);
                    bt_play_land_stream.setText(R.string.flow);
                    break;
            }
        }
    }


    /**
     * Clarity switching is refused by a run-out card, the privacy cover, or any playback state (1
     * or 2), and needs live video.
     */
    private void previewDefinitionClick(View v) {

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        // 切换清晰度时，如果正在播放回顾，则禁止切换
        if (mPlaybackState == 1 || mPlaybackState == 2) {
            ToastUtil.showToast(getString(R.string.feature_not_support_in_playback), 0);
            return;
        }


        if (mStatusManager.getLivingStatus()) {
            if (mDeviceInfo == null) {
                return;
            }
            popupDefinition(v);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }

    }

    /**
     * Offers the clarity levels. Super clear is hidden on devices without three levels, and the
     * current level (3, 1 or 2) is shown in blue. Picking a different level starts
     * setPreviewDefinition and stores the choice in mTmpDefinition for handlerPreview.
     */
    private void popupDefinition(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_menu_small, null);

        TextView superDefinition = (TextView) view.findViewById(R.id.super_definition);
        TextView highDefinition = (TextView) view.findViewById(R.id.high_definition);
        TextView standardDefinition = (TextView) view.findViewById(R.id.standard_definition);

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

        popWindow = EasyPopup.create()
                .setContentView(view)
                // 是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();

        superDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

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
        popWindow.showAtAnchorView(v, 1, 0, 0, 0); // 依附在控件上

    }

    /**
     * Dismisses the clarity popup if it is open.
     */
    private void hideDefinitionPopWindow() {
        if(popWindow!=null){
            if(popWindow.isShowing()){
                popWindow.dismiss();
            }
        }


    }

    /**
     * Requests a new stream level: both channels are stopped and detached, then the stream request
     * goes out for mSelectedChannel. The reply (66337) goes through handleVideoDefinition, which
     * applies the result and restarts showing.
     */
    public void setPreviewDefinition(int previewDefinition) {
        mButtonDefinition.setEnabled(false);
        mFrameLayoutStream.setEnabled(false);

        ToastUtil.showToast(getString(R.string.switching));
        if (mCamera != null) {
            setupLoadingWidget();

            mCamera.TK_stopShow(0);
            mSoftMonitor.TK_deattachCamera();

            mCamera.TK_stopShow(1);
            mSoftMonitor2.TK_deattachCamera();

            mCamera.commandSetStreamReq(mSelectedChannel, (byte) previewDefinition);
        }
        mButtonDefinition.setEnabled(true);

        mFrameLayoutStream.setEnabled(true);

    }

    /**
     * Applies a clarity reply: 0 is success. Three-level devices take the requested
     * mTmpDefinition; others toggle, so 1 becomes 2 and anything else becomes 1. Any other result
     * shows a failure toast.
     */
    private void handlerPreview(int result) {
        if (result == 0) {
            if (mDeviceInfo != null && DeviceConfig.supportClarity3(mDeviceInfo)) {
                mPreviewDefinition = mTmpDefinition;
            } else {
                if (mPreviewDefinition == 1) {
                    mPreviewDefinition = 2;
                } else {
                    mPreviewDefinition = 1;
                }
            }
            getVideoQualitySwitch(mPreviewDefinition);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
        mButtonDefinition.setEnabled(true);

        mFrameLayoutStream.setEnabled(true);

    }


    /**
     * 打开／关闭 监听
     */
    protected void changeSoundVolume(boolean onlyChangeData) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (mVolumeOn) {// 监听是开着的 ---> 关闭监听
            if (!onlyChangeData) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopListening(0);
            mCamera.TK_stopSoundToPhone(1);
            if (mPlaybackState == 1) {  //回放状态下发送回放命令
                sendPlaybackCommand(18);
            }
        } else {
            if (!onlyChangeData) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            mVolumeOn = true;
            openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);
        }
    }

    /**
     * 启动监听
     *
     * @param camera
     * @param channel
     * @param started 监听是否已经开启
     */
    public void openSoundVolume(P2PCamera camera, int channel, final boolean started) {
        LogUtil.i("开始监听, avChannel = " + channel + ", isListening = " + started);
        camera.TK_startSoundToPhone(channel, started); // 开始监听
        mCamera.TK_startSoundToPhone(1, false);
        if (mPlaybackState == 1) {  // 回放状态下发送回放命令
            sendPlaybackCommand(17);
        }
        // 由信令通知修改按钮状态，如果7s没有回调就执行超时处理
        mButtonVolume.setEnabled(false);
        mButtonVolumeLandscape.setEnabled(false);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 7000L);
        }
    }


    /**
     * Handles message 96: only with live video or playing playback, a successful reply and
     * mVolumeOn set are the buttons re-enabled, shown as on, and the timeout removed.
     */
    private void audioVolumeCallback(Boolean isSuccess) {

        if ((mStatusManager.getLivingStatus() || mPlaybackState == 1) && isSuccess) {
            if (mVolumeOn) {
                mButtonVolume.setEnabled(true);
                mButtonVolumeLandscape.setEnabled(true);
                removeAudioOvertime();//去掉恢复按钮
                mButtonVolume.setBackgroundResource(R.drawable.audio_on);
                mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
                mVolumeOn = true;
            }

        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }



    /**
     * 抓图按钮事件
     */
    protected void shotScreenClick() {

        LogUtil.i("hwq shotScreenClick");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }



        // 检查写文件权限

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description)
                , getString(R.string.str_unopened_redorwrite_perssion)
                , getString(R.string.str_redorwrite_perssion))) {
            return;
        }

        if (playStatus()) {
            if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick()) {
                mSnapshotPath = SnapshotHelper.getSnapshotPath();
                sendSnapshotCommand(mSnapshotPath, true);
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
            }
        } else {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            } else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor));
            }
        }
    }

    /**
     * Creates the handler for camera events; Handler() binds to the looper of the thread running
     * onCreate. Each message may carry "avChannel", "data" and "listenRet" in its bundle.
     */
    @Override
    protected void initHandler() {
        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                int avChannel = bundle.getInt("avChannel");
                byte[] data = bundle.getByteArray("data");
                bundle.getInt("ret", -1);
                Boolean listenRet = bundle.getBoolean("listenRet", false);
                switch (msg.what) {
                    case Camera.CONNECTION_STATE_CONNECTING:
                        Log.e(TAG, "mP2PHandler, P2P连接中...1");
                        handleConnecting();
                        break;
                    case Camera.CONNECTION_STATE_CONNECTED:
                        Log.e(TAG, "mP2PHandler, P2P连接上了--2 avChannel = " + avChannel);
                        //连接成功后优先获取sd卡状态
                        if (avChannel == 1) {
                            mP2PCommander.getSDCardState();
                        }
                        handleConnected(avChannel);
                        break;
                    case Camera.CONNECTION_STATE_DISCONNECTED:
                        Log.e(TAG, "mP2PHandler, P2P连接断开了--3");
                        break;
                    case 5:
                        Log.e(TAG, "mP2PHandler, 密码错误--5");
                        handlePasswordError();
                        break;
                    case 11:
                        Log.e(TAG, "mP2PHandler, 超过最大连接了？--11");
                        break;
                    // 4, 6 and 8 all stop playback and disconnect.
                    case 4:
                    case 6:
                    case 8:
                        Log.e(TAG, "mP2PHandler, 离线--8");
                        stopPlayAndDisconnect();
                        break;
                    case 10:
                        Log.e(TAG, "mP2PHandler, 休眠了--10");
                        handleConnectSleep();
                        break;
                    case 121:
                        handleMsgSetSurface();
                        break;
                    case 811:
                        handleAudioOutputStream(data);
                        break;
                    case 100:
                        handleSnapShowSuccess();
                        break;
                    case 101:
                        Log.i(TAG, "mP2PHandler, 解码成功--101");
                        // Decoder setup runs before the living flag is set, so later checks see
                        // the stream as live.
                        initVoiceAndVideoParams();
                        initAudioFormat(audioFormat);
                        mStatusManager.setupLivingStatus(true);
                        mUERefresher.showPlayerContent();
                        removeLivingCountDown();//删除倒计时消息

                        if (mStatusManager.getLivingStatus()) {
                            //一登陆就进行时区校验
                            mP2PCommander.getTimeZone(mDeviceInfo);
                            mP2PCommander.getZoom();
                            mP2PCommander.getSDCardState();
                            //查询清晰度
                            mP2PCommander.getClarity();
                            //查询翻转、镜像
                            mP2PCommander.getFlip();
                            //AP模式判断同步手机时间
                            if (mDeviceInfo.isLocalMode()) {
                                mP2PCommander.syncPhoneTime();
                            }
                        }

                        // In live mode the day's recordings (517) and event lists are loaded once
                        // video decodes.
                        if (mVideoType == PlayerStatus.VideoType.LIVING) {
                            //解码成功后获取所有视频类型
                            mLocalHandler.sendEmptyMessage(517);
                            getAllVideoType();
                        }

                        // The portrait monitor height is captured now that it has been laid out.
                        mMonitorPortInitHeight = mSoftMonitor.getHeight();

                        if (isOnTouchCall) {
                            mButtonVolume.performClick();
                            isOnTouchCall = false;
                        }
                        break;
                    case 96:
                        audioVolumeCallback(listenRet);
                        break;
                    case 95:
                        handleSidCmd(msg);
                        break;
                    case 66339:
                        // Byte 4 holds the current clarity code.
                        mPreviewDefinition = data[4];
                        getVideoQualitySwitch(mPreviewDefinition);
                        break;
                    case 66337:
                        handleVideoDefinition(data);
                        break;
                    case 66353:
                        try {
                            byte[] by = new byte[16];
                            System.arraycopy(data, 0, by, 0, 16);
                            // The first 16 bytes are read as the model string before the card
                            // state is parsed.
                            deviceModel = MainUtil.getString(by);
                            LogUtil.i("设备信息：设备型号：" + deviceModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleSDCardCallback(data);
                        break;
                    case 66329:
                        Log.e(TAG, "mP2PHandler, 获取到录像事件列表--66329");
                        // List replies are dropped while the card gate is closed.
                        if (!mIsSDCardNotDetected && mIsSDCardReady) {
                            handleVideoEventList(data);
                        }
                        break;
                    case 66331:
                    case 66333:
                        Log.e(TAG, "mP2PHandler, 回放回调--663333");
                        handlePlaybackCallback(data);
                        break;
                    case 66073:
                        // The session id is a little-endian int at offset 0.
                        CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                        break;
                    case 5025:
                        Log.e(TAG, "mP2PHandler, 5025 获取设备时区回调");
                        handleDeviceTimezone(data);
                        break;
                    case 5043:
                        Log.e(TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                        handleNewDeviceTimezone(data);
                        break;
                    case 805306374:
                        Log.e(TAG, "mP2PHandler, 0x30000006 获取侦测事件录像回调");
                        if (!mIsSDCardNotDetected && mIsSDCardReady) {
                            handleDetectEvents(data);
                        }
                        break;
                    case 66419:
                        // Only local mode applies the flip reply. Models listed by OldDeviceConfig
                        // report it inverted, so byte 4 == 0 means flipped; others treat non-zero
                        // as flipped.
                        if (mDeviceInfo.isLocalMode()) {
                            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                                int flipMirror = data[4] == 0 ? 1 : 0;
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
                            } else {
                                int flipMirror = data[4] != 0 ? 1 : 0;
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
                            }
                        }
                        break;
                }
            }
        };
        // Set up after the handler exists, because the decode listener posts to it.
        initVideoAudio();
    }

    protected void initVideoAudio() {
        //视频解码
        CameraHandler gunBallH264Listener = new CameraHandler(mP2PHandler, mUERefresher);
        mCamera.TK_setOnDecodeListener(gunBallH264Listener);
    }

    /**
     * Clears the texture background once the surface is set, and resets the set counter.
     */
    private void handleMsgSetSurface() {
        if (isSetSurface) {
            if (mTextureView != null) {
                mTextureView.setBackground(null);
            }
            isSetSurface = false;
            isSetCount = 0;
        }
    }

    private void handleSidCmd(Message message) {
        // Either command code in arg1 stops playback, but only while a connection is in progress.
        if (message.arg1 == -20027 || message.arg1 == -23) {
            if (mCamera != null) {
                LogUtil.i("hwq handleSidCmd, command = " + message.arg1);
                if (mP2PConnecting) {
                    stopPlay();
                }
            }
        }
    }

    /**
     * Sleeps 5 ms on the handler thread when the session or selected channel is not yet up.
     */
    private void handleConnecting() {
        if (!mCamera.TK_isSessionConnected() || !mCamera.TK_isChannelConnected(mSelectedChannel)) {
            SystemClock.sleep(5);
        }
    }

    /**
     * Showing starts when channel 0 connects; channel 1's connection only triggers the card query
     * above.
     */
    private void handleConnected(int avChannel) {
        if (avChannel == 0) {
            startShow();
        }
    }

    /**
     * Playback stops unless the password captured at lookup equals the literal compared here.
     */
    private void handlePasswordError() {
        if (!tmpOldPassword.equals("admin123")) {
            stopPlay();
        }
    }

    /**
     * Disconnects 500 ms after the device reports sleep.
     */
    private void handleConnectSleep() {
        LogUtil.i("hwq handleConnectSleep()");
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCamera != null) {
                        mCamera.TK_disconnect();
                    }
                }
            }, 500);
        }
    }

    /**
     * The result is a little-endian int at offset 0, read only when at least 4 bytes came back;
     * showing restarts and the playing UI returns either way.
     */
    private void handleVideoDefinition(byte[] data) {
        if (data != null && data.length > 3) {
            handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
        }
        startShow();
        setupPlayingUI();
    }

    /**
     * Loads each channel's saved snapshot, sized to the screen, into its placeholder; a missing
     * file falls back to the default large background. Only the first bitmap is kept in
     * mPlayerBgBitmap.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i("hwq showPlayerDefaultBg");
        String fileName = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(fileName, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                mPlayerBgBitmap = bitmap;
                if (mPlayerBgBitmap != null) {
                    img_ball_bg.setImageBitmap(mPlayerBgBitmap);
                } else {
                    img_ball_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });

        String fileNameGun = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(fileNameGun, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    img_gun_bg.setImageBitmap(bitmap);
                } else {
                    img_gun_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });
    }

    /**
     * Stops recording and listening. In playback, state 1 or 3 sends command 0, the same command
     * the pause button uses; in live mode both channels stop and detach. mIsInit is cleared so the
     * next resume restarts live view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsInit = false;
        stopAllEvent();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
        } else {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
        }

    }

    /**
     * Drives the lifecycle methods directly: reconnecting runs onResume, losing the network runs
     * onPause and then setOffline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent netWorkEvent) {
        Log.i(TAG, "网络是否连上，hasNetWork = " + netWorkEvent.isConnected);
        netWorkIsTure = netWorkEvent.isConnected;
        if (netWorkEvent.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }


    /**
     * Reacts only while on top and not throttled. When the MQTT link drops and NetWorkUtil reports
     * 0 or 1, the camera disconnects and onResume runs 1000 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this))
            return;
        if (!CommonUiHelper.interruptOverClick(false))
            return;
        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + network);

            boolean mobile_C = (network == 0 || network == 1);
            if (mobile_C) {
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::onResume, 1000);
            }
        }
    }

    /**
     * Shows idle UI, clears the living flag, stops recording and listening, detaches both monitors
     * and disconnects.
     */
    private void setOffline() {
        setupIdleUI();
        setLiveStatus(false);
        stopAllEvent();
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
    }

    private void stopAllEvent() {
        stopRecord();
        stopListening(0);

    }

    private void setLiveStatus(boolean status) {
        mStatusManager.setupLivingStatus(status);
    }

    /**
     * Both handlers are emptied and nulled, then the IOTC listener is unregistered so no callback
     * reaches this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeDelayRunIFrame();
        clearLooper();
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
    }

    /**
     * A null token removes every pending message and runnable; the null-checked call sites skip
     * once the fields are null.
     */
    private void clearLooper() {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops both polls before finish(), as returnBackClick does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(batteryRunnable);
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks the privacy icon for modes 1, 2 and 3; other modes keep the current icon. Visibility
     * is changed only for the user's own device.
     */
    private void setPrivacyMaskStatusUI() {
        switch (mDeviceInfo.getPtzHideMode()) {
            case 1:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
            default:

                break;
        }

        // 自有设备且支持隐私遮蔽时才显示隐私模式
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
                fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {
                fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles returns from other screens. Code 2 with cancel goes to the device list and closes;
     * with OK it reloads device, flip, UID and time zone. Codes 3 and 5 refresh the device, 3 also
     * the privacy icon, and 4 only re-checks traffic.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2){
            if (resultCode == RESULT_CANCELED ){
                Intent intent = new Intent(this, NewMainDeviceListActivity.class);
                startActivity(intent);
                finish();
            }else if (resultCode == RESULT_OK){
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);
                        // In local mode with isPlatformBelvirex, the flip state is requested from the
                        // device. Otherwise it is worked out from config and the stored flip
                        // value.
                        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()){
                            mP2PCommander.getFlip();
                        }else {
                            boolean isFilp = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                            setHardSoftMonitorFlip(isFilp);
                        }
                    }
                    // The camera is looked up again by the returned UID further below.
                    mDevUID = data.getStringExtra("dev_uid");

                    String timeZone = data.getStringExtra("deviceTimeZone");
                    Log.e("ddd","timeZone = "+timeZone+" deviceTimeZone ="+deviceTimeZone+"  deviceInfo_timeZone="+mDeviceInfo.getTimeZone());
                    List<TimeZoneClass> timeZoneClassList = OtherUtil.getDateEn();
                    // The returned zone is checked against the stored one; a different value
                    // restarts this screen. When they match, the value is mapped through the
                    // time-zone table to a name, and if that name differs from deviceTimeZone the
                    // zone is updated and both lists cleared.
                    if (!TextUtils.isEmpty(timeZone) && timeZoneClassList!=null){
                        if (!timeZone.equalsIgnoreCase(mDeviceInfo.getTimeZone())){
                            start();
                            return;
                        }else {
                            for (int i = 0; i < timeZoneClassList.size(); i++) {
                                TimeZoneClass timeZoneClass = timeZoneClassList.get(i);
                                String offSetTime = timeZoneClass.getTime();
                                if (timeZone.equalsIgnoreCase(offSetTime)){
                                    timeZone = timeZoneClass.getName();
                                    break;
                                }
                            }
                            if (!timeZone.equalsIgnoreCase(deviceTimeZone)){
                                deviceTimeZone = timeZone;
                                gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                                isDayLightTime = 0;

                                mPlaybackBeanList.clear();
                                mAlarmRecordBeanList.clear();
                            }
                        }
                    }
                }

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
                }
                // With the out-of-traffic cover up, the traffic state is queried again once.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null){
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                        }
                    }else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                            if (queryAliCardInfoPresenter != null){
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }

                }
            }
        }else if (requestCode == 3){
            if (resultCode == RESULT_OK){
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);
                    }
                    setPrivacyMaskStatusUI();
                }
            }
        }else if (requestCode == 4){
            if (outOfTrafficView !=null && outOfTrafficView.getVisibility()==View.VISIBLE && mDeviceInfo != null){
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                    }
                }else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                        if (queryAliCardInfoPresenter != null){
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }

            }
        }else if (requestCode == 5){
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                    MainPageHelper.updateNewDeviceInfo(deviceInfo);
                }
            }
        }
    }

    /**
     * A left usage of "0" on network type "2" stops playback, shows the cover and stops the poll.
     * A later non-"0" reply while the cover shows hides it, restarts live view and restarts
     * polling.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null && mDeviceInfo != null){
            if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())){
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                stopPlay();
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                if(mP2PHandler!=null && queryFlowPkgRunnable !=null){
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            }else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())){
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(false);
                    queryFlowPkg();
                }
            }
        }
    }

    /**
     * Code "E_000_003" sends the user to login; other codes are ignored.
     */
    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code)){
            if ("E_000_003".equals(code)){
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Uses the first card entry only. Its rest_of_flow "0.0" on network type "2" stops playback,
     * shows the cover and stops polling; another value while the cover shows hides it and restarts
     * live view and polling.
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null && response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
            QueryAliCardInfoResponse.FlowCardInfo flowCardInfo = response.getFlow_card_info().get(0);
            String rest_of_flow = flowCardInfo.getFlow_info().getRest_of_flow();
            if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType())){
                mDeviceInfo.setLeftUsage(rest_of_flow);
                stopPlay();
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest_of_flow)){
                    try {
                        mDeviceInfo.setLeftUsage(rest_of_flow);
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(false);
                        queryFlowPkg();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String code) {
        if (!TextUtils.isEmpty(code)){
            if ("E_000_003".equals(code)){
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Queries at once and schedules the poll 10 minutes later; only the flow-package branch
     * increments the counter.
     */
    private void queryFlowPkg(){
        if (mDeviceInfo != null){
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }else {
                if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }
        }
    }

    /**
     * deviceTimeZone starts as MainUtil.getTimeZone(); gmtTimeZone comes from the device, or the
     * phone when empty. Today's midnight and the current time are stored, and any exception leaves
     * later fields unset.
     */
    private void initTime(){
        try {
            deviceTimeZone = MainUtil.getTimeZone();

            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())){
                gmtTimeZone = mDeviceInfo.getTimeZone();
            }else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }

            searchTime = MainUtil.getTodayZero(System.currentTimeMillis(), deviceTimeZone);//今天0点的时间戳
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
            mCurrentTime = mCalendar.getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads today's recordings: today in the device zone sets the label, searchDate and
     * mCalendar, and its midnight is sent with the list query.
     */
    protected void handleGetPlaybackListMsg() {
        mLocalHandler.removeMessages(517);
        if (dateFormat == null){
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            Date date = new Date(System.currentTimeMillis());
            Date d = CommonUtil.transformTime(date, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone),   isDayLightTime);
            String currentDate = MainUtil.getLocalDate(d.getTime());
            mSelectedDateTextView.setText(currentDate);

            searchDate = currentDate;
            long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,   isDayLightTime);
            mCalendar.setTime(d);
            LogUtil.e("playbackTime", "currentDate=" + currentDate + "time=" + time + "isDayLightTime=" + isDayLightTime);
            getVideoEventList(time, 0, mSelectedChannel, searchDate, isLocalMonitor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies of 16 bytes or fewer only redraw the portrait timeline from the current list, or
     * clear it; longer replies are parsed on mP2PHandler.
     */
    private void handleVideoEventList(final byte[] data) {
        if (data == null || data.length <= 16) {
            Log.e(TAG, "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0){
                List<TimeRuleView.TimePart> timePartLists = PlayerUtil.getTimePartListByPlayBackVideo(mPlaybackBeanList);
                timeRuleViewPort.setTimePartList(timePartLists);
            }else {
                timeRuleViewPort.clearTimePartLists();
            }
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });
        }
    }

    /**
     * Adds each reply to the existing list; byte 9 equal to 1 marks the last reply, and only then
     * is the list sorted and drawn. An empty final list shows a no-result toast.
     */
    private void searchPlayBackVideo(final byte[] data) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,   isDayLightTime);//根据设备所在时区获取时间
                long startTime = time / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, startTime);
                if (data[9] == 1) {
                    Log.i(TAG, "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.txtNoResultFound));
                    } else {
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges small gaps, draws the parts on both timelines and moves the cursor to the last end
     * time.
     */
    private void updatePlaybackVideoUI() {
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                long startTime = mPlaybackBeanList.get(i).startTime;
                long gap = startTime - mPlaybackBeanList.get(i - 1).endTime;//两个段差5秒内的，累加
                // Closes gaps of 1 to 5 between neighbours by extending the earlier end. With an
                // end of 100 and a next start of 103, the end becomes 103. Overlaps (gap <= 0)
                // and gaps over 5 stay as they are.
                if (gap > 0 && gap <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + gap;
                }
            }
        }
        long maxTime = 0;
        if (size > 0) {
            maxTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<TimeRuleView.TimePart> timePartLists = PlayerUtil.getTimePartListByPlayBackVideo(mPlaybackBeanList);
        this.timePartLists = timePartLists;
        timeRuleViewPort.setTimePartList(timePartLists);
        timeRuleViewLand.setTimePartList(timePartLists);
        if (maxTime > 0){
            tv_scan_time.setVisibility(View.VISIBLE);
            // The cursor starts at the end of the day's last recording.
            long scanTime = (int) maxTime;
            tv_scan_time.setText(TimeUtil.formatTimeHHmmss(scanTime));
            timeRuleViewPort.setCurrentTime(scanTime);
            timeRuleViewLand.setCurrentTime(scanTime);
        }
    }


    /**
     * Parses event replies. Twenty bytes or fewer clear both event lists and their red and green
     * parts. Otherwise byte 16 gives the type (6 motion, 8 sound), byte 11 the last-reply flag,
     * and the list is drawn once that flag is 1.
     */
    private synchronized void handleDetectEvents(final byte[] data) {
        if (data == null || data.length <= 20) {
            Log.e(TAG, "无侦测或声音数据,清楚掉");
            mAlarmRecordBeanList.clear();
            timeRuleViewPort.clearTimeGunRedPartLists();
            timeRuleViewLand.clearTimeGunRedPartLists();
            mDetectEventsList.clear();
            timeRuleViewPort.clearTimeGreenPartLists();
            timeRuleViewLand.clearTimeGreenPartLists();
            return;
        }
        try {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(searchDate)) {
                            long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                            long zeroTimestamp = time / 1000;
                            byte endFlag = data[9];
                            byte type = data[16];

                            byte allEndFlag = data[11];
                            if (type == 6) {
                                // Motion replies are added up and sorted only after the last
                                // reply.
                                mAlarmRecordBeanList = PlayerUtil.getDetectEventsList(mAlarmRecordBeanList, data, zeroTimestamp, searchDate, 90L);
                                LogUtil.e("mAlarmRecordBeanList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mAlarmRecordBeanList.size());
                                if (allEndFlag == 1) {
                                    PlayerUtil.sortAlarmRecordBeanList(mAlarmRecordBeanList);
                                    Log.e(TAG, "总长度:" + mAlarmRecordBeanList.size());
                                    List<TimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListRedByAlarmRecordList(mAlarmRecordBeanList);
                                    if(timeParts != null){
                                        timeRuleViewPort.setTimePartGunRedList(timeParts);
                                        timeRuleViewLand.setTimePartGunRedList(timeParts);
                                    }
                                }


                            } else if (type == 8) { //声音
                                // Sound replies are sorted after every reply, but drawn only after
                                // the last.
                                mDetectEventsList = PlayerUtil.getDetectEventsList(mDetectEventsList, data, zeroTimestamp, searchDate, 90L);
                                LogUtil.e("DetectEventsTime list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mDetectEventsList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mDetectEventsList);
                                if (allEndFlag == 1) {
                                    List<TimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListRedByAlarmRecordList(mDetectEventsList);
                                    if (timeParts != null) {
                                        timeRuleViewPort.setTimePartGreenList(timeParts);
                                        timeRuleViewLand.setTimePartGreenList(timeParts);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restarts this screen with the current device and local-mode flag, then closes this one.
     */
    private void start() {
        Intent intent = new Intent(GunBallSdPlaybackPlayerActivity.this, GunBallSdPlaybackPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        startActivity(intent);
        finish();

    }


    /**
     * Reads the callback type and channel as little-endian ints at offsets 0 and 4. Any callback
     * shows the playing UI and cancels the live timeout before the type is handled.
     */
    private void handlePlaybackCallback(byte[] callbackBuf) {
        int type = P2PPacket.byteArrayToInt_Little(callbackBuf, 0);
        int channel = P2PPacket.byteArrayToInt_Little(callbackBuf, 4);
        Log.i(TAG, "handlePlaybackCallback = " + type + ", channel = " + channel);

        setupPlayingUI();

        removeLivingCountDown();

        switch (type) {
            case 0: //回放暂停
                // Type 0 sets the paused state; the button then shows the play icon.
                mPlaybackState = 2;

                setPlayBackUIStatus();

                Log.e(TAG, "回放暂停");
                break;
            case 1: //回放已停止
                Log.e(TAG, "回放停止");
                // After a deferred exit the screen closes; otherwise playback stops and live view
                // returns.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    finish();
                } else {
                    playbackStop();
                }

                break;
            case 4: //快放2X成功
                // Types 4, 22 and 23 set fast mode with labels 2X, 4X and 16X; type 5 clears fast
                // mode.
                isPlayBackFast = true;
                tx_playback_multiple.setText("2X");

                setPlayBackFastUIStatus();

                break;
            case 5:
                isPlayBackFast = false;
                setPlayBackFastUIStatus();

                break;
            case 7: //回放播放结束
                Log.e(TAG, "回放播放结束");
                playbackEnd();
                break;
            case 16: //回放开始
                playbackStart(channel);

                break;
            case 19: //找不到录像文件
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case 20:
                // Type 20 resumes: state goes to playing and the button shows pause.
                mPlaybackState = 1;

                setPlayBackUIStatus();

                break;
            case 21: //回放录像文件错误
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 22: //快放4X成功
                isPlayBackFast = true;
                tx_playback_multiple.setText("4X");

                setPlayBackFastUIStatus();


                break;
            case 23://快放16X成功
                isPlayBackFast = true;
                tx_playback_multiple.setText("16X");

                setPlayBackFastUIStatus();

                break;
            case 511: //返回直播
                playbackEndToLiving();
                break;
        }
    }

    /**
     * In state 3 a channel from 0 to 31 starts playback. In state 2 the start reply toggles the
     * state, so paused becomes playing.
     */
    private void playbackStart(int channel) {
        if (mPlaybackState == 3)
        {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                Log.i(TAG, "channel index out of range.");
            }
        } else if (mPlaybackState == 2) //暂停中
        {
            setPlayPauseUI();
            Log.i(TAG, "hwq 回放暂停,切换UI");
        }
    }

    /**
     * Returns from playback to live view. State resets, today's list reloads, recording and
     * listening stop, and both channels restart showing; the ready flags are cleared so readiness
     * is reported again.
     */
    private void playbackStop() {
        Log.i(TAG, "回放已停止,跳转到直播");
        mFrameLayoutDefinition.setVisibility(View.VISIBLE);
        newPlayBackUIHide();
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow();
    }

    /**
     * Swaps 1 and 2; other states and a null camera change nothing.
     */
    private void setPlayPauseUI() {
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    /**
     * Command 1 asks the device to end playback; the device replies with a stop or end callback.
     */
    private void playbackEnd() {
        Log.i(TAG, "回放完毕，跳转到直播");
        sendPlaybackCommand(1);
    }

    /**
     * Devices sharing one channel for live and playback go straight to playing. Others switch to
     * channel 1 and start it, leaving the state at 3. Sound is then opened on the selected
     * channel.
     */
    private void handleRecordPlay(int channel) {

        boolean multiputEnable = DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo);
        if (multiputEnable) {
            mPlaybackState = 1;
        } else {
            mSelectedChannel = 1;
            mCamera.TK_start(mSelectedChannel);
            Log.e(TAG, "hwq handleRecordPlay START channel = 1");
        }
        Log.e(TAG, "hwq handleRecordPlay START channel = 1");
        openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);

    }

    /**
     * Sets live mode, starts channel 0 and shows it, and marks the stream living.
     */
    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();

        mCamera.TK_start(0);
        mVideoType = PlayerStatus.VideoType.LIVING;
        mCamera.TK_startShow(0, true, isRunSoft, false);

        mStatusManager.setupLivingStatus(true);
    }

    private void setScalePanelListener() {
        timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);

    }

    private void hidePrivacyHidUI() {
        privacyHideView.setVisibility(View.GONE);
    }

    /**
     * Seeks to a time on the first non-empty list (recordings, then sound, then motion). A time
     * inside a segment clears the notice and plays from midnight/1000 + time. A time before the
     * first segment or between two segments shows the notice. With segments [100,200) and
     * [300,400): 250 shows the notice, 350 plays the second, and 50 shows the notice.
     */
    private void enterPlayback(long time) {
        if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
            Log.e(TAG, "mPlaybackBeanList = " + mPlaybackBeanList.size());
            //解决只有一段回放的可能
            int leng = mPlaybackBeanList.size();

            for (int i = 0; i < mPlaybackBeanList.size(); i++) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(i);
                if (playbackBean != null) {
                    if (time >= playbackBean.startTime && time < playbackBean.endTime) {
                        if (tv_no_video_time.getVisibility() == View.VISIBLE) {
                            isNoTimeVideo = false;
                            tv_no_video_time.setVisibility(View.GONE);
                        }
                        this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
                        resetScalePanelOffset();
                        break;
                    } else {
                        // For the last segment the next index is clamped to itself, so the
                        // between-segments test cannot match; times after the last end are handled
                        // in onTimeChangeEnd.
                        leng = mPlaybackBeanList.size();
                        int index = i + 1;
                        if (index == leng) {
                            index = i;
                        }

                        PlaybackBean nextPlaybackBean = mPlaybackBeanList.get(index);

                        if ((time > playbackBean.endTime && time < nextPlaybackBean.startTime) || (time < mPlaybackBeanList.get(0).startTime)) {
                            Log.e(TAG, "无数据提示111：" + tv_no_video_time.getVisibility());
                            isTimeChangedListener = false;
                            if (tv_no_video_time.getVisibility() == View.GONE) {
                                isNoTimeVideo = true;
                                stopPlay();
                            }
                            tv_no_video_time.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        } else if (mDetectEventsList != null && mDetectEventsList.size() > 0) {
            //声音侦测
            Log.e(TAG, "声音侦测 mDetectEventsList = " + mDetectEventsList.size());
            //解决只有一段回放的可能
            int leng = 0;
            for (int i = 0; i < mDetectEventsList.size(); i++) {
                AlarmRecordTimeBean recordTimeBean = mDetectEventsList.get(i);
                if (recordTimeBean != null) {
                    if (time >= recordTimeBean.startTime && time < recordTimeBean.endTime) {
                        if (tv_no_video_time.getVisibility() == View.VISIBLE) {
                            isNoTimeVideo = false;
                            tv_no_video_time.setVisibility(View.GONE);
                        }
                        this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
                        resetScalePanelOffset();
                        break;
                    } else {
                        leng = mDetectEventsList.size();
                        int index = i + 1;
                        if (index == leng) {
                            index = i;
                        }

                        AlarmRecordTimeBean nextPlaybackBean = mDetectEventsList.get(index);

                        if ((time > recordTimeBean.endTime && time < nextPlaybackBean.startTime) || (time < mDetectEventsList.get(0).startTime)) {
                            Log.e(TAG, "声音 无数据提示111：" + tv_no_video_time.getVisibility());
                            isTimeChangedListener = false;
                            if (tv_no_video_time.getVisibility() == View.GONE) {
                                isNoTimeVideo = true;
                                stopPlay();
                            }
                            tv_no_video_time.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        } else if (mAlarmRecordBeanList != null && mAlarmRecordBeanList.size() > 0) {

            for (int i = 0; i < mAlarmRecordBeanList.size(); i++) {
                AlarmRecordTimeBean recordTimeBean = mAlarmRecordBeanList.get(i);
                if (recordTimeBean != null) {
                    if (time >= recordTimeBean.startTime && time < recordTimeBean.endTime) {
                        if (tv_no_video_time.getVisibility() == View.VISIBLE) {
                            isNoTimeVideo = false;
                            tv_no_video_time.setVisibility(View.GONE);
                        }
                        this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
                        resetScalePanelOffset();
                        break;
                    } else {
                        int leng = mAlarmRecordBeanList.size();
                        int index = i + 1;
                        if (index == leng) {
                            index = i;
                        }

                        AlarmRecordTimeBean nextPlaybackBean = mAlarmRecordBeanList.get(index);

                        if ((time > recordTimeBean.endTime && time < nextPlaybackBean.startTime) || (time < mAlarmRecordBeanList.get(0).startTime)) {
                            Log.e(TAG, "无数据提示111：" + tv_no_video_time.getVisibility());
                            isTimeChangedListener = false;
                            if (tv_no_video_time.getVisibility() == View.GONE) {
                                isNoTimeVideo = true;
                                stopPlay();
                            }
                            tv_no_video_time.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        }
    }

    /**
     * Copies the cursor from the visible timeline to the hidden one.
     */
    private void resetScalePanelOffset() {
        if (isFullScreen) {
            timeRuleViewPort.setCurrentTime(timeRuleViewLand.getCurrentTime());
        } else {
            timeRuleViewLand.setCurrentTime(timeRuleViewPort.getCurrentTime());
        }
    }

    /**
     * The default lenient Calendar carries over month bounds: day 1 minus one becomes the last day
     * of the previous month.
     */
    private void addDateAndSearch(int day) {
        mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + day);
        searchCloud();
    }

    private void searchCloud() {
        getCloudData();
    }

    /**
     * Reloads the day in mCalendar: the label and the list query use the same date string, and the
     * event lists ask for 64 and 256, the same masks as 0x40 and 0x100.
     */
    private void getCloudData() {
        mDate = DateUtil.getDateStr(mCalendar, "-", "-", "");
        String currentDate = mDate;
        mSelectedDateTextView.setText(currentDate);
        LogUtil.i("切换时间: " + mDate);
        long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
        LogUtil.e("playbackTime", "currentDate=" + currentDate + "time=" + time);

        getVideoEventList(time, 0, mSelectedChannel, currentDate, isLocalMonitor);

        if (countList != null && countList.size() > 0) {

            for (int i = 0; i < countList.size(); i++) {
                if (countList.get(i).equals("6")) {
                    if (mAlarmRecordBeanList != null) {
                        mAlarmRecordBeanList.clear();
                    }
                    try {
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time, 64);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (countList.get(i).equals("8")) {
                    if (mDetectEventsList != null) {
                        mDetectEventsList.clear();
                    }
                    try {
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time, 256);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_sd_playback_tutk;
    }


    @Override
    protected boolean isShowGuide() {
        return false;
    }


    /**
     * 选择日期
     */
    private void selectDateClick() {
        TimeDownUtil.getInstance().selectDateClick(this, new TimeDownUtil.SelectDateCallback() {
            @Override
            public void onDateSuccess(String currentDate, String dateEn, Calendar calendar) {
                mCalendar = calendar;
                mSelectedDateTextView.setText(currentDate);
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                }
                long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
                LogUtil.e("playbackTime", "currentDate=" + currentDate + "time=" + time);
                isTimeChangedListener = false;
                getVideoEventList(time, 0, mSelectedChannel, currentDate,isLocalMonitor);
                if(countList != null && countList.size() > 0){
                    for(int i = 0;i < countList.size();i++){
                        if(countList.get(i).equals("6")){
                            if (mAlarmRecordBeanList != null) {
                                mAlarmRecordBeanList.clear();
                            }
                            try {
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time,64);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else if(countList.get(i).equals("8")){
                            if (mDetectEventsList != null) {
                                mDetectEventsList.clear();
                            }
                            try {
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time,256);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }


    //传入时间，开启回放
    private void startPlayback(final long time) {
        Log.i(TAG, "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        //新版本UI管理
        if (DeviceConfig.supportPlaybackPause((mDeviceInfo))) {
            newPlayBackUIShow();

        }
        mFrameLayoutDefinition.setVisibility(View.GONE);
        mFrameLayoutStream.setVisibility(View.GONE);
        setupLoadingWidget();
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            sendPlaybackCommand(16);
        } else {
            mPlaybackState = 1;
            sendPlaybackCommand(6);
            new Handler().postDelayed(this::showPlayUI, 1000);
        }

        if (!mVolumeOn) {
            mP2PHandler.postDelayed(() -> changeSoundVolume(true), 1000);
        }
    }


    /**
     * Marks living, cancels the timeout and shows the player content.
     */
    private void showPlayUI() {

        setLiveStatus(true);

        removeLivingCountDown();

        mUERefresher.showPlayerContent();


    }


    /**
     * Resets the speed label to normal.
     */
    private void initPlayBackFastMultiple() {
        selectMultiple = "1X";
    }


    /**
     * 回放的开始和暂停
     */
    @OnClick({R.id.rl_playback, R.id.rl_playback_land})
    void playBackPauseContinue() {
        if (mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
        } else if (mPlaybackState == 2) {
            sendPlaybackCommand(20);
        }


    }


    //快进
    @OnClick({R.id.rl_playback_fast, R.id.rl_playback_fast_land})
    void playBackFast(View view) {
        Log.e(TAG, "点击回放快进");

        if (mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).size() > 2) {
            showPlaybackMultiplePopupWindow(view);
        } else {
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        }

    }


    //重置回放播放暂停按钮UI
    private void setPlayBackUIStatus() {
        if (mPlaybackState == 2) {
            iv_playback.setBackgroundResource(R.drawable.icon_playback_play);
            iv_playback_land.setBackgroundResource(R.drawable.icon_playback_play);
        } else {
            iv_playback.setBackgroundResource(R.drawable.icon_playback_pause);
            iv_playback_land.setBackgroundResource(R.drawable.icon_playback_pause);
        }
    }

    //重置回放快进按钮UI
    private void setPlayBackFastUIStatus() {
        if (isPlayBackFast) {
            iv_playback_fast.setBackgroundResource(R.drawable.icon_fast_forward);
            iv_playback_fast_land.setBackgroundResource(R.drawable.icon_fast_forward);
        } else {
            iv_playback_fast.setBackgroundResource(R.drawable.icon_un_fast_forward);
            iv_playback_fast_land.setBackgroundResource(R.drawable.icon_un_fast_forward);
        }
    }

    //展示新播放面板
    private void newPlayBackUIShow() {
        iv_playback.setBackgroundResource(R.drawable.icon_playback_pause);
        iv_playback_land.setBackgroundResource(R.drawable.icon_playback_pause);
        rl_playback.setVisibility(View.VISIBLE);
        rl_playback_land.setVisibility(View.VISIBLE);

    }

    //展示快进面板
    private void playBackFastUIShow() {
        rl_playback_fast.setVisibility(View.VISIBLE);
        rl_playback_fast_land.setVisibility(View.VISIBLE);
    }


    //隐藏播放面板
    private void newPlayBackUIHide() {
        rl_playback.setVisibility(View.GONE);
        rl_playback_land.setVisibility(View.GONE);
        rl_playback_fast.setVisibility(View.GONE);
        rl_playback_fast_land.setVisibility(View.GONE);
        tx_playback_multiple.setVisibility(View.GONE);
    }


    /**
     * Builds the speed popup: 60dp wide and 35dp per entry tall, so three speeds give 105dp. A
     * pick sends "1X" as 5, "2X" as 4, "4X" as 22 and "16X" as 23, and shows the label except for
     * 1X; a label outside these four sends nothing.
     */
    private void initPopWindow() {
        List<String> playbackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        View popwindow = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_playback_multiple,
                null);
        popwindow.setBackgroundColor(getResources().getColor(R.color.C_3E_3E_3E));
        pwWith = CommonUtil.dp2px(this, 60);
        pwHeigh = CommonUtil.dp2px(this, 35) * playbackMultipleList.size();
        popupWindow = new PopupWindow(findViewById(R.id.ll_player), pwWith, pwHeigh);
        popupWindow.setContentView(popwindow);
        PopupWindowListView mplist = (PopupWindowListView) popwindow.findViewById(R.id.list);
        adapter = new PopupWindowAdapter(this, playbackMultipleList,
                selectMultiple);
        mplist.setAdapter(adapter);
        popupWindow.setFocusable(true);
        mplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position
                    , long id) {
                popupWindow.dismiss();
                if (position < playbackMultipleList.size()) {
                    selectMultiple = playbackMultipleList.get(position);
                    adapter.setSelectText(selectMultiple);
                    adapter.notifyDataSetChanged();
                    switch (selectMultiple) {
                        case "1X":
                            sendPlaybackCommand(5);
                            tx_playback_multiple.setVisibility(View.GONE);
                            break;
                        case "16X":
                            sendPlaybackCommand(23);
                            tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "4X":
                            sendPlaybackCommand(22);
                            tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "2X":
                            sendPlaybackCommand(4);
                            tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Builds the popup on first use, refreshes the highlight, and places it centred above the
     * anchor. For an anchor at x 500 and 100 wide with a 180-pixel popup, x is 500 + 50 - 90 = 460
     * and y is the anchor top minus the popup height.
     */
    private void showPlaybackMultiplePopupWindow(View view) {
        if (popupWindow == null) {
            initPopWindow();
        }
        if (null != adapter && !adapter.getSelectText().equals(selectMultiple)) {
            adapter.setSelectText(selectMultiple);
            adapter.notifyDataSetChanged();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        int x = location[0] + view.getWidth() / 2 - pwWith / 2;
        popupWindow.showAtLocation(view,
                Gravity.START | Gravity.TOP,
                x, location[1] - pwHeigh);
    }


    /**
     * 获取SD卡信息及callback
     */
    private void handleSDCardCallback(byte[] arrData) {
        //判断SD卡状态
        try {
            byte[] strModel = new byte[16];
            System.arraycopy(arrData, 0, strModel, 0, 16);
            deviceModel = MainUtil.getString(strModel);
            Log.i(TAG, "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte supportVersion = arrData[48];  //老sdk返回0，新sdk返回1
            if (supportVersion == 0) {
                oldSDCard(arrData);
            } else if (supportVersion == 1) {
                newSDCard(arrData);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Only the overlay is hidden when the card is usable; controls disabled earlier stay as
        // they are.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            Log.e(TAG, "没有检测到SDK或SD卡异常");
            //没有检测到SDK或SD卡异常
            img_ball_bg.setVisibility(View.GONE);
            img_gun_bg.setVisibility(View.GONE);
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.VISIBLE);
            setupPlayingUI();
            /////对控件的不可点击处理///////

            //1.录像
            record_vertical_iv_new.setEnabled(false);
            //2.移动侦测、自定义报警
            rl_playback_type.setEnabled(false);
            //3.标清高清
            mButtonDefinition.setEnabled(false);
            //4.声音
            mButtonVolume.setEnabled(false);
            //5.屏幕快照
            iv_screenshot.setEnabled(false);
            //6.全屏按钮
            fullscreen_iv.setEnabled(false);
            //7.选择日期
            mSelectedDateTextView.setEnabled(false);
            //8.天月切换
            iv_camera_player_calendar_left.setEnabled(false);
            iv_camera_player_calendar_right.setEnabled(false);
            //9.时间轴不可点击
            timeRuleViewPort.setEnabled(false);

            /////对控件的透明度处理///////
            //1.录像
            record_vertical_iv_new.getBackground().setAlpha(100);
            //2.移动侦测、自定义报警
            tv_playback_type.getBackground().setAlpha(100);
            //3.标清高清
            mButtonDefinition.getBackground().setAlpha(100);
            //4.声音
            mButtonVolume.getBackground().setAlpha(100);
            //5.屏幕快照
            iv_screenshot.getBackground().setAlpha(100);
            //6.全屏按钮
            fullscreen_iv.getBackground().setAlpha(100);

            // 停止视频传输
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            //解除SoftMonitor与摄像头的绑定
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            //隐藏SoftMonitor
            mSoftMonitor.setVisibility(View.INVISIBLE);
            mSoftMonitor2.setVisibility(View.INVISIBLE);
            setLiveStatus(false);
            removeLivingCountDown();
        } else {
            //有SD卡
            Log.i(TAG, "有sd卡");
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.GONE);

        }
    }

    /**
     * Reads a little-endian int at offset 40: 0 means not detected, -1 means present but not
     * ready, any other value ready.
     */
    private void oldSDCard(byte[] arrData) {
        try {
            int sdCardState = P2PPacket.byteArrayToInt_Little(arrData, 40);
            P2PPacket.byteArrayToInt_Little(arrData, 44);
            if (sdCardState == 0) {
                // 没有检测SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardState == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error  SD卡设置（2002005）");

        }
    }

    /**
     * Reads byte 49: 0, 3 and unlisted values mean ready, 4 means not detected, 1 and 2 mean
     * present but not ready.
     */
    private void newSDCard(byte[] arrData) {  //新版本SDK 48号位返回1，老版本SDK 48号位返回0

        try {
            byte byPhySdcard = arrData[49];
            byte reservedWord1 = arrData[50];
            byte reservedWord2 = arrData[51];
            if (byPhySdcard == 0) {
                //可用sd卡
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byPhySdcard == 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (byPhySdcard == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (byPhySdcard == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byPhySdcard == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error  SD卡设置（2002005）");

        }
    }


    /**
     * Capacity events open the gate when total capacity is above 0; otherwise the card is treated
     * as present but not ready, never as not detected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.VISIBLE);
            setupPlayingUI();
        } else {
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.GONE);

        }
    }


    @Override
    protected void timeStopPlay() {

    }
}
