/*
 * Exercises the multi-screen service with two monitors. Devices are added until the monitors run
 * out, then one is removed and its monitor reused. The service is taken from the factory per test
 * instance and destroyed after the test. The listener records only removal callbacks, which are
 * compared with the removed device. Monitor lookups go through getMonitorInfo and
 * getMonitorChannel, which return null and -1 for a monitor that holds no device.
 */
package com.belvirex.androidmysdk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.PtzPosition;
import com.belvirex.androidmysdk.live.iface.FourCameraServiceInterface;
import com.belvirex.androidmysdk.live.listener.FourCameraEventListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Multi-screen view: each device takes a free monitor; with none free it is not added. */
@RunWith(RobolectricTestRunner.class)
public class FourCameraServiceTest {
    private final FourCameraServiceInterface service = LiveServiceFactory.getFourCameraService();

    @After
    public void tearDown() {
        service.destroy();
    }

    private static MYDeviceInfo device(String id) {
        // Every device shares the same password and model; only the id, also used as its name,
        // differs. removeDevice below receives a fresh MYDeviceInfo with the same id and still
        // frees the monitor.
        return new MYDeviceInfo(id, id, "pw", "JA-B15");
    }

    @Test
    public void devicesTakeFreeMonitorsAndARemovedOneFreesIt() {
        MYVideoMonitor first = new MYVideoMonitor(RuntimeEnvironment.getApplication(), null);
        MYVideoMonitor second = new MYVideoMonitor(RuntimeEnvironment.getApplication(), null);
        service.setFourMonitors(Arrays.asList(first, second));
        List<String> removed = new ArrayList<>();
        service.setFourCameraEventListener(new FourCameraEventListener() {
            @Override public void onSoundEnable(MYDeviceInfo data, boolean enable) { }
            @Override public void onPtzPositionResult(MYDeviceInfo data, MYVideoMonitor view, PtzPosition ptzPosition) { }
            @Override public void onMonitorLoading(MYDeviceInfo data, MYVideoMonitor view) { }
            @Override public void onMonitorReady(MYDeviceInfo data, MYVideoMonitor view) { }
            @Override public void onMonitorRemove(MYDeviceInfo data, MYVideoMonitor view) { removed.add(data.getDeviceId()); }
            @Override public void onMonitorTimeout(MYDeviceInfo data, MYVideoMonitor view) { }
        });

        // Two monitors take two devices in order, CAM-A on first and CAM-B on second. The third
        // add returns false because no monitor is free.
        assertTrue(service.addDevice(device("CAM-A")));
        assertTrue(service.addDevice(device("CAM-B")));
        assertFalse(service.addDevice(device("CAM-C")));
        assertEquals("CAM-B", service.getMonitorInfo(second).getDeviceId());
        // Channel 0 is expected even on the second monitor, so the channel is not the monitor's
        // index in the list.
        assertEquals(0, service.getMonitorChannel(second));

        // Removal fires onMonitorRemove once with the device id and frees the first monitor, which
        // then reports null info and channel -1.
        service.removeDevice(device("CAM-A"));
        assertEquals(Arrays.asList("CAM-A"), removed);
        assertNull(service.getMonitorInfo(first));
        assertEquals(-1, service.getMonitorChannel(first));
        // CAM-C, refused before, now takes the freed first monitor.
        assertTrue(service.addDevice(device("CAM-C")));
        assertEquals("CAM-C", service.getMonitorInfo(first).getDeviceId());
    }
}
