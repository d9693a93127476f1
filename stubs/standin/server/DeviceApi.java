// Stand-in for the business API server (not rebuilt): the device endpoints of ServiceApi / AMApiV3 / DMApiV1-2
// (device list and detail, bind / unbind, access progress, rename, groups, share), answered from DeviceStore.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.ApiError;

final class DeviceApi {
    static final String OWNER_PATH = "/v3/am/queryDeviceOwner";
    static final String SHARE_USERS_PATH = "/v3/am/queryDeviceShareUsers";
    private DeviceApi() {
    }

    static void register(StandInServer s) {
        DeviceStore d = s.devices;

        s.route(c -> bindOrUnbind(s, c), "/v3/am/device_bind_unbind");

        // the v1 bind answers in the v1 head (BindDeviceBean): error_no "200" on success, "441" with the owner in
        // body_info when someone else has the device, and no error_code
        s.route(c -> {
            JsonObject o;
            try {
                o = bindOrUnbind(s, c);
                o.addProperty("error_no", "200");
            } catch (ApiError e) {
                if (!StandInServer.E_BOUND_BY_OTHER.equals(e.code)) {
                    throw e;
                }
                o = e.extra != null ? e.extra : new JsonObject();
                o.addProperty("error_no", "441");
                o.addProperty("error_msg", e.getMessage());
            }
            return o;
        }, "/v1/device/bound");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceStore.Device dev = d.get(id);
            if (dev != null && dev.ownerId != null && !dev.ownerId.equals(u.id)) {
                // ApplyUnbindDevicePresenterImpl: someone else has the device; the application is granted on the
                // verification code sent to the applicant's own account, and the device is released
                if (!s.accounts.useCode(u.account, c.str("verify_code"))) {
                    throw new ApiError(StandInServer.E_VERIFY_CODE, "verification code wrong");
                }
                d.unbind(dev.ownerId, id);
                s.messages.dropDevice(id);
                return Call.ok();
            }
            unbind(s, u, id);
            return Call.ok();
        }, "/v2/dm/apply_device_unbind");

        s.route(c -> {
            c.user();
            DeviceStore.Device dev = d.get(c.deviceId());
            // "1": the server has not heard from the device; "2": known but not online; "0": online, can be bound
            JsonObject o = new JsonObject();
            o.addProperty("progress", dev == null ? "1" : dev.online ? "0" : "2");
            return o;
        }, "/v3/am/query_device_access_progress");

        s.route(c -> {
            AccountStore.User u = c.user();
            Integer groupId = c.integer("groupingId", 0) == 0 ? null : c.integer("groupingId", 0);
            List<DeviceStore.Device> all = d.visibleTo(u.id, groupId);
            JsonObject page = c.obj("page");
            int from = parse(page.has("nextStartRowKey") && !page.get("nextStartRowKey").isJsonNull() ? page.get("nextStartRowKey").getAsString() : null);
            int size = page.has("pageSize") && !page.get("pageSize").isJsonNull() ? page.get("pageSize").getAsInt() : 10;
            List<JsonElement> rows = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                rows.add(row(s, all.get(i), u.id));
            }
            JsonObject data = new JsonObject();
            data.add("rows", Call.array(rows));
            data.addProperty("count", all.size());
            data.addProperty("nextStartRowKey", from + size < all.size() ? String.valueOf(from + size) : null);
            data.addProperty("showAlgo", all.isEmpty() ? "N" : "Y");   // the algorithm store is offered to users with devices
            return Call.data(data);
        }, "/v5/am/queryDeviceList");

        // the user's devices searched (SearchDeviceResponse rows): type 1 by name (queryValue), 6 all, 2 the one-lens
        // cameras and the players' other types (3, 4, 5, 8) the many-lens ones the player may switch to; the solution as
        // the readers compare it ("BELVIREX", "ALILV"); a lock (lens type 16 / 21) is low-power
        s.route(c -> {
            AccountStore.User u = c.user();
            int type = c.integer("type", 1);
            String name = c.str("queryValue");
            List<JsonElement> rows = new ArrayList<>();
            for (DeviceStore.Device dev : d.visibleTo(u.id, null)) {
                boolean lock = lock(dev);
                if (type == 1 ? name != null && dev.nameFor(u.id).toLowerCase().contains(name.toLowerCase())
                        : type == 6 || (type == 2 ? dev.lensType == 0 : dev.lensType != 0 && !lock)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("deviceId", dev.id);
                    r.addProperty("deviceName", dev.nameFor(u.id));
                    r.addProperty("isOnline", dev.online ? "Y" : "N");
                    r.addProperty("lowPowerConsumption", lock);
                    r.addProperty("solution", solution(dev).toUpperCase());
                    r.addProperty("deviceType", 0);
                    r.addProperty("p2pType", 0);
                    rows.add(r);
                }
            }
            JsonObject data = new JsonObject();
            data.add("rows", Call.array(rows));
            data.addProperty("count", rows.size());
            data.add("nextStartRowKey", null);
            return Call.data(data);
        }, "/v5/am/searchDevice");

        // one device of the user by device_id in the v3 list form (GetDeviceListResponse.device_info_list), as the settings read it
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = visible(d, u, c.deviceId());
            JsonObject info = new JsonObject();
            info.addProperty("device_model", dev.model);
            info.addProperty("is_online", dev.online ? "Y" : "N");
            info.addProperty("nick_name", dev.nameFor(u.id));
            info.addProperty("relation_type", u.id.equals(dev.ownerId) ? 0 : 2);   // 2: shared with this user, as the rows say
            JsonArray perms = new JsonArray();
            dev.sharedWith.getOrDefault(u.id, List.of()).forEach(perms::add);
            info.add("share_permissions", perms);
            JsonObject r = new JsonObject();
            r.addProperty("uid", dev.id);
            r.addProperty("solution", solution(dev));
            r.add("belvirex_info", info);
            r.addProperty("devicePwd", dev.password);
            r.addProperty("deviceVersion", dev.version);
            r.addProperty("binocularLensType", dev.lensType);
            JsonObject o = new JsonObject();
            o.add("device_info_list", Call.array(List.of(r)));
            o.addProperty("count", 1);
            return o;
        }, "/v4/am/queryDeviceInfoById");

        // a home card's tap reports the device whose live page opens (BaseFragment.uploadRate; the answer is not read)
        s.route(c -> {
            visible(d, c.user(), c.deviceId());
            return Call.ok();
        }, "/api/vas/device/v3/livepage/rateControl");

        // forced refresh of the user's device list (asked for after sign-in): the lists above are built per request
        s.route(c -> {
            c.user();
            return Call.ok();
        }, "/v5/am/forceRefresh");

        s.route(c -> {
            AccountStore.User u = c.user();
            List<JsonElement> details = new ArrayList<>();
            for (String id : c.deviceIds()) {
                DeviceStore.Device dev = visible(d, u, id);
                JsonObject detail = new JsonObject();
                detail.add("deviceListInfo", row(s, dev, u.id));
                JsonArray features = new JsonArray();
                dev.features.forEach((name, value) -> {
                    JsonObject f = new JsonObject();
                    f.addProperty("featureName", name);
                    f.addProperty("featureValue", value);
                    features.add(f);
                });
                detail.add("featureList", features);
                if (dev.iccid != null) {   // FcInfoResponse.DataBean: the SIM card the device carries
                    JsonObject card = new JsonObject();
                    card.addProperty("iccid", dev.iccid);
                    JsonObject fc = new JsonObject();
                    fc.add("flowCardInfo", card);
                    detail.add("fcPkgInfo", fc);
                }
                detail.add("userHabitsList", new JsonArray());
                if (dev.mifi != null) {   // a MiFi camera's settings carry its hotspot (the others' rows keep the properties the app holds)
                    detail.add("deviceSettingsInfo", DeviceSettingsApi.info(s, dev));
                }
                details.add(detail);
            }
            return Call.data(Call.array(details));
        }, "/v5/da/queryDeviceInfo");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            visible(d, u, id);
            d.rename(u.id, id, c.need("alias_name", "aliasName", "nick_name"));
            return Call.ok();
        }, "/v3/am/modify_device_alias_name");

        s.route(c -> {
            AccountStore.User u = c.user();
            List<JsonElement> list = new ArrayList<>();
            for (DeviceStore.Device dev : d.visibleTo(u.id, null)) {
                JsonObject a = new JsonObject();
                a.addProperty("deviceId", dev.id);
                a.addProperty("aliasName", dev.nameFor(u.id));
                list.add(a);
            }
            JsonObject o = new JsonObject();
            o.add("deviceAliasNameList", Call.array(list));
            return o;
        }, "/v3/am/getAllDeviceAliasName");

        s.route(c -> {
            AccountStore.User u = c.user();
            List<JsonElement> list = new ArrayList<>();
            for (DeviceStore.Device dev : d.visibleTo(u.id, null)) {
                JsonObject r = new JsonObject();
                r.addProperty("deviceLabel", dev.nameFor(u.id));
                r.addProperty("deviceValue", dev.id);
                list.add(r);
            }
            return Call.data(Call.array(list));
        }, "/v3/am/queryDeviceListByUserId");

        // groups
        s.route(c -> {
            AccountStore.User u = c.user();
            List<JsonElement> list = new ArrayList<>();
            for (DeviceStore.Group g : d.groups(u.id)) {
                list.add(group(d, g));
            }
            JsonObject o = new JsonObject();
            o.add("groupingList", Call.array(list));
            return o;
        }, "/v3/am/queryGroupingList");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Group g = d.addGroup(u.id, c.need("groupingName"));
            if (g == null) {
                throw new ApiError(StandInServer.E_GROUP_NAME_SAME, "group name in use");
            }
            JsonObject o = group(d, g);
            o.add("data", group(d, g));
            return o;
        }, "/v3/am/addGrouping");

        s.route(c -> {
            AccountStore.User u = c.user();
            if (!d.renameGroup(group(d, u, c), c.need("groupingName"))) {
                throw new ApiError(StandInServer.E_GROUP_NAME_SAME, "group name in use");
            }
            return Call.ok();
        }, "/v3/am/updateGrouping");

        s.route(c -> {
            AccountStore.User u = c.user();
            d.deleteGroup(group(d, u, c));
            return Call.ok();
        }, "/v3/am/deleteGrouping");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Group g = group(d, u, c);
            for (String id : c.deviceIds()) {
                visible(d, u, id).groupOf.put(u.id, g.id);
            }
            return Call.ok();
        }, "/v3/am/addDeviceToGrouping");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Group g = group(d, u, c);
            for (String id : c.deviceIds()) {
                visible(d, u, id).groupOf.remove(u.id, g.id);
            }
            return Call.ok();
        }, "/v3/am/removeDeviceGrouping");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonElement list = c.body.get("groupingSortInfo");
            if (list != null && list.isJsonPrimitive()) {
                list = com.google.gson.JsonParser.parseString(list.getAsString());
            }
            if (list == null || !list.isJsonArray()) {
                throw new ApiError(StandInServer.E_PARAM, "missing groupingSortInfo");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                DeviceStore.Group g = d.group(u.id, item.get("groupingId").getAsInt());
                if (g == null) {
                    throw new ApiError(StandInServer.E_NO_GROUP, "no such group");
                }
                g.sort = item.get("sort").getAsInt();
            }
            return Call.ok();
        }, "/v3/am/updateGroupingSort");

        s.route(c -> {
            AccountStore.User u = c.user();
            if (c.integer("groupingId", 0) != 0) {
                group(d, u, c); // the group must be the user's; the list holds all the user's devices with their groups
            }
            List<JsonElement> rows = new ArrayList<>();
            for (DeviceStore.Device dev : d.visibleTo(u.id, null)) {
                JsonObject r = new JsonObject();
                r.addProperty("deviceId", dev.id);
                r.addProperty("deviceAliasName", dev.nameFor(u.id));
                Integer gid = dev.groupOf.get(u.id);
                DeviceStore.Group g = gid == null ? null : d.group(u.id, gid);
                r.addProperty("groupingId", gid == null ? 0 : gid);
                r.addProperty("groupingName", g == null ? null : g.name);
                r.addProperty("deviceCount", g == null ? 0 : d.count(g));
                rows.add(r);
            }
            JsonObject data = new JsonObject();
            data.add("nextStartRowKey", null);
            data.add("rows", Call.array(rows));
            return Call.data(data);
        }, "/v5/am/queryGroupingDeviceList");

        // owner of devices found on the LAN before binding (DMApiV3.queryDeviceOwner is not in the tree: path of this server)
        s.route(c -> {
            AccountStore.User u = c.user();
            List<JsonElement> list = new ArrayList<>();
            for (String id : c.deviceIds()) {
                DeviceStore.Device dev = d.get(id);
                AccountStore.User owner = dev == null ? null : s.accounts.byId(dev.ownerId);
                JsonObject o = new JsonObject();
                o.addProperty("device_id", id);
                o.addProperty("device_bound", owner == null ? "false" : "true");
                o.addProperty("bindByCurUser", owner == u ? "1" : "0");
                o.addProperty("sharedself", dev != null && dev.sharedWith.containsKey(u.id));
                if (owner != null) {
                    o.addProperty("owner_user_id", owner.id);
                    o.addProperty("owner_account", mask(owner.account));
                    o.addProperty("owner_phone", mask(owner.account));
                    JsonObject pending = pendingApplication(s, owner.id, u.id, id);   // the caller's application (deviceShareApply)
                    if (pending != null) {
                        o.add("msg_id", pending.get("id"));
                    }
                }
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("owner_info", Call.array(list));
            // Ali (LinkVisual) devices found on the LAN: by product key + device name; the device's id here is the name + "000000"
            JsonArray ali = new JsonArray();
            JsonElement asked = c.body.get("alilv_device_list");
            for (JsonElement e : asked != null && asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray()) {
                JsonObject in = e.getAsJsonObject();
                DeviceStore.Device dev = d.get(in.get("device_name").getAsString() + "000000");
                AccountStore.User owner = dev == null ? null : s.accounts.byId(dev.ownerId);
                JsonObject o = new JsonObject();
                o.add("product_key", in.get("product_key"));
                o.add("device_name", in.get("device_name"));
                o.addProperty("device_bound", owner == null ? "false" : "true");
                if (owner != null) {
                    o.addProperty("owner_phone", mask(owner.account));
                }
                ali.add(o);
            }
            out.add("alilv_owner_info", ali);
            return out;
        }, OWNER_PATH);

        // who a device is shared with (CloudApiV4.queryDeviceShareUsers is not in the tree: path of this server)
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = visible(d, u, c.deviceId());
            List<JsonElement> list = new ArrayList<>();
            if (u.id.equals(dev.ownerId)) {
                dev.sharedWith.forEach((uid, perms) -> {
                    AccountStore.User su = s.accounts.byId(uid);
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", dev.id);
                    o.addProperty("share_user_id", uid);
                    o.addProperty("share_user_phone", su == null ? "" : su.account);
                    o.addProperty("share_permissions", perms.toString().replaceAll("[\\[\\] ]", ""));
                    o.addProperty("operation", "0");
                    list.add(o);
                });
            }
            JsonObject out = new JsonObject();
            out.add("share_info", Call.array(list));
            return out;
        }, SHARE_USERS_PATH);

        // share: operation "0" shares with share_user (an account), anything else takes the share back; a user it is
        // shared with may only end their own share ("3", share_user themselves): the owner keeps the device
        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceStore.Device dev = visible(d, u, id);
            AccountStore.User target = s.accounts.find(c.need("share_user"));
            boolean leaves = "3".equals(c.str("operation")) && target == u && !u.id.equals(dev.ownerId);
            if (!u.id.equals(dev.ownerId) && !leaves) {
                throw new ApiError(StandInServer.E_NOT_OWNER, "only the owner can share");
            }
            if (target == null || target == u && !leaves) {
                throw new ApiError(StandInServer.E_NO_ACCOUNT, "account not registered");
            }
            if ("0".equals(c.str("operation")) || c.str("operation") == null) {
                List<Integer> perms = new ArrayList<>();
                String p = c.str("share_permissions");   // the app sends the list as text, "[202,203,204,205]"; an array reads the same
                if (p != null) {
                    com.google.gson.JsonParser.parseString(p).getAsJsonArray().forEach(x -> perms.add(x.getAsInt()));
                }
                if (!d.share(id, target.id, perms, "1".equals(c.str("share_confirm")))) {   // "1": shared again (shareDeviceAgain): new permissions
                    throw new ApiError(StandInServer.E_ALREADY_SHARED, "already shared with this user");
                }
            } else if (!d.unshare(id, target.id)) {
                throw new ApiError(StandInServer.E_NO_ACCOUNT, "not shared with this user");
            }
            JsonObject o = new JsonObject();
            o.addProperty("isDncrypt", 0);
            return o;
        }, "/v3/am/device_share", "/v4/share/deviceShare");

        // whether the device may be shared with share_user (asked before the share): the owner's, to an account it is not shared with
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = visible(d, u, c.deviceId());
            if (!u.id.equals(dev.ownerId)) {
                throw new ApiError(StandInServer.E_NOT_OWNER, "only the owner can share");
            }
            AccountStore.User target = s.accounts.find(c.need("share_user"));
            if (target == null || target == u) {
                throw new ApiError(StandInServer.E_NO_ACCOUNT, "account not registered");
            }
            if (dev.sharedWith.containsKey(target.id)) {
                throw new ApiError(StandInServer.E_ALREADY_SHARED, "already shared with this user");
            }
            return new JsonObject();
        }, "/v3/am/device_share_count");

        // an application to the owner of a bound device for its share: kept as a pending share message (type "2") in the
        // owner's system messages, its id answered as data; one still pending is answered again, an unbound device refused
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = d.get(c.deviceId());
            if (dev == null || dev.ownerId == null || dev.ownerId.equals(u.id)) {
                throw new ApiError(StandInServer.E_NO_DEVICE, "the device is not bound to another account");
            }
            if (dev.sharedWith.containsKey(u.id)) {
                throw new ApiError(StandInServer.E_ALREADY_SHARED, "already shared with this user");
            }
            JsonObject pending = pendingApplication(s, dev.ownerId, u.id, dev.id);
            if (pending != null) {
                return Call.data(pending.get("id"));
            }
            JsonObject m = s.messages.addSystem(dev.ownerId, "2", 1, "Share", mask(u.account) + " asks you to share " + dev.nameFor(dev.ownerId), dev.nameFor(dev.ownerId));
            m.addProperty("extra_field", dev.id);
            m.addProperty("applicant", u.id);
            return Call.data(m.get("id"));
        }, "/v4/share/deviceShareApply");

        // the applicant's withdrawal of an application (msgId): the owner's pending share message is taken out; one unknown,
        // not the caller's or already answered is refused
        s.route(c -> {
            String applicant = c.user().id;
            if (s.messages.removeSystem(c.need("msgId"), m -> m.has("applicant") && applicant.equals(m.get("applicant").getAsString())
                    && "0".equals(m.get("status").getAsString())) == null) {
                throw new ApiError(StandInServer.E_PARAM, "no pending application of that id");
            }
            return Call.ok();
        }, "/v4/share/cancelApply");

        // a GPS camera's last reported position (the live player's map); one that reported none has no location
        s.route(c -> {
            DeviceStore.Device dev = visible(d, c.user(), c.deviceId());
            if (dev.location == null) {
                throw new ApiError(StandInServer.E_NO_DEVICE, "the device has reported no location");
            }
            return Call.data(dev.location);
        }, "/api/dm/deviceLocation/v3/queryDeviceLocation");

        // transfer: the owner hands the device to another account (to_user); shares, aliases and groups are dropped
        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceStore.Device dev = visible(d, u, id);
            if (!u.id.equals(dev.ownerId)) {
                throw new ApiError(StandInServer.E_CAN_NOT_TRANSFER, "only the owner can transfer");
            }
            AccountStore.User target = s.accounts.find(c.need("to_user"));
            if (target == null || target == u) {
                throw new ApiError(StandInServer.E_NO_ACCOUNT, "account not registered");
            }
            String name = dev.nameFor(u.id);
            d.unbind(u.id, id);
            d.bind(target.id, id, dev.sk, name, dev.model);
            return Call.ok();
        }, "/v3/am/transfer_device");

        // phone reminder numbers of a device: the new list is kept; an added number (phone_no) needs the code sent to it
        s.route(c -> {
            DeviceStore.Device dev = visible(d, c.user(), c.deviceId());
            String phone = c.str("phone_no");
            if (phone != null && !s.accounts.useCode(phone, c.str("verify_code"))) {
                throw new ApiError(StandInServer.E_VERIFY_CODE, "wrong verification code");
            }
            dev.phoneReminderList = c.str("phone_list_str") == null ? "" : c.str("phone_list_str");
            JsonObject o = Call.ok();
            o.addProperty("phone_list_str", dev.phoneReminderList);
            o.addProperty("call_phone_switch", "1");
            return o;
        }, "/v3/am/call_phone_update_extend");

        // warning-voice packets of a device: registered by the name an upload URL was issued for, listed, deleted
        s.route(c -> {
            DeviceStore.Device dev = visible(d, c.user(), c.deviceId());
            String name = "voice_" + dev.id + "_" + System.nanoTime();
            JsonObject o = Call.ok();
            o.addProperty("voice_packet_name", name);
            o.addProperty("upload_url", s.baseUrl() + "voice/" + name);
            return o;
        }, "/v3/dm/get_voice_packet_upload_url");

        s.route(c -> {
            DeviceStore.Device dev = visible(d, c.user(), c.deviceId());
            JsonObject p = new JsonObject();
            synchronized (dev.voicePackets) {
                p.addProperty("voice_packet_id", String.valueOf(dev.voicePackets.size() + 1) + "_" + System.nanoTime());
                p.addProperty("device_id", dev.id);
                p.addProperty("trigger", c.need("trigger"));
                p.addProperty("name", c.need("name"));
                p.addProperty("alias", c.str("alias"));
                p.addProperty("download_url", s.baseUrl() + "voice/" + c.need("name"));
                p.addProperty("create_time", DeviceStore.now());
                dev.voicePackets.add(p);
            }
            JsonObject o = Call.ok();
            o.add("voice_packet_info", p.deepCopy());
            return o;
        }, "/v3/dm/add_voice_packet");

        s.route(c -> {
            DeviceStore.Device dev = visible(d, c.user(), c.deviceId());
            JsonArray list = new JsonArray();
            synchronized (dev.voicePackets) {
                dev.voicePackets.forEach(p -> list.add(p.deepCopy()));
            }
            JsonObject o = Call.ok();
            o.add("voice_packet_list", list);
            return o;
        }, "/v3/dm/query_voice_packet_list");

        s.route(c -> {
            DeviceStore.Device dev = visible(d, c.user(), c.deviceId());
            String id = c.need("voice_packet_id");
            boolean removed;
            synchronized (dev.voicePackets) {
                removed = dev.voicePackets.removeIf(p -> id.equals(p.get("voice_packet_id").getAsString()));
            }
            if (!removed) {
                throw new ApiError(StandInServer.E_PARAM, "no such voice packet");
            }
            return Call.body(new JsonObject());
        }, "/v3/dm/delete_voice_packet");

        // the identity of an account (to share with it): its user id
        s.route(c -> {
            c.user();
            AccountStore.User target = s.accounts.find(c.need("account"));
            if (target == null) {
                throw new ApiError(StandInServer.E_NO_ACCOUNT, "account not registered");
            }
            JsonObject o = Call.ok();
            o.addProperty("identity_id", target.id);
            return o;
        }, "/v3/am/get_identity_by_account");
    }

    private static JsonObject bindOrUnbind(StandInServer s, Call c) throws ApiError {
        AccountStore.User u = c.user();
        String id = c.deviceId();
        if ("1".equals(c.str("operation"))) {
            unbind(s, u, id);
            return Call.bodyInfo(new JsonObject());
        }
        String owner = s.devices.bind(u.id, id, c.str("device_sk"), c.str("device_name"), c.str("device_model", "model"));
        JsonObject info = new JsonObject();
        if (owner != null) {
            AccountStore.User o = s.accounts.byId(owner);
            if (o != null) {
                info.addProperty("owner_user_id", o.id);
                info.addProperty("owner_account", mask(o.account));
                info.addProperty("bound_phone", mask(o.account));
            }
            throw new ApiError(StandInServer.E_BOUND_BY_OTHER, owner.isEmpty() ? "device secret mismatch" : "device bound by another account",
                    Call.bodyInfo(info));
        }
        info.addProperty("owner_user_id", u.id);
        info.addProperty("owner_account", mask(u.account));
        return Call.bodyInfo(info);
    }

    /** The owner's unbind also drops the device's messages; a user it was shared with only leaves. */
    private static void unbind(StandInServer s, AccountStore.User u, String id) throws ApiError {
        boolean owner = visible(s.devices, u, id).ownerId.equals(u.id);
        s.devices.unbind(u.id, id);
        if (owner) {
            s.messages.dropDevice(id);
        }
    }

    /** The applicant's share application for the device still waiting in its owner's system messages, or null. */
    private static JsonObject pendingApplication(StandInServer s, String ownerId, String applicantId, String deviceId) {
        for (JsonObject m : s.messages.systemList(ownerId, new ArrayList<>())) {
            if (m.has("applicant") && applicantId.equals(m.get("applicant").getAsString()) && "0".equals(m.get("status").getAsString())
                    && deviceId.equals(m.get("extra_field").getAsString())) {
                return m;
            }
        }
        return null;
    }

    private static String mask(String account) {
        return account.length() < 7 ? account : account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    private static int parse(String rowKey) {
        try {
            return rowKey == null ? 0 : Integer.parseInt(rowKey);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static DeviceStore.Device visible(DeviceStore d, AccountStore.User u, String id) throws ApiError {
        DeviceStore.Device dev = d.get(id);
        if (dev == null || !dev.visibleTo(u.id)) {
            throw new ApiError(StandInServer.E_NO_DEVICE, "device not bound to this account");
        }
        return dev;
    }

    private static DeviceStore.Group group(DeviceStore d, AccountStore.User u, Call c) throws ApiError {
        DeviceStore.Group g = d.group(u.id, c.integer("groupingId", -1));
        if (g == null) {
            throw new ApiError(StandInServer.E_NO_GROUP, "no such group");
        }
        return g;
    }

    private static JsonObject group(DeviceStore d, DeviceStore.Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupingId", g.id);
        o.addProperty("groupingName", g.name);
        o.addProperty("sort", g.sort);
        o.addProperty("userId", g.userId);
        o.addProperty("createTime", g.createTime);
        o.addProperty("lastModifyTime", g.lastModifyTime);
        o.addProperty("deviceCount", d.count(g));
        return o;
    }

    /** A door lock, by its lens type as the app tells one (DeviceInfoUtils.doorLock: 16 or 21). */
    static boolean lock(DeviceStore.Device dev) {
        return dev.lensType == 16 || dev.lensType == 21;
    }

    /** The platform as the app names it (NewDeviceInfo.SOLUTION_BELVIREX / SOLUTION_ALI). */
    static String solution(DeviceStore.Device dev) {
        return dev.ali ? "alilv" : "belvirex";
    }

    /**
     * The data plan's state (service.device.DeviceInfo.fcPackageStatus: 0 valid, 1 in use, 2 expired): a device
     * without a SIM card uses none and is never held back by one (1); one with a SIM card is in use while the SIM's
     * recorded data package has data and time left (1), else it has none (2: used up, expired or never recorded).
     */
    static int dataPlan(StandInServer s, DeviceStore.Device dev) {
        if (dev.iccid == null) {
            return 1;
        }
        VasStore.Sim sim = s.vas.sims.get(dev.iccid);
        return sim != null && VasApi.simUsable(sim) ? 1 : 2;
    }

    /** One device-list row (RowsBean / service DeviceInfo): names and state as this user sees them. */
    static JsonObject row(StandInServer s, DeviceStore.Device dev, String userId) {
        boolean shared = !userId.equals(dev.ownerId);
        JsonObject info = new JsonObject();
        info.addProperty("deviceModel", dev.model);
        info.addProperty("isOnline", dev.online ? "Y" : "N");
        info.addProperty("nickName", dev.nameFor(userId));
        info.addProperty("p2pType", 0);
        info.addProperty("relationType", shared ? 2 : 0);   // 2: shared with this user (DeviceUtil.sharedDevice)
        JsonObject r = new JsonObject();
        r.addProperty("uid", dev.id);
        r.add("belvirexDeviceInfo", info);
        r.addProperty("inSpiritDevice", shared);
        r.addProperty("sharing", !shared && !dev.sharedWith.isEmpty());
        JsonArray perms = new JsonArray();
        if (shared) {
            dev.sharedWith.get(userId).forEach(perms::add);
        }
        r.add("permissionId", perms);
        r.addProperty("devicePwd", dev.password);
        r.addProperty("mqttOfflineTime", 0);
        r.addProperty("status", 1);           // cloud storage not bought
        VasStore.Pkg cloud = s.vas.onDevice(dev.id, VasApi.VAS_CLOUD);
        r.addProperty("csDisplay", cloud == null ? VasApi.CS_UN_OPEN : cloud.expired() ? "EXPIRED" : "OPEN");
        // the phone reminder (vas type 6): offered to cameras; "open" while a package of it is on the device, with the numbers it calls
        VasStore.Pkg calls = s.vas.onDevice(dev.id, VasApi.VAS_PHONE_REMINDER);
        JsonObject tpc = new JsonObject();
        tpc.addProperty("status", calls == null ? "unopen" : calls.expired() ? "expired" : "open");
        tpc.addProperty("phone_list_str", dev.phoneReminderList);
        r.add("tpc_info", tpc);
        r.addProperty("isSupportPhoneReminder", dev.lensType != 16);
        r.addProperty("fcPackageStatus", dataPlan(s, dev));
        r.addProperty("fcPakcageStatus", dataPlan(s, dev));  // the same, as lib_common_data's device_list.DeviceInfo spells it
        if (dev.iccid != null) {
            r.addProperty("fcVasType", VasApi.FC_VAS_TYPE);   // the data recharge's vas type (vas_page)
        }
        r.addProperty("whether4GDevice", dev.iccid != null ? "1" : "2");
        r.addProperty("preConnect", !dev.ali && !lock(dev));   // pre-connection on for P2P cameras (not Ali devices, not locks)
        r.addProperty("supportNewCloud", dev.newCloud);
        r.addProperty("solution", solution(dev));
        r.addProperty("deviceVersion", dev.version);
        r.addProperty("binocularLensType", dev.lensType);
        r.addProperty("video_on_off_switch", dev.videoOn ? 1 : 0);
        r.addProperty("msgpushEnable", DeviceSettingsApi.of(s.deviceSettings, dev.id).getAsJsonObject("properties").get("msgpush_enable").getAsInt() == 1);   // the push switch kept
        if (dev.ali) {   // a LinkVisual device: the app reads its name and state from the row's Ali part
            JsonObject lv = new JsonObject();
            lv.addProperty("nickName", dev.nameFor(userId));
            lv.addProperty("deviceName", dev.id);
            lv.addProperty("status", dev.online ? "online" : "offline");
            lv.addProperty("owned", 1);
            JsonArray ipc = new JsonArray();   // its lenses (AliIpcBean), each played by its own iotId
            for (String lens : dev.aliLenses) {
                JsonObject l = new JsonObject();
                l.addProperty("iotId", lens);
                l.addProperty("deviceName", lens);
                l.addProperty("status", dev.online ? "ONLINE" : "OFFLINE");
                ipc.add(l);
            }
            if (ipc.size() > 0) {
                lv.add("ipc", ipc);
            }
            r.add("aliLVDeviceInfo", lv);
        }
        if (s.mqttHost != null) {
            r.addProperty("clusterId", AppApi.CLUSTER_ID);
            r.addProperty("mongoClusterId", AppApi.CLUSTER_ID);
            r.addProperty("clusterUrl", s.mqttHost + ":" + s.mqttPort);
            r.addProperty("mqttUrl", s.mqttHost + ":" + s.mqttPort);
        }
        return r;
    }
}
