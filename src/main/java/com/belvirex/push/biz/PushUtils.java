/*
 * Groups push_type codes into alarm, flow card and system message families so the receivers can
 * route a whole family with one test.
 */
package com.belvirex.push.biz;

public class PushUtils {
    /**
     * True for the motion, person, low power and sound codes and for the detection codes 100, 102,
     * 105, 106, 107, 110 and 116. A null pushType gives false because the constant is the receiver
     * of equalsIgnoreCase.
     */
    public static boolean isAlarmMessage(String pushType){
        if(PushType.MOVE.equalsIgnoreCase(pushType) || PushType.PERSON.equalsIgnoreCase(pushType)
                || PushType.LOW_POWER.equalsIgnoreCase(pushType) || PushType.SOUND.equalsIgnoreCase(pushType)
                || PushType.FACE_DETECTION_EVENT.equalsIgnoreCase(pushType)
                || PushType.HUMANOID_DETECTION_EVENT.equalsIgnoreCase(pushType)
                || PushType.PET_DETECTION_ALARM_CODE.equalsIgnoreCase(pushType)
                || PushType.CRY_DETECTION_ALARM_CODE.equalsIgnoreCase(pushType)
                || PushType.WEHICLE_DETECTION_ALARM_CODE.equalsIgnoreCase(pushType)
                || PushType.SUPER_POWER_LOW_BATTERY_MODE_ALARM_EVENT.equalsIgnoreCase(pushType)
                ||PushType.FIRE_DETECTION_ALARM_CODE.equalsIgnoreCase(pushType)){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isLTFlowCardUsageMessage(String pushType){
        if(PushType.LT_ALREADY_EXPIRED.equalsIgnoreCase(pushType) || PushType.LT_EXPIRED_SOON.equalsIgnoreCase(pushType)
                || PushType.LT_EXHAUSTED.equalsIgnoreCase(pushType)||PushType.LT_EXHAUSTED_SOON.equalsIgnoreCase(pushType)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Matches both system message versions ignoring case, so "SYSTEM_V1" counts as well.
     */
    public static boolean isSystemMessage(String pushType){
        if(PushType.SYSTEM_PUSH_MSG.equalsIgnoreCase(pushType)){
            return true;
        }

        if(PushType.SYSTEM_PUSH_MSG_V1.equalsIgnoreCase(pushType)){
            return true;
        }
        return false;
    }
}
