/*
 * Base screen for playing one device's video. onCreate reads the device from the intent. A
 * "DEVICE_ID" extra is looked up through MainPageHelper; otherwise the serialized "DEVICE_INFO"
 * extra is used. If no device results, the screen finishes. Otherwise it builds the shared helpers
 * that subclasses rely on: the main-thread handlers, the loading view, the status manager and the
 * privacy view. Subclasses build live and recorded players with one shared setup, and show PTZ
 * hints in a popup that hides itself 2000 ms after the last show. They also get time-zone setup, a
 * search that keeps only ALILV devices, a snapshot saved as the device's main picture, and the
 * white-light setting.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.belvirex.basic.util.Check;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新枪球-播放基类
 *
 */
public abstract class AliPlayerNewBaseActivity extends BelvirexBaseActivity {
    private static final String TAG = AliPlayerNewBaseActivity.class.getSimpleName();

    /**
     * initTime replaces this with a fresh instance, so it only reflects the moment of the last
     * initTime call.
     */
    public Calendar mCalendar = Calendar.getInstance();
    public String deviceTimeZone;
    /**
     * Taken from the device info when it carries a non-empty time zone, otherwise from the phone;
     * see initTime.
     */
    public String gmtTimeZone;

    /**
     * 设备信息
     */
    public NewDeviceInfo mDeviceInfo;

    /**
     * 播放器加载动画
     */
    public PlayLoadingView mPlayerLoadingView;

    /**
     * Set by initTime: searchTime is midnight of today as MainUtil computes it for deviceTimeZone,
     * and mCurrentTime is the epoch milliseconds at that call.
     */
    public long searchTime = 0;
    public long mCurrentTime = 0;

    public StatusManager mStatusManager;
    public long isDayLightTime=0;


    public boolean mIsInit = true;

    public boolean mShouldShowDataDialogIfNeed = true;

    public PrivacyHideView privacyHideView;

    public boolean isBindDevice;
    public long mStartLiveConnectTime = 0;

    public boolean softMonitorPrepare = false;
    public boolean softMonitorPrepare2 = false;

    // 是否是进入后的第一次返回回调播放成功
    public boolean isFirstLiveVideo = true;

    // 是否是触发一键呼叫进入播放页面
    public boolean isOnTouchCall = false;
    public boolean pauseNoUpDateUI;

    public boolean isTalkSimplex = false;

    public int ptzDirect = 0;

