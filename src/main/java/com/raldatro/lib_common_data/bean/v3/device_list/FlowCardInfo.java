/*
 * Holds a device's flow card data: public iccid, carrier, channel and imei fields plus a private
 * iccidDownTime, each with a plain getter and setter.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class FlowCardInfo implements Serializable {

    /**
     * iccid : 123456788a344545646456456
     */

    public String iccid;
    public String carrier; // 运营商 001 电信 002 移动 003 联通

    public String channel;
    public String imei;

    /**
     * The only non-public field, reachable just through its getter and setter.
     */
    private String iccidDownTime;

    public String getChannel() {
        return channel;
    }

    /**
     * getCharrier and setCharrier read and write the carrier field, so callers must use that
     * spelling.
     */
    public String getCharrier() {
        return carrier;
    }

    public String getIccid() {
        return iccid;
    }

    public String getIccidDownTime() {
        return iccidDownTime;
    }

    public String getImei() {
        return imei;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCharrier(String carrier) {
        this.carrier = carrier;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setIccidDownTime(String iccidDownTime) {
        this.iccidDownTime = iccidDownTime;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
