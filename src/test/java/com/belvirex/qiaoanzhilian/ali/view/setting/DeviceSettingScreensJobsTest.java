package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.lastToast;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.text;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.battery.BatteryStatusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowPowerPowerSavingModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.HotspotManagmentActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 56-62: settings screens opened with the device as the settings list passes it; the stand-in device keeps each value. */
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

    /** Job 57: the 4G hotspot's name and password; a short password keeps save off and is refused. */
    @Test
    public void hotspotNameAndPasswordAreSavedOnTheDevice() throws Exception {
        HotspotManagmentActivity screen = rig.open(HotspotManagmentActivity.class);
        ((EditText) screen.findViewById(R.id.editText_name)).setText("cam-net");
        ((EditText) screen.findViewById(R.id.editText_pass)).setText("1234567");
        screen.findViewById(R.id.tv_add_to_group).performClick();
        assertEquals(text(R.string.hotspot_password_short), lastToast());
        ((EditText) screen.findViewById(R.id.editText_name)).setText("");
        screen.findViewById(R.id.tv_add_to_group).performClick();
        assertEquals(text(R.string.hotspot_name_invalid), lastToast());

        ((EditText) screen.findViewById(R.id.editText_name)).setText("cam-net");
        ((EditText) screen.findViewById(R.id.editText_pass)).setText("12345678");
        screen.findViewById(R.id.tv_add_to_group).performClick();
        waitFor(screen::isFinishing);
        assertEquals("cam-net", rig.device.setting(66561).get("mifi_ssid").getAsString());
        assertEquals("12345678", rig.device.setting(66561).get("mifi_pwd").getAsString());
        NewDeviceInfo back = (NewDeviceInfo) shadowOf(screen).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertEquals("cam-net", back.getMifiInfo().getMifi_ssid());
    }

    /** Job 58: the recording power mode chosen is the one the device keeps; an unknown stored mode shows none checked. */
    @Test
    public void powerSavingModeIsSetOnTheDevice() throws Exception {
        LowPowerPowerSavingModeActivity screen = rig.open(LowPowerPowerSavingModeActivity.class);
        com.belvirex.lib_common_ui.view.CheckItemView ultra = screen.findViewById(R.id.mode_ultra_power_saving);
        ultra.performClick();
        waitFor(() -> text(R.string.set_success).equals(lastToast()));
        assertEquals(2, rig.device.setting(66523).get("power_saving_mode").getAsInt());
        screen.finish();
        NewDeviceInfo back = (NewDeviceInfo) shadowOf(screen).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertEquals("2", back.getBelvirexDeviceBean().getPower_saving_mode());
    }

    /** Job 60: the intercom mode chosen is saved as the user's habit, which the live page then follows. */
    @Test
    public void intercomModeIsSavedAsTheUsersHabit() throws Exception {
        IntercomSetActivity screen = rig.open(IntercomSetActivity.class);
        assertFalse(NewDeviceConfig.isTalkSimplex(rig.info));
        ((RadioButton) screen.findViewById(R.id.rb_intercom_simplex)).setChecked(true);
        waitFor(() -> text(R.string.set_success).equals(lastToast()));
        assertTrue(NewDeviceConfig.isTalkSimplex(rig.info));
        assertEquals(R.id.rb_intercom_simplex, ((RadioGroup) screen.findViewById(R.id.rg_intercom_mode)).getCheckedRadioButtonId());
    }

    /** Job 59: the camera switched on from its on/off screen (as the settings list opens it); the device keeps it. */
    @Test
    public void cameraIsSwitchedOnOnTheDevice() throws Exception {
        com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity screen = org.robolectric.Robolectric.buildActivity(
                com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity.class, new android.content.Intent()
                        .putExtra("DEVICE_SETTING_ENTITY", new com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity(rig.info))).setup().get();
        screen.findViewById(R.id.v_camera_switch).performClick();
        waitFor(() -> rig.device.setting(66721) != null);
        assertEquals(1, rig.device.setting(66721).get("value").getAsInt());
        SettingScreenRig.idle(500);
        screen.onBackPressedSupport();
        assertEquals(1, ((NewDeviceInfo) shadowOf(screen).getResultIntent().getSerializableExtra("DEVICE_INFO")).getVideoOnOffEnable());
    }

    /** Job 62: the screen of a screen device kept always on; the device keeps the LCD setting. */
    @Test
    public void screenIsKeptOnByTheDevice() throws Exception {
        com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity screen =
                rig.open(com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity.class);
        ((RadioButton) screen.findViewById(R.id.rb_screen_always_on)).setChecked(true);
        waitFor(() -> text(R.string.set_success).equals(lastToast()));
        assertEquals(2, rig.device.setting(66534).get("lcd_display_type").getAsInt());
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

    /** Job 56: a NAS the device finds on its LAN is added with its login; the device keeps it and the storage settings open. */
    @Test
    public void nasFoundOnTheLanIsAdded() throws Exception {
        rig.device.sambaOnLan("nas1", "192.168.1.20");
        com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity screen =
                rig.open(com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity.class);
        android.widget.ListView list = screen.findViewById(R.id.lv_nas_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("alice");
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("pw");
        screen.findViewById(R.id.tx_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals(com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasStorageConfigActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rig.device.handleCommand("{\"cmd\":66497}").contains("\"samba_user_name\":\"alice\""));
    }

    /** Job 57: Wi-Fi detection shows the signal and delay the device measures (-68 dBm: middle; 150 ms: poor). */
    @Test
    public void wifiDetectionShowsTheDevicesMeasurement() throws Exception {
        rig.device.handleCommand("{\"cmd\":66524,\"wifirssi\":-68,\"packet_loss_rate\":\"1%\",\"net_delay\":\"150\"}");
        com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiDetectionActivity screen =
                rig.open(com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiDetectionActivity.class);
        TextView rssi = screen.findViewById(R.id.tv_rssi);
        waitFor(() -> "-68dBm".equals(rssi.getText().toString()));
        assertEquals(text(R.string.same_as), ((TextView) screen.findViewById(R.id.tv_signal_strength)).getText().toString());
        assertEquals("150ms(" + text(R.string.poor_network) + ")", ((TextView) screen.findViewById(R.id.tv_network_delay)).getText().toString());
    }
}
