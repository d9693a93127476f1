/*
 * Shows one weekly schedule of a device as an hour-by-day grid the user can redraw, and saves it
 * through TimePeriodFunctionSetAdapter. onCreate reads the stored schedule once with
 * currentSchedule. hoursOf expands each day into hour flags, which become the cells list. On save,
 * scheduleFromCells reads the flags back per day and periodsOf rebuilds the period strings. The
 * device answers through the TimePeriodSetCallBack methods, and each success goes to onSaved.
 * onSaved writes the confirmed schedule into the same field currentSchedule reads, so quit hands
 * back the updated device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodFunctionSetAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodSetCallBack;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Weekly time plan as a grid of 24 hour rows by 7 day columns (Monday first, week1..week7). In edit
 * mode taps select hours; saving turns each day's selected hours into "HH:mm-HH:mm" periods and
 * sends them through the TimePeriodFunctionSetAdapter chosen by the "type" extra (the
 * TimePeriodFunctionSetAdapter type codes). "title_name" picks the title, "edit" opens the grid
 * ready to edit. The device, with the schedule the device confirmed, goes back under "DEVICE_INFO".
 */
public class TimePeriodPlanSetActivity extends BelvirexBaseActivity implements TimePeriodSetCallBack {

    private static final String TAG = "TimePeriodPlanSetActivity";
    private static final int DAYS = 7;
    private static final int HOURS = 24;

    private NewDeviceInfo mDevice;
    private int type;
    private DeviceSettingResponse.DataBean deviceSettingInfo;
    private TimePeriodFunctionSetAdapter functionAdapter;
    private TimePeriodPlanSetAdapter adapter;
    /**
     * Row-major grid of HOURS*DAYS cells: the cell for hour h and day d sits at index h*DAYS + d.
     * The 7-span GridLayoutManager fills each row left to right, so each row is one hour across
     * the seven days.
     */
    private final List<TimePeriodPlanData> cells = new ArrayList<>();
    private TextView tvEdit;
    /**
     * Mirrors the adapter's edit flag. onEditClick uses it to decide whether a tap enters edit
     * mode or saves.
     */
    private boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_period_plan_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to read or save, so the screen closes before any view
        // or functionAdapter is set up. onDestroy's null check covers this early exit.
        if (mDevice == null) {
            finish();
            return;
        }
        // A missing "type" extra means the video schedule. Both currentSchedule and onSaved also
        // fall back to the record schedule for any unlisted code.
        type = getIntent().getIntExtra("type", TimePeriodFunctionSetAdapter.VIDEO_TIME_PERIOD_SET);
        String info = getIntent().getStringExtra("deviceSettingInfo");
        if (!TextUtils.isEmpty(info)) {
            // Only the push plan reads these cached settings, and onSaved keeps them in step after
            // a save.
            deviceSettingInfo = new Gson().fromJson(info, DeviceSettingResponse.DataBean.class);
        }
        functionAdapter = new TimePeriodFunctionSetAdapter(mDevice, type, this);
        // Paired with functionAdapter.onDestroy in onDestroy.
        functionAdapter.onCreate();

