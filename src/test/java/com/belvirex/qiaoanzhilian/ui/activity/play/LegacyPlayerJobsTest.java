package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.AppUtil;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 36 (legacy live players): a power-saving device the list has online is played, not shown "unavailable". */
@RunWith(RobolectricTestRunner.class)
public class LegacyPlayerJobsTest {

    /** A device row as the device list keeps it (JSON as the server sends it). */
    public static NewDeviceInfo listed(String json) {
        NewDeviceInfo d = new NewDeviceInfo(new Gson().fromJson(json, DeviceInfo.class));
        MainPageHelper.getDeviceListData().add(d);
        return d;
    }

    @After
    public void tearDown() {
        MainPageHelper.getDeviceListData().clear();
    }

    @Test
    public void job36_anOnlinePowerSavingDeviceHidesTheUnavailablePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsManager.init(app);
        AppUtil.init(app);
        // lens type 24: the newer low-power camera; power_saving_mode 1 makes the player ask the list whether it is up
        listed("{\"uid\":\"P1\",\"solution\":\"belvirex\",\"binocularLensType\":24,"
                + "\"belvirex_info\":{\"is_online\":\"true\",\"properties\":{\"power_saving_mode\":\"1\"}}}");
        Intent intent = new Intent(app, CameraPlayerNewActivity.class);
        intent.putExtra("DEVICE_ID", "P1"); // as NewVideoCallPlayActivity passes it
        CameraPlayerNewActivity screen = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the wake button asks the device list whether the device is up before it reconnects
        screen.findViewById(com.belvirex.qiaoanzhilian.R.id.wake_device_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Method ui = CameraPlayerNewActivity.class.getDeclaredMethod("setDeviceStatusUI");
        ui.setAccessible(true);
        ui.invoke(screen);
        assertEquals(View.GONE, screen.findViewById(com.belvirex.qiaoanzhilian.R.id.lin_live_unavailable).getVisibility());
    }
}
