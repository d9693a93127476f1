/*
 * Runs a camera's player screen, with live view, time-ruler playback and cloud video lists. State
 * is split three ways: a PlayerEntity built from the launch intent, a PlayerUserInterface that
 * holds the views, and a PlayerInteractor that does the work. initInteractor reads both mEntity
 * and mInterface, so it must run after initVariable and initUI. onCreate then uses all three after
 * super.onCreate returns. Lifecycle, orientation, back-press and permission events are passed on
 * to the interactor, and a PopWinQueue is shared with it for queued pop-up prompts.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.AliBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;

import java.util.Date;

public class AliCameraPlayerActivity extends AliBaseActivity implements
        PlayerInteractor.TokenErrorCallback,
        PlayerInteractor.RefreshListCallback,
        PopQueueView {
    private PlayerUserInterface mInterface;
    private PlayerInteractor    mInteractor;
    private PlayerEntity        mEntity;
    private Intent newIntent;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Created with the activity. The same queue is passed into PlayerInteractor and returned from
     * getQueue, so both sides work on one prompt queue.
     */
    private PopWinQueue queue = new PopWinQueue(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_player;
    }

    @Override
    public boolean initVariable(Intent intent) {
        // The entity is built from getIntent(), not from the intent parameter. Every later step
        // reads the device info and camera from it.
        mEntity = new PlayerEntity(getIntent());
        return true;
    }

    @Override
    public BaseUserInterface initUI() {
        return mInterface = new PlayerUserInterface();
    }

    /**
     * 已集成提示队列，需实现PopQueueView并通过getQueue()提供队列
     */
    @Override
    public BaseInteractor initInteractor() {
        // The interactor's init calls run in this order. Views and callbacks are wired before the
        // vars, cloud view, record panel and default background.
        mInteractor = new PlayerInteractor(queue);
        mInteractor.initViews(mInterface, this, this);
        mInteractor.initVars(mEntity, this);
        mInteractor.initCloudView();
        mInteractor.initRecordPanel();
        mInteractor.showPlayerDefaultBg();
        //首次获取支持清晰度列表
        if (CommonManager.isCowelf()) {
            // On the isCowelf branch the first definition is always 0. Otherwise it is the
            // device's stored stream quality. Either value is then passed to
            // getVideoQualitySwitch.
            mEntity.mPreviewDefinition = 0;
        } else {
            mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
        }
        mInteractor.getVideoQualitySwitch(mEntity.mPreviewDefinition);
        mInteractor.initTimeRuleUtil();
        // Both rulers share one listener, so a time change in portrait or landscape reaches the
        // interactor the same way.
        mInterface.timeRuleViewPort.setOnTimeChangedListener(mInteractor.timeChangedListener);
        mInterface.timeRuleViewLand.setOnTimeChangedListener(mInteractor.timeChangedListener);
        mInterface.setInteractor(this, mInteractor);
        //初始化无流量视图
        mInterface.initOutOfTrafficView(this, mEntity);
        return mInteractor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // mInterface and mInteractor are used here, so the base onCreate must already have run
        // initUI and initInteractor.
        mInterface.initView(this, mEntity.mCamera);
        //显示标题
        mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.selectedDateTv.setText(mEntity.dateFormat.format(new Date()));
        //首次获取推流协议格式
        mInteractor.getStreamConnectionType();
        //初始化播放器
        mInteractor.initPlayers();
        //获取设备实时功能属性
        mInteractor.initFeaturesAndStatus();
        mInteractor.PopUpFrame();
        //支持虚拟云台控制时，直播画面铺满布局
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
            // Only the layout params object is changed here. Width and height become match-parent,
            // with the margins given.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, -110);
        }
        if (mEntity.mDeviceInfo.isLocalMode()) {
            // In local mode the title loses its drawables and is disabled, so it no longer reacts
            // to taps.
            mInterface.titleTv.setCompoundDrawables(null, null, null, null);
            mInterface.titleTv.setEnabled(false);
        }
        //键盘弹起时不调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // The helper is added as a lifecycle observer, so it gets this activity's lifecycle
        // events.
        getLifecycle().addObserver(mPtzCalibrateHelper);
        //统计  进入云回看界面
        MainEventClsLogger.reportEvent("0", "cloud_replay_visit", "cloud_replay");
        //统计  进入卡回看界面
        MainEventClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
        if(CommonManager.isMiaoyanjingling(getPackageName())){
            mInterface.img_close_volume.setImageDrawable(getResources().getDrawable(R.drawable.icon_preset_close_new));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stored here. showPtzCalibrateDialog picks it up later in place of the launch
        // intent.
        newIntent = intent;
    }

    public void showPtzCalibrateDialog(){
        if (mPtzCalibrateHelper != null) {
            // The newest intent from onNewIntent wins. With none, the original launch intent is
            // used.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * 设置窗口标志：绘制系统栏背景、点亮并保持屏幕常亮
     */
    private void initWindow(){
        // Any failure while setting the window flags is printed and ignored, so creation goes on.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressedSupport() {
        // In landscape, back only turns the screen to portrait and leaves full screen, and the
        // page stays open. A second back in portrait closes it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {   //点击返回后横竖屏切换
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            cancelFullScreen(this);
        } else {
            // 退出页面的时候，关闭声音
            mInteractor.closeLightSwith();
            // Closing order is: light off, volume restored, live play stopped, then the page
            // closed.
            mInteractor.restoreVolume();
            mInteractor.exitLivePlay();
            if (mEntity != null) {
                // In local mode the shared device list from MainPageHelper is emptied before
                // closing.
                if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
            }
            mInteractor.closePage();
        }
    }

    /**
     * 设备离线时重置播放器背景
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("AliCmaear","onResume");
        // Checked on every resume. An offline device gets the player background reset.
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            mInteractor.resetPlayerBg();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg =this.getResources().getConfiguration();
        Log.e("AliCmaear","cfg.orientation:"+ cfg.orientation);
        // On rotation the current time is copied from the ruler that was showing to the one now
        // shown, so playback keeps its place. Portrait also hides the speak dialog and refreshes
        // the buttons.
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE){
            mInteractor.showLandPortUI(false);
            mInteractor.ailiSwitchLandAndPort();
            mInterface.timeRuleViewLand.setCurrentTime(mInterface.timeRuleViewPort.getCurrentTime());
            mInteractor.dismissUnattendedDialog();
        } else if(cfg.orientation == Configuration.ORIENTATION_PORTRAIT){
            mInteractor.showLandPortUI(true);
            mInteractor.ailiSwitchLandAndPort();
            mInterface.timeRuleViewPort.setCurrentTime(mInterface.timeRuleViewLand.getCurrentTime());
            mInteractor.hideSpeakDialog();
            mInteractor.updateBtnUI();
            mInteractor.dismissUnattendedDialog();
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded unchanged, so the interactor decides what each request code
        // means.
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 goes with audioAndwrithDialog and the AUDIO_PERMISSIONS key. Code 257
        // goes with readAndwrithDialog and READ_AND_WRITH.
        if(requestCode == 2){
            if(mInteractor.audioAndwrithDialog != null){
                mInteractor.audioAndwrithDialog.dismiss();
            }
            // An empty grantResults array counts as a denial, just like a refused first
            // permission, and stores "1".
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户拒绝，记录状态
                SharedPrefsManager.putString("AUDIO_PERMISSIONS", "1");
            }
        } else if(requestCode == 257){
            if(mInteractor.readAndwrithDialog != null){
                mInteractor.readAndwrithDialog.dismiss();
            }
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户拒绝，记录状态
                SharedPrefsManager.putString("READ_AND_WRITH", "1");
            }
        }
    }

    @Override
    public void onTokenError() {
        // A token error from the interactor goes to the base class's tokenErrorToLogin.
        tokenErrorToLogin();
    }

    @Override
    public void screenChange(boolean isFullScreen, int orientation) {
        // isFullScreen is the current state, so true leaves full screen and false enters it with
        // the given orientation.
        if (isFullScreen) {
            mInteractor.exitFullScreen();
        } else {   //全屏
            mInteractor.fullScreen(orientation);
        }
    }

    @Override
    public void refreshCloudVideoList() {
        // The refresh is posted to the UI thread, so the interactor runs it there whatever thread
        // the callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteractor.refreshCloudVideoList();
            }
        });
    }

    @Override
    public PopWinQueue getQueue() {
        return queue;
    }
}
