/*
 * Plain holder for one device's name, validity text, install state and online flag. Each field is
 * set and read through its own getter and setter, with no checks.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

public class SelectDeviceInstallResponse {

    private String name;
    private String validity;
    /**
     * Stored as given, with nothing limiting it to the four states the adapter uses.
     */
    private int installState;
    private boolean isOnline;  //是否在线

    public int getInstallState() {
        return installState;
    }

    public String getName() {
        return name;
    }

    public String getValidity() {
        return validity;
    }

    public boolean isOnline() {
        return isOnline;
    }


    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
