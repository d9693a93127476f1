/*
 * Permission groups as string arrays, used by PermissionHolder.requestPermissions and
 * PermissionUtil.checkPermissions. Groups tied to a newer Android release fix their contents once,
 * when the class loads, from the running SDK level. Where a permission does not exist on older
 * releases, the group is an empty array. checkPermissions treats an empty array as all granted, so
 * a request for that group calls back granted without asking the user.
 */
package com.belvirex.basic.permission;

import android.Manifest;
import android.os.Build;

/**
 * The permission groups the app asks for.
 */
public class PermissionConstant {

    /**
     * Example: on Android 11 (SDK 30) this array is empty, the check loop runs zero times and
     * returns true.
     */
    public static final String[] ANDROID_12_BLE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[0];

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Adding a camera to Wi-Fi: the location lets the app read the current network's name. */
    public static final String[] CONFIG_NETWORK_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};

    /** From Android 13 media are read through READ_MEDIA_*, before through the storage permissions. */
    public static final String[] EXTERNAL_STORAGE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public static final String[] READ_CONTACTS = {Manifest.permission.READ_CONTACTS};

    public static final String[] INSTALL_PERMISSIONS = {Manifest.permission.REQUEST_INSTALL_PACKAGES};

    public static final String[] READ_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Below Android 13 this is empty, so a notification request reports granted at once.
     */
    public static final String[] POST_NOTIFICATIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.POST_NOTIFICATIONS}
            : new String[0];
}
