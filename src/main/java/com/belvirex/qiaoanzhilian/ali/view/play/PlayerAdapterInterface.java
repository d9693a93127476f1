/*
 * Declares every call a player screen makes on its player, from setup to teardown.
 * PlayerInteractor drives it through PlayerAdapter in this order: the init methods build the live
 * player, then the vod or local player, then bind the rulers. After that come start and stop
 * calls, the mute and record calls chosen by isLive or isPlayBack, and release at the end. The
 * snapshot and record calls report their outcome as an LVPlayerCode, which callers compare with
 * LV_PLAYER_SUCCESS.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Calendar;
import java.util.List;

/**
 * What a player screen of an Ali (LinkVisual) device asks of its player: live, SD playback (vod)
 * and cloud play, recording and snapshots, intercom, presets and the time rulers. PlayerAdapter
 * passes each call on to the platform's wrapper (AliPlayerWrapper).
 */
public interface PlayerAdapterInterface {
    void addPresetPosition(String id, String name);
    void aliLocalClaritySetSuccess();
    /**
     * PlayerInteractor passes the StreamVideoQuality index 0, 1 or 2, stepping from 2 back to 0.
     */
    void changeDefinition(int definition);
    void cloudPlayseekTo(long position);
    void cloudSeekTo(long seekTime);
    void deletePresetPosition(String name, List<PtzCoordinateBean> mCoordinateBeans);
    long getCloudCurrentPosition();
    long getCloudPlayDuration();
    LVPlayerState getCloudPlayState();
    boolean getCloudVolume();
    long getCurrentPosition();
    long getCurrentRecordingContentDuration();
    int getCurrentEventType();
    void setCurrentEventType(int type);
    int getLiveBitRate();
    boolean getLiveIsMute();
    LVPlayerState getLivePlayState();
    LVStreamConnectType getLiveStreamConnectType();
    void getPresetPosition(String name);
    long getSelectedEventListEnd();
    int getVodBitRate();
    boolean getVodIsMute();
    LVPlayerState getVodPlayState();
    LVStreamConnectType getVodStreamConnectType();
    Calendar initCalendar();
    void initCloudPLayer(AliZoomableTextureView surface);
    /**
     * PlayerInteractor calls this with a new listener before each interCommStart.
     */
    void initInterComV2(ILVLiveIntercomListener iLiveIntercomListener);
    void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView surface, PlayStateChangeCallback playStateChangeCallback, PresetPositionCallBack presetPositionCallBack, boolean isOrientationPortrait, AliZoomableTextureView multiLiveStreamTextureView1, AliZoomableTextureView multiLiveStreamTextureView2, boolean localMode);
    void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoView, AliLocalPlayCallBack callBack, PresetPositionCallBack presetPositionCallBack);
    /**
     * Receives the portrait ruler, the landscape ruler and the label that shows the scanned time.
     */
    void initTimeRuleView(TimeRuleView liveRulerView, TimeRuleView vodRulerView, TextView textView);
    void initTimeRuleViewNew(NewTimeRuleView liveRulerView, NewTimeRuleView vodRulerView, TextView textView);
    void initVodPlayer(Context context, AliZoomableTextureView surface, AliZoomableTextureView multiVodStreamTextureView1, AliZoomableTextureView multiVodStreamTextureView2);
    void interCommStart();
    void interCommStop();
    void fullScreen();
    /**
     * PlayerInteractor reads isLive and isPlayBack to pick whether mute and recording go to the
     * live player or the vod player.
     */
    boolean isLive();
    boolean isPlayBack();
    /**
     * selectTime is seconds since 00:00 of the picked day; false means the ruler stopped where
     * there is no card recording.
     */
    boolean isSelectTimeValid(long selectTime);
    void jumpToMsgList();
    void modifyPresetPositon(String name, int presetConfigId, String modifyName);
    void onResume();
    void ptzActionControl(int action, int ptzSpeed);
    void queryAlarmTimeList(long time);
    long playBackTime(long time);
    /**
     * Takes epoch seconds: a day starting at 1,000,000,000 ms with a ruler time of 3,600 s gives
     * 1,003,600.
     */
    void queryAndPlayVideoByTime(long time);
    void queryDetRecordAlarmList(long starTime, int dayNum);
    /**
     * Here starTime is the day's start in milliseconds, not seconds.
     */
    void queryPlayBackList(long starTime);
    void release();
    void seePresetPosition(String name, int presetConfigId);
    void seekTo(long seekTime);
    void setCloudVolume(boolean isMute);
    /**
     * PlayerInteractor sets PLAY_TYPE_LIVE or PLAY_TYPE_PLAYBACK before it starts either stream.
     */
    void setCurrentPlayType(int type);
    void setDeviceInfo(NewDeviceInfo newDeviceInfo);
    void setLiveMute(boolean isMute);
    void setPlaybackSpeed(float playSpeed);
    void setSdCardStatus(boolean hasInsert);
    void setSwitchIpc(boolean isSwitchIpc);
    void setVodMute(boolean isMute);
    /**
     * PlayerInteractor sends 1 for on and 0 for off.
     */
    void setWhiteLightSwitch(String deviceId, int status);
    long getNextPlayTime(long nextTime);
    LVPlayerCode snapShotToFile(String path);
    LVPlayerCode snapShotToFile2(String path);
    LVPlayerCode snapshot(String path);
    LVPlayerCode snapshot2(String path);
    void startCloudPlay(String recordingContent);
    LVPlayerCode startLiveBallRecordingContent(String path);
    void startLivePlay();
    /**
     * The path PlayerInteractor builds is PATH_RECORD, then the device UId, then the current
     * milliseconds, then ".mp4".
     */
    LVPlayerCode startLiveRecordingContent(String path);
    LVPlayerCode startVodBallRecordingContent(String path);
    LVPlayerCode startVodRecordingContent(String path);
    void stopCloudPlay();
    LVPlayerCode stopLiveBallRecordingContent();
    void stopLivePlay();
    LVPlayerCode stopLiveRecordingContent();
    LVPlayerCode stopVodBallRecordingContent();
    void stopVodPlay();
    LVPlayerCode stopVodRecordingContent();
    void vodPause();
    void vodResume();
}
