package com.belvirex.androidmysdk.setting.bean.alarmSound;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The alarm sound after a set: volume and whether it is a listening test.
 */
public class SetAlarmSoundResp extends PublicMqttRespBean {
    public int alarm_volume;
    public int listening_test;

    public int getAlarm_volume() {
        return alarm_volume;
    }

    public void setAlarm_volume(int alarm_volume) {
        this.alarm_volume = alarm_volume;
    }

    public int getListening_test() {
        return listening_test;
    }

    public void setListening_test(int listening_test) {
        this.listening_test = listening_test;
    }
}
