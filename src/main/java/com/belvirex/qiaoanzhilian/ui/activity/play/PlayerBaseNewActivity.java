/*
 * Base class for live-playback screens of a camera with up to three AV channels (0 ball, 1 and 2
 * guns, per windowChannel's own comment), holding the device, camera and flag fields that
 * subclasses fill and read. Screen recording runs per channel: each record method makes a
 * placeholder file and starts mPlayHelp, each stop method keeps or deletes that file, and
 * recordResultDeal, recordResult and the 5 s timeout runnable together post recordConstant to the
 * handler given to recordTimeOut at most once per recording. Snapshot callbacks share
 * snapshotCount, set up by setSnapshotSum or notWaitResult, so the album notice appears once a
 * batch is complete. PTZ direction text shows in a popup that PtzToastHandler hides 2 s after the
 * latest call. Device-list searches fill allDeviceInfoList or switchNewDeviceInfo for subclasses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.listener.NetworkChangeListener;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.RecordListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.UtilsKt;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.noober.background.drawable.DrawableCreator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 播放基本类，专门为了播放独立出来的
 * 几个和播放相关联的基类
 */
public abstract class PlayerBaseNewActivity extends BelvirexBaseActivity implements CameraListener2, NetworkChangeListener {
    private final String TAG = "PlayBaseActivity";
    private PopupwindowHelper mPopupwindowHelper;

    /**
     * Created lazily by stopRecordShowToast and reused after that; onDestroy dismisses it if it is
     * still showing.
     */
    public ToastLikeWindow toastLikeWindow;
    /**
     * Set by recordGun and read by stopRecordGun, which either hands the file on or deletes it.
     */
    private String gunBallRecordPath;


    /**
     * Channel 2 counterpart of gunBallRecordPath, written by recordGun2 and read by
     * stopRecordGun2.
     */
    private String gunBallRecordPath2;
    public  long loadTime;



    /**
     * These values match the channel numbers that the record, stop and snapshot calls below pass
     * to mPlayHelp and P2pPlayHelper.
     */
    public final int defaultAvChannel = 0;//av通道
    public final int defaultAvChannel2 = 1;//av通道
    public final int defaultAvChannel3 = 2;//av通道
    public boolean softMonitorPrepare = false;
    public boolean softMonitorPrepare2 = false;
    public boolean softMonitorPrepare3 = false;
    public boolean gunIsLoadSuccess = false;

    public NewDeviceInfo mDeviceInfo = null;
    public MYDeviceInfo myDeviceInfo;
    public MYCamera mCamera = null;
    private String recordPath;
    public PtzRotationInfoEvent rotationEvent;
    /**
     * Message 'what' posted to mLocalHandler when a recording result is ready; hasSendRecord
     * limits recordResult to one post per recording.
     */
    public final int recordConstant = 512;
    /**
     * Delay in ms (5000) that recordTimeOut waits before recordTimeoutRunnable runs.
     */
    public final int SINGLE_GUN_TIME_OUT = 5 * 1000;
    public final int SINGLE_GUN_TIME_OUT2 = 10 * 1000;
    /**
     * onSnapshotComplete and onSubSnapShotComplete compare snapshotCount with snapshotSum; both
     * values are reset by setSnapshotSum and notWaitResult.
     */
    private int snapshotSum = 0;//连续截图数目
    private int snapshotCount = 0;//截图回调的累计
    /**
     * When false (set by notWaitResult), onSnapshotComplete still writes images to the album but
     * shows no popup; onSubSnapShotComplete does not read this flag.
     */
    private boolean waitResult = true;//默认等待结果

    /**
     * Stays null until recordTimeOut supplies a handler; until then recordResult and the timeout
     * runnable post nothing.
     */
    private Handler mLocalHandler;//录屏的handler

    public long mStartConnectTime = 0;

    public int firstCreateChannel = 0;

    public boolean isConnected = false;
    public boolean isFirstLiveVideo = true;//仅仅是说是否是第一次播放视频


    public ClarityHelper mClarityHelper = new ClarityHelper();
    public PlayHelp mPlayHelp = PlayHelp.getInstance();
    /**
     * 设备状态，默认为1
     */
    public int mDeviceStatus = 1;
    /**
     * mTime is stamped in onCreate, and onDestroy subtracts it from the current time to report
     * play_time for SD playback.
     */
    public Long mSearchDataZeroTime;
    private long mTime;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    /**
     * 转变四分屏的窗口
     * @param type
     * 2，交换0号和1号窗口的通道
     * 3，交换0号和2号窗口的通道
     */
    public void changeWindowType(int type){

        // Swaps in place, so calling the same type twice restores the order. Example from {0,1,2}:
        // type 2 gives {1,0,2}, and type 3 gives {2,1,0}. Any other type leaves the array
        // unchanged.
        if(type==2){
            int one = windowChannel[0];
            windowChannel[0] = windowChannel[1];
            windowChannel[1] = one;
        }

        if(type==3){
            int one = windowChannel[0];
            windowChannel[0] = windowChannel[2];
            windowChannel[2] = one;
        }
    }

