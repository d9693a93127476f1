/*
 * Plays two recorded cloud videos of one device at once, a main stream and a second "gun" stream,
 * each in its own IjkVideoView, with one media controller driving both. Intent extras are read in
 * onCreate, and each onResume sends the two URLs through prePlayCloudVideo. That method may ask
 * about mobile data first, then calls playCloudVideo, which loads the streams plainly or through
 * M3U8Utils. The prepared listeners start both views together in prepareShowVideo. Previous/next,
 * favourite and download requests go to CloudPlayerAdapter, the backup presenter and
 * DownloadVideoMonitor, and their results come back through the callback methods. Full-screen
 * changes rotate the screen, and onConfigurationChanged then rearranges the two views.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerBinding;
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
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.DeleteCloudVideoCollectEvent;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IMediaPlayListener;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.raldatro.lib_video.ijk.My2MediaController;
import com.raldatro.lib_video.ijk.OnActionBarChangeListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Each interface is a callback channel: the backup presenter reports favourite results, the
 * gesture detector sends brightness/volume deltas, the adapter delivers previous/next URLs, and
 * the download monitor reports finished tasks for this screen.
 */
public class GunBallCloudPlayerActivity extends BelvirexBaseActivity implements BackupCsVideoView, GestureCallback, CloudPlayCallback
        , View.OnClickListener, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {
    private String TAG = "GunBallCloudPlayerActivity";

    /**
     * True only between setFullScreen and cancelFullScreen; the back key uses it to choose between
     * leaving full screen and closing the screen, and the controller's onHide uses it to allow
     * dragging the second view.
     */
    private boolean isCloudPlayFullScreen = false;

    /**
     * Main stream view; its canPause result decides whether onStop pauses both, and its duration
     * is what the completion report sends.
     */
    public IjkVideoView mIjkVideoView;
    /**
     * Second stream view, fed mGunCloudUrl; it shares mMediaController and mHudView with the main
     * view, so both respond to the same controls.
     */
    public IjkVideoView mIjkVideoView2;
    private FrameLayout cloudSurfaceView;
    private int cloudScreenWidth;
    private int cloudScreenHeight;
    public ImageView img_bg1;
    public ImageView img_bg2;
    private ActivityGunBallCloudPlayerBinding binding;

    private long mVideoStartTime;

    //音量/亮度调节时显示的进度
    private CircleProgress mCircleProgress;
    /**
     * Handed to both video views as their HUD on every playCloudVideo call.
     */
    private TableLayout mHudView;

    public RelativeLayout mCloudPlayMonitorLayout;
    public RelativeLayout line_ijk1;
    /**
     * Container of the second view; dragging is switched on only in full screen while the media
     * controller is hidden, and off whenever the controller shows or full screen ends.
     */
    public ConfigurableFrameLayout line_ijk2;

    public ImageView iv_cloud_play_previous;
    public ImageView iv_cloud_play_next;
    public ImageView iv_favorite;
    public ImageView iv_player_or_pause;

    /**
     * Intent string: a non-empty value other than "Y" hides both favourite buttons in onResume;
     * null, empty or "Y" leaves the choice to selfDevice().
     */
    private String support_backup;
    private CloudVideoData.VideoContent videoContent;

    private CloudPlayerAdapter adapter;

    public ImageView return_back;
    public TextView title_tv;
    public RelativeLayout rl_favorite;
    public View view_line, view_line_hor;

    public View viewFull;

    public TextView tx_packageName;
    public AudioManager audioManager;

    public String mDevUID; //设备唯一id
    /**
     * Replaced by each getCloudUrlSuccess, so replay after a mobile-data stop, onResume and
     * download always use the video currently shown.
     */
    public String mCloudUrl;
    public String mGunCloudUrl;

    /**
     * Set when the user declines the mobile-data dialog; the play buttons then reload both URLs
     * instead of only resuming, and playCloudVideo clears it again.
     */
    public boolean phoneDataInterrupt=false;

    /**
     * Cleared after the user accepts either playing option, so the mobile-data prompt appears at
     * most until the first acceptance for this screen instance.
     */
    private boolean mShouldShowDataDialogIfNeed = true;

    private PopWinQueue queue = new PopWinQueue(this);

    /**
     * Captured once on the first playCloudVideo call; initGetValue keeps later calls from
     * overwriting it.
     */
    private int initCloudVideoHeight;
    private boolean initGetValue = false;

    private BackupCsData mBackupCsData;

    /**
     * From the intent; hides previous/next unless activity_str is "BackupCloudVideo", and is
     * passed on to the download task.
     */
    private boolean isTimeAlum;
    private View voice_view;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;

    /**
     * Guard for stopCloudPlay: stopping does nothing unless this is true, and playCloudVideo sets
     * it before loading.
     */
    private boolean mCloudPlaying = false;
    public boolean isLoadCloudVideo = false;
    /**
     * Both prepared flags are reset at the start of each playCloudVideo; prepareShowVideo starts
     * playback only when both are true, so neither stream runs ahead.
     */
    public boolean video1Prepared = false;
    public boolean video2Prepared = false;

    /**
     * Completion flags for the two streams; the replay icon appears only once both are true,
     * whichever stream finishes last.
     */
    public boolean playComplete1 = false;
    public boolean playComplete2 = false;

    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;

    //关于云收藏部分
    private BackupCsVideoPresenter backupCsVideoPresenter;
    /**
     * playCloudVideo copies this value onto both favourite icons, so it must be updated before
     * each playback starts.
     */
    private int backupFlag = 0;  //0:未收藏 1：已收藏

    public AppCompatImageView iv_close_full_screen;
    public LinearLayoutCompat lin_land;
    public ConstraintLayout constraintLayout_land_title;
    public ConstraintLayout title_portrait_rl;
    public AppCompatImageView iv_land_favorite;
    public RelativeLayout rl_player;

    public RelativeLayout rl_default_cloud_button;

    public ImageView iv_player_or_pause_land;

    public ImageView iv_cloud_play_previous_land;
    public ImageView iv_cloud_play_next_land;

    /**
     * Name of the launching screen; only the value "BackupCloudVideo" is tested, to force
     * previous/next visible.
     */
    public String activity_str;

    private PopupWindow collectionSuccessPopup;//收藏视频成功的弹窗

    private AndroidMediaController mMediaController;

    private PopupwindowHelper mPopupwindowHelper;

    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;

    /**
     * onCreate and initView read it straight away, so the launching intent has to carry a
     * NewDeviceInfo under "DEVICE_INFO".
     */
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Stops both views and hides the controller. It returns early when mCloudPlaying is false, so
     * repeated calls, as from getCloudUrlSuccess and onDestroy, do not stop twice.
     */
    public void stopCloudPlay() {
        if (!mCloudPlaying) {
            return;
        }
        mCloudPlaying = false;
        mMediaController.hide();
        mIjkVideoView.stopPlayback();
        mIjkVideoView2.stopPlayback();
    }
    /**
     * 显示音量/亮度调节进度
     */
    private void showCircleProgress() {
        mCircleProgress.setVisibility(View.VISIBLE);
    }

    private void hideCircleProgress() {
        mCircleProgress.setVisibility(View.GONE);
    }

    /**
     * Message 33 shows the brightness/volume indicator and 44 hides it; setLightness and setAudio
     * send 33, and onTouchEvent sends 44 five milliseconds after a finger lifts.
     */
    private final Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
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
     * Music-stream level to put back when unmuting, when playback starts, or in onDestroy if the
     * screen was left muted.
     */
    public int currentVolume;
    private boolean isSilent = false;
    /**
     * onResponse skips one system volume event after a mute tap, because setSilent itself changes
     * the volume, then clears this flag.
     */
    private boolean isClickSilent = false;//判断是否点击静音的标志位
    /**
     * First onResume plays from the start; every later onResume replays with needSeek set to true.
     */
    private boolean isFirstLoadActivity=true;

    /**
     * Returns 0 because onCreate sets the content view through DataBindingUtil rather than a
     * base-class layout id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
    @Override
    public boolean useEvenusetBus() {
        return true;
    }
    @Override
    public boolean enableButter() {
        return false;
    }
    /**
     * The order of steps matters: the binding must exist before initView looks up views,
     * mDeviceInfo must be read before initView sets the title, and initView must finish before the
     * favourite icons and download buttons are set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_cloud_player);
        Intent intent = getIntent();
        if (intent != null) {
            mCloudUrl = intent.getStringExtra("url");
            mGunCloudUrl=intent.getStringExtra("gun_url");
        }

        // Created before any code that posts HIDE or HIDE_POPUP_VIEW; onDestroy clears its queue.
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mDevUID = mDeviceInfo.getDeviceid();
        // Defaults to -1 when the extra is missing; the adapter gets the type together with the
        // whole intent to look up neighbouring videos.
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        adapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");

        support_backup = getIntent().getStringExtra("support_backup");
        videoContent = (CloudVideoData.VideoContent) getIntent().getSerializableExtra("VideoContent");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");
        activity_str = getIntent().getStringExtra("activity");

        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);

        initView();

        // Without BackupCsData the favourite icons keep their layout default until playCloudVideo
        // applies backupFlag, which then is still 0.
        if (mBackupCsData!=null){
            backupFlag = mBackupCsData.getBackup_flag();//标识该视频是否已被收藏0==未收藏;1==已收藏
            Log.e(TAG, "backupFlag:"+backupFlag);
            if (backupFlag==1){
                iv_favorite.setSelected(true);
                iv_land_favorite.setSelected(true);
            }else {
                iv_favorite.setSelected(false);
                iv_land_favorite.setSelected(false);
            }
        }

        // The package label is shown for exactly one package name and hidden for every other.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);

        } else {
            tx_packageName.setVisibility(View.GONE);
        }

        // Builds the favourite-success popup once; backupSucess shows it and HIDE_POPUP_VIEW
        // dismisses it.
        getPopup();

        // Download stays disabled until checkDownloading's listener reports whether this video is
        // free to download.
        setDownloadEnabled(false);

        checkDownloading();

        // Records the visit with the device UId and the fixed type "3".
        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "3");
    }

    private void initView() {
        return_back = (ImageView) findViewById(R.id.return_back);
        return_back.setOnClickListener(this);
        title_portrait_rl = (ConstraintLayout) findViewById(R.id.title_portrait_rl);
        title_tv = (TextView) findViewById(R.id.title_tv);

        rl_favorite = (RelativeLayout) findViewById(R.id.rl_favorite);
        view_line = findViewById(R.id.view_line);
        view_line_hor = findViewById(R.id.view_line_hor);
        iv_cloud_play_previous = (ImageView) findViewById(R.id.iv_cloud_play_previous);
        iv_cloud_play_next = (ImageView) findViewById(R.id.iv_cloud_play_next);
        iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
        iv_player_or_pause = (ImageView) findViewById(R.id.iv_player_or_pause);
        tx_packageName = (TextView) findViewById(R.id.tx_packageName);

        //-------------------横屏图标初始化----------------
        constraintLayout_land_title = (ConstraintLayout) findViewById(R.id.constraintLayout_land_title);
        iv_close_full_screen = (AppCompatImageView) findViewById(R.id.iv_close_full_screen);
        lin_land = (LinearLayoutCompat) findViewById(R.id.lin_land);
        iv_land_favorite = (AppCompatImageView) findViewById(R.id.iv_land_favorite);
        rl_player = (RelativeLayout) findViewById(R.id.rl_player);

        iv_cloud_play_previous_land = (ImageView) findViewById(R.id.iv_cloud_play_previous_land);
        iv_cloud_play_next_land = (ImageView) findViewById(R.id.iv_cloud_play_next_land);
        iv_player_or_pause_land = (ImageView) findViewById(R.id.iv_player_or_pause_land);
        //----------------------------------------------

        findViewById(R.id.rl_port_download).setOnClickListener(v -> downloadBtnClick());
        findViewById(R.id.iv_land_download).setOnClickListener(v -> downloadBtnClick());
        findViewById(R.id.rl_shotscreen).setOnClickListener(v -> shotscreenClick());
        findViewById(R.id.iv_land_screenshot).setOnClickListener(v -> shotscreenClick());
        findViewById(R.id.iv_cloud_play_previous).setOnClickListener(v -> previousClick());
        findViewById(R.id.iv_cloud_play_previous_land).setOnClickListener(v -> previousClick());
        findViewById(R.id.iv_cloud_play_next).setOnClickListener(v -> nextClick());
        findViewById(R.id.iv_cloud_play_next_land).setOnClickListener(v -> nextClick());
        findViewById(R.id.rl_favorite).setOnClickListener(v -> favoriteClick());
        findViewById(R.id.iv_land_favorite).setOnClickListener(v -> favoriteClick());

        mCircleProgress = (CircleProgress) findViewById(R.id.camera_player_circle_progress);
        mHudView = (TableLayout) findViewById(R.id.hud_view);
        mCloudPlayMonitorLayout = (RelativeLayout) findViewById(R.id.rl_cloud_live_show);
        line_ijk1 = (RelativeLayout) findViewById(R.id.line_ijk1);
        line_ijk2 = (ConfigurableFrameLayout) findViewById(R.id.line_ijk2);
        rl_default_cloud_button = (RelativeLayout) findViewById(R.id.rl_default_cloud_button);
        title_tv.setText(mDeviceInfo.getNickName());

        initIjkVideoView();
        // Example: activity_str "BackupCloudVideo" shows previous/next even when isTimeAlum is
        // true; otherwise isTimeAlum true hides all four buttons and false shows them.
        if ("BackupCloudVideo".equals(activity_str)) {
            iv_cloud_play_previous.setVisibility(View.VISIBLE);
            iv_cloud_play_next.setVisibility(View.VISIBLE);
            iv_cloud_play_previous_land.setVisibility(View.VISIBLE);
            iv_cloud_play_next_land.setVisibility(View.VISIBLE);
        } else if (isTimeAlum) {
            iv_cloud_play_previous.setVisibility(View.GONE);
            iv_cloud_play_next.setVisibility(View.GONE);

            iv_cloud_play_previous_land.setVisibility(View.GONE);
            iv_cloud_play_next_land.setVisibility(View.GONE);
        } else {
            iv_cloud_play_previous.setVisibility(View.VISIBLE);
            iv_cloud_play_next.setVisibility(View.VISIBLE);

            iv_cloud_play_previous_land.setVisibility(View.VISIBLE);
            iv_cloud_play_next_land.setVisibility(View.VISIBLE);
        }
        // A selected button means playback is stopped. Tapping it then clears both completion
        // flags and restarts both views, reloading the URLs if mobile data had stopped them.
        // Tapping an unselected button pauses both. Each branch also sets the landscape twin, so
        // after the toggle both buttons agree.
        iv_player_or_pause.setOnClickListener(view -> {
            if (view.isSelected()) {
                mMediaController.setComplete(false);
                playComplete1 = playComplete2 = false;
                mIjkVideoView.start();
                mIjkVideoView2.start();
                if (phoneDataInterrupt){ //如果是3G暂停视频，点播放再次加载视频链接
                    prePlayCloudVideo(mCloudUrl,mGunCloudUrl,false);
                }
                iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
                iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
                iv_player_or_pause_land.setSelected(false);

                MainEventClsLogger.reportEvent(
                        "2",
                        "cloud_replay_play",
                        "cloud_replay"
                );
            } else {
                mIjkVideoView.pause();
                mIjkVideoView2.pause();
                iv_player_or_pause_land.setSelected(true);
            }

            view.setSelected(!view.isSelected());
        });

        // Landscape mirror of the portrait play button; it keeps the portrait button's selection
        // in step the same way.
        iv_player_or_pause_land.setOnClickListener(v -> {
            if (v.isSelected()) {
                mMediaController.setComplete(false);
                playComplete1 = playComplete2 = false;
                mIjkVideoView.start();
                mIjkVideoView2.start();
                if (phoneDataInterrupt){ //如果是3G暂停视频，点播放再次加载视频链接
                    prePlayCloudVideo(mCloudUrl,mGunCloudUrl,false);
                }
                iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
                iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
                iv_player_or_pause.setSelected(false);
            } else {
                mIjkVideoView.pause();
                mIjkVideoView2.pause();
                iv_player_or_pause.setSelected(true);
            }
            v.setSelected(!v.isSelected());
        });

        iv_close_full_screen.setOnClickListener(view -> cancelFullScreen());

        mIvPortDownload = findViewById(R.id.iv_port_download);
        mIvLandDownload = findViewById(R.id.iv_land_download);
        mLayoutPortDownload = findViewById(R.id.rl_port_download);
        mTvDownload = findViewById(R.id.tv_port_download);

        // 监听解密文件状态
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
        // Paired with stopListening in onDestroy.
        ListenerUtils.startListening(this);
    }

    /**
     * Kotlin callback written in Java; DownloadVideoMonitor passes whether download may be
     * enabled, and null is returned in place of Unit.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean enable) {
            setDownloadEnabled(enable);
            return null;
        }
    };

    private ImageView mIv_cloud_restart;

    private View mLayoutPortDownload;
    private ImageView mIvPortDownload;
    private ImageView mIvLandDownload;
    private TextView mTvDownload;

    /**
     * The portrait control is shown through enabled state, icon and text colour; the landscape
     * icon through enabled state and an inverted selected flag, so selected means disabled.
     */
    private void setDownloadEnabled(boolean enable) {
        mLayoutPortDownload.setEnabled(enable);
        mIvLandDownload.setEnabled(enable);
        if (enable) {
            mIvPortDownload.setImageResource(R.drawable.ic_cloud_download);
            mTvDownload.setTextColor(getResources().getColor(R.color.black_title1));
        } else {
            mIvPortDownload.setImageResource(R.drawable.ic_cloud_download_disable);
            mTvDownload.setTextColor(getResources().getColor(R.color.color_999999));
        }
        mIvLandDownload.setSelected(!enable);
    }

    /**
     * The video id is derived from the device UId and the event id list of mBackupCsData, so
     * mBackupCsData must be set before this runs; the monitor answers through
     * downloadEnableListener.
     */
    private void checkDownloading() {
        DownloadVideoMonitor.checkTaskIfDownloading(
                EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()),
                downloadEnableListener);
    }

    /**
     * The monitor reports finished tasks for any video, so the result is acted on only when its id
     * matches the video on screen; the download button is re-enabled and the dialog switched to
     * success.
     */
    @Override
    public void onSuccess(@NonNull String videoId) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), videoId)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);

            MainEventClsLogger.reportEvent(
                    "2",
                    "cloud_replay_download",
                    "cloud_replay"
            );
        }
    }

    /**
     * Same id filter as onSuccess, but the dialog is switched to its failure state and no event is
     * reported.
     */
    @Override
    public void onFailure(@NonNull String videoId) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), videoId)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    /**
     * Any removed task triggers a fresh status query, whatever id is passed, even null.
     */
    @Override
    public void onRemove(@Nullable String videoId) {
        checkDownloading();
    }

    /**
     * Closes the other popups first so only the download dialog shows; download starts only when
     * storage permission is already granted.
     */
    public void downloadBtnClick() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (
                hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)
        ) {
            download();
        }
    }

    private ToastLikeDialog mDownloadDialog;

    /**
     * Stops with a message when there is no network or when PlayerUtil.getAvailableSize() is below
     * 300. The finish listener is registered before the task is added so the task's callbacks
     * reach this screen. With no BackupCsData nothing happens.
     */
    private void download() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        if (mBackupCsData != null) {
            setDownloadEnabled(false);

            DownloadVideoMonitor.registerFinishListener(this);
            hideDownloadToast();
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, mDevUID, mDeviceInfo.getDevicePasswd(),
                    mBackupCsData, mCloudUrl, isTimeAlum,mGunCloudUrl);
        }
    }

    /**
     * Popup spans the screen width. Its link opens the backup video list for this device, and its
     * close icon dismisses it.
     */
    private void getPopup(){
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success,null,false);
        collectionSuccessPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //自定义宽和高

        popView.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent intent = new Intent(GunBallCloudPlayerActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO",mDeviceInfo);
            startActivity(intent);
        });

        popView.findViewById(R.id.img_close).setOnClickListener(v ->{
            collectionSuccessPopup.dismiss();
        });
    }

    /**
     * Returns early when CommonUiHelper.interruptOverClick reports false. Otherwise the adapter
     * answers later through getCloudUrlSuccess, getCloudUrlFail or noPreviousFile.
     */
    public void previousClick() {
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }

        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    /**
     * Same guard as previousClick; the answer comes back through getCloudUrlSuccess,
     * getCloudUrlFail or noNextFile.
     */
    public void nextClick() {
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }

        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    /**
     * The portrait icon's selected state decides the action: unselected adds a favourite behind a
     * loading dialog, selected removes it without one. Nothing happens without a device id or
     * BackupCsData.
     */
    public void favoriteClick() {
        if (mDownloadDialog!=null && mDownloadDialog.isShowing()){
            mDownloadDialog.dismiss();
        }
        if (!TextUtils.isEmpty(mDevUID) && mBackupCsData!=null){
            if (!iv_favorite.isSelected()) { //未收藏
                showLoading(getString(R.string.loading));
                backupCsVideoPresenter.backupCsVideo(mDevUID, mBackupCsData);
            } else { //已经收藏了，点了再次收藏，将收藏取消
                backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData,mDevUID);
            }
        }

    }

    /**
     * Captures both views one after the other. Only the main capture decides the loading dialog,
     * the saved-to-album popup and the failure toast; the second capture is resized or handled
     * quietly when it works. Both captures use the same resolution rule based on the device
     * config.
     */
    public void shotscreenClick() {
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }

        if (
                hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)
        ) {
            showLoading(getString(R.string.downloading));
            String photoPath = SnapshotHelper.getSnapshotPath();
            boolean result = mIjkVideoView.screenShot(photoPath);
            if (result) {
                dismissLoading();
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, photoPath, mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, photoPath,  mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(photoPath));
                }
                hideDownloadToast();
                hideCollectionSuccessPopup();
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
            } else {
                dismissLoading();
                LogUtils.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.capture_fail));
            }

            //第二个截屏
            String gunphotoPath = SnapshotHelper.getGunSnapshotPath();
            boolean resultGun = mIjkVideoView2.screenShot(gunphotoPath);
            if (resultGun){
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, gunphotoPath,  mDeviceInfo != null ? mDeviceInfo.getDeviceModel() : null);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, gunphotoPath,  mDeviceInfo != null ? mDeviceInfo.getDeviceModel() : null);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(gunphotoPath));
                }
            }
        }
    }

    /**
     * Undoes setFullScreen: the binding flag, the controller's full-screen view, portrait
     * orientation and the base-class window state. Drag on the second view is switched off and the
     * controller hidden.
     */
    private void cancelFullScreen() {
        // 退出全屏
        binding.setFullScreen(false);
        isCloudPlayFullScreen = false;
        mMediaController.initFullScreenView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        line_ijk2.setEnableDrag(false);
        if (viewFull != null) {
            viewFull.setSelected(false);
        }
        hideMediaController();
    }

    @Override
    public void showLoadingDialog() {
        showLoading(getString(R.string.loading));
    }

    /**
     * Ignored while a loading dialog is showing. Otherwise switches to landscape and schedules the
     * controller to auto-hide.
     */
    private void setFullScreen() {
        if (LoadingDialog.isShowing(this)) {
            return;
        }
        binding.setFullScreen(true);
        isCloudPlayFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);
        if (viewFull != null) {
            viewFull.setSelected(true);
        }
        showMediaController();
    }

    /**
     * Removes any pending HIDE so a scheduled hide cannot fire after this manual one.
     */
    public void hideMediaController() {
        mMediaController.hide();
        binding.setShowMediaController(false);
        myHandler.removeMessages(HIDE);
    }

    /**
     * Only restarts the three-second auto-hide timer; each call pushes the hide back by removing
     * the older message first.
     */
    public void showMediaController() {
        myHandler.removeMessages(HIDE);
        myHandler.sendEmptyMessageDelayed(HIDE, 3000);
    }

    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.no_previous_file);
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.no_next_file);
    }

    /**
     * Pausing also marks both play buttons selected, so the next tap goes through the start branch
     * of their listeners.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mIjkVideoView.canPause() == true) {
            mIjkVideoView.pause();
            mIjkVideoView2.pause();
            iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
            iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
            iv_player_or_pause_land.setSelected(true);
            iv_player_or_pause.setSelected(true);
        }
    }

    /**
     * Listeners and handler messages are removed before the players are released. The music volume
     * is restored only when the screen was muted, so leaving does not leave the phone silent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);

        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        stopCloudPlay();
        mIjkVideoView.release(true);
        mIjkVideoView2.release(true);
        if (isSilent) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }

        ListenerUtils.stopListening(this);
        M3U8Utils.getInstance().setPlayVideoListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.return_back) {
            finish();
        }
    }

    /**
     * In full screen, back only leaves full screen and, 500 ms later, clears the controller's
     * full-screen icon; otherwise the base class handles it.
     */
    @Override
    public void onBackPressedSupport() {
        LogUtils.e(TAG, "isCloudPlayFullScreen : " + isCloudPlayFullScreen + " mcShowing=" + (mMediaController != null && mMediaController.isShowing()) + " focus=" + getCurrentFocus());
        if (isCloudPlayFullScreen) {
            cancelFullScreen();
            myHandler.postDelayed(()->{
                mMediaController.getIv_fullScreen().setSelected(false);
            },500);
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Only the first ACTION_DOWN of a back press is consumed here; key-up and repeat events go to
     * the base class, so one press triggers one back action.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
            LogUtils.e(TAG, "Activity.dispatchKeyEvent BACK action=" + event.getAction()
                    + " repeat=" + event.getRepeatCount()
                    + " mcShowing=" + (mMediaController != null && mMediaController.isShowing())
                    + " focus=" + getCurrentFocus());
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            LogUtils.e(TAG, "Activity.dispatchKeyEvent -> onBackPressedSupport");
            onBackPressedSupport();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private GestureDetector gestureDetector;

    /**
     * Every finger lift schedules the indicator to hide. Touches go to the gesture detector once
     * playCloudVideo has created it, and to the base class before that.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mNetworkHandler.sendEmptyMessageDelayed(44, 5);
        }
        return gestureDetector != null ? this.gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    public void setLightness(float lightDelta) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Brightness changes by lightDelta/255 from the current window value. The result is then
        // clamped to the range 0.2 to 1. For example, 0.5 plus a step of 51 gives 0.7 and a
        // progress of 70. A window still at the unset default of -1 ends up at the 0.2 floor.
        wl.screenBrightness += (lightDelta) / 255.0f;
        if (wl.screenBrightness > 1) {
            wl.screenBrightness = 1;
        } else if (wl.screenBrightness < 0.2) {
            wl.screenBrightness = 0.2f;
        }
        // Shows the indicator, which stays until the next finger lift sends message 44.
        mNetworkHandler.sendEmptyMessage(33);
        mCircleProgress.setText(this.getString(R.string.brightness));
        mCircleProgress.setProgress((int) (wl.screenBrightness * 100.0f));
        getWindow().setAttributes(wl);
    }

    /**
     * The indicator is the level times 2.67, capped at 100. Example: level 12 plus delta 2 gives
     * 14 and shows 37. The new level is applied only within 0..max; if max is 15, 15 plus 1 shows
     * 42 but the volume stays 15. Reaching 0 counts as muted.
     */
    @Override
    public void setAudio(int volDelta) {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currtentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currtentVolume += volDelta;

        mCircleProgress.setText(this.getString(R.string.volume));
        int perVolume = (int) (currtentVolume * 2.67f);
        if (perVolume > 100) {
            perVolume = 100;
            mCircleProgress.setProgress(perVolume);
        } else {
            mCircleProgress.setProgress(perVolume);
        }
        mNetworkHandler.sendEmptyMessage(33);
        if (currtentVolume >= 0 && currtentVolume <= maxVolume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currtentVolume, AudioManager.FLAG_PLAY_SOUND);
            this.currentVolume = currtentVolume;
            this.isSilent = currtentVolume == 0;
            // Uses the last tapped voice view, or else looks up the controller's voice button; if
            // neither exists only the volume changes.
            View view = voice_view != null ? voice_view : mMediaController != null ? mMediaController.findViewById(R.id.cloud_play_voice) : null;
            if (view != null) {
                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(!this.isSilent);
            }
        }
    }

    /**
     * Called from the gesture side; portrait leaves full screen and landscape enters it. The mode
     * argument is not used here.
     */
    @Override
    public void screenChange(boolean portrait, int mode) {
        if (portrait) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }

    @Override
    public void getCloudUrlSuccess(String cloudVideoUrl, CloudVideoInfoData cloudVideoInfoData) {

    }

    /**
     * The adapter's previous/next answer. New data replaces the current video state, backupFlag is
     * read before playback so the favourite icons match, and download status is checked again for
     * the new id.
     */
    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData data,String gunUrl) {
        mBackupCsData = data;
        mCloudUrl=cloudUrl;
        mGunCloudUrl=gunUrl;
        backupFlag = mBackupCsData.getBackup_flag();

        stopCloudPlay();
        prePlayCloudVideo(cloudUrl,gunUrl,false);

        checkDownloading();
    }

    /**
     * On mobile data, while still prompting, the dialog is queued. Its first two actions play and
     * stop further prompts. The third marks the stream interrupted and sets mCloudPlaying so that
     * stopCloudPlay really stops, then shows both play buttons as stopped. Otherwise it plays at
     * once.
     */
    public void prePlayCloudVideo(String cloudUrl,String gunCloudUrl, boolean needSeek) {
        // 0 表示当前使用移动数据网络
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> {
                playCloudVideo(cloudUrl,gunCloudUrl,needSeek);
                mShouldShowDataDialogIfNeed = false;
            }, () -> {
                playCloudVideo(cloudUrl,gunCloudUrl, needSeek);
                mShouldShowDataDialogIfNeed = false;
            }, () -> {

                phoneDataInterrupt=true;
                mCloudPlaying = true;
                stopCloudPlay();
                //显示播放图标
                iv_player_or_pause.setSelected(true);
                iv_player_or_pause_land.setSelected(true);
                dismissLoading();
            }));
            queue.startPopup();
        } else {
            playCloudVideo(cloudUrl,gunCloudUrl, needSeek);
        }
    }

    /**
     * Resets all per-video flags and buttons, then loads the URLs. All listeners are attached
     * again on every call, after loading has been started; a null main URL skips loading but still
     * sets the listeners.
     */
    public void playCloudVideo(String cloudVideoUrl,String cloudGunUrl, boolean isSeek) {
        phoneDataInterrupt=false;

        if (backupFlag==1){
            iv_favorite.setSelected(true); //初始化为收藏状态
            iv_land_favorite.setSelected(true);

        }else {
            iv_favorite.setSelected(false); //初始化为未收藏状态
            iv_land_favorite.setSelected(false);
        }

        playComplete1 = false;
        playComplete2 = false;
        video1Prepared = false;
        video2Prepared = false;

        iv_player_or_pause.setSelected(false);
        iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
        iv_player_or_pause_land.setSelected(false);
        iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);

        showLoading(getString(R.string.video_acquisition));
        // Set before loading so stopCloudPlay can stop this load if the user moves on.
        mCloudPlaying = true;
        mIjkVideoView.setHudView(mHudView);
        mIjkVideoView2.setHudView(mHudView);
        mMediaController.setComplete(false);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }

        if (cloudVideoUrl != null) {
            LogUtils.e("videoTest", "videoPath=" + cloudVideoUrl+"   videoPath2="+cloudGunUrl);

            // The encrypted path hands both URLs and views to createM3U8FileTwo. The plain path
            // sets both paths on the UI thread, because this callback is not assumed to run there.
            // isSeek only reaches the encrypted path.
            M3U8Utils.getInstance().isUseEncrypt(cloudVideoUrl, isEncrypt -> {
                LogUtils.i(TAG, "isEncrypt = " + isEncrypt);
                if (isEncrypt) {
                    M3U8Utils.getInstance().createM3U8FileTwo(cloudVideoUrl,  mIjkVideoView,cloudGunUrl,
                            mIjkVideoView2, isSeek,mDeviceInfo,GunBallCloudPlayerActivity.this);
                } else {
                    runOnUiThread(() -> {
                        mIjkVideoView.setVideoPath(cloudVideoUrl);
                        mIjkVideoView2.setVideoPath(cloudGunUrl);
                    });
                }
            });
        }

        setGestureDetector();

        // Each stream reports readiness separately; prepareShowVideo waits for the second of the
        // two.
        mIjkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                isLoadCloudVideo = false;
                video1Prepared=true;
                prepareShowVideo();
            }
        });

        mIjkVideoView2.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                isLoadCloudVideo = false;
                video2Prepared=true;
                prepareShowVideo();
            }
        });

        // Only when both streams have ended are the replay icons shown and the play time reported,
        // with the URL pair as video_id and the main duration in seconds.
        mIjkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                playComplete1=true;
                if (playComplete2){
                    iv_player_or_pause.setImageResource(R.drawable.ic_cloud_replay);
                    iv_player_or_pause.setSelected(true);

                    iv_player_or_pause_land.setImageResource(R.drawable.ic_cloud_replay_land);
                    iv_player_or_pause_land.setSelected(true);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("video_id", mCloudUrl + "," + mGunCloudUrl);
                    params.put("time", mIjkVideoView.getDuration() / 1000);

                    MainEventClsLogger.reportEvent(
                            "3",
                            "cloud_replay_play_time",
                            "cloud_replay",
                            new Gson().toJson(params)
                    );
                }
            }
        });

        // Play time is measured from the main view's start to its pause and reported only above
        // two seconds. Example: 7,400 ms is reported as time 7.
        mIjkVideoView.setIMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onStart() {
                mVideoStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPause() {
                long videoTime = System.currentTimeMillis() - mVideoStartTime;

                if (videoTime > 2 * 1000) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("video_id", cloudVideoUrl + "," + cloudGunUrl);
                    params.put("time", videoTime / 1000);

                    MainEventClsLogger.reportEvent(
                            "3",
                            "cloud_replay_play_time",
                            "cloud_replay",
                            new Gson().toJson(params)
                    );
                }
            }
        });

        // Mirror of the main completion check, but it only switches icons; the play-time report is
        // sent from the main view's listener.
        mIjkVideoView2.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                playComplete2=true;
                if (playComplete1){
                    iv_player_or_pause.setImageResource(R.drawable.ic_cloud_replay);
                    iv_player_or_pause.setSelected(true);

                    iv_player_or_pause_land.setImageResource(R.drawable.ic_cloud_replay_land);
                    iv_player_or_pause_land.setSelected(true);
                }
            }
        });

        if (!initGetValue) {
            initGetValue = true;
            initCloudVideoHeight = mIjkVideoView.getHeight();
        }
    }

    /**
     * Builds a fresh detector whose callbacks come back to this screen; onTouchEvent uses it from
     * then on.
     */
    public void setGestureDetector(){

        CloudPlayGestureDetector cloudPlayGestureDetector= new CloudPlayGestureDetector();
        cloudPlayGestureDetector.setGestureCallbackGunBall(this);

        gestureDetector = new GestureDetector(cloudPlayGestureDetector);

    }

    /**
     * One controller serves both views. Back presses are caught in the controller's own key
     * dispatch, its panel listener and the decor fallback, and each path ends in
     * onBackPressedSupport.
     */
    private void initIjkVideoView() {
        mIjkVideoView = (IjkVideoView) findViewById(R.id.cloud_ijkVideoView);
        mIjkVideoView2 = (IjkVideoView) findViewById(R.id.cloud_ijkVideoView2);
        img_bg1 = (ImageView) findViewById(R.id.img_bg1);
        img_bg2 = (ImageView) findViewById(R.id.img_bg2);

        mMediaController = new AndroidMediaController(this, false) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                LogUtils.e(GunBallCloudPlayerActivity.this.TAG, "MC.dispatchKeyEvent key=" + event.getKeyCode()
                        + " action=" + event.getAction()
                        + " repeat=" + event.getRepeatCount()
                        + " showing=" + isShowing());
                // Every back key event is consumed here, but only the first ACTION_DOWN acts, so
                // one press closes full screen or the screen once.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                        LogUtils.e(GunBallCloudPlayerActivity.this.TAG, "MC.dispatchKeyEvent -> onBackPressedSupport");
                        GunBallCloudPlayerActivity.this.onBackPressedSupport();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        mMediaController.setOnPanelBackKeyListener(() -> {
            LogUtils.e(TAG, "OnPanelBackKeyListener -> onBackPressedSupport");
            onBackPressedSupport();
        });
        installPanelBackKeyFallback(mMediaController);

        // Full-screen taps keep the tapped view so setFullScreen and cancelFullScreen can update
        // its selection; voice taps flip isSilent and mark the change as user-made for onResponse.
        mMediaController.setOnClickListenerCallback(new My2MediaController.OnClickListenerCallback() {

            @Override
            public void onFullScreenClick(View view) {
                viewFull = view;
                if (!isCloudPlayFullScreen) {
                    setFullScreen();
                } else {
                    cancelFullScreen();
                }
            }

            @Override
            public void onVoiceClick(View view) {
                voice_view = view;
                isSilent = !isSilent;
                isClickSilent = true;
                setSilent(isSilent,view);
            }

            @Override
            public void onResumeOrPauseClick(View view, boolean b) {

            }

        });

        // While the controller bar is visible the second view cannot be dragged; once it hides,
        // dragging follows full-screen state.
        mMediaController.setOnActionBarChangeListener(new OnActionBarChangeListener() {
            @Override
            public void onShow() {
                line_ijk2.setEnableDrag(false);
                binding.setShowMediaController(true);
            }

            @Override
            public void onHide() {
                line_ijk2.setEnableDrag(isCloudPlayFullScreen);
                binding.setShowMediaController(false);
            }
        });

        mIjkVideoView.setMediaController(mMediaController);
        mIjkVideoView2.setMediaController(mMediaController);
    }

    /**
     * Marks the video as favourite, clears other popups and shows the success popup near the
     * bottom if it is not already up. HIDE_POPUP_VIEW is re-armed to close it after three seconds.
     */
    @Override
    public void backupSucess() {
        backupFlag = 1;
        iv_favorite.setSelected(true);
        iv_land_favorite.setSelected(true);
        dismissLoading();
        hideDownloadToast();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (!collectionSuccessPopup.isShowing()){
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);//显示位置
            Log.e(TAG, "0x1214");
            myHandler.removeMessages(HIDE_POPUP_VIEW);
            myHandler.sendEmptyMessageDelayed(HIDE_POPUP_VIEW, 3000);
        }

        MainEventClsLogger.reportEvent(
                "2",
                "cloud_replay_collect",
                "cloud_replay"
        );
    }

    @Override
    public void backupFail() {
        dismissLoading();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    /**
     * Error codes map to messages: E_000_003 goes to token re-login, four E_008 codes get their
     * own strings, and any other code is appended to the generic favourite-failure text.
     */
    @Override
    public void backupError(String code) {
        dismissLoading();
        if ("E_000_003".equals(code)) { //Token不合法
            tokenErrorToLogin();
        } else if ("E_008_031".equals(code)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + code);
        }

    }

    private void hideDownloadToast(){
        if (mDownloadDialog!=null && mDownloadDialog.isShowing()){
            mDownloadDialog.dismiss();
        }
    }

    private void hideCollectionSuccessPopup(){
        if (collectionSuccessPopup!=null && collectionSuccessPopup.isShowing()){
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * The server result list is not inspected; any success clears the favourite state and both
     * icons.
     */
    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResults) {
        hideDownloadToast();
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        ToastUtil.showToast(getString(R.string.unsubscribed));
        backupFlag = 0;
        iv_favorite.setSelected(false);
        iv_land_favorite.setSelected(false);
    }

    @Override
    public void cancelCollectionError(String code) {

    }

    @Override
    public void cancelCollectionFail() {

    }

    /**
     * Callbacks may arrive off the UI thread, so dialog and toast work is posted to it.
     */
    @Override
    public void downCloudVieoSuccess(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
            }
        });
    }

    @Override
    public void downCloudVieoNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(getString(R.string.network_error_try_again_later));
            }
        });
    }

    @Override
    public void downCloudVideoFail() {

    }

    /**
     * Muting first stores the current level in currentVolume and then sets it to 0; unmuting
     * restores that stored level. The view's selected state means sound on. Nothing happens if the
     * audio service is missing.
     */
    private void setSilent(boolean isSilent,View view) {
        voice_view = view;
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (mAudioManager != null) {
            if (isSilent) {
                currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(false);
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(true);
            }
        }

    }

    /**
     * Starts both views in the same call so they stay in step. The views are revealed and the
     * placeholders hidden 800 ms later, after the first frames have had time to appear.
     */
    private void prepareShowVideo() {
        LogUtils.i(TAG,"video1Prepared = "+video1Prepared+" video2Prepared ="+video2Prepared);
        if (video1Prepared && video2Prepared) {
            mIjkVideoView.start();
            mIjkVideoView2.start();
            new Handler().postDelayed(() -> {
                mIjkVideoView.setVisibility(View.VISIBLE);
                mIjkVideoView2.setVisibility(View.VISIBLE);
                dismissLoading();
                img_bg1.setVisibility(View.GONE);
                img_bg2.setVisibility(View.GONE);
            }, 800);
        }
    }
    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String gunUrl, String firstcustId) {

    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String gunUrl, String firstcustId, String gunCustId) {

    }

    @Override
    public void getCloudUrlFail(String errorMsg) {
        dismissLoading();
        ToastUtil.showShort(errorMsg);
    }

    /**
     * Message codes for myHandler: HIDE closes the media controller, HIDE_POPUP_VIEW closes the
     * favourite popup.
     */
    private static int HIDE = 4627;
    private static int HIDE_POPUP_VIEW = 4628;
    private MyHandler myHandler;

    /**
     * Holds the screen only weakly, so a delayed message neither keeps a destroyed screen alive
     * nor touches it; such messages are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<GunBallCloudPlayerActivity> weakReference;
        public MyHandler(GunBallCloudPlayerActivity gunBallCloudPlayerActivity) {
            weakReference = new WeakReference<>(gunBallCloudPlayerActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            GunBallCloudPlayerActivity gunBallCloudPlayerActivity = weakReference.get();
            if (gunBallCloudPlayerActivity == null) {
                return;
            }

            if (msg.what == HIDE) {
                gunBallCloudPlayerActivity.hideMediaController();
            }
            if (msg.what == HIDE_POPUP_VIEW ) {
                if (gunBallCloudPlayerActivity.collectionSuccessPopup !=null && gunBallCloudPlayerActivity.collectionSuccessPopup.isShowing()){
                    gunBallCloudPlayerActivity.collectionSuccessPopup.dismiss();
                }
            }
        }
    }

    /**
     * In landscape the second view becomes a floating box: width mHeight/3, height mWidth/3, left
     * margin two thirds of mHeight, bottom margin mWidth/4. Example: 1080 and 2400 give 360 by 800
     * with margins 720 and 600. One brand and one model get a top margin of 10. Portrait fills the
     * parent with no margins.
     */
    public void showLandPortUI(boolean port) {
        if (!port) {
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mIjkVideoView2.getLayoutParams();
            layoutParams2.width = ComponentManager.mHeight / 3;
            layoutParams2.height = ComponentManager.mWidth / 3;
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getBrand().equals("google") || EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        } else {
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mIjkVideoView2.getLayoutParams();
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            layoutParams2.setMargins(0, 0, 0, 0);
            mIjkVideoView2.setLayoutParams(layoutParams2);
        }
        title_portrait_rl.setVisibility(port ? View.VISIBLE : View.GONE);
        rl_default_cloud_button.setVisibility(port ? View.VISIBLE : View.GONE);

        lin_land.setVisibility(port ? View.GONE : View.VISIBLE);
        constraintLayout_land_title.setVisibility(port ? View.GONE : View.VISIBLE);

        rl_player.setVisibility(port ? View.GONE : View.VISIBLE);

    }

    private int mCloudType;

    /**
     * Favourite buttons show only for the device's own user when backup is allowed. Playback
     * restarts on every resume while both URLs are known; only the first resume starts without a
     * seek.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(support_backup) && !"Y".equals(support_backup)) {
            rl_favorite.setVisibility(View.GONE);
            iv_land_favorite.setVisibility(View.GONE);
        } else {
            if (mDeviceInfo.selfDevice()) {
                rl_favorite.setVisibility(View.VISIBLE);
                iv_land_favorite.setVisibility(View.VISIBLE);
            } else {
                rl_favorite.setVisibility(View.GONE);
                iv_land_favorite.setVisibility(View.GONE);
            }
        }

        LogUtils.e(TAG,"isFirstLoadActivity = "+isFirstLoadActivity);
        if (mCloudUrl!=null && mGunCloudUrl!=null){
            if (isFirstLoadActivity){
                isFirstLoadActivity = false;
                prePlayCloudVideo(mCloudUrl,mGunCloudUrl,false);
            }else {
                prePlayCloudVideo(mCloudUrl,mGunCloudUrl,true);
            }
        }
    }

    //监听系统音量变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean bean) {
        // Volume-change events carry the new level as a decimal string. They are applied unless
        // the last change came from a mute tap; the flag is cleared after every event, matching or
        // not.
        if (!isClickSilent && bean != null && bean.getAction() == LockConstant.ACTION_VOLUME_CHANGE) {
            currentVolume = Integer.parseInt(bean.getMessage());
            isSilent = currentVolume == 0;
            LogUtils.d(TAG, "系统音量变化 - isSilent = " + isSilent + ", currentVolume = " + currentVolume);
            View view = voice_view != null ? voice_view : mMediaController != null ? mMediaController.findViewById(R.id.cloud_play_voice) : null;
            setSilent(isSilent, view);
        }
        isClickSilent = false;
    }

    /**
     * Clears the favourite state when another screen deletes favourites that include this device
     * and this video's event id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollectSuccess(DeleteCloudVideoCollectEvent event) {
        if (event != null && Objects.equals(event.getUid(), mDevUID) && event.getEventIds() != null
                && event.getEventIds().contains(mBackupCsData.getEvent_id())) {
            backupFlag = 0;
            iv_favorite.setSelected(false);
            iv_land_favorite.setSelected(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads orientation from the current resources configuration, then resizes the second view
        // and swaps the portrait and landscape control sets.
        Configuration overrideConfiguration = getResources().getConfiguration();
        Log.e(TAG, "onConfigurationChanged");
        switch (overrideConfiguration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                showLandPortUI(false);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                showLandPortUI(true);
                break;
        }
    }

    /**
     * 为 Panel 的 decorView 安装额外的返回键监听器，
     * 返回键按下时交给 onBackPressedSupport 处理并消费该事件。
     */
    private void installPanelBackKeyFallback(AndroidMediaController controller) {
        // Returns early without a panel decor view. On Android 9 and later, unhandled back presses
        // also go to onBackPressedSupport; the decor is made focusable in touch mode so its key
        // listener can receive presses. Both listeners act only on the first ACTION_DOWN.
        View decor = controller.getPanelDecorView();
        Window win = controller.getPanelWindow();
        LogUtils.e(TAG, "installPanelBackKeyFallback decor=" + decor + " window=" + win
                + " callback=" + (win != null ? win.getCallback() : null));
        if (decor == null) return;

        // Android 9+: 监听系统中所有未被处理的按键事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decor.addOnUnhandledKeyEventListener((v, event) -> {
                LogUtils.e(TAG, "Panel OnUnhandledKeyEvent key=" + event.getKeyCode()
                        + " action=" + event.getAction() + " focus=" + v.findFocus());
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    LogUtils.e(TAG, "Panel OnUnhandledKeyEvent -> onBackPressedSupport");
                    onBackPressedSupport();
                    return true;
                }
                return false;
            });
        }

        // decorView 级别的按键监听
        decor.setFocusableInTouchMode(true);
        decor.setOnKeyListener((v, keyCode, event) -> {
            LogUtils.e(TAG, "Panel Decor OnKeyListener key=" + keyCode + " action=" + event.getAction());
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                LogUtils.e(TAG, "Panel Decor OnKeyListener -> onBackPressedSupport");
                onBackPressedSupport();
                return true;
            }
            return false;
        });
    }

}
