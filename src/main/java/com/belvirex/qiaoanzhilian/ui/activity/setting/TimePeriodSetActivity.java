/*
 * Adds a day choice to the start and stop time picking of SetTimeSlotActivity, then returns the
 * whole weekly plan rebuilt. onCreate reads the existing periods. When editing, it puts the edited
 * period's times into the intent before super.onCreate runs, then adds one CheckBox per day. save
 * collects the checked days and drops the edited period. It refuses a period that overlaps any
 * other on a shared day, appends the new one and converts the list with toSchedule. overlaps
 * compares periods as minutes of the day through toMinutes and minutesOverlap.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.common.bean.base.TimePlanBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds (type 1) or modifies (type 2, "TimePlanBean") one period of a weekly plan: its start, end
 * and days (1 Monday ... 7 Sunday). The answer (123, "set_plan_time") is the whole plan as the
 * device takes it: every period of "timeList" (the modified one replaced) written into the day
 * lists week1..week7 as "start-end", and week the days that have any period. A new period may not
 * overlap another on a common day.
 */
public class TimePeriodSetActivity extends SetTimeSlotActivity {

    public static final int RESULT_PLAN = 123;

    private final List<CheckBox> dayBoxes = new ArrayList<>();
    private List<TimePlanBean> timeList;
    private TimePlanBean editing;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing list becomes empty, so the first period saved makes a plan of one.
        timeList = (List<TimePlanBean>) getIntent().getSerializableExtra("timeList");
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        if (getIntent().getIntExtra("type", 1) == 2) {
            editing = (TimePlanBean) getIntent().getSerializableExtra("TimePlanBean");
        }
        // These are written into the intent before super.onCreate, so they are already there when
        // the parent runs. When adding, the intent keeps the values it came with.
        if (editing != null) {
            getIntent().putExtra("starttime", editing.getStartTime());
            getIntent().putExtra("stoptime", editing.getEndTime());
        }
        super.onCreate(savedInstanceState);
        LinearLayout weeks = findViewById(R.id.ll_time_period_weeks);
        weeks.setVisibility(View.VISIBLE);
        String[] names = getResources().getStringArray(R.array.time_period_week_days);
        for (int day = 1; day <= 7; day++) {
            CheckBox box = new CheckBox(this);
            box.setText(names[day - 1]);
            // A new period starts with all seven days checked. An edited period starts with its
            // own days, or with none when its week is null.
            box.setChecked(editing == null || (editing.getWeek() != null && editing.getWeek().contains(day)));
            weeks.addView(box);
            dayBoxes.add(box);
        }
    }

    @Override
    protected void save() {
        if (!checkTimes()) {
            return;
        }
        List<Integer> days = new ArrayList<>();
        // The boxes were added day 1 first, so index i is day i + 1. For example, the first and
        // third boxes checked give [1, 3].
        for (int i = 0; i < dayBoxes.size(); i++) {
            if (dayBoxes.get(i).isChecked()) {
                days.add(i + 1);
            }
        }
        if (days.isEmpty()) {
            ToastUtil.showShort(R.string.time_period_no_day);
            return;
        }
        List<TimePlanBean> plan = new ArrayList<>();
        for (TimePlanBean bean : timeList) {
            // Every entry equal to the edited period in start, end and week is left out. The
            // edited period is therefore replaced, not checked against itself.
            if (editing != null && bean.getStartTime().equals(editing.getStartTime())
                    && bean.getEndTime().equals(editing.getEndTime()) && bean.getWeek().equals(editing.getWeek())) {
                continue;
            }
            // The first clash stops the save with a tip. The activity stays open and nothing is
            // returned.
            if (overlaps(bean, days)) {
                ToastUtil.showShort(R.string.time_period_overlap);
                return;
            }
            plan.add(bean);
        }
        plan.add(new TimePlanBean(startTime, stopTime, days));
        Intent data = new Intent();
        data.putExtra("set_plan_time", toSchedule(plan));
        setResult(RESULT_PLAN, data);
        finish();
    }

    /** Whether [bean] shares a day with [days] and its time with the period being set. */
    private boolean overlaps(TimePlanBean bean, List<Integer> days) {
        boolean commonDay = false;
        for (Integer day : bean.getWeek()) {
            commonDay |= days.contains(day);
        }
        if (!commonDay) {
            return false;
        }
        return minutesOverlap(toMinutes(bean.getStartTime()), toMinutes(bean.getEndTime()), toMinutes(startTime), toMinutes(stopTime));
    }

    private static int toMinutes(String hhmm) {
        String[] hm = hhmm.split(":");
        // This takes the hours and the first two characters of the minutes part. For example,
        // "08:30" gives 8 × 60 + 30 = 510.
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim().substring(0, 2));
    }

    /** Periods ending before they start run past midnight (to end + 24 h). */
    static boolean minutesOverlap(int s1, int e1, int s2, int e2) {
        // For example, 22:00 to 02:00 is 1320 to 120, so the end becomes 1560. An equal start and
        // end counts as the whole day.
        if (e1 <= s1) {
            e1 += 24 * 60;
        }
        if (e2 <= s2) {
            e2 += 24 * 60;
        }
        // The last two tests compare each period moved one day later. For example, 22:00-02:00
        // (1320-1560) and 01:00-03:00 (60-180) fail the first test, but 60 + 1440 = 1500 < 1560,
        // so they overlap. Ends that only touch, such as 08:00-10:00 and 10:00-11:00, do not
        // overlap.
        return (s1 < e2 && s2 < e1) || (s1 + 24 * 60 < e2) || (s2 + 24 * 60 < e1);
    }

    static ScheduleBean toSchedule(List<TimePlanBean> plan) {
        List<List<String>> dayLists = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dayLists.add(new ArrayList<>());
        }
        // Days are kept in the order they first appear, not sorted. A start-end pair repeated on
        // one day is written only once.
        List<Integer> weeks = new ArrayList<>();
        for (TimePlanBean bean : plan) {
            String key = bean.getStartTime() + "-" + bean.getEndTime();
            for (Integer day : bean.getWeek()) {
                if (!dayLists.get(day - 1).contains(key)) {
                    dayLists.get(day - 1).add(key);
                }
                if (!weeks.contains(day)) {
                    weeks.add(day);
                }
            }
        }
        ScheduleBean schedule = new ScheduleBean();
        schedule.setWeek(weeks);
        schedule.setWeek1(dayLists.get(0));
        schedule.setWeek2(dayLists.get(1));
        schedule.setWeek3(dayLists.get(2));
        schedule.setWeek4(dayLists.get(3));
        schedule.setWeek5(dayLists.get(4));
        schedule.setWeek6(dayLists.get(5));
        schedule.setWeek7(dayLists.get(6));
        return schedule;
    }
}
