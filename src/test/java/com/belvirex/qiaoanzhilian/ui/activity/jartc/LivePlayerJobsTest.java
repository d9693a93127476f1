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
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

/**
 * Jobs 35, 41 and 44: a camera tapped on home goes through the Router to its player (panorama or the live player),
 * which plays the stand-in camera's stream; the live player's card-playback button opens the day's card recordings.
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

    /** Opens the live player as a tap on the listed camera does and waits until it plays. */
    static CameraLivePlayerActivity playLive(NewDeviceInfo d) throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.belvirex.lib_common_ui.toast.ToastUtil.init(app);
        com.belvirex.common.config.PathConfig.init(app, "live", "shots");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        CameraLivePlayerActivity a = open(CameraLivePlayerActivity.class, home -> Router.toPlayerActivity(home, d, 1));
        waitFor(() -> a.binding.getLiveEnable());
        assertTrue(a.binding.getLiveEnable());
        return a;
    }

    @Test
    public void job35_aCameraTappedOnHomePlaysInTheLivePlayerAndItsSnapshotIsSaved() throws Exception {
        CameraLivePlayerActivity a = playLive(listed(UID));
        java.io.File dir = new java.io.File(com.belvirex.common.config.PathConfig.CAPTURE);
        a.binding.controlPanel.findViewById(R.id.iv_capture).performClick();
        waitFor(() -> dir.list() != null && dir.list().length > 0);
        assertEquals(1, dir.list().length);
    }

    @Test
    public void job41_theCardPlaybackButtonPlaysTheDaysRecordingFromTheCard() throws Exception {
        String today = com.belvirex.utils.date.DateUtil.getDateStr(java.util.Calendar.getInstance(), "-", "-", "");
        long zero = com.belvirex.androidmysdk.live.help.PlayBackHelp.INSTANCE.getZeroTimestamp(today);
        device.sdCard(32768, 16384).recording(zero + 3600, zero + 4200);
        CameraLivePlayerActivity a = playLive(listed(UID));
        a.binding.viewBottom.findViewById(R.id.tv_card_playback).performClick();
        CameraSdCardPlaybackActivity sd = Robolectric.buildActivity(CameraSdCardPlaybackActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        android.view.View ruler = sd.findViewById(R.id.timeRuleViewPort);
        waitFor(() -> ((com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) ruler).getCurrentTime() == 4200);
        for (int[] touch : new int[][]{{0, 500}, {2, 550}, {1, 550}}) {   // drag the day's axis 50 px back, into the recording
            ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, touch[0], touch[1], 10, 0));
        }
        waitFor(() -> sd.getMPlaybackState() == 1);
        com.belvirex.androidmysdk.live.bean.PlaybackBean rec = sd.binding.rlTimeAxis.getPlaybackBeanList().get(0);
        assertEquals(Arrays.asList(3600L, 4200L), Arrays.asList(rec.getStartTime(), rec.getEndTime()));
        assertEquals(1, sd.getMPlaybackState());
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus.VideoType.PLAYBACK, sd.getMVideoType());
    }
}
