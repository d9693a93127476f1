package com.belvirex.biz_dm;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.bean.ExternalServerUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/**
 * Test set-up shared by the biz_dm / biz_vas tests: the stand-in API server on 127.0.0.1, the app's
 * network service pointed at it through its base-URL setting, and a signed-in account saved where
 * the app keeps it (AccountManager), so that HeaderHelper builds the headers the presenters send.
 */
public final class StandInSession {
    public final StandInServer server;

    public StandInSession() throws Exception {
        server = new StandInServer().start();
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsManager.init(app);
        AppUtil.init(app);
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(app);
        MYNetworkService.INSTANCE.initialize(app, false, 15, false, null,
                new ExternalServerUrls(server.baseUrl(), null, null, false));
    }

    /** A session on a server already running (the app reached it through its own settings at start). */
    public StandInSession(StandInServer server) {
        this.server = server;
    }

    /** Registers the account (phone + verification code) and signs it in as the app's current user. */
    public String signIn(String phone) throws Exception {
        register(phone, "pw123456");
        JsonObject body = post("v5/am/login", "{\"phone_no\":\"" + phone + "\",\"password\":\"pw123456\"}")
                .getAsJsonObject("body");
        String userId = body.get("user_id").getAsString();
        AccountManager.saveUserIdAndToken("CN", userId, body.get("token").getAsString(), phone);
        return userId;
    }

    /** Registers the account at the server (verification code, then register). */
    public void register(String phone, String password) throws Exception {
        post("v4/am/get_verify_code", "{\"phone_no\":\"" + phone + "\"}");
        post("v5/am/register", "{\"phone_no\":\"" + phone + "\",\"password\":\"" + password + "\",\"verify_code\":\""
                + server.verifyCode(phone) + "\"}");
    }

    /** The signed-in user's device ids, as the device list endpoint reports them. */
    public java.util.List<String> listedDevices() throws Exception {
        java.util.List<String> ids = new java.util.ArrayList<>();
        listRows().forEach(r -> ids.add(r.getAsJsonObject().get("uid").getAsString()));
        return ids;
    }

    /** The names the signed-in user sees for the devices, as the device list endpoint reports them. */
    public java.util.List<String> listedNames() throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        listRows().forEach(r -> names.add(r.getAsJsonObject().getAsJsonObject("belvirexDeviceInfo").get("nickName").getAsString()));
        return names;
    }

    private com.google.gson.JsonArray listRows() throws Exception {
        JsonObject body = new JsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("user_id", AccountManager.getUserId());
        header.addProperty("token", AccountManager.getToken());
        body.add("header", header);
        return post("v5/am/queryDeviceList", body.toString()).getAsJsonObject("data").getAsJsonArray("rows");
    }

    /** The v1 bind as LanSearchPresenter / LanBindPresenter send it, over the app's Retrofit interface. */
    public static com.belvirex.biz_dm.bean.BindDeviceBean bind(String deviceId) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("header", com.belvirex.common.http.HeaderHelper.getV3Header2());
        params.put("device_id", deviceId);
        params.put("device_name", "camera");
        params.put("bound_status", "true");
        try {
            return com.belvirex.sdk.http.RequestUtils.INSTANCE.createMainApi(DMApiV1.class)
                    .deviceBind2Server(com.belvirex.sdk.http.RequestUtils.INSTANCE.createRequestBody(params)).blockingFirst();
        } catch (RuntimeException e) {
            // a business refusal arrives as an ApiException carrying the answer
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            return new com.google.gson.Gson().fromJson(((com.belvirex.sdk.http.bean.ApiException) cause).getData(),
                    com.belvirex.biz_dm.bean.BindDeviceBean.class);
        }
    }

    public JsonObject post(String path, String json) throws Exception {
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

    /** Runs the main looper until the presenter has called back. */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    public void stop() {
        server.stop();
    }
}
