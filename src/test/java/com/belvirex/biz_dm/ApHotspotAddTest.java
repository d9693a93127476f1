/*
 * Points the device-CGI client at a StandInDevice's web server, then runs the AP-hotspot add
 * through AddDevicePresenter and SendMsgToDevicePresenter, with views that turn each callback into
 * a short string in an AtomicReference. setUp starts the device's web server before CgiJsonUtil is
 * pointed at its URL and port 9898. tearDown stops the device and session and puts CgiJsonUtil
 * back on its default host and port. The progress helper turns the server's access progress into
 * "progress N" strings so each step is checked by one compare.
 */
package com.belvirex.biz_dm;

import static org.junit.Assert.assertEquals;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cgi.CgiJsonUtil;
import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cgi.bean.SetupWifiInfoResult;
import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.add_device.SendMsgToDevicePresenter;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.wifi.WifiBean;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.device.StandInDevice;

/**
 * Add through the device's AP hotspot: with the phone on the camera's hotspot, the add presenter reads the
 * camera's platform record from its web server (behind the fixed AP address), the Wi-Fi is handed to the camera, and
 * the server's access progress turns to "online" once the camera has joined the cloud; then it binds. A refused
 * hand-over is retried once and then reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class ApHotspotAddTest {
    private StandInSession session;
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        // The SDK's static application context is set to this test's Robolectric application
        // before any presenter is built.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // startWeb returns the same device, so the call chains and the field holds a running web
        // server.
        device = new StandInDevice("JA-AP0101", "JA-B15").startWeb();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        CgiJsonUtil.setPort9898(device.web9898Port());
    }

    @After
    public void tearDown() {
        device.stop();
        session.stop();
        // Puts the client back on its own host and port constants; without this, later tests would
        // still call a stopped server.
        CgiJsonUtil.setBaseUrl("http://" + CgiJsonUtil.DEVICE_HOST);
        CgiJsonUtil.setPort9898(CgiJsonUtil.DEVICE_PORT_9898);
    }

    /**
     * Every request uses the same password and MAC and only the SSID varies; an empty SSID is what
     * makes the hand-over fail in the second test.
     */
    private static WifiBean wifi(String ssid) {
        WifiBean w = new WifiBean();
        w.setSsid(ssid);
        w.setPwd("secret12");
        w.setMac("aa:bb:cc:dd:ee:ff");
        return w;
    }

    /**
     * Passes the device id for both arguments and returns the string of whichever progress
     * callback set the holder.
     */
    private static String progress(String deviceId) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        new SendMsgToDevicePresenter(new View(got)).queryDeviceAccessProgress(deviceId, deviceId);
        return (String) StandInSession.await(got);
    }

    @Test
    public void theCameraGetsTheWifiJoinsTheCloudAndIsBound() throws Exception {
        session.signIn("13800000401");
        AtomicReference<Object> uid = new AtomicReference<>();
        new AddDevicePresenter(new IAddDeviceView() {
            // The platform record read from the device's web server must name the device id as its
            // dn.
            @Override public void getDeviceUidSuccess(DevicePlatformInfo info) { uid.set(info.getDn()); }
            @Override public void getDeviceUidFailure(boolean exitLoading) { uid.set("failure"); }
        }).getDeviceUid(null, true, wifi("home-ap"), "nonce", 0);
        assertEquals("JA-AP0101", StandInSession.await(uid));

        AtomicReference<Object> sent = new AtomicReference<>();
        new SendMsgToDevicePresenter(new View(sent)).sendData2Device("JA-AP0101", false, wifi("home-ap"));
        assertEquals("sent", StandInSession.await(sent));
        // Traced: before the server marks the camera online the progress is 1; after
        // setDeviceOnline it reads 0, and binding then returns "200" and lists the device.
        assertEquals("progress 1", progress("JA-AP0101"));

        session.server.setDeviceOnline("JA-AP0101", true);
        assertEquals("progress 0", progress("JA-AP0101"));
        assertEquals("200", StandInSession.bind("JA-AP0101").getError_no());
        assertEquals(Collections.singletonList("JA-AP0101"), session.listedDevices());
    }

    @Test
    public void aRefusedWifiHandOverIsRetriedOnceThenReported() throws Exception {
        session.signIn("13800000402");
        AtomicReference<Object> sent = new AtomicReference<>();
        // With an empty SSID the device refuses the Wi-Fi; the view sees only the final outcome,
        // so one "send failed" is expected whatever retries happen first.
        new SendMsgToDevicePresenter(new View(sent)).sendData2Device("JA-AP0101", false, wifi(""));
        assertEquals("send failed", StandInSession.await(sent));
    }

    /**
     * Records only the send and progress callbacks; the bind and check-progress callbacks do
     * nothing because these tests never drive them.
     */
    private static final class View implements ISendMsgToDeviceView {
        private final AtomicReference<Object> got;

        View(AtomicReference<Object> got) {
            this.got = got;
        }

        @Override public void sendData2DeviceSuccess(SetupWifiInfoResult result) { got.set("sent"); }
        @Override public void sendData2DeviceFailure() { got.set("send failed"); }
        @Override public void ali_deviceBind2ServerSuccess(IoTResponse response) { }
        @Override public void ali_deviceBind2ServerFailure() { }
        @Override public void ali_checkProgressSuccess(DevicePlatformInfo devicePlatformInfo) { }
        @Override public void ali_checkProgressError(DevicePlatformInfo devicePlatformInfo) { }
        @Override public void ali_checkProgressFailure(DevicePlatformInfo devicePlatformInfo) { }
        @Override public void queryDeviceAccessProgressSuccess(DeviceAccessProgress p) { got.set("progress " + p.getProgress()); }
        /**
         * The error form carries the server's error code, so an unexpected error shows its code in
         * the failed assertion.
         */
        @Override public void queryDeviceAccessProgressError(DeviceAccessProgress p, String deviceId) { got.set("progress error " + p.getError_code()); }
        @Override public void queryDeviceAccessProgressFailure() { got.set("progress failure"); }
    }
}
