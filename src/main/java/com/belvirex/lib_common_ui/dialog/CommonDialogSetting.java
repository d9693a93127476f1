/*
 * Builds a two-button prompt dialog from dialog_common_setting while it is being constructed. init
 * inflates the layout, fills in the title, the optional content and both button labels, wires the
 * buttons and sizes the window. Each button first dismisses the dialog and then calls the matching
 * OnButtonClickListener method. The listener field is read at click time, so
 * setOnButtonClickListener works whether it is called before or after the dialog is shown. The
 * later setters write straight into the views that init looked up; both constructors run init, so
 * those views always exist.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * Description 设置的弹窗
 * <p>
 *      参考 CommonDialogSetting dialog_common_setting.xml
 * </p>
 */
public class CommonDialogSetting extends Dialog{

    /**
     * Optional; while it is null, both buttons only dismiss the dialog.
     */
    private OnButtonClickListener onButtonClickListener;
    private final String title;
    private final String content;
    private final String rightContent;
    private final String leftContent;
    private final boolean canCancel;
    /**
     * Used for inflation and also cast to Activity in init to read the display, so it must be an
     * Activity or init throws ClassCastException.
     */
    private final Context context;

    private TextView tvTitle;
    private TextView tvContent;

    public CommonDialogSetting(@NonNull Context context, String title, String content, String rightContent, String leftContent, boolean canCancel) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.rightContent = rightContent;
        this.leftContent = leftContent;
        this.canCancel = canCancel;

        init();
    }

    public CommonDialogSetting(@NonNull Context context, String title, String content, String rightContent, String leftContent, boolean canCancel, OnButtonClickListener onButtonClickListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.rightContent = rightContent;
        this.leftContent = leftContent;
        this.canCancel = canCancel;
        this.onButtonClickListener = onButtonClickListener;
        init();

    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_setting, null);
        setContentView(rootView);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        // Looked up on the dialog rather than on rootView; this works because setContentView has
        // already attached rootView.
        tvContent = findViewById(R.id.tv_content);
        // Null or empty content hides the text view with GONE, so the layout collapses instead of
        // leaving a blank gap.
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }else {
            tvContent.setVisibility(View.GONE);
        }

        TextView tv_right = rootView.findViewById(R.id.tv_right);
        TextView tv_left = rootView.findViewById(R.id.tv_left);

        tv_right.setText(rightContent);
        tv_left.setText(leftContent);

        // With canCancel false, neither the back key nor a tap outside closes the dialog; only the
        // two buttons dismiss it.
        setCancelable(canCancel);



        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss runs before the callback, so the dialog closes even when no listener
                // has been set.
                CommonDialogSetting.this.dismiss();
                if (onButtonClickListener != null){
                    onButtonClickListener.onRightButtonClick();
                }
            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialogSetting.this.dismiss();
                if (onButtonClickListener != null){
                    onButtonClickListener.onLeftButtonClick();
                }
            }
        });


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // This cast is why the constructor context must be an Activity.
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();

        // The final width is 82% of the display width in pixels and replaces the MATCH_PARENT set
        // above; for example, 1080 * 0.82 = 885.6, which the int cast truncates to 885.
        params.width = (int)(d.getWidth() * 0.82);
        window.setAttributes(params);


    }

    public TextView getTvContent(){
        return tvContent;
    }

    /**
     * Changes only the text; it leaves the visibility that init chose, so content hidden for being
     * empty stays GONE.
     */
    public void setContent(String content){
        tvContent.setText(content);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        /**
         * 点击左边按钮
         */
        void onLeftButtonClick();
        /**
         * 点击右边按钮
         */
        void onRightButtonClick();
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * A null params is ignored and the current layout params are kept.
     */
    public void setTvContentParams(ViewGroup.LayoutParams params){
        if (params != null) {
            tvContent.setLayoutParams(params);
        }
    }

}
