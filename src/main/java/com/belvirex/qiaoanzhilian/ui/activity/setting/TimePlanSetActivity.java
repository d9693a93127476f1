/*
 * Edits one of three weekly time plans of a device, chosen by the schedule_type extra: recording,
 * alarm push or light. A plan arrives as seven day lists of "start-end" strings, and
 * initAnalyticalData turns them into one TimePlanBean per distinct period with its day numbers
 * 1..7. Those beans feed the list adapter, while the raw day lists feed the ScheduleView table.
 * Adding or editing goes through TimePeriodSetActivity (request 122, result 123), and deleting
 * rebuilds the day lists here; every change is sent through SettingHelp. A successful response, or
 * for Ali devices a property report on the channel listener, stores the plan on mDevice and
 * rebuilds both views, and leaving hands the device back with result code 34.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleResp;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodResp;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.util.Check;
import com.belvirex.biz_dm.adapter.TimePlanAdapter;
import com.belvirex.common.bean.base.TimePlanBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ScheduleView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间计划              (录像计划、告警计划、 夜灯计划)
 */
public class TimePlanSetActivity extends BaseActivity implements TimePlanAdapter.onItemClick {
    /**
     * 0：录像计划
     * 1: 告警推送 计划
     * 2: 灯光计划
     */
    public static final int RECORD_SCHEDULE = 0;
    public static final int MSG_PUSH_SCHEDULE = 1;
    public static final int LIGHT_SCHEDULE = 2;

    /**
     * Upper bound on distinct periods checked by add(); a plan loaded from the device is shown
     * whatever its count.
     */
    public static final int MAX_TIME_SIZE = 3;

    /**
     * Built in initData from mDevice and used for every plan change; its loading dialog is also
     * dismissed when an Ali property report arrives.
     */
    private SettingHelp mSettingHelp;

    /**
     * 0：录像计划
     * 1: 告警推送 计划
     * 2: 灯光计划
     */
    private int schedule_type;
    /**
     * Read from the DEVICE_INFO extra and dereferenced without a null check; holds the current
     * plans, is updated by each successful response and is returned in quit().
     */
    public NewDeviceInfo mDevice;
    public ScheduleView scheduleView;
    public TextView tx_schedule;
    public View view_line2;
    public TextView tx_note;
    public TextView tx_add_time;
    /**
     * One entry per distinct period string. Each rebuild replaces it with a new list, so every
     * rebuild hands that new list to adapter.setList.
     */
    public List<TimePlanBean> timeList = new ArrayList<>();
    public TextView tx_title;
    public RecyclerView recyclerView;
    public TimePlanAdapter adapter;


    /**
     * Index 0..6 is day 1..7. After a rebuild it holds the schedule's own day lists; after
     * getDeleteData it holds fresh lists for the plan about to be sent.
     */
    public List<List<String>> week_lists = new ArrayList<>();
    /**
     * Keyed by the full "start-end" text, so two periods merge only when their text matches
     * exactly.
     */
    public Map<String, TimePlanBean> timeListMaps = new HashMap<>();

    /**
     * Copy of timeList minus the deleted entry, read by getDeleteData.
     */
    public List<TimePlanBean> temp_timeList = new ArrayList<>();

