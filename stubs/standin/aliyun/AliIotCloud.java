// Stand-in for the Aliyun IoT living-platform cloud that the app's IoT API client and LinkVisual players reach (not
// rebuilt): a JDK HTTP server on 127.0.0.1 keeping the Ali-platform cameras recorded with it (iotId, kind, online) and
// their properties. It answers the API's JSON envelope {id, version, request, params} with {code, message, data}:
// /thing/properties/get gives the properties the camera keeps (every camera its live definition StreamVideoQuality and
// its alarm label AlarmLabelRed; a 4G camera also its SIM's network_carrier, iccid and imei), each {"value", "time"}
// as the platform reports them; /thing/properties/set keeps the items sent as the camera's properties (value(iotId,
// name) reads one back); an iotId it does not keep is answered 9201 "device not found". The app reaches it
// through the IoT client's host setting (IoTAPIClientImpl.setDefaultHost, "http://127.0.0.1:<port>"). It is also the
// LinkVisual players' stream connector: a player of a kept, online camera (or lens) connects and streams until it
// stops; any other does not.
// It also keeps the devices powered on in binding range (a test puts one there) and the home each is bound to, and
// answers the time-window bind (/awss/time/window/user/bind), the LAN token bind (/awss/token/user/bind) and an NVR's
// sub-device query (/living/device/subdevice/query); a device not in range, or a wrong token, is refused with the
// cloud's code.
package standin.aliyun;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.iotx.linkvisual.media.player.LVBasePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVStreamConnector;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AliIotCloud implements LVStreamConnector {
    public static final String KIND_CAMERA = "camera";
    public static final String KIND_4G = "4g";
    /** Codes of refusals: the device is not in its binding window / is bound to another home / the token is wrong. */
    public static final int NOT_IN_WINDOW = 6221, BOUND_ELSEWHERE = 2064, BAD_TOKEN = 6608;

    private static final class Device {
        final JsonObject properties = new JsonObject();
        boolean online = true;
        String pk, dn, category, homeId;
        final String iotId = UUID.randomUUID().toString().replace("-", "");
        final String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final List<Device> subs = new ArrayList<>();
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** The players streaming now, and the iotId each plays. */
    private final Map<LVBasePlayer, String> streaming = new ConcurrentHashMap<>();
    /** The devices in binding range, by productKey/deviceName. */
    private final Map<String, Device> inRange = new ConcurrentHashMap<>();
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

    private static Device device(String pk, String dn, String category) {
        Device d = new Device();
        d.pk = pk;
        d.dn = dn;
        d.category = category;
        return d;
    }

    /** A device is powered on and in binding range; an NVR brings its cameras (online, bound with it). */
    public void inBindingRange(String pk, String dn, String category, int cameras) {
        Device d = device(pk, dn, category);
        for (int i = 1; i <= cameras; i++) {
            d.subs.add(device(pk + "Sub", dn + "c" + i, "Camera"));
        }
        inRange.put(pk + "/" + dn, d);
    }

    /** An NVR's camera (1 = the first) is unplugged from it: the cloud reports it offline. */
    public void cameraOffline(String pk, String dn, int camera) {
        inRange.get(pk + "/" + dn).subs.get(camera - 1).online = false;
    }

    /** The devices in range answer the phone's LAN discovery (with the token they offer for binding). */
    public void announceOnLan() {
        List<DeviceInfo> found = new ArrayList<>();
        for (Device d : inRange.values()) {
            DeviceInfo info = new DeviceInfo();
            info.productKey = d.pk;
            info.deviceName = d.dn;
            info.id = d.iotId;
            info.token = d.token;
            found.add(info);
        }
        LocalDeviceMgr.getInstance().deviceFound(DiscoveryType.LOCAL_ONLINE_DEVICE, found);
    }

    /** The home a device is bound to, or null. */
    public String homeOf(String pk, String dn) {
        Device d = inRange.get(pk + "/" + dn);
        return d == null ? null : d.homeId;
    }

    /** The value a kept camera holds for property [name], or null. */
    public String value(String iotId, String name) {
        JsonObject p = devices.get(iotId).properties.getAsJsonObject(name);
        return p == null ? null : p.get("value").getAsString();
    }

    private static String str(JsonObject params, String name) {
        return params == null || !params.has(name) || params.get(name).isJsonNull() ? null : params.get(name).getAsString();
    }

    /** The answer's code and data to a bind or a sub-device query. */
    private void bind(String path, JsonObject params, JsonObject out) {
        Device d = inRange.get(str(params, "productKey") + "/" + str(params, "deviceName"));
        if ("/living/device/subdevice/query".equals(path)) {
            JsonArray list = new JsonArray();
            for (Device s : d == null ? new ArrayList<Device>() : d.subs) {
                JsonObject sub = new JsonObject();
                sub.addProperty("iotId", s.iotId);
                sub.addProperty("deviceName", s.dn);
                sub.addProperty("productKey", s.pk);
                sub.addProperty("nickName", s.dn);
                sub.addProperty("bound", d.homeId == null ? 0 : 1);
                sub.addProperty("status", s.online ? 1 : 0);
                list.add(sub);
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageNo", 1);
            page.addProperty("pageSize", 10);
            page.addProperty("total", list.size());
            page.add("data", list);
            out.addProperty("code", 200);
            out.add("data", page);
            return;
        }
        String home = "/awss/token/user/bind".equals(path) ? "token" : String.valueOf(str(params, "homeId"));
        if (d == null) {
            out.addProperty("code", NOT_IN_WINDOW);
            out.addProperty("message", "device not in binding window");
        } else if ("/awss/token/user/bind".equals(path) && !d.token.equals(str(params, "token"))) {
            out.addProperty("code", BAD_TOKEN);
            out.addProperty("message", "token invalid");
        } else if (d.homeId != null && !d.homeId.equals(home)) {
            out.addProperty("code", BOUND_ELSEWHERE);
            out.addProperty("message", "device bound by another account");
        } else {
            d.homeId = home;
            JsonObject data = new JsonObject();
            data.addProperty("iotId", d.iotId);
            data.addProperty("productKey", d.pk);
            data.addProperty("deviceName", d.dn);
            data.addProperty("categoryKey", d.category);
            out.addProperty("code", 200);
            out.add("data", data);
        }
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
            String iotId = str(params, "iotId");
            Device d = iotId == null ? null : devices.get(iotId);
            String path = ex.getRequestURI().getPath();
            if ("/awss/time/window/user/bind".equals(path) || "/awss/token/user/bind".equals(path)
                    || "/living/device/subdevice/query".equals(path)) {
                bind(path, params, answer);
            } else if (!"/thing/properties/get".equals(path) && !"/thing/properties/set".equals(path)) {
                answer.addProperty("code", 404);
                answer.addProperty("message", "no such API");
            } else if (d == null) {
                answer.addProperty("code", 9201);
                answer.addProperty("message", "device not found");
            } else if ("/thing/properties/set".equals(path)) {
                for (Map.Entry<String, JsonElement> item : params.getAsJsonObject("items").entrySet()) {
                    JsonPrimitive v = item.getValue().getAsJsonPrimitive();
                    property(d, item.getKey(), v.isNumber() ? v.getAsNumber() : v.getAsString());
                }
                answer.addProperty("code", 200);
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
        if (d != null && d.online) {
            streaming.put(player, source);
        }
        return d != null && d.online;
    }

    @Override
    public void disconnect(LVBasePlayer player) {
        streaming.remove(player);
    }

    /** The iotIds streaming to a player now. */
    public List<String> streaming() {
        return new ArrayList<>(streaming.values());
    }
}