    // 用于存储窗口的AV通道。0:主球机；1:1号枪机；2:2号枪机。
    public int[] windowChannel = new int[]{
            0,1,2
    };

    public boolean isBindDevice = false;


    // 录屏
    public boolean recordBallResult = false;
    /**
     * The *Result fields hold the last stopRecord return value per channel. This class only clears
     * the *Success flags; recordTimeoutRunnable and recordResultDeal read them.
     */
    public boolean recordGun1Result = false;
    public boolean recordGun2Result = false;
    public boolean recordBallSuccess = false;
    public boolean recordGunSuccess = false;
    public boolean recordGun2Success = false;
    /**
     * Reset to false at the start of each record method, so each new recording can post
     * recordConstant again.
     */
    public boolean hasSendRecord = false;

    /**
     * The pref defaults to "1", so a missing value counts as on; the result is true only when the
     * feature is supported and the switch is "1".
     */
    public boolean configShowNewFourPic() {
        String multiscreenSwitch = SharedPrefsManager.getString("multiscreenSwitch", "1");
        if(ControlFunctionsHelp.INSTANCE.supportNewFourPics() && "1".equals(multiscreenSwitch)){
            return true;
        }
        return false;
    }

    public PtzHelper mPtzHelper = new PtzHelper();

    @Override
    public void firstResume() {
        super.firstResume();

        // Runs once, on the first resume, so the WiFi-switching tip is checked when the screen
        // first appears.
        toastWifiSwitching();
    }

    //WiFi切换中时提示等待
    private void toastWifiSwitching(){
        if (mDeviceInfo != null) {
            // The pref holds a per-device deadline in ms. The default 0 is always in the past, so
            // no tip shows. If the stored value is now + 30000, a resume within the next 30 s
            // shows the tip.
            long wifi_switch = SharedPrefsManager.getLong("wifi_switch_" + mDeviceInfo.getDeviceid(), 0L);
            long currentTime = System.currentTimeMillis();
            if (currentTime < wifi_switch) {
                // WiFi切换
                ToastUtil.showToast(ResUtils.getString(R.string.wifi_wait_tip));
            }
        }
    }


    /**
     * Runs 5 s after recordTimeOut. If any channel reported success, the result message is posted
     * even though not all channels finished; otherwise only the loading indicator is dismissed.
     * Unlike recordResult, it does not check hasSendRecord first.
     */
    public Runnable recordTimeoutRunnable = () -> {
        LogUtils.i(TAG,"recordBallSuccess = " + recordBallSuccess + " ,recordGunSuccess = " + recordGunSuccess + ",recordGun2Success = " + recordGun2Success);
        if (recordBallSuccess || recordGunSuccess || recordGun2Success) {
            dismissLoading();
            if (mLocalHandler != null) {
                hasSendRecord = true;
                mLocalHandler.sendEmptyMessage(recordConstant);
            }
        } else {
            dismissLoading();
        }
    };

    /**
     * Recording callbacks may arrive off the main thread, so the send happens on the UI thread.
     * hasSendRecord is checked again there because two calls can both pass the outer check and
     * queue runnables; only the first sends. Each run also cancels the pending timeout.
     */
    public void recordResult() {
        LogUtils.i(TAG, "recordResult() ,hasSendRecord = " + hasSendRecord);
        if (!hasSendRecord) {
            runOnUiThread(() -> {
                if (!hasSendRecord && mLocalHandler != null) {
                    hasSendRecord = true;
                    mLocalHandler.sendEmptyMessage(recordConstant);
                }
                removeRecordTimeOut();
                dismissLoading();
            });
        }
    }

    /**
     * The type picks how many success flags must all be true: 1 needs the ball, 2 needs the ball
     * and gun 1, and 3 needs all three. Any other type does nothing, so completion is then left to
     * the timeout.
     */
    public void recordResultDeal(int type) {
        if (type == 1) {
            if (recordBallSuccess) {
                recordResult();
            }
        } else if (type == 2) {
            if (recordBallSuccess && recordGunSuccess) {
                recordResult();
            }
        } else if (type == 3) {
            if (recordBallSuccess && recordGunSuccess && recordGun2Success) {
                recordResult();
            }
        }
    }

