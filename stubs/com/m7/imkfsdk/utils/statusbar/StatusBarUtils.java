// Stand-in for the 7moor customer-service SDK (not served): status-bar text colour.
package com.m7.imkfsdk.utils.statusbar;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {
    /** Dark status-bar icons/text on a light bar when dark is true. */
    public static void setTextDark(Activity activity, boolean dark) {
        if (activity == null || activity.getWindow() == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
