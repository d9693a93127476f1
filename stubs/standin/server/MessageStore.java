// Stand-in for the business API server (not rebuilt): the alarm messages (warn events) it keeps per device,
// raised by stand-in devices (StandInServer.addDeviceEvent, with the snapshot the camera uploaded, if any) and listed, marked read and deleted by the app.
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class MessageStore {
    private final Map<String, List<JsonObject>> byDevice = new LinkedHashMap<>();
    /** user id -> system messages (share invitations, notices ...), newest first. */
    private final Map<String, List<JsonObject>> systemByUser = new LinkedHashMap<>();
    private long nextId = 1;

    synchronized JsonObject add(String deviceId, int eventType, String message) {
        Date now = new Date();
        JsonObject e = new JsonObject();
        e.addProperty("eid", deviceId);
        e.addProperty("event_id", String.valueOf(nextId++));
        e.addProperty("event_type", eventType);
        e.addProperty("bm_event_type", String.valueOf(eventType));
        e.addProperty("event_date", new SimpleDateFormat("yyyyMMdd").format(now));
        e.addProperty("event_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        e.addProperty("message", message);
        e.addProperty("showMessage", message);
        e.addProperty("event_status", 0);   // 0 unread, 1 read
        e.addProperty("bucket_name", "");
        e.addProperty("end_point", "");
        e.addProperty("event_file_url", "");
        e.addProperty("rowKey", deviceId + "_" + e.get("event_id").getAsString());
        byDevice.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(0, e);
        return e;
    }

    /** Newest first; date "" or null = any day. */
    synchronized List<JsonObject> list(String deviceId, String date, Integer eventType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : byDevice.getOrDefault(deviceId, new ArrayList<>())) {
            if ((date == null || date.isEmpty() || date.equals(e.get("event_date").getAsString()))
                    && (eventType == null || eventType == e.get("event_type").getAsInt())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    synchronized int remove(String deviceId, Predicate<JsonObject> which) {
        List<JsonObject> list = byDevice.getOrDefault(deviceId, new ArrayList<>());
        int before = list.size();
        list.removeIf(which);
        return before - list.size();
    }

    /** Changes one event in place; false when the device has no such event. */
    synchronized boolean update(String deviceId, String eventId, java.util.function.Consumer<JsonObject> change) {
        for (JsonObject e : byDevice.getOrDefault(deviceId, new ArrayList<>())) {
            if (e.get("event_id").getAsString().equals(eventId)) {
                change.accept(e);
                return true;
            }
        }
        return false;
    }

    synchronized int markRead(String deviceId, Predicate<JsonObject> which) {
        int n = 0;
        for (JsonObject e : byDevice.getOrDefault(deviceId, new ArrayList<>())) {
            if (which.test(e)) {
                e.addProperty("event_status", 1);
                n++;
            }
        }
        return n;
    }

    synchronized void dropDevice(String deviceId) {
        byDevice.remove(deviceId);
    }

    /** A system message for a user; supType: 1 share, 2 marketing, 3 other. */
    synchronized JsonObject addSystem(String userId, String type, int supType, String typeName, String title, String deviceName) {
        Date now = new Date();
        JsonObject e = new JsonObject();
        e.addProperty("id", String.valueOf(nextId++));
        e.addProperty("type", type);
        e.addProperty("supType", supType);
        e.addProperty("supTypeName", typeName);
        e.addProperty("title", title);
        e.addProperty("device_name", deviceName);
        e.addProperty("create_date", new SimpleDateFormat("yyyyMMdd").format(now));
        e.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        e.addProperty("read_flag", "0");
        e.addProperty("status", "0");
        systemByUser.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, e);
        return e;
    }

    /** Changes one of the user's system messages in place; gives a copy of it after the change, null when the user has none of that id. */
    synchronized JsonObject updateSystem(String userId, String id, java.util.function.Consumer<JsonObject> change) {
        for (JsonObject e : systemByUser.getOrDefault(userId, new ArrayList<>())) {
            if (e.get("id").getAsString().equals(id)) {
                change.accept(e);
                return e.deepCopy();
            }
        }
        return null;
    }

    /** Takes out the system message of that id, whoever holds it, when it matches; gives it, else null. */
    synchronized JsonObject removeSystem(String id, Predicate<JsonObject> which) {
        for (List<JsonObject> list : systemByUser.values()) {
            for (JsonObject e : list) {
                if (e.get("id").getAsString().equals(id) && which.test(e)) {
                    list.remove(e);
                    return e;
                }
            }
        }
        return null;
    }

    /** The user's system messages of the given kinds (all kinds when supTypes is empty or holds 0). */
    synchronized List<JsonObject> systemList(String userId, List<Integer> supTypes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : systemByUser.getOrDefault(userId, new ArrayList<>())) {
            if (supTypes.isEmpty() || supTypes.contains(0) || supTypes.contains(e.get("supType").getAsInt())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }
}
