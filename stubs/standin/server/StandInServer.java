// Stand-in for the business API server (sign-in and device-commanding cloud, HttpConfig.qaServerUrl; not rebuilt):
// a small HTTP server on 127.0.0.1 answering the endpoints the app's Retrofit interfaces call, from in-memory stores.
// It serves the plain body mode (HttpConfig.settingEncrypt off): the service-URL answer says
// communicationEncryptionSwitch=false, and bodies are read and written as JSON text.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

public class StandInServer {

    /** Answers one request: returns the JSON object to send. */
    interface Handler {
        JsonObject handle(Call call) throws ApiError;
    }

    /** A business failure: sent as {"error_code": code, "error_msg": msg}, which the app's BusinessInterceptor turns into an ApiException. */
    static class ApiError extends Exception {
        final String code;
        final JsonObject extra;

        ApiError(String code, String msg) {
            this(code, msg, null);
        }

        ApiError(String code, String msg, JsonObject extra) {
            super(msg);
            this.code = code;
            this.extra = extra;
        }
    }

    // error codes the app's own code names (E_000_003 token, E_006_012 account or password, E_006_010 account in use,
    // E_006_085 same group name, E_006_076 already shared); the others are this server's own, shown by the app as given
    static final String E_PARAM = "E_000_001";
    static final String E_TOKEN = "E_000_003";
    static final String E_ACCOUNT_IN_USE = "E_006_010";
    static final String E_PASSWORD = "E_006_012";
    static final String E_VERIFY_CODE = "E_006_003";
    static final String E_NO_ACCOUNT = "E_006_004";
    static final String E_GROUP_NAME_SAME = "E_006_085";
    static final String E_ALREADY_SHARED = "E_006_076";
    static final String E_NO_DEVICE = "E_008_007";
    static final String E_BOUND_BY_OTHER = "E_008_008";
    static final String E_NOT_OWNER = "E_008_014";
    static final String E_CAN_NOT_TRANSFER = "E_006_135";
    static final String E_NO_GROUP = "E_006_084";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final AccountStore accounts = new AccountStore();
    final DeviceStore devices = new DeviceStore();
    final MessageStore messages = new MessageStore();
    final VasStore vas = new VasStore();
    /** Each device's settings (DeviceSettingsApi): message properties and push settings, by device id. */
    final Map<String, JsonObject> deviceSettings = new java.util.concurrent.ConcurrentHashMap<>();
    /** The AI packages on sale in the intelligent tab's store (AiMallApi). */
    final java.util.List<JsonObject> aiCatalogue = new java.util.ArrayList<>(java.util.List.of(
            AiMallApi.pkg(101, "Face recognition", "Tells known faces from strangers", 9101, "990"),
            AiMallApi.pkg(102, "Pet detection", "Alerts when a pet appears", 9102, "590")));
    /** The AI packages users bought outside the app, per user and device (AiMallApi; recorded by tests only). */
    final java.util.List<AiMallApi.Bought> aiBought = new java.util.concurrent.CopyOnWriteArrayList<>();
    final AdxApi adx;
    final AddDeviceApi addDevice;
    final PowerApi power;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    /** (key, sent password) -> plain password; the login screen sends the password encrypted (AesCfbUtils) under AESUtil.getKey. */
    BiFunction<String, String, String> passwordDecoder = (key, sent) -> sent;
    String mqttHost;
    /** Operator settings the app-level endpoints answer from (AppApi: banner switch per package, agreement URLs per policy type). */
    public final Map<String, String> appSettings = new java.util.concurrent.ConcurrentHashMap<>();
    int mqttPort;

    public StandInServer() {
        AccountApi.register(this);
        DeviceApi.register(this);
        MessageApi.register(this);
        AppApi.register(this);
        VasApi.register(this);
        LockApi.register(this);
        AiMallApi.register(this);
        MultiScreenApi.register(this);
        FaceApi.register(this);
        DeviceSettingsApi.register(this);
        adx = AdxApi.register(this);
        addDevice = AddDeviceApi.register(this);
        power = PowerApi.register(this);
    }

