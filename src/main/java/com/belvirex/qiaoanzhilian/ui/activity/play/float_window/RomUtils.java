package com.belvirex.qiaoanzhilian.ui.activity.play.float_window;

import android.app.ActivityManager;
import android.content.Context;

/** Facts about the phone that decide how many pictures a screen plays at once. */
public final class RomUtils {

    private RomUtils() {
    }

    /** The phone's total memory in MB (0 when it cannot be read). */
    public static long getTotalRamMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }
}
