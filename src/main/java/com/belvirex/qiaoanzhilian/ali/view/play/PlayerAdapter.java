/*
 * Forwards player operations from the play screen to one platform wrapper, which initWrapper
 * creates and which must exist before any forwarded call has an effect. Only platform 1 gets a
 * wrapper: an AliLocalPlayerWrapper in LAN mode, or an AliPlayerWrapper otherwise. For any other
 * platform the delegate stays null, and each forwarding method returns its fixed default. The lens
 * flags decide how many extra texture views reach the wrapper when the live and playback players
 * are set up. A static play type is shared by every instance, is set when live or cloud play
 * starts, and selects the snapshot path.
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
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 播放适配器
 */
public class PlayerAdapter extends BasePlatformAdapter implements PlayerAdapterInterface {

    /**
     * 视频播放类型
     */
    public static final int PLAY_TYPE_LIVE = 1;
    /**
     * Values stored in mCurrentPlayType. Inside this class PLAYBACK is only ever set from outside,
     * through setCurrentPlayType; startLivePlay and startCloudPlay set the other two.
     */
    public static final int PLAY_TYPE_PLAYBACK = 2;
    public static final int PLAY_TYPE_CLOUD = 3;
    /**
     * This field is static, so one value is shared by every PlayerAdapter and by any code that
     * reads the public field, and a new instance does not reset it. It starts as PLAY_TYPE_LIVE
     * and decides which path snapshot and snapshot2 take.
     */
    public static int mCurrentPlayType = PLAY_TYPE_LIVE;

    /**
     * Platform code; initWrapper only builds a wrapper when this equals 1.
     */
    private int mPlatform;//平台
    /**
     * Picks the local wrapper in initWrapper, and makes stopLivePlay forward without checking the
     * live state.
     */
    private boolean mLocalMode;//是否局域网
    /**
     * When false, initLivePlayer and initVodPlayer pass no extra texture views and mThreeEye is
     * not consulted.
     */
    private boolean mBinocularLensType;//双目
    /**
     * Only read when mBinocularLensType is true; it then passes both extra views instead of just
     * the first.
     */
    private boolean mThreeEye;//三目

    /**
     * Delegate built by initWrapper. It is null until then, and it stays null when mPlatform is
     * not 1, so every forwarding method falls back to its default. It must also be a BaseWrapper
     * because initWrapper casts it.
     */
    private PlayerAdapterInterface mAdapter;
    private Activity mActivity;

    /**
     * Leaves mActivity null, so an AliPlayerWrapper built later by initWrapper receives a null
     * activity.
     */
    public PlayerAdapter(int platform, boolean localMode, boolean binocularLensType, boolean threeEye) {
        this.mPlatform = platform;
        this.mLocalMode = localMode;
        this.mBinocularLensType = binocularLensType;
        this.mThreeEye = threeEye;
    }

    /**
     * The activity stored here is the one initWrapper hands to AliPlayerWrapper when not in LAN
     * mode.
     */
    public PlayerAdapter(int platform, boolean localMode, boolean binocularLensType, boolean threeEye, Activity activity) {
        this.mPlatform = platform;
        this.mLocalMode = localMode;
        this.mBinocularLensType = binocularLensType;
        this.mThreeEye = threeEye;
        this.mActivity = activity;

    }


    /**
     * Preset operations are forwarded with their arguments unchanged and are skipped until
     * initWrapper has produced a wrapper.
     */
    @Override
    public void addPresetPosition(String id, String name) {
        if (mAdapter != null) {
            mAdapter.addPresetPosition(id, name);
        }
    }

    @Override
    public void aliLocalClaritySetSuccess() {
        if (mAdapter != null) {
            mAdapter.aliLocalClaritySetSuccess();
        }
    }

    @Override
    public void changeDefinition(int definition) {
        if (mAdapter != null) {
            mAdapter.changeDefinition(definition);
        }
    }

    /**
     * cloudPlayseekTo and cloudSeekTo reach separate wrapper methods; the adapter does not convert
     * the value.
     */
    @Override
    public void cloudPlayseekTo(long position) {
        if (mAdapter != null) {
            mAdapter.cloudPlayseekTo(position);
        }
    }

