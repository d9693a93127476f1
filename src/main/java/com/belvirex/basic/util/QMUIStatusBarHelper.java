package com.belvirex.basic.util;

import android.app.Activity;
import android.content.Context;

/** Status bar modes, over QMUI's helper. */
public class QMUIStatusBarHelper {

    public static void translucent(Activity activity) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(activity);
    }

    /** Dark text and icons on a light bar. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /** Light text and icons on a dark bar. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    public static int getStatusbarHeight(Context context) {
        return com.qmuiteam.qmui.util.QMUIStatusBarHelper.getStatusbarHeight(context);
    }
}
