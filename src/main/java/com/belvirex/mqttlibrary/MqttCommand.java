/*
 * Gathers the integer command codes carried in MQTT messages as compile-time constants on a class
 * with exactly one instance. Most codes lie in the 65536-131071 block (0x10000-0x1FFFF) and are
 * written in decimal or hex interchangeably, so 0x10409 and 66569 are points in one shared number
 * space. Four codes lie below that block (0, 0x3091, 12435, 0x3105), one lies in the 131072-196607
 * block and three are negative. The three negatives are private and read through instance getters
 * on INSTANCE, while every other code is a public static field used directly.
 */
package com.belvirex.mqttlibrary;

import org.jetbrains.annotations.NotNull;

/**
 * Final, with a private constructor, so INSTANCE is the only object; the instance is needed only
 * to reach the three getters at the end, since the public constants are static.
 */
public final class MqttCommand {
    @NotNull
    public static final MqttCommand INSTANCE = new MqttCommand();
    private MqttCommand() {
    }

    /**
     * Zero lies outside every command block, so it differs from every other code here.
     */
    public static final int MQTTYPE_INIT = 0;//初始化
    /**
     * 88007 is in the 65536-131071 block, grouped with the other 88xxx codes: 88003, 88008, 88009,
     * 88010 and 88032.
     */
    public static final int MQTTYPE_CAR_AREA = 88007;
    public static final int MQTTYPE_INTELLIGENT_LINKAGE = 88008;
    /**
     * Negative, so it can't equal any positive device code; because it is private, callers read it
     * through getMQTTYPE_USER_SERVER_PUSH() on INSTANCE.
     */
    private static final int MQTTYPE_USER_SERVER_PUSH = -1000;
    /**
     * Read through getMQTTYPE_USER_SERVER_UP_STATUS(); -1001 is one below the server-push code.
     */
    private static final int MQTTYPE_USER_SERVER_UP_STATUS = -1001;
    /**
     * 66352 = 0x10330, inside the 65536-131071 block.
     */
    public static final int FLIP_MIRROR = 66352;//翻转镜像

    /*抽象指令号 mid 65536-131071*/
    public static final int MQTTYPE_DEVICE_SWITCH_P2P_TYPE = 88003;  // 切换p2p方式
    /*抽象指令号 jid 131072-196607*/
    public static final int MQTTYPE_DEVICE_PUBLISH_ALGOPROGRESS = 0x20004;//算法发布进度广播

    /* 门锁命令 */
    public static final int MQTTYPE_USER_DOORLOCK_SET_TEMP_PWD_REQ = 0x10409;
    /**
     * The door-lock codes span 0x10409 (66569) to 0x1041F (66591), with gaps in the sequence.
     * Decimal codes elsewhere fill some of those gaps without clashing, e.g. 66576 = 0x10410 and
     * 66585-66587 = 0x10419-0x1041B.
     */
    public static final int MQTTYPE_USER_DOORLOCK_DEL_USER_PWD_REQ = 0x1040A;
    /**
     * Declared before 0x1040B on the next line; the order here is not numeric.
     */
    public static final int MQTTYPE_USER_DOORLOCK_SET_INTRTCOM_TYPE_REQ = 0x1040C;
    public static final int MQTTYPE_USER_DOORLOCK_SET_OUT_REMINDER_REQ = 0x1040B;
    public static final int MQTTYPE_USER_DOORLOCK_SET_LCDSET_REQ = 0x1040D;
    public static final int MQTTYPE_USER_DOORLOCK_SET_PUSH_CLASS_REQ = 0x1040E;
    public static final int MQTTYPE_USER_DOORLOCK_GET_DEV_INFO_REQ = 0x10411;
    public static final int MQTTYPE_USER_DOORLOCK_RECORDER_MODE_REQ = 0x10412;
    public static final int MQTTYPE_USER_DOORLOCK_DETECTSET_REQ = 0x10413;
    public static final int MQTTYPE_USER_DOORLOCK_SET_CHILD_LOCK_REQ = 0x10414;
    public static final int MQTTYPE_USER_DOORLOCK_SET_NIGHT_VISION_REQ = 0x10415;
    public static final int MQTTYPE_USER_DOORLOCK_SET_WAKE_UP_PACKET = 0x10416;
    public static final int MQTTYPE_USER_DOORLOCK_SET_KEEPALIVE_PACKET = 0x10417;
    /**
     * The uppercase 0X prefix means the same as 0x: 0X1041F = 66591, the top of the door-lock
     * codes.
     */
    public static final int MQTTYPE_USER_DOORLOCK_SET_SUBDIVIDE_PUSH_REQ = 0X1041F;