    void route(Handler handler, String... paths) {
        for (String p : paths) {
            routes.put(p.startsWith("/") ? p : "/" + p, handler);
        }
    }

    /** Starts on 127.0.0.1 at a free port. */
    public synchronized StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.createContext("/cs/", this::serveFile);
        http.createContext("/apk/", this::serveFile);
        http.createContext("/adx/img/", this::serveFile);
        http.createContext("/msg/", this::serveFile);
        http.createContext("/h5/", this::servePage);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ (both "/v3/..." and "v3/..." paths land on the same routes). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last verification code this server issued for an account (phone or email), or null. */
    public String verifyCode(String account) {
        return accounts.codeFor(account);
    }

    /** How to read the login password: given (key = "QiaoAn" + package_name + account + phone_model, sent text), return the plain password. */
    public void setPasswordDecoder(BiFunction<String, String, String> decoder) {
        this.passwordDecoder = decoder;
    }

    /** Where the MQTT answers point the app (the local broker). */
    public void setMqttBroker(String host, int port) {
        this.mqttHost = host;
        this.mqttPort = port;
    }

    /** A stand-in device raises an alarm event: it is listed by the message endpoints of the device's users. Returns the event id. */
    /** Raises a system message for a user (by account name); gives its id. */
    public String addSystemMessage(String account, String type, int supType, String typeName, String title, String deviceName) {
        return messages.addSystem(accounts.find(account).id, type, supType, typeName, title, deviceName).get("id").getAsString();
    }

    /** A share message (type "1") about a device for a user, with its status ("0" pending, "1" accepted, "2" refused); gives its id. */
    public String addShareMessage(String account, String deviceId, String deviceName, String status) {
        JsonObject e = messages.addSystem(accounts.find(account).id, "1", 1, "Share", deviceName + " shared with you", deviceName);
        e.addProperty("extra_field", deviceId);
        e.addProperty("status", status);
        return e.get("id").getAsString();
    }

    /** A coupon message (type "5") for a user: its extra_field names the value-added service type whose page it opens; gives its id. */
    public String addCouponMessage(String account, String title, String vasType, String couponId) {
        JsonObject e = messages.addSystem(accounts.find(account).id, "5", 2, "Coupon", title, "");
        JsonObject extra = new JsonObject();
        extra.addProperty("vas_type", vasType);
        extra.addProperty("coupon_id", couponId);
        e.addProperty("extra_field", extra.toString());
        return e.get("id").getAsString();
    }

    /** One alarm event as the server holds it (event_accurate / feedback once the user rated it), or null. */
    public JsonObject deviceEvent(String deviceId, String eventId) {
        for (JsonObject e : messages.list(deviceId, null, null)) {
            if (e.get("event_id").getAsString().equals(eventId)) {
                return e;
            }
        }
        return null;
    }

    public String addDeviceEvent(String deviceId, int eventType, String message) {
        return messages.add(deviceId, eventType, message).get("event_id").getAsString();
    }

    /** An alarm the camera raised with the snapshot it uploaded ([picture], its bytes): kept under msg/, its event_file_url names it. */
    public String addDeviceEvent(String deviceId, int eventType, String message, byte[] picture) {
        JsonObject e = messages.add(deviceId, eventType, message);
        String path = "msg/" + deviceId + "/" + e.get("event_id").getAsString() + ".jpg";
        files.put("/" + path, picture);
        e.addProperty("event_file_url", baseUrl() + path);
        return e.get("event_id").getAsString();
    }

