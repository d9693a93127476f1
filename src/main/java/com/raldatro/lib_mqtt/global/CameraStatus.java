package com.raldatro.lib_mqtt.global;

/** The device the commands currently go to: its uid, the session id its P2P login gave and its MQTT address. */
public class CameraStatus {
    public static int SESSION_ID;
    public static String UID;
    public static String mMqttUri;
}