    /**
     * Parsed from the optional deviceSettingInfo JSON extra. When it carries a push plan, that
     * plan wins over mDevice's in initAnalyticalData.
     */
    private DeviceSettingResponse.DataBean deviceSettingInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run first, because initView reads schedule_type, mDevice and
        // deviceSettingInfo.
        initData();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_plan_set;
    }

    @Override
    public void onCreateStart() {
        super.onCreateStart();
    }

    private void initData() {

        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // A missing extra gives 0, the recording plan.
        schedule_type = getIntent().getIntExtra("schedule_type", 0);

        String info = getIntent().getStringExtra("deviceSettingInfo");
        // A missing or empty extra leaves deviceSettingInfo null, so the push plan comes from
        // mDevice alone.
        if (Check.isNotEmpty(info)) {
            deviceSettingInfo = new Gson().fromJson(info,DeviceSettingResponse.DataBean.class);
        }
        mSettingHelp = new SettingHelp(mDevice);

    }

    private void initView() {
        tx_title = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.recyclerView);
        scheduleView = findViewById(R.id.view_plan_table);
        tx_schedule = findViewById(R.id.tx_schedule);
        view_line2 = findViewById(R.id.view_line2);
        tx_note = findViewById(R.id.tx_note);
        tx_add_time = findViewById(R.id.tx_add_time);
        // The label and the plus icon both lead to the same add() with its limit check.
        findViewById(R.id.tx_add_time).setOnClickListener(view -> add());
        findViewById(R.id.iv_add).setOnClickListener(view -> add());

        findViewById(R.id.return_back).setOnClickListener(view -> returnBack());

        initUI();

        // Runs before the adapter is built so the adapter starts with the loaded periods.
        initAnalyticalData(true);


        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //竖向滚动
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //绑定布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TimePlanAdapter(this, timeList);

        adapter.setOnItemClick(this);
        recyclerView.setAdapter(adapter);

        setScheduleViewUI();


        // Registered only for Ali devices; onDestroy unregisters under the same condition so the
        // pair stays matched.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }


    private void initUI() {
        // Any other type leaves the layout's default texts.
        switch (schedule_type) {
            case RECORD_SCHEDULE:
                tx_title.setText(com.belvirex.qiaoanzhilian.R.string.video_schedule_set);
                tx_add_time.setText(com.belvirex.qiaoanzhilian.R.string.add_video_time);
                tx_note.setText(com.belvirex.qiaoanzhilian.R.string.note_record_plan_set);
                break;
            case MSG_PUSH_SCHEDULE:
                tx_title.setText(com.belvirex.qiaoanzhilian.R.string.alarm_plan_set);
                tx_add_time.setText(com.belvirex.qiaoanzhilian.R.string.add_alarm_time_period);
                tx_note.setText(com.belvirex.qiaoanzhilian.R.string.note_alarm_time_period);
                break;
            case LIGHT_SCHEDULE:
                tx_title.setText(com.belvirex.qiaoanzhilian.R.string.light_plan_set);
                tx_add_time.setText(com.belvirex.qiaoanzhilian.R.string.add_light_time_period);
                tx_note.setText(com.belvirex.qiaoanzhilian.R.string.note_light_time_period);
                break;
            default:
                break;
        }
    }

    public void returnBack() {
        quit();
    }


    /**
     * Ali 设备回调
     */
    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            // The block touches views and the adapter, so it is posted to the UI thread whatever
            // thread delivers the command.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only property reports are handled; other topics are ignored.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject jsonObject = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) jsonObject.get("items");
                        String value;
                        if (items != null) {
                            // Loading is dismissed only when the report carries an items object.
                            if (mSettingHelp != null){
                                mSettingHelp.dismissLoading();
                            }

                            //保存数据并展示
                            if (items.containsKey("MsgPushPlan")) {
                                JSONObject jsonObjectItem = (JSONObject)( items.get("MsgPushPlan"));
                                value = jsonObjectItem.getString("value");
                                ScheduleBean scheduleBean = new Gson().fromJson(value, ScheduleBean.class);
                                // The device's push plan is replaced even when the value parses to
                                // null; the settings copy is updated only for a non-null plan.
                                mDevice.setNewMsgPushSchedule(scheduleBean);
                                if (scheduleBean != null) {
                                    copyPushScheduleWeeks(scheduleBean);
                                }
                                initAnalyticalData();
                                adapter.setList(timeList);
                                adapter.notifyDataSetChanged();
                                setScheduleViewUI();
                                ToastUtil.showToast(getString(com.belvirex.qiaoanzhilian.R.string.set_success));
                            }
                            if (items.containsKey("StorageRecordPlan")) {
                                // 录像类型保存为 3
                                saveRecordType(3);

                                JSONObject jsonObjectItem = (JSONObject)( items.get("StorageRecordPlan"));
                                value = jsonObjectItem.getString("value");
                                ScheduleBean scheduleBean = new Gson().fromJson(value, ScheduleBean.class);
                                mDevice.setRecordSchedule(scheduleBean);

                                initAnalyticalData();
                                adapter.setList(timeList);
                                adapter.notifyDataSetChanged();
                                setScheduleViewUI();
                                ToastUtil.showToast(getString(com.belvirex.qiaoanzhilian.R.string.set_success));
                            }
                            if (items.containsKey("LightModePlan")) {
                                JSONObject jsonObjectItem = (JSONObject)( items.get("LightModePlan"));
                                value = jsonObjectItem.getString("value");
                                ScheduleBean scheduleBean = new Gson().fromJson(value, ScheduleBean.class);
                                mDevice.setLightSchedule(scheduleBean);
                                initAnalyticalData();
                                adapter.setList(timeList);
                                adapter.notifyDataSetChanged();
                                setScheduleViewUI();
                                ToastUtil.showToast(getString(com.belvirex.qiaoanzhilian.R.string.set_success));
                            }
                        }
                    }
                }
            });
        }
    };


    public void add() {

        // Counts distinct periods, not days, e.g. three periods each on all seven days already
        // reach the limit.
        if (timeList.size() >= MAX_TIME_SIZE) {
            ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.most_set_three_time_periods);
            return;
        }

        Intent intent = new Intent(this, TimePeriodSetActivity.class);
        // Add mode sends type 1 with no bean; onModifyClick sends type 2 with the tapped bean.
        intent.putExtra("timeList", (Serializable) timeList);
        intent.putExtra("type", 1);
        intent.putExtra("timeListMaps", (Serializable) timeListMaps);
        intent.putExtra("schedule_type", schedule_type);
        // The result comes back in onActivityResult under request code 122.
        startActivityForResult(intent, 122);
    }

    @Override
    public void onDeleteClick(int position, TimePlanBean timePlanBean) {

        // Works on a copy so timeList and the shown list stay unchanged until the device answers;
        // the answer then rebuilds everything.
        temp_timeList.clear();
        temp_timeList.addAll(timeList);
        // position is the adapter row, which matches timeList because the adapter is always given
        // timeList.
        temp_timeList.remove(position);

        getDeleteData();

        ScheduleBean scheduleBean = new ScheduleBean();

        // weeks is filled by getDeleteData with the days that still have a period; deleting the
        // only period sends seven empty day lists and an empty weeks list.
        scheduleBean.setWeek(weeks);
        // The get(0..6) calls cannot go out of range because getDeleteData always creates exactly
        // seven lists.
        scheduleBean.setWeek1(week_lists.get(0));
        scheduleBean.setWeek2(week_lists.get(1));
        scheduleBean.setWeek3(week_lists.get(2));
        scheduleBean.setWeek4(week_lists.get(3));
        scheduleBean.setWeek5(week_lists.get(4));
        scheduleBean.setWeek6(week_lists.get(5));
        scheduleBean.setWeek7(week_lists.get(6));


        // An unknown type sends nothing, so the deletion has no effect.
        switch (schedule_type) {

            case RECORD_SCHEDULE:
                modifyRecordSchedule(scheduleBean);
                break;
            case MSG_PUSH_SCHEDULE:
                modifyMsgPushSchedule(scheduleBean);
                break;
            case LIGHT_SCHEDULE:
                modifyLightModeSchedule(scheduleBean);
                break;
        }


    }


    //处理删除点 填充数据
    private void getDeleteData() {
        // Builds seven new day lists from temp_timeList, the plan without the deleted period, so
        // the stored schedule and the table keep their lists. Day numbers 1..7 index it as week - 1.
        // Example: after deleting 20:00-22:00 from the plan above, days 1 and 3 each hold
        // ["08:00-12:00"] and weeks is [1, 3].
        weeks.clear();
        week_lists = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week_lists.add(new ArrayList<>());
        }

        for (int j = 0; j < temp_timeList.size(); j++) {
            String key = temp_timeList.get(j).getStartTime()
                    + "-"
                    + temp_timeList.get(j).getEndTime();



            List<Integer> weeksTemp = temp_timeList.get(j).getWeek();
            for (int k = 0; k < weeksTemp.size(); k++) {
                int week = weeksTemp.get(k);
                // A period text is added to a day at most once, even if two entries share it.
                if (!week_lists.get(week - 1).contains(key)) {
                    week_lists.get(week - 1).add(key);
                }
                if (!weeks.contains(week)) {
                    weeks.add(week);
                }
            }

        }
    }

    @Override
    public void onModifyClick(int position, TimePlanBean bean) {
        Intent intent = new Intent(this, TimePeriodSetActivity.class);
        // Edit mode also passes the device and the bean being changed, next to the full list and
        // map.
        intent.putExtra("mDevice", mDevice);
        intent.putExtra("type", 2);
        intent.putExtra("timeList", (Serializable) timeList);
        intent.putExtra("TimePlanBean", bean);
        intent.putExtra("timeListMaps", (Serializable) timeListMaps);
        intent.putExtra("schedule_type", schedule_type);
        startActivityForResult(intent, 122);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as a cancel, changes nothing.
        if (requestCode == 122 && resultCode == 123) {
            // data is read without a null check, so a result of 123 has to carry a set_plan_time
            // extra.
            ScheduleBean scheduleBean = (ScheduleBean) data.getSerializableExtra("set_plan_time");

            switch (schedule_type) {
                case RECORD_SCHEDULE:
                    modifyRecordSchedule(scheduleBean);
                    break;
                case MSG_PUSH_SCHEDULE:
                    // The push plan is shown at once, before the device answers; the recording and
                    // light plans are shown only after their responses.
                    if (scheduleBean != null){
                        mDevice.setNewMsgPushSchedule(scheduleBean);
                        copyPushScheduleWeeks(scheduleBean);

                        initAnalyticalData();
                        adapter.setList(timeList);
                        adapter.notifyDataSetChanged();
                        setScheduleViewUI();
                    }

                    // Sent even when the returned plan is null.
                    modifyMsgPushSchedule(scheduleBean);
                    break;
                case LIGHT_SCHEDULE:
                    modifyLightModeSchedule(scheduleBean);
                    break;
            }
        }

    }


    private void quit() {
        // Reuses the launching intent, so its original extras go back along with the updated
        // DEVICE_INFO.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDevice);
        intent.putExtras(bundle);

        // Result code 34 is set before finish() so the caller receives the device whichever way
        // the screen is left.
        this.setResult(34, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key also goes through quit() so the device is returned; super still handles
            // the key afterwards.
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    //============================================  处理时间  ==================================================

    private void initAnalyticalData() {
        initAnalyticalData(false);
    }

    private void initAnalyticalData(boolean isInit) {

        // All three collections are emptied first so nothing from the previous plan survives; if
        // no plan is found they stay empty and setScheduleViewUI hides the table.
        timeList.clear();
        week_lists.clear();
        timeListMaps.clear();

        /*
         0：录像计划
         1: 告警推送 计划
         2: 灯光计划
         */
        ScheduleBean scheduleBean = null;

        switch (schedule_type) {

            case RECORD_SCHEDULE:
                scheduleBean = mDevice.getNewRecordSchedule();
                break;
            case MSG_PUSH_SCHEDULE:
                scheduleBean = mDevice.getNewMsgPushSchedule();
                // The plan from the settings extra replaces mDevice's push plan whenever it
                // exists, copying its seven day lists into a new bean.
                if (deviceSettingInfo != null && deviceSettingInfo.getProperties().getNewmsg_push_schedule() != null){
                    scheduleBean = new ScheduleBean();
                    scheduleBean.setWeek1(deviceSettingInfo.getProperties().getNewmsg_push_schedule().getWeek1());
                    scheduleBean.setWeek2(deviceSettingInfo.getProperties().getNewmsg_push_schedule().getWeek2());
                    scheduleBean.setWeek3(deviceSettingInfo.getProperties().getNewmsg_push_schedule().getWeek3());
                    scheduleBean.setWeek4(deviceSettingInfo.getProperties().getNewmsg_push_schedule().getWeek4());
                    scheduleBean.setWeek5(deviceSettingInfo.getProperties().getNewmsg_push_schedule().getWeek5());
                    scheduleBean.setWeek6(deviceSettingInfo.getProperties().getNewmsg_push_schedule().getWeek6());
                    scheduleBean.setWeek7(deviceSettingInfo.getProperties().getNewmsg_push_schedule().getWeek7());
                }
                break;
            case LIGHT_SCHEDULE:
                scheduleBean = mDevice.getNewLightSchedule();
                break;
        }
        if (scheduleBean != null) {

            // A null day becomes an empty list so that index i always stands for day i + 1.
            if (scheduleBean.getWeek1() != null) {
                week_lists.add(scheduleBean.getWeek1());
            } else {
                week_lists.add(new ArrayList());
            }


            if (scheduleBean.getWeek2() != null) {
                week_lists.add(scheduleBean.getWeek2());
            } else {
                week_lists.add(new ArrayList());
            }

            if (scheduleBean.getWeek3() != null) {
                week_lists.add(scheduleBean.getWeek3());
            } else {
                week_lists.add(new ArrayList());
            }

            if (scheduleBean.getWeek4() != null) {
                week_lists.add(scheduleBean.getWeek4());
            } else {
                week_lists.add(new ArrayList());
            }

            if (scheduleBean.getWeek5() != null) {
                week_lists.add(scheduleBean.getWeek5());
            } else {
                week_lists.add(new ArrayList());
            }

            if (scheduleBean.getWeek6() != null) {
                week_lists.add(scheduleBean.getWeek6());
            } else {
                week_lists.add(new ArrayList());
            }

            if (scheduleBean.getWeek7() != null) {
                week_lists.add(scheduleBean.getWeek7());
            } else {
                week_lists.add(new ArrayList());
            }

            // Example: week1 ["08:00-12:00"] and week3 ["08:00-12:00", "20:00-22:00"] give two
            // beans, 08:00-12:00 on days [1, 3] and 20:00-22:00 on day [3].
            for (int i = 0; i < week_lists.size(); i++) {
                List<String> lists = week_lists.get(i);
                week(lists, i);
            }

        }
        // The order follows HashMap iteration, not start time.
        timeList = new ArrayList<>(timeListMaps.values());
    }

    //删除时段后仍有时段的星期几
    public List<Integer> weeks = new ArrayList<>();

    /**
     * week is the zero-based day index; the day number stored in the bean is week + 1.
     */
    private void week(List<String> lists, int week) {

        if (lists != null && lists.size() > 0) {
            for (int j = 0; j < lists.size(); j++) {
                String timeStr = lists.get(j);
                String[] ss = timeStr.split("-");
                // Entries that do not split into exactly two parts, e.g. "08:00" or
                // "08:00-12:00-13:00", are skipped.
                if (ss.length == 2) {
                    TimePlanBean timePlanBean = timeListMaps.get(timeStr);
                    if (timePlanBean != null) {
                        // This local list shadows the weeks field, which is left untouched here.
                        List<Integer> weeks = timePlanBean.getWeek();
                        // A day number is added only once, even if a day lists the same period
                        // twice.
                        if (!weeks.contains(week + 1)) {
                            timePlanBean.getWeek().add(week + 1);
                            timeListMaps.put(timeStr, timePlanBean);
                        }
                    } else {
                        List<Integer> wks = new ArrayList<>();
                        wks.add(week + 1);
                        TimePlanBean plan = new TimePlanBean(ss[0], ss[1], wks);
                        timeListMaps.put(timeStr, plan);
                    }

                }
            }
        }
    }


    private void setScheduleViewUI() {
        // The table and its title, divider and note show only while at least one period exists.
        if (timeList.size() > 0) {
            scheduleView.setWeek_lists(week_lists);
            scheduleView.setVisibility(View.VISIBLE);
            tx_schedule.setVisibility(View.VISIBLE);
            view_line2.setVisibility(View.VISIBLE);
            tx_note.setVisibility(View.VISIBLE);
        } else {
            scheduleView.setVisibility(View.GONE);
            tx_schedule.setVisibility(View.GONE);
            view_line2.setVisibility(View.GONE);
            tx_note.setVisibility(View.GONE);
        }
    }
    //============================================  处理时间  ==================================================


    /**
     * 0：录像计划
     * 1: 告警推送 计划
     * 2: 灯光计划
     */

    private void modifyRecordSchedule(ScheduleBean scheduleBean) {
        // The current record type is sent unchanged together with the new plan.
        mSettingHelp.setVideoPlanTimePeriod(mDevice.getRecordType(), scheduleBean, this::setVideoPlanTimePeriodResponse);
    }

    public void setVideoPlanTimePeriodResponse(SetVideoPlanTimePeriodResp response) {
        if (response != null) {

            // Status 0 without a returned plan still counts as a failure and only shows the toast.
            if (response.status == 0) {
                if (response.getNewrecord_schedule() != null) {
                    ScheduleBean msg = response.getNewrecord_schedule();
                    mDevice.setNewRecordSchedule(msg);
                    initAnalyticalData();
                    adapter.setList(timeList);
                    adapter.notifyDataSetChanged();
                    setScheduleViewUI();

                } else {
                    ToastUtil.showShort(R.string.set_video_plan_fail);
                }
            } else {
                // On a non-zero status, loading is dismissed and the stored plan and views stay as
                // they were.
                dismissLoading();
                ToastUtil.showShort(R.string.set_video_plan_fail);
            }
        }
    }

    private void saveRecordType(int type) {
        // No callback is passed, so the reply to this call is ignored.
        mSettingHelp.setRecordType(type,null);
    }


    private void modifyMsgPushSchedule(ScheduleBean scheduleBean) {
        // The current push enable value is sent unchanged, so only the periods change.
        mSettingHelp.setPushPlanTimePeriod(mDevice.getMsgPushEnableValue(), scheduleBean, this::pushPlanTimePeriodResponse);
    }

    /** Copies the seven day lists of a push plan into the settings' push plan, when the settings hold one. */
    private void copyPushScheduleWeeks(ScheduleBean schedule) {
        if (deviceSettingInfo != null && deviceSettingInfo.getProperties().getNewmsg_push_schedule() != null) {
            ScheduleBean pushSchedule = deviceSettingInfo.getProperties().getNewmsg_push_schedule();
            pushSchedule.setWeek1(schedule.getWeek1());
            pushSchedule.setWeek2(schedule.getWeek2());
            pushSchedule.setWeek3(schedule.getWeek3());
            pushSchedule.setWeek4(schedule.getWeek4());
            pushSchedule.setWeek5(schedule.getWeek5());
            pushSchedule.setWeek6(schedule.getWeek6());
            pushSchedule.setWeek7(schedule.getWeek7());
        }
    }

    public void pushPlanTimePeriodResponse(MsgPushScheduleResp response) {
        if (response != null) {
            if (response.status == 0) {
                // On status 0, loading is dismissed before the returned plan is checked, so both
                // outcomes close it.
                dismissLoading();
                if (response.getNewmsg_push_schedule() != null) {
                    ScheduleBean msg = response.getNewmsg_push_schedule();
                    mDevice.setNewMsgPushSchedule(msg);
                    // Keeps the settings copy in step, since initAnalyticalData prefers it over
                    // mDevice's plan.
                    copyPushScheduleWeeks(msg);
                    initAnalyticalData();
                    adapter.setList(timeList);
                    adapter.notifyDataSetChanged();
                    setScheduleViewUI();

                } else {
                    ToastUtil.showShort(R.string.alarm_push_time_set_fail);
                }
            } else {
                dismissLoading();
                ToastUtil.showShort(R.string.alarm_push_time_set_fail);
            }
        }
    }


    private void modifyLightModeSchedule(ScheduleBean scheduleBean){
        mSettingHelp.setLightTimePeriod(scheduleBean, this::setLightTimePeriodResponse);
    }

    public void setLightTimePeriodResponse(SetLightTimePeriodResp response) {
        if (response != null) {
            if (response.status == 0) {
                // On status 0 the returned plan is stored and displayed as it is, even if it is
                // null.
                ScheduleBean msg = response.getNewflood_light_schedule();
                mDevice.setNewLightSchedule(msg);
                initAnalyticalData();
                adapter.setList(timeList);
                adapter.notifyDataSetChanged();
                setScheduleViewUI();
            } else if (response.status == -2) {
                if (mDevice.isLocalMode()) {
                    ToastUtil.showShort(R.string.device_need_synchronize_time_before_set);
                }
            } else {
                ToastUtil.showShort(R.string.light_time_set_fail);
            }
        }
    }

}
