package com.belvirex.qiaoanzhilian.ali.view.setting.fill_light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.RadioGroup;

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

/** Job 54: the fill-light mode picked on its screen is kept by the stand-in camera; a refused one is not shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class NightVisionJobsTest {
    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-FILL0054");
    }

    @After
    public void tearDown() {
        camera.stop();
    }

    @Test
    public void pickedModeIsKeptByTheDeviceAndShown() throws Exception {
        FillLightActivity screen = camera.open(FillLightActivity.class, null);
        RadioGroup modes = screen.findViewById(R.id.rg_fill_light_mode);
        modes.check(R.id.rb_fill_light_detect);
        StandInCamera.await(() -> screen.getString(R.string.set_success).equals(StandInCamera.lastToast()));
        assertEquals(2, camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE).get("filllight_mode").getAsInt());
        assertEquals(R.id.rb_fill_light_detect, modes.getCheckedRadioButtonId());
    }

    @Test
    public void aRefusedModePutsTheOldOneBack() throws Exception {
        camera.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE);
        FillLightActivity screen = camera.open(FillLightActivity.class, null);
        RadioGroup modes = screen.findViewById(R.id.rg_fill_light_mode);
        modes.check(R.id.rb_fill_light_auto);
        StandInCamera.await(() -> screen.getString(R.string.set_fail).equals(StandInCamera.lastToast()));
        assertEquals(R.id.rb_fill_light_off, modes.getCheckedRadioButtonId());
        assertNull(camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE));
    }
}
