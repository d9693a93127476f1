/*
 * Holds the payment, coupon, announcement and ad addresses used by the pay flow and picks between
 * test and production values at call time. Most URL constants are built once at class load by
 * joining AppSecretUtils.decrypt output with a host path. Each environment getter returns the test
 * or production constant according to the private sForTesting flag, so setEnvConfig has to run
 * before the getters to take effect. getpositionid and getBiddingMotivateHttp overwrite their
 * public backing fields on every call, and setWeChatCycle stores a status and referer pair shared
 * by all callers.
 */
package com.belvirex.biz_vas.pay;

import android.text.TextUtils;

import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.utils.aes.AppSecretUtils;

/**
 * 微信/线下/测试环境地址在这切换
 */
public class PayConstant {
    public static final String CYCLE_PAT_SCHEME = "";

    public static final String CYCLE_PAT_SCHEME_WEIXIN = "belvirex.qiaoanzhilian.weixin.payresult://";

    //支付地址
    public static final String WEI_XIN_PAY = "weixin://wap/pay?";

    //支付地址
    public static final String WEI_XIN_PAY_CYCLE = "weixin://dl/business/";

    /**
     * The decrypt call runs during static initialization, so each prefixed constant is fixed for
     * the life of the process, and an exception thrown there would make loading of the whole class
     * fail.
     */
    public static final String ALI_PAY =
            AppSecretUtils.decrypt("")
                    + "mclient.alipay.com/";

    public static final String ALI_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            + "pay-test.cloud-vendor.example/pay_result.html";
    public static final String ALI_PAY_RESULT = AppSecretUtils.decrypt("")
            + "pay.cloud-vendor.example/pay_result.html";
    public static final String Video_Vip_ALI_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            + "pay-test.cloud-vendor.example/pc_pay_result.html";
    public static final String Video_Vip_ALI_PAY_RESULT = AppSecretUtils.decrypt("")
            + "pay.cloud-vendor.example/pc_pay_result.html";
    public static final String WEI_XIN_ORDER_PAGE =
            AppSecretUtils.decrypt("")
                    + "wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?";
    public static final String LTFC_ALI_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            + "ltfc-test.cloud-vendor.example/pay_result.html?";
    public static final String LTFC_ALI_PAY_RESULT = AppSecretUtils.decrypt("")
            + "ltfc.cloud-vendor.example/pay_result.html?";
    public static final String ALI_CLOUD_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            + "pay-test.cloud-vendor.example/aliyuncs/pay_result.html?";
    public static final String ALI_CLOUD_PAY_RESULT = AppSecretUtils.decrypt("")
            + "pay.cloud-vendor.example/aliyuncs/pay_result.html?";
    public static final String ALI_FC_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            + "fc-test.cloud-vendor.example/alifc_ct/pay_result.html?";
    public static final String ALI_FC_PAY_RESULT = AppSecretUtils.decrypt("")
            + "fc.cloud-vendor.example/alifc_ct/pay_result.html?";
    public static final String YI_YUAN_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            + "ltfc-test.cloud-vendor.example/yiyuanfc_ct/pay_result.html";
    public static final String YI_YUAN_PAY_RESULT = AppSecretUtils.decrypt("")
            + "";
    public static final String PHONE_REMINDER_RESULT_TEST = AppSecretUtils.decrypt("")
            + "pay-test.cloud-vendor.example/voicecall/pay_result.html";
    public static final String PHONE_REMINDER_RESULT = AppSecretUtils.decrypt("")
            + "pay.cloud-vendor.example/voicecall/pay_result.html";
    public static final String HUAHAI_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            +"test-sim.sim-partner.example/boss-wx/";
    public static final String HUAHAI_PAY_RESULT = AppSecretUtils.decrypt("")
            +"test-sim.sim-partner.example/boss-wx/";
    //天翼的支付地址
    public static final String TIANYI_PAY_RESULT_TEST = AppSecretUtils.decrypt("")
            +"ltfc-test.cloud-vendor.example/tianyifc_ct/pay_result.html";
    public static final String TIANYI_PAY_RESULT = AppSecretUtils.decrypt("")
            +"";
    /**
     * Unlike its neighbours this field is not final, so any code may replace it after the class
     * has loaded.
     */
    public static String WECHATCYCLE_URL =
            AppSecretUtils.decrypt("")
                    + "payapp.weixin.qq.com/papay/readentrustwebtemplate?";


    /**
     *  联通支付地址
     */
    public static final String LTFC_ALI_PAY_RESULT_LENOVO = AppSecretUtils.decrypt("") + "vas.client-b.example/pay_result_b.html?";

    /**
     * Ad position ids; getpositionid reads the test and production ids and copies one of them into
     * positionid.
     */
    public static String positionid = "";
    public static String QA_ADS_ID = "";
    public static String QA_ADS_ID_TEST = "";
    public static String LENOVO_ADS_ID = "";

    /**
     * False until setEnvConfig(true) is called, so the environment getters below return production
     * values by default.
     */
    private static boolean sForTesting = false;

