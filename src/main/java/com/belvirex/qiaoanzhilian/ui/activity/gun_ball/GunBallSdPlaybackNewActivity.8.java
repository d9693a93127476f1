package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback screen for a device with gun and ball views. It also listens for camera events and
 * flow-card and flow-package query results.
 */
@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView {


    public long mGun2time;

    //当前播放时间戳
    private long mCurrentTime;
    private long mEndTime;
    private long mDuration;
    private long mCurrentBackTimeMillis;
    private long startEventLiseTime;

    private int playerHeight;

    public boolean isOnClickShutdown;
    private boolean isLocalMonitor;

    private PlayLoadingView mPlayerLoadingView;

    private boolean mIsInit = false;
    private ActivityGunBallSdPlaybackNewBinding binding;
    //流量超标提示
    private OutOfTrafficView outOfTrafficView;


    public Runnable queryFlowPkgRunnable;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private EventListRecycleAdapter sitesAdapter;

    private int mSystemUiVisibilityPortrait;
    public Runnable runnable;

    public Runnable timeoutRunnable;
    private Handler mP2PHandler;

    private boolean isTkStopShow;
    /**
     * Stays null until the first reconnect in onResume that disconnects all devices.
     */
    private Boolean mMemorySeek;//是否保持seek状态

    private long mClsTime;//cls用，进入页面的时间，离开页面的时候记录停留时间
    private TimeRuleUtil timeRuleUtil;

    private String liveScene;
    private int curMultiply;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean mHaveSDCard;
    private boolean mSDCardNormal;
    private boolean clickCancelFullScreen;
    private boolean mUpdateTimeRuleView;
    private int timeCount;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        // Every orientation change resets this flag.
        clickCancelFullScreen = false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            LogUtils.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            // Scroll back to the top before locking scrolling, so the player is not left partly
            // off screen.
            binding.nestScrollView.scrollTo(0, 0);
            binding.nestScrollView.setScrollable(false);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            // In landscape both the container and the main player take the full
            // ComponentManager.mWidth height.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2ConfigurableParams.width = ComponentManager.mHeight / 3;
            linLiveContent2ConfigurableParams.height = ComponentManager.mWidth / 3;
            // All parent-alignment rules are dropped so the small window is placed only by the
            // margins below, starting from the top-left corner.
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //小窗口距离左侧的距离
            int startMargin = ComponentManager.mHeight / 3 * 2;
            linLiveContent2ConfigurableParams.setMargins(startMargin, 40, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(true);
            LogUtils.i("GunBallBackNewActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            // The controller sits 50 dp above the bottom only when an event item was clicked in
            // event-list mode; otherwise it is 90 dp.
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 90));
            }

        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            LogUtils.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            binding.nestScrollView.setScrollable(true);

            // Restores the system UI flags saved for portrait instead of a fixed value.
            getWindow().getDecorView()
                    .setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            // The container holds two players of playerHeight each, so it is twice that height.
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

            RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2ConfigurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2ConfigurableParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2ConfigurableParams.setMargins(0, 0, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        // Open popups are closed on every orientation change, since their layout depends on the
        // orientation.
        changeWindowClosePopupWindow();
    }

    private boolean isTomeout;

    private int mEventCheckPos;


    public WeakReferenceHandler mLocalHandler;

    private String mDevUID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        initUIState();
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
        getMonthCalendarData("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // The handler is nulled so the null-guarded countdown and flow-query calls become
            // no-ops after destroy.
            mP2PHandler = null;
        }

        // mClsTime 0 means no entry time was recorded, so nothing is reported. playTime is in
        // milliseconds.
        if (mClsTime != 0) {
            MainEventClsLogger.reportEvent("3","card_replay_play_time",
                    "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are ignored. mDeviceInfo must already be set here.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid()))
            return;
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo);

    }

    @Override
    public void onPause() {
        Log.v("GunBallBackNewActivity", "---onPause");
        mIsInit = false;
        stopAllEvent();
        if (isCardBack()) {
            // mPlaybackState 1 means playing and 2 means paused. Card playback is paused only in
            // states 1 and 3, but the event timer is always removed.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                setRecordPlayPause();
            }
            removeEventTimePlay();
        } else if (!isTkStopShow) {
            stopShow();
        }
        isTomeout = true;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBallBackNewActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            // The action runs again whether or not the permission was granted.
            case 100://拍照
                capture();
                break;
            case 101://录制视频
                videoClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "playback_onBackwards";
            } else {
                liveScene = "playback_onResume";
            }
        }
        isTkStopShow = false;
        if (!mIsInit) {
            LogUtils.d("GunBallBackNewActivity", "是否有sd卡 = " + mHaveSDCard + " ,sd卡是否正常 = " + mSDCardNormal);
            if (sdIsNormal()) {
                showPlayerDefaultBg();
                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();// 唤醒设备
                } else {
                    if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                        // A seek back is remembered only in playback mode with a nonzero saved
                        // position, so the reconnect can return there instead of starting fresh.
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0) {
                            mMemorySeek = true;
                        } else {
                            mMemorySeek = false;
                        }
                        initLivingState();
                        livePlayClick(true, true);
                    } else {
                        livePlayClick(false, mVideoType == PlayerStatus.VideoType.LIVING);
                    }
                }
            }
        }
        // mIsInit is cleared on every resume and in onPause. So the restart above is skipped only
        // when mIsInit was true on entry, and every later resume restarts the stream.
        mIsInit = false;

        startLiveTimeOut();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocalHandler != null && runnable != null) {
            mLocalHandler.removeCallbacks(runnable);
        }
    }


    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // A retry after a failed wake is detected by the displayed text. It wakes the device again
        // instead of reconnecting the stream.
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE &&
                binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true, true);
    }

    /**
     * 切换回放播放/暂停
     *
     * @param view
     */
    public void playerOrPauseClick(View view) {
        LogUtils.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        if (binding.getReplayIsShow()) {
            //重播
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            mGun2time=0;
            timeCount=0;
            startEventTimePlay();
        } else {
            if (mPlaybackState == 1) {
                //正在播放
                if (binding.getRecording()) {
                    //正在录制中,暂停了,录制就自动停止了
                    stopRecording(false);
                }

                //录像暂停
                setRecordPlayPause();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);
                }
            } else if (mPlaybackState == 2) {
                //暂停
                if (isCardBack()) {
                    // For card playback the time rule view must follow the playback position again
                    // after resuming.
                    mUpdateTimeRuleView = true;
                }
                mPlayHelp.playBackResume(myDeviceInfo,binding.getIsEventListMode());

                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }

        }

    }


    @Override
    public void queryAliCardFail(String statusMsg) {
        // Token error E_000_003 sends the user back to login.
        if (!TextUtils.isEmpty(statusMsg) && "E_000_003".equals(statusMsg)) {
            tokenErrorToLogin();
        }
    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response == null || mDeviceInfo == null || response.getFlow_card_info() == null || response.getFlow_card_info().isEmpty()) {
            return;
        }
        // Only the first flow card is checked. Its remaining flow must equal the exact string
        // "0.0" before playback is treated as out of traffic.
        String restOfFlow = ((QueryAliCardInfoResponse.FlowCardInfo) response.getFlow_card_info().get(0)).getFlow_info().getRest_of_flow();
        if ("0.0".equals(restOfFlow) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(restOfFlow);
            //流量超标，关闭播放流，展示页面
            onPause();
            setOffline();
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            // Stops the repeating flow-package query once traffic is used up. queryFlowPkg is
            // called again only when the view is hidden on recovery.
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        } else {
            if (outOfTrafficView != null && View.VISIBLE == outOfTrafficView.getVisibility() && !"0.0".equals(restOfFlow)) {
                try {
                    mDeviceInfo.setLeftUsage(restOfFlow);
                    outOfTrafficView.setVisibility(View.GONE);
                    //恢复播放
                    livePlayClick(true, true);
                    queryFlowPkg();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null) {
            return;
        }
        // Unlike the card check above, this one matches left usage against the exact string "0".
        // It stops with stopShow rather than onPause.
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            //流量超标，关闭播放流，展示页面
            stopShow();
            setOffline();
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && View.VISIBLE == outOfTrafficView.getVisibility() && !"0".equals(response.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                outOfTrafficView.setVisibility(View.GONE);
                //恢复播放
                livePlayClick(true, true);
                queryFlowPkg();
            }
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void replayClick(View view) {
        binding.setIsLivePause(false);
        playerOrPauseClick(view);
        if (mLocalHandler != null && runnable != null) {
            // After a replay the interruption runnable fires once the device's SD live
            // interruption duration has passed.
            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
        }
    }

    /**
     * 横竖屏切换
     *
     * @param isFullscreen 是否全屏
     * @param angle        方向角度
     */
    @Override
    public void screenChange(boolean isFullscreen, int angle) {
        LogUtils.i("GunBallBackNewActivity", "横竖屏变化：" + isFullscreen);
        // isFullscreen is the current state, so the call toggles: fullscreen leaves it, otherwise
        // it enters it at the given angle.
        if (isFullscreen) {
            cancelFullScreen();
        } else {
            setFullScreen(angle);
        }
    }

    public void sdStatusClick(View view) {
        // Only the device's own account may open the SD card settings.
        if (!(mDeviceInfo.selfDevice())) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    public void selectMultiply() {
        List multipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {//竖屏时
            // The popups are built once with the multiple list of that moment. Later changes to
            // the supported list do not reach them.
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multipleList);
                selectMultiplyPopup.setOnItemClickListener((view, i, integer) -> _lambda$selectMultiply$40(view, i, integer));
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multipleList);
                selectMultiplyLandPopup.setOnItemClickListener((view, i, integer) -> _lambda$selectMultiply$41(view, i, integer));
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /***
     * 摄像头开关状态
     *
     * @param event 通知状态数据
     */
    public void setCameraSwitchResponse(CameraSwitchResp event) {
        // The response is handled only while this activity is on top.
        if (!AppUtil.isTopActivity(this))
            return;
        if (event != null) {
            // Responses for other devices are dropped. isOnClickShutdown is cleared for both
            // success and failure.
            if (!event.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            isOnClickShutdown = false;
            if (event.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(event.value);
                upCameraSwitch(true);
                if (mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    /***
     * 显示加载中，并开始25s超时计时
     **/
    public void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // Any pending timeout is cancelled before a new one is posted, so only one 25 s countdown
        // runs at a time.
        this.removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // The pending hide message is removed first, so each show restarts the full 5 s timer
        // instead of keeping an earlier, shorter one.
        mP2PHandler.removeMessages(0x1213);//5s后隐藏
        mP2PHandler.sendEmptyMessageDelayed(0x1213, 5000);

        if (binding.getFullScreen()) {
            // In fullscreen the small window cannot be dragged while the controls are visible.
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        // The main and gun snapshots fill the two player views separately.
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunMainSnapshotParentPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(mainSnapshotParentPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunMainSnapshotParentPath, binding.ivPlayerThumb2);
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    /**
     * 打开声音监听
     *
     * @param streamType
     */
    public void startListening(boolean streamType) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(streamType, isCardBack());
    }

    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // This does not cancel an earlier post, so callers must call removeLivingCountDown
            // first. It does nothing once mP2PHandler has been cleared in onDestroy.
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    public void stopListening(boolean streamType) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(streamType, isCardBack());
    }

    public void switchWindowsClick(View view) {
        LogUtils.i("GunBallBackNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }
}
