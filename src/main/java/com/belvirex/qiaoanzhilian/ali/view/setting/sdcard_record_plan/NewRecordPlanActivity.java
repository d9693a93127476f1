/*
 * Sets a single-plan device's recording to all day or to one daily period. The all-day row sends
 * at once with a fixed 00:00 to 23:59 schedule. The custom row opens SetTimeSlotActivity with the
 * stored schedule filled in, and onActivityResult sends the times it returns. send wraps type and
 * schedule in a SetRecTimeBean. onPlanSet stores both in the device only when the reply's status
 * is 0.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan;

import android.content.Intent;

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTimeBean;
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTimeBeanResp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingOptionRows;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.SetTimeSlotActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Arrays;

/**
 * The record plan of devices with a single plan (older firmware): all day (record type 2), or one
 * daily period, every day (3), picked with SetTimeSlotActivity. The plan is sent with its period
 * and changes once the device confirms; the changed device goes back ("DEVICE_INFO").
 */
public class NewRecordPlanActivity extends BelvirexBaseActivity {

    /**
     * Record type values sent to the device. They also serve as row ids, so rows.select takes a
     * record type directly.
     */
    private static final int ALL_DAY = 2;
    private static final int PERIOD = 3;
    private static final int REQUEST_PERIOD = 120;

    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private SettingOptionRows rows;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_options;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The device comes from a DeviceSettingEntity extra, but the result goes back under
        // DEVICE_INFO.
        DeviceSettingEntity entity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        rows = new SettingOptionRows(this, R.string.record_plan_title, R.string.record_plan_desc);
        if (entity == null || entity.mDevice == null) {
            return;
        }
        mDevice = entity.mDevice;
        mSettingHelp = new SettingHelp(mDevice);
        // Tapping all day sends every time, even when it is already selected.
        rows.add(this, R.string.all_day_video, ALL_DAY, type -> send(ALL_DAY, schedule("00:00", "23:59")));
        rows.add(this, R.string.record_plan_custom, PERIOD, type -> pickPeriod());
        // Any record type other than 3 shows as all day.
        rows.select(mDevice.getRecordType() == PERIOD ? PERIOD : ALL_DAY);
    }

    private void pickPeriod() {
        CommonScheduleBean current = mDevice.getBelvirexDeviceBean().getRecord_schedule();
        Intent intent = new Intent(this, SetTimeSlotActivity.class);
        // With no stored schedule, the picker opens without start and stop extras.
        if (current != null) {
            intent.putExtra("starttime", current.getStart_time());
            intent.putExtra("stoptime", current.getStop_time());
        }
        startActivityForResult(intent, REQUEST_PERIOD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_TIME_SLOT sends; leaving the picker any other way changes
        // nothing.
        if (requestCode == REQUEST_PERIOD && resultCode == SetTimeSlotActivity.RESULT_TIME_SLOT && data != null) {
            send(PERIOD, schedule(data.getStringExtra("starttime"), data.getStringExtra("stoptime")));
        }
    }

    private static CommonScheduleBean schedule(String start, String stop) {
        CommonScheduleBean schedule = new CommonScheduleBean();
        schedule.setStart_time(start);
        schedule.setStop_time(stop);
        // Week days 1 to 7, so a period such as 08:00 to 18:00 applies every day.
        schedule.setWeek(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        return schedule;
    }

    private void send(int type, CommonScheduleBean schedule) {
        SetRecTimeBean bean = new SetRecTimeBean();
        bean.setRecord_type(type);
        bean.setRecord_schedule(schedule);
        showLoading();
        // The reply is moved to the UI thread before the loading dialog and the rows are touched.
        mSettingHelp.setRecParameterExt(bean, resp -> runOnUiThread(() -> onPlanSet(type, schedule, resp)));
    }

    private void onPlanSet(int type, CommonScheduleBean schedule, SetRecTimeBeanResp resp) {
        dismissLoading();
        if (resp.status != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        // Type and schedule are stored together only after status 0; on failure the previous row
        // stays selected.
        mDevice.setRecordType(type);
        mDevice.getBelvirexDeviceBean().setRecord_schedule(schedule);
        rows.select(type);
        ToastUtil.showShort(R.string.set_success);
    }

    @Override
    public void finish() {
        // mDevice is null when the entity was missing, and then no result is set.
        if (mDevice != null) {
            setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        }
        super.finish();
    }
}
