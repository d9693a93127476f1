/*
 * Holds shared values for the smart lock screens: Bluetooth service and characteristic UUIDs,
 * command codes sent as decimal strings, string-resource arrays for weekday and day pickers,
 * timing limits, Handler message codes, lock event codes, Intent extra keys and finger codes.
 * There are no methods, and every field is static. Many fields are not final, so any code can
 * reassign them at runtime, and those int fields cannot serve as switch case labels.
 * LockTodayMsgAdapter reads the event codes here to choose row pictures.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.constant;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;

import java.util.List;

/**
 * 智能锁的一些常量
 */
public class LockConstant {

    // CID 和 MBQ 所有 UUID
    public static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    /**
     * These follow the Bluetooth base UUID form, with the 16-bit value in the first group: ff02
     * here, and ff01 for the write and read entries below.
     */
    public static final String READ_UUID_MBQ = "0000ff02-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    /**
     * Same string as WRITE_UUID, so both names address one characteristic.
     */
    public static final String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    // CID 指令
    public static final String CMD_PAIR_MBQ = "1";  // 配对设备
    public static final String CMD_BIND_MBQ = "2";  // 绑定MBQ
    public static final String CMD_UNBIND_MBQ = "3";  // 解绑MBQ
    public static final String CMD_ADD_PWD = "4";  // 添加密码
    public static final String CMD_ADD_FINGER = "5";  // 添加指纹
    public static final String CMD_MBQ_ADD_CARD = "6";  // 添加门禁卡
    public static final String CMD_MBQ_EXIT_PWD = "7";  // 退出密码录入
    public static final String CMD_MBQ_DEL_USER = "8";  // 删除用户
    /**
     * Same string "8" as CMD_MBQ_DEL_USER, so the string alone does not tell the two apart.
     */
    public static final String CMD_MA2_ADD_CARD = "8";  // 添加茗安二门禁卡
    public static final String CMD_SYNC_TIME_MBQ = "9";  // 同步时间
    public static final String CMD_MBQ_ADD_USER_RESULT = "10"; // 添加用户结果
    public static final String CMD_MA2_QUERY_DEV_STATUS = "11"; // mba2设备状态查询
    public static final String CMD_FIRMWARE_VERSION_MBQ = "12"; // 版本号查询

    public static final String CMD_VOLUME_MBQ = "13"; // 音量设置
    public static final String CMD_SET_PICK_PROOF_MBQ = "14"; // 设置防撬模式
    public static final String CMD_OTA_START_MBQ = "15"; // OTA升级
    public static final String CMD_OTA_DATA_TRANSFER_MBQ = "16"; // OTA数据传输
    public static final String CMD_QUERY_DEV_STATUS_MBQ = "17"; // 查询设备状态
    public static final String CMD_QUERY_BIND_STATE_MBQ = "18"; // 查询绑定请求状态
    public static final String CMD_MBQ_QUERY_DEV_POWER = "19"; // 查询设备电量
    public static final String CMD_MBQ_QUERY_USER_NUM = "20"; // 查询用户总数
    public static final String CMD_MBQ_QUERY_USER_LIST = "21"; // 查询用户列表
    public static final String CMD_MBQ_HEART_BEAT = "22"; // MBQ 心跳消息
    public static final String CMD_MBQ_EXIT_OTA = "23"; // 退出OTA升级

    public static final boolean showPauseUI = false; //打印日志是否显示暂停UI
    public static final String MBQ_DEFAULT_KEY = "YOUR_MBQ_DEFAULT_KEY"; // 默认加密key
    public static final String MBQ_DEFAULT_KEY_IV = "YOUR_MBQ_DEFAULT_KEY_IV";
    /**
     * Seven ids in Monday-first order: index 0 is Monday and index 6 is Sunday.
     */
    public static int[] weekArr = {R.string.Monday, R.string.Tuesday, R.string.Wednesday, R.string.Thursday, R.string.Friday, R.string.Saturday, R.string.Sunday};
    /**
     * Also seven ids, so any index that is valid in weekArr is valid here too.
     */
    public static int[] weekArr2 = {R.string.week1, R.string.week2, R.string.week3, R.string.week4, R.string.week5, R.string.week6, R.string.week7};
    /**
     * Index 0 is the per-week choice and index 1 is the per-month choice.
     */
    public static int[] weekOrMonthArr = {R.string.per_day_in_week, R.string.per_day_in_month};
    /**
     * Thirty ids where index i holds Month_(i + 1), so index 0 gives Month_1 and index 29 gives
     * Month_30.
     */
    public static int[] monthArr = {R.string.Month_1, R.string.Month_2, R.string.Month_3, R.string.Month_4, R.string.Month_5, R.string.Month_6, R.string.Month_7, R.string.Month_8, R.string.Month_9, R.string.Month_10, R.string.Month_11, R.string.Month_12, R.string.Month_13, R.string.Month_14, R.string.Month_15, R.string.Month_16, R.string.Month_17, R.string.Month_18, R.string.Month_19, R.string.Month_20, R.string.Month_21, R.string.Month_22, R.string.Month_23, R.string.Month_24, R.string.Month_25, R.string.Month_26, R.string.Month_27, R.string.Month_28, R.string.Month_29, R.string.Month_30};
    public static final int MBQ_LOCK_INPUT_FINGER_MAX_TIME = 8; // 智能锁输入指纹时间
    public static final int MA2_LOCK_INPUT_FINGER_MAX_TIME = 6; // 智能锁二输入指纹时间

