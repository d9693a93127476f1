/*
 * Shows a loading animation with a caption. The constructors inflate the layout, start the GIF
 * through Glide and set the starting text. The text can later be changed with a string resource,
 * either directly or through show(int).
 */
package com.belvirex.lib_common_ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

/**
 * 加载动画弹窗
 */
public class LoadingNewDialog extends Dialog {

    private Context context;
    // 默认加载提示文本
    private String loadingTxt;
    private TextView mTvContent;

    /**
     * Uses the default DialogTheme style; the other constructor takes a theme resource instead.
     */
    public LoadingNewDialog(@NonNull Context context, String loadingTxt) {
        this(context, loadingTxt, R.style.DialogTheme);
    }

    public LoadingNewDialog(@NonNull Context context, String loadingTxt,  int themeResId) {
        super(context, themeResId);

        this.context = context;
        this.loadingTxt = loadingTxt;
        init();
    }

    @SuppressLint("CheckResult")
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_new, null);
        setContentView(view);
        ImageView loadingIv = view.findViewById(R.id.loading_iv);
        mTvContent = view.findViewById(R.id.loading_tv);
        Glide.with(context).asGif().load(R.drawable.loading_new_icon).into(loadingIv);
        mTvContent.setText(loadingTxt);
    }

    public void setContent(@StringRes int resId) {
        if (mTvContent != null) {
            mTvContent.setText(resId);
        }
    }

    /**
     * The dialog is shown first and the caption is set afterwards, so the new text replaces the
     * one given to the constructor.
     */
    public void show(@StringRes int resId) {
        super.show();
        setContent(resId);
    }
}