    /**
     * Decimal codes share the same block as the hex ones: 66416 = 0x10370.
     */
    public static final int MQTTYPE_USER_IPCAM_LISTWIFIAP_REQ = 66416;//列出AP信息列表
    public static final int MQTTYPE_USER_IPCAM_SETWIFI_REQ = 66417;//设置wifi信息
    public static final int MQTTYPE_USER_IPCAM_SET_CRY_DETETION_REQ = 66419;
    public static final int MQTTYPE_USER_IPCAM_GET_SD_CAPACITY_REQ = 66418;//读取sd卡容量
    public static final int MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ = 66400;//触发固件更新
    public static final int MQTTYPE_USER_IPCAM_UPGRADE_PROGRESS_REQ = 66401;//获取升级进度
    public static final int MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ = 66402;//设置自动追踪
    public static final int MQTTYPE_USER_IPCAM_REBOOT_SYSTEM_REQ = 66371;//系统重启

    public static final int MQTTYPE_USER_IPCAM_SET_BUZZER_STATUS_REQ = 66392;//设置蜂鸣器开关状态
    public static final int MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ = 66390;//设置LED开关状态
    public static final int MQTTYPE_USER_IPCAM_SET_RECORD_STREAM_REQ = 66340;//设置录像码流
    public static final int MQTTYPE_USER_IPCAM_SET_AUDIO_DETECTION_REQ = 66374;  //设置音频识别的类型
    public static final int MQTTYPE_USER_IPCAM_SDCARD_FORMAT_REQ = 66354;//格式化sd卡
    public static final int MQTTYPE_USER_IPCAM_SET_MIFI_INFO_REQ = 66561;//移动网络的相关信息设置命令

    public static final int MQTTYPE_USER_SET_IPCAM_OPEN_WEB_VIDEO_PASSWARD = 66441;
    public static final int MQTTYPE_USER_GET_IPCAM_OPEN_WEB_VIDEO_PASSWARD = 66439;
    public static final int MQTTYPE_USER_SET_DEV_NO_RELAYS = 66587;//开关打开或关闭继电器


    /**
     * 66432 is given to two names, this one and MQTTYPE_USER_IPCAM_GET_POWER_REQ, so both send the
     * same code, and one switch can use only one of them as a case label.
     */
    public static final int MQTTYPE_USER_IPCAM_QUERY_BATTERY_STATUS = 66432;//获取设备是使用电源还是电池，同时获取电池电量

    public static final int MQTTYPE_USER_IPCAM_GET_POWER_REQ = 66432;  //获取电池电量情况，这个命令跟上面重复了
    public static final int MQTTYPE_USER_IPCAM_SET_MOTION_AREA_REQ = 66387;//设置移动侦测区域
    public static final int MQTTYPE_USER_IPCAM_SET_SELECTED_ALARM_SOUND = 66433;//设置当前选择的报警声音
    public static final int MQTTYPE_USER_IPCAM_SET_HUMAN_DETECTION_REQ = 66436;//人形检测
    public static final int MQTTYPE_USER_IPCAM_SET_CRUISE_SCHEDULE_REQ = 66487;//设置定时巡航
    public static final int MQTTYPE_USER_IPCAM_SET_PTZ_PRESET_POSITION_REQ = 66485;//设置ptz预设位置
    public static final int MQTTYPE_USER_IPCAM_GET_PTZ_PRESET_POSITION_REQ = 66486;//获取ptz预设位置
    public static final int MQTTYPE_USER_IPCAM_CHANGE_PTZ_PRESET_POSITION_REQ = 66489;//修改ptz预设位置
    public static final int MQTTYPE_USER_IPCAM_DELETE_PTZ_PRESET_POSITION_REQ = 66490;//删除ptz预设位置
    public static final int MQTTYPE_USER_IPCAM_GO_PTZ_PRESET_POSITION_REQ = 66491;//转到ptz预设位置


