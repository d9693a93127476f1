/*
 * One-button dialog with an optional title and content, built in the constructor. An empty title
 * or content hides that view, and empty button text keeps the layout's label. Tapping the button
 * dismisses the dialog and then calls the listener. The window becomes 85% of the display width,
 * which needs an Activity context.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**有一个按钮
 */
public class CommonDialog1 extends Dialog {

    private String title;
    private String content;
    private String sureTxt;
    /**
     * Kept so setContent can update the text after construction.
     */
    private TextView dialogContent;
    private KnowListener knowListener;
    private Context context;



    public CommonDialog1(Context context,String dialogTitle,String dialogContent,String sureTxt,KnowListener knowListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = dialogTitle;
        this.content = dialogContent;
        this.sureTxt = sureTxt;
        this.knowListener = knowListener;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_one, null);
        setContentView(view);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        dialogContent = view.findViewById(R.id.dialog_content);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        TextView sureBtn = view.findViewById(R.id.confirm);

        if (TextUtils.isEmpty(title)){
            dialogTitle.setVisibility(View.GONE);
        }else {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }

        if (TextUtils.isEmpty(content)){
            dialogContent.setVisibility(View.GONE);
        }else {
            dialogContent.setVisibility(View.VISIBLE);
            dialogContent.setText(content);
        }

        if (!TextUtils.isEmpty(sureTxt))sureBtn.setText(sureTxt);


        sureBtn.setOnClickListener(v -> {
            this.dismiss();
            if (knowListener != null){
                knowListener.clickKnow();
            }
        });

        Window window = this.getWindow();
        // For example, a 1080px-wide display gives a 918px-wide dialog.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        lp.width = (int) (0.85 * ((android.app.Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth());
        window.setAttributes(lp);
    }

    public interface KnowListener {
        void clickKnow();
    }


    /**
     * Fills and reveals the content view even if init hid it. Null or empty text is ignored, so
     * this cannot hide the content again.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content) &&  dialogContent != null) {
            dialogContent.setText(content);
            dialogContent.setVisibility(View.VISIBLE);
        }
    }

}
