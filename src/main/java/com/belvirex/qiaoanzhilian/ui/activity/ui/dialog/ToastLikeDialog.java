/*
 * A toast-style dialog anchored to the bottom of the screen, showing an icon, a title and an
 * action text. Taps on the outer area dismiss it, while the content area absorbs its own taps. The
 * action text calls listener.onAction with this dialog, and the back key calls listener.onBack
 * after the default handling. lazyDismiss must be called after the dialog is shown, because it
 * does nothing otherwise. updateTips can change the icon, title and action visibility while the
 * dialog is open.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belvirex.qiaoanzhilian.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ToastLikeDialog extends Dialog {

    private static final byte SHOW_VIDEO_DIALOG = 0x23;
    /**
     * Given in milliseconds, as postDelayed expects.
     */
    public static final int TOAST_LONG = 3000;
    private final Context context;
    private final String title;
    private final String content;
    private final OnReactiveListener listener;
    private final int picId;
    private TextView clickAction;
    private TextView mTvTitle;
    private ImageView ivIcon;
    /**
     * This value is read when lazyDismiss is called, so setShowTime must come before that call to
     * have an effect.
     */
    private int showTime = TOAST_LONG;

    public ToastLikeDialog(@NonNull Context context, String title, String content, @DrawableRes int picId, OnReactiveListener listener) {
        super(context, R.style.ToastLikeDialogTheme);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.picId = picId;
        init();
    }

    private void init() {
        // The view is inflated with no parent, so the window size is set in code further down.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.toast_like_dialog_up, null);
        setContentView(view);

        view.findViewById(R.id.out_rect)
                .setOnClickListener(view1 -> {
                    dismiss();
                });

        // 消费内容区域的点击，避免触发外部区域的关闭
        view.findViewById(R.id.cl_bg)
                .setOnClickListener(view1 -> {

                });

        clickAction = view.findViewById(R.id.tv_click_view);
        clickAction.setText(content);
        // The dialog itself is passed along so the listener can dismiss or update it. The listener
        // is invoked with no null check.
        clickAction.setOnClickListener(view12 -> listener.onAction(this));

        mTvTitle = view.findViewById(R.id.appCompatTextView);
        mTvTitle.setText(title);

        ivIcon = view.findViewById(R.id.appCompatImageViewIcon);
        ivIcon.setImageResource(picId);

        // The same cl_bg view is looked up again, as the QMUI layout type, in order to set its
        // shadow colour and elevation.
        QMUIConstraintLayout clBg = view.findViewById(R.id.cl_bg);
        clBg.setShadowColor(ContextCompat.getColor(context, R.color.C_7A_7A_7A));
        clBg.setShadowElevation(4);

        // The window can be null, hence the check. It is set to full width and wrapped height and
        // pinned to the bottom.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * Returns the title as it currently reads, which updateTips may have changed since
     * construction.
     */
    public String getTitleString() {
        return mTvTitle.getText().toString();
    }

    /**
     * Does nothing unless the dialog is showing. Dismisses after showTime (TOAST_LONG by default). By then the
     * dialog may already be gone or its activity finishing or destroyed, so both are checked
     * again. Any exception is printed rather than thrown.
     */
    public void lazyDismiss() {
        if (!ToastLikeDialog.this.isShowing()) {
            return;
        }
        if (mTvTitle != null) {
            // The delay is posted on the title view, which init always assigns, so the branch runs
            // whenever the dialog is showing.
            mTvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ToastLikeDialog.this.isShowing()) {
                            if(context instanceof Activity) {
                                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                    ToastLikeDialog.this.dismiss();
                                }
                            }else {
                                ToastLikeDialog.this.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, showTime);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling closes the dialog first, and only then is the listener told.
        super.onBackPressed();
        listener.onBack();
    }

    /**
     * 显示时间，默认3秒
     */
    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void showDialog() {
        show();
    }


    /**
     * Setting clickAction to true hides the action text (GONE), and false shows it. tipsId is a
     * string resource, not literal text.
     */
    public void updateTips(@DrawableRes int iconId, @StringRes int tipsId, boolean clickAction) {
        mTvTitle.setText(tipsId);
        ivIcon.setImageResource(iconId);
        this.clickAction.setVisibility(clickAction ? View.GONE : View.VISIBLE);

    }

    public interface OnReactiveListener {
        void onAction(ToastLikeDialog dialog);

        void onBack();
    }

}
