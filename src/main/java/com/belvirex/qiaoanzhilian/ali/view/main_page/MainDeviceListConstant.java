/*
 * Holds constants for the main device list screen: handler message codes, activity request codes,
 * device type codes, server and status strings, and five host names.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

public class MainDeviceListConstant {

    /**
     * The value 4 is shared with RESULT_QR_DUPLICATED and MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE.
     * Values are unique only within the handler or result they are matched against.
     */
    public static final int HANDLE_GET_DEVICE_LIST_FAIL = 4;
    public static final int HANDLER_DELETE_DEVICE = 2;

    public static final int STS_CHANGE_DEBUGINFO = 0x5F;//95

    public static final int HANDLER_FORCE_UPGRADE_APP = 3;
    public static final int HANDLER_HAS_UPDATE_APP = 10;

    public static final int HANDLE_NO_DEVICE = 1;

    public static final String MESSAGE_SERVER_FAILED = "SERVER_FAILED";
    public static final String MESSAGE_NO_DEVICE = "NO_DEVICE";

    public static final int REQUESTCODE_LOGIN = 0X5;
    public static final int REQUESTCODE_ADD = 0X6;
    public static final int REQUESTCODE_PERSONINFO = 0X7;
    /**
     * 0x301 (769) is also MAIN_TO_LOCAL_SERACH_ADD_DEVICE_REQUEST_CODE, so both names match the
     * same result.
     */
    public static final int REQUESTCODE_ADD_DEVICE = 0X301;

    public static final int RESULT_QR_DUPLICATED = 4;
    public static final int MSG_WAKE_UP_DEVICE_OFFLINE = 109;
    public static final int MSG_WAKE_UP_DEVICE = 100;
    public static final int MSG_REFRESH_DEVICE_LIST = 102;
    public static final int MSG_CLOSE_DIALOG = 103;
    public static final int MSG_WAKE_UP_STATE_FAIL = 108;
    public static final int MSG_OPEN_LOW_POWER_DEVICE_DELAY = 112;

    /**
     * The three device types are 0, 1 and 2.
     */
    public static final int DEVICE_TYEP_IPCAM = 0;//IPC设备
    public static final int DEVICE_TYEP_DOORPHONE = 1;//门铃
    public static final int DEVICE_TYEP_DVR = 2;// NVR， IPC的父级设备类型

    public static final int HIDE_ITEM_POPUP = 0x33;
    public static final int HIDE_ITEM_POPUPS = 0x34;

    public static final int MAIN_TO_SETTING_REQUEST_CODE = 0X02;
    public static final int New_MAIN_TO_SETTING_REQUEST_CODE = 0X21;

    public static final int MAIN_TO_DETAIL_REQUEST_CODE = 0X03;
    public static final int New_MAIN_TO_ALi_PLAY_REQUEST_CODE = 0X22;

    /**
     * 0x69 is 105 and 0x6A is 106, which sit between MSG_CLOSE_DIALOG (103) and
     * MSG_WAKE_UP_STATE_FAIL (108).
     */
    public static final int MSG_ON_REFRESH = 0X69;
    public static final int MSG_SHOW_LOADING_DIALOG = 0X6A;



    public static final int MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE = 4;

    public static final int MAIN_TO_AP_REQUEST_CODE = 0x300;

    public static final int MAIN_TO_LOCAL_SERACH_ADD_DEVICE_REQUEST_CODE = 0x301;
    public static final int ADD_DEVICE_TO_BLE_CONNECT = 0x306;
    public static final int MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS = 0x304;
    public static final int MAIN_TO_GET_PERMISSION = 0x302;
    public static final int MAIN_TO_MODIFY_DEVICE_NAME = 0x303;
    public static final int MAIN_TO_MORE_GROUPS = 0x305;
    public static final int MAIN_TO_LOCK_DETAIL = 0x307;

    public static final String DEVICE_ONLINE = "online";

    /**
     * Bare host names, without scheme or path.
     */
    public static final String[] URLS = new String[]{
            "s3.amazonaws.com",
            "poc-vsaas.s3.amazonaws.com",
            "stg-vsaas-playback.kalayservice.com",
            "api5.tuisong.baidu.com",
            "api4.tuisong.baidu.com"
    };
}
