/*
 * Checks host failover through HttpConfig's shared server setting. The first test opens a local
 * port and points the API and netty URLs at a host that cannot resolve, on that port, with a
 * backup list ending in 127.0.0.1. It then starts the DomainManager job for the failing host and
 * polls until the QA URL changes. The second test runs a local socket that answers every request
 * with 503 and sends one call through HostExceptionInterceptor, expecting an IOException that
 * carries the status. reset restores the default setting after each test.
 */
package com.belvirex.sdk.http.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belvirex.sdk.http.HttpConfig;
import com.belvirex.sdk.http.interceptor.HostExceptionInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** When a host fails, the domain job switches the setting to the first reachable backup host. */
@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {

    @After
    public void reset() {
        // HttpConfig is a shared singleton; the default setting is restored so later tests do not
        // reach these local ports.
        HttpConfig.INSTANCE.setServerSetting(ServerSetting.getDefaultSetting());
    }

    @Test
    public void switchesToReachableBackup() throws Exception {
        try (ServerSocket backup = new ServerSocket(0)) {
            int port = backup.getLocalPort();
            Map<String, java.util.List<String>> backups = new HashMap<>();
            backups.put("api.invalid", Arrays.asList("backup.invalid", "127.0.0.1"));
            // Only the API and netty URLs use api.invalid; the ad URL uses another host and must
            // be left untouched by the switch.
            ServerSetting setting = new ServerSetting(new ServerSetting.ServerUrls(
                    new ServerSetting.ServerUrl("http://api.invalid:" + port + "/", 0),
                    new ServerSetting.ServerUrl("http://ad.invalid:" + port + "/", 0),
                    new ServerSetting.ServerUrl("http://api.invalid:" + port + "/netty/", 0),
                    backups), false);
            HttpConfig.INSTANCE.setServerSetting(setting);
            HttpConfig.INSTANCE.setExternalServerUrl(null); // another test may have pointed the app at a stand-in server

            DomainManager.initialize();
            DomainManager.startJobByHttpHost("api.invalid");
            // The job runs off this thread, so the URL is polled every 50 ms for up to 10 seconds;
            // if time runs out, the assertions below fail.
            long deadline = System.currentTimeMillis() + 10000;
            while (HttpConfig.INSTANCE.getQaServerUrl().contains("api.invalid") && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }

            assertEquals("http://127.0.0.1:" + port + "/", HttpConfig.INSTANCE.getQaServerUrl());
            assertEquals("http://127.0.0.1:" + port + "/netty/", HttpConfig.INSTANCE.getNettyServerUrl());
            assertEquals("http://ad.invalid:" + port + "/", HttpConfig.INSTANCE.getAdCenterUrl());
            // the failed host becomes a backup of the new one
            assertEquals(Arrays.asList("backup.invalid", "api.invalid"), HttpConfig.INSTANCE.getHttpBackupHost("127.0.0.1"));
        }
    }

    /** The host answers 503: the backup hosts are tried, and none answering, the call fails as a network error. */
    @Test
    public void serverErrorTriesBackupsThenFailsAsNetworkError() throws Exception {
        try (ServerSocket main = new ServerSocket(0)) {
            // Reads up to 8192 bytes of each request and answers 503 with a four-byte body; the
            // loop ends when the socket is closed at the end of the try block and accept throws.
            new Thread(() -> {
                while (true) {
                    try (Socket s = main.accept()) {
                        s.getInputStream().read(new byte[8192]);
                        s.getOutputStream().write("HTTP/1.1 503 Busy\r\nContent-Length: 4\r\n\r\nbusy".getBytes());
                    } catch (IOException e) {
                        return;
                    }
                }
            }).start();
            String url = "http://127.0.0.1:" + main.getLocalPort() + "/";
            Map<String, java.util.List<String>> backups = new HashMap<>();
            backups.put("127.0.0.1", Arrays.asList("backup.invalid"));
            // All three URLs point at the server that answers 503.
            HttpConfig.INSTANCE.setServerSetting(new ServerSetting(new ServerSetting.ServerUrls(new ServerSetting.ServerUrl(url, 0),
                    new ServerSetting.ServerUrl(url, 0), new ServerSetting.ServerUrl(url, 0), backups), false));
            HttpConfig.INSTANCE.setExternalServerUrl(null);

            // HostExceptionInterceptor is the only interceptor, so the failure comes from the real
            // call to the local socket.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostExceptionInterceptor()).build();
            try {
                client.newCall(new Request.Builder().url(url + "v2/user/login").build()).execute();
                fail("a 503 is a network error");
            } catch (IOException e) {
                // The 503 status ends up in the IOException message.
                assertEquals("network error:503", e.getMessage());
            }
        }
    }
}
