package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Deprecated live player that shows two video views, softMonitor and softMonitor2, and queues
 * cloud service prompts through a popup queue.
 */
@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity
        implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {

    private String mDevUID;
    private ActivityGunBallCameraPlayerNewBinding binding;

    private P2PCommander mP2PCommander;
    public PresetFunction mPresetFunction;

    private Handler mP2PHandler;
    public Runnable wakeRunnable;
    public int times;

    public boolean is5xZomm;
    private boolean isLocalMonitor;
    public int multipleMotorsType;
    public boolean isLingDouble;
    public String capacity;

    private CloudViewModel cloudViewModel;
    private PopWinQueue queue;

    private SettingHelp mSettingHelp;

    private Boolean isTalkSimplex;

    private boolean mLinkageViewIsOnTouch, mLinkageViewIsBottom;

    private IBannerPresenterImpl iBannerPresenter;

//-----------------------------------------------------------------------------

    private void hideLinkageView() {
        // 支持AI联动, 且联动视图未被触摸、未停在底部时才隐藏
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    //11、唤醒设备
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

//-----------------------------------------------------------------------------

    //12、实时视频播放
    private void initCamera() {

        //call initCamera， help time cost
        TimeCostTracer.of("home-player").record("initCamera");

        showPlayerDefaultBg();

        // Without a camera there is nothing to play. The first live view after binding leaves
        // through back handling, and any other entry simply finishes.
        if (mCamera == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
            } else {
                finish();
            }
            return;
        }

        //设备侧开启弱网优化(码率自适应)
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));

        initCameraView();

        // isLingDouble devices start with livePlayTry, all others with livePlayClick(true). The
        // live timeout is armed after either one.
        if (isLingDouble) {
            livePlayTry();
        } else {
            livePlayClick(true);
        }

        startLiveTimeOut();
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(GunBallCameraPlayerNewActivity.this, myDeviceInfo);

        //监控设置画面view
        List<MYVideoMonitor> myVideoMonitorList = new ArrayList<>();
        // List order sets the callback index: softMonitor is index 0 and softMonitor2 is index 1.
        myVideoMonitorList.add(binding.softMonitor);
        myVideoMonitorList.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, myVideoMonitorList, GunBallCameraPlayerNewActivity.this, new MYMonitorListener() {

            @Override
            public void monitorSuccess(int index) {
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                // Only the second view also sets gunIsLoadSuccess. Any index other than 0 or 1
                // changes no flag but is still passed to showSoftMonitorView.
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }

        });
    }

    private void initChangeStatus() {
        //初始化音量开关按钮状态
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
        binding.setShowPresetPoint(false);
    }

    //处理云服务提示消息
    private void initCloudObserve() {
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, response -> {
            if (response.getPromptStatus() == 2) {
                //下发云服务无效弹窗
                if ("0".equalsIgnoreCase(response.getError_code()) &&
                        !TextUtils.isEmpty(response.getCsPromptMessage())) {

                    List<String> listSDCode = Arrays.asList(response.getCsPromptMessage().split(","));
                    // A message made only of commas, such as ",,", splits into no codes, so no
                    // dialog is queued.
                    if (listSDCode.isEmpty()) {
                        return;
                    }

                    queue.addBuilder(new SimpleDialogBuilder((BuildDialogCallBack) (o1, _innerChain) -> {
                        DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewActivity.this,
                                listSDCode,
                                ResUtils.getString(R.string.cloud_to_opened),
                                ResUtils.getString(R.string.check_sd_status),
                                new SDCardExpectionDialog.OnCancelOkListener() {
                                    @Override
                                    public void onCancel() {
                                        jump2SDCardActivity();
                                    }

                                    @Override
                                    public void onOk() {
                                        Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false);
                                    }
                                }).setOnDismissListener(dialog -> _innerChain.showNext());
                    }) {
                        @Override
                        public String getName() {
                            // Both prompt builders report the same name, so the queue sees them as
                            // the same kind of popup.
                            return "MarketingOperation";
                        }
                    });
                }
            } else if (response.getPromptStatus() == 3) {
                //下发云服务提示弹窗
                if ("0".equalsIgnoreCase(response.getError_code()) &&
                        !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    final String csPromptMessage = response.getCsPromptMessage();
                    queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                        @Override
                        public void buildDialog(@Nullable Object o1, @NonNull PopChain _innerChain) {
                            Dialog dialog = DialogHelper.commonDialog(GunBallCameraPlayerNewActivity.this,
                                    ResUtils.getString(R.string.sd_card_not_detected1),
                                    csPromptMessage,
                                    ResUtils.getString(R.string.cloud_to_opened),
                                    ResUtils.getString(R.string.check_sd_status),
                                    true, GunBallCameraPlayerNewActivity.this::jump2SDCardActivity,
                                    () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false));
                            // Same as above: dismissing must advance the chain, or later popups
                            // never appear.
                            dialog.setOnDismissListener(di -> _innerChain.showNext());
                            dialog.show();
                        }
                    }) {
                        @Override
                        public String getName() {
                            return "MarketingOperation";
                        }
                    });
                }
            }
            // startPopup runs for every response, including ones that queued nothing.
            queue.startPopup();
        });
    }

