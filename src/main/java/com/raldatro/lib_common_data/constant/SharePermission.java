package com.raldatro.lib_common_data.constant;

/** Permission codes an owner grants when sharing a device (share_permissions of the device list). */
public class SharePermission {
    public static final int PERMISSION_201_PLAYBACK_VIDEO = 201;
    public static final int PERMISSION_202_VOICE_INTERCOM = 202;
    public static final int PERMISSION_203_CLOUD_CONTROL = 203;
    public static final int PERMISSION_204_WATCH_CLOUD_STORAGE = 204;
    public static final int PERMISSION_205_ALARM_MSG = 205;
}