    /**
     * Stays -1 until setWeChatCycle is called with a non-empty value.
     */
    public static int mStatus = -1;
    public static String  referer = "";

    /**
     * Only an initial value: getBiddingMotivateHttp replaces it on each call, so reading the field
     * directly before that call yields this port-8080 host.
     */
    public static String biddimgHttps = "http://ad-test.cloud-vendor.example:8080";

    //切换到 atest 测试环境时需要改成true
    private static boolean sTmpEnv = false;

    public static void setEnvConfig(boolean forTesting){
        sForTesting = forTesting;
    }

    /**
     * Same pattern as the other getters: the flag is read on each call, so switching it with
     * setEnvConfig changes the result immediately.
     */
    public static String getAnnouncementJson() {
        if (sForTesting) {
            return CommonConstant.ANNOUNCEMENT_JSON_TEST;
        } else {
            return CommonConstant.ANNOUNCEMENT_JSON;
        }
    }

    public static String getCouponsHistoryUrl(){
        if (sForTesting){
            return CommonConstant.MY_COUPONS_HISTORY_URL_TEST;
        } else {
            return CommonConstant.MY_COUPONS_HISTORY_URL;
        }
    }
    public static String getCouponsUrl(){
        if (sForTesting){
            return CommonConstant.MY_COUPONS_URL_TEST;
        } else {
            return CommonConstant.MY_COUPONS_URL;
        }
    }


    //设置広告ID
    public static String getpositionid() {
        if (sForTesting) {
            positionid = QA_ADS_ID_TEST;
        } else {
            positionid = QA_ADS_ID;
        }
        if (CommonManager.isLenovoApp()){
            return LENOVO_ADS_ID;
        }
        return positionid;
    }

    /**
     * TextUtils.isEmpty is true for null and empty strings, so such calls change nothing:
     * setWeChatCycle(2, null) keeps the previous mStatus and referer, and a status is never stored
     * without its referer.
     */
    public static void setWeChatCycle(int status, String value){
        if (!TextUtils.isEmpty(value)){
              mStatus = status;
              referer = value;
        }
    }

    //设置替换域名
    public static String getBiddingMotivateHttp() {
        // Needs both flags: testing on with sTmpEnv false still gives the https production host,
        // and the test host returned here has no :8080 port, unlike the field's initial value.
        if (sTmpEnv && sForTesting){
            biddimgHttps = "http://ad-test.cloud-vendor.example";
        } else {
            biddimgHttps = "https://ad.cloud-vendor.example";
        }
        return biddimgHttps;
    }

    //ali FC云
    public static String getAliLtfcPlayResult(){
        if (sForTesting) {
            return ALI_FC_PAY_RESULT_TEST;
        } else {
            return ALI_FC_PAY_RESULT;
        }
    }

    //ali FC
    public static String getLtfcAliPayResultLenovo(){
        // Ignores sForTesting and returns the same constant in both environments.
        return LTFC_ALI_PAY_RESULT_LENOVO;
    }


    public static String getTianYiPayResult(){
        if (sForTesting) {
            return TIANYI_PAY_RESULT_TEST;
        } else {
            return TIANYI_PAY_RESULT;
        }
    }

    public static String getVideoVipAliPayResult(){
        if (sForTesting) {
            return Video_Vip_ALI_PAY_RESULT_TEST;
        } else {
            return Video_Vip_ALI_PAY_RESULT;
        }
    }

    public static String getLtfcAliPayResult() {
        if (sForTesting) {
            return LTFC_ALI_PAY_RESULT_TEST;
        } else {
            return LTFC_ALI_PAY_RESULT;
        }
    }

    public static String getAliCloudPlayResult(){
        if (sForTesting) {
            return ALI_CLOUD_PAY_RESULT_TEST;
        } else {
            return ALI_CLOUD_PAY_RESULT;
        }
    }

    public static String getAliPayResult(){
        if (sForTesting) {
            return ALI_PAY_RESULT_TEST;
        } else {
            return ALI_PAY_RESULT;
        }
    }

    public static String getPhoneReminderResult(){
        if (sForTesting) {
            return PHONE_REMINDER_RESULT_TEST;
        } else {
            return PHONE_REMINDER_RESULT;
        }
    }
    public static String getYiYuanPayResult(){
        if (sForTesting) {
            return YI_YUAN_PAY_RESULT_TEST;
        } else {
            return YI_YUAN_PAY_RESULT;
        }
    }

    public static String getHuahaiPayResult(){
        if (sForTesting) {
            return HUAHAI_PAY_RESULT_TEST;
        } else {
            return HUAHAI_PAY_RESULT;
        }
    }

    public static String getLocalUrl(){

        // The app check comes first, then the test flag picks one of two literals in each branch,
        // giving four possible results.
        if (CommonManager.isLenovoApp()) {
            return sForTesting ?  "https://qacloudapi-test.cloud-vendor.example":"" ;
        } else {
            return sForTesting ?  "https://dubbotest.cloud-vendor.example":"https://qacloudapi.cloud-vendor.example";
        }
    }

}
