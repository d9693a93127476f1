// Stand-in for the business API server (not rebuilt): the message endpoints of CloudApiV2 / ServiceApi
// (warn-message list, read, delete, days with messages, devices with messages), answered from MessageStore.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static standin.server.StandInServer.ApiError;

final class MessageApi {
    private MessageApi() {
    }

    static void register(StandInServer s) {
        MessageStore m = s.messages;

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            int type = c.integer("warn_type", Integer.MIN_VALUE);
            List<JsonObject> all = m.list(id, c.str("warn_date", "date"), type == Integer.MIN_VALUE ? null : type);
            JsonObject page = c.obj("page");
            int from = page.has("from") ? page.get("from").getAsInt() : 0;
            int size = page.has("size") ? page.get("size").getAsInt() : 20;
            List<JsonElement> rows = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                all.get(i).addProperty("page_from", String.valueOf(i));
                rows.add(all.get(i));
            }
            JsonObject info = new JsonObject();
            info.add("warn_msg_list", Call.array(rows));
            info.addProperty("total", all.size());
            return Call.bodyInfo(info);
        }, "/v2/event/list_warn_msg", "/api/event/v4/listWarnMsgWithDetails", "/v4/event/listWarnMsg");

        s.route(c -> {
            AccountStore.User u = c.user();
            int n = 0;
            for (Target t : targets(s, c, u)) {
                n += m.remove(t.deviceId, e -> t.eventIds.isEmpty() || t.eventIds.contains(e.get("event_id").getAsString()));
            }
            if (n == 0) {
                throw new ApiError(StandInServer.E_PARAM, "no such message");
            }
            return Call.ok();
        }, "/v2/event/event_del");

        s.route(c -> {
            AccountStore.User u = c.user();
            for (Target t : targets(s, c, u)) {
                m.markRead(t.deviceId, e -> t.eventIds.isEmpty() || t.eventIds.contains(e.get("event_id").getAsString()));
            }
            return Call.ok();
        }, "/v2/event/event_update");

        // the latest share message about a device that the user accepted (extra_field = device id, status "1")
        s.route(c -> {
            String dev = c.need("deviceId");
            JsonArray rows = new JsonArray();
            for (JsonObject e : m.systemList(c.user().id, new ArrayList<>())) {
                if (rows.size() == 0 && e.has("extra_field") && dev.equals(e.get("extra_field").getAsString()) && "1".equals(e.get("status").getAsString())) {
                    rows.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", rows);
            return Call.data(data);
        }, "/v5/am/queryLastestAgreeMsg");

        // rating of one event: eventInfo {eid, event_id, event_accurate, feedback}
        s.route(c -> {
            AccountStore.User u = c.user();
            JsonObject info = c.obj("eventInfo");
            String dev = info.get("eid").getAsString();
            DeviceApi.visible(s.devices, u, dev);
            boolean found = m.update(dev, info.get("event_id").getAsString(), e -> {
                e.add("event_accurate", info.get("event_accurate"));
                if (info.has("feedback")) {
                    e.add("feedback", info.get("feedback"));
                }
            });
            if (!found) {
                throw new StandInServer.ApiError(StandInServer.E_PARAM, "no such event");
            }
            return Call.ok();
        }, "/v2/event/event_update_accurate");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            String start = c.str("warn_start_date");
            String end = c.str("warn_end_date");
            Set<String> days = new TreeSet<>();
            for (JsonObject e : m.list(id, null, null)) {
                String day = e.get("event_date").getAsString();
                if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                    days.add(day);
                }
            }
            JsonArray list = new JsonArray();
            days.forEach(list::add);
            JsonObject info = new JsonObject();
            info.add("date_list", list);
            return Call.bodyInfo(info);
        }, "/v2/event/list_warn_dates");

        s.route(c -> {
            AccountStore.User u = c.user();
            List<JsonElement> all = new ArrayList<>();
            for (DeviceStore.Device dev : s.devices.visibleTo(u.id, null)) {
                List<JsonObject> events = m.list(dev.id, null, null);
                if (events.isEmpty()) {
                    continue;
                }
                int unread = 0;
                for (JsonObject e : events) {
                    unread += e.get("event_status").getAsInt() == 0 ? 1 : 0;
                }
                JsonObject r = new JsonObject();
                r.addProperty("deviceId", dev.id);
                r.addProperty("deviceAliasName", dev.nameFor(u.id));
                r.addProperty("unreadCount", unread);
                r.addProperty("status", unread > 0 ? 0 : 1);
                r.addProperty("binocularLensType", "0");
                r.addProperty("lastEventTime", events.get(0).get("event_time").getAsString());
                r.addProperty("lastMessage", events.get(0).get("message").getAsString());
                all.add(r);
            }
            return Call.data(page(c, all, null));
        }, "/v5/am/queryMessageDeviceList");

        s.route(c -> {
            AccountStore.User u = c.user();
            List<Integer> supTypes = new ArrayList<>();
            JsonElement types = c.body.get("supTypeList");
            if (types != null && types.isJsonArray()) {
                types.getAsJsonArray().forEach(t -> supTypes.add(t.getAsInt()));
            }
            List<JsonElement> all = new ArrayList<>(m.systemList(u.id, supTypes));
            boolean unread = false;
            for (JsonElement e : all) {
                unread |= "0".equals(e.getAsJsonObject().get("read_flag").getAsString());
            }
            JsonObject data = page(c, all, "data");
            data.addProperty("hasNext", !data.get("nextStartRowKey").isJsonNull());
            data.addProperty("hasUnread", unread);
            return Call.data(data);
        }, "/v5/am/querySysMessageList");

        s.route(c -> {
            AccountStore.User u = c.user();
            java.util.Map<Integer, String> kinds = new java.util.TreeMap<>();
            for (JsonObject e : m.systemList(u.id, new ArrayList<>())) {
                kinds.put(e.get("supType").getAsInt(), e.get("supTypeName").getAsString());
            }
            JsonArray list = new JsonArray();
            kinds.forEach((type, name) -> {
                JsonObject k = new JsonObject();
                k.addProperty("supType", type);
                k.addProperty("name", name);
                list.add(k);
            });
            JsonObject data = new JsonObject();
            data.add("systemMessageTypeList", list);
            return Call.data(data);
        }, "/v5/am/querySysMessageTypeList");

        s.route(c -> {
            boolean unread = false;
            for (JsonObject e : m.systemList(c.user().id, new ArrayList<>())) {
                unread |= "0".equals(e.get("read_flag").getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("hasUnread", unread);
            return Call.data(data);
        }, "/v5/am/querySysMessageUnread");

        s.route(c -> {
            if (m.updateSystem(c.user().id, c.need("msgId"), e -> e.addProperty("read_flag", "1")) == null) {
                throw new ApiError(StandInServer.E_PARAM, "no such message");
            }
            return Call.ok();
        }, "/v5/am/markSysMessageRead");

        // the alarm list's calendar: the days holding the device's alarms (CalendarListResponse: dateList of yyyyMMdd, exists)
        s.route(c -> {
            String id = c.deviceId();
            DeviceApi.visible(s.devices, c.user(), id);
            Set<String> days = new TreeSet<>();
            m.list(id, null, null).forEach(e -> days.add(e.get("event_date").getAsString()));
            JsonArray list = new JsonArray();
            for (String day : days) {
                JsonObject d = new JsonObject();
                d.addProperty("date", day);
                d.addProperty("exists", true);
                list.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("dateList", list);
            return Call.data(data);
        }, "/v4/event/getCalendarEventList");

        // the answer to a share invitation (extra_field: the shared device): accepting shares the device with the invitee
        // (the message's user; an application's applicant), refusing drops it; an invitation is answered once
        s.route(c -> answerShare(s, c, true), "/v3/am/acceptShare");
        s.route(c -> answerShare(s, c, false), "/v3/am/refuseShare");
    }

    private static JsonObject answerShare(StandInServer s, Call c, boolean accept) throws ApiError {
        AccountStore.User u = c.user();
        String msgId = c.need("msgId");
        JsonObject msg = null;
        for (JsonObject e : s.messages.systemList(u.id, new ArrayList<>())) {
            msg = e.get("id").getAsString().equals(msgId) && e.get("type").getAsString().matches("[123]") ? e : msg;
        }
        if (msg == null || !"0".equals(msg.get("status").getAsString())) {
            throw new ApiError(StandInServer.E_PARAM, msg == null ? "no such share message" : "the share was answered before");
        }
        if (accept) {
            DeviceStore.Device dev = s.devices.get(msg.get("extra_field").getAsString());
            if (dev == null || dev.ownerId == null) {
                throw new ApiError(StandInServer.E_NO_DEVICE, "the shared device is no longer bound");
            }
            s.devices.share(dev.id, msg.has("applicant") ? msg.get("applicant").getAsString() : u.id, new ArrayList<>(), false);
        }
        s.messages.updateSystem(u.id, msgId, e -> e.addProperty("status", accept ? "1" : "2"));
        return Call.ok();
    }

    /** One page of rows by the request's page {nextStartRowKey (the offset), pageSize}: {nextStartRowKey, <rowsKey>}. */
    static JsonObject page(Call c, List<JsonElement> all, String rowsKey) {
        JsonObject page = c.body.has("page") ? c.obj("page") : new JsonObject();
        int from = page.has("nextStartRowKey") && !page.get("nextStartRowKey").isJsonNull() && !page.get("nextStartRowKey").getAsString().isEmpty()
                ? Integer.parseInt(page.get("nextStartRowKey").getAsString()) : 0;   // "" asks for the first page
        int size = page.has("pageSize") ? page.get("pageSize").getAsInt() : 10;
        JsonObject data = new JsonObject();
        data.add(rowsKey == null ? "rows" : rowsKey, Call.array(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size))));
        data.addProperty("nextStartRowKey", from + size < all.size() ? String.valueOf(from + size) : null);
        return data;
    }

    private static class Target {
        final String deviceId;
        final Set<String> eventIds = new HashSet<>();

        Target(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    /** event_list [{eid, event_id ...}] (a JSON array or its text), or event_id(s) beside the header's device. */
    private static List<Target> targets(StandInServer s, Call c, AccountStore.User u) throws ApiError {
        List<Target> out = new ArrayList<>();
        JsonElement list = c.body.get("event_list");
        if (list != null && list.isJsonPrimitive()) {
            list = com.google.gson.JsonParser.parseString(list.getAsString());
        }
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String dev = o.has("eid") ? o.get("eid").getAsString() : c.deviceId();
                DeviceApi.visible(s.devices, u, dev);
                Target t = new Target(dev);
                t.eventIds.add(o.get("event_id").getAsString());
                out.add(t);
            }
            return out;
        }
        String dev = c.deviceId();
        DeviceApi.visible(s.devices, u, dev);
        Target t = new Target(dev);
        String ids = c.need("event_id", "event_ids");
        for (String id : ids.replaceAll("[\\[\\]\"]", "").split(",")) {
            t.eventIds.add(id.trim());
        }
        out.add(t);
        return out;
    }
}