    /**
     * 0x3091 = 12433, below the 65536 block; 12435 on the next line is decimal and two above it.
     */
    public static final int MQTTYPE_USER_IPCAM_NOTIFY_NETSTATUSCHANGE = 0x3091;  //广播网络状态变化
    public static final int MQTTYPE_USER_IPCAM_GET_MAP_POSITION = 12435;  //获取地图定位
    public static final int MQTTYPE_USER_IPCAM_GET_WIFI_INFO = 66524; //设备获取WIFI信息
    /**
     * 0x3105 = 12549, also below 65536.
     */
    public static final int MQTTYPE_DEVICE_VIDEO_KEY_CALL_CANCELED = 0x3105;  //取消视频呼叫
    public static final int MQTTYPE_USER_IPCAM_SET_CRY_SENSITIVE_REQ = 66541;    //设置宝宝哭声侦测的灵敏度
    public static final int MQTTYPE_USER_IPCAM_CORRECTION_INIT_REQ = 66542;
    /**
     * Private like the two server codes and read through getMQTTYPE_DEVICE_KEY_CALL_UP_STATUS();
     * -2000 is apart from -1000 and -1001, so the three never coincide.
     */
    private static final int MQTTYPE_DEVICE_KEY_CALL_UP_STATUS = -2000;
    public static final int MQTTYPE_USER_IPCAM_GET_SDCARD_FORMAT_PROG = 66456;//获取设备SD卡格式化进度
    public static final int MQTTYPE_CAR_SENSITIVITY = 88010;//车位检测灵敏度

    public static final int MQTTYPE_USER_IPCAM_SET_HDR_REQ = 66540;


    /**
     * 0x10399 = 66457 and 0x1039A = 66458 fall between the decimal codes 66456 and 66459 declared
     * elsewhere, with no overlap.
     */
    public static final int MQTTYPE_USER_IPCAM_PTZ_KEY_COVER_REQ = 0x10399;//ptz盖保护
    public static final int MQTTYPE_USER_IPCAM_GET_PTZ_KEY_COVER_STATUS = 0x1039A;//ptz盖保护状态
    public static final int MQTTYPE_USER_IPCAM_GET_GETG4SIG = 66448;//获取当前4G信号强度命令号
    public static final int MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH = 66435;  //设置泛光灯开关
    public static final int MQTTYPE_USER_IPCAM_SET_HUMAN_DETECTION_SENSITIVITY = 88009;  //设置人体侦测灵敏度
    /**
     * Same pattern: 0x10382 = 66434 and 0x10386 = 66438 sit between decimal 66433/66435 and
     * 66437/66439. 0x10388 = 66440 and 0x103a6 = 66470 follow below.
     */
    public static final int MQTTYPE_USER_IPCAM_OPENORCLOSE_YELLOWLIGHT = 0x10382;//打开或关闭黄灯
    public static final int MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SCHEDULE = 0x10386;  //泛光灯定时计划
    /**
     * 66452 = 0x10394, a separate code from the plain schedule at 0x10386; the message-push and
     * record schedules pair the same way (66406/66454, 66404/66450).
     */
    public static final int MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SCHEDULE_EXT = 66452;  //泛光灯定时计划扩展
    public static final int MQTTYPE_USER_IPCAM_CLOUD_SETSTATUS = 0x10388;
    public static final int MQTTYPE_USER_IPCAM_SET_HUMAN_MOTION_AREA_REQ = 0x103a6;
    public static final int MQTTYPE_USER_IPCAM_SET_PIR_REQ = 66421;  //打开或者关闭PIR
    public static final int MQTTYPE_USER_IPCAM_SET_VARIABLE_ZOOM_REQ = 66459;  //开始变焦
    public static final int MQTTYPE_USER_IPCAM_SET_CUSTOMVOICE = 66466;  //自定义语音
    public static final int MQTTYPE_USER_IPCAM_SET_DTECTTYPE = 66467;  //设置侦测类型

    public static final int MQTTYPE_USER_IPCAM_GET_CRY_DETECTION_REQ = 66420;  //获取当前宝宝哭声侦测开关的状态

