/*
 * Checks that LiveServiceFactory picks the setting strategy from the device info. A local-mode
 * device gets "RTC_P2P" and its settings travel over a P2P session to a StandInDevice, while a
 * device without local mode gets "MQTT". Before any setting is sent, the P2P test registers the
 * camera, connects, and waits until both the session and channel 0 are up. Each await polls while
 * idling the main looper and fails with "no answer" after 10 seconds.
 */
package com.belvirex.androidmysdk.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.belvirex.androidmysdk.live.help.P2pPlayUtils;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.iface.MYSettingInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

/** Local mode: device settings go over the P2P session and read back what was set. */
@RunWith(RobolectricTestRunner.class)
public class SettingP2pTest {
    private static final String UID = "JASETP2P000000000001";
    /**
     * Initialised per test instance, so JUnit starts a fresh P2P device for every test, including
     * cloudDevicesUseMqtt, which never connects to it; tearDown stops it each time.
     */
    private final StandInDevice device = new StandInDevice(UID, "JA-B15").startP2p("pw123456");

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Polls for up to 10 s, idling the main looper in each 20 ms round, and asserts the condition
     * once more at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /**
     * Waits until the reference is set and returns its value.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        await(() -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void localModeSettingsGoOverP2pAndReadBack() throws Exception {
        MYDeviceInfo info = new MYDeviceInfo(UID, "porch", "pw123456", "JA-B15");
        info.setLocalMode(true);
        P2pCameraManager.INSTANCE.addCameraMap(info);
        // getCameraById looks up, by its UID, the camera registered on the line above.
        MYCamera camera = P2pCameraManager.INSTANCE.getCameraById(UID);
        P2pPlayUtils.INSTANCE.connect(camera);
        await(camera::TK_isSessionConnected);
        // Channel 0 is opened only after the session is up, and the second wait covers the
        // channel.
        camera.TK_start(0);
        await(() -> camera.TK_isChannelConnected(0));

        MYSettingInterface setting = LiveServiceFactory.getSettingService(info);
        assertEquals("RTC_P2P", setting.getStrategyName());

        AtomicReference<FlipMirrorEnum> set = new AtomicReference<>();
        setting.setFlipMirror(FlipMirrorEnum.OPEN, true, set::set);
        assertEquals(FlipMirrorEnum.OPEN, await(set));
        AtomicReference<FlipMirrorEnum> read = new AtomicReference<>();
        setting.getFlipMirror(read::set);
        assertEquals(FlipMirrorEnum.OPEN, await(read));

        // each detection type keeps its own switch
        AtomicReference<Integer> human = new AtomicReference<>();
        // MOVE is set to 1 without waiting on its answer, then HUMAN is set to 0 and awaited.
        // Reading MOVE afterwards must still give 1, which would fail if both types shared one
        // switch.
        setting.setDetectionSwitch(1, DetectionTypeEnum.MOVE, v -> { });
        setting.setDetectionSwitch(0, DetectionTypeEnum.HUMAN, human::set);
        await(human);
        AtomicReference<Integer> move = new AtomicReference<>();
        setting.commandGetDetectionSwitch(DetectionTypeEnum.MOVE, move::set);
        assertEquals(Integer.valueOf(1), await(move));
        // The session is closed here because tearDown only stops the device.
        camera.TK_disconnect();
    }

    @Test
    public void cloudDevicesUseMqtt() {
        // With no setLocalMode call, the factory returns the "MQTT" strategy.
        MYDeviceInfo info = new MYDeviceInfo("JASETMQTT00000000001", "hall", "pw", "JA-B15");
        assertEquals("MQTT", LiveServiceFactory.getSettingService(info).getStrategyName());
    }
}
