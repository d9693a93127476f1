package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainScreenJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** GB/T 28181 settings: the camera details of a camera that has them open them; a change reaches the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class GbtSettingJobsTest {
    private StandInCamera camera;

    @After
    public void tearDown() {
        camera.stop();
    }

    private static EditText input(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.et_input);
    }

    /** A camera registered with a GB/T platform over UDP, port 5060. */
    private void cameraWithGbt(String uid) throws Exception {
        camera = new StandInCamera(uid);
        camera.device.gbt(JsonParser.parseString("{\"enable\":1,\"sipagreement\":\"UDP\",\"serversipid\":\"34020000002000000001\","
                + "\"serversipdomain\":\"3402000000\",\"serversipip\":\"127.0.0.1\",\"serversipport\":5060,"
                + "\"sipuserid\":\"34020000001320000001\",\"localsipport\":5060,\"registerperiodvalidity\":3600,"
                + "\"userpassword\":\"gbt12345\",\"passwordconfirmation\":\"gbt12345\",\"heartbeatcycle\":60,"
                + "\"maximumheartbeattimeout\":3,\"numbervideochannels\":1,"
                + "\"videochannelencodingid\":\"34020000001320000001\",\"registerstate\":\"online\"}").getAsJsonObject());
    }

    /** The GB/T row of the camera details, tapped: the screen it starts. */
    private static ShadowActivity.IntentForResult tapGbtRow(NewCameraDetailActivity details) throws Exception {
        StandInCamera.await(() -> details.findViewById(R.id.rl_gb_setting).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.rl_gb_setting).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(CameraGBTSettingActivity.class.getName(), opened.intent.getComponent().getClassName());
        return opened;
    }

    @Test
    public void gbtSettingsOpenFromTheCameraDetailsAndAChangeReachesTheCamera() throws Exception {
        cameraWithGbt("JA-GBT0001");
        NewCameraDetailActivity details = camera.open(NewCameraDetailActivity.class, new Intent().putExtra("dev_uid", "JA-GBT0001"));
        ShadowActivity.IntentForResult opened = tapGbtRow(details);
        CameraGBTSettingActivity screen = Robolectric.buildActivity(CameraGBTSettingActivity.class, opened.intent).setup().get();
        System.out.println("GB/T screen: " + MainScreenJobsTest.texts(screen.getWindow().getDecorView()));
        assertEquals("5060", input(screen, R.id.cl_sip_server_port).getText().toString());
        assertEquals(screen.getString(R.string.text_online), ((TextView) screen.findViewById(R.id.tv_online_status)).getText().toString());

        // a required field left empty: nothing can be sent
        input(screen, R.id.cl_sip_server_port).setText("");
        assertFalse(screen.findViewById(R.id.mSendBtn).isEnabled());
        input(screen, R.id.cl_sip_server_port).setText("5061");
        StandInCamera.idleFor(1100);
        screen.findViewById(R.id.tv_protocol_type_tcp).performClick();
        assertTrue(screen.findViewById(R.id.mSendBtn).isEnabled());
        StandInCamera.idleFor(1100);
        screen.findViewById(R.id.mSendBtn).performClick();
        StandInCamera.await(screen::isFinishing);
        JsonObject sent = camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG).getAsJsonObject("value");
        assertEquals(5061, sent.get("serversipport").getAsInt());
        assertEquals("TCP", sent.get("sipagreement").getAsString());

        // the details take the settings back
        shadowOf(details).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(details.getString(R.string.camera_detail_gbt_on), ((TextView) details.findViewById(R.id.tv_gbt_desc)).getText().toString());
    }

    /** The camera turns the change down: the screen says so and stays, the camera keeps its settings. */
    @Test
    public void aRefusedChangeKeepsTheScreenOpen() throws Exception {
        cameraWithGbt("JA-GBT0003");
        camera.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG);
        NewCameraDetailActivity details = camera.open(NewCameraDetailActivity.class, new Intent().putExtra("dev_uid", "JA-GBT0003"));
        CameraGBTSettingActivity screen = Robolectric.buildActivity(CameraGBTSettingActivity.class, tapGbtRow(details).intent).setup().get();
        input(screen, R.id.cl_sip_server_port).setText("5070");
        StandInCamera.idleFor(1100);
        screen.findViewById(R.id.mSendBtn).performClick();
        StandInCamera.await(() -> screen.getString(R.string.set_fail).equals(StandInCamera.lastToast()));
        assertFalse(screen.isFinishing());
        assertEquals(5060, camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG).getAsJsonObject("value").get("serversipport").getAsInt());
    }

    @Test
    public void aCameraWithoutGbtSettingsShowsNoGbtRow() throws Exception {
        camera = new StandInCamera("JA-GBT0002");
        NewCameraDetailActivity details = camera.open(NewCameraDetailActivity.class, new Intent().putExtra("dev_uid", "JA-GBT0002"));
        StandInCamera.idleFor(1500);
        assertEquals(View.GONE, details.findViewById(R.id.rl_gb_setting).getVisibility());
    }
}
