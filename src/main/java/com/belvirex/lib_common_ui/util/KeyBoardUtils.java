/*
 * Hides and shows the soft keyboard through InputMethodManager, and reports keyboard visibility by
 * watching layout passes. The helpers that take a view post their work with a delay on that view.
 * The Activity overloads act at once on the currently focused view and do nothing when no view has
 * focus.
 */
package com.belvirex.lib_common_ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 *  软键盘显示、隐藏及弹出监听
 */

public class KeyBoardUtils {

    public interface KeyBoardVisibleListener {
        void isKeyBoardShow(boolean isShow);
    }

    /**
     * 获取屏幕高度
     * */
    private static int getScreenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取 activity content高度
     * */
    private static int getWindowContentHeight(Activity activity){
        if (activity == null){
            return 0;
        }

        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

       // Returns the bottom edge of the visible frame rather than its height, and the keyboard
       // check compares that edge with the screen height. Returns 0 when activity is null.
       return r.bottom;
    }


    public static void hideInputMethodWindow(final Context context, final View view) {
        if (context == null || view == null) {
            return;
        }

        // Runs 100 ms later and reads the view's window token at that moment, not at call time.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 100);
    }


    //隐藏软键盘
    public static void hideKeyboard(Activity act) {
        if (act != null){
            try {
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any exception from the service call is caught and printed, so this method never
                // throws to the caller.
                if (imm.isActive() && act.getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken() , 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*****************************
     * 软键盘弹出监听，窗口可见高度小于屏幕高度时认为输入法弹出
     * @param activity
     * @param mListener
     ****************************/
    public static void setKeyBoardVisibleListener(final Activity activity, KeyBoardVisibleListener mListener) {
        if (activity == null){
            return;
        }

        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenHeight = getScreenHeight(activity);
                int contentHeight = getWindowContentHeight(activity);
                // Example: on a 2340px tall display with a keyboard covering 900px, the visible
                // frame ends at 1440, and 2340 > 1440 reports the keyboard as shown. The listener
                // fires on every layout pass and is never removed, so it can report the same state
                // many times.
                boolean isKeyBoardShow  = screenHeight > contentHeight;

                if (mListener != null) {
                    mListener.isKeyBoardShow(isKeyBoardShow);
                }
            }
        });
    }


    public static void showInputKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Runs only when a view has focus, because the keyboard is shown for the focused view.
            if (activity.getCurrentFocus() != null) {
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        }
    }

    public static void showInputKeyboard(final Context context, final View view) {
        if (context == null || view == null) {
            return;
        }

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after 300 ms. The view must be an EditText because of the cast below. Focus
                // is requested first so the keyboard attaches to this view, and the cursor is then
                // moved to the end of its text.
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
                ((EditText) view).setSelection(((EditText) view).getText().length());
            }
        }, 300);
    }


}
