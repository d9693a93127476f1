package com.raldatro.lib_common_data.constant;

/**
 * The device's own web server while the phone is on the device's access point. Its address comes
 * from the setting "belvirex.device.server" (default: the fixed address the device firmware uses).
 */
public class DeviceConstant {
    public static String DEVICE_SERVER_DOMAIN = "http://" + System.getProperty("belvirex.device.server", "10.68.68.22");

    private static String rtspAuth;

    /** Whether the device asks for RTSP authentication ("Y"), as its AP answer said. */
    public static String getRtspAuth() {
        return rtspAuth;
    }

    /** Callers hand over the AP answer's rtsp-auth flag (1 = asked) here; the name is the one they call. */
    public static void setDEVICE_SERVER_DOMAIN(int rtspAuthFlag) {
        rtspAuth = rtspAuthFlag == 1 ? "Y" : "N";
    }
}
