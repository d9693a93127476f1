package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.AppStartRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * GB/T 28181 settings from the start: signed in, the camera recorded at the server and on the broker, home card "more"
 * -> Settings -> device parameters (46): the camera details of a camera that answers with GB/T settings show the GB/T
 * row, which opens the settings; a change reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GbtSettingJobsTest {
    private SettingsRun run;

    @BeforeClass
    public static void startServers() throws Exception {
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void freshInstall() throws Exception {
        new AppStartRun().freshInstall();
    }

    @After
    public void tearDown() {
        if (run != null) run.stop();
    }

    private static EditText input(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.et_input);
    }

    /** The camera details of camera [id], opened from home; a camera with GB/T settings is registered over UDP, port 5060. */
    private NewCameraDetailActivity details(String phone, String id, boolean gbt) throws Exception {
        run = new SettingsRun(phone, id, "JA-B15", "Porch");
        if (gbt) {
            run.device.gbt(JsonParser.parseString("{\"enable\":1,\"sipagreement\":\"UDP\",\"serversipid\":\"34020000002000000001\","
                    + "\"serversipdomain\":\"3402000000\",\"serversipip\":\"127.0.0.1\",\"serversipport\":5060,"
                    + "\"sipuserid\":\"34020000001320000001\",\"localsipport\":5060,\"registerperiodvalidity\":3600,"
                    + "\"userpassword\":\"gbt12345\",\"passwordconfirmation\":\"gbt12345\",\"heartbeatcycle\":60,"
                    + "\"maximumheartbeattimeout\":3,\"numbervideochannels\":1,"
                    + "\"videochannelencodingid\":\"34020000001320000001\",\"registerstate\":\"online\"}").getAsJsonObject());
        }
        run.settings();
        return (NewCameraDetailActivity) run.item(46);
    }

    /** A real second passes (the screen's tap guard counts real time). */
    private static void aSecond() throws InterruptedException {
        Thread.sleep(1100);
        settle(1);
    }

    /** The GB/T row of the camera details, tapped: the screen it opens. */
    private CameraGBTSettingActivity tapGbtRow(NewCameraDetailActivity details) throws Exception {
        SettingsRun.waitFor(() -> details.findViewById(R.id.rl_gb_setting).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.rl_gb_setting).performClick();
        return (CameraGBTSettingActivity) run.next(details);
    }

    @Test
    public void gbtSettingsOpenFromTheCameraDetailsAndAChangeReachesTheCamera() throws Exception {
        NewCameraDetailActivity details = details("13800004101", "JA-GBT0001", true);
        CameraGBTSettingActivity screen = tapGbtRow(details);
        System.out.println("GB/T screen: " + SettingsRun.texts(screen));
        assertEquals("5060", input(screen, R.id.cl_sip_server_port).getText().toString());
        assertEquals(screen.getString(R.string.text_online), ((TextView) screen.findViewById(R.id.tv_online_status)).getText().toString());

        // a required field left empty: nothing can be sent
        input(screen, R.id.cl_sip_server_port).setText("");
        assertFalse(screen.findViewById(R.id.mSendBtn).isEnabled());
        input(screen, R.id.cl_sip_server_port).setText("5061");
        aSecond();
        screen.findViewById(R.id.tv_protocol_type_tcp).performClick();
        assertTrue(screen.findViewById(R.id.mSendBtn).isEnabled());
        aSecond();
        screen.findViewById(R.id.mSendBtn).performClick();
        SettingsRun.waitFor(screen::isFinishing);
        JsonObject sent = run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG).getAsJsonObject("value");
        assertEquals(5061, sent.get("serversipport").getAsInt());
        assertEquals("TCP", sent.get("sipagreement").getAsString());

        // the details take the settings back
        shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(details.getString(R.string.camera_detail_gbt_on), ((TextView) details.findViewById(R.id.tv_gbt_desc)).getText().toString());
    }

    /** The camera turns the change down: the screen says so and stays, the camera keeps its settings. */
    @Test
    public void aRefusedChangeKeepsTheScreenOpen() throws Exception {
        NewCameraDetailActivity details = details("13800004103", "JA-GBT0003", true);
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG);
        CameraGBTSettingActivity screen = tapGbtRow(details);
        input(screen, R.id.cl_sip_server_port).setText("5070");
        aSecond();
        screen.findViewById(R.id.mSendBtn).performClick();
        SettingsRun.waitFor(() -> screen.getString(R.string.set_fail).equals(SettingsRun.lastToast()));
        assertFalse(screen.isFinishing());
        assertEquals(5060, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG).getAsJsonObject("value").get("serversipport").getAsInt());
    }

    @Test
    public void aCameraWithoutGbtSettingsShowsNoGbtRow() throws Exception {
        NewCameraDetailActivity details = details("13800004102", "JA-GBT0002", false);
        settle(15);
        assertEquals(View.GONE, details.findViewById(R.id.rl_gb_setting).getVisibility());
    }
}
