/*
 * Static helper that rebuilds a LinearLayout as a column of full-width, centred TextView rows, one
 * per value. It keeps the rows' selected state in step with taps before reporting the tapped
 * value.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.List;

/**
 * 倍速、快捷回复等选项弹窗共用：把选项一行一行填进容器，当前值那行选中，点一行回调它的值。
 */
final class OptionRows {
    private OptionRows() {
    }

    static <T> void fill(LinearLayout container, List<T> values, List<String> labels, T selected,
                         OnItemClickListener<T> listener) {
        Context context = container.getContext();
        // Clearing first means the container holds only these rows, which the click handler relies
        // on when it maps a child index to a position.
        container.removeAllViews();
        // Converts 12 dp to pixels for the current density, so density 3.0 gives 36 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < values.size(); i++) {
            final int position = i;
            final T value = values.get(i);
            TextView row = new TextView(context);
            row.setText(labels.get(i));
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(ContextCompat.getColorStateList(context, R.color.ui_selector_text));
            row.setBackgroundResource(R.drawable.ui_selector_item);
            // A null value or a null selected never matches, so passing null highlights no row.
            row.setSelected(value != null && value.equals(selected));
            row.setOnClickListener(v -> {
                // Marks only the tapped row as selected before the listener runs, without
                // rebuilding the rows.
                for (int j = 0; j < container.getChildCount(); j++) {
                    container.getChildAt(j).setSelected(j == position);
                }
                if (listener != null) {
                    listener.onClick(v, position, value);
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    static String multiplyLabel(int multiply) {
        // For example, 2 gives "2X".
        return multiply + "X";
    }

}
