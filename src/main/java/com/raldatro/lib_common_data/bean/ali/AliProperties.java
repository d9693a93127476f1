package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/** Properties an Aliyun LV device reports. */
public class AliProperties implements Serializable {
    private Integer alarmLabelRed;
    private String network_carrier;
    private String iccid;
    private String imei;

    public Integer getAlarmLabelRed() {
        return alarmLabelRed;
    }

    public void setAlarmLabelRed(Integer alarmLabelRed) {
        this.alarmLabelRed = alarmLabelRed;
    }

    public String getNetwork_carrier() {
        return network_carrier;
    }

    public void setNetwork_carrier(String network_carrier) {
        this.network_carrier = network_carrier;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

}
