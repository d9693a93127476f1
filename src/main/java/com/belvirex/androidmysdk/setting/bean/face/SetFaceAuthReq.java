package com.belvirex.androidmysdk.setting.bean.face;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/** Enrols a face on the device: the device fetches the picture at url and checks its length and MD5. */
public class SetFaceAuthReq extends PublicMqttBean {
    public String file_len;
    public String md5;
    public String url;
    public String buz_sn;
    public String user_id;

    public SetFaceAuthReq(String fileLen, String md5, String url, String buzSn, String userId) {
        this.file_len = fileLen;
        this.md5 = md5;
        this.url = url;
        this.buz_sn = buzSn;
        this.user_id = userId;
    }
}
