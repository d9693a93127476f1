/*
 * Shows a non-cancelable notice built from a list of lines, with OK, cancel and close controls,
 * all wired in the constructor. When the list has entries, the layout's content area is replaced
 * by a highlighted header followed by one row per line, each marked with an icon on the right. OK
 * and cancel call the matching listener method and then dismiss, while the close icon only
 * dismisses.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.basic.util.BasicConstants;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.ResUtils;

import java.util.List;

/*
 * SD卡异常提示弹窗
 */

public class SDCardExpectionDialog extends Dialog {

    private final Context context;
    private final List<String> mContents;
    private final String okText;
    private final String cancelText;

    public interface OnCancelOkListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 确定
         */
        void onOk();
    }

    /**
     * May be null; each button checks it before calling and dismisses either way.
     */
    private final OnCancelOkListener mListener;

    public SDCardExpectionDialog(@NonNull Context context, List<String> mContents, String okText, String cancelText, OnCancelOkListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mListener = listener;
        this.mContents = mContents;
        this.okText = okText;
        this.cancelText = cancelText;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sdcard_exception, null);
        setContentView(view);
        TextView tvCannel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setText(okText);
        tvCannel.setText(cancelText);
        ImageView ivClose = view.findViewById(R.id.ic_Close);
        LinearLayout content = view.findViewById(R.id.llContent);
        // With cancelation off, back presses and outside taps leave the dialog open, so the only
        // ways out are the three controls.
        setCancelable(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty list keeps whatever the layout already holds. Otherwise its children are
        // removed first, so the generated rows are not appended after the layout's own views.
        if (mContents != null && !mContents.isEmpty()) {
            content.removeAllViews();
            {
                TextView textView = new TextView(context);
                textView.setText(ResUtils.getString(R.string.cloud_to_opened));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_15));
                // The header color depends on the running package: mainThemeColor when the package
                // name equals the constant, otherwise color_0089FF.
                if (BasicConstants.PKG_NAME_TCLCAMERA.equals(context.getPackageName())) {
                    textView.setTextColor(context.getResources().getColor(R.color.mainThemeColor));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.color_0089FF));
                }
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dp_26)));
                content.addView(textView);
            }
            // Rows follow the list order, one TextView per entry at a fixed dp_20 height with the
            // ic_dui icon on the right. A list of three lines yields four children in the content
            // area, counting the header.
            for (String line : mContents) {
                TextView textView = new TextView(context);
                textView.setText(line);
                ResUtils.setCompoundDrawableRight(context, textView, R.mipmap.ic_dui, context.getResources().getDimensionPixelSize(R.dimen.dp_15),
                        context.getResources().getDimensionPixelSize(R.dimen.dp_10));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_15));
                textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dp_20)));
                content.addView(textView);
            }

        }

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        tvOk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onOk();
            }
            dismiss();
        });
        tvCannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });

    }
}
