/*
 * Sends one JSON POST through EncryptionInterceptor in an OkHttpClient whose last interceptor
 * records the request it receives and answers "{}", so the test can read the body and headers as
 * they leave the app. Whether the body is encrypted depends on two pieces of shared HttpConfig
 * state, settingEncrypt and the encryption URL filter, and reset restores both after each test. A
 * second test checks that the encrypt flag passed to MYNetworkService.initialize comes back from
 * getUserEnableEncrypt.
 */
package com.belvirex.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;

import com.belvirex.sdk.http.interceptor.EncryptionInterceptor;
import com.belvirex.sdk.http.utils.HttpAesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Provider;
import java.security.Security;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** Body encryption follows HttpConfig.settingEncrypt and the URL filter. */
@RunWith(RobolectricTestRunner.class)
public class EncryptionInterceptorTest {

    /**
     * Holds the request the recording interceptor last saw; each call overwrites it.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();

    private OkHttpClient client() {
        return new OkHttpClient.Builder()
                .addInterceptor(new EncryptionInterceptor())
                .addInterceptor(chain -> {
                    // Recorded after EncryptionInterceptor has run, so this is the outgoing body
                    // and its headers.
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();
    }

    /**
     * Posts {"a":1} to the login path under the QA server URL, then writes the recorded body into
     * a buffer and returns it as UTF-8.
     */
    private String post() throws Exception {
        Request request = new Request.Builder().url(HttpConfig.INSTANCE.getQaServerUrl() + "v2/user/login")
                .post(RequestBody.create("{\"a\":1}", MediaType.get("application/json"))).build();
        // The response is closed at once; only the recorded request is of interest.
        client().newCall(request).execute().close();
        Buffer buffer = new Buffer();
        sent.get().body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @After
    public void reset() {
        // HttpConfig is a singleton shared by the tests, so encryption goes back on and the filter
        // back to null.
        HttpConfig.INSTANCE.setSettingEncrypt(true);
        HttpConfig.INSTANCE.setEncryptionFilter(null);
    }

    @Test
    public void encryptsOnlyWhenSettingAndFilterAgree() throws Exception {
        // the X25519 keys come from the JDK here; Robolectric's Conscrypt would not take them in its key agreement
        Provider conscrypt = Security.getProvider("Conscrypt");
        // Removed only around init and put back at position 1 in finally, so later code finds
        // Conscrypt first again even if init throws.
        Security.removeProvider("Conscrypt");
        try {
            HttpAesUtils.init();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
        // The filter matches the QA server URL that post uses, so below only the encrypt setting
        // decides.
        HttpConfig.INSTANCE.setEncryptionFilter(url -> url.contains(HttpConfig.INSTANCE.getQaServerUrl()));

        HttpConfig.INSTANCE.setSettingEncrypt(false);
        // With the setting off, the body goes out unchanged and no X-Nonce header is added.
        assertEquals("{\"a\":1}", post());
        assertNull(sent.get().header("X-Nonce"));

        HttpConfig.INSTANCE.setSettingEncrypt(true);
        // With it on, the body differs from the plain JSON, an X-Nonce header appears and
        // Content-Type becomes application/octet-stream.
        assertNotEquals("{\"a\":1}", post());
        assertNotNull(sent.get().header("X-Nonce"));
        assertEquals("application/octet-stream", sent.get().header("Content-Type"));
    }

    @Test
    public void theEncryptOptionOfInitializeIsTheUsersEncryptionSwitch() {
        HttpConfig config = HttpConfig.INSTANCE;
        // Passes the config's own test environment, timeout, parameters and external URLs, so the
        // encrypt flag (true) is the only value chosen here.
        MYNetworkService.INSTANCE.initialize(org.robolectric.RuntimeEnvironment.getApplication(), HttpConfig.getTestEnvironment(), config.getReadTimeout(), true,
                config.getUserTestEnvironmentParams(), config.externalServerUrls());
        try {
            org.junit.Assert.assertTrue(MYNetworkService.INSTANCE.getUserEnableEncrypt());
        } finally {
            // Turns the flag off again so the singleton's state does not carry into other tests.
            MYNetworkService.INSTANCE.setUserEnableEncrypt(false);
        }
    }
}
