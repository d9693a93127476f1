package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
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
 * des:枪球二代播放界面
 * 处理枪球界面单画面与多画面之间的切换。
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private Boolean isTalkSimplex;   //是否单工对讲
    private int declineLevel;   //码率下降回调返回的等级
    private int jooanipcQuality;  //码率下降回调返回的清晰度

    private SpinnerPopWindow spinnerPopWindow;
    private int playerHeight;//单路画面高度
    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    public PresetFunction mPresetFunction;  //视频播放预设点
    private String mDevUID;
    private boolean isLocalMonitor;//是否本地监控
    public boolean sharedDeviceCanCloudControl;//共享设备是否有云台控制权限
    private boolean isOverExposureShowed;//过曝提示是否已展示
    private boolean mSpeaking;    //是否处于喊话的状态
    private boolean isPullDown;    //是否下拉
    private boolean changeDeviceClick; //是否切换设备
    public WeakReferenceHandler mLocalHandler;
    private Handler mP2PHandler;
    private boolean isDestroyed;
    private int saveQuality;
    private DelayHandler mDelayHandler;
    public Runnable runnable;   //无人值守runnable
    private boolean clickCancelFullScreen; //是否点击了取消全屏
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    public boolean needCutFlow;

    /**
     * 双击画面，0为球机，1为枪机1，2为枪机2
     */
    private void cameraDoubleClick(int index) {
        //判断是否快速双击
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!binding.getLiveEnable()) return;
        // Double-click switching works only in the portrait one-and-two layout, not in full
        // screen.
        if (!binding.getFullScreen() && binding.getIsOneAndTwoMode()) {
            if (index == 0) {
                doubleBallUI();
            } else if (index == 1) {
                doubleGun1UI();
            } else if (index == 2) {
                doubleGun2UI();
            }
        }
    }

    private void cancelFullScreen() {
        LogUtils.i("GunBallNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        // Electronic zoom is reset to 1x on all three monitors, so leaving full screen never keeps
        // a magnified picture.
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        //当手机横屏的时候切换到播放失败布局点击返回需要先把布局切换到2拖1状态
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                // The restart waits 1000 ms after stopShow. After destroy_2 clears mP2PHandler,
                // nothing is posted.
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }
        // The window-to-camera mapping is reset to the default order: ball, gun 1, gun 2.
        windowChannel = new int[]{0, 1, 2};
        initRateUI();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(this::_lambda$cancelFullScreen$67, 400);
        }
    }

    private void cancelFullScreenPre() {
        // When four-picture mode still has sound, recording or talk running, those events are
        // stopped first. Leaving full screen is then delayed 600 ms so they finish before the
        // layout is torn down.
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    private void capture() {
        //判断是否快速双击
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100) && SDCardUtil.isSDCardValid()) {
            if (binding.getFourSelected()) {
                binding.fourPictureView.snapshot();
            } else {
                String ballPath = SnapshotHelper.getSnapshotPath();
                String gunPath = SnapshotHelper.getGunSnapshotPath();
                String gun2Path = SnapshotHelper.getGun2SnapshotPath();
                // The isShowFullScreen value picks the camera: 1 is the ball, 2 is gun 1, 3 is gun
                // 2, and 0 shows all pictures.
                if (binding.getIsShowFullScreen() == 1) {
                    sendSnapshotCommand(ballPath, true, false);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 2) {
                    sendSnapshotGunCommand(gunPath, true, false, true);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 3) {
                    sendSnapshotGunCommand(gunPath, true, false, false);
                    setSnapshotSum(1);
                } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                    LogUtils.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                    // In landscape with the guns hidden, windowChannel[0] decides which camera
                    // occupies the visible window, so only that one is captured.
                    if (windowChannel[0] == 0) {
                        sendSnapshotCommand(ballPath, true, false);
                        setSnapshotSum(1);
                    } else if (windowChannel[0] == 1) {
                        sendSnapshotGunCommand(gunPath, true, true, true);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(gunPath, true, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    LogUtils.i("GunBallNewThreeActivity", "-----------");
                    sendSnapshotCommand(ballPath, true, false);
                    sendSnapshotGunCommand(gunPath, true, true, true);
                    sendSnapshotGunCommand(gun2Path, true, true, false);
                    // All three snapshot commands are sent, but the expected count is 1 when any
                    // softMonitorPrepare flag is set and 3 otherwise.
                    if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    private void closeTitlePopWindow(){
        binding.setShowTitlePopWindow(false);
        isPullDown=false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        if (mDeviceInfo.getHasNew()) {
            // These app variants use the white settings icon, whether or not there is a new-item
            // badge.
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            }
        } else {
            if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
    }

    /**
     * 球机、枪机过曝提示展示
     *
     * @param centerNum
     */
    private void crossFade(int centerNum) {
        // The over-exposure hint is skipped while the zoom guide is visible, because the two would
        // overlap.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewThreeActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        long storeOverExposuretime = SharedPrefsManager.getLong("new_over_exposure", 0);
        //本次未展示过且今天未展示过时才展示
        boolean isFirst = isOverExposureShowed || TimeUtils.isToday(storeOverExposuretime);
        if (!isFirst) {
            // The three cameras are checked independently, so one centerNum can raise hints on
            // more than one picture at once.
            if (decimalConversion(centerNum, 1)) {
                LogUtils.i("GunBallNewThreeActivity", "球机过曝");
                isOverExposureShowed = true;
                // Alpha is reset to 0 before animating, so each showing fades in over 1000 ms from
                // fully transparent.
                binding.linOverexposure.setAlpha(0f);//动画开始时为完全透明
                binding.setBallOverexposure(true);
                binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            }

            if (decimalConversion(centerNum, 2)) {
                LogUtils.i("GunBallNewThreeActivity", "枪机1过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun.setAlpha(0f);//动画开始时为完全透明
                binding.setGun1Overexposure(true);
                binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
            }

            if (decimalConversion(centerNum, 3)) {
                LogUtils.i("GunBallNewThreeActivity", "枪机2过曝");
                isOverExposureShowed = true;
                binding.linOverexposureGun2.setAlpha(0f);//动画开始时为完全透明
                binding.setGun2Overexposure(true);
                binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
            }
        }
    }

    /**
     * 延时加载无人值守时弹出Dialog提示
     */
    private void delayUnattendedDialog() {

        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("GunBallNewThreeActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                // Any pending unattended timer is removed before reposting. This restarts the
                // countdown and keeps at most one pending.
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getLiveInterruptionDuration());
            }
        }
    }

    private void destroy_2() {
        // This guard makes teardown run at most once, even when called from several lifecycle
        // paths.
        if (isDestroyed) return;
        LogUtils.e("GunBallNewThreeActivity", "destroy()---");
        isDestroyed = true;

        if (mDeviceInfo != null && mDeviceInfo.selfDevice()) {
            needCutFlow = true;
        }
        // The stored decline level is reset to -1.
        SharedPrefsManager.putInt("decline-level", -1);
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // The handlers are nulled after clearing, so the null-checked postDelayed calls
            // elsewhere do nothing after teardown.
            mP2PHandler = null;
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        //释放预设点
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
        // Playback is not released while switching devices.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }
        // finish() is called only when the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * 双击球机画面，在单画面与多画面之间切换
     */

    private void doubleBallUI(){
        if(binding.getIsShowFullScreen()==1){
            binding.setIsShowFullScreen(0);
            // Multi-view height is one full-height ball picture plus a gun row at 0.83 of it. For
            // example, playerHeight 600 gives 600 + (int)498.0 = 1098. The single-ball branch
            // below shrinks it back to playerHeight alone.
            binding.cameraLayout.getLayoutParams().height=playerHeight+(int)(this.playerHeight*0.83);
            binding.cameraTotalLayout.getLayoutParams().height=playerHeight+(int)(this.playerHeight*0.83);
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            layoutParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
            binding.zoomLayoutPort.setLayoutParams(layoutParams);
            mPlayerLoadingView.getLayoutParams().height = playerHeight+(int)(this.playerHeight*0.83);
            binding.playBtnLayout.getLayoutParams().height = playerHeight+(int)(this.playerHeight*0.83);
        }else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height=playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height=playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The portrait zoom bar sits 50 dp above the bottom when visible in single-ball view.
            // Otherwise it sits at 12 dp, matching the multi-view margin.
            if(binding.zoomLayoutPort.getVisibility()==View.VISIBLE){
                ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,50));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            }else {
                ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    /**
     * 切换到单枪1
     */
    private void doubleGun1UI(){
        if(binding.getIsShowFullScreen()==2){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            // The gun name goes back to a 19 dp top margin in multi-view. Single gun view uses 40
            // dp.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
        }else {
            binding.setIsShowFullScreen(2);
            // A single gun view is two gun rows tall, truncated once after both multiplications.
            // For example, playerHeight 600 gives (int)(600 * 0.83 * 2) = (int)996.0 = 996. The
            // camera, container, loading and button layouts all get this same value.
            binding.cameraLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.cameraTotalLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.linLiveContent2Configurable.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2Gun1.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            // The selected gun takes the full width, while the ball row and the other gun are
            // hidden.
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.playBtnLayout.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    /**
     * 切换到单枪2
     */
    private void doubleGun2UI(){
        // Gun 2 recomputes the display proportion before either branch, and refreshes the rate UI
        // before entering single view.
        initCameraShowProportion();
        if(binding.getIsShowFullScreen()==3){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
        }else {
            initRateUI();
            binding.setIsShowFullScreen(3);
            binding.cameraLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.cameraTotalLayout.getLayoutParams().height=(int)(playerHeight*0.83*2);
            binding.linLiveContent2Configurable.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2Gun2.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            binding.playBtnLayout.getLayoutParams().height = (int) (playerHeight * 0.83 * 2);
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    private void enableReduceBitrate(boolean enable) {
        mPlayHelp.enableReduceBitrate(myDeviceInfo, enable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String s) {
                // Only a reduce callback for the current device UID is acted on, and only while
                // saveQuality is 3. Four-picture mode never asks the user.
                if (TextUtils.equals(mDevUID, s) && saveQuality == 3) {
                    if (!binding.getFourSelected()//不是1拖4的清晰度切换
                    ) {
                        needUserAgree();
                    }

                }
            }

            @Override
            public void updateQuality(int declineLevel, int jooanipcQuality) {
                // Both levels are only stored here and are not applied inside this callback.
                GunBallCameraPlayerNewThreeActivity.this.declineLevel = declineLevel;
                GunBallCameraPlayerNewThreeActivity.this.jooanipcQuality = jooanipcQuality;
            }
        });
    }

    private void exitFourCamera(){
        binding.setFourSelected(false);
        binding.setPtzSelected(true);
        // Local monitoring and own devices get PTZ whenever the device supports wheel control.
        // Shared devices additionally need cloud-control permission.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        } else {
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        // The four-picture view is destroyed before the main content is shown again.
        binding.fourPictureView.destroyFourCamera();
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        // mDevUID and mCamera are rebound to the main device, since four-picture mode may have
        // pointed them elsewhere.
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        isTalkSimplex= DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setVisibility(View.VISIBLE);
    }

}
