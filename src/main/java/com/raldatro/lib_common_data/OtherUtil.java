package com.raldatro.lib_common_data;

import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/** Small helpers shared by the screens: files, random names, time zones, masking of contact data. */
public class OtherUtil {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String LETTERS_DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /** Letter runs a generated device name must not contain. */
    private static final String[] SENSITIVE = {"sb", "fk", "fuck", "shit", "nm", "tm", "cnm", "sex", "gcd", "xjp"};
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Zones offered in the device time zone list, one per offset, east of GMT last. */
    private static final String[] ZONES = {
            "Pacific/Midway", "Pacific/Honolulu", "America/Anchorage", "America/Los_Angeles", "America/Denver",
            "America/Chicago", "America/New_York", "America/Caracas", "America/Sao_Paulo", "Atlantic/South_Georgia",
            "Atlantic/Azores", "Europe/London", "Europe/Paris", "Europe/Athens", "Europe/Moscow", "Asia/Tehran",
            "Asia/Dubai", "Asia/Kabul", "Asia/Karachi", "Asia/Kolkata", "Asia/Kathmandu", "Asia/Dhaka",
            "Asia/Yangon", "Asia/Bangkok", "Asia/Shanghai", "Asia/Tokyo", "Australia/Darwin", "Australia/Sydney",
            "Pacific/Noumea", "Pacific/Auckland", "Pacific/Tongatapu"};

    /** Creates the file and its folders if they do not exist yet. */
    public static boolean createNewFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean renameFile(String oldPath, String newPath) {
        File from = new File(oldPath);
        return from.exists() && from.renameTo(new File(newPath));
    }

    /** Two digits for calendar fields: 3 -> "03". */
    public static String intToString(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String getStringRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(LETTERS_DIGITS.charAt(RANDOM.nextInt(LETTERS_DIGITS.length())));
        }
        return sb.toString();
    }

    /** A random suffix for a device name that contains none of the blocked letter runs. */
    public static String getStringRandomWithoutSensitiveWord(int length) {
        String suffix;
        do {
            suffix = getStringRandom(length);
        } while (containsSensitiveWord(suffix));
        return suffix;
    }

    static boolean containsSensitiveWord(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : SENSITIVE) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** The device time zone list: zone name and its current GMT offset ("GMT+08:00"). */
    public static List<TimeZoneClass> getDateEn() {
        List<TimeZoneClass> list = new ArrayList<>();
        for (String id : ZONES) {
            TimeZoneClass zone = new TimeZoneClass();
            zone.setName(id);
            zone.setTime(gmtOffset(TimeZone.getTimeZone(id)));
            list.add(zone);
        }
        return list;
    }

    /** The GMT offset text of a zone of the list, or null for a name the list does not hold. */
    public static String getGMTByTimeZoneName(String name) {
        for (TimeZoneClass zone : getDateEn()) {
            if (zone.getName().equalsIgnoreCase(name)) {
                return zone.getTime();
            }
        }
        return null;
    }

    private static String gmtOffset(TimeZone zone) {
        int minutes = zone.getRawOffset() / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.ROOT, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** 13812345678 -> 138****5678. */
    public static String resetPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** name@mail.example -> na***@mail.example. */
    public static String resetEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        String name = email.substring(0, at);
        String keep = name.length() > 2 ? name.substring(0, 2) : name.substring(0, 1);
        return keep + "***" + email.substring(at);
    }
}
