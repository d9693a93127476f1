/*
 * Asks whether to turn on privacy masking for a call, or with type 1 shows a one-button notice
 * instead. The constructor builds the view at once, picks the title, description and visible
 * button row from type, and wires each button to the listener passed in. The window is widened to
 * 90% of the display width, so the context must be an Activity.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 是否开启隐私遮蔽
 */
public class CallPrivacyMaskingDialog extends Dialog {

    private Context context;
    private CallPrivacyMaskingDialog.OnClickListener mOnClickListener;
    /**
     * 1 selects the one-button notice; any other value gives the two-button question.
     */
    private int type;

    public CallPrivacyMaskingDialog(@NonNull Context context, int type, CallPrivacyMaskingDialog.OnClickListener mOnClickListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.type = type;
        this.mOnClickListener = mOnClickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_privacy_masking, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.title_tv);
        TextView tvDesc = view.findViewById(R.id.desc_tv);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        LinearLayout llyConfirm = view.findViewById(R.id.confirm_layout);
        TextView tvCancel = view.findViewById(R.id.cancel_tv);
        TextView tvSure = view.findViewById(R.id.sure_tv);
        if (type == 1) {
            tvTitle.setText(context.getResources().getString(R.string.tips));
            tvDesc.setText(context.getResources().getString(R.string.dialog_privacy_masking_desc1));
            tvConfirm.setVisibility(View.VISIBLE);
            llyConfirm.setVisibility(View.GONE);
        } else {
            tvTitle.setText(context.getResources().getString(R.string.dialog_privacy_masking_title));
            tvDesc.setText(context.getResources().getString(R.string.dialog_privacy_masking_desc));
            tvConfirm.setVisibility(View.GONE);
            llyConfirm.setVisibility(View.VISIBLE);
        }

        // Both the single confirm button and the cancel button report onCancel and then close the
        // dialog.
        tvConfirm.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCancel();
            }
            dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCancel();
            }
            dismiss();
        });

        // The sure button reports onSure but leaves the dialog open, unlike the other two.
        tvSure.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onSure();
            }
        });

        Window window = this.getWindow();
        // Width is first set to MATCH_PARENT and applied, then overwritten with 90% of the display
        // width and applied again. On a 1080px-wide display that gives 972px.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Throws ClassCastException unless the context is an Activity.
        lp.width = (int) (0.90 * ((android.app.Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth());

        window.setAttributes(lp);
    }

    public interface OnClickListener {

        void onCancel();

        void onSure();
    }
}
