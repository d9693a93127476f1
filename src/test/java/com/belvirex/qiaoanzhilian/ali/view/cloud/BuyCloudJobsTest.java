package com.belvirex.qiaoanzhilian.ali.view.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.router.Router;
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Job 65 (buy cloud storage): the buy button's route opens the server's H5 store; a WeChat pay link is handed to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class BuyCloudJobsTest {
    private static final String DEVICE = "CAMERA-BUY1";
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        com.belvirex.basic.util.ControlFunctionsHelp.init("", false, false, java.util.Collections.emptySet()); // the default build
        session = new StandInSession();
        session.signIn("13800000650");
        Map<String, Object> bind = new HashMap<>();
        bind.put("header", HeaderHelper.getV3Header2());
        bind.put("device_id", DEVICE);
        bind.put("operation", "0");
        session.post("v3/am/device_bind_unbind", new com.google.gson.Gson().toJson(bind));
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void job65_theStoreOpensFromTheBuyRouteAndWeChatPayIsHandedToWeChat() throws Exception {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        NewDeviceInfo device = new NewDeviceInfo(new DeviceInfo());
        device.setUId(DEVICE);
        device.setVasType("1");
        Router.toBuyCloudActivity(player, device, false);
        Intent store = null;
        for (int i = 0; i < 500 && store == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            store = shadowOf(player).getNextStartedActivity();
        }
        assertNotNull("the store did not open", store);
        assertEquals(CloudToH5Activity.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getStringExtra("page_url").contains("h5/vas?device_id=" + DEVICE + "&"));

        CloudToH5Activity h5 = Robolectric.buildActivity(CloudToH5Activity.class, store).setup().get();
        WebViewClient client = shadowOf(h5.mWebView).getWebViewClient();
        String pay = "weixin://wap/pay?prepayid=wx1";
        // WeChat not installed: the user is told so and nothing is started
        assertTrue(client.shouldOverrideUrlLoading(h5.mWebView, pay));
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(h5).getNextStartedActivity());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        assertTrue(client.shouldOverrideUrlLoading(h5.mWebView, pay));
        Intent handOver = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handOver.getAction());
        assertEquals(pay, handOver.getDataString());
    }
}
