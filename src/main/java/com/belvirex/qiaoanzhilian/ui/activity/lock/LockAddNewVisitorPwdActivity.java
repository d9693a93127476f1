/*
 * Collects the schedule of a periodic temporary password before the password itself is entered.
 * onCreate builds the day list for the type and opens a dialog from each field. The dialogs report
 * back through sureClick, sureDurationClick and the repeat sheet's onSure, which store the chosen
 * dates, times and days. next() checks that all are set and that the expiry is later, then passes
 * them with the device and type to the next screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.lib_common_ui.bean.SevenDayBean;
import com.belvirex.lib_common_ui.callback.LockSureListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.ChooseEffectivePeriodDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.ChooseEffectiveTimeDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockRecycleTypeBottomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * When a periodic temporary password works: from the effective day to the expiry day, on the chosen weekdays
 * (type 2) or days of the month (type 3), between a start and an end time. All four must be chosen, and the expiry
 * must come after the start; Next goes on to the password itself.
 */
public class LockAddNewVisitorPwdActivity extends LockBaseActivity implements LockSureListener {

    private NewDeviceInfo mDeviceInfo;
    /**
     * Expected to be 2 or 3; any value other than 3 gets the weekday list and title, as 2 does.
     */
    private int mPwdType;
    private TextView mEffectiveTv, mExpiredTv, mRepeatTv, mPeriodTv;
    /**
     * Texts handed on by next(); each stays null until its dialog confirms, and next() treats null
     * as not chosen.
     */
    private String mEffectiveDate, mExpiredDate, mDays, mStartTime, mEndTime;
    /**
     * Millisecond values reported with the two dates, used only to compare expiry with start; 0
     * until chosen.
     */
    private long mEffectiveMs, mExpiredMs;
    /**
     * One entry per day name, with value index + 1, so values run from 1 to the array's length;
     * chooseDays relies on value - 1 being the entry's index.
     */
    private final List<SevenDayBean> mDayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_add_new_visitor_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mPwdType = getIntent().getIntExtra(LockConstant.INTENT_PWD_TYPE, 2);
        int[] names = mPwdType == 3 ? LockConstant.monthArr : LockConstant.weekArr;
        for (int i = 0; i < names.length; i++) {
            mDayList.add(new SevenDayBean(getString(names[i]), i + 1, false));
        }
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(mPwdType == 3 ? R.string.per_day_in_month : R.string.per_day_in_week);
        mEffectiveTv = findViewById(R.id.tv_visitor_effective_time);
        mExpiredTv = findViewById(R.id.tv_visitor_expired_time);
        mRepeatTv = findViewById(R.id.tv_visitor_repeat);
        mPeriodTv = findViewById(R.id.tv_visitor_period);
        // Taken once when the screen opens; both date dialogs start from this moment even if they
        // are opened much later.
        long now = System.currentTimeMillis();
        mEffectiveTv.setOnClickListener(v -> new ChooseEffectiveTimeDialog(this, now, 0, LockConstant.EFFECTIVE_TIME, true, this).show());
        mExpiredTv.setOnClickListener(v -> new ChooseEffectiveTimeDialog(this, now, 0, LockConstant.INVALID_TIME, true, this).show());
        mPeriodTv.setOnClickListener(v -> new ChooseEffectivePeriodDialog(this, 0, 0, false, 0, 0, this).show());
        mRepeatTv.setOnClickListener(v -> new LockRecycleTypeBottomDialog(this, R.style.WipersDialogTheme, mDayList, mPwdType, false,
                new LockRecycleTypeBottomDialog.RecycleTypeClickListener() {
                    // Cancelling the sheet changes nothing, so the previous choice of days stays.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSure(List<SevenDayBean> list, int type) {
                        chooseDays(list);
                    }
                }).show());
        findViewById(R.id.tv_visitor_next).setOnClickListener(v -> next());
    }

    /** Keeps the chosen days ("[1,3,5]") and marks them in the list the sheet opens with next time. */
    private void chooseDays(List<SevenDayBean> chosen) {
        StringBuilder values = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // All marks are cleared first, so days dropped in the sheet do not stay selected.
        for (SevenDayBean bean : mDayList) {
            bean.setSelect(false);
        }
        for (SevenDayBean bean : chosen) {
            // Looks up the entry by value - 1; e.g. value 3 marks the third entry.
            mDayList.get(bean.getValue() - 1).setSelect(true);
            values.append(values.length() > 0 ? "," : "").append(bean.getValue());
            names.append(names.length() > 0 ? " " : "").append(bean.getName());
        }
        // Chosen values 1, 3 and 5 give "[1,3,5]"; an empty choice gives "[]".
        mDays = "[" + values + "]";
        mRepeatTv.setText(names);
    }

    @Override
    public void sureClick(String type, String date, long time) {
        // Any type other than EFFECTIVE_TIME is taken as the expiry date, which covers the
        // INVALID_TIME dialog.
        if (LockConstant.EFFECTIVE_TIME.equals(type)) {
            mEffectiveDate = date;
            mEffectiveMs = time;
            mEffectiveTv.setText(date);
        } else {
            mExpiredDate = date;
            mExpiredMs = time;
            mExpiredTv.setText(date);
        }
    }

    @Override
    public void sureDurationClick(String type, String timeDesc, String from, String to, int is0or30From, int is0or30To,
                                  long milliSecondFrom, long milliSecondTo) {
        // Only the from and to texts and the shown description are kept; the half-hour flags and
        // millisecond values are not used.
        mStartTime = from;
        mEndTime = to;
        mPeriodTv.setText(timeDesc);
    }

    @Override
    public void cancelClick(String type) {
    }

    private void next() {
        // Any field still null or empty stops here with one shared hint, before the date order is
        // checked.
        if (TextUtils.isEmpty(mEffectiveDate) || TextUtils.isEmpty(mExpiredDate) || TextUtils.isEmpty(mDays)
                || TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
            ToastUtil.showToast(getString(R.string.lock_sel_date_tip));
            return;
        }
        // Equal times are refused too, so the expiry must be strictly later than the start; two
        // picks at the same moment get the expiry-before-effective hint.
        if (mExpiredMs <= mEffectiveMs) {
            ToastUtil.showToast(getString(R.string.lock_expired_before_effective_tip));
            return;
        }
        // Dates, days and times are passed as the strings shown, with mDays in the "[1,3,5]" form.
        IntentUtil.enterAddVisitorPwdActivity(this, mDeviceInfo, mPwdType, mEffectiveDate, mExpiredDate, mDays, mStartTime, mEndTime);
    }
}
