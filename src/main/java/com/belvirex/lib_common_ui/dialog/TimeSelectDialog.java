/*
 * Builds and shows a dialog with two cyclic wheels, hours 0 to 23 and minutes 0 to 59, set to the
 * values passed to the constructor, and reports the chosen hour and minute to an
 * OnMyClickListener. showRecordSelectTime inflates a fresh layout and AlertDialog on every call
 * and dismisses any earlier one that is still showing. The class is also the touch listener of
 * both wheels, which keeps the surrounding layout from taking over drags meant for a wheel.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.wheel.DateNumericAdapter;
import com.belvirex.lib_common_ui.view.wheel.WheelView;

/**
 * 时间选择弹窗
 */
public class TimeSelectDialog implements View.OnTouchListener {

    private int hourFrom, minuteFrom;
    private Context context;
    private AlertDialog dialog;
    private WheelView hour_from;
    private WheelView minute_from;
    private LinearLayout ll_dialog;

    public TimeSelectDialog(Context context, int hourFrom, int minuteFrom) {
        this.context = context;
        this.hourFrom = hourFrom;
        this.minuteFrom = minuteFrom;
    }

    /**
     * 初始化时间选择控件
     */
    public void initTimePicker(View view) {
        hour_from = view.findViewById(R.id.hour_from);
        // Because the adapter range starts at 0, a wheel's current item index equals the hour or
        // minute it shows, and that index is what the OK click passes on.
        hour_from.setViewAdapter(new DateNumericAdapter(context, 0, 23));
        hour_from.setCurrentItem(0);
        hour_from.setCyclic(true);
        // A value outside 0 to 23 is passed to the wheel as it is; this class does not clamp it.
        hour_from.setCurrentItem(hourFrom);

        minute_from = view.findViewById(R.id.minute_from);
        minute_from.setCurrentItem(0);
        minute_from.setViewAdapter(new DateNumericAdapter(context, 0, 59));
        minute_from.setCyclic(true);
        minute_from.setCurrentItem(minuteFrom);

        hour_from.setOnTouchListener(this);
        minute_from.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While a finger is down or moving on a wheel, the parents of ll_dialog are asked not to
        // intercept, so the drag scrolls the wheel. Lifting the finger lets them intercept again.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ll_dialog.requestDisallowInterceptTouchEvent(false);
        } else {
            ll_dialog.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event to the wheel's own handling.
        return false;
    }

    /**
     * Must be set before either button is tapped, because both click handlers call it without a
     * null check.
     */
    private OnMyClickListener onMyClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    /**
     * dialog 时间选择Dialog
     *
     * @param title
     */
    public void showRecordSelectTime(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_select, null);
        initTimePicker(view);
        // ll_dialog is assigned after initTimePicker, but onTouch only runs once the dialog is
        // shown, and by then the field is set.
        ll_dialog = view.findViewById(R.id.ll_dialog);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView title_text = view.findViewById(R.id.title_text);
        title_text.setText(title);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Dismisses first, then reports the hour wheel's item followed by the minute
                // wheel's item.
                onMyClickListener.doClick(hour_from.getCurrentItem(), minute_from.getCurrentItem());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onMyClickListener.cancelClick();
            }
        });

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, 2).create();
        // The content is set after show, so the custom view replaces the layout the AlertDialog
        // builds when it is first shown.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public interface OnMyClickListener {
        void doClick(int hourFrom, int houtTo);

        void cancelClick();
    }

}
