/*
 * Keeps the callback slots that live-view requests report back through, on an Android Handler.
 * Each slot is a public field. It is filled either by one of the setters here or by direct
 * assignment, so any code holding the handler can read or replace it. Some setters store a flag or
 * a search start time next to the listener. The SD-card format listener is the exception: it is
 * registered with WeakListenerManager under P2pHandler.KEY_SD_FORMAT instead of being kept in a
 * field. clearActivityListeners empties the per-screen slots but keeps the connection state.
 */
package com.belvirex.androidmysdk.live.help.handler;

import android.os.Handler;

import com.belvirex.androidmysdk.live.listener.ConnectSelfListener;
import com.belvirex.androidmysdk.live.listener.GetVolumeListener;
import com.belvirex.androidmysdk.live.listener.MYBitRateListener;
import com.belvirex.androidmysdk.live.listener.MYBooleanResultListener;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener;
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener;
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener;
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener;
import com.belvirex.androidmysdk.live.listener.MYGetVideoCallListener;
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener;
import com.belvirex.androidmysdk.live.listener.MYIntegerResultListener;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener;
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener;
import com.belvirex.androidmysdk.live.listener.MYSDCardStateListener;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener;
import com.belvirex.androidmysdk.live.listener.SetVolumeListener;
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSensitivityListener;
import com.belvirex.androidmysdk.setting.bean.sdCardFormat.SdCardFormatListener;
import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiListListener;

import zs.WeakListenerManager;

class P2pBaseHandler extends Handler {

    public MYGetVideoCallListener mMYGetVideoCallListener;
    public MYSetVideoDefinitionListener mMYSetVideoDefinitionListener;
    public MYGetVideoDefinitionListener mMYGetVideoDefinitionListener;
    public MYIntercomListener mMYIntercomListener;
    public MYVoiceMonitorListener mMYVoiceMonitorListener;
    public MYGetRecordFilesListListener mMYGetRecordFilesListListener;
    public MYGetMoveDetectListListener mMYGetMoveDetectListListener;
    public MYGetDetectEventVideoListener mMYGetDetectEventVideoListener;
    public MYSDCardStateListener mSDStateListener;//获取sd卡状态回调
    public SetDetectionSensitivityListener setPDSensitivityListener;//人体检测灵敏度设置结果回调
    public GetWifiListListener getWifiListListener;//获取周围wifi结果回调
    public GetVolumeListener mGetVolumeListener;//获取音量监听类
    public SetVolumeListener mSetVolumeListener;//设置音量监听类
    /**
     * Get and set share the MYIntegerResultListener type but use separate slots, so a pending get
     * and a pending set can each keep their own callback.
     */
    public MYIntegerResultListener mGetOpticalZoomListener;//获取光学变倍值
    public MYIntegerResultListener mSetOpticalZoomListener;//设置光学变倍值
    public MYBooleanResultListener mOpenWipersListener;//开启雨刷结果回调
    public MYGetOperatorsAndSignalsListener mGetOperatorsAndSignalsListener;
    public MYGetTimeZoneListener mMYGetTimeZoneListener;
    public MYPlaybackListener mMYPlaybackListener;
    public ConnectSelfListener mConnectListenerSelf;
    /**
     * No setter in this class assigns this field. Like both connect listeners, it survives
     * clearActivityListeners.
     */
    public Runnable mAudioStartOvertime;
    public MYConnectListener mConnectListener;

    public boolean mSupportEventEnd;
    /**
     * A boxed Long that starts at zero. setMYGetRecordFilesListListener and
     * setMYGetMoveDetectListListener both overwrite it, so it holds the time from whichever ran
     * last. clearActivityListeners leaves it unchanged.
     */
    public Long mSearchDataZeroTime = 0l;

