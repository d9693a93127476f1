/*
 * Serializable parameter bean for one P2P connection, handed to JaRTC.RtcForappStartP2P. It holds
 * the device uid and bind password, transport and codec flags, a primary and a secondary server
 * endpoint, network location fields, a line mode and a recording path. Each field has a plain
 * getter and setter with no validation.
 */
package com.belvirex.jp2p.bean;

import java.io.Serializable;

public class RtcConnectArgs implements Serializable {

    /**
     * Primitive flags like this one are false when never set.
     */
    private boolean is_live;
    private String device_uid;
    private String bind_passwd;
    private boolean enable_dtls_srtp;
    private boolean is_global_dev;
    /**
     * Starts with a fixed non-empty value. setSystem_info replaces it and also accepts null.
     */
    private String system_info = "acmecam";
    // master
    private String link_addr1 = "p2p.acmecamcloud.example";
    /**
     * The primary endpoint is prefilled with a host and port 443, so a caller that never sets them
     * still passes these values on.
     */
    private int link_port1 = 443;
    // slave
    private String link_addr2;
    /**
     * Unlike the primary endpoint, the secondary one has no default: its address is null and its
     * port is 0 until set.
     */
    private int link_port2;
    // 是否强制编码为g711
    private boolean force_g711_encode;
    /**
     * None of the location fields has a default, so each stays null unless set.
     */
    private String net_country;
    private String net_province;
    private String net_city;
    private String net_isp;
    private String net_continent;
    // 连接方式
    private int line_mode = 1;
    /** 录像路径 */
    private String record_path;

    public boolean isIs_live() {
        return is_live;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getBind_passwd() {
        return bind_passwd;
    }

    public void setBind_passwd(String bind_passwd) {
        this.bind_passwd = bind_passwd;
    }

    public boolean isEnable_dtls_srtp() {
        return enable_dtls_srtp;
    }

    public void setEnable_dtls_srtp(boolean enable_dtls_srtp) {
        this.enable_dtls_srtp = enable_dtls_srtp;
    }

    public boolean isIs_global_dev() {
        return is_global_dev;
    }

    public void setIs_global_dev(boolean is_global_dev) {
        this.is_global_dev = is_global_dev;
    }

    public String getSystem_info() {
        return system_info;
    }

    public void setSystem_info(String system_info) {
        this.system_info = system_info;
    }

    public String getLink_addr1() {
        return link_addr1;
    }

    public void setLink_addr1(String link_addr1) {
        this.link_addr1 = link_addr1;
    }

    public int getLink_port1() {
        return link_port1;
    }

    public void setLink_port1(int link_port1) {
        this.link_port1 = link_port1;
    }

    public String getLink_addr2() {
        return link_addr2;
    }

    public void setLink_addr2(String link_addr2) {
        this.link_addr2 = link_addr2;
    }

    public int getLink_port2() {
        return link_port2;
    }

    public void setLink_port2(int link_port2) {
        this.link_port2 = link_port2;
    }

    public boolean isForce_g711_encode() {
        return force_g711_encode;
    }

    public void setForce_g711_encode(boolean force_g711_encode) {
        this.force_g711_encode = force_g711_encode;
    }

    public String getNet_country() {
        return net_country;
    }

    public void setNet_country(String net_country) {
        this.net_country = net_country;
    }

    public String getNet_province() {
        return net_province;
    }

    public void setNet_province(String net_province) {
        this.net_province = net_province;
    }

    public String getNet_city() {
        return net_city;
    }

    public void setNet_city(String net_city) {
        this.net_city = net_city;
    }

    public String getNet_isp() {
        return net_isp;
    }

    public void setNet_isp(String net_isp) {
        this.net_isp = net_isp;
    }

    public String getNet_continent() {
        return net_continent;
    }

    public void setNet_continent(String net_continent) {
        this.net_continent = net_continent;
    }

    public int getLine_mode() {
        return line_mode;
    }

    /**
     * Defaults to 1 when never set, and no range check is made on the value passed in.
     */
    public void setLine_mode(int line_mode) {
        this.line_mode = line_mode;
    }

    public String getRecord_path() {
        return record_path;
    }

    /**
     * No check is made that the path exists or can be written.
     */
    public void setRecord_path(String record_path) {
        this.record_path = record_path;
    }
}
