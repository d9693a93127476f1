package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

import java.util.Locale;

/**
 * String helpers of the door lock: its Bluetooth name from its MAC address ("MQA-" and the last four hex digits),
 * single bits of a switch bit field, and week/month day names of a temporary password's schedule.
 * The lock's message cipher (getEncrypt, decrypt, the MBQ default key, the MAC-derived id) is hidden in the
 * product and is not rebuilt here: those members answer "nothing" (empty), and callers skip the send or the parse.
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

    /** Weekday of a schedule ("1" = Monday ... "7" = Sunday), full name; "" for anything else. */
    public static String getWeekName(String day, Context context) {
        return dayName(LockConstant.weekArr, day, context);
    }

    /** Weekday of a schedule ("1" = Monday ... "7" = Sunday), short name; "" for anything else. */
    public static String getWeekName2(String day, Context context) {
        return dayName(LockConstant.weekArr2, day, context);
    }

    private static String dayName(int[] names, String day, Context context) {
        if (TextUtils.isEmpty(day) || !TextUtils.isDigitsOnly(day)) {
            return "";
        }
        int index = Integer.parseInt(day) - 1;
        return index >= 0 && index < names.length ? context.getString(names[index]) : "";
    }

    /** The schedule's weekdays ('1'..'7') as short names joined by "、". */
    public static String getWeekResult(char[] days, Context context) {
        StringBuilder sb = new StringBuilder();
        for (char day : days) {
            String name = getWeekName2(String.valueOf(day), context);
            if (name.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    /** The schedule's days of the month joined by "," ({1, 15} -> "1,15"). */
    public static String getMonthResultWithOr(int[] days) {
        StringBuilder sb = new StringBuilder();
        for (int day : days) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(day);
        }
        return sb.toString();
    }

    /** Default name of a newly bound MBQ lock: the lock's product name and the last four hex digits of its MAC. */
    public static String getMBQDefaultNameFromDevMac(Context context, String mac) {
        return context.getString(R.string.lock_mbq_default_name) + getBleNameMac(mac);
    }

    /** The lock's id derived from its MAC: hidden scheme, not rebuilt; "" (no id). */
    public static String getMBQEncryptMacFromDevMac(String mac) {
        return "";
    }

    /** A command encrypted with the lock's session key: hidden cipher, not rebuilt; "" (nothing is sent). */
    public static String getEncrypt(String text) {
        return "";
    }

    /** A command encrypted with the MBQ default key: hidden cipher, not rebuilt; "" (nothing is sent). */
    public static String getMBQDefaultEncrypt(String text) {
        return "";
    }

    /** A firmware block encrypted for the lock: hidden cipher, not rebuilt; no bytes. */
    public static byte[] getEncryptBytes(byte[] data) {
        return new byte[0];
    }

    /** An encrypted lock reply: hidden cipher, not decoded; "" (no fields). */
    public static String decrypt(String data) {
        return "";
    }
}
