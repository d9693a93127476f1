/*
 * Unit and screen-size helpers: most calls forward to QMUI's helper, dp2px(float) computes the
 * value itself, and the status bar height comes from StatusBarUtil.
 */
package com.belvirex.basic.util;

import android.content.Context;
import android.content.res.Resources;

/** Display sizes, over QMUI's helper. */
public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, dp);
    }

    /**
     * Adding 0.5 rounds to the nearest pixel; for example, 10.5 dp at density 2.75 gives 28.875 +
     * 0.5, truncated to 29.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Without a context: the system density. */
    public static int dpToPx(int dp) {
        // Uses the system-wide display metrics, not those of any app context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(context);
    }

    public static int getStatusBarHeightNew(Context context) {
        return StatusBarUtil.getStatusBarHeightNew(context);
    }
}
