// Stand-in for a camera device (not rebuilt): a plain device on this machine that answers what the app's
// camera SDK sends it, from state it keeps --
//  * MQTT: it subscribes to its command topic qaiot/mqtt/<deviceId> on the (stand-in) broker and answers each
//    command {cmd, sessionid, value, ...} on the topic of the account that sent it, qaiot/mqtt/user/<userId> (the
//    command names no one: the broker tells the user name its sender connected with; none: the owner's): a command carrying
//    values sets them, one without values reads them back; the answer repeats cmd/sessionid with status 0,
//    from_id and the setting's values; a format empties the card; SD capacity, preset positions (add / modify / go to / delete / list, per
//    lens motor) and cruise settings (per motor) come from the card and the lists it keeps (presets, cruise); a GB/T 28181 config get
//    answers the config last set (gbt); Samba (NAS) services and 433 MHz sensors are lists it keeps
//    (sensors pair when a test puts one in range: sensorInPairingRange); it stores recordings to the first NAS it
//    keeps (the storage config get / sets); a Wi-Fi set joins that network (current_ssid of its network list);
//    a command a test has it refuse (refuse) is answered status -1 and changes nothing; a screen device that calls
//    (calling) reports its video-call state 1 when asked; its privacy cover (closed with coverClosed) is opened /
//    closed by the cover set and reported by the cover get; the card's month list marks the days its recordings fall on;
//    a gimbal calibration is answered done (ptz_is_calibrate 1);
//    AI algorithms (install command 66565) are kept: installed (300), held already (101) or no room left (102);
//  * CGI: the device web server (its AP address 10.68.68.22, ports 80 and 9898, reached through the app's
//    device-address setting) on two local ports: /goform/getAPLanP2PSupport, setAPLanP2PAuthkey,
//    setupWifiInfo, getNetWorkState, getPlatformID, getOtherSetttings (commands wrapped as
//    APModelByMqttProtocol|mqttData=<json>, the local-mode password check; key checked against md5 of the RTSP
//    key; getDeviceFeaturesAndProperties without it: an Ali-solution camera with a set local password),
//    setOtherSetttings (local-mode live / playback RTSP addresses) and /get on port 9898 (the card's
//    recordings a test puts there with recording(start, end), for get_recordlist);
//  * P2P: plugged into the TUTK stand-in (Camera.DeviceLink): a session opens for its id and password, an AV
//    channel delivers plain frames (a small grey picture) while it is open, IO-control requests are answered with type + 1
//    and the data last sent with that type and first int, a get (set type + 2) with what the set sent (the
//    device-info request with the SD card's capacity and state; the record-list request with the card's
//    recordings of the day asked; a playback request with the command it carried out); a LAN search finds it
//    at 127.0.0.1;
//  * PTZ over CGI: SingleHandlebyCommand keeps the lens moves it is sent (ptzMoves), as does the P2P PTZ request;
//  * LAN discovery: it answers the UDP discovery probe with its fixed-layout record (startLanDiscovery).
package standin.device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.SocketFactory;

import standin.broker.StandInBroker;

public class StandInDevice implements Camera.DeviceLink {
    public static final String HOST = "127.0.0.1";
    /** The online-state query / report command. */
    public static final int CMD_ONLINE_STATUS = 66525;
    public static final int CMD_SD_CAPACITY = 66418;
    private static final int CMD_SD_FORMAT = 66354;
    public static final int CMD_ADD_PRESET = 66485;
    public static final int CMD_MODIFY_PRESET = 66489;
    public static final int CMD_SEE_PRESET = 66491;
    public static final int CMD_GET_PRESET = 66486, CMD_DELETE_PRESET = 66490;
    /** The multi-lens forms: list all motors, add, delete, modify, go to (the motor in value / mot_index). */
    public static final int CMD_MULTI_GET_PRESET = 66546, CMD_MULTI_ADD_PRESET = 66547, CMD_MULTI_DELETE_PRESET = 66548,
            CMD_MULTI_MODIFY_PRESET = 66549, CMD_MULTI_SEE_PRESET = 66550;
    /** Cruise: set one motor's, set several, list all. */
    public static final int CMD_SET_CRUISE = 66487, CMD_MULTI_SET_CRUISE = 66551, CMD_GET_CRUISE = 66552;
    /** P2P: the device-info request, answered with the SD card's capacity and state. */
    public static final int IO_DEVICE_INFO = 66352;
    public static final int IO_PTZ = 69633;
    /** P2P: the day's record list (answered with the card's recordings of that day) and playback control. */
    public static final int IO_RECORD_LIST = 66328;
    public static final int IO_PLAYBACK = 66330;
    public static final int IO_PLAYBACK_SAME_CHANNEL = 66332;

    private final String deviceId;
    private final String model;
    private final Gson gson = new Gson();

    /** Settings by command number: the fields last set with that command. */
    private final Map<Integer, JsonObject> settings = new ConcurrentHashMap<>();
    /** Samba (NAS) services the device stores to, by name. */
    private final Map<String, JsonObject> sambas = new java.util.LinkedHashMap<>();
    /** Samba services on the device's LAN that a search finds (name -> address). */
    private final Map<String, String> lanSambas = new java.util.LinkedHashMap<>();
    /** 433 MHz sensors paired with the device, by id; and those in range pressing their pairing button. */
    private final Map<String, JsonObject> sensors = new java.util.LinkedHashMap<>();
    private final java.util.Deque<JsonObject> sensorsInPairing = new java.util.ArrayDeque<>();
    private volatile String rtspKey = "admin123";
    private volatile String authKey = "";
    private volatile String wifiSsid = "";
    private volatile String wifiPwd = "";
    private volatile String ownerUserId = "";
    private volatile String devicePassword = "";
    /** IO-control data last sent, by request type and first int. */
    private final Map<String, byte[]> ioState = new ConcurrentHashMap<>();
    private volatile int framesPerChannel = 3;
    /** SD card size and free space in MB; no card while the size is 0. */
    private volatile int sdTotalMb;
    private volatile int sdFreeMb;
    /** PTZ commands received over CGI, in order. */
    private final java.util.List<String> ptzMoves = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Recordings on the card: start and end, epoch seconds (listed over P2P by day and over CGI on port 9898). */
    private final java.util.List<long[]> recordings = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Preset positions by lens motor, then id. */
    private final TreeMap<Integer, TreeMap<Integer, String>> presets = new TreeMap<>();
    /** Cruise settings by lens motor (mot_index). */
    private final TreeMap<Integer, JsonObject> cruises = new TreeMap<>();

