/*
 * Plays one cloud-stored recording of a device and adds playback controls, favorite (backup)
 * toggling, snapshot and download actions around it. onCreate reads the launch intent, wires the
 * views and then starts playback. playCloudVideo may first queue a mobile-data prompt;
 * realPlayCloudVideo then picks the source: an encrypted MP4 is downloaded and decrypted, an
 * encrypted M3U8 goes to M3U8Utils, and a plain URL is set directly. Previous/next navigation goes
 * through CloudPlayerAdapter, whose getCloudUrlSuccess callback swaps in the new record and
 * restarts playback. MyHandler runs a one-second progress loop and auto-hide timers, gated by the
 * shared flags seekBarDraging, videoPrepared and mCloudPlaying.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySimpleCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ListenerUtils;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.GestureCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.DeleteCloudVideoCollectEvent;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IMediaPlayListener;
import com.yyl.ffmpeg.FFmpegUtils;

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
 * 云存播放界面
 *
 */
public class SimpleCloudPlayerActivity extends BelvirexBaseActivity implements BackupCsVideoView, CloudPlayCallback
        , GestureCallback , CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {
    private static final String TAG = "SimpleCloudPlayer";
    private ActivitySimpleCloudPlayerBinding binding;
    private MyHandler myHandler;
    public String mCloudUrl;
    /**
     * Message id for the self-rescheduling progress tick in MyHandler; the loop keeps running
     * until something removes this message.
     */
    private static final int PROGRESS_BAR = 0x1212;
    /**
     * Tracks whether the user asked for full screen, so the full-screen button and back press know
     * which way to toggle.
     */
    private boolean isCloudPlayFullScreen = false;
    private BackupCsData mBackupCsData;
    private String mCloudVideoTime;
    private AndroidMediaController mMediaController;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    public String mDevUID;
    private int mCloudType;
    private CloudPlayerAdapter mCloudPlayerAdapter;
    /**
     * Favorite state of the current record, where 1 means favorited. realPlayCloudVideo copies it
     * into the binding each time playback starts.
     */
    private int backupFlag;
    private PopupWindow collectionSuccessPopup;
    private int cloudScreenWidth;
    private int cloudScreenHeight;
    private FrameLayout cloudSurfaceView;
    private int initCloudVideoHeight;

    //收藏成功气泡区域隐藏
    private static final int HINT_VISIBLE = 0x1214;
    //控制区域隐藏
    private static final int HINT_CONTROLLER = 0x1213;

    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Volume to restore on unmute. setSilent fills it from the music stream only while it is still
     * 0, and setAudio and onResponse overwrite it.
     */
    public int currentVolume;
    public AudioManager audioManager;
    private ToastLikeDialog mDownloadDialog;//下载云录像 菊花转dialog
    private boolean isSilent = false; //静音
    /**
     * Set by a tap on the voice button so that the next ActionBean event is skipped instead of
     * overriding the user's mute choice.
     */
    private boolean isClickSilent = false;
    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private View voice_view;
    private PopWinQueue queue = new PopWinQueue(this);
    private boolean mIsInit = true;
    private String support_backup;
    /**
     * 是否展示用流量提示
     */
    private boolean mShouldShowDataDialogIfNeed = true;
    /**
     * 切换屏幕时弹框被中断
     */
    public boolean phoneDataInterrupt = false;

    /**
     * True while a finger is on the seek bar, so the progress tick and the completion handler
     * leave the thumb where the user put it.
     */
    private boolean seekBarDraging = false;
    /**
     * Becomes true in the prepared listener. Until then, touches on the video do not toggle the
     * controller, and onResume does not restart playback.
     */
    private boolean videoPrepared = false;
    /**
     * Duration in milliseconds, parsed by getVideoTime. It sets the seek bar maximum and the end
     * position shown on completion.
     */
    private long videoDuration = 0L;

    private boolean isTimeAlum;//是否是抓拍内部调用
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;

    /**
     * Callback handed to DownloadVideoMonitor.checkTaskIfDownloading. It forwards the reported
     * flag to setDownloadEnabled; false greys out both download entries.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean enabled) {
            setDownloadEnabled(enabled);
            return null;
        }
    };
    private PopupwindowHelper mPopupwindowHelper;

    @Override
    public int getLayoutId() {
        // Returns 0 because onCreate inflates the layout itself through DataBindingUtil, not
        // through a base-class layout id.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initData, which already writes the favorite flag into
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple_cloud_player);

        // Order matters: initData creates myHandler, the presenters and mDeviceInfo, and initView
        // and initEvent read them. Playback starts only after the listeners are attached.
        initData();
        initView();
        initEvent();
        showLoading(getString(R.string.video_acquisition));
        playCloudVideo(mCloudUrl, false, false);
        // Builds collectionSuccessPopup. backupSucess depends on it being created here.
        getPopup();
        // Asks whether a download of this record is already running, so the download buttons start
        // in the right enabled state. It needs mBackupCsData, which comes from the intent.
        checkDownloading();
        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "3");
    }

    private void initData() {
        // Reads everything the screen needs from the launch intent. The "DEVICE_INFO" and
        // "activity" extras are dereferenced right away, so the caller must always supply them.
        Intent intent = getIntent();
        if (null != intent) {
            mCloudUrl = intent.getStringExtra("url");
        }
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mCloudVideoTime = getIntent().getStringExtra("cloudVideoTime");
        LogUtils.e(TAG, "mCloudVideoTime:" + mCloudVideoTime);
        mDevUID = mDeviceInfo.getDeviceid();
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        // The adapter receives this activity as its callback and the full intent, and it answers
        // previous/next requests through getCloudUrlSuccess, noPreviousFile and noNextFile.
        mCloudPlayerAdapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        if (null != mBackupCsData) {
            backupFlag = mBackupCsData.getBackup_flag();
            LogUtils.e(TAG, "backupFlag:" + backupFlag);
            // Shows the favorite state passed in. initView then sets the binding back to false,
            // and realPlayCloudVideo applies backupFlag again when playback starts.
            if (backupFlag == 1) {
                binding.setIsFavorite(true);
            } else {
                binding.setIsFavorite(false);
            }
        }

        support_backup = getIntent().getStringExtra("support_backup");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) intent.getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) intent.getSerializableExtra("EventImageInfoBackUp");
        String activity = getIntent().getStringExtra("activity");
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);

        // Previous/next arrows are shown only when launched from the backup list. For a time-album
        // launch they are hidden; any other value leaves the layout default.
        if (activity.equals("BackupCloudVideo")) {
            binding.ivCloudPlayPrevious.setVisibility(View.VISIBLE);
            binding.ivCloudPlayPreviousLand.setVisibility(View.VISIBLE);
            binding.ivCloudPlayNext.setVisibility(View.VISIBLE);
            binding.ivCloudPlayNextLand.setVisibility(View.VISIBLE);
        } else if (isTimeAlum) {
            binding.ivCloudPlayPrevious.setVisibility(View.GONE);
            binding.ivCloudPlayPreviousLand.setVisibility(View.GONE);
            binding.ivCloudPlayNext.setVisibility(View.GONE);
            binding.ivCloudPlayNextLand.setVisibility(View.GONE);
        }
    }

    /**
     * Static handler holding the activity only weakly, so pending delayed messages do not keep a
     * finished activity alive. It handles three message ids: progress tick, controller auto-hide
     * and favorite-popup auto-hide.
     */
    public static class MyHandler extends Handler {
        private WeakReference<SimpleCloudPlayerActivity> weakReference;

        public MyHandler(SimpleCloudPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final SimpleCloudPlayerActivity activity = weakReference.get();
            // Once the activity has been collected, the message is dropped and the progress loop
            // ends because nothing reschedules it.
            if (activity == null) {
                return;
            }
            if (msg.what == PROGRESS_BAR) {
                int pos = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(pos));
                // The position label always updates, but the seek bar is left alone during a drag
                // so it does not jump under the finger.
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(pos);
                }
                // Reschedules itself every second. onPause, onDestroy and the completion listener
                // stop it by removing PROGRESS_BAR.
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            if (msg.what == HINT_CONTROLLER) {
                activity.hideMediaController();
            }
            if (msg.what == HINT_VISIBLE) {
                if (null!=activity.collectionSuccessPopup && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }
        }
    }

    private void initView() {
        // Initial state: sound on, seek bar disabled until playback starts, and favorite off until
        // realPlayCloudVideo applies backupFlag.
        binding.ivVoice.setSelected(true);
        binding.sbTime.setEnabled(false);
        binding.setIsFavorite(false);
        binding.returnBack.setOnClickListener(v -> finish());
        binding.titleTv.setText(mDeviceInfo.getNickName());

        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }
        ListenerUtils.startListening(SimpleCloudPlayerActivity.this);

        // Receives the result of the direct-download branch in download(). An empty path means
        // failure. Otherwise the saved MP4 is handed to SnapshotHelper if the file exists.
        AliDevice2RtcDeviceHelper.getDownloadLiveData().observe(SimpleCloudPlayerActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String filePath) {
                dismissLoading();
                // Sets the landscape download icon back to selected for both outcomes, matching
                // how setDownloadEnabled marks it.
                binding.ivLandDownload.setSelected(true);
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtil.showShort(R.string.download_fail);
                } else {
                    ToastUtil.showShort(R.string.m3u_download_success);
                    File file = new File(filePath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(SimpleCloudPlayerActivity.this, file);
                    }
                }
            }
        });
    }


    private void initEvent() {
        mMediaController = new AndroidMediaController(this, false);
        // Only records drag state. Returning false lets the SeekBar still handle the touch itself.
        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekBarDraging = false;
                }
                return false;
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks to the released position in milliseconds (the seek bar max is the duration).
            // If playback had stopped or finished, it restarts the player and the progress loop,
            // and it shows the pause icon.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v("DoorbellCloudPlayBack", "onStopTrackingTouch" +                ":" + seekBar.getProgress());
                int pos=seekBar.getProgress();
                binding.cloudIjkVideoView.seekTo(pos);
                binding.ivPlayerOrPause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
                binding.ivPlayerOrPause.setSelected(false);
                binding.ivPlayerOrPauseLand.setSelected(false);
                if (!binding.cloudIjkVideoView.isPlaying()){
                    binding.cloudIjkVideoView.start();
                    myHandler.sendEmptyMessage(PROGRESS_BAR);
                }
            }
        });



        // 关闭云存全屏
        binding.ivCloseFullScreen.setOnClickListener(view -> {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            // Also reached from screenChange through performClick, so orientation and flag changes
            // stay in one place.
            cancelFullScreen(SimpleCloudPlayerActivity.this);
        });

        // 打开云存放大全屏
        binding.ivFullScreen.setOnClickListener(view -> {
            // 横竖屏切换
            if (!isCloudPlayFullScreen) {
                isCloudPlayFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(SimpleCloudPlayerActivity.this);
            } else {
                isCloudPlayFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                cancelFullScreen(SimpleCloudPlayerActivity.this);
            }
        });

        // 静音和打开声音的按钮
        binding.ivVoice.setOnClickListener(v -> {
            // Flips mute and marks the change as user-initiated, so the volume event that may
            // follow is skipped by onResponse.
            isSilent = !isSilent;
            isClickSilent = true;
            setSilent(isSilent);
        });

        // 手指点击屏幕时候
        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            // Ignores touches before the first prepare. After that, each ACTION_DOWN toggles the
            // controller, and showing it arms a 2-second auto-hide.
            if (!videoPrepared) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        // 上一条记录
        binding.ivCloudPlayPrevious.setOnClickListener(v -> {
            // The interruptOverClick guard returns early on a rejected click. Otherwise the
            // adapter looks up the neighbouring record, and the answer comes back through
            // getCloudUrlSuccess or noPreviousFile.
            if(!CommonUiHelper.interruptOverClick()) return;
            if (null != mDeviceInfo) {
                mCloudPlayerAdapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
            }
        });

        // 播放or 暂停
        binding.ivPlayerOrPause.setOnClickListener(v -> {
            // The selected state means paused, stopped or finished. If playback was stopped
            // (mCloudPlaying false, for example after the data prompt was cancelled), the whole
            // source is reloaded, and it returns before toggling because realPlayCloudVideo resets
            // the selection itself.
            if (v.isSelected()) {
                if (!mCloudPlaying) {
                    showLoading(getString(R.string.video_acquisition));
                    playCloudVideo(mCloudUrl, false, false);
                    return;
                } else {
                    binding.cloudIjkVideoView.start();
                    resetPlayState();
                    binding.ivPlayerOrPauseLand.setSelected(false);
                    MainEventClsLogger.reportEvent("2", "cloud_replay_play", "cloud_replay");
                }
            } else {
                binding.cloudIjkVideoView.pause();
                binding.ivPlayerOrPauseLand.setSelected(true);
            }
            // Toggles only after the branch above so the next tap takes the opposite path. The
            // landscape button is kept in step by hand.
            v.setSelected(!v.isSelected());
        });

        //截屏
        binding.rlShotscreen.setOnClickListener(v -> {
            snapshotBtnClick();
        });
        //下一条记录
        binding.ivCloudPlayNext.setOnClickListener(v -> {
            if(!CommonUiHelper.interruptOverClick()) return;
            if (null != mDeviceInfo) {
                mCloudPlayerAdapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
            }
        });
        binding.rlPortDownload.setOnClickListener(v -> {
            hideCollectionSuccessPopup();
            downloadBtnClick();

        });
        binding.rlFavorite.setOnClickListener(v -> {

            // Closes any open download dialog first so it does not overlap the favorite result
            // popup.
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            favorite();
        });
        binding.ivLandScreenshot.setOnClickListener(v -> {
            snapshotBtnClick();
        });
        binding.ivLandDownload.setOnClickListener(v -> {
            hideCollectionSuccessPopup();
            downloadBtnClick();
        });

        binding.ivLandFavorite.setOnClickListener(v -> {

            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            favorite();
        });

        // Unlike the portrait arrow, this has no interruptOverClick guard or mDeviceInfo null
        // check.
        binding.ivCloudPlayPreviousLand.setOnClickListener(v -> {
            mCloudPlayerAdapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
        });

        binding.ivPlayerOrPauseLand.setOnClickListener(v -> {

            // Mirrors the portrait play/pause toggle but does not check mCloudPlaying, so it calls
            // start() even after stopCloudPlay.
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
                resetPlayState();
                binding.ivPlayerOrPause.setSelected(false);
            } else {
                binding.cloudIjkVideoView.pause();
                binding.ivPlayerOrPause.setSelected(true);
            }
            v.setSelected(!v.isSelected());

        });
        binding.ivCloudPlayNextLand.setOnClickListener(v -> {
            mCloudPlayerAdapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
        });

        // Registers a single listener on the shared M3U8Utils instance. onDestroy clears it so a
        // later failure cannot reach this finished screen.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {
            @Override
            public void playVideoSuccess() {

            }

            @Override
            public void playVideoFail() {
                // The failure may be reported on another thread, so the toast and dialog dismissal
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("文件读取失败，请稍后再试！");
                        dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * 播放云视频，流量模式下先弹出流量提示
     */
    public void playCloudVideo(String url, boolean isResume, boolean isRePlay) {
        // Network type 0 is treated as mobile data. The prompt is queued only while
        // mShouldShowDataDialogIfNeed is true; either confirm callback plays and clears the flag,
        // so later records in this session play without asking.
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {//流量模式
            queue.addBuilder(new UsePhoneDataDialogBuilder(this,
                    () -> {
                        realPlayCloudVideo(url, isResume, isRePlay);
                        mShouldShowDataDialogIfNeed = false;
                    }, () -> {
                realPlayCloudVideo(url, isResume, isRePlay);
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
            realPlayCloudVideo(url, isResume, isRePlay);
        }
    }

    private void realPlayCloudVideo(String url, boolean isResume, boolean isRePlay) {
        // Reaching this method means the data prompt was answered or skipped, so the interrupt
        // flag is cleared.
        phoneDataInterrupt = false;
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            // On mobile data, shows a usage toast after a 500 ms delay instead of immediately.
            HandlerTools.getInstance().postDealyToUi(() -> {
                ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
            }, 500);
        }
        // Marks playback active so that stopCloudPlay and the play button's reload check see a
        // running session.
        mCloudPlaying = true;
        // isResume true skips choosing a source and only restarts the existing one. Every call in
        // this screen passes false.
        if (!isResume) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            // 刚播放声音是静音的
            setSilent(isSilent);
            if (url != null) {
                // A URL containing "_enc.mp4" is downloaded and decrypted with the device UID and
                // password, and the video view gets the local path only on success. On failure
                // only a toast appears and the loading dialog stays up.
                if (url.contains("_enc.mp4")) {
                    XUtil.downloadEncryptVideo(url, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd(), new XUtil.CloudVideoDownCallBack() {
                        @Override
                        public void downCloudVideoFail() {
                            ToastUtil.showShort(R.string.refresh_footer_failed);
                        }

                        @Override
                        public void downCloudVieoSuccess(String downPath) {
                            binding.cloudIjkVideoView.setVideoPath(downPath);

                        }
                    });
                } else {
                    // Other URLs are checked asynchronously for encryption. Encrypted streams go
                    // to M3U8Utils, which prepares the playlist and drives the video view itself;
                    // plain ones are set directly on the UI thread.
                    M3U8Utils.getInstance().isUseEncrypt(url, isEncrypt -> {
                        LogUtils.i(TAG, "isEncrypt = " + isEncrypt);
                        if (isEncrypt) {
                            M3U8Utils.getInstance().createM3U8FileOne(url, binding.cloudIjkVideoView, isRePlay, mDeviceInfo, SimpleCloudPlayerActivity.this);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.cloudIjkVideoView.setVideoPath(url);
                                }
                            });
                        }
                    });
                }
            }
        }

        // Only on later plays of an already prepared view does the progress loop start right away.
        // On first load, the prepared listener below starts it.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        }
        // start() is called before any source may be set because the source can arrive
        // asynchronously. The button icons and seek state are reset to playing here, not in the
        // prepared callback.
        binding.cloudIjkVideoView.start();
        resetPlayState();
        binding.ivPlayerOrPause.setSelected(false);
        binding.ivPlayerOrPauseLand.setSelected(false);
        binding.sbTime.setEnabled(true);
        if (backupFlag == 1) {
            binding.setIsFavorite(true);
        } else {
            binding.setIsFavorite(false);
        }
        binding.rlFavorite.setEnabled(true);
        binding.ivLandFavorite.setEnabled(true);
        binding.ivLandDownload.setSelected(false);
        // Listeners are re-attached on every call and replace earlier ones, so they always read
        // the current record's fields.
        binding.cloudIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            videoPrepared = true;
            dismissLoading();
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            binding.ivFullScreen.setEnabled(true);
            // Takes the duration from the player, not from the intent or the BackupCsData value,
            // so the seek bar range matches what was actually loaded.
            mCloudVideoTime = String.valueOf(binding.cloudIjkVideoView.getDuration());
            LogUtils.e(TAG, "视频时长1111：" + mCloudVideoTime);
            getVideoTime();
            binding.setIsPlay(true);
        });

        binding.cloudIjkVideoView.setIMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onStart() {
                // Wall-clock start of the current play segment, read by onPause to measure watch
                // time.
                mVideoStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPause() {
                // Reports watch time only for segments longer than 2 s, in whole seconds by
                // integer division. For example, 7500 ms is reported as 7.
                long time = System.currentTimeMillis() - mVideoStartTime;
                if (time > 2000) {
                    Map<String, Object> info = new HashMap<>();
                    info.put("video_id", mCloudUrl);
                    info.put("time", time / 1000);
                    MainEventClsLogger.reportEvent("3", "cloud_replay_play_time", "cloud_replay", new Gson().toJson(info));
                }
            }
        });

        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            dismissLoading();
            // Stops the tick and pins the label and seek bar to the full duration, since the last
            // tick may have fired up to a second before the end.
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            // Marks both buttons as paused with replay icons. mCloudPlaying stays true, so the
            // next tap calls start() on the finished view instead of reloading the source.
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
            binding.ivPlayerOrPause.setImageResource(R.drawable.ic_cloud_replay);
            binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_cloud_replay_land);


            Map<String, Object> info = new HashMap<>();
            info.put("video_id", mCloudUrl);
            info.put("time", videoDuration / 1000);
            // On completion the full duration is reported as watch time, regardless of how much
            // was actually watched.
            MainEventClsLogger.reportEvent("3", "cloud_replay_play_time", "cloud_replay", new Gson().toJson(info));
        });
    }

    private long mVideoStartTime;

    /**
     * The video id is derived from the device UID and the record's source event ids. The same
     * derivation is used in onFailure and onSuccess to match monitor callbacks to this record.
     */
    private void checkDownloading() {
        DownloadVideoMonitor.checkTaskIfDownloading(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), downloadEnableListener);
    }

    /**
     * 获取云视频播放失败
     */
    @Override
    public void getCloudUrlFail(String msg) {
        dismissLoading();
        ToastUtil.showShort(msg);
    }

    /**
     * 获取云视频播放成功
     */
    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String hasNext) {
        mBackupCsData = backupCsData;
        mCloudUrl = url;
        mCloudVideoTime = mBackupCsData.getPlay_duration();
        backupFlag = mBackupCsData.getBackup_flag();
        stopCloudPlay();
        playCloudVideo(url, false, false);
        // Re-checks download status because the download button state belongs to the record that
        // was just swapped in.
        checkDownloading();
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String url_h265, String m3u8_720p) {

    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String url_h265, String m3u8_720p, String m3u8_1080p) {

    }

    @Override
    public void getCloudUrlSuccess(String url, CloudVideoInfoData data) {

    }

    /**
     * 显示加载弹框
     */
    @Override
    public void showLoadingDialog() {
        showLoading(getString(R.string.loading));
    }

    /**
     * 没有上一个视频
     */
    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.no_previous_file);
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.no_next_file);
    }

    @Override
    public boolean enableButter() {
        // Always returns false for this screen.
        return false;
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back returns to portrait instead of closing the activity.
        if (isCloudPlayFullScreen) {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean useEvenusetBus() {
        // Returns true so the base class registers this activity on the event bus. Both @Subscribe
        // methods depend on it.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollectSuccess(DeleteCloudVideoCollectEvent event) {
        // Clears the favorite state only when the deletion is for this device and its event id
        // list contains the current record's event id. mBackupCsData is dereferenced, so a
        // non-null record is assumed.
        if (null != event && Objects.equals(event.getUid(), mDevUID) && null != event.getEventIds() && event.getEventIds().contains(mBackupCsData.getEvent_id())) {
            backupFlag = 0;
            binding.setIsFavorite(false);
        }
    }

    /**
     * Mutes or restores the music stream, which is a device-wide change, not only this player's
     * volume. For example, with the stream at 8 and currentVolume 0, it saves 8, then mute sets 0
     * and unmute sets 8 again.
     */
    private void setSilent(boolean silent) {
        //如果audio为空,则获取声音管理器.
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        }
        if (this.audioManager != null) {
            // Captures the pre-mute level only once. Once currentVolume holds a non-zero value,
            // later calls keep that value as the restore point.
            if (currentVolume == 0) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            if (silent) {
                this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 云存收藏只有自己的设备才有权限
        if (!TextUtils.isEmpty(support_backup) && !"Y".equals(support_backup)) {
            binding.rlFavorite.setVisibility(View.GONE);
            binding.ivLandFavorite.setVisibility(View.GONE);
        } else if (mDeviceInfo.selfDevice()) {
            binding.rlFavorite.setVisibility(View.VISIBLE);
            binding.ivLandFavorite.setVisibility(View.VISIBLE);
        } else {
            binding.rlFavorite.setVisibility(View.GONE);
            binding.ivLandFavorite.setVisibility(View.GONE);
        }
        // Resumes a prepared video that onPause paused, and restarts the progress loop through
        // resetPlayState.
        if (videoPrepared) {
            binding.cloudIjkVideoView.start();
            resetPlayState();
            binding.ivPlayerOrPause.setSelected(false);
            binding.ivPlayerOrPauseLand.setSelected(false);
        }
        mIsInit = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources, not from newConfig. Landscape hides
        // the portrait-only title and button row; portrait shows them.
        final Configuration configuration = getResources().getConfiguration();
        LogUtils.e(TAG, "onConfigurationChanged");
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e(TAG, "onPause--");
        // An unselected button means playing, so a simulated click pauses through the normal
        // handler, keeping icons and selection in step.
        if (!binding.ivPlayerOrPause.isSelected()) {
            binding.ivPlayerOrPause.performClick();
        }
        // Stops the progress tick while in the background. resetPlayState in onResume starts it
        // again.
        myHandler.removeMessages(PROGRESS_BAR);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order matters: the monitor listener and all pending handler messages go first so no
        // callback touches views during teardown. Then ffmpeg, the stream and the player are shut
        // down.
        DownloadVideoMonitor.unRegisterFinishListener(SimpleCloudPlayerActivity.this);
        if (null != myHandler) {
            myHandler.removeCallbacksAndMessages(null);
        }
        FFmpegUtils.getInstance().exitffmpeg();
        stopCloudPlay();
        binding.cloudIjkVideoView.stopPlayback();
        binding.cloudIjkVideoView.release(true);
        // Since setSilent changes the system music volume, a muted session restores the saved
        // volume before leaving.
        if (isSilent) {
            setSilent(false);
        }
        ListenerUtils.stopListening(this);
        M3U8Utils.getInstance().setPlayVideoListener(null);
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void screenChange(boolean isLandscape, int mCameraHightShow) {
        // Forwards to the existing button handlers so orientation, flag and full-screen changes
        // all go through the same code.
        LogUtils.i(TAG, "横竖屏变化：" + isLandscape);
        if (isLandscape) {
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    /**
     * 横屏UI与竖屏UI处理
     *
     * @param status true：竖屏
     */
    public void showLandPortUI(boolean status) {
        // true means portrait: it shows the portrait title bar and the default button row. false
        // hides both for landscape.
        binding.titlePortraitRl.setVisibility(status ? View.VISIBLE : View.GONE);
        binding.llDefaultCloudButton.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * 收藏失败
     */
    @Override
    public void backupFail() {
        dismissLoading();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    /**
     * 收藏报错失败
     */
    @Override
    public void backupError(String errorCode) {
        dismissLoading();
        // Maps server error codes to messages. E_000_003 sends the user to log in again, and any
        // unknown code is appended to the generic failure text.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + errorCode);
        }
    }

    @Override
    public void backupSucess() {
        // Shows the favorite as set, closes competing popups and shows the success bubble at the
        // bottom with a 200 px offset.
        binding.setIsFavorite(true);
        dismissLoading();
        hideDownloadToast();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        //未显示时才弹出
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 200);
            LogUtils.e(TAG, "0x1214");
            //延时隐藏收藏成功气泡
            myHandler.removeMessages(HINT_VISIBLE);
            myHandler.sendEmptyMessageDelayed(HINT_VISIBLE, 3 * 1000);
        }
        MainEventClsLogger.reportEvent("2", "cloud_replay_collect", "cloud_replay");

    }

    /**
     * 取消收藏成功
     */
    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResults) {
        // Clears overlapping popups, toasts the unsubscribed message and shows the record as not
        // favorited. backupFlag is not changed here.
        hideDownloadToast();
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        ToastUtil.showToast(getString(R.string.unsubscribed));
        binding.setIsFavorite(false);
    }

    /**
     * 取消失败
     */
    @Override
    public void cancelCollectionFail() {

    }

    /**
     * 取消失败
     */
    @Override
    public void cancelCollectionError(String errorCode) {

    }

    /**
     * 系统音量变化回调.
     *
     * @param actionBean actionBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean actionBean) {
        // Follows system volume changes from ActionBean events. The first event after a
        // voice-button tap is skipped, and the flag is reset after any event.
        if (!isClickSilent) {
            if (actionBean != null && (actionBean.getAction() == LockConstant.ACTION_VOLUME_CHANGE)) {  //系统音量
                // The message carries the new level as a decimal string. 0 turns on mute mode, and
                // anything else restores it with that level.
                int message = Integer.parseInt(actionBean.getMessage());
                currentVolume = message;
                if (message == 0) {
                    isSilent = true;
                } else {
                    isSilent = false;
                }
                LogUtils.d(TAG, "系统音量变化 - isSilent = " + isSilent + ", currentVolume = " + currentVolume);
                setSilent(isSilent);
            }
        }
        isClickSilent = false;
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        // Default full screen uses rotation 270, which maps to normal landscape.
        int mScrrenOrientation = 270;
        setFullScreen(mScrrenOrientation);
    }

    private void setFullScreen(int mScrrenOrientation) {
        isCloudPlayFullScreen = true;
        // 90 requests reverse landscape and 270 normal landscape. Any other value changes no
        // orientation but still enters full screen and shows the controller.
        if (mScrrenOrientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (mScrrenOrientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setFullScreen(SimpleCloudPlayerActivity.this);
        showMediaController();
    }

    /**
     * 停止播放
     */
    public void stopCloudPlay() {
        // Does nothing unless a session is active, so repeated calls do not stop an already
        // stopped player.
        if (!mCloudPlaying) {
            return;
        }
        mCloudPlaying = false;
        binding.cloudIjkVideoView.stopPlayback();
    }

    private boolean mCloudPlaying = false;

    /**
     * Shows the controller and restarts its 2-second auto-hide timer; removing the old message
     * keeps repeated taps from hiding it early.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        myHandler.removeMessages(HINT_CONTROLLER);
        myHandler.sendEmptyMessageDelayed(HINT_CONTROLLER, 2 * 1000);
    }

    /**
     * Cancels the pending auto-hide too, so a later show always gets a fresh timer.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        myHandler.removeMessages(HINT_CONTROLLER);
    }

    /**
     * Resizes the video frame from the current display size. Height at least width counts as
     * portrait: full width and initCloudVideoHeight. Otherwise the frame fills the whole screen.
     */
    public void switchCloudScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        //手机分辨率
        cloudScreenWidth = outSize.x;
        cloudScreenHeight = outSize.y;
        if (null != binding.cloudIjkVideoView) {
            cloudSurfaceView = binding.cloudIjkVideoView;
        }
        if (null == cloudSurfaceView) {
            return;
        }

        if (cloudScreenHeight >= cloudScreenWidth) {
            // 竖屏
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;
        } else {
            // 横屏
            if (cloudSurfaceView.getLayoutParams().width > cloudScreenWidth) {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;//竖排
            } else {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;//横排
            }
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = cloudScreenHeight;
        }
        // setLayoutParams is posted to the UI thread so the new size is applied even if this runs
        // on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudSurfaceView.setLayoutParams(cloudSurfaceView.getLayoutParams());
            }
        });
    }


    @Override
    public void setAudio(int volDelta) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int nMax_System_Vol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 当前的媒体音量
        int nCurrent_System_Vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volDelta = nCurrent_System_Vol + volDelta;
        binding.cameraPlayerCircleProgress.setText(getString(R.string.volume));
        if ((int) (6.67f * volDelta) > 100) {
            binding.cameraPlayerCircleProgress.setProgress(100);
        } else {
            binding.cameraPlayerCircleProgress.setProgress((int) (6.67f * volDelta));
        }
        // The indicator is shown even when the new level is out of range and not applied.
        mNetworkHandler.sendEmptyMessage(SHOW);
        // 音量在有效范围内才设置
        if (volDelta >= 0 && volDelta <= nMax_System_Vol) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volDelta, AudioManager.FLAG_PLAY_SOUND);
            currentVolume = volDelta;
            isSilent = currentVolume == 0;

            View view = voice_view;
            if (view == null) {
                if (mMediaController != null) {
                    view = mMediaController.findViewById(R.id.cloud_play_voice);
                }
            }
            if (view != null) {
                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(!isSilent);
            }
        }
    }

    @Override
    public void setLightness(float lightDelta) {
        // Adds lightDelta/255 to the window brightness and clamps it to [0.2, 1]. The default
        // screenBrightness is -1 (no override), so the first small gesture, for example -1 + 0.1,
        // is raised to 0.2.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness += lightDelta / 255.0f;
        if (layoutParams.screenBrightness > 1) {
            layoutParams.screenBrightness = 1;
        } else if (layoutParams.screenBrightness < 0.2) {
            layoutParams.screenBrightness = (float) 0.2;
        }

        mNetworkHandler.sendEmptyMessage(SHOW);
        binding.cameraPlayerCircleProgress.setText(getString(R.string.brightness));
        binding.cameraPlayerCircleProgress.setProgress((int) (100 * layoutParams.screenBrightness));
        getWindow().setAttributes(layoutParams);
    }
    /**
     * Message ids for the volume/brightness indicator: SHOW displays it and arms CANCEL, which
     * hides it.
     */
    private static final int SHOW = 33;
    private static final int CANCEL = 44;
    private Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW:
                    //显示音量或者是亮度
                    showCircleProgress();
                    break;

                case CANCEL:
                    hideCircleProgress();
                    break;
            }
        }
    };

    private void hideCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.GONE);
    }

    private void showCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.VISIBLE);
        // Each new gesture restarts the 2-second hide timer, so the indicator stays up while the
        // user keeps adjusting.
        mNetworkHandler.removeMessages(CANCEL);
        mNetworkHandler.sendEmptyMessageDelayed(CANCEL, 2 * 1000);
    }

    /**
     * Enables or disables both download entries together. The landscape icon is selected while
     * disabled, and the portrait one swaps its icon and text color.
     */
    private void setDownloadEnabled(boolean aBoolean) {
        binding.rlPortDownload.setEnabled(aBoolean);
        binding.ivLandDownload.setEnabled(aBoolean);
        if (aBoolean) {
            binding.ivPortDownload.setImageResource(R.drawable.ic_cloud_download);
            binding.tvPortDownload.setTextColor(getResources().getColor(R.color.black_title1));
        } else {
            binding.ivPortDownload.setImageResource(R.drawable.ic_cloud_download_disable);
            binding.tvPortDownload.setTextColor(getResources().getColor(R.color.color_999999));
        }
        binding.ivLandDownload.setSelected(!aBoolean);
    }

    @Override
    public void onFailure(@NonNull String videoId) {
        // Reacts only when the finished task's id matches the current record. Re-enabling the
        // buttons and updating the dialog as failed lets the user retry.
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), videoId)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onSuccess(@NonNull String videoId) {
        // Same id match as onFailure, but the dialog is updated as successful and the download is
        // reported.
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), videoId)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
            MainEventClsLogger.reportEvent("2", "cloud_replay_download", "cloud_replay");
        }
    }

    @Override
    public void onRemove(@Nullable String s) {
        // A task was removed, so the current record's download state is checked again.
        checkDownloading();
    }

    /**
     * 云存抓拍快照
     */
    private void snapshotBtnClick() {
        // Needs storage permission. The screenshot is written to the path from SnapshotHelper, and
        // failure shows only a toast.
        if(!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            showLoading(getString(R.string.downloading));
            SnapshotHelper snapshotHelper = new SnapshotHelper();
            String sanpshotPath = snapshotHelper.getSnapshotPath();
            boolean status = binding.cloudIjkVideoView.screenShot(sanpshotPath);
            if (status) {
                dismissLoading();
                NewDeviceInfo device = mDeviceInfo;
                // Post-processing depends on device support: 5 MP and 3 MP devices get the picture
                // resolution adjusted using the device model, and others go straight to the album
                // handler.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, sanpshotPath, null == device ? null : device.getDeviceModel());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, sanpshotPath, null == device ? null : device.getDeviceModel());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(sanpshotPath));
                }
                hideDownloadToast();
                hideCollectionSuccessPopup();
                // Closes the download dialog and favorite bubble first, then keeps the returned
                // helper so later actions can hide the saved-to-album popup.
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);

            } else {
                dismissLoading();
                LogUtils.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.capture_fail));
            }
        }
    }

    private void getVideoTime() {
        // 进度归零
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        if (!TextUtils.isEmpty(mCloudVideoTime)) {
            videoDuration = (long) Double.parseDouble(mCloudVideoTime);
        }
        LogUtils.e(TAG, "videoDuration:" + videoDuration);
        binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
        binding.sbTime.setMax((int) videoDuration);
    }

    private void getPopup() {
        View collectionSuccessView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(collectionSuccessView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping the bubble opens the backup video list for this device. The close icon only
        // dismisses it.
        collectionSuccessView.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent backupListIntent = new Intent(this, BackupCloudVideoListActivity.class);
            backupListIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(backupListIntent);
        });
        collectionSuccessView.findViewById(R.id.img_close).setOnClickListener(v -> {
            collectionSuccessPopup.dismiss();
        });
    }

    /**
     * 下载
     */
    private void downloadBtnClick() {
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            download();
        }
    }

    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;

    /**
     * Checks in order: network, free space (at least 300 as PlayerUtil reports), and a current
     * record. Cloud type 1 downloads directly and reports back through the LiveData observer in
     * initView. Other types go through DownloadVideoMonitor.
     */
    private void download() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }

        double availableSize = PlayerUtil.getAvailableSize();
        if (availableSize < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        if (null == mBackupCsData) {
            return;
        }
        if (mBackupCsData.getCloudType() == 1) {
            //阿里云存下载
            String downLoadFilePath = PathConfig.PATH_RECORD + mDeviceInfo.getUId() + TimeUtil.timeToLong(mBackupCsData.getDate()) + ".mp4";
            if (MyFileUtil.isFileExits(downLoadFilePath)) {
                ToastUtil.showToast(getResources().getString(R.string.file_exit));
            } else {
                OtherUtil.createNewFile(downLoadFilePath);
                showLoading(getString(R.string.downloading));
                AliDevice2RtcDeviceHelper.downloadAliVideoFile(mDevUID, mBackupCsData.getEvent_id(), downLoadFilePath);
            }
            return;
        }
        // Disables the buttons before queuing, and registers for completion so onSuccess/onFailure
        // can re-enable them. Any old dialog is closed because the monitor returns a new one.
        setDownloadEnabled(false);
        DownloadVideoMonitor.registerFinishListener(this);
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, mDevUID, mDeviceInfo.getDevicePasswd(), mBackupCsData, mCloudUrl,isTimeAlum);
    }

    private void favorite() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        if (null == mBackupCsData) {
            return;
        }
        // The current binding state decides the direction. Adding shows a loading dialog and ends
        // in backupSucess or backupFail/backupError, while removal ends in
        // cancelCollectionSuccess.
        if (!binding.getIsFavorite()) {
            showLoading(getString(R.string.loading));
            backupCsVideoPresenter.backupCsVideo(mDevUID, mBackupCsData);
        } else {
            backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, mDevUID);

        }
    }

    /**
     * 隐藏下载弹框
     */
    private void hideDownloadToast() {
        if (null != mDownloadDialog && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    private void hideCollectionSuccessPopup() {
        if (null != collectionSuccessPopup && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * Resets the label and seek bar to zero and restarts the tick, which corrects them to the real
     * position within one message. It also restores the pause icons that completion swapped for
     * replay icons.
     */
    private void resetPlayState() {
        // 进度归零
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivPlayerOrPause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
        binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
    }

    @Override
    public void downCloudVideoFail() {

    }

    /**
     * Presenter result for a cloud video download. It is posted to the UI thread before dismissing
     * loading and showing a toast.
     */
    @Override
    public void downCloudVieoSuccess(String localPath) {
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
}
