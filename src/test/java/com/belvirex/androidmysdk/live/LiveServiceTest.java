/*
 * Runs the app's live service against a StandInDevice that offers P2P with a password and has an
 * SD card configured. play puts a monitor on a Robolectric activity, registers a monitor listener
 * and starts the session, collecting every connection state. A single latch is released either by
 * the monitor's success or by a failed connection, with the error saved aside. The first test
 * waits for the monitor and two time callbacks, then checks the states, an SD-card status query
 * and that stopPlay drops the connection. The second test expects an offline error. tearDown stops
 * the device and clears the shared connection state.
 */
package com.belvirex.androidmysdk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.device.StandInDevice;

/**
 * Live view: the app's live service opens a TUTK live session to the stand-in device,
 * shows its channel and receives its frames; the device's answers reach the caller's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveServiceTest {
    private static final String UID = "JALIVE00000000000001";
    /**
     * sdCard is applied before startP2p, so the device already has its card configured when
     * sessions open and the status query below runs.
     */
    private final StandInDevice device = new StandInDevice(UID, "JA-B15").sdCard(30000, 12000).startP2p("pw123456");

    @After
    public void tearDown() {
        device.stop();
        // MyConnectState is a shared singleton; clearing it keeps one test's state out of the
        // next.
        MyConnectState.INSTANCE.clear();
    }

    /**
     * Unlike a plain latch await, this idles the main looper in 50 ms slices so callbacks posted
     * to the main thread can count the latch down. After 8 s it fails with "timed out".
     */
    private static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals("timed out", 0, latch.getCount());
    }

    /**
     * Registers the info with P2pCameraManager before returning, so the camera exists before the
     * live service is handed this info.
     */
    private static MYDeviceInfo info(String uid, String password) {
        MYDeviceInfo info = new MYDeviceInfo(uid, "hall", password, "JA-B15");
        P2pCameraManager.INSTANCE.addCameraMap(info);
        return info;
    }

    /**
     * One latch serves both outcomes. monitorSuccess counts it down, and so does a
     * CONNECT_STATE_FAILED state after storing its error. await therefore returns on either, and
     * the caller tells them apart by the error.
     */
    private static List<MYConnectEnum> play(MYLiveServiceInterface live, MYDeviceInfo info,
                                            CountDownLatch shown, AtomicReference<MYConnectErrorEnum> error) {
        // Copy-on-write list, so states appended from callbacks can be read by the test thread
        // without locking.
        List<MYConnectEnum> states = new CopyOnWriteArrayList<>();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MYVideoMonitor monitor = new MYVideoMonitor(page, null);
        // The monitor is attached as the activity's content view before it is handed to the
        // service.
        page.setContentView(monitor);
        // The display target and its listener are registered before startPlay is called.
        live.setTextureView(info, Collections.singletonList(monitor), null, new MYMonitorListener() {
            @Override public void monitorSuccess(int channel) { shown.countDown(); }
        });
        live.startPlay(info, null, new MYConnectListener() {
            @Override public void connectState(MyConnectState state) {
                states.add(state.getConnectEnum());
                if (state.getConnectEnum() == MYConnectEnum.CONNECT_STATE_FAILED) {
                    error.set(state.getErrorConnectEnum());
                    shown.countDown();
                }
            }
        });
        return states;
    }

    @Test
    public void liveSessionShowsTheChannelAndReceivesFrames() throws Exception {
        MYLiveServiceInterface live = LiveServiceFactory.getLiveService();
        MYDeviceInfo info = info(UID, "pw123456");
        // Two time callbacks are awaited, so frames kept arriving after the channel opened.
        CountDownLatch frames = new CountDownLatch(2);
        live.setCameraTimeListener(info, (timestamp, deviceTime) -> frames.countDown());
        CountDownLatch shown = new CountDownLatch(1);
        AtomicReference<MYConnectErrorEnum> error = new AtomicReference<>();

        List<MYConnectEnum> states = play(live, info, shown, error);
        await(shown);
        await(frames);

        // A null error means the latch was released by monitorSuccess rather than by a failure
        // state.
        assertEquals(null, error.get());
        assertTrue(states.toString(), states.contains(MYConnectEnum.CONNECT_STATE_SESSIONED));
        assertTrue(states.toString(), states.contains(MYConnectEnum.CONNECT_STATE_LIVEDING));
        assertTrue(live.checkDeviceConnection(info));

        // an SD-card state request is answered by the device over the open session
        CountDownLatch sd = new CountDownLatch(1);
        AtomicReference<SDCardStatusEnum> sdState = new AtomicReference<>();
        live.getSDCardStatus(info, state -> { sdState.set(state); sd.countDown(); });
        await(sd);
        assertEquals(SDCardStatusEnum.STATUS_NORMAL, sdState.get());
        // After stopPlay the connection check must be false; releasePlay is the last call on this
        // device.
        live.stopPlay(info);
        assertTrue(!live.checkDeviceConnection(info));
        live.releasePlay(info);
    }

    /** A wrong device password: the session is refused and the caller hears the device offline. */
    @Test
    public void refusedSessionIsReportedAsFailure() throws Exception {
        MYLiveServiceInterface live = LiveServiceFactory.getLiveService();
        // This info uses a UID other than the running device's and a password other than
        // "pw123456".
        MYDeviceInfo info = info("JALIVE00000000000002", "wrong-pw");
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<MYConnectErrorEnum> error = new AtomicReference<>();
        play(live, info, done, error);
        await(done);
        // The refused session is reported as CONNECT_ERROR_STATE_OFFLINE, the only error value
        // this test accepts.
        assertEquals(MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE, error.get());
        assertTrue(!live.checkDeviceConnection(info));
        live.releasePlay(info);
    }
}