    private HttpServer web;
    private HttpServer web9898;
    private java.net.DatagramSocket discovery;
    private MqttClient mqtt;

    public StandInDevice(String deviceId, String model) {
        this.deviceId = deviceId;
        this.model = model;
    }

    public String deviceId() {
        return deviceId;
    }

    /** Starts the device web server on two free local ports (its ports 80 and 9898). */
    public synchronized StandInDevice startWeb() throws IOException {
        web = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
        web.createContext("/goform/", this::handleGoform);
        web.start();
        web9898 = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
        web9898.createContext("/get", ex -> {
            Map<String, String> q = query(ex);
            JsonObject out = ok();
            if ("get_recordlist".equals(q.get("singleCMD"))) {
                out.addProperty("result", "success");
                JsonArray list = new JsonArray();
                for (long[] r : recordings) {
                    JsonObject record = new JsonObject();
                    record.addProperty("start_time", r[0]);
                    record.addProperty("end_time", r[1]);
                    list.add(record);
                }
                out.add("record_list", list);
            }
            String cmd = q.get("cmd");
            if (cmd != null) {
                JsonObject s = settings.get(parseInt(cmd));
                if (s != null) out = merge(out, s);
            }
            send(ex, out.toString());
        });
        web9898.start();
        return this;
    }

    public String webBaseUrl() {
        return "http://" + HOST + ":" + web.getAddress().getPort();
    }

    public int web9898Port() {
        return web9898.getAddress().getPort();
    }

