// Stand-in for the business API server (not rebuilt): the value-added-service packages users hold and the cloud
// videos they backed up, in memory. Nothing becomes paid through the app: the billing stand-in answers unpaid, and a
// package exists only when a test records one (StandInServer.recordPaidPackage), as a purchase made elsewhere would.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VasStore {

    static final class Pkg {
        final String subscribeId;
        final String userId;
        final String vasType;
        final String name;
        final long expireMs;
        String deviceId;
        /** An AI audio transcription package's transcription time left (ms); null for other packages. */
        Long transcriptionMs;

        Pkg(String subscribeId, String userId, String vasType, String name, long expireMs) {
            this.subscribeId = subscribeId;
            this.userId = userId;
            this.vasType = vasType;
            this.name = name;
            this.expireMs = expireMs;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expireMs;
        }

        /** CloudStorageSetState: 0 unused, 1 in use, 3 expired. */
        String status() {
            return expired() ? "3" : deviceId == null ? "0" : "1";
        }
    }

    /** A cloud card sold outside the app: its key exchanges once for a package of [days] days. */
    static final class Card {
        final String key;
        final String name;
        final int days;
        String usedBy;

        Card(String key, String name, int days) {
            this.key = key;
            this.name = name;
            this.days = days;
        }
    }

    /** A data SIM (by ICCID) with the data package the carrier gave it, sizes in MB. */
    static final class Sim {
        final String iccid;
        final String product;
        final int sizeMb;
        final long expireMs;
        final long recordedMs = System.currentTimeMillis();   // when the package was issued
        int usedMb;

        Sim(String iccid, String product, int sizeMb, int usedMb, long expireMs) {
            this.iccid = iccid;
            this.product = product;
            this.sizeMb = sizeMb;
            this.usedMb = usedMb;
            this.expireMs = expireMs;
        }
    }

    /** An auto-renew contract the user signed outside the app for a device's package, renewing monthly. */
    static final class Contract {
        final String userId;
        final String deviceId;
        final String product;
        final String amount;
        final String payChannel;
        final long signedMs;

        Contract(String userId, String deviceId, String product, String amount, String payChannel, long signedMs) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.product = product;
            this.amount = amount;
            this.payChannel = payChannel;
            this.signedMs = signedMs;
        }
    }

    /** The auto-renew contracts signed (StandInServer.recordAutoRenewContract); unsigning removes one. */
    final List<Contract> contracts = new java.util.concurrent.CopyOnWriteArrayList<>();

    List<Contract> contractsOf(String userId) {
        List<Contract> out = new ArrayList<>();
        for (Contract c : contracts) {
            if (c.userId.equals(userId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Card key -> card (StandInServer.recordCloudCard). */
    final Map<String, Card> cards = new java.util.concurrent.ConcurrentHashMap<>();
    /** ICCID -> SIM (StandInServer.recordSimCard). */
    final Map<String, Sim> sims = new java.util.concurrent.ConcurrentHashMap<>();
    /** Device id -> how often its live page was opened (rate control). */
    final Map<String, Integer> livePageOpens = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Pkg> pkgs = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> backups = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> recordings = new LinkedHashMap<>();

    synchronized void record(String deviceId, JsonObject event) {
        recordings.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(event);
    }

    /** The device's uploaded recordings of a date (all dates when null). */
    synchronized List<JsonObject> recordings(String deviceId, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : recordings.getOrDefault(deviceId, new ArrayList<>())) {
            if (date == null || date.equals(e.get("date").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    synchronized void add(Pkg p) {
        pkgs.put(p.subscribeId, p);
    }

    synchronized Pkg bySubscribeId(String id) {
        return id == null ? null : pkgs.get(id);
    }

    synchronized List<Pkg> ofUser(String userId) {
        List<Pkg> out = new ArrayList<>();
        for (Pkg p : pkgs.values()) {
            if (p.userId.equals(userId)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The package of a type bound to a device, the newest first; null when it has none. */
    synchronized Pkg onDevice(String deviceId, String vasType) {
        Pkg found = null;
        for (Pkg p : pkgs.values()) {
            if (deviceId.equals(p.deviceId) && p.vasType.equals(vasType)) {
                found = p;
            }
        }
        return found;
    }

    synchronized void backup(String deviceId, JsonObject event) {
        backups.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(event);
    }

    synchronized boolean unbackup(String deviceId, String eventId) {
        return backups.getOrDefault(deviceId, new ArrayList<>()).removeIf(e -> e.get("event_id").getAsString().equals(eventId));
    }

    synchronized List<JsonObject> backups(String deviceId) {
        return new ArrayList<>(backups.getOrDefault(deviceId, new ArrayList<>()));
    }
}
