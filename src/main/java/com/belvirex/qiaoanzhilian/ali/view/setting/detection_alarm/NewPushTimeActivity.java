/*
 * Reads the device's stored push schedule into the mode pair, two time labels and seven weekday
 * boxes, and on save builds a fresh CommonScheduleBean from those widgets alone. The bean is held
 * in pending and sent through SettingHelp; only the answer handler copies it into the device bean,
 * so a refused or unanswered save leaves the stored schedule untouched. finish returns the device
 * whenever one was loaded, saved or not.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleOldResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Alarm push time for devices without time-period plans: one daily period (all day, or a start and
 * end time) on chosen weekdays (1 = Monday .. 7 = Sunday), sent with the device's current push
 * on/off value. The device goes back as "DEVICE_INFO".
 */
public class NewPushTimeActivity extends BelvirexBaseActivity {

    /**
     * The all-day bounds written on save; 23:59 is the last minute of the day in HH:mm.
     */
    static final String ALL_DAY_START = "00:00";
    static final String ALL_DAY_STOP = "23:59";

    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private CheckItemView allDayView;
    private CheckItemView customView;
    private TextView startTv;
    private TextView stopTv;
    private final CheckBox[] dayBoxes = new CheckBox[7];
    /**
     * The schedule last sent, waiting for the device's answer; it is read only when that answer
     * has status 0.
     */
    private CommonScheduleBean pending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_push_time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceSettingEntity entity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        // The device travels inside the settings entity; a missing entity or device closes the
        // page with no result.
        mDevice = entity == null ? null : entity.mDevice;
        if (mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.push_time_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        allDayView = findViewById(R.id.push_all_day);
        customView = findViewById(R.id.push_custom);
        startTv = findViewById(R.id.push_start_time);
        stopTv = findViewById(R.id.push_stop_time);
        int[] ids = {R.id.push_day1, R.id.push_day2, R.id.push_day3, R.id.push_day4, R.id.push_day5, R.id.push_day6, R.id.push_day7};
        for (int i = 0; i < ids.length; i++) {
            dayBoxes[i] = findViewById(ids[i]);
        }
        allDayView.setOnClickListener(v -> showAllDay(true));
        customView.setOnClickListener(v -> showAllDay(false));
        startTv.setOnClickListener(v -> pickTime(startTv));
        stopTv.setOnClickListener(v -> pickTime(stopTv));
        findViewById(R.id.push_save).setOnClickListener(v -> save());
        showSchedule(mDevice.getBelvirexDeviceBean().getMsgpush_schedule());
    }

    private void showSchedule(CommonScheduleBean schedule) {
        // A missing schedule or time falls back to the all-day bounds, so a device with no stored
        // schedule opens on all day.
        String start = schedule == null || schedule.getStart_time() == null ? ALL_DAY_START : schedule.getStart_time();
        String stop = schedule == null || schedule.getStop_time() == null ? ALL_DAY_STOP : schedule.getStop_time();
        startTv.setText(start);
        stopTv.setText(stop);
        showAllDay(isAllDay(start, stop));
        List<Integer> week = schedule == null ? null : schedule.getWeek();
        for (int i = 0; i < 7; i++) {
            // With no stored week every day is on.
            dayBoxes[i].setChecked(week == null || week.contains(i + 1));
        }
    }

    static boolean isAllDay(String start, String stop) {
        // A stop of 24:00 also counts as all day, e.g. 00:00–24:00 shows as all day and, if saved
        // unchanged, is written back as 00:00–23:59.
        return ALL_DAY_START.equals(start) && (ALL_DAY_STOP.equals(stop) || "24:00".equals(stop));
    }

    private void showAllDay(boolean allDay) {
        if (allDay) {
            allDayView.check();
            customView.unCheck();
        } else {
            allDayView.unCheck();
            customView.check();
        }
        int visibility = allDay ? View.GONE : View.VISIBLE;
        // Hiding the custom times keeps their text, so switching back to custom shows the last
        // picked start and stop.
        findViewById(R.id.push_time_layout).setVisibility(visibility);
    }

    private void pickTime(TextView target) {
        // The label's HH:mm text seeds the picker; text without exactly one colon starts it at
        // 00:00.
        String[] hm = target.getText().toString().split(":");
        int hour = hm.length == 2 ? Integer.parseInt(hm[0]) : 0;
        int minute = hm.length == 2 ? Integer.parseInt(hm[1]) : 0;
        // Locale.US keeps the digits ASCII and zero-padded, e.g. 9:05 becomes 09:05, the form the
        // labels are parsed from and the schedule is saved in.
        new TimePickerDialog(this, (view, h, m) -> target.setText(String.format(Locale.US, "%02d:%02d", h, m)),
                hour, minute, true).show();
    }

    private void save() {
        // Local-mode devices skip the network check.
        if (!mDevice.isLocalMode() && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        CommonScheduleBean schedule = new CommonScheduleBean();
        if (allDayView.isChecked()) {
            schedule.setStart_time(ALL_DAY_START);
            schedule.setStop_time(ALL_DAY_STOP);
        } else {
            String start = startTv.getText().toString();
            String stop = stopTv.getText().toString();
            // Only an equal start and stop is refused; a start later than the stop, such as 22:00
            // to 06:00, is sent as entered.
            if (start.equals(stop)) {
                ToastUtil.showShort(R.string.push_time_same);
                return;
            }
            schedule.setStart_time(start);
            schedule.setStop_time(stop);
        }
        // Checked boxes become ascending day numbers, e.g. Monday and Sunday checked give [1, 7].
        List<Integer> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (dayBoxes[i].isChecked()) {
                week.add(i + 1);
            }
        }
        if (week.isEmpty()) {
            ToastUtil.showShort(R.string.push_time_no_day);
            return;
        }
        schedule.setWeek(week);
        pending = schedule;
        // The current enable value goes along with the schedule, so the push on/off state is sent
        // unchanged.
        mSettingHelp.setMsgPushSchedule(mDevice.getMsgPushEnableValue(), schedule, this::setMsgPushScheduleResponse);
    }

    /** Status 0 stores the period that was sent; anything else keeps the old one. */
    public void setMsgPushScheduleResponse(MsgPushScheduleOldResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.status == 0 && pending != null) {
            mDevice.getBelvirexDeviceBean().setMsgpush_schedule(pending);
            // The push switch is taken from the answer rather than kept, so the device's reported
            // value wins.
            mDevice.setMsgPushEnable(resp.getMsgpush_enable() == 1);
            ToastUtil.showShort(R.string.set_success);
            finish();
        } else {
            ToastUtil.showShort(R.string.alarm_push_time_set_fail);
        }
    }

    @Override
    public void finish() {
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
