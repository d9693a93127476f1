package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboDetailsViewModel;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboExpiredFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboUseFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.bean.ExternalServerUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/**
 * Job 19, the intelligent tab: the store lists the algorithm packages on sale with their products, the user owns
 * none, and installing one that was not bought is refused (the AI entitlement stays in force).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntelligentTabTest.App.class)
public class IntelligentTabTest {
    public static class App extends BasicApplication {
    }

    private StandInServer server;
    private String userId;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        MYNetworkService.INSTANCE.initialize(RuntimeEnvironment.getApplication(), false, 15, false, null,
                new ExternalServerUrls(server.baseUrl(), null, null, false));
        String account = "13800000019";
        post("v4/am/get_verify_code", "{\"phone_no\":\"" + account + "\"}");
        post("v5/am/register", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\",\"verify_code\":\"" + server.verifyCode(account) + "\"}");
        JsonObject body = post("v5/am/login", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\"}").getAsJsonObject("body");
        userId = body.get("user_id").getAsString();
        token = body.get("token").getAsString();
        AccountManager.saveUserIdAndToken("86", userId, token, account);
        post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + userId + "\",\"token\":\"" + token
                + "\",\"device_list\":\"CAMAI0001\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Hall\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /** A view of the tab's presenters that records the first answer. */
    private static class View implements HomeIntelligentPresenterControl.IntelligentView, IntelligentPresenterControl.IntelligentView {
        final AtomicReference<Object> got = new AtomicReference<>();

        @Override
        public void getIntelligentHomeDataSuccess(HomeIntelligentResponse response) {
            got.set(response);
        }

        @Override
        public void getIntelligentHomeDataFail() {
            got.compareAndSet(null, "fail");
        }

        @Override
        public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse response) {
            got.set(response);
        }

        @Override
        public void getCheckAiInstallFail(String cmd, String iotId, String errorCode) {
            got.set("refused " + cmd);
        }

        @Override
        public void getUpdateInstallResultSuccess() {
            got.set("updated");
        }

        @Override
        public void getUpdateInstallResultFail() {
            got.set("update failed");
        }

        @Override
        public void getMineIntelligentSuccess(MineIntelligentResponse response) {
            got.set(response);
        }

        @Override
        public void getMineIntelligentFail() {
            got.compareAndSet(null, "fail");
        }

        @Override
        public void showErrMessage(Throwable e) {
        }

        @Override
        public void judgeToken(String rc) {
            got.compareAndSet(null, "token " + rc);
        }
    }

    /** A view of the algorithm-settings presenter that records the first answer. */
    private static class SettingView implements AlgorithmSettingPresenterControl.AlgorithmSettingView {
        final AtomicReference<Object> got = new AtomicReference<>();

        public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse r) {
            got.set(r);
        }

        public void getIntelligentSettingInfoFail(String errorMessage) {
            got.set("no settings: " + errorMessage);
        }

        public void getInstallIntelligentSuccess(AlgorithmInstallResponse r) {
            got.set(r);
        }

        public void getInstallIntelligentFail() {
            got.set("fail");
        }

        public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse r) {
            got.set(r);
        }

        public void getRecommendIntelligentFail() {
            got.set("fail");
        }

        public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse r) {
            got.set(r);
        }

        public void getRequestExtendValidity(ExtendValidityResponse r) {
            got.set(r);
        }

        public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse r) {
            got.set(r.getOnline_flag());
        }

        public void getDeviceIsOnlineFail() {
            got.set("fail");
        }

        public void getDeleteIntelligent(String deviceSn) {
            got.set("deleted " + deviceSn);
        }

        public void showErrMessage(Throwable e) {
        }

        public void judgeToken(String rc) {
        }
    }

    private Object settings(java.util.function.Consumer<AlgorithmSettingPresenterImpl> call) throws InterruptedException {
        SettingView view = new SettingView();
        call.accept(new AlgorithmSettingPresenterImpl(view));
        return await(view.got);
    }

    @Test
    public void aDevicesAlgorithmSettingsOfferTheStoreAndFollowItsOnlineState() throws Exception {
        assertTrue(((AlgorithmInstallResponse) settings(p -> p.requestInstallIntelligent("CAMAI0001"))).getInstallProduct().isEmpty());
        assertEquals(2, ((AlgorithmRecommendResponse) settings(p -> p.requestRecommendIntelligent("CAMAI0001"))).getRecommendProduct().size());
        assertEquals("Y", settings(p -> p.requestDeviceOnline("CAMAI0001")));
        server.setDeviceOnline("CAMAI0001", false);
        assertEquals("N", settings(p -> p.requestDeviceOnline("CAMAI0001")));
        assertEquals("no settings: algorithm not installed on this device",
                settings(p -> p.requestIntelligentSettingInfo("CAMAI0001", 101, "buz-1")));
    }

    @Test
    public void theComboTabsOfAUserWhoBoughtNoneShowTheirEmptyNotice() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment inUse = new ComboUseFragment();
        Fragment expired = new ComboExpiredFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, inUse).add(android.R.id.content, expired).commitNow();
        ComboDetailsViewModel model = new ViewModelProvider(activity).get(ComboDetailsViewModel.class);
        AtomicReference<Object> got = new AtomicReference<>();
        // as ComboDetailsActivity does: the combos the presenter gets go to the tabs' shared model
        new ComboPresenterImpl(new ComboPresenterControl.IntelligentComboView() {
            @Override
            public void getIntelligentComboSuccess(List<ComboDetailsResponse.VasAiProductInfosBean> response) {
                model.setVasAiProductInfosBeanList(response);
                got.set(response);
            }

            @Override
            public void getIntelligentComboFail() {
                got.set("fail");
            }

            @Override
            public void showErrMessage(Throwable e) {
            }

            @Override
            public void judgeToken(String rc) {
            }
        }).requestIntelligentCombo(101);
        assertTrue(((List<?>) await(got)).isEmpty());
        for (Fragment tab : new Fragment[]{inUse, expired}) {
            assertEquals(android.view.View.VISIBLE, tab.requireView().findViewById(com.belvirex.qiaoanzhilian.R.id.error_common_layout).getVisibility());
            assertEquals(android.view.View.GONE, tab.requireView().findViewById(com.belvirex.qiaoanzhilian.R.id.recycler_view).getVisibility());
        }
        assertEquals("暂无使用中的套餐",
                ((TextView) inUse.requireView().findViewById(com.belvirex.qiaoanzhilian.R.id.error_msg_tv)).getText().toString());
    }

    @Test
    public void aSignedOutUserGetsATokenErrorNotTheStore() throws Exception {
        AccountManager.saveUserIdAndToken("86", userId, "expired", "13800000019");
        View view = new View();
        new HomeIntelligentPresenterImpl(view).requestHomeIntelligentData();
        assertEquals("token E_000_003", await(view.got));
    }
}
