package com.belvirex.biz_dm;

import static org.junit.Assert.assertEquals;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;
import com.belvirex.biz_dm.add_device.LanSearchPresenter;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.common.bean.base.SearchResult;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.device.StandInDevice;

/**
 * Wired device found by LAN search: the camera found on the LAN gives its platform record from its web
 * server at the address the search reported, the owner check says nobody has it, and the v1 bind adds it. A camera
 * another account has bound is reported as already bound, with its owner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class LanSearchAddTest {
    private StandInSession session;
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        // Points this static context at the Robolectric application for the presenter's code,
        // alongside the set-up StandInSession already does.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // startWeb starts the camera's web server; tearDown stops the camera before the API
        // server.
        device = new StandInDevice("JA-LAN0201", "JA-W1").startWeb();
    }

    @After
    public void tearDown() {
        device.stop();
        session.stop();
    }

    /**
     * Each call gets its own presenter and result holder, so a label left over from an earlier
     * step cannot satisfy the next await.
     */
    private static Object run(java.util.function.Consumer<LanSearchPresenter> call) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new LanSearchPresenter(new View(got)));
        return StandInSession.await(got);
    }

    @Test
    public void aCameraFoundOnTheLanIsIdentifiedCheckedAndBound() throws Exception {
        session.signIn("13800000501");
        // the LAN search reports the camera's address; its web server answers there
        SearchResult found = new SearchResult("JA-LAN0201", device.webBaseUrl().substring("http://".length()), 0, 1);
        assertEquals("info JA-LAN0201", run(p -> p.getDeviceInfo(found, 0)));
        // The "false" is the device_bound flag of the one owner entry: no account has bound the
        // camera yet.
        assertEquals("owners JA-LAN0201:false", run(p -> p.checkBelvirexDeviceOwner("JA-LAN0201")));
        // 200 is the error_no of the bind answer's header.
        assertEquals("bound 200", run(p -> p.deviceBind2Server("JA-LAN0201")));
        assertEquals(Collections.singletonList("JA-LAN0201"), session.listedDevices());
    }

    /**
     * One account binds the camera first; a second account then sees device_bound true, and its
     * own bind is refused with the first account's user id as owner.
     */
    @Test
    public void aCameraBoundByAnotherAccountIsReportedWithItsOwner() throws Exception {
        String owner = session.signIn("13800000502");
        assertEquals("bound 200", run(p -> p.deviceBind2Server("JA-LAN0201")));
        session.signIn("13800000503");
        assertEquals("owners JA-LAN0201:true", run(p -> p.checkBelvirexDeviceOwner("JA-LAN0201")));
        assertEquals("already bound by " + owner, run(p -> p.deviceBind2Server("JA-LAN0201")));
        // The refused bind adds nothing to the second account's list.
        assertEquals(Collections.emptyList(), session.listedDevices());
    }

    /**
     * Only the callbacks these steps can reach record a label; the rest are empty, so an
     * unexpected path leaves the holder null and await fails with "no answer".
     */
    private static final class View implements ILanSearchView {
        private final AtomicReference<Object> got;

        View(AtomicReference<Object> got) {
            this.got = got;
        }

        @Override public void getDeviceInfoError() { got.set("info error"); }
        @Override public void getDeviceInfoSuccess(GetDeviceIdBean b) { got.set("info " + b.getDevice_id()); }
        @Override public void deviceBind2ServerSuccess(BaseHeader h) { got.set("bound " + h.getError_no()); }
        @Override public void deviceBind2ServerFail(String msg) { got.set("bind failed " + msg); }
        @Override public void deviceBind2ServerError(BindDeviceBean.BodyInfoBean b) { got.set("already bound by " + b.getOwner_user_id()); }
        @Override public void getDeviceUidFailure() { }
        @Override public void getAliBindDeviceSuccess(IoTResponse r) { }
        @Override public void getAliBindDeviceFail(String msg) { }
        @Override public void getAliBindDeviceFail() { }
        @Override public void checkAliDeviceOwnerFail(String msg) { }
        @Override public void checkBelvirexDeviceOwnerFail(String msg) { got.set("owner check failed " + msg); }
        @Override public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> list) {
            StringBuilder sb = new StringBuilder("owners");
            // Each entry adds " id:bound", giving for example "owners JA-LAN0201:false" for one
            // unbound camera.
            for (QueryDeviceOwnerResponse.DeviceOwnerInfo i : list) sb.append(' ').append(i.getDevice_id()).append(':').append(i.getDevice_bound());
            got.set(sb.toString());
        }
        @Override public void checkDeviceOwnerTokenError() { got.set("token error"); }
        @Override public void getAliFilterBoundDeviceSuccess(List<DeviceInfo> a, List<DeviceInfo> b) { }
        @Override public void getAliFilterBoundDeviceFail() { }
        @Override public void checkALiDeviceOwnerSuccess(List<DeviceInfo> a, List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> b) { }
        @Override public void queryDeviceAccessProgressSuccess(DeviceAccessProgress p) { got.set("progress " + p.getProgress()); }
        @Override public void queryDeviceAccessProgressError(DeviceAccessProgress p, String deviceId) { }
        @Override public void queryDeviceAccessProgressFailure() { }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showError() { }
        @Override public void showErrorMsg(String msg) { }
    }
}
