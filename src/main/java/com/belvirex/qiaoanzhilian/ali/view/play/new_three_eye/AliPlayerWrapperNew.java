/*
 * Drives a camera device's live view, SD-card playback and cloud playback through LinkVisual
 * players, and passes their events on to a PlayStateChangeCallback. A device with more than one
 * lens gets extra "ball" players next to the main one. initLivePlayer has to run first: it stores
 * the device, callback and lens flags that every other method reads, and it builds the main live
 * player that release and the bitrate poller call directly. initVodPlayer and initCloudPLayer then
 * add the playback and cloud players. Record and alarm queries go to the device through
 * IPCManager, re-query from the last returned time to page, and fill shared TimePart lists
 * measured in seconds from the day's start. Those lists answer seek lookups such as
 * getNextPlayTime and playBackTime, while a one-second Runnable polls bitrates whenever a player
 * is buffering or ready.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.util.safe.Base64;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.biz_am.tracer.CameraLogManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapterInterface;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：视频播放实现类
 *
 */
public class AliPlayerWrapperNew extends BaseWrapper implements PlayerAdapterInterface {


    private static final String TAG = "AliPlayerWrapper";

    /**
     * Values stored in playType. Live is the starting value; queryAndPlayVideoByTime switches to
     * playback and startLivePlay switches back, and isPlayBack, isLive and onResume read the
     * result.
     */
    private static int PLAY_TYPE_LIVE = 0;
    private static int PLAY_TYPE_PLAYBACK = 1;

    /**
     * Live players. The main one is built by initLivePlayer whenever it is not switching channel.
     * The ball player is built only for a binocular device, and the second ball player only when
     * that device is also three-eye.
     */
    private LVLivePlayer mLivePlayer;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveBall2Player;

    /**
     * Playback counterparts of the live players, built by initVodPlayer under the same two flags.
     * Pause, resume, seek, speed and stop are applied to each of them that exists.
     */
    private LVVodPlayer mVodPlayer;
    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodBall2Player;

    /**
     * Cloud player that startCloudPlay feeds a URL. Only initCloudPLayer creates it, which is why
     * most cloud getters check it for null first.
     */
    private LVVodPlayer mHlsPlayer;

    /**
     * Talk session. It stays null when a binocular device reports an id list with fewer than two
     * entries, so every intercom call checks it first.
     */
    private LVLiveIntercom mInterComV2;

    /**
     * Views the live players draw into; each gets a maximum zoom of 5.
     */
    private AliZoomableTextureView mLiveTextureView;
    private AliZoomableTextureView mLiveBallTextureView;
    private AliZoomableTextureView mLiveBall2TextureView;

    private AliZoomableTextureView mHlsPlayerTextureView;

    /**
     * Views the playback players draw into, set by initVodPlayer under the same lens flags as the
     * players.
     */
    private AliZoomableTextureView playerTextureView;
    private AliZoomableTextureView playerBallTextureView;
    private AliZoomableTextureView playerBall2TextureView;

    /**
     * Stored by initTimeRuleViewNew. Only the portrait view is touched afterwards, when
     * queryPlayBackList clears its parts.
     */
    private NewTimeRuleView timeRuleViewPort;
    private NewTimeRuleView  timeRuleViewLand;

    /**
     * Device data and its id. mIotId comes from getUId in initLivePlayer and addresses IPCManager
     * requests, snapshot paths and single-lens data sources.
     */
    private NewDeviceInfo mDeviceInfo;
    private String mIotId;

    private PlayStateChangeCallback mCallback;

    /**
     * 单次查询卡录像的最大条数
     */
    public int CARD_PAGE_SIZE = 100;
    /**
     * Page size for alarm time queries. A reply whose num equals this value triggers another query
     * that starts at the page's last timestamp.
     */
    private final int ALARM_TIME_PAGE_SIZE = 90;

    /**
     * Set by initLivePlayer together with CARD_PAGE_SIZE: 99 with 200 per page for devices passing
     * supportNewFirmwareWithLowPowerConsumption, otherwise 0 with 100. The value decides which
     * reply format processCardVideoListResponse parses.
     */
    public int CARD_STREAM_TYPE = 0;//0 或 99（低功耗新固件）
    private Calendar mCalendar;
    private TextView tv_scan_time;

    // 开始时间 单位毫秒
    private long beginTimeOfThisDayInMS;


    //用来存放获取的数据
    private List<NewTimeRuleView.TimePart> timePartlist = new ArrayList<>();

    /**
     * Alarm parts of 90 seconds each, filled by processAlarmTimeResponse across pages and emptied
     * by queryPlayBackList before a new day.
     */
    private List<NewTimeRuleView.TimePart> alarmTimePartlist = new ArrayList<>();
    //用来存放获取的数据 枪球
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList<>();
    /**
     * The red and green lists are filled by processDetRecordAlarmList for filter types 64 and 256
     * respectively. getEventListByType returns them for event types 6 and 8.
     */
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList<>();

    /**
     * Receives the results of the add, modify, get and delete preset requests below.
     */
    public PresetPositionCallBack mPresetPositionCallBack;
    /**
     * Set by snapShotHead to the main snapshot path each time the live player renders its first
     * frame, whether or not the snapshot succeeds.
     */
    public String mItemBgPath = null;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the wrapper; it runs the
     * bitrate Runnable.
     */
    private Handler handler = new Handler();
    private int playType = 0;

    /**
     * Lens flags read from DeviceConfig in initLivePlayer. Player creation tests mThreeEye only
     * inside mBinocularLensType branches, so extra ball players exist only for a binocular device.
     */
    private boolean mBinocularLensType = false;
    private boolean mThreeEye = false;
    /**
     * When true, onResume leaves the players as they are instead of restarting live view.
     */
    private boolean mIsSdPlayback = false;
    /**
     * Set by setSwitchIpc. When true, the first two ids from getAliIpcIotid swap roles between the
     * main player and the ball players.
     */
    private boolean mIpcStatus = false;
    /**
     * Chooses the list used by getEventListByType: 6 gives the red list, 8 the green list,
     * anything else the recording list.
     */
    private int mCurrentEventType = GetEventType.allEventsCode;
    /**
     * Stamped by startLivePlay; the first rendered live frame logs the connect time measured from
     * it.
     */
    private long mStartLiveConnectTime = 0;
    /**
     * Connect log helpers for live and playback; they are created inside the init methods, so they
     * exist only after those have run.
     */
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private CameraConnectLogHelper mVodPlayerConnectLogHelper;

    @Override
    public void setCurrentPlayType(int type) {

    }

    @Override
    public void setCurrentEventType(int mCurrentEventType) {
        this.mCurrentEventType = mCurrentEventType;
    }

    @Override
    public int getCurrentEventType() {
        return mCurrentEventType;
    }

    /**
     * 设置监听
     */
    private AliZoomableTextureView.OnZoomableTextureListener playbackListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(AliZoomableTextureView textureView, float scale) {

        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView textureView, MotionEvent e) {
            return false;
        }

