package com.belvirex.androidmysdk.setting.bean.detection;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * One AI detection event as the device sets it: switch (1/0), sensitivity and area, for the
 * algorithm package (buz_sn) of the user.
 */
public class DetectionTypeBean extends PublicMqttBean {
    public int enable;
    public int sensitive;
    public int area;
    public String buz_sn;
    public String user_id;

    public DetectionTypeBean(int enable, int sensitive, int area, String buzSn, String userId) {
        this.enable = enable;
        this.sensitive = sensitive;
        this.area = area;
        this.buz_sn = buzSn;
        this.user_id = userId;
    }
}
