package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.lifecycle.Observer;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    public String mDevUID;
    private ActivityCameraPlayerNewBinding binding;
    private IBannerPresenterImpl iBannerPresenter;
    private SettingHelp mSettingHelp;
    private PrivacyHideView privacyHideView;
    private Boolean isTalkSimplex;
    private int l2DeviceOnline;
    public boolean isLingNew;
    public String capacity;
    private int playerHeight;
    public Handler mP2PHandler;
    public boolean isLocalMonitor;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean firstLiveAfterBind;
    public boolean mSpeaking;


    private CloudViewModel cloudViewModel;
    private PopWinQueue queue;

    public Runnable wakeRunnable;
    public MonitorScaleListener scaleActionListener;

    /**
     * Empty input or "0" gives day, "1" gives month, and any other value gives year.
     */
    private String getTimeUnit(String str) {
        if (TextUtils.isEmpty(str)) {
            return getString(R.string.day);
        }
        if (str.equals("0")) {
            return getString(R.string.day);
        } else if (str.equals("1")) {
            return getString(R.string.month);
        } else {
            return getString(R.string.year);
        }
    }

    /**
     * 弹出引导框
     */
    private void guardCtrlDialog() {
        // The sizes are 0 if the layout has not been measured yet.
        int width = binding.linLiveContent.getMeasuredWidth();
        int height = binding.linLiveContent.getMeasuredHeight();
        GuideDialog dialog = new GuideDialog(this, width, height, mDeviceInfo.selfDevice(), sharedDeviceCanPlaybackVideo);
        dialog.setCancleClickListener(new GuideDialog.onCancleClickListener() {
            @Override
            public void cancle() {
                // Closing the guide goes on to the overexposure query.
                getOverexposure();
            }
        });
        dialog.show();
    }

    /**
     * 根据SD卡状态提示格式化或查询开通云存储的提示信息
     */
    private void handleSDCardCallback(SDCardStatusEnum sdcse) {
        // Read with a default of true, so the cloud-storage prompt is never requested until this
        // preference has been stored as false.
        boolean first = (boolean) SharedPreferencesUtil.getInstance().getParam(this,
                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        // The format suggestion does not depend on the first-use flag or on the cloud-storage
        // state.
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            /* SD卡建议进行格式化 */
            showFormatDialog();
        }

        if (sdcse == SDCardStatusEnum.STATUS_NO) {
            LogUtils.i("CameraPlayerNewActivity", "没有检测到SD卡");
            // Asks for a prompt only when cloud storage shows "UN_OPEN" and the device is not a 4G
            // device without flow. A missing card passes 3 and an exception passes 2.
            if (!first && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }

        if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtils.i("CameraPlayerNewActivity", "sd卡异常");
            if (!first && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    /**
     * 对讲回调，更新对讲状态和对讲控件
     *
     * @param isSuccess  是否成功
     */
    private void handleSpeakingCallback(boolean isSuccess) {
        LogUtils.i("CameraPlayerNewActivity", "对讲回调 ret = " + isSuccess);
        if (!isSuccess) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            mSpeaking = true;
            updateSpeakingUI(true);
            // isTalkSimplex is a Boolean set in initData, so initData must run before this
            // callback; unboxing a null Boolean throws.
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
    }

    /**
     * 设置清晰度回调，成功则重新拉流并刷新清晰度UI，
     * 失败则提示并手动取消显示Loading
     *
     * @param isSuccess  是否设置成功
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtils.i("CameraPlayerNewActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        // The new definition takes effect only after the stream is stopped and restarted, and the
        // quality UI is refreshed after that.
        if (isSuccess) {
            stopShow();
            startShow();
            updateQualityUi(mClarityHelper.getCurQuality(), true);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            // No restart happens on failure, so the loading view has to be hidden here.
            setPlayerLoadingShow(false);
        }
    }

    private void hideBanner() {
        // INVISIBLE keeps the banner's space in the layout, unlike GONE.
        binding.llBanner.setVisibility(View.INVISIBLE);

        if (CommonManager.isCowelf()) {
            calculateStreetView();
        }
        binding.linLiveMenu.setBackground(getResources().getDrawable(R.drawable.bg_bottom_r16_ffffff));
    }

    private void hidePrivacyHidUI() {
        privacyHideView.setVisibility(View.GONE);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        // Drops a pending wake task so it cannot fire after the sleep state has been cleared.
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void initCamera() {
        // Without a camera the screen leaves before any view is set up. Right after binding it
        // goes back instead of finishing.
        if (mCamera == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport();
            } else {
                finish();
            }
            return;
        }

        /* B1E设备降低码率 */
        enableReduceBitrate(DeviceConfig.isB1E(mDeviceInfo));
        initCameraView();
        // isLingNew is set in initData, so initData has to run before initCamera.
        if (isLingNew) {
            livePlayTry();
        } else {
            livePlayClick(true);
        }
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> list = new ArrayList<MYVideoMonitor>();
        list.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, list, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int i) {
                if (mP2PHandler != null) {
                    // After a one-second delay, sends message 101 and asks for a snapshot. Nothing
                    // is scheduled when the handler is null.
                    mP2PHandler.postDelayed(() -> {
                        mP2PHandler.sendEmptyMessage(101);
                        receiveSnapshotCommand();
                    }, 1000);
                }
                if (isLingNew) {
                    l2DeviceOnline = 0;
                    setDeviceStatusUI();
                }
            }
        });
    }

    /**
     * 设置云存储观察者
     */
    private void initCloudObserve() {
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse response) {
                // Status 2 carries a comma-separated list shown in the SD-card dialog, and status
                // 3 carries one text shown in a common dialog. Both need error code "0" and a
                // non-empty message, otherwise nothing is queued.
                if (response.getPromptStatus() == 2) {
                    if ("0".equalsIgnoreCase(response.getError_code())) {
                        if (!TextUtils.isEmpty(response.getCsPromptMessage())) {
                            List<String> dates = Arrays.asList(response.getCsPromptMessage().split(","));
                            // Splitting a string made only of commas yields no elements, so
                            // ",,".split(",") gives an empty list even though the message itself
                            // is not empty.
                            if (dates.isEmpty()) {
                                return;
                            }
                            SimpleDialogBuilder builder = new SimpleDialogBuilder((o, chain) -> {
                                DialogHelper.showSdCardExceptionDialog(
                                        CameraPlayerNewActivity.this, dates,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        new SDCardExpectionDialog.OnCancelOkListener() {
                                            @Override
                                            public void onCancel() {
                                                jump2SDCardActivity();
                                            }

                                            @Override
                                            public void onOk() {
                                                Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false);
                                            }
                                        }).setOnDismissListener(dialog1 -> chain.showNext());
                            }) {
                                @Override
                                public String getName() {
                                    return "MarketingOperation";
                                }
                            };
                            queue.addBuilder(builder);
                        }
                    }
                } else if (response.getPromptStatus() == 3) {
                    if ("0".equalsIgnoreCase(response.getError_code())) {
                        if (!TextUtils.isEmpty(response.getCsPromptMessage())) {
                            String message = response.getCsPromptMessage();
                            SimpleDialogBuilder builder = new SimpleDialogBuilder((o, chain) -> {
                                Dialog smdialog = DialogHelper.commonDialog(CameraPlayerNewActivity.this,
                                        ResUtils.getString(R.string.sd_card_not_detected1), message,
                                        ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                        true, () -> jump2SDCardActivity(),
                                        () -> Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false));
                                // Without this dismiss hook the popup queue would stall after this
                                // dialog.
                                smdialog.setOnDismissListener(dialog1 -> chain.showNext());
                                smdialog.show();
                            }) {
                                @Override
                                public String getName() {
                                    return "MarketingOperation";
                                }
                            };
                            queue.addBuilder(builder);
                        }
                    }
                }
                // Runs on every change, even when no builder was added above.
                queue.startPopup();
            }
        });

    }

    /**
     * 初始化数据和View
     */
    private void initData(boolean is) {
        // Integer.parseInt throws if the VAS type is null or not numeric.
        iBannerPresenter.getBannerContent(1,
                Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(),
                mDeviceInfo.getUId(), true);

        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            mSettingHelp.setDevNoRelays();
        }

        /* 判断是何种对讲方式，不同的对讲方式 UI展示逻辑也不同 */
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        /* 是否为Ling新设备 */
        isLingNew = DeviceConfig.isLingNew(mDeviceInfo);
        if (isLingNew) {
            /* 如果是我自己的设备 才显示工作模式菜单项 */
            if (mDeviceInfo.selfDevice()) {
                binding.setIsReply(true);
                binding.linWorkingMode.setVisibility(View.VISIBLE);
            }
        } else {
            binding.setIsReply(false);
            binding.linWorkingMode.setVisibility(View.GONE);
        }

        binding.setConfigShowFourPics(!configShowNewFourPic());

        /* 低功耗设备显示电量 */
        if (mDeviceInfo.isLowPowerDevice() || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.setIsPowerSupply(true);
        } else {
            binding.setIsPowerSupply(false);
        }

        // Stays 0 when local properties are missing, or when the remote charging status is not a
        // Double.
        double charging = 0;
        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                charging = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                charging = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }
        // The power UI is only set for remote viewing. An empty capacity is shown as 100, and "57"
        // is shown as 57; a non-numeric capacity makes parseInt throw.
        if (!isLocalMonitor && ((!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice())
                || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor))) {
            Log.i("CameraPlayerNewActivity", "电源电量：" + capacity);
            setPowerUI(charging, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
        }

        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);

        // On a screen 1080 px wide this gives 810 px for 4:3, and 607 px for 16:9 (607.5
        // truncated).
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            //4:3的播放比例
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.75f);
        } else {
            //16:9的播放比例
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        }
        CameraPlayerNewActivity mine = this;
        // Posted to the title view's queue, so it runs after the rest of initData has finished.
        binding.titleInclude.post(() -> mine._lambda$initData$2());
        ptzDirect = 0;
        getPtzRotationState();
        initSharePermission();

        if (DeviceConfig.isA7B(mDeviceInfo)) {
            binding.setIsVideoCall(true);
        } else {
            binding.setIsVideoCall(false);
        }

        /*刷新隐私遮挡状态UI*/
        setPrivacyMaskStatusUI();

        /*根据不同的对讲方式及一些配置项 更新对讲按钮的显示*/
        initIntercomUI();

        //初始化软解监控
        initSoftMonitor();

        if (OldDeviceConfig.supportJiDianQi(mDeviceInfo.getDeviceModel())
                && mDeviceInfo.selfDevice()) {
            updateRelayUI();
            binding.linJidianqi1.setVisibility(View.VISIBLE);
            binding.linJidianqi2.setVisibility(View.VISIBLE);
        } else {
            binding.linJidianqi1.setVisibility(View.GONE);
            binding.linJidianqi2.setVisibility(View.GONE);
        }

        // One package gets a zoom rule without the 50x multiple, and every other package gets it.
        if ("com.belvirex.smarteye.lenovo".equals(getPackageName())) {
            binding.zoomRuleView.setIs50Multiple(false);
        } else {
            binding.zoomRuleView.setIs50Multiple(true);
        }
        if (DeviceConfig.supportZoom(mDeviceInfo)) {
            binding.txZoomSet.setVisibility(View.VISIBLE);
            if (binding.softMonitor != null) {
                binding.softMonitor.setZoomListener(scaleActionListener);
            }
            Drawable leftCheckDrawable = getResources().getDrawable(R.drawable.ic_zoom_off);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // from its minimum size.
            leftCheckDrawable.setBounds(0, 0,
                    leftCheckDrawable.getMinimumWidth(), leftCheckDrawable.getMinimumHeight()); //设置边界
            binding.txZoomSet.setCompoundDrawables(leftCheckDrawable, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        } else {
            binding.txZoomSet.setVisibility(View.GONE);
        }

        queryFlowPkg();
        upCameraSwitch(false);
    }
}
