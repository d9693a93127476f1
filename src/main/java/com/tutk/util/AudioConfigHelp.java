/*
 * Sets the system AudioManager and the Camera's native sound sources for three cases: two-way
 * audio, listen only and talk only. The two-way and talk-only paths ask HeadsetPlugMonitor for the
 * first headset-type output. From its kind they choose the mode, speakerphone, Bluetooth SCO state
 * and the capture and playback sources. Listen-only ignores attached devices. Each method sets
 * AudioManager state before its Camera calls and keeps no state between calls.
 */
package com.tutk.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.MYApplication;
import com.belvirex.sdk.logger.LogUtils;
import com.tutk.IOTC.Camera;

public class AudioConfigHelp {
    /**
     * 双开并且双向语音
     */
    @RequiresApi(api = 23)
    public static void setListenerAndSpeakConfig() {
        // 系统提供的获取系统音频管理者对象
        AudioManager audioManager = (AudioManager) MYApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Only the first headset-type output that getDevices reports is used. A null result,
        // meaning no headset, falls through to the final else branch.
        HeadsetPlugMonitor.Device device = HeadsetPlugMonitor.getAnyHeadsetConnected(MYApplication.getContext());
        // Capture gain defaults to 1.0, and the two listed models get 1.68. That value feeds every
        // capture call in this method except the Samsung speakerphone case, which passes 2.0
        // directly.
        float mic_level = 1.0f;

        String myDevice = Build.MODEL;
        if(TextUtils.equals(myDevice,"V2118A") || TextUtils.equals(myDevice,"V2199A")) {
            mic_level = 1.68f;
        }

        // Kinds without their own branch here, such as BLUETOOTH_A2DP and OTHER, reach the general
        // branch. For example, an A2DP-only headset leaves the speakerphone on.
        if (device != null && device.kind == HeadsetPlugMonitor.Device.Kind.BLUETOOTH_SCO) {
            LogUtils.i("AudioConfigHelp", "双向语音-蓝牙耳机");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//蓝牙是AudioManager.MODE_IN_COMMUNICATION
            audioManager.setSpeakerphoneOn(false);
            // Only this branch starts and enables Bluetooth SCO. Every other branch stops and
            // disables it, so moving from a Bluetooth headset to any other route tears the SCO
            // link down.
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            //麦克设置,采集源为7
            Camera.TK_setSoundToDeviceCaptureSource(7, mic_level, true);
            Camera.TK_setSoundToPhonePlaySource(0, 1, true);

        } else if (device != null && device.kind == HeadsetPlugMonitor.Device.Kind.USB_HEADSET) {
            LogUtils.i("AudioConfigHelp", "双向语音-USB耳机");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            //USB引用的模式为AudioManager.MODE_IN_COMMUNICATION
            //麦克设置,采集源为7
            Camera.TK_setSoundToDeviceCaptureSource(7, mic_level, true);
            // USB takes playback source 3, the same value listen-only uses. The Bluetooth, wired
            // and general cases take 0.
            Camera.TK_setSoundToPhonePlaySource(3, 1, true);

        } else if (device != null && (device.kind == HeadsetPlugMonitor.Device.Kind.WIRED_HEADSET || device.kind == HeadsetPlugMonitor.Device.Kind.WIRED_HEADPHONES)) {
            LogUtils.i("AudioConfigHelp", "双向语音-有线耳机");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            //麦克设置,采集源为7
            Camera.TK_setSoundToDeviceCaptureSource(7, mic_level, true);
            Camera.TK_setSoundToPhonePlaySource(0, 1, true);
        } else {
            LogUtils.i("AudioConfigHelp", "双向语音-一般情况");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // The speakerphone is turned on only when no matched headset is present, which sends
            // playback to the loudspeaker.
            audioManager.setSpeakerphoneOn(true);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            Camera.TK_setSoundToPhonePlaySource(0, 1, true);
            //三星麦克风加高
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                Camera.TK_setSoundToDeviceCaptureSource(7, 2.0f, true);
            } else {
                Camera.TK_setSoundToDeviceCaptureSource(7, mic_level, true);
            }
        }

    }

    /**
     * 单开监听
     */
    public static void setListenerConfig(boolean enableVolumeAdjust) {
        // Listen-only always uses MODE_NORMAL with the speakerphone and SCO off, whatever device
        // is attached. enableVolumeAdjust is forwarded as the last argument, where the other
        // methods always pass a fixed value.
        LogUtils.i("AudioConfigHelp", "单开监听");
        // 系统提供的获取系统音频管理者对象
        AudioManager audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        //单向语音使用AudioManager.MODE_NORMAL
        Camera.TK_setSoundToPhonePlaySource(3, 1, enableVolumeAdjust);
    }

    /**
     * 单开对讲
     */
    @RequiresApi(api = 23)
    public static void setSpeakConfig() {
        AudioManager audioManager = (AudioManager) MYApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        HeadsetPlugMonitor.Device device = HeadsetPlugMonitor.getAnyHeadsetConnected(MYApplication.getContext());
        // Talk-only uses MODE_NORMAL, not MODE_IN_COMMUNICATION. It never applies the per-model
        // mic_level. Wired and USB headsets fall to the else branch here, unlike in the two-way
        // setup.
        if (device != null && device.kind == HeadsetPlugMonitor.Device.Kind.BLUETOOTH_SCO) {
            LogUtils.i("AudioConfigHelp", "单开对讲-蓝牙耳机");
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            //麦克设置,采集源为7
            Camera.TK_setSoundToDeviceCaptureSource(7, 1.0f, false);
        } else {
            LogUtils.i("AudioConfigHelp", "单开对讲-一般情况");
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            // Outside Bluetooth SCO, capture switches to source 1 with gain 2.0, while the SCO
            // branch uses source 7 with gain 1.0.
            Camera.TK_setSoundToDeviceCaptureSource(1, 2.0f, false);
        }
    }
}
