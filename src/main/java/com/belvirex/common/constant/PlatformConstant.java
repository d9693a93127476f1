/*
 * Gathers per-variant configuration in one place: package names, app keys and secrets in TEST and
 * RELEASE forms (and DEV for one group), and web addresses for agreements, privacy policies, help
 * pages and teaching videos. Literal keys are compile-time constants that callers inline. Most
 * addresses are built when the class initializes, by appending a path to a prefix returned by
 * AppSecretUtils.decrypt. The class declares no methods and picks no variant or environment;
 * callers choose which field to read.
 */
package com.belvirex.common.constant;

import com.belvirex.basic.util.BasicConstants;
import com.belvirex.utils.aes.AppSecretUtils;

/**
 * Subclassing BasicConstants lets callers reach the inherited static constants through
 * PlatformConstant as well, since static members are inherited by name.
 */
public class PlatformConstant extends BasicConstants {


    /**
     * Each static final String initialised from a literal is a compile-time constant, so the
     * compiler copies its value into every class that uses it; changing one requires recompiling
     * those callers, not only this file.
     */
    public static final String ALI_LV_APP_KEY_LIANXIANGHUIYAN = "";


    public static final String ALI_LV_APP_KEY_GOOG_TEST = "";
    public static final String ALI_LV_APP_KEY_GOOG_RELEASE = "";

    public static final String ALI_LV_APP_KEY_YIBAN_TEST = "";
    public static final String ALI_LV_APP_KEY_YIBAN_RELEASE = "";


    public static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";

    public static final String LENOVO_REALIMD = "com.lenovo.ced.smarteye";

    //PAY_APP_KEY
    public static final String LENOVO_PAY_APP_KEY = "";
    //PAY_APP_SECRET
    public static final String LENOVO_PAY_APP_SECRET = "";
    public static final String ALI_LV_APP_Secret_LENOVO_RELEASE = "";


    /**
     * Non-final and not volatile: any code can reassign it at run time, and another thread is not
     * guaranteed to see a new value without other synchronisation.
     */
    public static String ALI_LV_CLIENT_ID = "";


    /**
     * From here the PKG_NAME_* fields are non-final, so unlike the one declared above they are
     * read from this class at run time and can be reassigned by any code.
     */
    public static String PKG_NAME_ZHI_LIAN = "";
    public static String PKG_NAME_MAO_YAN = "com.belvirex.qalink";



    public static String PKG_NAME_DUODUOJIANKONG = "";
    public static String PKG_NAME_GOOGLE = "";
    public static String PKG_NAME_F360 = "";
    public static String PKG_NAME_COWELF = "com.belvirex.cowelf";
    public static String PKG_NAME_ARMYSEECLOUD = "com.belvirex.AndroidArmySeeCloud";
    public static String PKG_NAME_DUYAN = "com.belvirex.leanfu";
    public static String PKG_NAME_ESCANU = "com.lieju.lws.escanu";
    public static String PKG_NAME_YIBAN = "com.ypfun.yiban";
    public static String PKG_NAME_CAM720 = "";
    public static String PKG_NAME_HAOWANG = "com.belvirex.Androidhaowang";
    public static String PKG_NAME_DELI = "com.belvirex.AndroidDeLiCamera";
    public static String PKG_NAME_TCLCAMERA = "com.belvirex.AndroidTclCamera";
    public static String PKG_NAME_MIMAIVISION = "com.belvirex.AndroidMiMaiVision";


    /**
     * Keys and secrets come in RELEASE and TEST pairs per variant, and the order within a pair
     * varies between groups; nothing in this class selects between them.
     */
    public static final String ALI_LV_APP_Secret_MIMAIVISION_RELEASE = "";

    public static final String ALI_LV_APP_KEY_MIMAIVISION_RELEASE = "YOUR_ALI_LV_APP_KEY";
    public static final String ALI_LV_APP_Secret_MIMAIVISION_TEST = "";
    public static final String ALI_LV_APP_KEY_MIMAIVISION_TEST = "YOUR_ALI_LV_APP_KEY";


