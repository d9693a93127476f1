package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * String helpers of the door lock: its Bluetooth name from its MAC address ("MQA-" and the last four hex digits)
 * and single bits of a switch bit field.
 */
public class StringsUtil {

    private static final String LOCK_BLE_PREFIX = "MQA-";

    private StringsUtil() {
    }

    /** The last four hex digits of a MAC address, upper case ("AA:BB:CC:DD:EE:1F" -> "EE1F"); "" for none. */
    public static String getBleNameMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        String hex = mac.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
        return hex.length() <= 4 ? hex : hex.substring(hex.length() - 4);
    }

    /** The Bluetooth name a lock with this MAC address advertises. */
    public static String getBleName(String mac) {
        return LOCK_BLE_PREFIX + getBleNameMac(mac);
    }

    /** What follows the last '-' of an advertised name ("MQA-EE1F" -> "EE1F"); the name itself when it has none. */
    public static String extractData(String bleName) {
        if (TextUtils.isEmpty(bleName)) {
            return "";
        }
        return bleName.substring(bleName.lastIndexOf('-') + 1);
    }

    /** Bit {@code bit} (0 = lowest) of {@code value}: 1 or 0. */
    public static int decimalConversionInt(int value, int bit) {
        return (value >> bit) & 1;
    }
}
