/*
 * Plays an Ali device over the local network by wrapping the screen's IjkVideoViewAp and the
 * shared AliLocalModeSettingsCtrl. initLocalLivePlayer hands over the view and fits its prepared
 * and completion listeners, while initLivePlayer supplies the PlayStateChangeCallback those
 * listeners and the controller callbacks report to. A start request asks the controller for a URL,
 * and the success callback sets playType before posting the URL to the view. That one playType
 * field then decides which first-frame or end event is sent, which stop call acts and what the
 * state getters report. The record parts of the last queried day stay in memory so that
 * isSelectTimeValid can check a ruler position against them.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.widget.TextView;

import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.local_mode.data.AlarmTimeListData;
import com.belvirex.qiaoanzhilian.ali.local_mode.data.RecordListData;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 阿里设备局域网(AP)模式播放: the device is reached on the local network through
 * AliLocalModeSettingsCtrl (CGI), which hands out RTSP addresses for live and card playback; both
 * play on the screen's IjkVideoViewAp. The record and alarm lists of a day come from the same CGI,
 * and PTZ / preset commands go there too. A LAN device has no cloud recordings, no intercom and no
 * second lens, so those calls do nothing (getters report idle, recording calls an invalid
 * operation).
 */
public class AliLocalPlayerWrapper extends BaseWrapper implements PlayerAdapterInterface {
    private static final String TAG = "AliLocalPlayerWrapper";
    /** Length (s) an alarm time marks on the time ruler. */
    private static final int ALARM_PART_SECONDS = 60;

