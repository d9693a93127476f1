/*
 * PlayerAdapterNew picks one player wrapper when it is built and forwards nearly every
 * PlayerAdapterInterface call to it. With platform 1 it uses AliLocalPlayerWrapperNew in local
 * mode and AliPlayerWrapperNew otherwise. For any other platform mAdapter stays null, and each
 * method then does nothing or returns a fixed default. The live and VOD init methods drop the
 * extra surface views according to the lens flags before passing them on. A static play type is
 * set by startLivePlay, startCloudPlay and setCurrentPlayType, and snapshot and snapshot2 read it
 * to choose how an image is captured.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapterInterface;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 播放类适配
 */
public class PlayerAdapterNew implements PlayerAdapterInterface {
    /**
     * Play types kept in mCurrentPlayType.
     */
    public static final int PLAY_TYPE_LIVE = 1;
    /**
     * Only setCurrentPlayType can store this value. When it is current, snapshot and snapshot2
     * capture through the file-based snapshot methods.
     */
    public static final int PLAY_TYPE_PLAYBACK = 2;
    public static final int PLAY_TYPE_CLOUD = 3;
    /**
     * Static, so every instance shares this value. A new adapter keeps whatever type the previous
     * one left, because the constructor writes the current value back rather than resetting it to
     * live.
     */
    public static int mCurrentPlayType = PLAY_TYPE_LIVE;
    /**
     * Null whenever platform is not 1. Forwarding methods then return 0, false, null, STATE_IDLE,
     * LV_PLAYER_SUCCESS, true for mute queries, or allEventsCode for the event type.
     */
    private PlayerAdapterInterface mAdapter;
    private int mPlatform; //平台 1 阿里
    /**
     * Chooses the local wrapper in the constructor and removes the ended-state check in
     * stopLivePlay.
     */
    private boolean mLocalMode;
    /**
     * When false, the secondary and third surfaces are replaced with null in both init methods,
     * whatever the caller passes.
     */
    private boolean mBinocularLensType;//双目镜头标记
    /**
     * Read only when mBinocularLensType is true. A three-eye flag with the binocular flag false
     * still gives a single-surface player.
     */
    private boolean mThreeEye;//3目镜头标记

    public PlayerAdapterNew(int platform, boolean localMode, boolean binocularLensType, boolean threeEye) {
        this.mPlatform = platform;
        this.mLocalMode = localMode;
        this.mBinocularLensType = binocularLensType;
        this.mThreeEye = threeEye;
        // Only platform 1 creates a wrapper. Any other value leaves every call below a no-op with
        // defaults.
        if (platform == 1) {
            if (localMode) {
                mAdapter = new AliLocalPlayerWrapperNew();
            } else {
                mAdapter = new AliPlayerWrapperNew();
            }
        }


        // Assigns the shared play type to itself, so constructing an adapter leaves the current
        // mode unchanged.
        setCurrentPlayType(mCurrentPlayType);
    }

    @Override
    public void onResume() {
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void changeDefinition(int definition) {
        if (mAdapter != null) {
            mAdapter.changeDefinition(definition);
        }
    }

    @Override
    public void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView aliZoomableTextureView, PlayStateChangeCallback playStateChangeCallback,
                               PresetPositionCallBack presetPositionCallBack, boolean autoDefinition, AliZoomableTextureView surfaceViewSecondary,
                               AliZoomableTextureView surfaceViewThree, boolean secondarySurfaceIsShow) {
        if (mAdapter != null) {
            // Surface selection example: binocular false passes (main, null, null, false) and also
            // forces secondarySurfaceIsShow to false. Binocular true with threeEye false passes
            // (main, secondary, null, show). Both flags true passes all three views.
            if (!mBinocularLensType) {
                mAdapter.initLivePlayer(deviceInfo, aliZoomableTextureView, playStateChangeCallback, presetPositionCallBack, autoDefinition, null, null, false);
            } else {
                if (mThreeEye) {
                    mAdapter.initLivePlayer(deviceInfo, aliZoomableTextureView, playStateChangeCallback, presetPositionCallBack, autoDefinition, surfaceViewSecondary, surfaceViewThree, secondarySurfaceIsShow);
                } else {
                    mAdapter.initLivePlayer(deviceInfo, aliZoomableTextureView, playStateChangeCallback, presetPositionCallBack, autoDefinition, surfaceViewSecondary, null, secondarySurfaceIsShow);
                }
            }
        }
    }

