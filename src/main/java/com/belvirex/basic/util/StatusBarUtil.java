/*
 * Window status bar helpers. Colour and transparency calls clear the translucent flag and let the
 * window draw the bar background before setting a colour. The text colour calls flip only the
 * light-status-bar bit, so they combine with the other calls in any order. The height is read from
 * the framework dimension resource.
 */
package com.belvirex.basic.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/** Status bar colour, transparency and text colour. */
public class StatusBarUtil {

    /** Colour from a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, colorRes));
    }

    /** A colour value. */
    public static void setStatusBarColor(Window window, int color) {
        // A status bar colour is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared; without these two steps setStatusBarColor shows no
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Content drawn under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORs onto the current flags, so a light-status-bar bit already set survives while the
        // content is laid out under the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Transparent bar over an image: the same as {@link #setTransparent}. */
    public static void setStatusBarImage(Activity activity) {
        setTransparent(activity);
    }

    /** The launch screen also draws into a display cut-out. */
    public static void setLaunchTransparent(Activity activity) {
        setTransparent(activity);
        // layoutInDisplayCutoutMode exists only from Android 9 (SDK 28).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * The name means light text and icons: the light-status-bar bit is cleared.
     */
    public static void setStatusBarTextColorWrite(Activity activity) {
        setStatusBarTextColorBlack(activity, false);
    }

    public static void setStatusBarTextColorBlack(Activity activity) {
        setStatusBarTextColorBlack(activity, true);
    }

    /** black: dark text and icons (for a light bar); else light ones. */
    public static void setStatusBarTextColorBlack(Activity activity, boolean black) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write leaves every other visibility bit as it was; for example, the
        // fullscreen layout bits from setTransparent stay set.
        int flags = decor.getSystemUiVisibility();
        if (black) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeightNew(Context context) {
        // Looks up the framework dimension by name; when no such id exists, the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
