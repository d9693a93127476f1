package com.belvirex.biz_vas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs 65 / 66 (cloud storage): a newly bound device's cloud storage reads "not opened" by the
 * app's own rule (CSDisplay), and opening a package that was never paid for is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class CloudStorageStatusTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800000401");
        Map<String, Object> bind = new HashMap<>();
        bind.put("header", HeaderHelper.getV3Header2());
        bind.put("device_id", "CAMERA-0401");
        bind.put("operation", "0");
        session.post("v3/am/device_bind_unbind", new com.google.gson.Gson().toJson(bind));
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void aNewDevicesCloudStorageIsNotOpened() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header("CAMERA-0401"));
        CsProvInfoBean info = RequestUtils.INSTANCE.createMainApi(VasApiV2.class)
                .vasProvision(RequestUtils.INSTANCE.createRequestBody(params)).blockingFirst()
                .getBody_info().getCs_prov_info().get(0);
        assertTrue(CSDisplay.vasNotOpened(info.getCs_display()));
        assertTrue(CSDisplay.vasNotOpenedOrExpired(info.getCs_display()));
        // the purchase flow (VasProvisionModelImpl) offers the "open" page for this guide
        assertTrue(com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation.firstOpened(info.getCs_buy_guide()));
    }

    @Test
    public void openingAnUnpaidPackageIsRefused() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        new GetOneUnusedPkgPresenterImpl().vasOpenV2("CAMERA-0401", "no-such-subscription", false,
                new GetOneUnusedPkgPresenterImpl.SimpleGetOneUnusedPkgCallBack() {
                    @Override
                    public void onBindSuccess(String desc) {
                        got.set("opened");
                    }

                    @Override
                    public void onBindFailed() {
                        got.set("failed");
                    }

                    @Override
                    public void onBindResultOther(String errormessage) {
                        got.set("refused");
                    }

                    @Override
                    public void onTokenError() {
                        got.set("token");
                    }
                });
        assertEquals("refused", StandInSession.await(got));
    }

    @Test
    public void keepingACloudVideoNeedsOpenedCloudStorage() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        com.belvirex.common.bean.cloud.BackupCsData video = new com.belvirex.common.bean.cloud.BackupCsData();
        video.setEvent_id("EVENT-1");
        new com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl(new com.belvirex.biz_vas.cloud_storage.BackupCsVideoView() {
            @Override
            public void backupSucess() {
                got.set("kept");
            }

            @Override
            public void backupError(String code) {
                got.set(code);
            }

            @Override
            public void backupFail() {
                got.set("no answer");
            }

            @Override
            public void cancelCollectionSuccess(java.util.List<com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse.EventResult> eventResults) {
            }

            @Override
            public void cancelCollectionError(String code) {
            }

            @Override
            public void cancelCollectionFail() {
            }
        }).backupCsVideo("CAMERA-0401", video);
        // the players show "cloud storage not opened or expired, renew" for this code
        assertEquals("E_008_031", StandInSession.await(got));
    }
}
