package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qw.curtain.lib.IGuide;
import com.tutk.IOTC.Packet;
import java.lang.ref.WeakReference;

@Deprecated
//实现直播相关控制接口，继承PlayerBaseNewActivity
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener, CameraListener2 , QueryFlowPkgView , QueryAliCardInfoView, IBannerView , TweCallView {

    private ActivityCameraPlayerNewBinding binding;

    private TextView tvQuality2;

    private SettingHelp mSettingHelp;

    public boolean isLocalMonitor;

    public Handler mP2PHandler;
    public PresetFunction mPresetFunction;
    public StatusManager mStatusManager;
    public UERefresher mUERefresher;
    public int mScreenWidth;
    public int mScreenHeight;
    private int aoVolume, aiVolume;
    public String capacity;
    public boolean fourSelected;
    private boolean goBack100Percent;
    public boolean isLingNew;
    public boolean mRecording;
    private int saveQuality;
    public boolean mSpeaking;
    private IGuide settingGuide;
    private IGuide shareGuide;

    private int declineLevel;
    private int jooanipcQuality;

    private int mMonitorPortInitHeight;

    private boolean isOnTouchCall;
    /**
     * Boxed, so it may be null until set.
     */
    private Boolean isTalkSimplex;

    public boolean isSpeakC9E;

    private int getmSoftMonitorHeight;

    public boolean isOnClickShutdown;

    /**
     * Static with a weak reference and the main looper, so a pending delayed message neither keeps
     * the activity alive nor touches it after finish or destroy.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null || mWeakReference.get() == null || msg == null) {
                return;
            }
            CameraPlayerNewActivity activity = mWeakReference.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            //隐藏四画面雷达图
            if (activity.fourSelected) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);

                }
            }
        }
    }

    /**
     * Inner class, so it can reach the outer fields directly as well as through the weak
     * reference.
     */
    public class P2PHandler extends Handler {
        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            CameraPlayerNewActivity activity = activityWeakReference.get();
            Bundle data = msg.getData();
            int avChannel = data.getInt("avChannel");
            byte[] data1 = data.getByteArray("data");
            data.getInt("ret", -1);
            boolean isSetting = data.getBoolean("set_definition", false);
            int quality = data.getInt("get_definition");
            boolean isIntercomSuccess = data.getBoolean("intercom_result", false);
            // Messages that arrive while this activity is not on top are dropped, not queued; the
            // bundle reads above default to 0, false or null when a key is absent.
            if (!AppUtil.isTopActivity(CameraPlayerNewActivity.this)) {
                return;
            }
            switch (msg.what) {

                case 4096:
                    // Resets the decline level to its full value before the definition result is
                    // applied.
                    declineLevel = 100;
                    handleVideoDefinition(isSetting); //设置设备清晰度

                    break;

                case 101:
                    NewDeviceInfo deviceInfo = activity.mDeviceInfo;
                    if (deviceInfo == null) {
                        return;
                    }
                    // The visit record is uploaded once per isFirstLiveVideo, not on every frame
                    // callback.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(deviceInfo.getUId(), "1");
                    }

                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)){
                        activity.mPlayHelp.getVolume(myDeviceInfo, P2PHandler.this);
                    }
                    LogUtils.d("CameraPlayerNewActivity", "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    // A live mute switch of 0 starts audio listening; any other value stops it.
                    // getDeviceInfo() is not null-checked here.
                    if (mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0) {
                        startListening(false);//返回数据后，开始直播调startListening
                    } else {
                        stopListening(false);
                    }

                    getFlip();

                    removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    setPlayerLoadingShow(false); //隐藏UI
                    activity.setLiveStatus(true); //开始播放 显示view 图标等配置

                    hideSleepStateUI();
                    delayUnattendedDialog();
                    if (DeviceConfig.supportZoom(mDeviceInfo)){
                        activity.mPlayHelp.getOpticalZoom(myDeviceInfo, P2PHandler.this);
                    }

                    LogUtils.e("CameraPlayerNewActivity", "解码成功回调");
                    getOverexposure();

                    ((PlayerBaseNewActivity) activity).isBindDevice = false;//收到画面回调才设置为false

                    mSettingHelp.getPresetData((GetPresetResp response) -> {
                        // 获取预置点
                        if (mPresetFunction != null) {
                            mPresetFunction.getPresetDataResponse(response);
                        }
                    });

                    binding.setIsPrivacyEnable(true);

                    // Works as a first-time flag: the soft monitor height is captured only on the
                    // first decoded frame, and the counter keeps later frames from overwriting it.
                    if (getmSoftMonitorHeight == 0) {
                        mMonitorPortInitHeight = binding.softMonitor.getHeight();
                        getmSoftMonitorHeight++;
                    }

                    Handler activityHandler = activity.mP2PHandler;
                    if (activityHandler != null) {
                        // Waits 1000 ms after the first frame before switching a touch-call
                        // session into duplex intercom; skipped when mP2PHandler is null.
                        activityHandler.postDelayed(() -> {
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI(); //初始化对讲模式UI
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    //低功耗、电池类才获取电量
                    if (!isLocalMonitor && (!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice() || DeviceConfig.isA7BBattery(activity.mDeviceInfo,isLocalMonitor))) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(activity.mDeviceInfo)) {
                        get4GInfo();
                    }

                    if(!isLingNew){
                        //非临视系列才获取SD卡状态
                        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    }

                    activity.showPtzCalibrateDialog();
                    activity.setupSupportPtzRotation();
                    break;

                case 130:
                    //统计设备码率
                    if (avChannel == 0) {
                        long bitRate = data.getLong("bitRate");
                        String averageBitRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageBitRate)) {
                            LogUtils.d("livehelloCodec", "当前设备码率：" + averageBitRate + "KB/S");
                        }
                    }
                    break;

                case 4099:
                // Both message codes carry speaker and mic volumes and are handled the same way.
                case 4100:
                    aoVolume = data.getInt("speakerVolume");
                    aiVolume = data.getInt("micVolume");
                    //设置音量以及底部图标状态
                    setDeviceVolume();
                    break;

                case 4097:
                    mClarityHelper.setCurQuality(quality);
                    updateQualityUi(quality);
                    break;

                case 4101:
                    //光学变焦回调
                    if(DeviceConfig.supportZoom(mDeviceInfo)){
                        int zoom = data.getInt("zoom");
                        binding.zoomRuleView.setCurrentValue(zoom);
                    }
                    break;

                case 120:
                    activity.receiveSnapshotCommand();
                    break;

                case 66073:
                    // Stored in a static field, so the session id is shared outside this activity.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data1, 0);
                    break;

                case 4627:
                    //隐藏控制栏
                    activity.hideMediaController();
                    break;

                case 4113:
                    //获取SD卡
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;

                case 4098:
                    //设置对讲
                    handleSpeakingCallback(isIntercomSuccess);
                    break;

                default:
                    break;
            }
        }
    }

    // 网页跳转界面回调
    public class NewAndroidJsInterface {

        private Context mContext;

        public NewAndroidJsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void OnlineService(String url) {

        }

        @JavascriptInterface
        public void appleCloseWebPage() {
            LogUtils.i("TAG", "购买云存储页面，点击关闭跳转到设备列表页");
            finish();
        }

        @JavascriptInterface
        public void goReconfigureTheNetwork() {

        }

        @JavascriptInterface
        public void goCheckTheNetwork() {
        }


        @JavascriptInterface
        public void goSwitchWifi(String s) {
        }

        /**
         * Despite the parameter name, the argument is a JSON object with url and title; parse
         * errors are logged and a null result opens nothing.
         */
        @JavascriptInterface
        public void NativeToNewUrl(String url) {
            Log.i("TAG", "NativeToOpenCloudStorage url : " + url);
            try {
                NativeData nativeData = GsonUtils.fromJson(url, NativeData.class);
                if (nativeData != null) {
                    Intent intent = new Intent(CameraPlayerNewActivity.this, CommonProblemActvity.class);
                    intent.putExtra("url", nativeData.getUrl());
                    intent.putExtra("title", nativeData.getTitle());
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e("TAG", "NativeToOpenCloudStorage error : " + e.getMessage());
            }
        }

        /**
         * Field names must match the JSON keys for Gson to fill them.
         */
        public class NativeData {
            public String url;
            public String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }


    private boolean panoDevice;

    public void updateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) {
            return;
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);


        mScreenWidth = point.x;
        mScreenHeight = point.y;

        LinearLayout.LayoutParams liveContentlayoutParams = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        liveContentlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Weight 0 makes the layout honour the fixed height instead of sharing leftover space.
        liveContentlayoutParams.weight = 0f;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            // Height follows width: a 1080 px wide screen gives 810 px at 4:3 and 607 px at 16:9,
            // fractions truncated.
            liveContentlayoutParams.height = (int) (mScreenWidth * 3f / 4f);
        } else {
            liveContentlayoutParams.height = (int) (mScreenWidth * 9f / 16f);
        }
        binding.linLiveContent.setLayoutParams(liveContentlayoutParams);
    }

    public void videoClick(View view) {
        // Repeated taps inside the debounce window are ignored.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            if (mRecording) {
                initRecord(true);
            } else {
                // Recording starts only with more than 300 available in the units getAvailableSize
                // returns; otherwise a space warning is shown.
                if (PlayerUtil.getAvailableSize() > 300L) {
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }

        }
    }

    public void voiceIntercom(boolean isClick) {
        // Guards run in order: offline, privacy masking, then live enabled; the first to fail
        // stops the call.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }

        // Nothing happens unless the stream is live.
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                // Toasts appear only for user clicks, so the delayed call after the first frame
                // stays silent.
                if (isClick){
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopListening(false);
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                boolean isShowWhistlingNoiseDialog = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
                // Shows the whistling-noise dialog instead of starting, only for a manual click
                // outside touch-call mode while the preference is still true.
                if (isShowWhistlingNoiseDialog && !isOnTouchCall && isClick) {
                    showWhistlingNoiseDialog();
                    return;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (isClick){
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else {
                    // Without audio permission the intercom UI falls back to the device's own
                    // simplex setting.
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI(); //初始化对讲模式UI
                }
            }
        }
    }

    private void selectQuality(NewDeviceInfo deviceInfo) {

        mClarityHelper.selectQuality(binding.getFullScreen(), deviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int state) {
                if (tvQuality2 != null) {
                    tvQuality2.setVisibility(View.INVISIBLE);
                }
                setPreviewDefinition(state);

            }
        });
    }

    private void setFullScreen(int screenDirection) {
        // Ignored while isSpeakC9E or isOnClickShutdown is set.
        if (isSpeakC9E){
            return;
        }

        if (isOnClickShutdown){
            return;
        }
        closeTitlePopWindow();
        mPresetFunction.dismissPreset();
        // 90 selects reverse landscape and 270 landscape; any other value leaves orientation
        // unchanged but still runs the rest.
        if (screenDirection == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenDirection == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }

        // 切换到全屏显示，重新设置电子放大倍数
        setElectronicZoom();

        setFullScreen(this);
        if (binding.linOverexposure != null && binding.linOverexposure.getVisibility() == View.VISIBLE)
            binding.linOverexposure.setVisibility(View.GONE);

        // Four-picture mode is offered only for devices that are neither panoramic nor low-power.
        if (!panoDevice && !DeviceConfig.isLowPowerDevice(mDeviceInfo)) {
            binding.setIsFourPictures(true);
        }

        binding.rlBallPtzControl.setVisibility(View.GONE);

    }

    /**
     * Quality codes map to jooanipcQuality as 3 to 2, 1 to 1 and 2 to 0; 6 (automatic) leaves it
     * unchanged, and other codes only reset the fields below without touching labels.
     */
    private void updateQualityUi(int quality, boolean isCheck) {
        mClarityHelper.setCurQuality(quality);

        saveQuality = quality;
        declineLevel = 100;
        goBack100Percent = false;
        if (quality == 3)//超清
        {

            binding.tvQuality.setText(getString(R.string.super_clear));
            // tvQuality2 is not null-checked here. It stays hidden only when checking while the
            // loading view is shown.
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            //设置4画面按钮的背景
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：超清");
            jooanipcQuality = 2;
        }
        if (quality == 1)//高清
        {
            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：高清");
            binding.tvQuality.setText(getString(R.string.hd));
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;
        }
        if (quality == 2)//流畅
        {
            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：流畅");
            binding.tvQuality.setText(getString(R.string.sd));
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.sd));
            binding.tvQualityFake.setText(getString(R.string.sd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            jooanipcQuality = 0;
        }
        if (quality == 6)//自动
        {
            LogUtils.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：自动");
            binding.tvQuality.setText(getString(R.string.automatic));
            if (!isCheck || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }

    @Override
    public void getTweCallPkgStatusSuccess(@Nullable TweCallPkgInfo.Data data) {

    }

    @Override
    public void getTweCallPkgStatusFailed() {

    }

    @Override
    public void getIdleTweCallPkgFailed() {

    }

    @Override
    public void netChange(boolean isWifi) {

    }
}
