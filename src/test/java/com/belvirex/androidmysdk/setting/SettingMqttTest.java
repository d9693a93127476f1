/*
 * Exercises SettingMqttImpl end to end over MQTT. A StandInBroker serves SSL, a StandInDevice
 * connects to it and answers commands, and the SDK's MqttServiceImpl connects through a Paho
 * MqttService bound inside Robolectric. setUp keeps a fixed order: bind the service, start the
 * broker and device, initialise the message handler, connect and wait for success, allow time for
 * the subscription, then call initDeviceSetting with the broker URI. Each test issues a setting
 * and waits on an AtomicReference filled by the callback. It then checks both the callback value
 * and the value the device holds under a numeric setting key. tearDown closes the SDK's
 * connections before stopping the device and the broker.
 */
package com.belvirex.androidmysdk.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.setting.base.LifecycleAwareMessageHandler;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsMultiResp;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiResp;
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetMultiResp;
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.move.MovePresetResp;
import com.belvirex.androidmysdk.setting.impl.SettingMqttImpl;
import com.belvirex.mqttlibrary.DeviceMqttBean;
import com.belvirex.mqttlibrary.MqttBasicHelp;
import com.belvirex.mqttlibrary.MqttConstant;
import com.belvirex.mqttlibrary.MqttServiceImpl;
import com.belvirex.storage.sp.SdkSharedPrefsService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.broker.StandInBroker;
import standin.device.StandInDevice;

