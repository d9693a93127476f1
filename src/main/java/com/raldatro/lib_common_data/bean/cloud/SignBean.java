package com.raldatro.lib_common_data.bean.cloud;

import java.io.Serializable;

public class SignBean implements Serializable {
    private String sign;
    private String timestamp;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
