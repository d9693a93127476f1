package com.belvirex.qiaoanzhilian.ali.view.setting.twecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Job 69 (TweCall): the buy screen shows the call alert not opened and opens the store only once the terms are agreed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class TweCallJobsTest {
    private static final String DEVICE = "CAMERA-TC01";
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800000690");
        com.belvirex.lib_common_ui.toast.ToastUtil.init(RuntimeEnvironment.getApplication());
        Map<String, Object> bind = new HashMap<>();
        bind.put("header", HeaderHelper.getV3Header2());
        bind.put("device_id", DEVICE);
        bind.put("operation", "0");
        session.post("v3/am/device_bind_unbind", new Gson().toJson(bind));
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean done_ = false;
        for (int i = 0; i < 500 && !(done_ = done.getAsBoolean()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done_);
    }

    @Test
    public void job69_theCallAlertIsNotOpenAndTheStoreOpensOnceTheTermsAreAgreed() throws Exception {
        NewDeviceInfo device = new NewDeviceInfo(new DeviceInfo());
        device.setUId(DEVICE);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        Router.toBuyTweCallActivity(settings, device, false);
        TweCallBuyActivity buy = Robolectric.buildActivity(TweCallBuyActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView state = buy.findViewById(R.id.textView3);
        waitFor(() -> buy.getString(R.string.twecall_not_open).contentEquals(state.getText()));

        buy.findViewById(R.id.tv_buy_twecall_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(buy).getNextStartedActivity());

        buy.findViewById(R.id.agree_switch_view).performClick();
        buy.findViewById(R.id.tv_buy_twecall_confirm).performClick();
        Intent[] store = new Intent[1];
        waitFor(() -> (store[0] = shadowOf(buy).getNextStartedActivity()) != null);
        assertEquals(CloudToH5Activity.class.getName(), store[0].getComponent().getClassName());
    }
}
