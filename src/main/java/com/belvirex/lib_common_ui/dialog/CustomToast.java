/*
 * Inflates an icon-and-text layout into a centred short Toast and returns it so the caller can
 * cancel it early. It returns null without showing anything when the activity is null or
 * finishing.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.lib_common_ui.R;

/**
 * 居中的图标+文字提示（成功/失败等），显示一小会儿自动消失。
 */
public class CustomToast {
    public static Toast showCustomToast(int iconRes, String content, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_custom_new, null);
        ImageView ivIcon = view.findViewById(R.id.iv_toast_icon);
        TextView tvContent = view.findViewById(R.id.tv_toast_content);
        // Icon resource 0 means no icon: the image view is hidden and the text stands alone.
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes);
        }
        ivIcon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        // The application context ties the Toast to the app rather than to the activity, which may
        // finish while the Toast is still visible.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
        return toast;
    }
}
