// Stand-in for the Tencent Cloud CLS Android SDK (not served): app facts it reports.
package com.tencentcloudapi.cls.android.scheme;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /** The app's versionName, or "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        if (context == null) return "";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
