package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** A device that a cloud (VMS) package can be bound to, with the quota it needs. */
public class VmsPkgDeviceInfo implements Serializable {
    private String deviceId;
    private String deviceAlias;
    private String deviceModel;
    private String deviceImgUrl;
    private Integer quota;
    /** Chosen in the device list; local state, not sent by the server. */
    private transient boolean check;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceImgUrl() {
        return deviceImgUrl;
    }

    public void setDeviceImgUrl(String deviceImgUrl) {
        this.deviceImgUrl = deviceImgUrl;
    }

    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
