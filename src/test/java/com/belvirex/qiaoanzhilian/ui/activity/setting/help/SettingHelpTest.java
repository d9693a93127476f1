/*
 * Connects the app's MQTT client, through a Paho MqttService built by Robolectric, to a
 * StandInBroker that a StandInDevice also joins. Each test then drives SettingHelp requests and
 * checks both the callback's answer and what the device stored. setUp keeps a fixed order: app
 * context, prefs and toast first; then the bound service; then broker and device; then the message
 * handler and client connection; and last the device record that SettingHelp addresses. Answers
 * arrive on other threads, so tests park them in AtomicReferences and poll with await while idling
 * the main looper. tearDown disconnects the client before stopping the device and broker.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.androidmysdk.setting.base.LifecycleAwareMessageHandler;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.mqttlibrary.DeviceMqttBean;
import com.belvirex.mqttlibrary.MqttBasicHelp;
import com.belvirex.mqttlibrary.MqttConstant;
import com.belvirex.mqttlibrary.MqttServiceImpl;
import com.belvirex.storage.sp.SdkSharedPrefsService;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.broker.StandInBroker;
import standin.device.StandInDevice;

/** The detection switch set through SettingHelp over MQTT; the stand-in device keeps each value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class SettingHelpTest {
    private StandInBroker broker;
    private StandInDevice device;
    /**
     * The device record for the device's uid and the broker's URI; each test builds a new
     * SettingHelp from it.
     */
    private NewDeviceInfo newDeviceInfo;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The global context is set before the prefs and toast helpers are initialised with it.
        BaseApplication.context = app;
        SdkSharedPrefsService.initialize(app);
        ToastUtil.init(app);
        // The Paho service is created and its binder registered on the shadow application, so a
        // bindService call for MqttService receives this instance.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, MqttService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), binder);

        broker = new StandInBroker().start();
        String serverUri = "ssl://" + broker.host() + ":" + broker.sslPort();
        // The device joins the broker under user u1, the same user the client connects as below.
        device = new StandInDevice("JA-SET0001", "JA-B15").startMqtt(serverUri, broker.clientSocketFactory(), "u1");
        LifecycleAwareMessageHandler.INSTANCE.init2();
        // The client cluster subscribes to the user's topic, which is the subscriber prefix plus
        // u1.
        DeviceMqttBean cluster = new DeviceMqttBean("c1", serverUri, broker.clientSocketFactory(),
                Collections.singletonList(MqttConstant.SUBSCRIBER_TOPIC_PRE + "u1"));
        AtomicReference<Boolean> connected = new AtomicReference<>();
        // Either callback sets connected, so the wait ends on success or on failure; a failed
        // connection shows up later as missing answers.
        MqttServiceImpl.INSTANCE.initMqtt(Collections.singletonList(cluster), "u1", "token", new com.belvirex.mqttlibrary.MqttConnectCallback() {
            @Override public void onConnectSuccess() { connected.set(true); }
            @Override public void onConnectFailure(Throwable error) { connected.set(false); }
        });
        await(() -> connected.get() != null);
        // Keeps idling the looper for a further 1.5 s of real time after the connection callback.
        idleFor(1500);

        DeviceInfo info = new DeviceInfo();
        info.setUId("JA-SET0001");
        info.setDevicePwd("pw123456");
        // The record points at the broker URI, so requests for this device reach the device
        // started above.
        info.setMqtt_url(serverUri);
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        BelvirexDeviceInfo belvirex = new BelvirexDeviceInfo();
        belvirex.setDevice_model("JA-B15");
        belvirex.setNick_name("door");
        info.setBelvirex_info(belvirex);
        newDeviceInfo = new NewDeviceInfo(info);
    }

    @After
    public void tearDown() {
        // The broker stops last, after both of its clients.
        MqttBasicHelp.INSTANCE.disconnectAll();
        device.stop();
        broker.stop();
    }

    /**
     * Runs the main looper's pending tasks every 20 ms until ms milliseconds of wall-clock time
     * have passed.
     */
    private static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }

    /**
     * Polls done every 20 ms while idling the main looper, for at most 20 s; on timeout it returns
     * quietly and the following assertion fails instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void detectionSwitchIsSetThroughTheHelpAndReadBackFromTheDevice() throws Exception {
        SettingHelp help = new SettingHelp(newDeviceInfo, false);
        AtomicReference<Integer> set = new AtomicReference<>();
        // The callback receives the switch value from the device's answer.
        help.setDetectionSwitch(1, DetectionTypeEnum.HUMAN, set::set);
        await(() -> set.get() != null);
        assertEquals(Integer.valueOf(1), set.get());
        // device.setting reads what the device stored under that numeric setting key.
        assertEquals(1, device.setting(66436).get("value").getAsInt());

        help.setDetectionSwitch(0, DetectionTypeEnum.HUMAN, set::set);
        // No reset is needed here, because the wait is for 0 rather than non-null and set still
        // holds 1, so null is never unboxed.
        await(() -> set.get() == 0);
        assertEquals(0, device.setting(66436).get("value").getAsInt());
    }

    /** NAS (Samba) services added, re-logged-in, listed and deleted on the device over MQTT; unknown names are refused. */
    @Test
    public void nasServicesAreKeptByTheDevice() throws Exception {
        SettingHelp help = new SettingHelp(newDeviceInfo, false);
        AtomicReference<Integer> status = new AtomicReference<>();
        help.addSambaService("nas1", "alice", "pw", "192.168.1.9", bean -> status.set(bean.status));
        await(() -> status.get() != null);
        assertEquals(Integer.valueOf(0), status.get());

        // Cleared before each request so that await waits for the new answer, not the previous
        // one.
        status.set(null);
        help.modifySambaService("nas1", "bob", "pw2", bean -> status.set(bean.status));
        await(() -> status.get() != null);
        assertEquals(Integer.valueOf(0), status.get());

        AtomicReference<com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListResp> list = new AtomicReference<>();
        help.getSambaServiceList(list::set);
        await(() -> list.get() != null);
        assertEquals(1, list.get().getSamba_list().size());
        // The listed entry carries the user name from the modify call, not the one the service was
        // added with.
        assertEquals("bob", list.get().getSamba_list().get(0).getSamba_user_name());

        status.set(null);
        help.deleteSambaService("nas1", bean -> status.set(bean.status));
        await(() -> status.get() != null);
        assertEquals(Integer.valueOf(0), status.get());

        status.set(null);
        help.deleteSambaService("nas1", bean -> status.set(bean.status));
        await(() -> status.get() != null);
        // Deleting the same name a second time is refused with -1, since the service is already
        // gone.
        assertEquals(Integer.valueOf(-1), status.get());
    }

    /** A 433 MHz sensor pairs only once one is in range; the device lists it, and deleting leaves none. */
    @Test
    public void sensorsPairWhenInRangeAndAreDeleted() throws Exception {
        SettingHelp help = new SettingHelp(newDeviceInfo, false);
        AtomicReference<com.belvirex.androidmysdk.setting.bean.sensor.AddSensorResp> added = new AtomicReference<>();
        help.addSensor(added::set);
        await(() -> added.get() != null);
        assertEquals(0, added.get().status);   // nothing in range: still waiting

        // Puts one sensor in the device's pairing range, so the next add can pair it.
        device.sensorInPairingRange("S433-1", 2, "door");
        added.set(null);
        help.addSensor(added::set);
        await(() -> added.get() != null);
        assertEquals(1, added.get().status);
        assertEquals("S433-1", added.get().getAlivelist().get(0).getSensorID());

        AtomicReference<com.belvirex.androidmysdk.setting.bean.sensor.GetSensorResp> listed = new AtomicReference<>();
        help.getSensor(listed::set);
        await(() -> listed.get() != null);
        assertEquals(1, listed.get().getAlivelist().size());

        AtomicReference<com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorResp> deleted = new AtomicReference<>();
        // Passes the sensors just listed back as the delete request.
        help.deleteSensor(listed.get().getAlivelist(), deleted::set);
        await(() -> deleted.get() != null);
        assertEquals(0, deleted.get().status);
        assertEquals(0, deleted.get().getDeletelist().size());
    }

    /** The 4G hotspot is switched on with its name and password, and off again; the device keeps each value. */
    @Test
    public void hotspotSwitchIsKeptByTheDevice() throws Exception {
        SettingHelp help = new SettingHelp(newDeviceInfo, false);
        AtomicReference<com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMiFiResp> answer = new AtomicReference<>();
        help.setMiFi(1, "cam-hotspot", "pw654321", answer::set);
        await(() -> answer.get() != null);
        assertEquals(1, answer.get().getMiFi_switch());
        // The device keeps the name sent with the switch as well as the switch itself.
        assertEquals("cam-hotspot", device.setting(66561).get("mifi_ssid").getAsString());

        answer.set(null);
        help.setMiFi(0, "cam-hotspot", "pw654321", answer::set);
        await(() -> answer.get() != null);
        assertEquals(0, answer.get().getMiFi_switch());
        // Switching off is checked against the device's stored switch, not only against the
        // answer.
        assertEquals(0, device.setting(66561).get("mifi_switch").getAsInt());
    }

    /** No answer in time: the fail tip shows, and an answer that comes later is not delivered. */
    @Test
    public void unansweredOperationShowsTheFailTipAndDropsTheLateAnswer() throws Exception {
        // The third argument is the tip shown when an operation gets no answer; the toast checked
        // at the end must carry this text.
        SettingHelp help = new SettingHelp(newDeviceInfo, false, "no answer");
        // A separate LoadingOperationManager with the same tip starts the operation that the late
        // answer is tied to.
        LoadingOperationManager.LoadingOperation operation =
                new LoadingOperationManager(false, "no answer", null).start("probe", 10);
        AtomicReference<String> delivered = new AtomicReference<>();
        // Advances the main looper 50 ms before the answer is handed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The callback is a Kotlin function, so the lambda returns Unit.INSTANCE; it must not run
        // for this operation.
        help.getLoadingListenerWrapper().handleSuccessCallback(operation, this, () -> { delivered.set("late"); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(delivered.get());
        // The toast uses a custom view, so its text is read from the toast_message view.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(com.belvirex.lib_common_ui.R.id.toast_message);
        assertEquals("no answer", tip.getText().toString());
    }
}
