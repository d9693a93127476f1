package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.sdk.logger.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Player for a three-channel device: channel 0 is the ball camera, 1 is gun 1 and 2 is gun 2.
 * windowChannel maps each window to one of these channels.
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    private DelayHandler mDelayHandler;
    public PresetFunction mPresetFunction;
    private SpinnerPopWindow spinnerPopWindow;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private int playerHeight;
    public int multipleMotorsType;

    private boolean isOverExposureShowed;//标志今天已提示过过曝，曝光提示是否已经展示

    private boolean changeDeviceClick;

    private boolean isPullDown;

    private boolean clickCancelFullScreen;

    public WeakReferenceHandler mLocalHandler;

    private boolean isDestroyed;

    public Runnable runnable;

    private boolean mSpeaking;
    /**
     * Set to null by destroy_2. Every delayed post checks for null first.
     */
    private Handler mP2PHandler;

    //静音回调
    private void audioVolumeCallback(Boolean ret) {
        // Only logs the result. The sound state itself is not changed here.
        LogUtils.e("GunBallNewFourActivity", "startListenRet = " + ret + " mVolumeOn = " + binding.getIsOpenSound());
    }

    /**
     * 双开
     */
    private void cameraDoubleClick(int position) {
        //防连点
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!binding.getLiveEnable()) return;
        // Single and double view toggling only applies in portrait while one-and-two mode is on.
        if (!binding.getFullScreen() && binding.getIsOneAndTwoMode()) {
            if (position == 0) {
                doubleBallUI();
            } else if (position == 1) {
                doubleGun1UI();
            } else if (position == 2) {
                doubleGun2UI();
            }
            //多电机类型3时，松开方向盘并按所选画面设置上下方向
            if (binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (position == 0) {
                    setMultipleMotorsDoubleType(1);
                    // Only the ball view (position 0) enables up and down steering. Both gun views
                    // disable it.
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (position == 1) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (position == 2) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        }

    }

    //取消全屏
    private void cancelFullScreen() {
        LogUtils.i("GunBallNewFourActivity", "取消全屏");
        // Records that the user left full screen explicitly, not through rotation.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait still allows upside-down portrait, but not landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
        binding.ballNameTv.setVisibility(View.VISIBLE);
        setElectronicZoom();
        LogUtils.d("GunBallNewFourActivity", "windowChannel = " + new Gson().toJson(windowChannel));
        if (changedWindow()) {
            //全屏时有改变过窗口，刷新一下四目
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            //四屏，退出四屏
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                // Stop, then start again 1000 ms later so the new window layout is picked up.
                // Nothing restarts playback if the handler is already null.
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }
        initRateUI();//更新码率
        if (mP2PHandler != null) {
            // Runs even when the window order is unchanged. It is skipped when mP2PHandler is
            // null, which destroy_2 sets.
            mP2PHandler.postDelayed(this::_lambda$cancelFullScreen$46, 400);
        }
    }

    //退出全屏须先停播放、录制、对讲
    private void cancelFullScreenPre() {
        if (binding.getFourSelected() && (binding.getIsOpenSound()|| binding.getRecording() || mSpeaking)) {
            //正在使用按钮，释放说话、释放声音、停止录制
            stopAllEvent();
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
        } else {
            cancelFullScreen();
        }
    }

    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Snapshots need a live stream. Without one, only a poor-network toast is shown.
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            return;
        }
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        //四屏时由四屏控件截图
        if (binding.getFourSelected()) {
            binding.fourPictureView.snapshot();
            return;
        }
        String snapshotFile = SnapshotHelper.getSnapshotPath();
        String gunSnapshotFile = SnapshotHelper.getGunSnapshotPath();
        String gun2SnapshotFile = SnapshotHelper.getGun2SnapshotPath();
        //单开某一路时只截该路
        if (binding.getIsShowFullScreen() == 1) {
            sendSnapshotCommand(snapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 2) {
            sendSnapshotGunCommand(gunSnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 3) {
            sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 4) {
            sendSnapshotGunCommand(gunSnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        if (binding.getIsShowFullScreen() == 5) {
            sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
            setSnapshotSum(1);
            return;
        }
        //全屏且枪机隐藏时，按第一个窗口的通道截图：0是球机，1是枪机1，其余是枪机2
        if (binding.getFullScreen() && binding.getGunIsHide()) {
            LogUtils.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
            if (windowChannel[0] == 0) {
                sendSnapshotCommand(snapshotFile, true, false);
                setSnapshotSum(1);
            } else if (windowChannel[0] == 1)
            {
                sendSnapshotGunCommand(gunSnapshotFile, true, false);
                setSnapshotSum(1);
            }
            else
            {
                sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
                setSnapshotSum(1);
            }
            return;
        }
        //其余情况三路都截图
        sendSnapshotCommand(snapshotFile, true, false);
        sendSnapshotGunCommand(gunSnapshotFile, true, false);
        sendSnapshotGunCommand2(gun2SnapshotFile, true, false);
        // Three commands are still sent, but the expected snapshot count is set to 1 when any
        // softMonitorPrepare flag is set, and to 3 otherwise.
        if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
            setSnapshotSum(1);
        } else {
            setSnapshotSum(3);
        }
    }

    /**
     * 验证窗口顺序是否改变（默认顺序为0、1、2），或处于四屏、枪机未加载成功
     */
    private boolean changedWindow() {
        // Any change from the default order counts. For example, windowChannel {1, 0, 2} returns
        // true even though channel 2 kept its place.
        if (windowChannel[0] != 0) return true;
        if (windowChannel[1] != 1) return true;
        if (windowChannel[2] != 2) return true;
        if (binding.getFourSelected()) return true;
        // Also true while the gun stream has not loaded, so a refresh is forced in that case too.
        return !gunIsLoadSuccess;
    }

    //关闭标题栏弹窗
    private void closeTitlePopWindow() {
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) spinnerPopWindow.dismiss();
        setTitleDrawable(true, false);
        binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);

        if (mDeviceInfo.getHasNew()) {
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan()
                    || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            }
        } else {
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan()
                    || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
    }

    //交叉淡入淡出
    private void crossFade(int channel) {
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewFourActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        // The preference holds a timestamp. The hint stays suppressed only while that timestamp
        // falls on today, and a missing value reads as 0.
        boolean todayShow = TimeUtils.isToday(SharedPrefsManager.getLong("new_over_exposure", 0L));
        // 如果整个Activity运行期间过曝没展示过，且今天没同意不再提醒
        if (!isOverExposureShowed && !todayShow) {
            // The three channel indices are checked independently. One call can therefore fade in
            // several overexposure hints at once.
            if (decimalConversion(channel, 1)) {
                LogUtils.i("GunBallNewFourActivity", "球机过曝");
                isOverExposureShowed = true;
                binding.linOverexposure.setAlpha(0f);
                binding.setBallOverexposure(true);
                binding.linOverexposure.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setListener(null);
            }
            if (decimalConversion(channel, 2)) {
                LogUtils.i("GunBallNewFourActivity", "枪机1过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun.setAlpha(0f);
                binding.setGun1Overexposure(true);
                binding.linOverexposureGun.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setListener(null);
            }
            if (decimalConversion(channel, 3)) {
                LogUtils.i("GunBallNewFourActivity", "枪机2过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun2.setAlpha(0f);
                binding.setGun2Overexposure(true);
                binding.linOverexposureGun2.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setListener(null);
            }
        }
    }

    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("GunBallNewFourActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                // Remove before posting so only one unattended timer is ever pending. Each call
                // restarts the countdown from zero.
                mLocalHandler.removeCallbacks(runnable);
                // Handler delays are in milliseconds, so getLiveInterruptionDuration is read as
                // milliseconds.
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getLiveInterruptionDuration());
            }
        }
    }

    private void destroy_2() {
        // Guard so repeated calls, for example from several lifecycle paths, release resources
        // only once.
        if (isDestroyed) return;
        isDestroyed = true;
        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);
        if (mP2PHandler != null) {
            //清空Handler消息
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes every later "if (mP2PHandler != null)" post a no-op.
            // Delayed restarts and full-screen exits are dropped after destroy.
            mP2PHandler = null;
        }
        if (mDelayHandler != null) {
            //清空Handler消息
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        if (mPresetFunction != null) mPresetFunction.onDestroy();
        // When switching device, the player is not released here.
        if (!changeDeviceClick && mPlayHelp != null) mPlayHelp.releasePlay();
        // finish is only called while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    //双开--球机
    private void doubleBallUI() {
        if (binding.getIsShowFullScreen() == 1) {//已经单开，恢复双开
            binding.setIsShowFullScreen(0);
            // The combined view is 1.5 times the player height. For example, playerHeight 600
            // gives 900.
            binding.cameraLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.setGunIsHide(false);
            // The cast requires zoomLayoutPort to sit in a ConstraintLayout, or a
            // ClassCastException is thrown.
            ConstraintLayout.LayoutParams layoutParamsEnlargeView = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            layoutParamsEnlargeView.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
            binding.zoomLayoutPort.setLayoutParams(layoutParamsEnlargeView);
            mPlayerLoadingView.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.playBtnLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The zoom controls get a 50 dp bottom margin when visible and 12 dp otherwise.
            if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams layoutParamsEnlargeView = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParamsEnlargeView.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
                binding.zoomLayoutPort.setLayoutParams(layoutParamsEnlargeView);
            } else {
                ConstraintLayout.LayoutParams layoutParamsEnlargeView = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParamsEnlargeView.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
                binding.zoomLayoutPort.setLayoutParams(layoutParamsEnlargeView);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    //双开枪1
    private void doubleGun1UI() {
        if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//已经单开，恢复双开
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            // The cast requires gun1NameTv's parent to be a RelativeLayout. The label goes back to
            // a 19 dp top margin here and uses 40 dp when gun 1 is shown alone.
            ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams1.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams1);
        } else {
            // Motor type 3 uses code 4 for gun 1 alone. capture and the restore check above both
            // accept 2 and 4.
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(4);
            } else {
                binding.setIsShowFullScreen(2);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
            // The single gun view takes the full screen width from ComponentManager.mWidth.
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    //双开枪2
    private void doubleGun2UI() {
        if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//已经单开，恢复双开
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            // Same rule as gun 1: the parent must be a RelativeLayout, with a 19 dp margin when
            // restored and 40 dp when shown alone.
            ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams1.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams1);
        } else {
            // Motor type 3 uses code 5 for gun 2 alone. The restore check and capture accept 3 and
            // 5.
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(5);
            } else {
                binding.setIsShowFullScreen(3);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }
}
