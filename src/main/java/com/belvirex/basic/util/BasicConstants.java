/*
 * Gathers app-wide string settings in one holder: screen entry keys, URL scheme prefixes, per-app
 * package names, placement ids, device server hosts, and addresses for verification, tutorial,
 * agreement and SD-card pages. Most fields are mutable statics, so any code can reassign them at
 * runtime and every later read sees the new value. The final literals are compile-time constants
 * copied into callers when those compile. The device server fields and verification URLs are
 * computed once during class initialization, so if AppSecretUtils.decrypt throws there, first use
 * of the class fails with ExceptionInInitializerError.
 */
package com.belvirex.basic.util;

import com.belvirex.utils.aes.AppSecretUtils;
import com.raldatro.lib_common_data.constant.DeviceConstant;

public class BasicConstants {
    /**
     * 启动main activity
     */
    public static final String LAUNCH_MAINACTIVITY = "Launch_MainActiviy";
    /**
     * Each entry key's value is the same text as its identifier; changing the literal changes the
     * key that is sent and matched, while renaming the field alone does not.
     */
    public static final String FLOW_ENTRY = "FLOW_ENTRY";
    public static final String CLOUD_STORAGE_ENTRY = "CLOUD_STORAGE_ENTRY";
    public static final String AI_ANALYSIS_ENTRY = "AI_ANALYSIS_ENTRY";

    /**
     * HTTP and HTTPS already end in ://, so a full base address is formed by appending only the
     * host, for example HTTPS followed by host:port.
     */
    public static final String HTTP = "http://";
    public static final String HTTP_SCHEME = "";
    public static final String HTTPS = "https://";
    public static final String HTTPS_SCHEME = "";
    /**
     * Unlike the HTTP prefixes, MQTT_SCHEME is not final, so it can be replaced at runtime; code
     * that stored the old value earlier keeps that value.
     */
    public static String MQTT_SCHEME = "ssl://";

    /**
     * 全局信息AES加密的KEY
     */
    public static final String GLOBAL_INFO_AES_KEY = "";

    /**************************** 对外产品包名 Start ************************************/

    //产品对应包名
    public static String PKG_NAME_MAO_YAN = "com.belvirex.qalink";
    /**
     * Holds the same package string as PKG_NAME_MAO_YAN, so a package comparison against either
     * field gives the same result.
     */
    public static String PKG_NAME_MIAOYAN = "com.belvirex.qalink";
    public static String PKG_NAME_COWELF = "com.belvirex.cowelf";
    /**
     * Holds the same value as PKG_NAME_FINGERTIP below, so both fields match the same installed
     * package.
     */
    public static String PKG_NAME_ZHIJIAN = "com.belvirex.fingertip";
    public static String PKG_NAME_ZHI_LIAN = "";
    //this flavour (duoduojiankong): the package the app is built and runs under here
    public static String PKG_NAME_DUODUOJIANKONG = "com.belvirex.qiaoanzhilian";
    /**
     * This is the only final field in the package block, so it is inlined into users at compile
     * time and cannot be reassigned like its neighbours.
     */
    public static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";
    public static String PKG_NAME_DUYAN = "com.belvirex.leanfu";
    public static String PKG_NAME_ARMYSEECLOUD = "com.belvirex.AndroidArmySeeCloud";
    public static String PKG_NAME_HAOWANG = "com.belvirex.Androidhaowang";
    public static String PKG_NAME_DELI = "com.belvirex.AndroidDeLiCamera";
    public static String PKG_NAME_F360 = "";
    public static String PKG_NAME_TCLCAMERA = "com.belvirex.AndroidTclCamera";
    public static String PKG_NAME_YIBAN = "com.ypfun.yiban";
    public static String PKG_NAME_FINGERTIP = "com.belvirex.fingertip";
    public static String PKG_NAME_ESCANU = "com.lieju.lws.escanu";
    public static String PKG_NAME_MIMAIVISION = "com.belvirex.AndroidMiMaiVision";
    public static String PKG_NAME_GOOGLE = "";
    /**************************** 对外产品包名 End ************************************/

    /******************************* appKey Start ****************************************/
    //公司媒体聚合id
    public static final String BELVIREX_PLACEMENTID = "";
    //各产品的媒体聚合id
    public static final String MIAOYAN_PLACEMENTID = "";
    public static final String FINGER_TIP_PLACEMENTID = "";
    public static final String DUO_DUO_PLACEMENTID = "";
    public static final String HOME_PLAYER = "home-player";
    public static final String DUYAN_PLACEMENTID = "";
    public static final String HAOWANG_PLACEMENTID = "";
    public static final String DELI_PLACEMENTID = "";
    public static final String TCLCAMERA_PLACEMENTID = "";
    public static final String MIMAIVISION_PLACEMENTID = "";
    public static final String COWELF_PLACEMENTID = "";
    public static final String LENOVO_PLACEMENTID = "";

    /***************************** appKey End ******************************************/

    /***************************  配置的设置信息 Start  ************************************/