    @Override
    public void cloudSeekTo(long seekTime) {
        if (mAdapter != null) {
            mAdapter.cloudSeekTo(seekTime);
        }
    }

    @Override
    public void deletePresetPosition(String name, List<PtzCoordinateBean> mCoordinateBeans) {
        if (mAdapter != null) {
            mAdapter.deletePresetPosition(name, mCoordinateBeans);
        }
    }

    @Override
    public long getCloudCurrentPosition() {
        if (mAdapter != null) {
            return mAdapter.getCloudCurrentPosition();
        }
        // Without a wrapper, the position, duration and bit-rate getters in this class all return
        // 0.
        return 0;
    }

    @Override
    public long getCloudPlayDuration() {
        if (mAdapter != null) {
            return mAdapter.getCloudPlayDuration();
        }
        return 0;
    }

    @Override
    public LVPlayerState getCloudPlayState() {
        if (mAdapter != null) {
            return mAdapter.getCloudPlayState();
        }

        // Without a wrapper the cloud state reads as STATE_IDLE, the same default the live and vod
        // state getters use.
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public boolean getCloudVolume() {
        if (mAdapter != null) {
            return mAdapter.getCloudVolume();
        }
        // Returns true with no wrapper, the same default as getLiveIsMute and getVodIsMute.
        return true;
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
        return 0;
    }

    @Override
    public int getCurrentEventType() {
        // Not forwarded: it always returns 0, and setCurrentEventType below stores nothing.
        return 0;
    }

    @Override
    public void setCurrentEventType(int type) {

    }

    @Override
    public int getLiveBitRate() {
        if (mAdapter != null) {
            return mAdapter.getLiveBitRate();
        }
        return 0;
    }

    @Override
    public boolean getLiveIsMute() {
        if (mAdapter != null) {
            return mAdapter.getLiveIsMute();
        }
        return true;
    }

    @Override
    public LVPlayerState getLivePlayState() {
        if (mAdapter != null) {
            return mAdapter.getLivePlayState();
        }
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVStreamConnectType getLiveStreamConnectType() {
        if (mAdapter != null) {
            return mAdapter.getLiveStreamConnectType();
        }
        // Returns null rather than a default type when there is no wrapper, so callers must handle
        // null; getVodStreamConnectType does the same.
        return null;
    }

    @Override
    public void getPresetPosition(String name) {
        if (mAdapter != null) {
            mAdapter.getPresetPosition(name);
        }
    }

    @Override
    public long getSelectedEventListEnd() {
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
    public boolean getVodIsMute() {
        if (mAdapter != null) {
            return mAdapter.getVodIsMute();
        }
        return true;
    }

    @Override
    public LVPlayerState getVodPlayState() {
        if (mAdapter != null) {
            return mAdapter.getVodPlayState();
        }
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVStreamConnectType getVodStreamConnectType() {
        if (mAdapter != null) {
            return mAdapter.getVodStreamConnectType();
        }
        return null;
    }

    @Override
    public Calendar initCalendar() {
        if (mAdapter != null) {
            return mAdapter.initCalendar();
        }
        // Returns null without a wrapper.
        return null;
    }

    @Override
    public void initCloudPLayer(AliZoomableTextureView surface) {
        if (mAdapter != null) {
            mAdapter.initCloudPLayer(surface);
        }
    }

    /**
     * Intercom setup, interCommStart and interCommStop are plain forwards that are skipped without
     * a wrapper.
     */
    @Override
    public void initInterComV2(ILVLiveIntercomListener iLiveIntercomListener) {
        if (mAdapter != null) {
            mAdapter.initInterComV2(iLiveIntercomListener);
        }
    }

    /**
     * Chooses which texture views reach the wrapper from the lens flags. With a single lens, both
     * extra views are passed as null and localMode is forced to false whatever the caller gave.
     * With binocular but not three-eye, multiLiveStreamTextureView1 is passed and the second view
     * is null. Only binocular plus three-eye passes every argument as given.
     */
    @Override
    public void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView surface, PlayStateChangeCallback playStateChangeCallback, PresetPositionCallBack presetPositionCallBack, boolean isOrientationPortrait, AliZoomableTextureView multiLiveStreamTextureView1, AliZoomableTextureView multiLiveStreamTextureView2, boolean localMode) {
        if (mAdapter != null) {
            if (!mBinocularLensType) {
                mAdapter.initLivePlayer(deviceInfo, surface, playStateChangeCallback, presetPositionCallBack, isOrientationPortrait, null, null, false);
            } else {
                if (mThreeEye) {
                    mAdapter.initLivePlayer(deviceInfo, surface, playStateChangeCallback, presetPositionCallBack, isOrientationPortrait, multiLiveStreamTextureView1, multiLiveStreamTextureView2, localMode);
                } else {
                    mAdapter.initLivePlayer(deviceInfo, surface, playStateChangeCallback, presetPositionCallBack, isOrientationPortrait, multiLiveStreamTextureView1, null, localMode);
                }
            }
        }
    }

    /**
     * Local live play receives the activity passed here, not mActivity.
     */
    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoView, AliLocalPlayCallBack callBack, PresetPositionCallBack presetPositionCallBack) {
        if (mAdapter != null) {
            mAdapter.initLocalLivePlayer(deviceInfo, activity, ijkVideoView, callBack, presetPositionCallBack);
        }
    }

    @Override
    public void initTimeRuleView(TimeRuleView liveRulerView, TimeRuleView vodRulerView, TextView textView) {
        if (mAdapter != null) {
            mAdapter.initTimeRuleView(liveRulerView, vodRulerView, textView);
        }
    }

    /**
     * Not forwarded; the NewTimeRuleView rulers are left untouched, unlike in initTimeRuleView.
     */
    @Override
    public void initTimeRuleViewNew(NewTimeRuleView liveRulerView, NewTimeRuleView vodRulerView, TextView textView) {

    }

    /**
     * Uses the same lens routing as initLivePlayer, but there is no localMode argument. A single
     * lens gets no extra views, binocular gets the first, and three-eye gets both.
     */
    @Override
    public void initVodPlayer(Context context, AliZoomableTextureView surface, AliZoomableTextureView multiVodStreamTextureView1, AliZoomableTextureView multiVodStreamTextureView2) {
        if (mAdapter != null) {
            if (!mBinocularLensType) {
                mAdapter.initVodPlayer(context, surface, null, null);
            } else {
                if (mThreeEye) {
                    mAdapter.initVodPlayer(context, surface, multiVodStreamTextureView1, multiVodStreamTextureView2);
                } else {
                    mAdapter.initVodPlayer(context, surface, multiVodStreamTextureView1, null);
                }
            }
        }
    }

    /**
     * Must run before the forwarding methods can have any effect. When mPlatform is 1, each call
     * assigns a new wrapper to mAdapter. For other platforms mAdapter is left as it was, so a
     * fresh instance returns null.
     */
    @Override
    public BaseWrapper initWrapper() {

        if (mPlatform == 1) {
            //局域网
            if (mLocalMode) {
                mAdapter = new AliLocalPlayerWrapper();
            } else {
                mAdapter = new AliPlayerWrapper(mActivity);
            }
        }
        // The cast requires the chosen wrapper class to extend BaseWrapper; a null mAdapter casts
        // to null.
        return (BaseWrapper) mAdapter;
    }

    @Override
    public void interCommStart() {
        if (mAdapter != null) {
            mAdapter.interCommStart();
        }
    }


    @Override
    public void interCommStop() {
        if (mAdapter != null) {
            mAdapter.interCommStop();
        }
    }

    /**
     * Empty here, as are jumpToMsgList and setCurrentEventType.
     */
    @Override
    public void fullScreen() {
    }

    /**
     * isLive and isPlayBack both report false when there is no wrapper.
     */
    @Override
    public boolean isLive() {
        if (mAdapter != null) {
            return mAdapter.isLive();
        }
        return false;
    }

    @Override
    public boolean isPlayBack() {
        if (mAdapter != null) {
            return mAdapter.isPlayBack();
        }
        return false;
    }

    /**
     * Returns false without a wrapper, so every time is treated as invalid before initWrapper
     * runs.
     */
    @Override
    public boolean isSelectTimeValid(long selectTime) {
        if (mAdapter != null) {
            return mAdapter.isSelectTimeValid(selectTime);
        }
        return false;
    }

    @Override
    public void jumpToMsgList() {

    }

    @Override
    public void modifyPresetPositon(String name, int presetConfigId, String modifyName) {
        if (mAdapter != null) {
            mAdapter.modifyPresetPositon(name, presetConfigId, modifyName);
        }
    }

    /**
     * After the base resume, passes the shared play type back through setCurrentPlayType, which in
     * this class stores the same value again.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCurrentPlayType(mCurrentPlayType);

    }


    @Override
    public void ptzActionControl(int action, int ptzSpeed) {
        if (mAdapter != null) {
            mAdapter.ptzActionControl(action, ptzSpeed);
        }
    }

    @Override
    public void queryAlarmTimeList(long time) {
        if (mAdapter != null) {
            mAdapter.queryAlarmTimeList(time);
        }
    }

    /**
     * Not forwarded: returns 0 whatever time is given, as getNextPlayTime does.
     */
    @Override
    public long playBackTime(long time) {
        return 0;
    }


    @Override
    public void queryAndPlayVideoByTime(long time) {
        if (mAdapter != null) {
            mAdapter.queryAndPlayVideoByTime(time);
        }
    }

    @Override
    public void queryDetRecordAlarmList(long starTime, int dayNum) {
        if (mAdapter != null) {
            mAdapter.queryDetRecordAlarmList(starTime, dayNum);
        }
    }

    @Override
    public void queryPlayBackList(long starTime) {
        if (mAdapter != null) {
            mAdapter.queryPlayBackList(starTime);
        }
    }

    /**
     * Forwards release but keeps the mAdapter reference, so later calls still reach the same
     * wrapper object.
     */
    @Override
    public void release() {
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    @Override
    public void seePresetPosition(String name, int presetConfigId) {
        if (mAdapter != null) {
            mAdapter.seePresetPosition(name, presetConfigId);
        }
    }

    @Override
    public void seekTo(long seekTime) {
        if (mAdapter != null) {
            mAdapter.seekTo(seekTime);
        }
    }

    @Override
    public void setCloudVolume(boolean isMute) {
        if (mAdapter != null) {
            mAdapter.setCloudVolume(isMute);
        }
    }

    /**
     * Only writes the static field, so the change is seen by every instance. Any int is stored,
     * and a value other than LIVE or PLAYBACK makes snapshot and snapshot2 return
     * LV_PLAYER_ERROR_INVALID_OPERATION.
     */
    @Override
    public void setCurrentPlayType(int type) {
        mCurrentPlayType = type;
    }

    @Override
    public void setDeviceInfo(NewDeviceInfo newDeviceInfo) {
        if (mAdapter != null) {
            mAdapter.setDeviceInfo(newDeviceInfo);
        }
    }

    @Override
    public void setLiveMute(boolean isMute) {
        if (mAdapter != null) {
            mAdapter.setLiveMute(isMute);
        }
    }

    @Override
    public void setPlaybackSpeed(float playSpeed) {
        if (mAdapter != null) {
            mAdapter.setPlaybackSpeed(playSpeed);
        }
    }

    @Override
    public void setSdCardStatus(boolean hasInsert) {
        if (mAdapter != null) {
            mAdapter.setSdCardStatus(hasInsert);
        }
    }

    @Override
    public void setSwitchIpc(boolean isSwitchIpc) {
        if (mAdapter != null) {
            mAdapter.setSwitchIpc(isSwitchIpc);
        }
    }

    @Override
    public void setVodMute(boolean isMute) {
        if (mAdapter != null) {
            mAdapter.setVodMute(isMute);
        }
    }

    @Override
    public void setWhiteLightSwitch(String deviceId, int status) {
        if (mAdapter != null) {
            mAdapter.setWhiteLightSwitch(deviceId, status);
        }
    }

    @Override
    public long getNextPlayTime(long nextTime) {
        return 0;
    }

    /**
     * With no wrapper, the snapshot-to-file and recording methods report LV_PLAYER_SUCCESS
     * although nothing ran; only snapshot and snapshot2 report an error in that case.
     */
    @Override
    public LVPlayerCode snapShotToFile(String path) {
        if (mAdapter != null) {
            return mAdapter.snapShotToFile(path);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode snapShotToFile2(String path) {
        if (mAdapter != null) {
            return mAdapter.snapShotToFile2(path);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode snapshot(String path) {
        if (mAdapter != null) {
            // Live uses the wrapper's snapshot and playback uses snapShotToFile. For PLAY_TYPE_CLOUD,
            // or with no wrapper, no image is taken and LV_PLAYER_ERROR_INVALID_OPERATION is returned.
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                return mAdapter.snapshot(path);
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                // Goes through this class's snapShotToFile, which checks for the wrapper again
                // before delegating.
                return snapShotToFile(path);
            }
        }
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    /**
     * Mirrors snapshot, but uses the wrapper's snapshot2 for live and snapShotToFile2 for
     * playback; cloud play or a missing wrapper again yields LV_PLAYER_ERROR_INVALID_OPERATION.
     */
    @Override
    public LVPlayerCode snapshot2(String path) {
        if (mAdapter != null) {
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                return mAdapter.snapshot2(path);
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                return snapShotToFile2(path);
            }
        }
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
    }

    @Override
    public void startCloudPlay(String recordingContent) {
        // Set before the null check, so the shared type becomes CLOUD even without a wrapper, and
        // snapshots then return the invalid-operation code.
        mCurrentPlayType = PLAY_TYPE_CLOUD;
        if (mAdapter != null) {
            mAdapter.startCloudPlay(recordingContent);
        }
    }

    @Override
    public LVPlayerCode startLiveBallRecordingContent(String path) {
        if (mAdapter != null) {
            return mAdapter.startLiveBallRecordingContent(path);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public void startLivePlay() {
        if (mAdapter != null) {
            // Unlike startCloudPlay, this switches the type to LIVE only when a wrapper exists.
            mCurrentPlayType = PLAY_TYPE_LIVE;
            mAdapter.startLivePlay();
        }
    }

    @Override
    public LVPlayerCode startLiveRecordingContent(String path) {
        if (mAdapter != null) {
            return mAdapter.startLiveRecordingContent(path);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode startVodBallRecordingContent(String path) {
        if (mAdapter != null) {
            return mAdapter.startVodBallRecordingContent(path);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    @Override
    public LVPlayerCode startVodRecordingContent(String path) {
        if (mAdapter != null) {
            return mAdapter.startVodRecordingContent(path);
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * Does not reset mCurrentPlayType, so it stays CLOUD until startLivePlay or setCurrentPlayType
     * changes it.
     */
    @Override
    public void stopCloudPlay() {
        if (mAdapter != null) {
            mAdapter.stopCloudPlay();
        }
    }

    @Override
    public LVPlayerCode stopLiveBallRecordingContent() {
        if (mAdapter != null) {
            return mAdapter.stopLiveBallRecordingContent();
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * Outside LAN mode, the wrapper is stopped only when its live state is not STATE_ENDED,
     * compared by getValue; getLivePlayState reads the same wrapper, which is non-null at this
     * point. In LAN mode stopLivePlay is forwarded without that check.
     */
    @Override
    public void stopLivePlay() {
        if (mAdapter != null) {
            if (!mLocalMode) {
                if (getLivePlayState().getValue() != LVPlayerState.STATE_ENDED.getValue()) {
                    mAdapter.stopLivePlay();
                }
            } else {
                mAdapter.stopLivePlay();
            }
        }
    }

    @Override
    public LVPlayerCode stopLiveRecordingContent() {
        if (mAdapter != null) {
            return mAdapter.stopLiveRecordingContent();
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

    @Override
    public void stopVodPlay() {
        if (mAdapter != null) {
            mAdapter.stopVodPlay();
        }
    }

    @Override
    public LVPlayerCode stopVodRecordingContent() {
        if (mAdapter != null) {
            return mAdapter.stopVodRecordingContent();
        }
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * Pause and resume go straight to the wrapper and leave mCurrentPlayType unchanged.
     */
    @Override
    public void vodPause() {
        if (mAdapter != null) {
            mAdapter.vodPause();
        }
    }

    @Override
    public void vodResume() {
        if (mAdapter != null) {
            mAdapter.vodResume();
        }
    }
}
