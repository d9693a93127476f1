/*
 * Builds a row of six equal-width text boxes with a transparent numeric EditText laid over them,
 * so taps and the keyboard go to the EditText while the digits show in the boxes. Each text change
 * copies the digits into the boxes, marks the next empty box as selected and notifies the
 * listener. The listener gets a complete event at exactly six digits and an invalid event at any
 * other length.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入：一排 6 个格子显示已输入的数字（背后是一个透明的数字输入框）。
 * 输满 6 位回调 inputComplete，删到不满时回调 invalidContent；getEditContent 取当前输入。
 */
public class VerifyCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public static final int CODE_LENGTH = 6;

    private final EditText editText;
    /**
     * One box per code position; the array length and the loop bounds all come from CODE_LENGTH.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(0xFF222222);
            // A selector drawable, so setSelected in showCode changes each box's look.
            box.setBackgroundResource(com.belvirex.lib_common_ui.R.drawable.ui_selector_item);
            // Zero width with weight 1 splits the row into equal boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // The margins are raw pixels, so the gap changes with screen density.
            lp.setMargins(6, 0, 6, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added after the row, so it is drawn above it and receives the touches.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at six characters, so showCode never sees a longer string.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // Colour 0 is fully transparent, so only the boxes show the digits.
        editText.setTextColor(0);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Positions past the typed length are blanked, which clears boxes on delete.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // Highlights the box where the next digit goes; e.g. "12" selects box 2, and six
            // digits select none.
            boxes[i].setSelected(i == code.length());
        }
        if (inputCompleteListener != null) {
            if (code.length() == CODE_LENGTH) {
                inputCompleteListener.inputComplete();
            } else {
                // Runs on every change below six digits, including the first digit and a cleared
                // field.
                inputCompleteListener.invalidContent();
            }
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }
}
