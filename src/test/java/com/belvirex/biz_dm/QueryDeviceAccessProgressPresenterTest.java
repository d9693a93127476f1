package com.belvirex.biz_dm;

import static org.junit.Assert.assertEquals;

import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenterImpl;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.QueryDeviceAccessProgressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** Add a device: the access progress of a device being added, asked through the app's presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class QueryDeviceAccessProgressPresenterTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800000101");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private Object progressOf(java.util.function.Consumer<QueryDeviceAccessProgressPresenterImpl> ask) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        QueryDeviceAccessProgressPresenterImpl presenter = new QueryDeviceAccessProgressPresenterImpl(new QueryDeviceAccessProgressView() {
            @Override
            public void queryDeviceAccessProgressSuccess(DeviceAccessProgress deviceAccessProgress) {
                // Records the progress as the string the server sent, so the tests compare "0",
                // "1" and "2" as text.
                got.set(deviceAccessProgress.getProgress());
            }

            @Override
            public void queryDeviceAccessProgressError(DeviceAccessProgress deviceAccessProgress, String deviceId) {
                got.set("error " + deviceAccessProgress.getError_code());
            }

            @Override
            public void queryDeviceAccessProgressFailure() {
                got.set("failure");
            }
        });
        ask.accept(presenter);
        return StandInSession.await(got);
    }

    @Test
    public void aDeviceIsUnknownUntilItComesOnline() throws Exception {
        // The device has not been online yet, so the answer is "1"; once online it is "0", and
        // after going offline again it is "2".
        assertEquals("1", progressOf(p -> p.queryDeviceAccessProgress("CAMERA-0101", "SK0101")));

        session.server.setDeviceOnline("CAMERA-0101", true);
        assertEquals("0", progressOf(p -> p.queryDeviceAccessProgress("CAMERA-0101", "SK0101")));

        session.server.setDeviceOnline("CAMERA-0101", false);
        // the QR-code form "device_id&device_sk" names the same device
        assertEquals("2", progressOf(p -> p.queryDeviceAccessProgress("CAMERA-0101&SK0101")));
    }

    @Test
    public void anExpiredSessionIsABusinessError() throws Exception {
        // Keeps the user id but saves the token "stale", so the server rejects the session and the
        // presenter takes the error callback with E_000_003 rather than the failure one.
        com.belvirex.common.AccountManager.saveUserIdAndToken("CN", com.belvirex.common.AccountManager.getUserId(), "stale", "13800000101");
        assertEquals("error E_000_003", progressOf(p -> p.queryDeviceAccessProgress("CAMERA-0101", "SK0101")));
    }
}
