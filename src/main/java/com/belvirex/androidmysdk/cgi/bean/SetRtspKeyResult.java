/*
 * Holds the device's reply to an RTSP key change. It has a status text, an int auth that reads 0
 * when absent, and the user and key strings from the reply. Fields map to JSON keys by name.
 */
package com.belvirex.androidmysdk.cgi.bean;

/**
 * Answer of the RTSP key change (getOtherSetttings with the key command).
 */
public class SetRtspKeyResult {
    private String result;
    private int auth;
    private String user;
    private String key;

    public SetRtspKeyResult() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