    /**
     * Builds a live player for the given view and listener. It allows up to 5x zoom, tries
     * hardware decoding first, fills the view, keeps the last frame on stop and retries the
     * connection 3 times. It starts muted after requesting audio focus. The caller owns the
     * returned player and must start and release it.
     */
    public LVLivePlayer createLivePlayer(AliZoomableTextureView videoView, SimpleLVPlayerListener simpleLVPlayerListener) {
        videoView.setMaxScale(5);
        LVLivePlayer lvLivePlayer = new LVLivePlayer(getApplication());
        lvLivePlayer.setTextureView(videoView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
        lvLivePlayer.setPlayerListener(simpleLVPlayerListener);
        lvLivePlayer.setReconnectCount(3);
        lvLivePlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        lvLivePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        lvLivePlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        lvLivePlayer.mute(true);
        lvLivePlayer.audioFocus();
        return lvLivePlayer;
    }

    /**
     * Same setup as createLivePlayer except that no reconnect count is set, since this player
     * plays recordings.
     */
    public LVVodPlayer createVodPlayer(AliZoomableTextureView videoView, SimpleLVPlayerListener simpleLVPlayerListener) {
        videoView.setMaxScale(5);
        LVVodPlayer lvVodPlayer = new LVVodPlayer(getApplication());
        lvVodPlayer.setTextureView(videoView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
        lvVodPlayer.setPlayerListener(simpleLVPlayerListener);
        lvVodPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        lvVodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        lvVodPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        lvVodPlayer.mute(true);
        lvVodPlayer.audioFocus();

        return lvVodPlayer;
    }

    /**
     * Any message it receives dismisses the PTZ popup, whatever its what value. It holds the
     * activity weakly, so a pending delayed hide does not keep a closed screen in memory.
     */
    public static class PtzToastHandler extends Handler {

        private WeakReference<AliPlayerNewBaseActivity> mWeakReference = null;

        public PtzToastHandler(AliPlayerNewBaseActivity liveActivity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(liveActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }
            AliPlayerNewBaseActivity liveActivity = mWeakReference.get();
            if (liveActivity == null) {
                return;
            }
            // A popup is not touched once its activity is finishing or destroyed, or before
            // showPtzToast has created it.
            if (liveActivity.isFinishing() || liveActivity.isDestroyed() || liveActivity.mPtzToast == null) {
                return;
            }
            liveActivity.mPtzToast.dismiss();
        }
    }

    /**
     * Needs mDeviceInfo set. Any exception, including a null mDeviceInfo, is only printed. Fields
     * assigned before the failing step keep their new values and the rest stay unchanged.
     */
    public  void initTime(){
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            // Midnight is computed for deviceTimeZone, not for gmtTimeZone.
            searchTime = MainUtil.getTodayZero(System.currentTimeMillis(), deviceTimeZone);
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
            mCurrentTime = mCalendar.getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PtzToastHandler mPtzHandler;
    /**
     * True only when the stored soft-switch id for this device is non-empty and equals the
     * device's own id. An empty value or a different id gives false.
     */
    public boolean isDataCardSwitchDevice(NewDeviceInfo deviceInfo) {
        String switchDeviceId = AccountManager.getDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
        if (!TextUtils.isEmpty(switchDeviceId) && deviceInfo.getDeviceid().equals(switchDeviceId)) {
           return true;
        } else {
            return false;
        }
    }

    public Handler mLocalHandler;


    /**
     * A non-empty DEVICE_ID wins: its lookup result is used even when it is null, and DEVICE_INFO
     * is then not read.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtil.keepScreenOn(this);

        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("DEVICE_ID");

        if (Check.isNotEmpty(deviceId)) {
            mDeviceInfo = MainPageHelper.getDeviceInfoById(deviceId);
        } else {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        }

        LogUtils.i(TAG, "deviceId = " + deviceId);

        // After finish() and this return, every helper created below stays null, so subclass
        // onCreate code that follows must check mDeviceInfo first.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        // Both handlers run on the main looper, so PTZ popup hides and posted tasks touch views on
        // the UI thread.
        mLocalHandler = new Handler(Looper.getMainLooper());
        mPtzHandler = new PtzToastHandler(this);
        // These views are only created here; placing them in a layout is left to subclasses.
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        mStatusManager = new StatusManager();
        privacyHideView = new PrivacyHideView(this);
        privacyHideView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending hide messages are dropped before the handler is cleared. After that,
        // hidePtzToast and showPtzToast skip their handler steps.
        if (mPtzHandler != null) {
            mPtzHandler.removeCallbacksAndMessages(null);
            mPtzHandler = null;
        }
        if (mPtzToast != null) {
            mPtzToast.dismiss();
            mPtzToast = null;
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Filled by searchDevice and replaced on each successful search.
     */
    public List<SearchDeviceResponse.DataBean.RowsBean> switchNewDeviceInfo = new ArrayList<>();
    /**
     * Asks the presenter for the given page with an empty keyword. On success the list is cleared
     * and refilled with rows whose solution is "ALILV", ignoring case, and the row whose id equals
     * deviceId is marked checked. For example, rows (ALILV, a), (X, b), (alilv, c) with deviceId
     * "c" give [a, c], with c checked. On failure the list is left as it was. deviceId must not be
     * null.
     */
    public void searchDevice(int pageNUm,String deviceId){
        mSearchDevicePresenterImpl.searchDevice(pageNUm, "", new SearchDevicePresenterImpl.SearchDeviceCallBack() {
            @Override
            public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> rowsBeans) {
                switchNewDeviceInfo.clear();
               for (int i=0;i<rowsBeans.size();i++){
                   SearchDeviceResponse.DataBean.RowsBean rowsBean = rowsBeans.get(i);
                   if (rowsBean.getSolution()!=null&&rowsBean.getSolution().equalsIgnoreCase("ALILV")){
                       if (deviceId.equals(rowsBean.getDeviceId())){
                           rowsBean.setCheck(true);
                       }
                       switchNewDeviceInfo.add(rowsBean);
                   }
               }

            }

            @Override
            public void getDeviceListFail(String msg) {

            }
        });

    }

    /**
     * Created on the first showPtzToast and reused afterwards, with only its text changed.
     */
    private PopupWindow mPtzToast;

    /**
     * 隐藏PTZ弹窗
     */
    public void hidePtzToast() {
        // Any pending delayed hide is replaced by an immediate message, so the dismiss runs on the
        // next main-loop pass rather than inside this call.
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 显示PTZ弹窗，2秒后自动隐藏
     * @param content 提示内容
     */
    public void showPtzToast(String content) {

        // Returns early so no popup is attached to a window that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // 先取消
        if (mPtzHandler != null && mPtzHandler.hasMessages(1)) {
            // A pending hide is pushed back, and the block at the end re-arms it once more. The
            // popup therefore hides 2000 ms after the latest call: shows at 0 ms and 1500 ms hide
            // it at 3500 ms.
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessageDelayed(1, 2000);
        }

        if (mPtzToast == null) {
            mPtzToast = new PopupWindow(this);
            // The layout must contain a TextView with id toast_message, which the next step fills
            // in.
            View view = LayoutInflater.from(this).inflate(R.layout.toast_custom_new,null);
            mPtzToast.setContentView(view);
            mPtzToast.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // 改变TextView的内容
        ((TextView) mPtzToast.getContentView().findViewById(R.id.toast_message)).setText(content);
        // 显示在屏幕中央
        mPtzToast.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);

        // 再启动
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Saves the current live frame to the main snapshot path for this device's UID, after making
     * sure the file exists. The "changeMainBitmap" broadcast goes out only when the player reports
     * success.
     */
    public void snapShotHead(LVLivePlayer lvLivePlayer) {
        String mainSnapshotPath = PathConfig.getMainSnapshotPath(mDeviceInfo.getUId());
        OtherUtil.createNewFile(mainSnapshotPath);
        LVPlayerCode lvPlayerCode = lvLivePlayer.snapShotToFile(mainSnapshotPath);
        if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
            sendBroadcast(new Intent("changeMainBitmap"));
        }
    }

    /**
     * true 向下箭头
     * false 向上箭头
     */
    public void setTitleDrawable(TextView textView,Boolean isDown){
        // A null isDown throws when it is unboxed.
        Drawable drawable=null;
        if (isDown) {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }else {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        }

        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Sends the nested map {"LightAttr": {"WhiteLightOn": whiteLightOn}} through SettingsCtrl for
     * the given UID. For example, whiteLightOn = 1 sends {"LightAttr": {"WhiteLightOn": 1}}.
     */
    public void setWhiteLightSwitch(String mUID,int whiteLightOn){
        Map<String, Object> settings = new HashMap<>();
        Map<String, Object> lightAttr = new HashMap<>();
        lightAttr.put("WhiteLightOn", whiteLightOn);
        settings.put("LightAttr", lightAttr);
        SettingsCtrl.getInstance().updateSettings(mUID,settings);
    }

    /**
     * Created with the activity, so searchDevice can be called before onCreate finishes.
     */
    public SearchDevicePresenterImpl mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
}
