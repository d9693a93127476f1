/*
 * Wraps an AlertDialog that lets the user pick a start and end time of day on four cyclic wheels,
 * seeded from the hours and minutes given to the constructor. showRecordSelectTime inflates the
 * layout, sets up the wheels through initTimePicker and stores the container used for touch
 * handling. It then creates and shows a fresh AlertDialog, dismissing any earlier one. OK reports
 * the four wheel positions and Cancel reports a cancel, and both close the dialog first. The
 * listener must be set before either button is tapped, since both buttons call it directly.
 */
package com.belvirex.lib_common_ui.dialog;

import android.annotation.SuppressLint;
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

public class RecordTimeSelectDialog implements View.OnTouchListener {

    private AlertDialog dialog;
    private int hourFrom,minuteFrom,hourTo,minuteTo;
    private WheelView hour_from, minute_from, hour_to, minute_to;
    private Context context;
    private OnMyClickListener onMyClickListener;
    private LinearLayout ll_dialog;

    public RecordTimeSelectDialog(Context context, int hourFrom, int minuteFrom, int hourTo, int minuteTo) {
        this.context = context;
        this.hourFrom = hourFrom;
        this.minuteFrom = minuteFrom;
        this.hourTo = hourTo;
        this.minuteTo = minuteTo;
    }

    /**
     * 初始化时间滚轮
     * @param view
     */
    public void initTimePicker(View view) {

        hour_from = (WheelView) view.findViewById(R.id.hour_from);
        // The adapter spans 0 to 23, so a wheel index equals the hour it shows. The later
        // setCurrentItem with the stored value decides the initial position; for example, hourFrom
        // 8 selects index 8.
        hour_from.setViewAdapter(new DateNumericAdapter(context, 0, 23));
        hour_from.setCurrentItem(0);
        hour_from.setCyclic(true);
        hour_from.setCurrentItem(hourFrom);

        minute_from = (WheelView) view.findViewById(R.id.minute_from);
        minute_from.setCurrentItem(0);
        // Minute wheels span 0 to 59 in the same way, so the indices later passed to doClick are
        // the minute values themselves.
        minute_from.setViewAdapter(new DateNumericAdapter(context, 0, 59));
        minute_from.setCyclic(true);
        minute_from.setCurrentItem(minuteFrom);

        hour_to = (WheelView) view.findViewById(R.id.hour_to);
        hour_to.setViewAdapter(new DateNumericAdapter(context, 0, 23));
        hour_to.setCurrentItem(23);
        hour_to.setCyclic(true);
        hour_to.setCurrentItem(hourTo);

        minute_to = (WheelView) view.findViewById(R.id.minute_to);
        minute_to.setViewAdapter(new DateNumericAdapter(context, 0, 59));
        minute_to.setCurrentItem(59);
        minute_to.setCyclic(true);
        minute_to.setCurrentItem(minuteTo);

        hour_from.setOnTouchListener(this);
        minute_from.setOnTouchListener(this);
        hour_to.setOnTouchListener(this);
        minute_to.setOnTouchListener(this);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a wheel is pressed or dragged, ll_dialog and its ancestors are asked not to
        // intercept touches, so an enclosing scroller cannot take over the drag. On ACTION_UP,
        // interception is allowed again. Returning false lets the wheel still handle the event.
        // ll_dialog is assigned in showRecordSelectTime before the dialog appears.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ll_dialog.requestDisallowInterceptTouchEvent(false);
        } else {
            ll_dialog.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    public interface OnMyClickListener {
        void cancleClick();
        void doClick(int hourFrom, int mimuteFrom, int hourTo, int mimuteTo);
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public void showRecordSelectTime(String title) {

        View cameraSet = LayoutInflater.from(context).inflate(R.layout.dialog_recordtime_select, null);
        initTimePicker(cameraSet);
        ll_dialog = (LinearLayout) cameraSet.findViewById(R.id.ll_dialog);
        TextView positiveButton = (TextView) cameraSet.findViewById(R.id.tv_ok);
        TextView negativeButton = (TextView) cameraSet.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) cameraSet.findViewById(R.id.title_text);
        tv_title.setText(title);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onMyClickListener.doClick(hour_from.getCurrentItem(), minute_from.getCurrentItem(),
                        hour_to.getCurrentItem(), minute_to.getCurrentItem());
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onMyClickListener.cancleClick();
            }
        });

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A new AlertDialog is created on every call. The content is set after show() because
        // AlertDialog installs its own layout when first shown, which would replace a view set
        // earlier.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        dialog.show();
        dialog.setContentView(cameraSet);
        // Unlike the buttons, tapping outside or pressing back closes the dialog without calling
        // either listener method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }
}
