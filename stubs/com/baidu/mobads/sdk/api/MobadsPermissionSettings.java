// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

/** What the SDK may read on the device. */
public final class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean location;
    private static boolean storage;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean v) {
        readDeviceID = v;
    }

    public static void setPermissionLocation(boolean v) {
        location = v;
    }

    public static void setPermissionStorage(boolean v) {
        storage = v;
    }
}
