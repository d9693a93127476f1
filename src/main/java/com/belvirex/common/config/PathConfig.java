/*
 * Builds the app's on-disk file paths as static strings. init replaces the class-load defaults
 * with a root from FileUtils.getSafeFolderPath, rebuilds the fixed folders from it, and fixes the
 * record path under the DCIM external files directory. The getters then join PATH_ROOT, the phone
 * from AccountManager read at call time, and a device sn or id into snapshot, preset, QR, share,
 * face and screensaver paths. init must run before any getter, or the getters build on the
 * defaults computed when the class loaded. The one folder created here is PATH_ROOT, made on
 * demand in getMainSnapshotDevicePath; other parent folders in returned paths are not created.
 */
package com.belvirex.common.config;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.belvirex.basic.util.FileUtils;
import com.belvirex.common.AccountManager;

import java.io.File;

public class PathConfig {
    /**
     * Null until init stores appRoot, so the defaults below, concatenated at class load, are built
     * before it has a value; init then overwrites them.
     */
    private static String APP_ROOT;
    /**
     * After init this is the safe folder path plus a trailing separator, which getSharePath relies
     * on because it appends the phone without adding its own separator.
     */
    public static String PATH_ROOT = File.separator + APP_ROOT;//外部存储文件保存根目录
    public static String PATH_ERROR_FILE = PATH_ROOT + File.separator + "log" + File.separator + "crash";//错误日志目录
    public static String PATH_APK = PATH_ROOT + File.separator + "apk";//下载apk保存目录
    public static String PATH_FIRMWARE = PATH_ROOT + File.separator + "firmware";//下载的固件保存目录
    /**
     * Empty until init runs; getMoviesPath returns it unchanged, so a call before init yields an
     * empty string.
     */
    public static String PATH_RECORD = "";//视频录像目录
    /**
     * Set by init to PATH_ROOT + "capture" + separator, ending in a separator so a file name can
     * be appended directly.
     */
    public static String CAPTURE = "";//视频截图目录
    public static String PATH_CUSTOM_VOICE = PATH_ROOT + File.separator + "custom_voice/voice.amr";//自定义语音文件

    /**
     * Only assigned in init, so it stays null until init runs.
     */
    public static String SCREENSHOT_PATH_NAME;//获取飞利浦截图路径
    /**
     * Defaults to "account"; init swaps in the phone only when AccountManager.getPhone() is
     * non-empty and never resets it, so PATH_RECORD keeps whichever account was current at init.
     */
    public static String ACCOUNT_NAME = "account";//账号目录名
    private static Application mApplication;

    public static void init(Application application, String appRoot, String screenshotPathName) {
        mApplication = application;
        APP_ROOT = appRoot;
        SCREENSHOT_PATH_NAME = screenshotPathName;
        // The root ends in a separator, and the lines below add another, so these paths contain a
        // doubled separator, which java.io.File collapses when it parses a path.
        PATH_ROOT = FileUtils.getSafeFolderPath(application) + File.separator;
        PATH_ERROR_FILE = PATH_ROOT + File.separator + "log" + File.separator + "crash";
        PATH_FIRMWARE = PATH_ROOT + File.separator + "firmware";
        PATH_ERROR_FILE = PATH_ROOT + File.separator + "log" + File.separator + "crash";
        PATH_APK = PATH_ROOT + File.separator + "apk";
        PATH_CUSTOM_VOICE = PATH_ROOT + File.separator + "custom_voice/voice.amr";
        CAPTURE = PATH_ROOT + "capture" + File.separator;

        // Example: with an empty phone ACCOUNT_NAME stays "account" and PATH_RECORD ends in
        // .../DCIM/account/Record/.
        if (!TextUtils.isEmpty(AccountManager.getPhone())) {
            ACCOUNT_NAME = AccountManager.getPhone();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PATH_RECORD = application.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + ACCOUNT_NAME + "/Record/";
        } else {
            PATH_RECORD = application.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + ACCOUNT_NAME + "/Record/";
        }
        Log.e("PathConfig", "PATH_RECORD = " + PATH_RECORD);
    }


    /**
     * Folder names inserted into the snapshot and preset paths below.
     */
    private static final String TEMP_HEAD = "tempHead";
    private static final String PRESET = "preset_position";

    /**
     * 主截图的父目录
     */
    public static String getMainSnapshotParentPath(String sn) {
        // Adds folder "0" under the device folder; getMainSnapshotPath places its timestamped file
        // here.
        return getMainSnapshotDevicePath(sn) + File.separator + "0";
    }