    /**
     * 录屏超时处理
     */
    public void recordTimeOut(Handler handler) {
        // The handler is kept so recordResult and the timeout post to it. removeRecordTimeOut
        // cancels the runnable through this same handler.
        mLocalHandler = handler;
        mLocalHandler.postDelayed(recordTimeoutRunnable, SINGLE_GUN_TIME_OUT);
    }

    public void removeRecordTimeOut() {
        if (mLocalHandler != null && recordTimeoutRunnable != null) {
            mLocalHandler.removeCallbacks(recordTimeoutRunnable);
        }
    }


    public void recordGun(boolean isSoft, RecordListener recordListener) {
        // The +2 ms offset keeps this name distinct from a ball file (no offset) and a gun 2 file
        // (+5) started in the same millisecond.
        long currentTime = System.currentTimeMillis()+2;
        String filePath = PathConfig.PATH_RECORD +currentTime + ".mp4";
        gunBallRecordPath = filePath;
        // The file exists before recording starts; stopRecordGun deletes it if stopping fails.
        OtherUtil.createNewFile(filePath);
        LogUtils.i(TAG, "gunBallVideoPath:" + filePath);
        hasSendRecord = false;

        // Both branches record channel 1 with isSoft passed through and forward the result to
        // recordListener, which may be null.
        if (isSoft) {
            mPlayHelp.screenRecord(myDeviceInfo, isSoft, filePath, 1, new MYScreenRecordListener() {
                @Override
                public void recordResult(boolean result) {
                    LogUtils.i(TAG, "录屏枪机1，result = " + result);

                    if(recordListener !=null){
                        recordListener.recordResult(result);
                    }
                }
            });
        } else {

            mPlayHelp.screenRecord(myDeviceInfo, isSoft, filePath, 1, new MYScreenRecordListener() {
                @Override
                public void recordResult(boolean result) {
                    LogUtils.i(TAG, "录屏枪机1，result = " + result);

                    if(recordListener!=null){
                        recordListener.recordResult(result);
                    }
                }
            });

        }

    }

    /**
     * Channel 0 recording; its path goes into recordPath for stopRecordBall.
     */
    public void recordBall(boolean isSoft, RecordListener recordListener) {
        String filePath = PathConfig.PATH_RECORD +System.currentTimeMillis()+".mp4";
        recordPath = filePath;
        OtherUtil.createNewFile(filePath);
        LogUtils.i(TAG, "ballPath:" + filePath);
        hasSendRecord = false;
        // As in recordGun, both branches call screenRecord on channel 0 and forward the result
        // only when recordListener is non-null.
        if (isSoft) {
            mPlayHelp.screenRecord(myDeviceInfo, isSoft, filePath, 0, new MYScreenRecordListener() {
                @Override
                public void recordResult(boolean result) {
                    LogUtils.i(TAG, "球机录屏，result = " + result);
                    if(recordListener != null){
                        recordListener.recordResult(result);
                    }
                }
            });
        } else {
            mPlayHelp.screenRecord(myDeviceInfo, isSoft, filePath, 0, new MYScreenRecordListener() {
                @Override
                public void recordResult(boolean result) {
                    LogUtils.i(TAG, "球机录屏，result = " + result);
                    if(recordListener != null){
                        recordListener.recordResult(result);
                    }
                }
            });
        }

    }

    /**
     * 结束录屏，球机
     */
    public void stopRecordBall(){
        // On a successful stop, an existing file is passed to SnapshotHelper.handleMsgSnapshotMp4.
        // On failure, the placeholder file is deleted. Exceptions are logged and swallowed, so the
        // flags then keep their earlier values.
        try {
            recordBallResult = mPlayHelp.stopRecord(myDeviceInfo, 0);
            LogUtils.i(TAG, "recordBallResult = " + recordBallResult);
            if (recordBallResult) {
                if(!TextUtils.isEmpty(recordPath)){
                    File file = new File(recordPath);
                    if(file.exists()){
                        SnapshotHelper.handleMsgSnapshotMp4(PlayerBaseNewActivity.this, file);
                    }
                    // Here the flag is cleared only when recordPath is non-empty; the failure
                    // branch below clears it in every case.
                    recordBallSuccess = false;
                }
            } else {
                if(!TextUtils.isEmpty(recordPath)) {
                    File recordFile = new File(recordPath);
                    if (recordFile.exists()) {
                        recordFile.delete();
                    }
                }
                recordBallSuccess = false;
            }
        }catch (Exception e){
            LogUtils.e(TAG,"录屏球机失败");
        }
    }

