/*
 * Resizes a given view so its height follows the window's visible area, for example shrinking it
 * when a soft keyboard covers the lower screen. assistActivity builds an instance whose
 * constructor registers a global-layout listener on the view. On each layout pass the listener
 * compares the visible frame's bottom with the last value applied; when it differs, it sets the
 * view's layout height and requests a new layout. Two static helpers separately report whether a
 * navigation bar is shown and how tall the system bars are.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class AndroidVirtualKey {

    private View mChildOfContent;
    /**
     * Last visible-frame bottom that was applied. It starts at 0, so the first layout pass with a
     * non-zero bottom always resizes.
     */
    private int usableHeightPrevious;
    /**
     * Read once in the constructor and changed in place on every resize, so the view must already
     * carry layout params when assistActivity is called.
     */
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidVirtualKey(final Activity activity, View view) {
        this.mChildOfContent = view;
        // The listener holds this instance, which is how the object outlives assistActivity
        // without being stored anywhere.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent(activity);
                    }
                });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(Activity activity, View view) {
        new AndroidVirtualKey(activity, view);
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar flag and stays false when that
        // resource is not found.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The qemu.hw.mainkeys system property overrides the resource: "1" means no bar and
            // "0" forces one. Any other value, or a reflection failure, keeps the resource answer.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Only the bottom edge is used, so the result still includes the status bar area at the
        // top of the frame.
        return r.bottom;
    }

    /**
     * 获取状态栏高度
     */
    private int getStateBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // Real display height minus the app-usable height, e.g. 2340 - 2210 = 130 px of system
            // bars. If reflection fails the result stays 0.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    private boolean isStatusBar(Activity activity) {
        // True when FLAG_FULLSCREEN is not set, meaning a status bar occupies the top of the
        // frame.
        return ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void possiblyResizeChildOfContent(final Activity activity) {

        int usableHeightSansKeyboard = computeUsableHeight();
        // Skipping unchanged values keeps the requestLayout below from re-running this resize on
        // every later layout pass.
        if (usableHeightSansKeyboard != usableHeightPrevious) {
            if (isStatusBar(activity)) {
                // Subtracts the status bar so the view fits below it: a bottom of 1920 with a 72
                // px status bar gives a height of 1848.
                frameLayoutParams.height = usableHeightSansKeyboard - getStateBarHeight(activity);
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightSansKeyboard;
        }
    }

}
