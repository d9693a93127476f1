/*
 * Drives a TUTK camera from P2pCameraManager directly against a StandInDevice started with P2P and
 * a password. Each test registers a session listener that ignores the CONNECTING state and latches
 * on the first other result. The first test also latches on channel info and on three video frames
 * after TK_start(0). Connection uses the camera's own id and password with the admin account
 * constant, and each wait is bounded at 5 s. The wrong-password test expects CONNECT_FAILED
 * instead of CONNECTED.
 */
package com.belvirex.androidmysdk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.TUTKConstant;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.device.StandInDevice;

/** P2P: a TUTK camera of the SDK opens a session to the device and receives its frames. */
@RunWith(RobolectricTestRunner.class)
public class P2pCameraTest {
    private static final String UID = "JAP2P000000000000001";
    private final StandInDevice device = new StandInDevice(UID, "JA-B15").startP2p("pw123456");

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Registers the info with P2pCameraManager, then looks up the camera it holds under the same
     * id.
     */
    private static MYCamera camera(String deviceId, String password) {
        MYDeviceInfo info = new MYDeviceInfo(deviceId, "hall", password, "JA-B15");
        P2pCameraManager.INSTANCE.addCameraMap(info);
        return P2pCameraManager.INSTANCE.getCameraById(deviceId);
    }

    /** The account id is 24 characters; the camera connects with its last 20, the device's UID. */
    @Test
    public void sessionOpensAndTheChannelDeliversFrames() throws Exception {
        // Four characters before the 20-character UID make the 24-character id. TK_connect below
        // is given camera.getDeviceId(), not UID, so reaching the device depends on the id the
        // camera reports.
        MYCamera camera = camera("ABCD" + UID, "pw123456");
        CountDownLatch session = new CountDownLatch(1);
        CountDownLatch channel = new CountDownLatch(1);
        AtomicInteger sessionState = new AtomicInteger();
        camera.TK_registerIOTCListener(new InterfaceCtrl.SimpleIRegisterIOTCListener() {
            @Override public void receiveSessionInfo(Camera c, int resultCode) {
                // CONNECTING is an intermediate report; counting down on it would release the
                // await before the final result and record the wrong state.
                if (resultCode != Camera.CONNECTION_STATE_CONNECTING) { sessionState.set(resultCode); session.countDown(); }
            }
            // Counts down on any channel report whatever its result code; success on channel 0 is
            // checked afterwards with TK_isChannelConnected.
            @Override public void receiveChannelInfo(Camera c, int avChannel, int resultCode) { channel.countDown(); }
        });
        // Three video frames must arrive; audio frames are not counted.
        CountDownLatch frames = new CountDownLatch(3);
        camera.TK_registerMediaDataListener(new InterfaceCtrl.IMediaDataListener() {
            @Override public void receiveVideoFrameData(Camera c, int avChannel, byte[] data, int size, long timestamp) { frames.countDown(); }
            @Override public void receiveAudioFrameData(Camera c, int avChannel, byte[] data, int size, long timestamp) { }
        });

        camera.TK_connect(camera.getDeviceId(), TUTKConstant.DEVICE_ADMIN, camera.getDevicePassword());
        assertTrue(session.await(5, TimeUnit.SECONDS));
        assertEquals(Camera.CONNECTION_STATE_CONNECTED, sessionState.get());

        // Channel 0 is opened only after the session is confirmed connected, and it is the channel
        // checked at the end.
        camera.TK_start(0);
        assertTrue(channel.await(5, TimeUnit.SECONDS));
        assertTrue(frames.await(5, TimeUnit.SECONDS));
        assertTrue(camera.TK_isChannelConnected(0));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MYCamera camera = camera(UID, "wrong-pw");
        CountDownLatch session = new CountDownLatch(1);
        AtomicInteger sessionState = new AtomicInteger();
        camera.TK_registerIOTCListener(new InterfaceCtrl.SimpleIRegisterIOTCListener() {
            @Override public void receiveSessionInfo(Camera c, int resultCode) {
                if (resultCode != Camera.CONNECTION_STATE_CONNECTING) { sessionState.set(resultCode); session.countDown(); }
            }
        });
        // Connects with the bare UID, so the stored password is the only input that differs from a
        // working connection.
        camera.TK_connect(UID, TUTKConstant.DEVICE_ADMIN, camera.getDevicePassword());
        assertTrue(session.await(5, TimeUnit.SECONDS));
        assertEquals(Camera.CONNECTION_STATE_CONNECT_FAILED, sessionState.get());
    }
}
