/*
 * Holds shared SDK constants plus a few mutable static values that any code can read or reassign.
 */
package com.belvirex.androidmysdk.live.bean;

import org.jetbrains.annotations.NotNull;

public final class Constant {

    public static final String START_WITH_JA = "JA-";
    public static final String START_WITH_JAA = "JAA-";
    public static final long IMG_BITMAP_PIXELS = 12000000;
    public static final String SHOWED = "已出图";
    public static final String SHOWING = "出图中";
    public static final String ALI = "ALI";
    public static final String BELVIREX = "BELVIREX";
    public static final String SP_FILE_HASH = "belvirex_file_hash";
    public static final String DEFAULT_LAN_P2P_AUTH_NAME = "admin";
    public static final String DEFAULT_LAN_P2P_AUTH_KEY = "YOUR_LAN_P2P_AUTH_KEY";
    /**
     * Used as the request path of CgiApiService.setLocalRtspAuthKey, so changing it changes that
     * endpoint.
     */
    public static final String DEVICE_SET_GET_SETTTINGS = "/goform/getOtherSetttings";

    /**
     * Bind modes numbered 0 to 3.
     */
    public static final int AP_BIND = 0;
    public static final int POSITIVE_SCAN_CODE_BIND = 1;
    public static final int REVERSE_SCAN_CODE_BIND = 2;//反扫
    public static final int WIRED_CODE_BIND = 3;

    /**
     * 通知 tcp ,tutk , rtsp通道 层的回调 连接状态数据
     */
    public static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;

    public static final String SSID = "ssid";//wifi名称

    @NotNull
    public static final Constant INSTANCE = new Constant();

    /**
     * 30 * 1000 * 1000 is 30,000,000, which fits in an int before widening. The field is static,
     * so every caller of INSTANCE shares one value.
     */
    private static long recordingTime = 30 * 1000 * 1000;



    public static boolean TUTK_DISCONNECT_ALL_DEVICE = false;

    /**
     * TOKEN, PACKAGE_NAME and ANDROID_ID start as empty strings and stay empty until something
     * assigns them.
     */
    public static String TOKEN = "";

    public static String PACKAGE_NAME = "";

    public static String ANDROID_ID = "";


    private Constant() {
    }

    public final long getRecordingTime() {
        return recordingTime;
    }

    /**
     * Writes the static field, so the new value applies across the SDK, not just to this instance.
     */
    public final void setRecordingTime(long recordingTime) {
        Constant.recordingTime = recordingTime;
    }


}
