/*
 * Holds only string key constants for region, login and token, device, ad, cache and multi-screen
 * values, with no behaviour. Lookups match on a key's value, not its field name, so changing a
 * value means anything saved under the old text is no longer found under the new one.
 */
package com.belvirex.common.constant;

public class CommonModelConstant {

    public static final String REGION = "region";
    public static final String RTC_FOUR_CAMERA_LIST = "rtc_4_list";
    public static final String UN_OAID_ISNULL = "un_oaid_isnull";
    /**
     * The value carries a trailing 1 that the field name lacks; search stored data by the value.
     */
    public static final String FOUR_CAMERA_LIST = "four_camera_list1";
    public static final String LOGIN_USERID = "login_userid";
    public static final String PHONE = "phone";
    public static final String TOKEN = "token";
    public static final String LENOVO_TOKEN = "lenovo_token";
    public static final String LENOVO_ID = "lenovo_id";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String LOGIN_IS_BIND_WECHAT = "login_is_bind_wechat";
    /**
     * The value adds an underscore before the 2 that the field name does not have.
     */
    public static final String PHONE_IDENTIFIER2 = "phone_identifier_2";
    public static final String USER_ID = "user_id";
    public static final String USER_SOLUTION = "user_solution";
    /**
     * These two field names are mixed case; NoDevice's value is "no_device", not its name.
     */
    public static final String ShakeUser = "ShakeUser";
    public static final String NoDevice = "no_device";
    public static final String LOGIN_SUCCES_CODE = "loginSuccesCode";
    public static final String AI_MESSAGE = "ai_message";
    public static final String CACHE_SETTING_SWITCH = "cache_setting_switch";
    public static final String CACHE_SETTING_DIALOG_HAD_SHOW = "had_show_cache_setting_dialog";
    public static final String APP_UPDATE_DIALOG_SHOW = "App_Update_Dialog_Show";
    public static final String APP_UPDATE_DIALOG_SHOW_STRONG = "App_Update_Dialog_Show_Strong";
    /**
     * Field OAID maps to "un_self_oaid"; UN_OAID_ISNULL above is a separate key sharing the un_
     * prefix.
     */
    public static final String OAID = "un_self_oaid";
    public static final String ADS_CONFIG_INFO = "ads_config_info";

    /**
     * Unlike most keys here, several in this group use camelCase values, e.g. "adDisplay" and
     * "backgroundTime", so match case exactly.
     */
    public static final String HOT_ADS_SHOW_TIME = "hot_ads_show_time";
    public static final String AD_SUPPLIER = "ad_supplier";
    public static final String AD_SWITCH = "ad_switch";
    public static final String ADDISPLAY = "adDisplay";
    public static final String BACKGROUNDTIME = "backgroundTime";
    public static final String MQTT_URL_LiST = "mqtt_url_list";

    public static final String REGISTER_TIME = "register_time";
    public static final String GRAY_POLICYS = "gray_policys";
    /**
     * 记录登录账号下第一次获取到设备的agentCode
     * true、false
     */
    public static final String FIRST_DEVICE_AGENT_CODE = "first_device_agent_code";
    /**
     * 记录登录账号下第一次获取到设备id
     */
    public static final String FIRST_DEVICE_ID = "first_device_id";
    /**
     * 记录多屏id
     */
    public static final String ENABLE_NUM = "enable_num";

    public static final String DEVICE_ID2 = "id2";//device 副频

    /**
     * 双设备--软开关的双卡（双iccid）
     */
    public static final String DOUBLE_FLOWCARD_SOFT_SWITCH_ICCID = "DoubleFlowCardSoftSwitchICCID";

    /**
     * 双设备--软开关的双卡（双iccid）--更新后的结果
     */
    public static final String DOUBLE_FLOWCARD_SOFT_SWITCH_ICCID_NEW = "DoubleFlowCardSoftSwitchICCIDNew";


    /**
     * 开关，是否开启多屏功能
     */
    public static final String MULTI_SCREEN_SWITCH = "multiscreenSwitch";
}
