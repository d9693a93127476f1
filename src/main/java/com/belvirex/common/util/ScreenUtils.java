/*
 * Gives screen sizes in pixels: the display's real size from the WindowManager, or the app's
 * usable area from the resources' DisplayMetrics.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸：getScreen* 为整个屏幕（含系统栏），getAppScreen* 为应用可用区域
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    public static int getAppScreenWidth(Context context) {
        // The metrics follow the current orientation, so width and height swap when the device
        // turns.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getAppScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    @SuppressWarnings("deprecation")
    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the app area is used, so getScreen* can then equal
        // getAppScreen*.
        if (wm == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        } else {
            // getRealSize includes the system bars, and that is what separates getScreen* from
            // getAppScreen*.
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
