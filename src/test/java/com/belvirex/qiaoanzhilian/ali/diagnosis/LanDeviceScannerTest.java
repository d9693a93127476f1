package com.belvirex.qiaoanzhilian.ali.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.LanDeviceScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import standin.device.StandInDevice;

/**
 * LAN search, network diagnosis of unbound devices: the discovery probe goes out through the LAN-scan
 * setting to the camera on this machine; its fixed-layout answer is read into the device's UID, address, model and
 * diagnosis support. With no camera answering, the scan reports the error and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceScannerTest {
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        device = new StandInDevice("JA-LAN0301", "JA-W2").startLanDiscovery();
        System.setProperty("belvirex.lanScanHost", StandInDevice.HOST);
        System.setProperty("belvirex.lanScanPort", String.valueOf(device.lanDiscoveryPort()));
    }

    @After
    public void tearDown() {
        device.stop();
        System.clearProperty("belvirex.lanScanHost");
        System.clearProperty("belvirex.lanScanPort");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static LanDeviceScanner scanner(List<Object> events) {
        LanDeviceScanner s = new LanDeviceScanner();
        s.setOnFoundDevice(info -> { events.add(info); return Unit.INSTANCE; });
        s.setOnError(() -> { events.add("error"); return Unit.INSTANCE; });
        s.setOnScanEnd(() -> { events.add("end"); return Unit.INSTANCE; });
        return s;
    }

    @Test
    public void theCameraOnTheLanAnswersTheProbeWithItsRecord() throws Exception {
        List<Object> events = new CopyOnWriteArrayList<>();
        LanDeviceScanner s = scanner(events);
        s.startScan(3000);
        waitFor(() -> !events.isEmpty());
        s.stop();

        LanDeviceInfo info = (LanDeviceInfo) events.get(0);
        assertEquals("JA-LAN0301", info.getDeviceUID());
        assertEquals(StandInDevice.HOST, info.getIp());
        assertEquals("JA-W2", info.getSystem_model());
        assertEquals("AABBCCDDEE01", info.getSzMacAddr());
        assertTrue(info.getSupportDiagnosisMode());
    }

    @Test
    public void withNoCameraAnsweringTheScanReportsErrorAndEnd() throws Exception {
        device.stop();
        List<Object> events = new CopyOnWriteArrayList<>();
        scanner(events).startScan(300);
        waitFor(() -> events.contains("end"));
        assertEquals(List.of("error", "end"), events);
    }
}