    /**
     * A total of 1 allows a single retry after the first failed sync.
     */
    public static final int SYNC_SERVER_TIME_MAX_RETRY_COUNT = 1; // 同步时间失败后总共重试次数
    /**
     * Evaluates to 300000 as an int, which is five minutes when read as milliseconds.
     */
    public static final int SYNC_SERVER_TIME_DURATION = 5 * 60 * 1000; // 同步时间失败后重试间隔

    /**
     * These message codes (1 to 4, 101 to 105 and BLE_STATUS at 10), together with WAKE_UP_TYPE 8
     * and REFRESH_DEVICE_INFO_TYPE 9 below, are all distinct. Where they share a Handler, a
     * message can be told apart by its value alone, so keep any new code away from these numbers.
     */
    public static int ACTION_DECRYPT_PWD_CONTENT = 1; // 解密密码通知
    public static int ACTION_SYNC_DEV_DATA_FINISH = 2; // 同步数据完成通知
    public static int ACTION_CONTINUE_OTA = 3; // 继续OTA
    public static int ACTION_CONTINUE_OTA_DUANDIAN = 4; // 继续OTA
    public static int ACTION_BLE_SEND_START_FP_PWD_TIMEOUT = 101; // 指纹输入阶段通知
    public static int ACTION_BLE_SEND_START_CARD_PWD_TIMEOUT = 102; // 门禁卡输入阶段通知
    public static int ACTION_REMOVE_NEED_CHANGE_POWER = 103; //监听低电量等的Handler
    public static int ACTION_VOLUME_CHANGE = 104; // 音量设置Handler
    public static int ACTION_RECONNECT_BLE = 105; // 重新连接蓝牙通知
    public static int BLE_STATUS = 10; //监听界面蓝牙连接状态的Handler

    /**
     * Event type codes, compared with == in the adapters. LockTodayMsgAdapter treats 1002 to 1007
     * as unlock events and gives 1015 its own picture.
     */
    public static int LOCK_OPEN_DOOR_BY_PWD = 1002; // 密码开锁
    public static int LOCK_OPEN_DOOR_BY_FINGER = 1003; // 指纹开锁
    public static int LOCK_OPEN_DOOR_BY_FORCE_FINGER = 1015; // 胁迫开锁
    public static int LOCK_OPEN_DOOR_BY_FACE = 1004; // 人脸开锁
    public static int LOCK_OPEN_DOOR_BY_CARD = 1005; // 门禁卡开锁
    public static int LOCK_OPEN_DOOR_PALM = 1006; // 掌静脉开锁
    public static int LOCK_OPEN_DOOR_TEMP_PWD = 1007; // 临时密码开锁
    public static int LOCK_OPEN_DOOR_INTERNAL = 1018; // 内开锁
    public static int LOCK_SYSTEM_FREEZES = 1014; // 系统冻结
    public static int LOCK_FORCE_DEMOLITION_DOOR_ALARM = 1016; // 强拆门报警
    /**
     * Same value 1018 as LOCK_OPEN_DOOR_INTERNAL, so a comparison against either one matches both.
     */
    public static int LOCK_CHILD_GO_OUT = 1018; // 儿童外出
    public static int LOCK_PACKAGE_IN_FRONT_DOOR = 1017; // 包裹在门口

