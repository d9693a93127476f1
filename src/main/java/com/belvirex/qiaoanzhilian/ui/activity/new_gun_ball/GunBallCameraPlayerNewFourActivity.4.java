package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.live.bean.Operators;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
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
 * Live player for a gun-ball camera with up to three video monitors and a four-picture mode. It
 * handles PTZ, talk, 4G signal, SD card and cloud prompts.
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {


    private ActivityGunBallCameraPlayerNewFourBinding binding;

    public boolean sharedDeviceCanCloudControl;

    private boolean isChangeWindow;

    private String mDevUID;

    private boolean mSpeaking;

    private boolean isLocalMonitor;

    private SettingHelp mSettingHelp;

    private Boolean isTalkSimplex;


    private boolean needGuideNext;

    private boolean isShowGuide;


    private PopWinQueue queue;

    private boolean mLinkageViewIsOnTouch;

    private boolean mLinkageViewIsBottom;

    private CloudViewModel cloudViewModel;

    public Runnable wakeRunnable;

    public Runnable signalRunnable;

    private Handler mP2PHandler;
    //四画面
    private void exitFourCamera() {
        binding.setFourSelected(false);
        binding.setPtzSelected(true);
        // Local and own devices get PTZ whenever wheel control is supported. Shared devices also
        // need sharedDeviceCanCloudControl.
        if (isLocalMonitor || mDeviceInfo.selfDevice()){
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }else{
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        // After the four-picture view is torn down, the single-device uid, camera and talk mode
        // are restored from mDeviceInfo.
        binding.fourPictureView.destroyFourCamera();
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        int multipleMotorsDoubleType = binding.getMultipleMotorsDoubleType();
        // The steering wheel is set to top-and-bottom only when multipleMotorsDoubleType is 0.
        binding.steeringWheelViewLand.setIsTopAndBottom(multipleMotorsDoubleType == 0);
    }



    private void findDeviceAndCameraById(String deviceUid) {
        this.mDevUID = deviceUid;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        // myDeviceInfo is built from mDeviceInfo, not from deviceUid, and must exist before
        // initVoiceMonitor uses it.
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        //初始化声音监听
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        // The talk mode must be set here, before any talk callback unboxes it.
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int signal_csq) {
                getOperatorsSignals(operators, signal_csq);
            }
        });
    }

    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, fme -> _lambda$getFlip$69(fme));
    }

    private void getOperatorsSignals(Operators operators, int signal_csq) {
        binding.setIs4gSignal(true);
        // An operator outside these four leaves the label text as it was, but the signal icon is
        // still updated.
        if (operators == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operators == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operators == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operators == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        Drawable drawable = null;
        LogUtils.e("GunBallNewFourActivity","信号值signal_csq:" + signal_csq);
        // signal_csq maps to bars in steps of six: 0 gives signal_0, 1–6 signal_10, 7–12
        // signal_20, 13–18 signal_30, 19–24 signal_40, above 24 signal_50. For example, 15 shows
        // signal_30.
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }

        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon is not drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // This reposts the signal refresh every 60 s only while live play is enabled. Once live is
        // off, the next result does not reschedule and the loop stops.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60_000L);
            }
        }
    }

    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, res->{
            crossFade(res);
        } );
    }


    private void hideOverExposure() {
        binding.setBallOverexposure(false);
        binding.setGun1Overexposure(false);
        binding.setGun2Overexposure(false);
    }


    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            mSettingHelp.getPtzRotationState(new GetPtzStateListener() {
                @Override
                public void getResultData(@NonNull GetPtzStateResp resp) {
                    getPtzRotationStateResponse(resp,false);
                }
            });
        }
    }

    /**
     * The ball view counts as shown only when linLiveContent2 is VISIBLE.
     */
    private boolean getBallIsShow(){
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }


    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            // The linkage view stays visible while it is being touched or while it sits at the
            // bottom.
            if (!mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
                binding.linkageView.hideView();
            }
        }
    }

    private void getZoomThree(@NonNull PopChain chain1) {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // The guide is shown only once. The flag is cleared as soon as it is shown, so it will
            // not return even if the guide is left without tapping.
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.setZoomGuideVisible(true);
                // chain1 is handed to the click handler here instead of being advanced, so the
                // queue waits on this guide.
                binding.zoomKnowTv.setOnClickListener(view -> _lambda$getZoomThree$8(chain1, view));
            } else {
                isShowGuide = false;
                chain1.showNext();
            }
            hideMediaController();
        } else {
            // Without zoom, the share guide is shown only in one-and-two mode when a follow-on
            // guide is requested. Otherwise the chain moves on.
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide(chain1);
            }else {
                isShowGuide = false;
                chain1.showNext();
            }
        }
    }

    private void handleSpeakingCallback(boolean success) {
        LogUtils.i("GunBallNewFourActivity","对讲回调 success = " + success);
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            // isTalkSimplex is an unboxed Boolean, so it must already be set before a talk
            // callback arrives. In simplex mode the UI shows speaking, but mSpeaking stays false
            // and listening is not started.
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
    }





    private void handleVideoDefinition(boolean isSuccess) {
        LogUtils.i("GunBallNewFourActivity","设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            // After the stream restarts in full screen, the three monitors are attached again to
            // the channels stored in windowChannel. This keeps swapped windows showing the same
            // channels. A zero first entry skips the reattach.
            if (binding.getFullScreen() && windowChannel[0] != 0) {
                isChangeWindow = true;
                Map<MYVideoMonitor, Integer> playMap = new HashMap<>();
                playMap.put(binding.softMonitor, windowChannel[0]);
                playMap.put(binding.softMonitor2, windowChannel[1]);
                playMap.put(binding.softMonitor3, windowChannel[2]);
                mPlayHelp.attachMonitor(playMap);
            }

            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdcse) {
        // The flag defaults to TRUE when it was never stored, so no cloud prompt is requested
        // until it has been saved as false.
        boolean is_new_device = (Boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", Boolean.TRUE);
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (sdcse == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i("GunBallNewFourActivity","没有检测到SD卡");
            // The prompt is asked for only when cloud service shows UN_OPEN and the device is not
            // a 4G unit without data.
            if (!is_new_device && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)
                    ) {
                // Type 3 here matches promptStatus 3 in initCloudObserve, which shows the "SD card
                // not detected" dialog. Type 2 below matches the SD card exception dialog.
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i("GunBallNewFourActivity","sd卡异常");
            if (!is_new_device && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)
                    ) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            // The pending wake task is dropped so it cannot run after the sleep UI is hidden.
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }


    private void initCloudObserve() {
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse res) {
                if (res.getPromptStatus() == 2) {
                    if ("0".equalsIgnoreCase(res.getError_code()) && !TextUtils.isEmpty(res.getCsPromptMessage())) {
                        // A message made only of commas splits into an empty array, so this guard
                        // skips showing an empty dialog.
                        List<String> promotionList = Arrays.asList(res.getCsPromptMessage().split(","));
                        if (promotionList.isEmpty()) {
                            return;
                        }
                        queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {
                            DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewFourActivity.this, promotionList, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                    new SDCardExpectionDialog.OnCancelOkListener() {
                                        @Override
                                        public void onCancel() {
                                            jump2SDCardActivity();
                                        }

                                        @Override
                                        public void onOk() {
                                            //购买云服务
                                            Router.toBuyCloudActivity(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false);
                                        }
                                    }).setOnDismissListener(dialog1 -> {
                                // Dismissing the dialog advances the pop-up chain. Without this,
                                // later queued pop-ups would never appear.
                                chain.showNext();
                            });
                        }) {
                            @Override
                            public String getName() {
                                return "MarketingOperation";
                            }
                        });
                    }
                } else if (res.getPromptStatus() == 3) {
                    if ("0".equalsIgnoreCase(res.getError_code()) && !TextUtils.isEmpty(res.getCsPromptMessage())) {
                        String csPromptMessage = res.getCsPromptMessage();
                        queue.addBuilder(new SimpleDialogBuilder((dialog,chain) -> {
                            Dialog dialog1 = DialogHelper.commonDialog(GunBallCameraPlayerNewFourActivity.this, ResUtils.getString(R.string.sd_card_not_detected1), csPromptMessage, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status), true, () -> jump2SDCardActivity(), () -> {
                                //购买云服务
                                Router.toBuyCloudActivity(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false);
                            });
                            dialog1.setOnDismissListener(dialog2 -> {
                                chain.showNext();
                            });
                            dialog1.show();

                        }) {
                            @Override
                            public String getName() {
                                return "MarketingOperation";
                            }
                        });
                    }
                }
                // startPopup runs on every response, even when nothing was added to the queue.
                queue.startPopup();
            }
        });
    }

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera the screen closes. Right after binding, it goes through back
        // navigation; otherwise it simply finishes.
        if (mCamera == null) {
            if (firstLiveAfterBind){
                onBackPressedSupport();
            }else {
                finish();
            }
            return;
        }
        // The player views must be set up before live play starts and before the timeout begins.
        initCameraView();//四画面初始化播放器

        livePlayClick(true);
        startLiveTimeOut();

    }


    private void initChangeStatus() {
        // Resets the 4G signal, volume and overexposure indicators to hidden before the rate UI is
        // rebuilt.
        binding.setIs4gSignal(false);
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        initRateUI();
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> playerViews = new ArrayList<>();
        playerViews.add(binding.softMonitor);
        playerViews.add(binding.softMonitor2);
        playerViews.add(binding.softMonitor3);
        // Index i follows the order of playerViews, 0 to 2. A ready signal from either index 1 or
        // 2 marks gunIsLoadSuccess.
        mPlayHelp.setTextureView(myDeviceInfo, playerViews, this, i -> {
            if (i == 0) {
                softMonitorPrepare = true;
            }
            if (i == 1) {
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
            }
            if (i == 2) {
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
            }

            showSoftMonitorView(i);
        });
    }



}