    /** Stocks an ad for an ADX position: later bid requests for it get a bid at this price (cents) instead of no fill. */
    public void stockAdxAd(long positionId, double priceCent) {
        adx.stock.put(positionId, priceCent);
        // its picture (the bid names adx/img/<position>.png): a plain 1x1 grey PNG
        files.put("/adx/img/" + positionId + ".png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
    }

    /** The ADX tracking / CLS hits received so far, e.g. "win?req=...&price=120.0". */
    public java.util.List<String> adxHits() {
        synchronized (adx.hits) {
            return new java.util.ArrayList<>(adx.hits);
        }
    }

    /** The push token the user's phone last reported for a channel (PushModelImpl), or null. */
    public String pushToken(String userId, String channel) {
        AccountStore.User u = accounts.byId(userId);
        return u == null ? null : u.settings.get("push_token." + channel);
    }

    /** The feedback the user sent (userSuggest/save bodies), oldest first. */
    public java.util.List<JsonObject> feedback(String userId) {
        AccountStore.User u = accounts.byId(userId);
        return u == null ? java.util.List.of() : new java.util.ArrayList<>(u.feedback);
    }

    /**
     * Records a cloud-storage package the user bought outside the app (tests only: the app's billing stand-in answers
     * unpaid and never calls this). It lasts {@code validMs} from now (0 or less: already expired) and is unused
     * until the app binds it to a device (vas_open).
     */
    public void recordPaidPackage(String userId, String subscribeId, long validMs) {
        vas.add(new VasStore.Pkg(subscribeId, userId, VasApi.VAS_CLOUD, "cloud storage", System.currentTimeMillis() + validMs));
    }

    /** Records a VMS package (vas type "13" or "14") the user bought outside the app (tests only), as recordPaidPackage. */
    public void recordVmsPackage(String userId, String pkgId, String vasType, long validMs) {
        vas.add(new VasStore.Pkg(pkgId, userId, vasType, "VMS package", System.currentTimeMillis() + validMs));
    }

    /** Records a phone-reminder package bought outside the app for device [deviceId] (tests only), opened on it for validMs from now. */
    public void recordPhoneReminder(String deviceId, long validMs) {
        VasStore.Pkg p = new VasStore.Pkg("PR-" + deviceId, "", VasApi.VAS_PHONE_REMINDER, "phone reminder", System.currentTimeMillis() + validMs);
        p.deviceId = deviceId;
        vas.add(p);
    }

    /**
     * Records an auto-renew contract the user signed outside the app (tests only) for the package of [deviceId]: [product]
     * renews monthly at [amount], paid through [payChannel] ("0" WeChat, "1" Alipay).
     */
    public void recordAutoRenewContract(String userId, String deviceId, String product, String amount, String payChannel) {
        vas.contracts.add(new VasStore.Contract(userId, deviceId, product, amount, payChannel, System.currentTimeMillis()));
    }

    /** How many auto-renew contracts the user holds. */
    public int autoRenewContracts(String userId) {
        return vas.contractsOf(userId).size();
    }

    /** Records an AI audio transcription package (vas type "24") the user bought outside the app (tests only), with [seconds] of transcription. */
    public void recordAiTranscriptionPackage(String userId, String pkgId, int seconds, long validMs) {
        VasStore.Pkg p = new VasStore.Pkg(pkgId, userId, VasApi.VAS_AI_TRANSCRIPTION, "AI audio transcription", System.currentTimeMillis() + validMs);
        p.transcriptionMs = seconds * 1000L;
        vas.add(p);
    }

    /**
     * Records an AI package of the store's catalogue (vas_pkg_id) the user bought outside the app for device [deviceId]
     * (tests only: the app's billing stand-in answers unpaid and never calls this): its algorithm [algorithmId] may be
     * installed on that device for validMs from now.
     */
    public void recordAiPackage(String userId, int vasPkgId, int algorithmId, String deviceId, long validMs) {
        aiBought.add(new AiMallApi.Bought(userId, vasPkgId, algorithmId, deviceId, System.currentTimeMillis(), System.currentTimeMillis() + validMs));
    }

    /** Records a cloud card sold outside the app (tests only): its key exchanges once for a [days]-day package [name]. */
    public void recordCloudCard(String key, String name, int days) {
        vas.cards.put(key, new VasStore.Card(key, name, days));
    }

    /** Records a data SIM (tests only: the carrier issues it) with its data package: [sizeMb] of which [usedMb] used, for validMs from now. */
    public void recordSimCard(String iccid, String product, int sizeMb, int usedMb, long validMs) {
        vas.sims.put(iccid, new VasStore.Sim(iccid, product, sizeMb, usedMb, System.currentTimeMillis() + validMs));
    }

    /** Firmware on offer per device (main upgrade: targetVersion, url, md5); a device without one has no upgrade task. */
    final Map<String, JsonObject> firmware = new java.util.concurrent.ConcurrentHashMap<>();

    /** Each camera's face library (FaceApi). */
    final Map<String, java.util.List<JsonObject>> faces = new java.util.concurrent.ConcurrentHashMap<>();

    /** The camera registered a face [name] under number [faceNo] (tests only: faces are taken by the camera). */
    public void recordFace(String deviceId, int faceNo, String name) {
        JsonObject f = new JsonObject();
        f.addProperty("id", faceNo);
        f.addProperty("faceNo", faceNo);
        f.addProperty("faceName", name);
        faces.computeIfAbsent(deviceId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(f);
    }

    /** Offers firmware [version] at [url] to the device (tests only: firmware is released outside the app). */
    public void recordFirmware(String deviceId, String version, String url, String md5) {
        JsonObject m = new JsonObject();
        m.addProperty("targetVersion", version);
        m.addProperty("url", url);
        m.addProperty("md5", md5);
        m.addProperty("hasPackage", true);
        firmware.put(deviceId, m);
    }

    /**
     * A recording the camera uploaded to cloud storage: its segments (name -> bytes, as the camera wrote them) are
     * served under cs/EVENT/ with a recording-index.m3u8 listing them in order (the app names a download after the last
     * 20 characters of this URL); get_event_images / get_event_video answer it while a valid package is bound to the device.
     * A device of more lenses (a lock's two cameras) uploads each further lens's segments too: served under cs/EVENT/lensN/
     * with a recording-indexN.m3u8, and listed in get_event_video's video_info. The alarm it was made for is filed as the
     * device's video message.
     */
    @SafeVarargs
    public final void recordCloudVideo(String deviceId, String eventId, String date, String time, java.util.LinkedHashMap<String, byte[]> segments,
            java.util.LinkedHashMap<String, byte[]>... lenses) {
        JsonObject e = new JsonObject();
        JsonArray videos = new JsonArray();
        for (int n = 1; n <= lenses.length; n++) {
            JsonObject v = new JsonObject();
            v.addProperty("play_url", playlist("cs/" + eventId + "/lens" + n + "/", "recording-index" + n + ".m3u8", lenses[n - 1]));
            videos.add(v);
        }
        if (lenses.length > 0) {
            e.add("video_info", videos);
        }
        e.addProperty("event_id", eventId);
        e.addProperty("date", date);
        e.addProperty("time", time);
        e.addProperty("time_slot", time.substring(0, 2) + ":00");
        e.addProperty("image_url", baseUrl() + "cs/" + eventId + "/thumb.jpg");
        e.addProperty("play_url", playlist("cs/" + eventId + "/", "recording-index.m3u8", segments));
        e.addProperty("flag", "1");
        vas.record(deviceId, e);
        // the alarm the device recorded it for: a video message (warn_record_type 0) in its messages
        JsonObject m = messages.add(deviceId, 1, "motion");
        m.addProperty("event_id", eventId);
        m.addProperty("event_date", date.replace("-", ""));
        m.addProperty("event_time", date + " " + time);
        m.addProperty("event_file_url", e.get("image_url").getAsString());
        m.addProperty("warn_record_type", 0);
    }

    /** Serves the segments under dir with a playlist [name] listing them in order; the playlist's URL. */
    private String playlist(String dir, String name, java.util.LinkedHashMap<String, byte[]> segments) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        for (String segment : segments.keySet()) {
            files.put("/" + dir + segment, segments.get(segment));
            m3u8.append("#EXTINF:10,\n").append(segment).append('\n');
        }
        files.put("/" + dir + name, m3u8.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        return baseUrl() + dir + name;
    }

    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    /** The operator released app [version]: its APK is served under apk/, offered by the app update check with its md5. */
    public void releaseApp(String version, byte[] apk) {
        files.put("/apk/" + version + ".apk", apk);
        appSettings.put("appVersion", version);
        appSettings.put("appUrl", baseUrl() + "apk/" + version + ".apk");
    }

    /** The md5 (hex) of the file served at [url], "" when none is. */
    String md5Of(String url) {
        byte[] body = url.startsWith(baseUrl()) ? files.get("/" + url.substring(baseUrl().length())) : null;
        return body == null ? "" : okio.ByteString.of(body).md5().hex();
    }

    /** The H5 pages the app opens from this server's answers (h5/vas, h5/legal, h5/announcement), as plain HTML. */
    private void servePage(HttpExchange ex) throws IOException {
        Map<String, String> q = new java.util.HashMap<>();
        readBody(ex).entrySet().forEach(e -> q.put(e.getKey(), e.getValue().getAsString()));
        String path = ex.getRequestURI().getPath();
        String html = path.equals("/h5/vas") ? VasApi.page(this, q) : path.equals("/h5/legal") ? AppApi.legalPage(this, q)
                : path.equals("/h5/announcement") ? "<html><body><p>" + appSettings.getOrDefault("announcement.text", "") + "</p></body></html>" : null;
        byte[] body = html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(html == null ? 404 : 200, html == null ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] body = files.get(ex.getRequestURI().getPath());
        boolean head = "HEAD".equals(ex.getRequestMethod());   // a HEAD answer names the length and sends no body
        if (head && body != null) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null || head ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (body != null && !head) {
                os.write(body);
            }
        }
    }

    /** A battery camera reports its level [level] (percent) at [atMs], as it does to the cloud on waking. */
    public void reportBattery(String deviceId, long atMs, int level) {
        power.reportBattery(deviceId, atMs, level);
    }

    /** A battery camera reports that it woke up at [atMs]. */
    public void reportWakeUp(String deviceId, long atMs) {
        power.reportWakeUp(deviceId, atMs);
    }

    /** A MiFi camera reports its hotspot (name, password, on 1 / off 0): its settings in the detail and queryDeviceSettings carry it (mifiInfo). */
    public void reportMifi(String deviceId, String ssid, String pwd, int on) {
        JsonObject m = new JsonObject();
        m.addProperty("mifi_ssid", ssid);
        m.addProperty("mifi_pwd", pwd);
        m.addProperty("mifi_switch", on);
        devices.record(deviceId).mifi = m;
    }

    /** A camera reports settings it keeps (push time msgpush_schedule, weekly plan newmsg_push_schedule, message type push_alarm_type ...): queryDeviceSettings answers them among its properties. */
    public void reportProperties(String deviceId, JsonObject kept) {
        JsonObject p = DeviceSettingsApi.of(deviceSettings, deviceId).getAsJsonObject("properties");
        kept.entrySet().forEach(e -> p.add(e.getKey(), e.getValue().deepCopy()));
    }

    /** Whether the device is online, as the device list reports it (a stand-in device sets this). */
    public void setDeviceOnline(String deviceId, boolean online) {
        devices.setOnline(deviceId, online);
    }

    /**
     * A device as it joined the cloud (tests only: devices are made and join outside the app): its model, firmware
     * version and lenses (binocularLensType: 0 one lens, 5 two, 16 a lock ...), online; a user then binds it with the
     * app's or the API's own bind call, and the device list and detail answer from this record.
     */
    public Recorded recordDevice(String deviceId, String model, String version, int lensType) {
        DeviceStore.Device d = devices.record(deviceId);
        d.model = model;
        d.version = version;
        d.lensType = lensType;
        return new Recorded(d);
    }

    /** More of a recorded device: what it reported when it joined. */
    public static final class Recorded {
        private final DeviceStore.Device d;

        Recorded(DeviceStore.Device d) {
            this.d = d;
        }

        /** The device's own (P2P) password. */
        public Recorded password(String password) {
            d.password = password;
            return this;
        }

        /** A feature it reports (featureName -> featureValue, e.g. "binocular_lens_type" -> "5"). */
        public Recorded feature(String name, String value) {
            d.features.put(name, value);
            return this;
        }

        /** The SIM card it carries (a 4G device). */
        public Recorded sim(String iccid) {
            d.iccid = iccid;
            return this;
        }

        /** Where a GPS camera reported it is (WGS-84 when coordType is 0), with the place's address. */
        public Recorded location(String latitude, String longitude, int coordType, String place) {
            d.location = new JsonObject();
            d.location.addProperty("latitude", latitude);
            d.location.addProperty("longitude", longitude);
            d.location.addProperty("coordType", coordType);
            d.location.addProperty("location", place);
            return this;
        }

        /** An Aliyun LinkVisual device. */
        public Recorded ali() {
            d.ali = true;
            return this;
        }

        /** The lenses of an Aliyun two-lens camera, by the iotIds they have on the IoT platform (the gun lens first). */
        public Recorded aliLenses(String... iotIds) {
            d.aliLenses.addAll(java.util.Arrays.asList(iotIds));
            return this;
        }
    }

    /** The camera is on the new cloud (the device list says supportNewCloud; its faces are named through v4). */
    public void setNewCloud(String deviceId) {
        devices.get(deviceId).newCloud = true;
    }

    /** A camera read the phone's code holding the bind token, joined the cloud and bound itself with it. */
    public void deviceBoundWithToken(String deviceId, String bindToken) {
        addDevice.deviceBoundWithToken(this, deviceId, bindToken);
    }

    /** The SIM card has passed the carrier's real-name authentication. */
    public void setRealNamed(String iccid) {
        synchronized (addDevice) {
            addDevice.realNamed.add(iccid);
        }
    }

    /** Runs the stand-in server with the stand-in broker until the process is stopped, printing where they listen. */
    public static void main(String[] args) throws Exception {
        standin.broker.StandInBroker broker = new standin.broker.StandInBroker().start();
        StandInServer server = new StandInServer().start();
        server.setMqttBroker(broker.host(), broker.sslPort());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            broker.stop();
        }));
        System.out.println("api " + server.baseUrl() + "  mqtt ssl://" + broker.host() + ":" + broker.sslPort()
                + "  tcp://" + broker.host() + ":" + broker.port());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Handler h = routes.get(path);
            if (ex.getRequestHeaders().containsKey("X-Nonce")) {
                // an EncryptionInterceptor body (HttpConfig.settingEncrypt on): this server serves the plain mode only
                throw new ApiError(E_PARAM, "encrypted bodies are not served; HttpConfig.settingEncrypt must be off");
            }
            if (h == null) {
                status = 404;
                out = new JsonObject();
                out.addProperty("error_code", "404");
                out.addProperty("error_msg", "no such endpoint: " + path);
            } else {
                Call call = new Call(this, readBody(ex));
                synchronized (this) {   // one call at a time: the handlers share the server's maps
                    out = h.handle(call);
                }
                if (!out.has("error_code") && !out.has("error_no")) {
                    out.addProperty("error_code", "0");
                }
            }
        } catch (ApiError e) {
            out = e.extra != null ? e.extra : new JsonObject();
            out.addProperty("error_code", e.code);
            out.addProperty("error_msg", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = new JsonObject();
            out.addProperty("error_code", "500");
            out.addProperty("error_msg", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        JsonObject body = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    body.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    body.add(en.getKey(), en.getValue());
                }
            }
        }
        return body;
    }
}