    @Override
    public void setVodMute(boolean isMute) {
        if (mAdapter != null) {
            mAdapter.setVodMute(isMute);
        }
    }

    @Override
    public void addPresetPosition(String mAuthorization, String name) {
        if (mAdapter != null) {
            mAdapter.addPresetPosition(mAuthorization, name);
        }
    }

    @Override
    public void deletePresetPosition(String mAuthorization, List<PtzCoordinateBean> preset_list) {
        if (mAdapter != null) {
            mAdapter.deletePresetPosition(mAuthorization, preset_list);
        }
    }

    @Override
    public void getPresetPosition(String mAuthorization) {
        if (mAdapter != null) {
            mAdapter.getPresetPosition(mAuthorization);
        }
    }

    @Override
    public void modifyPresetPositon(String mAuthorization, int mPresetId, String name) {
        if (mAdapter != null) {
            mAdapter.modifyPresetPositon(mAuthorization, mPresetId, name);
        }
    }

    @Override
    public void seePresetPosition(String mAuthorization, int mPresetId) {
        if (mAdapter != null) {
            mAdapter.seePresetPosition(mAuthorization, mPresetId);
        }
    }

    @Override
    public long getNextPlayTime(long time) {
        if (mAdapter != null) {
            return mAdapter.getNextPlayTime(time);
        }
        // Without a wrapper the next play time is reported as 0.
        return 0;
    }

    @Override
    public void ptzActionControl(int direct, int value) {
        if (mAdapter != null) {
            mAdapter.ptzActionControl(direct, value);
        }
    }

    @Override
    public void setWhiteLightSwitch(String id, int action) {
        if (mAdapter != null) {
            mAdapter.setWhiteLightSwitch(id, action);
        }
    }

    @Override
    public void setSwitchIpc(boolean isSwitch) {
        if (mAdapter != null) {
            mAdapter.setSwitchIpc(isSwitch);
        }
    }

    @Override
    public void queryAlarmTimeList(long time) {
        if (mAdapter != null) {
            mAdapter.queryAlarmTimeList(time);
        }
    }

    @Override
    public void queryDetRecordAlarmList(long start, int duration) {
        if (mAdapter != null) {
            mAdapter.queryDetRecordAlarmList(start, duration);
        }
    }

    /**
     * Not forwarded; this adapter takes no action for the message list.
     */
    @Override
    public void jumpToMsgList() {

    }

    @Override
    public void startCloudPlay(String url) {
        // The type is set to cloud before the null check, so it changes even when no wrapper
        // exists. startLivePlay sets live only when a wrapper is present.
        mCurrentPlayType = PLAY_TYPE_CLOUD;
        if (mAdapter != null) {
            mAdapter.startCloudPlay(url);
        }
    }

    @Override
    public void stopCloudPlay() {
        if (mAdapter != null) {
            mAdapter.stopCloudPlay();
        }
    }

    @Override
    public long getCloudCurrentPosition() {
        if (mAdapter != null) {
            return mAdapter.getCloudCurrentPosition();
        }

        return 0;
    }

    @Override
    public void cloudSeekTo(long position) {
        if (mAdapter != null) {
            mAdapter.cloudSeekTo(position);
        }
    }

    @Override
    public boolean getCloudVolume() {
        if (mAdapter != null) {
            return mAdapter.getCloudVolume();
        }
        // With no wrapper, reports true, the same default that getLiveIsMute and getVodIsMute use.
        return true;
    }

    @Override
    public void setCloudVolume(boolean isMute) {
        if (mAdapter != null) {
            mAdapter.setCloudVolume(isMute);
        }
    }

    @Override
    public LVPlayerState getCloudPlayState() {
        if (mAdapter != null) {
            return mAdapter.getCloudPlayState();
        }
        // Without a wrapper the cloud player always reads as idle.
        return LVPlayerState.STATE_IDLE;
    }


