package com.belvirex.biz_vas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** 4G data card: the players' flow-card query and the free-package claim, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class FlowCardPresenterTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800000301");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Records either the whole response or the error code, so a test can tell success from failure
     * by the type of the value.
     */
    private Object query() throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        new QueryFlowPkgPresenterImpl(new QueryFlowPkgView() {
            @Override
            public void querySuccess(QueryFlowPkgResponese response) {
                got.set(response);
            }

            @Override
            public void queryFail(String errorCode) {
                got.set(errorCode);
            }
        }).queryFlowPkg("CAMERA-0301", "89860000000000000301", 1);
        return StandInSession.await(got);
    }

    @Test
    public void aSimTheCarrierNeverIssuedIsRefusedWithTheServersCode() throws Exception {
        // the players keep polling on a failure; only the token code would send the user to sign in
        Object refused = query();
        // The message shows the value itself if it is a response or the token code.
        assertTrue(String.valueOf(refused), refused instanceof String && !"E_000_003".equals(refused));
    }

    @Test
    public void anExpiredSessionReachesTheViewAsTheTokenCode() throws Exception {
        // Same user id with the token "stale", so the server answers with the token code.
        AccountManager.saveUserIdAndToken("CN", AccountManager.getUserId(), "stale", "13800000301");
        // the players send the user to sign in again on exactly this code
        assertEquals("E_000_003", query());
    }

    @Test
    public void claimingAPackageThatIsNotThereShowsTheServersReason() throws Exception {
        // The claim needs only the device's uid; the wrapped DeviceInfo is otherwise empty.
        NewDeviceInfo device = new NewDeviceInfo(new DeviceInfo());
        device.setUId("CAMERA-0301");
        AtomicReference<Object> got = new AtomicReference<>();
        new ClaimFlowPkgPresenterImpl(new ClaimFlowPkgView() {
            @Override
            public void claimSuccess(NewDeviceInfo d) {
                got.set(d);
            }

            @Override
            public void claimFail(String errorMsg) {
                got.set("fail:" + errorMsg);
            }
        }).claimFlowPkg(device);
        Object result = StandInSession.await(got);
        // not empty (that would read as "network error") and not the token code (that would send to sign-in)
        assertTrue(String.valueOf(result), result instanceof String && ((String) result).length() > "fail:".length()
                && !"fail:E_000_003".equals(result));
    }
}
