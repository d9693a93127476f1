/*
 * Tests M3U8Helper's cloud playback calls against a JDK HttpServer started on a free loopback port
 * for each test. Its /info/ handler returns a JSON token record for names starting with rec when
 * an Authorization header is sent, and 404 otherwise. getVideoPath is expected to build signed
 * play URLs in input order and to report failure when any record fails. downloadM3U8File on a
 * missing playlist must call onError with the status and leave no output file. Results arrive
 * through the main looper, so await idles it while polling.
 */
package com.belvirex.m3u8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.m3u8.download.DownloadTask;
import com.belvirex.m3u8.help.M3U8Helper;
import com.belvirex.sdk.http.listener.DownloadListener;
import com.sun.net.httpserver.HttpServer;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Cloud playback: a recording's signed play urls from the cloud, and a download that fails. */
@RunWith(RobolectricTestRunner.class)
public class M3U8HelperTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which base reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/info/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/info/".length());
            // The record is served only for rec names and only when the request carries an
            // Authorization header, so a success also shows that the helper sent one.
            boolean known = name.startsWith("rec") && ex.getRequestHeaders().getFirst("Authorization") != null;
            // The token embeds the requested name, so each returned URL shows which request it
            // came from. The uuid and charge_time are the same for every name.
            byte[] body = ("{\"token\":\"tk-" + name + "\",\"uuid\":\"u1\",\"charge_time\":\"3600\",\"domain\":\"https://cdn/\","
                    + "\"urls\":[\"" + name + ".m3u8\"]}").getBytes(StandardCharsets.UTF_8);
            // A response length of -1 sends no body, so the 404 response is empty.
            ex.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
            if (known) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls the reference for up to 10 seconds, idling the main looper each turn so callbacks
     * posted to it can run. It returns null on timeout, and the calling assert then fails.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    @Test
    public void playUrlsAreSignedInOrderAndAFailedInfoStopsTheList() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        M3U8Helper.MultiVideoPathListener listener = new M3U8Helper.MultiVideoPathListener() {
            @Override public void getVideoPath(@NotNull List<String> videoPath) { got.set(videoPath); }
            @Override public void getVideoPathFail() { got.set("fail"); }
        };
        M3U8Helper.getVideoPath(Arrays.asList(base + "/info/rec1", base + "/info/rec2"), "CAM01", "pw", listener);
        // Each play URL is domain plus the name from urls, followed by uuid, token and charge_time
        // as query parameters, in the order the info URLs were given.
        assertEquals(Arrays.asList("https://cdn/rec1.m3u8?uuid=u1&token=tk-rec1&charge_time=3600",
                "https://cdn/rec2.m3u8?uuid=u1&token=tk-rec2&charge_time=3600"), await(got));

        got.set(null);
        // The second URL gets a 404, so the whole call reports failure even though the first
        // record succeeded.
        M3U8Helper.getVideoPath(Arrays.asList(base + "/info/rec1", base + "/info/missing"), "CAM01", "pw", listener);
        assertEquals("fail", await(got));
    }

    @Test
    public void aMissingPlaylistEndsTheDownloadWithAnError() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "m3u8test" + System.nanoTime());
        AtomicReference<Throwable> error = new AtomicReference<>();
        M3U8Helper.downloadM3U8File(new File(dir, "v.mp4").getPath(), new DownloadTask("CAM01", "pw", base + "/none.m3u8"),
                new DownloadListener() {
                    @Override public void onProgress(int progress) { }
                    @Override public void onSuccess(@NotNull File file) { }
                    @Override public void onError(@NotNull Throwable throwable) { error.set(throwable); }
                });
        // The error message must name the 404 status. await is called twice, and the second call
        // returns the value already set.
        assertTrue(String.valueOf(await(error)), await(error).getMessage().contains("404"));
        // The output file must not exist after the failed download.
        assertTrue(!new File(dir, "v.mp4").exists());
    }
}
