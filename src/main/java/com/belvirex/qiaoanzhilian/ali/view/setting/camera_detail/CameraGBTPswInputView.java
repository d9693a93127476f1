/*
 * A labelled password field for a settings form: it inflates a fixed layout holding a title, a
 * required mark and an EditText, then applies the input type, title and required flag from XML
 * attributes. New characters are refused once the text spans two lines. An eye icon at the field's
 * end shows only while there is text, and tapping it flips between visible and masked input. Each
 * edit is forwarded to an optional listener set through setTextListener, and more watchers can be
 * attached with setTextWatcher.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belvirex.qiaoanzhilian.R;

public class CameraGBTPswInputView extends ConstraintLayout {
    private EditText etInput;
    private TextView tvTitle;
    private TextView tvNotnull;
    /**
     * Whether the required mark is shown; read from index 0 of the CameraGBTInput styleable, false
     * when no attributes are given.
     */
    private boolean isNotNull;
    private String mTitle;
    /**
     * Receives every afterTextChanged from etInput; while null, edits are not reported.
     */
    private CameraGBTInputView.InputTextListener mListener;

    /**
     * Also picks which eye icon onTextChanged shows, so the icon stays in step with the mode after
     * each edit.
     */
    private boolean isPasswordVisible = false; // 用于跟踪密码是否可见
    private Drawable eyeOpen; // 打开眼睛图标
    private Drawable eyeClose; // 关闭眼睛图标

    public CameraGBTPswInputView(Context context) {
        this(context, null);
    }

    public CameraGBTPswInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraGBTPswInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Inflation must come first because initView looks up children of the inflated layout.
     * Attribute parsing then sets the input type, flag and title, and initViewData applies them
     * last. Without attrs, isNotNull stays false and mTitle null, so the mark is hidden and the
     * layout's own title text stays.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_gbt_psw_input, this);
        initView();
        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            String attributeName = "inputType";
            int defaultValue = InputType.TYPE_CLASS_TEXT;
            // android:inputType is read from the raw attribute set because it is not part of the
            // custom styleable; when absent it falls back to plain text.
            int inputType = attrs.getAttributeIntValue(namespace, attributeName, defaultValue);
            etInput.setInputType(inputType);
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CameraGBTInput);
            isNotNull = ta.getBoolean(0, false);
            mTitle = ta.getString(2);
            // The TypedArray must be recycled once read; the values are already held in fields.
            ta.recycle();
        }
        initViewData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        tvNotnull = findViewById(R.id.tv_notnull);
        // Rejects any non-empty insertion once the text already occupies two or more lines: typing
        // a character then returns "" and nothing is added. Deletions arrive with an empty source
        // and return null, so they are kept as typed.
        InputFilter lineLimitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (etInput.getLineCount() >= 2) {
                    if (source != null) {
                        if (!TextUtils.isEmpty(source.toString())) {
                            return "";
                        }
                    }
                }
                return null;
            }
        };
        // This replaces any filters the layout declared with this single one.
        etInput.setFilters(new InputFilter[]{lineLimitFilter});
        // 初始化眼睛图标
        eyeOpen = ContextCompat.getDrawable(getContext(), R.drawable.vector_eye_open);
        eyeClose = ContextCompat.getDrawable(getContext(), R.drawable.vector_eye_close);
        // 设置图标尺寸
        eyeOpen.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_24),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_24));
        eyeClose.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_24),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_24));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is removed while the field is empty and restored on the first
                // character, choosing the image from isPasswordVisible.
                if (s.length() == 0) {
                    etInput.setCompoundDrawablesRelative(null, null, null, null);
                } else {
                    if (isPasswordVisible) {
                        etInput.setCompoundDrawablesRelative(null, null, eyeOpen, null);
                    } else {
                        etInput.setCompoundDrawablesRelative(null, null, eyeClose, null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit is committed, so the listener sees the final text after
                // filtering.
                if (mListener != null) {
                    mListener.afterTextChanged(s);
                }
            }

        });
        // 设置眼睛图标点击监听器
        etInput.setOnTouchListener((v, event) -> {
            // Only the finger lift is checked. A lift whose x lies within the end drawable's width
            // from the right edge counts as an icon tap: with a 300 px field and a 72 px icon, x
            // from 228 up qualifies. The length check matches the icon being absent when the field
            // is empty.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (etInput.getText().length() > 0 && event.getX() >= (etInput.getWidth() - etInput.getCompoundDrawables()[2].getBounds().width())) {
                    // 眼睛图标被点击
                    isPasswordVisible = !isPasswordVisible;
                    // Changing the input type redraws the field, so the matching icon is set again
                    // right after.
                    if (isPasswordVisible) {
                        // 显示密码
                        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etInput.setCompoundDrawablesRelative(null, null, eyeOpen, null);
                    } else {
                        // 隐藏密码
                        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etInput.setCompoundDrawablesRelative(null, null, eyeClose, null);
                    }
                    etInput.setSelection(etInput.getText().length()); // 将光标移到末尾
                    // Consuming the lift keeps the EditText from handling that tap itself; any
                    // other event returns false and gets normal editing behaviour.
                    return true;
                }

            }
            return false;
        });

    }

    /**
     * The title is set only when an attribute supplied one, otherwise the layout's text is kept;
     * the required mark is shown, or removed from layout space, according to isNotNull.
     */
    private void initViewData() {
        if (tvTitle != null && mTitle != null) {
            tvTitle.setText(mTitle != null ? mTitle : "");
        }
        if (tvNotnull != null) {
            tvNotnull.setVisibility(isNotNull ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextListener(CameraGBTInputView.InputTextListener listener) {
        mListener = listener;
    }

    /**
     * Adds a watcher alongside the built-in one rather than replacing it; null is ignored.
     */
    public void setTextWatcher(TextWatcher textWatcher){
        if(textWatcher != null && etInput != null){
            etInput.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Null or empty text clears the field. Because setText goes through the same watchers, the
     * icon and listener update as for typed text.
     */
    public void updateContent(String text) {
        if (etInput != null) {
            if (TextUtils.isEmpty(text)) {
                etInput.setText("");
            } else {
                etInput.setText(text);
            }
        }
    }

    public interface InputTextListener {
        void afterTextChanged(Editable s);

    }

}
