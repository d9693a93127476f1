package com.belvirex.qiaoanzhilian.ali.original.constant;

/**
 * App-wide switches of the Ali-era screens.
 */
public class Constants {
    /** Log tag of the SD-card playback screens. */
    public static final String SD_TAG = "SD_PLAYBACK";
    /** Players follow the sensor into landscape. */
    public static final boolean SUPPORT_SCREEN_CHANGE = true;
    /** Playback screens may show recordings as an event list instead of the time line. */
    public static final boolean EVENT_LIST_SWITCH = true;
    /** The customer-service entry is offered. */
    public static final boolean SUPPORT_CUSTOMER_SERVICE = true;
}
