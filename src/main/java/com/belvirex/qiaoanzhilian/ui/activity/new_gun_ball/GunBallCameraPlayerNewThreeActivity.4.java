package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.live.bean.Operators;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateListener;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 枪球一体机播放器
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private Handler mP2PHandler;
    private SettingHelp mSettingHelp;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private CloudViewModel cloudViewModel;
    private PopWinQueue queue;
    /**
     * Stays null until findDeviceAndCameraById runs.
     */
    private Boolean isTalkSimplex;//true 单工  false 双工
    private boolean isChangeWindow, isShowGuide, mSpeaking, needGuideNext;
    private String mDevUID;
    private int l2DeviceOnline;

    public Runnable wakeRunnable, signalRunnable;

    private void findDeviceAndCameraById(String deviceUid) {
        mDevUID = deviceUid;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    /**
     * 获取4G信息
     */
    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int csq) {
                getOperatorsSignals(operators, csq);
            }
        });
    }

    private void getOperatorsSignals(Operators operators, int csq) {
        // The 4G row is shown whenever a result arrives. An operator outside these four leaves the
        // previous operator text unchanged.
        binding.setIs4gSignal(true);
        if (operators == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        }
        if (operators == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        }
        if (operators == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        }
        if (operators == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        LogUtils.e("GunBallNewThreeActivity", "信号值signal_csq:" + csq);
        Drawable drawable = null;
        // Maps the signal value in steps of six: 0 gives signal_0, 1–6 signal_10, 7–12 signal_20,
        // 13–18 signal_30, 19–24 signal_40, above 24 signal_50. For example, csq 15 gives
        // signal_30. A negative csq matches nothing, leaves drawable null and clears the icon.
        if (csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (csq > 0 && csq <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (csq > 6 && csq <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (csq > 12 && csq <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (csq > 18 && csq <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        if (drawable != null) {
            // setCompoundDrawables uses the bounds already on the drawable, so without setBounds
            // the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // Schedules signalRunnable again after 60 s only while live play is enabled and the
        // handler exists.
        if (binding.getLiveEnable() && mP2PHandler != null) {
            mP2PHandler.postDelayed(signalRunnable, 60000);
        }
    }

    private boolean getDeviceOnline() {
        // The device counts as online only when l2DeviceOnline is 0; any other value means
        // offline.
        return l2DeviceOnline == 0;
    }

    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, fme -> _lambda$getFlip$93(fme));
    }

    /**
     * 获取过曝状态
     */
    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, alpha -> crossFade(alpha));
    }

    private void getPtzRotationState() {
        // Returns quietly when device info is missing; the rotation state is requested only for
        // devices that support PTZ rotation.
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            mSettingHelp.getPtzRotationState(new GetPtzStateListener() {
                @Override
                public void getResultData(@NonNull GetPtzStateResp getPtzStateResp) {
                    getPtzRotationStateResponse(getPtzStateResp, false);
                }
            });
        }
    }

    private void getZoomThree(@NonNull final PopChain popChain) {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // The flag is cleared as soon as the guide is shown, so it appears only once even if
            // it is never acknowledged. In this branch the chain is not advanced here; popChain is
            // handed to the zoomKnowTv click handler.
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.setZoomGuideVisible(true);
                binding.zoomKnowTv.setOnClickListener(view -> _lambda$getZoomThree$8(popChain, view));
            } else {
                isShowGuide = false;
                popChain.showNext();
            }
            hideMediaController();
        } else {
            // Devices without gun-ball zoom get the share guide only in one-and-two mode when
            // needGuideNext is set; otherwise the chain moves on at once.
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide(popChain);
            } else {
                isShowGuide = false;
                popChain.showNext();
            }
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdCardStatus) {
        // isFirst defaults to true, so no cloud prompt is requested until this stored flag has
        // been set to false.
        boolean isFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(this,
                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        if (sdCardStatus == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();//弹出建议格式化 提示框
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i("GunBallNewThreeActivity", "没有检测到SD卡");
            if (!isFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                // The observer treats promptStatus 3 as the SD-not-inserted text and 2 as the
                // cloud-opening text.
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i("GunBallNewThreeActivity", "sd卡异常");
            if (!isFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    /**
     * 对讲回调
     */
    private void handleSpeakingCallback(boolean success) {
        LogUtils.i("GunBallNewThreeActivity", "对讲回调 success = " + success);
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(mSpeaking);
            return;
        }
        // isTalkSimplex is a Boolean, so it must have been set by findDeviceAndCameraById before
        // this runs; a null would throw on unboxing. In simplex mode the UI still shows speaking,
        // but mSpeaking is not set and listening is not restarted.
        if (!isTalkSimplex) {
            mSpeaking = true;
        }
        updateSpeakingUI(true);
        if (!isTalkSimplex) {
            startListening(false);
        }
    }

    private void handleVideoDefinition(boolean success) {
        LogUtils.i("GunBallNewThreeActivity", "设置清晰度回调 isSuccess = " + success);
        if (success) {
            // The stream is stopped and restarted so the new definition takes effect. In full
            // screen without the ball view in full screen, isChangeWindow is raised before
            // startShow and the windows are rebound to their channels.
            stopShow();
            if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                isChangeWindow = true;
                startShow();
                Map<MYVideoMonitor, Integer> monitorIntegerMap = new HashMap<>();
                // A window showing channel 2 is bound to channel 1; other values pass through. For
                // example, windowChannel {2, 0, 1} binds softMonitor to 1, softMonitor2 to 0 and
                // softMonitor3 to 1.
                monitorIntegerMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                monitorIntegerMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                monitorIntegerMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(monitorIntegerMap);//绑定窗口与通道
            } else {
                startShow();
            }
            // The quality UI is updated after both restart paths.
            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    /**
     * 枪球一体过爆状态隐藏
     */
    private void hideOverExposure() {
        binding.setBallOverexposure(false);
        binding.setGun1Overexposure(false);
        binding.setGun2Overexposure(false);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        // The pending wake callback is cancelled so it cannot run after the sleep UI is hidden.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera the screen is left: the first live view after binding goes through
        // onBackPressedSupport, and any other case simply finishes.
        if (mCamera == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
                return;
            }
            finish();
            return;
        }
        // Bitrate reduction is enabled only for B15 devices.
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));
        initCameraView();
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initCameraShowProportion() {
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(false);//等比例
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> _lambda$initCameraShowProportion$45());
        binding.softMonitor3.post(() -> _lambda$initCameraShowProportion$46());
    }

    /**
     * 视频窗口
     */
    private void initCameraView() {
        // The voice monitor is initialised again here, even though findDeviceAndCameraById has
        // already done so.
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        // The list order fixes the index reported in monitorSuccess: 0 is softMonitor, 1 is
        // softMonitor2 and 2 is softMonitor3.
        List<MYVideoMonitor> monitors = new ArrayList<>();
        monitors.add(binding.softMonitor);
        monitors.add(binding.softMonitor2);
        monitors.add(binding.softMonitor3);

        mPlayHelp.setTextureView(myDeviceInfo, monitors, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int index) {
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                // gunIsLoadSuccess becomes true as soon as either the second or the third window
                // is ready.
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (index == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }
        });
    }

    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
        binding.wipers2.setVisibility(View.GONE);

    }

    private void initChangeWindowCamera() {
        setGun2Pos();
        // Only the window showing channel 0 uses proportional width (false) with a reset matrix.
        // The others use the stretched mode (true) and get a posted follow-up, which runs later on
        // the UI thread.
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> _lambda$initChangeWindowCamera$57());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$58());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$59());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> _lambda$initChangeWindowCamera$60());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$61());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$62());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();

            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$63());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$64());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$65());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$66());
            }
        }
    }

    private void initCloudObserve() {
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);

        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse response) {
                // Responses with any other promptStatus, or with a non-"0" error code or an empty
                // message, add nothing, but startPopup is still called below.
                if (response.getPromptStatus() == 2) {
                    //去开通云存储的提示文案
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {

                        // String.split drops trailing empty strings, so a message made only of
                        // commas, e.g. ",,", gives an empty list. Returning here also skips
                        // queue.startPopup() for this response.
                        List<String> contents = Arrays.asList(response.getCsPromptMessage().split(","));
                        if (contents.isEmpty()) {
                            return;
                        }

                        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                            @Override
                            public void buildDialog(@Nullable Object o, @NonNull final PopChain popChain) {
                                DialogHelper.showSdCardExceptionDialog(
                                        GunBallCameraPlayerNewThreeActivity.this,
                                        contents,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        new SDCardExpectionDialog.OnCancelOkListener() {
                                            @Override
                                            public void onCancel() {
                                                jump2SDCardActivity();
                                            }

                                            @Override
                                            public void onOk() {
                                                Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                                            }
                                        }
                                ).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // The next queued popup is shown only after this dialog is
                                        // dismissed, so queued dialogs never overlap.
                                        popChain.showNext();
                                    }
                                });
                            }
                        }) {
                            @Override
                            public String getName() {
                                // Both prompt builders use the same name, "MarketingOperation".
                                return "MarketingOperation";
                            }
                        });
                    }
                } else if (response.getPromptStatus() == 3) {
                    //提示用户sd卡未插入的提示文案
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        String csPromptMessage = response.getCsPromptMessage();

                        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                            @Override
                            public void buildDialog(@Nullable Object o, @NonNull PopChain popChain) {


                                Dialog sdNotInsertDialog = DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this,
                                        ResUtils.getString(R.string.sd_card_not_detected1),
                                        csPromptMessage,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        true,
                                        () -> jump2SDCardActivity(),
                                        () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false));

                                sdNotInsertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        popChain.showNext();
                                    }
                                });
                                sdNotInsertDialog.show();
                            }
                        }) {
                            @Override
                            public String getName() {
                                return "MarketingOperation";
                            }
                        });
                    }
                }

                //开始依次显示队列中的弹窗
                queue.startPopup();
            }
        });
    }
}
