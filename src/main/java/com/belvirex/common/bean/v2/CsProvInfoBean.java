/*
 * Cloud storage provisioning details for one device: package id and name, expiry time, online
 * state, and the display and buy-guide values, all kept as strings with plain accessors.
 */
package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * 设备的云存储开通信息
 */
public class CsProvInfoBean implements Serializable {
    private String vas_pkg_id;
    private String vas_pkg_name;
    /**
     * Kept as a string; this class neither parses nor compares it, so its format is whatever the
     * source supplies.
     */
    private String expire_time;
    private String online_state;
    private String cs_display;
    private String cs_buy_guide;

    public String getVas_pkg_id() { return vas_pkg_id; }
    public void setVas_pkg_id(String vas_pkg_id) { this.vas_pkg_id = vas_pkg_id; }
    public String getVas_pkg_name() { return vas_pkg_name; }
    public void setVas_pkg_name(String vas_pkg_name) { this.vas_pkg_name = vas_pkg_name; }
    public String getExpire_time() { return expire_time; }
    public void setExpire_time(String expire_time) { this.expire_time = expire_time; }
    public String getOnline_state() { return online_state; }
    public void setOnline_state(String online_state) { this.online_state = online_state; }
    public String getCs_display() { return cs_display; }
    public void setCs_display(String cs_display) { this.cs_display = cs_display; }
    public String getCs_buy_guide() { return cs_buy_guide; }
    public void setCs_buy_guide(String cs_buy_guide) { this.cs_buy_guide = cs_buy_guide; }
}
