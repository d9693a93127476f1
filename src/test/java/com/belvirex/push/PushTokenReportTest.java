/*
 * Checks that PushModelImpl reports a Honor push token only for a signed-in account, against a
 * local StandInServer. setUp points MYNetworkService at the server's base URL and clears the
 * stored account. The test reports once without an account and expects the not-signed-in failure.
 * It then registers and logs in through raw HTTP posts to the server, stores the returned user id
 * and token in AccountManager, reports again and reads the token the server kept for that user.
 */
package com.belvirex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.push.biz.PushModel;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.bean.ExternalServerUrls;
import com.belvirex.common.AccountManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/** A push token is reported for the signed-in user (the server then keeps it); without a sign-in nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenReportTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        MYNetworkService.INSTANCE.initialize(RuntimeEnvironment.getApplication(), false, 15, false, null,
                new ExternalServerUrls(server.baseUrl(), null, null, false));
        // With the account cleared, the first report runs with no signed-in user.
        AccountManager.clearAccount();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Posts the JSON body as UTF-8 and parses the reply as a JSON object; getInputStream throws
     * IOException on an HTTP error status, which fails the test.
     */
    private JsonObject post(String path, String json) throws Exception {
        // Paths such as "v5/am/login" are appended directly, so baseUrl must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Reports with the "203" argument on the HONOR channel; the callbacks store "ok" or "failed: "
     * plus the message.
     */
    private String report(String token) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        new PushModelImpl().onReportToken(token, "203", PushChannel.HONOR, new PushModel.ReportCallback() {
            @Override
            public void onReportSuccess() {
                result.set("ok");
            }

            @Override
            public void onReportFailed(String errorMessage) {
                result.set("failed: " + errorMessage);
            }
        });
        // Waits at most 500 rounds of 10 ms, about 5 s, idling the main looper so posted callbacks
        // can run; on timeout the method returns null.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void tokenIsKeptForTheSignedInUser() throws Exception {
        assertEquals("failed: not signed in", report("honor-token-1"));

        String account = "13800000077";
        // Creates the account the way the server expects: request a code, register with the code
        // the server reveals through verifyCode, then log in to get user_id and token inside
        // "body".
        post("v4/am/get_verify_code", "{\"phone_no\":\"" + account + "\"}");
        post("v5/am/register", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\",\"verify_code\":\"" + server.verifyCode(account) + "\"}");
        JsonObject body = post("v5/am/login", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\"}").getAsJsonObject("body");
        String userId = body.get("user_id").getAsString();
        // Before the signed-in report the server holds no honor token for this user, so the value
        // checked at the end can only come from that report.
        assertNull(server.pushToken(userId, "honor"));
        // Saving the login's user id and token gives PushModelImpl a signed-in account for the
        // next report.
        AccountManager.saveUserIdAndToken("", userId, body.get("token").getAsString(), account);

        assertEquals("ok", report("honor-token-1"));
        assertEquals("honor-token-1", server.pushToken(userId, "honor"));
    }
}