    public static final int MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_REQ = 66406;  //关闭或打开消息推送
    public static final int MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_EXT_REQ = 66454;//消息推送定时计划添加
    public static final int MQTTYPE_USER_IPCAM_SET_RECORD_SCHEDULE_REQ = 66404;  //关闭或打开的录像的时间表
    public static final int MQTTYPE_USER_IPCAM_SET_RECORD_SCHEDULE_EXT_REQ = 66450;  //设置录像定时计划添加
    public static final int MQTTYPE_USER_IPCAM_SET_HELP_MSGPUSH_SWITCH = 66474;  // 设置呼叫消息开关状态
    public static final int MQTTYPE_USER_IPCAM_SET_Relay1 = 66472;  // 设置继电器1开关状态
    public static final int MQTTYPE_USER_IPCAM_SET_Relay2 = 66473;  // 设置继电器2开关状态
    public static final int MQTTYPE_USER_IPCAM_SET_PERSON_TRACK = 66479;  //设置人体追踪的状态

    public static final int MQTTYPE_USER_IPCAM_SET_REC_TYPE = 66478;  //设置前端录像类型
    public static final int MQTTYPE_USER_IPCAM_SET_VIDEO_STANDARD_RED = 66476;  //    ipcam视频制式

    public static final int MQTTYPE_USER_IPCAM_SET_MANUAL_CORRECTION_REQ = 66543;

    /**
     * 66567 is also the value of MQTTYPE_USER_IPCAM_SET_ALGOSTORE_PROCESSBAR_REQ, so the two names
     * send the same code and can't both be case labels in one switch.
     */
    public static final int MQTTYPE_USER_IPCAM_SET_FACE_AUTHEN_REQ = 66567;//设置人脸识别功能命令
    public static final int MQTTYPE_USER_IPCAM_SET_FACEAUTHEN_REG_REQ = 66563;//设置人脸注册
    public static final int MQTTYPE_USER_IPCAM_SET_FACEAUTHEN_DEL_REQ = 66564;//设置人脸删除
    public static final int MQTTYPE_USER_IPCAM_SET_FACE_DET_REQ = 66562;//设置人脸检测功能
    /**
     * 0x11000 = 65536 + 4096 = 69632, well above the other 0x10xxx codes yet still in the
     * 65536-131071 block.
     */
    public static final int MQTTYPE_USER_IPCAM_SET_FACE_PUSH_EN_REQ = 0x11000;
    public static final int MQTTYPE_USER_IPCAM_SET_ALGOSTORE_INSTALL_REQ = 66565;  // 算法安装
    public static final int MQTTYPE_USER_IPCAM_SET_ALGOSTORE_PROCESSBAR_REQ = 66567;  // 算法安装进度
    /**
     * The 433 call-device codes are 66492 (add), 66493 (delete) and 66495 (get), declared here in
     * reverse order.
     */
    public static final int MQTTYPE_USER_IPCAM_GET_433_CALL_DEVICE = 66495;
    public static final int MQTTYPE_USER_IPCAM_DEL_433_CALL_DEVICE = 66493;
    public static final int MQTTYPE_USER_IPCAM_ADD_433_CALL_DEVICE = 66492;
    /**
     * Samba codes run consecutively from 66497 to 66508, with 66509 right after for clearing
     * history video.
     */
    public static final int MQTTYPE_USER_IPCAM_SEARCH_SAMBA_LIST = 66497;
    public static final int MQTTYPE_USER_IPCAM_SEARCH_SAMBA_DIRECTORY_LIST = 66499;
    public static final int MQTTYPE_USER_IPCAM_ADD_SAMBA = 66498;
    public static final int MQTTYPE_USER_IPCAM_CHANGE_SAMBA = 66500;
    public static final int MQTTYPE_USER_IPCAM_DELETE_SAMBA = 66501;
    public static final int MQTTYPE_USER_IPCAM_SET_SAMBA_STORE_PATH = 66502;
    public static final int MQTTYPE_USER_IPCAM_GET_SAMBA_STORE_PATH = 66503;
    public static final int MQTTYPE_USER_IPCAM_SET_SAMBA_STORE_SWITCH = 66504;
    public static final int MQTTYPE_USER_IPCAM_SET_SAMBA_STORE_TIME = 66505;
    public static final int MQTTYPE_USER_IPCAM_SET_SAMBA_UPLOAD_INTERVAL = 66506;
    public static final int MQTTYPE_USER_IPCAM_GET_STORE_CONFIG = 66507;
    public static final int MQTTYPE_USER_IPCAM_GET_SAVED_SAMBA = 66508;
    public static final int MQTTYPE_USER_IPCAM_CLEAR_HISTORY_VIDEO = 66509;
    public static final int MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_SCHEDULE = 66510;  //声光定时设置
    public static final int MQTTYPE_USER_IPCAM_SET_DEVICE_FIXED_TIME_REBOOT = 66511;  //设置设备定时重启功能
    public static final int MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_SWITCH = 66513; // 报警灯开关
    public static final int MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_MODE = 66514; //报警灯 模式
    public static final int MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_SCHEDULE = 66515; //报警灯定时计划
    /**
     * 88032 belongs to the 88xxx group rather than the 665xx light codes around it.
     */
    public static final int MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE = 88032;   //补光灯设置模式


