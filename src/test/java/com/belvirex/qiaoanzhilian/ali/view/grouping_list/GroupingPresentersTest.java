/*
 * Runs the grouping presenters against a StandInServer with no UI. setUp starts the server and
 * points MYNetworkService at it. It then registers and logs in an account over raw HTTP, binds one
 * camera, and builds a proxy that records every view callback. A test creates a presenter around
 * that proxy, calls it, and reads the callbacks in order with next, which pumps the main looper
 * until one arrives; onlyGroup reads the group list back through the list presenter.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.bean.ExternalServerUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;

import standin.server.StandInServer;

/** Device groups: the grouping presenters (create, fill, list, rename, remove, delete) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GroupingPresentersTest.App.class)
public class GroupingPresentersTest {
    /** The app base the failure texts read their context from (the app's own Application is part appstart's). */
    public static class App extends BasicApplication {
    }

    /**
     * Started in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /** Every view callback, as "name" followed by its arguments. */
    private final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    /**
     * A single proxy implementing all four view interfaces, so any of the presenters can be built
     * on it by casting it to the interface that presenter needs.
     */
    private Object view;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Preferences, the base context and the network service are set before any presenter sends
        // a request; ExternalServerUrls carries the server's base URL so requests go to it.
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        com.belvirex.androidmysdk.BaseApplication.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        MYNetworkService.INSTANCE.initialize(RuntimeEnvironment.getApplication(), false, 15, false, null,
                new ExternalServerUrls(server.baseUrl(), null, null, false));
        String account = "13800000014";
        // Registering needs the code the server issued for the phone, so the code is requested
        // first and then read back with server.verifyCode.
        post("v4/am/get_verify_code", "{\"phone_no\":\"" + account + "\"}");
        post("v5/am/register", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\",\"verify_code\":\"" + server.verifyCode(account) + "\"}");
        JsonObject body = post("v5/am/login", "{\"phone_no\":\"" + account + "\",\"password\":\"pw123456\"}").getAsJsonObject("body");
        String userId = body.get("user_id").getAsString();
        String token = body.get("token").getAsString();
        // The presenters take user id and token from AccountManager, so login's answer is saved
        // there.
        AccountManager.saveUserIdAndToken("86", userId, token, account);
        // Binds one camera named Hall with operation 0 under the header's user and token; the
        // reply is not read.
        post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + userId + "\",\"token\":\"" + token
                + "\",\"device_list\":\"CAMGRP0001\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Hall\"}");
        view = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AddGroupingPresenter.class, AddGroupingListPresenter.class, AddDeviceToGroupPresenter.class, AddGroupDetailsPresenter.class},
                (proxy, m, args) -> {
                    // Slot 0 holds the method name and the rest hold the arguments, so a
                    // callback's first argument sits at index 1; null args means a call without
                    // arguments.
                    Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                    call[0] = m.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    calls.add(call);
                    // Every callback gets null back, as void callbacks expect.
                    return null;
                });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String json) throws Exception {
        // getInputStream throws IOException when the server answers with an error status, so a
        // refused setup call fails the test at once.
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
     * Each round idles the main looper and takes the oldest recorded callback; 500 rounds with 10
     * ms sleeps give about five seconds. The first callback found must carry the expected name, so
     * an unexpected one, such as a fail where a success was expected, fails here rather than being
     * skipped.
     */
    private Object[] next(String name) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] call = calls.poll();
            if (call != null) {
                assertEquals(name, call[0]);
                return call;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no callback " + name);
    }

    private QueryGroupingListResponse.GroupingList onlyGroup() throws InterruptedException {
        new GroupingListPresenterImpl((AddGroupingListPresenter) view).getQueryGroupingList();
        // The response is the callback's first argument, at index 1 of the recorded call.
        QueryGroupingListResponse rsp = (QueryGroupingListResponse) next("queryGroupingListSuccess")[1];
        assertEquals(1, rsp.getGroupingList().size());
        return rsp.getGroupingList().get(0);
    }

    @Test
    public void aSecondGroupUnderTheSameNameIsRefusedWithTheServerCode() throws Exception {
        // The first add must report success before the second goes out, because next reads
        // callbacks strictly in order.
        new GroupingPresenterImpl((AddGroupingPresenter) view).getAddGroupling("Garden");
        next("addGrouplingSuccess");
        new GroupingPresenterImpl((AddGroupingPresenter) view).getAddGroupling("Garden");
        Object[] fail = next("addGrouplingFail");
        // Index 2 of the fail callback holds the code the server returned, and index 1 must be
        // present as well.
        assertEquals("E_006_085", fail[2]);
        assertNotNull(fail[1]);
        // The refused add created no second group: the list still holds exactly one, named Garden.
        assertEquals("Garden", onlyGroup().getGroupingName());
    }
}