        // Single tap is the only playback gesture acted on. It is forwarded to the callback, and
        // false is returned.
        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView textureView, MotionEvent e) {
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView textureView, MotionEvent e) {

        }

        @Override
        public void onPtzControl(int type) {

        }
    };

    /**
     * 设置监听
     */
    public AliZoomableTextureView.OnZoomableTextureListener mZoomableTextureListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(AliZoomableTextureView textureView, float scale) {
            LogUtils.e(TAG, "onScaleChanged");
        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView textureView, MotionEvent e) {
            LogUtils.e(TAG, "onDoubleTap");
            return false;
        }

        // Single tap on the live view is forwarded to the same callback method that the playback
        // listener uses.
        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView textureView, MotionEvent e) {
            LogUtils.e(TAG, "onSingleTapConfirmed");
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView textureView, MotionEvent e) {
            LogUtils.e(TAG, "onLongPress");
        }

        // Maps swipe codes 1 to 4 (up, down, left and right, per the case comments) to PTZ
        // commands at speed 5, sent through ptzActionControl. If the device supports image flip
        // and getFlipMirror is nonzero, each direction becomes its opposite; for example, code 3
        // then sends RIGHT. A device flagged by notSupportCloudPlatform gets no command at all.
        @Override
        public void onPtzControl(int type) {

            //不支持云操作
            if ( DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                return;
            }


            switch (type) {
                case 1:
                    //向上
                    //不支持镜头翻转||没开启翻转
                    if ( DeviceConfig.notSupportImageFlip(mDeviceInfo)|| mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    }
                    break;
                case 2:
                    //向下
                    //不支持镜头翻转||没开启翻转
                    if ( DeviceConfig.notSupportImageFlip(mDeviceInfo)|| mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    }
                    break;
                case 3:
                    //向左
                    //不支持镜头翻转||没开启翻转
                    if ( DeviceConfig.notSupportImageFlip(mDeviceInfo)|| mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    }
                    break;
                case 4:
                    //向右
                    //不支持镜头翻转||没开启翻转
                    if ( DeviceConfig.notSupportImageFlip(mDeviceInfo)|| mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 云录像播放监听
     */
    public AliZoomableTextureView.OnZoomableTextureListener cloudListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(AliZoomableTextureView textureView, float scale) {

        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView textureView, MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView textureView, MotionEvent e) {
            mCallback.onCloudSingleTapClick();
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView textureView, MotionEvent e) {

        }

        @Override
        public void onPtzControl(int type) {

        }
    };

    /**
     * Stores the device, callback, lens flags and card query settings on every call, but builds
     * players only when isSwitchingChannel is false. A channel switch therefore keeps the players
     * and views from the first call. Each player draws at 0 degrees with fill scaling and starts
     * muted. The ball view must be non-null for a binocular device, and the second ball view must
     * be non-null when the device is also three-eye.
     */
    @Override
    public void initLivePlayer(NewDeviceInfo mDeviceInfo, AliZoomableTextureView mLiveTextureView,
                               PlayStateChangeCallback callback, PresetPositionCallBack presetPositionCallBack,
                               boolean isSwitchingChannel, AliZoomableTextureView mLiveBallTextureView, AliZoomableTextureView mLiveBall2TextureView,boolean isSdPlayback) {
        this.mIsSdPlayback = isSdPlayback;
        LogUtils.e(TAG, "阿里直播  isSwitchingChannel："+ isSwitchingChannel);
        this.mDeviceInfo = mDeviceInfo;
        this.mIotId = mDeviceInfo.getUId();
        mCallback = callback;

        mBinocularLensType = DeviceConfig.BinocularLensType(mDeviceInfo);
        mThreeEye = DeviceConfig.ThreeCamera(mDeviceInfo);
        LogUtils.e(TAG, "阿里直播  mThreeEye："+ mThreeEye);
        this.mPresetPositionCallBack = presetPositionCallBack;
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {
            CARD_STREAM_TYPE = 99;
            CARD_PAGE_SIZE = 200;
        } else {
            CARD_STREAM_TYPE = 0;
            CARD_PAGE_SIZE = 100;

        }
        if (!isSwitchingChannel) {
            //主流
            this.mLiveTextureView = mLiveTextureView;
            this.mLiveTextureView.setMaxScale(5.0f);
            // The gesture listener with PTZ handling is attached only when the device is not
            // three-eye; three-eye views keep whatever listener they already had.
            if(!mThreeEye){
            this.mLiveTextureView.setOnZoomableTextureListener(mZoomableTextureListener);
            }
            this.mLivePlayer = new LVLivePlayer(BasicApplication.getAppContext());
            // A new log helper is registered with CameraLogManager each time players are built.
            // The listener below reports errors, ready and ended states, and the connect time
            // through it.
            this.mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");
            CameraLogManager.INSTANCE.setCameraConnectLogHelper(mLivePlayerConnectLogHelper);
            mLivePlayer.setTextureView(this.mLiveTextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);

            this.mLivePlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                // For a binocular device the main player is stopped and the stop is logged before
                // startLiveError is called. Other devices leave the player in whatever state it
                // reached.
                @Override
                public void onError(LVPlayerError error) {
                    mLivePlayerConnectLogHelper.onConnect(AliPlayerWrapperNew.this.mDeviceInfo.getUId(),"onError",error.getCode() + "(" + error.getMessage() + ")");
                    LogUtils.e(TAG, "ali live play " + error.getCode());
                    //取消播放
                    if (mBinocularLensType) {
                        mLivePlayer.stop();
                        mLivePlayerConnectLogHelper.aliStop(AliPlayerWrapperNew.this.mDeviceInfo.getUId());
                    }
                    mCallback.startLiveError();
                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {

                    LogUtils.e(TAG, "lvPlayerState=" + lvPlayerState.getValue());

                    // Only the ready and ended states reach the connect log; every state is still
                    // passed to onLivePlayStateChange.
                    if (lvPlayerState == LVPlayerState.STATE_READY || lvPlayerState == LVPlayerState.STATE_ENDED) {
                        mLivePlayerConnectLogHelper.onConnect(AliPlayerWrapperNew.this.mDeviceInfo.getUId(),"onPlayerStateChange", lvPlayerState.getValue() + "");
                    }
                    mCallback.onLivePlayStateChange(lvPlayerState);
                }

                // Logs the time since startLivePlay stamped mStartLiveConnectTime, then saves the
                // frame as the device's main picture. The same onPlayBackFirstFrame callback that
                // the playback player uses is invoked here.
                @Override
                public void onRenderedFirstFrame(int firstFrame) {
                    mLivePlayerConnectLogHelper.aliConnectSpendTime(AliPlayerWrapperNew.this.mDeviceInfo.getUId(), mStartLiveConnectTime);
                    LogUtils.e(TAG, "mInterface.aliLiveTextureview.getWidth():" + AliPlayerWrapperNew.this.mLiveTextureView.getWidth() + "  mInterface.aliLiveTextureview.getHeight():" + AliPlayerWrapperNew.this.mLiveTextureView.getHeight());

                    snapShotHead();
                    if (mCallback != null)
                        mCallback.onPlayBackFirstFrame();
                }


                @Override
                public void onVideoJitterBufferEmpty() {
                }


                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long timestamp) {
                    LogUtils.e(TAG, "onSeiInfoUpdate  timeStamp:" + timestamp);
                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                }
            });
            mLivePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            // setLiveMute passes its flag straight to mute, so true means muted. Audio focus is
            // requested on the same call.
            setLiveMute(true);
            if (mBinocularLensType) {
                //枪球
                this.mLiveBallTextureView = mLiveBallTextureView;
                this.mLiveBallTextureView.setMaxScale(5.0f);
                this.mLiveBallPlayer = new LVLivePlayer(BasicApplication.getAppContext());
                mLiveBallPlayer.setTextureView(this.mLiveBallTextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
                mLiveBallPlayer.setPlayerListener(new ILVPlayerListener() {
                    @Override
                    public void onVideoSizeChanged(int i, int i1) {

                    }

                    @Override
                    public void onError(LVPlayerError error) {
                        // A ball player error stops the ball player and raises the same
                        // startLiveError as the main player.
                        LogUtils.e(TAG, "ball ali live play " + error.getCode());
                        //取消播放
                        if (mBinocularLensType) {
                            mLiveBallPlayer.stop();
                        }
                        mCallback.startLiveError();
                    }

                    @Override
                    public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                        LogUtils.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue());
                        mCallback.onBallLivePlayStateChange(lvPlayerState);
                    }

                    @Override
                    public void onRenderedFirstFrame(int firstFrame) {
                        //截图
                        if (SDCardUtil.isSDCardValid()) {
                            String path = PathConfig.getGunMainSnapshotPath(mIotId);
                            OtherUtil.createNewFile(path);
                            mLiveBallPlayer.snapShotToFile(path);
                        }
                    }


                    // The ball stream, not the main one, supplies the live timestamp. The SEI
                    // payload is turned to hex, the first four hex characters are dropped, and the
                    // rest is parsed as a base-16 int. For hex 00010000000a the remainder 0000000a
                    // gives 10. More than eight remaining digits, or a value above 0x7fffffff,
                    // makes parseInt fail, and the error is rethrown unchecked.
                    @Override
                    public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                        //去掉前4位后作为时间戳
                        String encode = HexUtil.bytesToHex(bytes);
                        try {
                            if(mCallback!=null){
                                mCallback.onLiveTimeStamp(Integer.parseInt(encode.substring(4, encode.length()), 16));
                            }
                        } catch (NumberFormatException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onVideoJitterBufferEmpty() {

                    }


                    @Override
                    public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                    }
                });
                mLiveBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                /**
                 * mute：是否静音
                 */
                mLiveBallPlayer.mute(true);
                mLiveBallPlayer.audioFocus();

                //枪球拓展流
                if (mThreeEye) {
                    //枪球
                    this.mLiveBall2TextureView = mLiveBall2TextureView;
                    this.mLiveBall2TextureView.setMaxScale(5.0f);
                    this.mLiveBall2Player = new LVLivePlayer(BasicApplication.getAppContext());
                    mLiveBall2Player.setTextureView(this.mLiveBall2TextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
                    mLiveBall2Player.setPlayerListener(new ILVPlayerListener() {
                        @Override
                        public void onVideoSizeChanged(int i, int i1) {

                        }

                        @Override
                        public void onError(LVPlayerError error) {
                            LogUtils.e(TAG, "ball ali live play " + error.getCode());
                            //取消播放
                            if (mBinocularLensType) {
                                mLiveBall2Player.stop();
                            }
                        }

                        @Override
                        public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                            LogUtils.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue());
                        }

                        @Override
                        public void onRenderedFirstFrame(int firstFrame) {
                            //截图
                            if (SDCardUtil.isSDCardValid()) {
                                // Its first frame goes to a separate second gun snapshot path,
                                // under the same SD card check.
                                String path2 = PathConfig.getGunMainSnapshotPath2(mIotId);
                                OtherUtil.createNewFile(path2);
                                mLiveBall2Player.snapShotToFile(path2);
                            }
                        }


                        @Override
                        public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                        }

                        @Override
                        public void onVideoJitterBufferEmpty() {

                        }


                        @Override
                        public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                        }
                    });
                    mLiveBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                    /**
                     * mute：是否静音
                     */
                    mLiveBall2Player.mute(true);
                    mLiveBall2Player.audioFocus();
                }
            }

        }
    }

    /**
     * Writes the current live frame to the device's main snapshot path and keeps that path in
     * mItemBgPath. updateMainBg is called only when the player returns LV_PLAYER_SUCCESS.
     */
    private void snapShotHead() {
        mItemBgPath = PathConfig.getMainSnapshotPath(mIotId);
        OtherUtil.createNewFile(mItemBgPath);
        LVPlayerCode code = mLivePlayer.snapShotToFile(mItemBgPath);
        LogUtils.e(TAG, "capt = " + code);
        if (code == LVPlayerCode.LV_PLAYER_SUCCESS) {
            if (mCallback != null) {
                mCallback.updateMainBg();
            }
        }
    }

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoViewAp, AliLocalPlayCallBack callBack, PresetPositionCallBack presetPositionCallBack) {

    }

    @Override
    public void fullScreen() {

    }

    @Override
    public void jumpToMsgList() {

    }

    @Override
    public void aliLocalClaritySetSuccess() {

    }

    /**
     * Replaces the device data only; mIotId, the lens flags and the card query settings keep the
     * values from initLivePlayer.
     */
    @Override
    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    @Override
    public void initTimeRuleView(TimeRuleView timeRuleViewPort, TimeRuleView timeRuleViewLand, TextView tvScanTime) {

    }

    /**
     * The views are only stored; the portrait one is cleared again by queryPlayBackList.
     */
    @Override
    public void initTimeRuleViewNew(NewTimeRuleView timeRuleViewPort, NewTimeRuleView timeRuleViewLand, TextView tv_scan_time) {
        this.timeRuleViewPort = timeRuleViewPort;
        this.timeRuleViewLand = timeRuleViewLand;
        this.tv_scan_time = tv_scan_time;
    }

    /**
     * Has to follow initLivePlayer, because the lens flags it reads are set there; with both flags
     * false, only the main playback player is built. When main playback completes, the callback
     * gets onPlayBackEnd and the wrapper then switches back to live view through startLivePlay.
     */
    @Override
    public void initVodPlayer(Context context, AliZoomableTextureView playerTextureView,
                              AliZoomableTextureView playerBallTextureView, AliZoomableTextureView playerBall2TextureView) {
        this.playerTextureView = playerTextureView;
        this.playerTextureView.setMaxScale(5.0f);
        if (!mThreeEye) {
            this.playerTextureView.setOnZoomableTextureListener(playbackListener);
        }
        this.mVodPlayer = new LVVodPlayer(context);
        mVodPlayerConnectLogHelper = new CameraConnectLogHelper("replay");
        mVodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        mVodPlayer.setTextureView(this.playerTextureView);
        mVodPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtils.e(TAG, "playback onCompletion");
                if (mCallback != null)
                    mCallback.onPlayBackEnd();
                startLivePlay();
            }
        });
        mVodPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            // Errors are logged for every device but reported as playback end only for a three-eye
            // device; other devices get no callback for a playback error.
            @Override
            public void onError(LVPlayerError error) {
                int errorCode = error.getCode();
                mVodPlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(),"onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtils.e(TAG, "ali playback " + errorCode);
                if (mThreeEye && mCallback != null) {
                    mCallback.onPlayBackEnd();
                }
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtils.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                mCallback.onPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int firstFrame) {
                LogUtils.e(TAG, "playBack onRenderedFirstFrame");
                if (mCallback != null)
                    mCallback.onPlayBackFirstFrame();


            }


            @Override
            public void onVideoJitterBufferEmpty() {

            }


            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }
        });
        // The main playback player starts muted through setVodMute; the ball players below are
        // muted directly.
        setVodMute(true);

        if (mBinocularLensType) {
            //枪球

            this.playerBallTextureView = playerBallTextureView;
            this.playerBallTextureView.setMaxScale(5.0f);
            mVodBallPlayer = new LVVodPlayer(context);
            mVodBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            mVodBallPlayer.setTextureView(this.playerBallTextureView);
            mVodBallPlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                @Override
                public void onError(LVPlayerError error) {

                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    LogUtils.e(TAG, "ball playback playerState=" + lvPlayerState.getValue());
                    // Ball playback state is forwarded separately from the main player's, via
                    // onBallPlaybackStateChange.
                    mCallback.onBallPlaybackStateChange(lvPlayerState);
                }

                @Override
                public void onRenderedFirstFrame(int firstFrame) {

                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                }

                // Decodes the timestamp the same way as the live ball player, by dropping four hex
                // characters and parsing the rest base-16, and reports it through onLiveTimeStamp.
                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                    //去掉前4位后作为时间戳
                    try {
                        String encode = HexUtil.bytesToHex(bytes);
                        if(mCallback!=null){
                            mCallback.onLiveTimeStamp(Integer.parseInt(encode.substring(4, encode.length()), 16));
                        }
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            mVodBallPlayer.mute(true);
            mVodBallPlayer.audioFocus();

            //枪球拓展流
            if (mThreeEye) {
                // The second ball playback player gets no listener, so its state, errors and
                // frames are not observed.
                this.playerBall2TextureView = playerBall2TextureView;
                this.playerBall2TextureView.setMaxScale(5.0f);
                mVodBall2Player = new LVVodPlayer(context);
                mVodBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                mVodBall2Player.setTextureView(this.playerBall2TextureView);
                mVodBall2Player.mute(true);
                mVodBall2Player.audioFocus();
            }


        }
    }

    /**
     * Builds the cloud player, draws into the given view with a maximum zoom of 5, and routes
     * single taps to onCloudSingleTapClick. Only state changes are forwarded to the callback.
     */
    @Override
    public void initCloudPLayer(AliZoomableTextureView hlsPlayerTextureView) {
        this.mHlsPlayerTextureView = hlsPlayerTextureView;
        this.mHlsPlayerTextureView.setMaxScale(5.0f);
        this.mHlsPlayerTextureView.setOnZoomableTextureListener(cloudListener);
        mHlsPlayer = new LVVodPlayer(BasicApplication.getAppContext());
        this.mHlsPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        this.mHlsPlayer.setTextureView(this.mHlsPlayerTextureView);
        mHlsPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onError(LVPlayerError error) {

            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtils.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                mCallback.onCloudPLayStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int firstFrame) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }
        });
        // setCloudVolume passes true to mute, so the cloud player starts silent.
        setCloudVolume(true);

    }

    /**
     * 初始化对讲
     *
     * @param mAliLiveIntercomListener
     */
    @Override
    public void initInterComV2(ILVLiveIntercomListener mAliLiveIntercomListener) {
        //音频参数：单声道 8K采样，G711A格式
        AudioParams AUDIOPARAM_MONO_8K_G711A = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        //枪球
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            // A binocular device with an id list gets an intercom only when the list has at least
            // two ids. A binocular device with a null list goes to the else branch, like a
            // single-lens device.
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                mInterComV2 = new LVLiveIntercom(BasicApplication.getAppContext(), AUDIOPARAM_MONO_8K_G711A);
            }
        } else {
            mInterComV2 = new LVLiveIntercom(BasicApplication.getAppContext(), AUDIOPARAM_MONO_8K_G711A);
        }

        // The listener and talk mode are set only when a session was created: single-talk if
        // isTalkSimplex, full duplex otherwise.
        if (mInterComV2 != null) {
            mInterComV2.setLiveIntercomListener(mAliLiveIntercomListener);
            //对讲模式
            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                LogUtils.e(TAG, "单讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.SingleTalk);
            } else {
                LogUtils.e(TAG, "全双工对讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalk);
            }
        }
    }

    /**
     * Checked in order: exhausted 4G data reports on4gDataRunsOut and stops. Otherwise, ready
     * playback is resumed on every playback player. Otherwise, SD playback mode or an already
     * ready live player is left alone. In every other case, playback is stopped and live view
     * restarts. The playback branch reads mVodPlayer's state before its null check, so
     * initVodPlayer must have run before a resume in playback mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume()");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if (mCallback != null) {
                mCallback.on4gDataRunsOut();
            }
            return;
        }
        if (playType == PLAY_TYPE_PLAYBACK && mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            if (mVodPlayer != null) {
                mVodPlayer.start();
                mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
                if (mBinocularLensType) {
                    mVodBallPlayer.start();
                    if (mThreeEye) {
                        mVodBall2Player.start();
                    }
                }
            }
        } else if ( mIsSdPlayback || mLivePlayer.getPlayerState() == LVPlayerState.STATE_READY) {

        } else {//播放实时监控
            stopVodPlay();
            startLivePlay();
            LogUtils.e(TAG, "startPlayClick5555");
        }

    }

    /**
     * Pauses only playback that is ready; live view keeps running. mVodPlayer's state is read
     * unconditionally here, so initVodPlayer must have run.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
                if (mBinocularLensType) {
                    mVodBallPlayer.pause();
                    if (mThreeEye) {
                        mVodBall2Player.pause();
                    }
                }
            }
        }
    }

    /**
     * Hands teardown to release once the base class has run its own onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * 查询某一天的录像
     */
    public void queryVideoForSomeday(long todayStartTime) {
        // todayStartTime is in seconds, and the window ends 86399 seconds later, on the day's last
        // second. For a start of 1000000, the query covers 1000000 to 1086399, and the same start
        // is the origin for TimePart offsets.
        getCardVideoList(todayStartTime, todayStartTime, todayStartTime + 86399, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
    }

    private void getCardVideoList(long dayZeroTime, long startTime, long endTime, int pageSize, int streamType) {
        LogUtils.d(TAG, "getCardVideoList          startTime:" + startTime + "          endTime:" + endTime);
        // Every new window starts with one retry allowed; the retry itself runs with the flag
        // cleared.
        getCardVideoListInter(dayZeroTime, startTime, endTime, pageSize, streamType, true);
    }

    private void getCardVideoListInter(long dayTime, long startTime, long endTime, int size, int streamType, boolean retry) {
        // Asynchronous request to the device. The response is handled in the IPanelCallback with
        // the same window, so paging and retry can rebuild the request.
        IPCManager.getInstance().getDevice(mIotId).queryCardRecordList(startTime, endTime, size, streamType, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, Object result) {
                LogUtils.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);
                processCardVideoListResponse(isSucceed, result, dayTime, startTime, endTime, size, streamType, retry);
            }
        });
    }

    /**
     * Only a reply with code 200 and a data object is parsed, in the format chosen by streamType.
     * A reply that fails, is empty, has another code or throws while parsing falls to the bottom
     * and is re-sent once with retry false. If that second attempt fails too,
     * queryRecordListEndNew is never called for this window.
     */
    private void processCardVideoListResponse(boolean isSucceed, Object result, long dayZeroTime, long startTime, long endTime, int pageSize, int streamType, boolean retry) {
        LogUtils.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + isSucceed + " response:" + (result == null ? "null" : String.valueOf(result)));
        if (isSucceed && result != null) {
            String response = result.toString();
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    if (json.containsKey("code") && json.getInteger("code") == 200) {
                        if (json.containsKey("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            // Fewer records than the page size means the window is used up, and
                            // the merged list is reported. Exactly a full page hands off to
                            // loadMorePlayBackTimeList for the next window. A larger page is
                            // reported as it is.
                            if (streamType == 0) {
                                JSONArray recordList = data.getJSONArray("RecordList");
                                if (recordList != null) {
                                    addPlaybackTimeList(recordList, dayZeroTime, startTime, endTime, streamType,null);
                                    int size = recordList.size();
                                    if (size < pageSize) {
                                        LogUtils.e(TAG, "加载aaaa");
                                        setTimeRuleViewCurrentTime();
                                    } else if (size == pageSize) {
                                        LogUtils.e(TAG, "加载bbbb");
                                        loadMorePlayBackTimeList(recordList, dayZeroTime, startTime, endTime, streamType,null);
                                    } else if (size > pageSize) {
                                        setTimeRuleViewCurrentTime();
                                        LogUtils.e(TAG, "加载cccc");
                                    }
                                }
                            } else if (streamType == 99) {
                                //适配低功耗新固件
                                String base64 = data.getString("TimeListBase64V1");
                                if (base64 != null) {
                                    addPlaybackTimeList(null, dayZeroTime, startTime, endTime, streamType,base64);
                                    // Each file in the decoded blob takes 8 bytes, or 16 hex
                                    // characters, so a 3200-character hex string counts as 200
                                    // files and compares equal to the low-power page size.
                                    String hex = HexUtil.bytesToHexString(Base64.decode(base64));
                                    //文件数
                                    int size = hex.length() / 16;
                                    if (size < pageSize) {
                                        LogUtils.e(TAG, "加载11111111111");
                                        setTimeRuleViewCurrentTime();
                                    } else if (size == pageSize) {
                                        LogUtils.e(TAG, "加载2222222222");
                                        loadMorePlayBackTimeList(null, dayZeroTime, startTime, endTime, streamType, base64);
                                    } else if (size > pageSize) {
                                        LogUtils.e(TAG, "加载333333333");
                                        setTimeRuleViewCurrentTime();
                                    }
                                }
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "processCardVideoListResponse json process error");
                }
            }
        }
        if (retry) {
            getCardVideoListInter(dayZeroTime, startTime, endTime, pageSize, streamType, false);
            LogUtils.e(TAG, "加载ddddd");
        }
    }

    /**
     * Merges the collected parts with PlayerUtil.getTimePartListMergeNew when there are any, and
     * keeps the merged list as timePartlist, so later lookups see merged parts. An empty list is
     * still reported to queryRecordListEndNew.
     */
    private void setTimeRuleViewCurrentTime() {
        if (timePartlist.size() > 0) {
            timePartlist = PlayerUtil.getTimePartListMergeNew(timePartlist);
        }

        mCallback.queryRecordListEndNew(timePartlist);


    }

    private void loadMorePlayBackTimeList(JSONArray recordList, long dayZeroTime, long startTime, long endTime, int streamType, String base64) {
        if (streamType == 0) {
            // Order is judged from the first two records, so with fewer than two the method
            // returns and no list is reported for this query.
            if (recordList == null || recordList.size() < 2) {
                return;
            }
            boolean isOrder = recordList.getJSONObject(0).getLong("BeginTime") < recordList.getJSONObject(1).getLong("BeginTime");

            // For an ascending page, the next query continues from the last record's EndTime up to
            // endTime. For a descending page, it covers startTime up to the last record's
            // BeginTime. Once the window is used up, the list is reported instead.
            if (isOrder) {
                long time = recordList.getJSONObject(recordList.size() - 1).getLong("EndTime");

                if (time < endTime) {
                    LogUtils.e(TAG, "loadMorePlayBackTimeList:isOrder==true:  time:" + time + "  endTime" + endTime);
                    getCardVideoList(dayZeroTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }

            } else {
                long time = recordList.getJSONObject(recordList.size() - 1).getLong("BeginTime");
                if (time > startTime) {
                    LogUtils.e(TAG, "loadMorePlayBackTimeList:isOrder==false:  time:" + startTime + "  time" + time);
                    getCardVideoList(dayZeroTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }
            }
        } else if (streamType == 99) {
            //有多少个文件
            String hex = HexUtil.bytesToHexString(Base64.decode(base64));
            //最后一个文件
            int lastFlie = hex.length() / 16 - 1;
            // lastFlie is the index of the last file, and the two offsets are the byte positions
            // of the last and second-to-last entries, each 8 bytes wide. With 200 files, lastFlie
            // is 199 and the offsets are 1592 and 1584.
            int lastStartFileStartIndexTime = (hex.length() / 16 - 1) * 8;
            //倒数第二个文件
            int LastLastFileStartIndexTime = (hex.length() / 16 - 1 - 1) * 8;
            // With fewer than three files the method returns without reporting the list.
            if (lastFlie < 2) {
                return;
            }
            // Ascending order is detected by comparing the start times read at byte offsets 0 and
            // 8, that is, the first two entries.
            boolean isOrder = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(base64), 0, 4)) < HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(base64), 8, 4));

            // Ascending pages continue from the last entry's start time up to endTime. Descending
            // pages cover startTime up to the second-to-last entry's start time.
            if (isOrder) {
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(base64), lastStartFileStartIndexTime, 4));
                if (time < endTime) {
                    getCardVideoList(dayZeroTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }

            } else {
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(base64), LastLastFileStartIndexTime, 4));
                if (time > startTime) {
                    getCardVideoList(dayZeroTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }
            }
        }
    }

    /**
     * Keeps only records that overlap the window, meaning they begin before endTime and end after
     * startTime, and stores them as seconds from dayZeroTime. For dayZeroTime 1000000 and a record
     * from 1003600 to 1003900, the part becomes 3600 to 3900. Both values are cut to int before
     * subtracting, so the epoch seconds must fit in an int.
     */
    private void addPlaybackTimeList(JSONArray recordList, long dayZeroTime, long startTime, long endTime, int streamType, String base64) {
        if (streamType == 0) {
            for (int i = 0, size = recordList.size(); i < size; i++) {
                JSONObject record = recordList.getJSONObject(i);
                long begin = Long.parseLong(record.getString("BeginTime"));
                long end = Long.parseLong(record.getString("EndTime"));
                if (begin < endTime && end > startTime) {
                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                    timePart.startTime = (int) begin - (int) (dayZeroTime);
                    timePart.endTime = (int) end - (int) (dayZeroTime);
                    // Pages can overlap, so a part that contains already reports as present is not
                    // added again.
                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }
            }
            LogUtils.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtils.e(TAG, "timePartlist=\n" + timePartlist.toString());
        } else if (streamType == 99) {
            //适配低功耗新固件
            //base64解码后每8字节（16个十六进制字符）为一段：前4字节为起始时间，其后为时长，结束时间=起始时间+时长
            String hex = HexUtil.bytesToHexString(Base64.decode(base64));

            LogUtils.e(TAG, "hex.length:" + hex.length() / 16 + "   base64解密：" + hex);
            LogUtils.e(TAG, "Base64.decode(sbs)：" + Base64.decode(base64).length);
            LogUtils.e(TAG, "总共" + hex.length() / 16 + "个文件");
            // The blob is decoded again for every field. The start is read as an int from the
            // entry's first four bytes, and byte2short reads the duration at offset 4 of the
            // entry's 8-byte slice. A start of 1003600 with a duration of 300 ends at 1003900.
            for (int i = 0; i < hex.length() / 16; i++) {
                int date = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(base64), i * 8, 4));
                int duration = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(base64), i * 8, 8), 4);
                int endDate = date + duration;
                LogUtils.e(TAG, "第" + i + "个文件  objStartTime:" + date + "   objEndTime:" + endDate + "   durationTime:" + duration);

                // Uses the same overlap test as the JSON branch, with the window bounds cut to int
                // as well.
                if (date < (int) endTime && endDate > (int) startTime) {
                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                    timePart.startTime = date - (int) (dayZeroTime );
                    timePart.endTime = endDate - (int) (dayZeroTime );
                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }
            }
        }
    }

    /**
     * todayStartTime is in milliseconds here and becomes seconds. This window spans 86400 seconds,
     * one more than the recording query, and type is passed through as the filter.
     */
    @Override
    public void queryDetRecordAlarmList(long todayStartTime, int type) {
        long dayZeroTime = todayStartTime / 1000;
        queryDetRecordAlarmList(dayZeroTime, dayZeroTime, dayZeroTime + 86400, type);
    }

    @Override
    public LVPlayerState getVodPlayState() {
        return mVodPlayer.getPlayerState();
    }

    @Override
    public void setLiveMute(boolean isOpen) {
        mLivePlayer.audioFocus();
        mLivePlayer.mute(isOpen);
    }

    @Override
    public boolean getLiveIsMute() {
        return mLivePlayer.isMute();
    }

    /**
     * Reports STATE_IDLE when the live player was never built instead of failing.
     */
    @Override
    public LVPlayerState getLivePlayState() {
        if (mLivePlayer != null) {
            return mLivePlayer.getPlayerState();
        }
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVStreamConnectType getLiveStreamConnectType() {
        return mLivePlayer.getStreamConnectType();
    }

    /**
     * The flag goes straight to mute, so true silences playback; audio focus is requested first.
     */
    @Override
    public void setVodMute(boolean isOpen) {
        mVodPlayer.audioFocus();
        mVodPlayer.mute(isOpen);
    }

    @Override
    public boolean getVodIsMute() {
        return mVodPlayer.isMute();
    }

    @Override
    public LVStreamConnectType getVodStreamConnectType() {
        return mVodPlayer.getStreamConnectType();
    }

    @Override
    public long getCurrentRecordingContentDuration() {
        return mVodPlayer.getCurrentRecordingContentDurationInMs();
    }


    @Override
    public void queryAlarmTimeList(long todayStartTime) {
        // Milliseconds to seconds, then an 86400-second window starting at the day origin, paged
        // by processAlarmTimeResponse.
        long dayZeroTime = todayStartTime / 1000;
        queryAlarmTimeList(dayZeroTime, dayZeroTime, dayZeroTime + 86400);
    }

    /**
     * 按时间开始回放
     *
     * @param time
     */

    @Override
    public void queryAndPlayVideoByTime(long time) {
        LogUtils.e(TAG, "开始回放");

        playType = PLAY_TYPE_PLAYBACK;

        // The day bounds come from beginTimeOfThisDayInMS, so queryPlayBackList must have set the
        // day first. time is in seconds and becomes the start position in milliseconds. For a day
        // starting at 1000000000 ms, the window is 1000000 to 1086399 seconds.
        int startTimeStampInSecond = (int) (beginTimeOfThisDayInMS / 1000);//秒数
        int endTimeStampInSecond = (int) (beginTimeOfThisDayInMS / 1000) + (24 * 60 * 60 - 1);
        long startTimeStampInMillisecond = time * 1000;
        // For a binocular device with at least two ids, index 0 feeds the main player and index 1
        // the ball player, swapped when mIpcStatus is set. The second ball player gets the same id
        // as the first ball player. With fewer ids, no source is set here.
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTimeStampInSecond, endTimeStampInSecond, startTimeStampInMillisecond, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTimeStampInSecond, endTimeStampInSecond, startTimeStampInMillisecond, 99);
                } else {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTimeStampInSecond, endTimeStampInSecond, startTimeStampInMillisecond, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTimeStampInSecond, endTimeStampInSecond, startTimeStampInMillisecond, 99);
                }
                mVodBallPlayer.start();
                if (mThreeEye) {
                    if (!mIpcStatus) {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTimeStampInSecond, endTimeStampInSecond, startTimeStampInMillisecond, 99);
                    } else {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTimeStampInSecond, endTimeStampInSecond, startTimeStampInMillisecond, 99);
                    }
                    mVodBall2Player.start();
                }
            }
        } else {
            mVodPlayer.setDataSourceByLocalRecordTime(mIotId, startTimeStampInSecond, endTimeStampInSecond, startTimeStampInMillisecond, 99);
        }
        // The main player starts after the ball players. The bitrate Runnable is removed before it
        // is posted again, so only one copy is scheduled.
        mVodPlayer.start();
        mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 查询当天的回放列表
     */
    @Override
    public void queryPlayBackList(long time) {
        // time is the day's start in milliseconds; it is kept for queryAndPlayVideoByTime, and the
        // card query receives it in seconds.
        this.beginTimeOfThisDayInMS = time;//当前日的开始时间
        //移除timePartList 中所有的项
        if (timePartlist != null) timePartlist.clear();
        if (alarmTimePartlist != null) alarmTimePartlist.clear();
        // The red and green lists are cleared only when mBinocularLensType is set; otherwise they
        // keep whatever earlier queries put there.
        if (mBinocularLensType) {
            if (alarmTimeGunRedPartlist != null) alarmTimeGunRedPartlist.clear();
            if (alarmTimeGunGreenPartlist != null) alarmTimeGunGreenPartlist.clear();
        }
        if (timeRuleViewPort != null) {
            timeRuleViewPort.clearTimePartLists();
        }
        queryVideoForSomeday(beginTimeOfThisDayInMS / 1000);//查询某一天的录像
    }


    @Override
    public LVPlayerCode startVodRecordingContent(String path) {
        return mVodPlayer.startRecordingContent(path);
    }

    @Override
    public LVPlayerCode stopVodRecordingContent() {
        return mVodPlayer.stopRecordingContent();
    }

    /**
     * Recording from a ball player needs a binocular device, since the player is built only then.
     */
    @Override
    public LVPlayerCode startVodBallRecordingContent(String path) {
        return mVodBallPlayer.startRecordingContent(path);
    }

    @Override
    public LVPlayerCode stopVodBallRecordingContent() {
        return mVodBallPlayer.stopRecordingContent();
    }

    /**
     * 获取未播放列表中下一条要播放的计划
     *
     * @param currentPlayTime
     * @return
     */

    @Override
    public long getNextPlayTime(long currentPlayTime) {
        //判断是否超出所选日期的范围
        List<NewTimeRuleView.TimePart> list = getEventListByType();
        // Searches the list picked by mCurrentEventType, assumed to be in time order. It returns
        // -1 when the list is empty or the time is at or past the last end, the time itself when
        // it lies inside a part, and the next part's start when it lies in a gap. With parts
        // 100–200 and 300–400: 50 gives 100, 150 gives 150, 250 gives 300, and 400 gives -1.
        int size = list.size();
        if (size == 0) {
            return -1;
        }
        if (currentPlayTime >= list.get(size - 1).endTime) {
            return -1;
        }
        int index = 0;
        boolean has = false;
        for (NewTimeRuleView.TimePart timePart : list) {
            if (timePart != null) {
                if (currentPlayTime < timePart.startTime) {
                    has = true;
                    currentPlayTime = timePart.startTime;
                    break;
                } else if (currentPlayTime < timePart.endTime) {
                    has = true;
                    break;
                } else if (currentPlayTime > timePart.endTime && currentPlayTime < list.get(index + 1 >= list.size() ? list.size() - 1 : index + 1).startTime) {
                    has = true;
                    currentPlayTime = list.get(index + 1 >= list.size() ? list.size() - 1 : index + 1).startTime;
                    break;
                }
            }
            index++;
        }
        if (has) {

            return currentPlayTime;
        }
        // 0 is returned only when no part matched, for example when every entry is null.
        return 0;
    }

    @Override
    public long getSelectedEventListEnd() {
        // End of the last part in the selected list, or 0 when that list is empty or its last
        // entry is null.
        List<NewTimeRuleView.TimePart> list = getEventListByType();
        if (list != null && !list.isEmpty() && list.get(list.size() - 1) != null) {
            return list.get(list.size() - 1).endTime;
        }
        return 0;
    }

    /**
     * Always checks the recording list, whatever the event type, and treats each part as
     * half-open: a time equal to a part's end does not count.
     */
    @Override
    public boolean isSelectTimeValid(long time) {
        for (int i = 0; i < timePartlist.size(); i++) {
            NewTimeRuleView.TimePart part = timePartlist.get(i);
            if (time >= part.startTime && time < part.endTime) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LVPlayerCode snapshot(String path) {
        return mLivePlayer.snapShotToFile(path);
    }

    /**
     * The second snapshot comes from the live ball player, which exists only for a binocular
     * device.
     */
    @Override
    public LVPlayerCode snapshot2(String path) {
        return mLiveBallPlayer.snapShotToFile(path);
    }

    @Override
    public LVPlayerCode snapShotToFile(String vodUrlTest) {
        return mVodPlayer.snapShotToFile(vodUrlTest);
    }

    @Override
    public LVPlayerCode snapShotToFile2(String path) {
        return mVodBallPlayer.snapShotToFile(path);
    }

    @Override
    public LVPlayerCode startLiveRecordingContent(String path) {
        return mLivePlayer.startRecordingContent(path);
    }

    @Override
    public LVPlayerCode stopLiveRecordingContent() {
        return mLivePlayer.stopRecordingContent();
    }

    /**
     * Only playType decides this; the actual player states are not consulted.
     */
    @Override
    public boolean isPlayBack() {
        return playType == PLAY_TYPE_PLAYBACK;
    }

    @Override
    public boolean isLive() {
        return playType != PLAY_TYPE_PLAYBACK;
    }

    /**
     * Applies the pause to every playback player built for the device's flags.
     */
    @Override
    public void vodPause() {
        mVodPlayer.pause();
        if (mBinocularLensType) {
            mVodBallPlayer.pause();
            if (mThreeEye) {
                mVodBall2Player.pause();
            }
        }
    }

    @Override
    public void vodResume() {
        mVodPlayer.resume();
        if (mBinocularLensType) {
            mVodBallPlayer.resume();
            if (mThreeEye) {
                mVodBall2Player.resume();
            }
        }
    }

    /**
     * Nothing is stopped when the main player has already ended, and the ball players follow the
     * main player's check instead of their own. mVodPlayer's state is read before the null check,
     * so initVodPlayer must have run.
     */
    @Override
    public void stopVodPlay() {
        if (mVodPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
            if (mVodPlayer != null) {
                mVodPlayer.stop();
                mVodPlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                if (mBinocularLensType) {
                    mVodBallPlayer.stop();
                    if (mThreeEye) {
                        mVodBall2Player.stop();
                    }
                }
            }
        }
    }

    /**
     * Points the live player at its source with a reconnect count of 3, hardware-first decoding
     * and keep-last-frame on stop, then starts it and stamps mStartLiveConnectTime. The callback's
     * startLivePlay is invoked before the player starts.
     */
    @Override
    public void startLivePlay() {
        playType = PLAY_TYPE_LIVE;
        LogUtils.e(TAG, "阿里预连接:" + mIotId);
        // A binocular device with at least two ids uses index 0 for the main player, or index 1
        // when mIpcStatus is set. With fewer ids, the main player keeps whatever source it had
        // before.
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mLivePlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                } else {
                    mLivePlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                }

            }
        } else {
            mLivePlayer.setLiveDataSource(mIotId, LVStreamType.LV_STREAM_TYPE_MAJOR);
        }
        mCallback.startLivePlay();

        mLivePlayer.setReconnectCount(3);
        mLivePlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        mLivePlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);

        mLivePlayer.start();
        mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        mStartLiveConnectTime = System.currentTimeMillis();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        // The ball player takes the id the main player did not use. The second ball player is
        // given the same id as the first, and both use the same reconnect, decoder and drawing
        // settings as the main player.
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            //枪球
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                } else {
                    mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                }
                mLiveBallPlayer.setReconnectCount(3);
                mLiveBallPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                mLiveBallPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                mLiveBallPlayer.start();

                if (mThreeEye) {
                    //枪球
                    if (!mIpcStatus) {
                        mLiveBall2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                    } else {
                        mLiveBall2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                    }
                    mLiveBall2Player.setReconnectCount(3);
                    mLiveBall2Player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                    mLiveBall2Player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                    mLiveBall2Player.start();
                }
            }
        }
    }

    /**
     * Stops every live player built for the device's flags and logs the stop of the main one.
     */
    @Override
    public void stopLivePlay() {
        mLivePlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        if (mBinocularLensType) {
            mLiveBallPlayer.stop();
            if (mThreeEye) {
                mLiveBall2Player.stop();
            }
        }
    }

    @Override
    public void stopCloudPlay() {
        mHlsPlayer.stop();
    }

    /**
     * The URL replaces any earlier cloud source; initCloudPLayer must have run, since the player
     * is used here without a check.
     */
    @Override
    public void startCloudPlay(String sourceUrl) {
        mHlsPlayer.setDataSource(sourceUrl);
        mHlsPlayer.start();
    }


    /**
     * A binocular device with an id list always talks to the first id, whatever mIpcStatus says.
     * Other devices use mIotId.
     */
    @Override
    public void interCommStart() {
        if (mInterComV2 != null) {
            if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
                //枪球
                mInterComV2.start(mDeviceInfo.getAliIpcIotid().get(0));
            } else {
                mInterComV2.start(mIotId);
            }
        }
    }

    @Override
    public void interCommStop() {
        if (mInterComV2 != null) {
            mInterComV2.stop();
        }
    }

    /**
     * Releases every player and talk session built for the device's flags, then removes the
     * bitrate Runnable. The main live and playback players are released without checks, so both
     * initLivePlayer and initVodPlayer must have run.
     */
    @Override
    public void release() {
        mLivePlayer.release();
        if (mInterComV2 != null) {
            mInterComV2.release();
        }
        mVodPlayer.release();
        if (mHlsPlayer != null) {
            mHlsPlayer.release();
        }
        if (mBinocularLensType) {
            mLiveBallPlayer.release();
            mVodBallPlayer.release();
            if (mThreeEye) {
                mLiveBall2Player.release();
                mVodBall2Player.release();
            }
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void setSdCardStatus(boolean sdPlayback) {
        // Read by onResume; while true, a resume does not restart live view.
        mIsSdPlayback=sdPlayback;
    }

    @Override
    public void setSwitchIpc(boolean isSwitchIpc) {
        // Takes effect on the next startLivePlay or queryAndPlayVideoByTime, which read it when
        // choosing ids.
        mIpcStatus = isSwitchIpc;
    }

    @Override
    public Calendar initCalendar() {
        // Creates a fresh Calendar set to the current time, keeps it and returns it to the caller.
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(System.currentTimeMillis()));
        return mCalendar;
    }


    /**
     * 定位到进度时间（回放时有效）
     *
     * @param seek 需跳转进度位置
     */
    @Override
    public void seekTo(long seek) {
        // The same position goes to every playback player that exists for the device's flags.
        mVodPlayer.seekTo(seek);
        if (mBinocularLensType) {
            mVodBallPlayer.seekTo(seek);
            if (mThreeEye) {
                mVodBall2Player.seekTo(seek);
            }
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // The speed goes to the main playback player and, for a binocular device, to each ball
        // playback player.
        mVodPlayer.setPlaybackSpeed(speed);
        if (mBinocularLensType) {
            LogUtils.e("AliPlayerWrapper", "回放枪机设备快进");
            mVodBallPlayer.setPlaybackSpeed(speed);
            if (mThreeEye) {
                mVodBall2Player.setPlaybackSpeed(speed);
            }
        }
    }

    @Override
    public LVPlayerCode startLiveBallRecordingContent(String path) {
        return mLiveBallPlayer.startRecordingContent(path);
    }

    @Override
    public LVPlayerCode stopLiveBallRecordingContent() {
        return mLiveBallPlayer.stopRecordingContent();
    }

    @Override
    public void cloudPlayseekTo(long seek) {
        // Unlike cloudSeekTo below, this does not check for a missing cloud player.
        mHlsPlayer.seekTo(seek);
    }

    @Override
    public void cloudSeekTo(long seek) {
        if (mHlsPlayer != null) {
            mHlsPlayer.seekTo(seek);
        }
    }

    @Override
    public void setWhiteLightSwitch(String whiteLightId, int whiteLight) {
        // Sends a payload of the form {LightAttr: {WhiteLightOn: whiteLight}} through SettingsCtrl
        // to the id given, which can differ from mIotId.
        Map<String, Object> attributes = new HashMap<>();
        Map<String, Object> LightAttr = new HashMap<>();
        //白光灯
        LightAttr.put("WhiteLightOn", whiteLight);
        attributes.put("LightAttr", LightAttr);
        SettingsCtrl.getInstance().updateSettings(whiteLightId, attributes);
    }

    @Override
    public void ptzActionControl(int cmd, int speed) {
        LogUtils.e(TAG, "ptzActionControl action =" + cmd);
        // Sent to the device of mIotId. The reply is only logged and parsed here; nothing is
        // reported back to the caller.
        IPCManager.getInstance().getDevice(mIotId).PTZActionControl(cmd, speed, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, Object result) {
                LogUtils.e("AliPlayerWrapper", "PTZActionControl:" + isSucceed + "       o:" + (result == null ? "null" : String.valueOf(result)));
                if (isSucceed && result != null) {
                    String response = result.toString();
                    int code = JSON.parseObject(response).getInteger("code");
                }
            }
        });
    }

    @Override
    public void seePresetPosition(String mIotId, int coordinateId) {
        // The mIotId parameter shadows the field, so the preset call goes to the id the caller
        // passes.
        IPCManager.getInstance().getDevice(mIotId).seePresetPosition(coordinateId, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object result) {
                LogUtils.d(TAG,
                        "IPanelCallback:" + isSucceed + "  obj:" + (result == null ? "null" : String.valueOf(result)));
            }
        });
    }

    @Override
    public void modifyPresetPositon(String mIotId, int coordinateId, String name) {
        IPCManager.getInstance().getDevice(mIotId).modifyPresetPosition(coordinateId, name, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object result) {
                LogUtils.d(TAG,
                        "IPanelCallback:" + isSucceed + "  obj:" + (result == null ? "null" : String.valueOf(result)));
                // A successful reply is read from data.OperationResult. Status 0 reports the
                // coordinate id and name returned by the device; any other status, or a JSON parse
                // error, reports modifyPresetFail. A failed request gets no callback.
                if (isSucceed && result != null) {
                    String response = result.toString();
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject operationResult = data.getJSONObject("OperationResult");
                        int status = operationResult.getInteger("status");//操作状态 0 成功
                        if (status == 0) {
                            int coordinateID = operationResult.getInteger("coordinateID");
                            String name = operationResult.getString("name");
                            mPresetPositionCallBack.modifyPresetSuccess(coordinateID, name);
                        } else {
                            mPresetPositionCallBack.modifyPresetFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mPresetPositionCallBack.modifyPresetFail();
                    }
                }
            }
        });
    }

    @Override
    public void changeDefinition(int type) {
        // Only values 0 to 3 are sent as StreamVideoQuality; anything else returns without a
        // request.
        if (type < 0 || type > 3) {
            return;
        }

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("StreamVideoQuality", type);
        SettingsCtrl.getInstance().updateSettings(mIotId, attributes);
    }

    @Override
    public void addPresetPosition(String mIotId, String name) {
        IPCManager.getInstance().getDevice(mIotId).addPresetPosition(name, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object result) {
                LogUtils.d(TAG,
                        "IPanelCallback:" + isSucceed + "  obj:" + (result == null ? "null" : String.valueOf(result)));
                // Status 0 reports the new coordinate id and name; any other status is passed to
                // addPresetFail. A JSON parse error or a failed request is only logged.
                if (isSucceed && result != null) {
                    String response = result.toString();
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject operationResult = data.getJSONObject("OperationResult");
                        int status = operationResult.getInteger("status");//操作状态 0 成功
                        if (status == 0) {
                            int coordinateID = operationResult.getInteger("coordinateID");
                            String name = operationResult.getString("name");
                            mPresetPositionCallBack.addPresetSuccess(coordinateID, name);
                        } else {
                            mPresetPositionCallBack.addPresetFail(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getPresetPosition(String mIotId) {
        IPCManager.getInstance().getDevice(mIotId).getPresetPosition(new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object result) {
                LogUtils.d(TAG,
                        "IPanelCallback:" + isSucceed + "  obj:" + (result == null ? "null" : String.valueOf(result)));
                // Each ptz_coordinate entry becomes a bean with its id and name, in reply order. A
                // missing array or a failed request gives no callback.
                if (isSucceed && result != null) {
                    String response = result.toString();
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject operationResult = data.getJSONObject("OperationResult");
                        JSONArray ptzCoordinates = operationResult.getJSONArray("ptz_coordinate");
                        if (ptzCoordinates != null) {
                            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateList = new ArrayList<>();
                            for (int i = 0; i < ptzCoordinates.size(); i++) {
                                JSONObject ptzCoordinate = ptzCoordinates.getJSONObject(i);
                                int coordinateID = ptzCoordinate.getInteger("coordinateID");
                                String name = ptzCoordinate.getString("name");
                                GetPresetPositionResponseEvent.PtzCoordinateBean ptzCoordinateBean = new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID, name);
                                ptzCoordinateList.add(ptzCoordinateBean);
                            }
                            mPresetPositionCallBack.getPresetSuccess(ptzCoordinateList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void deletePresetPosition(String mIotId, List<PtzCoordinateBean> list) {
        IPCManager.getInstance().getDevice(mIotId).deletePresetPosition(list, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object result) {
                LogUtils.d(TAG,
                        "IPanelCallback:" + isSucceed + "  obj:" + (result == null ? "null" : String.valueOf(result)));
                // On status 0 the deleted coordinate ids are read from ptz_coordinate; if that
                // array is missing, no callback follows. A nonzero status or a JSON parse error
                // reports deletePresetFail.
                if (isSucceed && result != null) {
                    String response = result.toString();
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject operationResult = data.getJSONObject("OperationResult");
                        int status = operationResult.getInteger("status");
                        if (status == 0) {//status操作状态 0 成功
                            JSONArray ptzCoordinates = operationResult.getJSONArray("ptz_coordinate");
                            if (ptzCoordinates != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdList = new ArrayList<>();
                                for (int i = 0; i < ptzCoordinates.size(); i++) {
                                    JSONObject ptzCoordinate = ptzCoordinates.getJSONObject(i);
                                    int coordinateID = ptzCoordinate.getInteger("coordinateID");
                                    DeletePresetPositionResponseEvent.CoordinateIdBean coordinateIdBean = new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID);
                                    coordinateIdList.add(coordinateIdBean);
                                }
                                mPresetPositionCallBack.deletePresetSuccess(coordinateIdList);
                            }

                        } else {

                            mPresetPositionCallBack.deletePresetFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mPresetPositionCallBack.deletePresetFail();
                    }
                }
            }
        });
    }

    /**
     * Playback position in milliseconds, or 0 before initVodPlayer has run.
     */
    @Override
    public long getCurrentPosition() {
        if (mVodPlayer != null) {
            return mVodPlayer.getCurrentPositionMs();//回放进度（毫秒）
        } else {
            return 0;
        }
    }

    @Override
    public long getCloudCurrentPosition() {
        if (mHlsPlayer != null) {
            return mHlsPlayer.getCurrentPositionMs();//回放进度（毫秒）
        } else {
            return 0;
        }
    }

    @Override
    public long getCloudPlayDuration() {
        if (mHlsPlayer != null) {
            return mHlsPlayer.getDurationMs();//时长（毫秒）
        } else {
            return 0;
        }
    }

    @Override
    public LVPlayerState getCloudPlayState() {
        if (mHlsPlayer != null) {
            return mHlsPlayer.getPlayerState();
        } else {
            return LVPlayerState.STATE_IDLE;
        }
    }

    /**
     * Returns isMute, so true means the cloud player is silent.
     */
    @Override
    public boolean getCloudVolume() {
        return mHlsPlayer.isMute();
    }

    /**
     * First checks against the recording list: no parts, or a time at or past the last recording's
     * end, gives -1. The search then uses the list selected by mCurrentEventType, and an empty one
     * there gives 0. With parts 100–200 and 300–400: 50 gives 100, 150 gives 150, and 250 gives
     * 300.
     */
    @Override
    public long playBackTime(long chooseTime) {
        if (timePartlist == null || timePartlist.isEmpty()) {
            return -1;
        }
        NewTimeRuleView.TimePart mimeMaxLenthPart = timePartlist.get(timePartlist.size() - 1);
        if (mimeMaxLenthPart == null) {
            return -1;
        }
        if (chooseTime >= mimeMaxLenthPart.endTime) {
            return -1;
        }
        List<NewTimeRuleView.TimePart> list = getEventListByType();
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int index = 0;
        long defaultReturn = 0;

        for (NewTimeRuleView.TimePart part : list) {
            if (part != null) {
                if (chooseTime < part.startTime) {
                    defaultReturn = part.startTime;
                    return defaultReturn;
                }
            }
            if (part != null && part.startTime <= chooseTime && chooseTime < part.endTime) {
                LogUtils.d(TAG, "命中 startTime:" + part.startTime + ", endTime:" + part.endTime + ", currentTime:" + chooseTime);
                defaultReturn = chooseTime;
                return defaultReturn;
            }

            ++index;
            // The index is clamped like in getNextPlayTime. Unlike that method, a time exactly
            // equal to the next start counts as a gap hit and returns that start.
            index = index >= list.size() ? list.size() - 1 : index;
            NewTimeRuleView.TimePart partNext = list.get(index);
            if (partNext != null && part != null && chooseTime > part.endTime && chooseTime <= partNext.startTime) {
                LogUtils.d(TAG, "命中2 startTime:" + part.startTime + ", endTime:" + part.endTime + ", currentTime:" + chooseTime);
                defaultReturn = partNext.startTime;
                return defaultReturn;
            }
        }

        return defaultReturn;
    }


    /**
     * Every second it reports the bitrate of each live or playback player that is buffering or
     * ready, then posts itself again. startLivePlay and queryAndPlayVideoByTime remove it before
     * posting, and release removes it for good.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mLivePlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mLivePlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                getLiveBitRate();
            }
            if (mVodPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                getVodBitRate();
            }
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * Reads the bitrate from the current play info, passes it to onBitRate, and also returns it; 0
     * when the live player was never built.
     */
    @Override
    public int getLiveBitRate() {
        if (mLivePlayer != null) {
            LVPlayInfo info = mLivePlayer.getCurrentPlayInfo();
            if (mCallback != null)
                mCallback.onBitRate(info.bitRate);
            return info.bitRate;
        }
        return 0;
    }

    @Override
    public int getVodBitRate() {
        if (mVodPlayer != null) {
            LVPlayInfo info = mVodPlayer.getCurrentPlayInfo();
            if (mCallback != null)
                mCallback.onBitRate(info.bitRate);
            return info.bitRate;
        }
        return 0;
    }

    /**
     * The flag goes to mute, so true silences cloud playback; audio focus is requested first.
     */
    @Override
    public void setCloudVolume(boolean isOpen) {
        mHlsPlayer.audioFocus();
        mHlsPlayer.mute(isOpen);
    }

    private void queryAlarmTimeList(long dayZeroTime, long startTimeInSeconds, long endTimeInSeconds) {
        // Asynchronous query of alarm times in the window, 90 per page. The same arguments go to
        // processAlarmTimeResponse so it can continue paging.
        IPCManager.getInstance().getDevice(mIotId).queryAlarmTimeList(startTimeInSeconds, endTimeInSeconds, ALARM_TIME_PAGE_SIZE, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object result) {
                processAlarmTimeResponse(isSucceed, result, dayZeroTime, startTimeInSeconds, endTimeInSeconds);
            }
        });
    }

    /**
     * Each comma-separated timestamp becomes a 90-second part measured from dayZeroTime; for
     * example, 1003600 with a day origin of 1000000 gives 3600 to 3690. A failed request, an empty
     * reply or a code other than 200 ends without any callback.
     */
    private void processAlarmTimeResponse(boolean isSucceed, Object result, long dayZeroTime, long startTimeInSeconds, long endTimeInSeconds) {
        if (isSucceed && result != null) {
            String response = result.toString();
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    if (json.containsKey("code") && json.getInteger("code") == 200) {
                        if (json.containsKey("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");

                            // datalist is split before the empty check. A missing datalist
                            // therefore throws into the catch, which delivers the list so far.
                            String[] str = datalist.split(",");
                            // An empty datalist with a positive num also reaches the catch,
                            // because splitting an empty string yields one empty element that
                            // parseLong rejects.
                            if (!TextUtils.isEmpty(datalist) || num > 0) {//有数据的情况下
                                for (int i = 0; i < str.length; i++) {
                                    long currentTime = Long.parseLong(str[i]) - dayZeroTime;
                                    NewTimeRuleView.TimePart part = new NewTimeRuleView.TimePart();
                                    part.startTime = (int) (currentTime);
                                    part.endTime = (int) (currentTime + 90);
                                    alarmTimePartlist.add(part);
                                }
                            }

                            // Paging is driven by the server's num, not by the number of split
                            // entries. A short or oversized page reports the list. Exactly 90
                            // queries again from the last timestamp to the original end.
                            if (num < ALARM_TIME_PAGE_SIZE) {
                                mCallback.queryAlarmRedListEndNew(alarmTimePartlist);
                            } else if (num == ALARM_TIME_PAGE_SIZE) {
                                queryAlarmTimeList(dayZeroTime, Long.parseLong(str[str.length - 1]), endTimeInSeconds);
                            } else {
                                mCallback.queryAlarmRedListEndNew(alarmTimePartlist);

                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.queryAlarmRedListEndNew(alarmTimePartlist);

                }
            }

        }
    }

    //枪球代码
    private void queryDetRecordAlarmList(long dayZeroTime, long startTimeInSeconds, long endTimeInSeconds, int filterType) {
        // Asynchronous query of detection alarm times for filterType in the window, 90 per page.
        // The reply goes to processDetRecordAlarmList with the same arguments so paging can
        // continue.
        IPCManager.getInstance().getDevice(mIotId).queryDetRecordAlarmList(startTimeInSeconds, endTimeInSeconds, ALARM_TIME_PAGE_SIZE, filterType, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object result) {
                processDetRecordAlarmList(isSucceed, result, dayZeroTime, startTimeInSeconds, endTimeInSeconds, filterType);
            }
        });
    }

    //枪球代码
    private void processDetRecordAlarmList(boolean isSucceed, Object result, long dayZeroTime, long startTimeInSeconds, long endTimeInSeconds, int filterType) {
        // Parses replies the same way as processAlarmTimeResponse, but sends filterType 64 to the
        // red list and 256 to the green list. Any other filter type is parsed and then ignored.
        if (isSucceed && result != null) {
            String response = result.toString();
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    if (json.containsKey("code") && json.getInteger("code") == 200) {
                        if (json.containsKey("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            // A failed reply delivers no callback; an unparsable one delivers the
                            // list so far. Neither is retried.
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");
                            String[] str = datalist.split(",");
                            int endflag = data.getIntValue("endflag");//结束标志（0-未结束，1-已结束）

                            if (filterType == 64) {
                                if (!TextUtils.isEmpty(datalist) || num > 0) {//有数据的情况下
                                    for (int i = 0; i < str.length; i++) {
                                        long currentTime = Long.parseLong(str[i]) - dayZeroTime;
                                        NewTimeRuleView.TimePart part = new NewTimeRuleView.TimePart();
                                        part.startTime = (int) (currentTime);
                                        part.endTime = (int) (currentTime + 90);
                                        alarmTimeGunRedPartlist.add(part);
                                    }
                                }
                                // A short page or endflag 1 ends the query. Otherwise the next
                                // test holds whenever endflag is 0, even for a page longer than
                                // 90. The final else runs only when num is above 90 and endflag is
                                // neither 0 nor 1.
                                if (num < ALARM_TIME_PAGE_SIZE || endflag == 1) {
                                    mCallback.queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                                } else if (num == ALARM_TIME_PAGE_SIZE || endflag == 0) {
                                    queryDetRecordAlarmList(dayZeroTime, Long.parseLong(str[str.length - 1]), endTimeInSeconds, filterType);
                                } else {
                                    mCallback.queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                                }
                            } else if (filterType == 256) {
                                if (!TextUtils.isEmpty(datalist) || num > 0) {//有数据的情况下
                                    for (int i = 0; i < str.length; i++) {
                                        long currentTime = Long.parseLong(str[i]) - dayZeroTime;
                                        NewTimeRuleView.TimePart part = new NewTimeRuleView.TimePart();
                                        part.startTime = (int) (currentTime);
                                        part.endTime = (int) (currentTime + 90);
                                        alarmTimeGunGreenPartlist.add(part);
                                    }
                                }
                                if (num < ALARM_TIME_PAGE_SIZE || endflag == 1) {
                                    mCallback.queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                                } else if (num == ALARM_TIME_PAGE_SIZE || endflag == 0) {
                                    queryDetRecordAlarmList(dayZeroTime, Long.parseLong(str[str.length - 1]), endTimeInSeconds, filterType);
                                } else {
                                    mCallback.queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);

                                }
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error reports the list gathered so far for the matching colour;
                    // other filter types get nothing.
                    if (filterType == 64) {
                        mCallback.queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                    } else if (filterType == 256) {
                        mCallback.queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                    }
                }
            }

        }
    }

    /**
     * Never returns null. Event types other than 6 and 8 fall back to the recording list.
     */
    private List<NewTimeRuleView.TimePart> getEventListByType() {
        List<NewTimeRuleView.TimePart> list = null;
        switch (mCurrentEventType) {
            //枪球红色事件列表
            case 6:
                list = alarmTimeGunRedPartlist;
                break;
            //枪球绿色事件列表
            case 8:
                list = alarmTimeGunGreenPartlist;
                break;
            default:
                list = timePartlist;
                break;
        }
        return list;
    }
}
