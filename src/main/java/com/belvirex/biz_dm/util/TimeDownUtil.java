/*
 * Singleton helper that runs one countdown timer at a time and shows a date picker dialog. The
 * timer lives in a static field, so every caller shares it: starting a new countdown cancels the
 * running one, and onTimeDestroy cancels and clears it. The date picker writes the picked day into
 * the Calendar it was given and returns that Calendar with a display string and a compact string.
 */
package com.belvirex.biz_dm.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.DatePicker;

import com.belvirex.biz_dm.R;
import com.raldatro.lib_common_data.OtherUtil;

import java.util.Calendar;
import java.util.Date;

public class TimeDownUtil {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static TimeDownUtil mTimeDownUtils = null;
    /**
     * Static, so at most one countdown is live for the whole process.
     */
    private static CountDownTimer mTimer = null;

    private TimeDownUtil() {

    }

    public static TimeDownUtil getInstance() {
        if (mTimeDownUtils == null) {
            mTimeDownUtils = new TimeDownUtil();
        }
        return mTimeDownUtils;
    }

    /**
     * Does nothing when no timer is running; otherwise stops further onTick and onFinish
     * callbacks.
     */
    public void onTimeDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 倒计时
     *
     * @param total
     * @param tick            倒计时间隔
     * @param timeListenerCallBack
     */
    public void onTimeStart(int total, int tick, final TimeListenerCallBack timeListenerCallBack) {
        // Cancel the previous countdown first, so its callbacks stop before the field is replaced.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Arguments are in seconds and are converted to milliseconds; for example, total 60 and
        // tick 1 give a 60000 ms countdown that ticks every 1000 ms.
        mTimer = new CountDownTimer(total * 1000, tick * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is floored to whole seconds; 59400 ms is reported as 59.
                timeListenerCallBack.onTimeTick(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                timeListenerCallBack.onTimeFinish();
            }
        };
        mTimer.start();
    }

    /**
     * default today
     */
    public void selectDateClick(Context mContext, SelectDateCallback callback) {
        // Opens the picker on the current date.
        selectDateClick(mContext, Calendar.getInstance(), callback);
    }

    /**
     * @param calendar  into calendar
     * @param selectDateCallback out ->callback
     */
    public void selectDateClick(Context mContext, Calendar calendar, SelectDateCallback selectDateCallback) {
        // A null calendar returns at once, with no dialog and no callback.
        if (calendar == null) return;
        try {
            DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                    // The caller's Calendar is changed in place, and the same object is passed
                    // back in the callback.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date par = calendar.getTime();
                    long time = par.getTime();
                    long now = System.currentTimeMillis();
                    //format
                    String useTime = (calendar.get(Calendar.YEAR) + OtherUtil.intToString(calendar.get(Calendar.MONTH) + 1) + OtherUtil.intToString(calendar.get(Calendar.DAY_OF_MONTH))).trim();
                    //show
                    String showTime = calendar.get(Calendar.YEAR) + "-" + OtherUtil.intToString(calendar.get(Calendar.MONTH) + 1) + "-" + OtherUtil.intToString(calendar.get(Calendar.DAY_OF_MONTH));
                    selectDateCallback.onDateSuccess(showTime, useTime, calendar);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // DatePickerDialog is its own click listener, so these buttons keep its normal cancel
            // and confirm handling, with labels taken from string resources.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.cancel), dialog);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.ok), dialog);
            dialog.show();
        } catch (Exception e) {
            // A failure while building or showing the dialog is only printed, and the callback is
            // never called.
            e.printStackTrace();
        }

    }

    /**
     * onTimeTick receives the remaining whole seconds, and onTimeFinish fires once when the
     * countdown ends.
     */
    public interface TimeListenerCallBack {
        void onTimeTick(long second);

        void onTimeFinish();
    }

    public interface SelectDateCallback {
        void onDateSuccess(String showTime, String useTime, Calendar calendar);
    }
}
