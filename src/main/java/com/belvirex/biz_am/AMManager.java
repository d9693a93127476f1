/*
 * Stores the credentials one build of the app uses. init picks a setup routine by comparing the
 * package name against a fixed list of constants. That routine fills the shared static sAliAppKey
 * and, in most cases, sAliAppSecret, choosing one of two value sets by the isOnline flag. Other
 * code reads these public static fields afterwards, so init has to run before them. The
 * three-argument overload also records a WeChat app id once the key and secret are set.
 */
package com.belvirex.biz_am;

import com.belvirex.basic.util.BasicConstants;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.utils.aes.AppSecretUtils;

public class AMManager {

    /**
     * Filled by the per-package routines below and never read back inside this class, so callers
     * read it directly after init.
     */
    public static String sAliAppKey = "";
    /**
     * Left untouched by initQiaoanzhilianGp, initF360 and initYiBan, so after one of those it
     * keeps whatever an earlier call stored.
     */
    public static String sAliAppSecret = "";

    /**
     * Written only by the three-argument init; the two-argument overload never changes it.
     */
    public static String sWeChatAppId = "";

    public static Boolean isAliLVInitFinished = false;

    /**
     * Delegates first, so sWeChatAppId is written after the key and secret; the package dispatch
     * itself never sees wechatAppId.
     */
    public static void init(boolean isOnline, String wechatAppId, String packageName) {
        init(isOnline, packageName);
        sWeChatAppId = wechatAppId;
    }

    /**
     * Only the first matching branch runs. Each comparison calls equals on the constant, so a null
     * or unrecognised packageName matches nothing and every field keeps its prior value.
     */
    public static void init(boolean isOnline, String packageName) {
        if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(packageName)) {
            initQiaoanzhilian(isOnline);
        } else if (PlatformConstant.PKG_NAME_MAO_YAN.equals(packageName)) {
            initMiaoyanjingling(isOnline);
        } else if (PlatformConstant.PKG_NAME_GOOGLE.equals(packageName)) {
            initQiaoanzhilianGp(isOnline);
        } else if (PlatformConstant.PKG_NAME_F360.equals(packageName)) {
            initF360(isOnline);
        } else if ("com.belvirex.smarteye.lenovo".equals(packageName)) {
            initLianxianghuiyan();
        } else if (PlatformConstant.PKG_NAME_COWELF.equals(packageName)) {
            initCowelf(isOnline, false);
        } else if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(packageName)) {
            initArmySeeCloud(isOnline, false);
        } else if (PlatformConstant.PKG_NAME_ESCANU.equals(packageName)) {
            initEscanu(isOnline);
        } else if (PlatformConstant.PKG_NAME_YIBAN.equals(packageName)) {
            initYiBan(isOnline);
        } else if (PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(packageName)) {
            initDuoDuoJianKong(isOnline);
        } else if (PlatformConstant.PKG_NAME_DUYAN.equals(packageName)) {
            initDuYan(isOnline);
        } else if (BasicConstants.PKG_NAME_FINGERTIP.equals(packageName)) {
            initFingertip(isOnline);
        } else if (PlatformConstant.PKG_NAME_HAOWANG.equals(packageName)) {
            initHaoWang(isOnline);
        } else if (PlatformConstant.PKG_NAME_DELI.equals(packageName)) {
            initDeli(isOnline);
        } else if (PlatformConstant.PKG_NAME_TCLCAMERA.equals(packageName)) {
            initTCLCamera(isOnline);
        } else if (PlatformConstant.PKG_NAME_MIMAIVISION.equals(packageName)) {
            initMIMAVISION(isOnline);
        }
    }

    /**
     * Chooses the online or offline pair, and each value is produced by AppSecretUtils.decrypt
     * before being stored.
     */
    public static void initQiaoanzhilian(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        } else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    public static void initMiaoyanjingling(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        } else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    /**
     * Assigns the key alone; the secret field is not written here.
     */
    public static void initQiaoanzhilianGp(boolean isOnline) {
        if (isOnline)
            sAliAppKey = AppSecretUtils.decrypt("");
        else
            sAliAppKey = AppSecretUtils.decrypt("");
    }

    public static void initF360(boolean isOnline) {
        if (isOnline)
            sAliAppKey = AppSecretUtils.decrypt("");
        else
            sAliAppKey = AppSecretUtils.decrypt("");
    }

    /**
     * Has no online flag, so both environments get the same key, and the secret is assigned as a
     * literal without passing through decrypt.
     */
    private static void initLianxianghuiyan() {
        sAliAppKey = AppSecretUtils.decrypt("");
        sAliAppSecret = "";
    }

    /**
     * isStart comes from the caller; init always passes false.
     */
    public static void initCowelf(boolean isOnline, boolean isStart) {
        if (isOnline) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        } else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    public static void initArmySeeCloud(boolean isOnline, boolean isStart) {
        if (isOnline) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        } else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    public static void initEscanu(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        } else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    public static void initYiBan(boolean isOnline) {
        if (isOnline)
            sAliAppKey = AppSecretUtils.decrypt("");
        else
            sAliAppKey = AppSecretUtils.decrypt("");
    }

    public static void initDuoDuoJianKong(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        } else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    public static void initDuYan(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        } else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    /**
     * This routine and the four after it assign literals directly in both branches, without
     * calling AppSecretUtils.decrypt.
     */
    public static void initFingertip(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = "";
            sAliAppSecret = "";
        } else {
            sAliAppKey = "";
            sAliAppSecret = "";
        }
    }

    public static void initHaoWang(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = "";
            sAliAppSecret = "";
        } else {
            sAliAppKey = "";
            sAliAppSecret = "";
        }
    }

    public static void initDeli(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = "";
            sAliAppSecret = "";
        } else {
            sAliAppKey = "";
            sAliAppSecret = "";
        }
    }

    public static void initTCLCamera(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = "";
            sAliAppSecret = "";
        } else {
            sAliAppKey = "";
            sAliAppSecret = "";
        }
    }

    /**
     * Last branch of the dispatch; a package name that matches none of the earlier ones leaves all
     * fields unchanged.
     */
    public static void initMIMAVISION(boolean isOnline) {
        if (isOnline) {
            sAliAppKey = "";
            sAliAppSecret = "";
        } else {
            sAliAppKey = "";
            sAliAppSecret = "";
        }
    }
}
