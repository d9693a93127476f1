package com.belvirex.androidmysdk.live.bean.mqtt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A command the app publishes to a device (over MQTT, or wrapped in a CGI request in AP mode):
 * cmd names the setting, value carries the single value of simple commands; subclasses add the
 * fields of richer commands. sessionid lets the device's answer be matched to its command.
 */
public class PublicMqttBean {
    public int cmd;
    /** 0 asks the device to do/report, the device answers with the same cmd. */
    public int cmd_type;
    public String sessionid = UUID.randomUUID().toString().replace("-", "");
    public Object value;

    public PublicMqttBean() {
    }

    public PublicMqttBean(int cmd) {
        this.cmd = cmd;
    }

    public PublicMqttBean(int cmd, Object value) {
        this.cmd = cmd;
        this.value = value;
    }

    /** The command's base fields as a map, to which a command adds its own keys. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", cmd);
        map.put("cmd_type", cmd_type);
        map.put("sessionid", sessionid);
        if (value != null) map.put("value", value);
        return map;
    }
}
