package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;
import com.raldatro.lib_common_data.OtherUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 50: a row of the device settings page opens its screen with the device; what is set there shows back on the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DeviceSettingsJobsTest {
    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-SET0050");
    }

    @After
    public void tearDown() {
        camera.stop();
    }

    @Test
    public void timeZoneRowOpensItsScreenAndTheZoneSetShowsOnThePage() throws Exception {
        NewDeviceSettingActivity page = camera.open(NewDeviceSettingActivity.class, new Intent().putExtra("isLocalMonitor", false));
        page.findViewById(R.id.rlTimeZone).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NewTimeZoneActivity.class.getName(), opened.getComponent().getClassName());

        NewTimeZoneActivity zones = Robolectric.buildActivity(NewTimeZoneActivity.class, opened).setup().get();
        shadowOf((ListView) zones.findViewById(R.id.lv_time_zone)).performItemClick(3);
        StandInCamera.await(zones::isFinishing);
        String zone = OtherUtil.getDateEn().get(3).getTime();
        assertEquals(zone, camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ).get("value").getAsString());

        shadowOf(page).receiveResult(opened, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
        assertEquals(zone, ((TextView) page.findViewById(R.id.timeZoneTv)).getText().toString());
    }
}
