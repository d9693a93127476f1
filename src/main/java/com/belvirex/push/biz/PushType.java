/*
 * Holds the push_type codes, as strings, that the receivers and PushUtils compare with the
 * push_type value of a message. Codes are matched as strings, so "0" and "00" are different types.
 */
package com.belvirex.push.biz;

public class PushType {
    //运动侦测
    public static final String MOVE = "0"; //移动侦测
    public static final String PERSON = "1";   //有人探测
    public static final String LOW_POWER = "2";   //电量低
    public static final String SOUND = "3";       //声音探测
    /**
     * "203" belongs to no PushUtils group and has no branch of its own in the Ali tap handler, so
     * there it reaches handleCommonPushMsg.
     */
    public static final String TAMPER_ALARM_EVENT = "203";       //防拆卸

    //人脸识别事件
    public static final String FACE_DETECTION_EVENT="100";         //人脸识别
    public static final String HUMANOID_DETECTION_EVENT="102";         //人形检测报警

    public static final String PET_DETECTION_ALARM_CODE="105";         //宠物检测
    public static final String CRY_DETECTION_ALARM_CODE="106";         //哭声检测
    public static final String WEHICLE_DETECTION_ALARM_CODE="107";    //车辆检测

    public static final String SUPER_POWER_LOW_BATTERY_MODE_ALARM_EVENT = "116";        //超低功耗模式报警
    public static final String FIRE_DETECTION_ALARM_CODE = "110";         //火焰检测

    /**
     * "-2" likewise has no dedicated branch in the tap handler and is routed as a common message.
     */
    public static final String RECHARGE_REMINDER = "-2";  //充值提醒
    public static final String ONE_TOUCH_CALL = "-3";      //一键呼叫
    public static final String ONE_TOUCH_VIDEO_CALL = "-4";  //一键可视对讲
    /**
     * "101" sits among the detection codes numerically but is not in the alarm group; the tap
     * handler sends it to the device settings screen.
     */
    public static final String ELEVATOR_EMERGENCY_CALL = "101";//乘梯紧急呼叫


    public static final String EXPIRED = "-1";       //云存储到期
    public static final String PUSH_FEED_BACK_REPLY="10";  //意见反馈回复
    public static final String SYSTEM_PUSH_MSG="system";  //系统消息推送
    public static final String SYSTEM_PUSH_MSG_V1="system_v1";  //新系统消息推送

    //Ai语音转写
    public static final String AI_AUDIO_TRANSCRIPTION = "9";

    //4G动态物联卡
    public static final String LT_EXPIRED_SOON = "4";       //即将过期
    public static final String LT_ALREADY_EXPIRED = "5";    //流量包已过完流量包有效期
    public static final String LT_EXHAUSTED_SOON = "6";     //流量包余额不足提醒
    public static final String LT_EXHAUSTED = "7";          //流量包用尽

    public static final String L2_PEOPLE_SHOW ="200";     //白光2.0，有人到达
    public static final String L2_PEOPLE_STAY = "201";     //白光2.0，有人停留
    public static final String L2_PEOPLE_DOORBELL = "202";     //白光2.0，智能门铃报警



}
