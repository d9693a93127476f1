package com.belvirex.androidmysdk.setting.bean.samba;

/**
 * A Samba (NAS) share the device found or stores to: name, address and the user it logs in with.
 */
public class SambaListBean implements java.io.Serializable {
    public String samba_name;
    public String samba_ip;
    public String samba_user_name;

    public String getSamba_name() {
        return samba_name;
    }

    public String getSamba_ip() {
        return samba_ip;
    }

    public String getSamba_user_name() {
        return samba_user_name;
    }
}