    /**
     * Forwards to the wrapper's separate cloudPlayseekTo rather than cloudSeekTo. The two are
     * distinct interface methods.
     */
    @Override
    public void cloudPlayseekTo(long position) {
        if (mAdapter != null) {
            mAdapter.cloudPlayseekTo(position);
        }
    }

    @Override
    public long getCloudPlayDuration() {
        if (mAdapter != null) {
            return mAdapter.getCloudPlayDuration();
        }
        // Without a wrapper the cloud duration is 0.
        return 0;
    }

    @Override
    public void initCloudPLayer(AliZoomableTextureView surfaceView) {
        if (mAdapter != null) {
            mAdapter.initCloudPLayer(surfaceView);
        }
    }

    @Override
    public void startLivePlay() {
        if (mAdapter != null) {
            // The play type switches to live only when a wrapper exists to start playback.
            mCurrentPlayType = PLAY_TYPE_LIVE;
            mAdapter.startLivePlay();
        }
    }

    @Override
    public void setLiveMute(boolean isMute) {
        if (mAdapter != null) {
            mAdapter.setLiveMute(isMute);
        }
    }

    @Override
    public void stopLivePlay() {
        if (mAdapter != null) {
            // In remote mode the stop is skipped once the live player already reports STATE_ENDED.
            // States are compared by getValue(). Local mode always forwards the stop.
            if (!mLocalMode) {
                // getLivePlayState is this class's own method, which here simply forwards to the
                // non-null wrapper.
                if (getLivePlayState().getValue() == (LVPlayerState.STATE_ENDED.getValue())) {
                    return;
                }
                mAdapter.stopLivePlay();
            } else {
                mAdapter.stopLivePlay();
            }
        }
    }

    @Override
    public void stopVodPlay() {
        if (mAdapter != null) {
            mAdapter.stopVodPlay();
        }
    }