    public MYIntegerResultListener mMYOverexposureListener;
    public boolean isPTzFlip;
    public MYPtzPositionListener mMYPtzPositionListener;//设置设备端云台校正结果回调
    public MYBitRateListener mBitRateListener;//监听码率

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper. So this object
     * must be created on a thread that has one, such as the main thread; otherwise Handler throws.
     */
    public P2pBaseHandler() {
    }

    public void setConnectListener(ConnectSelfListener connectListener) {
        mConnectListenerSelf = connectListener;
    }

    public void setSdStateListener(MYSDCardStateListener mySDCardStateListener){
        mSDStateListener = mySDCardStateListener;
    }

    public void setMYGetMoveDetectListListener(MYGetMoveDetectListListener listener, long currentZeroTime) {
        this.mMYGetMoveDetectListListener = listener;
        mSearchDataZeroTime = currentZeroTime;
    }

    public void setMYConnectListener(MYConnectListener connectListener) {
        mConnectListener = connectListener;
    }

    /**
     * The support flag is kept even after clearActivityListeners nulls the listener.
     */
    public void setMYGetDetectEventVideoListener(MYGetDetectEventVideoListener MYGetDetectEventVideoListener, boolean isSupport) {
        mMYGetDetectEventVideoListener = MYGetDetectEventVideoListener;
        mSupportEventEnd = isSupport;
    }

    public void setMYGetRecordFilesListListener(MYGetRecordFilesListListener listener, long currentZeroTime) {
        mMYGetRecordFilesListListener = listener;
        mSearchDataZeroTime = currentZeroTime;
    }

    /**
     * Stores the listener that receives a definition query reply; setVideoDefinitionListener below
     * stores the one for definition changes.
     */
    public void getVideoDefinitionListener(MYGetVideoDefinitionListener listener) {
        mMYGetVideoDefinitionListener = listener;
    }

    public void setMYIntercomListener(MYIntercomListener listener) {
        this.mMYIntercomListener = listener;
    }

    /**
     * The support flag comes first here, unlike the other paired setters, and is stored as
     * isPTzFlip.
     */
    public void setMYPtzPositionListener(boolean isSupport, MYPtzPositionListener listener) {
        mMYPtzPositionListener = listener;
        isPTzFlip = isSupport;
    }

    /**
     * A null listener is ignored, which leaves any earlier registration under the key in place.
     * Nothing is stored in a field, so clearActivityListeners does not undo this registration.
     */
    public void setSdCardFormatListener(SdCardFormatListener formatListener){
        if (formatListener != null){
            // 注册SD卡格式化结果回调
            WeakListenerManager.register(P2pHandler.KEY_SD_FORMAT, formatListener);
        }
    }

    public void setVideoDefinitionListener(MYSetVideoDefinitionListener listener) {
        mMYSetVideoDefinitionListener = listener;
    }

    /**
     * Drops every listener a screen may have set, so the handler no longer references them.
     * mConnectListenerSelf, mConnectListener, mAudioStartOvertime, mSupportEventEnd, isPTzFlip and
     * mSearchDataZeroTime are left as they are.
     */
    public void clearActivityListeners() {
        mMYGetVideoCallListener = null;
        mMYSetVideoDefinitionListener = null;
        mMYGetVideoDefinitionListener = null;
        mMYIntercomListener = null;
        mMYVoiceMonitorListener = null;
        mMYGetRecordFilesListListener = null;
        mMYGetMoveDetectListListener = null;
        mMYGetDetectEventVideoListener = null;
        mSDStateListener = null;
        setPDSensitivityListener = null;
        getWifiListListener = null;
        mGetVolumeListener = null;
        mSetVolumeListener = null;
        mGetOpticalZoomListener = null;
        mSetOpticalZoomListener = null;
        mOpenWipersListener = null;
        mGetOperatorsAndSignalsListener = null;
        mMYGetTimeZoneListener = null;
        mMYPlaybackListener = null;
        mMYOverexposureListener = null;
        mMYPtzPositionListener = null;
        mBitRateListener = null;
    }
}
