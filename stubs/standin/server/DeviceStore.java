// Stand-in for the business API server (not rebuilt): the devices, bindings, shares, aliases and device groups it
// keeps in memory for the device-list, bind/unbind, rename, group and share endpoints.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class DeviceStore {

    static class Device {
        final String id;
        String sk;
        String model = "";
        String ownerId;
        String name;
        boolean online = true;
        boolean newCloud;                                                // on the new cloud (v4 face library)
        String password = "";
        // what the device is, as recorded when it joined the cloud (StandInServer.recordDevice)
        boolean ali;                                                     // an Aliyun LinkVisual device (solution "alilv")
        final List<String> aliLenses = new ArrayList<>();                // an Ali camera's lenses: their IoT-platform iotIds, in order
        String version;                                                  // firmware version it reported
        int lensType;                                                    // binocularLensType: 0 one lens, 5 two, 16 a lock ...
        final Map<String, String> features = new LinkedHashMap<>();     // feature name -> value, as it reported them
        String iccid;                                                    // its SIM card, if it has one
        boolean videoOn = true;                                          // the camera's video switch, on as it joins
        com.google.gson.JsonObject location;                             // where a GPS camera last reported it is (latitude, longitude, coordType, location)
        com.google.gson.JsonObject mifi;                                 // a MiFi camera's hotspot as it last reported it (mifi_ssid, mifi_pwd, mifi_switch)
        final Map<String, String> aliases = new HashMap<>();           // user id -> alias
        final Map<String, List<Integer>> sharedWith = new LinkedHashMap<>();   // user id -> share permissions
        final Map<String, Integer> groupOf = new HashMap<>();            // user id -> grouping id
        final List<com.google.gson.JsonObject> voicePackets = new ArrayList<>();   // warning-voice packets
        String phoneReminderList = "";                                   // numbers the phone reminder calls, "A,B"

        Device(String id) {
            this.id = id;
            this.name = id;
        }

        boolean visibleTo(String userId) {
            return userId.equals(ownerId) || sharedWith.containsKey(userId);
        }

        String nameFor(String userId) {
            return aliases.getOrDefault(userId, name);
        }
    }

    static class Group {
        final int id;
        final String userId;
        String name;
        int sort;
        final String createTime;
        String lastModifyTime;

        Group(int id, String userId, String name, int sort) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.sort = sort;
            this.createTime = now();
            this.lastModifyTime = createTime;
        }
    }

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private int nextGroup = 1;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    synchronized Device get(String id) {
        return devices.get(id);
    }

    synchronized Device record(String id) {
        return devices.computeIfAbsent(id, Device::new);
    }

    synchronized void setOnline(String id, boolean online) {
        devices.computeIfAbsent(id, Device::new).online = online;
    }

    /** Binds the device to the user; a device bound to someone else is refused (returns that owner's id). */
    synchronized String bind(String userId, String id, String sk, String name, String model) {
        Device d = devices.computeIfAbsent(id, Device::new);
        if (d.ownerId != null && !d.ownerId.equals(userId)) {
            return d.ownerId;
        }
        if (d.sk != null && sk != null && !d.sk.equals(sk)) {
            return "";   // wrong device secret
        }
        d.ownerId = userId;
        if (sk != null) {
            d.sk = sk;
        }
        if (name != null) {
            d.name = name;
        }
        if (model != null) {
            d.model = model;
        }
        d.sharedWith.remove(userId);
        return null;
    }

    /** The owner unbinding drops the binding and every share; a user it was shared with drops only the share. */
    synchronized boolean unbind(String userId, String id) {
        Device d = devices.get(id);
        if (d == null || !d.visibleTo(userId)) {
            return false;
        }
        if (userId.equals(d.ownerId)) {
            d.ownerId = null;
            d.sharedWith.clear();
            d.aliases.clear();
            d.groupOf.clear();
        } else {
            d.sharedWith.remove(userId);
            d.aliases.remove(userId);
            d.groupOf.remove(userId);
        }
        return true;
    }

    synchronized List<Device> visibleTo(String userId, Integer groupId) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.visibleTo(userId) && (groupId == null || groupId.equals(d.groupOf.get(userId)))) {
                out.add(d);
            }
        }
        return out;
    }

    synchronized boolean rename(String userId, String id, String alias) {
        Device d = devices.get(id);
        if (d == null || !d.visibleTo(userId)) {
            return false;
        }
        if (userId.equals(d.ownerId)) {
            d.name = alias;
        }
        d.aliases.put(userId, alias);
        return true;
    }

    /** Shares the owner's device with another user; false when it already is, unless the owner confirms (replace): then its permissions change. */
    synchronized boolean share(String id, String targetUserId, List<Integer> permissions, boolean replace) {
        Device d = devices.get(id);
        if (!replace && d.sharedWith.containsKey(targetUserId)) {
            return false;
        }
        d.sharedWith.put(targetUserId, permissions);
        return true;
    }

    synchronized boolean unshare(String id, String targetUserId) {
        Device d = devices.get(id);
        d.aliases.remove(targetUserId);
        d.groupOf.remove(targetUserId);
        return d.sharedWith.remove(targetUserId) != null;
    }

    synchronized void dropUser(String userId) {
        for (Device d : devices.values()) {
            unbind(userId, d.id);
        }
        groups.values().removeIf(g -> g.userId.equals(userId));
    }

    synchronized List<Group> groups(String userId) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.userId.equals(userId)) {
                out.add(g);
            }
        }
        out.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        return out;
    }

    synchronized Group group(String userId, int groupId) {
        Group g = groups.get(groupId);
        return g != null && g.userId.equals(userId) ? g : null;
    }

    /** A new group, or null when the user already has one of that name. */
    synchronized Group addGroup(String userId, String name) {
        for (Group g : groups(userId)) {
            if (g.name.equals(name)) {
                return null;
            }
        }
        Group g = new Group(nextGroup++, userId, name, groups(userId).size() + 1);
        groups.put(g.id, g);
        return g;
    }

    synchronized boolean renameGroup(Group g, String name) {
        for (Group other : groups(g.userId)) {
            if (other != g && other.name.equals(name)) {
                return false;
            }
        }
        g.name = name;
        g.lastModifyTime = now();
        return true;
    }

    synchronized void deleteGroup(Group g) {
        groups.remove(g.id);
        for (Device d : devices.values()) {
            d.groupOf.remove(g.userId, g.id);
        }
    }

    synchronized int count(Group g) {
        int n = 0;
        for (Device d : devices.values()) {
            if (d.visibleTo(g.userId) && Objects.equals(d.groupOf.get(g.userId), g.id)) {
                n++;
            }
        }
        return n;
    }
}
