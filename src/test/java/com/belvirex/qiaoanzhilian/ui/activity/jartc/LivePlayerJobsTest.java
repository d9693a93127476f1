package com.belvirex.qiaoanzhilian.ui.activity.jartc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

/**
 * Job 44 (and the Router of job 35): a 360-degree camera tapped on home goes through the Router to the panorama
 * player, which plays the stand-in camera's stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class LivePlayerJobsTest {
    static final String UID = "JAP2P000000000003501";
    private StandInSession session;
    private final StandInDevice device = new StandInDevice(UID, "JA-B15").startP2p("pw123456");

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800003501");
    }

    @After
    public void tearDown() {
        device.stop();
        session.stop();
        MainPageHelper.getDeviceListData().clear();
    }

    /** The device as the home list holds it (a Belvirex-platform camera with its P2P password). */
    public static NewDeviceInfo listed(String uid, String... features) {
        DeviceInfo info = new DeviceInfo();
        com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo b = new com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo();
        b.setDevice_model("JA-B15");
        b.setNick_name("hall");
        info.setBelvirex_info(b);
        java.util.Map<String, String> map = new java.util.HashMap<>();
        for (String f : features) map.put(f, "Y");
        if (features.length > 0) info.setDeviceFeatures(map);
        info.setUId(uid);
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setDevicePwd("pw123456");
        NewDeviceInfo d = new NewDeviceInfo(info);
        MainPageHelper.getDeviceListData().add(d);
        // as the device list does for each camera it lists
        com.belvirex.androidmysdk.live.help.P2pCameraManager.INSTANCE.addCameraMap(
                com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(d));
        return d;
    }

    /** Starts what the home screen's tap starts and returns the activity the Router opened. */
    static <T extends Activity> T open(Class<T> cls, java.util.function.Consumer<Activity> tap) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        tap.accept(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void aPanoramaCameraOpensThePanoramaPlayerWhichPlaysIt() throws Exception {
        NewDeviceInfo d = listed(UID, "degree360_panoramic");
        com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity a = open(
                com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity.class, home -> Router.toPlayerActivity(home, d, 1));
        android.view.View cover = ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        android.view.View loading = ((android.view.ViewGroup) cover).getChildAt(1);
        waitFor(() -> loading.getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, loading.getVisibility());
    }
}
