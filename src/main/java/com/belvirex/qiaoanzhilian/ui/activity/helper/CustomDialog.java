/*
 * Builds a centred dialog from a layout resource id through a fluent Builder that holds the owner
 * activity, the layout and the cancel flag. build runs the private constructor, which inflates the
 * layout, sets it as content and then calls initConfig. initConfig applies the cancel flag to both
 * the back key and outside touches, and sets the width to the shorter screen side minus twice
 * dp_33, a transparent background and the owner activity. show and dismiss catch any exception and
 * print it, so callers never see a failure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvirex.common.util.ScreenUtils;
import com.belvirex.qiaoanzhilian.R;

public class CustomDialog extends Dialog {

    /**
     * Set in the constructor before getInflateLayout and initConfig run, because both read their
     * settings from it.
     */
    public Builder mBuilder;

    public static class Builder {

        private final Activity mActivity;
        private int mCustomViewId;
        /**
         * Defaults to cancelable; the one flag covers both the back key and touches outside the
         * dialog.
         */
        private boolean mCancelable = true;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setCancelable(boolean val) {
            mCancelable = val;
            return this;
        }

        /**
         * Must be a positive layout id, or the dialog constructor throws.
         */
        public Builder setCustomViewId(int viewId) {
            mCustomViewId = viewId;
            return this;
        }


        /**
         * Creates the dialog without showing it; use show() to do both.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }

        public CustomDialog show() {
            CustomDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Uses the shorter side, so the width is the same in either orientation; for example, on a
     * 1080x2340 screen with dp_33 at 99px the width is 1080 - 198 = 882.
     */
    private int calculateDialogWidth() {
        Context context = this.getContext();
        return Math.min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)) - context.getResources().getDimensionPixelSize(R.dimen.dp_33) * 2;
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * An unset id stays 0 and ends up here, so building without setCustomViewId throws a
     * RuntimeException at construction.
     */
    private int getInflateLayout() {
        if (mBuilder.mCustomViewId <= 0) {
            throw new RuntimeException("must config an layout resource !");
        }
        return mBuilder.mCustomViewId;
    }

    private void initConfig() {
        setCancelable(mBuilder.mCancelable);
        setCanceledOnTouchOutside(mBuilder.mCancelable);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = calculateDialogWidth();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        //根Activity
        setOwnerActivity(mBuilder.mActivity);
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is printed and swallowed, not propagated.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // As with dismiss, a failure to show is printed and not rethrown.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CustomDialog(Builder builder) {
        super(builder.mActivity, R.style.DialogTheme);
        // Must be assigned before getInflateLayout reads the layout id on the next lines.
        mBuilder = builder;
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        // The decor view is passed only for layout params, with attachToRoot false; the cast
        // requires the layout's root to be a ViewGroup.
        ViewGroup customView = (ViewGroup) LayoutInflater.from(builder.mActivity).inflate(getInflateLayout(), viewGroup, false);
        setContentView(customView);
        initConfig();
    }
}
