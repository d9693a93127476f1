/*
 * A full-width, wrap-height popup styled like a toast, with an icon, a message and a tappable
 * action view that calls OnReactiveListener.onAction. Callers fill in the icon and message with
 * setIconAndText and show the popup with the usual PopupWindow calls.
 */
package com.belvirex.lib_common_ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ToastLikeWindow extends PopupWindow {

    public static final int TOAST_LONG = 3000;

    private TextView appCompatTextView;
    private ImageView mIvIcon;
    private Context context;
    private OnReactiveListener listener;

    public ToastLikeWindow(@NonNull Context context, OnReactiveListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.toast_like_dialogue, null);
        setContentView(view);
        setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The listener is used without a null check, so the constructor must be given one.
        view.findViewById(R.id.tv_click_view).setOnClickListener(v -> listener.onAction());
        setOutsideTouchable(true);
        // An empty listener makes the background consume taps, so a tap on the body does nothing;
        // only the action view reacts.
        view.findViewById(R.id.cl_bg).setOnClickListener(v -> {
        });
        mIvIcon = view.findViewById(R.id.appCompatImageViewIcon);
        appCompatTextView = view.findViewById(R.id.appCompatTextView);
        QMUIConstraintLayout clBg = view.findViewById(R.id.cl_bg);
        // Draws a grey shadow of elevation 4 around the container.
        clBg.setShadowColor(ContextCompat.getColor(context, R.color.C_7A_7A_7A));
        clBg.setShadowElevation(4);
    }

    /**
     * Both arguments are resource ids, not the icon or text themselves.
     */
    public void setIconAndText(@DrawableRes int iconRes, @StringRes int stringRes) {
        mIvIcon.setImageResource(iconRes);
        appCompatTextView.setText(stringRes);
    }

    public interface OnReactiveListener {
        void onBack(Dialog dialog);

        void onAction();
    }
}
