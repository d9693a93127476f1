package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.p2p.P2PManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * State of the Aliyun camera player (AliCameraPlayerActivity): the device, the definition shown,
 * the day picked for card playback and the light / mute / recording flags the buttons show.
 */
public class PlayerEntity {
    /** DEVICE_ID (home page) names a device of the list; DEVICE_INFO (AP mode) carries it whole. */
    public NewDeviceInfo mDeviceInfo;
    /** The device's P2P camera, only in LAN (local) mode, where the stream does not go through Aliyun. */
    public MYCamera mCamera;
    /** StreamVideoQuality: 0 smooth, 1 SD, 2 HD. */
    public int mPreviewDefinition;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** 00:00 of the day shown on the time ruler. */
    public final Calendar selectedDay = Calendar.getInstance();
    public boolean isMute = true;
    public boolean isLightOn = false;
    public boolean isRecording = false;

    public PlayerEntity(Intent intent) {
        String deviceId = intent.getStringExtra("DEVICE_ID");
        if (!TextUtils.isEmpty(deviceId)) {
            mDeviceInfo = MainPageHelper.getDeviceInfoById(deviceId);
        }
        if (mDeviceInfo == null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        }
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            mCamera = P2PManager.getInstance().getCameraByUid(mDeviceInfo.getUId());
        }
        selectedDay.set(Calendar.HOUR_OF_DAY, 0);
        selectedDay.set(Calendar.MINUTE, 0);
        selectedDay.set(Calendar.SECOND, 0);
        selectedDay.set(Calendar.MILLISECOND, 0);
    }
}
