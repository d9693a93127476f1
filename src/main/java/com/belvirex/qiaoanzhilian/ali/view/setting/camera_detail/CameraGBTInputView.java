/*
 * A compound input row: a title, an EditText and a required-field marker, configured from XML
 * attributes. init inflates the layout and reads android:inputType and the CameraGBTInput
 * styleable. initView then installs input filters and a forwarding text watcher, and initViewData
 * applies the title and the marker. Every edit passes a filter that refuses changes that would
 * wrap past two lines, and number inputs also pass a range filter bounded by maxNum. The owner
 * hears about text changes through setTextListener or through extra watchers added with
 * setTextWatcher.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.qiaoanzhilian.R;

import java.util.Objects;

public class CameraGBTInputView extends ConstraintLayout {

    private TextView tvTitle;
    private EditText etInput;
    private TextView tvNotnull;

    private String mTitle;
    private boolean isNotNull;

    /**
     * Upper bound for number input; 0 or below means there is no upper bound.
     */
    private int maxNum = 0;
    /**
     * Compared exactly against TYPE_CLASS_NUMBER, so combined input-type flags do not get the
     * number filter.
     */
    private int systemInputType = InputType.TYPE_CLASS_TEXT;

    private InputTextListener mListener;
    private TextWatcher mTextWatcher;

    public interface InputTextListener{
        void afterTextChanged(Editable s);
    }

    public CameraGBTInputView(Context context) {
        this(context, null);
    }

    public CameraGBTInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraGBTInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.layout_camera_gbt_input, this);
        if (attrs != null){
            systemInputType = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                    "inputType",
                    InputType.TYPE_CLASS_TEXT);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraGBTInput);
            // Styleable entries are read by index: 0 is the required flag, 1 the maximum number
            // and 2 the title.
            isNotNull = typedArray.getBoolean(0, false);
            mTitle = typedArray.getString(2);
            maxNum = typedArray.getInt(1, 0);
            typedArray.recycle();
        }
        initView();
        initViewData();
    }

    private void initView(){
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etInput = (EditText) findViewById(R.id.et_input);
        tvNotnull = (TextView) findViewById(R.id.tv_notnull);
        etInput.setInputType(systemInputType);

        // Builds the text as it would be after the edit and refuses the insertion by returning ""
        // when it would need more than two lines; deletions have an empty source and always pass.
        InputFilter multilineFilter = (source, start, end, dest, dstart, dend) -> {
            if (source != null && !source.toString().isEmpty()){
                String newText = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend);
                if (calculateLineCount(etInput, newText) > 2){
                    return "";
                }
            }
            return null;
        };

        InputFilter[] inputFilters;
        // Filters run in array order, so the number check sees each edit before the line check
        // does.
        if (systemInputType == InputType.TYPE_CLASS_NUMBER){
            InputFilter numberFilter = (source, start, end, dest, dstart, dend) -> {
                // Example with maxNum 100: typing 1 after "10" gives "101", which is above 100 and
                // is refused; "2147483648" passes the length check but does not parse as an int
                // and is refused as well.
                String result = dest.toString().substring(0, dstart)+source+dest.toString().substring(dend);
                // Clearing the field is always allowed; more than 10 characters, or 11 with a
                // leading minus, are refused before parsing.
                if (result.isEmpty()) return null;
                else if (result.length() > 10 && !result.startsWith("-")) return "";
                else if (result.length() > 11 && result.startsWith("-")) return "";
                try {
                    int intVal = Integer.parseInt(result);
                    // Negative values are refused even though a minus sign passes the length
                    // check, and a lone "-" fails to parse and is refused too.
                    return intVal < 0 || (maxNum > 0 && intVal > maxNum) ? "" : null ;
                } catch (NumberFormatException e){
                    return "";
                }
            };
            inputFilters = new InputFilter[]{ numberFilter, multilineFilter };
        } else {
            inputFilters = new InputFilter[]{ multilineFilter };
        }
        etInput.setFilters(inputFilters);

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The owner's listener may be set or replaced at any time; edits made before it is
                // set are not reported.
                if (mListener != null){
                    mListener.afterTextChanged(s);
                }
            }
        };
        etInput.addTextChangedListener(mTextWatcher);
    }

    private void initViewData(){
        if (tvTitle != null){
            if (mTitle != null){
                tvTitle.setText(mTitle==null?"":mTitle);
            }
        }
        if (tvNotnull != null){
            tvNotnull.setVisibility(isNotNull ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the watcher first keeps it registered only once when the view is attached again
        // after a detach.
        if (etInput != null && mTextWatcher != null){
            etInput.removeTextChangedListener(mTextWatcher);
            etInput.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (etInput != null && mTextWatcher != null){
            etInput.removeTextChangedListener(mTextWatcher);
        }
    }

    public void setTextListener(InputTextListener listener){
        this.mListener = listener;
    }

    public void setTextWatcher(TextWatcher watcher){
        // Extra watchers are added alongside the built-in one and are not removed on detach; a
        // null watcher is ignored.
        if (watcher != null){
            if (etInput != null){
                etInput.addTextChangedListener(watcher);
            }
        }
    }

    public void updateContent(String content){
        if (etInput != null){
            if (TextUtils.isEmpty(content)){
                etInput.setText("");
            } else {
                etInput.setText(content);
            }
        }
    }

    /**
     * Cache of the last line-count measurement, keyed by text, width, line spacing and a hash of
     * the paint's size, typeface and flags.
     */
    private StaticLayout cachedLayout;
    private String cachedText;
    private int cachedWidth;
    private float cachedSpacingMult;
    private float cachedSpacingExtra;
    private int cachedPaintSign;

    private int calculateLineCount(EditText editText, String text) {
        TextPaint paint = editText.getPaint();
        int availableWidth = editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight();

        // Before the view is laid out its width is 0, so every edit counts as one line and the
        // two-line limit does not apply yet.
        if (availableWidth <= 0) {
            return 1;
        }

        float spacingMult = editText.getLineSpacingMultiplier();
        float spacingExtra = editText.getLineSpacingExtra();
        int paintSign = Objects.hash(paint.getTextSize(), paint.getTypeface(), paint.getFlags());

        // 检查缓存是否可用
        if (cachedLayout != null &&
                cachedText.equals(text) &&
                cachedWidth == availableWidth &&
                cachedSpacingMult == spacingMult &&
                cachedSpacingExtra == spacingExtra &&
                cachedPaintSign == paintSign) {
            return cachedLayout.getLineCount();
        }

        // 快速路径：处理无需换行的单行文本
        if (!text.contains("\n") && paint.measureText(text) <= availableWidth) {
            // This path leaves cachedLayout null, and the cache check above needs a layout, so
            // single-line text is measured again on every call instead of being read from the
            // cache.
            cachedText = text;
            cachedWidth = availableWidth;
            cachedSpacingMult = spacingMult;
            cachedSpacingExtra = spacingExtra;
            cachedPaintSign = paintSign;
            cachedLayout = null; // 无需布局对象
            return 1;
        }

        // 慢速路径：创建布局对象计算行数
        StaticLayout layout = new StaticLayout(
                text,
                paint,
                availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                spacingMult,
                spacingExtra,
                false
        );
        // 缓存结果
        cachedText = text;
        cachedWidth = availableWidth;
        cachedSpacingMult = spacingMult;
        cachedSpacingExtra = spacingExtra;
        cachedPaintSign = paintSign;
        cachedLayout = layout;

        // The layout uses the EditText's own width, paint and spacing, with includepad set to
        // false.
        return layout.getLineCount();
    }

}
