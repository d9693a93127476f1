package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import androidx.activity.result.ActivityResultLauncher;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.belvirex.qiaoanzhilian.ui.activity.map.DeviceMapActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 播放 摄像头的页面
 */
@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    /**
     * 竖屏状态，播放画面的高度
     */
    private int playerHeight;
    private WebView webView;
    private RadicalInfo radicalInfo;
    private boolean clickCancelFullScreen;
    /**
     * 非全屏状态下预置点区域的高度： 屏幕总高度 - playerHeight - titleLayout高度
     */
    private int presetHeight;

    private ActivityCameraPlayerNewBinding binding;
    private View view;
    public boolean fourSelected;
    private int declineLevel;
    private int jooanipcQuality;
    public Handler mP2PHandler;

    public boolean isShowLandPtz;

    public boolean isLocalMonitor;

    public StatusManager mStatusManager;
    public PresetFunction mPresetFunction;

    private DelayHandler mDelayHandler;

    private AndroidJsInterface newAndroidJsInterface;

    public ActivityResultLauncher<Intent> intentActivityResultLauncher;


    private void initWebView() {
        // radicalInfo must already be set before this runs, because it is dereferenced right away.
        // Only the non-Cowelf branch of isShowRadicalLayout assigns it.
        Log.e("TAG", "radicalInfo.getVideoListUrl()" + radicalInfo.getVideoListUrl());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);//设置js可用
        // 允许JavaScript打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放、
        webSettings.setSupportMultipleWindows(true);  // 支持多窗口
        webSettings.setDefaultFontSize(16);//设置默认字体大小
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false); // 关闭 WebView 的垂直滚动条
        //设置js回调方法
        newAndroidJsInterface = new AndroidJsInterface(this, mDeviceInfo,
                new OnPayResponseResultListener() {
                    @Override
                    public void onPaySuccess() {
                        finish();
                    }

                    @Override
                    public void onPayFailed() {

                    }

                    @Override
                    public String getProductParams() {
                        return "";
                    }

                    @Override
                    public void onGoBack() {

                    }
                });
        // Page scripts reach this bridge as the global object "webkit", so renaming it breaks
        // every script that calls it.
        webView.addJavascriptInterface(newAndroidJsInterface, "webkit");
        webView.setInitialScale(100);
        webView.setWebChromeClient(new PayWebChromeClient(this){
            // Multiple windows and automatic JavaScript windows are enabled above, so window.open
            // requests end up here. Handing the transport a WebView and sending the message is
            // what gives the page its new window. Returning true tells WebView the request was
            // handled.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // 创建新的WebView
                WebView newWebView = new WebView(view.getContext());
                // 设置新的WebView为当前窗口
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // This must come after transport.setWebView; sending first would deliver an empty
                // transport.
                resultMsg.sendToTarget();

                // 设置WebChromeClient以处理新的WebView关闭
                newWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        // 关闭新窗口
                        window.destroy();
                    }
                });

                return true; // 返回true表示已处理新窗口事件
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress callbacks can still arrive after the activity is destroyed, so they are
                // dropped then.
                if (isDestroyed()) {
                    return;
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(view.getUrl())) {
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    return;
                }
            }
        });
        //进行事件传递和获取
        webView.setWebViewClient(new PayWebViewClient(this, mDeviceInfo.getDeviceid(), new PayWebViewClient.IVerfityResult() {
            @Override
            public void onVerfityEx(String errCode) {
                H5ExceptionTools.showH5Ex(CameraPlayerNewActivity.this, errCode);
            }
        }) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("onPageFinished---url: " + url);
                // This runs for every finished page, including about:blank, because it comes
                // before the blank-page check.
                newAndroidJsInterface.loadPageFinishedUrl(view, VasProvisionModelImpl.getCommonToH5JsonForCloud(mDeviceInfo));
                if ("about:blank".contains(url)) {
                    return;
                }

                // redirect_url is a static field on PayWebViewClient, so the last matching URL is
                // visible to every instance.
                if (url.contains(PayConstant.getHuahaiPayResult())) {
                    PayWebViewClient.redirect_url = url;
                }

                String substring = url.substring(url.lastIndexOf("/") + 1);

            }
        });

    }


    /**
     * A PTZ cover state of 1 blocks preset operations in onPresetClick.
     */
    private boolean isOpenHidePrivacy() {
        return mDeviceInfo.getPtzCoverState() == 1;
    }

    /**
     * Besides returning a result, this assigns radicalInfo, sets showRadical and changes which
     * playback entries are visible. Any exception, such as bad JSON or a null model list, gives
     * false, and so does JSON that parses to null.
     */
    private boolean isShowRadicalLayout() {
        boolean istrue = false;
        try {
            if (CommonManager.isCowelf()) {
                istrue = mDeviceInfo.getDeviceInfo().isRadical();
            } else {
                String strRadicalInfo = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "");
                Gson gson = new Gson();
                radicalInfo = gson.fromJson(strRadicalInfo, RadicalInfo.class);
                if (radicalInfo != null) {
                    istrue = radicalInfo.getModelList().contains(mDeviceInfo.getDeviceModel());
                }
            }

        } catch (Exception e) {
            istrue = false;
        }

        // The radical banner shows only when cloud status is UN_OPEN or EXPIRED, compared
        // case-insensitively.
        boolean isCloudNotOpen = "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay());
        binding.setShowRadical(istrue && isCloudNotOpen);

        // When radical applies and a card or cloud source exists, the separate card and cloud
        // entries are hidden. The combined linPlayback entry is shown only for Cowelf.
        if (istrue && (DeviceConfig.isSupportCardBack(mDeviceInfo) || mDeviceInfo.hasCloudStoragePermission())) {
            if (CommonManager.isCowelf()) {
                binding.linPlayback.setVisibility(View.VISIBLE);
            }
            binding.linCloudPlayback.setVisibility(View.GONE);
            binding.linCardPlayback.setVisibility(View.GONE);
        } else {
            binding.linPlayback.setVisibility(View.GONE);
            //判断是不是支持SD卡录像回放功能，如果支持的话，显示SD卡录像回放，否则不显示
            if (DeviceConfig.isSupportCardBack(mDeviceInfo)) {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            //判断开通云存服务，如果支持的话，显示云存功能，否则不显示
            if (!mDeviceInfo.hasCloudStoragePermission() && (!mDeviceInfo.selfDevice() || DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()))) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
        }
        return istrue;
    }


    /**
     * 现场机位是否支持旋转
     */
    private boolean isSupportPtzRotation() {
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * 跳转到SD卡界面
     */
    private void jump2SDCardActivity() {
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }


    private void startShowAfterCancel() {
        startShow();
    }

    /**
     * 重设方向为竖屏
     */
    private void resetPortraitOrientation() {
        // This acts once per cancel-fullscreen click because the flag is cleared afterwards.
        if (clickCancelFullScreen) {
            LogUtils.i("CameraPlayerNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     *
     * @param flipStatus 翻转状态
     */
    private void applyFlipState(FlipMirrorEnum flipStatus) {
        // Some models report flip inverted. For those, CLOSE means the image is flipped, so CLOSE
        // stores 1.
        boolean shouldFlip;

        if (OldDeviceConfig.flipStatusIsOpposite(mDeviceInfo.getDeviceModel())) {
            shouldFlip = (flipStatus == FlipMirrorEnum.CLOSE);
        } else {
            shouldFlip = (flipStatus == FlipMirrorEnum.OPEN);
        }

        // The stored flip value follows the logical state even on models whose image cannot be
        // flipped. Only the on-screen flip is gated by notSupportImageFlip.
        mDeviceInfo.setFlipMirror(shouldFlip ? 1 : 0);
        boolean shouldFlipImage = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && shouldFlip;

        setHardSoftMonitorFlip(shouldFlipImage);
    }

    /**
     * This needs playerHeight set and the title bar already laid out, since
     * titleInclude.getHeight() is 0 before layout. Example for the nav-visible generic branch:
     * screen 2400, player 675, title 150, nav bar 120 gives 1455. The named device models get
     * fixed extra offsets on top of that.
     */
    private void computePresetHeight() {
        if (BarUtils.isNavBarVisible(this)) {
            if (EventReportUtils.getModel().equals("V2361A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else if (CommonManager.isDuoDuoJianKong(getPackageName())) {
                // The real screen height is used only when the array has at least two entries;
                // otherwise it falls back to getScreenHeight.
                if (QMUIDisplayHelper.getRealScreenSize(this).length > 1) {
                    presetHeight = QMUIDisplayHelper.getRealScreenSize(this)[1]
                            - playerHeight - binding.titleInclude.getHeight()
                            - QMUIDisplayHelper.getNavMenuHeight(this)
                            - BarUtils.getStatusBarHeight();
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                            - playerHeight - binding.titleInclude.getHeight()
                            - QMUIDisplayHelper.getNavMenuHeight(this)
                            - BarUtils.getStatusBarHeight();
                }

            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this);

                if (EventReportUtils.getModel().equals("CPH2363")) {
                    // For this model, 35 dp more is taken off after the generic formula.
                    presetHeight = presetHeight - CommonUtil.dp2px(35);
                }
            }
        } else {  // 不可见
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight() - 50;
            } else if (EventReportUtils.getModel().equals("CLK-AN00")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                        - playerHeight - binding.titleInclude.getHeight()
                        - BarUtils.getStatusBarHeight() - 30;
            } else {
                if (QMUIDisplayHelper.getRealScreenSize(this).length > 1) {
                    presetHeight = QMUIDisplayHelper.getRealScreenSize(this)[1]
                            - playerHeight - binding.titleInclude.getHeight()
                            - BarUtils.getStatusBarHeight();
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this)
                            - playerHeight - binding.titleInclude.getHeight()
                            - BarUtils.getStatusBarHeight();
                }
            }
        }
    }


    private void onCaptureButtonClick(View v) {
        capture();
    }

    private void onCaptureIconClick(View v) {
        capture();
    }

    /**
     * Returning true consumes every touch after forwarding it to the monitor.
     */
    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    /**
     * While presets are open, a tap toggles the ball PTZ control. Otherwise it toggles the media
     * controller, and only while live.
     */
    private void onPlayerAreaClick() {
        hideQualityPopupWindow();
        if (mPresetFunction.isPresetOpen()) {
            if (binding.rlBallPtzControl.getVisibility() == View.VISIBLE) {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            } else {
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            }
        } else {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }
    }

    private void onCancelFullScreenClick(View v) {
        cancelFullScreenPre();
    }

    private void onSoundVolumeClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        changeSoundVolume(true);
    }

    private void onSoundVolumeLongClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        // A long press does the same as a click.
        changeSoundVolume(true);
    }

    private void onVolumeSelectorClick(View v) {
        if (!mStatusManager.getLivingStatus()) return;
        // This branch reads the selection state before the flip at the end of the method.
        // Deselecting shows the cloud entry and banner; selecting hides them.
        if (binding.getVolumeSelected()) {
            if (isLocalMonitor) { // 局域网时
                binding.setShowCloud(false);
            } else {   // 非局域网时
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) { //是否支持云存
                    binding.setShowCloud(true);
                }
            }
            showBanner();
        } else {
            if (CommonManager.isCowelf()) {
                calculateStreetView();
            } else {
                binding.setShowCloud(false);
                binding.setShowBanner(false);
            }
            hideBanner();
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    private void onVolumeSelectorReset(View v) {
        if (isLocalMonitor) {
            binding.setShowCloud(false);
        } else {
            if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(true);
            }
            // Unlike the selector click, this reset shows the banner only outside local
            // monitoring.
            showBanner();
        }
        binding.setVolumeSelected(false);
    }

    private void onQualityClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        // In four-picture mode, quality applies to the selected tile. Nothing happens when no tile
        // is selected.
        if (fourSelected) {
            NewDeviceInfo selectedDevice = binding.fourPictureView.getSeletedDevice();
            if (selectedDevice != null) {
                selectQuality(selectedDevice);
            }
        } else {
            selectQuality();
        }
    }

    private void onQualityFallbackClick(View v) {
        selectQuality();
    }

    private void onLandPtzToggle(View v) {
        if (!isShowLandPtz) {
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);

        } else {
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                // Pending DelayHandler messages are cleared before message 1 is sent at once, so
                // only one copy of it is queued.
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);

            }

        }
    }

    private void openDeviceSettingPage() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    private void onSnapshotClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (mDeviceInfo == null) return;
        receiveSnapshotCommand();
        // The settings page opens 100 ms after the snapshot command on mP2PHandler, which must be
        // non-null by then.
        mP2PHandler.postDelayed(() -> openDeviceSettingPage(), 100);
    }

    private void openShareMessageSettings(View v) {
        Intent intent = new Intent(CameraPlayerNewActivity.this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        this.startActivity(intent);
    }

    private void openShareDevice(View v) {
        // The share result returns with request code 22.
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    private void onFullScreenClick(View v) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            // Leaving full screen also calls showOverExposure. Entering does not.
            cancelFullScreenPre();
            showOverExposure();
        }
    }

    private void onFullScreenButtonClick(View v) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
            showOverExposure();
        }
    }

    private void onQuickReplyClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        sendQuickReply();
    }

    private void onQuickReplyButtonClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        sendQuickReply();
    }

    private void openElectricManager(View v) {
        Intent electricIntent = new Intent(this, L2ElectricManagerActivity.class);
        electricIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(electricIntent);
    }

    private void onMessageClick(View v) {
        if (CommonUtil.isFastClick()) return;
        // Algorithm status 1 or 3 routes to the mixed-stack message page. Any other value, or a
        // null device, opens the native message list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }

    private void onCloudClick(View v) {
        cloudClick();
    }

    private void openCardPlayback(View v) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        intent.setClass(this, S3CardPlaybackActivity.class);
        // The result comes back through intentActivityResultLauncher, which must be registered
        // before this click can fire.
        intentActivityResultLauncher.launch(intent);
    }

    private void onPresetFourPictureSwitch() {
        binding.rlBallPtzControl.setVisibility(View.GONE);
        binding.softMonitor.setFourPicture(true);
    }

    private void onPresetClick(View v) {
        // Offline, privacy cover and shutdown are checked in that order. The first one that
        // matches shows its toast and stops.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        LogUtils.e("CameraPlayerNewActivity", "预置点高度：" + presetHeight);

        // The preset popup opens only once the storage permission check passes. presetHeight must
        // already be computed, or the popup gets a stale or zero height.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            //显示预置点
            mPresetFunction.showPresetPopupWindow(presetHeight, 0, () -> onPresetFourPictureSwitch());
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            //隐藏工具栏
            binding.setShowMediaController(false);
        }


    }

    private void openDeviceMap(View v) {
        Intent intent = new Intent(this, DeviceMapActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }
}
