/*
 * Starts a P2P-enabled StandInDevice with a password, registers its camera with P2pCameraManager,
 * and asks EnsureOnlineHelper about it under two policies. The ensure helper turns the
 * callback-style call into a polled result. Its Kotlin lambda stores the Boolean, and the main
 * looper is advanced in 100 ms steps until an answer arrives or 8 s pass. Order matters:
 * CHECK_ONLY runs while no session exists, so its false answer and the still-disconnected camera
 * show that the check opened nothing before COMMAND connects.
 */
package com.belvirex.androidmysdk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.help.EnsureOnlineHelper;
import com.belvirex.androidmysdk.live.help.EnsureOnlinePolicy;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.device.StandInDevice;

/**
 * Before a P2P command, a device whose session is down is connected first (COMMAND); a mere
 * check (CHECK_ONLY) reports it offline without connecting.
 */
@RunWith(RobolectricTestRunner.class)
public class EnsureOnlineTest {
    private static final String UID = "JAP2P000000000000002";
    /**
     * The field initialiser starts the device for each test instance, and JUnit creates one
     * instance per test, so every test gets its own running device, stopped in tearDown.
     */
    private final StandInDevice device = new StandInDevice(UID, "JA-B15").startP2p("pw123456");

    @After
    public void tearDown() {
        device.stop();
    }

    private static AtomicReference<Boolean> ensure(MYDeviceInfo info, EnsureOnlinePolicy policy) throws InterruptedException {
        AtomicReference<Boolean> online = new AtomicReference<>();
        // The callback is a Kotlin function type, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        EnsureOnlineHelper.ensureP2POnline(info, policy, result -> { online.set(result); return kotlin.Unit.INSTANCE; });
        long end = System.currentTimeMillis() + 8000;
        while (online.get() == null && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward 100 ms as well as running due tasks, so
            // callbacks posted with a delay also fire while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Returns the reference itself. A null inside means no answer within 8 s, which the
        // caller's comparison with TRUE or FALSE then rejects.
        return online;
    }

    @Test
    public void checkOnlyReportsOfflineAndCommandConnectsFirst() throws Exception {
        MYDeviceInfo info = new MYDeviceInfo(UID, "hall", "pw123456", "JA-B15");
        P2pCameraManager.INSTANCE.addCameraMap(info);
        MYCamera camera = P2pCameraManager.INSTANCE.getCameraById(UID);

        assertEquals(Boolean.FALSE, ensure(info, EnsureOnlinePolicy.CHECK_ONLY).get());
        assertFalse(camera.TK_isSessionConnected());

        assertEquals(Boolean.TRUE, ensure(info, EnsureOnlinePolicy.COMMAND).get());
        assertTrue(camera.TK_isSessionConnected());
    }
}
