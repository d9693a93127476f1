/*
 * A temporary lock password as the device returns it. Gson fills these public fields by their JSON
 * names when an answer goes to a listener whose method takes this type, and being Serializable
 * lets the result be passed as a Serializable extra.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

import java.io.Serializable;

/**
 * A temporary lock password: serial, password, kind and schedule.
 */
public class AddLockTempPwdResp extends PublicMqttRespBean implements Serializable {
    public String buz_sn;
    public String passwd;
    public int pwd_type;
    /**
     * Stays null when the reply has no pwd_schedule.
     */
    public LockPwdSchedule pwd_schedule;

    public String getBuz_sn() {
        return buz_sn;
    }

    public void setBuz_sn(String buz_sn) {
        this.buz_sn = buz_sn;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getPwd_type() {
        return pwd_type;
    }

    public void setPwd_type(int pwd_type) {
        this.pwd_type = pwd_type;
    }

    public LockPwdSchedule getPwd_schedule() {
        return pwd_schedule;
    }

    public void setPwd_schedule(LockPwdSchedule pwd_schedule) {
        this.pwd_schedule = pwd_schedule;
    }
}
