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

/**
 * SD-card playback player screen for the gun-ball camera.
 */
public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView{

    private String TAG = "GunBallSdPlaybackPlayerActivity";

    private String recordPath;
    private String gunBallRecordPath;

    private String mDate;
    private String tmpOldPassword = "";

    /**
     * Day offsets passed when moving the selected date backward or forward.
     */
    private final int REDUCE_ONE_DAY = -1;
    private final int ADD_ONE_DAY = 1;

    boolean netWorkIsTure;

    String deviceModel;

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

    @BindView(R.id.rl_playback_fast)
    FrameLayout rl_playback_fast;

    @BindView(R.id.rl_playback_fast_land)
    FrameLayout rl_playback_fast_land;

    @BindView(R.id.iv_playback_fast)
    ImageView iv_playback_fast;   //回放 快进 快退图标

    @BindView(R.id.iv_playback_fast_land)
    ImageView iv_playback_fast_land;   //回放 快进 快退图标

    @BindView(R.id.tx_playback_multiple)
    TextView tx_playback_multiple;   //回放 快进 快退倍数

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

    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;   //码流

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;   //码流

    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;

    @BindView(R.id.title_landscape_rl)
    RelativeLayout title_landscape_rl;

    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;

    @BindView(R.id.tv_scan_time)
    TextView tv_scan_time;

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

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;

    @BindView(R.id.rl_monitor2)
    RelativeLayout rl_monitor2;

    @BindView(R.id.li_sd_card_is_not_detected_or_abnormal)
    LinearLayout li_sd_card_is_not_detected_or_abnormal;

    @BindView(R.id.rl_sd_card_record)
    RelativeLayout rl_sd_card_record;

    @BindView(R.id.tv_sd_status)
    TextView tv_sd_status;

    ImageView img_ball_bg;
    ImageView img_gun_bg;
    TextView title_tv;
    List<TimeRuleView.TimePart> timePartLists;

    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    // 是否是云接入监控
    protected boolean mShowCloudPlayMonitor = false;
    protected ThreadTimer mThreadShowRecordTime;
    protected Bitmap mPlayerBgBitmap;

    protected String mCloudUrl;

    public boolean isLocalMonitor = false;
    private boolean isOnTouchCall = false;

    private boolean isPrivavyHide = false;

    boolean isGunLivePlay = true;

    private boolean mIsInit = true;

    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    SoftMonitor mSoftMonitor2;

    private boolean isFenestruleStatus = true;

    private RelativeLayout rl_all_videos;
    private LinearLayout lin_down;

    /**
     * The two AV channel indexes, 0 and 1, that this screen uses.
     */
    private final int defaultAvChannel = 0;
    private final int defaultAvChannel2 = 1;
    private int cloudScreenWidth;
    private int cloudScreenHeight;
    private FrameLayout cloudSurfaceView;
    private int initCloudVideoHeight;
    PopupWindow popupWindow;
    PopupWindowAdapter adapter;
    private PrivacyHideView privacyHideView;
    private OutOfTrafficView outOfTrafficView;
    /**
     * The loading widget is reset before stopping and disconnecting, so the screen does not stay
     * in its loading state after the timeout.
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
     * 30000 * 1000 is computed in int arithmetic before widening to long; the product, 30,000,000,
     * is below the int limit of 2,147,483,647, so it does not overflow.
     */
    private long recordingTime = 30000 * 1000;

    private RecyclerView recycleview;

    private View view;

    private Dialog dialog;
    GunBallPlayBackTypeListAdapter gunBallPlayBackTypeListAdapter;
    EasyPopup popWindow;

    int pwWith;
    int pwHeigh;

    private boolean isExit;
    private View view_all_select;
    private TextView tv_recording_settings;

    private List<String> algorithmList = new ArrayList<>();
    private List<String> countList = new ArrayList<>();
    private List<String> itemSelectList = new ArrayList<>();

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: // 录像时间
                    // A new ThreadTimer is created and started on every 512 message and is given
                    // mLocalHandler.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Sound is turned on whenever recording starts with the volume off.
                    if (!mVolumeOn) changeSoundVolume(true);
                    break;
                case 513: // 隐藏控制栏
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 514: // 按天加载录像数据
                    // Any other queued 514 is dropped first, so a burst of date changes leads to a
                    // single query for the current searchDate.
                    mLocalHandler.removeMessages(514);
                    // This is the start of searchDate as a UTC timestamp, worked out from the
                    // device time zone and its daylight-saving flag.
                    long startTimeInMills = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime); // UTC
                    getVideoEventList(startTimeInMills,0, mSelectedChannel, searchDate, isLocalMonitor);  //查询当天的数据
                    break;
                case 517: // 回放列表
                    handleGetPlaybackListMsg();
                    break;
                case 518: // 更新时间
                    Bundle bundle = msg.getData();
                    long mGetCurPlaybackTime = bundle.getLong("recordTime");
                    String showTime = bundle.getString("showStr");
                    record_vertical_iv_new.setText(showTime);
                    // The record button is enabled only once the reported recordTime reaches 1500.
                    // Below that, its state is left unchanged.
                    if (mGetCurPlaybackTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                // Unlike 518, this enables the record button with no time threshold.
                case 519: // 仅启用录像按钮
                    recordBtnClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private boolean mSpeakingInited = false;
    /**
     * When this overtime task runs, listening on the selected channel stops and the playing UI is
     * restored.
     */
    private Runnable mAudioStartOvertime = new Runnable() {
        @Override
        public void run () {
            stopListening(mSelectedChannel);
            setupPlayingUI();
        }
    };

    /**
     * The body only re-posts itself every 2 * 60 * 1000 = 120000 ms. Once posted, it keeps
     * recurring until it is removed from mP2PHandler.
     */
    Runnable batteryRunnable = new Runnable() {
        @Override
        public void run () {
            //2分钟一次
            mP2PHandler.postDelayed(this, 2 * 60 * 1000);
        }
    };
    int times = 0;


    /**
     * The runnable re-posts itself every 600000 ms (10 minutes) only from the two carrier
     * branches. If mDeviceInfo is null, or the device matches neither branch, polling stops until
     * the runnable is posted again.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // The query is skipped when the UID or ICCID is empty, the network type is not
                    // "2", or the left usage is exactly "0". The next poll is still scheduled.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times counts only the queries actually sent, and its value is passed to
                        // the presenter with each one.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 600000);//10分钟轮询一次
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // This branch checks left usage against "0.0", not "0". Any other text,
                    // including "0", still lets the query go out.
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
     * Sound-detection events. This list is consulted for seeking only when mPlaybackBeanList is
     * null or empty.
     */
    public List<AlarmRecordTimeBean> mDetectEventsList = new ArrayList<>();       //声音侦测事件

    private boolean isTimeChangedListener = false;

    /**
     * onTimeChanged only updates the scrub-time label while dragging; seeking happens only in
     * onTimeChangeEnd.
     */
    TimeRuleView.OnTimeChangedListener timeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long updateTime) {
            tv_scan_time.setVisibility(View.VISIBLE);
            tv_scan_time.setText(TimeUtil.formatTimeHHmmss(updateTime));

            // This flag is cleared on every drag update.
            isTimeChangedListener = false;
        }

        @Override
        public void onTimeChangeEnd(long updateTime) {
            // Both prepare flags are cleared at the end of every seek, so either monitor must
            // prepare again before the new position plays.
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            // Only the first non-empty list is consulted, in the order playback list,
            // sound-detection events, then alarm records. The last entry's endTime is taken as the
            // end of the available recording, so each list must be ordered by time.
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                Log.e(TAG, "onTimeChangeEnd--endTime:" + mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime);
                if (updateTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                    Log.i(TAG, "回放->无录像");
                    // stopPlay runs only while the no-video label is still hidden. Dragging past
                    // the end again after the label is shown does not stop playback a second time.
                    if (tv_no_video_time.getVisibility() == View.GONE) {
                        isNoTimeVideo = true;
                        stopPlay();
                    }
                    // Only the playback-list branch hides the playback UI here and shows the
                    // fast-play UI in the other case; the event branches leave those views as they
                    // are.
                    newPlayBackUIHide();
                    tv_no_video_time.setVisibility(View.VISIBLE);
                } else {
                    Log.i(TAG, "回放->有录像");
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
            // Steps back one day and searches again; this is the same value as REDUCE_ONE_DAY.
            addDateAndSearch(-1);
        }

        @Override
        public void afterDayClick() {
            // Steps forward one day and searches again; this is the same value as ADD_ONE_DAY.
            addDateAndSearch(1);
        }
    };
    /**
     * Playback speed multiple shown to the user, defaulting to "1X".
     */
    private boolean isViewAllSelect = true;
    //回放速度倍数，默认1X

    String selectMultiple = "1X";

}
