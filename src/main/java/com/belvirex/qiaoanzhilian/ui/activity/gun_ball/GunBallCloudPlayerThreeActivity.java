package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.CloudPlayGestureDetector;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.GestureCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.DeleteCloudVideoCollectEvent;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IMediaPlayListener;
import com.raldatro.lib_video.ijk.My2MediaController;
import com.raldatro.lib_video.ijk.OnActionBarChangeListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Collects several callback roles in one screen: the backup presenter's view, the gesture
 * detector's callback, the cloud play adapter's callback, the download presenter's callback and
 * the download monitor's finish listener, so every result below lands on this activity.
 */
public class GunBallCloudPlayerThreeActivity extends BelvirexBaseActivity implements BackupCsVideoView, GestureCallback,
        CloudPlayCallback,CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private ActivityGunBallCloudPlayerThreeBinding binding;
    /**
     * Guard for stopCloudPlay: set true by playCloudVideo and by the mobile-data decline branch,
     * and reset by stopCloudPlay, so a second stop in a row does not touch the players again.
     */
    private boolean mCloudPlaying = false;
    /**
     * When null, empty or "Y", and the device is the user's own, initData shows the collect
     * button.
     */
    private String support_backup;
    /**
     * Set when the first player starts; its pause listener reports the elapsed time only if it
     * exceeds 2 seconds.
     */
    private long mVideoStartTime;
    /**
     * Built once in getPopup during onCreate; backupSucess calls isShowing on it directly, so
     * getPopup must have run before any backup result arrives.
     */
    private PopupWindow collectionSuccessPopup;
    private boolean isTimeAlum;
    /**
     * The full-screen button last clicked on the media controller; its selected state follows the
     * full-screen flag.
     */
    public View viewFull;
    private String TAG = "GunBallCloudPlayerActivity";
    private View voice_view;
    /**
     * 1 means the current video is collected; initIntent, playCloudVideo and getCloudUrlsSuccess
     * copy it into the binding's isCollect flag, and collect, uncollect and delete events set it
     * to 1 or 0.
     */
    public int backupFlag;
    private PopupwindowHelper mPopupwindowHelper;

    public String mGun2CloudUrl;
    public String mFourCamGunCloudUrl;

    /**
     * Dialog returned by DownloadVideoMonitor.addDownloadTask; it is dismissed before collecting
     * or snapshotting and updated with the result in onSuccess and onFailure.
     */
    private ToastLikeDialog mDownloadDialog;
    //来源页面标识
    public String activity_str;
    private boolean isFiveCamera;

    /**
     * Read from "cloud_play_type" with -1 when absent and passed to the adapter that fetches next
     * and previous URLs.
     */
    private int mCloudType;
    //设备ID及云视频路径
    public String mDevUID,mCloudUrl,mGunCloudUrl;
    public NewDeviceInfo mDeviceInfo ;
    /**
     * Loads neighbouring cloud videos; it answers through getCloudUrlSuccess, or through
     * noNextFile and noPreviousFile when there is nothing to play.
     */
    private CloudPlayerAdapter adapter;

    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private BackupCsData mBackupCsData;

    /**
     * Cleared by every player's prepared listener.
     */
    public boolean isLoadCloudVideo = false;
    /**
     * One prepared flag per player; prepareShowVideo and isCanScreenChanged need the first three,
     * plus the fourth when the channel count is at least 4, and playCloudVideo resets all four to
     * false before a new load.
     */
    public boolean video1Prepared = false;
    public boolean video2Prepared = false;
    public boolean video3Prepared = false;
    public boolean video4Prepared = false;
    /**
     * One completion flag per player; playCompletion needs every active one, and they are reset in
     * playCloudVideo and when the user replays from playerOrPauseClick.
     */
    public boolean playComplete1 = false;
    public boolean playComplete2 = false;
    public boolean playComplete3 = false;
    public boolean playComplete4 = false;

    private CloudVideoData.VideoContent videoContent;
    private MessageData mMessageData;
    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
    private AndroidMediaController mMediaController;
    /**
     * Both anchors point to the same scroll layout; the second is passed to setMediaController2,
     * which is used for the last player in landscape and full screen.
     */
    private View anchorViewMediaController, anchorViewMediaController2;
    private GestureDetector gestureDetector;
    /**
     * Message 4627 hides the media controller and message 4628 dismisses the collect-success
     * popup; onDestroy clears every pending message and posted runnable.
     */
    private MyHandler myHandler;
    /**
     * Checked for null in playCloudVideo before restoring the volume; setSilent and setAudio fetch
     * their own AudioManager from the system service instead of using this field.
     */
    public AudioManager audioManager;
    /**
     * Music-stream volume saved before muting and restored on unmute; volume-change events and the
     * volume gesture also update it.
     */
    public int currentVolume;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    /**
     * Stays true until the user picks either play option in the mobile-data dialog; after that
     * prePlayCloudVideo plays straight away without asking again.
     */
    private boolean mShouldShowDataDialogIfNeed = true;
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Set when the user declines playback over mobile data; playerOrPauseClick then reruns
     * prePlayCloudVideo instead of resuming paused players, and playCloudVideo clears it.
     */
    public boolean phoneDataInterrupt = false;
    public boolean isFirstLiveVideo = true;
    /**
     * Passed to DownloadVideoMonitor.checkTaskIfDownloading, which reports whether the download
     * button should be enabled for the current video; the value goes straight into the binding.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean enable) {
            binding.setIsDownloadEnable(enable);
            return null;
        }
    };


    /**
     * The content view is set through DataBindingUtil in onCreate instead of through this layout
     * id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Default height in pixels until initView recomputes it as screen width times 9/16; for a 1080
     * px wide screen that gives 1080 * 9 / 16 = 607.5, cast to 607.
     */
    private int playerHeight = 220;
    /**
     * Screen height minus 135 dp, minus the navigation bar when it is visible; isSmallScreen
     * compares it with the height of the stacked lower players.
     */
    public int usableScreenHeight;
    //播放器视图是否在底部
    public boolean scrollViewIsBottom = true;
    /**
     * Tracks the mute state shown on the controller's voice button; setAudio and onResponse
     * recompute it from the volume.
     */
    private boolean isSilent = false;
    /**
     * Set when the user taps the voice button so that onResponse ignores the next volume-change
     * event, which is caused by this screen's own setStreamVolume call.
     */
    private boolean isClickSilent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of the init calls matters: initIntent writes into the binding and sets the
        // channel count, initIjkVideoView in initView reads that count, initData may start
        // playback that needs the media controller from initView, and checkDownloading needs
        // mBackupCsData from the intent.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_cloud_player_three);
        anchorViewMediaController = binding.cameraScrollLayout;
        anchorViewMediaController2 = binding.cameraScrollLayout;
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);//设置文字颜色白色
        initIntent();
        initView();
        initData();
        initEvent();
        getPopup();
        // The extra image is shown only when the running package name equals
        // PlatformConstant.PKG_NAME_COWELF.
        binding.cowelfIv.setVisibility(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()) ? View.VISIBLE : View.GONE);
        checkDownloading();
    }

    /**
     * 检查当前视频是否正在下载
     */
    private void checkDownloading() {
        // The id is built from the device UId and the backup data's source event ids, the same way
        // onSuccess and onFailure build it, so mBackupCsData must be non-null here.
        String videoId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        DownloadVideoMonitor.checkTaskIfDownloading(videoId, downloadEnableListener);
    }

    /**
     * 初始化Intent携带的数据
     */
    private void initIntent() {
        // Reads the stream URLs, device info, backup data and source-page flags that drive the
        // rest of the screen.
        Intent intent = getIntent();
        if (intent != null) {
            mCloudUrl = intent.getStringExtra("url");
            mGunCloudUrl = intent.getStringExtra("gun_url");
            mGun2CloudUrl = intent.getStringExtra("gun_url2");
            mFourCamGunCloudUrl = intent.getStringExtra("FOUR_CAM_GUN_CLOUD_URL");
        }
        LogUtils.i(TAG, "mGunCloudUrl = " + mGunCloudUrl+" ,mGun2CloudUrl = "+mGun2CloudUrl+" ," +
                "mFourCamGunCloudUrl = "+mFourCamGunCloudUrl);
        // Created before any code that posts to it, including the back button and full-screen
        // handlers.
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // Every later check of channel count reads this binding value: 4 turns on the fourth
        // player, 3 leaves it out.
        binding.setChannelNum(DeviceConfig.FiveCamera(mDeviceInfo) ? 4 : 3);
        mDevUID = mDeviceInfo.getDeviceid();
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        // The adapter receives the whole intent and this activity as its callback.
        adapter = new CloudPlayerAdapter(this, mCloudType,getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        if (mBackupCsData != null) {
            backupFlag = mBackupCsData.getBackup_flag();
            Log.e(TAG, "backupFlag:" + backupFlag);
            // Only a flag of exactly 1 shows the video as collected; any other value shows it as
            // not collected.
            if (backupFlag == 1) {
                binding.setIsCollect(true);
            } else {
                binding.setIsCollect(false);
            }
        }
        support_backup = getIntent().getStringExtra("support_backup");

        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");

        videoContent = (CloudVideoData.VideoContent) getIntent().getSerializableExtra("VideoContent");

        mMessageData = (MessageData) getIntent().getSerializableExtra("MessageData");
        activity_str = getIntent().getStringExtra("activity");
        // activity_str must be present in the intent, since equals is called on it; the value
        // "BackupCloudVideo" marks the screen as opened from the backup list.
        binding.setIsBackUp(activity_str.equals("BackupCloudVideo"));
        binding.setIsTimeAlum(isTimeAlum);
    }

    /**
     * Sizes the player areas, creates the presenters, wires every player's prepared, completion
     * and play listeners, and sets the top margin below the status bar.
     */
    private void initView() {
        AppUtil.keepScreenOn(this);
        // Posted to the title view's queue, so the sizes below are applied after onCreate has
        // returned.
        binding.titleInclude.post(() -> {
            // Height of one 16:9 player for the full screen width.
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9f / 16f);
            //获取可以使用的页面高度
            if(BarUtils.isNavBarVisible(this)){
                usableScreenHeight = QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.dp2px(this, 135)
                        - QMUIDisplayHelper.getNavMenuHeight(this);//底部虚拟按钮栏
            }else {
                usableScreenHeight = QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.dp2px(this, 135);
            }

            LogUtils.i(TAG, "页面可使用高度 = " + usableScreenHeight);
            binding.lineIjk1.getLayoutParams().height = playerHeight;
            // The lower block holds channelNum - 1 players stacked; with 3 channels and
            // playerHeight 607 it is 2 * 607 = 1214 px tall.
            binding.lineIjk2.getLayoutParams().height = playerHeight * (binding.getChannelNum()-1);
            binding.ijkVideoView2.getLayoutParams().height = playerHeight;
            binding.ijkVideoView3.getLayoutParams().height = playerHeight;
            binding.ijkVideoView4.getLayoutParams().height = playerHeight;

            binding.imgBg2.getLayoutParams().height = playerHeight;
            binding.imgBg3.getLayoutParams().height = playerHeight;
            binding.imgBg4.getLayoutParams().height = playerHeight;
        });
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        initIjkVideoView();
        // 播放器准备就绪
        binding.ijkVideoView.setOnPreparedListener(iMediaPlayer -> {
            // 完成loading
            isLoadCloudVideo = false;
            video1Prepared = true;
            prepareShowVideo();
        });
        binding.ijkVideoView2.setOnPreparedListener(iMediaPlayer -> {
            // 完成loading
            isLoadCloudVideo = false;
            video2Prepared = true;
            prepareShowVideo();
        });
        binding.ijkVideoView3.setOnPreparedListener(iMediaPlayer -> {
            // 完成loading
            isLoadCloudVideo = false;
            video3Prepared = true;
            prepareShowVideo();
        });
        binding.ijkVideoView4.setOnPreparedListener(iMediaPlayer -> {
            // 完成loading
            isLoadCloudVideo = false;
            video4Prepared = true;
            prepareShowVideo();
        });
        // Only the first player reports play time: onStart records the time, and onPause reports
        // whole seconds when more than 2 s have passed, for example 5400 ms gives 5.
        binding.ijkVideoView.setIMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onStart() {
                mVideoStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPause() {
                long videoEndTime = System.currentTimeMillis();
                long time = videoEndTime - mVideoStartTime;
                if (time > 2 * 1000) {
                    Map<String, Object> values = new HashMap<>();
                    values.put("video_id", mCloudUrl + "," + mGunCloudUrl + "," + mGun2CloudUrl);
                    values.put("time", time / 1000);
                    MainEventClsLogger.reportEvent("3",
                            "cloud_replay_play_time", "cloud_replay", new Gson().toJson(values));
                }
            }
        });
        // Each completion listener records its own flag; playCompletion reacts only once all
        // active channels have finished.
        binding.ijkVideoView.setOnCompletionListener(iMediaPlayer -> {
            playComplete1 = true;
            playCompletion();
        });
        binding.ijkVideoView2.setOnCompletionListener(iMediaPlayer -> {
            playComplete2 = true;
            playCompletion();
        });
        binding.ijkVideoView3.setOnCompletionListener(iMediaPlayer -> {
            playComplete3 = true;
            playCompletion();
        });
        binding.ijkVideoView4.setOnCompletionListener(iMediaPlayer -> {
            playComplete4 = true;
            playCompletion();
        });
        // Enabled by default; checkDownloading in onCreate may turn it off again if the current
        // video is already downloading.
        binding.setIsDownloadEnable(true);
        binding.bottomLayout.bringToFront();
        // Stopped again in onDestroy.
        ListenerUtils.startListening(this);
        setTitleAndScrollViewMarginTop(StatusBarUtil.getStatusBarHeightNew(this));
    }

    /**
     * One media controller is shared by all players; the fourth player gets it and the HUD view
     * only when the channel count is at least 4.
     */
    private void initIjkVideoView() {
        mMediaController = new AndroidMediaController(this, false);
        mMediaController.setOnClickListenerCallback(new My2MediaController.OnClickListenerCallback() {
            @Override
            public void onFullScreenClick(View iv_fullScreen) {
                viewFull = iv_fullScreen;
                if (!binding.getFullScreen()) {
                    setFullScreen();
                } else {
                    cancelFullScreen();
                }
            }

            @Override
            public void onResumeOrPauseClick(View iv_resume_or_pause, boolean selected) {

            }

            @Override
            public void onVoiceClick(View iv_voice) {
                voice_view = iv_voice;
                // 切换状态
                isSilent = !isSilent;
                isClickSilent = true;
                setSilent(isSilent, iv_voice);
            }

        });
        // While the controller bar is visible the lower player block cannot be dragged; when it
        // hides, dragging follows the full-screen flag.
        mMediaController.setOnActionBarChangeListener(new OnActionBarChangeListener() {
            @Override
            public void onShow() {
                binding.lineIjk2.setEnableDrag(false);
                binding.setShowMediaController(true);
            }

            @Override
            public void onHide() {
                binding.lineIjk2.setEnableDrag(binding.getFullScreen());
                binding.setShowMediaController(false);
            }
        });
        binding.ijkVideoView.setMediaController(mMediaController, anchorViewMediaController);
        binding.ijkVideoView2.setMediaController(mMediaController, anchorViewMediaController);
        binding.ijkVideoView3.setMediaController(mMediaController, anchorViewMediaController);
        if(binding.getChannelNum()>=4){
            binding.ijkVideoView4.setMediaController(mMediaController, anchorViewMediaController);
        }
        binding.ijkVideoView.setHudView(binding.hudView);
        binding.ijkVideoView2.setHudView(binding.hudView);
        binding.ijkVideoView3.setHudView(binding.hudView);
        if(binding.getChannelNum()>=4){
            binding.ijkVideoView4.setHudView(binding.hudView);
        }
        setGestureDetector();
    }

    /**
     * The detector reports back through GestureCallback to setAudio, setLightness, screenChange
     * and isCanScreenChanged.
     */
    public void setGestureDetector() {
        CloudPlayGestureDetector detector = new CloudPlayGestureDetector();
        detector.setGestureCallbackGunBall(this);
        gestureDetector = new GestureDetector(detector);
    }

    /**
     * Autoplay is off here; playback starts from prepareShowVideo once all players are prepared.
     */
    private void initData() {
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        // Playback starts only when the first three URLs are present, and with four channels only
        // when the fourth URL is present too.
        if (mCloudUrl != null && mGunCloudUrl != null && mGun2CloudUrl != null) {
            if(binding.getChannelNum()<4 || mFourCamGunCloudUrl != null){
                prePlayCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl,mFourCamGunCloudUrl, false);
            }
        }
        LogUtils.i(TAG, "support_backup = " + support_backup+",selfDevice = "+mDeviceInfo.selfDevice());
        // A null or empty support_backup counts the same as "Y"; the collect button also needs
        // selfDevice to be true.
        if ((TextUtils.isEmpty(support_backup) || TextUtils.equals("Y", support_backup)) && mDeviceInfo.selfDevice()) {
            binding.setIsShowCollect(true);
        }
    }

    private void initEvent() {
        // In full screen the back button leaves full screen and, 500 ms later, deselects the
        // controller's full-screen icon; otherwise it closes the screen.
        binding.returnBack.setOnClickListener(v -> {
            if (binding.getFullScreen()) {
                cancelFullScreen();
                myHandler.postDelayed(() -> mMediaController.getIv_fullScreen().setSelected(false), 500);
            } else {
                finish();
            }
        });
        // Returning true in full screen consumes the touch so the scroll layout does not scroll
        // under the landscape players.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            if (binding.getFullScreen()) {
                return true;
            }
            return false;
        });
        // The listener is set on a shared M3U8Utils instance and cleared in onDestroy; failures
        // are moved to the UI thread before the toast and dismissing the loading dialog.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {
            @Override
            public void playVideoSuccess() {

            }

            @Override
            public void playVideoFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("文件读取失败，请稍后再试！");
                        dismissLoading();
                    }
                });
            }
        });
        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"3");
    }

    /**
     * Called with the status bar height in portrait and with 0 in full screen; the casts require
     * the title's parent to be a ConstraintLayout and lineIjk1's parent a RelativeLayout.
     */
    private void setTitleAndScrollViewMarginTop(int topMargin) {
        ViewGroup.MarginLayoutParams titleParams = (ConstraintLayout.LayoutParams) binding.titleInclude.getLayoutParams();
        titleParams.topMargin = topMargin;
        binding.titleInclude.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams lineIjk1Params = (RelativeLayout.LayoutParams) binding.lineIjk1.getLayoutParams();
        lineIjk1Params.topMargin = topMargin;
        binding.lineIjk1.setLayoutParams(lineIjk1Params);
    }

    /**
     * The fourth player is paused only in four-channel mode.
     */
    private void playPause() {
        binding.ijkVideoView.pause();
        binding.ijkVideoView2.pause();
        binding.ijkVideoView3.pause();
        if (binding.getChannelNum() >= 4) {
            binding.ijkVideoView4.pause();
        }
    }

    /**
     * The fourth player is started only in four-channel mode.
     */
    private void playStart() {
        binding.ijkVideoView.start();
        binding.ijkVideoView2.start();
        binding.ijkVideoView3.start();
        if (binding.getChannelNum() >= 4) {
            binding.ijkVideoView4.start();
        }
    }

    /**
     * Switches both play buttons to the replay icon and selected state once every active player
     * has finished, so the next tap goes through the replay branch of playerOrPauseClick.
     */
    private void playCompletion() {
        boolean canPlayMode = playComplete1 && playComplete2 && playComplete3;
        if (binding.getChannelNum() >= 4) {
            canPlayMode = canPlayMode && playComplete4;
        }
        if (canPlayMode) {
            LogUtils.i(TAG, "视频播放完成");
            binding.ivPlayerOrPause.setImageResource(R.drawable.ic_cloud_replay);
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_cloud_replay_land);
            binding.ivPlayerOrPauseLand.setSelected(true);
            Map<String, Object> values = new HashMap<>();
            // The reported id joins the first three URLs and, with four channels, the fourth one
            // as well.
            values.put("video_id", mCloudUrl + "," + mGunCloudUrl + "," + mGun2CloudUrl +(binding.getChannelNum()>=4?","+mFourCamGunCloudUrl:""));
            // Duration is taken from the first player only, in whole seconds.
            values.put("time", binding.ijkVideoView.getDuration() / 1000);
            MainEventClsLogger.reportEvent("3",
                    "cloud_replay_play_time",
                    "cloud_replay", new Gson().toJson(values));
        }
    }

    /**
     * Starts all players together once the last active one reports prepared, then attaches the
     * media controller to match the current screen mode.
     */
    private void prepareShowVideo() {
        LogUtils.i(TAG, "video1Prepared = " + video1Prepared + " video2Prepared =" + video2Prepared +
                " video3Prepared =" + video3Prepared+(binding.getChannelNum()<4?"":" video4Prepared ="+video4Prepared));
        boolean canPlayMode = video1Prepared && video2Prepared && video3Prepared;
        if (binding.getChannelNum() >= 4) {
            canPlayMode = canPlayMode && video4Prepared;
        }
        if (canPlayMode) {
            playStart();
            // In full screen only the last active player, the fourth or the third, gets the
            // controller through setMediaController2; in portrait every active player gets it
            // again.
            if (binding.getFullScreen()) {
               if(binding.getChannelNum()>=4){
                   binding.ijkVideoView4.setMediaController2(mMediaController, anchorViewMediaController2);
               }else {
                   binding.ijkVideoView3.setMediaController2(mMediaController, anchorViewMediaController2);
               }
            } else {
                binding.ijkVideoView.setMediaController(mMediaController, anchorViewMediaController);
                binding.ijkVideoView2.setMediaController(mMediaController, anchorViewMediaController);
                binding.ijkVideoView3.setMediaController(mMediaController, anchorViewMediaController);
                if (binding.getChannelNum() >= 4) {
                    binding.ijkVideoView4.setMediaController(mMediaController, anchorViewMediaController);
                }
            }
            binding.bottomLayout.bringToFront();

            // 延迟关闭加载框并显示引导
            new Handler().postDelayed(() -> {
                dismissLoading();
                binding.setIsPlay(true);
                isShowGuide();
            }, 800);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            showLandPortUI(false);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            showLandPortUI(true);
        }
    }

    /**
     * Rearranges the players in place: landscape puts the lower channels in one row of 16:9 tiles
     * along the right edge, portrait stacks them under the first player again, each at
     * playerHeight.
     */
    public void showLandPortUI(boolean isPortSet){
        if (!isPortSet) {
            if (binding.getChannelNum() >= 4) {
                binding.ijkVideoView4.setMediaController2(mMediaController, anchorViewMediaController2);
            }else {
                binding.ijkVideoView3.setMediaController2(mMediaController, anchorViewMediaController2);
            }
            // 横屏状态设置 mLineIjk1 Video根据实际比率显示
            binding.lineIjk1.getLayoutParams().height = ComponentManager.mWidth;
            // 横屏状态设置 mLineIjk2 LinLiveContent ijkVideoView2,3,4 按channel 等分覆盖  16:9  实际比率显示
            RelativeLayout.LayoutParams lineIjk2Params = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
            lineIjk2Params.removeRule(RelativeLayout.BELOW);
            lineIjk2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lineIjk2Params.height = ComponentManager.mWidth;
            binding.lineIjk2.setLayoutParams(lineIjk2Params);
            // 横屏状态设置 mlinLiveContent2  ijkVideoView2,3,4 按channel 等分覆盖
            RelativeLayout.LayoutParams linLiveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // Row height is a third of mWidth and its width covers channelNum - 1 tiles at 16:9;
            // with mWidth 1080 and 4 channels: 1080 / 3 = 360, 360 * 16 * 3 / 9 = 1920; with 3
            // channels 360 * 16 * 2 / 9 = 1280.
            linLiveContent2Params.width = ComponentManager.mWidth / 3 * 16 * (binding.getChannelNum() - 1) / 9;
            linLiveContent2Params.height = ComponentManager.mWidth / 3;
            linLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linLiveContent2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            //横屏ijkVideoView2 为 linLiveContent2 左侧 高度为屏幕宽度三分之一 16:9
            RelativeLayout.LayoutParams ijkVideoView2Params = (RelativeLayout.LayoutParams) binding.ijkVideoView2.getLayoutParams();
            // Each tile gets an equal share of the row width; with 1920 and 4 channels that is
            // 1920 / 3 = 640 wide and 360 high, which is 16:9.
            ijkVideoView2Params.width = linLiveContent2Params.width / (binding.getChannelNum() - 1);
            ijkVideoView2Params.height = linLiveContent2Params.height;
            ijkVideoView2Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.ijkVideoView2.setLayoutParams(ijkVideoView2Params);
            // imgBg2 is given the same LayoutParams object as ijkVideoView2, so both views share
            // one set of params; the same holds for imgBg3 and imgBg4 below.
            binding.imgBg2.setLayoutParams(ijkVideoView2Params);
            // 横屏ijkVideoView4 为 linLiveContent2 右侧 实际比率显示 16:9
            if (binding.getChannelNum() >= 4) {
                RelativeLayout.LayoutParams ijkVideoView4Params = (RelativeLayout.LayoutParams) binding.ijkVideoView4.getLayoutParams();
                ijkVideoView4Params.width = linLiveContent2Params.width / (binding.getChannelNum() - 1);
                ijkVideoView4Params.height = linLiveContent2Params.height;
                ijkVideoView4Params.removeRule(RelativeLayout.BELOW);
                ijkVideoView4Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                binding.ijkVideoView4.setLayoutParams(ijkVideoView4Params);
                binding.imgBg4.setLayoutParams(ijkVideoView4Params);
            }
            // 横屏ijkVideoView3 四路时居中，三路时在 linLiveContent2 右侧 实际比率显示 16:9
            RelativeLayout.LayoutParams ijkVideoView3Params = (RelativeLayout.LayoutParams) binding.ijkVideoView3.getLayoutParams();
            ijkVideoView3Params.width = linLiveContent2Params.width / (binding.getChannelNum() - 1);
            ijkVideoView3Params.height =  linLiveContent2Params.height;
            ijkVideoView3Params.removeRule(RelativeLayout.BELOW);
            if (binding.getChannelNum() >= 4) {
                ijkVideoView3Params.addRule(RelativeLayout.RIGHT_OF, R.id.ijkVideoView2);
                ijkVideoView3Params.addRule(RelativeLayout.LEFT_OF, R.id.ijkVideoView4);
            } else {
                ijkVideoView3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            binding.ijkVideoView3.setLayoutParams(ijkVideoView3Params);
            binding.imgBg3.setLayoutParams(ijkVideoView3Params);
            // Logs the four player widths 200 ms later, after the new layout has had time to
            // apply.
            binding.ijkVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("testtest",binding.ijkVideoView.getWidth()+","+binding.ijkVideoView2.getWidth()+","+binding.ijkVideoView3.getWidth()+","+binding.ijkVideoView4.getWidth());
                }
            },200);
        } else {
            // Portrait undoes each landscape rule: the lower block goes back below line_ijk1, each
            // tile spans the full width at playerHeight, and the third and fourth players are
            // stacked again with BELOW rules.
            if (binding.getChannelNum() >= 4) {
                binding.ijkVideoView4.setMediaController(mMediaController, anchorViewMediaController);
            } else {
                binding.ijkVideoView3.setMediaController(mMediaController, anchorViewMediaController);
            }
            binding.lineIjk1.getLayoutParams().height = playerHeight;
            binding.lineIjk2.getLayoutParams().height = playerHeight * (binding.getChannelNum() - 1);
            RelativeLayout.LayoutParams lineIjk2Params = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
            lineIjk2Params.addRule(RelativeLayout.BELOW, R.id.line_ijk1);
            lineIjk2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lineIjk2Params.height = playerHeight * (binding.getChannelNum() - 1);
            binding.lineIjk2.setLayoutParams(lineIjk2Params);

            RelativeLayout.LayoutParams linLiveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2Params.height = playerHeight * (binding.getChannelNum() - 1);
            linLiveContent2Params.setMargins(0, 0, 0, 0);


            RelativeLayout.LayoutParams ijkVideoView2Params = (RelativeLayout.LayoutParams) binding.ijkVideoView2.getLayoutParams();
            ijkVideoView2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ijkVideoView2Params.height = playerHeight;
            ijkVideoView2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.ijkVideoView2.setLayoutParams(ijkVideoView2Params);
            binding.imgBg2.setLayoutParams(ijkVideoView2Params);

            RelativeLayout.LayoutParams ijkVideoView3Params = (RelativeLayout.LayoutParams) binding.ijkVideoView3.getLayoutParams();
            ijkVideoView3Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ijkVideoView3Params.height = playerHeight;
            if (binding.getChannelNum() >= 4) {
                ijkVideoView3Params.removeRule(RelativeLayout.RIGHT_OF);
                ijkVideoView3Params.removeRule(RelativeLayout.LEFT_OF);
            } else {
                ijkVideoView3Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            ijkVideoView3Params.addRule(RelativeLayout.BELOW, R.id.ijkVideoView2);
            binding.ijkVideoView3.setLayoutParams(ijkVideoView3Params);
            binding.imgBg3.setLayoutParams(ijkVideoView3Params);
            if (binding.getChannelNum() >= 4) {
                RelativeLayout.LayoutParams ijkVideoView4Params = (RelativeLayout.LayoutParams) binding.ijkVideoView4.getLayoutParams();
                ijkVideoView4Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                ijkVideoView4Params.height = playerHeight;
                ijkVideoView4Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ijkVideoView4Params.addRule(RelativeLayout.BELOW, R.id.ijkVideoView3);
                binding.ijkVideoView4.setLayoutParams(ijkVideoView4Params);
                binding.imgBg4.setLayoutParams(ijkVideoView4Params);
            }
        }
        // Keeps the bottom control bar above the resized players.
        binding.bottomLayout.bringToFront();
    }

    /**
     * Uses 270, which maps to SCREEN_ORIENTATION_LANDSCAPE.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 90 requests reverse landscape and 270 landscape; any other value keeps the current requested
     * orientation but still switches to full-screen mode.
     */
    private void setFullScreen(int orientation) {
        binding.setFullScreen(true);
        if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setFullScreen(this);
        if (viewFull != null) {
            viewFull.setSelected(true);
        }
        // Only the first player gets the controller here; prepareShowVideo and showLandPortUI
        // attach it to the last player with setMediaController2.
        binding.ijkVideoView.setMediaController(mMediaController);
        // Arms message 4627 so the controller bar hides itself after 3 seconds.
        showMediaController();
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
        // Full screen has no status bar gap, so the top margin goes to 0.
        setTitleAndScrollViewMarginTop(0);
    }

    /**
     * Returns to sensor portrait, turns off dragging, hides the controller and detaches it from
     * the first player, then scrolls the layout to the bottom after the next layout pass.
     */
    private void cancelFullScreen() {
        binding.setFullScreen(false);
        mMediaController.initFullScreenView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        binding.lineIjk2.setEnableDrag(false);
        if (viewFull != null) viewFull.setSelected(false);
        hideMediaController();
        binding.ijkVideoView.setMediaController(null);
        binding.cameraScrollLayout.post(() -> binding.cameraScrollLayout.fullScroll(View.FOCUS_DOWN));
        setTitleAndScrollViewMarginTop(StatusBarUtil.getStatusBarHeightNew(this));
    }

    /**
     * 进行保存时按照此顺序  开始保存{摄像头依次，枪球图片,副枪球}
     */
    public void captureClick(View view) {
        // Returns early when CommonUiHelper.interruptOverClick() returns false.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            showLoading(getString(R.string.downloading));
            //摄像头1截图
            String filePath = SnapshotHelper.getSnapshotPath();
            boolean isShot = binding.ijkVideoView.screenShot(filePath);
            if (isShot) {
                LogUtils.i(TAG, "ijkVideoView 截图成功");
                dismissLoading();
                // Resolution handling is chosen in order: 5-megapixel support first, else
                // 3-megapixel support, else the plain snapshot handling; the same choice repeats
                // for every player.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, filePath,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, filePath,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(filePath));
                }
                hideDownloadToast();
                hideCollectWindow();
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper)
                        .showSavedImages2Album(GunBallCloudPlayerThreeActivity.this);
            } else {
                dismissLoading();
                ToastUtil.showToast(getResources().getString(R.string.capture_fail));
            }
            //枪球大图截图
            String filePath1 = SnapshotHelper.getGunSnapshotPath();
            boolean isShot1 = binding.ijkVideoView2.screenShot(filePath1);
            if (isShot1) {
                LogUtils.i(TAG, "ijkVideoView2 截图成功");
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, filePath1,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, filePath1,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(filePath1));
                }
            }
            //副枪球大图截图
            String filePath2 = SnapshotHelper.getGun2SnapshotPath();
            boolean isShot2 = binding.ijkVideoView3.screenShot(filePath2);
            if (isShot2) {
                LogUtils.i(TAG, "ijkVideoView3 截图成功");
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, filePath2,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                }else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, filePath2,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(filePath2));
                }
            }
            // With three channels the fourth player is skipped.
            if(binding.getChannelNum()<4){
                return;
            }
            //枪球二大图截图
            String filePath3 = SnapshotHelper.getFourCamGunSnapshotPath();
            boolean isShot3 = binding.ijkVideoView4.screenShot(filePath3);
            if (isShot3) {
                LogUtils.i(TAG, "ijkVideoView4 截图成功");
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, filePath3,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                }else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, filePath3,
                            mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(filePath3));
                }
            }
        }
    }

    public void playNextClick(View view){
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // The result arrives asynchronously through getCloudUrlSuccess, or through noNextFile when
        // there is none.
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    public void playPreviousClick(View view){
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    /**
     * Toggles collection of the current video: if not collected it backs it up behind a loading
     * dialog, otherwise it deletes the backup; nothing happens without a device id or backup data.
     */
    public void collectClick(View view) {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        if (!TextUtils.isEmpty(mDevUID) && mBackupCsData != null) {
            if (!binding.getIsCollect()) {
                showLoading(getString(R.string.loading));
                backupCsVideoPresenter.backupCsVideo(mDevUID, mBackupCsData);
            } else {
                backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, mDevUID);
            }

        }
    }

    /**
     * The selected state means paused or finished; in that state a tap replays or resumes,
     * otherwise it pauses. onRestart also calls this with a null view.
     */
    public void playerOrPauseClick(View view) {
        boolean selected = binding.ivPlayerOrPause.isSelected();
        LogUtils.i(TAG, "playerOrPause = " + selected);
        // Replaces the replay icon that playCompletion may have set with the normal play/pause
        // selector.
        binding.ivPlayerOrPause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
        binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
        //播放或暂停
        if (selected) {
            // After the user declined mobile data the players were stopped, so they are set up
            // again through prePlayCloudVideo instead of just being started.
            if (phoneDataInterrupt) {
                prePlayCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl,mFourCamGunCloudUrl, false);
                binding.ivPlayerOrPause.setSelected(false);
                binding.ivPlayerOrPauseLand.setSelected(false);
            } else {
                mMediaController.setComplete(false);
                // Clearing the completion flags lets playCompletion detect the end of this replay
                // again.
                playComplete1 = playComplete2 = playComplete3 = playComplete4 = false;
                playStart();
                binding.ivPlayerOrPause.setSelected(false);
                binding.ivPlayerOrPauseLand.setSelected(false);
                MainEventClsLogger.reportEvent("2",
                        "cloud_replay_play",
                        "cloud_replay");
            }
        } else {
            playPause();
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
        }
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }

    /**
     * Closes the collect popup and the saved-to-album dialog before the storage permission check,
     * then starts the download.
     */
    public void downloadClick(View view) {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            download();
        }
    }

    /**
     * 下载云视频
     */
    private void download() {
        // Stops on no network or when PlayerUtil.getAvailableSize() is below 300; a download also
        // needs backup data.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        if (mBackupCsData != null) {
            // The button stays disabled until onSuccess or onFailure reports this video's id, or
            // checkDownloading re-enables it.
            binding.setIsDownloadEnable(false);
            DownloadVideoMonitor.registerFinishListener(this);
            hideDownloadToast();
            //视频下载保存到本地
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this,mDevUID, mDeviceInfo.getDevicePasswd(),
                    mBackupCsData, mCloudUrl, isTimeAlum, mGunCloudUrl, mGun2CloudUrl, mFourCamGunCloudUrl);
        }
    }

    /**
     * Builds the collect-success popup once; its view button opens the backup video list for this
     * device and its close button dismisses it.
     */
    private void getPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.tv_click_view).setOnClickListener(
                view1 -> {
                    Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);//设备信息
                    startActivity(intent);
                });
        view.findViewById(R.id.img_close).setOnClickListener(view1 -> collectionSuccessPopup.dismiss());
    }

    /**
     * 隐藏下载提示弹窗
     */
    private void hideDownloadToast() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    private void hideCollectWindow() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * Handles deletions made elsewhere: only an event for this device whose event ids include the
     * current backup event id marks the video as not collected; mBackupCsData must be non-null
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollectSuccess(DeleteCloudVideoCollectEvent event) {
        if (event != null && Objects.equals(event.getUid(), mDevUID)
                && event.getEventIds() != null && event.getEventIds().contains(mBackupCsData.getEvent_id())) {
            backupFlag = 0;
            binding.setIsCollect(false);
        }
    }

    /**
     * Unregisters the download listener, drops pending handler messages and posted runnables,
     * stops playback, stops listening, and clears the shared M3U8 listener so it no longer points
     * at this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        stopCloudPlay();
        ListenerUtils.stopListening(this);
        M3U8Utils.getInstance().setPlayVideoListener(null);
    }

    @Override
    public void onSuccess(@NonNull String videoId) {
        String eventId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(eventId, videoId)) {
            binding.setIsDownloadEnable(true);
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            hideCollectWindow();
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
            MainEventClsLogger.reportEvent("2",
                    "cloud_replay_download",
                    "cloud_replay");
        }
    }

    @Override
    public void onFailure(@NonNull String videoId) {
        String eventId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(eventId, videoId)) {
            binding.setIsDownloadEnable(true);
            hideCollectWindow();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(@Nullable String videoId) {
        checkDownloading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean actionBean) {
        if (!isClickSilent) {
            if (actionBean != null && actionBean.getAction() == LockConstant.ACTION_VOLUME_CHANGE) {
                // The message must be a decimal integer; Integer.parseInt throws otherwise.
                currentVolume = Integer.parseInt(actionBean.getMessage());
                isSilent = currentVolume == 0;
                LogUtils.d(TAG, "系统音量变化 - isSilent = " + isSilent + ", currentVolume = " + currentVolume);
                View volumeView = voice_view;
                // Falls back to the controller's voice button when the user has not tapped it yet.
                if (volumeView == null && mMediaController != null) {
                    volumeView = mMediaController.findViewById(R.id.cloud_play_voice);
                }
                setSilent(isSilent, volumeView);
            }
        }
        isClickSilent = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (binding.ijkVideoView.isInPlaybackState()) {
            playerOrPauseClick(null);
        } else {
            if (mCloudUrl != null && mGunCloudUrl != null && mGun2CloudUrl != null) {
                prePlayCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl,mFourCamGunCloudUrl, true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding.ijkVideoView.canPause()) {
            playPause();
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
            binding.ivPlayerOrPause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
            binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
        }
    }

    @Override
    public void backupSucess() {
        backupFlag = 1;
        binding.setIsCollect(true);
        dismissLoading();
        hideDownloadToast();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
            myHandler.sendEmptyMessageDelayed(4628, 3000);
        }
        MainEventClsLogger.reportEvent("2",
                "cloud_replay_collect",
                "cloud_replay");
    }

    @Override
    public void backupFail() {
        dismissLoading();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void backupError(String apicode) {
        dismissLoading();
        if ("E_000_003".equals(apicode)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(apicode)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(apicode)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(apicode)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(apicode)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + apicode);
        }
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> event_result) {
        hideDownloadToast();
        hideCollectWindow();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        ToastUtil.showToast(getString(R.string.unsubscribed));
        backupFlag = 0;
        binding.setIsCollect(false);
    }

    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void cancelCollectionError(String apicode) {
    }

    @Override
    public void showLoadingDialog() {
        showLoading(getString(R.string.loading));
    }

    @Override
    public void getCloudUrlFail(String msg) {
        dismissLoading();
        ToastUtil.showShort(msg);
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData1, String gunUrl, String gun2Url) {
        // The four-argument form has no fourth-channel URL, so null is passed on.
        getCloudUrlsSuccess(url, backupCsData1, gunUrl, gun2Url,null);
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData1, String gunUrl, String gun2Url, String fourCamGunUrl) {
        getCloudUrlsSuccess(url, backupCsData1, gunUrl, gun2Url,fourCamGunUrl);
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String gunUrl) {

    }

    @Override
    public void getCloudUrlSuccess(String url, CloudVideoInfoData videoInfo) {

    }

    /**
     * Message 33 shows the volume/brightness progress circle and 44 hides it; setAudio,
     * setLightness and onTouchEvent send these.
     */
    @SuppressLint("HandlerLeak")
    private Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 33:
                    showCircleProgress();
                    break;
                case 44:
                    hideCircleProgress();
                    break;
            }

        }
    };

    /**
     * Order matters: the new URLs and backup data are stored first, backupFlag is taken from the
     * new data so playCloudVideo shows the right collect state, the old playback is stopped, then
     * the new one is prepared and its download state checked.
     */
    private void getCloudUrlsSuccess(String url, BackupCsData backupCsData1, String gunUrl, String gun2Url,String fourCamGunUrl) {
        // 设置云录播放地址
        mCloudUrl = url;
        mGunCloudUrl = gunUrl;
        mGun2CloudUrl = gun2Url;
        mFourCamGunCloudUrl = fourCamGunUrl;
        // 设置云录当前数据源
        mBackupCsData = backupCsData1;
        backupFlag = mBackupCsData.getBackup_flag();
        //先停掉上一个视频播放
        stopCloudPlay();
        prePlayCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl,mFourCamGunCloudUrl, false);
        checkDownloading();
    }

    /**
     * Removing any pending 4627 before sending restarts the 3-second auto-hide timer on each call.
     */
    public void showMediaController() {
        myHandler.removeMessages(4627);
        myHandler.sendEmptyMessageDelayed(4627, 3000);
    }

    /**
     * True only when the scroll layout's first child is taller than the layout; false when there
     * is no child.
     */
    public boolean scrollViewCanScroll() {
        boolean scrollable = false;
        View childView = binding.cameraScrollLayout.getChildAt(0);
        if (childView != null) {
            int childHeight = childView.getHeight();
            scrollable = binding.cameraScrollLayout.getHeight() < childHeight;
        }
        return scrollable;
    }

    /**
     * Hides the bar now and cancels the pending auto-hide.
     */
    public void hideMediaController() {
        mMediaController.hide();
        binding.setShowMediaController(false);
        myHandler.removeMessages(4627);
    }

    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
            myHandler.postDelayed(() -> mMediaController.getIv_fullScreen().setSelected(false), 500);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.no_next_file);
    }

    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.no_previous_file);
    }

    @Override
    public void downCloudVieoSuccess(String fileUrl) {
        // Posted with runOnUiThread so the dialog and toast are handled on the main thread
        // whatever thread reports the result.
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
        });
    }

    @Override
    public void downCloudVieoNetworkError() {
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShort(getString(R.string.network_error_try_again_later));
        });
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public boolean enableButter() {
        return false;
    }

    /**
     * Holds the activity weakly so delayed messages do not keep it alive; messages that arrive
     * after it has been collected are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<GunBallCloudPlayerThreeActivity> weakReference;
        public MyHandler(GunBallCloudPlayerThreeActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            GunBallCloudPlayerThreeActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            //隐藏播放器控制栏
            if (msg.what == 4627) {
                activity.hideMediaController();
            }
            //隐藏收藏成功Popup
            if (msg.what == 4628) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }
        }
    }

    @Override
    public void screenChange(boolean isScale, int orientationLandscape) {
        if (isScale) {
            cancelFullScreen();
            myHandler.postDelayed(() -> mMediaController.getIv_fullScreen().setSelected(false), 500);
        } else {
            setFullScreen();
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        boolean canScreenChanged = video1Prepared && video2Prepared && video3Prepared;
        if (binding.getChannelNum() >= 4) {
            canScreenChanged = canScreenChanged && video4Prepared;
        }
        return canScreenChanged;
    }


    /**
     * Muting saves the current music volume and sets it to 0; unmuting restores the saved value.
     * The button is deselected when muted and selected when sound is on; silentImg must be
     * non-null when an AudioManager is available.
     */
    private void setSilent(boolean silent, View silentImg) {
        this.voice_view = silentImg;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (silent) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 4);
                silentImg.setBackgroundResource(R.drawable.ic_selector_voice);
                silentImg.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
                silentImg.setBackgroundResource(R.drawable.ic_selector_voice);
                silentImg.setSelected(true);
            }
        }
    }

    @Override
    public void setAudio(int volDelta) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int step = volDelta + vol;
        binding.circleProgress.setText(getString(R.string.volume));
        int progress = (int) (step * 6.67F);
        if (progress > 100) {
            binding.circleProgress.setProgress(100);
        } else {
            binding.circleProgress.setProgress(progress);
        }
        mNetworkHandler.sendEmptyMessage(33);
        // The circle is shown even for an out-of-range step, but the volume is changed only when 0
        // <= step <= the stream maximum.
        if (step < 0 || step > maxVolume) {
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, step, 4);
        currentVolume = step;
        isSilent = currentVolume == 0;
        View silentImg = voice_view;
        if (silentImg == null && mMediaController != null) {
            silentImg = mMediaController.findViewById(R.id.cloud_play_voice);
        }
        if (silentImg != null) {
            silentImg.setBackgroundResource(R.drawable.ic_selector_voice);
            silentImg.setSelected(!isSilent);
        }
    }

    @Override
    public void setLightness(float lightDelta) {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.screenBrightness = (windowParams.screenBrightness + lightDelta / 255.0F);
        if (windowParams.screenBrightness > 1.0F) {
            // A window without a brightness override reports the platform's -1, so the first small
            // gesture falls below 0.2 and is clamped to 0.2.
            windowParams.screenBrightness = 1.0F;
        } else if (windowParams.screenBrightness < 0.2D) {
            windowParams.screenBrightness = 0.2F;
        }
        mNetworkHandler.sendEmptyMessage(33);
        binding.circleProgress.setText(getString(R.string.brightness));
        binding.circleProgress.setProgress((int) (windowParams.screenBrightness * 100));
        window.setAttributes(windowParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起手指后延迟隐藏音量/亮度进度圈
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Hiding is posted through mNetworkHandler 5 ms after the finger lifts; the gesture
            // detector still receives this event.
            mNetworkHandler.sendEmptyMessageDelayed(44, 5);
        }
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void showCircleProgress() {
        binding.circleProgress.setVisibility(View.VISIBLE);
    }

    private void hideCircleProgress() {
        binding.circleProgress.setVisibility(View.GONE);
    }

    /**
     * The guide flag in shared preferences is turned off the first time playback is ready, even
     * when the guide is not shown because the screen is not small.
     */
    private void isShowGuide() {
        boolean isShow = SharedPrefsManager.getBoolean("showFourGuide2", true);
        if (isShow) {
            SharedPrefsManager.putBoolean("showFourGuide2", false);
            if(isSmallScreen()){
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the collect state, completion and prepared flags and buttons, shows loading, then
     * gives each player either an M3U8 file built by M3U8Utils for encrypted streams or the plain
     * URL; with a null url nothing is loaded and the loading dialog stays.
     */
    public void playCloudVideo(String url, String gunUrl, String gun2Url,String fourCamGunUrl, boolean isAutoPlay) {
        phoneDataInterrupt = false;
        if (backupFlag == 1) {
            binding.setIsCollect(true);
        } else {
            binding.setIsCollect(false);
        }
        playComplete1 = false;
        playComplete2 = false;
        playComplete3 = false;
        // playComplete4 is reset only in four-channel mode, while all four prepared flags are
        // reset below.
        if(binding.getChannelNum()>=4){
            playComplete4 = false;
        }
        video1Prepared = video2Prepared = video3Prepared = video4Prepared = false;
        binding.ivPlayerOrPause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
        binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
        binding.ivPlayerOrPause.setSelected(false);
        binding.ivPlayerOrPauseLand.setSelected(false);
        showLoading(getString(R.string.video_acquisition));
        mCloudPlaying = true;
        mMediaController.setComplete(false);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
        }
        if (url != null) {
            // The encryption check answers through a callback; the unencrypted branch moves onto
            // the UI thread before setting the paths.
            M3U8Utils.getInstance().isUseEncrypt(url, isEncrypt -> {
                LogUtils.i(TAG, "isEncrypt = " + isEncrypt);
                if (isEncrypt) {
                    // In four-channel mode the first player gets the fourth-camera URL, the second
                    // the main url, the third gun2Url and the fourth gunUrl; in three-channel mode
                    // the order is url, gunUrl, gun2Url.
                    if (binding.getChannelNum() >= 4) {
                        M3U8Utils.getInstance().createM3U8FileFour(fourCamGunUrl, binding.ijkVideoView,
                                url, binding.ijkVideoView2, gun2Url, binding.ijkVideoView3,
                                gunUrl, binding.ijkVideoView4,
                                isAutoPlay, mDeviceInfo, this);
                    } else {
                        M3U8Utils.getInstance().createM3U8FileThree(url, binding.ijkVideoView,
                                gunUrl, binding.ijkVideoView2, gun2Url, binding.ijkVideoView3,
                                isAutoPlay, mDeviceInfo, this);
                    }
                } else {
                    runOnUiThread(() -> {
                        if (binding.getChannelNum() >= 4) {
                            binding.ijkVideoView.setVideoPath(fourCamGunUrl);//四枪球
                            binding.ijkVideoView2.setVideoPath(url);//主摄
                            binding.ijkVideoView3.setVideoPath(gun2Url);//枪球二
                            binding.ijkVideoView4.setVideoPath(gunUrl);//枪球
                        } else {
                            binding.ijkVideoView.setVideoPath(url);
                            binding.ijkVideoView2.setVideoPath(gunUrl);
                            binding.ijkVideoView3.setVideoPath(gun2Url);
                        }
                    });
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public void prePlayCloudVideo(String url, String gunUrl, String gun2Url,String fourCamGunUrl, boolean isAutoPlay) {
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            queue.addBuilder(new UsePhoneDataDialogBuilder(this,
                    () -> {
                        playCloudVideo(url, gunUrl, gun2Url, fourCamGunUrl, isAutoPlay);
                        mShouldShowDataDialogIfNeed = false;
                    },
                    () -> {
                        playCloudVideo(url, gunUrl, gun2Url,fourCamGunUrl, isAutoPlay);
                        mShouldShowDataDialogIfNeed = false;
                    },
                    () -> {
                        phoneDataInterrupt = true;
                        mCloudPlaying = true;
                        stopCloudPlay();
                        binding.ivPlayerOrPause.setSelected(true);
                        dismissLoading();
                    }));
            queue.startPopup();
        } else {
            playCloudVideo(url, gunUrl, gun2Url,fourCamGunUrl, isAutoPlay);
        }
    }

    /**
     * Hides the controller and stops every active player, but only when a play is marked as
     * running.
     */
    public void stopCloudPlay() {
        LogUtils.i(TAG, "stopCloudPlay()");
        if (!mCloudPlaying) return;
        mCloudPlaying = false;
        mMediaController.hide();
        binding.ijkVideoView.stopPlayback();
        binding.ijkVideoView2.stopPlayback();
        binding.ijkVideoView3.stopPlayback();
        if (binding.getChannelNum() >= 4) {
            binding.ijkVideoView4.stopPlayback();
        }
    }

    /**
     * True when the stacked lower players are taller than the usable height; with playerHeight 607
     * and 3 channels, 1214 px against a usable 1900 px is false.
     */
    private boolean isSmallScreen(){
        return usableScreenHeight<(playerHeight*(binding.getChannelNum() - 1));
    }

}
