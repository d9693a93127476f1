package com.belvirex.biz.msg_list;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.biz.R;

/**
 * The IoT cloud's alarm event types and the text the message list shows for each.
 */
public class AliAlarmTypeConstant {
    public static final int EVENT_MOTION = 1;
    public static final int EVENT_SOUND = 2;
    public static final int EVENT_HUMAN = 3;
    public static final int EVENT_DOORBELL = 4;
    public static final int EVENT_FACE = 5;

    private AliAlarmTypeConstant() {
    }

    public static String getAlarmEventMsg(AliAlarmMessageInfo info, Context context) {
        if (info == null || context == null) {
            return "";
        }
        switch (info.getEventType()) {
            case EVENT_MOTION:
                return context.getString(R.string.ali_alarm_event_motion);
            case EVENT_SOUND:
                return context.getString(R.string.ali_alarm_event_sound);
            case EVENT_HUMAN:
                return context.getString(R.string.ali_alarm_event_human);
            case EVENT_DOORBELL:
                return context.getString(R.string.ali_alarm_event_doorbell);
            case EVENT_FACE:
                return context.getString(R.string.ali_alarm_event_face);
            default:
                // a type this app does not know: the cloud's own description, if any
                return TextUtils.isEmpty(info.getEventDesc()) ? context.getString(R.string.ali_alarm_event_other) : info.getEventDesc();
        }
    }
}
