// Stand-in for the Aliyun IoT living-platform cloud that the app's IoT API client and LinkVisual players reach (not
// rebuilt): a JDK HTTP server on 127.0.0.1 keeping the Ali-platform cameras recorded with it (iotId, kind, online) and
// their properties. It answers the API's JSON envelope {id, version, request, params} with {code, message, data}:
// /thing/properties/get gives the properties the camera keeps (every camera its live definition StreamVideoQuality and
// its alarm label AlarmLabelRed; a 4G camera also its SIM's network_carrier, iccid and imei), each {"value", "time"}
// as the platform reports them; an iotId it does not keep is answered 9201 "device not found". The app reaches it
// through the IoT client's host setting (IoTAPIClientImpl.setDefaultHost, "http://127.0.0.1:<port>"). It is also the
// LinkVisual players' stream connector: a player of a kept, online camera connects; any other does not.
package standin.aliyun;

import com.aliyun.iotx.linkvisual.media.player.LVBasePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVStreamConnector;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AliIotCloud implements LVStreamConnector {
    public static final String KIND_CAMERA = "camera";
    public static final String KIND_4G = "4g";

    private static final class Device {
        final JsonObject properties = new JsonObject();
        final boolean online = true;
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private HttpServer http;

    public synchronized AliIotCloud start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        LVBasePlayer.setStreamConnector(this);
        return this;
    }

    public synchronized void stop() {
        LVBasePlayer.setStreamConnector(null);
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The host setting the app's IoT client is pointed at. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A camera of a kind registered with the platform and online: it reports what a camera of that kind has. */
    public void record(String iotId, String kind, int definition) {
        Device d = new Device();
        property(d, "StreamVideoQuality", definition);
        property(d, "AlarmLabelRed", 0);
        if (KIND_4G.equals(kind)) {
            property(d, "network_carrier", "46000");
            property(d, "iccid", "8986" + Math.abs(iotId.hashCode()));
            property(d, "imei", "86" + Math.abs(iotId.hashCode()));
        }
        devices.put(iotId, d);
    }

    private static void property(Device d, String name, Object value) {
        JsonObject p = new JsonObject();
        if (value instanceof Number) {
            p.addProperty("value", (Number) value);
        } else {
            p.addProperty("value", String.valueOf(value));
        }
        p.addProperty("time", System.currentTimeMillis());
        d.properties.add(name, p);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer.add("id", body.get("id"));
            JsonObject params = body.getAsJsonObject("params");
            String iotId = params == null || !params.has("iotId") ? null : params.get("iotId").getAsString();
            Device d = iotId == null ? null : devices.get(iotId);
            if (!"/thing/properties/get".equals(ex.getRequestURI().getPath())) {
                answer.addProperty("code", 404);
                answer.addProperty("message", "no such API");
            } else if (d == null) {
                answer.addProperty("code", 9201);
                answer.addProperty("message", "device not found");
            } else {
                answer.addProperty("code", 200);
                answer.add("data", d.properties.deepCopy());
            }
        } catch (RuntimeException e) {
            answer.addProperty("code", 460);
            answer.addProperty("message", "request parameter error");
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public boolean connect(LVBasePlayer player, String source) {
        Device d = devices.get(source);
        return d != null && d.online;
    }

    @Override
    public void disconnect(LVBasePlayer player) {
    }
}
