package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 39: a doorbell's one-touch call, answered on the call screen, opens the live player in call mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class TouchCallJobsTest {

    @After
    public void tearDown() {
        MainPageHelper.getDeviceListData().clear();
    }

    @Test
    public void answeringAnS3DoorbellsCallOpensItsPlayerInCallMode() {
        com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo info = new com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo();
        info.setUId("JAP2P000000000003901");
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setBelvirex_info(new com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo());
        info.setBinocularLensType(4);   // S3
        NewDeviceInfo bell = new NewDeviceInfo(info);
        MainPageHelper.getDeviceListData().add(bell);
        // as NewMainBaseActivity.toTouchCallActivity opens the call screen
        Intent ring = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DoorbellOneTouchCallActivity.class)
                .putExtra("DEVICE_INFO", bell);
        DoorbellOneTouchCallActivity call = Robolectric.buildActivity(DoorbellOneTouchCallActivity.class, ring).setup().get();
        call.findViewById(R.id.iv_call_answer).performClick();
        Intent player = shadowOf(call).getNextStartedActivity();
        assertEquals(CameraLivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("JAP2P000000000003901", player.getStringExtra("deviceUid"));
        assertTrue(player.getBooleanExtra("isTouchInCall", false));
        assertTrue(call.isFinishing());
    }
}
