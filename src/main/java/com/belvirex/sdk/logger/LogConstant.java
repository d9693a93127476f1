/*
 * Holds string prefixes for log tags, one per SDK area, plus two static helpers that append an
 * optional suffix. A private constructor and a single INSTANCE give it the shape of a Kotlin
 * object.
 */
package com.belvirex.sdk.logger;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogConstant {
    @NotNull
    public static final LogConstant INSTANCE = new LogConstant();

    private LogConstant() {}

    @NotNull
    public static final String APP_TAG = "MYAPP-";
    @NotNull
    public static final String CARD_BACK = "MYSDK-BACK-";
    @NotNull
    public static final String CLS = "MYSDK-CLS";
    @NotNull
    public static final String CONNECT = "MYSDK-MAIN-";
    @NotNull
    public static final String ENCRYPT = "MYSDK-ENCRYPT-";
    @NotNull
    public static final String HTTP = "MYSDK-HTTP-";
    @NotNull
    public static final String MQTT = "MYSDK-MQTT-";
    @NotNull
    public static final String M3U8 = "MYSDK-M3U8-";
    @NotNull
    public static final String PUBLIC_SERVICE = "MYSDK-PUBLIC-";
    @NotNull
    public static final String SDK_TAG = "MYSDK-"; // SDK 公共的
    @NotNull
    public static final String SETTING = "MYSDK-SETTING-";
    /**
     * CALENDAR, LINK_CORE and DOWNLOADER end with an underscore and CLS with no separator, so tags
     * built on them differ in form from the hyphen-ended ones.
     */
    @NotNull
    public static final String CALENDAR = "MYSDK-CALENDAR_";
    @NotNull
    public static final String LINK_CORE = "MYSDK-LINK_";
    @NotNull
    public static final String DOWNLOADER = "MYSDK-DOWNLOADER_";

    /**
     * 获取连接使用的TAG
     */
    @JvmStatic
    @NotNull
    public static String getConnectTAGName(@Nullable String suffix) {
        // A null suffix becomes empty: null gives "MYSDK-MAIN-", "tcp" gives "MYSDK-MAIN-tcp".
        return CONNECT + (suffix == null ? "" : suffix);
    }

    /**
     * 获取SDK内的TAG
     */
    @JvmStatic
    @NotNull
    public static String getTAGName(@Nullable String suffix) {
        // Same rule on the SDK prefix: "http" gives "MYSDK-http", null gives "MYSDK-".
        return SDK_TAG + (suffix == null ? "" : suffix);
    }
}
