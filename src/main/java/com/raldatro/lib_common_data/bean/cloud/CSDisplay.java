/*
 * Classifies a cloud-storage status string into the groups the UI checks: opened, not opened,
 * expired, unsupported and thumbnail-eligible. Every string check first returns false for null or
 * empty input through TextUtils.isEmpty, then compares case-insensitively against the constants,
 * so "open" and "OPEN" both match. The groups overlap: EXPIRE_SOON counts as opened, and EXPIRED
 * counts both as not-opened-or-expired and as opened-including-expired.
 */
package com.raldatro.lib_common_data.bean.cloud;

import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class CSDisplay {

    public static final String OPEN = "OPEN";//开启
    public static final String UN_OPEN = "UN_OPEN";//未开启
    public static final String NOT_SUPPORT = "NOT_SUPPORT";//不支持
    public static final String EXPIRE_SOON = "EXPIRE_SOON";//套餐即将到期
    public static final String EXPIRED = "EXPIRED";//套餐过期


    /**
     * 服务状态是否未开通或者已过期
     *
     * @return true 表示未开通或者已过期 false 其他情况
     */
    public static boolean vasNotOpenedOrExpired(String cs_diaplay) {
        // For example "expired" gives true and "EXPIRE_SOON" gives false, because an ending plan
        // still counts as opened.
        return !TextUtils.isEmpty(cs_diaplay)
                && (cs_diaplay.equalsIgnoreCase(UN_OPEN) || cs_diaplay.equalsIgnoreCase(EXPIRED));
    }

    /**
     * 服务状态是否未开通
     *
     * @return true 表示未开通  false 其他情况
     */
    public static boolean vasNotOpened(String cs_diaplay) {
        return !TextUtils.isEmpty(cs_diaplay) && cs_diaplay.equalsIgnoreCase(UN_OPEN);
    }

    /**
     * 服务状态是否已开通（开启或即将到期）
     *
     * @return true 表示已开通 false 其他情况
     */
    public static boolean vasOpened(String cs_diaplay) {
        // Unlike vasOpenedTure, which accepts OPEN alone, this also accepts EXPIRE_SOON.
        return !TextUtils.isEmpty(cs_diaplay) && (cs_diaplay.equalsIgnoreCase(OPEN) || cs_diaplay.equalsIgnoreCase(EXPIRE_SOON));
    }

    /**
     * 服务状态是否开启
     *
     * @return true 表示开启
     */
    public static boolean vasOpenedTure(String cs_diaplay) {
        return !TextUtils.isEmpty(cs_diaplay) && cs_diaplay.equalsIgnoreCase(OPEN);
    }

    /**
     * 服务状态是否开启（包含过期和各时间段的开启）
     */
    public static boolean vasOpenedIncludeExpired(String cs_display) {
        // The literals have the same text as OPEN, EXPIRE_SOON and EXPIRED, so only UN_OPEN,
        // NOT_SUPPORT, other strings and empty input give false.
        return !TextUtils.isEmpty(cs_display) && ("OPEN".equalsIgnoreCase(cs_display) || "EXPIRE_SOON".equalsIgnoreCase(cs_display) || "EXPIRED".equalsIgnoreCase(cs_display));
    }

    /**
     * 是否不支持云存
     */
    public static boolean vasUnSupport(NewDeviceInfo newDeviceInfo) {
        // Calling equalsIgnoreCase on the constant makes a null status give false, but a null
        // newDeviceInfo throws NullPointerException.
        return NOT_SUPPORT.equalsIgnoreCase(newDeviceInfo.getCSDisplay());
    }

    /**
     * 仅开启或者即将到期才显示云存缩略图和右上角云存图标
     *
     * @param cs_diaplay
     * @return true OPEN或者EXPIRE_SOON  false 其他情况
     */
    public static boolean showThumbnail(String cs_diaplay) {
        // Gives the same answer as vasOpened for every input.
        return !TextUtils.isEmpty(cs_diaplay) && (cs_diaplay.equalsIgnoreCase(OPEN) || cs_diaplay.equalsIgnoreCase(EXPIRE_SOON));
    }


}