    public static final String ALI_LV_APP_Secret_TCLCAMERA_RELEASE = "";
    public static final String ALI_LV_APP_KEY_TCLCAMERA_RELEASE = "YOUR_ALI_LV_APP_KEY";
    public static final String ALI_LV_APP_Secret_TCLCAMERA_TEST = "";
    public static final String ALI_LV_APP_KEY_TCLCAMERA_TEST = "YOUR_ALI_LV_APP_KEY";


    public static final String ALI_LV_APP_Secret_MYJL_RELEASE = "";

    public static final String ALI_LV_APP_KEY_MYJL_RELEASE = "";
    public static final String ALI_LV_APP_Secret_MYJL_TEST = "";
    public static final String ALI_LV_APP_KEY_MYJL_TEST = "";


    public static final String ALI_LV_APP_Secret_QAZL_RELEASE = "";
    public static final String ALI_LV_APP_KEY_QAZL_RELEASE = "";
    public static final String ALI_LV_APP_Secret_QAZL_TEST = "";
    public static final String ALI_LV_APP_KEY_QAZL_TEST = "";


    public static final String ALI_LV_APP_SECRET_DELI_RELEASE = "";

    public static final String ALI_LV_APP_KEY_DELI_RELEASE = "YOUR_ALI_LV_APP_KEY";
    public static final String ALI_LV_APP_SECRET_DELI_TEST = "";
    public static final String ALI_LV_APP_KEY_DELI_TEST = "YOUR_ALI_LV_APP_KEY";

    public static final String ALI_LV_APP_Secret_HAOWANG_RELEASE = "";


    public static final String ALI_LV_APP_KEY_HAOWANG_TEST = "YOUR_ALI_LV_APP_KEY";


    public static final String ALI_LV_APP_Secret_HAOWANG_TEST = "";

    public static final String ALI_LV_APP_KEY_HAOWANG_RELEASE = "YOUR_ALI_LV_APP_KEY";


    public static final String ALI_LV_APP_Secret_DUYAN_RELEASE = "";
    public static final String ALI_LV_APP_KEY_DUYAN_RELEASE = "";

    public static final String ALI_LV_APP_Secret_DUYAN_TEST = "";
    public static final String ALI_LV_APP_KEY_DUYAN_TEST = "";

    public static final String ALI_LV_APP_Secret_ESCANU_RELEASE = "";
    public static final String ALI_LV_APP_KEY_ESCANU_RELEASE = "";
    public static final String ALI_LV_APP_Secret_ESCANU_TEST = "";
    public static final String ALI_LV_APP_KEY_ESCANU_TEST = "";

    public static final String ALI_LV_APP_Secret_ARMYSEECLOUD_RELEASE = "";
    public static final String ALI_LV_APP_KEY_ARMYSEECLOUD_RELEASE = "";
    public static final String ALI_LV_APP_Secret_ARMYSEECLOUD_TEST = "";
    public static final String ALI_LV_APP_KEY_ARMYSEECLOUD_TEST = "";


    public static final String ALI_LV_APP_Secret_COWELF_RELEASE = "";
    public static final String ALI_LV_APP_KEY_COWELF_RELEASE = "";
    public static final String ALI_LV_APP_Secret_COWELF_TEST = "";
    public static final String ALI_LV_APP_KEY_COWELF_TEST = "";


    /**
     * The DDJK release secret is declared after the F360 keys below, and no F360 secret fields are
     * declared in this class.
     */
    public static final String ALI_LV_APP_KEY_DDJK_RELEASE = "";
    public static final String ALI_LV_APP_Secret_DDJK_TEST = "";
    public static final String ALI_LV_APP_KEY_DDJK_TEST = "";


