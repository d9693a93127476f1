/*
 * Holds the device's reply to setting an auth key: its status text and device id. Both stay null
 * when the reply omits them.
 */
package com.belvirex.androidmysdk.cgi.bean;

/**
 * Answer of setAPLanP2PAuthkey.
 */
public class SetAuthKeyResult {
    private String result;
    private String device_id;

    public SetAuthKeyResult() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
