package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.LegacyPlayerJobsTest;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 41 (legacy SD playback): the speed button offers the device's fast-forward multiples. */
@RunWith(RobolectricTestRunner.class)
public class GunBallSdPlaybackJobsTest {

    @After
    public void tearDown() {
        MainPageHelper.getDeviceListData().clear();
    }

    @Test
    public void job41_theSpeedButtonOffersTheMultiplesTheDeviceLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsManager.init(app);
        AppUtil.init(app);
        NewDeviceInfo d = LegacyPlayerJobsTest.listed("{\"uid\":\"G1\",\"solution\":\"belvirex\",\"binocularLensType\":5,"
                + "\"deviceFeatures\":{\"playback_fast_forward\":\"16X|4X\"},\"belvirex_info\":{\"is_online\":\"true\"}}");
        Intent intent = new Intent(app, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", d); // as GunBallCameraPlayerNewActivity.cardClick passes it
        intent.putExtra("gotoAp", false);
        GunBallSdPlaybackNewActivity screen = Robolectric.buildActivity(GunBallSdPlaybackNewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.layout_multiple).performClick();
        java.lang.reflect.Field f = GunBallSdPlaybackNewActivity.class.getDeclaredField("selectMultiplyPopup");
        f.setAccessible(true);
        SelectMultiplyPopup popup = (SelectMultiplyPopup) f.get(screen);
        java.lang.reflect.Field values = popup.getClass().getSuperclass().getDeclaredField("values");
        values.setAccessible(true);
        assertEquals(Arrays.asList(16, 4, 1), values.get(popup));
    }
}
