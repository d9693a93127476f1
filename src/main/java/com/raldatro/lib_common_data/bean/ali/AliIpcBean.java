/*
 * Describes one Aliyun camera through iotId, deviceName, nickName, productKey and status, each a
 * plain string with a getter and setter. Every field starts null until set.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

public class AliIpcBean implements Serializable {
    private String iotId;
    private String deviceName;
    private String nickName;
    private String productKey;
    /**
     * status is text rather than a number or enum, so checks against it must compare strings.
     */
    private String status;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
