package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class VmsPkgDeviceInfo implements Serializable {
    private String device_id;
    private String nick_name;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

}
