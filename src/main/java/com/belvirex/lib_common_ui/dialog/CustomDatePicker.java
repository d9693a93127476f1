/*
 * Wraps a bottom dialog that holds a DatePicker and an optional 24-hour TimePicker, bounded by
 * start and end times parsed once in the constructor. show sets the pickers from a clamped initial
 * value and opens the dialog. Confirm dismisses the dialog, formats the picked value through
 * selected and passes it to the handler. Call showDetailToMinute before the user confirms to
 * include hours and minutes.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期（可到分钟）选择：范围在 startDate..endDate（"yyyy-MM-dd HH:mm"，endDate 为空表示到现在）之间，
 * 确定后回调 "yyyy-MM-dd HH:mm"（只选日期时为 "yyyy-MM-dd"），选的时间超出范围时按边界取。
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final ResultHandler handler;
    private final long startMillis;
    private final long endMillis;
    private Dialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private boolean toMinute;

    public CustomDatePicker(@NonNull Context context, ResultHandler handler, String startDate, String endDate) {
        this.handler = handler;
        // A missing or unparsable start falls back to 0, the epoch, which leaves the range open
        // below.
        this.startMillis = parse(startDate, 0);
        // A missing or unparsable end falls back to the current time at construction, not at show
        // time.
        this.endMillis = parse(endDate, System.currentTimeMillis());
        dialog = new Dialog(context, com.belvirex.lib_common_ui.R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(com.belvirex.lib_common_ui.R.layout.dialog_custom_date_picker, null);
        dialog.setContentView(view);
        datePicker = view.findViewById(com.belvirex.lib_common_ui.R.id.date_picker);
        timePicker = view.findViewById(com.belvirex.lib_common_ui.R.id.time_picker);
        timePicker.setIs24HourView(true);
        datePicker.setMinDate(startMillis);
        // Taking the larger of the two values keeps the maximum from dropping below the minimum
        // when end comes before start.
        datePicker.setMaxDate(Math.max(startMillis, endMillis));
        view.findViewById(com.belvirex.lib_common_ui.R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(com.belvirex.lib_common_ui.R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (this.handler != null) {
                this.handler.handle(selected());
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The dialog is date-only by default; showDetailToMinute shows the time picker and
        // switches the output pattern.
        timePicker.setVisibility(View.GONE);
    }

    private static long parse(String time, long fallback) {
        // Null or blank input takes the fallback. Other text picks its pattern by trimmed length:
        // more than 10 characters means the 16-character minute pattern, otherwise the
        // 10-character date pattern. Text that does not parse also returns the fallback.
        if (time == null || time.trim().isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat(time.trim().length() > 10 ? PATTERN : "yyyy-MM-dd", Locale.ENGLISH).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    /** 同时选时分 */
    public void showDetailToMinute() {
        toMinute = true;
        timePicker.setVisibility(View.VISIBLE);
    }

    /** 以 time（"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"）为初值显示 */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        // A null or unparsable time opens at endMillis. Any value is clamped into start..end, and
        // when end lies before start the result is start.
        c.setTimeInMillis(Math.max(startMillis, Math.min(endMillis, parse(time, endMillis))));
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
        if (dialog != null) {
            dialog.show();
        }
    }

    String selected() {
        Calendar c = Calendar.getInstance();
        // In date-only mode the time is midnight. If start falls at 14:30 on the picked day,
        // midnight is earlier, so it is clamped up to start and still formats as the same day.
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                toMinute ? timePicker.getHour() : 0, toMinute ? timePicker.getMinute() : 0, 0);
        long millis = Math.max(startMillis, Math.min(endMillis, c.getTimeInMillis()));
        return new SimpleDateFormat(toMinute ? PATTERN : "yyyy-MM-dd", Locale.ENGLISH).format(new Date(millis));
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        // After destroy, show still updates the pickers but opens nothing, because show and
        // dismiss both check the dialog for null.
        dismiss();
        dialog = null;
    }
}
