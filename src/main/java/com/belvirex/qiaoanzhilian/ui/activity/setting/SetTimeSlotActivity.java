/*
 * Picks the start and stop of a daily period, each held as an "HH:mm" string. orDefault normalises
 * the incoming times, and each row opens a 24-hour TimePickerDialog seeded with that row's current
 * time. After every pick, showTimes refreshes both labels and the next-day hint. save checks with
 * checkTimes and returns both times; the back arrow closes with no result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import java.util.Locale;

/**
 * One daily period ("HH:mm" start and stop, e.g. the cruise period): opened with the current
 * "starttime"/"stoptime", it answers RESULT_TIME_SLOT (121) with the picked ones. A stop before the
 * start means the period runs into the next day; equal times are refused.
 */
public class SetTimeSlotActivity extends BaseActivity {

    /**
     * Callers must test for this code rather than RESULT_OK.
     */
    public static final int RESULT_TIME_SLOT = 121;

    protected TextView tvStart;
    protected TextView tvEnd;
    private TextView tvNextDay;
    protected String startTime;
    protected String stopTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_time_slot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or malformed start becomes 00:00 and a missing or malformed stop becomes
        // 23:59, so a fresh period covers the whole day.
        startTime = orDefault(getIntent().getStringExtra("starttime"), "00:00");
        stopTime = orDefault(getIntent().getStringExtra("stoptime"), "23:59");
        tvStart = findViewById(R.id.tv_time_slot_start);
        tvEnd = findViewById(R.id.tv_time_slot_end);
        tvNextDay = findViewById(R.id.tv_time_slot_next_day);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_time_slot_start).setOnClickListener(v -> pick(true));
        findViewById(R.id.rl_time_slot_end).setOnClickListener(v -> pick(false));
        findViewById(R.id.tv_time_slot_save).setOnClickListener(v -> save());
        showTimes();
    }

    /**
     * Accepts a one- or two-digit hour and drops anything after the minutes: "08:30:00" becomes
     * "08:30", while "830" or null gives the default.
     */
    private static String orDefault(String time, String def) {
        return TextUtils.isEmpty(time) || !time.matches("\\d{1,2}:\\d{2}.*") ? def : time.substring(0, time.indexOf(':') + 3);
    }

    private void pick(boolean start) {
        String current = start ? startTime : stopTime;
        // The stored time always has the form hour:minutes here, from orDefault or from the
        // picker, so both parts parse as integers.
        String[] hm = current.split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            String time = String.format(Locale.US, "%02d:%02d", hour, minute);
            if (start) {
                startTime = time;
            } else {
                stopTime = time;
            }
            showTimes();
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    protected void showTimes() {
        tvStart.setText(startTime);
        tvEnd.setText(stopTime);
        // A plain string comparison orders zero-padded times: start "22:00" and stop "06:00"
        // compare as negative, so the next-day hint shows.
        tvNextDay.setVisibility(stopTime.compareTo(startTime) < 0 ? View.VISIBLE : View.GONE);
    }

    /** False (with a toast) when the period is empty. */
    protected boolean checkTimes() {
        // Only exact equality is refused. Every other pair is kept, with a stop before the start
        // read as the next day.
        if (startTime.equals(stopTime)) {
            ToastUtil.showShort(R.string.time_slot_same);
            return false;
        }
        return true;
    }

    protected void save() {
        if (!checkTimes()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("starttime", startTime);
        data.putExtra("stoptime", stopTime);
        // Both times go back under the same keys they arrived with, so the caller can reopen this
        // screen with the result as it is.
        setResult(RESULT_TIME_SLOT, data);
        finish();
    }
}