    public static final String SETTING_PRD = "";
    public static final String SETTING_TEST = "";
    /**
     * 设备服务器的主域名
     */
    public static String DEVICE_DOMAIN_HOST = "10.68.68.22";
    //初始化设备服务器（隐藏的地址不解出：取设备 Web 服务的设置 DeviceConstant.DEVICE_SERVER_DOMAIN）
    public static String DEVICE_SERVER_DOMAIN_NEW = DeviceConstant.DEVICE_SERVER_DOMAIN;

    /**
     * NEW and OLD both take DeviceConstant.DEVICE_SERVER_DOMAIN when the class initializes, so
     * they start equal; being non-final, either can be repointed later without affecting the
     * other.
     */
    public static String DEVICE_SERVER_DOMAIN_OLD = DeviceConstant.DEVICE_SERVER_DOMAIN;
    /**
     * Appends port 9898 to the base domain, so a domain of host gives host:9898; it carries no
     * scheme and is fixed at initialization, so later changes to NEW or OLD do not update it.
     */
    public static String DEVICE_SERVER_DOMAIN_9898 = DeviceConstant.DEVICE_SERVER_DOMAIN + ":9898";

    /**
     * web端验证码页面的url
     */
    public static String WEB_VERIFICATION_URL_TEST = AppSecretUtils.decrypt("") + "pay-test.vendor-cloud.example/verify_code/index.html";
    /**
     * Test and production differ only in the host that follows the decrypted prefix; decrypt runs
     * once per field during class initialization, and its result is joined to the path by plain
     * concatenation.
     */
    public static String WEB_VERIFICATION_URL = AppSecretUtils.decrypt("") + "pay.vendor-cloud.example/verify_code/index.html";

    /***************************  配置的设置信息 End  ************************************/


    /***************************  服务条款  ***************************************/
    // 各产品视频教程链接
    public static String MAOYAN_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/qiaoan.mp4";
    /**
     * Debug entries point at the test host; in this group only MAOYAN_TEACHING_VIDEO_RELEASE
     * points at the production host.
     */
    public static String MAOYAN_TEACHING_VIDEO_MIAOYAN_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/miaoyan.mp4";
    public static String MAOYAN_TEACHING_VIDEO_RELEASE = "https://pay.vendor-cloud.example/vendor_new_offer/video/miaoyan.mp4";
    public static String FINGERTIP_TEACHING_VIDEO_MIAOYAN_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/zhijian.mp4";
    public static String DUO_DUO_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/duoduojiankong.mp4";
    public static String MAOYAN_TEACHING_VIDEO_LENOVO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/lenovo.mp4";
    public static String DUYAN_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/duyan.mp4";
    public static String ARMYSEECLOUD_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/junshiyun.mp4";
    public static String HAOWANG_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/haowang.mp4";
    public static String DELI_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/deli.mp4";
    public static String TCL_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/tcl.mp4";
    public static String ESCANU_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/yishikan.mp4";
    public static String MIMAI_TEACHING_VIDEO_DEBUG = "https://pay-test.vendor-cloud.example/vendor_new_offer/video/mmsj.mp4";
    /**
     * 面部识别服务协议
     */

    public static String FACIAL_RECOGNITION_PROTOCOL = "https://policy.vendor-policy.example/facial_recognition_protocol.html";
    /**
     * Each variant keeps the base page path and adds a per-app file suffix, while
     * FACIAL_RECOGNITION_PROTOCOL itself has no suffix.
     */
    public static String FACIAL_RECOGNITION_PROTOCOL_DUYAN = "https://policy.vendor-policy.example/facial_recognition_protocol_dy.html";
    public static String FINGER_TIP_FACIAL_RECOGNITION_PROTOCOL = "https://policy.vendor-policy.example/facial_recognition_protocol_zjkk.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_LENOVO = "https://policy.vendor-policy.example/facial_recognition_protocol_huiyan.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_ARMYSEECLOUD = "https://policy.vendor-policy.example/facial_recognition_protocol_junshiyun.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_HAOWANG = "https://policy.vendor-policy.example/facial_recognition_protocol_hw.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_DELI = "https://policy.vendor-policy.example/facial_recognition_protocol_dl.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_ESCAN = "https://policy.vendor-policy.example/facial_recognition_protocol_ysk.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_TCL = "https://policy.vendor-policy.example/facial_recognition_protocol_tcl.html";
    public static String FACIAL_RECOGNITION_PROTOCOL_MIMAI = "https://policy.vendor-policy.example/facial_recognition_protocol_mmsj.html";
    /**
     * SERVICE_INTRODUCTION_H5 has only a production address, with no test counterpart in this
     * class.
     */
    public static String SERVICE_INTRODUCTION_H5 = "https://pay.vendor-cloud.example/voicecall/bannerPage.html";

    /**
     * SD卡教程
     */
    public static String SD_CARD_INTRODUCE_TEST = "https://pay-test.vendor-cloud.example/sdCardTips/index.html";
    /**
     * The test and production guides share one path on different hosts, and the variant below
     * keeps that path but uses a separate partner host.
     */
    public static String SD_CARD_INTRODUCE_PRD = "https://pay.vendor-cloud.example/sdCardTips/index.html";
    public static String SD_CARD_INTRODUCE_PRD_LENOVO = "https://vas.partner-portal.example/sdCardTips/index.html";

}
