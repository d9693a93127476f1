package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.bean.AiAudioTranscriptionFindDeviceResponse;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.CloudStorageView;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.ProbationModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudDevicePresenterControl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay.AutoPayViewModel;
import com.belvirex.sdk.http.RequestUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Jobs 43, 66, 67, 69 (cloud storage and other paid features): the app's presenters and models against the stand-in server, where nothing is
 * paid unless a test records a purchase (StandInServer.recordPaidPackage).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class CloudStorageJobsTest {
    private static final String DEVICE = "CAMERA-CS01";
    private static final long DAY = 86_400_000L;

    private StandInSession session;
    private String userId;
    /** Every view callback: the method name followed by its arguments. */
    private final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        userId = session.signIn("13800000430");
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

    @SuppressWarnings("unchecked")
    private <T> T view(Class<?>... types) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), types, (p, m, args) -> {
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = m.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            calls.add(call);
            return null;
        });
    }

    private Object[] next() throws InterruptedException {
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object[] call = calls.poll();
        assertTrue("no answer", call != null);
        return call;
    }

    private String csDisplay() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(DEVICE));
        return RequestUtils.INSTANCE.createMainApi(VasApiV2.class).vasProvision(RequestUtils.INSTANCE.createRequestBody(params))
                .blockingFirst().getBody_info().getCs_prov_info().get(0).getCs_display();
    }

    private Object[] bindPackage(String subscribeId) throws InterruptedException {
        new ProbationModelImpl().onBindDevice(subscribeId, "device-token", DEVICE, view(ProbationModel.OnBindResultCallback.class));
        return next();
    }

    @Test
    public void job67_aPackageBindsOnlyWhenItWasPaidAndIsStillValid() throws Exception {
        // never paid: refused, the device stays without cloud storage
        assertEquals("onBindResultOther", bindPackage("SUB-UNPAID")[0]);
        assertEquals("UN_OPEN", csDisplay());
        // paid but run out: refused as well
        session.server.recordPaidPackage(userId, "SUB-OLD", -DAY);
        assertEquals("onBindResultOther", bindPackage("SUB-OLD")[0]);
        assertEquals("UN_OPEN", csDisplay());
        // paid and valid: bound, and the device's cloud storage reads open
        session.server.recordPaidPackage(userId, "SUB-30D", 30 * DAY);
        assertEquals("onBindSuccess", bindPackage("SUB-30D")[0]);
        assertEquals("OPEN", csDisplay());
    }

    @Test
    public void job66_thePackageListShowsWhatTheUserHolds() throws Exception {
        CloudStoragePresenterImpl presenter = new CloudStoragePresenterImpl(view(CloudStorageView.class), Collections.singletonList(DEVICE));
        presenter.setListViewData(null);
        Object[] empty = next();
        assertEquals("onInitDataSuccess", empty[0]);
        assertTrue(((List<?>) empty[1]).isEmpty());
        assertEquals(false, empty[2]);

        session.server.recordPaidPackage(userId, "SUB-A", 30 * DAY);
        session.server.recordPaidPackage(userId, "SUB-B", -DAY);
        bindPackage("SUB-A");
        presenter.setListViewData(null);
        List<VasListResponse.VasPackageInfo> list = (List<VasListResponse.VasPackageInfo>) next()[1];
        assertEquals(2, list.size());
        assertEquals(DEVICE, list.get(0).getDevice_id());
        assertEquals("1", list.get(0).getStatus());
        assertEquals("3", list.get(1).getStatus());
    }

    @Test
    public void job66_unbindingTakesCloudStorageOffTheDevice() throws Exception {
        session.server.recordPaidPackage(userId, "SUB-U", 30 * DAY);
        bindPackage("SUB-U");
        MyCloudStoragePkgPresenterImpl presenter = new MyCloudStoragePkgPresenterImpl(
                view(MyCloudStoragePkgPresenterImpl.CloudStoragePkgUnbindCallBack.class), null, null, null, null, null);
        presenter.cloudStoragePkgUnbindDevice(DEVICE);
        Object[] ok = next();
        assertEquals("cloudStoragePkgUnbindSuccess", ok[0]);
        assertEquals(DEVICE, ok[1]);
        assertEquals("UN_OPEN", csDisplay());
        // nothing left to unbind
        presenter.cloudStoragePkgUnbindDevice(DEVICE);
        assertEquals("cloudStoragePkgUnbindFail", next()[0]);
    }

    @Test
    public void job66_devicesToAssignAPackageToAreTheUsersDevices() throws Exception {
        new CloudDevicePresenterImpl(view(CloudDevicePresenterControl.CloudDeviceView.class))
                .queryPkgBindDeviceList("1", false, false, DEVICE, null, "");
        Object[] call = next();
        assertEquals("getBindDeviceListSuccess", call[0]);
        List<CloudComboResponse.DataBean.RowsBean> rows = ((CloudComboResponse.DataBean) call[1]).getRows();
        assertEquals(1, rows.size());
        assertEquals(DEVICE, rows.get(0).getDeviceId());
    }

    @Test
    public void job66_noAutoRenewContractIsSigned() throws Exception {
        AutoPayViewModel model = new AutoPayViewModel();
        model.userAgreementQuery();
        for (int i = 0; i < 500 && model.getSignBeanLiveData().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(model.getSignBeanLiveData().getValue().isEmpty());
    }

    @Test
    public void job43_backingUpNeedsOpenCloudStorageThenTheVideoIsListed() throws Exception {
        session.server.recordCloudVideo(DEVICE, "EV-1", "2026-12-17", "09:15:00", new java.util.LinkedHashMap<>());   // the camera's recording
        BackupCsData event = new BackupCsData();
        event.setEvent_id("EV-1");
        event.setDate("2026-12-17");
        event.setImage_url("http://127.0.0.1/ev1.jpg");
        BackupCsVideoPresenterImpl backup = new BackupCsVideoPresenterImpl(view(BackupCsVideoView.class));
        backup.backupCsVideo(DEVICE, event);
        Object[] refused = next();
        assertEquals("backupError", refused[0]);
        assertEquals("E_008_031", refused[1]);

        session.server.recordPaidPackage(userId, "SUB-BK", 30 * DAY);
        bindPackage("SUB-BK");
        backup.backupCsVideo(DEVICE, event);
        assertEquals("backupSucess", next()[0]);

        NewDeviceInfo device = new NewDeviceInfo(new com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo());
        device.setUId(DEVICE);
        new GetBackupCsVideoListPresenterImpl(view(GetBackupCloudVideoListView.class)).getBackupCsVideoList(device, 10, 1);
        Object[] listed = next();
        assertEquals("getBackupListSuccess", listed[0]);
        List<GetBackupVideoListResponse.EventImageInfo> images = (List<GetBackupVideoListResponse.EventImageInfo>) listed[1];
        assertEquals(1, images.size());
        assertEquals("EV-1", images.get(0).getEvent_id());
    }

    @Test
    public void job69_transcriptionAndCallAlertStayUnboughtUntilPaid() throws Exception {
        new CloudDevicePresenterImpl(view(CloudDevicePresenterControl.CloudDeviceView.class))
                .queryAiAudioTranscriptionPkgBindDeviceList(true, "4", DEVICE);
        Object[] call = next();
        assertEquals("getAiAudioTranscriptionBindDeviceListSuccess", call[0]);
        List<AiAudioTranscriptionFindDeviceResponse.RowsBean> rows = (List<AiAudioTranscriptionFindDeviceResponse.RowsBean>) call[1];
        assertEquals(DEVICE, rows.get(0).getDevice_id());
        assertEquals(0, rows.get(0).getAiTransPkgInfo().getPkgStatus());
        // a TweCall package that was never bought cannot be taken off the device
        new MyCloudStoragePkgPresenterImpl(null, null, null, null,
                view(MyCloudStoragePkgPresenterImpl.TweCallUnbindCallBack.class), null).tweCallUnbind(DEVICE, "SUB-NONE", "PKG-NONE");
        assertEquals("tweCallUnbindFail", next()[0]);
    }
}
