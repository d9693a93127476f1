package com.belvirex.common.util;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;

import java.util.List;

/** Version strings of the app and of firmware: display form, ordering, and when to remind of an upgrade. */
public class VersionCompareUtil {

    /** The strong reminder: the upgrade is offered every time. */
    private static final int REMIND_STRENGTH_STRONG = 2;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final String KEY_LAST_REMIND = "upgrade_last_remind_";

    private VersionCompareUtil() {
    }

    /**
     * The display form of a version: a leading v/V dropped; a bare number (firmware that reports
     * its version as an integer, e.g. 103) gets a dot between its digits ("1.0.3"). Null for none.
     */
    public static String versionFormat(String version) {
        if (version == null) {
            return null;
        }
        String v = version.trim();
        if (v.startsWith("v") || v.startsWith("V")) {
            v = v.substring(1);
        }
        if (v.matches("\\d{2,}")) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < v.length(); i++) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(v.charAt(i));
            }
            return sb.toString();
        }
        return v;
    }

    /** The display form of a version the device reports as an integer. */
    public static String versionFormat(int version) {
        return versionFormat(String.valueOf(version));
    }

    /**
     * True when target is newer than current, comparing the dot-separated numbers one by one (a
     * missing part counts as 0, a non-numeric part by its leading digits). False when either is empty.
     */
    public static boolean compare(String current, String target) {
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(target)) {
            return false;
        }
        String[] c = versionFormat(current).split("\\.");
        String[] t = versionFormat(target).split("\\.");
        for (int i = 0; i < Math.max(c.length, t.length); i++) {
            long cv = i < c.length ? number(c[i]) : 0;
            long tv = i < t.length ? number(t[i]) : 0;
            if (tv != cv) {
                return tv > cv;
            }
        }
        return false;
    }

    private static long number(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /** Whether any sub-firmware (MCU, lens ...) of an upgrade task is marked need_update "1". */
    public static boolean subVersionsNeedUpdate(List<FirmwareUpdateResponse.SubVersion> subVersions) {
        if (subVersions == null) {
            return false;
        }
        for (FirmwareUpdateResponse.SubVersion sub : subVersions) {
            if (sub != null && "1".equals(sub.getNeed_update())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether to remind the user of the app upgrade to version now. The strong reminder always
     * does; otherwise intervalType sets how often for one version: 1 once a day, 2 once a week,
     * 3 only once, anything else every time. A reminder given is recorded.
     */
    public static boolean isNeedPopUpWindow(String version, int remindStrength, int intervalType) {
        if (remindStrength == REMIND_STRENGTH_STRONG) {
            return true;
        }
        String key = KEY_LAST_REMIND + version;
        long last = SharedPrefsManager.getLong(key, 0L);
        long now = System.currentTimeMillis();
        boolean remind;
        switch (intervalType) {
            case 1:
                remind = now - last >= DAY_MS;
                break;
            case 2:
                remind = now - last >= 7 * DAY_MS;
                break;
            case 3:
                remind = last == 0L;
                break;
            default:
                remind = true;
                break;
        }
        if (remind) {
            SharedPrefsManager.putLong(key, now);
        }
        return remind;
    }
}
