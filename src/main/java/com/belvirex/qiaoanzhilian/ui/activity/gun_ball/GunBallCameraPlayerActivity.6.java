package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.zyyoona7.popup.EasyPopup;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {

    private String TAG = "GunBallCameraPlayerActivity";
    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;
    @BindView(R.id.title_landscape_rl)
    RelativeLayout title_landscape_rl;
    @BindView(R.id.rl_monitor2)
    RelativeLayout rl_monitor2;
    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;
    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line_hor)
    View view_line_hor;
    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController;
    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;
    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;
    @BindView(R.id.rl_ball_ptz_control)
    RelativeLayout rl_ball_ptz_control;
    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition;

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;
    private boolean mCheckingPermission = false;
    private boolean isGunLivePlay = true;
    protected WeakReferenceHandler mLocalHandler;
    private boolean mSpeakingInited;
    private Runnable mAudioStartOvertime;
    EasyPopup popWindow;
    private FrameLayout cloudSurfaceView;
    SoftMonitor mSoftMonitor2;
    private int cloudScreenWidth;//手机屏幕宽
    private int cloudScreenHeight;//手机屏幕高
    private int initCloudVideoHeight;
    private PrivacyHideView privacyHideView;

    protected void showLandPortUI(boolean isAppPort) {
        line_soft_monitor2.setVisibility(View.VISIBLE);
        if (!isAppPort) {
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);
            img_fenestrule_hide1.setVisibility(View.VISIBLE);
            img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
            Log.e(TAG, "ComponentManager.mHeight / 2:" + ComponentManager.mHeight / 2 + "   ComponentManager.mWidth / 2:" +
                    ComponentManager.mWidth / 2);
            Log.e(TAG, "EventReportUtils.getModel():" + AppUtil.getPhoneModel());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // In landscape the inset view takes a third of each dimension, with mHeight as its
            // width and mWidth as its height. For example, mHeight 2400 and mWidth 1080 give an
            // 800 x 360 view.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;
            // The parent-alignment rules are cleared so that only the margins below place the
            // view; a leftover ALIGN_PARENT rule would override them.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (AppUtil.getPhoneModel().equals("PFTM20")) {
                // A left margin of two thirds of mHeight pushes the view into the right third.
                // With 2400 that is 1600, and the bottom margin is 1080 / 4 = 270. Only model
                // "PFTM20" also gets a top margin of 10.
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        } else {
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);
            img_fenestrule_hide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        }

        title_portrait_rl.setVisibility(isAppPort ? View.VISIBLE : View.GONE);
        mPlayerPortController.setVisibility(isAppPort ? View.VISIBLE : View.GONE);
        title_landscape_rl.setVisibility(isAppPort ? View.GONE : View.VISIBLE);
        mPlayerLandController.setVisibility(isAppPort ? View.GONE : View.VISIBLE);
        rl_preset_position.setVisibility(View.GONE);
        rl_camera_play.setVisibility(isAppPort ? View.VISIBLE : View.GONE);

        if (isAppPort) {
            hideLandPtz();
        }

        // While the bit rate is shown, the connection status is always hidden. Otherwise the
        // status appears only in landscape.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
            btn_ConnectionStatus.setVisibility(View.GONE);
        } else {
            mTxBitRate.setVisibility(View.GONE);
            btn_ConnectionStatus.setVisibility(isAppPort ? View.GONE : View.VISIBLE);
        }

    }

    public void switchCloudScreen() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        cloudScreenWidth = point.x;
        cloudScreenHeight = point.y;
        // The screen size is stored even when there is no cloud view.
        if (cloudSurfaceView == null) return;
        if (cloudScreenHeight >= cloudScreenWidth) {
            // A measured height of 0 means the view has not been laid out yet. In that case the
            // last known mMonitorHeight is kept.
            if (cloudSurfaceView != null && cloudSurfaceView.getMeasuredHeight() != 0) {
                mMonitorHeight = cloudSurfaceView.getMeasuredHeight();
            }

            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;
        } else {
            // The mode must be chosen from the current width before it is overwritten with the
            // screen width just below; moving it after the assignment would always pick ROW_MAJOR.
            if (cloudSurfaceView.getLayoutParams().width > cloudScreenWidth) {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }

            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = cloudScreenHeight;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reassigning the same params makes the new width and height take effect; the
                // direct field edits above do not trigger a layout on their own.
                cloudSurfaceView.setLayoutParams(cloudSurfaceView.getLayoutParams());
            }
        });
    }

    @Override
    public void onSingleClick() {
        // A single tap in landscape toggles the control bar. In portrait it toggles the PTZ wheel
        // instead.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mPlayerLandController != null) {
                if (mPlayerLandController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("ddd", "showBallPtzControl()");
            showBallPtzControl();
        }
    }

    private void showBallPtzControl() {
        // The wheel toggles only while live video is playing. An own device also needs wheel-PTZ
        // support, and a shared device needs cloud-control permission. When not live, a
        // poor-network toast is shown instead.
        if (mStatusManager.getLivingStatus()) {
            if (rl_ball_ptz_control != null) {
                if (mDeviceInfo.selfDevice()) {
                    if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (sharedDeviceCanCloudControl) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    private void showVideoControlBar() {
        // Dragging the inset monitor is disabled while the control bar is shown. Hiding the bar
        // re-enables it only in full screen.
        line_soft_monitor2.setEnableDrag(false);

        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, MainUtil.dip2px(this, 90), 0);
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.VISIBLE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, -MainUtil.dip2px(this, 45), 0);
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.VISIBLE);
            }

        } else {
            if (title_landscape_rl != null) title_landscape_rl.setVisibility(View.VISIBLE);
        }
        // 10秒后再次发送消息 513
        if (mLocalHandler != null) {
            // Any pending 513 is removed first, so each show restarts the 10-second timer instead
            // of stacking messages.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }

    }

    private void hideVideoControlBar() {
        line_soft_monitor2.setEnableDrag(isFullScreen);

        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(this, 90));
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(this, 45));
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.GONE);
            }

        }
        // Cancels the pending auto-hide, so a bar hidden by hand is not toggled again later.
        if (mLocalHandler != null) mLocalHandler.removeMessages(513);

    }

    private void cancelFullScreenClick() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        line_soft_monitor2.setVisibility(View.VISIBLE);
        isFullScreen = false;
        if (mTextureView != null) {
            mTextureView.setBackground(null);
        }
        line_soft_monitor2.setEnableDrag(false);
        // Zoom is reset on both monitors so portrait always starts unzoomed.
        mSoftMonitor.setElectronicZoom(1.0F);
        mSoftMonitor2.setElectronicZoom(1.0F);
        Log.e(TAG, "切换--取消全屏");
        // Channel 0 goes back to mSoftMonitor and channel 1 to mSoftMonitor2. Display is stopped
        // and both monitors detached first, so neither keeps a previous attachment.
        if (!isGunLivePlay) {
            isGunLivePlay = true;
            setupLoadingWidget();
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            mSoftMonitor.TK_attachCamera(mCamera, 0);
            mSoftMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);

        }
        final String overexposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
        final String gunOverexposure = SharedPrefsManager.getString("GUN_OVEREXPOSURE", "");
        // The over-exposure hint is shown only when the stored value is non-empty and ends with
        // "0". An empty or missing value leaves the hint as it is.
        if (!TextUtils.isEmpty(overexposure) && overexposure.endsWith("0")) {
            if (lin_overexposure != null) {
                lin_overexposure.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(gunOverexposure) && gunOverexposure.endsWith("0")) {
            if (lin_gun_overexposure != null) {
                lin_gun_overexposure.setVisibility(View.VISIBLE);
            }
        }

    }

    private void handleAudioOutputStream(byte[] data) {
        // Reads a little-endian int at byte offset 4, bytes 4 to 7. The data must therefore be at
        // least 8 bytes long.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        mSpeakingInited = initAudioFormat(audioFormat);
    }


    private void getVideoQualitySwitch(int previewDefinition) {
        // 1 is HD, 2 is fluent and 3 is super clear. Any other value falls back to the fluent
        // label.
        switch (previewDefinition) {
            case 2:
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
            case 1:
                mButtonDefinition.setText(R.string.hd);
                bt_play_land_stream.setText(R.string.hd);
                break;
            case 3:
                mButtonDefinition.setText(R.string.super_clear);
                bt_play_land_stream.setText(R.string.super_clear);
                break;
            default:
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
        }
    }

    private void previewDefinitionClick(View view) {
        // Nothing opens when the 4G data has run out or the privacy cover is showing. Playback
        // states 1 and 2 only show a toast.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPlaybackState == 1 || mPlaybackState == 2) {
            ToastUtil.showToast(getString(R.string.feature_not_support_in_playback), Toast.LENGTH_SHORT);
        } else {//预览
            if (mDeviceInfo != null) {
                popupDefinition(view);
            }
        }
    }

    private void popupDefinition(View view) {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.popup_menu_small, null);
        TextView superDefinition = mPopView.findViewById(R.id.super_definition);
        TextView highDefinition = mPopView.findViewById(R.id.high_definition);
        TextView standardDefinition = mPopView.findViewById(R.id.standard_definition);
        // The super-clear entry is hidden on devices without the third clarity level. The active
        // level is shown in blue.
        if (!DeviceConfig.supportClarity3(mDeviceInfo)) {
            superDefinition.setVisibility(View.GONE);
        }
        if (mPreviewDefinition == 3) {
            superDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mPreviewDefinition == 1) {
            highDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mPreviewDefinition == 2) {
            standardDefinition.setTextColor(Color.parseColor("#0099ff"));
        }
        // 创建 EasyPopup，同时支持 链式调用
        popWindow = EasyPopup.create()
                .setContentView(mPopView)
                .setFocusAndOutsideEnable(true)
                .apply();
        superDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mPreviewDefinition != 3) {
                    setPreviewDefinition(3);
                    // mTmpDefinition holds the requested level until handlerPreview confirms it. A
                    // click on the level already active does nothing.
                    mTmpDefinition = 3;
                }
            }
        });
        highDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mPreviewDefinition != 1) {
                    setPreviewDefinition(1);
                    mTmpDefinition = 1;
                }
            }
        });
        standardDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mPreviewDefinition != 2) {
                    setPreviewDefinition(2);
                    mTmpDefinition = 2;
                }
            }
        });
        popWindow.showAtAnchorView(view, 1, 0, 0, 0);

    }

    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    public void setPreviewDefinition(int definition) {
        mButtonDefinition.setEnabled(false);
        mFrameLayoutStream.setEnabled(false);
        ToastUtil.showToast(getString(R.string.switching));
        if (mCamera != null) {
            setupLoadingWidget();
            // Both channels are stopped and both monitors detached before the new stream is
            // requested. Each monitor is tied to one channel, so neither must keep rendering the
            // old stream.
            mCamera.TK_stopShow(0);
            mSoftMonitor.TK_deattachCamera();
            mCamera.TK_stopShow(1);
            mSoftMonitor2.TK_deattachCamera();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) definition);
        }
        mButtonDefinition.setEnabled(true);
        mFrameLayoutStream.setEnabled(true);
    }

    private void handlerPreview(int value) {
        if (value == 0) {
            if (mDeviceInfo != null && DeviceConfig.supportClarity3(mDeviceInfo)) {
                // A value of 0 means the switch succeeded. Devices with three clarity levels take
                // the level requested in the popup. Other devices toggle instead: 1 becomes 2, and
                // any other value becomes 1.
                mPreviewDefinition = mTmpDefinition;
            } else if (mPreviewDefinition == 1) {
                mPreviewDefinition = 2;
            } else {
                mPreviewDefinition = 1;
            }
            getVideoQualitySwitch(mPreviewDefinition);
        } else {
            // On failure mPreviewDefinition keeps its old value, so the labels still show the
            // previous level.
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
        mButtonDefinition.setEnabled(true);
        mFrameLayoutStream.setEnabled(true);
    }

    protected void changeSoundVolume(boolean isClickOpen) {//声音切换
        mCheckingPermission = false;
        // interruptOverClick gates rapid repeated taps. When isClickOpen is true the status toasts
        // are suppressed.
        if (CommonUiHelper.interruptOverClick()) {
            if (mVolumeOn) {//正在监听,点击之后则停止监听
                if (!isClickOpen) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopListening(mSelectedChannel);
                // Sound on channel 1 is stopped as well as on the selected channel. In playback
                // state 1, command 18 is sent, the counterpart of 17 sent when sound starts.
                mCamera.TK_stopSoundToPhone(1);
                if (mPlaybackState == 1) {
                    sendPlaybackCommand(18);
                }
            } else {
                if (!isClickOpen) {
                    ToastUtil.showToast(getString(R.string.opennig));
                }
                // mVolumeOn is set before sound is opened, so a second tap in the meantime takes
                // the stop branch.
                mVolumeOn = true;
                openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);
            }
        }
    }

    public void openSoundVolume(P2PCamera camera, int avChannel, boolean isListening) {
        LogUtil.i("开始监听, avChannel = " + avChannel + ", isListening = " + isListening);
        // The selected channel gets the requested listening flag, while channel 1 is always
        // started with false.
        camera.TK_startSoundToPhone(avChannel, isListening);
        mCamera.TK_startSoundToPhone(1, false);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }
        // The volume buttons stay disabled until mAudioStartOvertime runs after 7000 ms. When
        // mP2PHandler is null no timeout is posted, and nothing here re-enables them.
        mButtonVolume.setEnabled(false);
        mButtonVolumeLandscape.setEnabled(false);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 7 * 1000);
        }
    }


}
