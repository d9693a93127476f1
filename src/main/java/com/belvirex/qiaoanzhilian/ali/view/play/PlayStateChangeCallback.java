package com.belvirex.qiaoanzhilian.ali.view.play;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

import java.util.List;

/**
 * What the Ali player wrappers (AliPlayerWrapper, AliPlayerWrapperNew) tell their screen: player
 * states of live, playback, cloud and the ball lens, first frames, device time stamps, bit rate,
 * taps on the picture and the record / alarm lists found for the time ruler (the "New" variants
 * carry NewTimeRuleView parts).
 */
public interface PlayStateChangeCallback {
    void startLivePlay();

    void startLiveError();

    void updateMainBg();

    void on4gDataRunsOut();

    void onBitRate(int bitRate);

    /** The device's time stamp (s) carried in the stream. */
    void onLiveTimeStamp(int timeStamp);

    void onLivePlayStateChange(LVPlayerState state);

    void onBallLivePlayStateChange(LVPlayerState state);

    void onPlaybackStateChange(LVPlayerState state);

    void onBallPlaybackStateChange(LVPlayerState state);

    void onCloudPLayStateChange(LVPlayerState state);

    void onLivePlayFirstFrame();

    void onPlayBackFirstFrame();

    void onPlayBackEnd();

    void onLiveOrPlayBackSingleTapClick();

    void onCloudSingleTapClick();

    void queryRecordListEnd(List<TimeRuleView.TimePart> timeParts);

    void queryAlarmRedListEnd(List<TimeRuleView.TimePart> timeParts);

    void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> timeParts);

    void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timeParts);

    void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timeParts);

    void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timeParts);

    void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> timeParts);

    void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> timeParts);
}
