package com.belvirex.androidmysdk.setting.bean.samba;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

import java.io.Serializable;

/**
 * The device's NAS (Samba) recording setup: the share it stores to and its login, the directory node on it,
 * whether storing is on (store_switch 1), how long recordings are kept (store_time, s) and the upload interval (s).
 * The NAS screens pass it to each other in intents.
 */
public class GetSambaStoreConfigResp extends PublicMqttRespBean implements Serializable {
    private String samba_name;
    private String samba_user_name;
    private String samba_user_passwd;
    private String node;
    private int store_switch;
    private int store_time;
    private int interval_time;

    public String getSamba_name() {
        return samba_name;
    }

    public void setSamba_name(String samba_name) {
        this.samba_name = samba_name;
    }

    public String getSamba_user_name() {
        return samba_user_name;
    }

    public void setSamba_user_name(String samba_user_name) {
        this.samba_user_name = samba_user_name;
    }

    public String getSamba_user_passwd() {
        return samba_user_passwd;
    }

    public void setSamba_user_passwd(String samba_user_passwd) {
        this.samba_user_passwd = samba_user_passwd;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public int getStore_switch() {
        return store_switch;
    }

    public void setStore_switch(int store_switch) {
        this.store_switch = store_switch;
    }

    public int getStore_time() {
        return store_time;
    }

    public void setStore_time(int store_time) {
        this.store_time = store_time;
    }

    public int getInterval_time() {
        return interval_time;
    }
}
