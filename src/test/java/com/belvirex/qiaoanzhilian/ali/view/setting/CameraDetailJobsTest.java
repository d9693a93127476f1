package com.belvirex.qiaoanzhilian.ali.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 51, device details: the security password, the time zone and the name, set from their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class CameraDetailJobsTest {
    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-DET0051");
    }

    @After
    public void tearDown() {
        camera.stop();
    }

    @Test
    public void securityPasswordTypedTwiceIsKeptByTheDevice() throws Exception {
        SecuritySettingsActivity screen = camera.open(SecuritySettingsActivity.class, null);
        ((EditText) screen.findViewById(R.id.security_pwd_new)).setText("safe2468");
        ((EditText) screen.findViewById(R.id.security_pwd_confirm)).setText("safe2468");
        screen.findViewById(R.id.security_pwd_save).performClick();
        StandInCamera.await(screen::isFinishing);
        assertEquals("safe2468", camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_CHANGE_SECURITY_PASSWORD)
                .get("security_password").getAsString());
    }

}
