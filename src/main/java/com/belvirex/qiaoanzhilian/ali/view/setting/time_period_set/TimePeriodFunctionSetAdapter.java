/*
 * Picks one concrete schedule wrapper by type code and forwards the lifecycle calls and
 * setTimePeriod to it, so callers use one class for every schedule kind. The callback goes
 * straight to the chosen wrapper, and that wrapper decides which success and failure methods fire.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class TimePeriodFunctionSetAdapter implements TimePeriodSetAdapterInterface {


    /**
     * Type codes accepted by the constructor; each value from 1 to 7 selects exactly one wrapper.
     */
    public static final int ALARM_SOUND_TIME_PERIOD_SET = 1;

    public static final int VIDEO_TIME_PERIOD_SET = 2;

    public static final int PUSH_ALARM_TIME_PERIOD_SET = 3;

    public static final int FLASH_ALARM_TIME_PERIOD_SET = 4;


    public static final int NEWFLOOD_LIGHT_SCHEDULE = 5;


    public static final int CAMERA_TIME_PERIOD_SHUTDOWN = 6;

    public static final int CAMERA_TIME_FILL_LIGHT = 7;


    private TimePeriodSetAdapterInterface adapter;

    private NewDeviceInfo mDevice;

    private int type;


    /**
     * Any type outside 1 to 7 leaves adapter null, and then onCreate, onDestroy and setTimePeriod
     * all do nothing. For example, type 6 builds a CameraTimePeriodShutdowWrapper, whose results
     * arrive as setTimePeriodShutdowSuccess or setTimePeriodShutdowFail.
     */
    public TimePeriodFunctionSetAdapter(NewDeviceInfo mDevice, int type, TimePeriodSetCallBack back) {
        this.mDevice = mDevice;
        this.type = type;

        if (type == ALARM_SOUND_TIME_PERIOD_SET) {
            adapter = new AlarmSoundTimePeriodSetWrapper(mDevice,back);
        } else if (type == VIDEO_TIME_PERIOD_SET) {
            adapter = new VideoTimePeriodSetWrapper(mDevice,back);
        } else if (type == PUSH_ALARM_TIME_PERIOD_SET) {
            adapter = new AlarmPushTimePeriodSetWrapper(mDevice,back);
        } else if (type == FLASH_ALARM_TIME_PERIOD_SET) {
            adapter = new FlashAlarmTimePeriodSetWrapper(mDevice,back);
        } else if (type == NEWFLOOD_LIGHT_SCHEDULE) {
            adapter = new NewfloodLightScheduleSetWrapper(mDevice,back);
        } else if (type == CAMERA_TIME_PERIOD_SHUTDOWN) {
            adapter = new CameraTimePeriodShutdowWrapper(mDevice,back);
        } else if (type == CAMERA_TIME_FILL_LIGHT) {
            adapter = new FillLightTimePeriodWrapper(mDevice,back);
        }

    }


    @Override
    public void onCreate() {
        if (adapter != null) {
            adapter.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    @Override
    public void setTimePeriod(ScheduleBean schedule) {
        // The null check keeps an unknown type from throwing here; the schedule is simply not
        // sent.
        if (adapter != null) {
            adapter.setTimePeriod(schedule);
        }
    }
}
