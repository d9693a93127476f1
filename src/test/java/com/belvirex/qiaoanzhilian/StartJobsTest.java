package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.mqttlibrary.MqttBasicHelp;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.service.PublicService;
import com.belvirex.service.share.DeviceShareListener;
import com.belvirex.service.share.ShareOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodChannel;
import standin.device.StandInDevice;

/** From the start command: the service facade after sign-in. */
public class StartJobsTest extends AppStartRun {

    private static Object share(String deviceId, String account) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        PublicService.getShareService().deviceShare(null, deviceId, account, null, ShareOperation.SHARE, new DeviceShareListener() {
            @Override
            public void onSuccess() {
                got.set("shared");
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                got.set(errCode);
            }
        });
        for (int i = 0; i < 50 && got.get() == null; i++) {
            settle(1);
        }
        return got.get();
    }

    /** Signed in, the service facade carries the session: it shares the user's camera; a repeat and an unknown account are refused. */
    @Test
    public void theServiceFacadeSharesACameraOnTheSignedInSession() throws Exception {
        new StandInSession(server).register("13800002302", "pw123456");
        server.recordDevice("CAMSHARE0001", "JA-B15", "V2.1.0", 0);
        Activity main = home("13800002301", "CAMSHARE0001", "Porch");
        assertEquals("shared", share("CAMSHARE0001", "13800002302"));
        assertEquals("E_006_076", share("CAMSHARE0001", "13800002302"));   // the server keeps the share
        assertEquals("E_006_004", share("CAMSHARE0001", "13899999999"));
        assertFalse(AccountManager.getToken().isEmpty());   // still signed in
        assertFalse(main.isFinishing());
    }

    /** The settings page (Flutter, no Dart side here) as the user taps it: its call to the app's native channel. */
    static Object flutterTap(String method, int settingType) {
        AtomicReference<Object> answer = new AtomicReference<>();
        MixStacksManager.INSTANCE.getFlutterEngine().getDartExecutor().getBinaryMessenger().invokeFromDart(
                "com.belvirex.belvirex_flutter/native", method, new HashMap<>(Map.of("settingType", settingType)), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        answer.set(code);
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        return answer.get();
    }

    /** Home card "more", then Settings: the device's settings page. */
    static Activity settingsOf(Activity home, String name) throws Exception {
        card(home, name).findViewById(R.id.iv_device_list_more).performClick();
        settle(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_device_setting).performClick();
        return follow(nextScreen(home), 1).get(0);
    }

    /** On the settings page, Time zone, then the zone in row [row]: the toast the user gets. */
    static List<String> setZone(Activity settings, int row) throws Exception {
        flutterTap("device_setting_list_item", 44);
        Activity zones = follow(nextScreen(settings), 1).get(0);
        ListView list = zones.findViewById(R.id.lv_time_zone);
        int toasts = ShadowToast.shownToastCount();
        list.performItemClick(null, row, row);
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            settle(1);
        }
        return visibleTexts(ShadowToast.getLatestToast().getView());
    }

    /** The app's MQTT joins the broker over TLS; a time zone set on the settings screen reaches the camera, which keeps it and answers; a refused one fails. */
    @Test
    public void aTimeZoneSetOnTheSettingsScreenReachesTheCameraOverTls() throws Exception {
        server.recordDevice("CAMMQTT2301", "JA-B15", "V2.1.0", 0).password("pw123456");
        Activity home = home("13800002304", "CAMMQTT2301", "Porch");
        String uri = "ssl://" + broker.host() + ":" + broker.sslPort();
        StandInDevice camera = new StandInDevice("CAMMQTT2301", "JA-B15").startMqtt(uri, broker.clientSocketFactory(),
                AccountManager.getUserId());
        try {
            for (int i = 0; i < 100 && !MqttBasicHelp.INSTANCE.isConnected(uri); i++) {
                settle(1);
            }
            assertTrue("the app's MQTT joined " + uri, MqttBasicHelp.INSTANCE.isConnected(uri));
            Activity settings = settingsOf(home, "Porch");
            String success = home.getString(R.string.set_success);
            assertEquals(List.of(success), setZone(settings, 3));
            String kept = camera.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ).toString();
            assertEquals(List.of(success), setZone(settings, 5));
            System.out.println("  camera keeps: " + kept + " then " + camera.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ));
            assertFalse(kept.equals(camera.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ).toString()));
            camera.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ);
            assertEquals(List.of(home.getString(R.string.set_fail)), setZone(settings, 8));
        } finally {
            camera.stop();
        }
    }

    /** On the live player of a camera tapped on home, talk opens (the notice about whistling first). */
    @Test
    public void talkOpensOnTheLivePlayer() throws Exception {
        server.recordDevice("CAMTALK2301", "JA-B15", "V2.1.0", 0).password("pw123456");
        StandInDevice camera = new StandInDevice("CAMTALK2301", "JA-B15").startP2p("pw123456");
        try {
            Activity home = home("13800002305", "CAMTALK2301", "Hall");
            shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
            Thread.sleep(1100);   // the list takes no second tap within a second
            card(home, "Hall").findViewById(R.id.fl_device_list_cover).performClick();
            CameraLivePlayerActivity live = (CameraLivePlayerActivity) follow(nextScreen(home), 1).get(0);
            for (int i = 0; i < 100 && !live.binding.getLiveEnable(); i++) {
                settle(1);
            }
            assertTrue("it plays", live.binding.getLiveEnable());
            View talk = live.binding.controlPanel.getIntercomView();
            Thread.sleep(1100);   // the player takes no tap within a second of the last ("You are tapping too fast")
            settle(1);
            talk.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tx_confirm).performClick();   // the notice about whistling
            Thread.sleep(1100);
            talk.performClick();
            settle(10);
            System.out.println("  live: " + visibleTexts(live.getWindow().getDecorView()));
            assertTrue("talking", talk.isSelected());
        } finally {
            camera.stop();
        }
    }
}