    public static final int MQTTYPE_USER_IPCAM_SET_CHANGE_SECURITY_PASSWORD = 66517; //修改安全验证密码
    public static final int MQTTYPE_USER_IPCAM_SET_SECURITY_ENHANCED_SWITCH = 66516; //安全验证强化开关
    public static final int MQTTYPE_USER_IPCAM_SET_TAMPER_ALARM_SWITCH = 66519; //防拆报警开关
    public static final int MQTTYPE_USER_IPCAM_SET_DOORBELL_ATTR = 66520; //设置门铃属性
    public static final int MQTTYPE_USER_IPCAM_SET_QUICK_VOICE_REPLY = 66522;  // 快速语音回复
    public static final int MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_TYPE = 66521;     // 声光报警类型
    public static final int MQTTYPE_USER_IPCAM_SET_POWER_SAVING_MODE = 66523;     // 设置省电模式
    public static final int MQTTYPE_USER_IPCAM_SET_LOW_BATTERY_STOP_RECORD_STATUS_REQ = 66531;   //设置电池低电量停止录像开关状态
    public static final int MQTTYPE_USER_IPCAM_SET_LIGHTING_BRIGHTING = 66532;   //  设置灯光信息

    public static final int MQTTYPE_USER_IPCAM_SET_LCD_ROTATION_REQ = 66554;    //设置液晶屏的方向
    public static final int MQTTYPE_USER_IPCAM_SET_FIRE_DET_REQ = 66586;   //设置火焰检测功能

    public static final int MQTTYPE_USER_IPCAM_SET_ALGO_EFFECTIVE_STREAM_REQ = 66836;   //算法生效码流

    public static final int MQTTYPE_USER_IPCAM_SET_ANTI_FLICKER_REQ = 66557;    //设置抗闪烁频率

    public static final int MQTTYPE_USER_IPCAM_SET_PTZ_CALIBRATE = 66559;//设置ptz校准命令字

    /**
     * The multi-lens preset codes run one apart from 66546 to 66552 (get, set, delete, change, go,
     * set cruise, get cruise). They parallel the single-lens preset codes 66485-66491.
     */
    public static final int MQTTYPE_USER_IPCAM_GET_MULTI_PTZ_PRESET_POSITION_REQ = 66546;  //获取复合镜头的预置点
    public static final int MQTTYPE_USER_IPCAM_GET_RECORD_MONTH_LIST = 66726;  //获取各个月是否有录像
    public static final int MQTTYPE_USER_IPCAM_SET_VIDEO_ON_OFF = 66721;  //设置摄像机关、打开信令
    public static final int MQTTYPE_USER_IPCAM_GET_VIDEO_ON_OFF_STATUS = 66725;  //获取摄像机开关状态
    public static final int MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_VOLUME = 66528;  //声光报警音量

    public static final int MQTTYPE_USER_IPCAM_GET_PTZ_ROTATION_INFO = 66560;  // 获取云台转动信息

    public static final int MQTTYPE_USER_IPCAM_SET_HANDPOSE_DET_REQ = 66727;                            //设置人体手势检测

