package com.belvirex.biz_dm.constant;

/**
 * Event types of the IoT cloud's alarm messages, as the text the messages carry.
 */
public class EventConstant {
    /** Motion detection. */
    public static final String MOTION_DETECTION = "1";
    /** Sound detection (AliAlarmTypeConstant.EVENT_SOUND). */
    public static final String SOUND_DETECTION = "2";
    /** Person detection. */
    public static final String HUMAN_DETECTION = "3";

    private EventConstant() {
    }
}
