package com.belvirex.ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App facts the ad reports carry.
 */
public final class EventReportUtils {

    private EventReportUtils() {
    }

    /** The host app's versionName; "" when it cannot be read. */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