    public static final int MQTTYPE_USER_IPCAM_MULTI_GO_PTZ_PRESET_POSITION_REQ = 66550;    //移动复合镜头到某一个预置位
    public static final int MQTTYPE_USER_IPCAM_MULTI_DELETE_PTZ_PRESET_POSITION_REQ = 66548;    //删除复合镜头的一个预置点
    public static final int MQTTYPE_USER_IPCAM_MULTI_CHANGE_PTZ_PRESET_POSITION_REQ = 66549;    //修改复合镜头到某一个预置点位
    public static final int MQTTYPE_USER_IPCAM_MULTI_SET_CRUISE_SCHEDULE_REQ = 66551;    //设置复合镜头的巡航
    public static final int MQTTYPE_USER_IPCAM_MULTI_GET_CRUISE_SCHEDULE_REQ = 66552;    //获取复合镜头的巡航
    public static final int MQTTYPE_USER_IPCAM_SET_MULTI_PTZ_PRESET_POSITION_REQ = 66547;    //设置复合镜头的预置点
    public static final int MQTTYPE_USER_IPCAM_GET_DEVICE_STATUS = 66525;//获取设备状态
    public static final int MQTTYPE_USER_IPCAM_GET_VIDEOCALL_STATUS = 66536;  //获取视频呼叫的状态是否在呼叫中

    public static final int MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ = 66357; //设置设备时区
    public static final int MQTTYPE_USER_IPCAM_LCD_DISPLAY_SETTING = 66534;//lcd设置

    public static final int MQTTYPE_USER_IPCAM_SETMDSENSITIVE_REQ = 66338; //设置移动侦测灵敏度
    public static final int MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE = 66526; //设置告警推送类型
    public static final int MQTTYPE_USER_IPCAM_SET_SIM_CARD_SWITCH_REQ = 66576; //设置SIM卡切换

    public static final int MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG = 66832;  //设置国标config
    /**
     * Get (66825) and set (66832) for the GB28181 config are seven apart, not adjacent.
     */
    public static final int MQTTYPE_USER_IPCAM_GET_GB28181_CONFIG = 66825;  //获取国标config

    public static final int MQTTYPE_USER_IPCAM_SET_DEVICE_VIDEO_ON_OFF_SCHEDULE = 66722;   //设置定时开关机

    public static final int MQTTYPE_USER_IPCAM_QUERY_UPGRADE_REALITY_PROGRESS = 66585;  // 查询升级进度

    /**
     * 66437 sits in the 0x103xx range, while the other car-space codes use 88007 and 88010.
     */
    public static final int MQTTYPE_CAR_DETECTION = 66437;//车位检测
    /**
     * 66592-66594 = 0x10420-0x10422, the first values past the door-lock top at 0x1041F.
     */
    public static final int MQTTYPE_USER_IPCAM_SET_PARCEL_DET_REQ = 66592;  // 运输包裹检测功能
    public static final int MQTTYPE_USER_IPCAM_SET_PARCEL_SENSITIVE_REQ = 66593;  // 运输包裹检测功能  灵敏度设置
    public static final int MQTTYPE_USER_IPCAM_SET_PARCEL_DETECTAREA_REQ = 66594;  // 运输包裹检测功能  检测区域

    /**
     * The pet codes 66537-66539 follow the parcel trio's order: switch, sensitivity, detection
     * area.
     */
    public static final int MQTTYPE_USER_IPCAM_SET_PETS_DETECTION_REQ = 66537;  // 宠物检测功能
    public static final int MQTTYPE_USER_IPCAM_SET_PETS_SENSITIVE_REQ = 66538;   // 宠物灵敏度
    public static final int MQTTYPE_USER_IPCAM_SET_PETS_DETECTAREA_REQ = 66539;  // 宠物检测区域

    /**
     * An instance method because the field is private:
     * MqttCommand.INSTANCE.getMQTTYPE_DEVICE_KEY_CALL_UP_STATUS() returns -2000.
     */
    public final int getMQTTYPE_DEVICE_KEY_CALL_UP_STATUS() {
        return MQTTYPE_DEVICE_KEY_CALL_UP_STATUS;
    }

    /**
     * Returns -1000 via INSTANCE.
     */
    public final int getMQTTYPE_USER_SERVER_PUSH() {
        return MQTTYPE_USER_SERVER_PUSH;
    }

    /**
     * Returns -1001 via INSTANCE.
     */
    public final int getMQTTYPE_USER_SERVER_UP_STATUS() {
        return MQTTYPE_USER_SERVER_UP_STATUS;
    }
}
