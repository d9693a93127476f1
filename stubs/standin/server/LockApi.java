// Stand-in for the business API server (not rebuilt): the smart-lock endpoints of LockApiV3 (binding a lock, its users
// and their credentials, temporary / visitor PINs, server time, lock settings), answering from the locks it keeps in
// memory. A lock is a device of DeviceStore; only its owner or a user it is shared with reaches it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static standin.server.StandInServer.ApiError;

final class LockApi {
    /** This server's own code for a credential slot or user name already taken on the lock. */
    static final String E_LOCK_TAKEN = "E_008_040";
    static final String E_LOCK_NO_USER = "E_008_041";

    private static final String P = "/v3/smart_lock/";

    static final class Lock {
        final Map<Long, JsonObject> users = new LinkedHashMap<>();
        final Map<Long, JsonObject> tempPwds = new LinkedHashMap<>();
        final JsonObject settings = new JsonObject();
    }

    private final Map<String, Lock> locks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    private LockApi() {
    }

    private synchronized Lock lock(String id) {
        return locks.computeIfAbsent(id, k -> new Lock());
    }

    private synchronized long id() {
        return nextId++;
    }

    static void register(StandInServer s) {
        LockApi api = new LockApi();

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.need("device_id");
            String other = s.devices.bind(u.id, id, null, c.str("device_name"), c.str("model"));
            if (other != null) {
                AccountStore.User owner = s.accounts.byId(other);
                JsonObject info = new JsonObject();
                info.addProperty("device_id", id);
                info.addProperty("bound_phone", owner == null ? "" : owner.account);
                throw new ApiError(StandInServer.E_BOUND_BY_OTHER, "lock bound to another account", Call.bodyInfo(info));
            }
            Lock l = api.lock(id);
            synchronized (api) {
                if ("Y".equals(c.str("clearUserInfo"))) {
                    l.users.clear();
                    l.tempPwds.clear();
                }
                l.settings.add("properties", c.body.get("properties"));
                l.settings.addProperty("macAddress", c.str("macAddress"));
            }
            JsonObject info = new JsonObject();
            info.addProperty("device_id", id);
            return Call.bodyInfo(info);
        }, P + "bindDevice");

        s.route(c -> {
            c.user();
            DeviceStore.Device d = s.devices.get(c.need("device_id"));
            AccountStore.User owner = d == null ? null : s.accounts.byId(d.ownerId);
            JsonObject o = new JsonObject();
            o.addProperty("isBind", owner != null ? "Y" : "N");
            o.addProperty("bindPhone", owner == null ? "" : owner.account);
            return o;
        }, P + "deviceBindQuery");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.addProperty("data", System.currentTimeMillis());
            return o;
        }, P + "queryServerTime");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            synchronized (api) {
                l.settings.addProperty("server_time", c.need("server_time"));
            }
            return Call.ok();
        }, P + "confirmServerTime");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            String name = c.need("userName");
            JsonObject user = new JsonObject();
            synchronized (api) {
                int number = 1;
                for (JsonObject x : l.users.values()) {
                    if (name.equals(x.get("userName").getAsString())) {
                        throw new ApiError(E_LOCK_TAKEN, "user name in use on this lock");
                    }
                    number = Math.max(number, x.get("userNumber").getAsInt() + 1);
                }
                long uid = api.id();
                user.addProperty("smartLockUserId", uid);
                user.addProperty("userName", name);
                user.addProperty("type", c.integer("type", 1));
                user.addProperty("userNumber", number);
                user.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                user.add("smartLockFingerprintList", new JsonArray());
                l.users.put(uid, user);
            }
            JsonObject o = new JsonObject();
            o.addProperty("smartLockUserId", user.get("smartLockUserId").getAsLong());
            o.addProperty("smartLockUserNumber", user.get("userNumber").getAsInt());
            return o;
        }, P + "addLockUser");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            synchronized (api) {
                JsonArray list = new JsonArray();
                l.users.values().forEach(x -> list.add(x.deepCopy()));
                JsonObject o = new JsonObject();
                o.add("deviceSmartLockUserDTOList", list);
                return o;
            }
        }, P + "getLockUserList");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            synchronized (api) {
                JsonObject o = new JsonObject();
                o.add("deviceSmartLockUserDTO", api.user(l, c).deepCopy());
                return o;
            }
        }, P + "getLockUserInfo");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            synchronized (api) {
                api.user(l, c).addProperty("userName", c.need("userName"));
            }
            return Call.ok();
        }, P + "updateLockUserInfo");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            synchronized (api) {
                l.users.remove(api.user(l, c).get("smartLockUserId").getAsLong());
            }
            return Call.ok();
        }, P + "deleteLockUser");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            int type = c.integer("pwdType", 0);
            int slot = c.integer("pwdId", -1);
            synchronized (api) {
                JsonObject user = api.user(l, c);
                for (JsonObject x : l.users.values()) {
                    for (JsonElement e : x.getAsJsonArray("smartLockFingerprintList")) {
                        JsonObject cred = e.getAsJsonObject();
                        if (cred.get("type").getAsInt() == type && cred.get("pwdId").getAsInt() == slot) {
                            throw new ApiError(E_LOCK_TAKEN, "credential slot already in use on this lock");
                        }
                    }
                }
                JsonObject cred = new JsonObject();
                cred.addProperty("smartLockFingerprintId", api.id());
                cred.addProperty("type", type);
                cred.addProperty("pwdId", slot);
                cred.addProperty("fingerType", c.integer("fingerType", 0));
                user.getAsJsonArray("smartLockFingerprintList").add(cred);
            }
            return Call.ok();
        }, P + "addLockPwdId");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            long credId = c.integer("smartLockFingerprintId", -1);
            synchronized (api) {
                JsonArray creds = api.user(l, c).getAsJsonArray("smartLockFingerprintList");
                for (int i = 0; i < creds.size(); i++) {
                    if (creds.get(i).getAsJsonObject().get("smartLockFingerprintId").getAsLong() == credId) {
                        creds.remove(i);
                        return Call.ok();
                    }
                }
            }
            throw new ApiError(E_LOCK_NO_USER, "no such credential");
        }, P + "deleteSmartLockFingerprint");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            JsonObject pwd = new JsonObject();
            long pid = api.id();
            pwd.addProperty("smartLockTempwdId", pid);
            pwd.addProperty("buzSn", "SN" + pid);
            String chosen = c.str("tempwd");
            pwd.addProperty("tempwd", chosen != null ? chosen : String.format("%06d", api.random.nextInt(1_000_000)));
            pwd.addProperty("type", c.integer("type", 1));
            pwd.addProperty("status", 0);
            for (String k : new String[]{"effectiveTime", "expiredTime", "startTime", "endTime", "week", "month"}) {
                String v = c.str(k);
                pwd.addProperty(k, v == null ? "" : v);
            }
            // the lock server keeps a visitor PIN's days as moments (yyyy-MM-dd HH:mm:ss): from the first day's start to the last day's end
            for (String[] k : new String[][]{{"effectiveTime", " 00:00:00"}, {"expiredTime", " 23:59:59"}}) {
                String v = pwd.get(k[0]).getAsString();
                pwd.addProperty(k[0], v.matches("\\d{4}-\\d{2}-\\d{2}") ? v + k[1] : v);
            }
            synchronized (api) {
                l.tempPwds.put(pid, pwd);
            }
            JsonObject o = new JsonObject();
            o.add("deviceSmartLockTempwdDTO", pwd.deepCopy());
            return o;
        }, P + "addNewTempPwd");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            JsonArray list = new JsonArray();
            synchronized (api) {
                l.tempPwds.values().forEach(x -> list.add(x.deepCopy()));
            }
            JsonObject o = new JsonObject();
            o.add("deviceSmartLockTempwdDTOList", list);
            o.addProperty("effectTempPwdCount", list.size());
            return o;
        }, P + "getLockTempPwdList");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            JsonObject o = new JsonObject();
            synchronized (api) {
                o.addProperty("count", l.tempPwds.size());
            }
            return o;
        }, P + "queryEffectTempPwdCount");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            synchronized (api) {
                if (l.tempPwds.remove((long) c.integer("smartLockTempwdId", -1)) == null) {
                    throw new ApiError(E_LOCK_NO_USER, "no such temporary PIN");
                }
            }
            return Call.ok();
        }, P + "deleteTempPwd");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            String sn = c.need("buzSn");
            synchronized (api) {
                for (JsonObject x : l.tempPwds.values()) {
                    if (sn.equals(x.get("buzSn").getAsString())) {
                        JsonObject o = new JsonObject();
                        o.addProperty("shareUrl", s.baseUrl() + "h5/lock_pwd?sn=" + sn);
                        return o;
                    }
                }
            }
            throw new ApiError(E_LOCK_NO_USER, "no such temporary PIN");
        }, P + "getShareUrl");

        s.route(c -> {
            Lock l = api.visibleLock(s, c);
            synchronized (api) {
                for (String k : new String[]{"pwdContent", "pwdCount", "version", "volume", "antiPrySwitch", "capacity"}) {
                    String v = c.str(k);
                    if (v != null) {
                        l.settings.addProperty(k, v);
                    }
                }
            }
            return Call.ok();
        }, P + "syncSmartLockPwdInfo", P + "deviceSetting");
    }

    /** The lock the header names (device_list / device_id), if the signed-in user may reach it. */
    private Lock visibleLock(StandInServer s, Call c) throws ApiError {
        AccountStore.User u = c.user();
        String id = c.deviceId();
        DeviceApi.visible(s.devices, u, id);
        return lock(id);
    }

    private JsonObject user(Lock l, Call c) throws ApiError {
        JsonObject user = l.users.get((long) c.integer("smartLockUserId", -1));
        if (user == null) {
            throw new ApiError(E_LOCK_NO_USER, "no such lock user");
        }
        return user;
    }
}