//-----------------------------------------------------------------------------

    //6、开始获取数据
    private void initData() {
        // Everything below reads mDeviceInfo, so a missing device closes the screen before any
        // setup.
        if (mDeviceInfo == null) {
            this.finish();
            return;
        }

        mP2PCommander = new P2PCommander(mCamera);

        // A relay status of 1 tells the device, through mSettingHelp, not to use relays.
        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            //不需要中转服务
            Log.e("GunBallNewActivity", "mqtt设置设备TUTK采用非强转模式");
            mSettingHelp.setDevNoRelays();
        }

        // The PTZ direction is reset to 0 before the current rotation state is queried.
        ptzDirect = 0;
        getPtzRotationState();

        multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
        LogUtils.d("helloTAG", "type number->" + multipleMotorsType);

        binding.setMultipleMotorsType(multipleMotorsType);
        // The value is read back from the binding. Type 2 selects double type 1 here and preset
        // ball 1 below, so both start on the same ball.
        if (binding.getMultipleMotorsType() == 2) {
            binding.setMultipleMotorsDoubleType(1);
        }
        binding.setConfigShowFourPics(!configShowNewFourPic());
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.setLowPowerDevice(mDeviceInfo.isLowPowerDevice());
        binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        is5xZomm = DeviceConfig.is5xZomm(mDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        mPresetFunction = new PresetFunction(this, this.mDeviceInfo, binding.getMultipleMotorsType());
        if (multipleMotorsType == 2) {
            mPresetFunction.setPresetWhichBall(1);
        }

        if (isLingDouble) {
            if (mDeviceInfo.selfDevice()) {
                binding.setIsReply(true);
                binding.linWorkingMode.setVisibility(View.VISIBLE);
            }
        } else {
            binding.setIsReply(false);
            binding.linWorkingMode.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // Charging status stays 0 when local properties are missing or the cloud value is not a
        // Double.
        double chargingStatus = 0;
        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }
        LogUtils.i("GunBallNewActivity", "capacity = " + capacity);
        // The battery row shows only for non-local, low-power devices that have a capacity string.
        // For example, "85" is parsed to 85.
        if (!TextUtils.isEmpty(capacity) && !isLocalMonitor && myDeviceInfo.getLowPowerDevice()) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            binding.capacityLayoutLand.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(capacity)) {
                setPowerUI(chargingStatus, Integer.parseInt(capacity));
            } else {
                setPowerUI(chargingStatus, 100);
            }
        } else {
            binding.capacityLayout.setVisibility(View.GONE);
            binding.capacityLayoutLand.setVisibility(View.GONE);
        }
        // 预置点设置和状态
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mSettingHelp.getPresetData(resp -> {
                    getPresetInfoIsShow(resp);
                });
                break;
            case 2:
                mSettingHelp.getPresetDataMulti(null);
                break;
        }

        // The counter is reset before each flow package query.
        times = 0;
        queryFlowPkg();

        this.initSharePermission();

        this.initIntercomUI();

        searchDevice(3, mDevUID);

        // Only type 1 shows the wiper button. initChangeStatus hides it, so other types keep it
        // hidden.
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);//显示雨刮按钮
        }

        upCameraSwitch(false);

        if (isLingDouble) {
            //双目需要Banner广告信息
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }
}
