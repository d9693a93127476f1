/*
 * Bundles what is needed to buy a cloud service for one device: the device id, model and name, the
 * package id and name, its expiry time, a page type, page URL and page name, and a service type.
 * The only constructor takes eight of these values, so every instance starts with them set, while
 * page_url and page_name stay null until their setters run. All fields are private and are read or
 * changed only through the paired getters and setters.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * name：购买云服务结构体
 */
public class CloudStorageBuyData implements Serializable {

    private String deviceId;            //设备GUID
    private String deviceMode;          //设备型号
    private String deviceName;          //设备昵称
    private String vas_pkg_id;
    private String vas_pkg_name;
    /**
     * expire_time is kept exactly as given, with no parsing or format check.
     */
    private String expire_time;
    private String page_type;
    private String page_url;// 跳转链接
    private String page_name;
    private String vas_type;


    /**
     * All eight parameters are Strings, so swapping two of them, for example vas_pkg_id and
     * vas_pkg_name, still compiles but stores each value in the other's field.
     */
    public CloudStorageBuyData(String deviceId, String deviceMode, String deviceName,
                               String vas_pkg_id, String vas_pkg_name, String expire_time,
                               String page_type, String vas_type) {
        this.deviceId = deviceId;
        this.deviceMode = deviceMode;
        this.deviceName = deviceName;
        this.vas_pkg_id = vas_pkg_id;
        this.vas_pkg_name = vas_pkg_name;
        this.expire_time = expire_time;
        this.page_type = page_type;
        this.vas_type = vas_type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
        this.vas_pkg_name = vas_pkg_name;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    @Override
    public String toString() {
        // Fields that are still null, such as page_url before setPage_url is called, print inside
        // quotes as page_url='null'.
        return "CloudStorageBuyData{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceMode='" + deviceMode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", vas_pkg_id='" + vas_pkg_id + '\'' +
                ", vas_pkg_name='" + vas_pkg_name + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", page_type='" + page_type + '\'' +
                ", page_url='" + page_url + '\'' +
                ", page_name='" + page_name + '\'' +
                '}';
    }
}
