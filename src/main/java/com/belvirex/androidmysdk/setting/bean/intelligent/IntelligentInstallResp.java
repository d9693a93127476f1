/*
 * Adds the algorithm id, kept as a string, to the common answer fields; the getter and setter read
 * and write it directly, and it is null until set.
 */
package com.belvirex.androidmysdk.setting.bean.intelligent;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Answer to an AI-algorithm install request.
 */
public class IntelligentInstallResp extends PublicMqttRespBean {
    public String alg_id;

    public String getAlg_id() {
        return alg_id;
    }

    public void setAlg_id(String alg_id) {
        this.alg_id = alg_id;
    }
}
