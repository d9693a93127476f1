/*
 * Plays one cloud-recorded event video for a device and lets the user seek, mute, go full screen,
 * take a snapshot, download the clip, and add or remove it as a favorite. onCreate builds the
 * views, reads the device, event and URL extras, starts playback and wires the controls. The event
 * fields are copied into a BackupCsData that both the favorite presenter and the download monitor
 * key on. A static handler uses three consecutive message codes: a once-per-second progress
 * refresh, a two-second auto-hide of the controls, and a three-second dismissal of the favorite
 * popup. Presenter and download-monitor callbacks come back through the implemented interfaces and
 * update the favorite flag, the download button and toasts.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityL2CloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives results from three sources through its interfaces: the cloud-video download presenter,
 * the favorite (backup) presenter, and DownloadVideoMonitor, which reports finished, failed or
 * removed download tasks by video id.
 */
public class L2CloudPlayerActivity extends BelvirexBaseActivity implements CloudVideoDownPresenterImpl.CloudVideoDownCallBack
 , BackupCsVideoView, CheckVasOpenDetailCallBack, DownloadVideoMonitor.FinishedListener {

    /**
     * Base handler "what" code for the repeating progress refresh. PROGRESS_BAR + 1 is the
     * controller auto-hide message and PROGRESS_BAR + 2 dismisses the favorite popup, so these
     * three values must stay distinct.
     */
    private static final int PROGRESS_BAR = 4626;
    private NewDeviceInfo mDeviceInfo;
    public PlayLoadingView mPlayerLoadingView;
    private ActivityL2CloudPlayerBinding binding;
    private AudioManager audioManager;
    /**
     * True only between a touch-down and touch-up on the seek bar. The progress loop and the
     * auto-hide skip their work while it is set, so neither moves the thumb nor hides the controls
     * under the user's finger.
     */
    private boolean seekBarDraging = false;
    private String fileName;
    private int backupFlag;
    private boolean isCloudPlayFullScreen = false;
    /**
     * Local file path of a downloaded "_enc.mp4" video. Once set, later calls to playCloudVideo
     * play this file instead of downloading the video again.
     */
    public String mEncVideoPath = "";
    private boolean isSilent = false;
    private  PopupWindow collectionSuccessPopup;
    /**
     * Becomes true in the prepared listener and is never reset here. Until then, taps on the video
     * are ignored and playCloudVideo shows the loading view instead of the controller.
     */
    private boolean videoPrepared = false;
    public BackupCsData mBackupCsData;
    private boolean mCloudPlaying = false;
    /**
     * Placeholder only: initView replaces it with the 16:9 height derived from the screen width.
     * Portrait mode restores the player to this value.
     */
    private int playerHeight = 220;
    private MyHandler myHandler;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    private Boolean videoStarted = false;
    private int videoDuration = 0;
    public String mCloudUrl;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    private CloudThumbnailListRsp.EventImageInfo mEventImageInfo;
    private ToastLikeDialog mDownloadDialog;
    /**
     * Handed to DownloadVideoMonitor.checkTaskIfDownloading, which calls back with whether the
     * download button should be enabled. Returning null satisfies the Kotlin Function1 signature.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = ((enabled) -> {
                setDownloadEnabled(enabled);
                return null;
            }
    );

    /**
     * Builds the same video id used by onSuccess and onFailure from the device UId and the event
     * id list. It therefore needs both mDeviceInfo and mBackupCsData to be set, which initData
     * does first.
     */
    private void checkDownloading() {
        String id = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        DownloadVideoMonitor.checkTaskIfDownloading(id, downloadEnableListener);
    }
    /**
     * Music-stream volume saved just before muting. It is written back on unmute, on a first-time
     * play when an AudioManager already exists, and in onDestroy if the player is still muted.
     */
    public int currentVolume;

    /**
     * Returns 0 because the layout is set through DataBindingUtil in onCreate rather than through
     * this hook.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    //收藏成功弹窗
    private void getPopup() {
        // The popup is built once here and reused by backupSucess. Its two actions are opening the
        // favorites list for this device and closing the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_collection_success,null,false);
        collectionSuccessPopup = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_click_view = view.findViewById(R.id.tv_click_view);
        tv_click_view.setOnClickListener((v)->{
            //跳转到收藏列表
            Intent intent = new Intent(L2CloudPlayerActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        ImageView img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener((v)->{
            collectionSuccessPopup.dismiss();
        });
    }


    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initView creates the handler and loading view that initData's
        // playCloudVideo call uses, initEvent then wires the controls, and getPopup must run
        // before any favorite result can arrive.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_l2_cloud_player);
        initView();
        initData();
        initEvent();
        getPopup();
    }

    private void initView() {
        myHandler = new MyHandler(this);
        binding.ivVoice.setSelected(true);
        binding.sbTime.setEnabled(false);
        // The loading view takes an empty MYCamera and starts hidden. playCloudVideo shows it
        // until the video is prepared.
        mPlayerLoadingView = new PlayLoadingView(this, new MYCamera());
        binding.linLive.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener((view) -> {

        });
        // Sets the player to a 16:9 box across the screen width. For example, a width of 1080
        // gives 1080 × 0.5625 = 607.5, which truncates to 607 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLive.getLayoutParams().height = playerHeight;

    }

    private void initData() {
        if (getIntent() != null){
            mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
            mEventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra( "eventImageInfo");
            mCloudUrl=getIntent().getStringExtra("url"); //云录视频url
            fileName = getIntent().getStringExtra("fileName"); //视频名字
            backupFlag = getIntent().getIntExtra("backupFlag",0); //是否已收藏
            // Only a backupFlag of exactly 1 marks the clip as a favorite. A missing extra
            // defaults to 0 and counts as not a favorite.
            if (backupFlag==1){
                binding.setIsFavorite(true);
            }else {
                binding.setIsFavorite(false);
            }
            String nick_name = mDeviceInfo.getBelvirexInfo().getNick_name();
            mDeviceInfo.getUId();
            binding.tvTitle.setText(nick_name);
            binding.sbTime.setProgress(0);
            binding.tvVideoPosition.setText("00:00");
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            // Playback starts before mBackupCsData exists, so nothing in the first playCloudVideo
            // call may depend on it.
            playCloudVideo(mCloudUrl,false);
            // Copies the event's bucket, date, endpoint and event id into both the source_ fields
            // and the plain fields. The favorite and download requests send this object, and the
            // download id is derived from its source_event_id_list.
            mBackupCsData = new BackupCsData();
            mBackupCsData.setSource_bucket_name(mEventImageInfo.getBucket_name());
            mBackupCsData.setSource_date(mEventImageInfo.getDate());
            mBackupCsData.setSource_endpoint(mEventImageInfo.getEnd_point());
            mBackupCsData.setSource_event_id_list(mEventImageInfo.getEvent_id());
            mBackupCsData.setImage_url(mEventImageInfo.getImage_url());
            mBackupCsData.setEnd_point(mEventImageInfo.getEnd_point());
            mBackupCsData.setEvent_id(mEventImageInfo.getEvent_id());
            mBackupCsData.setDate(mEventImageInfo.getDate());
            checkDownloading();
        }
        // The presenters are created outside the intent check and after playback has begun. Any
        // favorite action depends on these instances existing.
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();

    }
    private void initEvent() {
        binding.returnBack.setOnClickListener((v) -> {
             finish();
        });

        // Returns false so the SeekBar still handles the touch itself. The listener only records
        // whether a drag is in progress.
        binding.sbTime.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                seekBarDraging = true;
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                seekBarDraging = false;
            }
            return false;
        });

        binding.ivCloseFullScreen.setOnClickListener((v) -> {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(L2CloudPlayerActivity.this);
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar works in whole seconds (its max is duration / 1000), so the value is
                // scaled back to milliseconds. For example, a progress of 42 seeks to 42000 ms.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress() * 1000);
            }
        });

        // The same button enters or leaves full screen depending on the flag. The layout itself
        // changes in onConfigurationChanged once the requested orientation takes effect.
        binding.ivFullScreen.setOnClickListener((v) -> {
            if (!isCloudPlayFullScreen) {
                isCloudPlayFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(L2CloudPlayerActivity.this);
            } else {
                isCloudPlayFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                cancelFullScreen(L2CloudPlayerActivity.this);
            }
        });

        binding.ivVoice.setOnClickListener((v) -> {
            isSilent = !isSilent;
            setSilent(isSilent);
        });
        // A replay passes true, so playCloudVideo keeps the video source already set and only
        // restarts playback and its listeners.
        binding.ivReplay.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                playCloudVideo(mCloudUrl, true);
            }
        });

        // Toggles the controller on each touch-down once the video is prepared. It returns false
        // so the view's own touch handling still runs.
        binding.cloudIjkVideoView.setOnTouchListener((view, event) -> {
            if (!videoPrepared) {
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

        // A selected play button means playback is paused. Clicking it resumes when selected and
        // pauses otherwise, then flips the selection to match.
        binding.ivVideoPlay.setOnClickListener((v) -> {
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
            } else {
                binding.cloudIjkVideoView.pause();
            }
            v.setSelected(!v.isSelected());
        });
        binding.shotTv.setOnClickListener((v)->{
            snapshotBtnClick();
        });
        binding.downloadTv.setOnClickListener((v)->{
            downloadBtnClick();
        });
        binding.collectionTv.setOnClickListener((v)->{
            collectionBtnClick();
        });

    }

    private void downloadBtnClick() {
        // Closes the favorite popup first so that it and the download dialog are not shown at the
        // same time.
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()){
            collectionSuccessPopup.dismiss();
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        // fileName comes from the "fileName" extra. Without it, the download is silently skipped
        // even when permission was granted.
        if (TextUtils.isEmpty(fileName)){
            return;
        }
        download();
    }

    /**
     * Checks network and free space before queuing a task. The button is disabled and this
     * activity registers for completion callbacks so onSuccess or onFailure can re-enable it.
     */
    private void download(){
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        final long availableSize = PlayerUtil.getAvailableSize();
        // Stops with a warning dialog when PlayerUtil.getAvailableSize reports less than 300,
        // before any task is queued.
        if (availableSize < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        if (mBackupCsData != null) {
            setDownloadEnabled(false);
            DownloadVideoMonitor.registerFinishListener(this);
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            // Keeps the dialog that the monitor returns so updateDialogStatus can later mark it as
            // succeeded or failed.
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, mDeviceInfo.getUId(),
                    mDeviceInfo.getDevicePasswd(),
                    mBackupCsData, mCloudUrl, true);
        }
    }

    //收藏
    private void collectionBtnClick() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        getVideoUrl(mEventImageInfo);
    }

    /**
     * Acts as a toggle on the bound favorite flag. A clip that is not a favorite is backed up with
     * a loading indicator, and a favorite is deleted from backup storage with no indicator. The
     * result arrives through backupSucess/backupFail/backupError or the cancelCollection
     * callbacks.
     */
    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {

        if (mBackupCsData != null) {
            if (!binding.getIsFavorite()) {
                showLoading(getString(R.string.loading));
                backupCsVideoPresenter.backupCsVideo(mDeviceInfo.getUId(), mBackupCsData);
            } else {
                backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, mDeviceInfo.getUId());
            }
        }

    }
    //截屏操作
    private void snapshotBtnClick() {
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            showLoading(getResources().getString(R.string.downloading));
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            // screenShot writes the current frame to the given path and returns whether it
            // succeeded. The loading indicator is dismissed on both branches.
            boolean bl = binding.cloudIjkVideoView.screenShot(snapshotPath);
            if (bl) {
                dismissLoading();

                // Passes the device model, or null when there is no device info, so the saved
                // image's resolution can be adjusted for that model.
                SnapshotHelper.modify5millonPictureResolution(this ,snapshotPath, this.mDeviceInfo == null ? null : mDeviceInfo.getDeviceModel());
                PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
            } else {
                dismissLoading();
                LogUtils.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.capture_fail));
            }
        }
    }
    /**
     * Mutes by setting the system music stream to 0 after saving its volume, and unmutes by
     * restoring that saved value. This affects the whole stream, not only this player. The voice
     * icon is selected while sound is on.
     */
    private void setSilent(boolean enable) {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            if (enable) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                        AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }
    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(this,deviceInfo);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources after the change. Landscape hides the
        // navigation bar and title and sizes the player with ComponentManager.mWidth. Portrait
        // restores the title and the 16:9 height.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.titleInclude.setVisibility(View.GONE);
            binding.linLive.getLayoutParams().height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.setFullScreen(false);
            binding.titleInclude.setVisibility(View.VISIBLE);
            binding.linLive.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Acts only if playback was prepared and has not completed. An unselected play button
        // means the video was playing before the pause, so it restarts. Otherwise only the
        // progress loop is resumed while the video stays paused.
        if (videoPrepared && videoStarted) {
            if (!binding.ivVideoPlay.isSelected()) {
                binding.cloudIjkVideoView.start();
                resetPlayState();
            } else {
                myHandler.sendEmptyMessage(PROGRESS_BAR);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and dropping the progress message stops the once-per-second refresh until
        // onResume starts it again.
        binding.cloudIjkVideoView.pause();
        myHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        // Passing null removes every pending message and callback, including the auto-hide and
        // popup-dismiss messages.
        myHandler.removeCallbacksAndMessages(null);
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        // Gives back the music volume if the user left the player muted, because muting changed
        // the system stream.
        if (isSilent && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Marks playback as running, shows the pause state, resets the position display to zero, and
     * restarts the progress loop so the real position is read a moment later.
     */
    private void resetPlayState() {
        videoStarted = true;
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
    }

    /**
     * flag false is a first-time play: it sets the hud view and video source. flag true is a
     * replay that reuses the source. In both cases it starts the player, enables seeking, and
     * re-registers the prepared and completion listeners.
     */
    public void playCloudVideo(String url,boolean flag){
        mCloudPlaying = true;
        if (!flag) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            if (url != null) {
                // Encrypted clips are recognised by the "_enc.mp4" marker in the URL. They are
                // downloaded with the device UId and password first, and the path is set only when
                // the download callback reports success.
                if (url.contains("_enc.mp4")) {
                    if (TextUtils.isEmpty(mEncVideoPath)) {
                        XUtil.downloadEncryptVideo(url, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd(), new XUtil.CloudVideoDownCallBack() {
                            @Override
                            public void downCloudVideoFail() {
                                ToastUtil.showShort(R.string.refresh_footer_failed);
                            }

                            @Override
                            public void downCloudVieoSuccess(String filePath) {
                                mEncVideoPath = filePath;
                                binding.cloudIjkVideoView.setVideoPath(mEncVideoPath);
                            }
                        });
                    } else {
                        binding.cloudIjkVideoView.setVideoPath(mEncVideoPath);
                    }
                } else {
                    binding.cloudIjkVideoView.setVideoPath(url);
                }
            }
        }
        // Before preparation the loading view is shown. Afterwards, as on a replay, the progress
        // loop and controller come back at once.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        } else {
            mPlayerLoadingView.show();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        binding.cloudIjkVideoView.start();
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setEnabled(true);
        videoStarted = true;
        binding.cloudIjkVideoView.setOnPreparedListener((iMediaPlayer) -> {
            // The duration is in milliseconds, while the seek bar max is in seconds. For example,
            // 125000 ms gives a max of 125.
            videoDuration = binding.cloudIjkVideoView.getDuration();
            binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
            binding.sbTime.setMax(videoDuration / 1000);
            videoPrepared = true;
            binding.ivReplay.setVisibility(View.GONE);
            binding.ivPlaceholder.setVisibility(View.GONE);
            dismissLoading();
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            binding.ivFullScreen.setEnabled(true);
            mPlayerLoadingView.setVisibility(View.GONE);
        });

        // On completion the progress loop stops, the replay button appears, seeking is disabled,
        // and videoStarted is cleared. onResume then will not restart the video and
        // showMediaController will not show the play button.
        binding.cloudIjkVideoView.setOnCompletionListener((iMediaPlayer) -> {
            binding.ivReplay.setVisibility(View.VISIBLE);
            dismissLoading();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress(videoDuration);
            }
            binding.sbTime.setEnabled(false);
            videoStarted = false;
            binding.ivVideoPlay.setVisibility(View.GONE);
        });

    }
    /**
     * Cancels any pending auto-hide so a later show starts a fresh two-second timer.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        binding.ivVideoPlay.setVisibility(View.GONE);
        myHandler.removeMessages(PROGRESS_BAR + 1);
    }

    public void showMediaController() {
        // The play/pause button is shown only while the video has not completed. After completion
        // the replay button is used instead.
        if (videoStarted) {
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        }
        binding.setShowMediaController(true);
        myHandler.removeMessages(PROGRESS_BAR + 1);
        // Schedules the auto-hide two seconds after each show. The handler skips hiding while the
        // seek bar is being dragged.
        myHandler.sendEmptyMessageDelayed(PROGRESS_BAR + 1, 2000);
    }

    @Override
    public void downCloudVieoSuccess(String outPath) {
        // The download presenter's callbacks are posted with runOnUiThread so the toast and view
        // work run on the main thread whichever thread calls them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
                File smallFile = new File(outPath);
                // Only an existing output file is passed on to SnapshotHelper. A missing file
                // still gets the success toast.
                if (smallFile.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(L2CloudPlayerActivity.this, smallFile);
                }
            }
        });
    }

    @Override
    public void downCloudVieoNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(L2CloudPlayerActivity.this.getString(R.string.network_error_try_again_later));
            }
        });
    }

    @Override
    public void downCloudVideoFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort("下载失败");
            }
        });
    }

    /**
     * Static, and it holds the activity through a WeakReference, so queued delayed messages do not
     * keep a destroyed activity reachable. Messages that arrive after collection are dropped.
     */
    public static class MyHandler extends Handler {

        private WeakReference<L2CloudPlayerActivity> weakReference;

        public MyHandler(L2CloudPlayerActivity cloudPlayerActivity) {
            weakReference = new WeakReference<L2CloudPlayerActivity>(cloudPlayerActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            L2CloudPlayerActivity cloudPlayerActivity = weakReference.get();
            if (cloudPlayerActivity == null) {
                return;
            }
            if (msg.what == PROGRESS_BAR) {
                // Reads the position in milliseconds, shows it as text, and sets the bar in
                // seconds. For example, 65300 ms sets a progress of 65.
                int progress = cloudPlayerActivity.binding.cloudIjkVideoView.getCurrentPosition();
                cloudPlayerActivity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(progress));
                if (!cloudPlayerActivity.seekBarDraging) {
                    cloudPlayerActivity.binding.sbTime.setProgress(progress / 1000);
                }
                // Re-posts itself every 1000 ms, so the loop runs until onPause, completion, or
                // onDestroy removes the message.
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            if (msg.what == PROGRESS_BAR + 1) {
                if (!cloudPlayerActivity.seekBarDraging) {
                    cloudPlayerActivity.hideMediaController();
                }
            }
            if (msg.what == PROGRESS_BAR + 2){
                if (cloudPlayerActivity.collectionSuccessPopup != null && cloudPlayerActivity.collectionSuccessPopup.isShowing()){
                    cloudPlayerActivity.collectionSuccessPopup.dismiss();
                }
            }
        }
    }

    @Override
    public void screenChange(boolean isVertical, int i) {
        if (isVertical) {
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    @Override
    public void backupSucess() {
        binding.setIsFavorite(true);
        dismissLoading();
        // The popup is shown 300 px above the bottom only if it is not already visible. Its
        // three-second auto-dismiss is rescheduled each time it opens.
        if (!collectionSuccessPopup.isShowing()){
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,300);
            myHandler.removeMessages(PROGRESS_BAR+2);
            myHandler.sendEmptyMessageDelayed(PROGRESS_BAR+2,3000);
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
    public void backupError(String errCode) {
        dismissLoading();
        // Each error code is matched exactly. E_000_003 goes to tokenErrorToLogin, four codes have
        // their own messages, and any other code is shown appended to the generic favorite-failure
        // text.
        if ("E_000_003".equals(errCode)){
            tokenErrorToLogin();
        }else if("E_008_031".equals(errCode)){
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(errCode)){
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(errCode)){
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(errCode)){
            ToastUtil.showShort(getString(R.string.E_008_034));
        }else {
            ToastUtil.showShort( getString(R.string.favorite_fail) + errCode);
        }
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
        // The response list is not read. Any successful cancel clears the favorite flag.
        ToastUtil.showToast(getString(R.string.unsubscribed));
        binding.setIsFavorite(false);
    }

    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void cancelCollectionError(String msg) {

    }

    /**
     * Swaps both the top icon and the text colour along with the enabled state so a disabled
     * button also looks disabled.
     */
    private void setDownloadEnabled(boolean enable) {
        binding.downloadTv.setEnabled(enable);
        if (enable){
            binding.downloadTv.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.icon_play_download, 0, 0);
            binding.downloadTv.setTextColor(getResources().getColor(R.color.black_title1));
        }else {
            binding.downloadTv.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_cloud_download_disable, 0, 0);
            binding.downloadTv.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void onSuccess(@NonNull String id) {
        // The monitor reports every finished task to each registered listener, so only a matching
        // video id updates this screen.
        String videoId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(videoId, id)) {
            setDownloadEnabled(true);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
            MainEventClsLogger.reportEvent("2",
                    "cloud_replay_download",
                    "cloud_replay");
        }
    }

    @Override
    public void onFailure(@NonNull String id) {
        String videoId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(videoId, id)) {
            setDownloadEnabled(true);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(@Nullable String id) {
        // After a task is removed, the monitor is asked again whether this video is still
        // downloading, which sets the button state.
        checkDownloading();

    }
}
