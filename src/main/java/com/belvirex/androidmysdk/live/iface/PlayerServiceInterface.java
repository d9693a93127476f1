/*
 * Declares the player operations for a connected camera: live play, playback of recordings and
 * detection events, intercom and voice monitor, PTZ control, screenshots and screen recording,
 * image filters, and device queries such as SD-card state, volume, definition, optical zoom and
 * signal strength. The listener-taking queries return void and deliver their result through that
 * listener. Some listeners are @Nullable and others @NotNull. Views to render into are given
 * through setTextureView, setFourCameraTextureView or attachMonitor.
 */
package com.belvirex.androidmysdk.live.iface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.live.bean.SnapshotData;
import com.belvirex.androidmysdk.live.listener.GetVolumeListener;
import com.belvirex.androidmysdk.live.listener.MYBitRateListener;
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.live.listener.MYBooleanResultListener;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener;
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener;
import com.belvirex.androidmysdk.live.listener.MYGetVideoCallListener;
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener;
import com.belvirex.androidmysdk.live.listener.MYIntegerResultListener;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener;
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener;
import com.belvirex.androidmysdk.live.listener.MYSDCardStateListener;
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener;
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.live.listener.SetVolumeListener;
import com.belvirex.androidmysdk.live.listener.VideoSizeListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerServiceInterface {

    /**
     * Asynchronous counterpart of screenshot: the result comes through the required listener,
     * while screenshot returns a MYScreenShotEnum directly.
     */
    void screenshotAsync(@NotNull SnapshotData data, boolean whichSide, @NotNull MYScreenshotListener listener);

    void setBitRateListener(@NotNull MYBitRateListener listener);

    void setCameraTimeListener(@Nullable MyRegisterCameraTimeListener cameraTimeListener);// 注册相机时间

    void getSDCardStatus(@Nullable MYSDCardStateListener MYSDCardStateListener);//获取sd卡状态;

    void getVideoDefinition(@NotNull MYGetVideoDefinitionListener listener);

    /**
     * The definition to apply is required. The listener may be null when the caller does not need
     * the outcome.
     */
    void setVideoDefinition(@NotNull MYVideoDefinitionEnum type, @Nullable MYSetVideoDefinitionListener listener);

    /**
     * Takes two separate levels, one for the player and one for the microphones, and reports the
     * outcome through the required listener.
     */
    void setDeviceVolume(int player,int microphones, @NotNull SetVolumeListener setVolumeListener);//发送音量设置

    void getDeviceVolume(@NotNull GetVolumeListener mGetVolumeListener);//发送音量获取

    void getVideoSizeListener(@Nullable VideoSizeListener listener);

    void setOpticalZoom(int opticalZoom, @NotNull MYIntegerResultListener listener);//发送光学变倍值

    void getOpticalZoom(@NotNull MYIntegerResultListener listener);//发送获取光学变倍值

    void openWipers(int openWipers, @NotNull MYBooleanResultListener listener);//是否开启雨刷

    /**
     * Recording is keyed by channel; stopScreenRecord takes the same channel number and returns a
     * boolean.
     */
    void screenRecord(int channel, @NotNull String picPath, boolean enable,@Nullable MYScreenRecordListener listener);//开启录制前的监听

    boolean stopScreenRecord(int channel);//停止录像

    /**
     * The time is passed as a String and the listener may be null; getMoveRecordTimeList has the
     * same shape.
     */
    void getRecordFilesList(@NotNull String timeStr, @Nullable MYGetRecordFilesListListener listener);//多镜头 过去谁录像文件集合

    void getDetectEventsVideoList(long startTimeStamp, int duration, boolean isFromWeb, @Nullable MYGetDetectEventVideoListener listener);

    /**
     * The recordReplay calls below take no channel or event id of their own, only flags or a speed
     * multiple.
     */
    void recordReplayStart(long channel, boolean isNightVision, boolean isSupportAudio, boolean isSupportEventEnd, long eventId, long eventTime, @Nullable MYPlaybackListener listener);

    void recordReplayResume(boolean nightVisionFlag);

    void recordReplayPause(boolean nightVisionFlag);

    void recordReplayEnd();

    void recordReplayFastForward(@NotNull MYPlaybackMultipleEnum the);

    void resumePlay(boolean visitor);

    /**
     * Two pausePlay overloads exist, one with a night-vision flag and one without.
     */
    void pausePlay(boolean nightVisionFlag);

    void pausePlay();

    void releasePlay();

    /**
     * Only this variant accepts a LifecycleOwner, which may be null. setFourCameraTextureView
     * takes just the views and a listener.
     */
    void setTextureView(@NotNull List<? extends MYVideoMonitor> textureViewList, @Nullable LifecycleOwner lifecycleOwner, @Nullable MYMonitorListener monitorListener);

    void setFourCameraTextureView(@NotNull List<? extends MYVideoMonitor> textureViewList, @Nullable MYMonitorListener monitorListener);

    void multiCameraDestroy();

    @NotNull
    MYDeviceProgramEnum getDeviceProgram();

    void stopPlay();

    /**
     * 开始播放视频流 （包含音视频）
     *
     * @param monitorListener    监听（包含 监听结果 校验信息）
     */
    void startPlay(@Nullable MYPlayOption option, @Nullable MYConnectListener monitorListener);

    /**
     * Maps each video monitor to an Integer, where the two texture-view setters take ordered lists
     * instead.
     */
    void attachMonitor(@NotNull Map<MYVideoMonitor, Integer> monitorIntegerMap);

    boolean voiceMonitor(boolean babyPlay);

    boolean stopVoiceMonitor(boolean nightVisionFlag);

    void initVoiceMonitor(@NotNull AppCompatActivity activity, @NotNull MYVoiceMonitorListener listener);

    void intercom(boolean open, @Nullable MYIntercomListener listener);

    void cmdStartSpeak(boolean babyPlay);

    void stopIntercom();

    /**
     * babyPlay is an int here and in ptzControlStop, while voiceMonitor and cmdStartSpeak take
     * babyPlay as a boolean.
     */
    void ptzControl(@NotNull MYPtzControlEnum type, boolean onTouch, boolean isCloudMirror, int babyPlay);

    void ptzControlStop(boolean isCloudMirror, int babyPlay);

    /***
     *
     * @param channelNumber 鱼眼摄像机通道数
     * @param picPath 图片保存路径
     * @param cloudMirror 是否调用云镜
     * @return 截屏结果
     */
    @NotNull
    MYScreenShotEnum screenshot(int channelNumber, @NotNull String picPath, boolean cloudMirror);

    /**
     * 推流结束判断：视频通话调用
     *
     * @param targetUsername   主动拨打方的用户名
     * @param recverUsername   接收方的用户名
     * @param resultStr        返回的通话结果，要和指定的常量做比对
     */
    void setVideoCallInfo(@NotNull String targetUsername, int recverUsername, @NotNull String resultStr);

    /**
     * Start and stop take no arguments. Call details go through setVideoCallInfo, and the listener
     * is set with setVideoCallListener.
     */
    void setVideoCallStart();

    void setVideoCallStop();

    void setVideoCallListener(@Nullable MYGetVideoCallListener listener);

    void getMoveRecordTimeList(@NotNull String timeStr, @Nullable MYGetMoveDetectListListener playBackAcrossDaysListener);

    /**
     * Filters are opened and closed per eviewType. Here the rectangle is a String of points, while
     * the full-range variant takes numeric radius, scale, vertical move, scale type and PTZ
     * direction.
     */
    void openFilter(int eviewType, @NotNull String rectanglePoint);

    void closeFilter(int eviewType);

    void openFullRangeFilter(int eviewType, float radius, float scale, float moveY, int scaleType, int ptzDirection);

    void closeFullRangeFilter(int eviewType);

    void getOperatorsAndSignals(@Nullable MYGetOperatorsAndSignalsListener listener);//获取信号强度

    void checkIfOverexposure(@Nullable MYIntegerResultListener mMYOverexposureListener);//获取是否过曝

    void enableReduceBitrate(boolean visitor, @NotNull MYBitrateReduceListener bitrateReduceListener);

    void setSupportPTZRotationInfo(boolean isFlip, boolean visitor, @Nullable MYPtzPositionListener mMYPtzPositionListener);

    void setAppCameraState(int running);

    /**
     * Enabling and disabling take the same three int parameters.
     */
    void enableMonitorSharpenFilter(int radius, int odd, int high);

    void disableMonitorSharpenFilter(int radius, int odd, int high);

    /**
     * Returns a boolean directly, unlike the listener-based queries above.
     */
    boolean checkDeviceConnection();
}
