/*
 * Runs device settings through SettingCgiImpl against the HTTP server of a StandInDevice, pointing
 * CgiJsonUtil's base URL at that server before each test and back at the device host after. Each
 * call answers asynchronously through a callback. The test stores each answer in an
 * AtomicReference and polls it with await, which keeps draining the Robolectric main looper so
 * callbacks posted there run. The tests cover adding a preset, renaming it, and renaming an
 * unknown id. They also cover setting cruise and reading it back, and a stopped server answering
 * status -1.
 */
package com.belvirex.androidmysdk.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cgi.CgiJsonUtil;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsMultiResp;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsResp;
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetResp;
import com.belvirex.androidmysdk.setting.impl.SettingCgiImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.device.StandInDevice;

/** Local AP mode: a device setting over the device's CGI web server, set and read back from its state. */
@RunWith(RobolectricTestRunner.class)
public class SettingCgiTest {
    /**
     * A fresh one is started in setUp and stopped in tearDown; a test may stop it earlier.
     */
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        device = new StandInDevice("JA-CGI0002", "JA-B15").startWeb();
        // The base URL is static, so it is redirected here and restored in tearDown; without the
        // restore, later tests would keep calling a stopped server.
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        // The id and model given here match the StandInDevice started above, so settings address
        // that device.
        SettingCgiImpl.INSTANCE.initDeviceSetting(new MYDeviceInfo("JA-CGI0002", "yard", "admin123", "JA-B15"));
    }

    @After
    public void tearDown() {
        device.stop();
        CgiJsonUtil.setBaseUrl("http://" + CgiJsonUtil.DEVICE_HOST);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so callbacks posted to it are
     * delivered and sleeping 20 ms between rounds; if the reference is still null at the end it
     * fails with "no answer".
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }

    @Test
    public void presetIsAddedRenamedAndAnUnknownOneRefused() throws Exception {
        AtomicReference<AddPresetResp> added = new AtomicReference<>();
        SettingCgiImpl.INSTANCE.addPresetPoint(null, "door", added::set);
        AddPresetResp add = await(added);
        // Status 0 is success, and the answer echoes the name the device stored.
        assertEquals(0, add.status);
        assertEquals("door", add.getName());

        AtomicReference<ModifyPresetResp> renamed = new AtomicReference<>();
        SettingCgiImpl.INSTANCE.modifyPresetModel(add.getCoordinateID(), "gate", null, renamed::set);
        assertEquals("gate", await(renamed).getName());

        AtomicReference<ModifyPresetResp> unknown = new AtomicReference<>();
        // Adding 5 to the id just created gives an id the device does not hold, and such a rename
        // is answered with status 1.
        SettingCgiImpl.INSTANCE.modifyPresetModel(add.getCoordinateID() + 5, "none", null, unknown::set);
        assertEquals(1, await(unknown).status);
    }

    @Test
    public void cruiseSettingIsSetAndReadBack() throws Exception {
        CruiseSettingBean cruise = new CruiseSettingBean(1, 0, java.util.Arrays.asList(1, 3), "08:00", "18:00", "60", "10", 0);
        AtomicReference<CruiseSettingsResp> set = new AtomicReference<>();
        SettingCgiImpl.INSTANCE.setCruiseSettings(cruise, set::set);
        assertEquals(0, await(set).status);

        AtomicReference<CruiseSettingsMultiResp> read = new AtomicReference<>();
        SettingCgiImpl.INSTANCE.getCruiseSettings(read::set);
        // The stop time "18:00" passed in the bean comes back as the first cruise entry's stop
        // time.
        assertEquals("18:00", await(read).getCruise_setting().get(0).getStop_time());
    }

    @Test
    public void unreachableDeviceFailsTheSetting() throws Exception {
        // With the server stopped before the call, the request cannot reach the device. The
        // callback must then receive status -1 instead of never firing, in which case await would
        // fail after 10 seconds.
        device.stop();
        AtomicReference<CruiseSettingsResp> set = new AtomicReference<>();
        SettingCgiImpl.INSTANCE.setCruiseSettings(new CruiseSettingBean(1, 0, java.util.Arrays.asList(1), "08:00", "18:00", "60", "10", 0), set::set);
        assertEquals(-1, await(set).status);
    }
}
