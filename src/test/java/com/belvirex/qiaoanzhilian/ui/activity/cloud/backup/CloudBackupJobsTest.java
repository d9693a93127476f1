package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Job 43 (permanent backups): Mine's backup screen lists the device holding a backup; a tap opens its video grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class CloudBackupJobsTest {
    private static final String DEVICE = "CAMERA-BK01";
    private StandInSession session;
    private String userId;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        userId = session.signIn("13800000431");
        com.belvirex.lib_common_ui.toast.ToastUtil.init(org.robolectric.RuntimeEnvironment.getApplication());
        session.post("v3/am/device_bind_unbind", json("device_id", DEVICE, "operation", "0"));
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static String json(String... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("header", HeaderHelper.getV2Header(DEVICE));
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return new Gson().toJson(m);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean done_ = false;
        for (int i = 0; i < 500 && !(done_ = done.getAsBoolean()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done_);
    }

    private static View firstRow(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }

    @Test
    public void job43_theBackedUpVideoIsReachedFromTheBackupScreen() throws Exception {
        session.server.recordPaidPackage(userId, "SUB-BK", 30 * 86_400_000L);
        session.post("v2/pay/vas_open", json("subscribe_id", "SUB-BK", "device_token", "t"));
        session.server.recordCloudVideo(DEVICE, "EV-1", "2026-12-17", "09:15:00", new java.util.LinkedHashMap<>());
        session.post("v3/cs/backup_cs_video", json("event_id", "EV-1", "image_url", "http://127.0.0.1/ev1.jpg", "date", "2026-12-17"));

        CloudVideoBackupDeviceListActivity devices = Robolectric.buildActivity(CloudVideoBackupDeviceListActivity.class).setup().get();
        RecyclerView rows = devices.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = firstRow(rows);
        assertEquals(DEVICE, ((android.widget.TextView) row.findViewById(R.id.tv_token)).getText().toString());
        row.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(devices).getNextStartedActivity()) != null);

        BackupCloudVideoListActivity grid = Robolectric.buildActivity(BackupCloudVideoListActivity.class, next[0]).setup().get();
        assertEquals(2, grid.adapter.getItemCount());
        assertEquals("EV-1", ((GetBackupVideoListResponse.EventImageInfo) grid.adapter.items.get(1)).getEvent_id());
        assertNotNull(firstRow(grid.findViewById(R.id.rv_backup_list)));
    }
}