    /**
     * Joins the broker (tcp://host:port, or ssl:// with the given socket factory) as the device owned by
     * ownerUserId, and answers the commands published to its topic, each to the account that sent it.
     */
    public synchronized StandInDevice startMqtt(String serverUri, SocketFactory socketFactory, String ownerUserId)
            throws MqttException {
        this.ownerUserId = ownerUserId;
        mqtt = new MqttClient(serverUri, "dev" + Integer.toHexString(deviceId.hashCode()), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        if (socketFactory != null) options.setSocketFactory(socketFactory);
        // a broker that has just started may drop the first connection: try again a few times
        for (int attempt = 1; ; attempt++) {
            try {
                mqtt.connect(options);
                break;
            } catch (MqttException e) {
                if (attempt == 3) throw e;
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
        mqtt.subscribe("qaiot/mqtt/" + deviceId, 1, (topic, message) -> {
            String text = new String(message.getPayload(), StandardCharsets.UTF_8);
            String answer = handleCommand(text);
            String sender = StandInBroker.sender(topic);
            String to = sender == null || sender.isEmpty() ? this.ownerUserId : sender;
            if (answer != null) {
                MqttMessage reply = new MqttMessage(answer.getBytes(StandardCharsets.UTF_8));
                reply.setQos(1);
                // answered from another thread: paho does not allow publishing from its callback thread
                new Thread(() -> {
                    try {
                        if (JsonParser.parseString(answer).getAsJsonObject().get("cmd").getAsInt() == CMD_CORRECTION_INIT) afterMotorReset();
                        mqtt.publish("qaiot/mqtt/user/" + to, reply);
                    } catch (MqttException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }, "standin-device-reply").start();
            }
        });
        return this;
    }

    /** Puts an SD card of totalMb with freeMb free into the device. */
    public StandInDevice sdCard(int totalMb, int freeMb) {
        sdTotalMb = totalMb;
        sdFreeMb = freeMb;
        return this;
    }

    /** A recording on the card, from start to end (epoch seconds). */
    public StandInDevice recording(long start, long end) {
        recordings.add(new long[]{start, end});
        return this;
    }

    /** Plugs the device into the TUTK stand-in; sessions open with this password. */
    public synchronized StandInDevice startP2p(String devicePassword) {
        this.devicePassword = devicePassword;
        Camera.setDeviceLink(this);
        return this;
    }

    @Override
    public int connect(Camera camera, String uid, String account, String password) {
        return deviceId.equals(uid) && devicePassword.equals(password)
                ? Camera.CONNECTION_STATE_CONNECTED : Camera.CONNECTION_STATE_CONNECT_FAILED;
    }

    @Override
    public void disconnect(Camera camera) {
    }

    /** Opens the channel and sends plain frames on it: a few at once, then five a second while the channel stays open. */
    @Override
    public boolean startChannel(Camera camera, int avChannel) {
        if (!deviceId.equals(camera.getDevUID())) return false;
        Thread sender = new Thread(() -> {
            for (int i = 0; i < framesPerChannel || (Camera.getDeviceLink() == this && camera.TK_isChannelConnected(avChannel)); i++) {
                Bitmap picture = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.GRAY);
                byte[] frame = ("frame " + avChannel + "/" + i).getBytes(StandardCharsets.UTF_8);
                camera.deliverVideoFrame(avChannel, frame, System.currentTimeMillis(), picture);
                lastFrameAt = System.currentTimeMillis();
                try {
                    Thread.sleep(i < framesPerChannel ? 40 : 200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "standin-device-frames");
        sender.setDaemon(true);
        sender.start();
        return true;
    }

    @Override
    public void sendIOCtrl(Camera camera, int avChannel, int type, byte[] data) {
        if (type == IO_DEVICE_INFO) {
            // [..40: reserved][total MB:4][free MB:4][ext flag:1][state:1 (0 normal, 4 no card)][reason:1]
            byte[] info = new byte[64];
            putIntLittle(info, 40, sdTotalMb);
            putIntLittle(info, 44, sdFreeMb);
            info[48] = 1;
            info[49] = (byte) (sdTotalMb > 0 ? 0 : 4);
            camera.deliverIOCtrl(avChannel, type + 1, info);
            return;
        }
        if (type == IO_RECORD_LIST) {
            // [20-byte header: byte 9 = 1, the last packet][start, end: seconds after the day's zero time (bytes 8..11)]
            long zero = Integer.toUnsignedLong(intLittle(data, 8));
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(new byte[20], 0, 20);
            for (long[] r : recordings) {
                if (r[0] < zero || r[0] >= zero + 86400) continue;
                byte[] entry = new byte[8];
                putIntLittle(entry, 0, (int) (r[0] - zero));
                putIntLittle(entry, 4, (int) (r[1] - zero));
                out.write(entry, 0, 8);
            }
            byte[] list = out.toByteArray();
            list[9] = 1;
            camera.deliverIOCtrl(avChannel, type + 1, list);
            return;
        }
        if (type == IO_PTZ && data != null && data.length > 0) {
            // [direction: 0 stop, 1 up, 2 down, 3 left, 6 right][speed]...: the lens moves it is sent, by name
            ptzMoves.add(data[0] == 0 ? "stop" : data[0] == 1 ? "up" : data[0] == 2 ? "down" : data[0] == 3 ? "left" : data[0] == 6 ? "right" : "" + data[0]);
        }
        if (type == IO_PLAYBACK || type == IO_PLAYBACK_SAME_CHANNEL) {
            // [channel][command][0][time]: answered [command][channel]; a seek (6) starts playing (16)
            int command = intLittle(data, 4);
            byte[] answer = new byte[8];
            putIntLittle(answer, 0, command == 6 ? 16 : command);
            putIntLittle(answer, 4, intLittle(data, 0));
            camera.deliverIOCtrl(avChannel, type + 1, answer);
            return;
        }
        // state is kept per type and the request's first int (its channel or detection type); a get
        // (type = set + 2, set a multiple of 4) reads what the set stored
        int key = data != null && data.length >= 4 ? (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | data[3] << 24 : 0;
        if (data != null && data.length > 0) ioState.put(type + ":" + key, data.clone());
        byte[] state = type % 4 == 2 ? ioState.get((type - 2) + ":" + key) : null;
        if (state == null) state = ioState.get(type + ":" + key);
        byte[] answer = state == null ? new byte[0] : state;
        // answered after a LAN round trip (a screen that asks in onCreate listens from onResume, as on a phone)
        P2P_REPLIES.schedule(() -> camera.deliverIOCtrl(avChannel, type + 1, answer), P2P_ROUND_TRIP_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static final long P2P_ROUND_TRIP_MS = 150;
    private static final java.util.concurrent.ScheduledExecutorService P2P_REPLIES = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-device-p2p-replies");
        t.setDaemon(true);
        return t;
    });

    @Override
    public int receiveFrame(int avIndex, byte[] data, int size, byte[] frameInfo, int frameInfoSize) {
        return 0;
    }

    @Override
    public st_LanSearchInfo[] lanSearch(int timeoutMs) {
        st_LanSearchInfo info = new st_LanSearchInfo();
        byte[] uid = deviceId.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(uid, 0, info.UID, 0, Math.min(uid.length, info.UID.length - 1));
        byte[] ip = HOST.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(ip, 0, info.IP, 0, ip.length);
        info.port = 0;
        return new st_LanSearchInfo[]{info};
    }

    /**
     * Answers the LAN discovery probe (UDP, the app's port 7788 reached through its scan setting) on a free local
     * port with its fixed-layout 2368-byte record: ids, names, versions, MAC, Wi-Fi, model and its config text.
     */
    public synchronized StandInDevice startLanDiscovery() throws IOException {
        discovery = new java.net.DatagramSocket(0, InetAddress.getByName(HOST));
        java.net.DatagramSocket socket = discovery;
        Thread t = new Thread(() -> {
            byte[] in = new byte[256];
            while (!socket.isClosed()) {
                try {
                    java.net.DatagramPacket probe = new java.net.DatagramPacket(in, in.length);
                    socket.receive(probe);
                    byte[] record = discoveryRecord();
                    socket.send(new java.net.DatagramPacket(record, record.length, probe.getSocketAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-device-discovery");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int lanDiscoveryPort() {
        return discovery.getLocalPort();
    }

    private byte[] discoveryRecord() {
        byte[] r = new byte[2368];
        java.nio.ByteBuffer.wrap(r, 0, 8).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(1).putInt(deviceId.hashCode());
        put(r, 8, 24, deviceId);
        put(r, 32, 24, model);
        put(r, 56, 64, "HW-1.0");
        put(r, 120, 64, "FW-1.0.0");
        put(r, 256, 16, "AABBCCDDEE01");
        put(r, 272, 24, wifiSsid);
        put(r, 296, 24, model);
        put(r, 320, 2048, "{\"support_diag_mode\":1,\"DevAppearanceID\":\"" + model + "\"}");
        return r;
    }

    private static void put(byte[] r, int at, int size, String text) {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, r, at, Math.min(b.length, size - 1));
    }

    public synchronized void stop() {
        if (Camera.getDeviceLink() == this) Camera.setDeviceLink(null);
        if (web != null) web.stop(0);
        if (web9898 != null) web9898.stop(0);
        if (discovery != null) discovery.close();
        try {
            if (mqtt != null && mqtt.isConnected()) mqtt.disconnect();
            if (mqtt != null) mqtt.close();
        } catch (MqttException ignored) {
        }
        web = null;
        web9898 = null;
        mqtt = null;
    }

    /** The PTZ commands received over CGI, in order. */
    public java.util.List<String> ptzMoves() {
        return ptzMoves;
    }

    /** The fields last set with a command, or null. */
    public JsonObject setting(int cmd) {
        return settings.get(cmd);
    }

    public String wifiSsid() {
        return wifiSsid;
    }

    public String wifiPwd() {
        return wifiPwd;
    }

    public String rtspKey() {
        return rtspKey;
    }

    /**
     * One command: fields other than cmd/cmd_type/sessionid (those of an object value among them) are stored under
     * cmd (a set); the answer carries
     * cmd, sessionid, status 0, from_id and the stored fields (so a command without values reads them).
     */
    public String handleCommand(String json) {
        JsonObject in;
        try {
            in = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!in.has("cmd")) return null;
        int cmd = in.get("cmd").getAsInt();
        if (cmd == CMD_SENSOR_ADD || cmd == CMD_SENSOR_DELETE || cmd == CMD_SENSOR_GET) {
            return refused.contains(cmd) ? refusal(cmd, in) : sensor(cmd, in);
        }
        if (cmd >= CMD_SAMBA_LIST && cmd <= CMD_SAMBA_DELETE && cmd != CMD_SAMBA_DIRECTORY_LIST) {
            return refused.contains(cmd) ? refusal(cmd, in) : samba(cmd, in);
        }
        if (cmd >= CMD_SAMBA_STORE_PATH && cmd <= CMD_SAMBA_STORE_INTERVAL) {
            return refused.contains(cmd) ? refusal(cmd, in) : sambaStore(cmd, in);
        }
        if (cmd == CMD_SD_CAPACITY || cmd == CMD_ADD_PRESET || cmd == CMD_GET_PRESET || cmd == CMD_MODIFY_PRESET
                || cmd == CMD_DELETE_PRESET || cmd == CMD_SEE_PRESET || (cmd >= CMD_MULTI_GET_PRESET && cmd <= CMD_MULTI_SEE_PRESET)) {
            return refused.contains(cmd) ? refusal(cmd, in) : storageCommand(cmd, in).toString();
        }
        if (cmd == CMD_COVER_SET || cmd == CMD_COVER_GET) {
            return refused.contains(cmd) ? refusal(cmd, in) : cover(cmd, in);
        }
        if (cmd == CMD_SET_CRUISE || cmd == CMD_MULTI_SET_CRUISE || cmd == CMD_GET_CRUISE) {
            return refused.contains(cmd) ? refusal(cmd, in) : cruise(cmd, in);
        }
        if (cmd == CMD_RECORD_MONTH) {
            return refused.contains(cmd) ? refusal(cmd, in) : recordMonth(in);
        }
        if (cmd == CMD_ALGORITHM_INSTALL) {
            return refused.contains(cmd) ? refusal(cmd, in) : installAlgorithm(in);
        }
        JsonObject values = new JsonObject();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            String k = e.getKey();
            if (k.equals("cmd") || k.equals("cmd_type") || k.equals("sessionid") || e.getValue().isJsonNull()) continue;
            if (k.equals("value") && e.getValue().isJsonObject() && cmd != CMD_GBT_SET) {
                // a command's value of several fields ({pir_on, pir_strength} ...): the device keeps and answers them as fields
                // (the GB/T set keeps its value whole: the GB/T get answers it as "gbt")
                e.getValue().getAsJsonObject().entrySet().forEach(f -> values.add(f.getKey(), f.getValue()));
                continue;
            }
            values.add(k, e.getValue());
        }
        boolean refuse = refused.contains(cmd);
        if (cmd == CMD_SD_FORMAT && !refuse) sdFreeMb = sdTotalMb;   // formatting empties the card
        if (cmd == CMD_SET_WIFI && !refuse) joinWifi(values);
        if (values.size() > 0 && !refuse) {
            settings.merge(cmd, values, StandInDevice::merge);
            cloud.accept(cmd, settings.get(cmd));
        }
        JsonObject out = answer(cmd, in);
        out.addProperty("status", refuse ? -1 : 0);
        if (cmd == CMD_ONLINE_STATUS) {
            // asked for its online state: it answers, so it is online
            out.addProperty("device_status", 1);
        }
        if (cmd == CMD_PTZ_CALIBRATE && !refuse) {
            calibrations++;   // it turns through its range and reports the gimbal calibrated
            out.addProperty("ptz_is_calibrate", 1);
        }
        JsonObject stored = settings.get(cmd);
        if (stored != null) out = merge(out, stored);
        if (cmd == CMD_GBT_GET && settings.containsKey(CMD_GBT_SET)) {
            // its GB/T 28181 settings: those last set
            out.add("gbt", settings.get(CMD_GBT_SET).get("value"));
        }
        return out.toString();
    }

    /** The linkage correction's init: the camera resets its motors first (MOTOR_RESET_MS), then answers while its picture plays. */
    private static final int CMD_CORRECTION_INIT = 66542;
    private static final long MOTOR_RESET_MS = 2000, VIDEO_WAIT_MS = 30_000;
    private volatile long lastFrameAt;

    /** Waits out the motor reset, then for a frame sent after it (its video playing; at most VIDEO_WAIT_MS). */
    private void afterMotorReset() throws InterruptedException {
        Thread.sleep(MOTOR_RESET_MS);
        long reset = System.currentTimeMillis();
        while (lastFrameAt <= reset && System.currentTimeMillis() - reset < VIDEO_WAIT_MS) Thread.sleep(50);
    }

    private static final int CMD_GBT_SET = 66832, CMD_GBT_GET = 66825;
    private static final int CMD_PTZ_CALIBRATE = 66559;
    private volatile int calibrations;

    /** How many times it calibrated its gimbal. */
    public int calibrations() {
        return calibrations;
    }

    /** The camera has GB/T 28181 settings (as a GB/T set command would leave them); it reports them when asked. */
    public StandInDevice gbt(JsonObject config) {
        JsonObject values = new JsonObject();
        values.add("value", config);
        settings.put(CMD_GBT_SET, values);
        return this;
    }

    private static final int CMD_VIDEOCALL_STATUS = 66536;

    /** A screen device's call button is pressed: asked for its call state, it answers 1 (waiting to be answered). */
    public StandInDevice calling() {
        JsonObject state = new JsonObject();
        state.addProperty("videocall_status", 1);
        state.addProperty("call_status", "1");   // the players read the same state as text
        settings.merge(CMD_VIDEOCALL_STATUS, state, StandInDevice::merge);
        return this;
    }

    /** The privacy cover (PTZ key cover): set with mode 1 (open) or 2 (closed); its state is asked for with the get. */
    private static final int CMD_COVER_SET = 66457, CMD_COVER_GET = 66458;
    private volatile boolean coverClosed;

    /** The camera's privacy cover is shut (as its owner left it): asked, it reports it closed. */
    public StandInDevice coverClosed() {
        coverClosed = true;
        return this;
    }

    /** The cover's state: a set opens (mode 1) or closes (mode 2) it and answers the mode; a get answers value 1 closed, 0 open. */
    private String cover(int cmd, JsonObject in) {
        JsonObject out = answer(cmd, in);
        out.addProperty("status", 0);
        if (cmd == CMD_COVER_SET && in.has("value")) {
            coverClosed = in.get("value").getAsInt() == 2;
            out.addProperty("ptz_hide_mode", coverClosed ? 2 : 1);
            JsonObject kept = new JsonObject();   // the privacy mask's value, as any setting (setting(cmd))
            kept.add("value", in.get("value"));
            settings.put(cmd, kept);
        }
        if (cmd == CMD_COVER_GET) out.addProperty("value", coverClosed ? 1 : 0);
        return out.toString();
    }

    /** The month list of the card: which days of a month ("yyyy-MM", in value) have recordings. */
    private static final int CMD_RECORD_MONTH = 66726;

    /** The camera's clock zone: the one the app's SDK takes for a camera that has not told it its own (PlayBackHelp). */
    private static final java.time.ZoneId CLOCK_ZONE = java.time.ZoneId.of("GMT+08:00");

    /** Answers month and recordFlags: one character a day of that month, '1' where a recording on the card touches the day (camera's clock). */
    private String recordMonth(JsonObject in) {
        JsonObject out = answer(CMD_RECORD_MONTH, in);
        java.time.YearMonth month = java.time.YearMonth.parse(in.get("value").getAsString());
        StringBuilder flags = new StringBuilder();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            long from = month.atDay(day).atStartOfDay(CLOCK_ZONE).toEpochSecond();
            long to = month.atDay(day).plusDays(1).atStartOfDay(CLOCK_ZONE).toEpochSecond();
            flags.append(recordings.stream().anyMatch(r -> r[0] < to && r[1] >= from) ? '1' : '0');
        }
        out.addProperty("status", 0);
        out.addProperty("month", month.toString());
        out.addProperty("recordFlags", flags.toString());
        return out.toString();
    }

    private final java.util.Set<Integer> refused = ConcurrentHashMap.newKeySet();

    /** The camera reports each setting it changed to the cloud (a test joins it to the server); nowhere until then. */
    private volatile java.util.function.BiConsumer<Integer, JsonObject> cloud = (cmd, values) -> { };

    public StandInDevice reportsTo(java.util.function.BiConsumer<Integer, JsonObject> cloud) {
        this.cloud = cloud;
        return this;
    }

    /** From now on the device turns command [cmd] down (as for a setting its model lacks): status -1, nothing kept. */
    public StandInDevice refuse(int cmd) {
        refused.add(cmd);
        return this;
    }

    private static final int CMD_SENSOR_ADD = 66492, CMD_SENSOR_DELETE = 66493, CMD_SENSOR_GET = 66495;

    /** A 433 MHz sensor in range presses its pairing button: the next pairing command pairs it. */
    public synchronized void sensorInPairingRange(String id, int type, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("sensorID", id);
        o.addProperty("sensorType", type);
        o.addProperty("sensorName", name);
        sensorsInPairing.add(o);
    }

    /**
     * Sensors: get (alivelist); add = pairing: status 1 with all sensors once one in range paired, else 0 (still
     * waiting); delete removes those in deletelist and answers the sensors left (status -1: none of them known).
     */
    private synchronized String sensor(int cmd, JsonObject in) {
        JsonObject out = answer(cmd, in);
        int status = 0;
        if (cmd == CMD_SENSOR_ADD) {
            JsonObject paired = sensorsInPairing.poll();
            if (paired != null) {
                sensors.put(paired.get("sensorID").getAsString(), paired);
                status = 1;
            }
        } else if (cmd == CMD_SENSOR_DELETE) {
            int removed = 0;
            if (in.has("deletelist") && in.get("deletelist").isJsonArray()) {
                for (JsonElement e : in.getAsJsonArray("deletelist")) {
                    JsonElement id = e.getAsJsonObject().get("sensorID");
                    if (id != null && sensors.remove(id.getAsString()) != null) removed++;
                }
            }
            status = removed > 0 ? 0 : -1;
        }
        JsonArray list = new JsonArray();
        sensors.values().forEach(o -> list.add(o.deepCopy()));
        out.add(cmd == CMD_SENSOR_DELETE ? "deletelist" : "alivelist", list);
        out.addProperty("status", status);
        return out.toString();
    }

    private static final int CMD_SAMBA_LIST = 66497, CMD_SAMBA_ADD = 66498, CMD_SAMBA_DIRECTORY_LIST = 66499,
            CMD_SAMBA_CHANGE = 66500, CMD_SAMBA_DELETE = 66501;

    /** A Samba service appears on the device's LAN: a search lists it until it is added. */
    public synchronized void sambaOnLan(String name, String ip) {
        lanSambas.put(name, ip);
    }

    /** Samba services: search (samba_list: those added, then those on the LAN not yet added), add (a new name), change the login of / delete a known name; else status -1. */
    private synchronized String samba(int cmd, JsonObject in) {
        JsonObject out = answer(cmd, in);
        String name = in.has("samba_name") ? in.get("samba_name").getAsString() : null;
        boolean ok = true;
        if (cmd == CMD_SAMBA_LIST) {
            JsonArray list = new JsonArray();
            for (JsonObject o : sambas.values()) {
                JsonObject row = o.deepCopy();
                row.remove("samba_user_passwd");
                list.add(row);
            }
            lanSambas.forEach((n, ip) -> {
                if (sambas.containsKey(n)) return;
                JsonObject row = new JsonObject();
                row.addProperty("samba_name", n);
                row.addProperty("samba_ip", ip);
                list.add(row);
            });
            out.add("samba_list", list);
        } else if (cmd == CMD_SAMBA_ADD) {
            ok = name != null && !sambas.containsKey(name);
            if (ok) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"samba_name", "samba_user_name", "samba_user_passwd", "samba_ip"}) {
                    if (in.has(k)) o.add(k, in.get(k));
                }
                sambas.put(name, o);
            }
        } else if (cmd == CMD_SAMBA_CHANGE) {
            ok = name != null && sambas.containsKey(name);
            if (ok) {
                sambas.get(name).add("samba_user_name", in.get("samba_user_name"));
                sambas.get(name).add("samba_user_passwd", in.get("samba_user_passwd"));
            }
        } else {
            ok = name != null && sambas.remove(name) != null;
        }
        out.addProperty("status", ok ? 0 : -1);
        return out.toString();
    }

    private static final int CMD_SAMBA_STORE_PATH = 66502, CMD_SAMBA_STORE_GET = 66503, CMD_SAMBA_STORE_SWITCH = 66504,
            CMD_SAMBA_STORE_TIME = 66505, CMD_SAMBA_STORE_INTERVAL = 66506;
    /** How the device stores its recordings on its NAS: directory node, store_switch, store_time and interval_time (s); none until set. */
    private final JsonObject sambaStore = JsonParser.parseString(
            "{\"node\":\"\",\"store_switch\":0,\"store_time\":0,\"interval_time\":0}").getAsJsonObject();

    /**
     * NAS storage: the get answers the NAS it stores to (the first kept: samba_name and its login) with the store
     * settings; a set of the path (node; the first one switches storing on), switch, keep time or upload interval keeps
     * the value sent and answers the same. Status -1 while it keeps no NAS.
     */
    private synchronized String sambaStore(int cmd, JsonObject in) {
        JsonObject out = answer(cmd, in);
        if (sambas.isEmpty()) {
            out.addProperty("status", -1);
            return out.toString();
        }
        JsonElement sent = in.get("value");
        if (cmd == CMD_SAMBA_STORE_PATH && sent != null && sent.isJsonObject() && sent.getAsJsonObject().has("node")) {
            if (sambaStore.get("node").getAsString().isEmpty()) sambaStore.addProperty("store_switch", 1);
            sambaStore.add("node", sent.getAsJsonObject().get("node"));
        } else if (cmd != CMD_SAMBA_STORE_GET && sent != null && sent.isJsonPrimitive()) {
            sambaStore.add(cmd == CMD_SAMBA_STORE_SWITCH ? "store_switch" : cmd == CMD_SAMBA_STORE_TIME ? "store_time" : "interval_time", sent);
        }
        out = merge(merge(out, sambas.values().iterator().next()), sambaStore);
        out.addProperty("status", 0);
        return out.toString();
    }

    private static final int CMD_LIST_WIFI = 66416, CMD_SET_WIFI = 66417;

    /** A Wi-Fi set: the device joins the network sent (keeps its credentials); its network list names it current_ssid from then on. */
    private void joinWifi(JsonObject sent) {
        if (!sent.has("ssid")) return;
        wifiSsid = sent.get("ssid").getAsString();
        wifiPwd = sent.has("password") ? sent.get("password").getAsString() : "";
        JsonObject current = new JsonObject();
        current.addProperty("current_ssid", wifiSsid);
        settings.merge(CMD_LIST_WIFI, current, StandInDevice::merge);
    }

    /** The AI algorithm install / upgrade command (algorithm_id, version, package...); the device holds two algorithms. */
    private static final int CMD_ALGORITHM_INSTALL = 66565, ALGORITHM_SLOTS = 2;
    /** The AI algorithms installed on the device: id -> version. */
    private final Map<Integer, Integer> algorithms = new LinkedHashMap<>();

    /**
     * Installs the algorithm sent: status 300 installed (alg_id), 101 it holds that version or a newer one already,
     * 102 no room left (its slots hold other algorithms).
     */
    private synchronized String installAlgorithm(JsonObject in) {
        JsonObject v = in.has("value") && in.get("value").isJsonObject() ? in.getAsJsonObject("value") : in;
        int id = v.get("algorithm_id").getAsInt();
        int version = v.get("version").getAsInt();
        JsonObject out = answer(CMD_ALGORITHM_INSTALL, in);
        int status = 300;
        if (algorithms.containsKey(id) && algorithms.get(id) >= version) {
            status = 101;
        } else if (!algorithms.containsKey(id) && algorithms.size() >= ALGORITHM_SLOTS) {
            status = 102;
        } else {
            algorithms.put(id, version);
            out.addProperty("alg_id", String.valueOf(id));
        }
        out.addProperty("status", status);
        return out.toString();
    }

    /** The device holds AI algorithm [id] at [version] already (installed before). */
    public synchronized StandInDevice holds(int id, int version) {
        algorithms.put(id, version);
        return this;
    }

    /** The AI algorithms installed on the device (id -> version). */
    public synchronized Map<Integer, Integer> algorithms() {
        return new LinkedHashMap<>(algorithms);
    }

    /** An answer's header: cmd, cmd_type 1, the command's sessionid and from_id. */
    private JsonObject answer(int cmd, JsonObject in) {
        JsonObject out = new JsonObject();
        out.addProperty("cmd", cmd);
        out.addProperty("cmd_type", 1);
        if (in.has("sessionid")) out.add("sessionid", in.get("sessionid"));
        out.addProperty("from_id", deviceId);
        return out;
    }

    /** A refused command: status -1, nothing changed. */
    private String refusal(int cmd, JsonObject in) {
        JsonObject out = answer(cmd, in);
        out.addProperty("status", -1);
        return out.toString();
    }

    /**
     * SD capacity and preset positions: answered from the card and the preset lists (status 1: no such preset).
     * The single-lens commands act on motor 0; the multi-lens ones on the motor in mot_index or value.
     */
    private JsonObject storageCommand(int cmd, JsonObject in) {
        JsonObject out = answer(cmd, in);
        int status = 0;
        int motor = cmd < CMD_MULTI_GET_PRESET ? 0 : in.has("mot_index") ? in.get("mot_index").getAsInt()
                : in.has("value") && in.get("value").isJsonPrimitive() ? in.get("value").getAsInt() : 0;
        synchronized (presets) {
            TreeMap<Integer, String> list = presets.computeIfAbsent(motor, m -> new TreeMap<>());
            if (cmd == CMD_SD_CAPACITY) {
                out.addProperty("sdcard_total", sdTotalMb);
                out.addProperty("sdcard_free", sdFreeMb);
                out.addProperty("sdcard_status", sdTotalMb > 0 ? 0 : 4);
            } else if (cmd == CMD_GET_PRESET) {
                out.add("ptz_coordinate", presetList(list));
            } else if (cmd == CMD_MULTI_GET_PRESET) {
                JsonArray motors = new JsonArray();
                presets.forEach((m, l) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("mot_index", m);
                    o.add("ptz_coordinate", presetList(l));
                    motors.add(o);
                });
                out.add("ptz_coordinate", motors);
            } else if (cmd == CMD_ADD_PRESET || cmd == CMD_MULTI_ADD_PRESET) {
                int id = list.isEmpty() ? 1 : list.lastKey() + 1;
                String name = in.has("name") ? in.get("name").getAsString() : "";
                list.put(id, name);
                out.addProperty("coordinateID", id);
                out.addProperty("name", name);
                out.addProperty("mot_index", motor);
            } else if (cmd == CMD_DELETE_PRESET || cmd == CMD_MULTI_DELETE_PRESET) {
                TreeMap<Integer, String> removed = new TreeMap<>();
                if (in.has("ptz_coordinate") && in.get("ptz_coordinate").isJsonArray()) {
                    for (JsonElement e : in.getAsJsonArray("ptz_coordinate")) {
                        int id = e.getAsJsonObject().get("coordinateID").getAsInt();
                        if (list.containsKey(id)) removed.put(id, list.remove(id));
                    }
                }
                if (removed.isEmpty()) status = 1;
                if (cmd == CMD_DELETE_PRESET) {
                    out.add("ptz_coordinate", presetList(removed));
                } else {
                    JsonObject o = new JsonObject();
                    o.addProperty("mot_index", motor);
                    o.add("coordinate_info", presetList(removed));
                    JsonArray motors = new JsonArray();
                    motors.add(o);
                    out.add("ptz_coordinate", motors);
                }
            } else {
                int id = in.has("coordinateID") ? in.get("coordinateID").getAsInt() : -1;
                if (!list.containsKey(id)) {
                    status = 1;
                } else {
                    if ((cmd == CMD_MODIFY_PRESET || cmd == CMD_MULTI_MODIFY_PRESET) && in.has("name")) {
                        list.put(id, in.get("name").getAsString());
                    }
                    out.addProperty("coordinateID", id);
                    out.addProperty("name", list.get(id));
                }
            }
        }
        out.addProperty("status", status);
        return out;
    }

    private static JsonArray presetList(Map<Integer, String> list) {
        JsonArray a = new JsonArray();
        list.forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("coordinateID", id);
            o.addProperty("name", name);
            a.add(o);
        });
        return a;
    }

    /** The names of the preset positions the camera keeps for a lens motor, by id. */
    public java.util.List<String> presets(int motor) {
        synchronized (presets) {
            return new java.util.ArrayList<>(presets.getOrDefault(motor, new TreeMap<>()).values());
        }
    }

    /** The cruise setting the camera keeps for a lens motor (null: none set). */
    public JsonObject cruise(int motor) {
        synchronized (cruises) {
            return cruises.get(motor);
        }
    }

    /** Cruise settings: a set keeps each motor's setting (by mot_index) and answers what it sent; a get lists all. */
    private String cruise(int cmd, JsonObject in) {
        JsonObject out = answer(cmd, in);
        out.addProperty("status", 0);
        synchronized (cruises) {
            JsonElement sent = in.get("cruise_setting");
            JsonArray beans = new JsonArray();
            if (sent != null && sent.isJsonArray()) beans = sent.getAsJsonArray();
            else if (sent != null && sent.isJsonObject()) beans.add(sent);
            for (JsonElement e : beans) {
                JsonObject b = e.getAsJsonObject();
                cruises.put(b.has("mot_index") ? b.get("mot_index").getAsInt() : 0, b.deepCopy());
            }
            if (cmd == CMD_SET_CRUISE && sent != null) {
                out.add("cruise_setting", sent);
            } else {
                JsonArray all = new JsonArray();
                cruises.values().forEach(o -> all.add(o.deepCopy()));
                out.add("cruise_setting", all);
            }
        }
        return out.toString();
    }

    private static int intLittle(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | b[at + 3] << 24;
    }

    private static void putIntLittle(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    private void handleGoform(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/goform/".length());
        Map<String, String> q = query(ex);
        JsonObject out;
        switch (name) {
            case "getAPLanP2PSupport":
                out = ok();
                out.addProperty("result", "success");
                out.addProperty("device_id", deviceId);
                out.addProperty("model", model);
                out.addProperty("resolution", "1920x1080");
                out.addProperty("rtspAuth", 1);
                out.addProperty("supportQueryFeatures", true);
                break;
            case "setAPLanP2PAuthkey":
                authKey = q.getOrDefault("authkey", "");
                out = ok();
                out.addProperty("device_id", deviceId);
                break;
            case "setupWifiInfo":
                if (q.getOrDefault("ssid", "").isEmpty()) {
                    out = fail("no ssid");
                } else {
                    wifiSsid = q.get("ssid");
                    wifiPwd = q.getOrDefault("pwd", "");
                    out = ok();
                    out.addProperty("device_id", deviceId);
                }
                break;
            case "getNetWorkState":
                out = ok();
                out.addProperty("networkstate", wifiSsid.isEmpty() ? 0 : 1);
                out.addProperty("mqttstatus", mqtt != null && mqtt.isConnected() ? 1 : 0);
                break;
            case "getPlatformID":
                out = ok();
                out.addProperty("pk", model);
                out.addProperty("dn", deviceId);
                out.addProperty("token", md5(deviceId + authKey));
                out.addProperty("id2_id", deviceId);
                out.addProperty("device_id", deviceId);
                out.addProperty("model", model);
                break;
            case "getOtherSetttings":
                out = otherSettings(q);
                break;
            case "setOtherSetttings":
                out = localPlay(q);
                break;
            case "SingleHandlebyCommand":
                ptzMoves.add(q.getOrDefault("singleCMD", ""));
                out = ok();
                break;
            default:
                out = fail("unknown " + name);
        }
        send(ex, out.toString());
    }

    /** Commands of the AP web server; each needs userkey = md5 of the current RTSP key. */
    private JsonObject otherSettings(Map<String, String> q) {
        if ("getDeviceFeaturesAndProperties".equals(q.get("singleCMD"))) {
            // read before any password: an Ali-solution camera that asks for its (set) local password
            return JsonParser.parseString("{\"result\":\"success\",\"deviceFeatures\":{},\"properties\":{\"device_id\":\"" + deviceId
                    + "\",\"solution\":\"ALI\",\"LV_ap_model_check_password\":\"Y\",\"LV_ap_model_is_set_password\":\"Y\"}}").getAsJsonObject();
        }
        if (!md5(rtspKey).equals(q.get("userkey"))) return fail("auth");
        String single = q.getOrDefault("singleCMD", "");
        if (single.startsWith("APModelByMqttProtocol|mqttData=")) {
            String answer = handleCommand(single.substring("APModelByMqttProtocol|mqttData=".length()));
            return answer == null ? fail("bad command") : JsonParser.parseString(answer).getAsJsonObject();
        }
        if (single.equals("checkApModelPassword")) {
            // the local (AP, no account) mode: the password typed on the phone against the device's RTSP key
            JsonObject out = new JsonObject();
            out.addProperty("result", rtspKey.equals(q.get("ipcpassword1")) ? "success" : "fail");
            return out;
        }
        if (single.equals("setRtspKey")) {
            String newKey = q.getOrDefault("newkey", "");
            if (newKey.isEmpty()) return fail("empty key");
            rtspKey = newKey;
            JsonObject out = ok();
            out.addProperty("auth", 1);
            out.addProperty("user", "admin");
            out.addProperty("key", newKey);
            return out;
        }
        return fail("unknown " + single);
    }

    /** Local-mode play requests (setOtherSetttings): the RTSP address of the live stream or of a recording. */
    private JsonObject localPlay(Map<String, String> q) {
        if (!md5(rtspKey).equals(q.get("userkey"))) return fail("auth");
        String single = q.getOrDefault("singleCMD", "");
        JsonObject out = new JsonObject();
        out.addProperty("result", "success");
        if (single.equals("rtspPlay")) {
            out.addProperty("url", "rtsp://" + HOST + "/live/ch0");
        } else if (single.startsWith("rtsp_playback|TimeStamp=")) {
            out.addProperty("url", "rtsp://" + HOST + "/playback/" + single.substring("rtsp_playback|TimeStamp=".length()));
        } else {
            return fail("unknown " + single);
        }
        return out;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        return o;
    }

    private static JsonObject fail(String why) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "fail");
        o.addProperty("reason", why);
        return o;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        JsonObject o = a.deepCopy();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
