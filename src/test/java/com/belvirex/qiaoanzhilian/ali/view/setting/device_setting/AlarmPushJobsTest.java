package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 49: which alarms are pushed, picked on its screen, is kept by the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class AlarmPushJobsTest {
    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-PUSH0049");
    }

    @After
    public void tearDown() {
        camera.stop();
    }

    @Test
    public void personOnlyPushIsKeptByTheDevice() throws Exception {
        AlarmMessageTypeActivity screen = camera.open(AlarmMessageTypeActivity.class, null);
        ((LinearLayout) screen.findViewById(R.id.ll_setting_options)).getChildAt(1).performClick();
        StandInCamera.await(() -> screen.getString(R.string.set_success).equals(StandInCamera.lastToast()));
        assertEquals(1, camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE).get("push_alarm_type").getAsInt());
    }
}
