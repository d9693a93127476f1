package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";

    private String tmpOldPassword = "";

    protected String mCloudUrl;

    protected boolean mShowCloudPlayMonitor = false;

    public boolean isLocalMonitor = false;

    private boolean mCheckingPermission = false;

    private boolean isOnTouchCall = false;

    @BindView(R.id.title_tv)
    protected TextView title_tv;

    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;

    SoftMonitor mSoftMonitor2;

    private PrivacyHideView privacyHideView;

    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;

    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;

    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;

    private boolean isPullDown = false;

    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    SpinnerPopWindow spinnerPopWindow;
    MyAdapter myAdapter;
    private int itemCount;
    private boolean isSwitchingChannel = false;

    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;

    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;

    private boolean isVolumeState;

    @BindView(R.id.rl_ball_ptz_control)
    RelativeLayout rl_ball_ptz_control;

    protected ThreadTimer mThreadShowRecordTime;

    private boolean isFenestruleStatus = true;

    private boolean isBindDevice = false;

    private String recordPath;
    private String gunBallRecordPath;
    private long recordingTime;

    Handler handlers;
    protected WeakReferenceHandler mLocalHandler;

    /**
     * Records channels 0 and 1 into two separate files, each started on its own single-thread pool
     * so neither start call waits on the other. mRecording is set and the record button disabled
     * before either call returns. A failure is reported later as message 519.
     */
    private void startRecord(boolean isSyn) {
        // While live, recording always targets channel 0 as the selected channel.
        if (mStatusManager.getLivingStatus()) {
            mSelectedChannel = 0;
        }
        recordBtnClickable(false);
        mRecording = true;
        final String videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        Log.e(TAG, "videoPath:" + videoPath);
        recordPath = videoPath;
        OtherUtil.createNewFile(videoPath);

        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    boolean result1 = false;
                    // isSyn picks the call with audio, TK_startRecordingForChannel. Otherwise the
                    // recording has no audio, and only that path is wrapped in try/catch; a throw
                    // there leaves result1 false, so it is reported as 519.
                    if (isSyn) {
                        result1 = mCamera.TK_startRecordingForChannel(videoPath, true, 0, recordingTime);
                    } else {
                        try {
                            result1 = mCamera.TK_startRecordingWithoutAudio(videoPath, true, 0, recordingTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the channel 0 result posts 512 on success. Channel 1 only reports
                    // failure, so a success message means channel 0 started and says nothing about
                    // channel 1.
                    if (result1) {
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(512);
                        }
                    } else {
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(519);
                        }
                    }
                }
            }
        });

        // 防止文件名一样
        long videoTime = System.currentTimeMillis() + 2;
        // Both channels record at once, so they need distinct files. The offset keeps the names
        // apart when both clock reads fall in the same millisecond, e.g. 1000.mp4 for channel 0
        // and 1002.mp4 for channel 1.
        final String videoPath2 = PathConfig.PATH_RECORD + videoTime + ".mp4";
        gunBallRecordPath = videoPath2;
        OtherUtil.createNewFile(videoPath2);
        Log.e(TAG, "gunBallVideoPath:" + videoPath2);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            boolean result2 = false;
            if (isSyn) {
                result2 = mCamera.TK_startRecordingForChannel(videoPath2, true, 1, recordingTime);
            } else {
                try {
                    result2 = mCamera.TK_startRecordingWithoutAudio(videoPath2, true, 1, recordingTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!result2) {
                if (mLocalHandler != null) {
                    mLocalHandler.sendEmptyMessage(519);
                }
            }
        });
        ToastUtil.showToast(R.string.video_is_on_please_wait, 0);
    }

    /**
     * The stop calls and the thumbnails run later on the P2P handler, but mRecording is cleared
     * and the timer thread joined right away on the calling thread. If mP2PHandler is null,
     * nothing is stopped and mRecording stays true.
     */
    private void stopRecording() {
        if (mP2PHandler == null) return;
        mP2PHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both channels are stopped before either file is read, so each file is
                    // complete when its thumbnail is made. A missing file is skipped, not treated
                    // as an error.
                    mCamera.TK_stopRecording(0);
                    mCamera.TK_stopRecording(1);
                    File file = new File(recordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(GunBallCameraPlayerActivity.this, file);
                    }
                    File file2 = new File(gunBallRecordPath);
                    if (file2.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(GunBallCameraPlayerActivity.this, file2);
                    }
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join() blocks the caller until the timer thread has exited after stopThread().
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mRecording = false;
    }

    /**
     * Does nothing unless a recording is in progress; the reset itself is done by initRecord().
     */
    private void stopRecord() {
        if (mRecording) {
            initRecord();
        }
    }

    private void findDeviceAndCameraById(String uid) {
        // isLocalMonitor is read before the empty-uid check, so it is set even when no lookup
        // happens.
        isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        if (TextUtils.isEmpty(uid)) return;
        LogUtil.i("hwq findDeviceAndCameraById()");
        // UIDs match case-insensitively and the first match wins. mPosition is the index in the
        // device list. If nothing matches, the earlier device, position and camera are kept.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (uid.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                // A newly matched camera always starts on channel 0.
                mSelectedChannel = 0;
                break;
            }
        }
    }

    private String parseIntent() {
        Intent intentData = getIntent();
        if (intentData != null) {
            // mDeviceInfo is overwritten by the extra even when the extra is missing. mDevUID and
            // the MQTT URI change only for a non-null device; otherwise the previous mDevUID is
            // returned.
            mDeviceInfo = (NewDeviceInfo) intentData.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intentData.getBooleanExtra("isBindDevice", false);
            Log.e(TAG, "mPosition:" + mPosition);
            mCloudUrl = intentData.getStringExtra("url");
            isOnTouchCall = intentData.getBooleanExtra("isOnTouchCall", false);
            if ("CloudVideoList".equals(intentData.getStringExtra("activity"))) {
                // Only ever set to true here; a later intent without this extra does not clear it.
                mShowCloudPlayMonitor = true;
            }
        }
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            // This writes a static field, so it affects every user of CameraStatus, not only this
            // screen.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        }
        return mDevUID;
    }

    /**
     * Builds a new popup on every open. isPullDown set here is what lets the title click call
     * closeTitlePopWindow(), which assumes spinnerPopWindow exists.
     */
    private void showTitlePopWindow() {
        isPullDown = true;
        Drawable drawable = getResources().getDrawable(R.drawable.camera_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        title_tv.setCompoundDrawables(null, null, drawable, null);    //画在右边
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(GunBallCameraPlayerActivity.this, switchNewDeviceInfo, itemCount);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                isPullDown = false;
                String uid = switchNewDeviceInfo.get(pos).getUId();//获得uid
                Log.e(TAG, "uid--pos:" + uid);
                // Picking the device already shown only clears isPullDown. A different device
                // updates the title and selection, then posts message 1 to handlers after 1000 ms
                // to do the switch.
                if (mDeviceInfo != null && !mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = switchNewDeviceInfo.get(pos);
                    Drawable drawable = getResources().getDrawable(R.drawable.camera_up);

                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界

                    title_tv.setCompoundDrawables(null, null, drawable, null);

                    title_tv.setText(switchNewDeviceInfo.get(pos).getNickName());
                    itemCount = pos;
                    myAdapter.setPosition(pos);
                    spinnerPopWindow.setAdapter(myAdapter);
                    isSwitchingChannel = true;
                    Message localMessage = new Message();
                    localMessage.what = 1;
                    handlers.sendMessageDelayed(localMessage,
                            1000L);
                }
            }
        });
        spinnerPopWindow.showAsDropDown(title_portrait_rl);

    }

    private void closeTitlePopWindow() {
        isPullDown = false;
        spinnerPopWindow.setup();
        Drawable drawable = getResources().getDrawable(R.drawable.camera_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        title_tv.setCompoundDrawables(null, null, drawable, null);

    }

    @Override
    public void onClick(View view) {
        // The same action is shared by the portrait and landscape versions of each control.
        switch (view.getId()) {
            case R.id.intercom_land_iv:
            case R.id.intercom_port_iv_new:
                handlerSpeakingClick();
                break;
            case R.id.fullscreen_iv:
                fullScreenClick();
                break;
            case R.id.landscape_return_back:
            case R.id.iv_landscape_cancel:
                cancelFullScreenClick();
                break;
            case R.id.iv_landscape_shotscreen:
            case R.id.iv_screenshot:
                shotScreenClick();
                break;
            case R.id.rl_ptz_icon:
                showBallPtzControl();
                break;
            case R.id.iv_landscape_audio:
            case R.id.iv_port_stream:
                // Guards run in order: 4G data used up, privacy cover shown, fast playback. Sound
                // changes only while live or when mPlaybackState is 1. State 2 shows the paused
                // toast; any other state is reported as a poor network.
                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    return;
                }
                if(privacyHideView.getVisibility()==View.VISIBLE){
                    return;
                }
                if (isPlayBackFast) {
                    return;
                }
                if (mStatusManager.getLivingStatus() || mPlaybackState == 1) {
                    mCheckingPermission = true;
                    changeSoundVolume(false);
                } else if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor));
                }
                break;
            case R.id.bt_play_portrait_definition:
            case R.id.bt_play_land_stream:
                previewDefinitionClick(view);
                break;
            case R.id.title_tv:
                if (!isPullDown) {
                    showTitlePopWindow();
                } else {
                    closeTitlePopWindow();
                }
                break;
            case R.id.rl_news:
                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    return;
                }
                toMsgListActivity();
                break;
            case R.id.rl_card_record:   //跳转到sd卡界面
                if (mDeviceInfo == null) return;
                Intent intent = new Intent(this, GunBallSdPlaybackPlayerActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.putExtra("gotoAp", isLocalMonitor);
                // Request code 6 identifies the SD playback result; the message list uses 23.
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_cloud_storage:
                if (mDeviceInfo == null) return;
                // An own device eligible for the claim offer goes straight to the offer page.
                // Otherwise the CS display state decides: not supported, expired (renew dialog),
                // opened (video list), or else buy.
                if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
                } else {
                    if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                    } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        //续费弹窗
                        showExpiredCloudStorageDialog(mDeviceInfo);
                    } else {
                        if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            Router.toCloudVideoListActivity(this, mDeviceInfo, mPosition);
                        } else {
                            toBuyCloudActivity();
                        }
                    }
                }
                break;
            case R.id.img_fenestrule:
            case R.id.img_fenestrule_hide1:
                // isFenestruleStatus true means the second monitor is visible; each click flips
                // its visibility and the button image together.
                if (isFenestruleStatus) {
                    line_soft_monitor2.setVisibility(View.GONE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_show);
                    isFenestruleStatus = false;
                } else {
                    line_soft_monitor2.setVisibility(View.VISIBLE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
                    isFenestruleStatus = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否申请云存储红点
     */
    private boolean showRedPkg(NewDeviceInfo device) {
        // Both must hold: the claim flag is the string "true" in any case, and the service is not
        // opened.
        return "true".equalsIgnoreCase(device.getIsClaimVas()) && CSDisplay.vasNotOpened(device.getCSDisplay());
    }

    ConfirmOrCancelDialog cloudStorageDialog;

    private void showExpiredCloudStorageDialog(final NewDeviceInfo deviceInfo) {
        // Returns while a dialog is already showing, so repeated taps do not stack dialogs.
        if (this.cloudStorageDialog != null && this.cloudStorageDialog.isShowing()) {
            return;
        }
        this.cloudStorageDialog = new ConfirmOrCancelDialog(this, this.getString(R.string.tips),
                this.getString(R.string.cloud_storage_expired_need_renew), this.getString(R.string.cancel), this.getString(R.string.ok));
        this.cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        this.cloudStorageDialog.show();
    }

    private void toMsgListActivity() {
        if (mDeviceInfo == null) return;
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        startActivityForResult(intent, 23);
    }

    /**
     * 全屏
     */
    private void fullScreenClick() {
        // The title popup is closed first, even when a guard below then blocks full screen.
        if (spinnerPopWindow != null && spinnerPopWindow.isShowing()) {
            closeTitlePopWindow();
        }

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if(privacyHideView.getVisibility()==View.VISIBLE){
            return;
        }
        if (mTextureView != null)
            isFirstSwitch = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);//全屏
        isFullScreen = true;
        // Both monitors return to 1.0x zoom, so a zoom made in portrait does not carry into
        // landscape.
        mSoftMonitor.setElectronicZoom(1.0f);
        mSoftMonitor2.setElectronicZoom(1.0f);
        if (mDeviceInfo != null) {
            mSpeakingLandImgView.setVisibility(View.VISIBLE);
        }
        if (lin_overexposure != null && lin_overexposure.getVisibility() == View.VISIBLE) {
            lin_overexposure.setVisibility(View.GONE);
        }
        // Overexposure panels and the volume panel are hidden; isVolumeState is reset to match the
        // hidden volume panel.
        if(lin_gun_overexposure!=null && lin_gun_overexposure.getVisibility()==View.VISIBLE){
            lin_gun_overexposure.setVisibility(View.GONE);
        }
        isVolumeState = false;
        rl_volume.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The orientation is read from current resources, not from newConfig; any other
        // orientation value changes nothing.
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            mSoftMonitor.setFullScreen(true);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(true);
            showLandPortUI(false);
            // Landscape hides the PTZ panel; the portrait branch does not show it again.
            rl_ball_ptz_control.setVisibility(View.GONE);
            // The bit-rate label is 250x90 in landscape and 180x80 in portrait, set through layout
            // params.
            mTxBitRate.getLayoutParams().width = 250;
            mTxBitRate.getLayoutParams().height = 90;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mTxBitRate.getLayoutParams().width = 180;
            mTxBitRate.getLayoutParams().height = 80;
            mSoftMonitor.setFullScreen(false);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(false);
            showLandPortUI(true);
        }


    }

}
