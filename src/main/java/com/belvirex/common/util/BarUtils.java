/*
 * Measures the system bars: status bar height from the platform dimension resource, navigation bar
 * visibility from window geometry.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

/**
 * 状态栏与导航栏
 */
public class BarUtils {

    /** 状态栏高度（px） */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, so the height falls back to 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 导航栏当前是否显示：内容区底部与窗口底部之间有空隙即为显示 */
    public static boolean isNavBarVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // A decor height of 0 means the window is not laid out yet, so the answer is false before
        // the first layout pass.
        return decor.getHeight() > 0 && visible.bottom < decor.getHeight();
    }
}
