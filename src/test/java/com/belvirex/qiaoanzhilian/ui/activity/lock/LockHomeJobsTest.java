package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.play.LegacyPlayerJobsTest;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 71 (lock home): the device list routes a lock to its home screen, which shows the lock. */
@RunWith(RobolectricTestRunner.class)
public class LockHomeJobsTest {

    @After
    public void tearDown() {
        MainPageHelper.getDeviceListData().clear();
    }

    @Test
    public void job71_aListedLockOpensItsHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsManager.init(app);
        AppUtil.init(app);
        // lens type 16: a lock
        NewDeviceInfo lock = LegacyPlayerJobsTest.listed("{\"uid\":\"L1\",\"solution\":\"belvirex\","
                + "\"binocularLensType\":16,\"belvirex_info\":{\"is_online\":\"true\",\"nick_name\":\"Front door\"}}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.toPlayerActivity(home, lock);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LockDetailActivity.class.getName(), opened.getComponent().getClassName());

        LockDetailActivity screen = Robolectric.buildActivity(LockDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Front door", ((TextView) screen.findViewById(R.id.lock_title_name)).getText().toString());
    }
}
