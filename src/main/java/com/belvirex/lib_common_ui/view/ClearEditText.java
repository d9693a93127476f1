/*
 * Keeps the end compound drawable of an edit text in step with its state, and handles taps on that
 * drawable. The drawable is a clear icon, an eye icon or both. Text changes, focus changes,
 * setIcons, hideCloseImage, setPass and togglePassword all lead to updateIcons. It rebuilds the
 * end drawable from clearEnabled, eyeEnabled, passwordShown and the current focus and text.
 * onTouchEvent checks whether an ACTION_UP falls inside that drawable's width, measured back from
 * the right padding edge. A hit either toggles the transformation method or empties the text.
 * passwordShown only copies the transformation method, so call setPass after changing that method
 * from outside.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示“×”，点它清空内容；hideCloseImage 之后不再显示。
 * 子类可以在右侧再加一个“眼睛”，切换密码明文/密文（ShowEditText、ShowAndClearEditText）。
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * If clearIcon is null, updateIcons returns at once, so neither icon is ever shown.
     */
    private final Drawable clearIcon;
    private final Drawable eyeOpenIcon;
    private final Drawable eyeCloseIcon;
    private boolean clearEnabled = true;
    private boolean eyeEnabled;
    private boolean passwordShown;
    /** 右侧每个图标的边长；两个图标时眼睛在最右 */
    private final int iconSize;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        eyeOpenIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye_open);
        eyeCloseIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye_close);
        // Icons scale with the font: a 40 px text size gives 48 px square icons, and 96 px of
        // width when both are shown.
        iconSize = (int) (getTextSize() * 1.2f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon depends on text length, so the drawable is rebuilt on every edit.
                updateIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Focus is part of clearVisible, so the icons are refreshed on each focus change. View
        // keeps one focus listener, so a caller that sets its own replaces this one.
        setOnFocusChangeListener((v, hasFocus) -> updateIcons());
        // Sets the end slot to match the state before the first input or focus change.
        updateIcons();
    }

    /** 子类用：是否显示清除、是否显示眼睛 */
    protected void setIcons(boolean clear, boolean eye) {
        this.clearEnabled = clear;
        this.eyeEnabled = eye;
        if (eye) {
            // Reads the mode from the transformation method so the first eye icon shown matches
            // what the field is actually doing.
            passwordShown = !(getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        updateIcons();
    }

    public void hideCloseImage() {
        clearEnabled = false;
        updateIcons();
    }

    /** 外部直接改了明文/密文后，让眼睛图标跟上当前状态 */
    public void setPass() {
        passwordShown = !(getTransformationMethod() instanceof PasswordTransformationMethod);
        updateIcons();
    }

    public boolean isPasswordShown() {
        return passwordShown;
    }

    private boolean clearVisible() {
        Editable text = getText();
        // All four must hold: an empty field or an unfocused one hides the clear icon even when it
        // is enabled.
        return clearEnabled && hasFocus() && text != null && text.length() > 0;
    }

    private void updateIcons() {
        if (clearIcon == null) {
            return;
        }
        boolean clear = clearVisible();
        // The open eye means the text is currently shown in plain form.
        Drawable eye = passwordShown ? eyeOpenIcon : eyeCloseIcon;
        Drawable end = null;
        if (clear && eyeEnabled) {
            LayerDrawable both = new LayerDrawable(new Drawable[]{clearIcon, eye});
            // Layer 0 is inset on the right by one icon, so the clear icon takes the left half.
            // Layer 1 is inset on the left, so the eye takes the right half. With iconSize 48 and
            // bounds 96x48, clear covers 0..48 and the eye covers 48..96.
            both.setLayerInset(0, 0, 0, iconSize, 0);
            both.setLayerInset(1, iconSize, 0, 0, 0);
            both.setBounds(0, 0, iconSize * 2, iconSize);
            end = both;
        } else if (clear) {
            end = clearIcon;
        } else if (eyeEnabled) {
            end = eye;
        }
        // setCompoundDrawablesRelative draws with each drawable's own bounds, so a single icon
        // needs its size set here. The layered one already got its bounds above.
        if (end != null && !(end instanceof LayerDrawable)) {
            end.setBounds(0, 0, iconSize, iconSize);
        }
        Drawable[] current = getCompoundDrawablesRelative();
        // Only the end slot is replaced; start, top and bottom drawables set by others are kept.
        setCompoundDrawablesRelative(current[0], current[1], end, current[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up event is hit-tested; down and move events go straight to the normal
        // edit text handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable end = getCompoundDrawablesRelative()[2];
            if (end != null) {
                int iconsRight = getWidth() - getPaddingRight();
                // The hit area is the end drawable's width, ending at the right padding edge. For
                // a 500 px field with 20 px padding and two 48 px icons, it is x 384..480.
                int iconsLeft = iconsRight - end.getBounds().width();
                float x = event.getX();
                if (x >= iconsLeft && x <= iconsRight) {
                    boolean clear = clearVisible();
                    // Without a visible clear icon, the whole area belongs to the eye. With both
                    // icons, only the rightmost iconSize counts as the eye. In the example above,
                    // x 440 toggles the password and x 400 clears.
                    boolean onEye = eyeEnabled && (!clear || x >= iconsRight - iconSize);
                    if (onEye) {
                        togglePassword();
                    } else if (clear) {
                        setText("");
                    }
                    // A tap inside the area is consumed even if it triggers nothing, so it does
                    // not move the cursor.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void togglePassword() {
        passwordShown = !passwordShown;
        // The cursor position is saved before the mode switch and put back afterwards. It is
        // clamped into 0..length, so a -1 from getSelectionEnd becomes 0.
        int selection = getSelectionEnd();
        setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        Editable text = getText();
        setSelection(Math.max(0, Math.min(selection, text == null ? 0 : text.length())));
        updateIcons();
    }
}
