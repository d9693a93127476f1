package com.belvirex.basic.broadcast;

/** EventBus event: the network came or went. */
public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
