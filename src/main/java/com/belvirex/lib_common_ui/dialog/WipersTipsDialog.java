/*
 * Bottom-anchored, full-width dialog that explains the two wiper types. Its text is joined from
 * five string resources, and the two wiper names are then tinted in the theme color by computing
 * their offsets inside the joined string; the confirm button only dismisses.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.TextEffectUtils;

/**
 * description: wipers introduction dialog
 */
public class WipersTipsDialog extends Dialog {

    private Context context;

    private OnTipsActionListener listener;

    public static final int BALL_WIPER_ACTION = 1; // 球机雨刷
    public static final int GUN_WIPER_ACTION = 2; // 枪机雨刷


    public WipersTipsDialog(@NonNull Context context, OnTipsActionListener listener) {
        super(context, R.style.WipersDialogTheme);
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        View parentView = LayoutInflater.from(context).inflate(R.layout.dialog_wipers_tips, null);
        setContentView(parentView);
        parentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView tvIntroduction = parentView.findViewById(R.id.tv_introdution);
        String head = context.getString(R.string.introdution_wipers_tips_head);
        String gunAction = context.getString(R.string.introdution_wipers_tips_gun);
        String ballAction = context.getString(R.string.introdution_wipers_tips_ball);
        String conj = context.getString(R.string.introdution_wipers_tips_conj);
        String tail = context.getString(R.string.introdution_wipers_tips_tail);
        // Order is head, ball, conjunction, gun, tail; the span offsets below are derived from
        // exactly this order and must change with it.
        String sourceText = head + ballAction + conj + gunAction + tail;

        int themeColor = ContextCompat.getColor(context, R.color.mainThemeColor);
        // The inner call tints the ball name and the outer call tints the gun name on the result.
        // Example: with head 5, ball 4, conj 3 and gun 3 characters, the ball span runs from 5 to
        // 9 and the gun span from 12 to 15.
        CharSequence content = TextEffectUtils.setTextColor(
                TextEffectUtils.setTextColor(sourceText, themeColor, head.length(), head.length() + ballAction.length()),
                themeColor, head.length() + ballAction.length() + conj.length(), head.length() + ballAction.length() + conj.length() + gunAction.length());
        tvIntroduction.setText(content);

        // Applied after setContentView so the window is full width, content height and anchored at
        // the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface OnTipsActionListener {
        void onAction();
    }
}
