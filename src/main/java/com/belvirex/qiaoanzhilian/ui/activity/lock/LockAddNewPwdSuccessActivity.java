/*
 * Shows the result of creating a temporary lock password. onCreate takes the server response and
 * the password type from the intent; with no response, only the title and the exit buttons are set
 * up. Type 1 gets a fixed one-time validity text, and other types get the text that validity()
 * builds from the response's schedule. Copy puts the password on the clipboard.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.doorlock.AddLockTempPwdResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.LockPwdSchedule;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A temporary password was created: shows it and when it works (one-time: once; periodic: dates, days and times),
 * and copies it for sending to the visitor.
 */
public class LockAddNewPwdSuccessActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_add_new_pwd_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the extra is missing; that case returns early below and leaves the
        // password fields unfilled.
        AddLockTempPwdResp resp = (AddLockTempPwdResp) getIntent().getSerializableExtra(LockConstant.INTENT_PWD_INFO);
        // Defaults to 1, so a missing type is shown as a one-time password.
        int pwdType = getIntent().getIntExtra(LockConstant.INTENT_PWD_TYPE, 1);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_new_pwd_done).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_add_temp_pwd_success);
        // Returning here also skips wiring the copy button, so there is nothing to copy without a
        // response.
        if (resp == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_new_pwd)).setText(resp.getPasswd());
        ((TextView) findViewById(R.id.tv_new_pwd_validity)).setText(pwdType == 1 ? getString(R.string.lock_one_time_pwd_validity)
                : validity(resp.getPwd_schedule(), pwdType));
        findViewById(R.id.tv_new_pwd_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "pwd" is only the clip's description; the copied text is the password
            // itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("pwd", resp.getPasswd()));
            ToastUtil.showToast(getString(R.string.lock_copy_success));
        });
    }

    /** "2024-01-01 - 2024-02-01 Mon Wed 08:00-18:00" for a weekly one; month days instead of weekdays for type 3. */
    private String validity(LockPwdSchedule schedule, int pwdType) {
        // No schedule gives an empty validity text rather than a partial one.
        if (schedule == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        StringBuilder sb = new StringBuilder();
        // The effective and expiration dates are treated as seconds and multiplied by 1000 for
        // Date. They are shown as yyyy-MM-dd in the device's locale, on one line for the range.
        sb.append(format.format(new Date(schedule.getEffective_date() * 1000))).append(" - ")
                .append(format.format(new Date(schedule.getExpiration_date() * 1000))).append("\n");
        // Type 3 with a month list lists month days. Every other case falls back to the week list
        // when there is one, and with neither only the time span follows.
        if (pwdType == 3 && schedule.getMonth() != null) {
            sb.append(getString(R.string.per_day_in_month)).append(StringsUtil.getMonthResultWithOr(schedule.getMonth()));
        } else if (schedule.getWeek() != null) {
            StringBuilder days = new StringBuilder();
            // Each weekday number is appended as its digits, so a week of [1, 3, 5] becomes "135",
            // whose chars StringsUtil.getWeekResult turns into day names.
            for (int day : schedule.getWeek()) {
                days.append(day);
            }
            sb.append(getString(R.string.per_day_in_week)).append(StringsUtil.getWeekResult(days.toString().toCharArray(), this));
        }
        // The start and stop times are appended as given, e.g. " 08:00-18:00", even when no days
        // were listed.
        sb.append(" ").append(schedule.getStart_time()).append("-").append(schedule.getStop_time());
        return sb.toString();
    }
}
