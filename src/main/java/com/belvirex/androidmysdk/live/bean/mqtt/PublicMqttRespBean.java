package com.belvirex.androidmysdk.live.bean.mqtt;

/**
 * A device's answer to a PublicMqttBean command: the same cmd and sessionid, status 0 on success,
 * from_id the device that answered. Subclasses add the fields of each answer.
 */
public class PublicMqttRespBean {
    public int cmd;
    public int cmd_type;
    public String sessionid;
    public int status;
    public String from_id;

    public PublicMqttRespBean() {
    }

    public int getStatus() {
        return status;
    }
}
