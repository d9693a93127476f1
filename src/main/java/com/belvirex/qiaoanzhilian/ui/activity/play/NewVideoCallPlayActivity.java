/*
 * Runs a two-way video call screen: it plays the device's stream into a monitor view while opening
 * the phone's own camera on a SurfaceView and queueing its NV21 preview frames. onCreate reads the
 * intent, builds the handler and views, checks share permissions, then initCamera sets up the
 * monitor, starts playback through livePlayClick and listens for call-state replies. Once the
 * monitor reports its first decoded picture (message 101), the handler starts avcCodec's encoder
 * thread with the frame queue, sends the call-start message and, after 500 ms, turns on talk and
 * listening. Hang-up, back, busy replies and remote hang-up go through finishActivity, while
 * onPause pauses playback, sends a stop when the call is accepted and clears pending handler work.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoCallStateEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskGetResp;
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CallPrivacyMaskingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Registered as the Camera preview callback in startcamera, so every local preview frame arrives
 * in onPreviewFrame.
 */
public class NewVideoCallPlayActivity extends PlayerBaseNewActivity implements Camera.PreviewCallback{

    private final String TAG = "VideoCallPlayActivity";
    private ActivityVideoCallPlayBinding binding;
    public PlayLoadingView mPlayerLoadingView;

    public String mDevUID;
    private SurfaceView mSurfaceView;
    private SurfaceHolder surfaceHolder;
    private SettingHelp mSettingHelp;

    public int mSelectedChannel = 0;
    /**
     * Placeholder until initView sets it to 9/16 of the screen width, e.g. 1080 px wide gives
     * (int) 607.5 = 607.
     */
    private int playerHeight = 220;
    public StatusManager mStatusManager;

    /**
     * Stays true until the first onPause, so the first onResume does not start playback again
     * after onCreate already did.
     */
    private boolean mIsInit = true;
    private Camera camera;   // 硬编码摄像头

    public boolean isLocalMonitor = false;
    /**
     * Set from the VIDEOCALLSTART_RESP value. It starts at 0, so hang-up and onPause send the stop
     * message and message 101 starts encoding even before any start reply arrives.
     */
    public int videoCallStatus;//0同意通话
    public boolean mSpeaking = false;
    private boolean isOnTouchCall = false;
    /**
     * Built in initView with mWidth and mHeight; its camera id is set again before each camera
     * open.
     */
    private LLAHardEncode avcCodec;

    /**
     * Used both as the camera preview size and the encoder size, so queued buffers match what the
     * encoder was built for; NV21 at 320x240 is 320*240*3/2 = 115200 bytes per frame.
     */
    private int mWidth = 320;// 根据你设置的分辨率，决定你的高宽
    private int mHeight = 240;

    private int yuvqueuesize = 10;// 视频缓存帧数
    /**
     * Holds at most yuvqueuesize frames; putYUVData drops the oldest one to make room.
     */
    public ArrayBlockingQueue<byte[]> YUVQueue = new ArrayBlockingQueue<byte[]>(
            yuvqueuesize);

