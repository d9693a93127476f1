// Stand-in for the Android_CN_OAID library (com.github.gzuliyujiang:oaid, not served): Android ID from the system
// settings and an app-local GUID kept in SharedPreferences; no OAID (see DeviceID).
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentifier {

    private static final String PREFS = "oaid_device_identifier";
    private static final String KEY_GUID = "guid";

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        // nothing to prepare: the OAID services are absent
    }

    public static String getAndroidID(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // "9774d56d682e549c" is the well-known shared value of broken devices; treat it as missing
            if (id == null || id.isEmpty() || "9774d56d682e549c".equals(id)) {
                return "";
            }
            return id;
        } catch (Exception e) {
            return "";
        }
    }

    /** A random id created on first use and kept for the app's lifetime. */
    public static synchronized String getGUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = sp.getString(KEY_GUID, null);
        if (guid == null || guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }
}