    public static String getPresetSnapshoTempPath(String sn) {
        // Fixed name temp.jpg, so every call for the same sn returns the same path and each new
        // write to it replaces the previous image.
        return PATH_ROOT + File.separator + PRESET + File.separator + sn + File.separator + "temp.jpg";
    }


    public static String getPresetSnapshotPath(String sn, String position) {
        // position becomes the file name verbatim, with no extension added.
        return PATH_ROOT + File.separator + PRESET + File.separator + sn + File.separator + position;
    }

    /**
     * 球机获取预置位截图的保存路径
     */
    @NonNull
    public static String getBall2MainSnapshotPath(String sn, String preset) {
        // Nests preset_position/sn/preset under the gun folder, so sn appears twice: sn "A1" and
        // preset "3" give .../tempHead/A1/gun/preset_position/A1/3.
        return getGunMainSnapshotParentPath(sn) + File.separator + PRESET + File.separator + sn + File.separator + preset;
    }

    public static String getGunMainSnapshotParentPath(String sn) {
        // gun, gun2 and gun3 are sibling folders under the same device folder, differing only in
        // name.
        return getMainSnapshotDevicePath(sn) + File.separator + "gun";
    }
    public static String getGunMainSnapshotParentPath2(String sn) {
        return getMainSnapshotDevicePath(sn) + File.separator + "gun2";
    }
    public static String getGunMainSnapshotParentPath3(String sn) {
        return getMainSnapshotDevicePath(sn) + File.separator + "gun3";
    }

    @NonNull
    public static String getGunMainSnapshotPath(String sn) {
        // Names the file by millisecond timestamp, so two calls for the same sn within one
        // millisecond return the same path; the gun2 and gun3 variants below follow the same
        // scheme.
        String tempName = System.currentTimeMillis() + ".jpg";
        String tempPath = getGunMainSnapshotParentPath(sn) + File.separator + tempName;
        return tempPath;
    }
    @NonNull
    public static String getGunMainSnapshotPath2(String sn) {
        String tempName = System.currentTimeMillis() + ".jpg";
        String tempPath = getGunMainSnapshotParentPath2(sn) + File.separator + tempName;
        return tempPath;
    }
    @NonNull
    public static String getGunMainSnapshotPath3(String sn) {
        String tempName = System.currentTimeMillis() + ".jpg";
        String tempPath = getGunMainSnapshotParentPath3(sn) + File.separator + tempName;
        return tempPath;
    }

    /**
     * 返回主截图所有目录
     */
    public static String getMainSnapshotDevicePath(String sn) {
        // Creates only PATH_ROOT, and only one level, since mkdir makes no parents; the phone,
        // tempHead and sn folders in the returned path are left to the caller.
        File path = new File(PATH_ROOT);
        if (!path.exists()) {
            // A false result from mkdir and a SecurityException are both ignored, so the path
            // string is returned whether or not the folder exists.
            try {
                path.mkdir();
                Log.e("TAG", "!file.exists()");
            } catch (SecurityException e) {
            }
        }
        // The phone is read on every call, so after an account change these paths point at the new
        // account's folder, unlike PATH_RECORD, fixed at init.
        return PATH_ROOT + File.separator + AccountManager.getPhone() + File.separator + TEMP_HEAD + File.separator + sn;
    }


    @NonNull
    public static String getMainSnapshotPath(String sn) {
        String tempName = System.currentTimeMillis() + ".jpg";
        String tempPath = getMainSnapshotParentPath(sn) + File.separator + tempName;
        return tempPath;
    }

    public static String getQrCodePath(String sn) {
        String tempName = System.currentTimeMillis() + ".png";
        // The QR image sits directly in the phone folder, named by millisecond timestamp with a
        // .png extension.
        String tempPath = PATH_ROOT + File.separator + AccountManager.getPhone() + File.separator + tempName;
        return tempPath;
    }


    public static String getSharePath() {
        // Fixed name share.png, so each write to this path replaces the previous share image.
        String path = PATH_ROOT + AccountManager.getPhone() + File.separator + "share.png";
        return path;
    }

    public static String getFaceTempPath(String faceId) {

        String tempName = faceId + ".jpg";

        // The file name comes only from faceId, so the same faceId always maps to the same file.
        String tempPath = PATH_ROOT + File.separator + AccountManager.getPhone() +File.separator + "faces" + File.separator + tempName;
        return tempPath;
    }

    public static String getMoviesPath() {
        return PATH_RECORD;
    }

    public static String getCustomScreensaver(String id) {
        String tempName = id + ".jpg";
        // Same layout as the face path, under custom_screensaver with id + ".jpg".
        String tempPath = PATH_ROOT + File.separator + AccountManager.getPhone() + File.separator + "custom_screensaver" + File.separator + tempName;
        return tempPath;
    }
}