    public static final String ALI_LV_APP_KEY_F360_TEST = "";
    public static final String ALI_LV_APP_KEY_F360_RELEASE = "";
    public static final String ALI_LV_APP_Secret_DDJK_RELEASE = "";
    // 统一Secret
    public static final String ALI_LV_APP_Secret_FINGERTIP_DEV = "";
    /**
     * TEST and RELEASE reuse the DEV secret, so editing the DEV literal changes all three; because
     * each is still a constant expression, callers inline whichever value existed when they were
     * compiled.
     */
    public static final String ALI_LV_APP_Secret_FINGERTIP_TEST = ALI_LV_APP_Secret_FINGERTIP_DEV;
    public static final String ALI_LV_APP_Secret_FINGERTIP_RELEASE = ALI_LV_APP_Secret_FINGERTIP_DEV;
    public static final String ALI_LV_APP_KEY_FINGERTIP_DEV = "YOUR_ALI_LV_APP_KEY";
    public static final String ALI_LV_APP_KEY_FINGERTIP_TEST = ALI_LV_APP_KEY_FINGERTIP_DEV;
    /**
     * Unlike the TEST key above, the RELEASE key has its own literal and does not follow edits to
     * the DEV key.
     */
    public static final String ALI_LV_APP_KEY_FINGERTIP_RELEASE = "YOUR_ALI_LV_APP_KEY";



    public static String LXHY_SERVICE_AGREEMENT = "file:///android_asset/lenovo/lenovo_service_agreement.html";

    // 以下地址均以 AppSecretUtils 解密得到的前缀拼接
    /**
     * 服务协议
     */
    public static String QAZL_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/qazl_user_agreement_cn.html";
    /**
     * Each decrypt call runs once, in declaration order, while the class initializes, which
     * happens the first time a non-constant field here is read; if decrypt throws, initialization
     * fails and later reads of these fields fail with it. The _EN field differs from the one above
     * only in its path suffix.
     */
    public static String QAZL_SERVICE_AGREEMENT_EN = AppSecretUtils.decrypt("") + "terms.example/qazl_user_agreement_en.html";
    public static String MYJL_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/myjl_user_agreement_cn.html";

    public static String F360_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/fmr_user_agreement_cn.html";


    public static String COWELF_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/zhongmou_user_agreement_cn.html";
    public static String ARMYSEECLOUD_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/junshiyun_user_agreement_cn.html";
    public static String ESCAN_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/esee_user_agreement_cn.html";
    public static String YIBAN_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/yiban_user_agreement_cn.html";
    public static String FINGERTIP_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/zjkk_user_agreement_cn.html";
    public static String DUODUO_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/ddjk_user_agreement_cn.html";
    public static String DUYAN_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/dy_user_agreement_cn.html";
    public static String HAOWANG_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/hw_user_agreement_cn.html";


    public static String DELI_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/dl_user_agreement_cn.html";
    public static String TCLCAMERA_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/tcl_user_agreement_cn.html";
    public static String MIMAIVISION_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "terms.example/mmsj_user_agreement_cn.html";
    /**
     * 隐私协议
     */
    public static String QAZL_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/qazl_privacy_policy_cn.html";
    public static String QAZL_PRIVACY_AGREEMENT_POLICY_EN = AppSecretUtils.decrypt("") + "terms.example/qazl_privacy_policy_en.html";
    public static String MYJL_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/myjl_privacy_policy_cn.html";
    /**
     * This path sits under partner.example/policy/ rather than terms.example/, yet it still takes
     * the same decrypted prefix.
     */
    public static String LXZH_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "partner.example/policy/lxhy_privacy_policy_cn.html";
    public static String F360_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/fmr_privacy_policy_cn.html";

    public static String COWELF_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/zhongmou_privacy_policy_cn.html";
    public static String ARMYSEECLOUD_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/junshiyun_privacy_policy_cn.html";
    public static String ESCAN_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/esee_privacy_policy_cn.html";
    public static String YIBAN_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/yiban_privacy_policy_cn.html";
    public static String FINGERTIP_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/zjkk_privacy_policy_cn.html";
    public static String DUODUO_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/ddjk_privacy_policy_cn.html";
    public static String DUYAN_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/dy_privacy_policy_cn.html";

