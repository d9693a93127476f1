package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.zyyoona7.popup.EasyPopup;

public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener,
        QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * What of this screen a pending hide message hides is up to mLocalHandler.
     */
    private static final int MSG_HIDE_LANDSCAPE_CONTROLLER = 513;

    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition; // 清晰度按钮
    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream; // 清晰度按钮
    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;

    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController; // 横屏控制栏
    @BindView(R.id.title_landscape_rl)
    RelativeLayout title_landscape_rl;    // 顶部标题栏
    protected WeakReferenceHandler mLocalHandler; // 本地handler
    private Runnable mAudioStartOvertime;

    EasyPopup popWindow;//定义弹窗
    SoftMonitor mSoftMonitor2;

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;


    private int initCloudVideoHeight;
    private PrivacyHideView privacyHideView;
    private FrameLayout cloudSurfaceView;
    private int cloudScreenWidth;
    private int cloudScreenHeight;
    public void switchCloudScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        cloudScreenWidth = size.x;
        cloudScreenHeight = size.y;

        // The screen size fields are already updated even when there is no view to resize.
        if (cloudSurfaceView == null) {
            return;
        }

        // A square screen counts as portrait.
        if (cloudScreenHeight >= cloudScreenWidth) {//竖屏

            // A measured height of 0 means the view has not been laid out yet, so the last known
            // monitor height is kept.
            if (cloudSurfaceView != null && cloudSurfaceView.getMeasuredHeight() != 0) {
                mMonitorHeight = cloudSurfaceView.getMeasuredHeight();
            }
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;

        } else {
            // The mode is chosen from the width still held in the layout params, so this test must
            // run before the width is overwritten with the screen width below.
            if (cloudSurfaceView.getLayoutParams().width > cloudScreenWidth) {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }

            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = cloudScreenHeight;
        }
        // setLayoutParams is posted to the UI thread so the changed size is applied and laid out.
        // Changing the params object alone does not trigger a new layout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudSurfaceView.setLayoutParams(cloudSurfaceView.getLayoutParams());
            }
        });
    }



    // -------------------- UI 事件处理及初始化--------------------
    @Override
    public void onSingleClick() { // 单击事件
        // 横屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hide or show the control bar
            if (mPlayerLandController != null) {

                if (mPlayerLandController.getVisibility() == View.GONE) {// 如果横屏控制栏隐藏就显示
                    showVideoControlBar();

                } else {// 如果横屏控制栏显示就隐藏
                    hideVideoControlBar();
                }
            }
        }
    }

    // Show the control bar
    private void showVideoControlBar() {

        line_soft_monitor2.setEnableDrag(false);//不能移动
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.VISIBLE) {
            // The controller slides up from 90 dp below its place and the title slides down from
            // 45 dp above, each over 200 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 90), 0);
            translateAnimation.setDuration(200);
            mPlayerLandController.startAnimation(translateAnimation);
            mPlayerLandController.setVisibility(View.VISIBLE);
        }
        // 横屏显示顶部标题栏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 45), 0);
            translateAnimation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(translateAnimation);
                title_landscape_rl.setVisibility(View.VISIBLE);
            }
            // 竖屏显示顶部标题
        } else if (title_landscape_rl != null) {
            title_landscape_rl.setVisibility(View.VISIBLE);
        }

        // Removing before re-sending keeps a single pending hide message, so every show restarts
        // the 10 s countdown.
        if (mLocalHandler != null) {
            // 清除隐藏控制栏的消息：后移
            mLocalHandler.removeMessages(MSG_HIDE_LANDSCAPE_CONTROLLER);
            // 重发延时隐藏控制栏的消息：10s后隐藏
            mLocalHandler.sendEmptyMessageDelayed(MSG_HIDE_LANDSCAPE_CONTROLLER, 10 * 1000);
        }
    }

    // Hide the control bar
    private void hideVideoControlBar() {

        // Dragging the small monitor is allowed again only in full screen. It stays off while the
        // controls are shown.
        line_soft_monitor2.setEnableDrag(isFullScreen);
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.GONE) {
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 90));
            translateAnimation1.setDuration(200);
            mPlayerLandController.startAnimation(translateAnimation1);
            mPlayerLandController.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(GunBallSdPlaybackPlayerActivity.this, 45));
            translateAnimation.setDuration(200);
            if (title_landscape_rl != null) { // 隐藏标题栏
                title_landscape_rl.startAnimation(translateAnimation);
                title_landscape_rl.setVisibility(View.GONE);
            }
        }

        // Hiding by hand cancels the pending auto-hide.
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(MSG_HIDE_LANDSCAPE_CONTROLLER); // 清除消息
        }

    }
    boolean isGunLivePlay;
    private void cancelFullScreenClick() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(GunBallSdPlaybackPlayerActivity.this);
        isFullScreen = false;


        line_soft_monitor2.setVisibility(View.VISIBLE);


        // 清空bmp
        MyBitmapUtil.recycleBitmap(mBitmap);
        if (mTextureView != null) {

            mTextureView.setBackground(null);
        }
        line_soft_monitor2.setEnableDrag(false);
        // Zoom on both monitors goes back to 1x when leaving full screen.
        mSoftMonitor.setElectronicZoom(1f);// 恢复电子放大功能
        mSoftMonitor2.setElectronicZoom(1f);// 恢复电子放大功能


        // The flag is set before reattaching, so later calls skip this block until something
        // clears it. Both channels are stopped and both monitors detached before monitor 1 takes
        // channel 0 and monitor 2 takes channel 1, and only then do both streams restart.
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
    }




    /**
     *
     * 音频输出
     *
     * @param data
     */
    private void handleAudioOutputStream(byte[] data) {

        // The audio format is a little-endian int at byte offset 4, so data must hold at least 8
        // bytes.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        mSpeakingInited = initAudioFormat(audioFormat);
        startTalking();

    }

    private boolean mSpeakingInited;
    private void startTalking() {
        LogUtil.e("hwq mC9ESpeaking = " + mC9ESpeaking);
        if (mC9ESpeaking) {
            return;
        }

        if (mDeviceInfo == null) {
            // Without device info the screen cannot continue and is closed.
            finish();
            return;
        }
        // 单向对讲
        if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
            LogUtil.e("hwq mC9ESpeakingInited = " + mSpeakingInited);
            // Only simplex devices with a successfully initialised audio format set the speaking
            // flag. For other devices it is left unchanged.
            if (mSpeakingInited) {
            LogUtil.e("hwq start >>>> TALKING THREAD >>>> ");
                mC9ESpeaking = true;
            }
        }
    }

    private void getVideoQualitySwitch(int qualitySwitch) {
        if(mButtonDefinition != null && bt_play_land_stream != null) {
            switch (qualitySwitch) {
                // 3 shows super clear and 1 shows HD. Any other value, including 2, shows the flow
                // label. Both labels change together, or neither does if either view is null.
                case 0x03:
                    mButtonDefinition.setText(R.string.super_clear);
                    bt_play_land_stream.setText(R.string.super_clear);
                    break;
                case 0x01:
                    mButtonDefinition.setText(R.string.hd);
                    bt_play_land_stream.setText(R.string.hd);
                    break;
                default:
                    mButtonDefinition.setText(R.string.flow);
                    bt_play_land_stream.setText(R.string.flow);
                    break;
            }
        }
    }


    /**
     * Checks run in order: 4G data exhausted, privacy cover shown, playback state 1 or 2, then
     * live status. Only the last two tell the user why nothing happened.
     */
    private void previewDefinitionClick(View v) {

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        // 切换清晰度时，如果正在播放回顾，则禁止切换
        if (mPlaybackState == 1 || mPlaybackState == 2) {
            ToastUtil.showToast(getString(R.string.feature_not_support_in_playback), 0);
            return;
        }


        if (mStatusManager.getLivingStatus()) {
            if (mDeviceInfo == null) {
                return;
            }
            popupDefinition(v);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }

    }

    private void popupDefinition(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_menu_small, null);

        TextView superDefinition = (TextView) view.findViewById(R.id.super_definition);
        TextView highDefinition = (TextView) view.findViewById(R.id.high_definition);
        TextView standardDefinition = (TextView) view.findViewById(R.id.standard_definition);

        // Codes used here: 3 super, 1 high, 2 standard. The current one is highlighted, and
        // tapping it again only closes the popup.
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

        popWindow = EasyPopup.create()
                .setContentView(view)
                // 是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();

        superDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

                if (mPreviewDefinition != 3) {
                    setPreviewDefinition(3);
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
        popWindow.showAtAnchorView(v, 1, 0, 0, 0); // 依附在控件上

    }

    private void hideDefinitionPopWindow() {
        if(popWindow!=null){
            if(popWindow.isShowing()){
                popWindow.dismiss();
            }
        }


    }

    public void setPreviewDefinition(int previewDefinition) {
        mButtonDefinition.setEnabled(false);
        mFrameLayoutStream.setEnabled(false);

        ToastUtil.showToast(getString(R.string.switching));
        if (mCamera != null) {
            setupLoadingWidget();

            // Both channels are stopped and their monitors detached before the stream request, so
            // the new stream starts from a clean state.
            mCamera.TK_stopShow(0);
            mSoftMonitor.TK_deattachCamera();

            mCamera.TK_stopShow(1);
            mSoftMonitor2.TK_deattachCamera();

            // Definition codes 1 to 3 fit in the byte sent to the device.
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) previewDefinition);
        }
        mButtonDefinition.setEnabled(true);

        mFrameLayoutStream.setEnabled(true);

    }

    private void handlerPreview(int result) {
        if (result == 0) {
            if (mDeviceInfo != null && DeviceConfig.supportClarity3(mDeviceInfo)) {
                // With three-level support the value picked in the popup, held in mTmpDefinition
                // until now, is adopted only once the device reports success.
                mPreviewDefinition = mTmpDefinition;
            } else {
                // Without three-level support the requested value is ignored and the definition
                // flips between 1 and 2: 1 becomes 2, and any other value becomes 1.
                if (mPreviewDefinition == 1) {
                    mPreviewDefinition = 2;
                } else {
                    mPreviewDefinition = 1;
                }
            }
            getVideoQualitySwitch(mPreviewDefinition);
        } else {
            // On failure the previous definition and labels are kept.
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
        mButtonDefinition.setEnabled(true);

        mFrameLayoutStream.setEnabled(true);

    }


    /**
     * 打开／关闭 监听
     */
    protected void changeSoundVolume(boolean onlyChangeData) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (mVolumeOn) {// 监听是开着的 ---> 关闭监听
            if (!onlyChangeData) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopListening(0);
            mCamera.TK_stopSoundToPhone(1);
            // In playback state 1 the device gets command 18 when listening closes and 17 when it
            // opens.
            if (mPlaybackState == 1) {  //回放状态下发送回放命令
                sendPlaybackCommand(18);
            }
        } else {
            if (!onlyChangeData) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            // The flag is set first, so openSoundVolume receives true as its started argument.
            mVolumeOn = true;
            openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);
        }
    }

    /**
     * 启动监听
     *
     * @param camera
     * @param channel
     * @param started 监听是否已经开启
     */
    public void openSoundVolume(P2PCamera camera, int channel, final boolean started) {
        LogUtil.i("开始监听, avChannel = " + channel + ", isListening = " + started);
        camera.TK_startSoundToPhone(channel, started); // 开始监听
        // The given channel gets the caller's started flag, while channel 1 is always started with
        // false.
        mCamera.TK_startSoundToPhone(1, false);
        if (mPlaybackState == 1) {  // 回放状态下发送回放命令
            sendPlaybackCommand(17);
        }
        // 由信令通知修改按钮状态，如果7s没有回调就执行超时处理
        mButtonVolume.setEnabled(false);
        mButtonVolumeLandscape.setEnabled(false);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 7000L);
        }
    }


    private void audioVolumeCallback(Boolean isSuccess) {

        // isSuccess is unboxed, so it must not be null. If this is not a success during live view
        // or playback state 1, the buttons stay disabled and recovery is left to the timeout.
        if ((mStatusManager.getLivingStatus() || mPlaybackState == 1) && isSuccess) {
            if (mVolumeOn) {
                mButtonVolume.setEnabled(true);
                mButtonVolumeLandscape.setEnabled(true);
                removeAudioOvertime();//去掉恢复按钮
                mButtonVolume.setBackgroundResource(R.drawable.audio_on);
                mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
                mVolumeOn = true;
            }

        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }



    /**
     * 抓图按钮事件
     */
    protected void shotScreenClick() {

        LogUtil.i("hwq shotScreenClick");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }



        // 检查写文件权限

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description)
                , getString(R.string.str_unopened_redorwrite_perssion)
                , getString(R.string.str_redorwrite_perssion))) {
            return;
        }

        if (playStatus()) {
            if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick()) {
                mSnapshotPath = SnapshotHelper.getSnapshotPath();
                sendSnapshotCommand(mSnapshotPath, true);
                // Two snapshots are taken, one to the usual path and one to the gun path, and only
                // with a valid SD card and an accepted click.
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
            }
        } else {
            // Playback state 2 is reported as paused, and any other non-playing state as a poor
            // network.
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            } else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor));
            }
        }
    }





}