    /**
     * 结束录屏，枪机1
     */
    public void stopRecordGun() {

        // Same flow as stopRecordBall for channel 1, except that recordGunSuccess is cleared in
        // both branches only when gunBallRecordPath is non-empty.
        try {
            recordGun1Result = mPlayHelp.stopRecord(myDeviceInfo, 1);
            LogUtils.i(TAG, "recordGun1Result = " + recordGun1Result);
            if (recordGun1Result) {
                if(!TextUtils.isEmpty(gunBallRecordPath)){
                    File file1 = new File(gunBallRecordPath);
                    if(file1.exists()){
                        SnapshotHelper.handleMsgSnapshotMp4(PlayerBaseNewActivity.this, file1);
                    }
                    recordGunSuccess = false;
                }
            } else {
                if(!TextUtils.isEmpty(gunBallRecordPath)) {
                    File file1 = new File(gunBallRecordPath);
                    if (file1.exists()) {
                        file1.delete();
                    }
                    recordGunSuccess = false;
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"录屏枪机1失败");
        }

    }

    /**
     * 枪机2录屏
     */
    public void recordGun2(boolean isSoft, RecordListener recordListener) {
        // The +5 ms offset keeps the channel 2 name apart from the ball and gun 1 names started in
        // the same millisecond.
        long currentTime = System.currentTimeMillis()+5;

        String filePath = PathConfig.PATH_RECORD + currentTime + ".mp4";
        gunBallRecordPath2 = filePath;
        OtherUtil.createNewFile(filePath);
        LogUtils.i(TAG, "gunBallRecordPath2:" + filePath);
        hasSendRecord = false;
        if (isSoft) {
            mPlayHelp.screenRecord(myDeviceInfo, isSoft, filePath, 2, new MYScreenRecordListener() {
                @Override
                public void recordResult(boolean result) {
                    LogUtils.i(TAG, "录屏枪机2，result = " + result);

                    if(recordListener != null){
                        recordListener.recordResult(result);
                    }
                }
            });
        } else {
            mPlayHelp.screenRecord(myDeviceInfo, isSoft, filePath, 2, new MYScreenRecordListener() {
                @Override
                public void recordResult(boolean result) {
                    LogUtils.i(TAG, "录屏枪机2，result = " + result);
                    if(recordListener != null){
                        recordListener.recordResult(result);
                    }
                }
            });

        }

    }

    /**
     * 停止录屏 枪机2
     */
    public void stopRecordGun2() {
        // Channel 2 counterpart of stopRecordGun: a good stop hands gunBallRecordPath2 on, a
        // failed one deletes it, and exceptions are only logged.
        try {
            recordGun2Result = mPlayHelp.stopRecord(myDeviceInfo, 2);
            LogUtils.i(TAG, "recordGun2Result = " + recordGun2Result);
            if (recordGun2Result) {
                if(!TextUtils.isEmpty(gunBallRecordPath2)){
                    File file2 = new File(gunBallRecordPath2);
                    if(file2.exists()){
                        SnapshotHelper.handleMsgSnapshotMp4(PlayerBaseNewActivity.this, file2);
                    }
                    recordGun2Success = false;
                }
            } else {
                if(!TextUtils.isEmpty(gunBallRecordPath2)) {
                    File file2 = new File(gunBallRecordPath2);
                    if (file2.exists()) {
                        file2.delete();
                    }
                    recordGun2Success = false;
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG, "录屏枪机2失败");
        }
    }

    /**
     * The window's action opens LocalVideoActivity and its back action runs onBackPressedSupport.
     * If the window is already showing, nothing else happens and no new dismiss is scheduled.
     */
    public void stopRecordShowToast(){
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(PlayerBaseNewActivity.this, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    startActivity(new Intent(PlayerBaseNewActivity.this, LocalVideoActivity.class));
                }

                @Override
                public void onBack(Dialog window) {
                    onBackPressedSupport();
                }
            });
        }
        if (toastLikeWindow.isShowing()) {
            return;
        }
        // Offsets passed to PopupWindow.showAtLocation are in pixels, so the window sits 300 px up
        // from the bottom edge.
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread with a Looper, such as the main thread. The dismiss after 3 s is
        // skipped once the activity is destroyed.
        new Handler().postDelayed(()->{
            if(!isDestroyed()){
                toastLikeWindow.dismiss();
            }
        },3000);
    }




    /**
     * 实时预览打开声音
     */
    public void openVoiceMonitor(boolean isManual, boolean isOpen) {

        // isManual only controls the "opening" toast; isOpen is passed through to mPlayHelp
        // unchanged.
        if (isManual) {
            ToastUtil.showShort(R.string.opennig);
        }
        mPlayHelp.openVoiceMonitor(myDeviceInfo, isOpen);
    }

    /**
     * 实时预览关闭声音
     */
    public void stopVoiceMonitor(boolean isManual, boolean isOpen) {

        // Mirror of openVoiceMonitor: the toast shows only for a manual action, and isOpen goes to
        // mPlayHelp.stopVoiceMonitor.
        if (isManual) {
            ToastUtil.showShort(R.string.stopping);
        }
        mPlayHelp.stopVoiceMonitor(myDeviceInfo, isOpen);
    }

    /**
     * 通知刷新截屏 主球机的截图
     *
     * @param snapshotPath
     */
    public void snapshotMainBall(String snapshotPath, boolean isEventBus) {
        // Automatic, non-manual snapshot of channel 0 into the path that PathConfig derives for
        // the main image.
        String mainPath = PathConfig.getMainSnapshotPath(snapshotPath);
        sendSnapshotCommand(mainPath, false, isEventBus);
    }

    /**
     * 通知刷新截屏 主枪机的截图
     *
     * @param snapshotPath
     */
    public void snapshotMainGun(String snapshotPath, boolean isEventBus) {
        // Like snapshotMainBall, but for channel 1 with the gun main-image path.
        String mainPath = PathConfig.getGunMainSnapshotPath(snapshotPath);
        sendSnapshotGunCommand(mainPath, false, isEventBus);
    }

    /**
     * 发送球机的截图命令
     */
    public void sendSnapshotCommand(String fileDir, boolean isManual, boolean isEventBus) {
        LogUtils.i(TAG, "球机截图");
        // Channel number 0 selects the ball, matching windowChannel's mapping; 1 and 2 in the next
        // two methods select the guns.
        P2pPlayHelper.snapshotCommand(mCamera, 0, fileDir, this, isManual, PlayerBaseNewActivity.this, isEventBus);
    }

    /**
     * 发送枪机的截图命令
     */
    public void sendSnapshotGunCommand(String fileDir, boolean isManual, boolean isEventBus) {
        LogUtils.i(TAG, "枪机1截图");
        P2pPlayHelper.snapshotCommand(mCamera, 1, fileDir, this, isManual, PlayerBaseNewActivity.this, isEventBus);
    }


    public void sendSnapshotGunCommand2(String fileDir, boolean isManual, boolean isEvent) {
        LogUtils.i(TAG, "枪机2截图");
        P2pPlayHelper.snapshotCommand(mCamera, 2, fileDir, this, isManual, PlayerBaseNewActivity.this, isEvent);

    }


    /**
     * 底层截图后的回调
     *
     * @param fileDir       文件路径
     * @param isUpdateAlbum 是否写入相册
     * @param file          文件
     */
    @Override
    public void onSnapshotComplete(String fileDir, boolean isUpdateAlbum, File file, boolean isManual, boolean isMain, boolean isBestSelect) {
        // Every callback increments snapshotCount, whichever branch it takes. Example: after
        // setSnapshotSum(3), the first two album writes show nothing and the third shows the
        // popup. If snapshotSum is 0, for example never set, each album callback satisfies 0 <=
        // count and shows the popup.
        LogUtils.i(TAG, "截图完成，snapshotPath = " + fileDir + " isUpdateAlbum = " + isUpdateAlbum);
        snapshotCount++;//累加
        //文件写入相册
        if (isUpdateAlbum) {
            //写入相册
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, PlayerBaseNewActivity.this, false, false,false);
            //所有截图都已回调
            if (snapshotSum <= snapshotCount && waitResult) {
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
                if(isSdPlay()){
                    MainEventClsLogger.reportEvent("2","SD_card_image_copy","card_replay");
                }
            }
        } else {
            // A snapshot not meant for the album is treated as a new background image, which
            // triggers the refresh broadcast.
            handleSnapShowSuccess();
        }
    }

    /**
     * Shares snapshotCount with onSnapshotComplete but ignores waitResult; only manual snapshots
     * can show the popup, once the count reaches snapshotSum.
     */
    public void onSubSnapShotComplete(boolean manual) {
        snapshotCount++;//累加
        //手动触发
        if (manual && snapshotSum <= snapshotCount) {
            mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
        }
    }

    //展示toast，告诉保存路径
    public void showSavedImages2Album() {
        // Shows the saved-to-album notice without checking any counters, and reports the SD-card
        // copy event when isSdPlay is true.
        mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
        if (isSdPlay()){
            MainEventClsLogger.reportEvent("2","SD_card_image_copy","card_replay");
        }
    }


    /**
     * 处理截图成功的地方刷新背景图片
     */
    public void handleSnapShowSuccess() {
        // Sends the "changeMainBitmap" action with no extras, and only once mDeviceInfo is set.
        LogUtils.i(TAG, "发送广播，更新背景图片");
        if (mDeviceInfo == null) {
            return;
        }
        //更新通知背景图片
        Intent intent = new Intent("changeMainBitmap");
        sendBroadcast(intent);
    }

    /**
     * Nothing happens unless the camera, handler and callback are all non-null. The session mode
     * is read once and reported twice, now and 10 s later; the delayed report reuses the captured
     * value and does not read it again.
     */
    public void tkConnectMode(String deviceId, Handler handler, CameraConnectLogHelper callback) {
        if(mCamera!=null&&callback!=null&&handler!=null) {
            int sessionMode = mCamera.getSessionMode();
            callback.tkConnectMode(deviceId, sessionMode);
            handler.postDelayed(()->{
                callback.tkConnectMode(deviceId, sessionMode);
            },10000);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created here, before any showPtzToast call can use it. mTime marks the
        // start of play for the duration report.
        mPtzHandler = new PtzToastHandler(this);
        mTime = System.currentTimeMillis();
        mPlayHelp.setNetworkListener(this);
    }

    @Override
    public void onDestroy() {
        // Pending PTZ hide messages are cleared, so none runs after destroy. play_time is the
        // number of ms since onCreate. mPtzHelper is set to null, so subclasses must not use it
        // after this point.
        super.onDestroy();
        if(toastLikeWindow != null && toastLikeWindow.isShowing()){
            toastLikeWindow.dismiss();
        }
        if(mPtzHandler != null){
            mPtzHandler.removeCallbacksAndMessages(null);
            mPtzHandler = null;
        }
        if (mPtzToast != null){
            mPtzToast.dismiss();
            mPtzToast = null;
        }
        if(isSdPlay()){
            Map<String,Object> map = new HashMap<>();
            map.put("play_time",(System.currentTimeMillis()- mTime));
            MainEventClsLogger.reportEvent("3","card_replay_play","card_replay",new Gson().toJson(map));
        }
        if(mPtzHelper != null){
            mPtzHelper.stopAddOrSubtract();
        }
        mPtzHelper = null;
    }

    /**
     * 子类实现是否是sd卡播放
     */
    public boolean isSdPlay() {
        // Subclasses return true for SD-card playback; that turns on the event reports in
        // onDestroy, onSnapshotComplete and showSavedImages2Album.
        return false;
    }

    //一些判断的状态
    public boolean isDataCardSwitchDevice(NewDeviceInfo deviceBean) {
        // True only when the stored card id is non-empty and equal to this device's id; deviceBean
        // must be non-null.
        String soleCardId = AccountManager.getDoubleFlowCardSoftSwitch(deviceBean.getDeviceid());
        return !TextUtils.isEmpty(soleCardId) && deviceBean.getDeviceid().equals(soleCardId);
    }

    /**
     * 是否支持旋转的设备
     */
    public boolean isSupportPtzRotation(@Nullable NewDeviceInfo deviceInfo) {
        if(deviceInfo == null){
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(deviceInfo);
    }

    /**
     * RTC设备跳转到对应的播放页
     */
    public boolean routerRtcDevice(NewDeviceInfo deviceInfo) {
        // When this returns true, the activity is already finishing, so callers should stop their
        // own setup.
        if (deviceInfo.isRtcDevice()) {
            Router.toPlayerActivity(this, deviceInfo);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Runs on the main looper and holds the activity only weakly, so a pending message does not
     * keep a destroyed activity alive. Any message, whatever its what value, hides the PTZ popup
     * unless the activity is finishing or destroyed.
     */
    public static class PtzToastHandler extends Handler {

        private WeakReference<PlayerBaseNewActivity> mWeakReference = null;

        public PtzToastHandler(PlayerBaseNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (mWeakReference == null) {
                return;
            }

            final PlayerBaseNewActivity playerBaseNewActivity = mWeakReference.get();

            if (playerBaseNewActivity == null) {
                return;
            }

            if (playerBaseNewActivity.isFinishing() || playerBaseNewActivity.isDestroyed()) {
                return;
            }

            if (playerBaseNewActivity.mPtzToast != null) {
                playerBaseNewActivity.mPtzToast.dismiss();
            }
        }
    }

    public PtzToastHandler mPtzHandler;
    private PopupWindow mPtzToast;

    /**
     * 显示云台移动的方向Toast
     *
     * @param msg 显示的文本
     */
    public void showPtzToast(String msg) {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        //进来重置隐藏任务
        if (mPtzHandler != null && mPtzHandler.hasMessages(1)) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessageDelayed(1, 2000);
        }
        // One popup is built and reused. The transparent background lets only the inflated layout
        // show.
        if (mPtzToast == null) {
            mPtzToast = new PopupWindow(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.toast_custom_new, null);
            mPtzToast.setContentView(inflate);
            mPtzToast.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView toastMessage = (TextView) mPtzToast.getContentView().findViewById(R.id.toast_message);
        toastMessage.setText(msg);
        mPtzToast.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public int getLayoutId() {
        // Returns 0 here; subclasses supply the real layout.
        return 0;
    }

    /**
     * Receives the stored four-screen id list in its original order, duplicates included.
     */
    public interface GetSaveFourListener {
        void onSaveFourIdList(List<String> deviceIds);
    }
    public List<SearchDeviceResponse.DataBean.RowsBean> allDeviceInfoList = new ArrayList<>();
    public SearchDevicePresenterImpl mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
    public List<SearchDeviceResponse.DataBean.RowsBean> switchNewDeviceInfo = new ArrayList<>();

    /**
     * 获取4分屏列表
     */
    public void getFourCameraList(String deviceId, GetSaveFourListener saveFourListener) {
        // An empty stored list returns without any callback. The query uses deduplicated ids in
        // HashSet order, while backList keeps the original order. Example: [A,B,A] queries {A,B}
        // and passes [A,B,A] to the listener. On failure, a toast shows and the listener is not
        // called.
        List<String> fourCameraList = FourPictureHelper.getFourCameraList();
        if(fourCameraList.isEmpty()){
            return;
        }
        List<String> backList = new ArrayList<>();
        Set<String> deviceSet = new HashSet<>();
        for (String cameraId : fourCameraList) {
            deviceSet.add(cameraId);
            backList.add(cameraId);
        }
        fourCameraList.clear();
        // The list from FourPictureHelper is cleared and refilled in place with the deduplicated
        // ids.
        fourCameraList.addAll(deviceSet);
        mSearchDevicePresenterImpl.queryDeviceDetail(fourCameraList, new SearchDevicePresenterImpl.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailFail(String msg) {
                ToastUtil.showToast("获取设备信息失败！");
                dismissLoading();
            }

            @Override
            public void getDeviceDetailSuccess(List<NewDeviceInfo> deviceInfos) {
                for(NewDeviceInfo item:deviceInfos){
                    // Devices not yet in the home list are appended to it, so later lookups by id
                    // can find them.
                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(item.getUId());
                    if(deviceInfo==null){
                        //不在家列表里面的话，就先加载到家列表
                        MainPageHelper.getDeviceListData().add(item);
                    }
                }
                if(saveFourListener!=null){
                    saveFourListener.onSaveFourIdList(backList);
                }
            }
        });
    }

    /**
     * 搜索设备，searchType 为6时更新全部设备列表，否则更新可切换的设备列表
     */
    public void searchDevice(int searchType, String deviceId) {
        // The keyword is always empty. The lists change only on success, and a failure leaves
        // their previous contents.
        mSearchDevicePresenterImpl.searchDevice(searchType, "", new SearchDevicePresenterImpl.SearchDeviceCallBack() {
            @Override
            public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> deviceList) {
                // Type 6 keeps only devices whose solution is "BELVIREX" (any case), that are not
                // low-power and not RTC.
                if (searchType == 6) {
                    allDeviceInfoList.clear();
                    for (SearchDeviceResponse.DataBean.RowsBean item : deviceList) {
                        if (item.getSolution() != null && item.getSolution().equalsIgnoreCase("BELVIREX")
                                && !item.getLowPowerConsumption() && !UtilsKt.isRtcDevice(item)) {
                            allDeviceInfoList.add(item);
                        }
                    }
                } else {
                    switchNewDeviceInfo.clear();
                    for (SearchDeviceResponse.DataBean.RowsBean item : deviceList) {
                        // Items with a null solution are skipped even when they are the current
                        // device. deviceId must be non-null, since equals is called on it.
                        if (item.getSolution() == null) {
                            continue;
                        }
                        //当前设备排在首位
                        if (deviceId.equals(item.getDeviceId())) {
                            // The current device is marked checked and put first even if its
                            // solution is not BELVIREX; other devices must match BELVIREX, in any
                            // case.
                            item.setCheck(true);
                            switchNewDeviceInfo.add(0, item);
                        } else if (item.getSolution().equalsIgnoreCase("BELVIREX")) {
                            switchNewDeviceInfo.add(item);
                        }
                    }
                }
            }

            @Override
            public void getDeviceListFail(String msg) {
            }
        });
    }

    /**
     * Starts a batch that waits for the result: count is reset, and the album popup is shown when
     * snapshotSum callbacks have arrived.
     */
    public void setSnapshotSum(int snapshotSum) {
        this.snapshotSum = snapshotSum;
        this.snapshotCount = 0;
        this.waitResult = true;
    }

    /**
     * Starts a batch like setSnapshotSum, but onSnapshotComplete will show no popup.
     */
    public void notWaitResult(int snapshotSum) {
        this.snapshotSum = snapshotSum;
        this.snapshotCount = 0;
        this.waitResult = false;
    }

    /**
     * mDeviceInfo must be non-null, because getFlipMirror is called on it; a non-zero flipMirror
     * is passed as true. Each position callback copies the steps into a GetPtzStateResp and always
     * updates ptzDirect, but forwards only while rotation support is still true, checked again on
     * every call.
     */
    public void setupSupportPtzRotation(DefaultListener<GetPtzStateResp> callback) {
        boolean supportPtzRotation = isSupportPtzRotation(mDeviceInfo);
        Log.d(TAG, "support roatation:" + supportPtzRotation);
        mPlayHelp.setSupportPTZRotationInfo(myDeviceInfo, supportPtzRotation, mDeviceInfo.getFlipMirror() != 0, (key, index, position) -> {
            GetPtzStateResp getPtzStateResp = new GetPtzStateResp();
            getPtzStateResp.setDirect(position.getDirect());
            getPtzStateResp.setX_cur_step(position.getXCurStep());
            getPtzStateResp.setY_cur_step(position.getYCurStep());
            getPtzStateResp.setX_max_steps(position.getXMaxSteps());
            getPtzStateResp.setY_max_steps(position.getYMaxSteps());

            ptzDirect = position.getDirect();

            if(isSupportPtzRotation(mDeviceInfo)){
                callback.onCallback(getPtzStateResp);
            }
        });
    }

    /**
     * Last direction reported by the rotation callback; 0 until the first report arrives.
     */
    public int ptzDirect = 0;

    /**
     * 显示SD卡格式化提示
     */
    public void showFormatDialog() {
        // Shown only for the user's own device. Confirming opens NewSDCardActivity with both the
        // setting entity and the device info as extras.
        if(mDeviceInfo.selfDevice()){
            NormalDialog normalDialog = NormalDialog.getInstance();
            normalDialog.showFunctionDialog(PlayerBaseNewActivity.this, getString(R.string.tips), getString(R.string.sd_card_not_formatted), getString(R.string.format_sd), getString(R.string.cancel), true);
            normalDialog.setOnButtonOkListener(() -> {
                DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
                Intent intent = new Intent();
                intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.setClass(PlayerBaseNewActivity.this, NewSDCardActivity.class);
                startActivity(intent);
            });
        }

    }


    /**
     * 获取通道名字
     * @param channel
     * @return
     */
    public String getCameraName(int channel) {
        // Channels 0 to 2 map to the ball, gun 1 and gun 2 names; any other channel gives an empty
        // string.
        LogUtils.i(TAG, "channel = " + channel);
        if (channel == 0) {
            return getResources().getString(R.string.camera_ball_string);
        } else if (channel == 1) {
            return getResources().getString(R.string.camera_gun1_string);
        } else if (channel == 2) {
            return getResources().getString(R.string.camera_gun2_string);
        }
        return "";
    }

    /**
     * 获取通道名字
     * @param channel
     * @return
     */
    public String getCameraName(int channel, int multipleMotorsType) {
        LogUtils.i(TAG, "channel = " + channel);
        // With multipleMotorsType == 3, channels 1 and 2 get the first/second ball names instead
        // of the gun names.
        if(multipleMotorsType==3){
            if (channel == 0) {
                return getResources().getString(R.string.camera_ball_string);
            } else if (channel == 1) {
                return getResources().getString(R.string.camera_ball_string_first);
            } else if (channel == 2) {
                return getResources().getString(R.string.camera_ball_string_second);
            }
        }else{
            // Any multipleMotorsType other than 3 uses the same names as the one-argument
            // overload.
            if (channel == 0) {
                return getResources().getString(R.string.camera_ball_string);
            } else if (channel == 1) {
                return getResources().getString(R.string.camera_gun1_string);
            } else if (channel == 2) {
                return getResources().getString(R.string.camera_gun2_string);
            }
        }
        return "";
    }



    /**
     * 获取背景
     * @param textColor
     * @return
     */
    public Drawable getEventBackground(@ColorRes int textColor){
        // Builds a border-only drawable: only the stroke is set, 1dp wide with 6dp corners, in the
        // given color resource.
        return new DrawableCreator.Builder()
                .setStrokeColor(ContextCompat.getColor(this,textColor))
                .setCornersRadius(getResources().getDimension(R.dimen.dp_6))
                .setStrokeWidth(getResources().getDimension(R.dimen.dp_1))
                .build();
    }



}
