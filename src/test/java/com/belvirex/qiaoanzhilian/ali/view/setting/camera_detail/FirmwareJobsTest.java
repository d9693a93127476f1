package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 52: the device details screen offers the server's newer firmware and, on OK, tells the camera to install it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class FirmwareJobsTest {
    private StandInCamera camera;
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-FW0052");
        session = new StandInSession();
        session.signIn("13800000052");
        StandInSession.bind("JA-FW0052");
    }

    @After
    public void tearDown() {
        session.stop();
        camera.stop();
    }

    /** As Router.toCameraDetailActivity opens it. */
    private NewCameraDetailActivity open() {
        return camera.open(NewCameraDetailActivity.class, new Intent().putExtra("dev_uid", "JA-FW0052").putExtra("GUARD_FIRMWARE_UPDATE", true));
    }

    @Test
    public void offeredFirmwareIsSentToTheCameraOnOk() throws Exception {
        session.server.recordFirmware("JA-FW0052", "V1.0.5", "http://127.0.0.1/fw/1.0.5.bin", "5eb63bbbe01eeed0");
        NewCameraDetailActivity screen = open();
        StandInCamera.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_fw_new).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        StandInCamera.await(() -> screen.getString(R.string.device_rebooting_wait).equals(StandInCamera.lastToast()));
        JsonObject sent = camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ);
        assertEquals("V1.0.5", sent.get("version").getAsString());
        assertEquals("http://127.0.0.1/fw/1.0.5.bin", sent.get("url").getAsString());
    }

    @Test
    public void withNoNewerFirmwareTheRowSaysItIsTheLatest() throws Exception {
        NewCameraDetailActivity screen = open();
        StandInCamera.idleFor(2000);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_fw_new).getVisibility());
        screen.findViewById(R.id.rl_fw_update).performClick();
        assertEquals(screen.getString(R.string.good_current_latest_version), StandInCamera.lastToast());
        assertNull(camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ));
    }
}
