// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): the API client. The Aliyun cloud is not
// reached: with no host set, every request fails through IoTCallback.onFailure ("not available"); the tests set the
// host of the cloud's stand-in, standin.aliyun.AliIotCloud.
// A host set through setDefaultHost (or the system property "aliyun.iot.api.host", or on the
// request itself; "http://host:port" when the setting names the scheme) receives the request as an HTTP POST of JSON {id, version, request:{apiVer,
// authType}, params} to scheme://host/path, and its JSON answer {code, message, localizedMsg, data}
// comes back through onResponse. Callbacks run on a worker thread.
package com.aliyun.iot.aep.sdk.apiclient;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponseImpl;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestPayload;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.framework.log.APITracker;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IoTAPIClientImpl implements IoTAPIClient {
    private static final IoTAPIClientImpl INSTANCE = new IoTAPIClientImpl();
    private final List<APITracker> trackers = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "iot-api");
        t.setDaemon(true);
        return t;
    });
    private volatile String defaultHost = System.getProperty("aliyun.iot.api.host");

    public static IoTAPIClientImpl getInstance() {
        return INSTANCE;
    }

    public String getDefaultHost() {
        return defaultHost;
    }

    public void setDefaultHost(String host) {
        defaultHost = host;
    }

    public void registerTracker(APITracker tracker) {
        if (tracker != null) trackers.add(tracker);
    }

    public void clearTracker() {
        trackers.clear();
    }

    @Override
    public void send(IoTRequest request, IoTCallback callback) {
        IoTRequestWrapper wrapper = new IoTRequestWrapper(request,
                new IoTRequestPayload(UUID.randomUUID().toString(), request.getAPIVersion(), request.getParams()));
        for (APITracker t : trackers) t.onSend(request);
        executor.execute(() -> {
            String host = TextUtils.isEmpty(request.getHost()) ? defaultHost : request.getHost();
            try {
                if (TextUtils.isEmpty(host)) {
                    throw new IOException("Aliyun IoT API not available (no host set): " + request.getPath());
                }
                for (APITracker t : trackers) t.onRealSend(wrapper);
                // a host setting naming its scheme (a stand-in cloud on this machine) is used as it stands
                IoTResponse response = post((host.contains("://") ? host : request.getScheme() + "://" + host) + request.getPath(), wrapper);
                for (APITracker t : trackers) {
                    t.onRawResponse(wrapper, response);
                    t.onResponse(request, response);
                }
                if (callback != null) callback.onResponse(request, response);
            } catch (Exception e) {
                for (APITracker t : trackers) {
                    t.onRawFailure(wrapper, e);
                    t.onFailure(request, e);
                }
                if (callback != null) callback.onFailure(request, e);
            }
        });
    }

    private static IoTResponse post(String url, IoTRequestWrapper wrapper) throws Exception {
        JSONObject body = new JSONObject();
        body.put("id", wrapper.payload.getId());
        body.put("version", wrapper.payload.getVersion());
        JSONObject req = new JSONObject();
        req.put("apiVer", wrapper.request.getAPIVersion());
        req.put("authType", wrapper.request.getAuthType());
        body.put("request", req);
        body.put("params", JSONObject.wrap(wrapper.request.getParams()));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status / 100 != 2) throw new IOException("HTTP " + status + " from " + url);
            String text;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                text = buf.toString("UTF-8");
            }
            JSONObject json = new JSONObject(text);
            Object data = json.opt("data");
            if (data instanceof String) {
                String s = ((String) data).trim();
                if (s.startsWith("{") || s.startsWith("[")) data = new JSONTokener(s).nextValue();
            }
            return new IoTResponseImpl(json.optString("id", wrapper.payload.getId()), json.optInt("code"),
                    json.optString("message", null), json.optString("localizedMsg", null),
                    data == JSONObject.NULL ? null : data, text);
        } finally {
            conn.disconnect();
        }
    }
}
