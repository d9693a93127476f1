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
 * Jobs 66 and 69 where no screen reaches them (no auto-renew contract or AI package can be bought, so their screens never open):
 * the app's models against the stand-in server. The rest of these jobs run from the start in CloudJobsTest and CloudPlaybackJobsTest.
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
