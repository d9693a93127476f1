/*
 * Holds online-check progress in static fields shared by all callers. resetOnlineCheckStatus
 * restores the starting values, and handleSuccessCallback turns the progress code into the online
 * flag. handleErrorCallback shows a toast for responses that carry an error code.
 */
package com.belvirex.biz_dm.util;

import android.text.TextUtils;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;

public class DeviceProgressUtil {
    public static String mOnlineProgress = "1";
    public static int mOnlineCheckTime = 0;
    public static int mWaitForOnlineCheckTime = 0;
    public static boolean mEnableVerify = true;
    public static boolean mDeviceOnline = false;

    /**
     * mEnableVerify is left unchanged by the reset.
     */
    public static void resetOnlineCheckStatus() {
        mOnlineCheckTime = 0;
        mWaitForOnlineCheckTime = 0;
        mDeviceOnline = false;
        mOnlineProgress = "1";
    }

    public static void handleErrorCallback(DeviceAccessProgress entity) {
        // A null or empty error code means there is nothing to show.
        if (TextUtils.isEmpty(entity.getError_code())) {
            return;
        }
        ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(entity));
    }


    public static void handleSuccessCallback() {

        // 只有 "0" 表示设备在线
        switch (mOnlineProgress) {
            // mOnlineProgress must be non-null, because switching on a null String throws. Any
            // code other than 0, 1 or 2 leaves mDeviceOnline unchanged.
            case "0":
                mDeviceOnline = true;
                break;
            case "1":
                mDeviceOnline = false;
                break;
            case "2":
                mDeviceOnline = false;
                break;
        }
    }


}
