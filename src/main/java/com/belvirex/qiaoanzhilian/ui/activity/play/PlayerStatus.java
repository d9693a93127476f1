package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * States the players share: what is playing (live or card playback), how the screen is laid out, which
 * monitor draws the picture, and the protocol version of the device in view ("mqtt" for devices
 * commanded over MQTT; older devices are commanded over P2P).
 */
public class PlayerStatus {

    /** Protocol version of the device the player shows. */
    public static String devVersion = "";

    public enum VideoType {
        LIVING,
        PLAYBACK
    }

    public enum ScreenMode {
        PORTRAIT,
        /** Landscape with the monitors side by side. */
        LANDSCAPE_ROW_MAJOR,
        /** Landscape with the monitors one above the other. */
        LANDSCAPE_COL_MAJOR
    }

    public enum MonitorType {
        /** The soft-decoding monitor of the P2P stream. */
        SOFT,
        /** The ijk player (cloud and local files). */
        IJK
    }
}
