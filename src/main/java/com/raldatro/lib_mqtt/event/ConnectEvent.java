package com.raldatro.lib_mqtt.event;

/** Posted when the MQTT connection to the broker comes up (true) or goes down (false). */
public class ConnectEvent {

    private final boolean status;

    public ConnectEvent(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
