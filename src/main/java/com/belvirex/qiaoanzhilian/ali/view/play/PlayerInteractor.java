/*
 * Runs the Aliyun camera player screen. The screen calls initViews and initVars first, because
 * nearly every method reads mUi, mEntity or mPlayerAdapter. initPlayers then builds the players,
 * starts live if the device is online, and loads the picked day. Button handlers flip flags in
 * PlayerEntity, call the adapter, redraw the buttons with updateBtnUI and re-arm the unattended
 * timer. The adapter reports back through the PlayStateChangeCallback methods at the end of the
 * class. A main-thread Handler holds that timer, and exitLivePlay clears the Handler before it
 * stops and releases the players.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.AliBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Logic of the Aliyun camera player (AliCameraPlayerActivity) over PlayerAdapter (Aliyun player
 * or, in LAN mode, the local RTSP player): live view, card playback picked on the time ruler of
 * a day, definition, sound, snapshot, recording, talk, white light, full screen, the day's cloud
 * recordings and a pause of the live view after a spell nobody touches it.
 */
public class PlayerInteractor extends BaseInteractor implements PlayStateChangeCallback {
    private static final String TAG = "PlayerInteractor";
    /** Live view runs this long without a touch before it is paused and the user asked. */
    private static final long UNATTENDED_MS = 10 * 60 * 1000;
    /**
     * These request codes go with the permission requests in switchSpeak and hasStorage; Android
     * reports the answer to the activity under the same codes.
     */
    private static final int REQUEST_AUDIO = 2;
    private static final int REQUEST_STORAGE = 257;
    /** StreamVideoQuality values shown on the definition button, in turn. */
    private static final int[] DEFINITION_LABELS = {R.string.player_smooth, R.string.sd, R.string.hd};

    public interface TokenErrorCallback {
        void onTokenError();
    }

    /**
     * Implemented by the screen: queryDay asks it to reload the cloud list, and fullScreenClick
     * hands it the full-screen state.
     */
    public interface RefreshListCallback {
        /** Full screen button: isFullScreen is the state before the tap. */
        void screenChange(boolean isFullScreen, int orientation);

        void refreshCloudVideoList();
    }

    /**
     * PopUpFrame starts this queue.
     */
    private final PopWinQueue mQueue;
    /**
     * Posts to the main thread, so posted work may touch views; intercom errors are posted through
     * it too.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayerUserInterface mUi;
    private TokenErrorCallback mTokenErrorCallback;
    private RefreshListCallback mRefreshListCallback;
    private PlayerEntity mEntity;
    private AliBaseActivity mActivity;
    private PlayerAdapter mPlayerAdapter;
    private ALiCloudVideoPresenterImpl mCloudPresenter;
    private AudioManager mAudioManager;
    /**
     * -1 means no volume has been saved yet, and restoreVolume then does nothing.
     */
    private int mSavedVolume = -1;
    /**
     * Written by fullScreen, exitFullScreen and showLandPortUI; read by fullScreenClick and
     * ailiSwitchLandAndPort.
     */
    private boolean isFullScreen = false;
    private boolean isSpeaking = false;
    /**
     * Path of the last started recording, handed to SnapshotHelper when it stops.
     */
    private String mRecordPath;
    /**
     * Records which player the recording started on, so stopping goes to that player even if the
     * play type changed meanwhile.
     */
    private boolean mRecordingPlayback;
    private Dialog mSpeakDialog;
    private AlertDialog mUnattendedDialog;
    /** Explanations shown while the system asks for the microphone / storage; the activity closes them. */
    public Dialog audioAndwrithDialog;
    public Dialog readAndwrithDialog;

    /**
     * One shared instance, so removeCallbacks can find the pending post; a new lambda each time
     * could never be removed.
     */
    private final Runnable unattendedCheck = this::onUnattended;

    /** Ruler moved by hand: the time is shown while moving, and the card recording there plays when it stops. */
    public final TimeRuleView.OnTimeChangedListener timeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            // time is seconds since 00:00 of the picked day, so 3,725 shows as 01:02:05.
            mUi.tvScanTime.setText(formatDayTime(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // Checked first so live is not stopped when the ruler lands in a gap.
            if (!mPlayerAdapter.isSelectTimeValid(time)) {
                ToastUtil.showShort(mActivity.getString(R.string.player_no_record_at_time));
                return;
            }
            mPlayerAdapter.stopLivePlay();
            // The play type is set before playback starts, so isPlayBack sends later mute and
            // record taps to the vod player.
            mPlayerAdapter.setCurrentPlayType(PlayerAdapter.PLAY_TYPE_PLAYBACK);
            mPlayerAdapter.setVodMute(mEntity.isMute);
            // Turns the day start into epoch seconds and adds the ruler offset.
            mPlayerAdapter.queryAndPlayVideoByTime(mEntity.selectedDay.getTimeInMillis() / 1000 + time);
            mUi.tvBackLive.setVisibility(View.VISIBLE);
            // Playback is never paused for inactivity; touched() only re-arms the timer while
            // live.
            mHandler.removeCallbacks(unattendedCheck);
        }
    };

