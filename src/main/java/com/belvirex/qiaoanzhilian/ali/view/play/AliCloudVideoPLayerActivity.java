/*
 * Plays a cloud recording with LVVodPlayer. onCreate reads the device and video extras and builds
 * the adapter that fetches previous and next URLs, plus the download presenter. It then wires the
 * views and player listeners and starts playback. Player callbacks are posted to the main thread
 * with runOnUiThread. A main-looper Handler drives a 500 ms progress loop and the auto-hide of the
 * controls. isPaused and isFullScreen are the shared state read by pause and resume, onPause and
 * back handling. Downloads go to a .tmp file that is renamed on success and deleted on failure.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAliCloudVideoPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.Locale;

/**
 * 阿里云录像播放界面: plays one cloud recording (CLOUD_VIDEO_INFO) of DEVICE_INFO on the LinkVisual
 * VOD player. Previous/next go through AliCloudVideoPlayerAdapter ("cloud_play_type" 1 = cloud
 * video list, 3 = alarm message list, "position" = index in that list); the picture can be
 * saved, the recording downloaded to PATH_RECORD, the sound muted and the view turned full screen.
 */
public class AliCloudVideoPLayerActivity extends BelvirexBaseActivity implements CloudPlayCallback,
        CloudVideoDownPresenterImpl.CloudVideoDownCallBack {
    private static final String TAG = "AliCloudVideoPLayer";
    /** Controls hide this long after the last touch. */
    private static final long HIDE_CONTROLLER_DELAY = 3000;
    /**
     * The progress bar and time labels refresh every 500 ms, so the shown position trails the
     * player by at most about half a second.
     */
    private static final long PROGRESS_INTERVAL = 500;

    private ActivityAliCloudVideoPlayerBinding binding;
    private NewDeviceInfo mDeviceInfo;
    private CloudVideoInfoData mVideoInfo;
    private AliCloudVideoPlayerAdapter mAdapter;
    private CloudVideoDownPresenterImpl mDownPresenter;
    private LVVodPlayer mVodPlayer;
    /**
     * Tracks the requested layout, so back in full screen returns to portrait instead of closing.
     */
    private boolean isFullScreen = false;
    /**
     * Holds the user's pause choice, so STATE_READY after buffering restores the right icon;
     * playCloudVideo resets it to false.
     */
    private boolean isPaused = false;
    /**
     * While true, the progress loop leaves the bar alone, so the thumb does not jump back under
     * the finger.
     */
    private boolean seekBarDragging = false;
    /**
     * Portrait height of the player area, saved on the first change to landscape; 0 means it is
     * not saved yet.
     */
    private int portPlayHeight;
    /** The file of the download running now; removed again when it fails. */
    private String mDownPath;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper after HIDE_CONTROLLER_DELAY; showController re-arms it each time.
     */
    private final Runnable hideController = () -> binding.setShowMediaController(false);

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop reschedules itself even while paused or dragging; only the removals in
            // playCloudVideo and onDestroy stop it.
            if (mVodPlayer != null && !seekBarDragging) {
                long duration = mVodPlayer.getDurationMs();
                long position = mVodPlayer.getCurrentPositionMs();
                // A negative duration becomes 0, so the bar gets a valid maximum; the int cast
                // holds up to about 24.8 days of milliseconds.
                binding.cloudProgress.setMax((int) Math.max(duration, 0));
                binding.cloudProgress.setProgress((int) position);
                // Example: a position of 75,300 ms shows "01:15".
                binding.cloudCurrentTime.setText(formatTime(position));
                binding.cloudTimeAll.setText(formatTime(duration));
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    @Override
    public int getLayoutId() {
        // The layout is set through data binding in onCreate instead.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ali_cloud_video_player);
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mVideoInfo = (CloudVideoInfoData) intent.getSerializableExtra("CLOUD_VIDEO_INFO");
        // Both extras are required. If either is missing the screen closes before any view or
        // player is set up, so the later code can treat both as non-null.
        if (mDeviceInfo == null || mVideoInfo == null) {
            finish();
            return;
        }
        // The play type is -1 when the extra is missing; the adapter gets the whole intent so it
        // can read its own list and position.
        mAdapter = new AliCloudVideoPlayerAdapter(this, intent, intent.getIntExtra("cloud_play_type", -1), this);
        mDownPresenter = new CloudVideoDownPresenterImpl(this);
        initView();
        initPlayer();
        // The first URL comes straight from the intent's video info; later URLs come through the
        // adapter's callbacks.
        playCloudVideo(mVideoInfo.getUrl());
    }

    private void initView() {
        binding.titleTv.setText(mDeviceInfo.getNickName());
        // Shown only when the app's package name equals PlatformConstant.PKG_NAME_COWELF.
        binding.txPackageName.setVisibility(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()) ? View.VISIBLE : View.GONE);
        binding.setFullScreen(false);
        binding.setShowMediaController(true);
        binding.returnBack.setOnClickListener(v -> onBackPressedSupport());
        // Portrait and landscape controls are separate views wired to the same actions, so both
        // layouts behave alike.
        binding.ivCloudPlayPrevious.setOnClickListener(v -> previousClick());
        binding.ivCloudPlayPreviousLand.setOnClickListener(v -> previousClick());
        binding.ivCloudPlayNext.setOnClickListener(v -> nextClick());
        binding.ivCloudPlayNextLand.setOnClickListener(v -> nextClick());
        binding.ivPlayerOrPause.setOnClickListener(v -> playOrPause());
        binding.ivPlayerOrPauseLand.setOnClickListener(v -> playOrPause());
        binding.ivPortCloudShotscreen.setOnClickListener(v -> screenshot());
        binding.ivLandScreenshot.setOnClickListener(v -> screenshot());
        binding.rlPortDownload.setOnClickListener(v -> download());
        binding.ivLandDownload.setOnClickListener(v -> download());
        // The button is selected while sound is on. Each tap reads the player's current mute
        // state, so the icon follows the player rather than a copy of it.
        binding.cloudPlayVoice.setOnClickListener(v -> {
            boolean mute = !mVodPlayer.isMute();
            mVodPlayer.mute(mute);
            binding.cloudPlayVoice.setSelected(!mute);
        });
        binding.ivFullScreen.setOnClickListener(v -> fullScreen());
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFull());
        // A tap on the video shows the controls and restarts the hide timer.
        binding.cloudPlayerTextureview.setOnClickListener(v -> showController());
        binding.cloudProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; the progress loop sets the label itself.
                if (fromUser) {
                    binding.cloudCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarDragging = true;
                // The controls stay up for the whole drag; onStopTrackingTouch shows them again,
                // which restarts the timer.
                mHandler.removeCallbacks(hideController);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarDragging = false;
                // The bar's units are milliseconds, the same as getDurationMs, so progress passes
                // straight to seekTo.
                mVodPlayer.seekTo(seekBar.getProgress());
                showController();
            }
        });
    }

    private void initPlayer() {
        mVodPlayer = new LVVodPlayer(this);
        mVodPlayer.setTextureView(binding.cloudPlayerTextureview);
        binding.cloudPlayVoice.setSelected(!mVodPlayer.isMute());
        // Completion only resets the icon; playOrPause restarts from the start when the player
        // state is STATE_ENDED.
        mVodPlayer.setVodCompletionListener(() -> runOnUiThread(() -> setPlayingUi(false)));
        mVodPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                // Each UI change is posted with runOnUiThread, so it works whichever thread the
                // player calls from.
                runOnUiThread(() -> {
                    if (state == LVPlayerState.STATE_READY) {
                        dismissLoading();
                        // A ready state after buffering or a seek keeps a user's pause: the icon
                        // follows isPaused rather than switching to playing.
                        setPlayingUi(!isPaused);
                    }
                });
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onRenderedFirstFrame(int elapsedMs) {
                // Loading is dismissed on the first frame as well as on ready, whichever comes
                // first.
                runOnUiThread(() -> dismissLoading());
            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }

            @Override
            public void onSeiInfoUpdate(byte[] data, int length, long timestamp) {
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp) {
            }

            @Override
            public void onError(LVPlayerError error) {
                LogUtils.e(TAG, "play error " + error);
                // On error the loading dialog goes, the icon shows play and a generic message
                // appears; the player is not restarted.
                runOnUiThread(() -> {
                    dismissLoading();
                    setPlayingUi(false);
                    ToastUtil.showShort(getString(R.string.toast_get_data_failed));
                });
            }
        });
    }

    private void playCloudVideo(String url) {
        // An empty URL leaves the current playback as it was and only shows a toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort(getString(R.string.toast_get_data_failed));
            return;
        }
        showLoading(getString(R.string.video_acquisition));
        // Each new source starts unpaused, so the icon after STATE_READY shows playing.
        isPaused = false;
        // Stopping first lets the same player instance switch sources for previous, next and
        // replay.
        mVodPlayer.stop();
        mVodPlayer.setDataSource(url);
        mVodPlayer.start();
        // Removing before posting keeps exactly one progress loop running, however often playback
        // restarts.
        mHandler.removeCallbacks(progressUpdater);
        mHandler.post(progressUpdater);
        showController();
    }

    private void playOrPause() {
        if (mVodPlayer.getPlayerState() == LVPlayerState.STATE_ENDED) {
            // 播放结束后再次点击从头播放
            playCloudVideo(mVideoInfo.getUrl());
            return;
        }
        // Taps while loading or after an error are ignored, so isPaused flips only when the player
        // can act on it.
        if (mVodPlayer.getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        isPaused = !isPaused;
        if (isPaused) {
            mVodPlayer.pause();
        } else {
            mVodPlayer.resume();
        }
        setPlayingUi(!isPaused);
    }

    /** Selected = the play icon (nothing playing), as the selectors of the cloud players show it. */
    private void setPlayingUi(boolean playing) {
        binding.ivPlayerOrPause.setSelected(!playing);
        binding.ivPlayerOrPauseLand.setSelected(!playing);
    }

    private void previousClick() {
        // A false result from CommonUiHelper.interruptOverClick ends the handler, as in the other
        // click handlers here that start work.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Results come back through this activity's CloudPlayCallback methods.
        mAdapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    private void nextClick() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        mAdapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    private void screenshot() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Stops here when hasWriteExternalStoragePermission reports false.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        String photoPath = SnapshotHelper.getSnapshotPath();
        // Writes the player's current frame straight to the file; only a success code hands the
        // file on to SnapshotHelper.
        if (mVodPlayer.snapShotToFile(photoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
            SnapshotHelper.handleMsgSnapshotPic(this, new File(photoPath));
        } else {
            ToastUtil.showToast(getString(R.string.capture_fail));
        }
    }

    /**
     * Saves the recording as PATH_RECORD + uid + source + begin time + ".mp4", the name the cloud
     * video list uses, so a recording already downloaded there is not fetched again.
     */
    private void download() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        // The parts are joined with no separator: uid "abc", source 1 and a begin time of
        // 1700000000 give PATH_RECORD + "abc11700000000.mp4".
        String downPath = PathConfig.PATH_RECORD + mDeviceInfo.getUId() + mVideoInfo.getFrom()
                + TimeUtil.timeToLong(mVideoInfo.getBeginTime()) + ".mp4";
        // An existing file counts as already downloaded and reports success without a request.
        if (MyFileUtil.isFileExits(downPath)) {
            ToastUtil.showToast(getString(R.string.m3u_download_success));
            return;
        }
        // Downloading into a .tmp sibling keeps a partial file from matching the final name that
        // the check above looks for.
        String tmpPath = downPath + ".tmp";
        OtherUtil.createNewFile(tmpPath);
        // Remembered so the failure callbacks can delete the partial file.
        mDownPath = tmpPath;
        showLoading(getString(R.string.downloading));
        mDownPresenter.cloudVideoDown(mDeviceInfo.getUId(), mVideoInfo.getFileName(), tmpPath);
    }

    private void showController() {
        binding.setShowMediaController(true);
        mHandler.removeCallbacks(hideController);
        mHandler.postDelayed(hideController, HIDE_CONTROLLER_DELAY);
    }

    private void fullScreen() {
        isFullScreen = true;
        binding.setFullScreen(true);
        // The sensor variant allows either landscape direction; the layout itself switches in
        // onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setFullScreen(this);
        showController();
    }

    private void cancelFull() {
        isFullScreen = false;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        showController();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the player area becomes MATCH_PARENT; back in portrait it gets the saved
        // height, so a 600 px area saved on the first turn is restored on every return.
        ViewGroup.LayoutParams params = binding.rlCloudPlay.getLayoutParams();
        if (land) {
            // Saved only once, so a later landscape change cannot store MATCH_PARENT as the
            // portrait height.
            if (portPlayHeight == 0) {
                portPlayHeight = params.height;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (portPlayHeight != 0) {
            params.height = portPlayHeight;
        }
        binding.rlCloudPlay.setLayoutParams(params);
        // Portrait-only controls hide in landscape; the landscape controls follow the fullScreen
        // binding variable.
        int portVisibility = land ? View.GONE : View.VISIBLE;
        binding.rlTitle.setVisibility(portVisibility);
        binding.llDefaultCloudButton.setVisibility(portVisibility);
        binding.rlShotscreen.setVisibility(portVisibility);
        binding.rlPortDownload.setVisibility(portVisibility);
        binding.ivFullScreen.setVisibility(portVisibility);
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves full screen; a second back closes the screen.
        if (isFullScreen) {
            cancelFull();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses through playOrPause, so isPaused and the icon stay in step
        // with the player.
        if (mVodPlayer != null && !isPaused && mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            playOrPause();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the progress loop and the hide timer before the player is released, so neither
        // runnable touches a released player.
        mHandler.removeCallbacksAndMessages(null);
        if (mVodPlayer != null) {
            mVodPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void getCloudUrlSuccess(String url, CloudVideoInfoData data) {
        dismissLoading();
        // Replacing mVideoInfo makes a later replay or download use the new recording.
        mVideoInfo = data;
        playCloudVideo(url);
    }

    /**
     * The backup-URL variants do nothing here; only the two-argument variant changes playback.
     */
    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String secondUrl) {
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String secondUrl, String thirdUrl) {
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String secondUrl, String thirdUrl, String fourthUrl) {
    }

    @Override
    public void getCloudUrlFail(String msg) {
        dismissLoading();
        ToastUtil.showShort(msg);
    }

    @Override
    public void showLoadingDialog() {
        showLoading(getString(R.string.loading));
    }

    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.no_previous_file);
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.no_next_file);
    }

    @Override
    public void downCloudVieoSuccess(String downloadSavePath) {
        // UI work is posted with runOnUiThread, so it runs on the main thread whatever thread the
        // presenter reports from.
        runOnUiThread(() -> {
            dismissLoading();
            File saved = new File(downloadSavePath);
            // Strips the four characters of ".tmp" to get the final name. If the rename fails, the
            // file is handed on under its .tmp name.
            if (downloadSavePath.endsWith(".tmp")) {
                File target = new File(downloadSavePath.substring(0, downloadSavePath.length() - 4));
                if (saved.renameTo(target)) {
                    saved = target;
                }
            }
            SnapshotHelper.handleMsgSnapshotMp4(this, saved);
            ToastUtil.showToast(getString(R.string.m3u_download_success));
        });
    }

    @Override
    public void downCloudVideoFail() {
        // The partial file is deleted on the calling thread, before the UI work is posted.
        if (mDownPath != null) {
            new File(mDownPath).delete();
        }
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showToast(getString(R.string.download_fail));
        });
    }

    @Override
    public void downCloudVieoNetworkError() {
        // A network error is handled exactly like any other download failure.
        downCloudVideoFail();
    }

    private static String formatTime(long ms) {
        // Negative times show as "00:00", and minutes are not capped at 59, so 3,725,000 ms shows
        // "62:05".
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
