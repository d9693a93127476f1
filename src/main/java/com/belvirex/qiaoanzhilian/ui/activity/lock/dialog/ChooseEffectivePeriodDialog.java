/*
 * Shows a bottom dialog with two DateTimePicker widgets, for a start hour and an end hour, and can
 * add a half-hour flag to each end. The full constructor stores the starting times and flags and
 * picks the display columns and layout. It then calls initView, which inflates the layout, seeds
 * both pickers and wires the two buttons. On confirm, the picked hours become a "HH:mm~HH:mm"
 * description and two "HH:mm:ss" strings; a bad order is rejected with a toast, and otherwise
 * everything goes to LockSureListener. The two shorter constructors call initView with the field
 * defaults: whole-hour layout, columns {3} and no listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.callback.LockSureListener;
import com.belvirex.lib_common_ui.util.StringDateUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.loper7.date_time_picker.DateTimePicker;
import com.m7.imkfsdk.utils.ToastUtils;

/**
 * 选择生效时间段（起止小时，可选整点或半点）
 */
public class ChooseEffectivePeriodDialog extends Dialog {
    private Context mContext;
    private LockSureListener mListener;
    /**
     * Starting picker times in milliseconds. Each is applied only when greater than 0, so 0 leaves
     * the picker at its own default.
     */
    private long mTimeFrom, mTimeTo;
    private boolean is0or30;
    /**
     * Half-hour flags for start and end: 1 means half past the hour and any other value means on
     * the hour. On confirm they are rebuilt from each picker value % 2.
     */
    private int is0or30From, is0or30To;
    private int layResId = R.layout.dialog_choose_effective_duration;
    /**
     * Column codes passed to setDisplayType on both pickers: {3} by default, {3, 14} in half-hour
     * mode.
     */
    private int[] type = {3};

    public ChooseEffectivePeriodDialog(@NonNull Context context, long timeFrom, long timeTo, boolean is0or30, int is0or30From, int is0or30To, LockSureListener mListener) {
        super(context, R.style.WipersDialogTheme);
        this.mContext = context;
        this.mTimeFrom = timeFrom;
        this.mTimeTo = timeTo;
        this.mListener = mListener;

        this.is0or30 = is0or30;
        this.is0or30From = is0or30From;
        this.is0or30To = is0or30To;
        // type and layResId must be set before initView, because initView reads both when it
        // inflates and configures the pickers.
        type = is0or30 ? new int[]{3, 14} : new int[]{3};
        layResId = is0or30 ? R.layout.dialog_choose_effective_min30_duration : R.layout.dialog_choose_effective_duration;
        initView();
    }

    public ChooseEffectivePeriodDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    public ChooseEffectivePeriodDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(layResId, null);
        setContentView(inflate);

        AppCompatTextView cancelTv = inflate.findViewById(R.id.choose_effective_cancel_tv);
        AppCompatTextView sureTv = inflate.findViewById(R.id.choose_effective_sure_tv);
        DateTimePicker dateTimePickerFrom = inflate.findViewById(R.id.date_time_picker_from);
        DateTimePicker dateTimePickerTo = inflate.findViewById(R.id.date_time_picker_to);

        dateTimePickerFrom.setDisplayType(type);
        dateTimePickerTo.setDisplayType(type);
        if (is0or30) {
            dateTimePickerFrom.set0or30Min(is0or30From);
            dateTimePickerTo.set0or30Min(is0or30To);
        }

        if (mTimeFrom > 0) {
            // When the start flag is 1, 1800 * 1000 ms (30 minutes) is subtracted so the hour
            // picker lands on the whole hour. The half-hour is shown through set0or30Min instead,
            // so a stored 08:30 seeds the picker at 08:00.
            long timeFrom = mTimeFrom - (is0or30 && is0or30From == 1 ? 1800 * 1000 : 0);
            dateTimePickerFrom.setDefaultMillisecond(timeFrom);
        }

        if (mTimeTo > 0) {
            long timeTo = mTimeTo - (is0or30 && is0or30To == 1 ? 1800 * 1000 : 0);
            dateTimePickerTo.setDefaultMillisecond(timeTo);
        }

        // Cancel dismisses first and then tells the listener which setting was cancelled.
        cancelTv.setOnClickListener(v -> {
            dismiss();
            if (null != mListener) {
                mListener.cancelClick(LockConstant.EFFECTIVE_PERIOD);
            }
        });

        sureTv.setOnClickListener(v -> {
            long milliSecondFrom = dateTimePickerFrom.getMillisecond();
            long milliSecondTo = dateTimePickerTo.getMillisecond();
            // If either picker returns 0 or less, the click does nothing and the dialog stays
            // open.
            if (milliSecondFrom > 0 && milliSecondTo > 0) {
                String hourFrom = StringDateUtils.conversionTime(milliSecondFrom, "HH");
                String hourTo = StringDateUtils.conversionTime(milliSecondTo, "HH");
                int is0or30From = 0, is0or30To = 0;
                if (is0or30) {
                    // % 2 reduces each picker's half-hour value to 0 or 1.
                    is0or30From = dateTimePickerFrom.get0or30Min() % 2;
                    is0or30To = dateTimePickerTo.get0or30Min() % 2;
                    Log.d("xsh", " is0or30From--> " + is0or30From + " is0or30To--> " + is0or30To);
                }
                // Example in half-hour mode: hours 08 and 17 with flags 1 and 0 give
                // "08:30~17:00", from "08:30:00" and to "17:00:00". Outside half-hour mode both
                // ends always use ":00".
                String timeDesc = hourFrom + ":" + (is0or30 && is0or30From == 1 ? "30" : "00") + "~" + hourTo + ":" + (is0or30 && is0or30To == 1 ? "30" : "00");
                String from = hourFrom + ":" + (is0or30 && is0or30From == 1 ? "30:00" : "00:00");
                String to = hourTo + ":" + (is0or30 && is0or30To == 1 ? "30:00" : "00:00");

                // The half-hour check rejects a start later than the end. It also rejects ends
                // within 1 s of each other whose start flag is not below the end flag, so
                // 08:00~08:30 passes but 08:30~08:00 does not. An end of exactly "00:00:00" with
                // flag 0 is always accepted, even when its milliseconds come before the start.
                if (is0or30) {
                    Log.d("xsh", " from--> " + from + " to--> " + to);
                    /*结束时间不晚于开始时间（结束于00:00时除外）*/
                    if ((milliSecondFrom > milliSecondTo ||
                            ((milliSecondTo - milliSecondFrom) <= 1000 && is0or30From >= is0or30To)) &&
                            !("00:00:00".equals(to) && is0or30To == 0)
                    ) {
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.lock_time_effective_duration_tip));
                        return;
                    }
                } else {
                    Log.d("xsh", " from--> " + milliSecondFrom + " to--> " + milliSecondTo);
                    // In whole-hour mode an end equal to or earlier than the start is rejected.
                    if (milliSecondFrom >= milliSecondTo) {
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.lock_time_effective_duration_tip));
                        return;
                    }
                }
                if (null != mListener) {
                    // Outside half-hour mode both flags are reported as 0.
                    mListener.sureDurationClick(LockConstant.EFFECTIVE_PERIOD, timeDesc, from, to, is0or30From, is0or30To, milliSecondFrom, milliSecondTo);
                }
                dismiss();
            }
        });

        // Full-width, content-height window anchored to the bottom of the screen.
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
