/*
 * Keeps one process-wide label naming the screen a cloud-related flow came from, which
 * getCloudFromPage returns. setCloudFromClassName derives the label from a class name by substring
 * matching, and setCloudFromPage overwrites it with any string. Both write the same static field,
 * so the last call wins.
 */
package com.belvirex.biz_am.tracer;

import android.text.TextUtils;
import android.util.Log;

public class EvenTraceHelper {

    /**
     * Starts as "" and keeps its last value until a matching class name or a direct set replaces
     * it.
     */
    private static String cloudFromPage = "";

    public static String getCloudFromPage() {
        return cloudFromPage;
    }

    //设置云来源classname
    public static void setCloudFromClassName(String className) {
        Log.d("EvenTraceHelper", "on activity resume ******** " + className);
        // A null or empty name returns here, and a name that matches no branch below also leaves
        // the previous label in place.
        if (TextUtils.isEmpty(className)) {
            return;
        }
        // Matching uses contains(), and the first matching branch wins.
        // "AliGunBallCameraPlayerNewActivity" also contains "GunBallCameraPlayerNewActivity" and
        // "CameraPlayerNewActivity", but all three sit in this group, so the result is the same.
        // Any class name containing "MessageActivity" gets the message-list label.
        if (className.contains("GunBallCameraPlayerNewFourActivity") ||
                className.contains("GunBallCameraPlayerNewThreeActivity") ||
                className.contains("GunBallCameraPlayerNewActivity") ||
                className.contains("CameraPlayerNewActivity") ||
                className.contains("AliGunBallCameraPlayerNewThreeActivity") ||
                className.contains("AliGunBallCameraPlayerNewActivity") ||
                className.contains("AliCameraPlayerActivity")) {
            cloudFromPage = "直播页";
        } else if (className.contains("GunBallSdPlaybackNewThreeActivity") ||
                className.contains("GunBallSdPlaybackNewActivity") ||
                className.contains("GunBallSdPlaybackNewFourActivity") ||
                className.contains("S3CardPlaybackActivity")) {
            cloudFromPage = "卡回放";
        } else if (className.contains("MessageActivity")) {
            cloudFromPage = "消息列表";
        } else if (className.contains("NewDeviceSettingActivity")) {
            cloudFromPage = "设备设置";
        } else if (className.contains("NewMainDeviceListActivity")) {
            cloudFromPage = "首页";
        } else if (className.contains("CloudVideoListActivity")){
            cloudFromPage = "云回放";
        }
    }

    public static void setCloudFromPage(String cloudFromPage) {
        EvenTraceHelper.cloudFromPage = cloudFromPage;
    }
}
