package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CustomScrollView2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the playback screen that drives three video monitors from SD card recordings and
 * switches back to live view.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * 回放状态
     */
    private int mPlaybackState;
    /**
     * 当前的视频类型 直播或者回放
     */
    private PlayerStatus.VideoType mVideoType;

    /**
     * This is replaced wholesale by each event list result, including an empty one.
     */
    public List<PlaybackBean> mPlaybackBeanList;
    /**
     * 是否有sd卡
     */
    private boolean mHaveSDCard;
    private boolean mSDCardNormal;

    private boolean mUpdateTimeRuleView;

    private boolean isChangeWindow;

    private boolean isExit;

    private P2PCommander mP2PCommander;

    private Handler mP2PHandler;

    private long mGun2time;
    private PlayLoadingView mPlayerLoadingView;
    private final DetectEventHelper mDetectEventHelper;

    /**
     * 是否快速回放
     */
    private boolean isPlayBackFast;
    private Boolean mMemorySeek;
    private int playerHeight;

    private SettingHelp mSettingHelp;

    public Runnable wakeRunnable;
    public int times;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;


    //region LivingInit 直播流程部分

    private void initCamera() {

        showPlayerDefaultBg();

        // Without a camera the screen closes before P2PCommander or any monitor is set up.
        if (mCamera == null) {
            finish();
            return;
        }

        mP2PCommander = new P2PCommander(mCamera);

        initCameraView();

        // Live play is requested before the timeout starts, so the timeout covers the first
        // connection.
        livePlayClick(true, true);

        startLiveTimeOut();
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);

        List<MYVideoMonitor> monitorList = new ArrayList<>();
        monitorList.add(binding.softMonitor);
        monitorList.add(binding.softMonitor2);
        monitorList.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, monitorList, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int channel) {
                // Each channel marks only its own monitor as prepared. Channels 1 and 2 also set
                // gunIsLoadSuccess, and channel 0 never does.
                if (channel == 0) {
                    softMonitorPrepare = true;
                }
                if (channel == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (channel == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }

                showSoftMonitorView(channel);
            }
        });
    }

    //region play 播放部分

    private void handlePlaybackCallback(PlayBackCommandEnum command, int channel) {
        LogUtils.d("GunBackNewThreeActivity", "command = "+command+", avChannel = "+ channel);
        switch (command) {
            case RECORD_PLAY_STOP://回放停止
                LogUtils.i("GunBackNewThreeActivity", "回放停止");
                // A stop that arrives while exiting switches the type back to living and finishes
                // after 200 ms. Without mP2PHandler this branch never finishes the activity.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            case RECORD_PLAY_CROSS_DAY://当天录像已播完
                LogUtils.e("GunBackNewThreeActivity", "当天录像已播完 , mPlaybackState = " + mPlaybackState);
                // mPlaybackState is 1 while playing (set on CONTINUE and in handleRecordPlay) and
                // 2 when paused. The day-end pause is only issued from state 1 or 3.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    setRecordPlayPause();
                }
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case RECORD_PLAY_CONTINUE:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                // Time ruler updates resume only in card playback.
                if (isCardBack()) mUpdateTimeRuleView = true;
                break;
            case RECORD_PLAY_START:
                // In event-list mode outside full screen only the UI is refreshed. Otherwise the
                // display is stopped and restarted before monitors are re-attached.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {
                    showPlayUI(false);
                } else {
                    stopShow();
                    startShow(false);

                    if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                        isChangeWindow = true;
                        Map<MYVideoMonitor, Integer> monitorList = new HashMap<>();
                        // In full-screen playback, window channel 2 is mapped to channel 1 and
                        // channels 0 and 1 pass through, so no monitor is attached to channel 2
                        // here.
                        monitorList.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                        monitorList.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                        monitorList.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                        mPlayHelp.attachMonitor(monitorList);
                    }
                }

                // This is posted 2 s after start and is skipped when mP2PHandler is null.
                if (mP2PHandler != null) mP2PHandler.postDelayed(this::_lambda$handlePlaybackCallback$56, 2000);
                playbackStart();

                // mMemorySeek is a boxed Boolean that is unboxed here, so it must be set before
                // the first RECORD_PLAY_START arrives. The flag is consumed once and the stored
                // seek time is cleared with it.
                if (mMemorySeek) {
                    mMemorySeek = false;
                    mGun2time = 0;
                }
                break;
            case RECORD_PLAY_PAUSE://回放暂停
                LogUtils.i("GunBackNewThreeActivity", "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                // This runs 800 ms after the pause callback, not immediately.
                if (mP2PHandler != null) mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                break;
            case RECORD_PLAY_FILENOTFIND:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case RECORD_PLAY_END:
                playbackEnd();
                break;
            case RECORD_PLAY_FORWARD:
                isPlayBackFast = false;
                // Returning to normal speed also resumes playback if it was paused, so the 1x
                // button doubles as resume.
                if (mPlaybackState == 2) {
                    mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());
                }
                setMultiplySuccess(1);
                break;
            case RECORD_PLAY_FORWARD_2:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case RECORD_PLAY_FORWARD_4:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case RECORD_PLAY_FORWARD_16:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case RECORD_PLAY_EXCEP:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case USER_IPCAM_START:
                playbackEndToLiving();
                break;
            case RECORD_PLAY_AUDIOCLOSE:
                binding.setIsOpenSound(false);
                break;
            default:
                break;
        }
    }

    private void handleRecordPlay() {
        LogUtils.i("GunBackNewThreeActivity", "handleRecordPlay");
        mPlaybackState = 1;
    }

    private void handleSDCardCallback(SDCardStatusEnum status) {
        // No card clears mHaveSDCard, and a card exception clears mSDCardNormal. Nothing in this
        // method sets either flag back to true.
        if (status == SDCardStatusEnum.STATUS_EXCEPTION || status == SDCardStatusEnum.STATUS_NO) {
            if (status == SDCardStatusEnum.STATUS_NO) {
                LogUtils.e("GunBackNewThreeActivity", "没有检测到SD卡");
                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }

            if (status == SDCardStatusEnum.STATUS_EXCEPTION) {
                LogUtils.e("GunBackNewThreeActivity", "sd卡异常");
                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }

            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            binding.setErrorShowTitle(true);
            // The prompt code is 3 for no card and 2 for a card exception.
            observePromMessage(status == SDCardStatusEnum.STATUS_NO ? 3 : 2);

            stopShow();

            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);

            // On a card error the live countdown is removed along with the loading view.
            removeLivingCountDown();
        } else {
            LogUtils.i("GunBackNewThreeActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        }

        // This check runs for both branches, after the card UI has been updated.
        if (NetWorkUtil.getNetWorkInfo(this) == 0 && sdIsNormal()) {
            HandlerTools.getInstance().postToUi(GunBallSdPlaybackNewThreeActivity::_lambda$handleSDCardCallback$55);
        }
    }

    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        dismissLoading();
        LogUtils.i("GunBackNewThreeActivity", "playbackBeanList = " + new Gson().toJson(playbackBeanList));
        LogUtils.i("GunBackNewThreeActivity", "searchDataZeroTime = " + searchDataZeroTime);
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(playbackBeanList);
        mSearchDataZeroTime = searchDataZeroTime;
        // The list is stored and handed to mDetectEventHelper even when empty, and an empty list
        // clears both time rulers. The list must not be null, since isEmpty is called on it.
        if (!playbackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtils.i("GunBackNewThreeActivity", "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }
    //endregion

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void initData() {
        if (mDeviceInfo != null) {
            // Relay status 1 is the only value that triggers setDevNoRelays.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) mSettingHelp.setDevNoRelays();

            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setErrorShowTitle(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double chargingStatus = 0;
            // Charging status is used only when it is a Double; any other type leaves it at 0.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtils.i("GunBackNewThreeActivity", "capacity = " + capacity);

            if (TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            } else {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // The capacity text must be numeric, or Integer.parseInt throws
                // NumberFormatException.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                mSettingHelp.getBattery(this, this::getBatteryResponse);
            }

            // The retry counter is reset each time device data is loaded.
            times = 0;
            //查询流量
            queryFlowPkg();

            // The icon set depends on the package, and each set has an "up" variant shown when
            // getHasNew is true.
            if (CommonManager.isArmySeeCloud(getPackageName())){
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }
            } else {
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
                }
            }
        }
        MainEventClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    private void initCameraShowProportion() {
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        // The main monitor uses the non-width mode, and the two side monitors use width mode with
        // their adjustment posted until after layout.
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);

        binding.softMonitor2.post(this::_lambda$initCameraShowProportion$32);

        binding.softMonitor3.post(this::_lambda$initCameraShowProportion$33);
    }

    private void initChangeWindowCamera() {
        LogUtils.i("GunBackNewThreeActivity", "windowChannel[0] = "+windowChannel[0]);
        setGun2Pos();
        // Whichever monitor shows channel 0 gets width mode off and a reset matrix. Every other
        // monitor gets width mode on and a posted adjustment.
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(this::_lambda$initChangeWindowCamera$39);

            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::_lambda$initChangeWindowCamera$40);
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::_lambda$initChangeWindowCamera$41);

                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(this::_lambda$initChangeWindowCamera$42);

            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::_lambda$initChangeWindowCamera$43);
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::_lambda$initChangeWindowCamera$44);

                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();

            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::_lambda$initChangeWindowCamera$45);

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::_lambda$initChangeWindowCamera$46);
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::_lambda$initChangeWindowCamera$47);

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::_lambda$initChangeWindowCamera$48);
            }
        }
    }

    private void initCustomScroll() {
        // This is mHeight minus 92 dp. For example, 2340 px at density 3 gives 2340 - 276 = 2064
        // px, applied to rl only in list mode.
        int vpWidth = ComponentManager.mHeight - QMUIDisplayHelper.dpToPx(92);

        if (supportListMode()) {
            binding.rl.getLayoutParams().height = vpWidth;
        }

        // This is three player heights minus 44 dp. For example, playerHeight 600 at density 3
        // gives 1800 - 132 = 1668 px of scroll.
        int maxHeight = playerHeight *3 - QMUIDisplayHelper.dpToPx(44);
        binding.nestScrollView.setMaxDis(maxHeight);
        binding.nestScrollView.setOnScrollToTopListener(new CustomScrollView2.ScrollToTopListener() {
            @Override
            public void onScrollToTopListener(boolean isScrollToTop) {
                binding.setIsScrollToTop(isScrollToTop);
                // The title bar state is the inverse of the scrolled-to-top flag.
                changeTitleBarState(!isScrollToTop);
            }
        });
    }
}
