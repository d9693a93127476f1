package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 53: a detection area drawn on the screen is sent over MQTT and kept by the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DetectionAlarmJobsTest {
    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-AREA0053");
    }

    @After
    public void tearDown() {
        camera.stop();
    }

    @Test
    public void motionAreaDrawnOnTheScreenIsKeptByTheDevice() throws Exception {
        // as GunBallDetectionAlarmActivity.setMoveSenseArea opens it: no area yet
        Intent extras = new Intent().putExtra("count", 0).putExtra("area_enable", new byte[25]).putExtra("reserved", new byte[7]);
        NewMotionSenseAreaActivity screen = camera.open(NewMotionSenseAreaActivity.class, extras);
        LinearLayout grid = screen.findViewById(R.id.area_grid);
        ((LinearLayout) grid.getChildAt(0)).getChildAt(1).performClick();
        ((LinearLayout) grid.getChildAt(4)).getChildAt(4).performClick();
        screen.findViewById(R.id.area_save).performClick();
        StandInCamera.await(screen::isFinishing);

        JsonArray kept = camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_MOTION_AREA_REQ).getAsJsonArray("area_enable");
        assertEquals(25, kept.size());
        assertEquals(1, kept.get(1).getAsInt());
        assertEquals(1, kept.get(24).getAsInt());
        assertEquals(0, kept.get(0).getAsInt());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("nextCount", -1));
    }
}
