/*
 * Provides lookup and display helpers for cameras. It finds camera objects by uid in the P2P
 * manager, falling back to the RTC manager, and turns device info fields into UI strings and
 * flags. The methods are independent static calls with no state of their own.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class DeviceUtil {

    /**
     * 获取普通设备，找不到时再查找 RTC 设备
     */
    public static Object findCamera(String uid) {
        // P2P cameras come first; the RTC manager is asked only when no P2P camera has this uid,
        // which is why the result is typed Object.
        Object object = getCamera(uid);
        if (object == null) {
            object = RtcCameraManager.getCamera(uid);
        }
        return object;
    }

    public static MYCamera getCamera(String uid) {
        return P2PManager.getInstance().getCameraByUid(uid);
    }

    public static String getCloudStorageStatusText(Context context, NewDeviceInfo info) {
        String text = "";
        // Null info or an empty CSDisplay returns an empty string, and so does a display value not
        // listed in the switch.
        if (info == null || TextUtils.isEmpty(info.getCSDisplay())) {
            return text;
        }
        // A pause state of 1 wins over the display value: CSDisplay "OPEN" with pause state 1
        // gives the on-pause text, not the in-use text.
        if (DeviceListUtil.getInstance().parseToInteger(info.getCloudStoragePauseState()) == 1) {
            text = context.getResources().getString(R.string.cloud_storage_onpause);
            return text;
        }

        switch (info.getCSDisplay()) {
            case "NOT_SUPPORT":
                text = context.getResources().getString(R.string.cloud_storage_exception);
                break;
            case "EXPIRED":
                text = context.getResources().getString(R.string.cloud_storage_expired_);
                break;
            case "EXPIRE_SOON":
                text = context.getResources().getString(R.string.cloud_storage_almost_expired);
                break;
            case "OPEN":
                text = context.getResources().getString(R.string.cloud_storage_using);
                break;
            case "UN_OPEN":
                text = context.getResources().getString(R.string.cloud_storage_buy);
                break;
            default:
                break;
        }
        return text;
    }

    public static String getDeviceVersion(String version) {
        if (version == null) {
            return "";
        }
        // Only "v1" or "V1" count as version one; any other non-null string, even "", returns "new
        // version".
        boolean isV1 = "v1".equals(version) || "V1".equals(version);
        if (isV1) {
            return "";
        }
        return "new version";
    }

    /**
     * 是否存在已登录的设备
     */
    public static boolean isExistCamera(String uid) {
        return null != P2PManager.getInstance().getCameraByUid(uid);
    }

    /**
     * 检查是否是jooan设备
     */
    public static boolean isBelvirexUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // Only the suffix is checked: "AB111A" and "CD11B" pass, while "CD11C" fails.
        if (uid.endsWith("111A")) {
            return true;
        }
        if (uid.endsWith("11B")) {
            return true;
        }
        return false;
    }

    public static boolean removeCamera(MYCamera camera) {
        P2PManager.getInstance().removeCameraByUid(camera.getDeviceId());
        // The result is false whatever the removal did; the camera is removed by its device id.
        return false;
    }

    /**
     * 是否是共享设备
     */
    public static boolean sharedDevice(NewDeviceInfo deviceInfo) {
        // Only relation type 2 counts as shared, and null info returns false.
        return deviceInfo != null && deviceInfo.getRelationType() != -1 && deviceInfo.getRelationType() == 2;
    }
}
