/*
 * Static dp and pixel conversion helpers that use a density set by the caller, or the system
 * density when none is set.
 */
package com.belvirex.lib_common_ui.view.leftslide;

import android.content.Context;
import android.content.res.Resources;
import android.view.Display;
import android.view.WindowManager;

/**
 * dp 与像素换算。density 由页面启动时 setDensity 设入，没设时用系统的。
 */
public class DPIUtil {
    /**
     * -1 is the unset marker; any value of 0 or below falls back to the system density.
     */
    private static float density = -1f;

    public static void setDensity(float value) {
        density = value;
    }

    public static float getDensity() {
        return density > 0 ? density : Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dip2px(float dip) {
        // Adds 0.5 so the cast rounds to nearest; e.g. 10dp at density 2.75 gives 27.5 + 0.5,
        // which is 28px.
        return (int) (dip * getDensity() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / getDensity() + 0.5f);
    }

    @SuppressWarnings("deprecation")
    public static Display getDefaultDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the deprecated WindowManager.getDefaultDisplay, hence the suppression.
        return wm.getDefaultDisplay();
    }
}
