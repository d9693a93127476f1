/*
 * Holds the device's network-state reply. Both states are ints, so an absent key reads as 0, which
 * cannot be told apart from a reported 0. The status text is a string that stays null when
 * missing.
 */
package com.belvirex.androidmysdk.cgi.bean;

/**
 * Answer of getNetWorkState: the device's network and cloud connection state.
 */
public class NetWorkState {
    private String result;
    private int networkstate;
    private int mqttstatus;

    public NetWorkState() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getNetworkstate() {
        return networkstate;
    }

    public void setNetworkstate(int networkstate) {
        this.networkstate = networkstate;
    }

    public int getMqttstatus() {
        return mqttstatus;
    }

    public void setMqttstatus(int mqttstatus) {
        this.mqttstatus = mqttstatus;
    }
}
