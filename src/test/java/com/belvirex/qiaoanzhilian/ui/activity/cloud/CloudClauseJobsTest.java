package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/** The cloud-storage clause page loads the agreement URL the server names only when it passes the domain check (H5Helper.verify). */
@RunWith(RobolectricTestRunner.class)
public class CloudClauseJobsTest {
    private StandInSession s;

    @Before
    public void setUp() throws Exception {
        s = new StandInSession();
        s.signIn("13800000120");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Runs the main looper (the server answering meanwhile) until the value shows, or gives null. */
    private static <T> T until(Supplier<T> what) throws InterruptedException {
        T got = null;
        for (int i = 0; i < 200 && got == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            got = what.get();
        }
        return got;
    }

    @Test
    public void onlyAVerifiedClauseUrlLoads() throws Exception {
        CloudCauseActivity page = Robolectric.buildActivity(CloudCauseActivity.class).setup().get();
        WebView web = page.findViewById(R.id.webview);
        s.server.appSettings.put("protocolUrl.3", "https://elsewhere.test/clause");
        page.getServiceProtocolurl();
        assertNotNull("no warning", until(ShadowDialog::getLatestDialog));
        assertNull(shadowOf(web).getLastLoadedUrl());

        s.server.appSettings.put("protocolUrl.3", "https://pay.vendor-cloud.example/clause");
        page.getServiceProtocolurl();
        assertEquals("https://pay.vendor-cloud.example/clause", until(() -> shadowOf(web).getLastLoadedUrl()));
    }
}
