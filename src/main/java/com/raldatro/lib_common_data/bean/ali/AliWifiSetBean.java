/*
 * Holds an Ssid and Password pair as two plain strings, reachable through the public fields or the
 * accessors.
 */
package com.raldatro.lib_common_data.bean.ali;

public class AliWifiSetBean {

    public String Password;
    public String Ssid;

    public String getPassword() {
        return Password;
    }

    public String getSsid() {
        return Ssid;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setSsid(String ssid) {
        Ssid = ssid;
    }
}