    public PlayerInteractor(PopWinQueue queue) {
        mQueue = queue;
    }

    public void initViews(PlayerUserInterface ui, TokenErrorCallback tokenErrorCallback, RefreshListCallback refreshListCallback) {
        mUi = ui;
        mTokenErrorCallback = tokenErrorCallback;
        mRefreshListCallback = refreshListCallback;
    }

    /**
     * Needs entity.mDeviceInfo to be non-null, because isLocalMode is read from it here.
     */
    public void initVars(PlayerEntity entity, AliBaseActivity activity) {
        mEntity = entity;
        mActivity = activity;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mPlayerAdapter = new PlayerAdapter(1, entity.mDeviceInfo.isLocalMode(), false, false, activity);
    }

    @Override
    public BasePlatformAdapter initAdapter() {
        // Still null if initVars has not run yet.
        return mPlayerAdapter;
    }

    /** Cloud recordings of the picked day: their count, a tap opens the cloud recording list. */
    public void initCloudView() {
        mCloudPresenter = new ALiCloudVideoPresenterImpl(new ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack() {
            @Override
            public void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> videoInfoList) {
                // A null list counts as 0 recordings.
                mUi.tvCloudCount.setText(mActivity.getString(R.string.player_cloud_count, videoInfoList == null ? 0 : videoInfoList.size()));
            }

            @Override
            public void getCloudVideoFirstFail() {
                mUi.tvCloudCount.setText(mActivity.getString(R.string.player_cloud_count, 0));
            }
        });
        // LAN devices have no cloud list; refreshCloudVideoList also skips them.
        mUi.tvCloudCount.setVisibility(mEntity.mDeviceInfo.isLocalMode() ? View.GONE : View.VISIBLE);
    }

    /** Recording and snapshot need a picture; LAN devices cannot record, so the button goes. */
    public void initRecordPanel() {
        mUi.ivRecord.setVisibility(mEntity.mDeviceInfo.isLocalMode() ? View.GONE : View.VISIBLE);
        mUi.ivRecord.setSelected(false);
    }

    public void showPlayerDefaultBg() {
        mUi.ivPlayerBg.setVisibility(View.VISIBLE);
        mUi.tvPlayerStatus.setVisibility(View.GONE);
    }

    /** Shows the definition the live view plays with. */
    public void getVideoQualitySwitch(int definition) {
        // Clamps the value to 0..2, so 5 shows HD and -1 shows smooth.
        int index = Math.max(0, Math.min(definition, DEFINITION_LABELS.length - 1));
        mEntity.mPreviewDefinition = index;
        mUi.tvDefinition.setText(DEFINITION_LABELS[index]);
    }

    public void switchDefinition() {
        // Cycles 0 → 1 → 2 → 0. The label follows whatever changeDefinition does.
        int next = (mEntity.mPreviewDefinition + 1) % DEFINITION_LABELS.length;
        mPlayerAdapter.changeDefinition(next);
        getVideoQualitySwitch(next);
    }

    /** The rulers start at now (portrait) and get the same listener; the adapter learns them in initPlayers. */
    public void initTimeRuleUtil() {
        // Seconds since 00:00 of the picked day, which PlayerEntity sets to today; at 13:30 this
        // gives 48,600.
        long now = (System.currentTimeMillis() - mEntity.selectedDay.getTimeInMillis()) / 1000;
        mUi.timeRuleViewPort.setCurrentTime(now);
        mUi.timeRuleViewLand.setCurrentTime(now);
        mUi.tvScanTime.setText(formatDayTime(now));
    }

    /**
     * One-shot flag: the first STATE_READY after getStreamConnectionType logs the type, then
     * clears it.
     */
    private boolean mStreamConnectionTypeAsked;

    /**
     * How the live stream reached the phone (P2P, relay, LAN); logged for support once the live
     * stream is up (the screen asks first, before initPlayers makes the live player).
     */
    public void getStreamConnectionType() {
        mStreamConnectionTypeAsked = true;
    }

    public void initPlayers() {
        NewDeviceInfo device = mEntity.mDeviceInfo;
        // the fifth argument reaches AliPlayerWrapper as isSwitchingChannel: true would keep players that do not exist yet
        mPlayerAdapter.initLivePlayer(device, mUi.aliLiveTextureview, this, null, false, null, null, device.isLocalMode());
        // LAN mode builds the local IJK player; cloud mode builds the vod player on the same
        // texture view.
        if (device.isLocalMode()) {
            mPlayerAdapter.initLocalLivePlayer(device, mActivity, mUi.ijkLocalView, null, null);
        } else {
            mPlayerAdapter.initVodPlayer(mActivity, mUi.aliLiveTextureview, null, null);
        }
        // The adapter gets both rulers and the scan label here; initTimeRuleUtil only sets their
        // start time.
        mPlayerAdapter.initTimeRuleView(mUi.timeRuleViewPort, mUi.timeRuleViewLand, mUi.tvScanTime);
        mPlayerAdapter.setLiveMute(mEntity.isMute);
        // An offline device shows the offline note and starts no stream.
        if (device.isDeviceOnline()) {
            startLive();
        } else {
            resetPlayerBg();
        }
        // The day is loaded whether or not live started.
        queryDay();
    }

    private void startLive() {
        mUi.tvPlayerStatus.setVisibility(View.GONE);
        // The play type is set before startLivePlay, so isLive holds for touched() and
        // onUnattended.
        mPlayerAdapter.setCurrentPlayType(PlayerAdapter.PLAY_TYPE_LIVE);
        mPlayerAdapter.setLiveMute(mEntity.isMute);
        mPlayerAdapter.startLivePlay();
        mUi.tvBackLive.setVisibility(View.GONE);
        // Removes any pending check before posting, so only one timer is ever pending.
        mHandler.removeCallbacks(unattendedCheck);
        mHandler.postDelayed(unattendedCheck, UNATTENDED_MS);
    }

    public void retryLive() {
        // Does nothing while the device is offline.
        if (mEntity.mDeviceInfo.isDeviceOnline()) {
            showPlayerDefaultBg();
            startLive();
        }
    }

    public void backToLive() {
        // The vod stream is stopped before live starts again.
        mPlayerAdapter.stopVodPlay();
        startLive();
    }

    /** Card recordings and alarms of the picked day on the rulers, and its cloud recordings. */
    private void queryDay() {
        // Milliseconds go to both queries as they are.
        long dayStart = mEntity.selectedDay.getTimeInMillis();
        mUi.selectedDateTv.setText(mEntity.dateFormat.format(mEntity.selectedDay.getTime()));
        mPlayerAdapter.queryPlayBackList(dayStart);
        mPlayerAdapter.queryAlarmTimeList(dayStart);
        // The reload goes through the screen's callback rather than calling refreshCloudVideoList
        // directly.
        mRefreshListCallback.refreshCloudVideoList();
    }

    /** A day earlier or later; days after today are not offered. */
    public void changeDay(int days) {
        // The day is changed on a clone, so a refused step leaves selectedDay as it was. From
        // today, +1 gives tomorrow's 00:00, which is later than now and is refused. There is no
        // lower limit.
        Calendar day = (Calendar) mEntity.selectedDay.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        if (day.getTimeInMillis() > System.currentTimeMillis()) {
            return;
        }
        // Copies the millis into the existing Calendar, because selectedDay is final and shared.
        mEntity.selectedDay.setTimeInMillis(day.getTimeInMillis());
        queryDay();
    }

    public void refreshCloudVideoList() {
        // Before initCloudView the presenter is null, and no request is made.
        if (mCloudPresenter == null || mEntity.mDeviceInfo.isLocalMode()) {
            return;
        }
        // Epoch seconds cast to int; the range runs from begin to begin + 86,399, which is
        // 00:00:00 to 23:59:59.
        int begin = (int) (mEntity.selectedDay.getTimeInMillis() / 1000);
        mCloudPresenter.getAliCloudVideoFirst(mEntity.mDeviceInfo, begin, begin + 60 * 60 * 24 - 1);
    }

    public void openCloudList() {
        Intent intent = new Intent(mActivity, AliCloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(intent);
    }

    /** Remembers the media volume, so leaving the page gives back what the user had. */
    public void initFeaturesAndStatus() {
        if (mAudioManager != null) {
            // Saved before any change on this page; restoreVolume writes it back.
            mSavedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        updateBtnUI();
    }

    /** Shows the prompts queued for this page (one after the other). */
    public void PopUpFrame() {
        mQueue.startPopup();
    }

    public void switchMute() {
        // The flag is flipped first, then only the current player is told. The other player gets
        // the flag when startLive or onTimeChangeEnd applies it.
        mEntity.isMute = !mEntity.isMute;
        if (mPlayerAdapter.isPlayBack()) {
            mPlayerAdapter.setVodMute(mEntity.isMute);
        } else {
            mPlayerAdapter.setLiveMute(mEntity.isMute);
        }
        updateBtnUI();
        touched();
    }

    public void switchLight() {
        mEntity.isLightOn = !mEntity.isLightOn;
        // The flag flips before the call, whatever the device answers.
        mPlayerAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), mEntity.isLightOn ? 1 : 0);
        updateBtnUI();
        touched();
    }

    /** The white light switched on here is switched off again when the page closes. */
    public void closeLightSwith() {
        if (mEntity.isLightOn) {
            mEntity.isLightOn = false;
            mPlayerAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
        }
    }

    public void restoreVolume() {
        // Only restores a volume that initFeaturesAndStatus saved.
        if (mAudioManager != null && mSavedVolume >= 0) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mSavedVolume, 0);
        }
    }

    public void exitLivePlay() {
        // Recording is stopped while the player still exists, so the file is finished and handed
        // on.
        if (mEntity.isRecording) {
            switchRecord();
        }
        if (isSpeaking) {
            hideSpeakDialog();
        }
        // Must run after switchRecord and hideSpeakDialog: switchRecord re-arms the timer through
        // touched(). This also drops any queued intercom-error posts.
        mHandler.removeCallbacksAndMessages(null);
        mPlayerAdapter.stopLivePlay();
        mPlayerAdapter.stopVodPlay();
        // Runs last, after both streams are stopped.
        mPlayerAdapter.release();
    }

    public void closePage() {
        mActivity.finish();
    }

    /** Offline device: the default picture with the offline note instead of a stream. */
    public void resetPlayerBg() {
        mUi.ivPlayerBg.setVisibility(View.VISIBLE);
        mUi.tvPlayerStatus.setVisibility(View.VISIBLE);
        mUi.tvPlayerStatus.setText(R.string.device_offline);
    }

    public void snapshot() {
        // Without the permission this returns at once; the user taps again after granting it.
        if (!hasStorage()) {
            return;
        }
        String path = SnapshotHelper.getSnapshotPath();
        // Only LV_PLAYER_SUCCESS counts as a saved picture; any other code shows the failure
        // toast.
        if (mPlayerAdapter.snapshot(path) == LVPlayerCode.LV_PLAYER_SUCCESS) {
            SnapshotHelper.handleMsgSnapshotPic(mActivity, new File(path));
            ToastUtil.showShort(mActivity.getString(R.string.picture_save_success));
        } else {
            ToastUtil.showShort(mActivity.getString(R.string.capture_fail));
        }
        touched();
    }

    public void switchRecord() {
        boolean playback = mPlayerAdapter.isPlayBack();
        if (mEntity.isRecording) {
            // Stops on the player it started on, per mRecordingPlayback.
            LVPlayerCode code = mRecordingPlayback ? mPlayerAdapter.stopVodRecordingContent() : mPlayerAdapter.stopLiveRecordingContent();
            // Cleared whether or not the stop succeeded.
            mEntity.isRecording = false;
            if (code == LVPlayerCode.LV_PLAYER_SUCCESS && mRecordPath != null) {
                SnapshotHelper.handleMsgSnapshotMp4(mActivity, new File(mRecordPath));
            }
        } else if (hasStorage()) {
            // There is no separator between the UId and the milliseconds.
            mRecordPath = PathConfig.PATH_RECORD + mEntity.mDeviceInfo.getUId() + System.currentTimeMillis() + ".mp4";
            mRecordingPlayback = playback;
            LVPlayerCode code = playback ? mPlayerAdapter.startVodRecordingContent(mRecordPath) : mPlayerAdapter.startLiveRecordingContent(mRecordPath);
            // The button only shows recording if the start succeeded; a failure gives no message.
            mEntity.isRecording = code == LVPlayerCode.LV_PLAYER_SUCCESS;
        }
        updateBtnUI();
        touched();
    }

    /** Tap to talk, tap again (or close the note) to stop; the microphone permission is asked first. */
    public void switchSpeak() {
        if (isSpeaking) {
            hideSpeakDialog();
            return;
        }
        // Without the microphone permission, an explanation and the request are shown, and talk
        // does not start; the user taps again after granting.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            audioAndwrithDialog = new AlertDialog.Builder(mActivity).setMessage(R.string.player_audio_permission_tip).show();
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO);
            return;
        }
        mPlayerAdapter.initInterComV2(new ILVLiveIntercomListener() {
            @Override
            public void onTalkReady() {
            }

            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordEnd() {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "intercom error " + code + " " + message);
                // Hides the talk note on the main thread, which also stops the intercom.
                mHandler.post(() -> hideSpeakDialog());
            }
        });
        mPlayerAdapter.interCommStart();
        isSpeaking = true;
        // Cancelling (back or an outside tap) ends the talk the same way as a second tap.
        mSpeakDialog = new AlertDialog.Builder(mActivity).setMessage(R.string.player_speaking)
                .setOnCancelListener(d -> hideSpeakDialog()).show();
        updateBtnUI();
        touched();
    }

    /**
     * Can run more than once, from a tap, the cancel listener or an intercom error. interCommStop
     * only runs while isSpeaking, and dismiss does not fire the cancel listener again.
     */
    public void hideSpeakDialog() {
        if (isSpeaking) {
            mPlayerAdapter.interCommStop();
            isSpeaking = false;
        }
        if (mSpeakDialog != null && mSpeakDialog.isShowing()) {
            mSpeakDialog.dismiss();
        }
        updateBtnUI();
    }

    private boolean hasStorage() {
        // On Android 10 (Q) and later no storage permission is checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        readAndwrithDialog = new AlertDialog.Builder(mActivity).setMessage(R.string.player_storage_permission_tip).show();
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        // The caller gives up; the request result goes to the activity.
        return false;
    }

    public void updateBtnUI() {
        // The volume icon is selected when sound is on.
        mUi.img_close_volume.setSelected(!mEntity.isMute);
        mUi.ivLight.setSelected(mEntity.isLightOn);
        mUi.ivRecord.setSelected(mEntity.isRecording);
        mUi.ivSpeak.setSelected(isSpeaking);
    }

    public void fullScreenClick() {
        // Hands over the state before the tap; the screen chooses between fullScreen and
        // exitFullScreen.
        mRefreshListCallback.screenChange(isFullScreen, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void fullScreen(int orientation) {
        isFullScreen = true;
        mActivity.setRequestedOrientation(orientation);
        mActivity.setFullScreen(mActivity);
    }

    public void exitFullScreen() {
        isFullScreen = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.cancelFullScreen(mActivity);
    }

    /** Portrait shows the title, controls and day ruler; landscape the picture with its own bar and ruler. */
    public void showLandPortUI(boolean isPortrait) {
        // isFullScreen follows the orientation, so ailiSwitchLandAndPort sizes the player to
        // match.
        isFullScreen = !isPortrait;
        int port = isPortrait ? View.VISIBLE : View.GONE;
        int land = isPortrait ? View.GONE : View.VISIBLE;
        mUi.rlTitle.setVisibility(port);
        mUi.llPortControls.setVisibility(port);
        mUi.llPortTimeline.setVisibility(port);
        mUi.rlLandTitle.setVisibility(land);
        mUi.timeRuleViewLand.setVisibility(land);
        mUi.ivFullScreen.setVisibility(port);
    }

    /** The picture fills the screen in landscape and takes 16:9 of the width in portrait. */
    public void ailiSwitchLandAndPort() {
        ViewGroup.LayoutParams params = mUi.rlPlayer.getLayoutParams();
        if (isFullScreen) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Integer maths: a width of 1080 gives 9,720 / 16 = 607.
            params.height = mActivity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        }
        mUi.rlPlayer.setLayoutParams(params);
    }

    private void touched() {
        // Only re-armed while live; in playback no timer is pending.
        if (mPlayerAdapter.isLive()) {
            mHandler.removeCallbacks(unattendedCheck);
            mHandler.postDelayed(unattendedCheck, UNATTENDED_MS);
        }
    }

    private void onUnattended() {
        // Skips the check if the page is closing or playback took over.
        if (mActivity.isFinishing() || !mPlayerAdapter.isLive()) {
            return;
        }
        mPlayerAdapter.stopLivePlay();
        showPlayerDefaultBg();
        // Continue calls startLive, which re-arms the timer; Cancel leaves the stream stopped
        // behind the default picture.
        mUnattendedDialog = new AlertDialog.Builder(mActivity).setMessage(R.string.player_still_watching)
                .setPositiveButton(R.string.player_continue, (d, w) -> startLive())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void dismissUnattendedDialog() {
        if (mUnattendedDialog != null && mUnattendedDialog.isShowing()) {
            mUnattendedDialog.dismiss();
        }
    }

    /** Back from the device settings: a changed device (e.g. its name) is shown. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with data updates anything.
        if (resultCode != AliBaseActivity.RESULT_OK || data == null) {
            return;
        }
        NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        if (device != null) {
            // The entity and the adapter get the same new device, so later calls use it.
            mEntity.mDeviceInfo = device;
            mPlayerAdapter.setDeviceInfo(device);
            mUi.titleTv.setText(device.getNickName());
            mUi.landscapeTitleTv.setText(device.getNickName());
        }
    }

    private static String formatDayTime(long seconds) {
        // seconds / 3600 is not wrapped, so 90,000 shows as 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---- PlayStateChangeCallback ----

    @Override
    public void startLivePlay() {
        mUi.tvPlayerStatus.setVisibility(View.GONE);
    }

    @Override
    public void startLiveError() {
        mUi.ivPlayerBg.setVisibility(View.VISIBLE);
        mUi.tvPlayerStatus.setVisibility(View.VISIBLE);
        mUi.tvPlayerStatus.setText(R.string.player_live_failed);
    }

    @Override
    public void updateMainBg() {
    }

    @Override
    public void on4gDataRunsOut() {
        // Live is stopped before the out-of-traffic view is shown.
        mPlayerAdapter.stopLivePlay();
        mUi.showOutOfTraffic(true);
    }

    @Override
    public void onBitRate(int bitRate) {
        // bitRate is divided by 8, so 1024 shows as "128KB/s".
        mUi.tvBitRate.setText(String.format(Locale.US, "%dKB/s", bitRate / 8));
    }

    @Override
    public void onLiveTimeStamp(int timeStamp) {
    }

    @Override
    public void onLivePlayStateChange(LVPlayerState state) {
        if (state == LVPlayerState.STATE_READY) {
            mUi.ivPlayerBg.setVisibility(View.GONE);
            // The connection type is read only once per getStreamConnectionType call.
            if (mStreamConnectionTypeAsked) {
                mStreamConnectionTypeAsked = false;
                LVStreamConnectType type = mPlayerAdapter.getLiveStreamConnectType();
                LogUtils.i(TAG, "stream connect type " + type);
            }
        }
    }

    @Override
    public void onBallLivePlayStateChange(LVPlayerState state) {
    }

    @Override
    public void onPlaybackStateChange(LVPlayerState state) {
        if (state == LVPlayerState.STATE_READY) {
            mUi.ivPlayerBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBallPlaybackStateChange(LVPlayerState state) {
    }

    @Override
    public void onCloudPLayStateChange(LVPlayerState state) {
    }

    @Override
    public void onLivePlayFirstFrame() {
        mUi.ivPlayerBg.setVisibility(View.GONE);
        mUi.tvPlayerStatus.setVisibility(View.GONE);
    }

    @Override
    public void onPlayBackFirstFrame() {
        mUi.ivPlayerBg.setVisibility(View.GONE);
    }

    /** The card recording ran out: back to live. */
    @Override
    public void onPlayBackEnd() {
        // backToLive stops the vod stream and restarts live along with its timer.
        backToLive();
    }

    @Override
    public void onLiveOrPlayBackSingleTapClick() {
        // A tap on the picture counts as use and re-arms the timer while live.
        touched();
    }

    @Override
    public void onCloudSingleTapClick() {
    }

    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timeParts) {
        // Both rulers get the same list, so switching orientation shows the same recordings.
        mUi.timeRuleViewPort.setTimePartList(timeParts);
        mUi.timeRuleViewLand.setTimePartList(timeParts);
    }

    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> timeParts) {
        mUi.timeRuleViewPort.setTimePartGunRedList(timeParts);
        mUi.timeRuleViewLand.setTimePartGunRedList(timeParts);
    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> timeParts) {
    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timeParts) {
    }

    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timeParts) {
    }

    @Override
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timeParts) {
    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> timeParts) {
    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> timeParts) {
    }
}
