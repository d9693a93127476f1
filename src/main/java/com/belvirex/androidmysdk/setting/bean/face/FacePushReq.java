package com.belvirex.androidmysdk.setting.bean.face;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import java.util.List;

/** Face push switches: push_all 1/0 for all faces, -1 when push_en lists each face's own switch. */
public class FacePushReq extends PublicMqttBean {
    public int push_all;
    public List<?> push_en;

    public FacePushReq(int pushAll, List<?> pushEn) {
        this.push_all = pushAll;
        this.push_en = pushEn;
    }
}
