/*
 * Offers two UI helpers through a lazily created singleton. The first is a shared countdown timer
 * that reports whole seconds to a callback. The second is a date-picker dialog that returns the
 * chosen date in two string formats plus the Calendar. Because the timer lives in a static field,
 * starting a new countdown cancels any running one, and onTimeDestroy must be called to stop it
 * when the screen goes away.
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

public class CmdTimeDownUtil {

    private static CmdTimeDownUtil mTimeDownUtils;
    /**
     * Static, so at most one countdown exists across all callers of the singleton.
     */
    private static CountDownTimer mTimer;

    private CmdTimeDownUtil() {
    }

    public static CmdTimeDownUtil getInstance() {
        if (mTimeDownUtils == null) {
            mTimeDownUtils = new CmdTimeDownUtil();
        }

        return mTimeDownUtils;
    }


    /**
     * timeLimit and timeTick are seconds, converted to milliseconds in int arithmetic, so
     * timeLimit must stay at or below 2,147,483 for the product to fit.
     */
    public void onTimeStart(int timeLimit, int timeTick, final TimeListenerCallBack timeListenerCallBack) {
        // 倒计时总时长 timeLimit 秒，每 timeTick 秒回调一次

        if (mTimer != null) {
            // Cancelling first means the previous callback receives neither further ticks nor
            // onTimeFinish.
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new CountDownTimer(timeLimit * 1000, timeTick * 1000) {

            // Integer division truncates; for example, 59,400 ms remaining is reported as 59.
            @Override
            public void onTick(long millisUntilFinished) {
                // 剩余毫秒数转为秒
                timeListenerCallBack.onTimeTick(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                timeListenerCallBack.onTimeFinish();
            }
        }.start();
    }

    /**
     * With no timer running this does nothing; after a cancel the callback gets no onTimeFinish.
     */
    public void onTimeDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface TimeListenerCallBack {
        void onTimeTick(long seconds);

        void onTimeFinish();
    }


    public void selectDateClick(Context context, final SelectDateCallback selectDateCallback) {
        try {

            // The dialog opens on today's date. Only year, month and day are set afterwards, so
            // the returned Calendar keeps the current time of day.
            final Calendar calendar = Calendar.getInstance();
            //设置时间监听
            DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);     //月份是从0开始的
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    long timestamp = calendar.getTime().getTime();     //选定日期的时间戳
                    long currentTimestamp = System.currentTimeMillis();     //当前时间的时间戳

                    //选定日期的年月日
                    String selectedYear = calendar.get(Calendar.YEAR) + "";
                    String selectedMonth = OtherUtil.intToString(calendar.get(Calendar.MONTH) + 1);
                    String selectedDay = OtherUtil.intToString(calendar.get(Calendar.DAY_OF_MONTH));

                    // currentDate joins year, month and day with no separators, while date joins
                    // the same parts with hyphens.
                    String currentDate = (selectedYear + selectedMonth + selectedDay).trim();
                    String date = calendar.get(Calendar.YEAR) + "-" + OtherUtil.intToString(calendar.get(Calendar.MONTH) + 1) +
                            "-" + OtherUtil.intToString(calendar.get(Calendar.DAY_OF_MONTH));

                    selectDateCallback.onDateSuccess(date, currentDate, calendar);

                }
            },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // The dialog is its own click listener. With the platform DatePickerDialog, the
            // positive button delivers the picked date to onDateSet and the negative button just
            // closes it.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), dialog);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), dialog);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and the callback
            // is then never called.
            e.printStackTrace();
        }
    }

    public interface SelectDateCallback {
        void onDateSuccess(String date, String currentDate, Calendar calendar);
    }
}
