package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * 枪球sd卡回放
 *
 */
//失效
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private final String TAG = "GunBackNewThreeActivity";

    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private int mEnentType = GetEventType.allEventsCode;
    private TimeRuleUtil timeRuleUtil;
    private String liveScene="playback_default";
    private ThreadTimer mThreadShowRecordTime;
    private long mClsTime = 0;
    private boolean isLocalMonitor=false;
    private int mTmpDefinition = 1;
    private int playerHeight = 220;
    private boolean mIsInit=true;
    private boolean mShouldShowDataDialogIfNeed=true;
    private PopWinQueue queue=new PopWinQueue(this);
    private int l2DeviceOnline = 2;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private int curMultiply = 1;
    private int screenType = -1;
    private int mPlaybackState = 0;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    private boolean isPlayBackFast = false;
    /**
     * The list is wrapped as synchronized so it can be touched from more than one thread.
     * Iterating it still needs a lock on the list.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    private boolean mHaveSDCard = true;
    private boolean mSDCardNormal = true;
    private long mGun2time = 0;
    private boolean isTomeout = false;
    private int presetHeight = 1000;
    private int usableScreenHeight = 0;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private Handler mP2PHandler;
    public HashSet<String> markerList = new HashSet<>();
    public HashMap<String,String> cacheMarkerList = new HashMap<>();
    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();

    private boolean lowerPowerDialog = false;

    private Boolean mMemorySeek = false;

    private boolean mLoadCardData = true;

    //定时暂停回放
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // One branch asks the user first, and confirming toggles playback and re-arms this
            // runnable after the device's SD interruption duration. The other branch pauses
            // directly without re-arming.
            if (CommonManager.isCowelf()) {
                UnattendedDialog dialog = new UnattendedDialog(GunBallSdPlaybackNewThreeActivity.this, GunBallSdPlaybackNewThreeActivity.this.getString(R.string.whether_to_continue_or_not_content2), GunBallSdPlaybackNewThreeActivity.this.getString(R.string.back_live_page));
                dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        GunBallSdPlaybackNewThreeActivity.this.playerOrPauseClick(null);
                        if (mLocalHandler != null && runnable != null) {
                            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
                        }
                    }
                });
                dialog.showUnattendedDialog(GunBallSdPlaybackNewThreeActivity.this);
            } else {
                binding.setIsLivePause(true);
                playerOrPauseClick(null);
            }
        }
    };

    /**
     * With the ".0" pattern the integer part may be empty, so 0.5 formats as ".5". Only an exact
     * "1.0" string triggers the delayed hide.
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");


    // 监听p2p缩放倍数的回调
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scaleRate) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String value = decimalFormat.format(scaleRate);
            binding.tvRate1.setText("X" + value);
            if (mLocalHandler != null) {
                // A pending hide is cancelled first so an earlier 1.0 does not hide a newer ratio.
                // Only a ratio that formats as "1.0" schedules the hide 4000 ms later.
                mLocalHandler.removeMessages(123);
                // 当缩放的倍数是1.0的时候，延迟隐藏缩放的数值
                if (value.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scaleRate) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String value = decimalFormat.format(scaleRate);
            binding.tvRate2.setText("X" + value);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                // 当缩放的倍数是1.0的时候，延迟隐藏缩放的数值
                if (value.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scaleRate) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String value = decimalFormat.format(scaleRate);
            binding.tvRate3.setText("X" + value);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                // 当缩放的倍数是1.0的时候，延迟隐藏缩放的数值
                if (value.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    public Random random = new Random();
    public int progress = 1;

    //特征球唤醒加载
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 0 to 5 every 500 ms. The bar is capped at 99 and never reaches 100
            // here, and progress is not reset in this runnable.
            int value = random.nextInt(6);
            progress += value;
            LogUtils.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    //枪球按钮延迟显示
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {

            // The gun play button only appears if the thumbnail is still showing when the delay
            // ends.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE)
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
        }
    };
    private boolean clickCancelFullScreen = false;
    //每10分钟查询一次流量卡信息

    public int times = 0;

    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                            !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                            "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // The counter only grows and is passed to every query, so each call
                        // carries its sequence number.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // This re-posts every 600000 ms, ten minutes, even when the query itself was
                    // skipped. A device in neither carrier branch is never polled again.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                            !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                            "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }

        }
    };

    //连接直播超时之后通知用户
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            GunBallSdPlaybackNewThreeActivity.this.setConnectFail();
        }
    };

    /**
     * The handler holds the activity through a weak reference, so queued messages do not keep it
     * alive.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(GunBallSdPlaybackNewThreeActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 123, 124 and 125 hide the first, second and third zoom labels, matching the
            // three scale listeners.
            switch (msg.what) {
                case 512:
                    // Any running record timer is stopped before a new one starts, so only one
                    // thread sends 518 updates.
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Audio is muted while recording when sound is off, except during fast
                    // playback.
                    if (!binding.getIsOpenSound()&&!isPlayBackFast) {
                       changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    BaseBundle data = msg.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);

                    break;
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }

        }
    };


    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void onTimeChanged(long timeStamp) {
            // The ruler's own progress is paused while it is dragged, and only the time labels
            // follow the finger.
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timeStamp));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timeStamp));
        }


        @Override
        public void onTimeChangeEnd(long timeStamp) {
            // A drag end is ignored unless live playback is enabled or the no-video-time state is
            // set.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }

            // A manual seek clears the highlighted event, since playback no longer follows it.
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }

            seekTime(timeStamp);

            // A value of 0 means unset, so only the first seek records the time.
            if (mClsTime == 0) {
                mClsTime = System.currentTimeMillis();
            }


        }
    };
    private boolean mUpdateTimeRuleView = false;
    private long mTimeCurrent = 0;

    private boolean isEventListMode = false;
    public EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;
    /**
     * A value of -1 means no event is selected.
     */
    private int mEventCheckPos = -1;
    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
            binding.setHasData(true);


            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtils.i(TAG, "mDuration = " + mDuration);
                LogUtils.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                // The third argument is true only when the seek bar sits exactly at mDuration.
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };

    private long mDuration;
    private int timeCount = 0;
    private long startEventLiseTime;
    private long endEventLiseTime;
    private boolean isSetgun2time = false;
    //事件列表播放监听
    public Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            // Progress is only tracked while the session and both channels 0 and 1 are connected.
            if (isSessionCon && isChannelCon && isChannelCon2) {
                if (binding.getIsEventListMode()) {
                    // On the first tick after the flag is set, the position snaps back to the
                    // event start before progress is computed.
                    if (isSetgun2time) {
                        mGun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtils.i(TAG, "gun2time:" + mGun2time + "   startEventLiseTime:" + (startEventLiseTime) + "  endEventLiseTime：" + endEventLiseTime);
                    // The loop re-posts itself every second only while the position is before the
                    // event end. Reaching the end, leaving event list mode or losing a connection
                    // stops it.
                    if (mGun2time < endEventLiseTime) {
                        if (mGun2time > 0) {
                            // Each time is cast to int before subtracting, and the difference
                            // becomes the seek bar progress in seconds from the event start. For
                            // example, 1000 minus 940 gives 60.
                            timeCount = (int) mGun2time - (int) (startEventLiseTime);
                            // This is the offset into the searched day. It is only shown when it
                            // falls strictly between 0 and 86400, which is one day in seconds;
                            // otherwise the label and seek bar keep their old values.
                            long gun2ball = mGun2time - mSearchDataZeroTime;
                            if (gun2ball > 0 && gun2ball < 24 * 60 * 60) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(gun2ball));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
                        if (mP2PHandler!=null)
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                }
            } else {
                LogUtils.i(TAG, "aa--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
            }
        }
    };
    public boolean isOnClickShutdown = false;  // 点击关机

}
