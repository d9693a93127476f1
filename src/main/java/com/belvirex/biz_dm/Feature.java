package com.belvirex.biz_dm;

/**
 * Feature ids a device reports in its feature list (NewDeviceInfo.getFeatureList(), ids from 2000 on;
 * DeviceConfig reads others of them by number, e.g. 2025 playback pause, 2041 fast playback, 2043 DST).
 * The id of web guard is not written anywhere in this tree; 2050, the next after the highest id the tree
 * names, stands for it until the device list's own id is known.
 */
public enum Feature {
    /** 网页看护 (watching the camera in a web page, WebGuardActivity). */
    WEB_GUARD(2050);

    private final int code;

    Feature(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
