package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 枪球联动播放器
 */
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";

    public boolean isLocalMonitor = false;

    private boolean isPrivavyHide = false;
    private boolean isSwitchingChannel = false;

    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;

    @BindView(R.id.rl_land_ptz_contorl)
    ConstraintLayout rl_land_ptz_contorl;
    @BindView(R.id.fl_ptz_land_control)
    FrameLayout flPtzControlland;

    @BindView(R.id.iv_ptz_land_control)
    ImageView iv_ptz_land_control;
    @BindView(R.id.title_tv)
    protected TextView title_tv;

    @BindView(R.id.fl_privacy_mode)
    FrameLayout fl_privacy_mode;
    @BindView(R.id.iv_privacy_mode)
    ImageView iv_privacy_mode;

    private boolean mIsInit = true;
    private boolean isCardBackShow = false;

    SoftMonitor mSoftMonitor2;
    ImageView img_gun_bg;
    ImageView img_ball_bg;

    protected Bitmap mPlayerBgBitmap;
    protected Bitmap mGunPlayerBgBitmap;
    private OutOfTrafficView outOfTrafficView; //流量卡过期提示View
    private QueryFlowPkgPresenter queryFlowPkgPresenter; //联通流量卡套餐查询
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    protected WeakReferenceHandler mLocalHandler;

    Runnable batteryRunnable;
    Runnable queryFlowPkgRunnable;

    /**
     * This loads the last saved ball and gun snapshots, scaled to ComponentManager's width and
     * height. If a load returns null, the large default drawable is shown instead.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i("hwq showPlayerDefaultBg");
        String mPic_Path = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(mPic_Path, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                // The ball bitmap is kept in a field so that recycleBitmaps can free it during
                // teardown.
                mPlayerBgBitmap = bitmap;
                if (mPlayerBgBitmap != null) {
                    img_ball_bg.setImageBitmap(mPlayerBgBitmap);
                } else {
                    img_ball_bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                }
            }
        });

        String mPic_gun_Path = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(mPic_gun_Path, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    img_gun_bg.setImageBitmap(bitmap);
                } else {
                    img_gun_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }
        });

    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("hwq receiveSnapshotCommand, 收到截取主图指令");
        // While the privacy mask hides the picture, no snapshot is taken, so the stored
        // backgrounds keep their previous images.
        if (isPrivavyHide) {
            return;
        }
        //抓拍图片, 两个一起刷新
        if (SDCardUtil.isSDCardValid()) {
            // The ball path is also kept in mItemBgPath, while the gun snapshot path stays local.
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            sendSnapshotCommand(mItemBgPath, false);
            String mItemBgPath_Gun = PathConfig.getGunMainSnapshotPath(mDevUID);
            sendSnapshotGunCommand(mItemBgPath_Gun, false);
        } else {
            LogUtil.i("hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.e(TAG, "onPause");
        stopAllEvent();

        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);

        mIsInit = false;

        // Both stream channels are stopped and both monitors detached, so neither view keeps
        // rendering while paused.
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();

        // When finishing, teardown starts here instead of waiting for onDestroy. onDestroy calls
        // destroy_2 again, and the isDestroyed flag turns that second call into a no-op.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPlayerDefaultBg();
        img_ball_bg.setVisibility(View.VISIBLE);
        img_gun_bg.setVisibility(View.VISIBLE);

        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        if (mIsInit == false) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();
            livePlayClick();
        }
        mIsInit = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pending battery and flow package runnables are removed before finishing so they cannot
        // fire afterwards. The key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(batteryRunnable);
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            EventBus.getDefault().unregister(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) { //避免在非直播界面运行
            return;
        }

        // This calls the lifecycle handlers directly. Reconnecting reruns the resume path, which
        // restarts live play because mIsInit is already false. Losing the network runs the pause
        // teardown and then shows the offline state.
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) { //避免在非直播界面运行
            return;
        }
        // The connect event is dropped whenever interruptOverClick(false) returns false.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int networkInfo = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + networkInfo);
            // 手机仍有网络时断开设备并在 1 秒后重连
            boolean isConnected = networkInfo == 0 || networkInfo == 1;
            if (isConnected) {
                mCamera.TK_disconnect();
                // After 1000 ms the resume path runs again and restarts live play on the freshly
                // disconnected camera. Nothing is scheduled when the phone itself has no network.
                mP2PHandler.postDelayed(this::onResume, 1000);
            }
        }
    }

    private void setOffline() {
        setupIdleUI();
        setLiveStatus(false);
        stopAllEvent();
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
    }

    private void setLiveStatus(boolean isStart) {
        mStatusManager.setupLivingStatus(isStart);
    }

    /**
     * Recording, listening on channel 0 and talking are all stopped whenever the stream stops.
     */
    private void stopAllEvent() {
        //停止录像、监听和对讲
        stopRecord();
        stopListening(0);
        stopSpeaking();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "hwq, onDestroy()");
        destroy_2();
    }

    private boolean isDestroyed;

    private void destroy_2() {
        // This guard makes the teardown run at most once, whichever of onPause or onDestroy
        // reaches it first.
        if (isDestroyed) {
            return;
        }
        Log.e(TAG, "destroy()---");
        isDestroyed = true;

        // Listening is stopped on the selected channel only if volume is on. Teardown then
        // continues in this order: broadcast, bitmap recycle, handler cleanup and status reset.
        if (mVolumeOn) {
            stopListening(mSelectedChannel);
        }
        sendLiveViewBroadcast();
        recycleBitmaps();
        clearLooper();
        if (mStatusManager != null) {
            mStatusManager.resetStatus();
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }

        isSwitchingChannel = false;
    }

    private void clearLooper() {
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
            mLocalHandler = null;
        }
        if (mP2PHandler != null) {
            // Removing with a null token clears every pending callback and message. The handler is
            // then nulled, so later null checks on mP2PHandler skip it.
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
            Log.e(TAG, "this.mP2PHandler = null");
        }
    }

    private void recycleBitmaps() {
        MyBitmapUtil.recycleBitmap(mPlayerBgBitmap);
        MyBitmapUtil.recycleBitmap(mGunPlayerBgBitmap);
    }

    private void setPrivacyMaskStatusUI() {
        int ptzHideMode = mDeviceInfo.getPtzHideMode();
        // Modes 1, 2 and 3 select the open, closed and timed mask icons. Any other value leaves
        // the current icon as it is.
        switch (ptzHideMode) {
            case 1:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
        }

        // Visibility is decided only for the user's own devices. Shared devices keep whatever
        // visibility the button already has.
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
                fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {

                fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }

    private void showPtzBtn() {
        // The button is shown in local monitor mode, for the user's own devices, or for shared
        // devices with cloud control. Otherwise its visibility is left unchanged rather than
        // hidden.
        if (isLocalMonitor || mDeviceInfo.selfDevice() || sharedDeviceCanCloudControl) {
            flPtzControlland.setVisibility(View.VISIBLE);
        }
    }

    private void hidePtzBtn() {
        // Hiding the button also closes the landscape PTZ panel, so the panel cannot stay open
        // without its toggle.
        flPtzControlland.setVisibility(View.GONE);
        hideLandPtz();
    }

    boolean isShowLandPtz;

    @OnClick(R.id.fl_ptz_land_control)
    void landPtz() {
        // isShowLandPtz must follow the panel's visibility, because this toggle decides which way
        // to switch from it alone.
        if (isShowLandPtz) {
            hideLandPtz();
        } else {
            showLandPtz();
        }
    }

    private void hideLandPtz() {
        isShowLandPtz = false;
        iv_ptz_land_control.setBackgroundResource(R.drawable.icon_land_ptz_control);
        rl_land_ptz_contorl.setVisibility(View.GONE);
    }

    private void showLandPtz() {
        isShowLandPtz = true;
        iv_ptz_land_control.setBackgroundResource(R.drawable.ic_ptz_control_return);
        rl_land_ptz_contorl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // A result code of 0 (RESULT_CANCELED) closes the player.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                //返回修改后的设备名称
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                        // 本地模式 并且 聚安平台
                        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()){
                            mP2PCommander.getFlip();
                        }else {
                            setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : !(mDeviceInfo.getFlipMirror() == 0));
                        }
                    }

                    // This overwrites mDevUID even when the extra is absent. In that case it
                    // becomes null, and the camera lookup below is skipped.
                    mDevUID = data.getStringExtra("dev_uid");

                    String deviceTimeZoneStr = data.getStringExtra("deviceTimeZone");
                    String deviceTimeZoneName = deviceTimeZoneStr;
                    List<TimeZoneClass> timeZones = OtherUtil.getDateEn();
                    // The time zone string is matched against each entry's getTime, ignoring case.
                    // On a match the entry's name is used; otherwise the raw string is kept as the
                    // name.
                    if (!TextUtils.isEmpty(deviceTimeZoneStr) && timeZones != null) {
                        for (int i = 0; i < timeZones.size(); i++) {
                            TimeZoneClass timeZoneClass = timeZones.get(i);
                            if (deviceTimeZoneStr.equalsIgnoreCase(timeZoneClass.getTime())) {
                                deviceTimeZoneName = timeZoneClass.getName();
                                break;
                            }
                        }
                        // Only a real change of zone recomputes the GMT offset, resets daylight
                        // time to 0 and drops the cached playback and alarm lists. Those lists
                        // were built for the old zone.
                        if (!deviceTimeZoneName.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = deviceTimeZoneName;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                            isDayLightTime = 0;
                            /**清理缓存*/
                            mPlaybackBeanList.clear();
                            mAlarmRecordBeanList.clear();
                        }
                    }
                }

                if (!TextUtils.isEmpty(mDevUID)) {
                    // The first camera with a matching UID is taken, and the channel selection
                    // resets to 0.
                    for (P2PCamera camera : P2PManager.mP2PCameraList) {
                        if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                            mCamera = camera;

                            mSelectedChannel = 0;
                            break;
                        }
                    }
                }

                if (mDeviceInfo != null) {
                    title_tv.setText(mDeviceInfo.getNickName());
                    setPrivacyMaskStatusUI();
                    // Exactly one input listener is kept on each talk button. Simplex devices use
                    // the touch listener, and all other devices use click.
                    if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                        mSpeakingPortraitImgViewNew.setOnClickListener(null);
                        mSpeakingLandImgView.setOnClickListener(null);

                        mSpeakingPortraitImgViewNew.setOnTouchListener(this);
                        mSpeakingLandImgView.setOnTouchListener(this);

                    } else {
                        mSpeakingPortraitImgViewNew.setOnTouchListener(null);
                        mSpeakingLandImgView.setOnTouchListener(null);

                        mSpeakingPortraitImgViewNew.setOnClickListener(this);
                        mSpeakingLandImgView.setOnClickListener(this);
                    }
                }

                //设置流量卡显示
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }

        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // While switching channels, the device is found again by matching the nickname
                    // shown in the title, ignoring case. The loop does not break, so if several
                    // devices share that nickname, the last one wins.
                    if (!isSwitchingChannel) {
                        NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        if (deviceInfo != null) {
                            mDeviceInfo = deviceInfo;
                            MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                        }
                    } else {
                        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                            if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())) {
                                mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                                Log.e(TAG, "mDeviceInfo:" + "--getNickName:" + mDeviceInfo.getNickName());
                            }
                        }
                    }
                    setPrivacyMaskStatusUI();
                }
            }

        } else if (requestCode == 4) {
            //设置流量卡显示
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (!isSwitchingChannel) {
                        NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        if (deviceInfo != null) {
                            mDeviceInfo = deviceInfo;
                            MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                        }
                    } else {
                        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                            // Entries with a null solution are skipped before the nickname is
                            // compared.
                            if (MainPageHelper.getDeviceListData().get(i).getSolution() == null) continue;
                            if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())) {
                                mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                                Log.e(TAG, "mDeviceInfo:" + "--getNickName:" + mDeviceInfo.getNickName());
                            }
                        }
                    }

                }
            }
        } else if (requestCode == 6) {
            isCardBackShow = true;

            // Here data may be null, and the result code is not checked. Listening on channel 0 is
            // stopped either way.
            NewDeviceInfo deviceInfo = data != null ? (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO") : null;
            if (deviceInfo != null) {
                mDeviceInfo = deviceInfo;
            }
            stopListening(0);
        }
    }

}
