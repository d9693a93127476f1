// Stand-in for the Android-PickerView library (not served): a bottom dialog with one or two linked wheels (NumberPickers);
// "submit" reports the selected indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Builds the picker as a Dialog of plain NumberPickers that is shown at the bottom of the screen.
 * The library draws its own wheel views and supports a third linked wheel, but here options3 is
 * always reported as 0.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(builder.textContentCancel, builder.textSizeSubmitCancel, builder.textColorCancel);
        TextView title = text(builder.textContentTitle, builder.textSizeTitle, 0xFF000000);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(builder.textContentConfirm, builder.textSizeSubmitCancel, builder.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        mWheel1 = new NumberPicker(builder.context);
        mWheel2 = new NumberPicker(builder.context);
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);
        // NumberPicker text color and size can only be set from API 29, so on older devices the
        // builder's content text size and center color have no effect. The library's own wheels
        // apply them on every version.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent, root.getResources().getDisplayMetrics());
            for (NumberPicker wheel : new NumberPicker[]{mWheel1, mWheel2}) {
                wheel.setTextColor(builder.textColorCenter);
                wheel.setTextSize(px);
            }
        }
        mDialog.setContentView(root);

        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecondWheel(newVal, 0));
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (mBuilder.optionsSelectListener != null) {
                mBuilder.optionsSelectListener.onOptionsSelect(mWheel1.getValue(),
                        mWheel2.getVisibility() == View.VISIBLE ? mWheel2.getValue() : 0, 0, v);
            }
            dismiss();
        });
    }

    private TextView text(String text, int sizeSp, int color) {
        TextView view = new TextView(mBuilder.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, view.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static <E> String[] labels(List<E> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    private static void fill(NumberPicker wheel, String[] labels, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(value, labels.length - 1)));
    }

    private void fillSecondWheel(int option1, int option2) {
        if (mOptions2 == null || option1 >= mOptions2.size()) {
            mWheel2.setVisibility(View.GONE);
            return;
        }
        mWheel2.setVisibility(View.VISIBLE);
        fill(mWheel2, labels(mOptions2.get(option1)), option2);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        fill(mWheel1, labels(options1Items), 0);
        fillSecondWheel(0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        if (mOptions1 == null) {
            return;
        }
        mWheel1.setValue(Math.max(0, Math.min(option1, mWheel1.getMaxValue())));
        fillSecondWheel(mWheel1.getValue(), option2);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
