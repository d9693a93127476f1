// Stand-in for the business API server (not rebuilt): the add-device endpoints -- bind tokens for the camera that reads
// the phone's code (CloudApiV2 apply_bind_token / query_bind_device), the bind relation of a scanned device
// (CloudApiV4) and the real-name status of a 4G device's SIM card (CloudApiV3).
package standin.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AddDeviceApi {
    /** bind token -> user id that asked for it; token -> device that bound itself with it. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> boundByToken = new HashMap<>();
    final Set<String> realNamed = new HashSet<>();

    private AddDeviceApi() {
    }

    static AddDeviceApi register(StandInServer s) {
        AddDeviceApi a = new AddDeviceApi();
        s.route(c -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (a) {
                a.tokens.put(token, c.user().id);
            }
            JsonObject o = new JsonObject();
            o.addProperty("bind_token", token);
            o.addProperty("expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 600));
            return Call.bodyInfo(o);
        }, "/v2/dm/apply_bind_token");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            synchronized (a) {
                String id = a.boundByToken.get(c.need("bind_token"));
                if (id != null) {
                    o.addProperty("device_id", id);
                    o.addProperty("bind_status", "1");
                }
            }
            return Call.bodyInfo(o);
        }, "/v2/dm/query_bind_device");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = s.devices.get(c.deviceId());
            JsonObject o = new JsonObject();
            o.addProperty("bindType", dev == null || dev.ownerId == null ? "none"
                    : dev.ownerId.equals(u.id) ? "owner" : dev.sharedWith.containsKey(u.id) ? "share" : "other");
            o.addProperty("lowPower", 0);
            return Call.data(o);
        }, "/v4/device/getDeviceBindRelation");

        s.route(c -> {
            c.user();
            String iccid = c.need("iccid");
            JsonObject card = new JsonObject();
            card.addProperty("iccid", iccid);
            card.addProperty("carrier", "stand-in");
            card.addProperty("realNameAuthUrl", s.baseUrl() + "realname?iccid=" + iccid);
            synchronized (a) {
                card.addProperty("realNameStatus", a.realNamed.contains(iccid) ? 1 : 0);
            }
            JsonObject o = new JsonObject();
            o.add("cardInfoList", Call.array(java.util.List.of(card)));
            return o;
        }, "/v3/fc/realNameAuthStatus");
        return a;
    }

    /** The camera read the code holding the token, joined the cloud and bound itself to the token's user. */
    synchronized void deviceBoundWithToken(StandInServer s, String deviceId, String token) {
        String userId = tokens.get(token);
        if (userId == null) {
            throw new IllegalArgumentException("unknown bind token " + token);
        }
        s.devices.setOnline(deviceId, true);
        s.devices.bind(userId, deviceId, null, deviceId, null);
        boundByToken.put(token, deviceId);
    }
}