    /**
     * Intent extra keys: the screen that puts a value and the screen that reads it must use the
     * same constant, and keys used in one Intent must differ from each other.
     */
    public static String INTENT_PWD_TYPE = "intent_pwd_type"; // 密码模式类型
    public static String INTENT_TITLE = "intent_title"; // intent Title
    public static String INTENT_CONTENT = "intent_content"; // intent Content
    public static String INTENT_WHICH_FINGER = "intent_which_finger"; // 哪个手指 
    public static String INTENT_WHICH_HAND = "intent_which_hand"; // 哪只手
    public static String INTENT_PWD_INFO = "intent_pwd_info"; // 密码内容
    public static String INTENT_FORCE_FINGER = "intent_force_finger"; // 胁迫指纹
    public static String INTENT_FROM_MBQ_FIRST_BIND = "fromMbqFirstBind"; // 是否从mbq设备第一次绑定进来
    public static String INTENT_FROM_MBQ_FIRST_BIND_ADD_FP = "fromMbqFirstBindAddFp"; // 是否从mbq设备第一次绑定进来去添加指纹
    public static String INTENT_TO_MBQ_LOCK_DETAIL = "toMbqLockDetail"; // 是否从mbq创建到详情页面
    public static String INTENT_LOCK_DEVICE_TYPE = "lockDeviceType"; // 智能锁设备型号
    public static String INTENT_ACTIVITY_FINISH = "onlyFinish"; // 关闭页面
    public static String INTENT_PWD_EFFECTIVE_TIME = "effectiveTime"; // 密码生效时间
    public static String INTENT_PWD_START_TIME = "startTime"; // 周期密码开始时间
    public static String INTENT_PWD_END_TIME = "endTime"; // 周期密码结束时间
    public static String INTENT_PWD_EXPIRED_TIME = "expiredTime"; // 过期有效密码时间
    public static String INTENT_PWD_WEEK = "week"; // 周循环
    public static String INTENT_SHOW_RETRY = "showRetry"; //是否显示重试按钮
    public static String INTENT_ELECTRIC = "electric"; //智能锁的电量
    public static String INTENT_PHONE = "phone"; //用户电话
    public static String INTENT_HAS_ADMIN_PWD = "hasAdminPwd"; // 是否有管理员
    public static String INTENT_EFFECT_TEMP_PWD_COUNT = "effectTempPwdCount"; // 有效的临时密码个数
    public static String INTENT_ADD_USER_SUCCESS_TYPE = "AddUserSuccessType"; // type : 0, 表示添加失败，返回第一个页面，type : 1, 表示添加密码成功，返回用户信息页面，type :3，表示添加密码成功在添加users页面
    public static String INTENT_LOCK_PWD_TYPE = "lockPwdType"; // 添加不同的密码类型
    public static String INTENT_LOCK_PWD_ID = "lockPwdId"; // 添加密码返回的pwdId
    public static String INTENT_LOCK_ADD_RESULT_TYPE = "lockAddResultType"; // 添加密码返回结果
    public static String INTENT_USER_TYPE = "userType"; // 用户类型
    public static String INTENT_USER_NAME = "userName"; // 用户名字
    /**
     * One list shared by every reader. It is null until something assigns it, and readers see
     * whatever was assigned last.
     */
    public static List<LockUserListResponse.LockUserInfo> userInfoList; // 用户列表

    /**
     * The tens digit is the hand, 1 for left and 2 for right, and the units digit is the finger,
     * from 1 for the thumb to 5 for the little finger. For example, 23 is the right middle finger.
     */
    public static int LOCK_LEFT_1 = 11; // 左手拇指
    public static int LOCK_LEFT_2 = 12; // 左手食指
    public static int LOCK_LEFT_3 = 13; // 左手中指
    public static int LOCK_LEFT_4 = 14; // 左手无名指
    public static int LOCK_LEFT_5 = 15; // 左手小指
    public static int LOCK_RIGHT_1 = 21; // 右手拇指
    public static int LOCK_RIGHT_2 = 22; // 右手食指
    public static int LOCK_RIGHT_3 = 23; // 右手中指
    public static int LOCK_RIGHT_4 = 24; // 右手无名指
    public static int LOCK_RIGHT_5 = 25; // 右手小指

    /**
     * The three values differ, so a tag compared with equals picks exactly one state.
     */
    public static String EFFECTIVE_TIME = "effective_time"; // 有效时间
    public static String EFFECTIVE_PERIOD = "effective_period"; // 有效时段
    public static String INVALID_TIME = "invalid_time"; //无效时间

    /**
     * Plain string keys: the sender and the receiver must agree on the exact text, such as
     * "changeNickName".
     */
    public static String ADD_NEW_USER = "add_new_user"; //更新用户信息列表
    public static String CHANGE_NICKNAME = "changeNickName"; //修改昵称
    public static String SHOW_LOCK_PLAYER_GUIDE = "showLockPlayerGuide"; //是否显示播放器练习

    public static int WAKE_UP_TYPE = 8; //监听app是否从桌面返回
    public static int REFRESH_DEVICE_INFO_TYPE = 9; //刷新设备列表信息

}
