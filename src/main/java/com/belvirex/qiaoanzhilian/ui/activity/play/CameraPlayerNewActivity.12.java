package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayResp;
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener,
        CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    public StatusManager mStatusManager;
    public boolean isLingNew;
    private boolean isPullDown;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private Intent newIntent;

    public Handler mP2PHandler;
    private ActivityCameraPlayerNewBinding binding;
    public int mScreenWidth, mScreenHeight; //屏幕大小
    public boolean fourSelected;
    public String mDevUID;
    public Matrix matrix;
    private QuickReplyPopup quickReplyPopup;
    private View view;
    public boolean mSpeaking;
    public boolean isLocalMonitor;
    public String mItemBgPath;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private boolean isTimeoutRunnable;
    private int mMonitorPortInitHeight;
    public Runnable timeoutRunnable;
    public Runnable queryFlowPkgRunnable;
    public boolean isOnClickShutdown;

    @Override
    public void screenChange(boolean rotation180, int angle) {
        // When screen change is supported, a 180-degree rotation leaves full screen and any other
        // angle enters it.
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtils.i("角度：" + angle);
            if (rotation180) {
                cancelFullScreenPre();
            } else {
                setFullScreen(angle);
            }
        }
    }

    public void titleClick(View view) {
        // The title popup is unavailable in local monitor mode and when isLingNew is set.
        if (isLocalMonitor || isLingNew) {
            return;
        }
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    public void replayClick(View view) {
        livePlayClick(true);
    }

    public void setRelaySwitchResponse(SetRelayResp response) {
        // Command 66472 writes the relay 1 switch and 66473 writes relay 2. The UI refreshes even
        // when neither matches.
        if (mDeviceInfo != null && 66472 == response.cmd) {
            mDeviceInfo.setRelay1Switch(String.valueOf(response.getValue()));
        }
        if (mDeviceInfo != null && 66473 == response.cmd) {
            mDeviceInfo.setRelay2Switch(String.valueOf(response.getValue()));
        }
        updateRelayUI();
    }

    public void sendQuickReply() {
        // The popup and its listener are created once and reused on later calls.
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(this);
            quickReplyPopup.setOnItemClickListener((view, position, item) -> _lambda$sendQuickReply$59(view, position, item));
        }

        quickReplyPopup.show();
    }

    //截图
    public void receiveSnapshotCommand() {
        LogUtils.i("CameraPlayerNewActivity", "zyx receiveSnapshotCommand, 收到截取主图指令");

        // No snapshot is taken while privacy hide is on.
        if (binding.getIsPrivacyHide()) { //禁止操作
            return;
        }

        // The file is created before the command is sent, so the target path already exists.
        // Without a valid SD card only a permission toast is shown.
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false, false);
            LogUtils.i("CameraPlayerNewActivity", "zyx 截取主图路径: " + mItemBgPath);
        } else {
            LogUtils.i("CameraPlayerNewActivity", "zyx 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void recordBtnClickable(boolean enabled) {
        binding.linRecord.setEnabled(enabled);
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // The old timeout is removed before the new one is posted. Only one is ever pending, and
        // each call restarts the 25 s window.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && null != timeoutRunnable) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void startLivingCountDown() {
        if (mP2PHandler != null && null != timeoutRunnable) {
            // The flag is cleared before each new countdown starts.
            isTimeoutRunnable = false;
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000); //25秒内未响应则超时
        }
    }

    public void setPreviewDefinition(int definition) {
        // In four-picture mode the quality UI is updated only when the call succeeds. Single view
        // shows the loading state and restarts the timeout instead.
        if (fourSelected) {
            LogUtils.i("CameraPlayerNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        updateQualityUi(definition);
                    }
                }
            });
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
            }
        }
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            // Removing the message first keeps at most one 4627 message queued. Each call pushes
            // its delivery back to 5 s from now.
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
    }

    /**
     * 打开语音功能
     *
     * @param isLandScape 是否横竖屏
     */
    public void startListening(boolean isLandScape) {
        if (fourSelected) {
            binding.fourPictureView.enableSound(true);
        } else {
            binding.setIsOpenSound(true);
            openVoiceMonitor(isLandScape, false);
        }
    }

    /**
     * 关闭接听
     *
     * @param isLandScape 是否横竖屏
     */
    public void stopListening(boolean isLandScape) {
        if (fourSelected) {
            binding.fourPictureView.enableSound(false);
        } else {
            binding.setIsOpenSound(false);
            stopVoiceMonitor(isLandScape, false);
        }
    }

    /**
     * 停止语音对讲
     */
    public void stopSpeaking() {
        // This does nothing when no talk is active. After a touch-to-talk session the simplex flag
        // is re-read and the intercom UI is rebuilt.
        if (mSpeaking) {
            mSpeaking = false;
            if (fourSelected) {
                binding.fourPictureView.intercom(false, null);
            } else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // A newer intent received after launch takes precedence over the launch intent.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    public void setPrivacyMaskResponse(PrivacyMaskSetResp mResponse) {
        // Replies for another device are ignored. from_id and mDeviceInfo must be non-null here.
        if (!mResponse.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtils.d("CameraPlayerNewActivity", "隐私遮蔽~~~" + new Gson().toJson(mResponse));
        int status = mResponse.status;
        switch (status) {
            case 0:
                mDeviceInfo.setPtzHideMode(mResponse.getPtz_hide_mode());
                mDeviceInfo.setPtzHideSchedule(mResponse.getPtz_hide_schedule());
                // Mode 2 sets cover status 1 and stops events and playback. Any other mode sets
                // status 0 and restarts playback. Statuses other than 0 and -1 are ignored.
                if (mResponse.getPtz_hide_mode() == 2) {
                    mDeviceInfo.setPtzCovreStatus(1);
                    stopAllEvent(); //停止设备上所有事件
                    stopShow(); //停止播放
                    hideSleepStateUI();
                    ToastUtil.showShort(R.string.set_success);
                } else { //进入非隐私模式播放
                    mDeviceInfo.setPtzCovreStatus(0);
                    startShow();
                }
                // This is called after the cover status is set, so it sees the new value.
                privacyHide(mDeviceInfo.getPtzCoverState());
                break;
            case -1:
                ToastUtil.showShort(R.string.set_fail);
                break;
        }
    }


    public void setCameraSwitchResponse(CameraSwitchResp mResponse) {

        // Replies are dropped unless this activity is on top.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (mResponse != null) {
            if (!mResponse.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            // Cleared on any reply for this device, whether it reports success or failure.
            isOnClickShutdown = false;
            if (mResponse.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(mResponse.value);
                upCameraSwitch(true);
                initIntercomUI();
                // The dialog appears only when the camera was switched off and the device's on/off
                // switch flag is 1.
                if (mResponse.value == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) { //摄像头已关闭弹出提示框
                    showCameraTurnedOffDialog(3);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    public void setFakePTZControl(int cmd) {
        // Command 503 maps to mode 1 and 504 to mode 2. Other commands are ignored.
        if (cmd == 503) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(1);
            }
        } else if (cmd == 504) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(2);
            }
        }
    }

    public void switchToPlayback() {
        if (mDeviceInfo == null) return;
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        LogUtils.e("假云台", "假云台666");
        // Both this and switchToLivePLay do nothing in landscape. Only portrait layout is resized
        // here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // switchToLivePLay reapplies matrix, when it is non-null, on the way back from this path.
        getLiveMatrix();
        binding.softMonitor.setLive(false);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        mDisplay.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        LinearLayout.LayoutParams properties = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        // -1 is MATCH_PARENT. Weight 0 makes LinearLayout use the explicit height below instead of
        // sharing leftover space.
        properties.width = -1;
        properties.weight = 0;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            // At a 4:3 ratio the height is three quarters of the width. Width 1080 gives 810.
            properties.height = (int) (mScreenWidth * 3.0f / 4.0f);
            binding.linLiveContent.setLayoutParams(properties);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3.0f / 4.0f));
        } else {
            // The 16:9 height is truncated and then gets one extra pixel. Width 1080 gives 607.5,
            // which becomes 607 + 1 = 608.
            float y = mScreenWidth * 9.0f / 16.0f;
            properties.height = (int) y + 1;
            binding.linLiveContent.setLayoutParams(properties);
            updateTextureParams(mScreenWidth, (int) (y + 1.0f));
        }
    }

    public void switchToLivePLay() {
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        LogUtils.e("假云台", "假云台777");
        fakePtzUpdateSoftMonitorPortraitSize();
        if (null != matrix) {
            binding.softMonitor.setMatrix(matrix);
        }
    }

    public void switchLandAndPort() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        mDisplay.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        // Height equal to or greater than width counts as portrait, so a square screen takes the
        // portrait path.
        if (mScreenHeight >= mScreenWidth) { //返回竖屏
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                if (mStatusManager.getLivingStatus()) {
                    LogUtils.e("假云台", "假云台111");
                    fakePtzUpdateSoftMonitorPortraitSize();
                } else {
                    LogUtils.e("假云台", "假云台222");
                    switchToPlayback();
                }
            } else { //不支持假云台操作
                LogUtils.e("假云台", "假云台333");
                updateSoftMonitorPortraitSize(); //设置限定高度
                updateTextureParams(mScreenWidth, mMonitorPortInitHeight);
            }
            // This runs 200 ms later on a Handler bound to the calling thread's looper.
            // softMonitor is checked for null again at that point.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.softMonitor != null) {
                        binding.softMonitor.switchPort();
                    }
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        LogUtils.e("假云台", "假云台444");
                        if (binding.softMonitor != null) {
                            binding.softMonitor.setFakePTZControlTop();
                        }
                    }
                }
            }, 200);
        } else { //横屏
            updateSoftMonitorLandscapeSize();
            updateTextureParams(mScreenWidth, mScreenHeight);
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                binding.softMonitor.m();
            }
        }
    }

    public void toBuyCloudActivity() {
        // Nothing happens unless the device info has a non-empty CS display value.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            new Intent().putExtra("DEVICE_INFO", mDeviceInfo);
            // Type "OLD_CS" opens the card page with page_type "2". Any other type sets the buy
            // guide to "OPEN" and routes to the purchase page.
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent intent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }

    public void updateSoftMonitorLandscapeSize() {
        if (mDeviceInfo == null) {
            return;
        }
        LinearLayout.LayoutParams properties = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        properties.width = -1;
        // Full parent height (-1) is used only when the device has neither fake PTZ nor a 4:3
        // ratio. Otherwise the height is pinned to the last measured screen height.
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo) && !DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            properties.height = -1;
        } else {
            properties.height = mScreenHeight;
        }
        binding.linLiveContent.setLayoutParams(properties);
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese queryFlowPkgResponese) {
        if (queryFlowPkgResponese != null && mDeviceInfo != null) {
            if (queryFlowPkgResponese.getSurplusTime() != null) {
                int hour = Integer.parseInt(queryFlowPkgResponese.getSurplusTime());
                // Only 1 to 72 remaining hours inclusive show the dialog: 72 shows it, 73 or 0
                // does not. getSurplusTime must be a decimal integer string, because
                // Integer.parseInt throws on anything else.
                if (hour <= 72 && hour > 0) {
                    FlowSurplusHoursDialog flowSurplusHoursDialog = new FlowSurplusHoursDialog(this);
                    flowSurplusHoursDialog.showUnattendedDialog(this, queryFlowPkgResponese.getSurplusTime());
                    flowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            if (mDeviceInfo != null) {
                                // Vas types "3" and "5" pass "0" as the third argument. Every
                                // other type passes "1".
                                if ("3".equals(mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                                            "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                                } else if ("5".equals(mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                                            "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                                } else {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                                            "1", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                                }
                            }
                        }
                    });
                }

            }

            // Left usage "0" on network type "2" counts as out of traffic. The overlay only
            // appears while the device is online, but the flow-package polling runnable is
            // cancelled either way.
            if ("0".equals(queryFlowPkgResponese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());
                if (mDeviceInfo.isDeviceOnline()) {
                    binding.linPrivacyHide.setEnabled(false);
                    binding.linOutOfTraffic.setVisibility(View.VISIBLE);
                    binding.playBtnLayout.setVisibility(View.GONE);
                }
                if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }

            } else if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && !"0".equals(queryFlowPkgResponese.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());

                binding.linOutOfTraffic.setVisibility(View.GONE);
                binding.linPrivacyHide.setEnabled(true);
                livePlayClick(true);
                queryFlowPkg();
            }
        }
    }
}
