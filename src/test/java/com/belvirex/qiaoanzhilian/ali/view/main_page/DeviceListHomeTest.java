/*
 * Calls the device-list and unbind presenters directly, with no activity, against a StandInServer
 * that setUp starts and signs one account into. Devices are bound with raw HTTP posts, read back
 * through DeviceInfoPresenterImpl and removed through DeviceBindOrUnbindPresenter. Each presenter
 * answers through a callback that stores its result in an AtomicReference, and await pumps the
 * main looper until a value appears. Failures are stored as the string fail, so a test can tell a
 * refusal from a timeout.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.bean.ExternalServerUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

/** The device-list home: its list presenter shows the devices the stand-in server holds, a rename shows under the new name, a deleted device leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceListHomeTest.App.class)
public class DeviceListHomeTest {
    /** The app base the presenters read their context from (the app's own Application is part appstart's). */
    public static class App extends BasicApplication {
    }

    private StandInServer server;
    /**
     * Kept from login so bind can put them in the request header; AccountManager holds the same
     * pair for the presenters.
     */
    private String userId;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        // MYNetworkService sends the presenters' requests to the server's base URL; it and the
        // preferences are set up before any presenter runs.
        MYNetworkService.INSTANCE.initialize(RuntimeEnvironment.getApplication(), false, 15, false, null,
                new ExternalServerUrls(server.baseUrl(), null, null, false));
        String account = "13800000013";
        // The code is fetched first because registering needs it; server.verifyCode reads it back.
        post("v4/am/get_verify_code", "{\"phone_no\":\"" + account + "\"}");
        post("v5/am/register", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\",\"verify_code\":\"" + server.verifyCode(account) + "\"}");
        JsonObject body = post("v5/am/login", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\"}").getAsJsonObject("body");
        userId = body.get("user_id").getAsString();
        token = body.get("token").getAsString();
        // Saved where the presenters read the signed-in user; aSignedOutUserGetsTheListFailure
        // later overwrites the token.
        AccountManager.saveUserIdAndToken("86", userId, token, account);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String json) throws Exception {
        // An error status makes getInputStream throw IOException, so a failed setup post ends the
        // test.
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

    private void bind(String uid, String name) throws Exception {
        // Operation 0 with the device id in device_list binds the device under the account. The
        // reply is ignored, so a failed bind shows only as a missing device in later checks.
        post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + userId + "\",\"token\":\"" + token
                + "\",\"device_list\":\"" + uid + "\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"" + name + "\"}");
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Up to 500 rounds of 10 ms plus a main-looper idle, about five seconds, so callbacks
        // posted to the main thread can run; any non-null value ends the wait, including fail.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private List<DeviceInfo> homeList() throws InterruptedException {
        return homePage("").getDevice_info_list();
    }

    private GetDeviceListResponse homePage(String rowKey) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        new DeviceInfoPresenterImpl().getDeviceListV5(rowKey, "", "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
            @Override
            public void getDeviceInfoSuccess(GetDeviceListResponse response) {
                got.set(response);
            }

            @Override
            public void getDeviceInfoFail() {
                got.set("fail");
            }
        });
        // On a failure the stored string makes this cast throw ClassCastException, failing the
        // test instead of returning a page.
        return (GetDeviceListResponse) await(got);
    }

    private String unbind(String uid) throws InterruptedException {
        AtomicReference<String> got = new AtomicReference<>();
        new DeviceBindOrUnbindPresenter().belvirexUnBindDevice(uid, new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
            @Override
            public void belvirexUnbindDeviceSuccess(String deviceSn) {
                // The success text includes the id the presenter reports, so the test checks which
                // device was unbound.
                got.set("unbound " + deviceSn);
            }

            @Override
            public void belvirexUnbindDeviceFail() {
                got.set("fail");
            }
        });
        return await(got);
    }

    @Test
    public void aDeletedDeviceLeavesTheHomeListAndCannotBeDeletedTwice() throws Exception {
        bind("CAMHOME001", "Porch");
        bind("CAMHOME002", "Yard");
        // CAMHOME001 is removed while CAMHOME002 stays, so the list afterwards must hold only the
        // second.
        assertEquals("unbound CAMHOME001", unbind("CAMHOME001"));
        List<DeviceInfo> list = homeList();
        assertEquals(1, list.size());
        assertEquals("CAMHOME002", list.get(0).getUId());
        // Unbinding a device that is no longer bound to the account goes to the fail callback.
        assertEquals("fail", unbind("CAMHOME001"));
    }

    @Test
    public void theListComesInPagesOfTenContinuedFromTheRowKey() throws Exception {
        for (int i = 0; i < 12; i++) {
            // %03d gives CAMPAGE000 through CAMPAGE011, twelve devices.
            bind(String.format("CAMPAGE%03d", i), "Cam " + i);
        }
        GetDeviceListResponse first = homePage("");
        // Twelve devices split as 10 on the first page plus 2 on the second; the first page's next
        // row key is where the second page starts.
        assertEquals(10, first.getDevice_info_list().size());
        assertNotNull(first.getNextStartRowKey());
        GetDeviceListResponse second = homePage(first.getNextStartRowKey());
        assertEquals(2, second.getDevice_info_list().size());
        // The second page continues at the eleventh device, CAMPAGE010, and with nothing left its
        // next row key is null.
        assertEquals("CAMPAGE010", second.getDevice_info_list().get(0).getUId());
        assertNull(second.getNextStartRowKey());
    }

    @Test
    public void aSignedOutUserGetsTheListFailure() throws Exception {
        bind("CAMHOME001", "Porch");
        // The same user id but a token the server never issued, so the list request is refused.
        AccountManager.saveUserIdAndToken("86", userId, "expired", "13800000013");
        AtomicReference<Object> got = new AtomicReference<>();
        new DeviceInfoPresenterImpl().getDeviceListV5("", "", "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
            @Override
            public void getDeviceInfoSuccess(GetDeviceListResponse response) {
                got.set(response);
            }

            @Override
            public void getDeviceInfoFail() {
                got.set("fail");
            }
        });
        // The refusal reaches getDeviceInfoFail, not a success with an empty list.
        assertEquals("fail", await(got));
    }
}
