package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements
        CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewBinding binding;
    private UERefresher mUERefresher;
    public boolean mRecording;
    private int timeCount;
    private StatusManager mStatusManager;
    private boolean isChangeWindow;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private long startEventLiseTime, endEventLiseTime;
    private boolean isPlayBackFast; // 回放跳转加快标志位
    private long mCurrentBackTimeMillis;
    private Handler mP2PHandler;
    private long mDuration;
    private Boolean mMemorySeek;
    public Runnable gunTimeOutRunnable;
    private boolean mUpdateTimeRuleView;

    private static void _lambda$initEvent$8(View view) {
    }

    private static void _lambda$initView$1(View view) {
    }

    private boolean updateTimeDiff(long time1, int second) {
        // second 为 1 时阈值为 5，否则为 300
        if (second == 1) {
            return time1 < 5;
        } else {
            return time1 < 300;
        }
    }

    public void videoClick(View view) {
        // Repeated clicks filtered by interruptOverClick are ignored.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            // State 2 blocks recording and shows the pause toast instead.
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (mRecording) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {

                    // In event-list playback, recording needs more than 4 seconds left. For
                    // example, mDuration 30 and timeCount 27 leave 3 seconds, so recording is
                    // refused.
                    int recordSeconds = (int) mDuration - timeCount;
                    LogUtils.e("GunBallBackNewActivity", "录制时间过短:" + recordSeconds);
                    if (recordSeconds <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }

                // Recording starts only when available space exceeds 300. Audio is changed first
                // when sound is off and fast playback is not active.
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }

                    startRecord();
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    private void startShow(boolean isPlayLive) {
        mPlayHelp.resumePlay(isPlayLive);
    }

    public void volumeClick(View view) {
        // Volume can only be toggled while the living status is set.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    @Override
    public void netChange(boolean state) {
    }

    @Override
    public boolean isSdPlay() {
        return true;
    }

    private void setFullScreen(int degrees) {
        LogUtils.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        // 90 degrees maps to reverse landscape and 270 to landscape. Other angles keep the current
        // orientation but still switch to full screen.
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Zoom is reset on both monitors so the new layout starts unzoomed.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
    }

    private void startPlayback(long time, boolean showLoading) {
        LogUtils.i("GunBallBackNewActivity", "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);

        if (isFinishing()) {
            return;
        }
        // The time rule view is not updated until playback reports progress again.
        mUpdateTimeRuleView = false;
        mCurrentBackTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (showLoading) {
            setupLoadingWidget();
        }
        // State 0 means a first start and moves to 3; any other state is treated as a later drag
        // and moves to 1. The third argument to startPlayBackVideo differs between the two
        // branches.
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mPlayHelp.startPlayBackVideo(myDeviceInfo, time, true,
                    true, binding.getIsEventListMode(), startEventLiseTime,
                    endEventLiseTime, mP2PHandler);
            // Listening stops on a first start unless the event-list view is showing in
            // small-window mode.
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
            }
        } else { // 回放非第一次拖动使用
            LogUtils.i("GunBallBackNewActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, time, false,
                    true, binding.getIsEventListMode(),
                    startEventLiseTime, endEventLiseTime, mP2PHandler);

            // Follow-up work runs one second after a drag restart. The sound change is only posted
            // when sound is off and the P2P handler exists.
            new Handler().postDelayed(this::_lambda$startPlayback$38, 1000);

            if (!binding.getIsOpenSound() && mP2PHandler != null) {
                mP2PHandler.postDelayed(this::_lambda$startPlayback$39, 1000);
            }
        }
    }

    private void sendPlaybackCommandEventList(int i) {

    }

    public static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        private static void _lambda$handleMessage$0(GunBallSdPlaybackNewActivity activity) {
            LogUtils.d("GunBallBackNewActivity", "进入回放~~~" + activity.mCurrentBackTimeMillis);
            activity.mPlaybackState = 0;
            activity.startPlayback(activity.mCurrentBackTimeMillis, true);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The handler holds the activity only weakly, so queued P2P messages never keep a
            // finished activity alive; messages arriving after it is collected or destroyed are
            // dropped.
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewActivity activity = activityWeakReference.get();
            if (activity.isDestroyed()) {
                LogUtils.e("GunBallBackNewActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int nSessionId = bundle.getInt("avChannel");
            byte[] btPasswordBytes = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            boolean isListening = bundle.getBoolean("listenRet", false);


            switch (msg.what) {
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    // Once this content is shown, the pending gun timeout no longer applies and is
                    // cancelled.
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 262292:
                    // Only the first byte of "data" is read; a value of 0 puts the UI into the
                    // sleep state.
                    byte state = btPasswordBytes[0];
                    LogUtils.e("GunBallBackNewActivity", "p2p通知设备状态  休眠：" + state);
                    if (state == 0) {
                        activity.setSleep();
                    }
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 66073:
                    // Rebuilds the session id from the first four bytes of "data" in little-endian
                    // order and stores it globally.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(btPasswordBytes, 0);
                    break;
                case 4105:
                    LogUtils.i("GunBallBackNewActivity", "获取到录像事件列表");
                    // While jumping back to a remembered seek position, event lists are ignored so
                    // no detection events are drawn; the same rule applies to 4112.
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBallBackNewActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    // 处理事件数据
                    activity.handleVideoEventList(bundle.getParcelableArrayList("playbackBeanList"),
                            bundle.getLong("searchDataZeroTime"));
                    break;
                case 4112:

                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBallBackNewActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList detectEventList = bundle.getParcelableArrayList("detectEventList");
                    int eventType = bundle.getInt("eventType");
                    // Null or empty detection lists leave the replay indicator unchanged.
                    if (detectEventList != null && !detectEventList.isEmpty()) {
                        activity.handleDetectEvents(eventType, detectEventList);
                        activity.binding.setReplayIsShow(false);

                    }
                    break;
                case 4113://SD卡状态上报
                    SDCardStatusEnum sdcse = (SDCardStatusEnum) msg.obj;
                    activity.handleSDCardCallback(sdcse);
                    break;
                case 4114:
                    PlayBackCommandEnum pbce = (PlayBackCommandEnum) msg.obj;
                    int channel = bundle.getInt("channel");
                    activity.handlePlaybackCallback(pbce, channel);
                    break;
                case 101:
                    if (activity.mDeviceInfo == null){
                        return;
                    }

                    // The visit record is uploaded only once, on the first decoded live frame.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    LogUtils.d("GunBallBackNewActivity", "解码成功回调");
                    if (activity.isCardBack()) {
                        if (!activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                            activity.changeSoundVolume(false);
                        }
                        activity.delayUnattendedDialog();
                    }

                    // When returning to the last seek position, playback is restarted 500 ms after
                    // the first decoded frame, with the state reset to 0 so startPlayback takes
                    // the first-start branch at mCurrentBackTimeMillis.
                    if (activity.mMemorySeek && activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> _lambda$handleMessage$0(activity), 500);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
