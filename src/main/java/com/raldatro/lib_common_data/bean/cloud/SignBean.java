/*
 * Serializable holder with two groups of values: a sign string with its timestamp, both readable
 * and writable, and the fields of one auto-renew contract, which expose getters only.
 */
package com.raldatro.lib_common_data.bean.cloud;

import java.io.Serializable;

public class SignBean implements Serializable {
    /**
     * Both sign and timestamp are kept as strings and stay null until a setter fills them.
     */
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


    // one auto-renew contract as the auto-pay page lists it
    private String productName;
    /**
     * No contract field from productName down to deviceId has a setter in this class, so each
     * stays null unless something writes the field directly, and every getter below may return
     * null.
     */
    private String deviceName;
    private String account;
    private String singTime;
    private String nextCycleTime;
    private String nextPayAmount;
    private String payChannel;
    private String deviceId;

    public String getProductName() {
        return productName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAccount() {
        return account;
    }

    public String getSingTime() {
        return singTime;
    }

    public String getNextCycleTime() {
        return nextCycleTime;
    }

    /**
     * The amount is text, so any sum or comparison needs parsing first.
     */
    public String getNextPayAmount() {
        return nextPayAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
