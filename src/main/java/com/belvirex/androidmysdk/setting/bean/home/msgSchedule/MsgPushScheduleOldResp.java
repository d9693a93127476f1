package com.belvirex.androidmysdk.setting.bean.home.msgSchedule;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The old-format message push schedule switch.
 */
public class MsgPushScheduleOldResp extends PublicMqttRespBean {
    public int value;
    /** The push switch (1 on, 0 off), under the name the old-format schedule uses. */
    public int msgpush_enable;

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
