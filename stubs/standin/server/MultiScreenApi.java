// Stand-in for the business API server (not rebuilt): the user's multi-screen ("four-picture") list -- which
// screens of which devices the home multi-screen view shows. Kept per user in the account's settings, as
// "multi_screen.<deviceId>" = the selected screen numbers; one page of rows, "0" as the next key (last page).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

final class MultiScreenApi {
    private static final String KEY = "multi_screen.";
    private static final String ALL = "multi_screen_all";   // "Y": the user selected all screens, "N": picked them

    private MultiScreenApi() {
    }

    static void register(StandInServer s) {
        s.route(c -> rows(s, c.user(), false), "/v5/am/getUserAllMultiScreenList");
        s.route(c -> rows(s, c.user(), true), "/v5/am/getUserMultiScreenList");
        s.route(c -> {
            AccountStore.User u = c.user();
            List<DeviceStore.Device> devices = s.devices.visibleTo(u.id, null);
            String all = c.str("allSelected");
            if ("Y".equals(all) || "N".equals(all)) {
                u.settings.put(ALL, all);
                for (DeviceStore.Device d : devices) {
                    u.settings.remove(KEY + d.id);
                    if ("Y".equals(all)) {
                        u.settings.put(KEY + d.id, "0");
                    }
                }
            }
            for (JsonElement e : list(c, "deleteScreenList")) {
                TreeSet<String> screens = screens(u, id(e));
                screens.remove(no(e));
                put(u, id(e), screens);
            }
            for (JsonElement e : list(c, "addScreenList")) {
                if (devices.stream().noneMatch(d -> d.id.equals(id(e)))) {
                    throw new StandInServer.ApiError(StandInServer.E_PARAM, "device not bound: " + id(e));
                }
                TreeSet<String> screens = screens(u, id(e));
                screens.add(no(e));
                put(u, id(e), screens);
            }
            return Call.ok();
        }, "/v5/am/saveUserMultiScreenList");
    }

    private static JsonObject rows(StandInServer s, AccountStore.User u, boolean onlySelected) {
        JsonArray rows = new JsonArray();
        for (DeviceStore.Device d : s.devices.visibleTo(u.id, null)) {
            TreeSet<String> screens = screens(u, d.id);
            if (onlySelected && screens.isEmpty()) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("deviceId", d.id);
            r.addProperty("deviceName", d.nameFor(u.id));
            r.addProperty("devicePwd", d.password);
            r.addProperty("deviceModel", d.model);
            r.addProperty("isOnline", d.online ? "Y" : "N");
            r.addProperty("sharing", !u.id.equals(d.ownerId));
            r.addProperty("fourSelect", !screens.isEmpty());
            r.addProperty("allSelected", String.valueOf("Y".equals(u.settings.get(ALL))));   // the user's last select-all
            r.addProperty("fcPackageStatus", String.valueOf(DeviceApi.dataPlan(s, d)));
            r.addProperty("binocularLensType", d.lensType);
            r.addProperty("solution", DeviceApi.solution(d));
            JsonArray nos = new JsonArray();
            screens.forEach(nos::add);
            r.add("selectedScreenNos", nos);
            rows.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nextStartRowKey", "0");
        data.addProperty("supportMultiScreen", "Y");
        data.add("rows", rows);
        return Call.data(data);
    }

    private static JsonArray list(Call c, String key) {
        JsonElement e = c.body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String id(JsonElement e) {
        return e.getAsJsonObject().get("deviceId").getAsString();
    }

    private static String no(JsonElement e) {
        return e.getAsJsonObject().get("screenNo").getAsString();
    }

    private static TreeSet<String> screens(AccountStore.User u, String deviceId) {
        TreeSet<String> out = new TreeSet<>();
        String v = u.settings.get(KEY + deviceId);
        if (v != null && !v.isEmpty()) {
            out.addAll(List.of(v.split(",")));
        }
        return out;
    }

    private static void put(AccountStore.User u, String deviceId, TreeSet<String> screens) {
        if (screens.isEmpty()) {
            u.settings.remove(KEY + deviceId);
        } else {
            u.settings.put(KEY + deviceId, String.join(",", new ArrayList<>(screens)));
        }
    }
}
