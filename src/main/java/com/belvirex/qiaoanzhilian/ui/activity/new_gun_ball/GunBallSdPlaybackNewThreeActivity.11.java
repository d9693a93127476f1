package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Deprecated screen that plays card recordings in two windows, Gun1 and Gun2. It pauses playback
 * when a cellular device runs out of traffic.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    private long  startEventLiseTime;

    private long mCurrentTime;

    private long mEndTime;

    private long mDuration;

    private long mCurrentBackTimeMillis;

    private boolean clickCancelFullScreen;

    private PlayLoadingView mPlayerLoadingView;

    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private boolean mUpdateTimeRuleView;

    private EventListRecycleAdapter sitesAdapter;

    private TimeRuleUtil timeRuleUtil;

    private Handler mP2PHandler;

    private SettingHelp mSettingHelp;
    private int mSystemUiVisibilityPortrait;
    private String liveScene;
    private long mClsTime;
    private boolean isLocalMonitor;
    private boolean mIsInit;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private long mGun2time;
    private boolean isTomeout;
    private Boolean mMemorySeek;
    public Runnable runnable;
    public Runnable queryFlowPkgRunnable;
    public WeakReferenceHandler mLocalHandler;
    private int mEventCheckPos;
    private int timeCount;

    @TargetApi(23)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2){
            // A result code of 0, meaning cancelled, closes this screen as well.
            if (resultCode == 0){
                finish();
            }else if (resultCode == RESULT_OK) {
                if (data != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                    // The camera switch plan is refetched only for devices that support turning
                    // video on and off.
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)){
                        mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                    }
                }
            }
        }else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(mDeviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtils.i("GunBackNewThreeActivity", "H5 back");
            // The traffic state is re-queried only while the out-of-traffic overlay is shown. Both
            // queries need a non-empty UID and ICCID.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE){
                if (mDeviceInfo != null) {
                    // CU devices use the flow package query, and CT devices use the card info
                    // query. Other carriers are not re-queried.
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    }else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null ){
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back only leaves full screen and does not close the screen.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * 横竖屏切换
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources configuration, not from the argument.
        Configuration newConfig1 = getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (newConfig1.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i("GunBackNewThreeActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            //横屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            // In landscape, mWidth serves as the screen height, so these views cover the full
            // screen.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams loadingParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();

            loadingParams.height = ComponentManager.mWidth;

            mPlayerLoadingView.setLayoutParams(loadingParams);

            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linOffLine.getLayoutParams().height  = ComponentManager.mWidth;
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;
            binding.llSleepMask.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            //播放器同屏回看横屏全屏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            // Removing BELOW lets the container start at the top and fill the landscape height.
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp_live2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            int landscapeFullLiveContent2Height = ComponentManager.mWidth / 3;
            // two 16:9 windows side by side
            int landscapeFullLiveContent2Width = landscapeFullLiveContent2Height * 16 * 2 / 9;
            lp_live2.width = landscapeFullLiveContent2Width;
            lp_live2.height = landscapeFullLiveContent2Height;
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // With the parent alignment rules removed, the left margin alone places the pair. It
            // ends 100 px short of the right edge, with mHeight taken as the landscape width. For
            // example, 2340 - 1280 - 100 = 960.
            lp_live2.setMargins(ComponentManager.mHeight - lp_live2.width - 100, 0, 0, 0);

            RelativeLayout.LayoutParams lp_live2_gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            lp_live2_gun1.width = lp_live2.width / 2;
            lp_live2_gun1.height = lp_live2.height;
            lp_live2_gun1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.linLiveContent2Gun1.setLayoutParams(lp_live2_gun1);

            RelativeLayout.LayoutParams lp_live2_gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
            lp_live2_gun2.width = lp_live2.width / 2 ;
            lp_live2_gun2.height = lp_live2.height;
            lp_live2_gun2.removeRule(RelativeLayout.BELOW);
            lp_live2_gun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.linLiveContent2Gun2.setLayoutParams(lp_live2_gun2);

            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);

            //横屏下
            binding.linLiveContent2Configurable.setEnableDrag(true);
            LogUtils.i("GunBackNewThreeActivity","横屏-事件列表模式："+binding.getIsEventListMode());
            if (binding.getEventListItemClick() && binding.getIsEventListMode()){
                ((LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams()).setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,50));
            }else {
               ((LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams()).setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,-28));
            }
            // Scroll interception is off in landscape so the draggable window gets touches. It is
            // turned back on in portrait.
            binding.nestScrollView.setIntercept(false);
        } else if (newConfig1.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.i("GunBackNewThreeActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            //竖屏
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            setListModeUI();
            if (!binding.getNoVideoTime()){
                hideMediaController();
            }
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);

            //竖屏下
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.nestScrollView.setIntercept(true);
        }
        changeWindowClosePopupWindow();

        initCameraShowProportion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the init calls below, which all use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        initHandler();
        initView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();
        initUIState();
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
        setGun2Time();
        getMonthCalendarData("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mLocalHandler != null) {
            // Passing null removes every pending callback and message, not just one runnable.
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        // A zero mClsTime means no play time was recorded, so nothing is reported. Otherwise the
        // elapsed milliseconds are reported.
        if (mClsTime != 0){
            // 统计回看播放时长
            MainEventClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Only events for the device shown here are applied, and mDeviceInfo must already be set.
        if (mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            mDeviceInfo = deviceInfo;
            onActivityResultUpdateDeviceInfo(mDeviceInfo);
        }else {
            return;
        }

    }

    @Override
    public void onPause() {
        Log.v("GunBackNewThreeActivity", "---onPause");
        mIsInit = false;

        /*删除异步任务*/
        stopAllEvent();

        binding.setIsOpenSound(false);

        if (isCardBack()){
                // State 1 is playing. States 1 and 3 get paused; any other state only has its
                // event timer removed.
                if (mPlaybackState == 1 || mPlaybackState == 3)
                    setRecordPlayPause();
                removeEventTimePlay();
        }else {
            stopShow();
        }

        isTomeout = true;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBackNewThreeActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            // grantResults is not checked here. Each request code simply retries the action that
            // asked for the permission.
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("GunBackNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit){

            // The scene label tells a return from the background apart from a return from another
            // page of the app.
            if (!BaseApplication.getFromBackgroundToForeground()){
                liveScene = "playback_onBackwards";
            }else {
                liveScene = "playback_onResume";
            }

            if (sdIsNormal()){
                showPlayerDefaultBg();
                // A sleeping device is woken through its button instead of starting playback
                // directly.
                if (binding.getIsSleep()){
                    binding.wakeDeviceBtn.performClick();
                }else {
                    if (Constant.TUTK_DISCONNECT_ALL_DEVICE){
                        // Playback position is remembered only when in playback with a known time,
                        // so the stream can seek back after reconnecting.
                        mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0;
                        initLivingState();
                        livePlayClick(true, true);
                    }else {
                        livePlayClick(false, (mVideoType == PlayerStatus.VideoType.LIVING));
                    }
                }
            }
        }
        // This is cleared on every resume, so the next resume restarts playback unless mIsInit is
        // set in between.
        mIsInit = false;
        startLiveTimeOut();
    }


    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean isBall, boolean isWatermark, boolean isHd) {
        /*视频截图后回调*/
        LogUtils.i("GunBackNewThreeActivity", "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBall);
        // An album update takes priority over the isBall branch when both flags are true.
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isWatermark, isHd, true);
        } else if (isBall) {
            handleSnapShowSuccess();
        } else {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isWatermark, isHd, false);
        }
        onSubSnapShotComplete(isUpdateAlbum);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocalHandler != null && runnable != null) {
            mLocalHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 断网后点击播放
     * @param view
     */
    public void playBtnLayoutClick(View view) {
        // Local monitoring can play without network access.
        if((!NetworkUtil.isAvailable() && !isLocalMonitor) ) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
        } else {
            // The retry action is chosen by the button's displayed text. Only the wake-failure
            // text retries the wake; any other text restarts the stream from scratch.
            if (binding.playBtnLayout.getVisibility() == View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))){
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
            }else {
                stopAllEvent();
                stopShow();
                livePlayClick(true,true);
            }
        }
    }

    /**播放暂停键，stop播放恢复*/
    public void playerOrPauseClick(View view) {
        LogUtils.i("GunBackNewThreeActivity","mPlaybackState:"+mPlaybackState);
        // When the replay prompt is shown, playback restarts from the event start. The counters
        // and list markers are reset so the timer counts from zero.
        if (binding.getReplayIsShow()){
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            //重新开始播放后列表状态恢复默认
            sitesAdapter.setPositionPause(mEventCheckPos,false);//播放完成按钮变换
            sitesAdapter.setPosition(mEventCheckPos,false);//点击列表后播放时使用

            mGun2time = 0;
            timeCount=0;
            startEventTimePlay();
        }else {
            if (mPlaybackState == 1){//播放状态
                // Recording is stopped before the pause, so the recorded file ends where playback
                // stops.
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                setRecordPlayPause();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);//播放完成按钮变换
                }
            }else if (mPlaybackState == 2){//暂停状态
                if (isCardBack()){
                    // This lets the time rule follow playback again once card playback resumes.
                    mUpdateTimeRuleView = true;
                }
                mPlayHelp.playBackResume(myDeviceInfo,binding.getIsEventListMode());
                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);//播放完成按钮变换
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Only this code leads to the login screen. Every other failure message is ignored.
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // Only the first flow card entry is examined. A null or empty list leaves the current
        // state unchanged.
        if (response != null && mDeviceInfo != null && response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
            String leftUsage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            // This is an exact string match, so only "0.0" counts as exhausted, and only when the
            // network type is "2". Values such as "0" or "0.00" take the else branch.
            if ("0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(leftUsage);
                // The lifecycle method is called directly to stop the stream. This also clears
                // mIsInit and sets isTomeout, as a real pause would.
                onPause();
                setOffline();// 设备离线
                if (mDeviceInfo.isDeviceOnline()){
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                // 关闭流量查询，流量不足不允许播放直播
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
                try {
                    mDeviceInfo.setLeftUsage(leftUsage);
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true, true);

                    queryFlowPkg();// 开启流量查询
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
