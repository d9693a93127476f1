package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.http.RequestUtils;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Jobs 66 and 67 through their screens: a trial package opens on its device from the trial screen, one that was never
 * paid is refused (putting bought packages on devices from Mine runs from the start in CloudJobsTest). Nothing is paid unless the test records it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class CloudPackageJobsTest {
    private static final String DEVICE = "CAMERA-PK01";
    private static final long DAY = 86_400_000L;
    private StandInSession session;
    private String userId;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        userId = session.signIn("13800000660");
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
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue("timed out", done_);
    }

    private String csDisplay() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(DEVICE));
        return RequestUtils.INSTANCE.createMainApi(VasApiV2.class).vasProvision(RequestUtils.INSTANCE.createRequestBody(params))
                .blockingFirst().getBody_info().getCs_prov_info().get(0).getCs_display();
    }

    private ProbationActivity trial(String subscribeId) {
        // as CardTicketExchangeModelImpl opens it for a trial card (mode 4)
        NewDeviceInfo device = new NewDeviceInfo(new DeviceInfo());
        device.setUId(DEVICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProbationActivity.class)
                .putExtra("dev_uid", DEVICE).putExtra("service_code", "CARD-1").putExtra("service_name", "7-day trial")
                .putExtra("service_expire_time", "2027-01-01").putExtra("subscribe_id", subscribeId)
                .putExtra("DEVICE_INFO", device).putExtra("card_type", 0).putExtra("service_expire_day", "7");
        ProbationActivity screen = Robolectric.buildActivity(ProbationActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_cloud_probation_confirm).performClick();
        return screen;
    }

    @Test
    public void job67_aTrialOpensOnlyWithAPackageThatWasPaid() throws Exception {
        ProbationActivity refused = trial("SUB-NEVER-PAID");
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(null, shadowOf(refused).getNextStartedActivity());
        assertEquals("UN_OPEN", csDisplay());

        session.server.recordPaidPackage(userId, "SUB-TRIAL", 7 * DAY);
        ProbationActivity opened = trial("SUB-TRIAL");
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(opened).getNextStartedActivity()) != null);
        assertEquals("OnRefresh", home[0].getStringExtra("OnRefresh"));
        assertEquals("OPEN", csDisplay());
    }

    @Test
    public void job66_68_withNoPackageNorDataCardMyPackagesShowsTheEmptyView() throws Exception {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), CloudStorageSetActivity.class)
                .putStringArrayListExtra("device_list", new ArrayList<>(Collections.singletonList(DEVICE)));
        CloudStorageSetActivity packages = Robolectric.buildActivity(CloudStorageSetActivity.class, mine).setup().get();
        View empty = packages.findViewById(R.id.rl_cloud_storage_error);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, packages.findViewById(R.id.cloud_device_list_network_error).getVisibility());
    }
}
