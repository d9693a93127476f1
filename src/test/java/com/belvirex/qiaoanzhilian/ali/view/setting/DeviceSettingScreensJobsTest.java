package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.lastToast;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.text;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 60, 62 on screens SettingsJobsTest does not yet reach from the start: opened with the device as the settings list passes it; the stand-in device keeps each value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DeviceSettingScreensJobsTest {
    private SettingScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SettingScreenRig("13800000570", "CAMSETB057");
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /** Job 60: the doorbell's ringtone volume dragged to the top; the device keeps level 2. */
    @Test
    public void ringtoneVolumeIsSetOnTheDevice() throws Exception {
        com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.RingingToneActivity screen =
                rig.open(com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.RingingToneActivity.class);
        com.warkiz.widget.IndicatorSeekBar bar = screen.findViewById(R.id.sb_volume);
        bar.setProgress(100);
        bar.getOnSeekChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> text(R.string.set_success).equals(lastToast()));
        assertEquals(2, rig.device.setting(com.belvirex.mqttlibrary.MqttCommand.MQTTYPE_USER_IPCAM_SET_DOORBELL_ATTR).get("ringtone_volume").getAsInt());
    }

    /** Job 62: the phone reminder's contact tab shows the device's numbers; deleting one leaves the other on the server. */
    @Test
    public void phoneReminderNumberIsDeleted() throws Exception {
        com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo numbers = new com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo();
        numbers.setPhone_list_str("13900000001,13900000002");
        rig.info.setTelephoneInfo(numbers);
        com.belvirex.biz.main_page.MainPageHelper.getDeviceListData().add(rig.info);
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(
                com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity.class,
                new android.content.Intent().putExtra("DEVICE_ID", rig.info.getDeviceid())).setup().get();
        SettingScreenRig.idle(200);
        TextView first = screen.findViewById(R.id.tx_phone1);
        assertEquals("13900000001", first.getText().toString());
        screen.findViewById(R.id.tx_delete1).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.belvirex.lib_common_ui.R.id.tv_ok).performClick();
        waitFor(() -> first.getText().length() == 0);
        assertEquals("13900000002", rig.info.getTelephoneInfo().getPhone_list_str());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.tx_add1).getVisibility());
    }
}
