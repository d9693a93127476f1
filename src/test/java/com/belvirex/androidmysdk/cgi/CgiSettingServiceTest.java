/*
 * Drives the CGI setting service against a StandInDevice web server started before each test, by
 * pointing CgiJsonUtil's static base URL and 9898 port at that server. Each test calls an
 * asynchronous service method with a listener that stores the outcome in an AtomicReference. It
 * then uses await to pump the main looper until the reference is set. The cases are an AP support
 * query, sending Wi-Fi credentials, refusing an empty SSID, a wrapped command gated by an md5 user
 * key, and failure against a stopped device. Because the URL and port are static, tearDown puts
 * back the fixed host and port after every test.
 */
package com.belvirex.androidmysdk.cgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.androidmysdk.cgi.bean.SetupWifiInfoResult;
import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener;
import com.belvirex.androidmysdk.cgi.listener.SendWifiInfoResultListener;
import com.belvirex.androidmysdk.cgi.listener.SupportResultListener;
import com.belvirex.androidmysdk.util.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

import static org.robolectric.Shadows.shadowOf;

/** The device web server's CGI requests, sent to the fixed AP address and redirected by the setting. */
@RunWith(RobolectricTestRunner.class)
public class CgiSettingServiceTest {
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // startWeb returns the device itself, so construction and start happen in one expression
        // before its URL and port are read.
        device = new StandInDevice("JA-CGI0001", "JA-B15").startWeb();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        CgiJsonUtil.setPort9898(device.web9898Port());
    }

    @After
    public void tearDown() {
        // The device is stopped first; the static CGI target is then reset to the fixed host and
        // port, so the next test starts from the default address.
        device.stop();
        CgiJsonUtil.setBaseUrl("http://" + CgiJsonUtil.DEVICE_HOST);
        CgiJsonUtil.setPort9898(CgiJsonUtil.DEVICE_PORT_9898);
    }

    /**
     * Polls for up to 10 s in 20 ms steps, idling the main looper each time so callbacks posted
     * there can run. On timeout it returns silently, leaving the caller's next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void apSupportQueryReachesTheDeviceBehindItsFixedAddress() throws Exception {
        AtomicReference<LocalApResult> result = new AtomicReference<>();
        CgiSettingServiceImpl.INSTANCE.getAPLanP2PSupport(null, new SupportResultListener() {
            @Override public void onSuccess(LocalApResult r) { result.set(r); }
            // Any error callback fails the test at once by throwing from inside the listener.
            @Override public void onError(String error, String errCode) { throw new AssertionError(error); }
        });
        await(() -> result.get() != null);
        assertNotNull(result.get());
        assertEquals("JA-CGI0001", result.get().getDevice_id());
        assertTrue(result.get().isSupportQueryFeatures());
    }

    @Test
    public void wifiCredentialsAreKeptByTheDevice() throws Exception {
        // Holds either the result object or the string "failure", so the assertion below can tell
        // success apart by type.
        AtomicReference<Object> result = new AtomicReference<>();
        CgiSettingServiceImpl.INSTANCE.sendWifiInfoToDevice("JA-CGI0001", "home-ap", "secret12", "u1", "CN", null,
                new SendWifiInfoResultListener() {
                    @Override public void onSuccess(SetupWifiInfoResult r) { result.set(r); }
                    @Override public void onFailure() { result.set("failure"); }
                });
        await(() -> result.get() != null);
        assertTrue(result.get() instanceof SetupWifiInfoResult);
        // Checks that the device actually stored the SSID, not just that the call reported
        // success.
        assertEquals("home-ap", device.wifiSsid());
    }

    @Test
    public void emptyWifiNameIsRefused() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // An empty SSID with otherwise valid arguments must end in onFailure.
        CgiSettingServiceImpl.INSTANCE.sendWifiInfoToDevice("JA-CGI0001", "", "x", "u1", "CN", null,
                new SendWifiInfoResultListener() {
                    @Override public void onSuccess(SetupWifiInfoResult r) { result.set(r); }
                    @Override public void onFailure() { result.set("failure"); }
                });
        await(() -> result.get() != null);
        assertEquals("failure", result.get());
    }

    /** A setting wrapped in getOtherSetttings needs the md5 of the RTSP key; a wrong key is refused. */
    @Test
    public void wrappedCommandNeedsTheRtspKey() throws Exception {
        String url = CgiJsonUtil.getBaseUrl() + "/goform/getOtherSetttings";
        Map<String, String> query = new HashMap<>();
        // singleCMD carries a named command with an embedded JSON payload. Command 66352 with
        // value 1 is what device.setting(66352) is checked against below.
        query.put("singleCMD", "APModelByMqttProtocol|mqttData={\"cmd\":66352,\"value\":1}");
        query.put("userid", "admin");
        // The first attempt sends the md5 of a wrong key. The response must contain "fail" and the
        // device must not store the setting.
        query.put("userkey", CommonUtil.md5("wrong"));
        AtomicReference<String> refused = new AtomicReference<>();
        CgiSettingServiceImpl.INSTANCE.callCig(url, query, listener(refused));
        await(() -> refused.get() != null);
        assertTrue(refused.get().contains("\"fail\""));
        assertEquals(null, device.setting(66352));

        // The same query map is reused with only userkey changed, so this call differs from the
        // refused one by the key alone. It must return status 0 and store value 1.
        query.put("userkey", CommonUtil.md5("admin123"));
        AtomicReference<String> done = new AtomicReference<>();
        CgiSettingServiceImpl.INSTANCE.callCig(url, query, listener(done));
        await(() -> done.get() != null);
        assertTrue(done.get().contains("\"status\":0"));
        assertEquals(1, device.setting(66352).get("value").getAsInt());
    }

    @Test
    public void unreachableDeviceReportsFailure() throws Exception {
        // The device is stopped before the call, and the URL is built from the fixed DEVICE_HOST
        // rather than the redirected base URL.
        device.stop();
        AtomicReference<Boolean> failed = new AtomicReference<>();
        CgiSettingServiceImpl.INSTANCE.callCig("http://" + CgiJsonUtil.DEVICE_HOST + "/goform/getNetWorkState", null,
                new CallCgiResultListener() {
                    @Override public void onSuccess(String cig) { failed.set(false); }
                    @Override public void onFailure() { failed.set(true); }
                });
        await(() -> failed.get() != null);
        assertTrue(failed.get());
    }

    /**
     * Records the raw response text, or the marker "onFailure", so that await stops on either
     * outcome.
     */
    private static CallCgiResultListener listener(AtomicReference<String> out) {
        return new CallCgiResultListener() {
            @Override public void onSuccess(String cig) { out.set(cig); }
            @Override public void onFailure() { out.set("onFailure"); }
        };
    }
}
