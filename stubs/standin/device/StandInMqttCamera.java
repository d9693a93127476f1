// Stand-in for a camera on the MQTT channel (the real device firmware is not part of the project): it
// listens on qaiot/mqtt/<uid> for the app's MQTT-protocol commands and answers on qaiot/mqtt/user/<uid>
// from the settings it keeps, as {"cmd", "cmd_type":"response", "from_id", "from_type":"device", "status", ...}.
package standin.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class StandInMqttCamera {
    public static final int CMD_SD_CAPACITY = 66418;
    public static final int CMD_ADD_PRESET = 66485;
    public static final int CMD_MODIFY_PRESET = 66489;
    public static final int CMD_SEE_PRESET = 66491;

    private final String uid;
    private final Map<Integer, Integer> values = new ConcurrentHashMap<>();
    private final Map<Integer, String> presets = new TreeMap<>();
    private final int sdTotal;
    private final int sdFree;
    private MqttClient client;

    public StandInMqttCamera(String uid, int sdTotalMb, int sdFreeMb) {
        this.uid = uid;
        this.sdTotal = sdTotalMb;
        this.sdFree = sdFreeMb;
    }

    public StandInMqttCamera connect(String brokerUri) throws MqttException {
        client = new MqttClient(brokerUri, "device-" + uid, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe("qaiot/mqtt/" + uid, 1, (topic, message) -> answer(new String(message.getPayload(), StandardCharsets.UTF_8)));
        return this;
    }

    public void disconnect() throws MqttException {
        if (client != null && client.isConnected()) {
            client.disconnect();
            client.close();
        }
    }

    /** The value a set-command last gave the setting, or null. */
    public Integer value(int cmd) {
        return values.get(cmd);
    }

    private void answer(String text) throws MqttException {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return; // not a command: the device ignores it
        }
        if (!request.has("cmd") || !"request".equals(request.has("cmd_type") ? request.get("cmd_type").getAsString() : null)) {
            return;
        }
        int cmd = request.get("cmd").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("cmd", cmd);
        reply.addProperty("cmd_type", "response");
        reply.addProperty("from_id", uid);
        reply.addProperty("from_type", "device");
        int status = 0;
        synchronized (presets) {
            switch (cmd) {
                case CMD_SD_CAPACITY:
                    reply.addProperty("sdcard_total", sdTotal);
                    reply.addProperty("sdcard_free", sdFree);
                    break;
                case CMD_ADD_PRESET: {
                    int id = presets.isEmpty() ? 1 : ((TreeMap<Integer, String>) presets).lastKey() + 1;
                    String name = request.has("name") ? request.get("name").getAsString() : "";
                    presets.put(id, name);
                    reply.addProperty("coordinateID", id);
                    reply.addProperty("name", name);
                    break;
                }
                case CMD_MODIFY_PRESET:
                case CMD_SEE_PRESET: {
                    int id = request.has("coordinateID") ? request.get("coordinateID").getAsInt() : -1;
                    if (!presets.containsKey(id)) {
                        status = 1;
                        break;
                    }
                    if (cmd == CMD_MODIFY_PRESET && request.has("name")) {
                        presets.put(id, request.get("name").getAsString());
                    }
                    reply.addProperty("coordinateID", id);
                    reply.addProperty("name", presets.get(id));
                    break;
                }
                default:
                    if (request.has("value")) {
                        values.put(cmd, request.get("value").getAsInt());
                    }
                    Integer v = values.get(cmd);
                    if (v != null) {
                        reply.addProperty("value", v);
                    }
            }
        }
        reply.addProperty("status", status);
        MqttMessage message = new MqttMessage(reply.toString().getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        client.publish("qaiot/mqtt/user/" + uid, message);
    }
}
