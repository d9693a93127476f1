package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import java.util.Calendar;
import java.util.List;

/**
 * Playback activity for gun-ball SD-card recordings: handles detection and alarm event data,
 * playback state callbacks, and seeking to a time within the recorded timeline.
 */
public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = GunBallSdPlaybackPlayerActivity.class.getSimpleName();

    private boolean softMonitorPrepare;
    private boolean softMonitorPrepare2;

    SoftMonitor mSoftMonitor2;

    public boolean isLocalMonitor;

    @BindView(R.id.selected_date_tv)
    TextView mSelectedDateTextView;

    private boolean isExit;
    protected WeakReferenceHandler mLocalHandler;
    private String mDate;

    private boolean isTimeChangedListener;

    public List<AlarmRecordTimeBean> mDetectEventsList;

    private List<String> countList;

    @BindView(R.id.tx_playback_multiple)
    TextView tx_playback_multiple;
    @BindView(R.id.timeRuleViewPort)
    TimeRuleView timeRuleViewPort;
    @BindView(R.id.timeRuleViewLand)
    TimeRuleView timeRuleViewLand;

    @BindView(R.id.tv_no_video_time)
    TextView tv_no_video_time;
    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;


    /**
     * Packets of 20 bytes or fewer, or null, count as "no events": both event lists and the red
     * and green marks on both rulers are cleared at once. Longer packets are parsed later on
     * mP2PHandler, and if that handler is null the packet is dropped.
     */
    private synchronized void handleDetectEvents(final byte[] data) {
        if (data == null || data.length <= 20) {
            Log.e(TAG, "无侦测或声音数据,清楚掉");
            mAlarmRecordBeanList.clear();
            timeRuleViewPort.clearTimeGunRedPartLists();
            timeRuleViewLand.clearTimeGunRedPartLists();
            mDetectEventsList.clear();
            timeRuleViewPort.clearTimeGreenPartLists();
            timeRuleViewLand.clearTimeGreenPartLists();
            return;
        }
        try {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a search date there is no midnight to anchor event times to, so
                        // the packet is ignored. The midnight timestamp is in milliseconds, and
                        // dividing by 1000 gives the seconds used by the parser.
                        if (!TextUtils.isEmpty(searchDate)) {
                            long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                            long zeroTimestamp = time / 1000;
                            byte endFlag = data[9];
                            byte type = data[16];

                            byte allEndFlag = data[11];
                            // Type 6 packets accumulate into mAlarmRecordBeanList across calls.
                            // The list is sorted and drawn red only when allEndFlag is 1, so
                            // partial batches never reach the rulers.
                            if (type == 6) {
                                mAlarmRecordBeanList = PlayerUtil.getDetectEventsList(mAlarmRecordBeanList, data, zeroTimestamp, searchDate, 90L);
                                LogUtil.e("mAlarmRecordBeanList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mAlarmRecordBeanList.size());
                                if (allEndFlag == 1) {
                                    PlayerUtil.sortAlarmRecordBeanList(mAlarmRecordBeanList);
                                    Log.e(TAG, "总长度:" + mAlarmRecordBeanList.size());
                                    List<TimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListRedByAlarmRecordList(mAlarmRecordBeanList);
                                    if(timeParts != null){
                                        timeRuleViewPort.setTimePartGunRedList(timeParts);
                                        timeRuleViewLand.setTimePartGunRedList(timeParts);
                                    }
                                }


                            } else if (type == 8) { //声音
                                // Type 8 packets accumulate into mDetectEventsList. This list is
                                // re-sorted after every packet but drawn green only on the final
                                // one.
                                mDetectEventsList = PlayerUtil.getDetectEventsList(mDetectEventsList, data, zeroTimestamp, searchDate, 90L);
                                LogUtil.e("DetectEventsTime list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mDetectEventsList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mDetectEventsList);
                                if (allEndFlag == 1) {
                                    List<TimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListRedByAlarmRecordList(mDetectEventsList);
                                    if (timeParts != null) {
                                        timeRuleViewPort.setTimePartGreenList(timeParts);
                                        timeRuleViewLand.setTimePartGreenList(timeParts);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void start() {
        Intent intent = new Intent(GunBallSdPlaybackPlayerActivity.this, GunBallSdPlaybackPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        startActivity(intent);
        finish();

    }


    private void handlePlaybackCallback(byte[] callbackBuf) {
        // The header is two little-endian ints: type in bytes 0-3 and channel in bytes 4-7. For
        // example, bytes 10 00 00 00 give type 16, which is playback start.
        int type = P2PPacket.byteArrayToInt_Little(callbackBuf, 0);
        int channel = P2PPacket.byteArrayToInt_Little(callbackBuf, 4);
        Log.i(TAG, "handlePlaybackCallback = " + type + ", channel = " + channel);

        // These two calls run for every callback, including types the switch ignores.
        setupPlayingUI();

        removeLivingCountDown();

        switch (type) {
            case 0: //回放暂停
                mPlaybackState = 2;

                setPlayBackUIStatus();

                Log.e(TAG, "回放暂停");
                break;
            case 1: //回放已停止
                Log.e(TAG, "回放停止");
                // While exiting, a stop reply closes the screen instead of restoring live view.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    finish();
                } else {
                    playbackStop();
                }

                break;
            case 4: //快放2X成功
                isPlayBackFast = true;
                tx_playback_multiple.setText("2X");

                setPlayBackFastUIStatus();

                break;
            case 5:
                isPlayBackFast = false;
                setPlayBackFastUIStatus();

                break;
            case 7: //回放播放结束
                Log.e(TAG, "回放播放结束");
                playbackEnd();
                break;
            case 16: //回放开始
                playbackStart(channel);

                break;
            case 19: //找不到录像文件
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case 20:
                mPlaybackState = 1;

                setPlayBackUIStatus();

                break;
            case 21: //回放录像文件错误
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 22: //快放4X成功
                isPlayBackFast = true;
                tx_playback_multiple.setText("4X");

                setPlayBackFastUIStatus();


                break;
            case 23://快放16X成功
                isPlayBackFast = true;
                tx_playback_multiple.setText("16X");

                setPlayBackFastUIStatus();

                break;
            case 511: //返回直播
                playbackEndToLiving();
                break;
        }
    }

    /**
     * A start reply acts on the channel only in state 3, and only for channels 0..31. In state 2
     * it flips the state to 1 through setPlayPauseUI.
     */
    private void playbackStart(int channel) {
        if (mPlaybackState == 3)
        {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                Log.i(TAG, "channel index out of range.");
            }
        } else if (mPlaybackState == 2) //暂停中
        {
            setPlayPauseUI();
            Log.i(TAG, "hwq 回放暂停,切换UI");
        }
    }

    /**
     * The state is reset to 0 and live mode is set before both channels 0 and 1 stop showing and
     * both monitors detach. The prepare flags are cleared before startShow, so both monitors count
     * as unprepared when live view restarts.
     */
    private void playbackStop() {
        Log.i(TAG, "回放已停止,跳转到直播");
        mFrameLayoutDefinition.setVisibility(View.VISIBLE);
        newPlayBackUIHide();
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow();
    }

    /**
     * This toggles only between 1 and 2, and only while a camera exists. Any other state is left
     * unchanged.
     */
    private void setPlayPauseUI() {
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    /**
     * This only sends command 1; the UI is not changed here.
     */
    private void playbackEnd() {
        Log.i(TAG, "回放完毕，跳转到直播");
        sendPlaybackCommand(1);
    }

    private void handleRecordPlay(int channel) {

        // Devices that play back on the live channel just switch to state 1. Other devices move to
        // channel 1 and start it. In both cases sound follows mSelectedChannel.
        boolean multiputEnable = DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo);
        if (multiputEnable) {
            mPlaybackState = 1;
        } else {
            mSelectedChannel = 1;
            mCamera.TK_start(mSelectedChannel);
            Log.e(TAG, "hwq handleRecordPlay START channel = 1");
        }
        Log.e(TAG, "hwq handleRecordPlay START channel = 1");
        openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);

    }

    /**
     * Live view always returns on channel 0.
     */
    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();

        mCamera.TK_start(0);
        mVideoType = PlayerStatus.VideoType.LIVING;
        mCamera.TK_startShow(0, true, isRunSoft, false);

        mStatusManager.setupLivingStatus(true);
    }

    private void setScalePanelListener() {
        timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);

    }

    TimeRuleView.OnTimeChangedListener timeChangedListener;

    private void hidePrivacyHidUI() {
        privacyHideView.setVisibility(View.GONE);
    }

    private PrivacyHideView privacyHideView;

    /**
     * time is seconds after midnight of searchDate. Only the first non-empty list is searched, in
     * this order: recordings, then sound events, then alarm events. A hit starts playback at
     * midnight seconds plus time. For example, a midnight of 86,400,000 ms gives 86,400 s, and
     * with time 3,600 playback starts at 90,000.
     */
    private void enterPlayback(long time) {
        if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
            Log.e(TAG, "mPlaybackBeanList = " + mPlaybackBeanList.size());
            //解决只有一段回放的可能
            int leng = mPlaybackBeanList.size();

            for (int i = 0; i < mPlaybackBeanList.size(); i++) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(i);
                if (playbackBean != null) {
                    // Segments are half-open, so a time equal to endTime does not match this
                    // segment.
                    if (time >= playbackBean.startTime && time < playbackBean.endTime) {
                        if (tv_no_video_time.getVisibility() == View.VISIBLE) {
                            isNoTimeVideo = false;
                            tv_no_video_time.setVisibility(View.GONE);
                        }
                        this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
                        resetScalePanelOffset();
                        break;
                    } else {
                        leng = mPlaybackBeanList.size();
                        // On the last segment the index is clamped to itself, so get never goes
                        // past the end. In that case the gap test can only succeed through the
                        // before-first-segment case.
                        int index = i + 1;
                        if (index == leng) {
                            index = i;
                        }

                        PlaybackBean nextPlaybackBean = mPlaybackBeanList.get(index);

                        // The gap test compares neighbours, so it relies on the list being in
                        // ascending start order. Times after the last segment's end, or equal to
                        // an end, match neither branch, and the prompt is left as it was.
                        if ((time > playbackBean.endTime && time < nextPlaybackBean.startTime) || (time < mPlaybackBeanList.get(0).startTime)) {
                            Log.e(TAG, "无数据提示111：" + tv_no_video_time.getVisibility());
                            isTimeChangedListener = false;
                            // stopPlay runs only when the prompt first appears, not on every later
                            // miss.
                            if (tv_no_video_time.getVisibility() == View.GONE) {
                                isNoTimeVideo = true;
                                stopPlay();
                            }
                            tv_no_video_time.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        } else if (mDetectEventsList != null && mDetectEventsList.size() > 0) {
            //声音侦测
            Log.e(TAG, "声音侦测 mDetectEventsList = " + mDetectEventsList.size());
            //解决只有一段回放的可能
            int leng = 0;
            // Same lookup as above, over the sound event list.
            for (int i = 0; i < mDetectEventsList.size(); i++) {
                AlarmRecordTimeBean recordTimeBean = mDetectEventsList.get(i);
                if (recordTimeBean != null) {
                    if (time >= recordTimeBean.startTime && time < recordTimeBean.endTime) {
                        if (tv_no_video_time.getVisibility() == View.VISIBLE) {
                            isNoTimeVideo = false;
                            tv_no_video_time.setVisibility(View.GONE);
                        }
                        this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
                        resetScalePanelOffset();
                        break;
                    } else {
                        leng = mDetectEventsList.size();
                        int index = i + 1;
                        if (index == leng) {
                            index = i;
                        }

                        AlarmRecordTimeBean nextPlaybackBean = mDetectEventsList.get(index);

                        if ((time > recordTimeBean.endTime && time < nextPlaybackBean.startTime) || (time < mDetectEventsList.get(0).startTime)) {
                            Log.e(TAG, "声音 无数据提示111：" + tv_no_video_time.getVisibility());
                            isTimeChangedListener = false;
                            if (tv_no_video_time.getVisibility() == View.GONE) {
                                isNoTimeVideo = true;
                                stopPlay();
                            }
                            tv_no_video_time.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        } else if (mAlarmRecordBeanList != null && mAlarmRecordBeanList.size() > 0) {

            // Same lookup as above, over the alarm event list.
            for (int i = 0; i < mAlarmRecordBeanList.size(); i++) {
                AlarmRecordTimeBean recordTimeBean = mAlarmRecordBeanList.get(i);
                if (recordTimeBean != null) {
                    if (time >= recordTimeBean.startTime && time < recordTimeBean.endTime) {
                        if (tv_no_video_time.getVisibility() == View.VISIBLE) {
                            isNoTimeVideo = false;
                            tv_no_video_time.setVisibility(View.GONE);
                        }
                        this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
                        resetScalePanelOffset();
                        break;
                    } else {
                        int leng = mAlarmRecordBeanList.size();
                        int index = i + 1;
                        if (index == leng) {
                            index = i;
                        }

                        AlarmRecordTimeBean nextPlaybackBean = mAlarmRecordBeanList.get(index);

                        if ((time > recordTimeBean.endTime && time < nextPlaybackBean.startTime) || (time < mAlarmRecordBeanList.get(0).startTime)) {
                            Log.e(TAG, "无数据提示111：" + tv_no_video_time.getVisibility());
                            isTimeChangedListener = false;
                            if (tv_no_video_time.getVisibility() == View.GONE) {
                                isNoTimeVideo = true;
                                stopPlay();
                            }
                            tv_no_video_time.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        }
    }

    /**
     * The ruler on screen is the source, and its time is copied to the hidden one so both agree
     * after a seek.
     */
    private void resetScalePanelOffset() {
        if (isFullScreen) {
            timeRuleViewPort.setCurrentTime(timeRuleViewLand.getCurrentTime());
        } else {
            timeRuleViewLand.setCurrentTime(timeRuleViewPort.getCurrentTime());
        }
    }

    private void addDateAndSearch(int day) {
        // Calendar is lenient by default, so the day rolls over into the next or previous month.
        // For example, the 31st plus 1 becomes the 1st of the next month.
        mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + day);
        searchCloud();
    }

    private void searchCloud() {
        getCloudData();
    }

    /**
     * The time passed to the requests is midnight of the selected date in milliseconds.
     */
    private void getCloudData() {
        mDate = DateUtil.getDateStr(mCalendar, "-", "-", "");
        String currentDate = mDate;
        mSelectedDateTextView.setText(currentDate);
        LogUtil.i("切换时间: " + mDate);
        long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
        LogUtil.e("playbackTime", "currentDate=" + currentDate + "time=" + time);

        getVideoEventList(time, 0, mSelectedChannel, currentDate, isLocalMonitor);

        if (countList != null && countList.size() > 0) {

            for (int i = 0; i < countList.size(); i++) {
                // Each list is cleared before its request, so the packets that handleDetectEvents
                // appends start from empty for the new date. Entry "6" feeds mAlarmRecordBeanList
                // and entry "8" feeds mDetectEventsList.
                if (countList.get(i).equals("6")) {
                    if (mAlarmRecordBeanList != null) {
                        mAlarmRecordBeanList.clear();
                    }
                    // Each request has its own catch, so a failing request does not block the
                    // other one.
                    try {
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time, 64);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (countList.get(i).equals("8")) {
                    if (mDetectEventsList != null) {
                        mDetectEventsList.clear();
                    }
                    try {
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time, 256);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }

}