    public static String HAOWANG_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/hw_privacy_policy_cn.html";
    public static String DELI_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/dl_privacy_policy_cn.html";
    public static String TCLCAMERA_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/tcl_privacy_policy_cn.html";

    public static String MIAMIVISION_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "terms.example/mmsj_privacy_policy_cn.html";


    /**
     * Built from the decrypted prefix and a help-test.example path, in the same way as the TEST
     * help pages below.
     */
    public static String MAOYAN_TEACHING_VIDEO_DEBUG = AppSecretUtils.decrypt("") + "help-test.example/new_offer/video/qiaoan.mp4";

    public static String MAOYAN_TEACHING_VIDEO_MIAOYAN_DEBUG = AppSecretUtils.decrypt("") + "help-test.example/new_offer/video/miaoyan.mp4";

    public static String MAOYAN_TEACHING_VIDEO_COWELF = "https://help-test.example/new_offer/video/niujingling.mp4";
    public static String MAOYAN_TEACHING_VIDEO_ARMYSEECLOUD = "https://help-test.example/new_offer/video/junshiyun.mp4";


    /**
     * Each help page has a _TEST form and a plain form that differ only in host, help-test.example
     * versus help.example; the caller decides which one to load.
     */
    public static String OFFLINE_WEB_URL_TEST = AppSecretUtils.decrypt("") + "help-test.example/offlineHelp/index.html";
    public static String OFFLINE_WEB_URL = AppSecretUtils.decrypt("") + "help.example/offlineHelp/index.html";
    public static String INDICATOR_WEB_URL_TEST = AppSecretUtils.decrypt("") + "help-test.example/faultLight/index.html";
    public static String INDICATOR_WEB_URL = AppSecretUtils.decrypt("") + "help.example/faultLight/index.html";

    /**
     * These are final but not compile-time constants, because the value comes from a method call:
     * callers read them from this class at run time, and the first such read triggers the static
     * initialization described above.
     */
    public static final String NORMAL_WEB_URL_TEST = AppSecretUtils.decrypt("") + "help-test.example/offlineHelpCommon/index.html";
    public static final String NORMAL_WEB_URL = AppSecretUtils.decrypt("") + "help.example/offlineHelpCommon/index.html";


    public static final String SCAN_OFFLINE_WEB_URL_TEST = AppSecretUtils.decrypt("") + "help-test.example/faultLightDesc/index.html";
    public static final String SCAN_OFFLINE_WEB_URL = AppSecretUtils.decrypt("") + "help.example/faultLightDesc/index.html";


    /**
     * These two addresses carry no variant in their name or path, unlike the agreements above.
     */
    public static String PERSONAL_INFORMATION_LIST_POLICY = AppSecretUtils.decrypt("") + "terms.example/personal_list_cn.html";
    public static String THIRD_PERSONAL_INFORMATION_LIST_POLICY = AppSecretUtils.decrypt("") + "terms.example/share_personal_cn.html";


    /**
     * The first protocol address has no variant suffix, while two variants get their own file
     * through a name in the path.
     */
    public static String FACIAL_RECOGNITION_PROTOCOL = AppSecretUtils.decrypt("") + "terms.example/facial_recognition_protocol.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_ARMYSEECLOUD = AppSecretUtils.decrypt("") + "terms.example/facial_recognition_protocol_junshiyun.html";
    public static String FACIAL_ZHONGMOU_RECOGNITION_PROTOCOL = AppSecretUtils.decrypt("") + "terms.example/facial_recognition_protocol_zhongmou.html";

    /**
     * 夜视影像解释帮助页
     */
    public static String NIGHT_VISION_WEB_URL_TEST = AppSecretUtils.decrypt("") + "help-test.example/night_vision/index.html";
    /**
     * Same _TEST and plain host split as the other help pages.
     */
    public static String NIGHT_VISION_WEB_URL = AppSecretUtils.decrypt("") + "help.example/night_vision/index.html";


}
