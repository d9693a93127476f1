/*
 * Plays one cloud recording as two streams kept in step: a main stream from mCloudUrl and a second
 * stream from mGunCloudUrl, each in its own ijk video view, with one seek bar, play/pause, replay,
 * mute, snapshot, download and favorite feedback. onCreate reads the device, URLs and play type
 * from the Intent, sizes and wires the views, then calls playCloudVideo. Each view sets a prepared
 * flag and a completion flag. Playback starts only once both views are prepared, and the replay
 * state appears only once both have completed. MyHandler polls the main player's position into the
 * seek bar every second until playComplete, onPause or onDestroy removes its messages. Next and
 * previous clicks go through CloudPlayerAdapter, whose getCloudUrlSuccess callback stops the
 * current pair and plays the new URLs.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockCloudPlayerBinding;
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
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.TextureRenderView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own callback for backup results, gestures, adapter URL loading, video
 * downloads and download completion, so all UI feedback for these flows is handled here.
 */
public class LockDoorCloudPlayerActivity extends LockBaseActivity implements
        BackupCsVideoView, GestureCallback, CloudPlayCallback, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {
    private String TAG = "LockDoorCloudPlayerActivity";
    /**
     * Message code for MyHandler's progress poll, which reposts itself every 1000 ms until its
     * messages are removed.
     */
    private static final int PROGRESS_BAR = 0x1212;
    private boolean isCloudPlayFullScreen = false;
    private boolean initGetValue = false;
    /**
     * Set by playCloudVideo and cleared by stopCloudPlay, so the players are stopped at most once
     * per playback.
     */
    private boolean mCloudPlaying = false;
    public boolean isLoadCloudVideo = false;
    public String mDevUID, mCloudUrl, mGunCloudUrl;
    // 云录像主回放视频播放窗口是否完成初始化 ijk
    public boolean video1Prepared = false;
    // 云录像次回放视频播放窗口是否完成初始化 ijk
    public boolean video2Prepared = false;
    // 云录像主回放视频播放是否完成 ijk
    public boolean playComplete1 = false;
    /**
     * Completion flag of the second player; playComplete acts only when this flag and
     * playComplete1 are both true.
     */
    public boolean playComplete2 = false;
    //当前屏幕播放模式
    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
    //设备信息
    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Sizes in pixels, 220 until setVideoPlayerHeight derives them from the screen height.
     */
    private int videoPlayerHeight = 220;
    private int videoPlayerTwoHeight = 220;
    private int videoPlayerWidth = 220;
    private int videoPlayerTwoWidth = 220;
    private ActivityLockCloudPlayerBinding binding;
    public String activity_str;
    private CloudPlayerAdapter adapter;
    /**
     * Read from the "cloud_play_type" extra and -1 when it is absent. Type 3 hides download and
     * snapshot, shows the message detail block, and hides previous/next unless the activity extra
     * is "BackupCloudVideo".
     */
    private int mCloudType; // cloud_play_type
    private MessageData mMessageData;
    /**
     * True while a finger is on the seek bar, so neither the progress poll nor playComplete moves
     * the thumb away from the user.
     */
    private boolean seekBarDraging = false;
    /**
     * Backup (favorite) state of the current video. It is read from BackupCsData, set to 1 by
     * backupSucess and set to 0 by cancelCollectionSuccess.
     */
    private int backupFlag;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    private BackupCsData mBackupCsData;
    private CloudVideoData.VideoContent videoContent;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private boolean isTimeAlum;
    /**
     * Message code that dismisses the favorite-success popup 3000 ms after backupSucess shows it.
     */
    private static final int HIDE_RECORDING_TIP = 0X1214;
    private MyHandler myHandler;
    private Boolean videoStarted = false;
    private long videoDuration = 0;
    private PopupWindow collectionSuccessPopup;
    private PopupwindowHelper mPopupwindowHelper;

    private GestureDetector gestureDetector;
    //是否静音
    private boolean isSilent;
    public AudioManager audioManager;
    /**
     * Music-stream volume that setSilent(false) restores, and that playCloudVideo restores once
     * audioManager exists. It is captured when muting and updated from ACTION_VOLUME_CHANGE
     * events.
     */
    public int currentVolume;
    private ToastLikeDialog mDownloadDialog;
    private String support_backup;
    private boolean isFirstLoadActivity = true;
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean downloading) {
            return null;
        }
    };
    private long mVideoStartTime;

    /**
     * Asks DownloadVideoMonitor whether a task for the current video is running. The task is keyed
     * by the id EventKt builds from the device UID and the video's source event ids. Called on
     * create, after switching videos and when a task is removed; does nothing without
     * BackupCsData.
     */
    private void checkDownloading() {
        if (mBackupCsData == null) {
            return;
        }
        final String id = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        DownloadVideoMonitor.checkTaskIfDownloading(id, downloadEnableListener);
    }

    /**
     * Checks the network first, then free space: a value below 300 from
     * PlayerUtil.getAvailableSize shows a warning dialog instead of downloading.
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
        // The finish listener is registered before the task is added, so onSuccess and onFailure
        // can update the dialog returned here. The previous dialog is hidden first because
        // mDownloadDialog is overwritten.
        if (mBackupCsData != null) {
            DownloadVideoMonitor.registerFinishListener(this);
            hideDownloadToast();
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(
                    this,
                    mDevUID,
                    mDeviceInfo.getDevicePasswd(),
                    mBackupCsData,
                    mCloudUrl,
                    isTimeAlum,
                    mGunCloudUrl
            );
        }
    }

    // 33：显示圆形进度，44：隐藏圆形进度
    private final Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // Code 33 comes from setLightness and setAudio, and code 44 from onTouchEvent 5 ms
            // after the finger lifts, so the brightness/volume indicator shows only during a
            // gesture.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setStatusBarTextColorBlack(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_cloud_player);
        Intent intent = getIntent();
        if (intent != null) {
            mCloudUrl = intent.getStringExtra("url");
            mGunCloudUrl = intent.getStringExtra("gun_url");
        }
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mDevUID = mDeviceInfo.getDeviceid();
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        // Play type 3 uploads an extra visit record with code "6", in addition to the "3" record
        // that onCreate uploads for every visit.
        if (mCloudType == 3) {
            VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "6");
        }
        // The adapter gets the same Intent and this activity as its callback; it later supplies
        // next/previous URLs through getCloudUrlSuccess.
        adapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        mMessageData = (MessageData) getIntent().getSerializableExtra("MessageData");
        if (mBackupCsData != null) {
            backupFlag = mBackupCsData.getBackup_flag();
            Log.e(TAG, "backupFlag:" + backupFlag);
        }
        this.support_backup = getIntent().getStringExtra("support_backup");
        videoContent = (CloudVideoData.VideoContent) getIntent().getSerializableExtra("VideoContent");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");
        activity_str = getIntent().getStringExtra("activity");

        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);

        // initView runs before playback so both containers are sized and every touch, seek and
        // button listener is in place when the players start.
        initView();
        playCloudVideo(mCloudUrl, mGunCloudUrl, false);

        getPopup();
        checkDownloading();

        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "3");
        MainEventClsLogger.reportEvent("0", "cloud_replay_visit", "cloud_replay");

    }

    /**
     * Builds the favorite-success popup once. backupSucess shows it; the auto-hide message,
     * snapshot, download and cancel paths dismiss it. Its link opens BackupCloudVideoListActivity
     * for the same device.
     */
    private void getPopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //跳转云相册
        inflate.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent intent = new Intent(LockDoorCloudPlayerActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        //关闭弹窗
        inflate.findViewById(R.id.img_close).setOnClickListener(v -> {
            collectionSuccessPopup.dismiss();
        });
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Puts the UI back to a fresh run of both players: clears both completion flags, re-enables
     * and zeroes the seek bar, hides replay and restarts polling. The first poll message then
     * shows the player's real position. Used by replay and onResume.
     */
    private void resetPlayState() {
        videoStarted = true;
        playComplete1 = false;
        playComplete2 = false;
        binding.sbTime.setEnabled(true);
        binding.ivPlayerOrPause.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
        binding.ivPlayerOrPause.setVisibility(View.VISIBLE);
    }

    /**
     * Called from each player's completion listener, but acts only when both flags are set. For
     * example, if the main stream ends at 30 s and the second at 31 s, the first call does
     * nothing. The second call shows replay, stops polling and pins the bar to videoDuration,
     * unless the user is dragging it.
     */
    private void playComplete() {
        if (playComplete1 && playComplete2) {
            binding.ivReplay.setVisibility(View.VISIBLE);
            binding.ivPlayerOrPause.setVisibility(View.GONE);
            dismissLoading();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            binding.sbTime.setEnabled(false);
            videoStarted = false;
            // Brings the controls back so the finished state is visible even if the user had
            // hidden them.
            if (binding.linController.getVisibility() == View.GONE) {
                showMediaController();
            }
        }
    }

    @Override
    public void backupSucess() {
        backupFlag = 1;
        dismissLoading();
        hideDownloadToast();
        // 收藏云录像成功，隐藏保存相册提示框
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        // The 3000 ms auto-hide is scheduled only when the popup was not already showing. Removing
        // any older HIDE_RECORDING_TIP first keeps a stale message from closing the popup early.
        if (!collectionSuccessPopup.isShowing()) {
            // 在底部显示
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
            Log.e(TAG, "0x1214");
            myHandler.removeMessages(HIDE_RECORDING_TIP);
            myHandler.sendEmptyMessageDelayed(HIDE_RECORDING_TIP, 3000);
        }

        MainEventClsLogger.reportEvent("2", "cloud_replay_collect", "cloud_replay");
    }

    @Override
    public void backupError(String codeNum) {
        dismissLoading();
        if ("E_000_003".equals(codeNum)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(codeNum)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(codeNum)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(codeNum)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(codeNum)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + codeNum);
        }
    }

    @Override
    public void backupFail() {
        dismissLoading();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }



    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void cancelCollectionError(String message) {

    }

    /**
     * Closes every popup tied to the favorited state and marks the current video as not backed up.
     */
    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> result) {
        hideDownloadToast();
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        ToastUtil.showToast(getString(R.string.unsubscribed));
        backupFlag = 0;
    }

    private void hideCollectionSuccessPopup() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * Closes the favorite and save-to-album popups first, then stops if
     * hasWriteExternalStoragePermission returns false.
     */
    public void downloadClick(View view) {
        //隐藏提示框
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        // 点击下载云录像，隐藏保存相册提示框
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        download();
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void downCloudVieoNetworkError() {
        // The work is posted to the main thread because it dismisses the loading view and shows a
        // toast, whatever thread the presenter calls from.
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShort(getString(R.string.network_error_try_again_later));
        });
    }

    @Override
    public void downCloudVieoSuccess(String fileName) {
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
        });
    }

    private void hideDownloadToast() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initIjkVideoView() {
        // Taps on the main view toggle the controls on ACTION_DOWN, but only after that view is
        // prepared. Returning false leaves the event unconsumed.
        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            if (!video1Prepared) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        // Same toggle for the second view, gated by its own prepared flag.
        binding.cloudIjkVideoView2.setOnTouchListener((v, event) -> {
            if (!video2Prepared) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        // Tracks the finger on the seek bar. ACTION_CANCEL also clears the flag, so a cancelled
        // drag does not freeze the progress updates.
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

            // Both players seek to the same millisecond position on release. The bar's max is the
            // main player's duration in ms, set in getVideoTime.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                binding.cloudIjkVideoView2.seekTo(seekBar.getProgress());
            }
        });

        // Replay needs a known main URL; it restarts both players and resets the shared progress
        // UI.
        binding.ivReplay.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView2.start();
                resetPlayState();
            }
        });


        // Selected means paused: a click while selected resumes both players, otherwise it pauses
        // both, and then the state flips. initView later replaces this listener.
        binding.ivPlayerOrPause.setOnClickListener(view -> {
            if (view.isSelected()) {
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView2.start();
            } else {
                binding.cloudIjkVideoView.pause();
                binding.cloudIjkVideoView2.pause();
            }
            view.setSelected(!view.isSelected());

        });

        binding.ivVoice.setOnClickListener(v -> {
            isSilent = !isSilent;
            setSilent(isSilent);
        });
    }

    /**
     * Fills the title and message texts, applies the type-dependent button visibility, sizes the
     * players, installs the listeners and the M3U8 failure handler, and finally shows the
     * controls.
     */
    private void initView() {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName())) {
            binding.txName.setText(getString(R.string.device) + mDeviceInfo.getNickName());
        } else {
            binding.txName.setText(getString(R.string.device) + getString(R.string.lock_intelligent));
        }
        if (mMessageData != null) {
            binding.txAlarmType.setText(mMessageData.getMessageAction());
            binding.txTime.setText(getString(R.string.time) + "：" + mMessageData.getEvent_date() + "  " + mMessageData.getCameraName());
        }

        if (mCloudType == 3) {
            binding.downloadIv.setVisibility(View.GONE);
            binding.snapshotIv.setVisibility(View.GONE);
            binding.msgDetailLayout.setVisibility(View.VISIBLE);
        } else {
            binding.downloadIv.setVisibility(View.VISIBLE);
            binding.snapshotIv.setVisibility(View.VISIBLE);
        }
        binding.titleTv.setText(mDeviceInfo.getNickName());
        initIjkVideoView();
        setVideoPlayerHeight();
        // Entries from "BackupCloudVideo" always get previous/next. Other entries get them only
        // when isTimeAlum is false and the type is not 3.
        if (activity_str.equals("BackupCloudVideo")) {
            binding.ivCloudPlayPrevious.setVisibility(View.VISIBLE);
            binding.ivCloudPlayNext.setVisibility(View.VISIBLE);
        } else {
            //消息记录中的报警视频无法切换
            if (!isTimeAlum && mCloudType != 3){
                binding.ivCloudPlayPrevious.setVisibility(View.VISIBLE);
                binding.ivCloudPlayNext.setVisibility(View.VISIBLE);
            }else {
                binding.ivCloudPlayPrevious.setVisibility(View.GONE);
                binding.ivCloudPlayNext.setVisibility(View.GONE);
            }

        }
        // Replaces the listener set in initIjkVideoView with the same toggle, plus a play event
        // report when resuming.
        binding.ivPlayerOrPause.setOnClickListener(view -> {
            if (view.isSelected()) {
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView2.start();
                MainEventClsLogger.reportEvent("2", "cloud_replay_play", "cloud_replay");
            } else {
                binding.cloudIjkVideoView.pause();
                binding.cloudIjkVideoView2.pause();
            }
            view.setSelected(!view.isSelected());
        });

        // M3U8Utils is a singleton, so this listener stays registered until onDestroy sets it to
        // null. Failures are shown on the main thread.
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
        showMediaController();
    }


    /**
     * Hides the controls together with the download, snapshot and message detail views, which
     * showMediaController restores according to the play type.
     */
    public void hideMediaController() {
        binding.msgDetailLayout.setVisibility(View.GONE);
        binding.setShowMediaController(false);
        binding.downloadIv.setVisibility(View.GONE);
        binding.snapshotIv.setVisibility(View.GONE);
    }

    public void showMediaController() {
        //显示控制器
        binding.setShowMediaController(true);
        if (mCloudType == 3) {
            binding.downloadIv.setVisibility(View.GONE);
            binding.snapshotIv.setVisibility(View.GONE);
            binding.msgDetailLayout.setVisibility(View.VISIBLE);
        } else {
            binding.downloadIv.setVisibility(View.VISIBLE);
            binding.snapshotIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设备播放窗口的高度
     */
    private void setVideoPlayerHeight() {
        // The container takes the screen height plus 4 dp. The width is that height × 144 / 337,
        // the main view height is width × 16 / 9 and the second view height is width × 9 / 16. For
        // a total of 2022 px: width 864, main 1536, second 486.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        StatusBarUtil.setTransparent(this);
        LogUtils.d("xsh", " height-->  " + QMUIDisplayHelper.getStatusBarHeightNew(this));
        screenHeight += QMUIDisplayHelper.dpToPx(4);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlCloudLiveShow.getLayoutParams();
        layoutParams.height = screenHeight;
        //设置宽高比16:9
        int width = screenHeight * 144 / 337;
        int videoHeight = width * 16 / 9;
        int towVideoHeight = width * 9 / 16;
        videoPlayerHeight = videoHeight;
        videoPlayerWidth = width;
        videoPlayerTwoHeight = towVideoHeight;
        videoPlayerTwoWidth = width;
        setVideoSize(width, videoHeight, towVideoHeight);
    }

    /**
     * Only the heights are applied; the widths come from the layout.
     */
    private void setVideoSize(int width, int videoHeight, int towVideoHeight) {
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) binding.lineIjk1.getLayoutParams();
        RelativeLayout.LayoutParams videoTwoParams = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
        videoParams.height = videoHeight;
        videoTwoParams.height = towVideoHeight;
        binding.lineIjk1.setLayoutParams(videoParams);
        binding.lineIjk2.setLayoutParams(videoTwoParams);
    }

    @SuppressLint("SetTextI18n")
    public void playCloudVideo(String url, String gunCloudUrl, boolean isEz) {
        playComplete1 = false;
        playComplete2 = false;
        binding.ivPlayerOrPause.setSelected(false);
        showLoading(getString(R.string.video_acquisition));
        mCloudPlaying = true;
        binding.cloudIjkVideoView.setHudView(binding.hudView);
        binding.cloudIjkVideoView2.setHudView(binding.hudView);
        binding.sbTime.setEnabled(true);
        videoStarted = true;
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        // Restores the volume saved when muting, but only once setSilent has created audioManager.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        if (url != null) {
            LogUtils.e("leleTest", "videoPath=" + url + "   videoPath2=" + gunCloudUrl);
            // Encrypted sources go to M3U8Utils.createM3U8FileTwo along with both views. Plain
            // sources get their URLs set directly, on the main thread because this runs inside a
            // callback.
            M3U8Utils.getInstance().isUseEncrypt(url, isEncrypt -> {
                LogUtils.i(TAG, "isEncrypt = " + isEncrypt);
                if (isEncrypt) {
                    M3U8Utils.getInstance().createM3U8FileTwo(url, binding.cloudIjkVideoView, gunCloudUrl, binding.cloudIjkVideoView2,
                            isEz, mDeviceInfo, LockDoorCloudPlayerActivity.this);
                } else {
                    runOnUiThread(() -> {
                        binding.cloudIjkVideoView.setVideoPath(url);
                        binding.cloudIjkVideoView2.setVideoPath(gunCloudUrl);
                    });
                }
            });

        }
        // A new gesture detector is created for every playback; onTouchEvent feeds it.
        setGestureDetector();
        // Either prepared listener clears isLoadCloudVideo; prepareShowVideo waits for the other
        // view before starting anything.
        binding.cloudIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            isLoadCloudVideo = false;
            video1Prepared = true;
            prepareShowVideo();
        });

        binding.cloudIjkVideoView2.setOnPreparedListener(iMediaPlayer -> {
            isLoadCloudVideo = false;
            video2Prepared = true;
            prepareShowVideo();
        });


        // Each completion sets only its own flag; playComplete decides whether both streams are
        // finished.
        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            playComplete1 = true;
            playComplete();

        });

        binding.cloudIjkVideoView2.setOnCompletionListener(iMediaPlayer -> {
            playComplete2 = true;
            Log.i(TAG, "setOnCompletionListener");
            playComplete();
        });
    }

    /**
     * 准备显示，初始化播放窗口
     */
    private void prepareShowVideo() {
        LogUtils.i(TAG, "video1Prepared = " + video1Prepared + " video2Prepared =" + video2Prepared);
        if (video1Prepared && video2Prepared) {
            binding.ivVoice.setSelected(true);
            getVideoTime();
            binding.ivReplay.setVisibility(View.GONE);
            binding.ivPlayerOrPause.setVisibility(View.VISIBLE);

            binding.cloudIjkVideoView.start();
            binding.cloudIjkVideoView2.start();

            new Handler().postDelayed(() -> {
                binding.cloudIjkVideoView.setVisibility(View.VISIBLE);
                binding.cloudIjkVideoView2.setVisibility(View.VISIBLE);
                dismissLoading();
                binding.imgBg1.setVisibility(View.GONE);
                binding.imgBg2.setVisibility(View.GONE);
            }, 800);

            binding.cloudIjkVideoView.post(() -> {
                TextureRenderView mIRenderView = new TextureRenderView(LockDoorCloudPlayerActivity.this);
                binding.cloudIjkVideoView.setRenderView(mIRenderView);
                binding.cloudIjkVideoView.setDegree(90);
            });

        }
    }

    /**
     * The duration comes from the main player only and is in ms. It becomes the seek bar max, so
     * both players seek on the main stream's time scale; a 65000 ms video gives a max of 65000.
     */
    private void getVideoTime() {
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        videoDuration = binding.cloudIjkVideoView.getDuration();
        Log.i(TAG, "videoDuration1 = " + videoDuration);
        binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
        binding.sbTime.setMax((int) videoDuration);
    }

    /**
     * playCloudVideo sets mCloudPlaying, so this stops both players once per playback, whether
     * called from getCloudUrlSuccess or onDestroy.
     */
    public void stopCloudPlay() {
        if (!mCloudPlaying) {
            return;
        }
        mCloudPlaying = false;
        binding.cloudIjkVideoView.stopPlayback();
        binding.cloudIjkVideoView2.stopPlayback();
    }

    /**
     * Holds the activity weakly so that pending delayed messages do not keep a finished activity
     * alive. Messages are dropped once the activity is gone.
     */
    public static class MyHandler extends Handler {
        private WeakReference<LockDoorCloudPlayerActivity> mWeakReference;

        public MyHandler(LockDoorCloudPlayerActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            LockDoorCloudPlayerActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Each tick reads the main player's position and updates the label, plus the bar
            // unless it is being dragged. It then schedules the next tick in 1000 ms, so only
            // removeMessages ends the loop.
            if (msg.what == PROGRESS_BAR) {
                int position = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(position));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(position);
                }
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            if (msg.what == HIDE_RECORDING_TIP) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }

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
    public void getCloudUrlSuccess(String code, CloudVideoInfoData info) {

    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData csData, String ipAddress, String timeLeft, String message) {

    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String gunCloudUrl, String s) {

    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String gunCloudUrl) {
        mBackupCsData = backupCsData;
        mCloudUrl = url;
        mGunCloudUrl = gunCloudUrl;

        backupFlag = mBackupCsData.getBackup_flag();
        stopCloudPlay();
        video1Prepared = false;
        video2Prepared = false;
        playCloudVideo(url, gunCloudUrl, false);

        checkDownloading();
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


    public void playNextClick(View view) {
        // Returns early when CommonUiHelper.interruptOverClick returns false, which throttles
        // repeated clicks. Results come back through the CloudPlayCallback methods.
        if (!CommonUiHelper.interruptOverClick()) return;

        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    public void playPreviousClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;

        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    public void returnBackClick(View view) {
        finish();
    }

    public void favoriteClick(View view) {
    }

    @Override
    public void onResume() {
        // Resumes only when the main player was prepared. Before that, prepareShowVideo starts
        // playback itself, so the first resume after onCreate does nothing here.
        super.onResume();
        Log.i(TAG, "video1Prepared = " + video1Prepared);
        if (video1Prepared) {
            binding.cloudIjkVideoView.start();
            binding.cloudIjkVideoView2.start();
            resetPlayState();
        }
    }

    @Override
    public void onPause() {
        // Pausing also stops the progress poll; onResume restarts it through resetPlayState.
        super.onPause();
        binding.cloudIjkVideoView.pause();
        binding.cloudIjkVideoView2.pause();
        myHandler.removeMessages(PROGRESS_BAR);
    }

    /**
     * 云录像截图保存至手机相册
     */
    public void snapshotBtnClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }

        showLoading(getString(R.string.downloading));
        // The main view is captured first. On success the image is resized according to the
        // device's DeviceConfig screenshot tier and the save-to-album prompt replaces the other
        // popups.
        String path = SnapshotHelper.getSnapshotPath();
        boolean result = binding.cloudIjkVideoView.screenShot(path);
        if (result) {
            dismissLoading();
            // 对保存成功的图片进行压缩
            if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                SnapshotHelper.modify5millonPictureResolution(this, path, mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
            } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                SnapshotHelper.modifyPictureResolution(this, path, mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
            } else {
                SnapshotHelper.handleMsgSnapshotPic(this, new File(path));
            }
            //保存成功后，先关闭相册提示框
            hideDownloadToast();
            hideCollectionSuccessPopup();
            mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
        } else {
            dismissLoading();
            LogUtils.e("bitmap save failed !!!");
            ToastUtil.showToast(getResources().getString(R.string.capture_fail));
        }


        // Reported after every snapshot attempt, whether or not the capture succeeded.
        MainEventClsLogger.reportEvent("2", "cloud_replay_collect", "cloud_replay");

        // The second view is captured to its own path and processed the same way, with no separate
        // success or failure message.
        String pateth = SnapshotHelper.getGunSnapshotPath();
        boolean result2 = binding.cloudIjkVideoView2.screenShot(pateth);
        if (result2) {
            // 对保存成功的图片进行压缩
            if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                SnapshotHelper.modify5millonPictureResolution(this, pateth, mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
            } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                SnapshotHelper.modifyPictureResolution(this, pateth, mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
            } else {
                SnapshotHelper.handleMsgSnapshotPic(this, new File(pateth));
            }
        }
    }

    @Override
    public void setLightness(float delta) {
        // 屏幕亮度调节
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        float mBrightness = lp.screenBrightness + delta / 255.0f;
        lp.screenBrightness = mBrightness;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.2) {
            lp.screenBrightness = (float) 0.2;
        }
        mNetworkHandler.sendEmptyMessage(33);
        binding.cameraPlayerCircleProgress.setText(getString(R.string.brightness));
        binding.cameraPlayerCircleProgress.setProgress((int) (lp.screenBrightness * 100));
        getWindow().setAttributes(lp);
    }

    @Override
    public void setAudio(int delta) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //返回当前的音量
        int volumeLevel = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 获取系统最大音量
        int streamMaxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int newVolume = volumeLevel + delta;
        binding.cameraPlayerCircleProgress.setText(getString(R.string.volume));
        int progress = (int) (newVolume * 6.67f);
        if (progress > 100) {
            binding.cameraPlayerCircleProgress.setProgress(100);
        } else {
            binding.cameraPlayerCircleProgress.setProgress(progress);
        }
        mNetworkHandler.sendEmptyMessage(33);
        if (newVolume < 0 || newVolume > streamMaxVolume) {
            return;
        }
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);//第三个参数必须设置
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting the finger schedules the indicator to hide after 5 ms. Events go to the gesture
        // detector once setGestureDetector has created it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mNetworkHandler.sendEmptyMessageDelayed(44, 5);
        }

        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }


    public void setGestureDetector() {
        // The activity is the detector's callback, so its drags arrive as setLightness and
        // setAudio.
        CloudPlayGestureDetector playGestureDetector = new CloudPlayGestureDetector();
        playGestureDetector.setGestureCallbackGunBall(this);
        gestureDetector = new GestureDetector(playGestureDetector);
    }

    private void hideCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.GONE);
    }

    private void showCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.VISIBLE);
    }

    private void setSilent(boolean silence) {
        // The AudioManager is created lazily. Muting saves the current music volume before setting
        // it to 0, and unmuting restores it. A selected ivVoice means sound is on.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            if (silence) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);//第三个参数必须设置
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the download listener, clears the singleton M3U8 listener and every pending
        // MyHandler message, then stops both players.
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        M3U8Utils.getInstance().setPlayVideoListener(null);
        if (null != myHandler) {
            myHandler.removeCallbacksAndMessages(null);
        }
        stopCloudPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean actionBean) {
        if (actionBean != null) {
            if (actionBean.getAction() == LockConstant.ACTION_VOLUME_CHANGE) {
                currentVolume = Integer.parseInt(actionBean.getMessage());
                isSilent = currentVolume == 0;
                binding.ivVoice.setSelected(!isSilent);
            }
        }
    }

    @Override
    public void onSuccess(@NonNull String id) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), id)) {
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
            MainEventClsLogger.reportEvent("2", "cloud_replay_download", "cloud_replay");
        }
    }

    @Override
    public void onFailure(@NonNull String id) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), id)) {
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(@Nullable String id) {
        checkDownloading();
    }
}
