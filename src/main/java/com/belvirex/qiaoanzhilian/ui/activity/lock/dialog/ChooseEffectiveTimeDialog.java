/*
 * Shows a bottom dialog with one DateTimePicker for choosing an effective or invalid moment,
 * either to the minute or to the day. The full constructor stores the default time, an upper
 * limit, the type and the day-precision choice, then calls initView. initView sets the picker
 * layout, title, selectable range and columns, and wires the buttons. On confirm the picked time
 * is checked against the current time cut to the minute. If it passes, the type, a formatted date
 * and a timestamp go to LockSureListener; in day mode the timestamp is moved to the start or end
 * of that day.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.callback.LockSureListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.StringDateUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDateUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.loper7.date_time_picker.DateTimePicker;

/**
 * 选择生效时间或失效时间
 */
public class ChooseEffectiveTimeDialog extends Dialog {
    private Context mContext;
    private LockSureListener mListener;
    /**
     * mDefaultTime seeds the picker when greater than 0. futureTime, when greater than 0, replaces
     * the default 20-year upper limit.
     */
    private long mDefaultTime = 0, futureTime = 0;
    private String mType = LockConstant.EFFECTIVE_TIME;//EFFECTIVE_TIME、INVALID_TIME
    /**
     * When true, the picker uses the day layout and three columns instead of five, and the result
     * is rounded to a whole day.
     */
    private boolean mAccurateToTheDay;

    public ChooseEffectiveTimeDialog(@NonNull Context context, long defaultTime, long futureTime, String type, boolean accurateToTheDay, LockSureListener mListener) {
        super(context, R.style.WipersDialogTheme);
        this.mContext = context;
        this.mDefaultTime = defaultTime;
        this.futureTime = futureTime;
        this.mListener = mListener;
        this.mType = type;
        mAccurateToTheDay = accurateToTheDay;
        initView();
    }

    public ChooseEffectiveTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    public ChooseEffectiveTimeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_effective_time, null);
        setContentView(inflate);

        TextView tip = inflate.findViewById(R.id.choose_effective_tv);
        AppCompatTextView cancelTv = inflate.findViewById(R.id.choose_effective_cancel_tv);
        AppCompatTextView sureTv = inflate.findViewById(R.id.choose_effective_sure_tv);
        DateTimePicker dateTimePicker = inflate.findViewById(R.id.date_time_picker_view);
        dateTimePicker.setLayout(mAccurateToTheDay ? R.layout.layout_date_picker_segmentation_day : R.layout.layout_date_picker_segmentation);
        // Only INVALID_TIME changes the title; every other type keeps the layout's text.
        if (mType.equals(LockConstant.INVALID_TIME))
            tip.setText(mContext.getString(R.string.lock_choose_invalid_time));

        // 显示的列、可选范围与默认时间
        int[] type = mAccurateToTheDay ? new int[]{0, 1, 2}
                : new int[]{0, 1, 2, 3, 4};
        // The range is set only for the two known types; any other type leaves the picker's own
        // limits.
        if (LockConstant.INVALID_TIME.equals(mType) || LockConstant.EFFECTIVE_TIME.equals(mType)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (mAccurateToTheDay)
                currentTimeMillis = TimeUtil.getStartOfDayTimestamp(currentTimeMillis);
            // 1000L forces long arithmetic: the product is about 6.3e11 ms, which would overflow
            // int. Years count as 365 days.
            long over20Year = currentTimeMillis + 1000L * 3600 * 24 * 365 * 20;
            dateTimePicker.setMinMillisecond(currentTimeMillis);
            dateTimePicker.setMaxMillisecond(futureTime > 0 ? futureTime : over20Year);
        }
        if (mDefaultTime > 0) {
            dateTimePicker.setDefaultMillisecond(mDefaultTime);
        }
        dateTimePicker.setDisplayType(type);

        // Cancel closes without calling the listener.
        cancelTv.setOnClickListener(v -> {
            dismiss();
        });

        sureTv.setOnClickListener(v -> {
            // If the picker returns 0 or less or mType is empty, no callback is made, but the
            // dialog is still dismissed below.
            if (dateTimePicker.getMillisecond() > 0 && !TextUtils.isEmpty(mType)) {
                String date = StringDateUtils.conversionTime(dateTimePicker.getMillisecond(), "yyyy-MM-dd HH:mm");
                String dateNow = StringDateUtils.conversionTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                // Formatting now as "yyyy-MM-dd HH:mm" and re-parsing with ":00" cuts off the
                // seconds. 10:15:42 becomes 10:15:00, so a time picked in the current minute
                // passes.
                long currentTimeMillis = LockDateUtil.INSTANCE.conversionTime(dateNow + ":00", "yyyy-MM-dd HH:mm:ss");
                LogUtils.d("xsh", " date==> " + date + " , currentTimeMillis = " + currentTimeMillis);
                //小于当前时间
                if (LockConstant.INVALID_TIME.equals(mType)) {
                    if (!mAccurateToTheDay && dateTimePicker.getMillisecond() < currentTimeMillis) {
                        ToastUtil.showToast(mContext.getString(R.string.select_time_less_than_current_time));
                        return;
                    }
                    if (mAccurateToTheDay && dateTimePicker.getMillisecond() < currentTimeMillis - 86400000) {
                        ToastUtil.showToast(mContext.getString(R.string.select_time_less_than_current_time));
                        return;
                    }
                } else {
                    if (!mAccurateToTheDay && dateTimePicker.getMillisecond() < currentTimeMillis) {
                        ToastUtil.showToast(mContext.getString(R.string.select_time_less_than_current_time));
                        return;
                    }
                    if (mAccurateToTheDay && dateTimePicker.getMillisecond() < currentTimeMillis - 86400000) {
                        ToastUtil.showToast(mContext.getString(R.string.select_time_less_than_current_time));
                        return;
                    }
                }

                if (null != mListener) {
                    long time = dateTimePicker.getMillisecond();
                    if (mAccurateToTheDay) {
                        // Day mode reports only the "yyyy-MM-dd" part of the date.
                        date = date.substring(0, date.indexOf(" "));
                        // The timestamp becomes the start of the picked day. For any type other
                        // than EFFECTIVE_TIME, 86399000 ms is added, so 00:00:00 becomes 23:59:59
                        // of the same day and the whole day is covered.
                        time = TimeUtil.getStartOfDayTimestamp(time) +
                                (!LockConstant.EFFECTIVE_TIME.equals(mType) ? 86399000 : 0);
                    }
                    mListener.sureClick(mType, date, time);
                }
            }
            // Reached after a valid pick and also when the guard above skipped the callback; only
            // a failed time check keeps the dialog open.
            dismiss();
        });

        if (null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