        ((TextView) findViewById(R.id.title_tv)).setText(titleOf(getIntent().getIntExtra("title_name", 0)));
        findViewById(R.id.return_back).setOnClickListener(v -> quit());
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(v -> onEditClick());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, DAYS));
        // The adapter must exist before showSchedule, which calls notifyDataSetChanged, and before
        // setEdit, which forwards the flag to it.
        adapter = new TimePeriodPlanSetAdapter(cells, this);
        recyclerView.setAdapter(adapter);
        showSchedule(currentSchedule());
        setEdit(getIntent().getBooleanExtra("edit", false));
    }

    private String titleOf(int titleName) {
        // Codes 1 and 10 share the alarm title. Any other code gets the generic plan title.
        switch (titleName) {
            case 1:
            case 10:
                return getString(R.string.alarm_plan_set);
            case 2:
                return getString(R.string.sound_alarm_plan_set);
            case 4:
                return getString(R.string.flash_alarm_plan_set);
            case 5:
                return getString(R.string.light_plan_set);
            case 8:
                return getString(R.string.video_schedule_set);
            case 11:
                return getString(R.string.timed_shutdown);
            default:
                return getString(R.string.time_period_plan);
        }
    }

    /** The stored schedule of the setting this screen edits; the push plan prefers the cached settings. */
    private ScheduleBean currentSchedule() {
        switch (type) {
            case TimePeriodFunctionSetAdapter.ALARM_SOUND_TIME_PERIOD_SET:
                return mDevice.getBelvirexDeviceBean().getSound_alarm_schedule();
            case TimePeriodFunctionSetAdapter.PUSH_ALARM_TIME_PERIOD_SET:
                // Each level is checked because any of them may be missing. The device field is
                // used only when the settings do not carry a push schedule.
                if (deviceSettingInfo != null && deviceSettingInfo.getProperties() != null
                        && deviceSettingInfo.getProperties().getNewmsg_push_schedule() != null) {
                    return deviceSettingInfo.getProperties().getNewmsg_push_schedule();
                }
                return mDevice.getNewMsgPushSchedule();
            case TimePeriodFunctionSetAdapter.FLASH_ALARM_TIME_PERIOD_SET:
                return mDevice.getBelvirexDeviceBean().getAlarm_light_schedule();
            case TimePeriodFunctionSetAdapter.NEWFLOOD_LIGHT_SCHEDULE:
                return mDevice.getNewLightSchedule();
            case TimePeriodFunctionSetAdapter.CAMERA_TIME_PERIOD_SHUTDOWN:
                return mDevice.getVideoOnOffSchedule();
            case TimePeriodFunctionSetAdapter.CAMERA_TIME_FILL_LIGHT:
                return mDevice.getBelvirexDeviceBean().filllight_time;
            default:
                return mDevice.getNewRecordSchedule();
        }
    }

    private static List<String> dayOf(ScheduleBean s, int day) {
        // Day index 0 maps to week1. The default branch covers index 6 and any value out of range.
        switch (day) {
            case 0: return s.getWeek1();
            case 1: return s.getWeek2();
            case 2: return s.getWeek3();
            case 3: return s.getWeek4();
            case 4: return s.getWeek5();
            case 5: return s.getWeek6();
            default: return s.getWeek7();
        }
    }

    /**
     * Hours covered by the periods of one day: "08:00-10:30" covers 8, 9 and 10; an end of "23:59"
     * or "24:00" covers up to 23. Malformed entries are skipped.
     */
    static boolean[] hoursOf(List<String> periods) {
        boolean[] hours = new boolean[HOURS];
        if (periods == null) {
            return hours;
        }
        for (String period : periods) {
            // A null entry becomes an empty array, so it is skipped like any entry without exactly
            // one "-".
            String[] se = period == null ? new String[0] : period.split("-");
            if (se.length != 2) {
                continue;
            }
            try {
                String[] start = se[0].trim().split(":");
                String[] end = se[1].trim().split(":");
                int from = Integer.parseInt(start[0]);
                int endHour = Integer.parseInt(end[0]);
                // Start minutes are ignored ("08:30-09:00" marks hour 8), while any end minute
                // above zero rounds the end up to the next hour.
                int endMinute = end.length > 1 ? Integer.parseInt(end[1]) : 0;
                int to = endMinute > 0 ? endHour + 1 : endHour;
                // The clamps keep a start below 0 or an end past 24 inside the array.
                // "22:00-23:59" gives to = 24, so hours 22 and 23 are marked, and "10:00-08:00"
                // marks nothing.
                for (int h = Math.max(0, from); h < Math.min(HOURS, to); h++) {
                    hours[h] = true;
                }
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "bad period " + period);
            }
        }
        return hours;
    }

    /** Joins runs of selected hours into periods: hours 8, 9 and 22, 23 give "08:00-10:00", "22:00-23:59". */
    static List<String> periodsOf(boolean[] hours) {
        List<String> periods = new ArrayList<>();
        int hour = 0;
        // The outer loop skips unselected hours. The inner loop walks a run of selected hours and
        // leaves hour on the first unselected one, or on HOURS.
        while (hour < HOURS) {
            if (!hours[hour]) {
                hour++;
                continue;
            }
            int from = hour;
            while (hour < HOURS && hours[hour]) {
                hour++;
            }
            // A run that reaches midnight cannot end at "24:00" here, so it ends at "23:59".
            // hoursOf reads that back as covering hour 23, so a drawn grid survives the round trip
            // unchanged. An all-false day yields an empty list.
            String end = hour == HOURS ? "23:59" : String.format(Locale.US, "%02d:00", hour);
            periods.add(String.format(Locale.US, "%02d:00-%s", from, end));
        }
        return periods;
    }

    private void showSchedule(ScheduleBean schedule) {
        // A null schedule leaves every day empty instead of failing, since hoursOf returns all
        // false for null.
        boolean[][] days = new boolean[DAYS][];
        for (int d = 0; d < DAYS; d++) {
            days[d] = hoursOf(schedule == null ? null : dayOf(schedule, d));
        }
        cells.clear();
        for (int h = 0; h < HOURS; h++) {
            for (int d = 0; d < DAYS; d++) {
                // Added in hour-then-day order to match the h*DAYS + d layout. The day number is
                // 1-based (1..7).
                cells.add(new TimePeriodPlanData(String.format(Locale.US, "%02d:00", h), days[d][h], d + 1, String.valueOf(h)));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private ScheduleBean scheduleFromCells() {
        ScheduleBean schedule = new ScheduleBean();
        // Only days with at least one period go into the week list, as 1-based numbers. Days with
        // none still get an empty period list rather than null.
        List<Integer> weeks = new ArrayList<>();
        List<List<String>> perDay = new ArrayList<>();
        for (int d = 0; d < DAYS; d++) {
            boolean[] hours = new boolean[HOURS];
            for (int h = 0; h < HOURS; h++) {
                hours[h] = cells.get(h * DAYS + d).isSelect();
            }
            List<String> periods = periodsOf(hours);
            if (!periods.isEmpty()) {
                weeks.add(d + 1);
            }
            perDay.add(periods);
        }
        schedule.setWeek(weeks);
        schedule.setWeek1(perDay.get(0));
        schedule.setWeek2(perDay.get(1));
        schedule.setWeek3(perDay.get(2));
        schedule.setWeek4(perDay.get(3));
        schedule.setWeek5(perDay.get(4));
        schedule.setWeek6(perDay.get(5));
        schedule.setWeek7(perDay.get(6));
        return schedule;
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        adapter.setEdit(edit);
        tvEdit.setText(edit ? R.string.save : R.string.time_plan_edit);
    }

    /** First tap enters edit mode; in edit mode the tap sends the drawn plan to the device. */
    private void onEditClick() {
        if (!isEdit) {
            setEdit(true);
            return;
        }
        // Devices in local mode are saved without the network check; the others need a network
        // first.
        if (!mDevice.isLocalMode() && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // Edit mode stays on until the device answers, and onSaved turns it off on success.
        functionAdapter.setTimePeriod(scheduleFromCells());
    }

    /** Stores the schedule the device confirmed on the device object, redraws and leaves edit mode. */
    private void onSaved(ScheduleBean schedule) {
        // A success callback without a schedule counts as a failure.
        if (schedule == null) {
            onFailed();
            return;
        }
        // Each case writes the field currentSchedule reads for the same type. The device handed
        // back by quit, and a reread, therefore show the confirmed schedule.
        switch (type) {
            case TimePeriodFunctionSetAdapter.ALARM_SOUND_TIME_PERIOD_SET:
                mDevice.getBelvirexDeviceBean().setSound_alarm_schedule(schedule);
                break;
            case TimePeriodFunctionSetAdapter.PUSH_ALARM_TIME_PERIOD_SET:
                mDevice.setNewMsgPushSchedule(schedule);
                // The cached push schedule is updated too, because currentSchedule prefers it over
                // the device field.
                if (deviceSettingInfo != null && deviceSettingInfo.getProperties() != null) {
                    deviceSettingInfo.getProperties().setNewmsg_push_schedule(schedule);
                }
                break;
            case TimePeriodFunctionSetAdapter.FLASH_ALARM_TIME_PERIOD_SET:
                mDevice.getBelvirexDeviceBean().setAlarm_light_schedule(schedule);
                break;
            case TimePeriodFunctionSetAdapter.NEWFLOOD_LIGHT_SCHEDULE:
                mDevice.setNewLightSchedule(schedule);
                break;
            case TimePeriodFunctionSetAdapter.CAMERA_TIME_PERIOD_SHUTDOWN:
                mDevice.setVideoOnOffSchedule(schedule);
                break;
            case TimePeriodFunctionSetAdapter.CAMERA_TIME_FILL_LIGHT:
                mDevice.getBelvirexDeviceBean().filllight_time = schedule;
                break;
            default:
                mDevice.setNewRecordSchedule(schedule);
                break;
        }
        // The view and toast work is posted to the UI thread, so it is correct whichever thread
        // the callback arrives on.
        runOnUiThread(() -> {
            showSchedule(schedule);
            setEdit(false);
            ToastUtil.showShort(R.string.set_success);
        });
    }

    private void onFailed() {
        runOnUiThread(() -> ToastUtil.showShort(R.string.set_fail));
    }

    private void quit() {
        // RESULT_OK is returned even when nothing was saved. The device holds only schedules the
        // device confirmed.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through quit so the device is returned, the same as with the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (functionAdapter != null) {
            functionAdapter.onDestroy();
        }
    }

    @Override
    public void setAlarmSoundTimePeriodSuccess(ScheduleBean schedule) {
        onSaved(schedule);
    }

    @Override
    public void setAlarmSoundTimePeriodFail() {
        onFailed();
    }

    @Override
    public void setVideoTimePeriodSuccess(ScheduleBean schedule) {
        onSaved(schedule);
    }

    /**
     * The video, push and light schedules have their own failure texts. The other types use the
     * generic one from onFailed.
     */
    @Override
    public void setVideoTimePeriodFail() {
        runOnUiThread(() -> ToastUtil.showShort(R.string.set_video_plan_fail));
    }

    @Override
    public void setAlarmPushTimePeriodSuccess(ScheduleBean schedule) {
        onSaved(schedule);
    }

    @Override
    public void setAlarmPushTimePeriodFail() {
        runOnUiThread(() -> ToastUtil.showShort(R.string.alarm_push_time_set_fail));
    }

    @Override
    public void setFlashAlarmTimePeriodSuccess(ScheduleBean schedule) {
        onSaved(schedule);
    }

    @Override
    public void setFlashAlarmTimePeriodFail() {
        onFailed();
    }

    @Override
    public void setNewLightTimePeriodFail() {
        runOnUiThread(() -> ToastUtil.showShort(R.string.light_time_set_fail));
    }

    @Override
    public void setNewLightTimePeriodSuccess(ScheduleBean schedule) {
        onSaved(schedule);
    }

    @Override
    public void setTimePeriodShutdowSuccess(ScheduleBean schedule) {
        onSaved(schedule);
    }

    @Override
    public void setTimePeriodShutdowFail() {
        onFailed();
    }

    @Override
    public void setFillLightTimePeriodSuccess(ScheduleBean schedule) {
        onSaved(schedule);
    }

    @Override
    public void setFillLightTimePeriodFail() {
        onFailed();
    }
}