/** A device setting written and read back over MQTT, answered by the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class SettingMqttTest {
    private StandInBroker broker;
    private StandInDevice device;
    /**
     * The broker's SSL URI, shared by the device, the cluster and the MYDeviceInfo so all three
     * reach the same broker.
     */
    private String serverUri;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.context = app;
        SdkSharedPrefsService.initialize(app);
        // The Paho MqttService is created here and its binder registered for its ComponentName on
        // the shadow application, so a bindService call for that component receives this binder.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, MqttService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), binder);

        broker = new StandInBroker().start();
        serverUri = "ssl://" + broker.host() + ":" + broker.sslPort();
        // The device is started with id "u1", the same id used in the cluster's subscriber topic
        // and in initMqtt below.
        device = new StandInDevice("JA-MQTT0001", "JA-B15").startMqtt(serverUri, broker.clientSocketFactory(), "u1");

        LifecycleAwareMessageHandler.INSTANCE.init2();
        // A single cluster "c1" on the broker's SSL URI, using the broker's client socket factory
        // and subscribed to the subscriber topic for "u1".
        DeviceMqttBean cluster = new DeviceMqttBean("c1", serverUri, broker.clientSocketFactory(),
                Collections.singletonList(MqttConstant.SUBSCRIBER_TOPIC_PRE + "u1"));
        // Stays null until either callback fires, so await can stop on success or failure; the
        // assert after it tells the two apart.
        AtomicReference<Boolean> connected = new AtomicReference<>();
        MqttServiceImpl.INSTANCE.initMqtt(Collections.singletonList(cluster), "u1", "token", new com.belvirex.mqttlibrary.MqttConnectCallback() {
            @Override public void onConnectSuccess() { connected.set(true); }
            @Override public void onConnectFailure(Throwable error) { connected.set(false); }
        });
        await(() -> connected.get() != null);
        assertEquals(Boolean.TRUE, connected.get());
        // the subscription is made after the connect callback
        long end = System.currentTimeMillis() + 1500;
        // Idles the main looper for 1.5 s of real time so the subscription step runs before any
        // setting is sent; otherwise a first answer could arrive before its topic is subscribed.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }

        MYDeviceInfo info = new MYDeviceInfo("JA-MQTT0001", "door", "pw123456", "JA-B15");
        info.setServerUri(serverUri);
        // The device gets the same server URI as the connected cluster; SettingPublishFailureTest
        // shows that a device with no known cluster cannot publish.
        SettingMqttImpl.INSTANCE.initDeviceSetting(info);
    }

    @After
    public void tearDown() {
        // The SDK's connections close first, while the broker is still running, and only then are
        // the device and the broker stopped.
        MqttBasicHelp.INSTANCE.disconnectAll();
        device.stop();
        broker.stop();
    }

    /**
     * Unlike the loops in the other tests, this one advances the main looper's clock by 20 ms each
     * round with idleFor, so messages posted with a delay come due. It gives up after 20 seconds
     * without asserting and leaves the check to the caller's asserts.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // the main looper's clock follows real time, so delayed steps (wake-up checks) run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void flipMirrorIsWrittenThenReadBackFromTheDevice() throws Exception {
        AtomicReference<FlipMirrorEnum> set = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.setFlipMirror(FlipMirrorEnum.OPEN, true, set::set);
        await(() -> set.get() != null);
        // The callback reports OPEN, and the device holds 1 under key 66352, the key this test
        // expects the flip-mirror write to use.
        assertEquals(FlipMirrorEnum.OPEN, set.get());
        assertEquals(1, device.setting(66352).get("value").getAsInt());

        AtomicReference<FlipMirrorEnum> read = new AtomicReference<>();
        // The read goes over MQTT as well and must also yield OPEN.
        SettingMqttImpl.INSTANCE.getFlipMirror(read::set);
        await(() -> read.get() != null);
        assertEquals(FlipMirrorEnum.OPEN, read.get());
    }

    /** Each detection type goes to its own command; motion (sensitivity, 0 off) is read back from the device. */
    @Test
    public void detectionSwitchGoesToTheTypesOwnCommand() throws Exception {
        AtomicReference<Integer> human = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.setDetectionSwitch(1, DetectionTypeEnum.HUMAN, human::set);
        await(() -> human.get() != null);
        assertEquals(Integer.valueOf(1), human.get());
        // HUMAN with value 1 is expected to land under key 66436.
        assertEquals(1, device.setting(66436).get("value").getAsInt());

        AtomicReference<Integer> move = new AtomicReference<>();
        // MOVE takes 3, a sensitivity rather than an on/off value, and is stored under a different
        // key, 66338. Reading MOVE back gives 3, so the two types do not share one setting.
        SettingMqttImpl.INSTANCE.setDetectionSwitch(3, DetectionTypeEnum.MOVE, move::set);
        await(() -> move.get() != null);
        AtomicReference<Integer> read = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.commandGetDetectionSwitch(DetectionTypeEnum.MOVE, read::set);
        await(() -> read.get() != null);
        assertEquals(Integer.valueOf(3), read.get());
        assertEquals(3, device.setting(66338).get("value").getAsInt());
    }

    /** Presets per lens motor: added, renamed, listed, deleted (a lens's own leaves the other lens's); an unknown preset is answered status 1. Cruise is kept per motor. */
    @Test
    public void presetsAndCruiseAreKeptByTheDevice() throws Exception {
        AtomicReference<AddPresetResp> added = new AtomicReference<>();
        // The first argument is the lens motor index: 0 for this preset and 1 for the next.
        SettingMqttImpl.INSTANCE.addPresetPoint(0, "gate", added::set);
        await(() -> added.get() != null);
        AtomicReference<AddPresetResp> second = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.addPresetPoint(1, "yard", second::set);
        await(() -> second.get() != null);
        // The add answer carries the motor index the preset was added on.
        assertEquals(1, second.get().getMot_index());
        AtomicReference<ModifyPresetResp> renamed = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.modifyPresetModel(added.get().getCoordinateID(), "porch", null, renamed::set);
        await(() -> renamed.get() != null);
        AtomicReference<GetPresetMultiResp> all = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.getPresetDataMulti(all::set);
        await(() -> all.get() != null);
        // getPtz_coordinate() is grouped by motor: entry 0 holds motor 0's presets and entry 1
        // holds motor 1's, each as its own list.
        assertEquals("porch", all.get().getPtz_coordinate().get(0).getPtz_coordinate().get(0).getName());
        assertEquals("yard", all.get().getPtz_coordinate().get(1).getPtz_coordinate().get(0).getName());
        PtzCoordinateBean yard = new PtzCoordinateBean();
        yard.setCoordinateID(second.get().getCoordinateID());
        AtomicReference<DeletePresetMultiResp> lensDeleted = new AtomicReference<>();
        // Deletes "yard" from motor 1 only; the re-read below finds motor 0's "porch" untouched
        // and motor 1's list empty.
        SettingMqttImpl.INSTANCE.deletePresetModelMulti(1, Collections.singletonList(yard), lensDeleted::set);
        await(() -> lensDeleted.get() != null);
        AtomicReference<GetPresetMultiResp> left = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.getPresetDataMulti(left::set);
        await(() -> left.get() != null);
        assertEquals("porch", left.get().getPtz_coordinate().get(0).getPtz_coordinate().get(0).getName());
        assertEquals(0, left.get().getPtz_coordinate().get(1).getPtz_coordinate().size());

        PtzCoordinateBean gone = new PtzCoordinateBean();
        gone.setCoordinateID(added.get().getCoordinateID());
        AtomicReference<DeletePresetResp> deleted = new AtomicReference<>();
        // Deletes "porch" without a motor index; the move to its id that follows is answered with
        // status 1, the answer for an unknown preset.
        SettingMqttImpl.INSTANCE.deletePresetModel(Collections.singletonList(gone), deleted::set);
        await(() -> deleted.get() != null);
        AtomicReference<MovePresetResp> moved = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.movePresetModel(gone.getCoordinateID(), 0, moved::set);
        await(() -> moved.get() != null);
        assertEquals(1, moved.get().status);

        // The last constructor argument is 1 here, and the read-back below expects mot_index 1 on
        // the first cruise entry.
        CruiseSettingBean cruise = new CruiseSettingBean(1, 0, java.util.Arrays.asList(1, 3), "08:00", "18:00", "60", "10", 1);
        AtomicReference<CruiseSettingsMultiResp> set = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.setCruiseSettingsMulti(null, cruise, set::set);
        await(() -> set.get() != null);
        AtomicReference<CruiseSettingsMultiResp> read = new AtomicReference<>();
        SettingMqttImpl.INSTANCE.getCruiseSettings(read::set);
        await(() -> read.get() != null);
        assertEquals("18:00", read.get().getCruise_setting().get(0).getStop_time());
        assertEquals(1, read.get().getCruise_setting().get(0).getMot_index());
    }

    /** A low-power device is first asked whether it is awake; the setting goes out once it answers. */
    @Test
    public void lowPowerDeviceIsWokenBeforeTheSetting() throws Exception {
        // initDeviceSetting is called again for the same device, this time with the low-power flag
        // set.
        MYDeviceInfo info = new MYDeviceInfo("JA-MQTT0001", "door", "pw123456", "JA-B15");
        info.setServerUri(serverUri);
        info.setLowPowerDevice(true);
        SettingMqttImpl.INSTANCE.initDeviceSetting(info);

        AtomicReference<Integer> led = new AtomicReference<>();
        // The LED write goes out only after the wake-up exchange; both the callback and the
        // device's key 66390 must then hold 0.
        SettingMqttImpl.INSTANCE.setLedStatus(0, led::set);
        await(() -> led.get() != null);
        assertEquals(Integer.valueOf(0), led.get());
        assertEquals(0, device.setting(66390).get("value").getAsInt());
    }
}
