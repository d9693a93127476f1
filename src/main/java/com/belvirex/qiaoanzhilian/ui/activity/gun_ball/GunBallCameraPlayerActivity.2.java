package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = GunBallCameraPlayerActivity.class.getSimpleName();


    @BindView(R.id.rl_card_record)
    RelativeLayout rl_card_record;
    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;
    PresetDialog modifyPresetNameDialog;


    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;

    // 设备切换
    private int itemCount;



    private final int defaultAvChannel = 0;

    private final int defaultAvChannel2 = 1;




    public boolean isLocalMonitor = false;
    private boolean mCheckingPermission = false;


    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private boolean isSwitchingChannel = false;


    AudioManager audioManager;
    int currentVolume;


    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;






    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "dbg, 直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };





    boolean clearSession = false;
    private boolean isSdBack = false;


    @OnClick({R.id.rl_define_bar, R.id.rl_define_bar_full})
    void toSetting() {
        // Fast repeat taps are ignored so the settings page opens once.
        if (CommonUtil.isFastClick2()) return;
        toSettingActivity(isLocalMonitor);
    }

    @OnClick({R.id.iv_define_bar, R.id.iv_define_bar_full})
    void toShare() {
        shareBtnClick(this);
    }

    @OnClick({R.id.iv_camera_play})
    void startPlayClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // The true check wins. The false check also plays, and warns about mobile data unless the
        // 4G data has run out. If neither passes, nothing happens.
        if (MainUtil.isWifiOrMobileConnected(this, true)) {
            livePlayClick();
        } else if (MainUtil.isWifiOrMobileConnected(this, false)) {
            livePlayClick();
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
        }
    }


    @OnClick(R.id.rl_back_play)
    void returnBackClick() {

        // Pending polls are removed and EventBus unregistered, pairing with the register() in
        // onCreate. This is done before finishing so the callbacks don't outlive the page.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }
        EventBus.getDefault().unregister(this);
        this.finish();
    }






    // 捕捉返回键：全屏时退出全屏，否则关闭页面
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i(TAG, "getAction = " + event.getAction());
        // Only ACTION_UP acts, so one Back press triggers once. super is not called, so other keys
        // skip the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.i(TAG, "getKeyCode = " + event.getKeyCode());
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:
                    if (isFullScreen) {
                        cancelFullScreenClick();
                    } else {
                        this.finish();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }


    @OnClick(R.id.tv_playback_record)
    void playbackRecordBtnClick1() {
        videoClick();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isGunBall is set before any lookup or init call.
        isGunBall = true;

        findDeviceAndCameraById(parseIntent());

        // -1 means no channel was selected. Without a device, camera and channel the page cannot
        // play, so it closes before any setup runs.
        if (mDeviceInfo == null || mCamera == null || mSelectedChannel == -1) {
            finish();
            return;
        }

        // Both overexposure keys are reset to "" each time the page opens.
        SharedPrefsManager.putString("OVEREXPOSURE", "");
        SharedPrefsManager.putString("GUN_OVEREXPOSURE", "");

        initSharePermission();

        initView();

        initPlayerState();

        initHandler();

        initCamera();

        EventBus.getDefault().register(this);


        if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
            // 获取预设位
            getPresetPosition();
        }


        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        //调节音量
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        isSwitchingChannel = false;

        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            // Devices without a model are skipped because the model checks below need it.
            if (deviceInfo.getDeviceModel() == null) {
                continue;
            }
            // Only binocular-lens devices that are not pano, Ling, three-camera or S6 can be
            // switched to. They must also have a null solution or a solution equal to "BELVIREX",
            // ignoring case.
            if (!DeviceConfig.panoDevice(deviceInfo)
                    && DeviceConfig.BinocularLensType(deviceInfo)
                    && !DeviceConfig.isLing(deviceInfo) && !DeviceConfig.ThreeCamera(deviceInfo) && !DeviceConfig.isS6(deviceInfo)) {
                if (deviceInfo.getSolution() != null) {
                    if (deviceInfo.getSolution().equalsIgnoreCase("BELVIREX")) {
                        switchNewDeviceInfo.add(deviceInfo);
                    }
                } else {
                    switchNewDeviceInfo.add(deviceInfo);
                }
            }
        }

        if (switchNewDeviceInfo != null) {
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                // A UID matches when it ends with the entry's UID. The last match wins, and with
                // no match itemCount stays 0.
                if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCount = i;
                }
            }
        }

    }


    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // This fires after 20 * 1000 = 20000 ms. A later post does not cancel an earlier one,
            // so each start adds its own timeout.
            mP2PHandler.postDelayed(timeoutRunnable, 20 * 1000); //20秒未播放，自动关闭
        }
    }







    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //设备切换
                onPause();
                mCamera.TK_disconnect();

                if (switchNewDeviceInfo != null) {
                    // itemCount must index into switchNewDeviceInfo, because get() throws on an
                    // empty list or an out-of-range index.
                    findDeviceAndCameraById(switchNewDeviceInfo.get(itemCount).getUId());
                }

                // If the lookup finds no device, camera or channel, nothing is restarted and the
                // old camera stays disconnected.
                if (mDeviceInfo != null && mCamera != null && mSelectedChannel != -1) {

                    CameraStatus.UID = mDevUID;


                    // This is set before onResume() so the resume pass sees the switch.
                    clearSession = true;

                    //设置loading
                    setupLoadingWidget();

                    onResume();

                    // The previous device's share permissions are cleared before
                    // initSharePermission(), so they don't carry over to the new device.
                    sharedDeviceCanPlaybackVideo = false;
                    sharedDeviceCanVoiceIntercom = false;
                    sharedDeviceCanCloudControl = false;
                    initSharePermission();
                    uiisVisible();
                    audioManager = (AudioManager) GunBallCameraPlayerActivity.this.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    mP2PCommander.getZoom();//获取数字云台状态
                    mP2PCommander.getFlip();//获取翻转状态


                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();//同步时间
                    }

                    queryFlowPkg();




                    mP2PCommander.getSDCardState();//查询sd卡工作状态

                    if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                        // 获取预设位
                        getPresetPosition();
                    }

                    // Shared devices hide some controls. Own devices show card record, cloud
                    // storage and news.
                    if (!mDeviceInfo.selfDevice()) {//分享设备时，部分控件不显示
                        updateSharedDeviceState();
                    } else {
                        rl_card_record.setVisibility(View.VISIBLE);
                        rl_cloud_storage.setVisibility(View.VISIBLE);
                        rl_news.setVisibility(View.VISIBLE);
                        updateSelfView();
                    }

                }
            }
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 518:   // 录像计时更新
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    record_vertical_iv_new.setText(showStr);
                    // The record button is re-enabled once recordTime reaches 1500.
                    if (recordTime >= 1500L) {
                        recordBtnClickable(true);
                    }
                    break;
                case 513:    //隐藏播放控制条
                    hideVideoControlBar();
                    // 隐藏清晰度弹框
                    hideDefinitionPopWindow();
                    break;
                case 512:   //开启线程计算录像时间
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    break;
                case 519:
                    recordBtnClickable(true);
                    break;
                case 514:
                    // Pending 514 messages are dropped so repeated posts lead to one query.
                    mLocalHandler.removeMessages(514);
                    // 再次查询得到新数据
                    long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(startTime, 0, mSelectedChannel, searchDate, isLocalMonitor);
                    break;
                default:
                    break;
            }
        }
    };

    protected ThreadTimer mThreadShowRecordTime;
    private long recordingTime = 30 * 1000 * 1000;

    private boolean mSpeakingInited = false;
    private Runnable mAudioStartOvertime = new Runnable() {
        @Override
        public void run() {
            stopListening(mSelectedChannel);
            setupPlayingUI();
        }
    };






    boolean isSpeakC9E = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    private boolean isGetPresetPosition = false;


    private boolean isVolumeState = false;


    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            rl_preset_position.setVisibility(View.GONE);
            rl_camera_play.setVisibility(View.VISIBLE);
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {
            // This is set before the permission check, which may leave the page to ask for it.
            mCheckingPermission = true;
            if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion_up))) {
                // At most 6 presets are allowed. The check runs before the snapshot file is
                // touched.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                // 先清空临时截图文件，再从裸流截图
                String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                // An old snapshot is deleted and an empty file created before the snapshot
                // command, so the dialog never shows a stale image at this path.
                File file = new File(presetSnapshoTempPath);
                if (file.exists()) {
                    file.delete();
                }
                OtherUtil.createNewFile(presetSnapshoTempPath);
                presetSnapshotCommand(presetSnapshoTempPath);
                showAddPresetDialog(presetSnapshoTempPath);
            }
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // 巡航模式下至少保留两个预设位
            if (mDeviceInfo.getCruise_switch() == 1
                    && mDeviceInfo.getCruise_model() == 2
                    && presetPositionList.size() - list.size() < 2) {
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().deletePresetPosition(getPresetPositionIds(list));
            } else {
                // CameraStatus.UID is set before dispatch so the command goes to this device.
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.deletePresetPosition(getPresetPositionIds(list)));
            }
        }

        @Override
        public void seePresetPosition(PresetPositionBean bean) {
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().seePresetPosition(bean.getCoordinateID());
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.seePresetPosition(bean.getCoordinateID()));
            }
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean bean) {
            modifyPresetNameDialog(bean);
        }
    };


    private boolean isDestroyed = false;


    Runnable batteryRunnable = new Runnable() {
        @Override
        public void run() {
            // This runnable only reschedules itself every 2 * 60 * 1000 = 120000 ms. It is removed
            // in returnBackClick.
            mP2PHandler.postDelayed(this, 2 * 60 * 1000);
        }
    };

    int times = 0;
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // The query runs only when there is a UID and ICCID, network type is "2" and
                    // the remaining usage is not "0". times counts these queries.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // It repolls every 10 * 60 * 1000 = 600000 ms. Devices that match neither
                    // branch are not rescheduled, so polling stops after one run.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // This branch treats "0.0" as no usage left, where the branch above uses "0".
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };


    boolean isShowLandPtz = false;
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;

}
