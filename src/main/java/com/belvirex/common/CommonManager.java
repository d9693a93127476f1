/*
 * Holds the per-app switches as static state and answers which features, links and screens apply
 * to the running app by comparing package names against constants. init stores the host package
 * name in sAppId and the cloud-storage flag, and sets up the helper utilities; initAd stores the
 * ad settings separately. Some predicates read sAppId, some take a package name argument, and the
 * no-argument overloads read the live package name through AppUtil.getApplication(), which needs
 * AppUtil.init (run inside init) first. The two URL getters map a package to its agreement link
 * and fall back by device language.
 */
package com.belvirex.common;

import android.app.Application;

import com.belvirex.basic.util.BasicConstants;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;

import java.util.Locale;

public class CommonManager {

    /**
     * Read only by isLenovoApp(String), and through it by both URL getters and isLenovoApp(); it
     * is a private literal rather than a PlatformConstant entry.
     */
    private static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";//应用包名


    /**
     * Null until init runs, so every constant.equals(sAppId) check is false before then:
     * isOpenWeChatLogin returns true and showHomeInfoAd returns false.
     */
    public static String sAppId;//应用包名

    /**
     * 广告配置
     */
    public static boolean sIsOpenAd;
    /**
     * The ad fields are written only by initAd in this class and keep their default values
     * (false/null) until it is called.
     */
    public static String sAdId;
    public static String sAdAppId;
    public static String sAdExtra;

    /**
     * Overwritten by init, and read through isOpenCloudStorage, which also requires a Chinese
     * device language.
     */
    public static boolean sIsOpenCloudStorage = false;//是否打开云存储

    /**
     * 是否支持微信登陆
     */
    public static boolean isOpenWeChatLogin() {
        // Works as an exclusion list: true for any sAppId not equal to one of these 13 constants,
        // including an unknown package or null. A new app that must not offer this login needs
        // another clause here.
        return !PlatformConstant.PKG_NAME_GOOGLE.equals(sAppId)
                && !PlatformConstant.PKG_NAME_F360.equals(sAppId)
                && !PlatformConstant.PKG_NAME_COWELF.equals(sAppId)
                && !PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(sAppId)
                && !PlatformConstant.PKG_NAME_ESCANU.equals(sAppId)
                && !PlatformConstant.PKG_NAME_YIBAN.equals(sAppId)
                && !PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(sAppId)
                && !BasicConstants.PKG_NAME_FINGERTIP.equals(sAppId)
                && !PlatformConstant.PKG_NAME_DUYAN.equals(sAppId)
                && !PlatformConstant.PKG_NAME_HAOWANG.equals(sAppId)
                && !PlatformConstant.PKG_NAME_DELI.equals(sAppId)
                && !PlatformConstant.PKG_NAME_TCLCAMERA.equals(sAppId)
                && !PlatformConstant.PKG_NAME_MIMAIVISION.equals(sAppId);
    }

    /**
     * 是否默认显示云存储
     */
    public static boolean isDefaultShowCloudStorage(String appId) {
        // The appId argument is ignored; the result is exactly isOpenCloudStorage(), so it depends
        // on both the init flag and the current locale.
        if (!CommonManager.isOpenCloudStorage()) {
            return false;
        }
        return true;
    }

    /**
     * 是否支持境外设备的登陆绑定操作
     * true-支持
     * false-不支持
     */
    public static boolean isSupportOverseasDevice(String appId) {
        // True for one package only; a null appId gives false because equals is called on the
        // constant.
        return PlatformConstant.PKG_NAME_GOOGLE.equals(appId);
    }

