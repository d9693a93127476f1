package com.belvirex.basic.data;

/**
 * EventBus event: a device was bound; subscribers open its player.
 */
public class BindSuccessEvent {
    private String bindDeviceId;

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }
}
