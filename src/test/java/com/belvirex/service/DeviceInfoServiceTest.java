/*
 * Runs the device facade from PublicService end to end against a StandInServer started for each
 * test. setUp starts the server and points MYNetworkService at its base URL. It then registers and
 * logs in an account with plain HttpURLConnection posts and stores the returned user id and token
 * in HttpUtils, so the facade's calls are made for that account. Each facade call reports through
 * a listener; the helpers store either the result or the error code in an AtomicReference and poll
 * it while idling the main looper. The tests then bind, list and rename, or rename a device that
 * was never bound.
 */
package com.belvirex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.bean.ExternalServerUrls;
import com.belvirex.service.device.BingDeviceListener;
import com.belvirex.service.device.BoundInfo;
import com.belvirex.service.device.DeviceBindParams;
import com.belvirex.service.device.DeviceInfo;
import com.belvirex.service.device.DeviceListData;
import com.belvirex.service.device.DeviceListResultListener;
import com.belvirex.service.device.IDeviceInfoService;
import com.belvirex.service.device.ModifyDeviceAliasNameListener;
import com.belvirex.service.utils.HttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/** The device facade (PublicService / DeviceInfoServiceImpl over ServiceApi) against the stand-in server: bind, list, rename, list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoServiceTest {
    /**
     * A new server for each test, stopped in tearDown, so devices from one test do not show up in
     * another.
     */
    private StandInServer server;
    private IDeviceInfoService service;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // The SDK's base application is given a context before the network service is set up.
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        // The first URL of ExternalServerUrls is the server's base URL, so the SDK's requests go
        // to it.
        MYNetworkService.INSTANCE.initialize(RuntimeEnvironment.getApplication(), false, 15, false, null,
                new ExternalServerUrls(server.baseUrl(), null, null, false));
        String account = "13800000042";
        // Sign-up follows the server's order: ask for a code, register with the code the server
        // returns from verifyCode, then log in.
        post("v4/am/get_verify_code", "{\"phone_no\":\"" + account + "\"}");
        post("v5/am/register", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\",\"verify_code\":\"" + server.verifyCode(account) + "\"}");
        // The login answer nests user_id and token under body.
        JsonObject body = post("v5/am/login", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\"}").getAsJsonObject("body");
        HttpUtils.INSTANCE.setUserId(body.get("user_id").getAsString());
        HttpUtils.INSTANCE.setUserToken(body.get("token").getAsString());
        // Fetched only after the id and token are set.
        service = PublicService.getDeviceInfoService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Uses HttpURLConnection directly instead of the SDK, so setup does not depend on the code
     * under test; a 4xx or 5xx answer makes getInputStream throw, which fails setUp.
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
     * Polls every 10 ms up to 500 times, about five seconds, idling the main looper each time so
     * callbacks posted there can run. It stops as soon as a value appears and fails with "no
     * answer" if none does.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /**
     * On failure the error code string is stored instead of the data, so the cast throws
     * ClassCastException and the test fails.
     */
    private DeviceListData list() throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        service.getDeviceList(null, 10, null, new DeviceListResultListener() {
            @Override
            public void onSuccess(DeviceListData data) {
                got.set(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                got.set(errorCode);
            }
        });
        return (DeviceListData) await(got);
    }

    /**
     * Returns "ok" on success or the server's error code on failure, so callers can assert either.
     */
    private Object rename(String uid, String name) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        service.modifyDeviceAliasName(uid, name, new ModifyDeviceAliasNameListener() {
            @Override
            public void onSuccess() {
                got.set("ok");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                got.set(errorCode);
            }
        });
        return await(got);
    }

    @Test
    public void bindListRenameList() throws Exception {
        AtomicReference<Object> bound = new AtomicReference<>();
        // Binds CAMSVC0001 with the alias Porch; the other arguments are passed as they stand.
        service.bindDevice(new DeviceBindParams("CAMSVC0001", "sk-1", "cert-1", "0", "Porch"), new BingDeviceListener() {
            @Override
            public void onSuccess(BoundInfo data) {
                bound.set(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                bound.set(errorCode);
            }
        });
        // Checking the class tells a BoundInfo success apart from a String error code.
        assertEquals(BoundInfo.class, await(bound).getClass());

        // The fresh account holds only the device just bound, so row 0 is that device.
        DeviceInfo row = list().getRows().get(0);
        assertEquals("CAMSVC0001", row.getUid());
        assertEquals("Porch", row.getBelvirexDeviceInfo().getNickName());

        assertEquals("ok", rename("CAMSVC0001", "Garden"));
        // The new name must come back from a fresh list call, not only from the rename listener.
        assertEquals("Garden", list().getRows().get(0).getBelvirexDeviceInfo().getNickName());
    }

    @Test
    public void renamingADeviceNotBoundFailsWithTheServerCode() throws Exception {
        // Nothing was bound in this test, so the rename fails and the server's error code comes
        // back through onFailure.
        assertEquals("E_008_007", rename("CAMNOTBOUND", "Garden"));
        // The failed rename must not leave a device on the account.
        assertEquals(0, list().getRows().size());
    }
}
