/*
 * The answer to a lock password delete, read by Gson from the device JSON; buz_type stays 0 when
 * the reply lacks it.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A deleted lock user password: its kind.
 */
public class DeleteLockUserPwdIdResp extends PublicMqttRespBean {
    public int buz_type;

    public int getBuz_type() {
        return buz_type;
    }

    public void setBuz_type(int buz_type) {
        this.buz_type = buz_type;
    }
}