    @Override
    public LVPlayerCode startLiveRecordingContent(String filePath) {
        if (mAdapter != null) {
            return mAdapter.startLiveRecordingContent(filePath);
        }
        // With no wrapper this reports LV_PLAYER_SUCCESS even though nothing is recorded. The
        // stop, VOD and ball recording methods below do the same.
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode stopLiveRecordingContent() {
        if (mAdapter != null) {
            return mAdapter.stopLiveRecordingContent();
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public void vodResume() {
        if (mAdapter != null) {
            mAdapter.vodResume();
        }
    }

    @Override
    public void vodPause() {
        if (mAdapter != null) {
            mAdapter.vodPause();
        }
    }

    @Override
    public void release() {
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    @Override
    public int getLiveBitRate() {
        if (mAdapter != null) {
            return mAdapter.getLiveBitRate();
        }

        // Bit rates read as 0 when no wrapper exists.
        return 0;
    }

    @Override
    public int getVodBitRate() {
        if (mAdapter != null) {
            return mAdapter.getVodBitRate();
        }

        return 0;
    }

    @Override
    public boolean isLive() {
        if (mAdapter != null) {
            return mAdapter.isLive();
        }
        // With no wrapper, neither isLive nor isPlayBack is true.
        return false;
    }

    @Override
    public boolean isPlayBack() {
        if (mAdapter != null) {
            return mAdapter.isPlayBack();
        }
        return false;
    }

    @Override
    public LVPlayerState getLivePlayState() {
        if (mAdapter != null) {
            return mAdapter.getLivePlayState();
        }
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVPlayerState getVodPlayState() {
        if (mAdapter != null) {
            return mAdapter.getVodPlayState();
        }
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVStreamConnectType getLiveStreamConnectType() {
        if (mAdapter != null) {
            return mAdapter.getLiveStreamConnectType();
        }
        // Can return null, both here and for the VOD connect type, so callers must check before
        // use.
        return null;
    }

    @Override
    public LVStreamConnectType getVodStreamConnectType() {
        if (mAdapter != null) {
            return mAdapter.getVodStreamConnectType();
        }
        return null;
    }

    @Override
    public void aliLocalClaritySetSuccess() {
        if (mAdapter != null) {
            mAdapter.aliLocalClaritySetSuccess();
        }
    }

    @Override
    public boolean getLiveIsMute() {
        if (mAdapter != null) {
            return mAdapter.getLiveIsMute();
        }
        // Live and VOD both report muted when no wrapper exists.
        return true;
    }

    @Override
    public boolean getVodIsMute() {
        if (mAdapter != null) {
            return mAdapter.getVodIsMute();
        }
        return true;
    }

    @Override
    public LVPlayerCode startVodRecordingContent(String filePath) {
        if (mAdapter != null) {
            return mAdapter.startVodRecordingContent(filePath);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode stopVodRecordingContent() {
        if (mAdapter != null) {
            return mAdapter.stopVodRecordingContent();
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public Calendar initCalendar() {
        if (mAdapter != null) {
            return mAdapter.initCalendar();
        }
        // Returns null without a wrapper, so callers must check before using the calendar.
        return null;
    }

    /**
     * Not forwarded; only initTimeRuleViewNew reaches the wrapper, so the older TimeRuleView setup
     * has no effect here.
     */
    @Override
    public void initTimeRuleView(TimeRuleView mRuleView, TimeRuleView mCloudPlayruleView, TextView mTvTime) {

    }

    @Override
    public void initTimeRuleViewNew(NewTimeRuleView mRuleView, NewTimeRuleView mCloudPlayruleView, TextView mTvTime) {
        if (mAdapter != null) {
            mAdapter.initTimeRuleViewNew(mRuleView, mCloudPlayruleView, mTvTime);
        }
    }

    @Override
    public void queryAndPlayVideoByTime(long time) {
        if (mAdapter != null) {
            mAdapter.queryAndPlayVideoByTime(time);
        }
    }

    @Override
    public void queryPlayBackList(long tempTimeStamp) {
        if (mAdapter != null) {
            mAdapter.queryPlayBackList(tempTimeStamp);
        }
    }

    @Override
    public boolean isSelectTimeValid(long selectTime) {
        if (mAdapter != null) {
            return mAdapter.isSelectTimeValid(selectTime);
        }
        // Without a wrapper every selected time is reported invalid.
        return false;
    }

    @Override
    public long playBackTime(long time) {
        if (mAdapter != null) {
            return mAdapter.playBackTime(time);
        }
        // Without a wrapper the playback time is 0.
        return 0;
    }

    @Override
    public void initVodPlayer(Context context, AliZoomableTextureView surfaceView, AliZoomableTextureView surfaceViewSecondary, AliZoomableTextureView surfaceViewThree) {
        if (mAdapter != null) {
            // Same surface rule as initLivePlayer: single-lens passes only the main view,
            // binocular adds the secondary view, and three-eye adds the third. There is no
            // visibility flag here.
            if (!mBinocularLensType) {
                mAdapter.initVodPlayer(context, surfaceView, null, null);
            } else {
                if (mThreeEye) {
                    mAdapter.initVodPlayer(context, surfaceView, surfaceViewSecondary, surfaceViewThree);
                } else {
                    mAdapter.initVodPlayer(context, surfaceView, surfaceViewSecondary, null);
                }
            }
        }
    }

    @Override
    public void seekTo(long selectTime) {
        if (mAdapter != null) {
            mAdapter.seekTo(selectTime);
        }
    }

    @Override
    public void interCommStop() {
        if (mAdapter != null) {
            mAdapter.interCommStop();
        }
    }

    @Override
    public void setDeviceInfo(NewDeviceInfo mDevice) {
        if (mAdapter != null) {
            mAdapter.setDeviceInfo(mDevice);
        }
    }

    /**
     * Not forwarded; full-screen handling does nothing in this adapter.
     */
    @Override
    public void fullScreen() {

    }

    @Override
    public void initInterComV2(ILVLiveIntercomListener listener) {
        if (mAdapter != null) {
            mAdapter.initInterComV2(listener);
        }
    }

    @Override
    public void interCommStart() {
        if (mAdapter != null) {
            mAdapter.interCommStart();
        }
    }

    /**
     * No range check. Any int is stored in the shared field, and snapshot and snapshot2 treat
     * every value other than live or playback as unsupported.
     */
    @Override
    public void setCurrentPlayType(int currentPlayType) {
        mCurrentPlayType = currentPlayType;
    }

    @Override
    public LVPlayerCode snapshot(String targetSD) {
        if (mAdapter != null) {
            // The snapshot path follows the shared play type. Live captures through the wrapper,
            // playback goes through snapShotToFile, and cloud or any other value returns
            // LV_PLAYER_ERROR_INVALID_OPERATION with no image taken.
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                return mAdapter.snapshot(targetSD);
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                return snapShotToFile(targetSD);
            } else {
                return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
            }
        }
        // Without a wrapper the snapshot fails with LV_PLAYER_ERROR_INVALID_OPERATION. Calling
        // snapShotToFile directly instead returns LV_PLAYER_SUCCESS.
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public LVPlayerCode snapshot2(String targetSD) {
        if (mAdapter != null) {
            // Same rule as snapshot. Cloud or any unknown type reports a failure without capturing.
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                return mAdapter.snapshot2(targetSD);
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                return snapShotToFile2(targetSD);
            } else {
                return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
            }
        }
        // Same failure code as snapshot when no wrapper exists.
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    /**
     * A direct call skips the play-type check that snapshot performs and goes straight to the
     * wrapper.
     */
    @Override
    public LVPlayerCode snapShotToFile(String targetSD) {
        if (mAdapter != null) {
            return mAdapter.snapShotToFile(targetSD);
        }
        // With no wrapper this reports LV_PLAYER_SUCCESS although no file is written.
        // snapShotToFile2 does the same.
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode snapShotToFile2(String imgPath) {
        if (mAdapter != null) {
            return mAdapter.snapShotToFile2(imgPath);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp mAliVideoView, AliLocalPlayCallBack aliLocalPlayCallBack, PresetPositionCallBack presetPositionCallBack) {
        if (mAdapter != null) {
            mAdapter.initLocalLivePlayer(deviceInfo, activity, mAliVideoView, aliLocalPlayCallBack, presetPositionCallBack);
        }
    }

    @Override
    public void setSdCardStatus(boolean sdCardStatus) {
        if (mAdapter != null) {
            mAdapter.setSdCardStatus(sdCardStatus);
        }
    }

    @Override
    public long getSelectedEventListEnd() {
        if (mAdapter != null) {
            return mAdapter.getSelectedEventListEnd();
        }
        // Without a wrapper the selected event list end is 0.
        return 0;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (mAdapter != null) {
            mAdapter.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setCurrentEventType(int currentEventType) {
        if (mAdapter != null) {
            mAdapter.setCurrentEventType(currentEventType);
        }
    }

    @Override
    public int getCurrentEventType() {
        if (mAdapter != null) {
            return mAdapter.getCurrentEventType();
        }
        // Without a wrapper the event type falls back to GetEventType.allEventsCode instead of 0.
        return GetEventType.allEventsCode;
    }

    @Override
    public long getCurrentPosition() {
        if (mAdapter != null) {
            return mAdapter.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getCurrentRecordingContentDuration() {
        if (mAdapter != null) {
            return mAdapter.getCurrentRecordingContentDuration();
        }
        // Without a wrapper the position and recording duration are reported as 0.
        return 0;
    }

    @Override
    public LVPlayerCode startLiveBallRecordingContent(String imgPath) {
        if (mAdapter != null) {
            return mAdapter.startLiveBallRecordingContent(imgPath);
        }
        // The ball recording start and stop methods follow the same pattern: forward to the
        // wrapper, or report success without recording.
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode stopLiveBallRecordingContent() {
        if (mAdapter != null) {
            return mAdapter.stopLiveBallRecordingContent();
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode startVodBallRecordingContent(String targetSD) {
        if (mAdapter != null) {
            return mAdapter.startVodBallRecordingContent(targetSD);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode stopVodBallRecordingContent() {
        if (mAdapter != null) {
            return mAdapter.stopVodBallRecordingContent();
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }
}
