/*
 * Shows centered toasts with custom layouts through one shared static Toast, which every method
 * except showSuccessToast reuses. Each show first cancels and drops the previous toast, so a new
 * message replaces the one on screen instead of queuing behind it. The string, resource and
 * duration overloads all lead to showShort, toastLong or showIconTextToast, which inflate a
 * layout, set the text and duration, and show it. init must run before any method that uses the
 * stored application, because those methods build toasts, inflate views and resolve strings from
 * it.
 */
package com.belvirex.lib_common_ui.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.StringRes;

import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.lib_common_ui.R;
import com.warkiz.widget.SizeUtils;

import java.lang.ref.WeakReference;

public class ToastUtil {

    /**
     * The toast shown most recently. Each new show cancels and replaces it, while cancelToast
     * cancels it but keeps the reference.
     */
    private static Toast toast;

    private static Application application;

    /**
     * 初始化全局 application 对象
     *
     * @param app   全局 application 对象
     */
    public static void init(Application app) {
        application = app;
    }

    public static void showToast(String text) {
        showShort(text);
    }

    public static void showToast(CharSequence text, int duration) {
        // A null CharSequence stays null instead of becoming the text "null", and then follows the
        // String overload's duration rule.
        showToast(text == null ? null : text.toString(), duration);
    }

    public static void showToast(String text, int duration) {
        // Only Toast.LENGTH_LONG picks the long toast; any other value, including custom numbers,
        // falls back to the short one.
        if (duration == Toast.LENGTH_LONG) {
            toastLong(text);
        } else {
            showShort(text);
        }
    }

    public static void showToast(int resId, int duration) {
        if (duration == Toast.LENGTH_LONG) {
            // The long branch resolves the resource to a string first, because toastLong takes
            // only text; the short branch passes the id through unchanged.
            toastLong(application.getString(resId));
        } else {
            showShort(resId);
        }
    }

    public static void toastLong(String text) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(application);
        View view = LayoutInflater.from(application).inflate(R.layout.toast_custom_new, null);
        TextView toastMessage = view.findViewById(R.id.toast_message);
        toastMessage.setText(text);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(String text) {
        toastLong(text);
    }

    public static void cancelToast(){
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void showMsgOnUi(Activity activity, final String msg) {
        final WeakReference<Activity> reference = new WeakReference<Activity>(activity);
        // Returns without showing anything when activity is null; otherwise the toast is posted to
        // that activity's UI thread, so callers on worker threads can use it.
        if (reference.get() == null) {
            return;
        }
        reference.get().runOnUiThread(new Runnable() {
            public void run() {
                ToastUtil.showShort(msg);
            }
        });
    }

    public static void showShort(String text) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(application);

        View view = LayoutInflater.from(application).inflate(R.layout.toast_custom_new, null);

        TextView toastMessage = (TextView) view.findViewById(R.id.toast_message);

        toastMessage.setText(text);

        // Caps the text width at the screen width minus 106dp so that long messages wrap. For
        // example, a 1080px wide screen at density 3 gives 1080 - 318 = 762px.
        toastMessage.setMaxWidth(QMUIDisplayHelper.getScreenWidth(application) - SizeUtils.dp2px(application, 106));

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @MainThread
    public static void showIconTextToast(@DrawableRes int resId, String text) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Uses the same cancel, replace and show steps as showShort, but with the icon layout and
        // no width cap.
        toast = new Toast(application);
        View view = LayoutInflater.from(application).inflate(R.layout.dialog_toast, null);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(resId);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showIconTextToast(@DrawableRes int resId, @StringRes int textResId) {
        // The text id is resolved through the stored application, so init must have run.
        showIconTextToast(resId, application.getString(textResId));
    }

    /**
     * textResId is a string resource id passed to TextView.setText(int). Unlike showShort(String), no
     * maximum width is set.
     */
    public static void showShort(int textResId) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(application);
        View view = LayoutInflater.from(application).inflate(R.layout.toast_custom_new, null);
        TextView toastMessage = (TextView) view.findViewById(R.id.toast_message);
        toastMessage.setText(textResId);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示使用操作失败的 Toast
     */
    public static void showErrorIconToast(@StringRes int errorMessageId) {
        // Pairs the error icon with the given message through the resource overload of
        // showIconTextToast.
        showIconTextToast(R.mipmap.ic_error, errorMessageId);
    }

    /**
     * 显示复制成功的toast
     */
    public static void showSuccessToast(Context context, String resBaseTextStr) {
        // Null text shows nothing.
        if (resBaseTextStr == null) {
            return;
        }
        View copyResToastView = LayoutInflater.from(context).inflate(R.layout.copy_success_toast, null);
        LinearLayout linearInside = copyResToastView.findViewById(R.id.linear_inside);
        // Gives the inner box a fixed size of 142 by 92 dp, overriding the size set in the layout.
        linearInside.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(context, 142), SizeUtils.dp2px(context, 92)));
        TextView tvResText = copyResToastView.findViewById(R.id.tv_text_toast);
        tvResText.setText(resBaseTextStr);
        // Builds a separate Toast from the caller's context and never stores it in the shared
        // field, so cancelToast and later shows never cancel it.
        Toast copyResToast = new Toast(context);
        copyResToast.setGravity(Gravity.CENTER, 0, 0);
        copyResToast.setDuration(Toast.LENGTH_SHORT);
        copyResToast.setView(copyResToastView);
        copyResToast.show();
    }
}