    /**
     * 是否展示比特率
     */
    public static boolean isShowBitRate(String appId) {
        // True for exactly two packages; any other value, including null, gives false.
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(appId) || PlatformConstant.PKG_NAME_F360.equals(appId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like its siblings below, calls equals on the constant, so a null argument returns false
     * instead of throwing.
     */
    public static boolean isEscan(String packgeName) {
        if (PlatformConstant.PKG_NAME_ESCANU.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isMiaoyanjingling(String packgeName) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isDuoDuoJianKong(String packgeName) {
        if (PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isF360App(String packgeName) {
        if (PlatformConstant.PKG_NAME_F360.equals(packgeName)) {
            return true;
        }
        return false;
    }

    /**
     * Checks the same constant that isQiaoAn and isShowOfficialWebsiteAddress use.
     */
    public static boolean isRaldaTroApp(String packgeName) {
        return PlatformConstant.PKG_NAME_ZHI_LIAN.equals(packgeName);
    }

    public static boolean isLenovoApp(String packgeName) {
        if (PKG_NAME_LENOVO.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isTCLCamera(String packgeName) {
        if (PlatformConstant.PKG_NAME_TCLCAMERA.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isCowelf(String packgeName) {
        if (PlatformConstant.PKG_NAME_COWELF.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isArmySeeCloud(String packgeName) {
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isDuYan(String packgeName) {
        if (PlatformConstant.PKG_NAME_DUYAN.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isHaoWang(String packgeName) {
        if (PlatformConstant.PKG_NAME_HAOWANG.equals(packgeName)) {
            return true;
        }
        return false;
    }

    public static boolean isDeli() {
        // Unlike isMiMaiVision and isTCLCamera, any exception from AppUtil.getApplication()
        // reaches the caller here.
        String pkgName = AppUtil.getApplication().getPackageName();
        if (PlatformConstant.PKG_NAME_DELI.equals(pkgName)) {
            return true;
        }
        return false;
    }

    public static boolean isFingertip(String packgeName) {
        if (BasicConstants.PKG_NAME_FINGERTIP.equals(packgeName)) {
            return true;
        }
        return false;
    }

    /**
     * Checks run top to bottom and the first match wins; each package maps to its own constant. An
     * unmatched or null package falls through to the language check below. The same package order
     * is repeated in getPrivacyAgreementPolicyUrl, so a new app needs a branch in both.
     */
    public static String getServiceAgreementUrl(String packgeName) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(packgeName)) {
            return PlatformConstant.MYJL_SERVICE_AGREEMENT;
        }
        if (CommonManager.isLenovoApp(packgeName)) {
            return PlatformConstant.LXHY_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_F360.equals(packgeName)) {
            return PlatformConstant.F360_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(packgeName)) {
            return PlatformConstant.COWELF_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(packgeName)) {
            return PlatformConstant.ARMYSEECLOUD_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_ESCANU.equals(packgeName)) {
            return PlatformConstant.ESCAN_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_YIBAN.equals(packgeName)) {
            return PlatformConstant.YIBAN_SERVICE_AGREEMENT;
        }
        if (BasicConstants.PKG_NAME_FINGERTIP.equals(packgeName)) {
            return PlatformConstant.FINGERTIP_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(packgeName)) {
            return PlatformConstant.DUODUO_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_DUYAN.equals(packgeName)) {
            return PlatformConstant.DUYAN_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_DELI.equals(packgeName)) {
            return PlatformConstant.DELI_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_HAOWANG.equals(packgeName)) {
            return PlatformConstant.HAOWANG_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_TCLCAMERA.equals(packgeName)) {
            return PlatformConstant.TCLCAMERA_SERVICE_AGREEMENT;
        }
        if (PlatformConstant.PKG_NAME_MIMAIVISION.equals(packgeName)) {
            return PlatformConstant.MIMAIVISION_SERVICE_AGREEMENT;
        }
        // Locale is read at call time: a default locale of zh_CN gives language "zh" and the
        // Chinese link, while en_US gives "en" and the _EN link.
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            return PlatformConstant.QAZL_SERVICE_AGREEMENT;
        }
        return PlatformConstant.QAZL_SERVICE_AGREEMENT_EN;
    }

    /**
     * Mirrors getServiceAgreementUrl branch for branch, returning privacy-policy constants, with
     * the same locale fallback at the end.
     */
    public static String getPrivacyAgreementPolicyUrl(String packgeName) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(packgeName)) {
            return PlatformConstant.MYJL_PRIVACY_AGREEMENT_POLICY;
        }
        if (CommonManager.isLenovoApp(packgeName)) {
            return PlatformConstant.LXZH_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_F360.equals(packgeName)) {
            return PlatformConstant.F360_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(packgeName)) {
            return PlatformConstant.COWELF_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(packgeName)) {
            return PlatformConstant.ARMYSEECLOUD_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_ESCANU.equals(packgeName)) {
            return PlatformConstant.ESCAN_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_YIBAN.equals(packgeName)) {
            return PlatformConstant.YIBAN_PRIVACY_AGREEMENT_POLICY;
        }
        if (BasicConstants.PKG_NAME_FINGERTIP.equals(packgeName)) {
            return PlatformConstant.FINGERTIP_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(packgeName)) {
            return PlatformConstant.DUODUO_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_DUYAN.equals(packgeName)) {
            return PlatformConstant.DUYAN_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_DELI.equals(packgeName)) {
            return PlatformConstant.DELI_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_HAOWANG.equals(packgeName)) {
            return PlatformConstant.HAOWANG_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_TCLCAMERA.equals(packgeName)) {
            return PlatformConstant.TCLCAMERA_PRIVACY_AGREEMENT_POLICY;
        }
        if (PlatformConstant.PKG_NAME_MIMAIVISION.equals(packgeName)) {
            return PlatformConstant.MIAMIVISION_PRIVACY_AGREEMENT_POLICY;
        }
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            return PlatformConstant.QAZL_PRIVACY_AGREEMENT_POLICY;
        }
        return PlatformConstant.QAZL_PRIVACY_AGREEMENT_POLICY_EN;
    }


    /**
     * 是否显示云存储
     */
    public static boolean isOpenCloudStorage() {
        // Both conditions must hold: after init(app, path, true) on a device whose language is
        // "en", this returns false.
        String locale = Locale.getDefault().getLanguage();
        boolean isChinese = "zh".equalsIgnoreCase(locale);
        return sIsOpenCloudStorage && isChinese;
    }

    /**
     * 是否显示官方网址
     */
    public static boolean isShowOfficialWebsiteAddress() {
        String locale = Locale.getDefault().getLanguage();
        boolean isChinese = "zh".equalsIgnoreCase(locale);
        // The first check uses sAppId while isMiMaiVision reads the live package name, and either
        // one is enough only when the device language is Chinese.
        return (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(sAppId) || isMiMaiVision()) && isChinese;
    }

    /**
     * 是否有专属的家庭页信息广告条目
     */
    public static boolean showHomeInfoAd() {
        // True for exactly four packages; false before init because sAppId is still null.
        return PlatformConstant.PKG_NAME_MAO_YAN.equals(sAppId) ||
                PlatformConstant.PKG_NAME_COWELF.equals(sAppId) ||
                PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(sAppId) ||
                PlatformConstant.PKG_NAME_DUYAN.equals(sAppId);
    }

    /**
     * 是否显示我的页面头部样式
     */
    public static boolean showMineTopPersonInfo() {
        return PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(sAppId);
    }

    /**
     * 根据当前应用包名判断
     */
    public static boolean isArmySeeCloud() {
        // These no-argument overloads read the package name from AppUtil's application at call
        // time instead of sAppId, then reuse the matching single-argument predicate.
        String pkgName = AppUtil.getApplication().getPackageName();
        return isArmySeeCloud(pkgName);
    }

    /**
     * 根据当前应用包名判断
     */
    public static boolean isCowelf() {
        String pkgName = AppUtil.getApplication().getPackageName();
        return isCowelf(pkgName);
    }

    /**
     * 根据当前应用包名判断
     */
    public static boolean isLenovoApp() {
        String pkgName = AppUtil.getApplication().getPackageName();
        return isLenovoApp(pkgName);
    }

    /**
     * 根据当前应用包名判断
     */
    public static boolean isDuYan() {
        String pkgName = AppUtil.getApplication().getPackageName();
        return isDuYan(pkgName);
    }

    /**
     * 根据当前应用包名判断
     */
    public static boolean isHaoWang() {
        String pkgName = AppUtil.getApplication().getPackageName();
        return isHaoWang(pkgName);
    }

    /**
     * 根据当前应用包名判断
     */
    public static boolean isQiaoAn() {
        String pkgName = AppUtil.getApplication().getPackageName();
        // Compares against the same constant as isRaldaTroApp, but inline instead of delegating to
        // it.
        return PlatformConstant.PKG_NAME_ZHI_LIAN.equals(pkgName);
    }

    public static boolean isMiMaiVision() {
        // Any exception while getting the application or its package name yields false, so
        // isShowOfficialWebsiteAddress can call this without its own guard.
        try {
            String pkgName = AppUtil.getApplication().getPackageName();
            return PlatformConstant.PKG_NAME_MIMAIVISION.equals(pkgName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 根据当前应用包名判断
     */
    public static boolean isTCLCamera() {
        // Same guard as isMiMaiVision: any exception gives false rather than propagating.
        try {
            String pkgName = AppUtil.getApplication().getPackageName();
            return PlatformConstant.PKG_NAME_TCLCAMERA.equals(pkgName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts true; nothing in this class changes it.
     */
    public static boolean isPeelALiLogin = true;

    public static boolean isOppoPush;
    public static boolean isMessageClick;
    /**
     * A compile-time constant false, so code that branches on it is fixed at compile time and
     * cannot be switched at runtime.
     */
    public static final boolean isLoginCheckVerifyCode = false;

    /**
     * 应用初始化
     *
     * @param app            {@link Application}
     * @param sanboxFilePath 沙盒文件路径
     * @param openCloudStorage 是否开启云存储
     */
    public static void init(Application app, String sanboxFilePath, boolean openCloudStorage) {
        // sAppId must be set before PathConfig.init, which receives it as an argument;
        // AppUtil.init must run before any predicate that calls AppUtil.getApplication().
        sAppId = app.getPackageName();
        sIsOpenCloudStorage = openCloudStorage;
        AppUtil.init(app);
        NetworkUtil.init(app);
        PathConfig.init(app, sAppId, sanboxFilePath);
    }

    /**
     * 广告初始化
     *
     * @param isOpen 是否开启广告
     * @param adId 广告id
     * @param appId 广告appId
     * @param extra 附加参数
     */
    public static void initAd(boolean isOpen, String adId, String appId, String extra) {
        // Independent of init and can be called at any time; each call replaces all four values,
        // and null strings are stored as given.
        sIsOpenAd = isOpen;
        sAdId = adId;
        sAdAppId = appId;
        sAdExtra = extra;
    }

}
