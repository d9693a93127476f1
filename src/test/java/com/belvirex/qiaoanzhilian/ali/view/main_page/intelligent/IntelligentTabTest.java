/*
 * Tests the intelligent tab in two ways. The first three tests drive the whole app through
 * AppStartRun: they sign in with named cameras, record bought packages at its server and connect
 * StandInDevice cameras to its MQTT broker. They then tap through the tab, a package's details
 * page and its install button, and check what each camera holds and what the screens show. The
 * last two tests build presenters directly against a StandInServer started for that test, sign up
 * and bind a device over raw HTTP, and read what a recording view receives. Answers arrive
 * asynchronously, so the helpers poll in bounded loops that let the main looper run.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.mqttlibrary.MqttBasicHelp;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.device.StandInDevice;
import standin.server.StandInServer;

/**
 * The intelligent tab: a package bought outside the app (recorded at the server) is the user's: its details
 * page installs its algorithm on the camera it was bought for, and installing it on another camera is refused (the AI
 * entitlement stays in force); the rules the store's screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IntelligentTabTest {
    public static class App extends BasicApplication {
    }

    /**
     * Set only by signedInAtOwnServer, so it stays null in the AppStartRun tests, which is why
     * tearDown checks it.
     */
    private StandInServer server;
    /**
     * Taken from the login answer and reused in the bind request's header and in the token test.
     */
    private String userId;
    private String token;

    @BeforeClass
    public static void startServers() throws Exception {
        // Started once for the class and shared by the three full-app tests.
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    /** The rule tests: a bare application whose network service a server of their own answers. */
    private void signedInAtOwnServer() throws Exception {
        // A new server for each test that calls this, stopped in tearDown; its baseUrl is both the
        // network service's endpoint and the target of post.
        server = new StandInServer().start();
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        // Points MYNetworkService at this server's base URL, so presenters built afterwards send
        // their requests here.
        MYNetworkService.INSTANCE.initialize(RuntimeEnvironment.getApplication(), false, 15, false, null,
                new ExternalServerUrls(server.baseUrl(), null, null, false));
        String account = "13800000019";
        // Sign-up runs in the server's order: request a verify code, register with the code the
        // server reports for this account, then log in to get user_id and token from the body.
        post("v4/am/get_verify_code", "{\"phone_no\":\"" + account + "\"}");
        post("v5/am/register", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\",\"verify_code\":\"" + server.verifyCode(account) + "\"}");
        JsonObject body = post("v5/am/login", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\"}").getAsJsonObject("body");
        userId = body.get("user_id").getAsString();
        token = body.get("token").getAsString();
        // Saved in AccountManager so the presenters send this user and token.
        AccountManager.saveUserIdAndToken("86", userId, token, account);
        // Binds CAMAI0001 to the user with operation 0; the presenter tests ask about this device.
        post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + userId + "\",\"token\":\"" + token
                + "\",\"device_list\":\"CAMAI0001\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Hall\"}");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Sends the JSON as UTF-8 and parses the reply as a JSON object; getInputStream throws on an
     * HTTP error status, so a refused step fails the test.
     */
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

    /**
     * Polls up to 500 times, sleeping 10 ms and running queued main-looper work each time, so it
     * waits at least about 5 s before failing with "no answer"; it stops as soon as a value is
     * set.
     */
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
        /**
         * Fail and token callbacks use compareAndSet and never overwrite an earlier answer; every
         * other recording callback uses set and overwrites it.
         */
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

        /**
         * Errors are not recorded, so a request that ends only here leaves got null and await
         * fails with "no answer".
         */
        @Override
        public void showErrMessage(Throwable e) {
        }

        @Override
        public void judgeToken(String rc) {
            // For example, the expired token in the last test records "token E_000_003".
            got.compareAndSet(null, "token " + rc);
        }
    }

    /** A view of the algorithm-settings presenter that records the first answer. */
    private static class SettingView implements AlgorithmSettingPresenterControl.AlgorithmSettingView {
        /**
         * Every callback uses set, so the last answer wins; settings builds a new view for each
         * call, so one call never sees another's answer.
         */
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
            // Only the online flag is kept, so tests compare it with the strings "Y" and "N".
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

        /**
         * Token answers are dropped, so a token error leaves got null and await fails.
         */
        public void judgeToken(String rc) {
        }
    }

    /**
     * Builds a presenter on a fresh SettingView, lets call start one request and waits for the
     * view's answer.
     */
    private Object settings(java.util.function.Consumer<AlgorithmSettingPresenterImpl> call) throws InterruptedException {
        SettingView view = new SettingView();
        call.accept(new AlgorithmSettingPresenterImpl(view));
        return await(view.got);
    }

    /**
     * From the start: the user bought (outside the app) "Face recognition" for the Hall camera and "Pet detection"
     * for the Gate camera; from the Intelligent tab a bought package opens its details page, whose camera row has the
     * store check the install and send the algorithm to the camera, which keeps it; the row then shows it valid, and its
     * usage page lists the combo in use. Installing "Face recognition" on Gate, not bought for, is refused.
     */
    @Test
    public void aBoughtPackageInstallsItsAlgorithmOnItsCameraFromTheIntelligentTab() throws Exception {
        // The account is followed by id and name pairs for the two cameras that later steps find
        // by name.
        new AppStartRun().freshInstall();
        AppStartRun.signIn("13800001919", "CAMAI1919", "Hall", "CAMAI1920", "Gate");
        // Each package runs 30 days: 30 × 86,400,000 ms = 2,592,000,000 ms. The 11 given here is
        // later expected in Hall's map, and the 12 below in Gate's.
        AppStartRun.server().recordAiPackage(AccountManager.getUserId(), 101, 11, "CAMAI1919", 30L * 86_400_000L);
        AppStartRun.server().recordAiPackage(AccountManager.getUserId(), 102, 12, "CAMAI1920", 30L * 86_400_000L);
        Activity main = AppStartRun.home();
        // The app's MQTT helper must be connected to this broker URI, and both cameras connect to
        // it with the broker's socket factory.
        String uri = "ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort();
        StandInDevice hall = new StandInDevice("CAMAI1919", "JA-B15").startMqtt(uri, AppStartRun.broker().clientSocketFactory(), AccountManager.getUserId());
        StandInDevice gate = new StandInDevice("CAMAI1920", "JA-B15").startMqtt(uri, AppStartRun.broker().clientSocketFactory(), AccountManager.getUserId());
        try {
            // The app's own MQTT connection must be up before any tap.
            await(() -> MqttBasicHelp.INSTANCE.isConnected(uri));
            android.view.View tab = main.findViewById(R.id.tab_algo);
            // The tab is tapped only once its alpha has reached 1.
            await(() -> tab.getAlpha() == 1);
            tab.performClick();
            // The text "Pet detection" appearing is the sign that the tab's content has loaded.
            await(() -> texts(main).contains("Pet detection"));
            RecyclerView bought = main.findViewById(R.id.mine_intelligent_recyclerView);   // the user's packages, above those on sale
            // Two rows, one for each package recorded above.
            await(() -> bought.isShown() && bought.getChildCount() == 2);
            // Row 0 is installed on Hall, after which Hall's map must be exactly {11=1}.
            IntelligentDetailsActivity details = installed(main, 0, "Hall");
            assertEquals(Map.of(11, 1), hall.algorithms());

            install(details, "Gate");   // the mistake: "Face recognition" was not bought for Gate
            // The latest toast's visible texts are joined with spaces and must equal the
            // install-failure string.
            String toast = String.join(" ", AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()));
            System.out.println("  refused: " + toast);
            assertEquals(details.getString(R.string.install_fail_please_try), toast);
            assertTrue(gate.algorithms().isEmpty());

            details.findViewById(R.id.package_usage_details_tv).performClick();
            // The usage link must start a new screen, which is followed here.
            Activity combos = opened(details);
            await(() -> texts(combos).contains("Hall"));
            // Back on the main activity, row 1 is installed on Gate, after which Gate's map must
            // be exactly {12=1}.
            installed(main, 1, "Gate");
            assertEquals(Map.of(12, 1), gate.algorithms());
        } finally {
            // Done in finally, so both cameras stop even when an assertion fails.
            hall.stop();
            gate.stop();
        }
    }

    /** A camera whose algorithm slots are full fails the install (102); the app reports it, so the package stays not installed there. */
    @Test
    public void anInstallTheCameraHasNoRoomForStaysUninstalled() throws Exception {
        new AppStartRun().freshInstall();
        AppStartRun.signIn("13800001921", "CAMAI1921", "Porch");
        AppStartRun.server().recordAiPackage(AccountManager.getUserId(), 101, 11, "CAMAI1921", 30L * 86_400_000L);
        Activity main = AppStartRun.home();
        String uri = "ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort();
        // The camera starts holding 21 and 22, each mapped to 1; the last assertion expects
        // exactly this map, so the install adds nothing.
        StandInDevice porch = new StandInDevice("CAMAI1921", "JA-B15").holds(21, 1).holds(22, 1)
                .startMqtt(uri, AppStartRun.broker().clientSocketFactory(), AccountManager.getUserId());
        try {
            await(() -> MqttBasicHelp.INSTANCE.isConnected(uri));
            android.view.View tab = main.findViewById(R.id.tab_algo);
            await(() -> tab.getAlpha() == 1);
            tab.performClick();
            await(() -> texts(main).contains("Pet detection"));
            RecyclerView bought = main.findViewById(R.id.mine_intelligent_recyclerView);
            await(() -> bought.isShown() && bought.getChildCount() == 1);
            String until = main.getString(R.string.valid_until);
            // Two rounds: the page is opened from the row, the install tapped, the page checked
            // and finished, then everything is repeated.
            for (int reopened = 0; reopened < 2; reopened++) {   // installed, then opened again: still not installed
                bought.getChildAt(0).performClick();
                Activity details = opened(main);
                await(() -> ((RecyclerView) details.findViewById(R.id.recycle_view)).getChildCount() > 0);
                install(details, "Porch");
                AppStartRun.settle(20);
                System.out.println("  no room: " + texts(details));
                // No visible text may begin with the valid-until string, which installed() takes
                // as the sign of a successful install.
                assertTrue(texts(details).stream().noneMatch(t -> t.startsWith(until)));
                details.finish();
            }
            assertEquals(Map.of(21, 1, 22, 1), porch.algorithms());
        } finally {
            porch.stop();
        }
    }

    /**
     * Face recognition installed on a new-cloud camera, its settings' face push: all faces switched on, then back with
     * the leave dialog open as the phone turns (Android builds the screen anew): the screen is back and offers it again.
     */
    @Test
    public void theFacePushLeaveDialogOpenAsThePhoneTurns() throws Exception {
        new AppStartRun().freshInstall();
        // The device is recorded and marked new-cloud before sign-in binds it.
        AppStartRun.server().recordDevice("CAMAI1922", "JA-B15", "V1.0.0", 0);
        AppStartRun.server().setNewCloud("CAMAI1922");
        AppStartRun.signIn("13800001922", "CAMAI1922", "Hall");
        // The package carries the FACE_RECOGNITION event code, so the settings screen reached
        // below can offer face push.
        AppStartRun.server().recordAiPackage(AccountManager.getUserId(), 101, EventType.FACE_RECOGNITION.getCode(), "CAMAI1922", 30L * 86_400_000L);
        Activity main = AppStartRun.home();
        String uri = "ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort();
        StandInDevice hall = new StandInDevice("CAMAI1922", "JA-B15").startMqtt(uri, AppStartRun.broker().clientSocketFactory(), AccountManager.getUserId());
        try {
            await(() -> MqttBasicHelp.INSTANCE.isConnected(uri));
            android.view.View tab = main.findViewById(R.id.tab_algo);
            await(() -> tab.getAlpha() == 1);
            tab.performClick();
            await(() -> texts(main).contains("Pet detection"));
            RecyclerView bought = main.findViewById(R.id.mine_intelligent_recyclerView);
            await(() -> bought.isShown() && bought.getChildCount() == 1);
            IntelligentDetailsActivity details = installed(main, 0, "Hall");
            // Tapping the same row again after the install starts another screen, which opened
            // follows.
            install(details, "Hall");   // now "to setting"
            Activity settings = opened(details);
            await(() -> settings.findViewById(R.id.tv_face_push).isShown());
            settings.findViewById(R.id.tv_face_push).performClick();
            Activity push = opened(settings);
            push.findViewById(R.id.tv_all_open).performClick();
            // Back after switching all faces on must leave exactly one dialog over the screen.
            push.onBackPressed();
            await(() -> AppStartRun.dialogsOver(push).size() == 1);
            // recreate builds the activity anew as a rotation does; the top activity must then be
            // a different object of the same class with no dialog over it.
            push.recreate();
            AppStartRun.settle(5);
            Activity turned = com.belvirex.basic.component.ActivityManager.getInstance().getTopActivity();
            assertTrue(turned.getClass() == push.getClass() && turned != push && AppStartRun.dialogsOver(turned).isEmpty());
            // Repeating the steps on the new screen must bring the dialog back.
            turned.findViewById(R.id.tv_all_open).performClick();
            turned.onBackPressed();
            await(() -> AppStartRun.dialogsOver(turned).size() == 1);
        } finally {
            hall.stop();
        }
    }

    /** Opens the user's [row]th bought package and installs it on [camera]: the install succeeds and the row shows it valid. */
    private static IntelligentDetailsActivity installed(Activity main, int row, String camera) throws Exception {
        ((RecyclerView) main.findViewById(R.id.mine_intelligent_recyclerView)).getChildAt(row).performClick();
        // The cast fails the test if the row opened any other screen.
        IntelligentDetailsActivity details = (IntelligentDetailsActivity) opened(main);
        await(() -> ((RecyclerView) details.findViewById(R.id.recycle_view)).getChildCount() > 0);
        install(details, camera);
        // Waits for the dialog that shows the camera's answer; the first one must contain the
        // install-success text.
        await(() -> !AppStartRun.dialogsOver(details).isEmpty());   // the camera's answer
        Dialog done = AppStartRun.dialogsOver(details).get(0);
        System.out.println("  installed: " + AppStartRun.visibleTexts(done.getWindow().getDecorView()));
        assertTrue(AppStartRun.visibleTexts(done.getWindow().getDecorView()).contains(details.getString(R.string.dialog_install_success)));
        // The dialog's cancel text is tapped to close it; withText returns null when it is not
        // shown, and this call then throws.
        withText(done.getWindow().getDecorView(), details.getString(R.string.cancel)).performClick();
        String until = details.getString(R.string.valid_until);
        // The reloaded page shows a valid-until line once the package is installed on the camera.
        await(() -> texts(details).stream().anyMatch(t -> t.startsWith(until)));   // reloaded: installed on the camera
        System.out.println("  details: " + texts(details));
        return details;
    }

    /** Scrolls the package's details page to the camera's row, taps its install button and lets the store answer. */
    private static void install(Activity details, String camera) throws Exception {
        // Only laid-out children can be matched, so the list is scrolled until the camera's row
        // appears, at most 20 times.
        RecyclerView rows = details.findViewById(R.id.recycle_view);
        for (int tries = 0; tries < 20; tries++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (camera.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.name_tv)).getText())) {
                    rows.getChildAt(i).findViewById(R.id.install_tv).performClick();
                    AppStartRun.settle(10);
                    return;
                }
            }
            // Scrolls half a page down, for example 400 px when the list is 800 px high. At the
            // bottom it scrolls by the negated offset back to the top, so earlier rows are checked
            // again.
            rows.scrollBy(0, rows.canScrollVertically(1) ? rows.getHeight() / 2 : -rows.computeVerticalScrollOffset());
            AppStartRun.settle(1);
        }
        throw new AssertionError("no row " + camera);
    }

    /**
     * Settles up to 100 times, stopping once the condition holds, then asserts it once more so a
     * timeout fails the test.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppStartRun.settle(2);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Takes the next screen started from the given activity, fails if there is none, and follows
     * it one step to get the new activity.
     */
    private static Activity opened(Activity from) throws Exception {
        Intent next = AppStartRun.nextScreen(from);
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
        return AppStartRun.follow(next, 1).get(0);
    }

    private static List<String> texts(Activity a) {
        return AppStartRun.visibleTexts(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text exactly;
     * returns null if none matches.
     */
    private static android.view.View withText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // The loop condition also covers plain views, for which it runs zero times.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            android.view.View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(application = App.class)
    public void aDevicesAlgorithmSettingsOfferTheStoreAndFollowItsOnlineState() throws Exception {
        signedInAtOwnServer();
        // CAMAI0001 starts with no installed products and two recommended ones.
        assertTrue(((AlgorithmInstallResponse) settings(p -> p.requestInstallIntelligent("CAMAI0001"))).getInstallProduct().isEmpty());
        assertEquals(2, ((AlgorithmRecommendResponse) settings(p -> p.requestRecommendIntelligent("CAMAI0001"))).getRecommendProduct().size());
        // The device is online at first, then answers "N" once the server marks it offline.
        assertEquals("Y", settings(p -> p.requestDeviceOnline("CAMAI0001")));
        server.setDeviceOnline("CAMAI0001", false);
        assertEquals("N", settings(p -> p.requestDeviceOnline("CAMAI0001")));
        // Asking for settings of 101 on this device fails with the server's message, since nothing
        // is installed there.
        assertEquals("no settings: algorithm not installed on this device",
                settings(p -> p.requestIntelligentSettingInfo("CAMAI0001", 101, "buz-1")));
    }

    @Test
    @Config(application = App.class)
    public void aSignedOutUserGetsATokenErrorNotTheStore() throws Exception {
        signedInAtOwnServer();
        // Only the token is replaced, keeping user id and account, so the home request comes back
        // with rc E_000_003 and not with data.
        AccountManager.saveUserIdAndToken("86", userId, "expired", "13800000019");
        View view = new View();
        new HomeIntelligentPresenterImpl(view).requestHomeIntelligentData();
        assertEquals("token E_000_003", await(view.got));
    }
}