    /**
     * Set only for shared devices whose share permissions include PERMISSION_203_CLOUD_CONTROL.
     */
    public boolean sharedDeviceCanCloudControl; //分享设备是否有云台控制权限
    /**
     * Time of the last accepted privacy-mask set reply, used to drop replies arriving within 1000
     * ms of it.
     */
    public long lastLoadTime;
    /**
     * Index passed straight to Camera.open; the switch button toggles it between 0 and 1.
     */
    public int mCameraId = 1;
    private Camera.Parameters parameters;
    public Handler mP2PHandler;
    /**
     * Scene tag passed to startPlay; onResume replaces the default before restarting playback.
     */
    private String liveScene = "live_default";
    /**
     * Set by finishActivity after it stops the encoder thread, so surfaceDestroyed does not stop
     * it a second time; onResume clears it.
     */
    private boolean isStopThread = false;
    /**
     * Set by finishActivity after it pauses playback, so onPause does not pause again; onResume
     * clears it.
     */
    private boolean isTkStopShow = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_play);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        AppUtil.keepScreenOn(this);

        parseIntent();
        // parseIntent has already called finish when no device was found; returning here keeps the
        // init steps from touching a null device.
        if (mDeviceInfo == null) {
            return;
        }
        // The handler must exist before initView, whose hang-up button posts to it, and initCamera
        // goes last because it starts playback and needs the views and camera set up.
        initHandler();
        initView();
        initData();
        initSharePermission();
        initCamera();
        SupportAvcCodec();
    }

    /**
     * Reads the call extras; key_no defaults to -1 and message_id to null, and initCamera's
     * listener only sends call info when both are present.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String did = intent.getStringExtra("DEVICE_ID");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            message_id = intent.getStringExtra("message_id");
            key_no = intent.getIntExtra("key_no", -1);
            if (!TextUtils.isEmpty(did)) {
                // The device is looked up by id; the P2P camera, the converted device info and
                // SettingHelp are all derived from the same id or device.
                mDeviceInfo = MainPageHelper.getNewDeviceBeanById(did);
                mDevUID = did;
                mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
                myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
                mSettingHelp = new SettingHelp(mDeviceInfo);
            }
        }
        // Covers both a missing id and an id with no matching device.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void initView() {
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        mStatusManager = new StatusManager();
        binding.setIsShowPtz(false);
        mSurfaceView = findViewById(R.id.surfaceview);
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(mSurfaceHolderCallback);
        // Encoder size matches the preview size requested in startcamera.
        avcCodec = new LLAHardEncode(mWidth, mHeight);
        playerHeight = (int) (0.5625f * QMUIDisplayHelper.getScreenWidth(this));
        ViewGroup.LayoutParams layoutParams = binding.linSoft.getLayoutParams();
        layoutParams.height = playerHeight;

        // Clicks pass only when interruptOverClick returns true.
        binding.linSound.setOnClickListener(view -> {// 开关喇叭
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        binding.linVoiceIntercom.setOnClickListener(view -> {// 语音对讲用户单击
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            voiceIntercom(true);
        });

        // Toggles the local camera: turning off releases it and reports state 0 to the device,
        // turning on reopens it at mCameraId and reports 1. If the open fails, the handler returns
        // before any UI or device state changes.
        binding.linCamera.setOnClickListener(view -> {
            if (binding.getIsCamera()) {
                if (camera != null) {  //关闭摄像头
                    camera.stopPreview();
                    camera.setPreviewCallback(null);
                    camera.release();
                    camera = null;
                }
                mPlayHelp.setAppCameraState(myDeviceInfo, 0);//APP关闭摄像头
                binding.setIsCamera(false);
                binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
                binding.tvCameraStates.setText(R.string.camera_turned_off);
                binding.linSwitchCamera.setVisibility(View.INVISIBLE);
            } else {
                avcCodec.setmCameraId(mCameraId);
                camera = getBackCamera(mCameraId);
                if (camera == null) {
                    return;
                }
                startcamera(camera);
                mPlayHelp.setAppCameraState(myDeviceInfo, 1);//APP打开摄像头
                binding.setIsCamera(true);
                binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
                binding.tvCameraStates.setText(R.string.camera_turned_on);
                binding.linSwitchCamera.setVisibility(View.VISIBLE);
            }
        });

        // Releases the open camera before opening the other index; if that open fails, camera
        // stays null and startcamera does nothing.
        binding.linSwitchCamera.setOnClickListener(view -> {

                if (camera != null) {
                    camera.stopPreview();
                    camera.setPreviewCallback(null);
                    camera.release();
                    camera = null;
                }
                // Flips 0 to 1 and any other value to 0.
                if (mCameraId == 0) {
                    mCameraId = 1;
                } else {
                    mCameraId = 0;
                }
                avcCodec.setmCameraId(mCameraId);
                camera = getBackCamera(mCameraId);    //切换前后摄像头
                startcamera(camera);

        });

        binding.linPtzControl.setOnClickListener(view -> {
            if (binding.getIsShowPtz()) {
                binding.setIsShowPtz(false);
            } else {
                binding.setIsShowPtz(true);
            }
        });

        binding.imgClosePtz.setOnClickListener(view -> binding.setIsShowPtz(false));

        // Sends the stop message only for an accepted call (status 0), then finishes 800 ms later
        // through the handler. If onPause clears the handler first or onDestroy has nulled it,
        // this button does not finish the activity.
        binding.linHangUp.setOnClickListener(view -> {
            if (videoCallStatus == 0) {
                mPlayHelp.setVideoCallStop(myDeviceInfo);//发送P2P挂断通话消息
            }
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> finishActivity(), 800);
            }
        });

        // Moving the wheel sends a direction step; lifting the finger stops the motor.
        mPtzHelper.initView(binding.steeringWheelView, null, null, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum mypce) {
                updateAddOrSubtract(mypce);
            }
        });

        binding.tvRechargeTraffic.setOnClickListener(view -> {
            // Opens the traffic purchase page for this device's flow card type.
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });
    }

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Shared devices show the PTZ button only with the cloud-control permission; own devices show
     * it when DeviceConfig reports wheel PTZ support.
     */
    public void initSharePermission() {
        if (mDeviceInfo == null) return;
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null && mDeviceInfo.getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
            if (sharedDeviceCanCloudControl) {
                binding.linPtzControl.setVisibility(View.VISIBLE);
            } else {
                binding.linPtzControl.setVisibility(View.INVISIBLE);
            }
        } else {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                binding.linPtzControl.setVisibility(View.VISIBLE);
            } else {
                binding.linPtzControl.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 是否存在支持 video/avc 的编解码器
    @SuppressLint("NewApi")
    private boolean SupportAvcCodec() {
        // Walks the codec list from the last index down and returns true on the first codec
        // listing video/avc, compared case-insensitively; returns false when none does.
        for (int j = MediaCodecList.getCodecCount() - 1; j >= 0; j--) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(j);

            String[] types = codecInfo.getSupportedTypes();
            for (int i = 0; i < types.length; i++) {
                if (types[i].equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks playback as paused and the encoder thread as stopped before doing both, so the later
     * onPause and surfaceDestroyed skip repeating them.
     */
    private void finishActivity() {
        isTkStopShow = true;
        stopShow();
        isStopThread = true;
        avcCodec.StopThread();
        // A playback type of 2 for this device is turned into 3 on exit; other values are left
        // unchanged.
        if (AccountManager.getVideoTypePlayback(mDeviceInfo.getUId()) == 2) {
            AccountManager.setVideoTypePlayback(mDeviceInfo.getUId(), 3);
        }

        // Returns the same intent with the device attached as RESULT_OK so the caller can read it
        // back.
        Intent refrsh = getIntent();
        refrsh.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(Activity.RESULT_OK, refrsh);
        finish();
    }

    private final SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder1) {
            LogUtils.e(TAG, "SurfaceView创建时打开相机");
            // With privacy masking on (cover state 1) the local camera is not opened.
            if (mDeviceInfo.getPtzCoverState() == 1) {//隐私遮蔽
                return;
            }
            // Runs each time the surface appears, so the camera reopens after the surface is
            // recreated.
            camera = getBackCamera(mCameraId);
            startcamera(camera); // 每次SurfaceView开始显示时将摄像头打开
            binding.setIsCamera(true);
            binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
            binding.linSwitchCamera.setVisibility(View.VISIBLE);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (camera != null) { // 在SurfaceView消失时将摄像头关闭
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
                // Skipped when finishActivity has already stopped the encoder thread.
                if (!isStopThread) {
                    avcCodec.StopThread();
                }
            }
        }
    };


    /**
     * Any exception from Camera.open is caught and printed, so callers get null and must check it.
     */
    private Camera getBackCamera(int id) {
        Camera c = null;
        try {
            // 尝试打开某个摄像头
            c = Camera.open(id);
        } catch (Exception e) {
            // 摄像头不存在或相片被占用时会抛异常
            e.printStackTrace();
        }
        return c; // 如果摄像头可用，则返回摄像头的Camera实例，否则返回null
    }

    /**
     * Sets this activity as the frame callback, rotates the display by 90 degrees, asks for NV21
     * at mWidth x mHeight and shows the preview on surfaceHolder. A null camera is ignored, and an
     * IOException from setPreviewDisplay is printed, leaving the preview unstarted.
     */
    private void startcamera(Camera mCamera) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(this);
                mCamera.setDisplayOrientation(90);
                if (parameters == null) {
                    parameters = mCamera.getParameters();
                }
                parameters = mCamera.getParameters();
                parameters.setPreviewFormat(ImageFormat.NV21);
                parameters.setPreviewSize(mWidth, mHeight);
                mCamera.setParameters(parameters);
                mCamera.setPreviewDisplay(surfaceHolder);
                mCamera.startPreview();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Called on the thread that opened the camera, which in this class is the main thread.
        putYUVData(data, data.length);
    }

    /**
     * Keeps the newest frames: with 10 queued, the 11th arrival removes the oldest first, so the
     * size stays 10 and add does not overflow.
     */
    public void putYUVData(byte[] buffer, int length) {
        if (YUVQueue.size() >= 10) {
            YUVQueue.poll();
        }
        YUVQueue.add(buffer);

    }

    /**
     * Gates playback in order: privacy masking shows the dialog and stops, exhausted 4G data shows
     * the recharge banner and stops, otherwise playback starts. When supported, the mask status is
     * also queried, and a reply of 1 can still show the dialog later.
     */
    private void livePlayClick() {//开始监控
        LogUtils.i(TAG, "ptzCoverState = " + mDeviceInfo.getPtzCoverState());
        if (mDeviceInfo.getPtzCoverState() == 1) {
            showPrivacyHideUI();
            return;
        }

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.setOutOffTraffic(true);
            return;
        }

        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            mSettingHelp.getPrivacyMaskStatus(this::getPrivacyMaskStatusResponse);
        }

        // Live status stays false until message 101 reports the first decoded picture.
        setLiveStatus(false);
        setupLoadingWidget();
        startPlay();
    }

    //隐私遮蔽提示弹窗
    public CallPrivacyMaskingDialog callPrivacyMaskingDialog;

    /**
     * Returns early when the dialog is already showing, so repeated triggers do not stack dialogs;
     * the dialog type is 0 for own devices and 1 for shared ones.
     */
    private void showPrivacyHideUI() {
        if (callPrivacyMaskingDialog != null && callPrivacyMaskingDialog.isShowing()) {
            return;
        }
        callPrivacyMaskingDialog = DialogHelper.showCallPrivacyMaskingDialog(this, mDeviceInfo.selfDevice() ? 0 : 1, new CallPrivacyMaskingDialog.OnClickListener() {
            @Override
            public void onSure() {
                // Removing the mask from the dialog is offered only for devices where
                // isPlatformBelvirex() is true.
                if (mDeviceInfo.isPlatformBelvirex()) {
                    mSettingHelp.setPrivacyMask(1, null, resp -> setPrivacyMaskResponse(resp));
                }
            }

            @Override
            public void onCancel() {
                // Leaving the call opens the regular player for the same device and closes this
                // screen.
                Intent intent = new Intent(NewVideoCallPlayActivity.this, CameraPlayerNewActivity.class);
                intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
                startActivity(intent);
                finish();
            }
        });

        // The local camera is released while masking is on; setPrivacyMaskResponse reopens it once
        // masking is cleared.
        if (camera != null) {   //关闭摄像头
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        binding.setIsCamera(false);
        binding.surfaceviewText.setText(getResources().getString(R.string.loading_connect));
    }

    /**
     * Replies arriving while finishing are ignored; only a status of 0 updates the stored cover
     * state, and a value of 1 brings up the privacy UI.
     */
    public void getPrivacyMaskStatusResponse(PrivacyMaskGetResp data) {
        if (isFinishing()) return;
        LogUtils.e(TAG, "PrivacyMaskGetResponseEvent:" + data.status);
        if (data.status == 0) {
            int status = data.getValue();
            mDeviceInfo.setPtzCovreStatus(status);
            if (status == 1) {
                showPrivacyHideUI();
            }
        }
    }

    //设置隐私遮蔽
    public void setPrivacyMaskResponse(PrivacyMaskSetResp event) {
        LogUtils.i(TAG, "设置隐私遮蔽回调");
        // Example: a reply accepted at t=5000 ms makes one at t=5600 ms return here, since 600 is
        // not above 1000.
        if ((System.currentTimeMillis() - lastLoadTime) <= 1000) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        // On success the mask mode, schedule and cleared cover state are copied to the device, so
        // the masking check in livePlayClick passes before playback restarts; status -1 shows a
        // failure toast, and other values do nothing.
        if (event.status == 0) {
            mDeviceInfo.setPtzHideMode(event.getPtz_hide_mode());
            mDeviceInfo.setPtzHideSchedule(event.getPtz_hide_schedule());
            mDeviceInfo.setPtzCovreStatus(0);
            ToastUtil.showShort(R.string.set_success);
            callPrivacyMaskingDialog.dismiss();
            // Reopens the local camera that showPrivacyHideUI released.
            avcCodec.setmCameraId(mCameraId);
            camera = getBackCamera(mCameraId);
            startcamera(camera);
            binding.setIsCamera(true);
            livePlayClick();
        } else if (event.status == -1) {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    private String message_id;
    private int key_no;
    private void initData() {

    }

    /**
     * Finishes when no P2P camera matched the device id. The monitor view is attached before
     * playback starts, and the listener is registered afterwards.
     */
    private void initCamera() {
        if (mCamera == null) {
            finish();
            return;
        }

        initCameraView();

        livePlayClick();

        mPlayHelp.setVideoCallListener((myVideoCallStateEnum, stateValue) -> {
            LogUtils.d(TAG, "myVideoCallStateEnum = " + myVideoCallStateEnum.name());
            switch (myVideoCallStateEnum) {
                case VIDEOCALLSTART_RESP://视频通话回调
                    // Any non-zero reply is treated as busy and ends the call through
                    // finishActivity.
                    videoCallStatus = (int) stateValue;
                    LogUtils.d(TAG, "视频通话回调  videoCallStatus:" + videoCallStatus);
                    if (videoCallStatus == 0) {
                        LogUtils.d(TAG, "message_id:" + message_id + "   key_no:" + key_no);
                        if (!TextUtils.isEmpty(message_id) && key_no != -1) {
                            mPlayHelp.setVideoCallInfo(myDeviceInfo, AccountManager.getUserId(), key_no, message_id);
                        }
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.the_other_party_is_busy));
                        finishActivity();
                    }
                    break;
                // The device ended the call, so the screen closes with the same cleanup as
                // hang-up.
                case VIDEOCALLSTOP_REQ:
                    LogUtils.d(TAG, "设备主动挂断通话");
                    ToastUtil.showToast(getResources().getString(R.string.the_other_party_has_hung_up));
                    finishActivity();
                    break;
                // The device acknowledged our stop, so the screen only calls finish, without
                // finishActivity's cleanup or result.
                case VIDEOCALLSTOP_RESP:
                    LogUtils.d(TAG, "视频通话挂断");
                    finish();
                    break;
                case CLOSE_APP_CAMERA_RESP:
                    LogUtils.d(TAG, "视频通话时APP关闭摄像头提醒");
                    break;
                case VIDEOCALLINFO_RESP:
                    LogUtils.d(TAG, "接通成功后,告诉是那个账号接通的回调");
                    break;

            }
        });
    }

    /**
     * The monitor's success callback posts message 101, which drives encoder start, call start and
     * audio in P2PHandler.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> list = new ArrayList<>();
        list.add(binding.videoCallSoftMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, list, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int i) {
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    /**
     * Toggles by the binding's sound flag, so the UI flag is the only record of whether listening
     * is on.
     */
    public void changeSoundVolume(boolean showToast) {//音量开启实际
        if (binding.getIsOpenSound()) {
            stopListening(showToast);
        } else {
            startListening(showToast);
        }
    }

    /***
     * 关闭语音
     */
    public void stopListening(boolean showToast) {
        //发送数据到摄像头关闭监听
        binding.setIsOpenSound(false);
        binding.tvSpeakerStates.setText(getResources().getString(R.string.speaker_turned_off));
        stopVoiceMonitor(showToast, false);
    }

    /***
     * 开启语音
     */
    public void startListening(boolean showToast) {
        //发送数据到摄像头开启监听
        binding.setIsOpenSound(true);
        binding.tvSpeakerStates.setText(getResources().getString(R.string.speaker_turned_on));
        openVoiceMonitor(showToast, false);
    }

    /**
     * Keeps StatusManager and the binding flag in step; PTZ moves check the binding flag, while
     * PTZ stop and intercom check StatusManager.
     */
    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void setTimeout() {
        if (mCamera != null) {
            mPlayHelp.stopPlay();
        }
    }

    /**
     * 更新步进电机坐标
     */
    private void updateAddOrSubtract(MYPtzControlEnum mypce) {
        // Wheel moves are ignored until the stream is live.
        if (!binding.getLiveEnable()) return;
        mPtzHelper.updateAddOrSubtract(mypce, myDeviceInfo, mDeviceInfo, 0, 0);
    }

    /***
     * 停止步进电机
     */
    private void stopAddOrSubtract() {

        if (!mStatusManager.getLivingStatus()) return;

        mPtzHelper.ptzControlStop(myDeviceInfo, false);

    }

    /**
     * Does nothing when not speaking. After stopping intercom, the voice monitor is opened again
     * if the speaker flag is on.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mPlayHelp.stopIntercom(myDeviceInfo);
            binding.setIntercom(false);
            binding.tvMicrophoneStates.setText(R.string.microphone_turned_off);
            if (binding.getIsOpenSound()) {
                openVoiceMonitor(false, false);
            }
        }
    }

    // 语音对讲用户单击
    public void voiceIntercom(boolean showToast) {
        LogUtils.d(TAG, "开启语音对讲 ： mSpeaking = " + mSpeaking + " ,getLivingStatus = " + mStatusManager.getLivingStatus());
        // Intercom clicks are ignored until the first decoded picture sets live status.
        if (!mStatusManager.getLivingStatus()) return;

        if (mSpeaking) {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopSpeaking();
        } else {
            // Without record permission, startSpeaking is not called from here.
            boolean hasAudioPermission = hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
            if (hasAudioPermission) {
                if (showToast) {
                    ToastUtil.showToast(getString(R.string.opennig));
                }
                // 开启对讲
                startSpeaking();
            }
        }
    }

    /**
     * Marks speaking before the result arrives; the outcome comes back as message 4098 carrying
     * intercom_result, and handleSpeakingCallback overwrites the flag and UI.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        LogUtils.d(TAG, "开启对讲");
        mSpeaking = true;
        mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
    }

    /**
     * Holds the activity weakly and drops every message when that reference is gone or this
     * activity is not on top. Only what values 101 and 4098 are acted on.
     */
    public class P2PHandler extends Handler {
        private final WeakReference<NewVideoCallPlayActivity> activityWeakReference;

        public P2PHandler(NewVideoCallPlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            NewVideoCallPlayActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            // Read for every message and defaults to false, so message 4098 without the key counts
            // as a failed intercom.
            boolean ret = bundle.getBoolean("intercom_result", false);
            if (AppUtil.isTopActivity(NewVideoCallPlayActivity.this)) {
                switch (msg.what) {
                    case 101: {// 画面解码成功
                        if (activity.mDeviceInfo == null) return;
                        activity.setLiveStatus(true);
                        LogUtils.i(TAG, "解码成功回调 " + videoCallStatus);
                        // The encoder thread gets the frame queue and the camera's AV send index
                        // only for status 0, including the default before any reply.
                        if (videoCallStatus == 0) {
                            LogUtils.d(TAG, "mAvSendAvIndex = " + mCamera.getAvSendAvIndex());
                            avcCodec.StartEncoderThread(YUVQueue, mCamera.getAvSendAvIndex());
                        }
                        LogUtils.i(TAG, "发送视频通话p2p指令111");

                        mPlayHelp.setVideoCallStart(myDeviceInfo);
                        if (mP2PHandler != null) { //延时开启对讲和监听
                            // Talk starts only if not already on, and listening is turned on
                            // either way.
                            mP2PHandler.postDelayed(() -> {
                                if (!mSpeaking) {
                                    voiceIntercom(false);
                                }
                                startListening(false);
                            }, 500);
                        }

                        break;
                    }
                    case 4098: {// 对讲结果
                        handleSpeakingCallback(ret);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Sets the speaking flag, intercom binding and microphone label from the result, so a failed
     * start reverts the optimistic flag.
     */
    private void handleSpeakingCallback(boolean ret) {//对讲回调
        LogUtils.i(TAG, "对讲回调 ret = " + ret);
        if (!ret) {
            mSpeaking = false;
            binding.setIntercom(false);
            binding.tvMicrophoneStates.setText(R.string.microphone_turned_off);
        } else {
            mSpeaking = true;
            binding.setIntercom(true);
            binding.tvMicrophoneStates.setText(R.string.microphone_turned_on);
        }
    }

    @Override
    public void onResume() {
        isTkStopShow = false;
        isStopThread = false;
        // After a prior pause, playback restarts with a scene chosen from
        // getFromBackgroundToForeground: false gives live_onBackwards, true gives live_onResume.
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {//如果从后台切到前台就为true
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
            livePlayClick();
        }
        super.onResume();
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopShow() {
        mPlayHelp.pausePlay();
    }

    /**
     * Coming back to a stopped instance closes it instead of resuming the call.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
    }

    @Override
    public void onPause() {
        LogUtils.d(TAG, "---onPause");
        super.onPause();
        // Talk and listening are stopped only when a P2P camera exists.
        if (mCamera != null) {
            stopSpeaking();
            stopListening(false);
        }
        mIsInit = false;
        if (!isTkStopShow) {
            LogUtils.e(TAG, "onPause--TK_stopShow");
            stopShow();
        }
        // Sends the stop message for an accepted call (status 0) on every pause.
        if (videoCallStatus == 0) {
            mPlayHelp.setVideoCallStop(myDeviceInfo);
        }
        if (mP2PHandler != null) {
            // Also removes the delayed hang-up finish and the 500 ms talk and listen start if they
            // are still pending.
            mP2PHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    public void netAvailable() {

    }

    @Override
    public void netLost() {
        // Losing the network ends the call screen.
        finish();
    }

    @Override
    public void netChange(boolean wifiAvailable) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "onDestroy");
        // After this, every path that checks mP2PHandler for null skips posting.
        if (mP2PHandler != null) {
            mP2PHandler = null;
        }
    }

    @Override
    public void onBackPressedSupport() {
        LogUtils.e(TAG, "按系统返回键");
        // Runs cleanup and sets the result before the base back handling.
        finishActivity();
        super.onBackPressedSupport();
    }

    public void handleConnected() {
        LogUtils.d(TAG, "handleConnected");
        // Replies are delivered to mP2PHandler.
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    /**
     * Starts the stream with the current scene. Connection updates are ignored once finishing or
     * destroyed, and the first live state triggers handleConnected.
     */
    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setScene(liveScene);
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState state) {
                if (isFinishing() || isDestroyed()) return;
                LogUtils.i(TAG, "myConnectState = " + state);
                mPlayerLoadingView.setMyConnectState(state);
                if (state.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && state.getFirstStartConnected()) {
                    handleConnected();
                }
                // Connection failure, timeout or an offline device hides the loading view, shows a
                // toast and closes the screen; other errors are ignored.
                switch (state.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                    case CONNECT_ERROR_STATE_OFFLINE:
                        mPlayerLoadingView.setVisibility(View.GONE);
                        ToastUtil.showToast("连接超时，请稍后再试");
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