    /**
     * Live, playback, record, alarm, PTZ and preset requests all go through this one controller
     * instance.
     */
    private final AliLocalModeSettingsCtrl mCtrl = AliLocalModeSettingsCtrl.getInstance();
    private NewDeviceInfo mDeviceInfo;
    private IjkVideoViewAp mVideoView;
    private PlayStateChangeCallback mCallback;
    private PresetPositionCallBack mPresetPositionCallBack;
    private TimeRuleView timeRuleViewPort;
    /**
     * Filled by queryPlayBackList and read by isSelectTimeValid. The same list object is passed to
     * queryRecordListEnd, so a screen keeping the reference sees it cleared by the next query.
     */
    private final List<TimeRuleView.TimePart> mRecordParts = new ArrayList<>();
    /**
     * Day (ms) of the most recent record query. A record response for any other day is dropped by
     * comparing against it.
     */
    private long beginTimeOfThisDayInMS;
    /**
     * Current stream kind. It picks the first-frame callback, gates stopLivePlay and stopVodPlay,
     * and feeds state(). It changes only on a successful start or through setCurrentPlayType.
     */
    private int playType = PlayerAdapter.PLAY_TYPE_LIVE;
    private int currentEventType;
    /**
     * Starts muted, so streams play silent until setLiveMute(false) is called.
     */
    private boolean isMute = true;

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoView,
                                    AliLocalPlayCallBack callBack, PresetPositionCallBack presetPositionCallBack) {
        mDeviceInfo = deviceInfo;
        mVideoView = ijkVideoView;
        mPresetPositionCallBack = presetPositionCallBack;
        if (mVideoView != null) {
            // Volume is applied again on every prepare, because each new URL gets its own prepared
            // player and the stored isMute must carry over to it.
            mVideoView.setOnPreparedListener(mp -> {
                applyVolume();
                // mCallback comes only from initLivePlayer and is cleared by release, so until
                // then first frames go unreported.
                if (mCallback == null) {
                    return;
                }
                // Both start paths set playType before calling play(url), so by prepare time it
                // names the stream that just opened.
                if (playType == PlayerAdapter.PLAY_TYPE_LIVE) {
                    mCallback.onLivePlayFirstFrame();
                } else {
                    mCallback.onPlayBackFirstFrame();
                }
            });
            mVideoView.setOnCompletionListener(mp -> {
                // Only card playback reports an end; a finished live stream raises nothing.
                if (mCallback != null && playType == PlayerAdapter.PLAY_TYPE_PLAYBACK) {
                    mCallback.onPlayBackEnd();
                }
            });
        }
    }

    /** In LAN mode the picture is drawn by the IjkVideoViewAp of initLocalLivePlayer; the texture views are not used. */
    @Override
    public void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView surface, PlayStateChangeCallback playStateChangeCallback,
                               PresetPositionCallBack presetPositionCallBack, boolean isOrientationPortrait,
                               AliZoomableTextureView multiLiveStreamTextureView1, AliZoomableTextureView multiLiveStreamTextureView2, boolean localMode) {
        mDeviceInfo = deviceInfo;
        mCallback = playStateChangeCallback;
        mPresetPositionCallBack = presetPositionCallBack;
    }

    @Override
    public void startLivePlay() {
        // Without a view no request is sent and the screen gets neither success nor error.
        if (mVideoView == null) {
            return;
        }
        mCtrl.requestLivePlay(new AliLocalModeSettingsCtrl.OnStartLiveCallBack() {
            @Override
            public void startLiveFail() {
                LogUtils.e(TAG, "requestLivePlay failed");
                if (mCallback != null) {
                    mCallback.startLiveError();
                }
            }

            @Override
            public void startLiveSuccess(String url) {
                // Set before play() so the prepared listener sends onLivePlayFirstFrame rather
                // than the playback event.
                playType = PlayerAdapter.PLAY_TYPE_LIVE;
                play(url);
                if (mCallback != null) {
                    // Sent as soon as the URL is handed to the view, before the picture appears;
                    // the first frame arrives later through onLivePlayFirstFrame.
                    mCallback.startLivePlay();
                }
            }
        });
    }

    private void play(String url) {
        // View.post runs setVideoPath and start on the view's UI thread, whatever thread the
        // controller callback came on. Callers check mVideoView for null before requesting a URL.
        mVideoView.post(() -> {
            mVideoView.setVideoPath(url);
            mVideoView.start();
        });
    }

    @Override
    public void stopLivePlay() {
        // During card playback this does nothing, so a stray live stop cannot end the playback
        // stream.
        if (mVideoView != null && playType == PlayerAdapter.PLAY_TYPE_LIVE) {
            mVideoView.stopPlayback();
        }
    }

    /** Clarity changed on the device: the RTSP stream is asked for again so the new one plays. */
    @Override
    public void aliLocalClaritySetSuccess() {
        // While playing back, a clarity change is ignored; only a live stream is reopened.
        if (playType == PlayerAdapter.PLAY_TYPE_LIVE) {
            // The old stream is stopped first, then a new URL is requested, which carries the new
            // clarity.
            stopLivePlay();
            startLivePlay();
        }
    }

    @Override
    public void initTimeRuleView(TimeRuleView liveRulerView, TimeRuleView vodRulerView, TextView textView) {
        // Only the live ruler is kept, and it is cleared at the start of each record query.
        timeRuleViewPort = liveRulerView;
    }

    @Override
    public void initTimeRuleViewNew(NewTimeRuleView liveRulerView, NewTimeRuleView vodRulerView, TextView textView) {
    }

    /** The records of the day starting at timeInMS, as parts (s from the day's start) of the time ruler. */
    @Override
    public void queryPlayBackList(long timeInMS) {
        beginTimeOfThisDayInMS = timeInMS;
        mRecordParts.clear();
        if (timeRuleViewPort != null) {
            timeRuleViewPort.clearTimePartLists();
        }
        // The device works in seconds. Example: timeInMS 86,400,000 gives dayStart 86,400 and an
        // end of 172,799, the last second of that day.
        long dayStart = timeInMS / 1000;
        mCtrl.getRecordList(dayStart, dayStart + 60 * 60 * 24 - 1, new AliLocalModeSettingsCtrl.OnGetRecordListCallBack() {
            @Override
            public void getRecordListFail() {
                if (mCallback != null) {
                    // On failure the screen still gets an answer: the list emptied above, so the
                    // ruler shows no records.
                    mCallback.queryRecordListEnd(mRecordParts);
                }
            }

            @Override
            public void getRecordListSuccess(RecordListData result) {
                // Drops a late answer for an earlier day after the user has moved on. A repeated
                // query for the same day is not told apart.
                if (beginTimeOfThisDayInMS != timeInMS) {
                    return;
                }
                if (result.getRecord_list() != null) {
                    for (RecordListData.Record record : result.getRecord_list()) {
                        // Absolute device seconds become offsets from the day start, not clipped.
                        // Example: record 90,000–90,600 with dayStart 86,400 gives part
                        // 3,600–4,200, i.e. 01:00–01:10.
                        mRecordParts.add(part(record.getStart_time() - dayStart, record.getEnd_time() - dayStart));
                    }
                }
                if (mCallback != null) {
                    mCallback.queryRecordListEnd(mRecordParts);
                }
            }
        });
    }

    @Override
    public void queryAlarmTimeList(long time) {
        // A single day of alarms.
        queryDetRecordAlarmList(time, 1);
    }

    /** Alarm times of dayNum days from starTime (ms); each marks ALARM_PART_SECONDS on the ruler. */
    @Override
    public void queryDetRecordAlarmList(long starTime, int dayNum) {
        long dayStart = starTime / 1000;
        // Math.max turns a dayNum of 0 or less into one day, and 60L keeps the product in long.
        // Example: dayNum 3 gives an end of dayStart + 259,200. Unlike the record query, there is
        // no −1.
        mCtrl.getAlarmTimeList(dayStart, dayStart + 60L * 60 * 24 * Math.max(dayNum, 1),
                new AliLocalModeSettingsCtrl.OnGetAlarmTimeListCallBack() {
                    @Override
                    public void getAlarmTimeListFail() {
                        // Failure is only logged, so the screen gets no queryAlarmRedListEnd at
                        // all.
                        LogUtils.e(TAG, "getAlarmTimeList failed");
                    }

                    @Override
                    public void getAlarmTimeListSuccess(AlarmTimeListData result) {
                        // A fresh list each time that is not stored, so isSelectTimeValid never
                        // looks at alarms and there is no stale-day check here.
                        List<TimeRuleView.TimePart> parts = new ArrayList<>();
                        if (result.getAlarm_time_list() != null) {
                            for (Long time : result.getAlarm_time_list()) {
                                // Offsets count from the first day's start, so alarms on later
                                // days of a multi-day query exceed 86,400. Example: alarm at
                                // dayStart + 100 gives part 100–160.
                                long start = time - dayStart;
                                parts.add(part(start, start + ALARM_PART_SECONDS));
                            }
                        }
                        if (mCallback != null) {
                            mCallback.queryAlarmRedListEnd(parts);
                        }
                    }
                });
    }

    private static TimeRuleView.TimePart part(long start, long end) {
        TimeRuleView.TimePart part = new TimeRuleView.TimePart();
        // Narrowed to int; offsets of a few days fit easily.
        part.startTime = (int) start;
        part.endTime = (int) end;
        return part;
    }

    /** streamTime: the moment to play, in s. */
    @Override
    public void queryAndPlayVideoByTime(long time) {
        if (mVideoView == null) {
            return;
        }
        mCtrl.requestPlayback(time, new AliLocalModeSettingsCtrl.OnPlaybackCallBack() {
            @Override
            public void playBackFail() {
                LogUtils.e(TAG, "requestPlayback failed at " + time);
                if (mCallback != null) {
                    // Failure is reported as an idle playback state, and playType keeps its
                    // previous value.
                    mCallback.onPlaybackStateChange(LVPlayerState.STATE_IDLE);
                }
            }

            @Override
            public void playBackSuccess(String url) {
                // playType switches to playback only once the device has returned a URL.
                playType = PlayerAdapter.PLAY_TYPE_PLAYBACK;
                play(url);
            }
        });
    }

    /** selectTime: s from the day's start; valid when a record covers it. */
    @Override
    public boolean isSelectTimeValid(long selectTime) {
        // Parts are half-open. Example: for part 3,600–4,200, 4,199 is valid and 4,200 is not.
        // Before any query, or after a failed one, the list is empty and every time is invalid.
        for (TimeRuleView.TimePart part : mRecordParts) {
            if (selectTime >= part.startTime && selectTime < part.endTime) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void seekTo(long seekTime) {
        if (mVideoView != null) {
            mVideoView.seekTo((int) seekTime);
        }
    }

    @Override
    public void vodPause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void vodResume() {
        if (mVideoView != null) {
            // Resume restarts the same view, keeping the current path.
            mVideoView.start();
        }
    }

    @Override
    public void stopVodPlay() {
        // Mirrors stopLivePlay: while live, this leaves the live stream running.
        if (mVideoView != null && playType == PlayerAdapter.PLAY_TYPE_PLAYBACK) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void setPlaybackSpeed(float playSpeed) {
        MediaPlayer player = mVideoView == null ? null : mVideoView.mMediaPlayer;
        // Playback speed needs Android M or later, a created MediaPlayer and the view in a
        // playback state. Otherwise the request is dropped without notice.
        if (player != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mVideoView.isInPlaybackState()) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(playSpeed));
        }
    }

    @Override
    public long getCurrentPosition() {
        // 0 when no view was supplied.
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }

    @Override
    public void setLiveMute(boolean mute) {
        isMute = mute;
        applyVolume();
    }

    @Override
    public void setVodMute(boolean mute) {
        // One view plays both kinds, so live and playback share the single isMute flag.
        setLiveMute(mute);
    }

    private void applyVolume() {
        MediaPlayer player = mVideoView == null ? null : mVideoView.mMediaPlayer;
        if (player != null) {
            // Same gain on both channels: 0 when muted, 1 (full) otherwise.
            float volume = isMute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    @Override
    public boolean getLiveIsMute() {
        return isMute;
    }

    @Override
    public boolean getVodIsMute() {
        return isMute;
    }

    private LVPlayerState state(int type) {
        // READY only when the view is playing and the current type matches. Example: paused
        // playback makes both getLivePlayState and getVodPlayState report IDLE.
        return mVideoView != null && playType == type && mVideoView.isPlaying() ? LVPlayerState.STATE_READY : LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVPlayerState getLivePlayState() {
        return state(PlayerAdapter.PLAY_TYPE_LIVE);
    }

    @Override
    public LVPlayerState getVodPlayState() {
        return state(PlayerAdapter.PLAY_TYPE_PLAYBACK);
    }

    @Override
    public LVStreamConnectType getLiveStreamConnectType() {
        return LVStreamConnectType.LV_STREAM_CONNECT_TYPE_LOCAL;
    }

    @Override
    public LVStreamConnectType getVodStreamConnectType() {
        return LVStreamConnectType.LV_STREAM_CONNECT_TYPE_LOCAL;
    }

    @Override
    public LVPlayerCode snapShotToFile(String path) {
        // No view, or a failed screenShot, both come back as an invalid-operation code.
        return mVideoView != null && mVideoView.screenShot(path) ? LVPlayerCode.LV_PLAYER_SUCCESS : LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode snapshot(String path) {
        return snapShotToFile(path);
    }

    /** PTZ direction of AliZoomableTextureView mapped to the CGI command; anything else stops. */
    @Override
    public void ptzActionControl(int action, int ptzSpeed) {
        String cmd;
        // Any action other than the four directions becomes STOP, so a lifted finger or an unknown
        // value halts the head.
        switch (action) {
            case AliZoomableTextureView.PTZ_LEFT:
                cmd = AliLocalModeSettingsCtrl.PTZ_LEFT;
                break;
            case AliZoomableTextureView.PTZ_RIGHT:
                cmd = AliLocalModeSettingsCtrl.PTZ_RIGHT;
                break;
            case AliZoomableTextureView.PTZ_UP:
                cmd = AliLocalModeSettingsCtrl.PTZ_UP;
                break;
            case AliZoomableTextureView.PTZ_DOWN:
                cmd = AliLocalModeSettingsCtrl.PTZ_DOWN;
                break;
            default:
                cmd = AliLocalModeSettingsCtrl.STOP;
        }
        mCtrl.ptzControl(cmd);
    }

    @Override
    public void addPresetPosition(String id, String name) {
        // Only the name goes to the controller.
        mCtrl.addPresetPosition(name);
    }

    @Override
    public void getPresetPosition(String name) {
        mCtrl.getPresetPosition();
    }

    @Override
    public void seePresetPosition(String name, int presetConfigId) {
        mCtrl.seePresetPosition(presetConfigId);
    }

    @Override
    public void modifyPresetPositon(String name, int presetConfigId, String modifyName) {
        mCtrl.modifyPresetPositon(presetConfigId, modifyName);
    }

    @Override
    public void deletePresetPosition(String name, List<PtzCoordinateBean> mCoordinateBeans) {
        mCtrl.deletePresetPosition(mCoordinateBeans);
    }

    /** Today from 00:00. */
    @Override
    public Calendar initCalendar() {
        // Midnight of the current day in the default time zone, with all fields below the hour
        // zeroed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Override
    public boolean isLive() {
        return playType == PlayerAdapter.PLAY_TYPE_LIVE;
    }

    @Override
    public boolean isPlayBack() {
        return playType == PlayerAdapter.PLAY_TYPE_PLAYBACK;
    }

    @Override
    public void setCurrentPlayType(int type) {
        // Changes which stop call acts and what the states report without starting or stopping any
        // stream.
        playType = type;
    }

    @Override
    public int getCurrentEventType() {
        return currentEventType;
    }

    @Override
    public void setCurrentEventType(int type) {
        currentEventType = type;
    }

    @Override
    public void setDeviceInfo(NewDeviceInfo newDeviceInfo) {
        mDeviceInfo = newDeviceInfo;
    }

    @Override
    public void setSdCardStatus(boolean hasInsert) {
    }

    @Override
    public void release() {
        if (mVideoView != null) {
            // The view releases its player; the callbacks are cleared next, so later controller
            // answers and listener events reach no screen.
            mVideoView.release(true);
        }
        mCallback = null;
        mPresetPositionCallBack = null;
    }

    @Override
    public void onDestroy() {
        // Destroy does the same as release.
        release();
    }

    // ---- not available on a LAN device: no cloud, intercom, second lens, recording or bit rate ----

    @Override
    public void initVodPlayer(Context context, AliZoomableTextureView surface, AliZoomableTextureView multiVodStreamTextureView1, AliZoomableTextureView multiVodStreamTextureView2) {
    }

    @Override
    public void initCloudPLayer(AliZoomableTextureView surface) {
    }

    @Override
    public void startCloudPlay(String recordingContent) {
    }

    @Override
    public void stopCloudPlay() {
    }

    @Override
    public void cloudPlayseekTo(long position) {
    }

    @Override
    public void cloudSeekTo(long seekTime) {
    }

    @Override
    public long getCloudCurrentPosition() {
        // With no cloud stream, position and duration are 0 and the state is idle.
        return 0;
    }

    @Override
    public long getCloudPlayDuration() {
        return 0;
    }

    @Override
    public LVPlayerState getCloudPlayState() {
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public boolean getCloudVolume() {
        // Fixed at true; setCloudVolume stores nothing.
        return true;
    }

    @Override
    public void setCloudVolume(boolean isMute) {
    }

    @Override
    public void initInterComV2(ILVLiveIntercomListener iLiveIntercomListener) {
    }

    @Override
    public void interCommStart() {
    }

    @Override
    public void interCommStop() {
    }

    @Override
    public void changeDefinition(int definition) {
    }

    @Override
    public int getLiveBitRate() {
        // No bit rate is measured here, so 0 for live and playback.
        return 0;
    }

    @Override
    public int getVodBitRate() {
        return 0;
    }

    @Override
    public long getCurrentRecordingContentDuration() {
        return 0;
    }

    @Override
    public LVPlayerCode startLiveRecordingContent(String path) {
        // Every recording start or stop returns this code, so a screen waiting for
        // LV_PLAYER_SUCCESS treats it as failed.
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode stopLiveRecordingContent() {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode startVodRecordingContent(String path) {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode stopVodRecordingContent() {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode startLiveBallRecordingContent(String path) {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode stopLiveBallRecordingContent() {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode startVodBallRecordingContent(String path) {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode stopVodBallRecordingContent() {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode snapShotToFile2(String path) {
        // Second-lens snapshots fail; only snapShotToFile and snapshot draw from the view.
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode snapshot2(String path) {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public void setSwitchIpc(boolean isSwitchIpc) {
    }

    @Override
    public void setWhiteLightSwitch(String deviceId, int status) {
    }

    @Override
    public long getSelectedEventListEnd() {
        return 0;
    }

    @Override
    public long getNextPlayTime(long nextTime) {
        // Event-based navigation is not available here, so next-time and playback-time lookups
        // return 0.
        return 0;
    }

    @Override
    public long playBackTime(long time) {
        return 0;
    }

    @Override
    public void fullScreen() {
    }

    @Override
    public void jumpToMsgList() {
    }
}
