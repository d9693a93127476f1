// Stand-in for the business API server (not rebuilt): one request as the app sends it -- a JSON body with a
// "header" object (user_id, token, device_list ...) beside the request fields -- and the answer envelopes its beans read.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Call {
    final StandInServer server;
    final JsonObject body;

    Call(StandInServer server, JsonObject body) {
        this.server = server;
        this.body = body;
    }

    JsonObject header() {
        JsonElement h = body.get("header");
        if (h != null && h.isJsonPrimitive()) {
            // some callers send the header already turned into a JSON string
            h = com.google.gson.JsonParser.parseString(h.getAsString());
        }
        return h != null && h.isJsonObject() ? h.getAsJsonObject() : new JsonObject();
    }

    /** First non-empty value among the keys, looked up in the body, then in the header. */
    String str(String... keys) {
        for (JsonObject o : new JsonObject[]{body, header()}) {
            for (String k : keys) {
                JsonElement e = o.get(k);
                if (e != null && !e.isJsonNull()) {
                    String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    String need(String... keys) throws StandInServer.ApiError {
        String s = str(keys);
        if (s == null) {
            throw new StandInServer.ApiError(StandInServer.E_PARAM, "missing " + keys[0]);
        }
        return s;
    }

    int integer(String key, int dflt) {
        String s = str(key);
        try {
            return s == null ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    JsonObject obj(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The signed-in user named by header user_id + token; else the app's token error E_000_003. */
    AccountStore.User user() throws StandInServer.ApiError {
        AccountStore.User u = server.accounts.byToken(str("token", "user_token", "app_token"));
        String id = str("user_id");
        if (u == null || (id != null && !id.equals(u.id))) {
            throw new StandInServer.ApiError(StandInServer.E_TOKEN, "token illegal");
        }
        return u;
    }

    /** Device ids named by the request: header/body device_list (a string, a comma list or an array), device_id, deviceId, uid. */
    List<String> deviceIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : new JsonObject[]{body, header()}) {
            for (String k : new String[]{"device_list", "device_id", "deviceId", "device_id_list", "deviceIdList", "uid", "device_ids"}) {
                JsonElement e = o.get(k);
                if (e == null || e.isJsonNull()) {
                    continue;
                }
                if (e.isJsonArray()) {
                    for (JsonElement x : e.getAsJsonArray()) {
                        ids.add(x.getAsString());
                    }
                } else if (e.isJsonPrimitive()) {
                    for (String s : e.getAsString().split(",")) {
                        if (!s.trim().isEmpty()) {
                            ids.add(s.trim());
                        }
                    }
                }
            }
            if (!ids.isEmpty()) {
                break;
            }
        }
        return ids;
    }

    String deviceId() throws StandInServer.ApiError {
        List<String> ids = deviceIds();
        if (ids.isEmpty()) {
            throw new StandInServer.ApiError(StandInServer.E_PARAM, "missing device_id");
        }
        return ids.get(0);
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    /** BaseResponseV3<T>: {"error_code":"0","body":T} */
    static JsonObject body(JsonElement b) {
        JsonObject o = new JsonObject();
        o.add("body", b);
        return o;
    }

    /** BaseResponseV2<T>, BodyInfoResponse<T> and the v2 beans: {"error_code":"0","body_info":T} */
    static JsonObject bodyInfo(JsonElement b) {
        JsonObject o = new JsonObject();
        o.add("body_info", b);
        return o;
    }

    /** DataResponse<T> and the v5 beans: {"error_code":"0","data":T} */
    static JsonObject data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
