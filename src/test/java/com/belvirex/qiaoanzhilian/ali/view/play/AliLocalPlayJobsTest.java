/*
 * These tests drive AliLocalPlayerWrapper against a device reached on its own AP. Before each test
 * a StandInDevice web server starts, and CgiJsonUtil's base URL and 9898 port are pointed at it.
 * Each lens command is then seen in the moves the device records. tearDown puts CgiJsonUtil back
 * to its default host and port, so no later test is sent to the stopped device.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cgi.CgiJsonUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

/**
 * On an Ali device reached on its own AP (local mode): the player's wrapper turns the lens through the device's
 * web server (the player itself: AddDeviceJobsTest's local connection).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class AliLocalPlayJobsTest {
    private StandInDevice device;
    private final AliLocalPlayerWrapper wrapper = new AliLocalPlayerWrapper();

    @Before
    public void setUp() throws Exception {
        // The application context and shared preferences are set up before the device starts and
        // the wrapper is driven.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        device = new StandInDevice("JA-AP3801", "JA-B15").startWeb();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        CgiJsonUtil.setPort9898(device.web9898Port());
    }

    @After
    public void tearDown() {
        device.stop();
        // Restores both the host and the 9898 port, because setUp changed both.
        CgiJsonUtil.setBaseUrl("http://" + CgiJsonUtil.DEVICE_HOST);
        CgiJsonUtil.setPort9898(CgiJsonUtil.DEVICE_PORT_9898);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, running the main looper's pending tasks and then sleeping 10 ms,
        // so it gives up after roughly 5 s plus idle time. It returns quietly on timeout, and the
        // test's final assertion is what reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aDirectionTurnsTheLensAndAnythingElseStopsIt() throws Exception {
        wrapper.ptzActionControl(com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView.PTZ_LEFT, 1);
        await(() -> device.ptzMoves().size() == 1);
        wrapper.ptzActionControl(com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView.PTZ_DOWN, 1);
        await(() -> device.ptzMoves().size() == 2);
        // -1 is neither PTZ_LEFT nor PTZ_DOWN, so the device records "stop".
        wrapper.ptzActionControl(-1, 1);
        await(() -> device.ptzMoves().size() == 3);
        assertEquals(Arrays.asList("left", "down", "stop"), device.ptzMoves());
    }
}
