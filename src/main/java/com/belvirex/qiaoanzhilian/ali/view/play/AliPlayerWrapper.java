/*
 * Wraps the LinkVisual live, record (VOD) and cloud players behind PlayerAdapterInterface for one
 * camera, and drives one or two extra lens players in step with them on binocular and three-camera
 * devices. initLivePlayer must run first, because it stores the device, the
 * PlayStateChangeCallback and the lens flags that most methods read. initVodPlayer must follow
 * before playback, the lifecycle calls or the bit-rate poll. Player events go to the callback, and
 * playType records whether live or playback started last. Day timelines come from chained, paged
 * device queries that fill timePartlist and three alarm lists; each chain ends with a callback
 * that delivers its list.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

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
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz_am.tracer.CameraLogManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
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

import org.greenrobot.eventbus.EventBus;

public class AliPlayerWrapper extends BaseWrapper implements PlayerAdapterInterface {
    private static final String TAG = "AliPlayerWrapper";
    /**
     * Records per card-record request. initLivePlayer sets it to 200 for the newer timeline
     * protocol and to 100 otherwise, and loadMorePlayBackTimeList reads this field for each
     * follow-up page instead of the page size it was given.
     */
    public int CARD_PAGE_SIZE = 100;
    /**
     * Serves two roles: the page size of each alarm query, and the width in seconds given to each
     * alarm mark on the timeline. An alarm at offset 7200 therefore becomes the part 7200 to 7290.
     */
    private final int ALARM_TIME_PAGE_SIZE = 90;
    /**
     * Only PLAY_TYPE_PLAYBACK is compared directly, so isLive is true for any playType other than
     * 1.
     */
    private static int PLAY_TYPE_PLAYBACK = 1;
    private static int PLAY_TYPE_LIVE = 0;
    /**
     * 0 selects JSON RecordList pages and 99 selects Base64 TimeListBase64V1 pages. initLivePlayer
     * sets this together with CARD_PAGE_SIZE, and the two response branches parse differently.
     */
    public int CARD_STREAM_TYPE = 0;
    private TextView tv_scan_time;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Main live player. It plays mIotId on single-lens devices, or one of the two binocular ids
     * chosen through mIpcStatus.
     */
    private LVLivePlayer mLivePlayer;
    private LVLiveIntercom mInterComV2;
    private LVVodPlayer mVodPlayer;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private CameraConnectLogHelper mVodPlayerConnectLogHelper;
    /**
     * Cloud player. startCloudPlay, stopCloudPlay, setCloudVolume, getCloudVolume and
     * cloudPlayseekTo need initCloudPLayer to have run first. The position, duration and state
     * getters fall back to 0 or STATE_IDLE instead.
     */
    private LVVodPlayer mHlsPlayer;
    private AliZoomableTextureView mHlsPlayerTextureView;
    private Activity mActivity;
    /**
     * Extra live players: the first exists only on binocular devices and the second only on
     * three-camera devices. Each method that drives them checks the same flags first.
     */
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveBall2Player;

    private AliZoomableTextureView mLiveTextureView;
    private AliZoomableTextureView mLiveBallTextureView;
    private AliZoomableTextureView mLiveBall2TextureView;

    /**
     * Extra VOD players, created by initVodPlayer under the same binocular and three-camera flags
     * as the live ones.
     */
    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodBall2Player;

    private AliZoomableTextureView playerTextureView;
    private AliZoomableTextureView playerBallTextureView;
    private AliZoomableTextureView playerBall2TextureView;
    private TimeRuleView timeRuleViewPort;
    private TimeRuleView timeRuleViewLand;
    /**
     * Taken from mDeviceInfo.getUId() in initLivePlayer. It is the IPCManager device key for the
     * timeline, alarm and PTZ requests, and the stream source on single-lens devices.
     */
    private String mIotId;
    /**
     * Start of the selected day in milliseconds. queryPlayBackList stores it and
     * queryAndPlayVideoByTime reads it to bound its request, so a day must be queried before
     * playing from it.
     */
    private long beginTimeOfThisDayInMS;
    /**
     * Recorded segments for the queried day, as offsets in seconds from the day start.
     * queryPlayBackList clears it, addPlaybackTimeList appends to it, and
     * setTimeRuleViewCurrentTime replaces it with its merged form before delivery.
     */
    private List<TimeRuleView.TimePart> timePartlist = new ArrayList<>();
    /**
     * Alarm marks added by processAlarmTimeResponse and delivered through queryAlarmRedListEnd.
     */
    private List<TimeRuleView.TimePart> alarmTimePartlist = new ArrayList<>();
    /**
     * Filled by processDetRecordAlarmList for type 64 and type 256 respectively. queryPlayBackList
     * clears them only on binocular devices.
     */
    private List<TimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList<>();
    private List<TimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList<>();
    public String mItemBgPath = null;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this wrapper. The bit-rate poll runs on it.
     */
    private Handler handler = new Handler();
    private Calendar mCalendar;
    /**
     * Set to PLAY_TYPE_LIVE by realStartLivePlay and to PLAY_TYPE_PLAYBACK by
     * queryAndPlayVideoByTime. onResume uses it to choose which player to restart.
     */
    private int playType = 0;
    private boolean mBinocularLensType = false;
    private boolean mThreeEye = false;
    private boolean mIsSdPlayback = false;
    /**
     * Lens order switch. With false, the main players get the first id in getAliIpcIotid and the
     * ball players get the second; true reverses this.
     */
    private boolean mIpcStatus = false;
    /**
     * Taken just after the live start and handed to the connect-log helper on the first rendered
     * frame, so it measures how long connecting took.
     */
    private long mStartLiveConnectTime = 0;
    private boolean mIsInit = true;

    public PresetPositionCallBack mPresetPositionCallBack;
    /**
     * Turns false once the user picks either start option in the mobile-data dialog. Later
     * startLivePlay calls then start without prompting.
     */
    private boolean mShouldShowDataDialogIfNeed = true;

    /**
     * Only an activity implementing PopQueueView supplies a dialog queue. Otherwise queue stays
     * null, and startLivePlay starts at once without the mobile-data prompt.
     */
    public AliPlayerWrapper(Activity activity) {
        mActivity = activity;
        if (mActivity instanceof PopQueueView) {
            queue = ((PopQueueView) mActivity).getQueue();
        }

    }

    /**
     * Turns one page of records into timeline parts relative to dayTime, all in seconds. A record
     * is kept when it overlaps [startTime, endTime), and it is not clipped. With a window of 1000
     * to 2000, a record 900 to 1100 is kept, while 2000 to 2100 and 800 to 1000 are skipped. Parts
     * already in timePartlist, as TimePart.equals judges, are not added again. This matters
     * because each follow-up page starts at the previous page's boundary time.
     */
    private void addPlaybackTimeList(JSONArray data, long dayTime, long startTime, long endTime, int streamType, String timelist) {
        if (streamType == 0) {
            for (int i = 0; i < data.size(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                long BeginTime = Long.parseLong(jsonObject.getString("BeginTime"));
                long EndTime = Long.parseLong(jsonObject.getString("EndTime"));
                if (BeginTime >= endTime || EndTime <= startTime) {
                    continue;
                }
                TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                // Both timestamps are cast to int before the subtraction, so a record beginning at
                // dayTime + 3600 gets startTime 3600.
                timePart.startTime = (int) BeginTime - (int) dayTime;//获取这TimePart在时间轴上的起始时间
                timePart.endTime = (int) EndTime - (int) dayTime;//获取这TimePart在时间轴上的结束时间
                if (!timePartlist.contains(timePart)) timePartlist.add(timePart);
            }
            LogUtils.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtils.e(TAG, "timePartlist=\n" + timePartlist.toString());
        } else if (streamType == 99) {
            // The count of records is hex.length()/16. Record i is read at byte offset 8*i: a
            // start in seconds, plus a duration that is added to form the end. A record starting
            // at 5000 with duration 60 spans 5000 to 5060 before dayTime is subtracted.
            String hex = HexUtil.bytesToHexString(Base64.decode(timelist));
            LogUtils.e(TAG, "hex.length:" + hex.length() / 16 + "   base64解密：" + hex);
            LogUtils.e(TAG, "Base64.decode(sbs)：" + Base64.decode(timelist).length);
            LogUtils.e(TAG, "总共" + hex.length() / 16 + "个文件");
            for (int i = 0; i < hex.length() / 16; i++) {
                int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timelist), (8 * i), 4));//秒级
                int durationTime = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(timelist), (8 * i), 8), 4);
                int objEndTime = objStartTime + durationTime;
                LogUtils.e(TAG, "第" + i + "个文件  objStartTime:" + objStartTime + "   objEndTime:" + objEndTime + "   durationTime:" + durationTime);
                // The same overlap test as the JSON branch, with the window bounds narrowed to
                // int.
                if (objStartTime >= (int) endTime || objEndTime <= (int) startTime) { //不在匹配的时间段内
                    continue;
                }
                TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                timePart.startTime = objStartTime - (int) dayTime;//获取这TimePart在时间轴上的起始时间
                timePart.endTime = objEndTime - (int) dayTime;//获取这TimePart在时间轴上的结束时间
                if (!timePartlist.contains(timePart)) timePartlist.add(timePart);
            }
        }

    }

    /**
     * Entry point for one page of card records. It always allows one retry, so each follow-up page
     * from loadMorePlayBackTimeList gets its own retry as well.
     */
    private void getCardVideoList(long dayTime, long startTime, long endTime, int pageSize, int streamType) {
        LogUtils.d(TAG, "getCardVideoList          startTime:" + startTime + "          endTime:" + endTime);
        getCardVideoListInter(dayTime, startTime, endTime, pageSize, streamType, true);
    }

    /**
     * Sends the query to the mIotId device. Every request parameter is carried into
     * processCardVideoListResponse, which builds both the retry and the next page from them.
     */
    private void getCardVideoListInter(long dayTime, long startTime, long endTime, int pageSize, int streamType, boolean needSendAgain) {
        IPCManager.getInstance().getDevice(mIotId).queryCardRecordList(startTime, endTime, pageSize, streamType, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, Object response) {
                LogUtils.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);
                processCardVideoListResponse(isSucceed, response, dayTime, startTime, endTime, pageSize, streamType, needSendAgain);
            }
        });
    }

    /**
     * Works out the next window after a page that held exactly the page size. The first two
     * records decide the order. If the first begins earlier, the list is ascending and the next
     * request runs from the last record's EndTime to endTime; otherwise it runs from startTime to
     * the last record's BeginTime. Example: a window of 0 to 86399, ascending, with a last EndTime
     * of 40000 gives the next window 40000 to 86399. When the boundary has already reached the
     * window edge, setTimeRuleViewCurrentTime ends the chain.
     */
    private void loadMorePlayBackTimeList(JSONArray data, long dayTime, long startTime, long endTime, int streamType, String timelist) {
        if (streamType == 0) {
            // A null page or a one-record page returns here without setTimeRuleViewCurrentTime, so
            // no queryRecordListEnd is sent on this path.
            if (data == null) return;
            if (data.size() < 2) return;
            JSONObject firstObj = data.getJSONObject(0);
            JSONObject lastObj = data.getJSONObject(1);

            long firstTime = firstObj.getLong("BeginTime");
            long secondTime = lastObj.getLong("BeginTime");
            boolean isOrder = (firstTime < secondTime);
            if (isOrder) {
                long time = data.getJSONObject(data.size() - 1).getLong("EndTime");
                if (time < endTime) {
                    LogUtils.e(TAG, "loadMorePlayBackTimeList:isOrder==true:  time:" + time + "  endTime" + endTime);
                    getCardVideoList(dayTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }
            } else {
                long time = data.getJSONObject(data.size() - 1).getLong("BeginTime");
                if (time > startTime) {
                    LogUtils.e(TAG, "loadMorePlayBackTimeList:isOrder==false:  time:" + startTime + "  time" + time);
                    getCardVideoList(dayTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }
            }
        } else if (streamType == 99) {
            // Here size is one less than the record count, so fewer than three records returns
            // without delivery. The order is judged from the start times of records 0 and 1.
            String hex = HexUtil.bytesToHexString(Base64.decode(timelist));
            int size = hex.length() / 16 - 1;
            if (size < 2) return;
            int firstTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timelist), 0, 4));
            int lastTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timelist), 8, 4));
            boolean isOrder = (firstTime < lastTime);
            if (isOrder) {
                // Ascending: the next window starts at the start time of the last record, index
                // count-1. With 200 records, a last start of 50000 and an endTime of 86399, the
                // next window is 50000 to 86399.
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timelist), 8 * (hex.length() / 16 - 1), 4));
                if (time < endTime) {
                    getCardVideoList(dayTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }
            } else {
                // Descending: the next window ends at the start time of the record at index
                // count-2.
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timelist), 8 * (hex.length() / 16 - 1 - 1), 4));
                if (time > startTime) {
                    getCardVideoList(dayTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                } else {
                    setTimeRuleViewCurrentTime();
                }
            }
        }

    }

    /**
     * Handles one page of alarm timestamps. With code 200, each comma-separated value in datalist
     * becomes a part ALARM_TIME_PAGE_SIZE seconds wide, relative to dayTime, appended to
     * alarmTimePartlist. num steers the paging: below 90 or above 90 ends with
     * queryAlarmRedListEnd, and exactly 90 requests the next page. A failed call, a null or empty
     * response, another code, or a missing data object stops without any callback. A parse error
     * delivers the list gathered so far.
     */
    private void processAlarmTimeResponse(boolean isSucceed, Object response, long dayTime, long startTime, long endTime) {
        if (isSucceed && response != null) {
            String timeList = response.toString();
            if (!TextUtils.isEmpty(timeList)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(timeList);
                    if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 200) {
                        if (jsonObject.containsKey("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) return;
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");
                            // A missing datalist throws here and lands in the catch block, which
                            // reports the list collected so far.
                            String[] alarmTime = datalist.split(",");
                            // An empty datalist with num 0 adds nothing and then ends, because 0 <
                            // 90. With num above 0 but an empty datalist, the single empty entry
                            // fails Long.parseLong and the catch delivers the list.
                            if (!TextUtils.isEmpty(datalist) || (num > 0)) {
                                for (int i = 0; i < alarmTime.length; i++) {  //获取时间段列表
                                    long aTime = Long.parseLong(alarmTime[i]);
                                    long absolutelyTime = aTime - dayTime;
                                    TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                                    timePart.startTime = (int) absolutelyTime;
                                    timePart.endTime = (int) absolutelyTime + ALARM_TIME_PAGE_SIZE;//绝对时间转换为时间轴上的相对时间
                                    alarmTimePartlist.add(timePart);
                                }
                            }
                            if (num < ALARM_TIME_PAGE_SIZE) {  //1、不够一页，加载结束
                                mCallback.queryAlarmRedListEnd(alarmTimePartlist);
                            } else if (num == ALARM_TIME_PAGE_SIZE) { // 2、刚好是一页，后面可能还有
                                // The next page starts at this page's last timestamp and keeps the
                                // same dayTime and endTime.
                                long lastTime = Long.parseLong(alarmTime[alarmTime.length - 1]);
                                queryAlarmTimeList(dayTime, lastTime, endTime);

                            } else {                         // 3、多了一页，    加载结束
                                mCallback.queryAlarmRedListEnd(alarmTimePartlist);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.queryAlarmRedListEnd(alarmTimePartlist);
                }
            }
        }
    }

    /**
     * Handles one card-record page and decides what comes next. With code 200 it appends the page
     * to timePartlist. It ends with setTimeRuleViewCurrentTime when the page holds fewer or more
     * records than pageSize, and asks loadMorePlayBackTimeList for the next window when it holds
     * exactly pageSize. Example: with pageSize 100, a page of 37 records ends the chain and a page
     * of 100 fetches more.
     */
    private void processCardVideoListResponse(boolean isSucceed, Object response, long dayTime, long startTime, long endTime, int pageSize, int streamType, boolean needSendAgain) {
        LogUtils.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + isSucceed + " response:" + (response != null ? response.toString() : "null"));
        if (isSucceed && response != null) {
            String timeList = response.toString();
            if (!TextUtils.isEmpty(timeList)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(timeList);
                    if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 200) {
                        if (jsonObject.containsKey("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) return;

                            // Only stream types 0 and 99 are handled. Any other value returns with
                            // nothing delivered.
                            if (streamType == 0) {
                                JSONArray RecordList = data.getJSONArray("RecordList");
                                if (RecordList != null) {
                                    addPlaybackTimeList(RecordList, dayTime, startTime, endTime, streamType, null);
                                    if (RecordList.size() < pageSize) {  //1、不够一页，加载结束,  setTimeRuleViewCurrentTime
                                        LogUtils.e(TAG, "加载aaaa");
                                        setTimeRuleViewCurrentTime();

                                    } else if (RecordList.size() == pageSize) { // 2、刚好是一页，后面可能还有
                                        LogUtils.e(TAG, "加载bbbb");
                                        loadMorePlayBackTimeList(RecordList, dayTime, startTime, endTime, streamType, null);

                                    } else {                         // 3、多了一页，    加载结束   setTimeRuleViewCurrentTime
                                        setTimeRuleViewCurrentTime();
                                        LogUtils.e(TAG, "加载cccc");
                                    }
                                }
                            } else if (streamType == 99) {
                                String timelist = data.getString("TimeListBase64V1");
                                if (timelist != null) {
                                    addPlaybackTimeList(null, dayTime, startTime, endTime, streamType, timelist);
                                    int size = 0;
                                    String hex = HexUtil.bytesToHexString(Base64.decode(timelist));
                                    // size is the record count (8 bytes, 16 hex characters, each).
                                    // With pageSize 200, exactly 200 records count as a full page.
                                    size = hex.length() / 16;
                                    // The same three-way split as the JSON branch, counting
                                    // decoded records instead of array entries.
                                    if (size < pageSize) {  //1、不够一页，加载结束,  setTimeRuleViewCurrentTime
                                        LogUtils.e(TAG, "加载11111111111");
                                        setTimeRuleViewCurrentTime();

                                    } else if (size == pageSize) { // 2、刚好是一页，后面可能还有
                                        LogUtils.e(TAG, "加载2222222222");
                                        loadMorePlayBackTimeList(null, dayTime, startTime, endTime, streamType, timelist);

                                    } else {                         // 3、多了一页，    加载结束   setTimeRuleViewCurrentTime
                                        LogUtils.e(TAG, "加载333333333");
                                        setTimeRuleViewCurrentTime();
                                    }
                                }
                            }

                        }
                        // Every response with code 200 returns here, including one whose data or
                        // list is missing. Only failures, empty responses, other codes and parse
                        // errors reach the retry below.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "processCardVideoListResponse json process error");
                }
            }
        }
        // The retry passes needSendAgain false, so a page is requested at most twice. After a
        // second failure no queryRecordListEnd follows.
        if (needSendAgain) {
            getCardVideoListInter(dayTime, startTime, endTime, pageSize, streamType, false);
            LogUtils.e(TAG, "加载dddd");
        }
    }

    /**
     * Uses the same paging as processAlarmTimeResponse for alarm records of type 64, delivered
     * through queryAlarmGunRedListEnd, or type 256, delivered through queryAlarmGunGreenListEnd.
     * Any other type parses the reply and does nothing. endflag also steers the paging: endflag 1
     * ends the chain whatever num is, and endflag 0 fetches the next page even past 90. So a page
     * of 95 with endflag 0 continues, while 95 with endflag 2 ends.
     */
    private void processDetRecordAlarmList(boolean isSucceed, Object response, long dayTime, long startTime, long endTime, int type) {
        if (isSucceed && response != null) {
            String timeList = response.toString();
            if (!TextUtils.isEmpty(timeList)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(timeList);
                    if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 200) {
                        if (jsonObject.containsKey("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) return;
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");
                            // split runs before the type check, so a missing datalist throws for
                            // either type and the catch reports the list built so far.
                            String[] alarmTime = datalist.split(",");
                            int finished = data.getIntValue("endflag");
                            if (type == 64) {
                                if (!TextUtils.isEmpty(datalist) || (num > 0)) {
                                    for (int i = 0; i < alarmTime.length; i++) {  //获取时间段列表
                                        long aTime = Long.parseLong(alarmTime[i]);
                                        long absolutelyTime = aTime - dayTime;
                                        TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                                        timePart.startTime = (int) absolutelyTime;
                                        timePart.endTime = (int) absolutelyTime + ALARM_TIME_PAGE_SIZE;//绝对时间转换为时间轴上的相对时间
                                        alarmTimeGunRedPartlist.add(timePart);
                                    }
                                }
                                if (num < ALARM_TIME_PAGE_SIZE || finished == 1) {  //1、不够一页，加载结束
                                    mCallback.queryAlarmGunRedListEnd(alarmTimeGunRedPartlist);
                                } else if (num == ALARM_TIME_PAGE_SIZE || finished == 0) { // 2、刚好是一页，后面可能还有
                                    long lastTime = Long.parseLong(alarmTime[alarmTime.length - 1]);
                                    queryDetRecordAlarmList(dayTime, lastTime, endTime, type);
                                } else {                         // 3、多了一页，    加载结束
                                    mCallback.queryAlarmGunRedListEnd(alarmTimeGunRedPartlist);
                                }
                            } else if (type == 256) {
                                if (!TextUtils.isEmpty(datalist) || (num > 0)) {
                                    for (int i = 0; i < alarmTime.length; i++) {  //获取时间段列表
                                        long aTime = Long.parseLong(alarmTime[i]);
                                        long absolutelyTime = aTime - dayTime;
                                        TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                                        timePart.startTime = (int) absolutelyTime;
                                        timePart.endTime = (int) absolutelyTime + ALARM_TIME_PAGE_SIZE;//绝对时间转换为时间轴上的相对时间
                                        alarmTimeGunGreenPartlist.add(timePart);
                                    }
                                }
                                if (num < ALARM_TIME_PAGE_SIZE || finished == 1) {  //1、不够一页，加载结束
                                    mCallback.queryAlarmGunGreenListEnd(alarmTimeGunGreenPartlist);
                                } else if (num == ALARM_TIME_PAGE_SIZE || finished == 0) { // 2、刚好是一页，后面可能还有
                                    long lastTime = Long.parseLong(alarmTime[alarmTime.length - 1]);
                                    queryDetRecordAlarmList(dayTime, lastTime, endTime, type);
                                } else {                         // 3、多了一页，    加载结束
                                    mCallback.queryAlarmGunGreenListEnd(alarmTimeGunGreenPartlist);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (type == 64) {
                        mCallback.queryAlarmGunRedListEnd(alarmTimeGunRedPartlist);
                    } else if (type == 256) {
                        mCallback.queryAlarmGunGreenListEnd(alarmTimeGunGreenPartlist);
                    }
                }
            }
        }

    }

    /**
     * Configures and starts the live players without any dialog, and marks playType as live. On
     * binocular devices, the main player takes one id and the ball players take the other, chosen
     * through mIpcStatus; the third player gets the same id as the ball player. Each player
     * retries its connection 3 times, prefers hardware decoding and keeps its last frame when
     * stopped. The method then records the start time and restarts the once-per-second bit-rate
     * poll.
     */
    private void realStartLivePlay() {
        playType = PLAY_TYPE_LIVE;
        LogUtils.e(TAG, "阿里预连接:" + mIotId);
        // The binocular branch sets a source only when the id list holds more than one entry.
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
        // When getNetWorkInfo returns 0, a toast with the current_use_data_play text is posted to
        // the UI after 500 ms. Playback starts either way.
        if (NetWorkUtil.getNetWorkInfo(mActivity) == 0) {
            HandlerTools.getInstance().postDealyToUi(() -> ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play)), 500);
        }
        // The callback hears of the start before the player is configured and started.
        mCallback.startLivePlay();
        mLivePlayer.setReconnectCount(3);
        mLivePlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        mLivePlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        mLivePlayer.start();
        mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        mStartLiveConnectTime = System.currentTimeMillis();
        // Removing the runnable first keeps a single poll chain alive when live restarts, because
        // the runnable re-posts itself.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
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
     * Ends a record-list chain. The collected parts pass through PlayerUtil.getTimePartListMerge,
     * and the result replaces timePartlist, so isSelectTimeValid then checks the merged list. The
     * list goes to queryRecordListEnd; an empty list is passed on unchanged.
     */
    private void setTimeRuleViewCurrentTime() {
        if (timePartlist.size() > 0) {
            timePartlist = PlayerUtil.getTimePartListMerge(timePartlist);
        }
        mCallback.queryRecordListEnd(timePartlist);
    }

    /**
     * Writes the live player's current frame to the main snapshot path for mIotId, creating the
     * file first. It asks the callback to refresh the background only when the snapshot returns
     * LV_PLAYER_SUCCESS. mItemBgPath keeps the path for readers of this public field.
     */
    private void snapShotHead() {
        mItemBgPath = PathConfig.getMainSnapshotPath(mIotId);
        OtherUtil.createNewFile(mItemBgPath);
        LVPlayerCode snapshotCode = mLivePlayer.snapShotToFile(mItemBgPath);
        LogUtils.e(TAG, "capt = " + snapshotCode);
        if (snapshotCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
            if (mCallback != null) {
                mCallback.updateMainBg();
            }
        }
    }

    /**
     * Asks the device to store a preset under name. The reply's data.OperationResult carries
     * status: 0 reports the new coordinateID and the echoed name, and any other status goes to
     * addPresetFail. A JSONException is only printed, and a failed call is only logged, so the
     * callback hears nothing in those cases.
     */
    @Override
    public void addPresetPosition(String iotId, String name) {
        IPCManager.getInstance().getDevice(iotId).addPresetPosition(name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object response) {
                LogUtils.d(TAG, "IPanelCallback:" + success + "  obj:" + (response != null ? response.toString() : "null"));
                if (success && response != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.toString())
                                .getJSONObject("data")
                                .getJSONObject("OperationResult");
                        int status = jsonObject.getInteger("status");
                        if (status == 0) {
                            int coordinateID = jsonObject.getInteger("coordinateID");
                            String nameResponse = jsonObject.getString("name");
                            mPresetPositionCallBack.addPresetSuccess(coordinateID, nameResponse);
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

    /**
     * Values 0 to 3 are written as StreamVideoQuality for mIotId through SettingsCtrl. Anything
     * else is ignored without feedback.
     */
    @Override
    public void changeDefinition(int definition) {
        if (definition >= 0 && definition <= 3) {
            Map<String, Object> update = new HashMap<>();
            update.put("StreamVideoQuality", definition);
            SettingsCtrl.getInstance().updateSettings(mIotId, update);
        }
    }

    /**
     * Needs initCloudPLayer to have run first. cloudSeekTo does the same seek but tolerates an
     * absent player.
     */
    @Override
    public void cloudPlayseekTo(long position) {
        mHlsPlayer.seekTo(position);
    }

    @Override
    public void cloudSeekTo(long time) {
        if (mHlsPlayer != null) {
            mHlsPlayer.seekTo(time);
        }
    }

    /**
     * Deletes the given presets. On status 0, the deleted ids come back from ptz_coordinate as
     * CoordinateIdBean objects for deletePresetSuccess. A nonzero status or a JSONException
     * reports deletePresetFail. Status 0 without a ptz_coordinate array fires no callback.
     */
    @Override
    public void deletePresetPosition(String iotId, List<PtzCoordinateBean> maps) {
        IPCManager.getInstance().getDevice(iotId).deletePresetPosition(maps, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object response) {
                LogUtils.d(TAG, "IPanelCallback:" + success + "  obj:" + (response != null ? response.toString() : "null"));
                if (success && response != null) {
                    try {
                        JSONObject operationResult = JSON.parseObject(response.toString())
                                .getJSONObject("data")
                                .getJSONObject("OperationResult");
                        int status = operationResult.getInteger("status");
                        if (status == 0) {
                            JSONArray ptz_coordinate = operationResult.getJSONArray("ptz_coordinate");
                            if (ptz_coordinate != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdBeans = new ArrayList<>();
                                for (int i = 0; i < ptz_coordinate.size(); i++) {
                                    JSONObject jsonObject = ptz_coordinate.getJSONObject(i);
                                    int coordinateID = jsonObject.getInteger("coordinateID");
                                    DeletePresetPositionResponseEvent.CoordinateIdBean coordinateIdBean = new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID);
                                    coordinateIdBeans.add(coordinateIdBean);
                                }
                                mPresetPositionCallBack.deletePresetSuccess(coordinateIdBeans);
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
     * Returns 0 before initCloudPLayer instead of failing. The duration and state getters below do
     * the same, with 0 and STATE_IDLE.
     */
    @Override
    public long getCloudCurrentPosition() {
        if (mHlsPlayer != null)
            return mHlsPlayer.getCurrentPositionMs();
        else
            return 0;
    }

    @Override
    public long getCloudPlayDuration() {
        if (mHlsPlayer != null)
            return mHlsPlayer.getDurationMs();
        else
            return 0;
    }

    @Override
    public LVPlayerState getCloudPlayState() {
        if (mHlsPlayer != null)
            return mHlsPlayer.getPlayerState();
        else
            return LVPlayerState.STATE_IDLE;
    }

    /**
     * Returns the cloud player's mute flag, so true means muted.
     */
    @Override
    public boolean getCloudVolume() {
        return mHlsPlayer.isMute();
    }

    /**
     * Position of the main VOD player in milliseconds, or 0 before initVodPlayer.
     */
    @Override
    public long getCurrentPosition() {
        if (mVodPlayer != null)
            return mVodPlayer.getCurrentPositionMs();
        else
            return 0;
    }

    /**
     * Needs initVodPlayer to have run. It returns the length of the recording the main VOD player
     * is currently writing.
     */
    @Override
    public long getCurrentRecordingContentDuration() {
        return mVodPlayer.getCurrentRecordingContentDurationInMs();
    }

    /**
     * Also pushes the rate to the callback's onBitRate, which is how the poll runnable delivers
     * it. It returns 0, with no callback, when no live player exists.
     */
    @Override
    public int getLiveBitRate() {
        if (mLivePlayer != null) {
            LVPlayInfo currentPlayInfo = mLivePlayer.getCurrentPlayInfo();
            if (mCallback != null) {
                mCallback.onBitRate(currentPlayInfo.bitRate);
            }
            return currentPlayInfo.bitRate;
        } else {
            return 0;
        }
    }

    /**
     * The live mute, state and connect-type getters read mLivePlayer. Only getLivePlayState falls
     * back, to STATE_IDLE; the others need initLivePlayer to have run.
     */
    @Override
    public boolean getLiveIsMute() {
        return mLivePlayer.isMute();
    }

    @Override
    public LVPlayerState getLivePlayState() {
        if (mLivePlayer != null)
            return mLivePlayer.getPlayerState();
        else
            return LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVStreamConnectType getLiveStreamConnectType() {
        return mLivePlayer.getStreamConnectType();
    }

    /**
     * Lists the stored presets. Unlike add, modify and delete, no status is checked: any reply
     * with data.OperationResult.ptz_coordinate becomes a list of id and name beans for
     * getPresetSuccess.
     */
    @Override
    public void getPresetPosition(String iotId) {
        IPCManager.getInstance().getDevice(iotId).getPresetPosition(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object response) {
                LogUtils.d(TAG, "IPanelCallback:" + success + "  obj:" + (response != null ? response.toString() : "null"));
                if (success && response != null) {
                    try {
                        JSONObject operationResult = JSON.parseObject(response.toString())
                                .getJSONObject("data")
                                .getJSONObject("OperationResult");
                        JSONArray ptz_coordinate = operationResult.getJSONArray("ptz_coordinate");
                        if (ptz_coordinate != null) {
                            List<GetPresetPositionResponseEvent.PtzCoordinateBean> beanList = new ArrayList<>();
                            for (int i = 0; i < ptz_coordinate.size(); i++) {
                                JSONObject jsonObject = ptz_coordinate.getJSONObject(i);
                                int coordinateID = jsonObject.getInteger("coordinateID");
                                String name = jsonObject.getString("name");
                                GetPresetPositionResponseEvent.PtzCoordinateBean ptzCoordinateBean = new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID, name);
                                beanList.add(ptzCoordinateBean);
                            }
                            mPresetPositionCallBack.getPresetSuccess(beanList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getVodBitRate() {
        if (mVodPlayer != null) {
            LVPlayInfo currentPlayInfo = mVodPlayer.getCurrentPlayInfo();
            if (mCallback != null) {
                mCallback.onBitRate(currentPlayInfo.bitRate);
            }
            return currentPlayInfo.bitRate;
        } else {
            return 0;
        }
    }

    /**
     * The VOD mute, state and connect-type getters read mVodPlayer directly, so initVodPlayer must
     * have run.
     */
    @Override
    public boolean getVodIsMute() {
        return mVodPlayer.isMute();
    }

    @Override
    public LVPlayerState getVodPlayState() {
        return mVodPlayer.getPlayerState();
    }

    @Override
    public LVStreamConnectType getVodStreamConnectType() {
        return mVodPlayer.getStreamConnectType();
    }

    /**
     * Creates a new calendar set to the current time, keeps it in mCalendar and returns it. Each
     * call replaces the previous calendar.
     */
    @Override
    public Calendar initCalendar() {
        mCalendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        mCalendar.setTime(date);
        return mCalendar;
    }

    /**
     * Builds the cloud player on the given texture view, with zoom up to 5x and cloudListener for
     * taps, then mutes it through setCloudVolume. State changes go to onCloudPLayStateChange, and
     * errors are ignored.
     */
    @Override
    public void initCloudPLayer(AliZoomableTextureView textureView) {
        mHlsPlayerTextureView = textureView;
        mHlsPlayerTextureView.setMaxScale(5.f);
        mHlsPlayerTextureView.setOnZoomableTextureListener(cloudListener);
        mHlsPlayer = new LVVodPlayer(BasicApplication.getAppContext());
        mHlsPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        mHlsPlayer.setTextureView(mHlsPlayerTextureView);
        mHlsPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtils.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                mCallback.onCloudPLayStateChange(lvPlayerState);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onError(LVPlayerError lvPlayerError) {
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                LogUtils.e(TAG, "onStandardSeiInfoUpdate");
                // Drops the first four hex characters, which are two bytes, and parses the rest as
                // a base-16 int. A remainder above 7FFFFFFF, or one longer than eight digits,
                // throws NumberFormatException inside this listener.
                String hex = HexUtil.bytesToHex(bytes);
                if (mCallback != null) {
                    mCallback.onLiveTimeStamp(Integer.parseInt(hex.substring(4, hex.length()), 16));
                }
            }
        });

        setCloudVolume(true);
    }

    /**
     * Creates an intercom with AUDIOPARAM_MONO_8K_G711A. On binocular devices it is created only
     * when getAliIpcIotid holds at least two ids; otherwise mInterComV2 can stay null and
     * interCommStart and interCommStop do nothing. DeviceConfig.isTalkSimplex chooses single-talk
     * mode over full-duplex.
     */
    @Override
    public void initInterComV2(ILVLiveIntercomListener iLiveIntercom) {
        AudioParams audioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                mInterComV2 = new LVLiveIntercom(BasicApplication.getAppContext(), audioParams);
            }
        } else {
            mInterComV2 = new LVLiveIntercom(BasicApplication.getAppContext(), audioParams);
        }
        if (mInterComV2 != null) {
            mInterComV2.setLiveIntercomListener(iLiveIntercom);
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
     * Stores the device, callbacks and lens flags, chooses the timeline protocol, and on a first
     * call (isSwitchingChannel false) builds the live players. With isSwitchingChannel true, only
     * the stored state changes: the existing players and views are kept, so they must already
     * exist. The main view gets mZoomableTextureListener only when the device is not three-camera.
     * Every live player starts muted.
     */
    @Override
    public void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView textureView, PlayStateChangeCallback callback, PresetPositionCallBack presetPositionCallBack, boolean isSwitchingChannel, AliZoomableTextureView liveBallTextureView, AliZoomableTextureView liveBall2TextureView, boolean isSdPlayback) {
        mIsSdPlayback = isSdPlayback;
        LogUtils.e(TAG, "阿里直播  isSwitchingChannel：" + isSwitchingChannel);
        mDeviceInfo = deviceInfo;
        mIotId = mDeviceInfo.getUId();
        mCallback = callback;
        mBinocularLensType = DeviceConfig.BinocularLensType(mDeviceInfo);
        mThreeEye = DeviceConfig.ThreeCamera(mDeviceInfo);
        LogUtils.e(TAG, "阿里直播  mThreeEye：" + mThreeEye);
        mPresetPositionCallBack = presetPositionCallBack;

        // Newer low-power firmware switches the timeline to the type 99 Base64 protocol with
        // 200-record pages.
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {  //使用新的录像时间轴协议
            CARD_STREAM_TYPE = 99;
            CARD_PAGE_SIZE = 200;
        } else {
            CARD_STREAM_TYPE = 0;
            CARD_PAGE_SIZE = 100;
        }
        if (!isSwitchingChannel) {
            mLiveTextureView = textureView;
            mLiveTextureView.setMaxScale(5.f);
            if (!mThreeEye) {
                mLiveTextureView.setOnZoomableTextureListener(mZoomableTextureListener);
            }
            mLivePlayer = new LVLivePlayer(BasicApplication.getAppContext());
            mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");
            CameraLogManager.INSTANCE.setCameraConnectLogHelper(mLivePlayerConnectLogHelper);
            mLivePlayer.setTextureView(mLiveTextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
            mLivePlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onError(LVPlayerError error) {
                    LogUtils.e(TAG, "ali live play " + error.getCode());
                    LogUtils.e(TAG, "subCode = " + error.getSubCode() + " ,message = " + error.getMessage());
                    mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                    // On binocular devices the main player is stopped and its connect log closed
                    // before the error is reported. On other devices the player is left running
                    // and only the callback is told.
                    if (mBinocularLensType) {
                        mLivePlayer.stop();
                        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                    }
                    mCallback.startLiveError();
                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    String stateText = "就绪";
                    switch (lvPlayerState) {
                        case STATE_READY:
                            stateText = "Ready";
                            break;
                        case STATE_BUFFERING:
                            stateText = "缓存中";
                            break;
                        case STATE_ENDED:
                            stateText = "结束";
                            break;
                    }
                    LogUtils.e(TAG, "直播--lvPlayerState=" + lvPlayerState.getValue() + "(" + stateText + ")");
                    // Only READY and ENDED are written to the connect log. Each state, whatever it
                    // is, still reaches onLivePlayStateChange.
                    if (lvPlayerState == LVPlayerState.STATE_READY || lvPlayerState == LVPlayerState.STATE_ENDED) {
                        mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", lvPlayerState.getValue() + "");
                    }
                    mCallback.onLivePlayStateChange(lvPlayerState);
                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                @Override
                public void onRenderedFirstFrame(int i) {
                    // The connect time is measured from mStartLiveConnectTime, which
                    // realStartLivePlay sets.
                    mLivePlayerConnectLogHelper.aliConnectSpendTime(mDeviceInfo.getUId(), mStartLiveConnectTime);

                    LogUtils.e(TAG, "mInterface.aliLiveTextureview.getWidth():" + mLiveTextureView.getWidth() + "  mInterface.aliLiveTextureview.getHeight():" + mLiveTextureView.getHeight());
                    //当第一帧画面显示时回调
                    snapShotHead();
                    if (mCallback != null) {
                        mCallback.onPlayBackFirstFrame();
                        mCallback.onLivePlayFirstFrame();
                    }

                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int type, long timestamp) {
                    LogUtils.e(TAG, "onSeiInfoUpdate" + "  timeStamp:" + timestamp);
                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                }
            });
            mLivePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);

            setLiveMute(true);
            if (mBinocularLensType) {
                mLiveBallTextureView = liveBallTextureView;
                mLiveBallTextureView.setMaxScale(5.f);
                mLiveBallPlayer = new LVLivePlayer(BasicApplication.getAppContext());
                mLiveBallPlayer.setTextureView(mLiveBallTextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
                mLiveBallPlayer.setPlayerListener(new ILVPlayerListener() {
                    @Override
                    public void onError(LVPlayerError error) {
                        LogUtils.e(TAG, "ball ali live play " + error.getCode());
                        if (mBinocularLensType) {
                            mLiveBallPlayer.stop();
                        }
                        mCallback.startLiveError();
                    }

                    @Override
                    public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                        String stateText = "就绪";
                        switch (lvPlayerState) {
                            case STATE_READY:
                                stateText = "Ready";
                                break;
                            case STATE_BUFFERING:
                                stateText = "缓存中";
                                break;
                            case STATE_ENDED:
                                stateText = "结束";
                                break;
                        }
                        LogUtils.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue() + "(" + stateText + ")");
                        mCallback.onBallLivePlayStateChange(lvPlayerState);
                    }

                    @Override
                    public void onVideoSizeChanged(int i, int i1) {

                    }

                    // The ball lens's first frame is saved to its own snapshot path, but only when
                    // the SD card check passes.
                    @Override
                    public void onRenderedFirstFrame(int i) {
                        //当第一帧画面显示时回调
                        if (SDCardUtil.isSDCardValid()) {
                            String dirPath = PathConfig.getGunMainSnapshotPath(mIotId);
                            OtherUtil.createNewFile(dirPath);
                            mLiveBallPlayer.snapShotToFile(dirPath);
                        }
                    }

                    @Override
                    public void onVideoJitterBufferEmpty() {

                    }

                    @Override
                    public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                    }

                    @Override
                    public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                        String hex = HexUtil.bytesToHex(bytes);
                        // A time stamp that cannot be parsed is rethrown from inside the listener
                        // as an unchecked RuntimeException.
                        try {
                            if (mCallback != null) {
                                mCallback.onLiveTimeStamp(Integer.parseInt(hex.substring(4, hex.length()), 16));
                            }
                        } catch (NumberFormatException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                mLiveBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                mLiveBallPlayer.mute(true);
                mLiveBallPlayer.audioFocus();
                if (mThreeEye) {
                    mLiveBall2TextureView = liveBall2TextureView;
                    mLiveBall2TextureView.setMaxScale(5.f);
                    mLiveBall2Player = new LVLivePlayer(BasicApplication.getAppContext());
                    mLiveBall2Player.setTextureView(mLiveBall2TextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
                    mLiveBall2Player.setPlayerListener(new ILVPlayerListener() {
                        // The third live player's errors only stop it. Unlike the other two live
                        // players, it never reports to the callback.
                        @Override
                        public void onError(LVPlayerError error) {
                            LogUtils.e(TAG, "ball ali live play " + error.getCode());
                            if (mBinocularLensType) {
                                mLiveBall2Player.stop();
                            }
                        }

                        @Override
                        public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                            LogUtils.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue());
                        }

                        @Override
                        public void onVideoSizeChanged(int i, int i1) {

                        }

                        @Override
                        public void onRenderedFirstFrame(int i) {
                            //当第一帧画面显示时回调
                            if (SDCardUtil.isSDCardValid()) {
                                String dirPath = PathConfig.getGunMainSnapshotPath2(mIotId);
                                OtherUtil.createNewFile(dirPath);
                                mLiveBall2Player.snapShotToFile(dirPath);
                            }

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
                    mLiveBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                    mLiveBall2Player.mute(true);
                    mLiveBall2Player.audioFocus();
                }
            }
        }
    }


    @Override
    public void initTimeRuleView(TimeRuleView timeRuleViewPort, TimeRuleView timeRuleViewLand, TextView tv_scan_time) {
        this.timeRuleViewPort = timeRuleViewPort;
        this.timeRuleViewLand = timeRuleViewLand;
        this.tv_scan_time = tv_scan_time;
    }

    /**
     * Builds the VOD player on the given view and, for binocular and three-camera devices, the
     * extra VOD players; all of them start muted. It must run after initLivePlayer, because it
     * reads the lens flags, and its listeners read mDeviceInfo and mCallback. The main view gets
     * playbackListener only when the device is not three-camera.
     */
    @Override
    public void initVodPlayer(Context context, AliZoomableTextureView textureView, AliZoomableTextureView ballTextureView, AliZoomableTextureView ball2TextureView) {
        playerTextureView = textureView;
        playerTextureView.setMaxScale(5.f);
        if (!mThreeEye) {
            playerTextureView.setOnZoomableTextureListener(playbackListener);
        }
        mVodPlayer = new LVVodPlayer(context);
        mVodPlayerConnectLogHelper = new CameraConnectLogHelper("replay");
        mVodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        mVodPlayer.setTextureView(playerTextureView);
        // When playback finishes, onPlayBackEnd fires and the wrapper returns to live through
        // startLivePlay, which may show the mobile-data dialog first.
        mVodPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtils.e(TAG, "playback onCompletion");
                if (mCallback != null) {
                    mCallback.onPlayBackEnd();
                }
                startLivePlay();
            }

        });
        mVodPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                String stateText = "就绪";
                switch (lvPlayerState) {
                    case STATE_READY:
                        stateText = "Ready";
                        break;
                    case STATE_BUFFERING:
                        stateText = "缓存中";
                        break;
                    case STATE_ENDED:
                        stateText = "结束";
                        break;
                }
                LogUtils.e(TAG, "回放 playerState=" + lvPlayerState.getValue() + "(" + stateText + ")");
                mCallback.onPlaybackStateChange(lvPlayerState);
                // As with live, only READY and ENDED are recorded in the replay connect log.
                if (lvPlayerState == LVPlayerState.STATE_READY || lvPlayerState == LVPlayerState.STATE_ENDED) {
                    mVodPlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", lvPlayerState.getValue() + "(" + stateText + ")");
                }
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {    //当第一帧画面显示时回调
                LogUtils.e(TAG, "playBack onRenderedFirstFrame");
                if (mCallback != null)
                    mCallback.onPlayBackFirstFrame();
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                LogUtils.e(TAG, "playback playerState=" + "onSeiInfoUpdate");
            }

            @Override
            public void onError(LVPlayerError error) {
                LogUtils.e(TAG, "ali playback " + error.getCode());
                mVodPlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                // Errors end playback through onPlayBackEnd only on three-camera devices. On other
                // devices they are only logged.
                if (mThreeEye) {
                    if (mCallback != null) {
                        mCallback.onPlayBackEnd();
                    }
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                String hex = HexUtil.bytesToHex(bytes);
                try {
                    if (mCallback != null) {
                        mCallback.onLiveTimeStamp(Integer.parseInt(hex.substring(4, hex.length()), 16));
                    }
                } catch (NumberFormatException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        setVodMute(true);
        if (mBinocularLensType) {
            playerBallTextureView = ballTextureView;
            playerBallTextureView.setMaxScale(5.f);
            mVodBallPlayer = new LVVodPlayer(context);
            mVodBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            mVodBallPlayer.setTextureView(playerBallTextureView);
            mVodBallPlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    LogUtils.e(TAG, "ball playback playerState=" + lvPlayerState.getValue());
                    mCallback.onBallPlaybackStateChange(lvPlayerState);
                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                @Override
                public void onRenderedFirstFrame(int i) {
                    //当第一帧画面显示时回调
                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                }

                @Override
                public void onError(LVPlayerError error) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                    String hex = HexUtil.bytesToHex(bytes);
                    if (mCallback != null) {
                        mCallback.onLiveTimeStamp(Integer.parseInt(hex.substring(4, hex.length()), 16));
                    }
                }
            });
            mVodBallPlayer.mute(true);
            mVodBallPlayer.audioFocus();
            if (mThreeEye) {
                playerBall2TextureView = ball2TextureView;
                playerBall2TextureView.setMaxScale(5.f);
                mVodBall2Player = new LVVodPlayer(context);
                mVodBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                mVodBall2Player.setTextureView(playerBall2TextureView);
                mVodBall2Player.mute(true);
                mVodBall2Player.audioFocus();
            }

        }
    }

    /**
     * Binocular devices with an id list talk through its first id, whatever mIpcStatus says. Other
     * devices use mIotId.
     */
    @Override
    public void interCommStart() {
        if (mInterComV2 != null) {
            if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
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
     * True before any playback has started, because playType begins at PLAY_TYPE_LIVE.
     */
    @Override
    public boolean isLive() {
        return playType != PLAY_TYPE_PLAYBACK;
    }

    @Override
    public boolean isPlayBack() {
        return playType == PLAY_TYPE_PLAYBACK;
    }

    /**
     * Checks the half-open range start <= t < end of each part, in seconds from the day start. For
     * a part 3600 to 7200, 3600 is valid and 7200 is not. An empty list gives false.
     */
    @Override
    public boolean isSelectTimeValid(long selectTime) {
        for (int i = 0; i < timePartlist.size(); i++) {
            TimeRuleView.TimePart timePart = timePartlist.get(i);
            if (selectTime >= timePart.startTime
                    && selectTime < timePart.endTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renames a preset. Status 0 reports the echoed id and name, a nonzero status or a
     * JSONException reports modifyPresetFail, and a failed call is only logged.
     */
    @Override
    public void modifyPresetPositon(String iotId, int coordinateId, String name) {
        IPCManager.getInstance().getDevice(iotId).modifyPresetPosition(coordinateId, name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object response) {
                LogUtils.d(TAG, "IPanelCallback:" + success + "  obj:" + (response != null ? response.toString() : "null"));
                if (success && response != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.toString())
                                .getJSONObject("data")
                                .getJSONObject("OperationResult");
                        int status = jsonObject.getInteger("status");
                        if (status == 0) {
                            int coordinateID = jsonObject.getInteger("coordinateID");
                            String nameResponse = jsonObject.getString("name");
                            mPresetPositionCallBack.modifyPresetSuccess(coordinateID, nameResponse);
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

    /**
     * Releases the players after the base class is done, so release's preconditions apply here
     * too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Sends queryRecordListEndNew with null on each pause. Players keep running here; onStop
     * pauses the VOD players.
     */
    @Override
    public void onPause() {
        super.onPause();
        mCallback.queryRecordListEndNew(null);
        LogUtils.d("helloTAG", "onpause");
    }

    /**
     * When DeviceConfig reports that 4G data has run out, it only notifies the callback. Otherwise
     * a playback that is READY is started again on each VOD player present. In every other case,
     * unless SD playback is active, a live player that is not READY makes VOD stop and live
     * restart through startLivePlay, which can show the mobile-data dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume()");

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if (mCallback != null)
                mCallback.on4gDataRunsOut();
        } else {
            if (playType == PLAY_TYPE_PLAYBACK && mVodPlayer != null && mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mVodPlayer.start();
                mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId() + "vod");
                if (mBinocularLensType) {
                    mVodBallPlayer.start();
                    if (mThreeEye) {
                        mVodBall2Player.start();
                    }
                }
            } else {
                if (!mIsSdPlayback && (mLivePlayer.getPlayerState() != LVPlayerState.STATE_READY)) {
                    stopVodPlay();
                    startLivePlay();
                    LogUtils.e(TAG, "startPlayClick5555");
                }
                mIsInit = false;
            }
        }
    }

    /**
     * Pauses the VOD players only when the main one is READY, and needs initVodPlayer to have run.
     * Live players are not touched here.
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
     * Sends one PTZ action code at the given speed to the mIotId device. The reply is only logged
     * and never reaches the callback.
     */
    @Override
    public void ptzActionControl(int type, int speed) {
        LogUtils.e(TAG, "ptzActionControl action =" + type);
        IPCManager.getInstance().getDevice(mIotId).PTZActionControl(type, speed, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object response) {
                LogUtils.e(TAG, "PTZActionControl:" + success + "       o:" + (response != null ? response.toString() : "null"));
                if (success && response != null) {
                    JSON.parseObject(response.toString()).getInteger("code").intValue();
                }
            }
        });
    }

    /**
     * Takes the day start in milliseconds and queries one whole day in seconds. 86,400,000 ms
     * becomes the window 86,400 to 172,800, with dayTime equal to the window start so alarm
     * offsets count from it. The alarm list is not cleared here; queryPlayBackList clears it.
     */
    @Override
    public void queryAlarmTimeList(long dayTime) {
        long startTime = dayTime / 1000;
        long endTime = startTime + 60 * 60 * 24;
        queryAlarmTimeList(startTime, startTime, endTime);
    }

    /**
     * Plays device records from streamTime, given in seconds and multiplied by 1000 for
     * fromTimeInMs, so 3600 becomes 3,600,000. The request window is the day stored by
     * queryPlayBackList, from its start in seconds through start + 86,399. Binocular devices split
     * their two ids between the main and ball players as live does. The ball players start before
     * the main player, and the bit-rate poll is restarted.
     */
    @Override
    public void queryAndPlayVideoByTime(long streamTime) {
        LogUtils.e(TAG, "开始回放");
        playType = PLAY_TYPE_PLAYBACK;
        int startTime = (int) ((beginTimeOfThisDayInMS) / 1000);
        int endTime = (int) ((beginTimeOfThisDayInMS) / 1000) + 60 * 60 * 24 - 1;
        long fromTimeInMs = streamTime * 1000;
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, fromTimeInMs, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, fromTimeInMs, 99);
                } else {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, fromTimeInMs, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, fromTimeInMs, 99);
                }
                mVodBallPlayer.start();
                if (mThreeEye) {
                    if (!mIpcStatus) {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, fromTimeInMs, 99);
                    } else {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, fromTimeInMs, 99);
                    }
                    mVodBall2Player.start();
                }
            }
        } else {
            mVodPlayer.setDataSourceByLocalRecordTime(mIotId, startTime, endTime, fromTimeInMs, 99);
        }
        mVodPlayer.start();
        mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Uses the same day window as queryAlarmTimeList, for alarm records of the given type.
     * processDetRecordAlarmList collects only types 64 and 256.
     */
    @Override
    public void queryDetRecordAlarmList(long dayTime, int type) {
        long startTime = dayTime / 1000;
        long endTime = startTime + 60 * 60 * 24;
        queryDetRecordAlarmList(startTime, startTime, endTime, type);
    }

    /**
     * Starts a new day. It stores the day start, clears the record list and the alarm list (and
     * the ball alarm lists on binocular devices) and the portrait ruler, then fetches card records
     * for the day in seconds. The landscape ruler is left as it is.
     */
    @Override
    public void queryPlayBackList(long timeInMS) {
        beginTimeOfThisDayInMS = timeInMS;
        if (timePartlist != null) {
            timePartlist.clear();
        }
        if (alarmTimePartlist != null) {
            alarmTimePartlist.clear();
        }
        if (mBinocularLensType) {
            if (alarmTimeGunRedPartlist != null) {
                alarmTimeGunRedPartlist.clear();
            }
            if (alarmTimeGunGreenPartlist != null) {
                alarmTimeGunGreenPartlist.clear();
            }
        }
        if (timeRuleViewPort != null) {
            timeRuleViewPort.clearTimePartLists();
        }
        queryVideoForSomeday(timeInMS / 1000);
    }

    /**
     * dayTime is in seconds, and the window covers 86,400 seconds inclusive: 86,400 gives 86,400
     * to 172,799. Timeline offsets count from dayTime.
     */
    public void queryVideoForSomeday(long dayTime) {
        getCardVideoList(dayTime, dayTime, dayTime + 60 * 60 * 24 - 1, CARD_PAGE_SIZE, CARD_STREAM_TYPE);

    }

    // Polls the bit rate of whichever player is active, once per second
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Both mLivePlayer and mVodPlayer must exist before the first run, since each is asked
            // for its state. Only a player that is BUFFERING or READY has its rate read and sent
            // to onBitRate.
            if (mLivePlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mLivePlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                getLiveBitRate();
            }
            if (mVodPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                getVodBitRate();
            }

            // Re-posting keeps the poll alive until release removes it. The two start paths remove
            // it before posting, so only one chain runs at a time.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Releases the main live player, the intercom, the VOD and cloud players, and the ball players
     * that match the lens flags, then stops the poll. The main live and VOD players must have been
     * created, as they are released without checks.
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


    /**
     * Set by initLivePlayer and receives the player and timeline events. Several listeners call it
     * without a null check, so it must be set before those players emit anything.
     */
    private PlayStateChangeCallback mCallback;

    /**
     * Asks the device to move to a stored preset. The reply is only logged.
     */
    @Override
    public void seePresetPosition(String iotId, int coordinateId) {
        IPCManager.getInstance().getDevice(iotId).seePresetPosition(coordinateId, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object response) {
                LogUtils.d(TAG, "IPanelCallback:" + success + "  obj:" + (response != null ? response.toString() : "null"));
            }
        });

    }

    /**
     * Seeks each VOD player present to the same position, so the lenses stay in step.
     */
    @Override
    public void seekTo(long position) {
        mVodPlayer.seekTo(position);
        if (mBinocularLensType) {
            mVodBallPlayer.seekTo(position);
            if (mThreeEye) {
                mVodBall2Player.seekTo(position);
            }
        }
    }

    /**
     * Takes audio focus before muting or unmuting; true mutes.
     */
    @Override
    public void setCloudVolume(boolean isMute) {
        mHlsPlayer.audioFocus();
        mHlsPlayer.mute(isMute);
    }

    /**
     * Replaces only the device info. mIotId and the lens flags set by initLivePlayer keep their
     * values.
     */
    @Override
    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    @Override
    public void setLiveMute(boolean isMute) {
        mLivePlayer.audioFocus();
        mLivePlayer.mute(isMute);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        mVodPlayer.setPlaybackSpeed(speed);
        if (mBinocularLensType) {
            LogUtils.e(TAG, "回放枪机设备快进");
            mVodBallPlayer.setPlaybackSpeed(speed);
            if (mThreeEye) {
                mVodBall2Player.setPlaybackSpeed(speed);
            }
        }
    }

    /**
     * While this is true, onResume does not restart live play.
     */
    @Override
    public void setSdCardStatus(boolean SdPlayStatus) {
        mIsSdPlayback = SdPlayStatus;
    }

    /**
     * Read by the next realStartLivePlay or queryAndPlayVideoByTime when they choose sources.
     * Players already running keep their ids.
     */
    @Override
    public void setSwitchIpc(boolean ipcStatus) {
        mIpcStatus = ipcStatus;
    }

    @Override
    public void setVodMute(boolean isMute) {
        mVodPlayer.audioFocus();
        mVodPlayer.mute(isMute);
    }

    /**
     * Sends the nested setting LightAttr.WhiteLightOn = onOff to the given device through
     * SettingsCtrl.
     */
    @Override
    public void setWhiteLightSwitch(String iotId, int onOff) {
        Map<String, Object> update = new HashMap<>();
        Map<String, Object> LightAttr = new HashMap<>();
        LightAttr.put("WhiteLightOn", onOff);
        update.put("LightAttr", LightAttr);
        SettingsCtrl.getInstance().updateSettings(iotId, update);
    }

    /**
     * The snapShotToFile variants capture the VOD players and the snapshot variants capture the
     * live players. The 2 variants use the ball player, so they need a binocular device.
     */
    @Override
    public LVPlayerCode snapShotToFile(String path) {
        return mVodPlayer.snapShotToFile(path);
    }

    @Override
    public LVPlayerCode snapShotToFile2(String path) {
        return mVodBallPlayer.snapShotToFile(path);
    }

    @Override
    public LVPlayerCode snapshot(String path) {
        return mLivePlayer.snapShotToFile(path);
    }

    @Override
    public LVPlayerCode snapshot2(String path) {
        return mLiveBallPlayer.snapShotToFile(path);
    }

    /**
     * Needs initCloudPLayer to have run. It sets the URL and starts playing at once.
     */
    @Override
    public void startCloudPlay(String url) {
        mHlsPlayer.setDataSource(url);
        mHlsPlayer.start();
    }

    /**
     * The recording methods hand the path to the named player and return its result code. The ball
     * variants need a binocular device.
     */
    @Override
    public LVPlayerCode startLiveBallRecordingContent(String path) {
        return mLiveBallPlayer.startRecordingContent(path);
    }

    /**
     * Comes from the activity when it implements PopQueueView. The mobile-data dialog is added to
     * this queue.
     */
    private PopWinQueue queue;

    /**
     * Public start for live play. With a dialog queue, when getNetWorkInfo returns 0 and the user
     * has not yet answered, it queues UsePhoneDataDialogBuilder instead of starting. Both start
     * choices run realStartLivePlay and silence later prompts. Cancel posts EnablePlayEvent(false)
     * on EventBus and stops live. Without an activity or queue, it starts at once.
     */
    @Override
    public void startLivePlay() {
        if (mActivity != null && null != queue) {
            if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(mActivity) == 0) {
                queue.addBuilder(new UsePhoneDataDialogBuilder(mActivity,
                        () -> {
                            //去使用
                            realStartLivePlay();
                            mShouldShowDataDialogIfNeed = false;
                        },
                        () -> {
                            //下次提醒
                            realStartLivePlay();
                            mShouldShowDataDialogIfNeed = false;
                        },
                        () -> {
                            //取消
                            EventBus.getDefault().post(new EnablePlayEvent(false));
                            stopLivePlay();
                        }));
                queue.startPopup();
            } else {
                realStartLivePlay();
            }
        } else {
            realStartLivePlay();
        }
    }

    @Override
    public LVPlayerCode startLiveRecordingContent(String path) {
        return mLivePlayer.startRecordingContent(path);
    }

    @Override
    public LVPlayerCode startVodBallRecordingContent(String path) {
        return mVodBallPlayer.startRecordingContent(path);
    }

    @Override
    public LVPlayerCode startVodRecordingContent(String path) {
        return mVodPlayer.startRecordingContent(path);
    }

    @Override
    public void stopCloudPlay() {
        mHlsPlayer.stop();
    }

    @Override
    public LVPlayerCode stopLiveBallRecordingContent() {
        return mLiveBallPlayer.stopRecordingContent();
    }

    /**
     * Stops the main live player, closes its connect log, and stops the ball players that match
     * the lens flags. mDeviceInfo must be set.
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
    public LVPlayerCode stopLiveRecordingContent() {
        return mLivePlayer.stopRecordingContent();
    }

    @Override
    public LVPlayerCode stopVodBallRecordingContent() {
        return mVodBallPlayer.stopRecordingContent();
    }

    /**
     * Returns when no VOD player exists. When the main player is already ENDED nothing is stopped,
     * and the ball players are left as they are.
     */
    @Override
    public void stopVodPlay() {

        if (mVodPlayer == null) return;
        if (mVodPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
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

    @Override
    public LVPlayerCode stopVodRecordingContent() {
        return mVodPlayer.stopRecordingContent();
    }

    /**
     * Pauses each VOD player present together, main player first.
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

    /**
     * Resumes the VOD players in the same order as vodPause.
     */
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
     * Requests one page of up to 90 alarm timestamps between startTime and endTime. dayTime rides
     * along so the response can be made relative to the day.
     */
    private void queryAlarmTimeList(long dayTime, long startTime, long endTime) {
        IPCManager.getInstance().getDevice(mIotId).queryAlarmTimeList(startTime, endTime, ALARM_TIME_PAGE_SIZE, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object response) {
                processAlarmTimeResponse(isSucceed, response, dayTime, startTime, endTime);
            }
        });

    }

    /**
     * Requests one page of up to 90 alarm records of the given type. The type is passed back so
     * the response lands in the matching list.
     */
    private void queryDetRecordAlarmList(long dayTime, long startTime, long endTime, int type) {
        IPCManager.getInstance().getDevice(mIotId).queryDetRecordAlarmList(startTime, endTime, ALARM_TIME_PAGE_SIZE, type, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object response) {
                processDetRecordAlarmList(isSucceed, response, dayTime, startTime, endTime, type);
            }
        });
    }

    /**
     * From here through jumpToMsgList, the methods satisfy PlayerAdapterInterface with no
     * behaviour. The setters ignore their input, which leaves playType untouched, and the getters
     * return 0.
     */
    @Override
    public void setCurrentEventType(int currentEventType) {

    }

    @Override
    public int getCurrentEventType() {
        return 0;
    }

    @Override
    public void setCurrentPlayType(int playType) {

    }

    @Override
    public long getSelectedEventListEnd() {
        return 0;
    }

    @Override
    public long getNextPlayTime(long time) {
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
    public void aliLocalClaritySetSuccess() {

    }

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp localPlayer, AliLocalPlayCallBack playCallBack, PresetPositionCallBack presetPositionCallBack) {

    }

    @Override
    public void initTimeRuleViewNew(NewTimeRuleView timeRuleViewPort, NewTimeRuleView timeRuleViewLand, TextView tv_scan_time) {

    }

    @Override
    public void jumpToMsgList() {

    }


    /**
     * Touch handling for the VOD view. Only single taps do anything: they go to
     * onLiveOrPlayBackSingleTapClick.
     */
    private AliZoomableTextureView.OnZoomableTextureListener playbackListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public boolean onDoubleTap(AliZoomableTextureView view, MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView view, MotionEvent e) {

        }

        @Override
        public void onPtzControl(int orientation) {

        }

        @Override
        public void onScaleChanged(AliZoomableTextureView view, float scale) {

        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent e) {
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }
    };

    /**
     * Touch handling for the live view. Single taps go to the callback and swipes become PTZ
     * moves.
     */
    public AliZoomableTextureView.OnZoomableTextureListener mZoomableTextureListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public boolean onDoubleTap(AliZoomableTextureView view, MotionEvent e) {
            LogUtils.e(TAG, "onDoubleTap");
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView view, MotionEvent e) {
            LogUtils.e(TAG, "onLongPress");
        }

        @Override
        public void onPtzControl(int orientation) {
            // Devices that DeviceConfig marks as not supporting the platform ignore swipes.
            // Orientations 1 to 4 send UP, DOWN, LEFT and RIGHT at speed 5. Each is swapped with
            // its opposite when image flip is supported and getFlipMirror is nonzero, so
            // orientation 3 on a flipped image sends RIGHT. Other orientations do nothing.
            if (!DeviceConfig.notSupportCloudPlatform(mDeviceInfo))
                switch (orientation) {
                    case 1:
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0)
                            ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        else
                            ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        break;
                    case 2:
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0)
                            ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        else
                            ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        break;
                    case 3:
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0)
                            ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        else
                            ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        break;
                    case 4:
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0)
                            ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        else
                            ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        break;
                }


        }

        @Override
        public void onScaleChanged(AliZoomableTextureView view, float scale) {
            LogUtils.e(TAG, "onScaleChanged");
        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent e) {
            LogUtils.e(TAG, "onSingleTapConfirmed");
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }
    };
    /**
     * Touch handling for the cloud view. Single taps go to onCloudSingleTapClick and every other
     * gesture is ignored.
     */
    public AliZoomableTextureView.OnZoomableTextureListener cloudListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public boolean onDoubleTap(AliZoomableTextureView view, MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView view, MotionEvent e) {

        }

        @Override
        public void onPtzControl(int orientation) {

        }

        @Override
        public void onScaleChanged(AliZoomableTextureView view, float scale) {

        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent e) {
            mCallback.onCloudSingleTapClick();
            return false;
        }
    };

}
