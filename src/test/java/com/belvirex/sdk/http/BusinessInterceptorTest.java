/*
 * Runs BusinessInterceptor in a real OkHttpClient whose last interceptor returns a canned HTTP 200
 * JSON body, so no network is used. A body with error_code "0" must pass through unchanged, and
 * other codes must throw ApiException. The token code must also reach the listener registered on
 * MYNetworkService; the listener's calls are counted after the main looper is idled.
 */
package com.belvirex.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.interceptor.BusinessInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A business error code becomes ApiException; the token codes also tell the registered listener. */
@RunWith(RobolectricTestRunner.class)
public class BusinessInterceptorTest {

    /**
     * Application interceptors run in the order added, so BusinessInterceptor sees the response
     * built by the lambda after it, and the URL is never contacted.
     */
    private Response call(String body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BusinessInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(body, MediaType.get("application/json"))).build())
                .build();
        return client.newCall(new Request.Builder().url("http://127.0.0.1/v2/device/list").build()).execute();
    }

    @Test
    public void errorCodesThrowAndTokenErrorNotifies() throws Exception {
        AtomicInteger tokenErrors = new AtomicInteger();
        // The listener goes on the shared MYNetworkService singleton and counts its calls.
        MYNetworkService.INSTANCE.registerGlobalTokenErrorListener(tokenErrors::incrementAndGet);

        // The success body must still be readable in full after the interceptor has inspected it.
        assertEquals("{\"error_code\":\"0\",\"data\":1}", call("{\"error_code\":\"0\",\"data\":1}").body().string());

        try {
            call("{\"error_code\":\"E_001_002\",\"error_msg\":\"no device\"}");
            fail();
        } catch (ApiException e) {
            assertEquals("E_001_002", e.getErrorCode());
            assertEquals("no device", e.getErrorMsg());
        }
        // Idling runs anything posted to the main thread, so a count of zero shows that E_001_002
        // sent no token notice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tokenErrors.get());

        try {
            call("{\"error_code\":\"E_000_003\",\"error_msg\":\"token\"}");
            fail();
        } catch (ApiException e) {
            // getData carries the raw response body, which contains the code.
            assertTrue(e.getData().contains("E_000_003"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one notice for the token code.
        assertEquals(1, tokenErrors.get());
    }
}
